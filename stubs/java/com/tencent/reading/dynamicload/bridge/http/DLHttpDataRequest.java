// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host app's bridge: a request the host sends. The sort is "GET" or "POST"; URL
 * parameters go in the query, body parameters form-encoded in a POST body. The stand-in neither
 * retries nor signs requests.
 */
public class DLHttpDataRequest {

    private String mUrl;
    private String mTag;
    private String mSort = "GET";
    private boolean mGzip;
    private final Map<String, String> mUrlParams = new LinkedHashMap<String, String>();
    private Map<String, String> mBodyParams = new LinkedHashMap<String, String>();

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getSort() {
        return mSort;
    }

    public void setSort(String sort) {
        mSort = sort;
    }

    public boolean isGzip() {
        return mGzip;
    }

    public void setGzip(boolean gzip) {
        mGzip = gzip;
    }

    public void setRetry(boolean retry) {
    }

    public void setNeedAuth(boolean needAuth) {
    }

    public Map<String, String> getUrlParams() {
        return mUrlParams;
    }

    public void addUrlParams(String key, String value) {
        mUrlParams.put(key, value);
    }

    public Map<String, String> getBodyParams() {
        return mBodyParams;
    }

    public void setBodyParams(Map<String, String> bodyParams) {
        mBodyParams = bodyParams;
    }
}
