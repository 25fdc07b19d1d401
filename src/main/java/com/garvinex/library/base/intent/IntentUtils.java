package com.garvinex.library.base.intent;

import android.content.Context;
import android.content.Intent;

import com.garvinex.library.common.packages.PackageUtils;

public class IntentUtils {

    /**
     * True when some activity can be started with the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !PackageUtils.queryIntentActivities(context, intent).isEmpty();
    }
}
