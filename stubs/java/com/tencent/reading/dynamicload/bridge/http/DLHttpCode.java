// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.http;

/**
 * Stand-in for the host app's bridge: why a request failed. The stand-in knows one reason: no
 * answer, or an answer other than 200.
 */
public enum DLHttpCode {
    HTTP_ERROR
}
