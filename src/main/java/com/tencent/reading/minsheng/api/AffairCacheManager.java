/*
 * Persists and restores cached JSON for the city list and for per-city affair lists as files under
 * the affair cache path. It serializes with Gson and reads back with AffairJsonParse or org.json.
 * readCityList falls back to a bundled asset when the cache file is missing or empty, then
 * rewrites the cache through writeCarCityList, which calls init on every city before serializing.
 * Affair data is stored in a file named from cityId followed by districtId, while
 * readInstalledSeviceList reads only the bundled service asset. Failures are logged and reported
 * as false or null rather than thrown.
 */
package com.tencent.reading.minsheng.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.reading.minsheng.model.AffairListResp;
import com.tencent.reading.minsheng.model.CacheModel;
import com.tencent.reading.minsheng.model.City;
import com.tencent.reading.minsheng.utils.Application;
import com.tencent.reading.minsheng.utils.FileUtil;
import com.tencent.reading.minsheng.utils.LogUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class AffairCacheManager {

    private static String cityListFileName = AffairConstants.CACHE_AFFAIR_PATH + "city_list";
    private static String affairFileName = AffairConstants.CACHE_AFFAIR_PATH + "affair_data_";

    /**
     * 写入城市列表缓存
     */
    public static boolean writeCarCityList(CacheModel<TreeMap<String, List<City>>> cityModel) {
        boolean result = false;

        if (cityModel != null) {
            TreeMap<String, List<City>> cityMap = cityModel.getData();

            if (cityMap != null) {
                Iterator<String> keys = cityMap.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    List<City> cityList = cityMap.get(key);
                    for (City city : cityList) {
                        // Each city is initialised before serialization, so the written JSON
                        // carries whatever state init sets.
                        city.init();
                    }
                }

            }


            try {
                String jsonString = new Gson().toJson(cityModel);
                // Overwrites the file (append false), and the boolean from FileUtil becomes the
                // method result.
                result = FileUtil.writeString(cityListFileName, jsonString, false);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
        return result;
    }

    /**
     * <p> 读取城市列表TreeMap数据 </p>
     *
     * @return 失败时返回 null，需要做null判断
     */
    public static CacheModel<TreeMap<String, List<City>>> readCityList(Context context) {
        CacheModel<TreeMap<String, List<City>>> result = null;
        String jsonString = FileUtil.readString(cityListFileName);

        try {
            if (!TextUtils.isEmpty(jsonString)) {
                result = AffairJsonParse.parseCityMap(jsonString);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        // 缓存文件中没有数据的话，读取本地资源文件
        try {
            // A parse that yields a CacheModel without data, or with an empty map, also counts as
            // no cache, because parseCityMap returns a non-null model even when parsing fails.
            if (result == null || result.getData() == null || result.getData().size() <= 0) {
                jsonString = FileUtil.readJsonFromAssets(context,"config" + File.separator + "affair_city_list.dat");
                // The raw asset text is written first and then replaced by writeCarCityList with
                // the initialised form; the return values of both writes are ignored.
                FileUtil.writeString(cityListFileName, jsonString, false);
                result = AffairJsonParse.parseCityMap(jsonString);
                writeCarCityList(result);
            }

        } catch (Exception e) {
            LogUtil.e(e);
        }
        return result;
    }

    /**
     * <p> 从城市信息id取得对应缓存的缓存数据 </p>
     *
     */
    public static CacheModel<AffairListResp> getAffairData(String cityId, String districtId) {
        CacheModel<AffairListResp> result = null;
        // cityId 不能为空
        if (TextUtils.isEmpty(cityId)) {
            return result;
        }

        try {

            // The file name is the prefix plus cityId plus districtId; for example, cityId "10"
            // and districtId "3" give affair_data_103, and a null districtId is concatenated as
            // the text null.
            String jsonString = FileUtil.readString(affairFileName + cityId + districtId);
            if (TextUtils.isEmpty(jsonString)) {
                return result;
            }

            CacheModel<AffairListResp> dataList = new CacheModel<AffairListResp>();
            // 解析失败时返回已读取的部分数据
            result = dataList;

            JSONObject jsobject = new JSONObject(jsonString);

            // data 对象
            if (jsobject != null && jsobject.has(AffairJsonParse.DATA)) {
                final JSONObject jsonObj = jsobject.getJSONObject(AffairJsonParse.DATA);
                if (jsonObj != null) {
                    Gson gson = new Gson();
                    dataList.setData(gson.fromJson(jsonObj.toString(), AffairListResp.class));
                }
            }

            // UpdateTime
            if (jsobject != null && jsobject.has("updateTime")) {
                long updateTime = jsobject.getLong("updateTime");
                dataList.setUpdateTime(updateTime);
            }

            // Version
            if (jsobject != null && jsobject.has("version")) {
                long version = jsobject.getLong("version");
                dataList.setVersion(version);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return result;
    }

    /**
     * <p> 写入生活缴费列表缓存 </p>
     *
     * @param cityId 城市id
     * @param affairData 列表数据
     * @param districtId 区id
     */
    public static boolean writeAffairData(String cityId, AffairListResp affairData, String districtId) {

        boolean result = false;
        if (affairData == null) {
            return result;
        }
        if (TextUtils.isEmpty(cityId)) {
            return result;
        }

        try {
            CacheModel<AffairListResp> dataModel = new CacheModel<AffairListResp>();
            dataModel.setData(affairData);
            // Only the write time is stamped here; no version is set on the model.
            dataModel.setUpdateTime(System.currentTimeMillis());

            String jsonString = new Gson().toJson(dataModel);
            result = FileUtil.writeString(affairFileName + cityId + districtId, jsonString, false);
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return result;
    }

    

    /**
     * <p> 获取本地已安装服务列表 </p>
     *
     * @return 失败时返回 null，需要做null判断
     */
    public static AffairListResp readInstalledSeviceList() {
        AffairListResp result = null;

        try {
            // parseAffairData substitutes an empty AffairListResp on bad input, so null comes back
            // only if reading the asset throws.
            String jsonString = FileUtil.readJsonFromAssets(Application.getInstance(),
                    "config" + File.separator + "affair_service_list.dat");
            result = AffairJsonParse.parseAffairData(jsonString);
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return result;
    }

}
