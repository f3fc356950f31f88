// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge;

import android.util.Log;

/**
 * Stand-in for the host app's bridge: the host's tip toasts, logged under the tag "DLTipsToast".
 */
public class DLTipsToast {

    public static void showTipsError(String tips) {
        Log.w("DLTipsToast", tips);
    }

    public static void showTipsSoftWarning(String tips) {
        Log.i("DLTipsToast", tips);
    }
}
