/*
 * Builds the HTTP GET request objects that the car section sends to its API, and holds fixed H5
 * page addresses. Each builder creates a new DLHttpDataRequest and sets gzip on, auth and retry
 * off, a tag of its own and the GET method. It then sets the base URL joined to a mod/act query
 * fragment and finally appends the URL parameters. The static IS_TEST flag picks between
 * TEST_BASE_URL and BASE_URL when a request is built, so changing the flag affects only requests
 * built after the change.
 */
package com.tencent.reading.minsheng.helper;

import com.tencent.reading.dynamicload.bridge.http.DLHttpDataRequest;

public class RequestHelper {
    public static final String TEST_BASE_URL = "http://api.carsite.example/index.php?";
    public static final String BASE_URL = "http://api.carsite.example/index.php?";
    public static final String NEWSAPP = "mod=newsapp&act=";
    public static final String INTERFACE = "mod=interface&act=";
    public static final String SEARCH = "mod=search&act=";
    /**
     * Each fragment ends in act=, so the action name is appended directly: SEARCH plus serial
     * gives mod=search&act=serial, and BASE_URL plus that forms the full endpoint ending in
     * index.php?mod=search&act=serial.
     */
    public static final String URL_SEARCH_CAR = SEARCH + "serial";
    private static final String URL_TIPS = NEWSAPP + "redPot";
    private static final String URL_CAR_CITY_LIST = INTERFACE + "citylist";

    public static final String H5_DISCOUNT_URL = "http://d.carsite.example/pricelow/list?comefrom=kb";
    public static final String H5_MALL_URL = "http://mall.carsite.example/h5";
    public static final String H5_ALLCAR_URL = "http://w.carsite.example/car_brand/index.shtml?comefrom=kb";

    private static final String REQ_PARAM_VERSION = "version";
    public static final String REQ_PARAM_DISCOUNT_CITYID = "cityid";
    private static final String REQ_PARAM_DISCOUNT_VERSION = "discountversion";
    private static final String REQ_PARAM_CARLOAN_VERSION = "carloanversion";
    private static final String REQ_PARAM_CARMALL_VERSION = "carmallversion";
    public static final String REQ_PARAM_PAGE_SIZE = "pagesize";
    public static final String REQ_PARAM_PAGE = "page";
    public static final String REQ_PARAM_SEARCH_KEYWORD = "keyword";
    public static final String REQ_PARAM_SEARCH_TYPE = "type";

    /**
     * Read only inside the builders below, at build time; requests already built keep the URL they
     * were given.
     */
    public static boolean IS_TEST = false;

    public static String getMallH5Url(){
        return H5_MALL_URL;
    }

    public static String getDiscountH5Url(){
        return H5_DISCOUNT_URL;
    }

    public static String getAllCarH5Url(){
        return H5_ALLCAR_URL;
    }

    /**
     * The three arguments go into the URL in this order, as the cityid, discountversion and
     * carmallversion parameters.
     */
    public static DLHttpDataRequest getHomeTipsRequest(String cityId,String discountVersion,String carmallVersion){
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setNeedAuth(false);
        request.setRetry(false);
        // Each builder sets a different tag string (car_home_tips, car_city_list, car_search,
        // car_list or car_list_more), so requests that share an endpoint can still be told apart.
        request.setTag("car_home_tips");
        request.setSort("GET");
        if (IS_TEST) {
            request.setUrl(TEST_BASE_URL + URL_TIPS);
        }else {
            request.setUrl(BASE_URL + URL_TIPS);
        }
        request.addUrlParams(REQ_PARAM_DISCOUNT_CITYID, cityId);
        request.addUrlParams(REQ_PARAM_DISCOUNT_VERSION, discountVersion);
        request.addUrlParams(REQ_PARAM_CARMALL_VERSION, carmallVersion);
        return request;
    }

    public static DLHttpDataRequest getCarCityList(String version){
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("car_city_list");
        request.setSort("GET");
        request.setNeedAuth(false);
        if (IS_TEST) {
            request.setUrl(TEST_BASE_URL+URL_CAR_CITY_LIST);
        }else {
            request.setUrl(BASE_URL + URL_CAR_CITY_LIST);
        }
        request.addUrlParams(REQ_PARAM_VERSION,version);
        return request;
    }

    /**
     * Search without paging: it sends type 2 and the keyword, and no page parameter.
     */
    public static DLHttpDataRequest getSearchCarRequest(String token){
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag("car_search");
        request.setSort("GET");
        request.setNeedAuth(false);
        if (IS_TEST) {
            request.setUrl(TEST_BASE_URL+URL_SEARCH_CAR);
        }else {
            request.setUrl(BASE_URL + URL_SEARCH_CAR);
        }
        request.addUrlParams(REQ_PARAM_SEARCH_TYPE, "2");
        request.addUrlParams(REQ_PARAM_SEARCH_KEYWORD, token);
        return request;
    }

    /**
     * Paged search sends type 1, the keyword and the page number as text (3 becomes "3"). Page 1
     * is tagged car_list; every other value, including 0 or a negative number, is tagged
     * car_list_more.
     */
    public static DLHttpDataRequest getSearchCarRequest(String token,int page){
        DLHttpDataRequest request = new DLHttpDataRequest();
        request.setGzip(true);
        request.setRetry(false);
        request.setTag(page == 1 ? "car_list" : "car_list_more");
        request.setSort("GET");
        request.setNeedAuth(false);
        if (IS_TEST) {
            request.setUrl(TEST_BASE_URL+URL_SEARCH_CAR);
        }else {
            request.setUrl(BASE_URL + URL_SEARCH_CAR);
        }
        request.addUrlParams(REQ_PARAM_SEARCH_TYPE, "1");
        request.addUrlParams(REQ_PARAM_SEARCH_KEYWORD, token);
        request.addUrlParams(REQ_PARAM_PAGE, page + "");
        return request;
    }
}
