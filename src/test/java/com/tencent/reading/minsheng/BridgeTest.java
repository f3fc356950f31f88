/*
 * Tests the JavaScript bridge of the plug-in's pages. JSON call objects go in through the web
 * chrome client's onJsPrompt and the web view client's onLoadResource, and console messages go in
 * through onConsoleMessage. The tests then check the returned result string, the page's state and
 * the last URL loaded into the web view. Each call names a method, parallel lists of argument
 * types and values, and the instance name bridge. Before each test, setUp starts the Host with a
 * fresh cache and builds a new channel page for city 440300 through PagesTest, so title and
 * gesture changes don't carry across tests.
 */
package com.tencent.reading.minsheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.tencent.reading.dynamicload.bridge.DLPluginHelper;
import com.tencent.reading.minsheng.model.WebInfo;
import com.tencent.reading.minsheng.ui.AffairChannelContentViewActivity;
import com.tencent.reading.minsheng.ui.AffairWebBrowserActivity;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private AffairChannelContentViewActivity mPage;

    @Before
    public void setUp() throws Exception {
        Host.start();
        mPage = PagesTest.channelPage("city_440300", "440300");
    }

    /** What the page's prompt() gets back for a call. */
    static String prompt(Activity page, String call) {
        WebView webView = page.findViewById(R.id.car_web_webview);
        // The result's confirm callback does nothing. The bridge's answer is read back from
        // getStringResult after idling, so any work the handler posted to the main thread has
        // finished.
        JsPromptResult result = new JsPromptResult(r -> { });
        // The origin URL is on the local test host, the call JSON is the prompt message and the
        // default value is empty.
        PagesTest.web(page).getWebChromeClient().onJsPrompt(webView, "http://local.city.example/", call, "", result);
        Host.idle();
        return result.getStringResult();
    }

    static String call(String method, String types, String args) {
        // types and args are JSON fragments, so strings must carry their own quotes. For example,
        // call("setTitle", "\"string\"", "\"x\"") gives
        // {"method":"setTitle","types":["string"],"args":["x"],"instanceName":"bridge"}.
        return "{\"method\":\"" + method + "\",\"types\":[" + types + "],\"args\":[" + args + "],\"instanceName\":\"bridge\"}";
    }

    @Test
    public void promptCallsTheInterfaceWithStringAndBooleanArguments() throws Exception {
        // A successful void call answers {"code":200} with no result field, and the title bar then
        // shows the new title.
        assertEquals("{\"code\":200}", prompt(mPage, call("setTitle", "\"string\"", "\"办事大厅\"")));
        assertEquals("办事大厅", PagesTest.titleBar(mPage).getTitleText().toString());

        // Booleans are passed as JSON literals, not as strings.
        assertEquals("{\"code\":200}", prompt(mPage, call("setGestureQuit", "\"boolean\"", "false")));
        assertFalse(mPage.getGestureQuit());

        // A call that returns a value adds result next to code. The plug-in's own package counts
        // as installed and an unknown package does not.
        JSONObject installed = new JSONObject(prompt(mPage, call("isAppInstalled", "\"string\"", "\"com.tencent.reading.minsheng\"")));
        assertEquals(200, installed.getInt("code"));
        assertTrue(installed.getBoolean("result"));
        assertFalse(new JSONObject(prompt(mPage, call("isAppInstalled", "\"string\"", "\"com.example.absent\""))).getBoolean("result"));
    }

    @Test
    public void functionArgumentAnswersThroughTheCallback() {
        // With the function type the argument is a callback id. prompt returns null, and the
        // answer arrives as a javascript: URL carrying the id and the value: true on the channel
        // page, false on the service page.
        assertNull(prompt(mPage, call("getGestureQuit", "\"function\"", "3")));
        assertEquals("javascript:bridge.javascriptBridgeCallBack(3, true);", PagesTest.web(mPage).getLastLoadedUrl());

        AffairWebBrowserActivity servicePage = PagesTest.servicePage(PagesTest.socialSecurity());
        assertNull(prompt(servicePage, call("getGestureQuit", "\"function\"", "4")));
        assertEquals("javascript:bridge.javascriptBridgeCallBack(4, false);",
                PagesTest.web(servicePage).getLastLoadedUrl());
    }

    @Test
    public void getGestureQuitWithCallbackNameAnswersThePage() {
        // A string argument names a page function. The bridge answers 200, then loads
        // javascript:name(value) with no trailing semicolon, unlike the callback form.
        assertEquals("{\"code\":200}", prompt(mPage, call("getGestureQuit", "\"string\"", "\"onGesture\"")));
        assertEquals("javascript:onGesture(true)", PagesTest.web(mPage).getLastLoadedUrl());
    }

    @Test
    public void unknownMethodWrongArgumentsAndEmptyCallAnswer500() throws Exception {
        // An unknown method, a type setTitle doesn't take (number or object) and an empty prompt
        // each answer code 500. Only the empty case's message text is checked.
        assertEquals(500, new JSONObject(prompt(mPage, call("dropTables", "", ""))).getInt("code"));
        assertEquals(500, new JSONObject(prompt(mPage, call("setTitle", "\"number\"", "5"))).getInt("code"));
        assertEquals(500, new JSONObject(prompt(mPage, call("setTitle", "\"object\"", "{}"))).getInt("code"));
        JSONObject empty = new JSONObject(prompt(mPage, ""));
        assertEquals(500, empty.getInt("code"));
        assertEquals("call data empty", empty.getString("result"));
    }

    @Test
    public void openCityServiceLinkOpensTheServicePage() {
        // The model is a JSON object passed as a string argument. Each \\\" in the source becomes
        // \" in the call, an escaped quote inside that JSON string.
        String model = "{\\\"id\\\":303,\\\"name\\\":\\\"深圳通充值\\\",\\\"description\\\":\\\"交通卡在线充值\\\","
                + "\\\"target\\\":\\\"http://local.city.example/svc/sz-card.html\\\",\\\"logo\\\":\\\"http://local.city.example/img/sz-card.png\\\",\\\"fGesture\\\":1}";
        assertEquals("{\"code\":200}", prompt(mPage, call("openCityServiceLink", "\"string\"", "\"" + model + "\"")));

        // The expected WebInfo maps target to the url, name to the title, description to the share
        // content, logo to the share picture, id to the service id and fGesture to fgesture.
        Intent opened = shadowOf(mPage).getNextStartedActivity();
        assertEquals(AffairWebBrowserActivity.class.getName(), opened.getComponent().getClassName());
        WebInfo webInfo = opened.getParcelableExtra("com_tencent_news_qqcar_web_info");
        assertEquals("http://local.city.example/svc/sz-card.html", webInfo.getUrl());
        assertEquals("深圳通充值", webInfo.getTitle());
        assertEquals("交通卡在线充值", webInfo.getShareContent());
        assertEquals("http://local.city.example/img/sz-card.png", webInfo.getSharePic());
        assertEquals(303, webInfo.getmServiceId());
        assertEquals(1, webInfo.getFgesture());
    }

    @Test
    public void jsbridgeUrlCallsTheInterface() throws Exception {
        WebView webView = mPage.findViewById(R.id.car_web_webview);
        String url = "jsbridge://get_with_json_data?json="
                + URLEncoder.encode(URLEncoder.encode(call("setTitle", "\"string\"", "\"缴费\""), "utf-8"), "utf-8");
        // onLoadResource is the way in for these URLs, and idling runs the posted title change.
        PagesTest.web(mPage).getWebViewClient().onLoadResource(webView, url);
        Host.idle();
        assertEquals("缴费", PagesTest.titleBar(mPage).getTitleText().toString());
    }

    @Test
    public void consoleMessagesStartSharing() {
        AffairWebBrowserActivity page = PagesTest.servicePage(PagesTest.socialSecurity());
        // The share console message makes the page load a javascript: call to startShare.
        PagesTest.web(page).getWebChromeClient().onConsoleMessage("qqcar://share", 1, "page.js");
        assertTrue(PagesTest.web(page).getLastLoadedUrl().startsWith("javascript:window.QQCar.startShare("));

        // After the default share message and an idle, the share handed to DLPluginHelper carries
        // the service page's own address.
        PagesTest.web(page).getWebChromeClient().onConsoleMessage("qqcar://default", 1, "page.js");
        Host.idle();
        assertEquals("http://local.city.example/svc/sz-social.html", DLPluginHelper.getLastShare().getShareUrl());
    }
}
