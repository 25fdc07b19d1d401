/*
 * Backs an expandable list of app groups. Each group header has a select-all checkbox, and each
 * child row's checkbox shows its AppItem's locked flag. Locked state lives on the AppItem objects;
 * checkedGroups is only a cache that notifyDataSetChanged rebuilds, so any change to items must be
 * followed by that call before group boxes update. groups and children are parallel lists indexed
 * by group position. Child taps toggle through CheckToggleListener, while setAllChecked and
 * setEnabled change every item or the interactivity and then refresh.
 */
package com.drarivo.suite.magiclocker.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.magiclocker.R;
import com.drarivo.suite.magiclocker.model.AppItem;

import java.util.List;

public class WhiteListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groups;
    /**
     * children.get(g) must exist for every g below groups.size(); getChildView, getChildrenCount
     * and notifyDataSetChanged all index it that way.
     */
    private List<List<AppItem>> children;

    /**
     * Maps a group index to whether every child in that group is locked; it is filled only by
     * notifyDataSetChanged.
     */
    private SparseBooleanArray checkedGroups = new SparseBooleanArray();

    /**
     * Returns true for an empty group, since the loop finds no unlocked item. Example: [locked,
     * unlocked] gives false.
     */
    private boolean allChecked(List<AppItem> items) {
        for (int i = 0; i < items.size(); i++) {
            AppItem item = items.get(i);
            if (!item.isLocked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Package-private so CheckToggleListener can reach it; when it is null, toggles happen without
     * a callback.
     */
    AppSelectionListener listener;
    public void setListener(AppSelectionListener listener) {
        this.listener = listener;
    }

    public WhiteListAdapter(Context context, List<String> groups, List<List<AppItem>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    /**
     * Applied to rows and checkboxes at bind time; setEnabled refreshes so the visible rows take
     * the new value.
     */
    private boolean enabled = true;
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets every item in every group, then refreshes. The selection listener is not called for
     * these changes.
     */
    public void setAllChecked(boolean checked) {
        for (List<AppItem> items : children) {
            for (AppItem item : items) {
                item.setLocked(checked);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row inflates it and stores its views in a ViewHolder; recycled rows
        // read the holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.settings_white_list_app_item, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.txt_app_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_app);
            viewHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches are needed because a recycled row may carry the other divider state. The
        // last child hides its divider; the others show it.
        if (isLastChild) {
            if (viewHolder.bottomLine.getVisibility() == View.VISIBLE) {
                viewHolder.bottomLine.setVisibility(View.GONE);
            }
        } else {
            if (viewHolder.bottomLine.getVisibility() != View.VISIBLE) {
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
        final AppItem item = children.get(groupPosition).get(childPosition);
        // The row is labelled with the package name, not an app label.
        viewHolder.name.setText(item.getPackageName());
        viewHolder.icon.setImageDrawable(item.getIcon());
        viewHolder.checkBox.setChecked(item.isLocked());
        // The listener is replaced on every bind because a recycled view may have shown a
        // different item before.
        convertView.setOnClickListener(new CheckToggleListener(this, item, viewHolder));
        convertView.setEnabled(enabled);
        viewHolder.checkBox.setEnabled(enabled);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group views are recycled, but their child views are looked up again on every bind, since
        // no holder is kept for them.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.settings_white_list_app_group_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.txt_group);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.chk_select_all);
        name.setText(groups.get(groupPosition));
        // SparseBooleanArray.get returns false for a missing index, so the box shows unchecked
        // before the first refresh.
        checkBox.setChecked(checkedGroups.get(groupPosition));
        checkBox.setEnabled(enabled);
        convertView.setEnabled(enabled);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable when the lists change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputes each group's all-locked value before the base call, so the redraw it triggers
        // sees fresh values. Example: group 0 with two locked items is stored as true.
        for (int i = 0; i < groups.size(); i++) {
            checkedGroups.put(i, allChecked(children.get(i)));
        }

        super.notifyDataSetChanged();
    }
}
