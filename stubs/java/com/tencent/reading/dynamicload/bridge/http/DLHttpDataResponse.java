// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.bridge.http;

/**
 * Stand-in for the host app's bridge: receives the answer to a request, on the main thread.
 */
public interface DLHttpDataResponse {

    void onHttpRecvOK(DLHttpDataRequest dataRequest, String result);

    void onHttpRecvError(DLHttpDataRequest dataRequest, DLHttpCode errCode, String msg);

    void onHttpRecvCancelled(DLHttpDataRequest dataRequest);
}
