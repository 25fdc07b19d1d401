/*
 * Shows at most one list row: a header of four fixed recommended-app buttons. It routes a tap on
 * any of them to a link, a download confirmation dialog or a market page, preferring a store app
 * named in the saved store list. Each button carries its RecommendApp as its view tag.
 * AppTagClickListener reads that tag and calls handleAppClick, whose dialog confirm button hands
 * off to AppLauncher.openOrDownload. The row appears only when the apps list is non-empty, a
 * remote config flag is true and the locale is a simplified-Chinese region.
 */
package com.drarivo.suite.magiclocker.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.magiclocker.apps.AppLauncher;
import com.garvinex.library.base.intent.IntentUtils;
import com.drarivo.suite.magiclocker.R;
import com.drarivo.suite.magiclocker.data.RecommendAppStore;
import com.drarivo.suite.magiclocker.model.ItemType;
import com.drarivo.suite.magiclocker.model.PromotionItem;
import com.drarivo.suite.magiclocker.model.RecommendApp;
import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.drarivo.suite.magiclocker.utils.LocaleUtil;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    private List<RecommendApp> apps;

    /**
     * Package-private so DownloadConfirmListener can use it as the context for starting downloads.
     */
    Activity activity;

    /**
     * Parsed from the saved store JSON. Each entry's description is treated as the package name of
     * a store app, and list order sets which store is tried first.
     */
    private List<PromotionItem> appStores;

    // umeng参数控制Header广告是否显示
    private boolean headerAdEnabled = false;

    /**
     * One listener serves all four buttons; it tells them apart only by the RecommendApp in each
     * button's tag.
     */
    private View.OnClickListener clickListener = new AppTagClickListener(this);

    public AppListAdapter(Activity activity, List<RecommendApp> apps) {
        this.activity = activity;
        this.apps = apps;

        this.appStores = RecommendAppStore.parseAppStores(AppSettings.getAppStoreJson());

        // 获取umeng参数控制Header广告是否显示
        try {
            // Any failure here is swallowed, which leaves the header hidden.
            String isShowHeaderAd = MobclickAgent.getConfigParams(activity, "is_show_header_ad");
            headerAdEnabled = Boolean.parseBoolean(isShowHeaderAd);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds a fresh header and fresh RecommendApp tags on every call; nothing is cached between
     * calls.
     */
    private View inflateHeaderView() {

        View header = View.inflate(activity, R.layout.adapter_zuimei_apps, null);

        View niceAppBtn = header.findViewById(R.id.btn_nice_app);
        RecommendApp niceApp = createNiceAppInfo();
        niceAppBtn.setTag(niceApp);
        niceAppBtn.setOnClickListener(clickListener);

        View wallpaperBtn = header.findViewById(R.id.btn_zui_wallpaper);
        RecommendApp wallpaper = createWallpaperInfo();
        wallpaperBtn.setTag(wallpaper);
        wallpaperBtn.setOnClickListener(clickListener);

        View lockBtn = header.findViewById(R.id.btn_zui_locker);
        RecommendApp locker = createLockerInfo();
        lockBtn.setTag(locker);
        lockBtn.setOnClickListener(clickListener);

        View daysBtn = header.findViewById(R.id.btn_zui_days);
        RecommendApp days = createDaysInfo();
        daysBtn.setTag(days);
        daysBtn.setOnClickListener(clickListener);

        return header;
    }

    /**
     * Logs the click with the package name first, then picks a route from the action string: open
     * the link, show the download dialog, or try the store apps and fall back.
     */
    void handleAppClick(RecommendApp app) {
        MobclickAgent.onEvent(activity, "ClickDownloadAppFooter", app.packageName);
        if (app.action.equals("link_open")) {
            // 内容应用，直接打开链接
            try {
                // If no activity can handle the link, the exception is ignored and the tap does
                // nothing.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(app.linkUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception ignored) {
            }
        } else if (app.action.equals("direct_download")) {
            // 直接调出下载对话框
            showDownloadDialog(app);
        } else {
            // 判断手机上是否安装自家应用商店
            if (appStores != null) {
                // Tries the stores in list order. The first one that is installed and can resolve
                // a market intent aimed at it wins and ends the method. An error with one store
                // just moves on to the next.
                int count = appStores.size();
                for (int i = 0; i < count; i++) {
                    try {
                        if (AppLauncher.isInstalled(activity, appStores.get(i).getDescription())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + app.packageName));
                            intent.setPackage(appStores.get(i).getDescription());
                            if (IntentUtils.isIntentAvailable(activity, intent)) {
                                activity.startActivity(intent);
                                return;
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }

            // 判断应用市场的应用是否有配置下载链接，如果有，下载，否则跳转到应用市场
            if (app.downloadUrl != null && !TextUtils.isEmpty(app.downloadUrl)) {
                // The four header items all have a download URL, so when no listed store matched
                // they end up here at the dialog.
                showDownloadDialog(app);
            } else {
                // Plain market intent with no target package, started only if some app resolves
                // it; otherwise the tap has no effect.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + app.packageName));
                if (IntentUtils.isIntentAvailable(activity, intent)) {
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Each create* method builds a fixed entry with action appstore_download, so its click goes
     * through the store-app branch before any fallback.
     */
    private RecommendApp createNiceAppInfo() {
        RecommendApp appInfo = new RecommendApp(ItemType.RECOMMEND_APP);
        appInfo.title = activity.getString(R.string.zui_nice_app);
        appInfo.downloadUrl = "https://apps.example/android/NiceApp_auto.apk";
        appInfo.packageName = "com.brixd.niceapp";
        appInfo.action = "appstore_download";
        return appInfo;
    }

    private void showDownloadDialog(RecommendApp app) {
        // Cancel only dismisses. Confirm dismisses and starts the download for this app. Back and
        // outside taps also close the dialog.
        Dialog dialog  = new AlertDialog.Builder(activity).setMessage(R.string.download_now)
                .setTitle(R.string.tips)
                .setNegativeButton(R.string.cancel, new DismissClickListener(this))
                .setPositiveButton(R.string.confirm, new DownloadConfirmListener(this, app))
                .create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private RecommendApp createWallpaperInfo() {
        RecommendApp appInfo = new RecommendApp(ItemType.RECOMMEND_APP);
        appInfo.title = activity.getString(R.string.zui_wallpaper);
        appInfo.downloadUrl = "https://apps.example/android/wallpaper_auto.apk";
        appInfo.packageName = "com.brixd.wallpager";
        appInfo.action = "appstore_download";
        return appInfo;
    }

    private RecommendApp createLockerInfo() {
        RecommendApp appInfo = new RecommendApp(ItemType.RECOMMEND_APP);
        appInfo.title = activity.getString(R.string.zui_locker);
        appInfo.downloadUrl = "https://apps.example/android/NiceLockScreen_auto.apk";
        appInfo.packageName = "com.drarivo.suite.lockscreen";
        appInfo.action = "appstore_download";
        return appInfo;
    }

    private RecommendApp createDaysInfo() {
        RecommendApp appInfo = new RecommendApp(ItemType.RECOMMEND_APP);
        appInfo.title = activity.getString(R.string.zui_days);
        appInfo.downloadUrl = "https://apps.example/android/days_auto.apk";
        appInfo.packageName = "com.drarivo.suite.nicecountdown";
        appInfo.action = "appstore_download";
        return appInfo;
    }

    /**
     * Reparses the store list too, so store changes saved since construction take effect. It does
     * not call notifyDataSetChanged; the caller must do that to refresh.
     */
    public void setApps(List<RecommendApp> apps) {
        this.apps = apps;
        this.appStores = RecommendAppStore.parseAppStores(AppSettings.getAppStoreJson());
    }

    /**
     * Returns 1 or 0, so the list contents are never drawn; only whether the list is non-empty
     * matters. Example: three apps, flag true, Chinese region gives 1; an empty list gives 0.
     */
    @Override
    public int getCount() {

        // 只有后台配置了列表数目大于0并且umeng后台参数控制为true的时候，才显示Header，并且只在中国区才显示
        return (apps != null && !apps.isEmpty() && headerAdEnabled && LocaleUtil.isSimplifiedChineseRegion()) ? 1 : 0;
    }

    @Override
    public Object getItem(int i) {
        // Only position 0 can be asked for, because the count is at most 1.
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Ignores convertView and inflates a new header on every bind. The no-op click listener
        // makes the root clickable, so taps between the buttons are taken by the row and do
        // nothing.
        view = inflateHeaderView();
        view.setOnClickListener(new EmptyClickListener(this));
        return view;
    }
}
