/*
 * Deferred check posted by LockController.signalLockScreen: once its delay ends, it tests the
 * readings gathered meanwhile against the gesture mode and max value captured at posting time.
 */
package com.drarivo.suite.magiclocker.lockcontrol;

final class DelayedSignalTask implements Runnable {

    final int gestureMode;
    final float maxValue;

    DelayedSignalTask(int gestureMode, float maxValue) {
        this.gestureMode = gestureMode;
        this.maxValue = maxValue;
    }

    public void run() {
        // gestureMode is the lock gesture mode read when the first signal arrived
        switch (gestureMode) {
            case 1:
                LockController.launchIfStillNear(maxValue);
                break;
            case 2:
                LockController.checkPatternAndLaunch();
                break;
        }
        // This runs for any mode, including ones with no case, so the next signal starts a new
        // sequence.
        LockController.signalValues.clear();
    }
}
