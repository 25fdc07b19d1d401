/*
 * Handles a tap on a whitelist child row: it flips the item's locked flag, mirrors the new value
 * on the row's checkbox, then tells the adapter's listener, if one is set.
 */
package com.drarivo.suite.magiclocker.adapter;

import android.view.View;

import com.drarivo.suite.magiclocker.model.AppItem;

class CheckToggleListener implements View.OnClickListener {

    final WhiteListAdapter adapter;
    /**
     * A new instance is created on every bind, so the item and holder always match what the row
     * currently shows, even for recycled rows.
     */
    final AppItem item;
    final ViewHolder holder;

    CheckToggleListener(WhiteListAdapter adapter, AppItem item, ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        item.setLocked(!item.isLocked());
        holder.checkBox.setChecked(item.isLocked());
        if (adapter.listener != null) adapter.listener.onItemChanged(item);
    }
}
