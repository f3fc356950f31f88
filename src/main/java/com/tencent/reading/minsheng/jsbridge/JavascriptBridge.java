/*
 * Turns a JSON call message from a web page into a reflective call on a host object and returns a
 * JSON reply. call reads method, types, args and instanceName, and maps each declared type to a
 * Java parameter class and value. It drops function slots from the parameter list, looks up the
 * public method by exact name and parameter classes, and invokes it. When a function slot is
 * present, the return value goes back to the page through JavascriptCallback and call returns
 * null; otherwise call returns code 200 with the result. An empty message or any failure yields
 * code 500 with an error text and a debug log entry.
 */
package com.tencent.reading.minsheng.jsbridge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.tencent.reading.minsheng.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class JavascriptBridge {
    private Object interfaceObj;

    public JavascriptBridge(Object interfaceObj){
        this.interfaceObj = interfaceObj;
    }

    /**
     * webView is used only to build a callback; url is only passed on to the error logger.
     */
    public String call(WebView webView,String jsonStr,String url){
        String result = "";
        Method currMethod;
        Class<?>[] argsCLS;
        Object[] methodArgs;
        String errMsg = "";
        if(!TextUtils.isEmpty(jsonStr)){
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
                // Types map as string to String, number to int, boolean to boolean and object to
                // JSONObject. Because number always becomes int, getInt turns a JS value of 3.7
                // into 3. An unrecognised type name leaves a null class and value in its slot.
                for(int i = 0 ; i < typeLength ; i++ ){
                    String currType = argsTypes.optString(i);
                    if("string".equals(currType)){
                        argsCLS[i] = String.class;
                        // A JSON null is passed on as Java null instead of being turned into a
                        // string.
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
                        // The arg value in a function slot is read as the page-side callback
                        // index; if several function slots appear, only the last one is kept.
                        javascriptCallback = new JavascriptCallback(webView, instanceName, argsVals.getInt(i));
                    }
                }
                // a function argument is the page's callback for the result, not a parameter of the method
                int argCount = 0;
                // Example: types [string, function, number] compact to classes [String, int], with
                // the values in the same order, and both arrays are then trimmed to length 2.
                for(int i = 0 ; i < typeLength ; i++ ){
                    if(!"function".equals(argsTypes.optString(i))){
                        argsCLS[argCount] = argsCLS[i];
                        methodArgs[argCount++] = methodArgs[i];
                    }
                }
                argsCLS = Arrays.copyOf(argsCLS, argCount);
                methodArgs = Arrays.copyOf(methodArgs, argCount);
                // getMethod finds only public methods, including inherited ones, and needs the
                // exact parameter types, so a host method that takes Integer or long does not
                // match a number argument.
                currMethod = interfaceObj.getClass().getMethod(methodName, argsCLS);
                currMethod.setAccessible(true);
                Object reObj = currMethod.invoke(interfaceObj, methodArgs);
                if(javascriptCallback != null){
                    javascriptCallback.apply(reObj);
                    // The result reaches the page through the callback, so the prompt reply itself
                    // is null.
                    result = null;
                }else{
                    result = getResponse(200, reObj);
                }
            } catch (Exception e) {
                if(e != null){
                    // Reflection wraps an exception thrown by the host method in
                    // InvocationTargetException, so the cause's message is reported whenever there
                    // is one.
                    if(e.getCause() != null){
                        errMsg = "method execute error:" + e.getCause().getMessage();
                    }else {
                        errMsg = "method execute error:" + e.getMessage();
                    }
                    bossJsCallError(jsonStr, url,errMsg);
                }
                result = getResponse(500,errMsg);
            }
        }else{
            bossJsCallError(jsonStr,url,"call data empty");
            result = getResponse(500,"call data empty");
        }
        return result;
    }

    /**
     * A new Gson is made on each call; the map is serialised as an object with the keys code and
     * result, for example code 200 with result true.
     */
    private String getResponse(int stateCode, Object o){
        Gson gson = new Gson();
        HashMap<String,Object> data = new HashMap<String, Object>();
        data.put("code", stateCode);
        data.put("result", o);
        return gson.toJson(data);
    }

    /**
     * Writes the JSON and the error text to the debug log; the url argument is not used.
     */
    private void bossJsCallError(String jsonStr,String url,String errMsg){
        LogUtil.d("JsCallError","jsonStr:"+jsonStr+"\nerrMsg: "+errMsg);
    }
}
