/*
 * Parcelable bundle of a String item id and three ints (tab, page type and source type), so the
 * values can be passed to another component and rebuilt by CREATOR.
 */
package com.ellefen.baisheng.invite;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeParams implements Parcelable {
    public String itemId;
    public int tab;
    public int pageType;
    public int sourceType;

    /**
     * The constructor takes no sourceType and copies pageType into it instead. For example, new
     * RechargeParams(id, 0, 3) gives both pageType and sourceType the value 3. Both fields are
     * parcelled separately, so they can differ later if one of them is changed.
     */
    public RechargeParams(String itemId, int tab, int pageType) {
        this.itemId = itemId;
        this.tab = tab;
        this.pageType = pageType;
        this.sourceType = pageType;
    }

    protected RechargeParams(Parcel in) {
        itemId = in.readString();
        tab = in.readInt();
        pageType = in.readInt();
        sourceType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeInt(tab);
        dest.writeInt(pageType);
        dest.writeInt(sourceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RechargeParams> CREATOR = new Creator<RechargeParams>() {
        @Override
        public RechargeParams createFromParcel(Parcel in) {
            return new RechargeParams(in);
        }

        @Override
        public RechargeParams[] newArray(int size) {
            return new RechargeParams[size];
        }
    };
}
