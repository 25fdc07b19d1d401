/*
 * A compose screen for posting to Twitter. The text box is prefilled with the share string plus a
 * query string. preInit builds a twitter4j client with the consumer credentials and the access
 * token kept in AppSettings. The share image goes to TwitterPostClickListener, and the back image
 * goes to TwitterCloseClickListener.
 */
package com.drarivo.suite.magiclocker;

import android.os.Bundle;
import android.widget.EditText;

import com.garvinex.library.core.dialog.LoadingDialog;
import com.drarivo.suite.magiclocker.utils.AppSettings;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;

public class TwitterShareActivity extends BaseActivity {

    Twitter twitter;

    EditText shareContent;

    LoadingDialog loadingDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_twitter_share);
        shareContent = (EditText) findViewById(R.id.edit_share_content);
        // Appends utm query parameters to the shared text, so visits through the link record
        // Twitter as their source.
        shareContent.setText(getString(R.string.share_content_str) + "?utm_source=twitter&utm_medium=airlocker&utm_campaign=referral");
    }

    @Override
    protected void preInit() {
        twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        // Reuses the access token stored in AppSettings, so this screen runs no sign-in of its
        // own.
        twitter.setOAuthAccessToken(AppSettings.getTwitterAccessToken());
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.img_share).setOnClickListener(new TwitterPostClickListener(this));
        findViewById(R.id.img_back).setOnClickListener(new TwitterCloseClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
