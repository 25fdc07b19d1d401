package com.drarivo.suite.magiclocker.model;

public class ConfigFlags {

    public boolean enabled = true;

    public boolean autoStart = false;
}
