/*
 * Decides whether a version tip or red dot should show from a hasRedDot flag, a remind flag and a
 * forceOperation code, which showTips combines. The Parcel constructor and writeToParcel move
 * version, remind and forceOperation across a Parcel in that order. hasRedDot is not written, so a
 * copy read from a Parcel starts with hasRedDot false, and its showTips stays false until
 * setHasRedDot(true) is called.
 */
package com.tencent.reading.minsheng.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本提示信息
 * 
 */
public class Version implements Parcelable {

    // 强制操作：
    // 0：不强制
    // 1：强制，根据版本显示小红点；
    // 2：强制，默认显示小红点；
    private static final int SHOW_BY_VERSION = 1;
    private static final int FORCE_SHOW = 2;
    public static final int FORCE_UNSHOW = 0;
    private int version = 1;
    private boolean remind = false;
    /**
     * Defaults to 0, so a new Version forces nothing until a code is set.
     */
    private int forceOperation = FORCE_UNSHOW;
    private boolean hasRedDot = false;

    public static final Parcelable.Creator<Version> CREATOR = new Parcelable.Creator<Version>() {
        public Version createFromParcel(Parcel in) {
            return new Version(in);
        }

        public Version[] newArray(int size) {
            return new Version[size];
        }
    };

    public Version(boolean hasRedDot) {
        this.hasRedDot = hasRedDot;
    }

    /**
     * Reads in exactly the order writeToParcel writes. remind travels as a one-element boolean
     * array, so the array here must have size 1 to match.
     */
    public Version(Parcel in) {
        this.version = in.readInt();
        boolean[] array = new boolean[1];
        in.readBooleanArray(array);
        this.remind = array[0];
        this.forceOperation = in.readInt();
    }

    public int getVersion() {
        return version;
    }

    /**
     * Example: hasRedDot true, forceOperation 1 and remind false give false, while forceOperation
     * 2 gives true whatever remind is. A code outside 0 to 2 matches no case and leaves false.
     */
    public boolean showTips() {
        boolean showTips = false;
        if (hasRedDot) {
            switch (forceOperation) {
                case FORCE_UNSHOW:
                    break;
                case SHOW_BY_VERSION:
                    showTips = remind;
                    break;
                case FORCE_SHOW:
                    showTips = true;
                    break;
            }
        }
        return showTips;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public boolean getRemind() {
        return remind;
    }

    public void setHasRedDot(boolean hasRedDot) {
        this.hasRedDot = hasRedDot;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isHasRedDot() {
        return hasRedDot;
    }

    public boolean isRemind() {
        return remind;
    }

    public int getForceOperation() {
        return forceOperation;
    }

    public void setForceOperation(int forceOperation) {
        this.forceOperation = forceOperation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.version);
        dest.writeBooleanArray(new boolean[] { this.remind });
        dest.writeInt(this.forceOperation);
    }
}
