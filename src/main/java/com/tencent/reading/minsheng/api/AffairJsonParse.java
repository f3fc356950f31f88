/*
 * Converts JSON strings into model objects with Gson, using org.json first to pick out a child
 * object or array when a key is given. The Class overloads suit plain types, while the Type
 * overloads take a TypeToken type so generic collections keep their element types. Most methods
 * return null on empty input or any failure. parseCityMap, parseAffairData and
 * parseOrderInfoResultModel instead always return a non-null object, empty when parsing fails.
 */
package com.tencent.reading.minsheng.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.reading.minsheng.model.AffairListResp;
import com.tencent.reading.minsheng.model.CacheModel;
import com.tencent.reading.minsheng.model.City;
import com.tencent.reading.minsheng.model.OrderResultModel;
import com.tencent.reading.minsheng.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p> 新闻客户端解析工具类 </p>
 */
public class AffairJsonParse {
    /**
     * Key names shared with AffairCacheManager, which reads DATA from its cached files.
     */
    public static final String DATA = "data";
    public static final String LIST = "list";

    /**
     * Exceptions are swallowed without logging, unlike the other methods; Gson itself returns null
     * for null or empty input.
     */
    public static <T> T parseData(String jsonString, Class<T> c) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonString, c);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns null when either argument is empty, when the key is absent, or when the child is not
     * a JSON object, because getJSONObject then throws and the catch logs it.
     */
    public static <T> T parseChildData(String jsonString, Class<T> c, String childKey) {
        if (TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(childKey)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            T data = null;
            JSONObject jsobject = new JSONObject(jsonString);
            // 子节点对象
            if (jsobject != null && jsobject.has(childKey)) {
                JSONObject jsonObj = new JSONObject(jsonString).getJSONObject(childKey);
                if (jsonObj != null) {
                    data = gson.fromJson(jsonObj.toString(), c);
                }
            }
            return data;
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return null;
    }

    /**
     * c should be an array class such as City[].class, because a plain List class carries no
     * element type and Gson would fill it with generic maps.
     */
    public static <T> T parseChildArray(String jsonString, Class<T> c, String childKey) {
        if (TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(childKey)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            T dataList = null;

            JSONObject jsobject = new JSONObject(jsonString);
            // 子节点数组
            if (jsobject != null && jsobject.has(childKey)) {
                JSONArray childArray = jsobject.getJSONArray(childKey);
                if (childArray != null) {
                    dataList = gson.fromJson(childArray.toString(), c);
                }
            }

            return dataList;
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return null;
    }

    /**
     * Same as the Class version but logs failures; the declared return type is Object, so callers
     * cast to the type they passed.
     */
    public static Object parseData(String jsonString, Type type) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(jsonString, type);
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return null;
    }

    public static Object parseChildData(String jsonString, Type typeOfSrc, String childKey) {
        if (TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(childKey)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            Object data = null;
            JSONObject jsobject = new JSONObject(jsonString);
            // 子节点对象
            if (jsobject != null && jsobject.has(childKey)) {
                JSONObject jsonObj = jsobject.getJSONObject(childKey);
                if (jsonObj != null) {
                    data = gson.fromJson(jsonObj.toString(), typeOfSrc);
                }
            }
            return data;
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return null;
    }

    /**
     * Pass a TypeToken type such as a List of City to get a typed list from the child array.
     */
    public static Object parseChildArray(String jsonString, Type typeOfSrc, String childKey) {
        if (TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(childKey)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            Object dataList = null;

            JSONObject jsobject = new JSONObject(jsonString);
            // 子节点数组
            if (jsobject != null && jsobject.has(childKey)) {
                JSONArray childArray = jsobject.getJSONArray(childKey);
                if (childArray != null) {
                    dataList = gson.fromJson(childArray.toString(), typeOfSrc);
                }
            }

            return dataList;
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return null;
    }

    /**
     * Always returns a model: updateTime and version are set when present, and data only when the
     * data object decodes into a non-empty map.
     */
    public static CacheModel<TreeMap<String, List<City>>> parseCityMap(String jsonString) {
        CacheModel<TreeMap<String, List<City>>> dataList = new CacheModel<TreeMap<String, List<City>>>();
        try {
            JSONObject jsobject = new JSONObject(jsonString);
            if (jsobject != null && jsobject.has("updateTime")) {
                long updateTime = jsobject.getLong("updateTime");
                dataList.setUpdateTime(updateTime);
            }

            if (jsobject != null && jsobject.has("version")) {
                long version = jsobject.getLong("version");
                dataList.setVersion(version);
            }

            if (jsobject.has(AffairJsonParse.DATA)) {
                // getString also returns a nested object as its JSON text, which Gson then parses.
                String dataStr = jsobject.getString(AffairJsonParse.DATA);
                Gson gson = new Gson();

                HashMap<String, List<City>> hmap = gson.fromJson(dataStr, new TypeToken<HashMap<String, List<City>>>() {
                }.getType());
                if (hmap != null && hmap.size() > 0) {
                    // Entries are copied into a TreeMap so keys come out in natural string order;
                    // for example, keys C, A, B iterate as A, B, C.
                    TreeMap<String, List<City>> tmap = new TreeMap<String, List<City>>();
                    Set<Map.Entry<String, List<City>>> set = hmap.entrySet();
                    for (Map.Entry<String, List<City>> e : set) {
                        tmap.put(e.getKey(), e.getValue());
                    }
                    dataList.setData(tmap);
                }
            }
        } catch (Exception e) {
            // Unlike the rest of the class, errors here are printed rather than logged, and fields
            // set before the failure are kept.
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Decodes only the data child; a missing key, bad JSON or null input yields an empty
     * AffairListResp.
     */
    public static AffairListResp parseAffairData(String jsonString) {
        AffairListResp result = null;
        try {
            JSONObject jsobject = new JSONObject(jsonString);

            // data 对象
            if (jsobject != null && jsobject.has(AffairJsonParse.DATA)) {
                String dataStr = jsobject.getString(AffairJsonParse.DATA);
                Gson gson = new Gson();
                result = gson.fromJson(dataStr, AffairListResp.class);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
        if (result == null) {
            result = new AffairListResp();
        }
        return result;
    }


    /**
     * Decodes the whole string, not a child node, and falls back to an empty OrderResultModel.
     */
    public static OrderResultModel parseOrderInfoResultModel(String jsonString) {
        OrderResultModel result = null;
        try {
            Gson gson = new Gson();
            result = gson.fromJson(jsonString, OrderResultModel.class);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        if (result == null) {
            result = new OrderResultModel();
        }
        return result;
    }

}
