/*
 * String tags for HTTP requests, grouped into affair and car sets; AffairRequestUtils sets
 * AFFAIR_LIST, AFFAIR_URL_ERROR and AFFAIR_URL_TIME on the requests it builds, so each of those
 * tags marks which builder produced a request.
 */
package com.tencent.reading.minsheng.api;

public class HttpTag
{
    //**************** 办事 ****************//
    public static final String AFFAIR_CITY_LIST = "affair_city_list";   //城市列表
    public static final String AFFAIR_LIST = "affair_list"; //办事列表

    public static final String AFFAIR_ORDER_INFO = "affair_order_info";
    
    public static final String AFFAIR_ORDER_CHECK = "affair_order_check"; //校验
    
    public static final String AFFAIR_TRANSACT_ORDER = "affair_transact_order";
    
    public static final String AFFAIR_URL_ERROR = "affair_url_error";
    
    public static final String AFFAIR_URL_TIME = "affair_url_time";

    public static final String CAR_CITY_LIST = "car_city_list";
    public static final String CAR_LIST = "car_list";
    public static final String CAR_HOME_TIPS = "car_home_tips";
    public static final String CAR_SEARCH = "car_search";
    public static final String CAR_LIST_MORE = "car_list_more";
}
