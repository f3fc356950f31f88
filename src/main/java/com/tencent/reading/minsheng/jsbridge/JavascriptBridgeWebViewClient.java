package com.tencent.reading.minsheng.jsbridge;

import android.annotation.TargetApi;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.tencent.reading.minsheng.utils.FileUtil;
import com.tencent.reading.minsheng.utils.LogUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JavascriptBridgeWebViewClient extends WebViewClient {

    private static final String TAG = JavascriptBridgeWebViewClient.class.getSimpleName();
    /**
     * Matched as a substring, so the query must follow the extension directly: app.js?_tsid=9
     * matches, but app.js?v=1&_tsid=9 does not.
     */
    private static final String JS_FILE_NAME = ".js?_tsid=";
    private static final String CSS_FILE_NAME = ".css?_tsid=";

    private Object interfaceObj;

    public JavascriptBridgeWebViewClient(Object interfaceObj){
        this.interfaceObj = interfaceObj;
    }

    @TargetApi(11)
	@Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        LogUtil.d(TAG,"shouldInterceptRequest---->url:"+url);
        WebResourceResponse webResourceResponse;
        String type = null;
        String filePath = null;
            
            if(url != null && url.length() > 0) {
           
                webResourceResponse = null;
                // JS is checked first, so a URL that contains both markers is treated as
                // JavaScript.
                if(url.indexOf(JS_FILE_NAME)>-1) {
                    type = WebViewCacheFileUtil.JS_FILE;
                    filePath = WebViewCacheFileUtil.getCacheJsFileName(url);
                } else if(url.indexOf(CSS_FILE_NAME)>-1) {
                    type = WebViewCacheFileUtil.CSS_FILE;
                    filePath = WebViewCacheFileUtil.getCacheCssFileName(url);
                }

                if (type != null) {
                    // A cached file is served without any freshness check; because the whole URL,
                    // _tsid included, is hashed into the path, a new _tsid value maps to a new
                    // file.
                    if (FileUtil.fileExists(filePath)) {
                        try {
                            InputStream is = new FileInputStream(filePath);
                            webResourceResponse = new WebResourceResponse(
                                    WebViewCacheFileUtil.getCacheFileMime(type), "utf-8", is);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On a cache miss, the file is downloaded to filePath synchronously and
                        // reopened for reading; the stream is null on a non-200 status or on any
                        // error.
                        InputStream inputStream = WebViewCacheFileUtil.doJsRequest(url,filePath,true);
                        if(inputStream!=null) {
                            webResourceResponse = new WebResourceResponse(
                                    WebViewCacheFileUtil.getCacheFileMime(type), "utf-8", inputStream);
                        }
                    }
                    // A failed file open or download lands here, and the WebView then loads the
                    // resource itself.
                    if (webResourceResponse==null) {
                        webResourceResponse = super.shouldInterceptRequest(view, url);
                    }
                } else {
                    webResourceResponse = super.shouldInterceptRequest(view, url);
                }
            } else {
                webResourceResponse = super.shouldInterceptRequest(view, url);
            }
        
        return  webResourceResponse;
    }
    
    @Override
    public  void onLoadResource(WebView view,String url){
        LogUtil.d(TAG,"onLoadResource---->url:"+url);
        super.onLoadResource(view,url);
        // getQueryParameter already decodes the json value once and URLDecoder decodes it a second
        // time, so a + that survives the first pass becomes a space.
        if(url != null && url.startsWith("jsbridge://get_with_json_data")){
            try {
                Uri data = Uri.parse(url);
                if(data != null){
                    String json = data.getQueryParameter("json");
                    if(!TextUtils.isEmpty(json)){
                        String jsonData = URLDecoder.decode(json, "utf-8");
                        if(!TextUtils.isEmpty(jsonData)){
                            // The reply is discarded, so a call made this way reaches the page
                            // only through a function callback.
                            call(view,jsonData,url);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike JavascriptBridge.call there is no separate empty-message branch; malformed JSON
     * throws inside the try and yields a code 500 reply.
     */
    public String call(WebView webView,String jsonStr,String url){
        String errMsg;
        String result = "";
        Method currMethod;
        Class<?>[] argsCLS;
        Object[] methodArgs;
        try {
            JSONObject callJson = new JSONObject(jsonStr);
            String methodName = callJson.getString("method");
            JSONArray argsTypes = callJson.getJSONArray("types");
            JSONArray argsVals = callJson.getJSONArray("args");
            String instanceName = callJson.getString("instanceName");
            int typeLength = argsTypes.length();
            argsCLS = new Class<?>[typeLength];
            methodArgs = new Object[typeLength];
            JavascriptCallback javascriptCallback = null;
            for(int i = 0 ; i < typeLength ; i++ ){
                String currType = argsTypes.optString(i);
                if("string".equals(currType)){
                    argsCLS[i] = String.class;
                    methodArgs[i] = argsVals.isNull(i) ? null : argsVals.getString(i);
                }else if("number".equals(currType)){
                    argsCLS[i] = int.class;
                    methodArgs[i] = argsVals.getInt(i);
                }else if("boolean".equals(currType)){
                    argsCLS[i] = boolean.class;
                    methodArgs[i] = argsVals.getBoolean(i);
                }else if("object".equals(currType)){
                    methodArgs[i] = argsVals.isNull(i) ? null : argsVals.getJSONObject(i);
                    argsCLS[i] = JSONObject.class;
                }else if("function".equals(currType)){
                    // Only the last function slot is kept as the callback.
                    javascriptCallback = new JavascriptCallback(webView, instanceName, argsVals.getInt(i));
                }
            }
            // a function argument is the page's callback for the result, not a parameter of the method
            int argCount = 0;
            // Example: types [function, string] leave one String class and one value, and types
            // holding only a function slot look up a method with no arguments.
            for(int i = 0 ; i < typeLength ; i++ ){
                if(!"function".equals(argsTypes.optString(i))){
                    argsCLS[argCount] = argsCLS[i];
                    methodArgs[argCount++] = methodArgs[i];
                }
            }
            argsCLS = Arrays.copyOf(argsCLS, argCount);
            methodArgs = Arrays.copyOf(methodArgs, argCount);
            // Lookup is by exact public signature, so number arguments match only int parameters.
            currMethod = interfaceObj.getClass().getMethod(methodName, argsCLS);
            currMethod.setAccessible(true);
            Object reObj = currMethod.invoke(interfaceObj, methodArgs);
            if(javascriptCallback != null){
                javascriptCallback.apply(reObj);
                result = null;
            }else{
                result = getResponse(200, reObj);
            }
        } catch (Exception e) {
            // Exceptions thrown by the host method arrive wrapped, so the cause's message is
            // preferred.
            if(e.getCause() != null){
                errMsg = "method execute error:" + e.getCause().getMessage();
            }else {
                errMsg = "method execute error:" + e.getMessage();
            }
            bossJsCallError(jsonStr, url,errMsg);
            result = getResponse(500,errMsg);

        }
        return result;
    }

    /**
     * Produces a JSON object with the keys code and result, using a new Gson on each call.
     */
    private String getResponse(int stateCode, Object o){
        Gson gson = new Gson();
        HashMap<String,Object> data = new HashMap<String, Object>();
        data.put("code", stateCode);
        data.put("result", o);
        return gson.toJson(data);
    }

    /**
     * Logs only the JSON and the error text.
     */
    private void bossJsCallError(String jsonStr,String url,String errMsg){
        LogUtil.d("JsCallError","jsonStr:"+jsonStr+"\nerrMsg: "+errMsg);
    }
}
