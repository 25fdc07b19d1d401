/*
 * Two mutable state flags, defaulting to screen on and not in a call.
 */
package com.drarivo.suite.magiclocker.model;

public class ConfigFlags {

    public boolean screenOn = true;

    public boolean inCall = false;
}
