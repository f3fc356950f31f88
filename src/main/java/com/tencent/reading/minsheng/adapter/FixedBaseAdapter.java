/*
 * Base adapter that drops a null observer in unregisterDataSetObserver instead of passing it to
 * BaseAdapter, whose observable rejects null.
 */
package com.tencent.reading.minsheng.adapter;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

public abstract class FixedBaseAdapter extends BaseAdapter {

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }

    }
}
