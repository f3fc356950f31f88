/*
 * Builds configured DLHttpDataRequest objects for the affair service: a GET for the service list,
 * keyed by city and logged-in user, and two POSTs that report a URL's error type or its timing
 * along with network type and a device description. Each builder turns gzip on, retry off and auth
 * off, sets a HttpTag value, then picks its base from IS_TEST and appends a fixed path. The
 * methods only return the configured request and send nothing. getSystemInfo supplies the machine
 * field for both report builders.
 */
package com.tencent.reading.minsheng.api;

import com.tencent.reading.dynamicload.bridge.account.DLUserInfoUtils;
import com.tencent.reading.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.reading.dynamicload.bridge.netStatus.NetStatusManager;
import com.tencent.reading.minsheng.utils.Application;
import com.tencent.reading.minsheng.utils.MobileUtil;
import com.tencent.reading.minsheng.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AffairRequestUtils
{
  public static final String BASE_URL_LOCAL_CITY = "http://local.city.example/";
  /**
   * Mutable static flag read at build time by every builder; since the URL is fixed when it is
   * set, changing the flag affects only requests built afterwards.
   */
  public static boolean IS_TEST = false;
  private static final String REQ_PARAM_CITY_ID = "cityId";
  public static final String REQ_PARAM_VERSION = "version";
  
  public static final String TEST_BASE_URL_LOCAL_CITY = "http://local.city.example/";
  private static final String UIN = "uin";
  private static final String COME_FROM = "comefrom";
  private static final String COME_FROM_KB = "kb";    
  private static final String URL_AFFAIR_ERROR = "monitor/error";

  private static final String URL_AFFAIR_LIST = "kbService/getKbService";
  private static final String URL_AFFAIR_TIME = "monitor/time";
  private static final String MING_SHENG_APP_VERSION_CODE = "ming_sheng_app_version_code";

  private static AffairRequestUtils mInstance = null;
  private static final String REQ_PARAM_SERVICE_ID = "id";
  private static final String REQ_PARAM_URL = "url";
  private static final String REQ_PARAM_TYPE = "type";
  private static final String REQ_PARAM_NETWORK = "network";
  private static final String REQ_PARAM_MACHINE = "machine";
  private static final String REQ_PARAM_TIME = "time";
  private static final String REQ_PARAM_DISTRICT_ID = "districtId";

  private AffairRequestUtils()
  {

  }

  /**
   * Lazily creates the single instance; synchronized so that concurrent first calls cannot create
   * two objects. The class keeps no per-instance state.
   */
  public static synchronized AffairRequestUtils getInstance()
  {
    if (mInstance == null)
    {
      mInstance = new AffairRequestUtils();
    }
    return mInstance;
  }

  /**
   * 获取办事列表
   *
   * @param strCityId 城市id
   * @return DLHttpDataRequest
   */
  public DLHttpDataRequest getAffairListRequest(String strCityId, String strRef)
  {
    DLHttpDataRequest request = new DLHttpDataRequest();
    request.setGzip(true);
    request.setRetry(false);
    request.setTag(HttpTag.AFFAIR_LIST);
    request.setSort("GET");
    request.setNeedAuth(false);

    if (IS_TEST)
    {
      request.setUrl(TEST_BASE_URL_LOCAL_CITY + URL_AFFAIR_LIST);
    }
    else
    {
      request.setUrl(BASE_URL_LOCAL_CITY + URL_AFFAIR_LIST);
    }

    // City id and uin are added only when non-empty, so a missing value drops the parameter rather
    // than sending it blank.
    if (!StringUtil.isNullOrEmpty(strCityId))
    {
      request.addUrlParams(REQ_PARAM_CITY_ID, strCityId);
    }

    String uin = DLUserInfoUtils.getLoginQQ();
    if (!StringUtil.isNullOrEmpty(uin))
    {
      request.addUrlParams(UIN, uin);
    }

    // The version code is always sent as "0", and ref is added with no empty check, unlike the two
    // parameters above.
    request.addUrlParams(MING_SHENG_APP_VERSION_CODE, "0");
    request.addUrlParams("ref", strRef);

    return request;
  }
  
  public DLHttpDataRequest uploadError(String strId, String strUrl, String strErrorType)
  {
    DLHttpDataRequest request = new DLHttpDataRequest();
    request.setGzip(true);
    request.setRetry(false);
    request.setTag(HttpTag.AFFAIR_URL_ERROR);
    request.setSort("POST");
    request.setNeedAuth(false);
    
    if (IS_TEST)
    {
      request.setUrl(TEST_BASE_URL_LOCAL_CITY + URL_AFFAIR_ERROR);
    }
    else
    {
      request.setUrl(BASE_URL_LOCAL_CITY + URL_AFFAIR_ERROR);
    }  
    
    // Report fields travel in the POST body, not the URL, and comefrom is always "kb".
    Map<String, String> bodyMap = new HashMap<String, String>();
    bodyMap.put(REQ_PARAM_SERVICE_ID, strId);
    bodyMap.put(REQ_PARAM_URL, strUrl);
    bodyMap.put(REQ_PARAM_TYPE, strErrorType);
    bodyMap.put(COME_FROM, COME_FROM_KB);
    // Any state where isWifi returns false, not only a cellular link, is reported as "gsm".
    bodyMap.put(REQ_PARAM_NETWORK, NetStatusManager.getInstance().isWifi() ? "wifi" : "gsm");
    bodyMap.put(REQ_PARAM_MACHINE, getSystemInfo());  
    
    request.setBodyParams(bodyMap);
    return request;
  } 

  public DLHttpDataRequest uploadTime(String strId, String strUrl, String strTime)
  {
    DLHttpDataRequest request = new DLHttpDataRequest();
    request.setGzip(true);
    request.setRetry(false);
    request.setTag(HttpTag.AFFAIR_URL_TIME);
    request.setSort("POST");
    request.setNeedAuth(false);  
    
    if (IS_TEST)
    {
      request.setUrl(TEST_BASE_URL_LOCAL_CITY + URL_AFFAIR_TIME);
    }
    else
    {
      request.setUrl(BASE_URL_LOCAL_CITY + URL_AFFAIR_TIME);
    }
    
    // Same body as uploadError, except that the time field replaces the type field.
    Map<String, String> bodyMap = new HashMap<String, String>();
    bodyMap.put(REQ_PARAM_SERVICE_ID, strId);
    bodyMap.put(REQ_PARAM_URL, strUrl);
    bodyMap.put(REQ_PARAM_TIME, strTime);
    bodyMap.put(COME_FROM, COME_FROM_KB);
    bodyMap.put(REQ_PARAM_NETWORK, NetStatusManager.getInstance().isWifi() ? "wifi" : "gsm");    
    bodyMap.put(REQ_PARAM_MACHINE, getSystemInfo());  
    request.setBodyParams(bodyMap);
    return request;
  }  

  /**
   * Joins the parts with underscores, e.g. minsheng_1080_1920_<manufacturer>
   * <product>_<versionName>_android<sdk>. If any lookup throws, the parts already appended stay
   * and "android" plus the version name is added, so a failure on the height leaves
   * minsheng_1080_android<versionName>.
   */
  public String getSystemInfo()
  {
    StringBuilder sb = new StringBuilder("minsheng_");
    try
    {
      sb.append(MobileUtil.getScreenWidthIntPx(Application.getInstance()) + "_");
      sb.append(MobileUtil.getScreenHeightIntPx(Application.getInstance()) + "_");
      sb.append(MobileUtil.getManufacturer() + " " + MobileUtil.getProductType() + "_");
      sb.append(MobileUtil.getVersionName() + "_");
      sb.append("android" + MobileUtil.getSystemSdk());
    } catch (Exception e)
    {
      sb.append("android" + MobileUtil.getVersionName());
    }
    return sb.toString();
  }
}
