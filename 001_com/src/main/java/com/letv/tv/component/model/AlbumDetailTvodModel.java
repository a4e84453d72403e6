/*
 * Holds a paid album's purchase and price details and moves them across Android parcels; it is
 * also Serializable. writeToParcel and CREATOR must use the same field order. That order differs
 * from the declaration order: price comes before iconType, and hasVipPrice before memberPrice.
 */
package com.letv.tv.component.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AlbumDetailTvodModel implements Parcelable, Serializable {

    public int isBuy;
    public String curPrice;
    public String tvodTip;
    public String iconType;
    public String price;
    public String memberPrice;
    public int hasVipPrice;

    /**
     * Unlike the other fields it is private with accessors, but it is still written last to the
     * parcel and read back last.
     */
    private String specialTvodTip;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Order: isBuy, curPrice, tvodTip, price, iconType, hasVipPrice, memberPrice,
        // specialTvodTip. A new field must be appended at the same position here and in
        // createFromParcel.
        parcel.writeInt(isBuy);
        parcel.writeString(curPrice);
        parcel.writeString(tvodTip);
        parcel.writeString(price);
        parcel.writeString(iconType);
        parcel.writeInt(hasVipPrice);
        parcel.writeString(memberPrice);
        parcel.writeString(specialTvodTip);
    }

    /**
     * The creator builds AlbumDetailTvodModel objects from the parcel.
     */
    public static final Parcelable.Creator<AlbumDetailTvodModel> CREATOR = new Parcelable.Creator<AlbumDetailTvodModel>() {
        @Override
        public AlbumDetailTvodModel createFromParcel(Parcel source) {
            // Each read mirrors a write one for one. Swapping two string reads would silently
            // exchange values such as price and iconType, since both are strings.
            AlbumDetailTvodModel model = new AlbumDetailTvodModel();
            model.isBuy = source.readInt();
            model.curPrice = source.readString();
            model.tvodTip = source.readString();
            model.price = source.readString();
            model.iconType = source.readString();
            model.hasVipPrice = source.readInt();
            model.memberPrice = source.readString();
            model.specialTvodTip = source.readString();
            return model;
        }

        @Override
        public AlbumDetailTvodModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new AlbumDetailTvodModel[size];
        }
    };

    public String getSpecialTvodTip() {
        return specialTvodTip;
    }

    public void setSpecialTvodTip(String specialTvodTip) {
        this.specialTvodTip = specialTvodTip;
    }
}
