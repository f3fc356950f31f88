/*
 * Checks how the service page's WebViewClient deals with the network: script requests are fetched
 * through a local CityService acting as HTTP proxy and then served from a disk cache, and load
 * errors and slow loads are posted to the city service's monitor paths. setUp opens the
 * social-security service page before each test and keeps its WebView and client, whose callbacks
 * the tests call directly. Reports are checked by polling the posts kept by the CityService that
 * Host.start returns.
 */
package com.tencent.reading.minsheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.reading.dynamicload.bridge.netStatus.NetStatusManager;
import com.tencent.reading.minsheng.jsbridge.WebViewCacheFileUtil;
import com.tencent.reading.minsheng.ui.AffairWebBrowserActivity;
import com.tencent.reading.minsheng.utils.FileUtil;

import cityservice.CityService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageNetworkTest {

    private CityService mCityService;
    private AffairWebBrowserActivity mPage;
    private WebView mWebView;
    private WebViewClient mClient;

    @Before
    public void setUp() throws Exception {
        mCityService = Host.start();
        mPage = PagesTest.servicePage(PagesTest.socialSecurity());
        mWebView = mPage.findViewById(R.id.car_web_webview);
        mClient = PagesTest.web(mPage).getWebViewClient();
    }

    /**
     * Reads the whole intercepted body as UTF-8 so it can be compared with the text written to the
     * file.
     */
    private static String read(WebResourceResponse response) throws Exception {
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void scriptIsDownloadedIntoTheCacheOnceThenServedFromIt() throws Exception {
        Path folder = Files.createTempDirectory("pages");
        Files.write(folder.resolve("page.js"), "var v = 1;".getBytes(StandardCharsets.UTF_8));
        // A second service over its own temp folder; useAsHttpProxy sends the JVM's plain HTTP
        // traffic to it, so the intercepted download reads page.js from this folder.
        CityService pages = new CityService(folder);
        pages.useAsHttpProxy();
        String url = "http://local.city.example/page.js?_tsid=7";
        try {
            // The first request finds no cache file yet, so the body comes through the proxy, and
            // afterwards a cache file named from the full URL, query included, must exist.
            WebResourceResponse first = mClient.shouldInterceptRequest(mWebView, url);
            assertEquals("application/x-javascript", first.getMimeType());
            assertEquals("var v = 1;", read(first));
            assertTrue(FileUtil.fileExists(WebViewCacheFileUtil.getCacheJsFileName(url)));

            // The file on disk changes but the old body still comes back, which shows the second
            // answer is read from the cache, not the network; the HTML request returns null, so
            // that page is left to the WebView.
            Files.write(folder.resolve("page.js"), "var v = 2;".getBytes(StandardCharsets.UTF_8));
            assertEquals("var v = 1;", read(mClient.shouldInterceptRequest(mWebView, url)));
            assertNull(mClient.shouldInterceptRequest(mWebView, "http://local.city.example/page.html"));
        } finally {
            pages.stop();
        }
    }

    @Test
    public void failingUrlIsCheckedAndReported() throws Exception {
        String failing = "http://local.city.example/svc/missing.html";
        // The error code is a host lookup, yet the expected report says type=404, the status the
        // service gives for this missing file, along with the page's service id 301 and
        // network=wifi. The post arrives asynchronously, hence the polling wait.
        mClient.onReceivedError(mWebView, WebViewClient.ERROR_HOST_LOOKUP, "lookup", failing);
        Host.waitFor(() -> mCityService.getMonitorPosts().stream().anyMatch(post -> post.startsWith("monitor/error?")
                && post.contains("url=" + failing) && post.contains("id=301") && post.contains("type=404")
                && post.contains("network=wifi")));
    }

    @Test
    public void slowLoadIsReportedOverTheNetworksLimit() throws Exception {
        String onWifi = "http://local.city.example/svc/slow-wifi.html";
        String onMobile = "http://local.city.example/svc/slow-mobile.html";
        mClient.onPageStarted(mWebView, onWifi, null);
        mClient.onPageStarted(mWebView, onMobile, null);
        // Both pages were started before the pause, so each has been loading just over five
        // seconds when it finishes.
        Thread.sleep(5100);

        // Each page finishes under a different network status: the mobile one while the status
        // reads as mobile, the wifi one after wifi is restored, which also leaves wifi for later
        // tests. Only the wifi load must produce a monitor/time post; the test expects a mobile
        // load of the same length to go unreported.
        NetStatusManager.getInstance().setNetStatus(true, false);
        mClient.onPageFinished(mWebView, onMobile);
        NetStatusManager.getInstance().setNetStatus(true, true);
        mClient.onPageFinished(mWebView, onWifi);
        Host.waitFor(() -> mCityService.getMonitorPosts().stream().anyMatch(post -> post.startsWith("monitor/time?")
                && post.contains("url=" + onWifi) && post.contains("id=301")));
        assertFalse(mCityService.getMonitorPosts().stream().anyMatch(post -> post.contains(onMobile)));
    }
}
