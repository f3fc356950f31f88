// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.image;

/**
 * Stand-in for the host app's bridge: the size class of an image the host loads.
 */
public enum DLImageType {
    LARGE_IMAGE
}
