/*
 * Tests the plug-in's storage under the host's cache path. It covers per-city service data in
 * AffairCacheManager, FileUtil's helpers for text, bytes, gzip, serialized objects and directory
 * trees, reading assets, and AffairJsonParse on bad or keyless JSON. Host.start() in setUp deletes
 * the cache directory, so each test begins without files. mDir is a scratch folder inside that
 * cache.
 */
package com.tencent.reading.minsheng;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.reading.dynamicload.bridge.ConstantsCopy;
import com.tencent.reading.minsheng.api.AffairCacheManager;
import com.tencent.reading.minsheng.api.AffairJsonParse;
import com.tencent.reading.minsheng.model.AffairListResp;
import com.tencent.reading.minsheng.model.CacheModel;
import com.tencent.reading.minsheng.model.City;
import com.tencent.reading.minsheng.utils.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheAndFilesTest {

    private final String mDir = ConstantsCopy.CACHE_PATH + "files/";

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void serviceDataOfACityIsWrittenThenReadBack() {
        // The installed list is read without the network. It has two groups, and the second
        // group's first item is checked.
        AffairListResp installed = AffairCacheManager.readInstalledSeviceList();
        assertEquals(2, installed.getService().size());
        assertEquals("违章查询", installed.getService().get(1).getItems().get(0).getName());

        long before = System.currentTimeMillis();
        // Writing stamps updateTime with the current time, checked to lie between before and the
        // time of the read. The first argument is the city id; the third is empty throughout.
        assertTrue(AffairCacheManager.writeAffairData("440300", installed, ""));
        CacheModel<AffairListResp> read = AffairCacheManager.getAffairData("440300", "");
        assertEquals("公交查询", read.getData().getService().get(1).getItems().get(1).getName());
        assertTrue(read.getUpdateTime() >= before && read.getUpdateTime() <= System.currentTimeMillis());

        // A city that was never written and an empty id both read back null. An empty id also
        // makes the write return false.
        assertNull(AffairCacheManager.getAffairData("110000", ""));
        assertNull(AffairCacheManager.getAffairData("", ""));
        assertFalse(AffairCacheManager.writeAffairData("", installed, ""));
    }

    @Test
    public void textFilesAreBase64AndAppend() throws Exception {
        String file = mDir + "text";
        // The file doesn't exist after setUp, and reading it gives an empty string.
        assertEquals("", FileUtil.readString(file));
        // Append mode adds to the decoded text. The raw bytes on disk don't contain the plain
        // UTF-8 text, as the file holds Base64.
        FileUtil.writeString(file, "城市", false);
        FileUtil.writeString(file, "服务", true);
        assertEquals("城市服务", FileUtil.readString(file));
        assertFalse(new String(FileUtil.readBytesFromFile(new File(file)), StandardCharsets.UTF_8).contains("城市"));
        // Overwrite mode drops earlier content, and two appends in a row both survive: 新, then a,
        // then b reads 新ab.
        FileUtil.writeString(file, "新", false);
        assertEquals("新", FileUtil.readString(file));
        FileUtil.writeString(file, "a", true);
        FileUtil.writeString(file, "b", true);
        assertEquals("新ab", FileUtil.readString(file));
    }

    @Test
    public void gzipRoundTrips() throws Exception {
        String text = "城市服务城市服务城市服务";
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        // Output from both gzipCompress and gZip decodes back with gzipDecoder.
        assertArrayEquals(data, FileUtil.gzipDecoder(FileUtil.gzipCompress(data)));
        assertArrayEquals(data, FileUtil.gzipDecoder(FileUtil.gZip(data)));
        // Empty input compresses to zero bytes, and bytes that aren't gzip decode to null.
        assertEquals(0, FileUtil.gzipCompress(new byte[0]).length);
        assertNull(FileUtil.gzipDecoder(data));
        // compress returns a String whose ISO-8859-1 bytes are the gzip stream. ISO-8859-1 maps
        // each char from 0 to 255 to one byte, so the stream survives the trip through String.
        assertEquals(text, new String(FileUtil.gzipDecoder(FileUtil.compress(text).getBytes(StandardCharsets.ISO_8859_1)), StandardCharsets.UTF_8));
    }

    @Test
    public void objectsAreSerializedToFilesAndText() throws Exception {
        City city = new City("440300", "深圳");
        FileUtil.saveSerObjectToFile(city, mDir + "city.ser");
        // The object read back is a new instance, so these checks rely on City's equals. A missing
        // file and an empty string both give null.
        assertEquals(city, FileUtil.readSerObjectFromFile(mDir + "city.ser"));
        assertEquals(city, FileUtil.getObjectFromBytes(FileUtil.getSeriString(city)));
        assertNull(FileUtil.readSerObjectFromFile(mDir + "missing.ser"));
        assertNull(FileUtil.getObjectFromBytes(""));
    }

    @Test
    public void treesAreCopiedMovedAndDeleted() throws Exception {
        File src = new File(mDir + "src");
        // writeBytes creates the missing folder a on the way. makeDIRAndCreateFile returns the
        // file it created, which copy then fills.
        FileUtil.writeBytes(mDir + "src/a/one", new byte[] {1, 2}, false);
        FileUtil.copy(new File(mDir + "src/a/one"), FileUtil.makeDIRAndCreateFile(mDir + "src/two"));
        assertArrayEquals(new byte[] {1, 2}, FileUtil.readBytesFromFile(new File(mDir + "src/two")));

        File target = new File(mDir + "moved");
        // move leaves src in place but empty and puts one entry in target. The test only requires
        // that entry's name to start with src and to hold a/one.
        FileUtil.move(src, target);
        File[] moved = target.listFiles();
        assertEquals(1, moved.length);
        assertTrue(moved[0].getName().startsWith("src"));
        assertTrue(new File(moved[0], "a/one").isFile());
        assertTrue(src.isDirectory() && src.list().length == 0);

        // With false, delete empties the directory and keeps it. deleteDirectory removes the whole
        // tree and returns true. On a missing path both deleteDirectory and deleteFile return
        // false.
        FileUtil.delete(target.getPath(), false);
        assertTrue(target.isDirectory() && target.list().length == 0);
        FileUtil.writeBytes(mDir + "moved/b/c", new byte[] {3}, false);
        assertTrue(FileUtil.deleteDirectory(target.getPath()));
        assertFalse(target.exists());
        assertFalse(FileUtil.deleteDirectory(target.getPath()));
        assertFalse(FileUtil.deleteFile(target.getPath()));
    }

    @Test
    public void assetsAreReadAsBase64Text() {
        // Asset files hold Base64 text, and readJsonFromAssets returns the decoded JSON. A missing
        // asset gives an empty string and a null context gives null.
        assertTrue(FileUtil.readJsonFromAssets(RuntimeEnvironment.getApplication(), "config/affair_city_list.dat")
                .startsWith("{\"updateTime\""));
        assertEquals("", FileUtil.readJsonFromAssets(RuntimeEnvironment.getApplication(), "config/none.dat"));
        assertNull(FileUtil.readJsonFromAssets(null, "config/affair_city_list.dat"));
    }

    @Test
    public void badOrKeylessJsonGivesEmptyResults() {
        // Parse failures and absent keys give null fields or null results, not exceptions.
        // parseOrderInfoResultModel returns a non-null model even for broken JSON.
        assertNull(AffairJsonParse.parseAffairData("not json").getService());
        assertNull(AffairJsonParse.parseAffairData("{\"list\":[]}").getService());
        assertNull(AffairJsonParse.parseCityMap("{\"data\":{}}").getData());
        assertNull(AffairJsonParse.parseCityMap("[").getData());
        assertNull(AffairJsonParse.parseData("{", City.class));
        assertNull(AffairJsonParse.parseChildData("{\"a\":{}}", City.class, "data"));
        assertNull(AffairJsonParse.parseChildData("", City.class, "data"));
        // parseChildData and parseChildArray read the value under the named key. An object where
        // an array is expected gives null.
        assertEquals("440300", AffairJsonParse.parseChildData("{\"data\":{\"cityId\":\"440300\"}}", City.class, "data").getCityId());
        City[] cities = AffairJsonParse.parseChildArray("{\"list\":[{\"cityId\":\"1\"},{\"cityId\":\"2\"}]}", City[].class, "list");
        assertEquals(2, cities.length);
        assertNull(AffairJsonParse.parseChildArray("{\"list\":{}}", List.class, "list"));
        assertTrue(AffairJsonParse.parseOrderInfoResultModel("{") != null);
    }
}
