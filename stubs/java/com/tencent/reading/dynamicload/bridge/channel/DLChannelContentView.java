// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.channel;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the host app's bridge: the base of a plug-in's channel content. The host sets the
 * channel, then calls the lifecycle methods and puts the vertical cell atop its list.
 */
public class DLChannelContentView {

    protected Context mContext;

    protected String mChannel;

    public DLChannelContentView(Context context) {
        mContext = context;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public View getVerticalCellView() {
        return null;
    }

    public void onViewCreate() {
    }

    public void onViewResume() {
    }

    public void onRefresh() {
    }

    public void onViewDestroy() {
    }
}
