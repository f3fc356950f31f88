// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

/**
 * Stand-in for the host app's bridge: the host's event reporting, logged under the tag "DLBoss".
 */
public class DLBoss {

    public static void trackCustomEvent(Context context, String eventId, Properties properties) {
        Log.i("DLBoss", eventId + " " + properties);
    }
}
