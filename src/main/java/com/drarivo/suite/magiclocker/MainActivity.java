/*
 * Builds the locker's main settings screen. A single inflated header view holds the lock switch,
 * delay seek bar, lock-mode radios, share buttons, toggles and an ad pager, and it sits above a
 * ListView whose adapter shows recommended apps. preInit fills delayValue and screenWidth, which
 * the setup methods called from initView read, so it has to run first. Listeners are separate
 * classes handed this activity, and they call back into package-visible members such as
 * updateLockerService, openStoreDetail, selectIndicator and delayHandler. onCreate registers two
 * broadcast receivers that onDestroy unregisters, and onPause buckets delayValue for analytics and
 * stores it.
 */
package com.drarivo.suite.magiclocker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.library.base.app.AppUtils;
import com.garvinex.library.base.app.ChannelUtils;
import com.garvinex.library.base.device.RomUtils;
import com.garvinex.library.base.intent.IntentUtils;
import com.drarivo.suite.magiclocker.adapter.AdPagerAdapter;
import com.drarivo.suite.magiclocker.adapter.AppListAdapter;
import com.drarivo.suite.magiclocker.apps.AppLauncher;
import com.drarivo.suite.magiclocker.control.SwitchButton;
import com.drarivo.suite.magiclocker.data.AdManager;
import com.drarivo.suite.magiclocker.data.RecommendAppStore;
import com.drarivo.suite.magiclocker.model.ItemType;
import com.drarivo.suite.magiclocker.model.RecommendApp;
import com.drarivo.suite.magiclocker.sys.service.MagicLockerService;
import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.drarivo.suite.magiclocker.utils.DmUtil;
import com.drarivo.suite.magiclocker.utils.LocaleUtil;
import com.drarivo.suite.magiclocker.widget.HeaderAdViewPager;

import io.presage.Presage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * InflateParams covers the header and footer being inflated with a null parent, and HandlerLeak
 * covers the Handler fields created per activity instance.
 */
@SuppressLint({"InflateParams", "HandlerLeak"})
public class MainActivity extends ShareBaseActivity {

    // Holds every settings control. It is added as the ListView header, so it scrolls together
    // with the recommended-app rows.
    View headerView;
    // Assigned only when setupHeaderAds takes its display branch, so it stays null while the ad
    // box is hidden.
    HeaderAdViewPager headerPager;
    // The same list reference goes to the pager adapter and to listAdapter. It can be null when
    // the stored JSON does not parse.
    List<RecommendApp> recommendApps;
    private LinearLayout headerAdRoot;
    // Holds one dot per banner, in the same order as recommendApps, so the index given to
    // selectIndicator matches a banner position.
    private List<ImageView> indicatorViews;
    private LinearLayout indicatorLayout;
    ListView listView;

    AppListAdapter listAdapter;
    // Loaded from AppSettings in preInit, shown by the seek bar, and both bucketed and written
    // back in onPause.
    int delayValue;
    // Width scale for the three seek bar zone images. Their shares 500 + 700 + 300 add up to this
    // value, so together they span the whole bar width.
    private final int maxDelay = 1500;
    // A single worker thread, so any tasks submitted to it run one at a time in submission order.
    Executor executor = Executors.newSingleThreadExecutor();
    // Created during construction with no Looper argument, so it is bound to the looper of the
    // thread that builds the activity.
    Handler whiteListHandler = new Handler();
    // Starts false; onStop calls finish only while it is true.
    private boolean finishOnStop = false;

    // Wires the header's plain buttons and the master lock switch. Each listener receives this
    // activity rather than capturing local state.
    private void bindButtons(View headerView) {
        headerView.findViewById(R.id.view_how_to_use).setOnClickListener(new HowToUseListener(this));
        headerView.findViewById(R.id.txt_feedback).setOnClickListener(new FeedbackClickListener(this));
        headerView.findViewById(R.id.txt_like).setOnClickListener(new LikeClickListener(this));
        headerView.findViewById(R.id.txt_unlike).setOnClickListener(new UnlikeClickListener(this));
        headerView.findViewById(R.id.txt_uninstall_air_lock_screen).setOnClickListener(new UninstallClickListener(this));
        ((SwitchButton) headerView.findViewById(R.id.swh_magic_lock)).setOnCheckedChangeListener(new LockSwitchListener(this));
        ((SwitchButton) headerView.findViewById(R.id.swh_magic_lock)).setChecked(!AppSettings.isLockOnOff());

        View wxFollowTxt = headerView.findViewById(R.id.txt_follow_nice_app_wechat);
        // The follow entry and its description both appear only in the simplified-Chinese region.
        // Elsewhere both are hidden and no click listener is attached.
        if (!LocaleUtil.isSimplifiedChineseRegion()) {
            wxFollowTxt.setVisibility(View.GONE);
            headerView.findViewById(R.id.txt_follow_wechat_desc).setVisibility(View.GONE);
        } else {
            wxFollowTxt.setVisibility(View.VISIBLE);
            wxFollowTxt.setOnClickListener(new WechatFollowClickListener(this));
        }
    }

    // Shows or hides the ad box and rebuilds the dot indicators and the pager for the given list.
    // When the list is null or empty and headerAdRoot exists, only the box is hidden and nothing
    // else is touched.
    void setupHeaderAds(View headerView, final List<RecommendApp> recommendApps) {
        AdPagerAdapter pagerAdapter = new AdPagerAdapter(getPagerFragmentManager());
        if ((recommendApps == null || recommendApps.isEmpty()) && headerAdRoot != null) {
            headerAdRoot.setVisibility(View.GONE);
        } else {//display ad box
            if (headerAdRoot != null) {
                headerAdRoot.setVisibility(View.VISIBLE);
            }

            // The list is created once and cleared on every call, and the layout is emptied too. A
            // repeat call therefore rebuilds the dots instead of adding duplicates.
            if (indicatorViews == null) {
                indicatorViews = new LinkedList<>();
            }
            indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator);
            indicatorLayout.removeAllViews();
            indicatorViews.clear();

            if (!recommendApps.isEmpty()) {
                ImageView bannerIndicatorView;
                for (int i = 0; i < recommendApps.size(); i++) {
                    bannerIndicatorView = new ImageView(getApplicationContext());
                    bannerIndicatorView.setImageResource(R.drawable.ad_pagecontrol);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Only dots after the first get a 7dp left margin, so the row starts flush and
                    // has a gap between each pair of dots.
                    int childCount = indicatorLayout.getChildCount();
                    if (childCount > 0) {
                        lp.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, getResources().getDisplayMetrics());
                    }
                    indicatorLayout.addView(bannerIndicatorView, lp);
                    indicatorViews.add(bannerIndicatorView);
                }

                // Dot 0 is selected right after the dots are built, before the pager exists.
                selectIndicator(0);
            }

            // A single banner needs no indicator, so the row is hidden when there are zero or one
            // entries.
            if (recommendApps.size() <= 1) {
                indicatorLayout.setVisibility(View.GONE);
            } else {
                indicatorLayout.setVisibility(View.VISIBLE);
            }

            pagerAdapter.setBannerList(recommendApps);

            headerPager = (HeaderAdViewPager) headerView.findViewById(R.id.header_ad_viewpager);
            headerPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Keeps up to five pages on each side of the current one alive, so swiping among a few
            // banners does not rebuild their fragments.
            headerPager.setOffscreenPageLimit(5);
            headerPager.setDispatchTouchListener(new AutoAdvanceTouchListener(this));

            // The banner keeps a 518:372 aspect. For example, a 1080 px screen with a 44 px
            // ads_rest_width gives a width of 1036, a height of 744, and then the top margin is
            // added to the pager height.
            float width = screenWidth - getResources().getDimensionPixelSize(R.dimen.ads_rest_width);
            float height = 372F * (width / 518F);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerPager.getLayoutParams();
            params.height = (int) height + getResources().getDimensionPixelSize(R.dimen.ads_margin_top);
            headerPager.setLayoutParams(params);

            // The listener gets the adapter, so it can translate pager positions itself.
            headerPager.setOnPageChangeListener(new PageChangeListener(this, pagerAdapter));
            headerPager.setAdapter(pagerAdapter);

            // With more than one banner the pager opens on item 1, not item 0. The dot chosen
            // above stays on 0 until the page change listener acts.
            if (recommendApps.size() > 1) {
                headerPager.setCurrentItem(1, false);
            } else {
                headerPager.setCurrentItem(0, false);
            }

            // Queues message 1 on delayHandler after 5000 ms. Each call queues another one, and
            // onDestroy removes any still pending.
            delayHandler.sendEmptyMessageDelayed(1, 5000);
        }
    }

    void openMarket(RecommendApp promotion) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + promotion.packageName));
        if (IntentUtils.isIntentAvailable(getActivity(), intent)) {
            getActivity().startActivity(intent);
        } else {
            /**
             * 外部没有市场的情况下，就下载apk
             */
            RecommendApp recommendApp = findRecommendApp(promotion);
            if (recommendApp == null || TextUtils.isEmpty(recommendApp.downloadUrl)) {
                /**
                 * 暂时没有数据，不进行任何动作
                 */
            } else {
                AppLauncher.openOrDownload(getActivity(), recommendApp.downloadUrl, recommendApp.packageName, recommendApp.name);
            }
        }
    }

    // The stored promote JSON is parsed again on each call. This returns the first entry with the
    // same package name, or null if none matches or the JSON does not parse. promotion.packageName
    // must not be null.
    private RecommendApp findRecommendApp(RecommendApp promotion) {
        // Returns null here when the stored JSON does not parse, and the lookup then falls through
        // to null.
        List<RecommendApp> recommendApps = RecommendAppStore.parse(AppSettings.getPromoteJson());
        if (recommendApps != null) {
            int count = recommendApps.size();
            for (int i = 0; i < count; i++) {
                if (promotion.packageName.equals(recommendApps.get(i).packageName)) {
                    return recommendApps.get(i);
                }
            }
        }
        return null;
    }

    // Appends the current epoch milliseconds with no separator. A null input yields just the
    // milliseconds digits.
    private String appendTimestamp(String dateTime) {
        if (dateTime == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return dateTime + System.currentTimeMillis();
        }
    }

    // The MIUI box stays in its layout state only when four things hold: the remote parameter
    // parses as true, the lockscreen package is not installed, RomUtils.isMiui is true, and the
    // region is simplified-Chinese. Boolean.parseBoolean returns false for null or for any text
    // other than a case-insensitive "true".
    private void setupMiuiTips(View headerView) {
        if (!Boolean.parseBoolean(MobclickAgent.getConfigParams(getApplicationContext(), "is_show_miui_tips"))
                || AppLauncher.isInstalled(getActivity(), createLockerInfo().packageName)
                || !RomUtils.isMiui(this)) {
            headerView.findViewById(R.id.box_miui_special).setVisibility(View.GONE);
        } else {
            if (!LocaleUtil.isSimplifiedChineseRegion()) {
                headerView.findViewById(R.id.box_miui_special).setVisibility(View.GONE);
            } else {
                headerView.findViewById(R.id.btn_download_miui_special_nice_locker).setOnClickListener(new MiuiDownloadClickListener(this));
            }
        }
    }

    // The slider image mirrors getSwipeWakeup. The listener receives headerView so it can find the
    // same button and swap the image after a toggle.
    private void setupSwipeWakeup(View headerView) {
        if (AppSettings.getSwipeWakeup()) {
            ((ImageButton) headerView.findViewById(R.id.swipe_wakeup_switch_btn)).setImageResource(R.drawable.common_smallslider_on);
        } else {
            ((ImageButton) headerView.findViewById(R.id.swipe_wakeup_switch_btn)).setImageResource(R.drawable.common_smallslider_off);
        }
        headerView.findViewById(R.id.swipe_wakeup_switch_btn).setOnClickListener(new SwipeWakeupClickListener(this, headerView));
    }

    // Sizes the three zone images under the seek bar from the usable width, which is the screen
    // width minus twice the side padding. For example, a width of 1000 gives 333, 466 and 200 px
    // after int truncation.
    private void setupDelaySeekBar(View headerView) {
        SeekBar seekBar = (SeekBar) headerView.findViewById(R.id.delay_seekbar);
        ImageView imgSeekQuick = (ImageView) headerView.findViewById(R.id.img_seekbar_quick);
        ImageView imgSeekSafe = (ImageView) headerView.findViewById(R.id.img_seekbar_safe);
        ImageView imgSeekSlow = (ImageView) headerView.findViewById(R.id.img_seekbar_slow);
        TextView delayValueTv = (TextView) headerView.findViewById(R.id.text_delay);

        int margin = getResources().getDimensionPixelSize(R.dimen.main_left_right_padding) * 2;
        int width = screenWidth - margin;
        imgSeekQuick.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 500F / maxDelay), ViewGroup.LayoutParams.MATCH_PARENT));
        imgSeekSafe.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 700F / maxDelay), ViewGroup.LayoutParams.MATCH_PARENT));
        imgSeekSlow.setLayoutParams(new LinearLayout.LayoutParams((int) (width * 300F / maxDelay), ViewGroup.LayoutParams.MATCH_PARENT));

        // Progress and label both start from delayValue. The listener gets the label so it can
        // keep the number in step while dragging.
        seekBar.setProgress(delayValue);
        delayValueTv.setText(delayValue + "");
        seekBar.setOnSeekBarChangeListener(new DelaySeekBarListener(this, delayValueTv));
    }

    // Maps stored mode 1, 2 and 3 to the launcher, all and white-list radios. Any other value
    // leaves every radio unchecked.
    private void setupLockMode(View headerView) {
        final RadioGroup radioGroup = (RadioGroup) headerView.findViewById(R.id.radio_group);
        final int mode = AppSettings.getLockMode();
        if (mode == 1) {
            ((RadioButton) headerView.findViewById(R.id.radio_lock_mode_launcher)).setChecked(true);
        } else if (mode == 2) {
            ((RadioButton) headerView.findViewById(R.id.radio_lock_mode_all)).setChecked(true);
        } else if (mode == 3) {
            ((RadioButton) headerView.findViewById(R.id.radio_lock_mode_white_list)).setChecked(true);
        }

        // A separate click listener on the white-list radio still fires when that radio is already
        // checked, which the group's change listener does not.
        headerView.findViewById(R.id.radio_lock_mode_white_list).setOnClickListener(
                new WhiteListClickListener(this));
        // Attached after the initial setChecked above, so restoring the saved mode does not reach
        // LockModeChangeListener.
        radioGroup.setOnCheckedChangeListener(new LockModeChangeListener(this));
    }

    private void setupShareButtons(View headerView) {
        final ImageButton shareWeixinButton = (ImageButton) headerView.findViewById(R.id.btn_share_weixin);
        final ImageButton shareWeixinTimelineButton = (ImageButton) headerView.findViewById(R.id.btn_share_weixin_pyq);
        final ImageButton shareWeiboButton = (ImageButton) headerView.findViewById(R.id.btn_share_weibo);
        final ImageButton shareFacebookButton = (ImageButton) headerView.findViewById(R.id.btn_share_facebook);
        final ImageButton shareTwitterButton = (ImageButton) headerView.findViewById(R.id.btn_share_twitter);
        final ImageButton shareMoreButton = (ImageButton) headerView.findViewById(R.id.btn_share_more);

        // The simplified-Chinese region keeps the WeChat and Weibo buttons, and every other region
        // keeps the Facebook and Twitter ones. The More button always stays.
        if (LocaleUtil.isSimplifiedChineseRegion()) {
            shareFacebookButton.setVisibility(View.GONE);
            shareTwitterButton.setVisibility(View.GONE);
        } else {
            shareWeixinButton.setVisibility(View.GONE);
            shareWeixinTimelineButton.setVisibility(View.GONE);
            shareWeiboButton.setVisibility(View.GONE);
        }

        // Listeners are attached to all six buttons, including the ones just hidden.
        shareWeixinButton.setOnClickListener(new WeixinShareListener(this));
        shareWeixinTimelineButton.setOnClickListener(new WeixinTimelineShareListener(this));
        shareWeiboButton.setOnClickListener(new WeiboShareListener(this));
        shareFacebookButton.setOnClickListener(new FacebookShareListener(this));
        shareTwitterButton.setOnClickListener(new TwitterShareListener(this));
        shareMoreButton.setOnClickListener(new MoreShareListener(this));
    }

    // Sets region- and ROM-dependent help and feedback rows, then the notification and orientation
    // toggles, which receive headerView to redraw their own image.
    private void setupSettingsSwitches(View headerView) {
        if (RomUtils.isMiui(this)) {
            headerView.findViewById(R.id.miui_help_text).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.miui_help_view).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.miui_help_text).setOnClickListener(new AutoLaunchListener(this));
        } else {
            headerView.findViewById(R.id.miui_help_text).setVisibility(View.GONE);
            headerView.findViewById(R.id.miui_help_view).setVisibility(View.GONE);
        }

        if (LocaleUtil.isSimplifiedChineseRegion()) {
            headerView.findViewById(R.id.box_twitter_follow).setVisibility(View.GONE);
            headerView.findViewById(R.id.view_sp_twitter_follow).setVisibility(View.GONE);
        }

        // The feedback-form row is wired only in the traditional-Chinese region. Elsewhere the row
        // and its separator are hidden.
        if (LocaleUtil.isChineseTraditionalRegion()){
            headerView.findViewById(R.id.box_lan_tw_feedback).setOnClickListener(new FeedbackFormListener(this));
        } else {
            headerView.findViewById(R.id.box_lan_tw_feedback).setVisibility(View.GONE);
            headerView.findViewById(R.id.view_sp_lan_tw_feedback).setVisibility(View.GONE);
        }

        if (AppSettings.getLockNotification()) {
            ((ImageButton) headerView.findViewById(R.id.notification_switch_btn)).setImageResource(R.drawable.common_smallslider_on);
        } else {
            ((ImageButton) headerView.findViewById(R.id.notification_switch_btn)).setImageResource(R.drawable.common_smallslider_off);
        }
        headerView.findViewById(R.id.notification_switch_btn).setOnClickListener(new NotificationSwitchListener(this, headerView));

        // This slider shows the on image when getLandscapeLock returns false and the off image
        // when it returns true.
        if (AppSettings.getLandscapeLock()) {
            ((ImageButton) headerView.findViewById(R.id.orientation_switch_btn)).setImageResource(R.drawable.common_smallslider_off);
        } else {
            ((ImageButton) headerView.findViewById(R.id.orientation_switch_btn)).setImageResource(R.drawable.common_smallslider_on);
        }
        headerView.findViewById(R.id.orientation_switch_btn).setOnClickListener(new OrientationSwitchListener(this, headerView));

        headerView.findViewById(R.id.btn_twitter_follow).setOnClickListener(new TwitterFollowListener(this));
    }

    // Shown from preInit on MIUI every time until getMiuiSettingDone returns true. Because it is
    // not cancelable, back cannot dismiss it, and only the positive button closes it.
    private void showMiuiSettingDialog() {
        if (!AppSettings.getMiuiSettingDone()) {
            new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.miui_tips)
                    .setMessage(R.string.miui_tips_content)
                    .setPositiveButton(R.string.go_setting, new MiuiDialogListener(this)).show();
        }
    }

    // Builds a new RecommendApp on each call with only packageName set. setupMiuiTips uses it just
    // for the install check.
    final RecommendApp createLockerInfo() {
        RecommendApp appInfo = new RecommendApp(ItemType.RECOMMEND_APP);
        appInfo.packageName = "com.drarivo.suite.lockscreen";
        return appInfo;
    }

    // The params must be AbsListView.LayoutParams because ListView casts its children's layout
    // params to that type.
    private void addEmptyFooter() {
        View v = View.inflate(this, R.layout.empty_listview_footer, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.setting_page_empty_footer_h));
        v.setLayoutParams(params);
        listView.addFooterView(v);
    }

    // Looks the views up in the activity layout, not in headerView. The region's locker package is
    // the same one initView checks before adding the empty footer.
    private void setupUpgradeBox() {
        Button updateButton = (Button) findViewById(R.id.btn_upgrade_zui_locker);
        View updatebox = findViewById(R.id.box_upgrade);

        if (LocaleUtil.isSimplifiedChineseRegion()) {
            if (AppLauncher.isInstalled(this, "com.drarivo.suite.lockscreen")) {
                updatebox.setVisibility(View.GONE);
            }
        } else {
            if (AppLauncher.isInstalled(this, "com.drarivo.suite.lockscreen.international")) {
                updatebox.setVisibility(View.GONE);
            }
        }

        // The listener is attached even when the box has just been hidden.
        updateButton.setOnClickListener(new DownloadLockerClickListener(this));
    }

    // Called only for the simplified-Chinese region. A new HTTP client is made for each call, and
    // ListResponseHandler receives the result together with this activity.
    private void fetchRecommendApps() {
        AdManager.fetchRecommendApps(getApplicationContext(), new com.loopj.android.http.AsyncHttpClient(), new ListResponseHandler(this));
    }

    // Starts or stops the locker service to match the current settings.
    final void updateLockerService() {
        // The service is stopped and the daemon killed only when getSwipeWakeup and isLockOnOff
        // both return false. If either is true, startService runs, which for a running service
        // only delivers another start command.
        if (!AppSettings.getSwipeWakeup() && !AppSettings.isLockOnOff()) {
            stopService(new Intent(this, MagicLockerService.class));
            DmUtil.killDaemon();
        } else {
            startService(new Intent(this, MagicLockerService.class));
        }
    }

    // Tries the channel's market first, then known stores, then any app that can open the market link.
    final void openStoreDetail() {
        // One Intent is reused by every step, and each step changes its data or target package.
        // Later steps that set only the package carry whichever data URI an earlier step left, so
        // reordering the steps changes what those stores receive.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + AppUtils.getPackageName(getContext())));
        // The channel string comes from the UMENG_CHANNEL manifest metadata. It is used only when
        // ChannelUtils maps it to a package that is installed.
        String channelMarket = ChannelUtils.getMarketPackage(AppUtils.getMetaData(getContext(), "UMENG_CHANNEL"));
        if (!TextUtils.isEmpty(channelMarket) && AppLauncher.isInstalled(getApplicationContext(), channelMarket)) {
            if ("com.meizu.mstore".equals(channelMarket)) {
                intent.setData(Uri.parse("mstore:http://app.meizu.com/phone/apps/" + AppUtils.getPackageName(getContext())));
                intent.setPackage("com.meizu.mstore");
                if (IntentUtils.isIntentAvailable(getContext(), intent)) {
                    startActivity(intent);
                    return;
                }
            } else if ("com.amazon.venezia".equals(channelMarket)) {
                intent.setData(Uri.parse("amzn://apps/android?p=" + AppUtils.getPackageName(getContext())));
                intent.setPackage("com.amazon.venezia");
                if (IntentUtils.isIntentAvailable(getContext(), intent)) {
                    startActivity(intent);
                    return;
                }
            } else {
                intent.setPackage(channelMarket);
                if (IntentUtils.isIntentAvailable(getContext(), intent)) {
                    startActivity(intent);
                    return;
                }
            }
        }
        if (!LocaleUtil.isSimplifiedChineseRegion()) {
            intent.setData(Uri.parse("market://details?id=" + AppUtils.getPackageName(getContext())));
            intent.setPackage("com.android.vending");
            if (IntentUtils.isIntentAvailable(getContext(), intent)) {
                startActivity(intent);
                return;
            }
        }
        if (RomUtils.isFlyme()) {
            intent.setData(Uri.parse("mstore:http://app.meizu.com/phone/apps/" + AppUtils.getPackageName(getContext())));
            intent.setPackage("com.meizu.mstore");
            if (IntentUtils.isIntentAvailable(getContext(), intent)) {
                startActivity(intent);
                return;
            }
        }
        if (RomUtils.isMiui(getContext())) {
            intent.setPackage("com.xiaomi.market");
            if (IntentUtils.isIntentAvailable(getContext(), intent)) {
                startActivity(intent);
                return;
            }
        }
        try {
            if (AppLauncher.isInstalled(getApplicationContext(), "com.xiaomi.market")) {
                intent.setPackage("com.xiaomi.market");
                if (IntentUtils.isIntentAvailable(getContext(), intent)) {
                    startActivity(intent);
                    return;
                }
            }
            if (AppLauncher.isInstalled(getApplicationContext(), "com.wandoujia.phoenix2")) {
                intent.setPackage("com.wandoujia.phoenix2");
                if (IntentUtils.isIntentAvailable(getContext(), intent)) {
                    startActivity(intent);
                    return;
                }
            }
            if (AppLauncher.isInstalled(getApplicationContext(), "com.tencent.android.qqdownloader")) {
                intent.setPackage("com.tencent.android.qqdownloader");
                if (IntentUtils.isIntentAvailable(getContext(), intent)) {
                    startActivity(intent);
                    return;
                }
            }
            // Clearing the package lets any app that resolves the current data handle it. When
            // nothing resolves, nothing opens.
            intent.setPackage(null);
            if (IntentUtils.isIntentAvailable(getContext(), intent)) {
                startActivity(intent);
            }
        } catch (Throwable e) {
        }
    }

    // Selects only the dot at index and deselects the rest. For example, with three dots and index
    // 1 the states become false, true, false. An out-of-range index clears every dot, and a null
    // list does nothing.
    protected void selectIndicator(int index) {
        if (indicatorViews != null) {
            int size = indicatorViews.size();
            for (int i = 0; i < size; i++) {
                if (index == i) {
                    indicatorViews.get(i).setSelected(true);
                } else {
                    indicatorViews.get(i).setSelected(false);
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        /**
         * layout
         */
        listView = (ListView) findViewById(R.id.list);
        // Both calls are made together so no divider is drawn between the header and the rows.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // The empty footer is added only while the matching locker package for the region is not
        // installed. setupUpgradeBox checks the same package to hide the upgrade box.
        if (LocaleUtil.isSimplifiedChineseRegion()) {
            if (!AppLauncher.isInstalled(this, "com.drarivo.suite.lockscreen")) {
                addEmptyFooter();
            }
        } else {
            if (!AppLauncher.isInstalled(this, "com.drarivo.suite.lockscreen.international")) {
                addEmptyFooter();
            }
        }

        // If the stored JSON does not parse, recommendApps keeps its earlier value,
        // which is null on first creation. That hides the ad box and gives the adapter a null
        // list.
        List<RecommendApp> parsedApps = RecommendAppStore.parse(AppSettings.getPromoteJson());
        if (parsedApps != null) {
            recommendApps = RecommendAppStore.filter(getApplicationContext(), parsedApps);
        }

        // Outside the simplified-Chinese region, any parsed list is replaced by these two built-in
        // entries with empty download URLs. The ad box there therefore always shows two banners,
        // and no fetch replaces them.
        if (!LocaleUtil.isSimplifiedChineseRegion()) {
            recommendApps = new ArrayList<>();
            RecommendApp app = new RecommendApp();
            app.iconResId = R.drawable.zui_locker_ads;
            app.packageName = "com.drarivo.suite.lockscreen.international";
            app.downloadUrl = "";
            app.name = "ZUI Locker";
            app.marketUrl = "https://play.google.com/store/apps/details?id=com.drarivo.suite.lockscreen.international&referrer=utm_source%3Dauto%26utm_medium%3Dheader_banner";
            recommendApps.add(app);

            app = new RecommendApp();
            app.iconResId = R.drawable.ad_zuidays;
            app.packageName = "com.garvinex.suite.days";
            app.downloadUrl = "";
            app.name = "ZUI Days";
            app.marketUrl = "https://play.google.com/store/apps/details?id=com.garvinex.suite.days&referrer=utm_source%3Dauto%26utm_medium%3Dheader_banner";
            recommendApps.add(app);
        }

        // Inflated with the application context and a null root, so the root's layout params from
        // XML are dropped and views take the application theme.
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_main_header, null);
        headerAdRoot = (LinearLayout) headerView.findViewById(R.id.header_ad_root_box);
        // setupHeaderAds is reached here only with a non-empty list, so its own null check matters
        // only for other callers.
        if (recommendApps == null || recommendApps.isEmpty()) {
            headerAdRoot.setVisibility(View.GONE);
        } else {
            headerAdRoot.setVisibility(View.VISIBLE);
            setupHeaderAds(headerView, recommendApps);
        }//推荐广告

        bindButtons(headerView);//第一个开关
        setupMiuiTips(headerView);//miui
        setupSwipeWakeup(headerView);//上滑开关
        setupDelaySeekBar(headerView);//seek
        setupLockMode(headerView);//锁屏模式
        setupShareButtons(headerView);//分享
        setupSettingsSwitches(headerView);//notification and orientation


        // The header is added before setAdapter, which older Android releases require for header
        // views.
        listView.addHeaderView(headerView);

        // The adapter gets the same list reference as the pager, and that reference can be null.
        listAdapter = new AppListAdapter(getActivity(), recommendApps);//展现列表

        final TextView niceAppText = (TextView) headerView.findViewById(R.id.nice_app_text);
        final View orientationLine = headerView.findViewById(R.id.view_orientation_sp_line);
        // The observer is registered before the notify below, so notifyDataSetChanged triggers it
        // once with the initial data.
        listAdapter.registerDataSetObserver(new EmptyStateObserver(this, niceAppText, orientationLine));
        listView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        setupUpgradeBox();//update
        if (LocaleUtil.isSimplifiedChineseRegion()) {
            fetchRecommendApps();
        }
    }

    @Override
    protected void preInit() {
        super.preInit();
        delayValue = AppSettings.getLockScreenJudgeDelay();
        screenWidth = getScreenMetrics().widthPixels;

        if (getIntent() != null && getIntent().getStringExtra("from") != null
                && getIntent().getStringExtra("from").equals("notification")) {
            MobclickAgent.onEvent(getContext(), "ClickNotificationBarToMain");
        }

        if (RomUtils.isMiui(this)) {
            showMiuiSettingDialog();    //小米
        }
    }

    @Override
    protected void bindListeners() {
    }

    // Fills a new DisplayMetrics from the default display. Only widthPixels is used, and it
    // becomes screenWidth.
    protected DisplayMetrics getScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Presage is given the base context and started once per creation, before any onResume
        // asks it for an interstitial.
        super.onCreate(savedInstanceState);
        Presage.getInstance().setContext(getBaseContext());
        Presage.getInstance().start();


        try {
            // Each receiver is created once and reused. Actions are the fixed prefix plus the
            // package name, for example "_switch_setting_broadcast" followed directly by
            // "com.drarivo.suite.magiclocker".
            if (switchReceiver == null) {
                switchReceiver = new MagicLockReceiver(this);
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("_switch_setting_broadcast" + getPackageName());
            registerReceiver(switchReceiver, intentFilter);

            if (wakeupReceiver == null) {
                wakeupReceiver = new SwipeWakeupReceiver(this);
            }

            IntentFilter wakeupIntentFilter = new IntentFilter();
            wakeupIntentFilter.addAction("_switch_wakeup_setting_broadcast" + getPackageName());
            registerReceiver(wakeupReceiver, wakeupIntentFilter);
        } catch (Exception e) {
        }


        // Subscribes the application context to the push topic "All" on every creation.
        com.xiaomi.mipush.sdk.MiPushClient.subscribe(getApplicationContext(), "All", null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (switchReceiver != null) {
                unregisterReceiver(switchReceiver);
            }
            if (wakeupReceiver != null) {
                unregisterReceiver(wakeupReceiver);
            }
        } catch (Exception e) {
        }

        // Removes only message 1, the delayed one queued by setupHeaderAds, so it cannot arrive
        // after destruction.
        if (delayHandler != null) {
            delayHandler.removeMessages(1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
        MobclickAgent.onPause(this);

        int value = delayValue;
        String key = "0-50";
        if (value <= 50) {
            key = "0-50";
        } else if (value > 50 && value <= 100) {
            key = "50-100";
        } else if (value > 100 && value <= 150) {
            key = "100-150";
        } else if (value > 150 && value <= 200) {
            key = "150-200";
        } else if (value > 200 && value <= 250) {
            key = "200-250";
        } else if (value > 250 && value <= 300) {
            key = "250-300";
        } else if (value > 300 && value <= 350) {
            key = "300-350";
        } else if (value > 350 && value <= 400) {
            key = "350-400";
        } else if (value > 400 && value <= 450) {
            key = "400-450";
        } else if (value > 450 && value <= 500) {
            key = "450-500";
        } else if (value > 500 && value <= 550) {
            key = "500-550";
        } else if (value > 550 && value <= 600) {
            key = "550-600";
        } else if (value > 600 && value <= 650) {
            key = "600-650";
        } else if (value > 650 && value <= 700) {
            key = "650-700";
        } else if (value > 700 && value <= 750) {
            key = "700-750";
        } else if (value > 750 && value <= 800) {
            key = "750-800";
        } else if (value > 800 && value <= 850) {
            key = "800-850";
        } else if (value > 850 && value <= 900) {
            key = "850-900";
        } else if (value > 900 && value <= 950) {
            key = "900-950";
        } else if (value > 950 && value <= 1000) {
            key = "950-1000";
        } else if (value > 1000 && value <= 1050) {
            key = "1000-1050";
        } else if (value > 1050 && value <= 1100) {
            key = "1050-1100";
        } else if (value > 1100 && value <= 1150) {
            key = "1100-1150";
        } else if (value > 1150 && value <= 1200) {
            key = "1150-1200";
        } else if (value > 1200 && value <= 1250) {
            key = "1200-1250";
        } else if (value > 1250 && value <= 1300) {
            key = "1250-1300";
        } else if (value > 1300 && value <= 1350) {
            key = "1300-1350";
        } else if (value > 1350 && value <= 1400) {
            key = "1350-1400";
        } else if (value > 1400 && value <= 1450) {
            key = "1400-1450";
        } else {
            key = "1450-1500";
        }

        MobclickAgent.onEvent(this, "SlideLockDelayInterval", key);

        AppSettings.setLockScreenJudgeDelay(delayValue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长

        Presage.getInstance().adToServe("interstitial", new AdServeListener(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (finishOnStop) {
            finish();
        }
    }

    // Screen width in pixels from preInit, read by setupHeaderAds and setupDelaySeekBar. It is 0
    // until preInit runs.
    private int screenWidth;
    // Created in onCreate. The null checks in onDestroy cover an activity destroyed before these
    // were assigned.
    private MagicLockReceiver switchReceiver;
    private SwipeWakeupReceiver wakeupReceiver;
    // Initialized with the instance, before onCreate. setupHeaderAds queues its message 1 here,
    // and onDestroy removes it.
    Handler delayHandler = new DelayMessageHandler(this);
}
