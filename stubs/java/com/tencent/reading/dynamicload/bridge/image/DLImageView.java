// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the host app's bridge: the host's image view.
 */
public class DLImageView extends ImageView {

    public DLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
