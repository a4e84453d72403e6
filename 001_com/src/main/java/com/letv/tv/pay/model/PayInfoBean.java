/*
 * Describes the data for a payment screen: cashier id, poster, video id and name, contract type,
 * purchasable packages, recommended movies and bound payment methods. It is Parcelable;
 * writeToParcel and the Parcel constructor handle the fields in the same order, and packages and
 * recommends are rebuilt through their own CREATORs. The inner BoundPayment class records one
 * bound payment method and its quick-pay progress, and CheckPayStatusBean also uses it.
 * testInitBoundPaymentDataForDeveloper replaces the list with two sample entries.
 */
package com.letv.tv.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PayInfoBean implements Parcelable {

    private String cashierId;
    private String pic; // 海报图
    private String vid; // 影片 id
    private String videoName; // 影片名称
    /**
     * Holds one of the TYPE_ constants below, 1 to 3; nothing in this class checks the range.
     */
    private int type;

    /**
     * type 介绍
     * 1：单海报包合约；
     * 2：单影片包合约；
     * 3：多影片包合约
     */

    //： 单海报包合约
    public static final int TYPE_SINGLE_POSTER_PACKAGE = 1;

    //单影片包合约
    public static final int TYPE_SINGLE_VIDEL_PACKAGE = 2;

    //多影片包合约
    public static final int TYPE_MUTI_POSTER_PACKAGE = 3;


    /**
     * Written with writeTypedList, so VipPackageBean and RecommendMoviesBean must be Parcelable
     * and each must expose a CREATOR.
     */
    private List<VipPackageBean> packages; // 套餐
    private List<RecommendMoviesBean> recommends; // 推荐影片

    private List<BoundPayment> boundPayment;


    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<VipPackageBean> getPackages() {
        return packages;
    }

    public void setPackages(List<VipPackageBean> packages) {
        this.packages = packages;
    }

    public List<RecommendMoviesBean> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<RecommendMoviesBean> recommends) {
        this.recommends = recommends;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }


    public List<BoundPayment> getBoundPayment() {
        return boundPayment;
    }

    public void setBoundPayment(List<BoundPayment> boundPayment) {
        this.boundPayment = boundPayment;
    }


    /**
     * The lists print through their own toString; BoundPayment entries include their payState.
     */
    @Override
    public String toString() {
        return "PayInfoBean{" +
                "cashierId='" + cashierId + '\'' +
                ", pic='" + pic + '\'' +
                ", vid='" + vid + '\'' +
                ", videoName='" + videoName + '\'' +
                ", type=" + type +
                ", boundPayment=" + boundPayment +
                ", packages=" + packages +
                ", recommends=" + recommends +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field.
        dest.writeString(this.cashierId);
        dest.writeString(this.pic);
        dest.writeString(this.vid);
        dest.writeString(this.videoName);
        dest.writeInt(this.type);
        // writeTypedList writes a null list as -1, and createTypedArrayList returns null for it,
        // so null packages or recommends stay null after unparceling.
        dest.writeTypedList(this.packages);
        dest.writeTypedList(this.recommends);
        dest.writeList(this.boundPayment);
    }

    public PayInfoBean() {
    }

    protected PayInfoBean(Parcel in) {
        this.cashierId = in.readString();
        this.pic = in.readString();
        this.vid = in.readString();
        this.videoName = in.readString();
        this.type = in.readInt();
        // Each element is rebuilt through its class's CREATOR, in the order it was written.
        this.packages = in.createTypedArrayList(VipPackageBean.CREATOR);
        this.recommends = in.createTypedArrayList(RecommendMoviesBean.CREATOR);
        // readList fills an existing list, so one is created first; a null boundPayment therefore
        // comes back as an empty list.
        this.boundPayment = new ArrayList<BoundPayment>();
        in.readList(this.boundPayment, BoundPayment.class.getClassLoader());
    }

    /**
     * The public static CREATOR that the Parcelable framework uses to rebuild single instances and
     * arrays.
     */
    public static final Parcelable.Creator<PayInfoBean> CREATOR = new Parcelable.Creator<PayInfoBean>() {
        @Override
        public PayInfoBean createFromParcel(Parcel source) {
            return new PayInfoBean(source);
        }

        @Override
        public PayInfoBean[] newArray(int size) {
            return new PayInfoBean[size];
        }
    };


    /**
     * 快速支付状态
     */
    public enum QuickPayState {
        QUICK_PAY_INIT,
        QUICK_PAY_ING,
        QUICK_PAY_SUCCESS,
        QUICK_PAY_FAILED,
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing PayInfoBean and is created
     * from one, as testInitBoundPaymentDataForDeveloper does.
     */
    public class BoundPayment {
        /**
         * bind_id	绑定支付方式id
         * paymentType	支付方式
         * bound	是否选择该支付方式
         */

        private String bind_id;
        private boolean bound;
        private int paymentType;
        public static final int ALI_PAY_TYPE = 46;  // 支付宝
        public static final int MICRO_MSG_PAY_TYPE = 56; // 微信

        /**
         * Also prints payState, the public field declared below the accessors.
         */
        @Override
        public String toString() {
            return "BoundPayment{" +
                    "bind_id='" + bind_id + '\'' +
                    ", bound=" + bound +
                    ", paymentType=" + paymentType +
                    ", payState=" + payState +
                    '}';
        }

        public String getBind_id() {
            return bind_id;
        }

        public void setBind_id(String bind_id) {
            this.bind_id = bind_id;
        }

        public boolean isBound() {
            return bound;
        }

        public void setBound(boolean bound) {
            this.bound = bound;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        /**
         * Public and mutable, with no accessor; every new instance starts at QUICK_PAY_INIT.
         */
        public QuickPayState payState = QuickPayState.QUICK_PAY_INIT;


    }

    /**
     * Fills the list with two samples: a bound entry of type MICRO_MSG_PAY_TYPE and an unbound
     * entry of type ALI_PAY_TYPE.
     */
    public void testInitBoundPaymentDataForDeveloper() {
        // Assigns a new list, discarding any earlier entries instead of appending to them.
        boundPayment = new ArrayList<>();
        // Called from an instance method, so this PayInfoBean becomes the enclosing instance of
        // each new BoundPayment.
        PayInfoBean.BoundPayment boundPayment1 = new BoundPayment();
        boundPayment1.setBind_id("12345");
        boundPayment1.setBound(true);
        boundPayment1.setPaymentType(56);

        BoundPayment boundPayment2 = new BoundPayment();
        boundPayment2.setBind_id("67890");
        boundPayment2.setBound(false);
        boundPayment2.setPaymentType(46);

        this.boundPayment.add(boundPayment1);
        this.boundPayment.add(boundPayment2);
    }

}
