/*
 * Stand-in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * init keeps the settings; getAdManager hands out the manager that makes ad loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        Log.i("TTAdSdk", "init app " + adConfig.getAppId() + " (" + adConfig.getAppName() + ")");
    }

    public static TTAdManager getAdManager() {
        if (config == null)
            throw new IllegalStateException("TTAdSdk.init was not called");
        return new TTAdManager();
    }
}
