/*
 * Posted by LockController.wakeScreen to release its screen wake lock after the delay; a null lock
 * is skipped.
 */
package com.drarivo.suite.magiclocker.lockcontrol;

import android.os.PowerManager;

final class WakeLockReleaser implements Runnable {

    final PowerManager.WakeLock wakeLock;

    WakeLockReleaser(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    public void run() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}
