/*
 * Mutable holder for one app in a list: its label, package name, icon and whether it is locked.
 * Fields start null or false and are filled through setters, and nothing is checked.
 */
package com.drarivo.suite.magiclocker.model;

import android.graphics.drawable.Drawable;

public class AppItem {

    private String label;

    private String packageName;

    private Drawable icon;

    private boolean locked;

    public String getLabel() {
        return label;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isLocked() {
        return locked;
    }
}
