package com.drarivo.suite.magiclocker.data;

import android.content.Context;

import com.drarivo.suite.magiclocker.apps.AppLauncher;
import com.drarivo.suite.magiclocker.model.ItemType;
import com.drarivo.suite.magiclocker.model.PromotionItem;
import com.drarivo.suite.magiclocker.model.RecommendApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored JSON lists: recommended apps, a JSON array of objects with the keys
 * packageName, name, title, downloadUrl, marketUrl, imageUrl, action, linkUrl; and app stores, a
 * JSON array of objects with title, packageName and description (the store app's package).
 */
public class RecommendAppStore {

    /** The recommended apps, or null when the JSON is empty or not such an array. */
    public static List<RecommendApp> parse(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<RecommendApp> apps = new ArrayList<RecommendApp>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                RecommendApp app = new RecommendApp(ItemType.RECOMMEND_APP);
                app.packageName = o.optString("packageName");
                app.name = o.optString("name");
                app.title = o.optString("title");
                app.downloadUrl = o.optString("downloadUrl");
                app.marketUrl = o.optString("marketUrl");
                app.imageUrl = o.optString("imageUrl");
                app.action = o.optString("action");
                app.linkUrl = o.optString("linkUrl");
                apps.add(app);
            }
            return apps;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The apps of the list that are not installed. */
    public static List<RecommendApp> filter(Context context, List<RecommendApp> apps) {
        List<RecommendApp> notInstalled = new ArrayList<RecommendApp>();
        for (RecommendApp app : apps) {
            if (!AppLauncher.isInstalled(context, app.packageName)) {
                notInstalled.add(app);
            }
        }
        return notInstalled;
    }

    /** The app stores, or null when the JSON is empty or not such an array. */
    public static List<PromotionItem> parseAppStores(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<PromotionItem> stores = new ArrayList<PromotionItem>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PromotionItem store = new PromotionItem();
                store.setTitle(o.optString("title"));
                store.setPackageName(o.optString("packageName"));
                store.setDescription(o.optString("description"));
                stores.add(store);
            }
            return stores;
        } catch (JSONException e) {
            return null;
        }
    }
}
