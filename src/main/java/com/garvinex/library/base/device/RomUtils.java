package com.garvinex.library.base.device;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garvinex.library.base.intent.IntentUtils;

public class RomUtils {

    /**
     * MIUI is known by its permission editor, which only MIUI's security center offers.
     */
    public static boolean isMiui(Context context) {
        return IntentUtils.isIntentAvailable(context, new Intent("miui.intent.action.APP_PERM_EDITOR"));
    }

    /**
     * Flyme names itself in the build's display id.
     */
    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
