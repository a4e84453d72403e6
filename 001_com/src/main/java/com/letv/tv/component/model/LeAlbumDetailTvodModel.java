/*
 * Holds purchase and price details for an album as a parcelable, serializable model. writeToParcel
 * and CREATOR share one field order: isBuy, curPrice, tvodTip, price, iconType, hasVipPrice,
 * memberPrice.
 */
package com.letv.tv.component.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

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

        // The sequence of ints and strings here must match createFromParcel exactly, because a
        // parcel carries values by position, not by name.
        parcel.writeInt(isBuy);
        parcel.writeString(curPrice);
        parcel.writeString(tvodTip);
        parcel.writeString(price);
        parcel.writeString(iconType);
        parcel.writeInt(hasVipPrice);
        parcel.writeString(memberPrice);
    }

    /**
     * The creator returns LeAlbumDetailTvodModel objects.
     */
    public static final Parcelable.Creator<LeAlbumDetailTvodModel> CREATOR = new Parcelable.Creator<LeAlbumDetailTvodModel>() {
        @Override
        public LeAlbumDetailTvodModel createFromParcel(Parcel source) {
            // Each read matches the write at the same position, so price is read before iconType,
            // as it was written.
            LeAlbumDetailTvodModel model = new LeAlbumDetailTvodModel();
            model.isBuy = source.readInt();
            model.curPrice = source.readString();
            model.tvodTip = source.readString();
            model.price = source.readString();
            model.iconType = source.readString();
            model.hasVipPrice = source.readInt();
            model.memberPrice = source.readString();
            return model;
        }

        @Override
        public LeAlbumDetailTvodModel[] newArray(int size) {
            return new LeAlbumDetailTvodModel[size];
        }
    };
}
