package com.tencent.reading.minsheng.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.tencent.reading.dynamicload.bridge.DLPluginHelper;
import com.tencent.reading.model.pojo.Item;

public class AffairUtils {

    public static boolean isPackageInstall(String package_name, Context context) {
        boolean is_package_install = false;
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(package_name, 0);
                if (packageInfo != null)
                    is_package_install = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return is_package_install;
    }

    public static void startShare(Activity activity, String title, String content, String image_url, String url, View v) {
        Item item = new Item();
        item.setArticletype("17");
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

}
