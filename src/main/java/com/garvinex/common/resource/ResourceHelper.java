/*
 * Looks up resource ids by name in the application's own package and returns 0 when a name isn't
 * found. A single instance is created on the first getInstance call. It keeps that first context's
 * package name and Resources for all later calls, whatever context those calls pass.
 */
package com.garvinex.common.resource;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {
    private static ResourceHelper instance = null;
    private String packageName;
    private Resources resources;

    private ResourceHelper(Context context) {
        packageName = context.getPackageName();
        resources = context.getResources();
    }

    /**
     * A later call with a different context still gets the instance built from the first context.
     */
    public static ResourceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceHelper(context);
        }
        return instance;
    }

    /**
     * 获取style资源的id，找不到时返回0
     */
    public int getStyleId(String idString) {
        // getIdentifier returns 0 for an unknown name. Any exception it throws is logged and also
        // yields 0.
        int id = 0;
        try {
            id = resources.getIdentifier(idString, "style", packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    public int getLayoutId(String idString) {
        int id = 0;
        try {
            // Same lookup as getStyleId, but for the "layout" resource type.
            id = resources.getIdentifier(idString, "layout", packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    public int getViewId(String idString) {
        int id = 0;
        // Same lookup, but for "id" resources such as view ids.
        try {
            id = resources.getIdentifier(idString, "id", packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }
}
