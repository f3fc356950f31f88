/*
 * Tests how AffairConfigUtil picks the city list and the city to show. The list comes from a cache
 * file under AffairConstants.CACHE_AFFAIR_PATH when one exists; otherwise it comes from the
 * bundled asset, which is then written to that file. A chosen city stays only while the list holds
 * its whole-city entry. Otherwise the shown city falls back to the nationwide 0_0 entry.
 * Host.start() clears the cache before each test.
 */
package com.tencent.reading.minsheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.reading.minsheng.api.AffairConfigUtil;
import com.tencent.reading.minsheng.api.AffairConstants;
import com.tencent.reading.minsheng.model.CacheModel;
import com.tencent.reading.minsheng.model.City;
import com.tencent.reading.minsheng.utils.FileUtil;

import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {

    private static final String CITY_LIST_CACHE = AffairConstants.CACHE_AFFAIR_PATH + "city_list";

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private String chooseAndInit(String cityId) {
        // Stores the choice, lets initCurrentCity check it against the list, and returns the id
        // then shown.
        AffairConfigUtil.writeSelectedCity(new City(cityId, "选择"), mContext);
        AffairConfigUtil.initCurrentCity(mContext);
        return AffairConfigUtil.readShowCity(mContext).getCityId();
    }

    @Test
    public void cityListComesFromTheAssetAndIsThenCached() {
        CacheModel<TreeMap<String, List<City>>> cities = AffairConfigUtil.initCurrentCity(mContext);
        // The asset list is keyed by initial letter in TreeMap order. Beijing's entry has
        // districts, and the city itself is second in its list.
        assertEquals("[B, G, S]", cities.getData().keySet().toString());
        City beijing = cities.getData().get("B").get(0);
        assertTrue(beijing.isHaveDistrict());
        assertEquals("北京", beijing.getList().get(1).getCityName());
        assertTrue(FileUtil.readString(CITY_LIST_CACHE).contains("\"440300\""));
    }

    @Test
    public void cachedCityListIsReadFirst() {
        // A cached list fully replaces the asset, so only H remains.
        FileUtil.writeString(CITY_LIST_CACHE, "{\"data\":{\"H\":[{\"cityId\":\"330100\",\"cityName\":\"杭州\"}]}}", false);
        assertEquals("[H]", AffairConfigUtil.initCurrentCity(mContext).getData().keySet().toString());
    }

    @Test
    public void storedChoiceStaysOnlyWhileListed() {
        assertEquals("440300", chooseAndInit("440300"));
        assertEquals("110000", chooseAndInit("110000"));
        // 999999 is in no list, so the choice is dropped and 0_0 shows.
        assertEquals("0_0", chooseAndInit("999999"));
    }

    @Test
    public void cityWithDistrictsCountsOnlyWithItsWholeCityEntry() {
        // Here 110000 appears only with a district entry under it and no whole-city entry, so
        // choosing it is rejected.
        FileUtil.writeString(CITY_LIST_CACHE, "{\"data\":{\"B\":[{\"cityId\":\"110000\",\"isHaveDistrict\":1,"
                + "\"list\":[{\"cityId\":\"110000\",\"districtId\":\"110105\"}]}]}}", false);
        assertEquals("0_0", chooseAndInit("110000"));
    }

    @Test
    public void shownCityIsChosenElseLocatedElseNationwide() {
        // With nothing stored, readShowCity gives 0_0. A current city overrides that, and a
        // selected city overrides the current one.
        City nationwide = AffairConfigUtil.readShowCity(mContext);
        assertEquals("0_0", nationwide.getCityId());
        assertEquals("全国", nationwide.getCityName());

        AffairConfigUtil.writeCurrentCity(new City("310000", "上海"), mContext);
        assertEquals("310000", AffairConfigUtil.readShowCity(mContext).getCityId());
        AffairConfigUtil.writeSelectedCity(new City("440300", "深圳"), mContext);
        assertEquals("440300", AffairConfigUtil.readShowCity(mContext).getCityId());
    }
}
