/*
 * Reads device facts and caches them in static fields: the default display, the screen size, the
 * display metrics, the app version name and a cleaned model name. The display is fetched once,
 * from the first context passed in, and is reused by every later screen call. Metrics are rebuilt
 * only when the display orientation changes.
 */
package com.tencent.reading.minsheng.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 手机基本信息
 */
public class MobileUtil {

    private static Display sDisplay;
    /**
     * Orientation at which the cached metrics were read; getDeviceDisplayMetrics compares it to
     * decide when to rebuild them.
     */
    private static int sLastOrientation;
    private static int sScreenWidth = 0;
    private static int sScreenHeight = 0;
    private static DisplayMetrics sOutMetrics = null;
    private static String packageName = null;
    private static int versionCode = 0;
    private static String versionName = null;

    /**
     *  屏幕高
     *  单位:px
     */
    public static int getScreenHeightIntPx(Context context){ // px
        setScreenSize(context);
        return sScreenHeight;
    }

    public static String getVersionName(){
        if(versionName == null){
            // A failed lookup leaves versionName null, so the next call tries again.
            setVersionInfo();
        }
        return versionName;
    }
    public static void setVersionInfo(){
        packageName = Application.getInstance().getPackageName();
        try {
            PackageInfo pi = Application.getInstance().getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NumberFormatException e){
        }
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidthIntPx(Context context){ // px
        setScreenSize(context);
        return sScreenWidth;
    }

    /**
     *  获取手机的屏幕信息
     */
    private static Display getDisplay(Context context){
        if(sDisplay == null) {
            // The service comes from the application context, and the Display found is kept for
            // all later calls.
            WindowManager wManager = (WindowManager) context.getApplicationContext().getSystemService(
                    Context.WINDOW_SERVICE);
            sDisplay = wManager.getDefaultDisplay();
        }
        return sDisplay;
    }

    private static void setScreenSize(Context context){
        int width = getDisplay(context).getWidth();
        int height = getDisplay(context).getHeight();
        // Width is the shorter side and height the longer, whatever the orientation. A 1920 by
        // 1080 landscape display still gives width 1080 and height 1920.
        sScreenWidth = Math.min(width, height);
        sScreenHeight = Math.max(width, height);
    }

    /**
     *  获取屏幕分辨率
     */
    public static DisplayMetrics getDeviceDisplayMetrics(Context context){
        int orientation = getDisplay(context).getOrientation();
        if(sOutMetrics == null || orientation != sLastOrientation) {
            sLastOrientation = orientation;
            sOutMetrics = new DisplayMetrics();
            // sDisplay is set at this point because getDisplay ran just above.
            sDisplay.getMetrics(sOutMetrics);
        }
        return sOutMetrics;
    }
    /**
     *  根据屏幕分辨率将dp转换为px单位
     */
    public static int dpToPx(Context context,int dp){
        DisplayMetrics metrics = getDeviceDisplayMetrics(context);
        // Adding 0.5 before the int cast rounds to the nearest value: 10 dp at density 2.75 is
        // 27.5, which becomes 28 px.
        return (int)(dp * metrics.density + 0.5f);
    }

    /**
     * 获取手机生产商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     *  获取操作系统版本号
     */
    public static int getSystemSdk() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 格式化并获取机型
     */
    private static String productType = null;
    public synchronized static String getProductType(){
        if (productType == null) {
            productType = Build.MODEL;
            // Strips colons, braces, square brackets, spaces and both quote marks, so a model "AB
            // 12" becomes "AB12". The result is cached after the first call.
            productType = productType.replaceAll("[:{} \\[\\]\"']*", "");
            if(productType == null) productType = "";
        }
        return productType;
    }
}
