package com.drarivo.suite.magiclocker.model;

import java.io.Serializable;

/**
 * A recommended app: a header ad or a list entry.
 */
public class RecommendApp implements Serializable {
    private static final long serialVersionUID = 1L;

    public ItemType itemType;

    public String packageName;

    public String name;

    public String title;

    public String downloadUrl;

    public String marketUrl;

    public String imageUrl;

    public String action;

    public String linkUrl;

    /** A bundled image shown instead of imageUrl when not 0. */
    public int iconResId;

    public RecommendApp() {
    }

    public RecommendApp(ItemType itemType) {
        this.itemType = itemType;
    }
}
