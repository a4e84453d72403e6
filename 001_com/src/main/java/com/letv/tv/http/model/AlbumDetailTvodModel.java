/*
 * Holds a purchase flag plus price, tip and icon strings for an album, and moves them across
 * Android Parcels. writeToParcel writes the five fields in one order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.letv.tv.http.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AlbumDetailTvodModel implements Parcelable, Serializable {
    protected AlbumDetailTvodModel(Parcel in) {
        // The order is int, then curPrice, tvodTip, price and iconType.
        isBuy = in.readInt();
        curPrice = in.readString();
        tvodTip = in.readString();
        price = in.readString();
        iconType = in.readString();

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Keep this sequence identical to the Parcel constructor. Strings are read back by
        // position, so swapping two writeString calls would silently swap, for example, price and
        // curPrice on the receiving side.
        out.writeInt(isBuy);
        out.writeString(curPrice);
        out.writeString(tvodTip);
        out.writeString(price);
        out.writeString(iconType);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumDetailTvodModel> CREATOR = new Creator<AlbumDetailTvodModel>() {
        @Override
        public AlbumDetailTvodModel createFromParcel(Parcel parcel) {
            return new AlbumDetailTvodModel(parcel);
        }

        @Override
        public AlbumDetailTvodModel[] newArray(int i) {
            return new AlbumDetailTvodModel[i];
        }
    };

    /**
     * 是否购买：
     1：购买用户，2：非购买用户
     */
    public int isBuy;
    public String iconType;
    public String price;
    public String curPrice;
    public String tvodTip;
    public AlbumDetailTvodModel() {
        super();
    }
}
