/*
 * Subclass of the Tencent X5 WebView that adds no behaviour of its own; each of the five
 * constructors hands its arguments unchanged to the matching superclass constructor.
 */
package com.midatec.pujia8interface;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class Pujia8WebView extends WebView {
    public Pujia8WebView(Context context) {
        super(context);
    }

    /**
     * The AttributeSet constructors let the view be inflated from an XML layout as well as created
     * in code.
     */
    public Pujia8WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public Pujia8WebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public Pujia8WebView(Context context, AttributeSet attributeSet, int defStyle, boolean privateBrowsing) {
        super(context, attributeSet, defStyle, privateBrowsing);
    }

    public Pujia8WebView(Context context, AttributeSet attributeSet, int defStyle, Map<String, Object> jsInterfaceMap, boolean privateBrowsing) {
        super(context, attributeSet, defStyle, jsInterfaceMap, privateBrowsing);
    }
}
