/*
 * Caches a whitelist child row's views in the row's tag, so recycled rows skip the findViewById
 * lookups.
 */
package com.drarivo.suite.magiclocker.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView name;
    CheckBox checkBox;
    View bottomLine;
}
