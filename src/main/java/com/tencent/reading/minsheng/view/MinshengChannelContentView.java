/*
 * Shows an affair list header for a news channel, fed from the network with a disk cache as
 * fallback. The channel string picks the header: "kb_news_life" gets an AffairMinshengCellView,
 * ids starting with kb_location, city or province get an AffairCityCellView, and any other channel
 * gets none and binds nothing. onViewCreate builds the header and shows cached data first, while
 * onViewResume and onRefresh fetch fresh data. Worker runnables store the result in mAffairResp
 * and post a message to mHandler, whose callback does every bind.
 */
package com.tencent.reading.minsheng.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.tencent.reading.dynamicload.bridge.DLPluginHelper;
import com.tencent.reading.dynamicload.bridge.channel.DLChannelContentView;
import com.tencent.reading.dynamicload.bridge.http.DLHttpCode;
import com.tencent.reading.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.reading.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.reading.minsheng.api.AffairCacheManager;
import com.tencent.reading.minsheng.api.AffairJsonParse;
import com.tencent.reading.minsheng.api.AffairRequestUtils;
import com.tencent.reading.minsheng.api.AppParam;
import com.tencent.reading.minsheng.model.AffairListResp;
import com.tencent.reading.minsheng.model.CacheModel;
import com.tencent.reading.minsheng.utils.StringUtil;

public class MinshengChannelContentView extends DLChannelContentView implements DLHttpDataResponse {

    /**
     * Guards against overlapping requests. It is set before a fetch and cleared by each of the
     * three HTTP callbacks when the tag is "affair_list"; resume and refresh do nothing while it
     * is set.
     */
    protected boolean isRefreshing = false;
    private Handler mHandler;

    /**
     * Latest data to bind. Worker runnables write it and the handler callback reads it, and it may
     * be null when neither a cache entry nor an installed list was found.
     */
    protected AffairListResp mAffairResp;

    private AffairMinshengCellView mMinshengView;
    private AffairCityCellView mCityHeadView;
    
    /**
     * Message codes for mHandler; both error codes lead back to the cache path.
     */
    private static final int SHOW_LIST = 1;
    private static final int SHOW_NETWORK_ERROR = -1;
    private static final int SHOW_SERVER_ERROR = -2;
    private static final int SHOW_LOADING = 0;
    
    public MinshengChannelContentView(Context context) {
        super(context);
        AppParam.getInstance().init();
    }
    
    @Override
    public View getVerticalCellView() {
        // Returns the header built in onViewCreate for this channel, or null for other channels or
        // after onViewDestroy has cleared it.
        View verticalCellView = null;
        if ("kb_news_life".equals(mChannel)) {
            verticalCellView = mMinshengView;
        } else if (!StringUtil.isNullOrEmpty(mChannel) && (mChannel.startsWith("kb_location") || mChannel.startsWith("city") || mChannel.startsWith("province"))){
            verticalCellView = mCityHeadView;
        }
        return verticalCellView;
    }

    @Override
    public void onViewResume() {
        if (!isRefreshing) {
            isRefreshing = true;
            sendAffairRequest(DLPluginHelper.getSubCityId(mChannel));
        }
    }

    @Override
    public void onViewCreate() {
        // Handler(Callback) binds to the looper of the calling thread, so messages posted from
        // worker runnables are handled there. It must exist before getCache runs, since the
        // runnable only posts when mHandler is non-null.
        mHandler = new Handler(new HandlerCallback());
        if ("kb_news_life".equals(mChannel)) {
            initMinshengCellHeadView();
        } else if (!StringUtil.isNullOrEmpty(mChannel) && (mChannel.startsWith("kb_location") || mChannel.startsWith("city") || mChannel.startsWith("province"))){
            initCityCellHeadView();
        }
        // Cached data is shown first; fresh data arrives later through onViewResume or onRefresh.
        getCache();
    }

    private void getCache() {
        DLPluginHelper.startRunnableRequest(new Runnable() {
            @Override
            public void run() {
                // Reads the cache for the sub-city id with an empty second key; a missing entry,
                // missing data or data of another type falls through to the installed service
                // list.
                CacheModel<AffairListResp> cacheModel = AffairCacheManager.getAffairData(
                        DLPluginHelper.getSubCityId(mChannel), "");
                if (cacheModel == null || cacheModel.getData() == null
                        || !(cacheModel.getData() instanceof AffairListResp)) {
                    getCacheFromInstalled();
                } else {
                    mAffairResp = cacheModel.getData();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(SHOW_LIST);
                    }
                }

            }
        });
    }
    @Override
    public void onRefresh() {
        if (!isRefreshing) {
            isRefreshing = true;
            sendAffairRequest(DLPluginHelper.getSubCityId(mChannel));
        }
    }
    @Override
    public void onViewDestroy() {
        super.onViewDestroy();
        mMinshengView = null;
        mCityHeadView = null;
    }
    protected void sendAffairRequest(String cityId) {
        // Channels matching neither rule keep the "minshengPage" source; the request is handed to
        // DLPluginHelper with this view as the callback target.
        String pageSource = "minshengPage";
        if ("kb_news_life".equals(mChannel)) {
            pageSource = "minshengPage";
            try {
                // The life channel sends the id without its first eight characters; if the id is
                // shorter than that or null, the exception is swallowed and the id is sent
                // unchanged.
                cityId = cityId.substring(8);
            } catch (Exception e) {
            }
        } else if (!StringUtil.isNullOrEmpty(mChannel) && (mChannel.startsWith("kb_location") || mChannel.startsWith("city") || mChannel.startsWith("province"))) {
            pageSource = "cityPage";
        }
        DLHttpDataRequest dataRequest = AffairRequestUtils.getInstance().getAffairListRequest(cityId, pageSource);
        DLPluginHelper.startHttpDataRequset(dataRequest, this);
    }
    @Override
    public void onHttpRecvOK(DLHttpDataRequest dataRequest, final String jsonResult) {
        // Responses with any other tag are ignored and leave isRefreshing as it is.
        if ("affair_list".equals(dataRequest.getTag())) {
            isRefreshing = false;
            if (!TextUtils.isEmpty(jsonResult)) {
                DLPluginHelper.startRunnableRequestInPool(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The list is shown before the cache write, so a throw from the write
                            // still posts SHOW_SERVER_ERROR after SHOW_LIST, which then reloads
                            // from cache.
                            mAffairResp = AffairJsonParse.parseAffairData(jsonResult);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(SHOW_LIST);
                            }
                            AffairCacheManager.writeAffairData(DLPluginHelper.getSubCityId(mChannel),
                                    mAffairResp, "");
                        } catch (Exception e) {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(SHOW_SERVER_ERROR);
                            }
                        }
                    }
                });
            } else {
                // An empty body is handled like a server error.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SHOW_SERVER_ERROR);
                }
            }
        }
    }
    @Override
    public void onHttpRecvCancelled(DLHttpDataRequest dataRequest) {
        if ("affair_list".equals(dataRequest.getTag())) {
            // A cancel only clears the flag; the header keeps whatever it shows.
            isRefreshing = false;
        }
    }
    @Override
    public void onHttpRecvError(DLHttpDataRequest dataRequest, DLHttpCode errCode, String msg) {
        if ("affair_list".equals(dataRequest.getTag())) {
            isRefreshing = false;
            if (mHandler != null) {
                mHandler.sendEmptyMessage(SHOW_NETWORK_ERROR);
            }
        }
    }
    private class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_LIST:
                    if ("kb_news_life".equals(mChannel)) {
                        bindMinshengViewData();
                    } else if (!StringUtil.isNullOrEmpty(mChannel) && (mChannel.startsWith("kb_location") || mChannel.startsWith("city") || mChannel.startsWith("province"))) {
                        bindCityViewData();
                    }
                    break;
                case SHOW_NETWORK_ERROR:
                    // Both error codes reload the cache, so the header falls back to stored or
                    // installed data rather than an error state.
                    getCache();
                    break;
                case SHOW_SERVER_ERROR:
                    getCache();
                    break;
                default:
                    break;
            }
            return true;
        }
    }
    private void getCacheFromInstalled() {
        // Runs on the getCache runnable's thread; a null result is tolerated because the bind
        // methods skip null data.
        mAffairResp = AffairCacheManager.readInstalledSeviceList();
        if (mHandler != null) {
            mHandler.sendEmptyMessage(SHOW_LIST);
        }
    }
    private void initMinshengCellHeadView() {
        // Built once, and later calls keep the existing view. AbsListView layout params let it sit
        // in a list as a full-width row.
        if (mMinshengView == null) {
            mMinshengView = new AffairMinshengCellView(mContext, mChannel);
            mMinshengView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
    }
    
    private void initCityCellHeadView() {
        if (mCityHeadView == null) {
            mCityHeadView = new AffairCityCellView(mContext, mChannel);
            mCityHeadView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
    }
    private void bindMinshengViewData() {
        // Handler messages can still arrive after onViewDestroy cleared the view or before any
        // data loaded, so both are checked.
        if (mMinshengView != null && mAffairResp != null) {
            mMinshengView.bindData(mAffairResp);
        }
    }
    
    private void bindCityViewData() {
        if (mCityHeadView != null && mAffairResp != null) {
            mCityHeadView.bindData(mAffairResp);
        }
    }
}
