/*
 * Pairs a proximity reading with the wall-clock time, in milliseconds, when it arrived.
 */
package com.drarivo.suite.magiclocker.lockcontrol;

class SignalSample {
    float value;
    long timestamp;

    public SignalSample(float value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
