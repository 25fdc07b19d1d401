/*
 * Permission screen whose button opens the system device-admin prompt; on return it checks the
 * real admin state and moves on to MainActivity only when admin is active.
 */
package com.drarivo.suite.magiclocker;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.drarivo.suite.magiclocker.receiver.ScreenLockDeviceAdminReceiver;
import com.drarivo.suite.magiclocker.utils.AppSettings;

/**
 * Asks the user to make the app a device administrator (needed to lock the screen), then goes on
 * to MainActivity once it is granted.
 */
public class GrantLockPermActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the reply to the device-admin
     * prompt.
     */
    static final int REQUEST_DEVICE_ADMIN = 1;

    /**
     * Nothing has to be prepared before the layout is inflated.
     */
    @Override
    protected void preInit() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grant_lock_perm);
    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.btn_grant_lock_perm).setOnClickListener(new GrantLockPermClickListener(this));
    }

    final void requestDeviceAdmin() {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(this, ScreenLockDeviceAdminReceiver.class));
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.grant_lock_perm_explanation));
        startActivityForResult(intent, REQUEST_DEVICE_ADMIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored and the live admin state is checked instead, so a cancel or
        // refusal keeps the user on this screen to try the button again.
        if (requestCode == REQUEST_DEVICE_ADMIN && AppSettings.isDeviceAdminActive(getApplicationContext())) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing drops this screen from the back stack, so back from MainActivity does not
            // return to the prompt.
            finish();
        }
    }
}
