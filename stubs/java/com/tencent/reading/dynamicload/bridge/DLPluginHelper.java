// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.tencent.reading.dynamicload.bridge.http.DLHttpCode;
import com.tencent.reading.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.reading.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.reading.model.pojo.Item;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the host app's bridge: the host's services to the plug-in. Requests go out for real
 * over HttpURLConnection and are answered on the main thread; runnables run on a pool; the host
 * holds the city of each channel; a share is kept as the last one.
 */
public class DLPluginHelper {

    private static final ExecutorService sPool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "DLPluginHelper");
        thread.setDaemon(true);
        return thread;
    });

    private static final Map<String, String> sSubCityIds = new HashMap<String, String>();

    private static Item sLastShare;

    public static void setSubCityId(String channel, String cityId) {
        sSubCityIds.put(channel, cityId);
    }

    public static String getSubCityId(String channel) {
        return sSubCityIds.get(channel);
    }

    public static void startRunnableRequest(Runnable runnable) {
        sPool.execute(runnable);
    }

    public static void startRunnableRequestInPool(Runnable runnable) {
        sPool.execute(runnable);
    }

    public static void startHttpDataRequset(final DLHttpDataRequest request, final DLHttpDataResponse response) {
        sPool.execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                String result = send(request);
                main.post(() -> response.onHttpRecvOK(request, result));
            } catch (IOException e) {
                main.post(() -> response.onHttpRecvError(request, DLHttpCode.HTTP_ERROR, e.toString()));
            }
        });
    }

    private static String send(DLHttpDataRequest request) throws IOException {
        String url = request.getUrl();
        String query = formEncode(request.getUrlParams());
        if (!query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestProperty("User-Agent", ConstantsCopy.WEB_USERAGENT);
            if (request.isGzip()) {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }
            if ("POST".equals(request.getSort())) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(formEncode(request.getBodyParams()).getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            try (InputStream body = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                body.transferTo(bytes);
                return bytes.toString(StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String formEncode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    public static void share(Activity activity, Item item, String channel, String title, String content, View view) {
        sLastShare = item;
        Log.i("DLPluginHelper", "share " + channel + ": " + title + " " + item.getShareUrl());
    }

    public static Item getLastShare() {
        return sLastShare;
    }
}
