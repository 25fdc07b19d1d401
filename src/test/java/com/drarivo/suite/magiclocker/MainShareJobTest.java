/*
 * Checks where the main screen's share buttons and header links lead by reading the next started
 * activity after each click. install registers a bare package with the package manager's shadow,
 * and installStore adds an activity in that package with a filter for ACTION_VIEW intents using
 * the market scheme, so links of that kind resolve to it. click performs the click, drains the
 * looper and returns the next started intent, or null when nothing started. started reads the
 * class name from that intent, and assertShared checks its ACTION_SEND text and target. The
 * default locale is restored after each test.
 */
package com.drarivo.suite.magiclocker;

import static com.drarivo.suite.magiclocker.MainScreenJobTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.drarivo.suite.magiclocker.utils.AppSettings;
import com.garvinex.common.feedback.ConversationActivity;
import com.garvinex.common.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import twitter4j.auth.AccessToken;

/** The main screen's share buttons and its links to the store, feedback, help and follow pages. */
@RunWith(RobolectricTestRunner.class)
public class MainShareJobTest {
    private final Locale locale = Locale.getDefault();
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** An installed store that shows market:// links. */
    static void installStore(String packageName) {
        ComponentName store = new ComponentName(packageName, packageName + ".Details");
        // The DEFAULT category is needed because implicit intents passed to startActivity only
        // resolve to activities whose filter includes it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        install(packageName);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    /**
     * Returns null when the click started nothing, as with a share target that is not installed.
     */
    Intent click(MainActivity activity, int id) {
        activity.headerView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    String started(MainActivity activity, int id) {
        return click(activity, id).getComponent().getClassName();
    }

    void assertShared(Intent intent, String packageName, String className) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(app.getString(R.string.share_content_str), intent.getStringExtra(Intent.EXTRA_TEXT));
        // With no class given, the intent's package is compared; with a class, the explicit
        // component's package and class are both checked.
        assertEquals(packageName, className == null ? intent.getPackage() : intent.getComponent().getPackageName());
        if (className != null) {
            assertEquals(className, intent.getComponent().getClassName());
        }
    }

    @Test
    public void shareButtonsSendTheTextOrToast() {
        MainActivity cn = open(Locale.SIMPLIFIED_CHINESE);
        // With the target app missing, the click starts nothing and a toast says so; once the apps
        // are installed, each button sends the share text to its package, two of them to named
        // activities.
        assertEquals(null, click(cn, R.id.btn_share_weixin));
        assertEquals(app.getString(R.string.share_app_not_installed), ShadowToast.getTextOfLatestToast());
        install("com.tencent.mm");
        install("com.sina.weibo");
        assertShared(click(cn, R.id.btn_share_weixin), "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        assertShared(click(cn, R.id.btn_share_weixin_pyq), "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        assertShared(click(cn, R.id.btn_share_weibo), "com.sina.weibo", null);

        MainActivity en = open(Locale.US);
        // Toasts are reset so that the count reflects only the toast from the missing target.
        ShadowToast.reset();
        assertEquals(null, click(en, R.id.btn_share_facebook));
        assertEquals(1, ShadowToast.shownToastCount());
        install("com.facebook.katana");
        assertShared(click(en, R.id.btn_share_facebook), "com.facebook.katana", null);
        // The more button wraps the share in a chooser, and the inner intent has no package.
        Intent chooser = click(en, R.id.btn_share_more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertShared((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT), null, null);

        // With no saved access token the share button opens TwitterOAuthActivity; once a token is
        // saved it opens TwitterShareActivity.
        assertEquals(TwitterOAuthActivity.class.getName(), started(en, R.id.btn_share_twitter));
        AppSettings.setTwitterAccessToken(new AccessToken("12-token", "secret"));
        assertEquals(TwitterShareActivity.class.getName(), started(en, R.id.btn_share_twitter));
    }

    @Test
    public void headerLinksOpenTheirScreens() {
        MainActivity cn = open(Locale.SIMPLIFIED_CHINESE);
        // Like: the store (its order of stores is StoreChoiceJobTest's).
        installStore("com.android.vending");
        // Like opens the installed store's details page for this app's own package.
        Intent store = click(cn, R.id.txt_like);
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        assertEquals(ConversationActivity.class.getName(), started(cn, R.id.txt_unlike));
        assertEquals(ConversationActivity.class.getName(), started(cn, R.id.txt_feedback));
        assertEquals(HowToUseActivity.class.getName(), started(cn, R.id.view_how_to_use));
        assertEquals(UninstallActivity.class.getName(), started(cn, R.id.txt_uninstall_air_lock_screen));

        // The follow row copies the account name to the clipboard and confirms with a toast.
        click(cn, R.id.txt_follow_nice_app_wechat);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.wechat_account), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.clip_weixin_account_success), ShadowToast.getTextOfLatestToast());

        // Each region's link opens WebViewActivity with the page address in its URL extra.
        Intent twitter = click(open(Locale.US), R.id.btn_twitter_follow);
        assertEquals(WebViewActivity.class.getName(), twitter.getComponent().getClassName());
        assertEquals(app.getString(R.string.twitter_follow_url), twitter.getStringExtra("URL"));
        Intent form = click(open(Locale.TRADITIONAL_CHINESE), R.id.box_lan_tw_feedback);
        assertEquals(app.getString(R.string.feedback_form_url), form.getStringExtra("URL"));
    }
}
