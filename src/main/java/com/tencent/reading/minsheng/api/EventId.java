/*
 * String event identifiers in two groups, a minsheng set and a city minsheng set, each value equal
 * to its constant name in lower case.
 */
package com.tencent.reading.minsheng.api;

public class EventId
{
    public static final String MINSHENG_PAGE_DURATION = "minsheng_page_duration";
    public static final String MINSHENG_SERVICE_ITEM_CLICK = "minsheng_service_item_click";
    public static final String MINSHENG_WEATHER_REPORT_CLICK = "minsheng_weather_report_click";


    public static final String CITY_MINSHENG_PAGE_DURATION = "city_minsheng_page_duration";
    public static final String CITY_MINSHENG_SERVICE_ITEM_CLICK = "city_minsheng_service_item_click";
}
