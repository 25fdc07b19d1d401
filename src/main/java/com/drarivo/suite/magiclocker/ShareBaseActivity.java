package com.drarivo.suite.magiclocker;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.drarivo.suite.magiclocker.apps.AppLauncher;

/**
 * Base of MainActivity: the share actions of its share buttons and WeChat access.
 */
public abstract class ShareBaseActivity extends BaseActivity {

    WeixinHelper weixinHelper;

    @Override
    protected void preInit() {
        // Created in preInit so it exists before subclasses build their views and listeners.
        weixinHelper = new WeixinHelper(this);
    }

    FragmentManager getPagerFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Sends the share text to the given app (to the given screen of it when className is set),
     * or toasts when the app is not installed.
     */
    final void shareToApp(String packageName, String className) {
        // Checked first, because an intent aimed at a missing package would find no activity to
        // start.
        if (!AppLauncher.isInstalled(this, packageName)) {
            Toast.makeText(this, R.string.share_app_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = buildShareIntent();
        if (className != null) {
            // setClassName targets one activity. setPackage limits resolution to that app's
            // matching activities.
            intent.setClassName(packageName, className);
        } else {
            intent.setPackage(packageName);
        }
        startActivity(intent);
    }

    /**
     * Offers the share text to every app that takes it, through the system chooser.
     */
    final void shareToAny() {
        startActivity(Intent.createChooser(buildShareIntent(), getString(R.string.share_to)));
    }

    private Intent buildShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content_str));
        return intent;
    }
}
