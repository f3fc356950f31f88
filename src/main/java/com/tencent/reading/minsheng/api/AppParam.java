/*
 * Holds display metrics and the status bar height in an eagerly created singleton, which init
 * fills once from the application's resources; until init runs, the getters return the defaults 0,
 * 0, 1 and 10. The IP is separate and is only what setIP last stored.
 */
package com.tencent.reading.minsheng.api;

import android.util.DisplayMetrics;

import com.tencent.reading.minsheng.utils.Application;
import com.tencent.reading.minsheng.utils.LogUtil;

import java.lang.reflect.Field;

public class AppParam
{

  private static AppParam instance = new AppParam();

  private int mScreenWidth = 0;
  private int mScreenHeight = 0;
  private float mDip = 1;
  private float mSp = 1;
  private int mStatusBarHeight = 10;
  private String mIp;

  public static AppParam getInstance()
  {
    return instance;
  }

  private AppParam()
  {

  }

  public void init()
  {
    // Resources come from Application.getInstance(), so that instance must be available before
    // init is called.
    DisplayMetrics display = Application.getInstance().getResources().getDisplayMetrics();
    mScreenWidth = display.widthPixels;
    mScreenHeight = display.heightPixels;
    mDip = display.density;
    mSp = display.scaledDensity;

    // Read the system status bar height through the internal dimen resource; fall back to 38px
    try
    {
      // The field read is static, so the instance created here only satisfies Field.get; the
      // field's value is the resource id, parsed from its string form.
      Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
      Object dimenInstance = dimenClass.newInstance();

      Field field = dimenClass.getField("status_bar_height");
      int resourceId = Integer.parseInt(field.get(dimenInstance).toString());
      mStatusBarHeight = Application.getInstance().getResources().getDimensionPixelSize(resourceId);
    } catch (Exception e)
    {
      LogUtil.e(e);
      mStatusBarHeight = 38;
    }
  }

  public int getScreenWidth()
  {
    return mScreenWidth;
  }

  public int getScreenHeight()
  {
    return mScreenHeight;
  }

  public float getDip()
  {
    return mDip;
  }

  public String getIP()
  {
    return mIp;
  }

  public void setIP(String ip)
  {
    mIp = ip;
  }

  public int getStatusBarHeight()
  {
    return mStatusBarHeight;
  }


}
