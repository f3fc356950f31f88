// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.netStatus;

/**
 * Stand-in for the host app's bridge: the network state the host reports; Wi-Fi until the host
 * sets another.
 */
public class NetStatusManager {

    private static final NetStatusManager sInstance = new NetStatusManager();

    private boolean mAvailable = true;
    private boolean mWifi = true;

    public static NetStatusManager getInstance() {
        return sInstance;
    }

    public void setNetStatus(boolean available, boolean wifi) {
        mAvailable = available;
        mWifi = wifi;
    }

    public boolean isAvailable() {
        return mAvailable;
    }

    public boolean isWifi() {
        return mAvailable && mWifi;
    }

    public boolean isMobile() {
        return mAvailable && !mWifi;
    }
}
