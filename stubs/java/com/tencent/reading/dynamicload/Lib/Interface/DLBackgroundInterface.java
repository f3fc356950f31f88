// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.Lib.Interface;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the host app's bridge: a plug-in view whose background the host sets.
 */
public interface DLBackgroundInterface {

    void setPluginBackgroud(Drawable drawable);
}
