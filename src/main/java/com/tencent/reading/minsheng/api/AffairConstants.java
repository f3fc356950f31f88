/*
 * Holds shared constants for the affair module. These cover the default city id, cache lifetimes
 * in milliseconds, network timeouts, a read buffer size and cache directories derived from
 * ConstantsCopy.CACHE_PATH. They also cover page and image URL parts, list state codes, a
 * broadcast action, request parameter keys, and preference file and key names. AffairCacheManager
 * builds its file names from CACHE_AFFAIR_PATH, and AffairConfigUtil stores cities under
 * SP_CITY_CONFIG with SP_SELECT_CITY and SP_CURRENT_CITY.
 */
package com.tencent.reading.minsheng.api;

import com.tencent.reading.dynamicload.bridge.ConstantsCopy;

/**
 * The list state codes LIST 0, EMPTY 1, NETWORK_ERROR 2, LOADING 3 and LIST_MORE_ERROR 4 are
 * distinct values.
 */
public class AffairConstants {
    /**
     * 默认城市ID
     */
    public static final String DEFAULT_CITY_ID = "0_0";

    /**
     * 缓存时间限制，用于判保
     */
    public static long CACHE_MIN_TIME = 6 * 60 * 60 * 1000;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms (one hour), against 21,600,000 ms (six hours) for
     * CACHE_MIN_TIME; both are non-final and can be reassigned at runtime.
     */
    public static long HOME_CACHE_MIN_TIME = 60 * 60 * 1000;


    /**
     * WIFI网络超时
     */
    public static final int NET_WIFI_TIME_LIMITED = 5 * 1000;

    /**
     * 手机网络超时
     */
    public static final int NET_MOBILE_TIME_LIMITED = 10 * 1000;

    /**
     * 每次读的Buffer
     */
    public static final int READ_BUFFER = 1024;

    /**
     * 缓存文件路径
     */
    public static String CACHE_CAR_PATH = ConstantsCopy.CACHE_PATH + "minsheng/";


    /**
     * 服务列表页地址
     */
    public static final String MINSHENG_SERVICE_LIST_URL = "http://services.example/home/serviceList?comefrom=KBApp";

    // Web浏览器的UserAgent
    public static final String WEB_USERAGENT = ConstantsCopy.WEB_USERAGENT;

    /**
     * 网络无法连接
     */
    public static final int NETWORK_ERROR = 2;
    /**
     * 列表加载
     */
    public static final int LOADING = 3;
    /**
     * 列表类型
     */
    public static final int LIST = 0;
    /**
     * 空白视图
     */
    public static final int EMPTY = 1;
    /**
     * 加载更多失败
     */
    public static final int LIST_MORE_ERROR = 4;

    /**
     * 城市切换
     */
    public static final String ACTION_CITY_CHANGE = "com.tencent.news.affair.action.CITY_CHANGE";

    /**************** 默认参数key ***********************/
    public static final String CHANNEL = "channel";
    /**
     * Parameter key names; CITY_CONNECTOR and REF_CONNECTOR are matching ready-made query
     * fragments, such as &cityId=, for appending to a URL.
     */
    public static final String CITYID = "cityId";
    public static final String CITYNAME = "cityName";
    public static final String DISTRICTNAME = "districtName";
    public static final String DISTRICTID = "districtId";

    /** sp文件key */
    public static final String SP_CITY_CONFIG = "sp_affair_city_config";

    /** 服务版本 */
    public static final String SP_CURRENT_AFFAIR_VERSION = "sp_car_current_affair_version";

    /** 用户选择的城市 */
    public static final String SP_SELECT_CITY = "sp_car_select_city";

    /** 定位的城市 */
    public static final String SP_CURRENT_CITY = "sp_car_current_city";

    /** 城市拼接参数 */
    public static final String CITY_CONNECTOR = "&cityId=";

    /** 来自哪 */
    public static final String REF = "ref";
    /** 来自property的citypage */
    public static final String REF_CITYPAGE = "cityPage";
    /** 来自property的minshengpage */
    public static final String REF_MINSHENGPAGE = "minshengPage";
    /** 来自城市拼接参数 */
    public static final String REF_CONNECTOR = "&ref=";

    public static final String ARTICLETYPE_CUSTOMWEBBROWSER = "17";

    /** 天气数据路径 */
    public static final String WEATHER_PREFIX = "http://images.example/city/images/weather/";

    /** 天气图标后缀 */
    public static final String WEATHER_SUFFIX = ".png";

    /**
     * Charset name as a string, for APIs that take a charset name; Java matches such names
     * case-insensitively.
     */
    public static final String UTF_8 = "utf-8";

    /** 生活服务相关缓存地址 */
    public static final String CACHE_AFFAIR_PATH = ConstantsCopy.CACHE_PATH + "affair/";

    /** 开启二级页面的web附加参数 */
    public static final String EXTRA_PARAM_WEB_INFO = "com_tencent_news_qqcar_web_info";


}
