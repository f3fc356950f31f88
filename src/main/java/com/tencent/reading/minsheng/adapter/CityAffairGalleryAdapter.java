/*
 * Supplies item views for a gallery of AffairModel entries: each cell shows the entry's name and
 * its logo, loaded asynchronously with a default drawable while pending. Views are recycled
 * through a ViewHolder stored in the view tag. Each cell's width is recomputed on every getView
 * call from the screen width held by the AppParam singleton, so that about 4.5 or 3.5 cells span
 * the screen.
 */
package com.tencent.reading.minsheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.reading.dynamicload.bridge.image.DLAsyncImageViewProxy;
import com.tencent.reading.dynamicload.bridge.image.DLImageView;
import com.tencent.reading.minsheng.R;
import com.tencent.reading.minsheng.api.AppParam;
import com.tencent.reading.minsheng.model.AffairModel;
import com.tencent.reading.model.pojo.ImageType;

import java.util.ArrayList;
import java.util.List;

public class CityAffairGalleryAdapter extends AbsListAdapter<AffairModel> {

    /**
     * Screen-width thresholds use strict greater-than, so a width of exactly 450 takes the
     * 3.5-cell branch.
     */
    private final int FOUR_MIN_WIDTH = 450;
    private final int THREE_MIN_WIDTH = 350;

    public CityAffairGalleryAdapter(Context context) {
        this.mContext = context;
    }

    private Context mContext;
    
    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * change the adapter; a null list throws on addAll.
     */
    public CityAffairGalleryAdapter(Context context, List<AffairModel> list) {
        super();
        this.mContext = context;
        mDataList = new ArrayList<AffairModel>();
        mDataList.addAll(list);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the layout params come only from the branches below;
            // on screens 350 wide or narrower, a recycled view keeps whatever params it already
            // had.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_affair_viewpaper_item, null);
            holder.affairPic = (DLImageView) convertView.findViewById(R.id.list_affair_pic_iv);
            holder.itemName = (TextView) convertView.findViewById(R.id.list_affair_item_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AffairModel info = (AffairModel) getItem(position);
        holder.affairPic.setVisibility(View.VISIBLE);
        holder.itemName.setText(info.getName());
        DLAsyncImageViewProxy affairImageProxy = new DLAsyncImageViewProxy(mContext, holder.affairPic, null);
        affairImageProxy.setUrl(info.getLogo(), ImageType.SMALL_IMAGE, R.drawable.affair_list_default_image);
        if (AppParam.getInstance().getScreenWidth() > FOUR_MIN_WIDTH) {
            // Example: a screen width of 1080 gives (int)(1080 / 4.5) = 240 per cell.
            int width = (int) (AppParam.getInstance().getScreenWidth() / 4.5);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        } else if (AppParam.getInstance().getScreenWidth() > THREE_MIN_WIDTH) {
            // Example: a screen width of 400 gives (int)(400 / 3.5) = 114 per cell.
            int width = (int) (AppParam.getInstance().getScreenWidth() / 3.5);
            convertView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        return convertView;
    }

    class ViewHolder {
        DLImageView affairPic;
        TextView itemName;
    }

}
