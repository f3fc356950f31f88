/*
 * Shows city service entries in a horizontal list that stays hidden until data arrives.
 * Construction inflates the layout, wires the item click handler and sends a page-duration event,
 * tagged with the channel's sub-city id when there is one. bindData flattens the response groups
 * into mDataList, then shows the list and feeds the adapter, or hides the view when no rows come
 * out. A click reads mDataList by position, sends a click event and opens the item's target in
 * AffairWebBrowserActivity.
 */
package com.tencent.reading.minsheng.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.reading.dynamicload.Lib.Interface.DLBackgroundInterface;
import com.tencent.reading.dynamicload.bridge.DLBoss;
import com.tencent.reading.dynamicload.bridge.DLPluginHelper;
import com.tencent.reading.dynamicload.exportView.HListView.widget.AdapterView;
import com.tencent.reading.dynamicload.exportView.HListView.widget.HListView;
import com.tencent.reading.minsheng.R;
import com.tencent.reading.minsheng.adapter.CityAffairGalleryAdapter;
import com.tencent.reading.minsheng.api.PropertiesSafeWrapper;
import com.tencent.reading.minsheng.model.Affair;
import com.tencent.reading.minsheng.model.AffairItem;
import com.tencent.reading.minsheng.model.AffairListResp;
import com.tencent.reading.minsheng.model.AffairModel;
import com.tencent.reading.minsheng.model.WebInfo;
import com.tencent.reading.minsheng.ui.AffairWebBrowserActivity;
import com.tencent.reading.minsheng.utils.Application;
import com.tencent.reading.minsheng.utils.LogUtil;
import com.tencent.reading.minsheng.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AffairCityCellView extends LinearLayout implements DLBackgroundInterface {

	/**
	 * Flat rows built by initDataList and read by position in the click handler; they are cleared
	 * and refilled on each bind.
	 */
	private ArrayList<AffairModel> mDataList = new ArrayList<AffairModel>();
	private Context mContext;
	private HListView mGridview;
	private CityAffairGalleryAdapter mAffairGalleryAdapter;


    private String mChannel;

    public AffairCityCellView(Context context, String channel) {
        super(context);
        // mChannel must be set before report() runs, because report reads it to look up the city
        // id.
        mChannel = channel;
        initView(context);

        report();

    }
    public AffairCityCellView(Context context, AttributeSet attrs, String channel){
        super(context, attrs);
        mChannel = channel;
        initView(context);

        report();


    }


    private void report() {
        // The cityId entry is added only when the channel maps to a non-empty sub-city id; the
        // event is sent with or without it.
        Properties properties = new PropertiesSafeWrapper();
        if (mChannel != null &&
                !StringUtil.isNullOrEmpty(DLPluginHelper.getSubCityId(mChannel))) {
            String cityId = DLPluginHelper.getSubCityId(mChannel);
            properties.put("cityId", cityId);



        }

        DLBoss.trackCustomEvent(Application.getInstance(), "city_minsheng_page_duration", properties);

    }


    private void initView(Context context) {
		this.mContext = context;
		View.inflate(context, R.layout.view_affair_city_cell, this);

		mGridview = (HListView)findViewById(R.id.affair_city_cell_gd);
        mGridview.setHorizontalScrollBarEnabled(true);

		// Stays hidden until bindData finds at least one row.
		setVisibility(GONE);
		
		initListener();
	}
	
	private void initListener() {

		mGridview.setOnItemClickListener(new HListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position at or past the end of mDataList is ignored.
				if (mDataList != null && mDataList.size() > position) {
					AffairModel item = mDataList.get(position);
                    onClickAffairHead(item);
				}
			}
		});

	}

	protected void onClickAffairHead(AffairModel item) {
		if(item != null) {  
			try {                 
                // The click event carries the same optional cityId as report(), plus the item's
                // id, name and target.
                Properties properties = new PropertiesSafeWrapper();
                if (mChannel != null &&
                        !StringUtil.isNullOrEmpty(DLPluginHelper.getSubCityId(mChannel))) {
                    String cityId = DLPluginHelper.getSubCityId(mChannel);


                    properties.put("cityId", cityId);
                }

                properties.put("serviceId", item.getId());
                properties.put("name", item.getName());
                properties.put("target", item.getTarget());
                DLBoss.trackCustomEvent(Application.getInstance(), "city_minsheng_service_item_click", properties);

                Intent intent = new Intent(mContext, AffairWebBrowserActivity.class);
                // The WebInfo built from the item's target goes to the browser activity under a
                // fixed extra key. It carries the share text, logo, title, gesture flag and
                // service id.
                WebInfo webInfo = new WebInfo(item.getTarget());
                webInfo.setCanShare(true);  
                webInfo.setShareContent(item.getDescription());  
                webInfo.setSharePic(item.getLogo());     
                webInfo.setShareTitle(item.getName());   
                webInfo.setTitle(item.getName());   
                webInfo.setFgesture(item.getfGesture());
                webInfo.setmServiceId(item.getId());
                intent.putExtra("com_tencent_news_qqcar_web_info", webInfo);
                mContext.startActivity(intent); 

			} catch (Exception ex) {
				// Any failure while tracking the event or starting the activity is logged, and the
				// click is dropped.
				LogUtil.e(ex);
			}
		}
		
	}

	private void initAdapter() {
		// The adapter is created and attached once; later binds only pass the current rows and
		// notify.
		if(mAffairGalleryAdapter == null) {    
			mAffairGalleryAdapter = new CityAffairGalleryAdapter(mContext);
			mGridview.setAdapter(mAffairGalleryAdapter);
		}
		mAffairGalleryAdapter.addDataList(mDataList);
		mAffairGalleryAdapter.notifyDataSetChanged();      
	}
	

	public void bindData(AffairListResp data) {
		try {
            if (data != null) {
				initDataList(data.getService());
				if(mDataList != null && mDataList.size() > 0) {
					setVisibility(VISIBLE);
					initAdapter();  
				} else {  
					setVisibility(GONE);
				}
			} else {
				setVisibility(GONE);     
			}

		} catch (Exception e) { 
			// A failure anywhere in the bind hides the cell instead of propagating.
			setVisibility(GONE);
		}
	}

	private void initDataList(List<Affair> data) {
		// Cleared first so that each bind replaces the rows instead of adding to them.
		mDataList.clear();
		if(data != null && data.size() > 0) {
			for(Affair affair : data) {
				if(affair != null && affair.getItems() != null && affair.getItems().size() > 0) {
					for(int i=0;i<affair.getItems().size();i++){
						AffairItem item = affair.getItems().get(i);
						if(item != null){
							AffairModel model = new AffairModel();
							// Only the row at index 0 of each group gets hasTitle, and every row
							// carries its group name. Groups A [x, y] and B [z] give x (A, title),
							// y (A) and z (B, title).
							model.setHasTitle(i == 0);
							model.setTitle(affair.getName());
							model.setName(item.getName());
							model.setId(item.getId()); 
							model.setList(item.isList());
							model.setDescription(item.getDescription());
							model.setLogo(item.getLogo());
							model.setTarget(item.getTarget());
							model.setfGesture(item.getfGesture());
							mDataList.add(model);
						}
					}
				}
			}
		}
	}

	@Override
	public void setPluginBackgroud(Drawable drawable) {
        // Uses the drawable handed over through DLBackgroundInterface as the view's background.
        setBackgroundDrawable(drawable);
	}
}
