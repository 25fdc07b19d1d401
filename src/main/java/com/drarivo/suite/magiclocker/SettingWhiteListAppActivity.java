/*
 * Lets the user pick which apps go on the whitelist, in an expandable list grouped by title.
 * preInit builds the adapter over groupTitles and groupChildren and starts AppListLoader on a
 * single background thread behind a loading dialog. The loader fills those shared lists and then
 * calls expandAllGroups. initView attaches the adapter, so it depends on preInit having created it
 * first. selectedPackages goes to LockController on every pause. A broadcast receiver is
 * registered in onCreate and removed in onDestroy.
 */
package com.drarivo.suite.magiclocker;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.library.core.dialog.LoadingDialog;
import com.drarivo.suite.magiclocker.adapter.WhiteListAdapter;
import com.drarivo.suite.magiclocker.lockcontrol.LockController;
import com.drarivo.suite.magiclocker.model.AppItem;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SettingWhiteListAppActivity extends BaseActivity{
    private ExpandableListView listView;
    /**
     * Shared with the adapter by reference, and filled by AppListLoader.
     */
    List<String> groupTitles = new ArrayList<String>() ;
    List<List<AppItem>> groupChildren = new ArrayList<List<AppItem>>() ;
    WhiteListAdapter adapter;

    /**
     * Stays null until something assigns it, and is handed to LockController.setWhitelist on each
     * pause.
     */
    List<String> selectedPackages;

    LoadingDialog loadingDialog ;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings_white_list_app);
        listView = (ExpandableListView) findViewById(R.id.list_view);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        View emptyLayout = createFooterView();
        // The footer is added before setAdapter, as older platform versions require.
        listView.addFooterView(emptyLayout);
        listView.setAdapter(adapter);
        // The background colour reflects whether the lock feature is switched on.
        if(AppSettings.isLockOnOff()) {
            findViewById(R.id.setting_root_box).setBackgroundResource(R.color.setting_bg);
        } else {
            findViewById(R.id.setting_root_box).setBackgroundResource(R.color.setting_disabled_bg);
        }
        // Every app starts checked whenever the view is built.
        setAllAppsChecked(true);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    protected void preInit() {
        adapter = new WhiteListAdapter(getContext(), groupTitles, groupChildren);
        loadApps();
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.img_back).setOnClickListener(new BackButtonListener(this));
        // Group header taps go to GroupSelectAllListener instead of only expanding or collapsing
        // the group.
        listView.setOnGroupClickListener(new GroupSelectAllListener(this));
        adapter.setListener(new SelectedAppsListener(this));
    }

    private void setAllAppsChecked(boolean isChecked) {
        adapter.setAllChecked(isChecked);
    }

    private BackgroundStateReceiver switchReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reuses an existing receiver instead of creating a second one.
            if (switchReceiver == null) {
                switchReceiver = new BackgroundStateReceiver(this);
            }
            IntentFilter filter = new IntentFilter();
            // The action string has the package name appended, so only broadcasts naming this
            // package match.
            filter.addAction("_switch_setting_broadcast" + getPackageName());
            registerReceiver(switchReceiver, filter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks but doesn't interrupt a load that is already running.
        executor.shutdown();
        try {
            if (switchReceiver != null) {
                // unregisterReceiver throws if registration never succeeded, and the empty catch
                // absorbs that.
                unregisterReceiver(switchReceiver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingWhiteListAppActivity");
        MobclickAgent.onPause(this);
        // The whitelist is pushed on every pause, not only on exit, so backgrounding the screen
        // also saves it.
        LockController.setWhitelist(selectedPackages);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingWhiteListAppActivity");
        MobclickAgent.onResume(this);
    }
    /**
     * One worker thread runs loads in submission order. The field is initialized at construction,
     * before preInit calls loadApps.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private void loadApps() {
        // The dialog is shown before the task is queued, so it covers the whole load.
        loadingDialog = LoadingDialog.show(this, "", R.anim.anim_loading, true, null);
        executor.execute(new AppListLoader(this));
    }

    /**
     * Expands every group and scrolls to the top; AppListLoader calls it once the lists are
     * filled.
     */
    final void expandAllGroups() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // Resets the scroll to the top after expansion.
        listView.setSelection(0);
    }

    private View createFooterView() {
        return View.inflate(getContext(), R.layout.empty_listview_footer, null);
    }

}
