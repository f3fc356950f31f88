/*
 * Tests the city-services cell that MinshengChannelContentView builds for a channel. It covers
 * which channels get a cell, what the cell shows first (the installed list or the city's cache),
 * and what it shows after the request to the CityService replacement. It also covers the fall back
 * to the cache when the request fails or answers empty, and what a tap opens and logs. create()
 * registers the channel's city id with DLPluginHelper before building the view. Host.waitFor idles
 * the main looper until the cell's shown names match or ten seconds pass.
 */
package com.tencent.reading.minsheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.reading.dynamicload.bridge.DLPluginHelper;
import com.tencent.reading.minsheng.api.AffairCacheManager;
import com.tencent.reading.minsheng.api.AffairJsonParse;
import com.tencent.reading.minsheng.api.AffairRequestUtils;
import com.tencent.reading.minsheng.model.AffairListResp;
import com.tencent.reading.minsheng.model.WebInfo;
import com.tencent.reading.minsheng.ui.AffairWebBrowserActivity;
import com.tencent.reading.minsheng.view.AffairCityCellView;
import com.tencent.reading.minsheng.view.MinshengChannelContentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChannelCellTest {

    /**
     * Expected cell contents as Host.shown joins them: the installed list, and the server's lists
     * for 440300 and 110000.
     */
    private static final String INSTALLED = "水费,电费,违章查询,公交查询";
    private static final String SHENZHEN = "社保查询,公积金查询,深圳通充值";
    private static final String BEIJING = "社保查询,预约挂号";

    private Activity mHost;

    @Before
    public void setUp() throws Exception {
        Host.start();
        mHost = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private MinshengChannelContentView create(String channel, String cityId) {
        // The city id is set for the channel before the view is built and before onViewCreate.
        DLPluginHelper.setSubCityId(channel, cityId);
        MinshengChannelContentView channelView = new MinshengChannelContentView(mHost);
        channelView.setChannel(channel);
        channelView.onViewCreate();
        return channelView;
    }

    private static AffairListResp beijing() {
        // A one-group list with a single item. Written to a city's cache, its item name tells
        // cached content apart from installed and server content.
        return AffairJsonParse.parseAffairData("{\"data\":{\"service\":[{\"name\":\"g\",\"items\":[{\"id\":9,\"name\":\"缓存服务\"}]}]}}");
    }

    @Test
    public void lifeChannelShowsInstalledListThenCityListForIdWithoutFirst8Characters() throws Exception {
        // For kb_news_life the id's first eight characters are dropped for the request and the
        // log, so kb_city_440300 gives 440300. The cache is still written under the full id.
        MinshengChannelContentView channelView = create("kb_news_life", "kb_city_440300");
        View cell = channelView.getVerticalCellView();
        // The cache is empty after setUp, so before any resume the cell shows the installed list.
        Host.waitFor(() -> INSTALLED.equals(Host.shown(cell)));

        // onViewResume triggers the request. The page-duration event is logged under DLBoss with
        // the shortened id.
        channelView.onViewResume();
        Host.waitFor(() -> SHENZHEN.equals(Host.shown(cell)));
        Host.waitFor(() -> AffairCacheManager.getAffairData("kb_city_440300", "") != null);
        assertTrue(Host.logged("DLBoss", "minsheng_page_duration {cityId=440300}"));
        channelView.onViewDestroy();
    }

    @Test
    public void cityChannelShowsCachedListThenCityListForWholeId() throws Exception {
        // With a cache entry the cell first shows the cache, not the installed list, and onRefresh
        // then fetches the server list. city_ channels use the whole id, and their event name has
        // a city_ prefix.
        AffairCacheManager.writeAffairData("110000", beijing(), "");
        MinshengChannelContentView channelView = create("city_110000", "110000");
        View cell = channelView.getVerticalCellView();
        Host.waitFor(() -> "缓存服务".equals(Host.shown(cell)));

        channelView.onRefresh();
        Host.waitFor(() -> BEIJING.equals(Host.shown(cell)));
        assertTrue(Host.logged("DLBoss", "city_minsheng_page_duration {cityId=110000}"));
    }

    @Test
    public void locationAndProvinceChannelsGetTheCityCellOtherChannelsNone() {
        // kb_location_ and province_ channels also get an AffairCityCellView, while an unrelated
        // news channel gets null.
        assertTrue(create("kb_location_1", "1").getVerticalCellView() instanceof AffairCityCellView);
        assertTrue(create("province_44", "44").getVerticalCellView() instanceof AffairCityCellView);
        assertNull(create("kb_news_sports", "440300").getVerticalCellView());
    }

    @Test
    public void failedRequestFallsBackToCache() throws Exception {
        MinshengChannelContentView channelView = create("city_440300", "440300");
        View cell = channelView.getVerticalCellView();
        Host.waitFor(() -> INSTALLED.equals(Host.shown(cell)));
        AffairCacheManager.writeAffairData("440300", beijing(), "");

        // Pointing the proxy at port 1 makes the request fail, and the cell then shows the cache
        // written just before.
        System.setProperty("http.proxyPort", "1");
        channelView.onViewResume();
        Host.waitFor(() -> "缓存服务".equals(Host.shown(cell)));
    }

    @Test
    public void emptyAnswerFallsBackToCache() throws Exception {
        MinshengChannelContentView channelView = create("city_440300", "440300");
        View cell = channelView.getVerticalCellView();
        Host.waitFor(() -> INSTALLED.equals(Host.shown(cell)));
        AffairCacheManager.writeAffairData("440300", beijing(), "");

        // An empty body fed straight to onHttpRecvOK for the list request falls back to the cache,
        // just like a failed request.
        channelView.onHttpRecvOK(AffairRequestUtils.getInstance().getAffairListRequest("440300", "cityPage"), "");
        Host.waitFor(() -> "缓存服务".equals(Host.shown(cell)));
    }

    @Test
    public void cellHidesWithoutServices() {
        AffairCityCellView cell = new AffairCityCellView(mHost, "city_440300");
        // Binding an empty response or null hides the cell rather than showing an empty row.
        cell.bindData(new AffairListResp());
        assertEquals("hidden", Host.shown(cell));
        cell.bindData(null);
        assertEquals("hidden", Host.shown(cell));
    }

    @Test
    public void tapOpensServicePageWithItsWebInfo() throws Exception {
        MinshengChannelContentView channelView = create("kb_news_life", "kb_city_440300");
        View cell = channelView.getVerticalCellView();
        Host.waitFor(() -> INSTALLED.equals(Host.shown(cell)));
        // Logs are cleared after loading, so the first DLBoss entry is the click event.
        ShadowLog.clear();

        ((ViewGroup) cell.findViewById(R.id.affair_city_cell_gd)).getChildAt(2).performClick();

        // Child 2 is the third installed service, id 201. Its WebInfo takes the name as title and
        // share title, the description as share content and the logo as share picture, and it can
        // share.
        Intent opened = shadowOf(mHost).getNextStartedActivity();
        assertEquals(AffairWebBrowserActivity.class.getName(), opened.getComponent().getClassName());
        WebInfo webInfo = opened.getParcelableExtra("com_tencent_news_qqcar_web_info");
        assertEquals("http://local.city.example/svc/violation.html", webInfo.getUrl());
        assertEquals("违章查询", webInfo.getTitle());
        assertEquals("违章查询", webInfo.getShareTitle());
        assertEquals("查询交通违章", webInfo.getShareContent());
        assertEquals("http://local.city.example/img/violation.png", webInfo.getSharePic());
        assertEquals(201, webInfo.getmServiceId());
        assertEquals(1, webInfo.getFgesture());
        assertTrue(webInfo.canShare());
        // The click event carries the shortened city id and the service id.
        String event = ShadowLog.getLogsForTag("DLBoss").get(0).msg;
        assertTrue(event, event.startsWith("minsheng_service_item_click") && event.contains("cityId=440300")
                && event.contains("serviceId=201"));
    }
}
