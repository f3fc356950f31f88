/*
 * Routes JavaScript prompt() calls from the page into a JavascriptBridge built over the given host
 * object. Console messages from the page go to the debug log.
 */
package com.tencent.reading.minsheng.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.reading.minsheng.utils.LogUtil;

public class JavascriptBridgeChromeClient extends WebChromeClient {
    private JavascriptBridge javascriptBridge;

    public JavascriptBridgeChromeClient(Object interfaceObj){
        javascriptBridge = new JavascriptBridge(interfaceObj);
    }
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The prompt message is the call JSON. Returning true shows no dialog and hands the
        // bridge's reply back to prompt() as its return value.
        result.confirm(javascriptBridge.call(view, message,url));
        return true;
    }


    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        LogUtil.d("JsLog",message+" -- From line "
                + lineNumber + " of "
                + sourceID);
    }
}
