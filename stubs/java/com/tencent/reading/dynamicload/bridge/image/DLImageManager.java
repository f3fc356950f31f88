// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.image;

import android.util.Log;

/**
 * Stand-in for the host app's bridge: the host's image loader. It fetches nothing; it logs the
 * request and ties it to the page's lifecycle, dropping it when the page is destroyed.
 */
public class DLImageManager {

    public static void loadImage(final String url, String key, DLImageType type, Object callback,
                                 ILifeCycleCallbackEntry entry) {
        Log.i("DLImageManager", "load " + type + " " + url);
        if (entry != null) {
            entry.registerLifeCycleCallback(() -> Log.i("DLImageManager", "drop " + url));
        }
    }
}
