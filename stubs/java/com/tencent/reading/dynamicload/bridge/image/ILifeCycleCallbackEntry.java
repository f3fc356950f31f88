// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.image;

/**
 * Stand-in for the host app's bridge: a page that takes lifecycle callbacks.
 */
public interface ILifeCycleCallbackEntry {

    void registerLifeCycleCallback(ILifeCycleCallback callback);
}
