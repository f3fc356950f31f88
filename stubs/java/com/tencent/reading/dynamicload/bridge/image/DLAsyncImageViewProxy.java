// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.image;

import android.content.Context;

import com.tencent.reading.model.pojo.ImageType;

/**
 * Stand-in for the host app's bridge: loads an image into a DLImageView. It fetches nothing and
 * shows the default image.
 */
public class DLAsyncImageViewProxy {

    private final DLImageView mImageView;

    public DLAsyncImageViewProxy(Context context, DLImageView imageView, Object listener) {
        mImageView = imageView;
    }

    public void setUrl(String url, ImageType type, int defaultResId) {
        mImageView.setImageResource(defaultResId);
    }
}
