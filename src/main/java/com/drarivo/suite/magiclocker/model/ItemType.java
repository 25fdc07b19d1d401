/*
 * Enumerates the kinds of items, from HEADER to RECOMMEND_APP; enum values serialize by name.
 */
package com.drarivo.suite.magiclocker.model;

import java.io.Serializable;

public enum ItemType implements Serializable {
    HEADER, INTRO, LOCK_DELAY, LOCK_MODE, SHARE, XIAOMI_SETTINGS, HOW_TO_UNINSTALL, RECOMMEND_APP
}
