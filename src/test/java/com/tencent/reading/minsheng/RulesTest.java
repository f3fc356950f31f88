/*
 * Fixes small rules of model and utility classes: City equality, when Version shows tips, what
 * survives a Parcel round trip for Version and WebInfo, how the Properties wrapper treats nulls,
 * number formatting in ten-thousands, the two MD5 functions and screen figures. reparcel writes a
 * value and reads it back through its CREATOR, the only path the parcel tests use.
 */
package com.tencent.reading.minsheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.reading.minsheng.api.AppParam;
import com.tencent.reading.minsheng.api.PropertiesSafeWrapper;
import com.tencent.reading.minsheng.model.City;
import com.tencent.reading.minsheng.model.Version;
import com.tencent.reading.minsheng.model.WebInfo;
import com.tencent.reading.minsheng.utils.Application;
import com.tencent.reading.minsheng.utils.MD5Util;
import com.tencent.reading.minsheng.utils.MobileUtil;
import com.tencent.reading.minsheng.utils.StringUtil;

import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static City city(String cityId, String districtId) {
        City city = new City(cityId);
        city.setDistrictId(districtId);
        return city;
    }

    /**
     * The position must be reset to 0 after writing, or createFromParcel would start reading at
     * the end; the parcel is recycled once the copy exists.
     */
    private static <T extends Parcelable> T reparcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void citiesAreEqualByCityAndDistrict() {
        // A null and an empty district count as the same, but any other district difference breaks
        // equality; an empty city id never matches, even against the same values, and a plain
        // String never equals a City.
        assertTrue(city("1", null).equals(city("1", "")));
        assertTrue(city("1", "d").equals(city("1", "d")));
        assertFalse(city("1", "d").equals(city("1", "e")));
        assertFalse(city("1", "").equals(city("1", "d")));
        assertFalse(city("1", "d").equals(city("1", null)));
        assertFalse(city("1", null).equals(city("2", null)));
        assertFalse(city("", null).equals(city("", null)));
        assertFalse(city("1", null).equals("1"));
    }

    @Test
    public void versionShowsTipsByItsForceOperation() {
        // Under force 2, tips follow the red dot; FORCE_UNSHOW hides them; under force 1 the
        // remind flag must be set too (the red dot is still set there); force 5 shows nothing.
        Version version = new Version(false);
        version.setForceOperation(2);
        assertFalse(version.showTips());
        version.setHasRedDot(true);
        assertTrue(version.showTips());
        version.setForceOperation(Version.FORCE_UNSHOW);
        assertFalse(version.showTips());
        version.setForceOperation(1);
        assertFalse(version.showTips());
        version.setRemind(true);
        assertTrue(version.showTips());
        version.setForceOperation(5);
        assertFalse(version.showTips());
    }

    @Test
    public void versionParcelKeepsAllButTheRedDot() {
        Version version = new Version(true);
        version.setVersion(7);
        version.setRemind(true);
        version.setForceOperation(1);
        Version read = reparcel(version, Version.CREATOR);
        assertEquals(7, read.getVersion());
        assertTrue(read.getRemind());
        assertEquals(1, read.getForceOperation());
        // The red dot is not carried through the parcel, so the copy, with force 1 and remind set,
        // still shows no tips: force 1 needs the red dot as well.
        assertFalse(read.isHasRedDot());
        assertFalse(read.showTips());
    }

    @Test
    public void webInfoParcelKeepsEveryField() {
        WebInfo webInfo = PagesTest.socialSecurity();
        webInfo.setFrom(2);
        WebInfo read = reparcel(webInfo, WebInfo.CREATOR);
        assertEquals(301, read.getmServiceId());
        assertEquals("社保查询", read.getTitle());
        assertEquals("http://local.city.example/svc/sz-social.html", read.getUrl());
        assertEquals("社保查询", read.getShareTitle());
        assertEquals("深圳社保查询", read.getShareContent());
        assertEquals("http://local.city.example/img/sz-social.png", read.getSharePic());
        assertTrue(read.canShare());
        assertEquals(2, read.getFrom());
        assertEquals(1, read.getFgesture());
    }

    @Test
    public void safePropertiesDropNullKeysAndBlankNullValues() {
        // Null keys are ignored by put and setProperty, both returning null and leaving the map
        // empty; null values are stored and read as "". A null-key read gives "" even when a
        // default is passed, while an absent real key gets the default.
        Properties properties = new PropertiesSafeWrapper(null);
        assertNull(properties.put(null, "v"));
        assertNull(properties.setProperty(null, "v"));
        assertTrue(properties.isEmpty());
        properties.put("a", null);
        properties.setProperty("b", null);
        assertEquals("", properties.getProperty("a"));
        assertEquals("", properties.getProperty("b"));
        assertEquals("", properties.getProperty(null));
        assertEquals("", properties.getProperty(null, "d"));
        assertEquals("d", properties.getProperty("c", "d"));
    }

    @Test
    public void tenThousandsAreShownAsWan() {
        assertEquals("9999", StringUtil.tenTh2wan("9999"));
        assertEquals("1.23万", StringUtil.tenTh2wan("12345"));
        // Values up to 9999 are unchanged; larger ones are divided by 10000 and cut, not rounded,
        // to two decimals: 1234567 gives 123.4567, shown as 123.45.
        assertEquals("123.45万", StringUtil.tenTh2wan("1234567"));
    }

    @Test
    public void bothMd5FunctionsAgree() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5UsingJava("abc"));
        assertEquals(MD5Util.md5UsingJava("城市服务"), MD5Util.md5UsingApache("城市服务"));
        // Empty and null input give an empty string instead of a digest.
        assertEquals("", MD5Util.md5UsingJava(""));
        assertEquals("", MD5Util.md5UsingApache(null));
    }

    @Test
    public void screenFiguresComeFromTheDisplay() {
        // init must run before the getters so they hold the display's figures.
        AppParam.getInstance().init();
        assertEquals(Application.getInstance().getResources().getDisplayMetrics().widthPixels,
                AppParam.getInstance().getScreenWidth());
        assertTrue(AppParam.getInstance().getStatusBarHeight() > 0);

        Application app = Application.getInstance();
        assertTrue(MobileUtil.getScreenWidthIntPx(app) > 0);
        // The width is no larger than the height, as on a portrait display.
        assertTrue(MobileUtil.getScreenWidthIntPx(app) <= MobileUtil.getScreenHeightIntPx(app));
        float density = app.getResources().getDisplayMetrics().density;
        // The conversion rounds to nearest by adding 0.5 before the int cast: with density 1.75,
        // 10 dp is 17.5 + 0.5 = 18.0, so 18.
        assertEquals((int) (10 * density + 0.5f), MobileUtil.dpToPx(app, 10));
        assertEquals("1.0", MobileUtil.getVersionName());
        assertFalse(MobileUtil.getProductType().contains(" "));
    }
}
