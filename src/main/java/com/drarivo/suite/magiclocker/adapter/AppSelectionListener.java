/*
 * Callback that WhiteListAdapter fires with the AppItem whose locked state a tap just toggled.
 */
package com.drarivo.suite.magiclocker.adapter;

import com.drarivo.suite.magiclocker.model.AppItem;

public interface AppSelectionListener {
    public void onItemChanged(AppItem item);
}
