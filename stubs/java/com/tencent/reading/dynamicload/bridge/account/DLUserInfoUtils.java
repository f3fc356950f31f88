package com.tencent.reading.dynamicload.bridge.account;

/**
 * Stand-in for the host app's bridge: the host's account. Nobody is signed in.
 */
public class DLUserInfoUtils {

    public static String getLoginQQ() {
        return "";
    }
}
