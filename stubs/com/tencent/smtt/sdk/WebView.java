/*
 * Stand-in for the Tencent X5 WebView, which no registry here serves. It passes each constructor
 * through to Android's own WebView, so pages load through the platform's web view.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

/**
 * Extends Android's WebView here; the X5 WebView is not one.
 */
public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public WebView(Context context, AttributeSet attributeSet, int defStyle, boolean privateBrowsing) {
        super(context, attributeSet, defStyle, privateBrowsing);
    }

    public WebView(Context context, AttributeSet attributeSet, int defStyle, Map<String, Object> jsInterfaceMap, boolean privateBrowsing) {
        super(context, attributeSet, defStyle, jsInterfaceMap, privateBrowsing);
    }
}
