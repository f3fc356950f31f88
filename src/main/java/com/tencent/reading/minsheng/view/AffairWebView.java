package com.tencent.reading.minsheng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The pages' web view, with JavaScript on for the bridge and the share scripts.
 */
public class AffairWebView extends WebView {

    public AffairWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so every instance has it before any page loads.
        getSettings().setJavaScriptEnabled(true);
    }
}
