/*
 * Checks how request builders and the two SharedPreferences wrappers shape their results. Request
 * tests compare each DLHttpDataRequest's URL, tag, method and the string form of its URL
 * parameters, so parameter order is part of what they fix. The settings tests write typed values
 * under a preferences name and key, read them back, and probe empty or null keys and a null
 * context.
 */
package com.tencent.reading.minsheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.reading.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.reading.dynamicload.bridge.netStatus.NetStatusManager;
import com.tencent.reading.minsheng.api.AffairRequestUtils;
import com.tencent.reading.minsheng.api.SpAffairConfig;
import com.tencent.reading.minsheng.helper.RequestHelper;
import com.tencent.reading.minsheng.utils.SpCarConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestsAndSettingsTest {

    /**
     * The Robolectric application context, whose preferences files are also read directly to see
     * what was stored.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Comparing the params map's toString fixes both contents and iteration order, e.g. {type=2,
     * keyword=奥迪}.
     */
    private static void assertRequest(DLHttpDataRequest request, String url, String tag, String params) {
        assertEquals(url, request.getUrl());
        assertEquals(tag, request.getTag());
        assertEquals("GET", request.getSort());
        assertEquals(params, request.getUrlParams().toString());
    }

    @Test
    public void carSiteRequests() {
        assertRequest(RequestHelper.getHomeTipsRequest("440300", "3", "5"),
                "http://api.carsite.example/index.php?mod=newsapp&act=redPot", "car_home_tips",
                "{cityid=440300, discountversion=3, carmallversion=5}");
        assertRequest(RequestHelper.getCarCityList("2"),
                "http://api.carsite.example/index.php?mod=interface&act=citylist", "car_city_list", "{version=2}");
        assertRequest(RequestHelper.getSearchCarRequest("奥迪"),
                "http://api.carsite.example/index.php?mod=search&act=serial", "car_search", "{type=2, keyword=奥迪}");
    }

    @Test
    public void searchFirstPageVersusMore() {
        String url = "http://api.carsite.example/index.php?mod=search&act=serial";
        // Paged search uses type=1 and a page value; page 1 gets tag car_list and later pages
        // car_list_more, while the unpaged search above uses type=2 and no page.
        assertRequest(RequestHelper.getSearchCarRequest("奥迪", 1), url, "car_list", "{type=1, keyword=奥迪, page=1}");
        assertRequest(RequestHelper.getSearchCarRequest("奥迪", 2), url, "car_list_more", "{type=1, keyword=奥迪, page=2}");
    }

    @Test
    public void cityServiceRequests() {
        // The expected params hold version code 0 and the ref passed as the second argument.
        assertRequest(AffairRequestUtils.getInstance().getAffairListRequest("", "cityPage"),
                "http://local.city.example/kbService/getKbService", "affair_list",
                "{ming_sheng_app_version_code=0, ref=cityPage}");
        // uploadError reads the network status when building its body, so under the mobile status
        // it writes gsm. The status is set back to wifi before the asserts so other tests keep it;
        // the request is a POST carrying the type and a machine value prefixed minsheng_.
        NetStatusManager.getInstance().setNetStatus(true, false);
        DLHttpDataRequest error = AffairRequestUtils.getInstance().uploadError("7", "http://x/", "404");
        NetStatusManager.getInstance().setNetStatus(true, true);
        assertEquals("POST", error.getSort());
        assertEquals("gsm", error.getBodyParams().get("network"));
        assertEquals("404", error.getBodyParams().get("type"));
        assertTrue(error.getBodyParams().get("machine").startsWith("minsheng_"));
    }

    @Test
    public void affairSettingsByNameAndKey() {
        SpAffairConfig.setConfig("cfg", "s", "v", mContext);
        SpAffairConfig.setConfig("cfg", "i", 3, mContext);
        SpAffairConfig.setConfig("cfg", "f", 1.5f, mContext);
        SpAffairConfig.setConfig("cfg", "l", 9L, mContext);
        SpAffairConfig.setConfig("cfg", "b", true, mContext);
        assertEquals("v", SpAffairConfig.getConfig("cfg", "s", mContext));
        assertEquals("", SpAffairConfig.getConfig("other", "s", mContext));
        assertEquals(3, SpAffairConfig.getIntConfig("cfg", "i", 0, mContext));
        assertEquals(1.5f, SpAffairConfig.getFloatConfig("cfg", "f", 0, mContext), 0);
        assertEquals(9L, SpAffairConfig.getLongConfig("cfg", "l", 0, mContext));
        assertTrue(SpAffairConfig.getBooleanConfig("cfg", "b", mContext));
        assertEquals(4, SpAffairConfig.getIntConfig("cfg", "none", 4, mContext));

        // A write with an empty key stores nothing, and reads with an empty or null key give "" or
        // 0 rather than the caller's default (4 here), unlike a missing key, which returns the
        // default.
        SpAffairConfig.setConfig("cfg", "", "v", mContext);
        assertFalse(mContext.getSharedPreferences("cfg", Context.MODE_PRIVATE).contains(""));
        assertEquals("", SpAffairConfig.getConfig("cfg", null, mContext));
        assertEquals(0, SpAffairConfig.getIntConfig("cfg", "", 4, mContext));
        assertEquals(0, SpAffairConfig.getLongConfig("cfg", "", 4, mContext));
        assertEquals(0, SpAffairConfig.getFloatConfig("cfg", "", 4, mContext), 0);

        // delAll empties the named file, so a key written earlier reads back as "".
        SpAffairConfig.delAll("cfg", mContext);
        assertEquals("", SpAffairConfig.getConfig("cfg", "s", mContext));
    }

    @Test
    public void carSettingsByNameAndKey() {
        SpCarConfig.setConfig(mContext, "car", "s", "v");
        SpCarConfig.setConfig(mContext, "car", "i", 3);
        SpCarConfig.setConfig(mContext, "car", "f", 1.5f);
        SpCarConfig.setConfig(mContext, "car", "b", true);
        assertEquals("v", SpCarConfig.getConfig(mContext, "car", "s"));
        assertEquals(3, SpCarConfig.getIntConfig(mContext, "car", "i", 0));
        assertEquals(1.5f, SpCarConfig.getFloatConfig(mContext, "car", "f", 0), 0);
        assertTrue(SpCarConfig.getBooleanConfig(mContext, "car", "b"));
        assertEquals(4, SpCarConfig.getIntConfig(mContext, "car", "none", 4));

        // The car wrapper keeps the same rules, plus a read with a null context giving "" and a
        // null key reading as false.
        SpCarConfig.setConfig(mContext, "car", "", "v");
        assertFalse(mContext.getSharedPreferences("car", Context.MODE_PRIVATE).contains(""));
        assertEquals("", SpCarConfig.getConfig(null, "car", "s"));
        assertEquals(0, SpCarConfig.getIntConfig(mContext, "car", "", 4));
        assertFalse(SpCarConfig.getBooleanConfig(mContext, "car", null));

        SpCarConfig.delAll(mContext, "car");
        assertEquals("", SpCarConfig.getConfig(mContext, "car", "s"));
    }
}
