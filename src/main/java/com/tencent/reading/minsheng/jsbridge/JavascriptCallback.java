/*
 * Delivers a native result back to the page by running
 * instanceName.javascriptBridgeCallBack(index, args) in the WebView. apply serialises each value
 * with Gson and joins the values with commas. For instance, apply(true, "ok") with instance bridge
 * and index 4 loads javascript:bridge.javascriptBridgeCallBack(4, true,"ok");.
 */
package com.tencent.reading.minsheng.jsbridge;

import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.Locale;

public class JavascriptCallback {
    private String instanceName;
    private int index;
    private static final String CALLBACK_JS_FORMAT = "javascript:%s.javascriptBridgeCallBack(%d, %s);";
    private WebView mWebView;

    public JavascriptCallback(WebView webView, String instanceName,int index){
        this.mWebView = webView;
        this.instanceName = instanceName;
        this.index = index;
    }

    /**
     * A single null argument still arrives as a one-element array, so the page receives null as
     * the value.
     */
    public void apply(Object... data) {
        int i = 0;
        int n = data.length;
        StringBuilder sb = new StringBuilder();
        Gson gson = new Gson();
        for(Object param : data) {
            sb.append(gson.toJson(param));
            if(i < n - 1){
                sb.append(",");
            }
            i++;
        }
        // Without a WebView, nothing is sent and no error is raised.
        if(mWebView != null) {
            String execJs = String.format(Locale.ENGLISH, CALLBACK_JS_FORMAT, instanceName, index, sb.toString());
            mWebView.loadUrl(execJs);
        }
    }
}
