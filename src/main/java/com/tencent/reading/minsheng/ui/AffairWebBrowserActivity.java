/*
 * Shows one web page in a plugin activity, switching between a loading view, the page and an error
 * view, and offers native share and phone-dial dialogs. onCreate reads a WebInfo from the intent,
 * initView attaches a WebView client and a chrome client that each get their own script bridge,
 * and initData loads the URL. Most page and bridge callbacks post messages to mHandler, and its
 * HandlerCallback updates the title bar, the loading view, the dialogs and sharing. Page loads are
 * timed per URL in timeMap, and when the service id is positive, slow loads and failed HTTP
 * statuses are reported through upload requests; mReceiveError stops both the timing and the
 * hiding of the loading view until initData or a retry clears it.
 */
package com.tencent.reading.minsheng.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.tencent.reading.dynamicload.Lib.DLBasePluginActivity;
import com.tencent.reading.dynamicload.bridge.DLPluginHelper;
import com.tencent.reading.dynamicload.bridge.DLTipsToast;
import com.tencent.reading.dynamicload.bridge.http.DLHttpCode;
import com.tencent.reading.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.reading.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.reading.dynamicload.bridge.image.DLImageManager;
import com.tencent.reading.dynamicload.bridge.image.DLImageType;
import com.tencent.reading.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.reading.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.reading.dynamicload.bridge.netStatus.NetStatusManager;
import com.tencent.reading.dynamicload.view.DLStatefulLoadingView;
import com.tencent.reading.minsheng.R;
import com.tencent.reading.minsheng.api.AffairConstants;
import com.tencent.reading.minsheng.api.AffairRequestUtils;
import com.tencent.reading.minsheng.jsbridge.JavascriptBridgeChromeClient;
import com.tencent.reading.minsheng.jsbridge.JavascriptBridgeWebViewClient;
import com.tencent.reading.minsheng.jsbridge.ScriptInterface;
import com.tencent.reading.minsheng.model.WebInfo;
import com.tencent.reading.minsheng.utils.AffairUtils;
import com.tencent.reading.minsheng.utils.LogUtil;
import com.tencent.reading.minsheng.utils.StringUtil;
import com.tencent.reading.minsheng.view.AffairWebView;
import com.tencent.reading.minsheng.view.TitleBar;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 带分享的通用web浏览页面
 **/
public class AffairWebBrowserActivity extends DLBasePluginActivity implements DLHttpDataResponse, ILifeCycleCallbackEntry {

    public static final String FGESTURE = "fgesture";
    /**
     * Parcelable from the intent that supplies the URL, title, share fields, gesture flag and
     * service id; it stays null when the intent lacks the extra.
     */
    private WebInfo mWebInfo;
    private RelativeLayout mRootView;
    private AffairWebView mWebView;
    private TitleBar mTitleBar;
    private DLStatefulLoadingView mLoadingView;
    private AlertDialog mAlertDialog;
    /**
     * Set by onReceivedError, or by the background probe in checkHttpStatus; while it is true,
     * onPageStarted records no start time and onPageFinished leaves the error view showing.
     */
    private boolean mReceiveError = false;

    /**
     * Taken from WebInfo; timing and error reports are sent only when it is greater than zero, so
     * it stays 0 if no WebInfo was read.
     */
    private int mServiceID;
    private static final String CAR_SERIAL_PREFIX = "http://w.auto.qq.com/car_serial/";
    private static final String TEL_PREFIX = "tel:";

    /**
     * Message codes dispatched by HandlerCallback; the handler is created with the activity's
     * main-thread looper, so posting is how callbacks on other threads reach the views.
     */
    private static final int MSG_SHOW_LOADING_VIEW = 0x100;
    private static final int MSG_HIDE_LOADING_VIEW = 0x101;
    private static final int MSG_NETWORK_ERROR = 0x102;
    private static final int MSG_SET_TITLE = 0x103;
    private static final int MSG_SHOW_DIAL_DLG = 0x104;

    private static final int MSG_SHOW_SHARE_DLG = 0x107;

    /**
     * Maps a URL to the time its load started; filled in onPageStarted, removed in onPageFinished
     * once reported, and cleared on any load error so a failed load is never reported as slow.
     */
    private HashMap<String, Long> timeMap = new HashMap<String, Long>();
    private Handler mHandler = new Handler(new HandlerCallback());
    /**
     * Filled by registerLifeCycleCallback and emptied by processLifeCycleDestroy.
     */
    private List<ILifeCycleCallback> mLifeCycleCallbacks = new ArrayList<ILifeCycleCallback>();


    /**
     * Script bridge that forwards title and gesture calls to the activity; the weak reference
     * keeps the bridge held by the WebView from keeping a destroyed activity reachable, and every
     * call does nothing (or returns false) once it has been collected.
     */
    class CarWebBrowserInterface extends ScriptInterface {

        private WeakReference<AffairWebBrowserActivity> mReference;

        public CarWebBrowserInterface(AffairWebBrowserActivity activity, WebView webView) {
            super(webView);
            mReference = new WeakReference<AffairWebBrowserActivity>(activity);
        }

        /**
         * Called from page script on a WebView thread; activity.setTitle posts the change to the
         * main thread rather than touching the title bar here.
         */
        @JavascriptInterface
        public void setTitle(String title) {
            AffairWebBrowserActivity activity = mReference.get();
            if (activity != null) {
                activity.setTitle(title);
            }
        }

        /**
         * Passing true turns slide-to-quit on, because setGestureQuit hands the inverted flag to
         * disableSlide.
         */
        @Override
        public void setGestureQuit(boolean enable) {
            AffairWebBrowserActivity activity = mReference.get();
            if (activity != null) {
                activity.setGestureQuit(enable);
            }

        }

        @Override
        public boolean getGestureQuit() {
            AffairWebBrowserActivity activity = mReference.get();
            if (activity != null) {
                return activity.getGestureQuit();
            }

            return false;
        }
    }

    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback callback) {
        if (callback != null) {
            if (!mLifeCycleCallbacks.contains(callback)) {
                mLifeCycleCallbacks.add(callback);
            }
        }
    }

    class CustomWebViewClient extends JavascriptBridgeWebViewClient {

        public CustomWebViewClient(Object interfaceObjParams) {
            super(interfaceObjParams);
        }

        /**
         * Elapsed time is now minus the recorded start: started at 1000 ms and finished at 13000
         * ms gives 12000, which uploadTimeReq then weighs against the network limits. The entry is
         * removed, so a second finish for the same URL with no new start reports nothing.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!mReceiveError) {
                mHandler.obtainMessage(MSG_HIDE_LOADING_VIEW).sendToTarget();
                if (timeMap.containsKey(url) && mServiceID>0) {
                    long time = System.currentTimeMillis() - timeMap.get(url);
                    uploadTimeReq(mServiceID + "", url, time);
                    timeMap.remove(url);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!mReceiveError) {
                timeMap.put(url, System.currentTimeMillis());
            }
        }

        /**
         * tel: links are not loaded: a dial dialog is posted and true is returned so the WebView
         * keeps the current page. Every other URL is left to the bridge client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean bRet = false;
            if (url.startsWith(TEL_PREFIX)) {
                Message msg = mHandler.obtainMessage(MSG_SHOW_DIAL_DLG);
                msg.obj = url;
                msg.sendToTarget();
                bRet = true;
            } else {
                bRet = super.shouldOverrideUrlLoading(view, url);
            }
            return bRet;
        }

        /**
         * The flag is set before timeMap is cleared and the error view is posted, so a later
         * onPageFinished cannot hide the error or report a time; checkHttpStatus then probes the
         * failing URL off the main thread to learn its HTTP status.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            mReceiveError = true;
            timeMap.clear();
            mHandler.obtainMessage(MSG_NETWORK_ERROR).sendToTarget();
            checkHttpStatus(failingUrl);
        }

        /**
         * Every SSL error cancels the load, so a page with a certificate problem is never shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            try {
                handler.cancel();
            } catch (Exception e) {

            }
        }
    }

    class CustomWebChromeClient extends JavascriptBridgeChromeClient {

        public CustomWebChromeClient(Object interfaceObjParams) {
            super(interfaceObjParams);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            AffairUtils.askLocation(AffairWebBrowserActivity.this, origin, callback);
        }

        /**
         * Console output doubles as a command channel: a message holding the default marker opens
         * the native share dialog with the intent's WebInfo, and one holding the share marker asks
         * the page to call startShare with getNewsShareInfo(), or with an empty string if the page
         * does not define it. Every message, null included, is then logged.
         */
        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("qqcar://default")) {
                    //web分享
                    showShareDialog(mWebInfo);
                } else if (message.contains("qqcar://share")) {
                    //native分享
                    mWebView.loadUrl("javascript:window.QQCar.startShare((typeof getNewsShareInfo == 'undefined') ? '' : getNewsShareInfo())");
                }

            }
            LogUtil.d("JsLog", message + " -- From line "
                    + lineNumber + " of "
                    + sourceID);
        }
    }

    /**
     * Every message is ignored once the activity is finishing, so nothing touches views during
     * teardown; returning false lets Handler's own handleMessage run as well.
     */
    class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isFinishing()) {
                switch (msg.what) {
                    // INVISIBLE rather than GONE keeps the WebView's layout space while the
                    // loading view covers it.
                    case MSG_SHOW_LOADING_VIEW://展示loading view
                        if (mLoadingView != null) {
                            mLoadingView.setStatus(AffairConstants.LOADING);
                            mLoadingView.setVisibility(View.VISIBLE);
                        }
                        if (mWebView != null) {
                            mWebView.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case MSG_SET_TITLE://修整title
                        // Only non-empty strings change the title; anything else leaves it as it
                        // is.
                        if (msg.obj != null && msg.obj instanceof String) {
                            String title = (String) msg.obj;
                            if (!TextUtils.isEmpty(title)) {
                                mTitleBar.setTitleText(title);
                            }
                        }
                        break;
                    // Network images are switched back on here, and setTitleBar runs again, so a
                    // title set earlier by the page through setTitle is replaced with WebInfo's
                    // title or the default one.
                    case MSG_HIDE_LOADING_VIEW://隐藏loading view
                        if (mLoadingView != null) {
                            mLoadingView.setStatus(AffairConstants.LIST);
                            mLoadingView.setVisibility(View.GONE);
                        }
                        if (mWebView != null) {
                            mWebView.getSettings().setBlockNetworkImage(false);
                            mWebView.setVisibility(View.VISIBLE);
                        }
                        setTitleBar();
                        break;
                    // The error toast is shown on every error message, including repeated errors
                    // from one page.
                    case MSG_NETWORK_ERROR://错误view
                        if (mLoadingView != null) {
                            mLoadingView.setStatus(AffairConstants.NETWORK_ERROR);
                            mLoadingView.setVisibility(View.VISIBLE);
                        }
                        DLTipsToast.showTipsError(getString(R.string.string_http_data_nonet));
                        if (mWebView != null) {
                            mWebView.setVisibility(View.INVISIBLE);
                        }
                        break;
                    // An open dial dialog is dismissed first so only one is shown at a time. The
                    // message is the number after the prefix, so "tel:123" shows "123", and
                    // confirming dials the full tel: URI with ACTION_CALL; any exception from
                    // startActivity is logged instead of crashing. The button labelled cancel has
                    // no listener and only closes the dialog.
                    case MSG_SHOW_DIAL_DLG://打电话对话框
                        if (msg.obj != null) {
                            final String url = (String) msg.obj;
                            if (!TextUtils.isEmpty(url) && url.startsWith(TEL_PREFIX)) {
                                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                    mAlertDialog.dismiss();
                                    mAlertDialog = null;
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(AffairWebBrowserActivity.this);
                                builder.setTitle(R.string.car_dial_title);
                                builder.setMessage(url.substring(TEL_PREFIX.length()));
                                builder.setPositiveButton(R.string.dialog_cancel, null);
                                builder.setNegativeButton(R.string.car_dial_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse(url));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            LogUtil.e(e);
                                        }
                                    }
                                });

                                mAlertDialog = builder.create();
                                mAlertDialog.show();
                            }
                        }
                        break;
                    // Shares the WebInfo that was posted, using its title, content, picture and
                    // URL.
                    case MSG_SHOW_SHARE_DLG:                              //分享对话框
                        if (msg != null && msg.obj instanceof WebInfo) {
                            WebInfo info = (WebInfo) msg.obj;
                            if (info != null) {
                                share(info.getShareTitle(), info.getShareContent(), info.getSharePic(), info.getUrl());
                            }
                        }
                        break;
                }
            }
            return false;
        }
    }

    /**
     * Sends the error report with this activity as the response listener; exceptions while
     * building or sending it are swallowed so a failed report cannot disturb the page.
     */
    private void uploadErrorReq(String serverId, String url, String errorCode) {
        try {
            DLHttpDataRequest request = AffairRequestUtils.getInstance().uploadError(serverId, url, errorCode);
            DLPluginHelper.startHttpDataRequset(request, this);
        } catch (Exception e) {
        }

    }

    /**
     * A load is reported only when the device is on mobile and the time exceeds
     * NET_MOBILE_TIME_LIMITED, or on Wi-Fi and it exceeds NET_WIFI_TIME_LIMITED; on any other
     * network type nothing is ever sent.
     */
    private void uploadTimeReq(String serverId, String url, long time) {
        try {
            // 移动网络小于10秒，或者wifi小于5秒，不提交
            if ((NetStatusManager.getInstance().isMobile() && time > AffairConstants.NET_MOBILE_TIME_LIMITED) ||
                    (NetStatusManager.getInstance().isWifi() && time > AffairConstants.NET_WIFI_TIME_LIMITED)) {
                DLHttpDataRequest request = AffairRequestUtils.getInstance().uploadTime(serverId, url, time + "");
                DLPluginHelper.startHttpDataRequset(request, this);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Without the extra, finish is requested but setup still runs, and initData calls finish again
     * because mWebInfo is null. A gesture value of 1 turns slide-to-quit off before the page
     * loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra("com_tencent_news_qqcar_web_info")) {
            mWebInfo = getIntent().getParcelableExtra("com_tencent_news_qqcar_web_info");
            if (mWebInfo != null && !TextUtils.isEmpty(mWebInfo.getUrl())) {
                if (mWebInfo.getFgesture() == 1) {
                    disableSlide(true);
                }

                mServiceID = mWebInfo.getmServiceId();
            }
        } else {
            quitActivity();
        }
        setContentView(R.layout.activity_car_web_browser);
        initView();
        initListener();
        initData();
    }

    /**
     * Each client gets its own bridge instance, and both are bound to the same WebView.
     */
    private void initView() {
        mRootView = (RelativeLayout) findViewById(R.id.car_web_root_view);
        mWebView = (AffairWebView) findViewById(R.id.car_web_webview);
        mTitleBar = (TitleBar) findViewById(R.id.car_web_title_bar);
        mLoadingView = (DLStatefulLoadingView) findViewById(R.id.car_web_loading_view);

        mWebView.setWebViewClient(new CustomWebViewClient(new CarWebBrowserInterface(this, mWebView)));
        mWebView.setWebChromeClient(new CustomWebChromeClient(new CarWebBrowserInterface(this, mWebView)));
    }

    /**
     * After going back in the web history, the second left button is shown so the user can close
     * the page in one tap.
     */
    private void goBackOrFinish() {
        if (mWebView != null && mWebView.canGoBack()) {
            mTitleBar.showSecondLeftBtn();
            mWebView.goBack();
        } else {
            quitActivity();
        }
    }

    private void initListener() {
        mTitleBar.setOnLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });
        mTitleBar.setOnSecondLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitActivity();
            }
        });
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    mWebView.scrollTo(0, 0);
                }
            }
        });
        // With no WebInfo a warning toast is shown; with one that cannot be shared, the tap does
        // nothing.
        mTitleBar.setOnRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebInfo != null) {
                    if (mWebInfo.canShare()) {
                        showShareDialog(mWebInfo);
                    }
                } else {
                    DLTipsToast.showTipsSoftWarning(getString(R.string.car_serial_detail_share_error));
                }
            }
        });
        // Retry clears the error flag before reloading, so the next page start is timed and its
        // finish hides the loading view again.
        mLoadingView.setErrorStatusWithCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    mReceiveError = false;
                    mHandler.obtainMessage(MSG_SHOW_LOADING_VIEW).sendToTarget();
                    mWebView.reload();
                }
            }
        });
    }

    /**
     * Returns early for an empty URL, when no network is available, or without a service id. The
     * probe runs on a pool thread; any status other than 200 or 206 sets the error flag and is
     * uploaded, for example a DNS failure becomes "404". Other exceptions leave the status at 200,
     * so nothing is reported.
     */
    private void checkHttpStatus(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!NetStatusManager.getInstance().isAvailable()) {
            return;
        }

        if (mServiceID<=0) {
            return;
        }

        Runnable t = new Runnable() {

            @Override
            public void run() {
                int respondCode = HttpURLConnection.HTTP_OK;
                try {
                    URL urls = new URL(url);
                    HttpURLConnection urlConn = (HttpURLConnection) urls.openConnection();
                    urlConn.setConnectTimeout(5 * 1000);
                    urlConn.setReadTimeout(5 * 1000);
                    respondCode = urlConn.getResponseCode();
                    urlConn.disconnect();

                } catch (Exception e) {
                    if (e instanceof UnknownHostException) {
                        respondCode = HttpURLConnection.HTTP_NOT_FOUND;
                    }
                }

                if (respondCode != HttpURLConnection.HTTP_OK && respondCode != HttpURLConnection.HTTP_PARTIAL) {
                    mReceiveError = true;
                    uploadErrorReq(String.valueOf(mServiceID), url, String.valueOf(respondCode));
                }
            }
        };

        DLPluginHelper.startRunnableRequestInPool(t);
    }

    /**
     * The title bar is set before loading so the title and share button show during the loading
     * view. The share picture is fetched ahead of time with this activity as lifecycle entry,
     * whose registered callbacks run in onDestroy.
     */
    private void initData() {
        if (mWebInfo != null && !TextUtils.isEmpty(mWebInfo.getUrl())) {
            setTitleBar();
            mHandler.obtainMessage(MSG_SHOW_LOADING_VIEW).sendToTarget();


            if (!TextUtils.isEmpty(mWebInfo.getSharePic())) {
                DLImageManager.loadImage(mWebInfo.getSharePic(), mWebInfo.getSharePic(), DLImageType.LARGE_IMAGE, null, this);
            }

            mReceiveError = false;
            mWebView.loadUrl(mWebInfo.getUrl());
        } else {
            quitActivity();
        }
    }

    /**
     * The share button is always drawn, but it is enabled only when WebInfo allows sharing.
     */
    private void setTitleBar() {
        if (mTitleBar != null) {
            if (mWebInfo != null) {
                if (!TextUtils.isEmpty(mWebInfo.getTitle())) {
                    mTitleBar.setTitleText(mWebInfo.getTitle());
                } else {
                    mTitleBar.setTitleText(getResources().getString(R.string.car_webbrowser_default_title));
                }

                mTitleBar.setRightBtnDrawable(R.drawable.car_title_bar_share_btn_selector);
                mTitleBar.getRightBtn().setEnabled(mWebInfo.canShare());
            }
        }
    }

    public void setGestureQuit(boolean enable) {
        disableSlide(!enable);
    }

    public boolean getGestureQuit() {
        return isGesture();
    }

    /**
     * Posting lets this be called from WebView callback threads.
     */
    public void showShareDialog(WebInfo info) {
        mHandler.obtainMessage(MSG_SHOW_SHARE_DLG, info).sendToTarget();
    }

    /**
     * Empty titles are dropped here, before any message is posted.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            Message msg = mHandler.obtainMessage(MSG_SET_TITLE);
            msg.obj = title;
            msg.sendToTarget();
        }
    }


    /**
     * Back is consumed on key-up and always handled: it goes back in the web history or closes the
     * activity, and unlike the title bar's left button it does not reveal the second left button.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        boolean isHandled = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    quitActivity();
                }

                isHandled = true;
                break;

            default:
                isHandled = super.onKeyUp(keyCode, event);
                break;
        }

        return isHandled;
    }

    /**
     * The title bar's right button is passed to AffairUtils.startShare along with the share
     * fields.
     */
    private void share(String title, String content, String imgUrl, String targetUrl) {
        AffairUtils.startShare(this, title, content, imgUrl, targetUrl, mTitleBar.getRightBtn());
    }

    /**
     * Pending messages are removed first so no queued view update runs after teardown; the dialog
     * is dismissed, registered callbacks are run, and the WebView is destroyed last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        processLifeCycleDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    private void quitActivity() {
        finish();
    }

    /**
     * Each callback is removed before it is called, so the list ends empty and every callback runs
     * once, including any registered while the loop runs.
     */
    protected void processLifeCycleDestroy() {

        while (mLifeCycleCallbacks.size() > 0) {
            ILifeCycleCallback callback = mLifeCycleCallbacks.remove(0);
            if (callback != null) {
                callback.onDestroy();
            }
        }
    }


    /**
     * Upload responses are not used; success, error and cancellation are all ignored.
     */
    @Override
    public void onHttpRecvOK(DLHttpDataRequest dlHttpDataRequest, String s) {

    }

    @Override
    public void onHttpRecvError(DLHttpDataRequest dlHttpDataRequest, DLHttpCode dlHttpCode, String s) {

    }

    @Override
    public void onHttpRecvCancelled(DLHttpDataRequest dlHttpDataRequest) {

    }
}
