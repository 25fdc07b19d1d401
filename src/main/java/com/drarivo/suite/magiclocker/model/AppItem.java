package com.drarivo.suite.magiclocker.model;

import android.graphics.drawable.Drawable;

public class AppItem {

    private String title;

    private String packageName;

    private Drawable icon;

    private boolean locked;

    public String getLabel() {
        return title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLabel(String title) {
        this.title = title;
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
