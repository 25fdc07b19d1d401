package com.drarivo.suite.magiclocker;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Opened when locking fails because device admin is no longer active: asks for it again, then goes
 * on to MainActivity.
 */
public class ReGrantLockPermActivity extends GrantLockPermActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Same layout and flow as the parent. Only the description text is replaced once it is
        // inflated.
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.txt_grant_lock_perm)).setText(R.string.regrant_lock_perm_desc);
    }
}
