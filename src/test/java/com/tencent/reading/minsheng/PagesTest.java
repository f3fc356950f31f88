/*
 * Drives the plug-in's two web pages, the channel page and the single-service page, through
 * Robolectric and checks what they load, show and hand on. The static helpers build each page from
 * its intent, supply the sample social-security WebInfo, and reach the WebView's shadow and the
 * title bar; the other test classes reuse them, so their ids and values are shared ground. Tests
 * fire WebView and chrome client callbacks or clicks directly, then call Host.idle so posted work
 * runs before the asserts.
 */
package com.tencent.reading.minsheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tencent.reading.dynamicload.bridge.DLPluginHelper;
import com.tencent.reading.dynamicload.view.DLStatefulLoadingView;
import com.tencent.reading.minsheng.model.WebInfo;
import com.tencent.reading.minsheng.ui.AffairChannelContentViewActivity;
import com.tencent.reading.minsheng.ui.AffairWebBrowserActivity;
import com.tencent.reading.minsheng.view.TitleBar;
import com.tencent.reading.model.pojo.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Before
    public void setUp() throws Exception {
        // Starts the host before any page is built; the returned service itself is not needed in
        // these tests.
        Host.start();
    }

    static AffairChannelContentViewActivity channelPage(String channel, String cityId) {
        // The sub-city id is stored before the activity is built, since the loaded URL carries it
        // (kb_city_440300 comes out as cityId=440300); a null channel still stores it but leaves
        // the extra out.
        DLPluginHelper.setSubCityId(channel, cityId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AffairChannelContentViewActivity.class);
        if (channel != null) {
            intent.putExtra("channel", channel);
        }
        // setup() takes the activity through create, start and resume, so the first load has
        // already been issued when it returns.
        return Robolectric.buildActivity(AffairChannelContentViewActivity.class, intent).setup().get();
    }

    static AffairWebBrowserActivity servicePage(WebInfo webInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AffairWebBrowserActivity.class)
                .putExtra("com_tencent_news_qqcar_web_info", webInfo);
        return Robolectric.buildActivity(AffairWebBrowserActivity.class, intent).setup().get();
    }

    /**
     * Sample WebInfo shared with other tests: sharing on, service id 301 (the id expected in
     * monitor posts) and gesture flag 1, which the page turns into gesture quit off.
     */
    static WebInfo socialSecurity() {
        WebInfo webInfo = new WebInfo("http://local.city.example/svc/sz-social.html");
        webInfo.setTitle("社保查询");
        webInfo.setCanShare(true);
        webInfo.setShareTitle("社保查询");
        webInfo.setShareContent("深圳社保查询");
        webInfo.setSharePic("http://local.city.example/img/sz-social.png");
        webInfo.setmServiceId(301);
        webInfo.setFgesture(1);
        return webInfo;
    }

    /**
     * Both page kinds lay their WebView out under car_web_webview, so one shadow lookup serves
     * either.
     */
    static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.car_web_webview));
    }

    static TitleBar titleBar(Activity page) {
        return page.findViewById(R.id.car_web_title_bar);
    }

    @Test
    public void channelPageLoadsTheServiceListOfTheChannelsCity() {
        // The kb_news_life channel gets ref=minshengPage and its own title, while a city_ channel
        // gets ref=cityPage; in both the city id is the bare number, and the loading view stays up
        // with the WebView invisible until the page finishes.
        AffairChannelContentViewActivity life = channelPage("kb_news_life", "kb_city_440300");
        assertEquals("https://city.example/home/serviceList?comefrom=KBApp&cityId=440300&ref=minshengPage",
                web(life).getLastLoadedUrl());
        assertEquals("民生服务", titleBar(life).getTitleText().toString());
        DLStatefulLoadingView loading = life.findViewById(R.id.car_web_loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.INVISIBLE, life.findViewById(R.id.car_web_webview).getVisibility());

        AffairChannelContentViewActivity city = channelPage("city_110000", "110000");
        assertEquals("https://city.example/home/serviceList?comefrom=KBApp&cityId=110000&ref=cityPage",
                web(city).getLastLoadedUrl());
        assertEquals("城市服务", titleBar(city).getTitleText().toString());
    }

    @Test
    public void channelPageWithoutChannelCloses() {
        // Without a channel extra the page finishes during setup instead of loading.
        assertTrue(channelPage(null, null).isFinishing());
    }

    @Test
    public void servicePageLoadsItsWebInfoWithGestureOff() {
        AffairWebBrowserActivity page = servicePage(socialSecurity());
        assertEquals("http://local.city.example/svc/sz-social.html", web(page).getLastLoadedUrl());
        assertEquals("社保查询", titleBar(page).getTitleText().toString());
        assertTrue(titleBar(page).getRightBtn().isEnabled());
        // Gesture flag 1 from socialSecurity yields no gesture quit, and canShare enables the
        // share button.
        assertFalse(page.getGestureQuit());
        assertFalse(page.isFinishing());
    }

    @Test
    public void loadingHidesWhenThePageFinishes() {
        AffairWebBrowserActivity page = servicePage(socialSecurity());
        WebView webView = page.findViewById(R.id.car_web_webview);
        // Finishing is signalled by calling the client directly; Host.idle runs the posted UI
        // change before the visibility checks.
        web(page).getWebViewClient().onPageFinished(webView, "http://local.city.example/svc/sz-social.html");
        Host.idle();
        assertEquals(View.GONE, page.findViewById(R.id.car_web_loading_view).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void errorShowsErrorStateAndTapRetries() {
        AffairChannelContentViewActivity page = channelPage("city_440300", "440300");
        WebView webView = page.findViewById(R.id.car_web_webview);
        // A connection error on the current URL switches the loading view to its retry text and
        // logs the network-unavailable toast; tapping the view must reload exactly once and bring
        // back the Loading text.
        web(page).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused",
                web(page).getLastLoadedUrl());
        Host.idle();
        DLStatefulLoadingView loading = page.findViewById(R.id.car_web_loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        assertTrue(loading.getText().toString().contains("retry"));
        assertTrue(Host.logged("DLTipsToast", "网络不可用，请检查网络设置"));

        loading.performClick();
        Host.idle();
        assertEquals(1, web(page).getReloadInvocations());
        assertTrue(loading.getText().toString().startsWith("Loading"));
    }

    @Test
    public void telLinkAsksBeforeDialling() {
        AffairWebBrowserActivity page = servicePage(socialSecurity());
        WebView webView = page.findViewById(R.id.car_web_webview);
        // Returning true keeps the WebView on its page. The number is only shown in a dialog, and
        // nothing is started until the negative button, which is the one that dials here, is
        // pressed; then an ACTION_CALL with the same tel: URI goes out.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:12345"));
        Host.idle();
        assertEquals("http://local.city.example/svc/sz-social.html", web(page).getLastLoadedUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("12345", shadowOf(dialog).getMessage().toString());
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345", call.getDataString());
    }

    @Test
    public void locationGoesToAPageOnlyWhenTheUserAllows() {
        List<String> answers = new ArrayList<>();
        // Records each answer as origin, allow and retain, so the list fixes both the order and
        // the values.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain);
        AffairWebBrowserActivity page = servicePage(socialSecurity());
        web(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://other.example/", callback);
        // The prompt answers nothing until a dialog button is pressed.
        assertTrue(answers.isEmpty());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("http://other.example/ 想要获取你的位置", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AffairChannelContentViewActivity channel = channelPage("city_440300", "440300");
        web(channel).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://other.example/", callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        // The service page's positive button grants and the channel page's negative button
        // refuses; neither asks to retain the choice.
        assertEquals(Arrays.asList("http://other.example/ true false", "http://other.example/ false false"), answers);
    }

    @Test
    public void shareHandsThePageToTheHost() {
        AffairWebBrowserActivity page = servicePage(socialSecurity());
        titleBar(page).getRightBtn().performClick();
        Host.idle();
        // The service page shares the WebInfo's own title, content, picture and URL; the channel
        // page shares a fixed title with whatever URL it last loaded.
        Item shared = DLPluginHelper.getLastShare();
        assertEquals("社保查询", shared.getShareTitle());
        assertEquals("深圳社保查询", shared.getShareContent());
        assertEquals("http://local.city.example/img/sz-social.png", shared.getShareImg());
        assertEquals("http://local.city.example/svc/sz-social.html", shared.getShareUrl());

        AffairChannelContentViewActivity channel = channelPage("city_440300", "440300");
        titleBar(channel).getRightBtn().performClick();
        Host.idle();
        assertEquals("生活服务，一键直达", DLPluginHelper.getLastShare().getShareTitle());
        assertEquals(web(channel).getLastLoadedUrl(), DLPluginHelper.getLastShare().getShareUrl());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        AffairChannelContentViewActivity page = channelPage("city_440300", "440300");
        // With two history entries the first back press goes back in the WebView; the second
        // finishes the activity.
        web(page).pushEntryToHistory(web(page).getLastLoadedUrl());
        web(page).pushEntryToHistory("http://local.city.example/svc/next.html");

        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void titleBackGoesBackAndShowsTheCloseButton() {
        AffairWebBrowserActivity page = servicePage(socialSecurity());
        web(page).pushEntryToHistory(web(page).getLastLoadedUrl());
        web(page).pushEntryToHistory("http://local.city.example/svc/next.html");
        TitleBar titleBar = titleBar(page);

        // The title bar's back button goes back once and reveals the close button, whose click
        // then finishes the page.
        titleBar.getLeftBtn().performClick();
        assertEquals(1, web(page).getGoBackInvocations());
        TextView close = closeButton(titleBar);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertFalse(page.isFinishing());

        close.performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Finds the close button by its label among the bar's direct children only, and fails the test
     * with AssertionError if none matches; TitleBarTest uses it too.
     */
    static TextView closeButton(TitleBar titleBar) {
        for (int i = 0; i < titleBar.getChildCount(); i++) {
            View child = titleBar.getChildAt(i);
            if (child instanceof TextView && "关闭".equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no close button");
    }
}
