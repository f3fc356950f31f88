// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.image;

/**
 * Stand-in for the host app's bridge: told when the page that asked for an image is destroyed.
 */
public interface ILifeCycleCallback {

    void onDestroy();
}
