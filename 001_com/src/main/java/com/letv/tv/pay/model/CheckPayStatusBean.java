/*
 * Carries a payment-status query result: product and order ids, a trade result string, contract
 * validity and expiry, bound payment methods, a renewal flag and a gift-claim URL. The three
 * PAY_STATE constants list the trade result strings described in the field table. The class is
 * Parcelable, so instances can travel in Intents and Bundles. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. init fills three fields with sample values
 * for local use.
 */
package com.letv.tv.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件介绍：查询商品支付状态实体类
 */

public class CheckPayStatusBean implements Parcelable {

    /**返回字段
     * 字段	描述
     productId	产品id
     orderId	订单id
     tradeResult	订单状态	SUCCESS : 支付成功 UNPAID: 未支付 INIT 正在支付
     valid 	合约是否有效
     proExpiresAt	合约到期时间
     boundPayment	绑定的支付方式
     renewal	是否有续订
     presentUrl	赠送会员领取url
     */


    /**
     * 支付完成
     */
    public static final String PAY_STATE_SUCCESS = "SUCCESS";

    /**
     * 未支付
     */
    public static final String PAY_STATE_UNPAID = "UNPAID";

    /**
     * 正在支付状态
     */
    public static final String PAY_STATE_INIT = "INIT";


    private String productId;
    private String orderId;
    /**
     * Holds a trade result string; the PAY_STATE constants above list the documented values.
     */
    private String tradeResult;
    private boolean valid;
    private String proExpiresAt;
    /**
     * Element type is PayInfoBean's inner BoundPayment class.
     */
    private List<PayInfoBean.BoundPayment> boundPayment;
    private boolean renewal;
    private String presentUrl;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeResult() {
        return tradeResult;
    }

    public void setTradeResult(String tradeResult) {
        this.tradeResult = tradeResult;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getProExpiresAt() {
        return proExpiresAt;
    }

    public void setProExpiresAt(String proExpiresAt) {
        this.proExpiresAt = proExpiresAt;
    }

    public List<PayInfoBean.BoundPayment> getBoundPayment() {
        return boundPayment;
    }

    public void setBoundPayment(List<PayInfoBean.BoundPayment> boundPayment) {
        this.boundPayment = boundPayment;
    }

    public boolean isRenewal() {
        return renewal;
    }

    public void setRenewal(boolean renewal) {
        this.renewal = renewal;
    }

    public String getPresentUrl() {
        return presentUrl;
    }

    public void setPresentUrl(String presentUrl) {
        this.presentUrl = presentUrl;
    }

    @Override
    public String toString() {
        return "CheckPayStatusBean{" +
                "productId='" + productId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", tradeResult='" + tradeResult + '\'' +
                ", valid=" + valid +
                ", proExpiresAt='" + proExpiresAt + '\'' +
                ", boundPayment=" + boundPayment +
                ", renewal=" + renewal +
                ", presentUrl='" + presentUrl + '\'' +
                '}';
    }


    /**
     * Sets a sample product id, an empty order id and a starting trade result; the other fields
     * keep their defaults.
     */
    public void init(){
        this.productId = "1000001";
        this.orderId = "";
        this.tradeResult = "init";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor exactly; moving one field shifts
     * every field read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.orderId);
        dest.writeString(this.tradeResult);
        // valid is written as a one-element boolean array, while renewal below uses a single byte,
        // 1 for true; each reader must use the matching form.
        dest.writeBooleanArray(new boolean[]{this.valid});
        dest.writeString(this.proExpiresAt);
        dest.writeList(this.boundPayment);
        dest.writeByte(this.renewal ? (byte) 1 : (byte) 0);
        dest.writeString(this.presentUrl);
    }

    public CheckPayStatusBean() {
    }

    /**
     * Rebuilds the bean by reading fields in the same order writeToParcel wrote them.
     */
    protected CheckPayStatusBean(Parcel in) {
        this.productId = in.readString();
        this.orderId = in.readString();
        this.tradeResult = in.readString();
        // readBooleanArray needs an array of the written length, 1 here; any other length makes
        // Parcel throw.
        boolean[] valid = new boolean[1];
        in.readBooleanArray(valid);
        this.valid = valid[0];
        this.proExpiresAt = in.readString();
        // readList fills an existing list, so one is created first; a boundPayment that was null
        // when written comes back as an empty list.
        this.boundPayment = new ArrayList<PayInfoBean.BoundPayment>();
        in.readList(this.boundPayment, PayInfoBean.BoundPayment.class.getClassLoader());
        this.renewal = in.readByte() != 0;
        this.presentUrl = in.readString();
    }

    /**
     * The public static CREATOR that the Parcelable framework uses to rebuild single instances and
     * arrays.
     */
    public static final Parcelable.Creator<CheckPayStatusBean> CREATOR = new Parcelable.Creator<CheckPayStatusBean>() {
        @Override
        public CheckPayStatusBean createFromParcel(Parcel source) {
            return new CheckPayStatusBean(source);
        }

        @Override
        public CheckPayStatusBean[] newArray(int size) {
            // Returns an array whose slots are all null.
            return new CheckPayStatusBean[size];
        }
    };
}
