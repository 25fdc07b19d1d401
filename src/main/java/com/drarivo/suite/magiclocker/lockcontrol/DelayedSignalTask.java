package com.drarivo.suite.magiclocker.lockcontrol;

final class DelayedSignalTask implements Runnable {

    final int action;
    final float value;

    DelayedSignalTask(int action, float value) {
        this.action = action;
        this.value = value;
    }

    /**
     * Always clears signalValues afterwards, so the next reading starts a new gesture.
     */
    public void run() {
        // action is the lock gesture mode read when the first signal arrived
        switch (action) {
            case 1:
                LockController.launchIfRising(value);
                break;
            case 2:
                LockController.checkPatternAndLaunch();
                break;
        }
        LockController.signalValues.clear();
    }
}
