/*
 * Hosts a web view that loads a city service list page chosen from the "channel" intent extra.
 * onCreate builds a WebInfo from the channel, binds the views, starts the load and wires the title
 * bar buttons. Web client callbacks, JavaScript bridge calls and console messages all post
 * messages to one Handler, whose callback makes the view changes, shows dialogs and starts
 * sharing. mReceiveError is shared by the page callbacks, the reload button and a background HTTP
 * status check. It decides whether a finished page hides the loading view and reports its load
 * time.
 */
package com.tencent.reading.minsheng.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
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
import com.tencent.reading.minsheng.api.AffairJsonParse;
import com.tencent.reading.minsheng.api.AffairRequestUtils;
import com.tencent.reading.minsheng.jsbridge.JavascriptBridgeChromeClient;
import com.tencent.reading.minsheng.jsbridge.JavascriptBridgeWebViewClient;
import com.tencent.reading.minsheng.jsbridge.ScriptInterface;
import com.tencent.reading.minsheng.model.AffairModel;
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

import org.json.JSONException;

/**
 * 民生频道内容页
 */
public class AffairChannelContentViewActivity extends DLBasePluginActivity implements DLHttpDataResponse,
        ILifeCycleCallbackEntry {

    /**
     * Message codes handled by HandlerCallback; they only need to be distinct from each other.
     */
    private static final int MSG_SHOW_LOADING_VIEW = 256;
    private static final int MSG_HIDE_LOADING_VIEW = 257;
    private static final int MSG_NETWORK_ERROR = 258;
    private static final int MSG_SET_TITLE = 259;
    private static final int MSG_SHOW_DIAL_DLG = 260;
    private static final int MSG_SHOW_SHARE_DLG = 263;

    /**
     * Scheme prefix that marks a link as a phone number; it is used both to intercept links and to
     * strip the number for display.
     */
    private static final String TEL_PREFIX = "tel:";

    /**
     * Sub-city id looked up from the channel, possibly trimmed in initWebInfo, and placed in the
     * page URL.
     */
    public String mCityId;

    public String mChannel;

    /**
     * Page description (URL, titles, share data); it stays null when the channel is empty, and
     * initData then closes the activity.
     */
    private WebInfo mWebInfo;

    private RelativeLayout mRootView;

    private AffairWebView mWebView;

    private TitleBar mTitleBar;

    private DLStatefulLoadingView mLoadingView;

    /**
     * Only one dial dialog is kept, so a new one replaces any that is showing, and onDestroy can
     * dismiss it.
     */
    private AlertDialog mAlertDialog;

    /**
     * Set when the page fails to load or the status check sees a bad code; while it is true,
     * finished pages keep the error view and no load time is recorded or reported.
     */
    private boolean mReceiveError = false;

    /**
     * Maps a URL to the time in milliseconds when its load started; entries are removed when the
     * page finishes and cleared on any load error.
     */
    private HashMap<String, Long> timeMap = new HashMap<String, Long>();

    /**
     * Created with the activity, so its messages run on the thread that built the activity;
     * callers on other threads use it to reach the views.
     */
    private Handler mHandler = new Handler(new HandlerCallback());

    class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {

            // Messages that arrive once the activity is finishing are dropped, so no dialog or
            // view change happens on a closing screen.
            if (!isFinishing()) {
                switch (msg.what) {
                    case MSG_SHOW_LOADING_VIEW:
                        if (mLoadingView != null) {
                            // Shows the loading state and hides the web view until the page
                            // finishes.
                            mLoadingView.setStatus(AffairConstants.LOADING);
                            mLoadingView.setVisibility(View.VISIBLE);
                        }
                        if (mWebView != null) {
                            mWebView.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case MSG_HIDE_LOADING_VIEW:
                        if (mLoadingView != null) {
                            mLoadingView.setStatus(AffairConstants.LIST);
                            mLoadingView.setVisibility(View.GONE);
                        }
                        if (mWebView != null) {
                            // Lets network images load again once the page is shown.
                            mWebView.getSettings().setBlockNetworkImage(false);
                            mWebView.setVisibility(View.VISIBLE);
                        }
                        // Resets the title from mWebInfo, so a title a page set through the bridge
                        // before this point is replaced.
                        setTitleBar();
                        break;
                    case MSG_SET_TITLE:
                        // Only a non-empty String payload changes the title; any other payload is
                        // ignored.
                        if (msg.obj != null) {
                            if (msg.obj instanceof String) {
                                String title = (String) msg.obj;
                                if (!TextUtils.isEmpty(title)) {
                                    mTitleBar.setTitleText(title);
                                }
                            }
                        }
                        break;
                    case MSG_SHOW_DIAL_DLG:
                        if (msg.obj != null) {
                            final String url = (String) msg.obj;
                            // Only tel: links open the dialog; any other payload is ignored.
                            if (!TextUtils.isEmpty(url) && url.startsWith(TEL_PREFIX)) {
                                // Dismisses a dial dialog that is still showing, so only one is on
                                // screen at a time.
                                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                    mAlertDialog.dismiss();
                                    mAlertDialog = null;
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        AffairChannelContentViewActivity.this);
                                builder.setTitle(R.string.car_dial_title);
                                // Shows only the number, for example "tel:12345" appears as
                                // "12345".
                                builder.setMessage(url.substring(TEL_PREFIX.length()));
                                // This button has no listener, so it just closes the dialog.
                                builder.setPositiveButton(R.string.dialog_cancel, null);
                                builder.setNegativeButton(R.string.car_dial_confirm, new DialogInterface.OnClickListener() {

                                    /**
                                     * This method will be invoked when a button in the dialog is clicked.
                                     *
                                     * @param dialog The dialog that received the click.
                                     * @param which The button that was clicked (e.g.
                                     *            {@link DialogInterface#BUTTON1}) or the position
                                     *            of the item clicked.
                                     */
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // The call intent uses the full tel: URL; a failure to
                                            // start it, such as a missing activity or permission,
                                            // is logged and the dialog simply closes.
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
                    case MSG_NETWORK_ERROR:
                        if (mLoadingView != null) {
                            // Leaves the error view visible, with its retry handler set in
                            // initListener, and hides the web view.
                            mLoadingView.setStatus(AffairConstants.NETWORK_ERROR);
                            mLoadingView.setVisibility(View.VISIBLE);
                        }
                        DLTipsToast.showTipsError(getString(R.string.string_http_data_nonet));
                        if (mWebView != null) {
                            mWebView.setVisibility(View.INVISIBLE);
                        }

                        break;
                    case MSG_SHOW_SHARE_DLG:
                        // The payload must be a WebInfo; a null obj fails the instanceof check, so
                        // nothing is shared.
                        if (msg != null && msg.obj instanceof WebInfo) {
                            WebInfo sInfo = (WebInfo) msg.obj;
                            if (sInfo != null) {
                                this.share(sInfo.getShareTitle(),
                                        sInfo.getShareContent(),
                                        sInfo.getSharePic(),
                                        sInfo.getUrl());
                            }

                        }
                        break;
                }
            }

            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }

        /**
         * 分享
         *
         * @param title     分享标题
         * @param content   分享内容
         * @param thumbnail 分享的缩略图地址
         * @param url   分享的URL地址
         */
        private void share(String title, String content, String thumbnail,String url) {
            // Hands the share data to the shared utility and passes the title bar's right button
            // along as the view for the share UI.
            AffairUtils.startShare(AffairChannelContentViewActivity.this,title,content,thumbnail,url,mTitleBar.getRightBtn());
        }
    }


    /**
     * Null callbacks and ones already in the list (by equals) are ignored, so each callback gets
     * onDestroy at most once.
     */
    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback callback) {
        if (callback != null && !mLifeCycleCallbacks.contains(callback)) {
            mLifeCycleCallbacks.add(callback);
        }
    }

    /**
     * Callbacks that are drained and run by processLifeCycleDestroy when the activity is
     * destroyed.
     */
    private List<ILifeCycleCallback> mLifeCycleCallbacks = new ArrayList<ILifeCycleCallback>();

    //js交互接口
    class CarWebBrowserInterface extends ScriptInterface {
        /**
         * Held weakly so that page script keeping this bridge alive does not keep a destroyed
         * activity in memory; every bridge call checks for null first.
         */
        private WeakReference<AffairChannelContentViewActivity> mReference;

        /**
         * initView makes one instance for the web view client and another for the chrome client,
         * both tied to the same activity and web view.
         */
        public CarWebBrowserInterface(AffairChannelContentViewActivity activity,
                                      WebView webView) {
            super(webView);
            mReference = new WeakReference<AffairChannelContentViewActivity>(activity);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            AffairChannelContentViewActivity activity = mReference.get();
            if (activity != null) {
                // The activity's setTitle posts to the handler, so a call from the bridge thread
                // still updates the title on the handler's thread.
                activity.setTitle(title);
            }
        }

        @Override
        public void setGestureQuit(boolean flag) {
            AffairChannelContentViewActivity activity = mReference.get();
            if (activity != null) {
                activity.setGestureQuit(flag);
            }
        }

        @Override
        public boolean getGestureQuit() {
            AffairChannelContentViewActivity activity = mReference.get();
            // Reports false once the activity has been collected.
            return activity != null ? activity.getGestureQuit() : false;
        }

        /**
         * 判断是否安装应用
         */
        @JavascriptInterface
        public boolean isAppInstalled(String pkgName) {
            // An empty package name returns false without looking it up.
            return !TextUtils.isEmpty(pkgName)
                    ? AffairUtils.isPackageInstall(pkgName, AffairChannelContentViewActivity.this.mContext) : false;
        }

        /** 打开城市服务链接 */
        @JavascriptInterface
        public void openCityServiceLink(String affairJsonStr) throws JSONException {
            // Any parse or start failure is caught and logged, so an exception does not reach the
            // page script.
            try {
                AffairChannelContentViewActivity activity = mReference.get();

                // Converts the page's JSON into an AffairModel; if the result is null, or the
                // activity is gone, nothing opens.
                AffairModel affairModel = AffairJsonParse.parseData(affairJsonStr, AffairModel.class);
                if (affairModel != null && activity != null) {
                    Intent detailIntent = new Intent(activity, AffairWebBrowserActivity.class);
                    // Opens the service's target URL in a separate browser activity, with the
                    // service's name, description and logo as share data.
                    WebInfo webInfo = new WebInfo(affairModel.getTarget());
                    webInfo.setCanShare(true);
                    webInfo.setShareContent(affairModel.getDescription());
                    webInfo.setSharePic(affairModel.getLogo());
                    webInfo.setShareTitle(affairModel.getName());
                    webInfo.setTitle(affairModel.getName());
                    webInfo.setFgesture(affairModel.getfGesture());
                    webInfo.setmServiceId(affairModel.getId());
                    // The receiving activity must read the WebInfo under this same extra key.
                    detailIntent.putExtra("com_tencent_news_qqcar_web_info", webInfo);
                    activity.startActivity(detailIntent);
                }
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 解析数据
        if (getIntent() != null && getIntent().hasExtra("channel")) {

            mChannel = getIntent().getStringExtra("channel");
            initWebInfo();
        } else {
            quitActivity();
        }

        // The layout must provide the root, web view, title bar and loading view ids that initView
        // looks up.
        setContentView(R.layout.activity_car_web_browser);

        // Views must exist before initData loads the page and before initListener attaches the
        // handlers.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending messages, so no queued dialog or view change runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        // Callbacks run before the web view is destroyed.
        processLifeCycleDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Replies to the error and timing reports are not used, so all three callbacks are empty.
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

    /**
     * 上报错误
     */
    private void uploadErrorReq(String id, String url, String type) {
        // Builds the error report request and sends it with this activity as the receiver; any
        // exception is ignored so a failed report does not affect the page.
        try {
            DLHttpDataRequest uploadDataReq = AffairRequestUtils.getInstance().uploadError(id, url, type);
            DLPluginHelper.startHttpDataRequset(uploadDataReq, AffairChannelContentViewActivity.this);
        } catch (Exception e) {
        }
    }

    /**
     * 上报时间性能
     */
    private void uploadTimeReq(String serviceId, String url, long totalTime) {
        try {
            // Reports only slow loads: over the mobile limit on mobile, over the wifi limit on
            // wifi; on any other network type nothing is sent.
            if ((NetStatusManager.getInstance().isMobile() && (totalTime > AffairConstants.NET_MOBILE_TIME_LIMITED))
                    || (NetStatusManager.getInstance().isWifi() && (totalTime > AffairConstants.NET_WIFI_TIME_LIMITED))) {
                DLHttpDataRequest uploadTimeDataReq = AffairRequestUtils.getInstance().uploadTime(serviceId, url, String.valueOf(totalTime));
                DLPluginHelper.startHttpDataRequset(uploadTimeDataReq, AffairChannelContentViewActivity.this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mRootView = (RelativeLayout) findViewById(R.id.car_web_root_view);
        mWebView = (AffairWebView) findViewById(R.id.car_web_webview);
        mTitleBar = (TitleBar) findViewById(R.id.car_web_title_bar);
        mLoadingView = (DLStatefulLoadingView) findViewById(R.id.car_web_loading_view);

        // Both clients receive a bridge object, so page script can call the methods marked
        // @JavascriptInterface.
        mWebView.setWebViewClient(new CustomWebViewClient(new CarWebBrowserInterface(AffairChannelContentViewActivity.this, mWebView)));

        mWebView.setWebChromeClient(new CustomWebChromeClient(new CarWebBrowserInterface(AffairChannelContentViewActivity.this, mWebView)));
    }

    /**
     * webView后退或者finish
     */
    private void goBackOrFinish() {
        // Uses web history first; the second left button is shown so that the user can still close
        // the screen directly while going back.
        if (mWebView != null && mWebView.canGoBack()) {
            mTitleBar.showSecondLeftBtn();
            mWebView.goBack();
        } else {
            quitActivity();
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // titleBarleft按钮
        mTitleBar.setOnLeftBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back one page or closes the activity when there is no history.
                goBackOrFinish();
            }
        });

        // 二级左边按钮
        mTitleBar.setOnSecondLeftBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes the activity at once, whatever the web history holds.
                quitActivity();
            }
        });

        // titlebar title按钮
        mTitleBar.setOnTitleClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    // Tapping the title scrolls the page back to the top.
                    mWebView.scrollTo(0, 0);
                }
            }
        });

        // titleBarright按钮
        mTitleBar.setOnRightBtnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without page info a warning toast is shown; with page info that cannot be
                // shared, the tap does nothing.
                if (mWebInfo != null) {
                    if (mWebInfo.canShare()) {
                        showShareDialog(mWebInfo);
                    }
                } else {
                    DLTipsToast.showTipsSoftWarning(getString(R.string.car_serial_detail_share_error));
                }
            }
        });

        // 出错重新加载按钮
        mLoadingView.setErrorStatusWithCallback(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    // Clears the error flag before reloading, so the next onPageStarted records a
                    // start time and onPageFinished can hide the loading view.
                    mReceiveError = false;
                    mHandler.obtainMessage(MSG_SHOW_LOADING_VIEW).sendToTarget();
                    mWebView.reload();
                }

            }
        });
    }

    /**
     * webclient
     */
    class CustomWebViewClient extends JavascriptBridgeWebViewClient {

        public CustomWebViewClient(Object interfaceObjParams) {
            super(interfaceObjParams);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After an error the loading view keeps its error state, and no load time is reported.
            if (!mReceiveError) {
                mHandler.obtainMessage(MSG_HIDE_LOADING_VIEW).sendToTarget();
                if (timeMap.containsKey(url)) {
                    // Elapsed time from onPageStarted, for example a start at 1000 ms and a finish
                    // at 4500 ms gives 3500 ms; this is sent only if it is over the limit for the
                    // current network.
                    long totalTime = System.currentTimeMillis() - timeMap.get(url);
                    uploadTimeReq("0", url, totalTime);
                    // Removing the entry means each started load is reported at most once.
                    timeMap.remove(url);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Load starts are not timed while an error is flagged.
            if (!mReceiveError)
                timeMap.put(url, System.currentTimeMillis());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //如果 url 是电话号码
            if (url.startsWith(TEL_PREFIX)) {
                Message message = mHandler.obtainMessage(MSG_SHOW_DIAL_DLG);
                message.obj = url;

                message.sendToTarget();
                return true;
            }


            // All other links go to the bridge client's own handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The flag is set before the error message is posted, so a later onPageFinished for
            // this load does not hide the error view.
            mReceiveError = true;
            // Drops all pending start times, so loads that failed are not timed.
            timeMap.clear();
            mHandler.obtainMessage(MSG_NETWORK_ERROR).sendToTarget();
            // Checks the failing URL in the background to find and report its HTTP status.
            checkHttpStatus(failingUrl);
        }
    }

    /**
     * WebChromeClient
     */
    class CustomWebChromeClient extends JavascriptBridgeChromeClient {
        public CustomWebChromeClient(Object interfaceObj) {
            super(interfaceObj);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Geolocation requests from the page are passed to the shared utility along with the
            // callback that grants or denies them.
            AffairUtils.askLocation(AffairChannelContentViewActivity.this, origin, callback);
        }

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {

            // Console output doubles as a signal channel; one marker opens the share dialog for
            // the current page info.
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("qqcar://default")) {
                    showShareDialog(mWebInfo);
                } else if (message.contains("qqcar://share")) {
                    // The other marker runs script that passes the page's share info, or an empty
                    // string if the page has no such function, back to a share function on the
                    // page's window.
                    mWebView.loadUrl("javascript:window.QQCar.startShare((typeof getNewsShareInfo == 'undefined') ? '' : getNewsShareInfo())");
                }
            }

            // Every console message is logged with its source line, whether or not it was a
            // signal.
            LogUtil.d("JsLog",message + " -- From line "
                    + lineNumber + " of "
                    + sourceID );
        }
    }

    private void checkHttpStatus(String url) {
        // Skips the check for an empty URL or when no network is available, since a failed request
        // would then say nothing about the page.
        if (!TextUtils.isEmpty(url) && NetStatusManager.getInstance().isAvailable()) {

            Runnable checkHttpStatusRunnable = new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection urlConn = null;
                    // Starts at 200 so that any exception other than an unknown host counts as OK
                    // and is not reported.
                    int urlResponseCode = HttpURLConnection.HTTP_OK;
                    try {
                        URL urlPost = new URL(url);
                        urlConn = (HttpURLConnection) urlPost.openConnection();
                        // Bounds each phase to 5 seconds so that a pool thread is not held for
                        // long.
                        urlConn.setConnectTimeout(5000);
                        urlConn.setReadTimeout(5000);
                        urlResponseCode = urlConn.getResponseCode();
                        urlConn.disconnect();
                    } catch (Exception ex) {
                        if (ex instanceof UnknownHostException) {
                            // An unknown host is reported as 404.
                            urlResponseCode = HttpURLConnection.HTTP_NOT_FOUND;
                        }
                    }

                    // Any code other than 200 or 206, for example 500, flags the error and reports
                    // the URL with that code.
                    if (urlResponseCode != HttpURLConnection.HTTP_OK
                            && urlResponseCode != HttpURLConnection.HTTP_PARTIAL) {
                        mReceiveError = true;
                        uploadErrorReq("0", url, String.valueOf(urlResponseCode));
                    }
                }
            };

            // Runs in the plugin thread pool, because a network call cannot run on the UI thread.
            DLPluginHelper.startRunnableRequestInPool(checkHttpStatusRunnable);
        }
    }

    private void initWebInfo() {
        // An empty channel leaves mWebInfo null.
        if (!StringUtil.isNullOrEmpty(mChannel)) {
            mCityId = DLPluginHelper.getSubCityId(mChannel);
            String title = getString(R.string.affair_contentview_title);
            String entry = "minshengPage";
            // This channel keeps the default title and entry, and drops the first 8 characters of
            // the city id; if the id is shorter or null, the exception is swallowed and the id is
            // used as it is.
            if ("kb_news_life".equals(mChannel)) {
                title = getString(R.string.affair_contentview_title);
                entry = "minshengPage";
                try {
                    mCityId = mCityId.substring(8);
                } catch (Exception e) {
                }
            } else if (!StringUtil.isNullOrEmpty(mChannel) && (mChannel.startsWith("kb_location") ||
                    mChannel.startsWith("city") || mChannel.startsWith("province"))) {
                entry = "cityPage";
                title = getString(R.string.affair_city_contentview_title);
            }
            // The page URL carries the city id and the entry name as query parameters.
            String urlAddr = "https://city.example/home/serviceList" + "?comefrom=KBApp&cityId=" + mCityId + "&ref=" + entry;
            mWebInfo = new WebInfo(urlAddr);
            // Every channel page can be shared, and both its share title and share content use the
            // same string.
            mWebInfo.setCanShare(true);
            mWebInfo.setShareTitle(getString(R.string.affair_share));
            mWebInfo.setShareContent(getString(R.string.affair_share));
            mWebInfo.setTitle(title);
        }
    }


    /**
     * 加载页面，无地址时退出
     */
    private void initData() {
        // Without a URL the activity finishes and nothing is loaded.
        if (mWebInfo == null || TextUtils.isEmpty(mWebInfo.getUrl())) {
            quitActivity();
            return;
        }

        setTitleBar();
        // Shows the loading view until onPageFinished posts the hide message.
        mHandler.obtainMessage(MSG_SHOW_LOADING_VIEW).sendToTarget();

        if (!TextUtils.isEmpty(mWebInfo.getSharePic())) {
            // Loads the share image ahead of time, with this activity as the life cycle entry for
            // the request.
            DLImageManager.loadImage(mWebInfo.getSharePic(), mWebInfo.getSharePic(), DLImageType.LARGE_IMAGE, null, AffairChannelContentViewActivity.this);
        }
        // Clears any earlier error, so the first load is timed and can hide the loading view.
        mReceiveError = false;
        mWebView.loadUrl(mWebInfo.getUrl());


    }

    /**
     * 设置title
     */
    private void setTitleBar() {
        if (mTitleBar != null && mWebInfo != null) {
            // Falls back to the default browser title when the page info has no title.
            if (!TextUtils.isEmpty(mWebInfo.getTitle())) {
                mTitleBar.setTitleText(mWebInfo.getTitle());
            } else {
                mTitleBar.setTitleText(getResources().getString(R.string.car_webbrowser_default_title));
            }

            mTitleBar.setRightBtnDrawable(R.drawable.car_title_bar_share_btn_selector);
            // The share button is shown but disabled when the page cannot be shared.
            mTitleBar.getRightBtn().setEnabled(mWebInfo.canShare());
        }
    }

    /**
     * 手势退出操作
     */
    public void setGestureQuit(boolean flag) {
        // true enables the slide to quit gesture and false disables it, because the base class
        // method takes the opposite flag.
        disableSlide(!flag);
    }

    /**
     * 获得手势退出标志
     */
    public boolean getGestureQuit() {
        return isGesture();
    }

    /**
     * 弹出分享dialog
     *
     */
    public void showShareDialog(WebInfo webInfo) {
        // Posts rather than shares directly, so calls from the chrome client or button end up on
        // the handler's thread; a null webInfo is posted but never shared.
        mHandler.obtainMessage(MSG_SHOW_SHARE_DLG, webInfo).sendToTarget();
    }

    /**
     * 设置title
     */
    public void setTitle(String title) {
        // Empty titles are ignored, so the current title stays.
        if (!TextUtils.isEmpty(title)) {
            Message message = mHandler.obtainMessage(MSG_SET_TITLE);
            message.obj = title;

            message.sendToTarget();
        }
    }

    /**
     * 监听后退键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed here: it steps back through web history, or closes the activity
        // when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                quitActivity();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 退出activity
     */
    private void quitActivity() {
        // All exits from the screen go through here.
        finish();
    }
    protected void processLifeCycleDestroy() {
        // Removes each callback from the front before calling it, so the list is empty afterwards
        // and each callback runs once; null entries are skipped.
        while (mLifeCycleCallbacks.size() > 0) {
            ILifeCycleCallback callBack = mLifeCycleCallbacks.remove(0);
            if (callBack != null) {
                callBack.onDestroy();
            }
        }
    }
}
