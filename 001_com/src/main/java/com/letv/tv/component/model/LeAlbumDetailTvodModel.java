package com.letv.tv.component.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.core.model.ChargeInfoModel;

import java.io.Serializable;

/**
 * Pay-per-view album info, with the same fields as AlbumDetailTvodModel except specialTvodTip.
 */
public class LeAlbumDetailTvodModel implements Parcelable, Serializable {

    public int isBuy;
    public String curPrice;
    public String tvodTip;
    public String iconType;
    public String price;
    public String memberPrice;
    public int hasVipPrice;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeInt(isBuy);
        parcel.writeString(curPrice);
        parcel.writeString(tvodTip);
        parcel.writeString(price);
    }

    /**
     * The creator returns ChargeInfoModel objects, not LeAlbumDetailTvodModel.
     */
    public static final Parcelable.Creator<ChargeInfoModel> CREATOR = new Parcelable.Creator<ChargeInfoModel>() {
        @Override
        public ChargeInfoModel createFromParcel(Parcel source) {
            return new ChargeInfoModel(source);
        }

        @Override
        public ChargeInfoModel[] newArray(int size) {
            return new ChargeInfoModel[size];
        }
    };
}
