package com.garvinex.library.base.app;

import java.util.HashMap;
import java.util.Map;

public class ChannelUtils {

    private static final Map<String, String> MARKETS = new HashMap<String, String>();

    static {
        MARKETS.put("google_play", "com.android.vending");
        MARKETS.put("meizu", "com.meizu.mstore");
        MARKETS.put("amazon", "com.amazon.venezia");
        MARKETS.put("xiaomi", "com.xiaomi.market");
        MARKETS.put("wandoujia", "com.wandoujia.phoenix2");
        MARKETS.put("tencent", "com.tencent.android.qqdownloader");
    }

    /**
     * The package of the store app behind a channel name (the manifest's UMENG_CHANNEL), or null
     * for a channel without its own store.
     */
    public static String getMarketPackage(String channel) {
        return channel == null ? null : MARKETS.get(channel);
    }
}
