/*
 * Keeps two cities in preferences, each stored as a serialized string under SP_CITY_CONFIG: the
 * one the user selected and the located one. initCurrentCity loads the city list through
 * AffairCacheManager and scans every city to check that the saved selection still exists, clearing
 * it otherwise. It also saves a located city when one is matched. readShowCity then picks what to
 * display: the selected city first, else the located one, else a default city built from
 * DEFAULT_CITY_ID and a string resource.
 */
package com.tencent.reading.minsheng.api;

import android.content.Context;

import com.tencent.reading.minsheng.R;
import com.tencent.reading.minsheng.model.CacheModel;
import com.tencent.reading.minsheng.model.City;
import com.tencent.reading.minsheng.utils.FileUtil;
import com.tencent.reading.minsheng.utils.LogUtil;
import com.tencent.reading.minsheng.utils.StringUtil;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class AffairConfigUtil {
    /** 主要城市 */
    public static final String MAINCITIES = "mainCities";

    /**
     * <p> 初始化城市列表信息 </p>
     *
     * @return 返回城市列表信息
     */

    public static CacheModel<TreeMap<String, List<City>>> initCurrentCity(Context context) {
        CacheModel<TreeMap<String, List<City>>> result = null;
        // Stays false unless the scan below finds the saved selection; a false value causes the
        // selection to be cleared after the loop.
        boolean isExistSelectCity = false;

        // 定位城市ID
        String locationCode = "";
        City currentCity = null;
        City selectedCity = null;

        try {
            // 读取city所有列表
            result = AffairCacheManager.readCityList(context);

            // 有内容则
            if (result != null && result.getData() != null && result.getData().size() > 0) {

                TreeMap<String, List<City>> cityMap = result.getData();

                Iterator<String> keys = cityMap.keySet().iterator();

                // Read once before the scan; null when nothing is stored or decoding fails.
                selectedCity = AffairConfigUtil.readSelectedCity(context);
                while (keys.hasNext()) {
                    String key = keys.next();
                    List<City> cityList = cityMap.get(key);
                    for (City cityInfo : cityList) {
                        // 如果是定位的城市
                        if (!StringUtil.isNullOrEmpty(locationCode) && locationCode.equals(cityInfo.getCityId())) {

                            // 查看定位的当前城市
                            if (cityInfo.isHaveDistrict()) { // 如果有区
                                List<City> distList = cityInfo.getList();
                                if (distList != null) {
                                    for (City district : distList) {
                                        if (StringUtil.isNullOrEmpty(district.getDistrictId())) {
                                            currentCity = cityInfo;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                currentCity = cityInfo;
                            }

                        }

                        // 是否存在用户选择的城市
                        if (selectedCity != null && !StringUtil.isNullOrEmpty(selectedCity.getCityId())) {
                            // The match runs over every city in every key's list and keeps looping
                            // after a hit; later matches only set the flag again.
                            if (selectedCity.getCityId().equals(cityInfo.getCityId())) {

                                // 查看用户选择的城市
                                if (cityInfo.isHaveDistrict()) { // 如果有区
                                    // A city with districts counts only if its district list holds
                                    // an entry with an empty districtId. For example, city A with
                                    // districts whose ids are "" and "5" matches, but with only
                                    // "5" the selection is cleared.
                                    List<City> distList = cityInfo.getList();
                                    if (distList != null) {
                                        for (City district : distList) {
                                            if (StringUtil.isNullOrEmpty(district.getDistrictId())) {
                                                isExistSelectCity = true;
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    isExistSelectCity = true;
                                }

                            }

                        }
                    }
                }

                // 是否存在用户选择的城市
                if (!isExistSelectCity) {
                    AffairConfigUtil.writeSelectedCity(null, context);
                }

                // 写入当前定位城市
                if (currentCity != null) {
                    AffairConfigUtil.writeCurrentCity(currentCity, context);
                }

            } else {
                // An empty or unreadable city list also clears the selection.
                AffairConfigUtil.writeSelectedCity(null, context);
            }

        } catch (Exception e) {
            // On an exception, the list read so far is still returned, and the selection may be
            // left unchecked.
            LogUtil.e(e);
        }
        return result;
    }

    /**
     * <p> 写入用户选择的城市信息 </p>
     */
    public static void writeSelectedCity(City info, Context context) {
        // A null city is stored as an empty string, which is how the selection is cleared.
        String cInfo = "";
        if (info != null) {
            cInfo = FileUtil.getSeriString(info);
        }
        SpAffairConfig.setConfig(AffairConstants.SP_CITY_CONFIG, AffairConstants.SP_SELECT_CITY, cInfo, context);
    }

    /**
     * <p> 读取用户选择的城市信息 </p>
     */
    private static City readSelectedCity(Context context) {
        City cityInfo = null;
        try {
            final String sInfo = SpAffairConfig.getConfig(AffairConstants.SP_CITY_CONFIG, AffairConstants.SP_SELECT_CITY, context);
            // Any exception while reading or decoding, including a failed cast, is logged and
            // yields null.
            cityInfo = (City) FileUtil.getObjectFromBytes(sInfo);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return cityInfo;
    }

    /**
     * <p> 写入定位的城市信息 </p>
     */
    public static void writeCurrentCity(City info, Context context) {
        // Uses the same encoding as writeSelectedCity, stored under SP_CURRENT_CITY.
        String cInfo = "";
        if (info != null) {
            cInfo = FileUtil.getSeriString(info);
        }
        SpAffairConfig.setConfig(AffairConstants.SP_CITY_CONFIG, AffairConstants.SP_CURRENT_CITY, cInfo, context);
    }

    /**
     * <p> 读取定位的城市信息 </p>
     */
    private static City readCurrentCity(Context context) {
        City cityInfo = null;
        try {
            final String sInfo = SpAffairConfig.getConfig(AffairConstants.SP_CITY_CONFIG, AffairConstants.SP_CURRENT_CITY, context);
            cityInfo = (City) FileUtil.getObjectFromBytes(sInfo);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return cityInfo;
    }

    /**
     * 读取客户端当前应该显示的城市信息
     */
    public static City readShowCity(Context context) {
        // Fallback order is user selection, then located city, then a default, so the result is
        // never null.
        City cityInfo = readSelectedCity(context);

        if (cityInfo == null) {
            cityInfo = readCurrentCity(context);
        }

        if (cityInfo == null) {
            // The default is built fresh and is not written to preferences.
            cityInfo = new City(AffairConstants.DEFAULT_CITY_ID, context.getString(R.string.minsheng_city_country));

        }
        return cityInfo;
    }

}
