/*
 * Carries what a web page screen needs: the URL, a title, share title, content and picture, a
 * share flag, an origin code from, a gesture value and a service id. It passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor keep one fixed order: an
 * int, five strings, a byte and two ints. CREATOR rebuilds instances through that constructor, and
 * the string getters pass each field through StringUtil.getNonNullString.
 */
package com.tencent.reading.minsheng.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.reading.minsheng.utils.StringUtil;

public class WebInfo implements Parcelable {
		private int mServiceId; // 补充参数
	    private String title = "";
	    private String url = "";
	    private String shareTitle = "";
	    private String shareContent = "";
	    private String sharePic = "";
	    private boolean canShare = false;
	    private int from = 0;
	    private int fgesture;

	    public static final Parcelable.Creator<WebInfo> CREATOR = new Parcelable.Creator<WebInfo>() {
	        public WebInfo createFromParcel(Parcel in) {
	            return new WebInfo(in);
	        }

	        public WebInfo[] newArray(int size) {
	            return new WebInfo[size];
	        }
	    };

	    /**
	     * Must mirror writeToParcel field for field; inserting or reordering a single read shifts
	     * every later value.
	     */
	    protected WebInfo(Parcel in) {
	        this.mServiceId = in.readInt();
	        this.title = in.readString();
	        this.url = in.readString();
	        this.shareTitle = in.readString();
	        this.shareContent = in.readString();
	        this.sharePic = in.readString();
	        // Any nonzero byte counts as true, while writeToParcel only writes 1 or 0.
	        this.canShare = in.readByte() != 0;
	        this.from = in.readInt();
	        this.fgesture = in.readInt();
	    }

	    /**
	     * Only url and from are set here. The other strings keep their "" defaults, canShare stays
	     * false, and mServiceId and fgesture stay 0.
	     */
	    public WebInfo(String url) {
	        this.url = url;
	        this.from = 0;
	    }

	    public int getmServiceId() {
	        return mServiceId;
	    }

	    public void setmServiceId(int mServiceId) {
	        this.mServiceId = mServiceId;
	    }

	    public void setShareTitle(String shareTitle) {
	        this.shareTitle = shareTitle;
	    }
	    
	    public String getShareTitle() {
	        return StringUtil.getNonNullString(shareTitle);
	    }

	    /**
	     * Setters accept null. Such a value passes through writeString and readString as null, so
	     * it still reaches the getter's helper after a round trip.
	     */
	    public void setTitle(String title) {
	        this.title = title;
	    }

	    public String getTitle() {
	        return StringUtil.getNonNullString(title);
	    }

	    public void setUrl(String url) {
	        this.url = url;
	    }

	    public String getUrl() {
	        return StringUtil.getNonNullString(url);
	    }

	    public void setShareContent(String shareContent) {
	        this.shareContent = shareContent;
	    }

	    public String getShareContent() {
	        return StringUtil.getNonNullString(shareContent);
	    }

	    public void setSharePic(String sharePic) {
	        this.sharePic = sharePic;
	    }

	    public String getSharePic() {
	        return StringUtil.getNonNullString(sharePic);
	    }

	    public boolean canShare() {
	        return canShare;
	    }

	    public void setCanShare(boolean canShare) {
	        this.canShare = canShare;
	    }

	    public void setFrom(int from) {
	        this.from = from;
	    }

	    public int getFrom() {
	        return this.from;
	    }

	    public int getFgesture() {
	        return fgesture;
	    }

	    public void setFgesture(int fgesture) {
	        this.fgesture = fgesture;
	    }

	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        dest.writeInt(this.mServiceId);
	        dest.writeString(this.title);
	        dest.writeString(this.url);
	        dest.writeString(this.shareTitle);
	        dest.writeString(this.shareContent);
	        dest.writeString(this.sharePic);
	        // The flag goes out as byte 1 for true and 0 for false, matching the read in the
	        // Parcel constructor.
	        dest.writeByte(this.canShare ? (byte) 1 : (byte) 0);
	        dest.writeInt(this.from);
	        dest.writeInt(this.fgesture);
	    }
	}
