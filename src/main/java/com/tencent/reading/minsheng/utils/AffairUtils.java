/*
 * Static helpers for the affair screens. One asks the package manager whether a package is
 * installed, and one packs share text, image and link into an Item for the plugin share bridge. A
 * third asks the user, through a dialog, before a web page may read the device location. The
 * methods share no state and can be called in any order.
 */
package com.tencent.reading.minsheng.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.GeolocationPermissions;

import com.tencent.reading.dynamicload.bridge.DLPluginHelper;
import com.tencent.reading.minsheng.R;
import com.tencent.reading.minsheng.api.AffairConstants;
import com.tencent.reading.model.pojo.Item;

public class AffairUtils {

    /**
     * Returns true only when the context is non-null and the package manager finds the package. A
     * null context returns false without any lookup.
     */
    public static boolean isPackageInstall(String package_name, Context context) {
        boolean is_package_install = false;
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(package_name, 0);
                if (packageInfo != null)
                    is_package_install = true;
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is not installed throws NameNotFoundException, which lands here
                // and leaves the result false.
                e.printStackTrace();
            }
        }
        return is_package_install;
    }

    public static void startShare(Activity activity, String title, String content, String image_url, String url, View v) {
        // Title and content fill both the share fields and the display fields, and the image URL
        // also becomes the single thumbnail.
        Item item = new Item();
        item.setArticletype(AffairConstants.ARTICLETYPE_CUSTOMWEBBROWSER);
        item.setShareTitle(title);
        item.setShareContent(content);
        item.setShareImg(image_url);
        item.setShareUrl(url);
        item.setTitle(title);
        item.setBstract(content);
        String[] thumbnails_url = {image_url};
        item.setThumbnails(thumbnails_url);

        DLPluginHelper.share(activity, item, "kb_news_car", title, content, v);
    }

    /**
     * Asks the user before a page gets the device location. The answer holds for this request
     * only, and a dismissed dialog refuses it.
     */
    public static void askLocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
        // One listener serves both buttons, and only the positive button grants access, so the
        // negative button passes false.
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
            }
        };
        // The origin is formatted into the message resource so the user sees which site is asking.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.affair_location_ask, origin))
                .setPositiveButton(R.string.affair_location_allow, answer)
                .setNegativeButton(R.string.dialog_cancel, answer)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or an outside touch cancels the dialog without reaching the click
                        // listener, so the refusal is sent from here instead.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

}
