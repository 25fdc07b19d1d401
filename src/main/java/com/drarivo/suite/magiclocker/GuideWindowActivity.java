/*
 * Shows an arbitrary layout, whose resource id arrives in the intent, as this activity's window. A
 * missing id finishes it at once. The is_miui extra picks between two modes. In that mode the
 * window is pinned to the top, ShowGuideRunnable is posted to the view, and a tap anywhere is
 * handled. Otherwise only the layout's confirm button, if present, gets a listener.
 */
package com.drarivo.suite.magiclocker;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class GuideWindowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isMIUI = getIntent().getBooleanExtra("is_miui", false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (isMIUI) {
            layoutParams.gravity = (Gravity.TOP);
        }
        // The default of 0 marks a missing extra and sends control to the finish() branch.
        int layoutResId = getIntent().getIntExtra("view_res_id", 0);
        if (layoutResId > 0) {
            View v = View.inflate(this, layoutResId, null);
            // Uses the window's own attributes, including any top gravity set above, as the
            // content's layout params.
            setContentView(v, layoutParams);
            if (isMIUI) {
                // Posting defers the runnable until the view is attached and laid out.
                v.post(new ShowGuideRunnable(this));
                v.setOnClickListener(new GuideWindowClickListener(this));
            } else {
                View btn = findViewById(R.id.btn_guide_confirm);
                // Layouts without btn_guide_confirm are allowed. They just get no click handling.
                if (btn != null) {
                    btn.setOnClickListener(new GuideConfirmClickListener(this));
                }
            }
        } else {
            finish();
        }
    }
}
