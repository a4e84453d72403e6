package com.letv.tv.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One membership package of the cashier's pay info: its product, its activities (gifts), a
 * picture and link, and whether it is the default choice or renews by itself.
 */
public class VipPackageBean implements Parcelable {
    private ProductBean product;
    private List<ActivityBean> activitys;
    private String img;
    private String url;
    private boolean isDefault;
    private boolean renewal;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public List<ActivityBean> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<ActivityBean> activitys) {
        this.activitys = activitys;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setRenewal(boolean renewal) {
        this.renewal = renewal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field. Changing one side
        // alone shifts every later value and misreads them.
        dest.writeSerializable(product);
        // ActivityBean is Serializable, so writeList stores each entry as a serialized object.
        dest.writeList(activitys);
        dest.writeString(img);
        dest.writeString(url);
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (renewal ? 1 : 0));
    }

    public VipPackageBean() {
    }

    protected VipPackageBean(Parcel in) {
        product = (ProductBean) in.readSerializable();
        // A fresh list is always filled, so a list written as null comes back empty, not null.
        activitys = new ArrayList<ActivityBean>();
        in.readList(activitys, ActivityBean.class.getClassLoader());
        img = in.readString();
        url = in.readString();
        isDefault = in.readByte() != 0;
        renewal = in.readByte() != 0;
    }

    public static final Parcelable.Creator<VipPackageBean> CREATOR = new Parcelable.Creator<VipPackageBean>() {
        @Override
        public VipPackageBean createFromParcel(Parcel source) {
            return new VipPackageBean(source);
        }

        @Override
        public VipPackageBean[] newArray(int size) {
            return new VipPackageBean[size];
        }
    };
}
