/*
 * Runs the Twitter sign-in and posting screens against the shared StandInServer, which serves the
 * authorize page and records the statuses posted to it. The screens do their work off the main
 * thread. For that reason await() polls a condition, sleeping and idling the main looper between
 * checks, and fails if the condition is still false after about ten seconds. The server is reset
 * before each test. The first test signs in through the WebView; the second stores a token
 * directly and posts.
 */
package com.drarivo.suite.magiclocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import com.drarivo.suite.magiclocker.utils.AppSettings;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;
import twitter4j.auth.AccessToken;

/** Job 4: signing in to Twitter and posting, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TwitterJobTest {

    /**
     * One server serves the whole class, and resetServer clears what an earlier test left on it,
     * such as the statuses posted.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.shared();
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /**
     * Tries up to 1000 rounds of 10 ms sleeps, about ten seconds, and idles the main looper each
     * round so callbacks posted from background threads can run. The final assert checks the
     * condition one more time.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /** The user taps "Authorize app" on the sign-in page: the WebView is sent to its link. */
    private static String allowLink(String pageUrl) throws Exception {
        // Fetches the page over HTTP from the server and takes the href of the element whose id is
        // allow. HTML writes & as &amp; inside attributes, so it is turned back before the link is
        // used.
        try (InputStream in = new URL(pageUrl).openStream()) {
            Matcher m = Pattern.compile("id=\"allow\" href=\"([^\"]+)\"")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return m.group(1).replace("&amp;", "&");
        }
    }

    @Test
    public void signInStoresTheTokenAndOpensThePostScreen() throws Exception {
        TwitterOAuthActivity oauth = Robolectric.buildActivity(TwitterOAuthActivity.class).setup().get();
        WebView webView = (WebView) oauth.findViewById(R.id.web_view);
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page.startsWith(server.url("/oauth/authorize")));

        // Calling the activity's WebViewClient by hand with the allow link acts as the redirect;
        // true means the client handled the URL itself instead of loading it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, allowLink(page)));
        await(oauth::isFinishing);
        AccessToken token = AppSettings.getTwitterAccessToken();
        assertNotNull(token);
        assertTrue(token.getUserId() > 0);
        // The OAuth activity itself starts the share screen, so the intent is read from that
        // activity's own shadow.
        assertEquals(TwitterShareActivity.class.getName(),
                shadowOf(oauth).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the share screen, checks its prefilled text, replaces the text and taps send. It then
     * waits for the loading dialog to close, which happens both when the post succeeds and when it
     * is refused.
     */
    private Activity post(String text) throws Exception {
        TwitterShareActivity share = Robolectric.buildActivity(TwitterShareActivity.class).setup().get();
        EditText content = (EditText) share.findViewById(R.id.edit_share_content);
        // The prefilled store link takes the tracking query as its only query.
        String prefill = content.getText().toString();
        assertTrue(prefill.endsWith("?utm_source=twitter&utm_medium=airlocker&utm_campaign=referral"));
        assertEquals(prefill.indexOf('?'), prefill.lastIndexOf('?'));
        content.setText(text);
        share.findViewById(R.id.img_share).performClick();
        await(() -> !share.loadingDialog.isShowing());
        return share;
    }

    @Test
    public void postSendsTheEditedTextAndARefusedPostStaysUntilClosed() throws Exception {
        // twitter4j takes 7 as the user id from the digits before the dash; storing the token here
        // skips the sign-in flow.
        AppSettings.setTwitterAccessToken(new AccessToken("7-secretpart", "tokensecret"));
        Activity posted = post("Locking with a wave #magiclocker");
        assertEquals("Locking with a wave #magiclocker", server.statuses().get(0));
        assertEquals(posted.getString(R.string.twitter_share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(posted.isFinishing());

        // The same text is sent a second time and the server refuses it. The status count stays at
        // one, the toast carries the refusal, and the screen stays open until back is tapped.
        Activity refused = post("Locking with a wave #magiclocker");
        assertEquals(1, server.statuses().size());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("duplicate"));
        assertFalse(refused.isFinishing());
        refused.findViewById(R.id.img_back).performClick();
        assertTrue(refused.isFinishing());
    }
}
