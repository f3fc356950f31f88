// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge;

import java.io.File;

/**
 * Stand-in for the host app's bridge: the host's constants. The cache folder is minsheng-host in
 * the system's temporary folder.
 */
public class ConstantsCopy {

    public static final String CACHE_PATH = System.getProperty("java.io.tmpdir") + File.separator
            + "minsheng-host" + File.separator;

    public static final String WEB_USERAGENT = "Mozilla/5.0 (Linux; Android) PluginHost";
}
