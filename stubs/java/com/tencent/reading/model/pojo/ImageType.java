// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.model.pojo;

/**
 * Stand-in for the host app's model: the size class of an image.
 */
public enum ImageType {
    SMALL_IMAGE
}
