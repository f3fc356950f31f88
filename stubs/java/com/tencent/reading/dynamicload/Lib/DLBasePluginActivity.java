// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.Lib;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the host app's bridge: the base of the plug-in's activities. The host runs the
 * plug-in's activity itself, so mContext is the activity; the slide-to-quit gesture is on until
 * disabled.
 */
public class DLBasePluginActivity extends Activity {

    protected Context mContext = this;

    private boolean mSlideDisabled = false;

    public void disableSlide(boolean disable) {
        mSlideDisabled = disable;
    }

    public boolean isGesture() {
        return !mSlideDisabled;
    }
}
