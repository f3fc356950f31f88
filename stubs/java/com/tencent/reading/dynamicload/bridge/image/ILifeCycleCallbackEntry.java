package com.tencent.reading.dynamicload.bridge.image;

/**
 * Stand-in for the host app's bridge: a page that takes lifecycle callbacks.
 */
public interface ILifeCycleCallbackEntry {

    void registerLifeCycleCallback(ILifeCycleCallback callback);
}
