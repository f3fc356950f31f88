/*
 * Abstract base for objects exposed to page JavaScript. Subclasses keep the gesture-quit flag, and
 * the string overload of getGestureQuit answers by calling the named page function with that flag
 * as JSON.
 */
package com.tencent.reading.minsheng.jsbridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

public abstract class ScriptInterface {
    
    
    protected  WebView mWebView;
    
    public ScriptInterface(WebView webView){
        mWebView = webView;
    }
    
    public abstract void setGestureQuit(boolean quit);
    
    public abstract boolean getGestureQuit();
 
    @JavascriptInterface
    public void getGestureQuit(String f){
        // f is the name of a page function that receives the current flag, for example cb with the
        // flag false runs javascript:cb(false).
        callJsToJson(f, getGestureQuit());
    }
    
    /**
     * 以JSON参数调用js函数
     */
    @JavascriptInterface
    private void callJsToJson(String js, Object data) {
        Gson gson = new Gson();
        if(js != null ){
            String jsFun = "";
            // Null data calls the function with no arguments; otherwise the Gson output is its
            // single argument.
            if(data == null){
                jsFun = "javascript:" + js + "()";
            } else {
                jsFun = "javascript:" + js + "(" + gson.toJson(data) + ")";
            }
            if(mWebView!=null) {
                mWebView.loadUrl(jsFun);
            }
        }
    }
}
