/*
 * Serializable record of a promoted app's title, package name and description, filled through
 * setters.
 */
package com.drarivo.suite.magiclocker.model;

import java.io.Serializable;

public class PromotionItem implements Serializable {
    /**
     * A fixed UID keeps previously serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 7827763173048993470L;

    private String title;

    private String packageName;

    private String description;

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
