// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.dynamicload.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the host app's bridge: the host's loading view. Status 3 shows loading, 2 shows an
 * error that a tap retries, any other status shows nothing.
 */
public class DLStatefulLoadingView extends TextView {

    private static final int STATUS_ERROR = 2;
    private static final int STATUS_LOADING = 3;

    private int mStatus;

    private View.OnClickListener mRetryListener;

    public DLStatefulLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (mStatus == STATUS_ERROR && mRetryListener != null) {
                mRetryListener.onClick(v);
            }
        });
    }

    public void setStatus(int status) {
        mStatus = status;
        setText(status == STATUS_LOADING ? "Loading…" : status == STATUS_ERROR ? "Network error. Tap to retry" : "");
    }

    public void setErrorStatusWithCallback(View.OnClickListener listener) {
        mRetryListener = listener;
    }
}
