/*
 * Maps script and stylesheet URLs to files in an on-disk cache and fills that cache over HTTP. The
 * string that StringUtil.toMd5 returns for the URL names the file, and its first two characters
 * pick a subdirectory under the js_cache or css_cache folder. The type keys js and css also select
 * the MIME type that is served. doJsRequest downloads with a GET, writes the body to the cache
 * path and, when asked, reopens that file as the stream it returns.
 */
package com.tencent.reading.minsheng.jsbridge;

import com.tencent.reading.minsheng.api.AffairConstants;
import com.tencent.reading.minsheng.utils.FileUtil;
import com.tencent.reading.minsheng.utils.LogUtil;
import com.tencent.reading.minsheng.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class WebViewCacheFileUtil {
    private static final String CACHE_JS_SUFFIX = ".js";
    private static final String CACHE_CSS_SUFFIX = ".css";
    public static final String JS_FILE = "js";
    public static final String CSS_FILE = "css";

    public static final String JS_MIME_TYPE= "application/x-javascript";
    public static final String CSS_MIME_TYPE= "text/css";
    /**
     * Holds only the keys js and css, so any other type gets null from getCacheFileMime.
     */
    private static Map<String,String> cacheFileMime = new HashMap<String,String>();
    private static final String CHARACTER_DIVIDER = File.separator;
    private static final String CACHE_DIR = "data" + CHARACTER_DIVIDER;
    private static final String CACHE_JS_DIR = "js_cache" + CHARACTER_DIVIDER;
    private static final String CACHE_CSS_DIR = "css_cache" + CHARACTER_DIVIDER;
    protected static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 15 * 1000; // milliseconds
    protected static final int DEFAULT_HTTP_READ_TIMEOUT = 30 * 1000; // milliseconds
    protected static final String HEADER_USER_AGENT = "User-Agent";
    static {
        cacheFileMime.put(JS_FILE, JS_MIME_TYPE);
        cacheFileMime.put(CSS_FILE, CSS_MIME_TYPE);
    }

    public static String getCacheJsFileName(String url) {
        String filename = StringUtil.toMd5(url);
        // Example: a toMd5 result starting with ab gives CACHE_CAR_PATH + data/js_cache/ab/ + the
        // full result + .js on a platform whose separator is /. The result must be at least two
        // characters long, or substring throws.
        return AffairConstants.CACHE_CAR_PATH +CACHE_DIR+CACHE_JS_DIR+filename.substring(0,2)+CHARACTER_DIVIDER + filename + CACHE_JS_SUFFIX;
    }

    public static String getCacheCssFileName(String url) {
        String filename = StringUtil.toMd5(url);
        return AffairConstants.CACHE_CAR_PATH +CACHE_DIR+CACHE_CSS_DIR+filename.substring(0,2)+CHARACTER_DIVIDER + filename + CACHE_CSS_SUFFIX;
    }

    public static String getCacheFileMime(String type) {
        return cacheFileMime.get(type);
    }

    /**
     * Returns null when url is null, the status is not 200, the copy fails, isReturn is false or
     * anything throws. The connection is disconnected in finally whenever it was opened.
     */
    public static InputStream doJsRequest(String url,String filePath,boolean isReturn) {
        HttpURLConnection httpConn = null;
        InputStream resultInputStream = null;

        if (url != null) {
            try {
                URL httpURL = new URL(url);
                httpConn = (HttpURLConnection) httpURL.openConnection();
                httpConn.setConnectTimeout(DEFAULT_HTTP_CONNECT_TIMEOUT);
                httpConn.setReadTimeout(DEFAULT_HTTP_READ_TIMEOUT);
                // Skips the HTTP cache, so the file written holds a fresh fetch.
                httpConn.setUseCaches(false);

                httpConn.addRequestProperty(HEADER_USER_AGENT, AffairConstants.WEB_USERAGENT);

                httpConn.setRequestMethod("GET");
                int response = httpConn.getResponseCode();

                // A non-200 response creates no file, so the next request for the URL tries the
                // download again.
                if (response == HttpURLConnection.HTTP_OK) {
                    File file = FileUtil.makeDIRAndCreateFile(filePath);
                    boolean success= FileUtil.copy(httpConn.getInputStream(), file);
                    if(success&&isReturn) {
                        // The returned stream reads the saved file rather than the network, so the
                        // page and the cache see the same bytes.
                        resultInputStream = new FileInputStream(filePath);
                    }

                }
            } catch (Exception e) {
                LogUtil.e(e);
                //删除文件，以防缓存到不完整的文件
                if(FileUtil.fileExists(filePath)){
                    FileUtil.deleteFile(filePath);
                }
            } finally {
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
        }
        return resultInputStream;
    }

}
