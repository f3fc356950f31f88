package com.tencent.reading.minsheng.utils;

/**
 * The plug-in's application; the plug-in's code reaches its context through getInstance().
 */
public class Application extends android.app.Application {

    /**
     * Null until onCreate runs; getInstance() called before that returns null.
     */
    private static Application sInstance;

    public static Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
