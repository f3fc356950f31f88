// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.account;

/**
 * Stand-in for the host app's bridge: the host's account. Nobody is signed in.
 */
public class DLUserInfoUtils {

    public static String getLoginQQ() {
        return "";
    }
}
