package com.tencent.reading.minsheng.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mDataList; addDataList shows the given list, replacing what was shown.
 */
public abstract class AbsListAdapter<T> extends FixedBaseAdapter {

    /**
     * Never null after construction; addDataList(null) throws NullPointerException.
     */
    protected List<T> mDataList = new ArrayList<T>();

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list is replaced.
        return position;
    }

    public void addDataList(List<T> dataList) {
        // A copy, so later changes to the caller's list do not show.
        mDataList = new ArrayList<T>(dataList);
    }
}
