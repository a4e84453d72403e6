/*
 * Mutable Serializable bean that carries one purchase context: user identity and contact fields,
 * order and cashier identifiers, SKU identifiers, an extra string map, and origin flags. Every
 * member is a direct field getter or setter with no validation, so any field, other than the
 * primitives, stays null until set.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;
import java.util.Map;

public class BurrowInfo implements Serializable {
    private String CPS_no;
    private String cashier_type;
    private String code_no;
    private String from;
    private String fromExt;
    private String maskUid;
    private String mobile;
    private String nickName;
    private String order_num;
    private String picture;
    private String platform;
    /**
     * Null until setProps is called, since no map is created here.
     */
    private Map<String, String> props;
    private String receiver_action;
    private String skuNo;
    /**
     * int, so 0 until set; kept apart from the string skuNo, and neither is derived from the
     * other.
     */
    private int skuid;
    private String userId;
    private String userIp;
    /**
     * Three origin flags: this one and fromExtend are primitives that start false.
     */
    private boolean isFromReceiver = false;
    /**
     * Boxed Boolean that starts false but can later hold null through its setter.
     */
    private Boolean isFromTencentBinder = Boolean.valueOf(false);
    private boolean fromExtend = false;

    public String getCPS_no() {
        return this.CPS_no;
    }

    public String getCashier_type() {
        return this.cashier_type;
    }

    public String getCode_no() {
        return this.code_no;
    }

    public String getFrom() {
        return this.from;
    }

    public String getFromExt() {
        return this.fromExt;
    }

    public String getMaskUid() {
        return this.maskUid;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getOrder_num() {
        return this.order_num;
    }

    public String getPicture() {
        return this.picture;
    }

    public String getPlatform() {
        return this.platform;
    }

    public Map<String, String> getProps() {
        return this.props;
    }

    public String getReceiver_action() {
        return this.receiver_action;
    }

    public String getSkuNo() {
        return this.skuNo;
    }

    public int getSkuid() {
        return this.skuid;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserIp() {
        return this.userIp;
    }

    public boolean isFromExtend() {
        return this.fromExtend;
    }

    public boolean isFromReceiver() {
        return this.isFromReceiver;
    }

    /**
     * Returns the boxed value as stored; unboxing it in a condition throws NullPointerException if
     * null was set.
     */
    public Boolean isFromTencentBinder() {
        return this.isFromTencentBinder;
    }

    /**
     * Writes the upper-case CPS_no field, despite the lower-case parameter name.
     */
    public void setCPS_no(String cPS_no) {
        this.CPS_no = cPS_no;
    }

    public void setCashier_type(String cashier_type) {
        this.cashier_type = cashier_type;
    }

    public void setCode_no(String code_no) {
        this.code_no = code_no;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromExt(String fromExt) {
        this.fromExt = fromExt;
    }

    public void setFromExtend(boolean fromExtend) {
        this.fromExtend = fromExtend;
    }

    /**
     * Writes the field isFromReceiver, which the getter isFromReceiver reads back.
     */
    public void setFromReceiver(boolean isFromReceiver) {
        this.isFromReceiver = isFromReceiver;
    }

    /**
     * Accepts null, which replaces the false default.
     */
    public void setFromTencentBinder(Boolean isFromTencentBinder) {
        this.isFromTencentBinder = isFromTencentBinder;
    }

    public void setMaskUid(String maskUid) {
        this.maskUid = maskUid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map show through getProps.
     */
    public void setProps(Map<String, String> props) {
        this.props = props;
    }

    public void setReceiver_action(String receiver_action) {
        this.receiver_action = receiver_action;
    }

    public void setSkuNo(String skuNo) {
        this.skuNo = skuNo;
    }

    public void setSkuid(int skuid) {
        this.skuid = skuid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stored as given, with no format check on the address string.
     */
    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }
}
