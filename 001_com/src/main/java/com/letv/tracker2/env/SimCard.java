/*
 * Describes one SIM card using strings. getImei, getJnfj, getIMSI and getNumber turn null into "",
 * while the operator and network type are returned exactly as stored. The enum setters store the
 * constant's name, and clone gives Phone independent copies of each card.
 */
package com.letv.tracker2.env;

public class SimCard implements Cloneable {
    private String mImei = "";
    private String mJnfj = "";
    /**
     * Unlike the other fields this one starts as null, and hasRequiredFields does not check it.
     */
    private String mImsi;
    private String mNumber = "";
    private String mOperator = "";
    private String mNetworkType = "";

    public enum Operator {CMCC, CU}

    public enum NetworkType {LTE}

    public String getImei() {
        return mImei == null ? "" : mImei;
    }

    public void setImei(final String iMEI) {
        mImei = iMEI;
    }

    public String getJnfj() {
        return mJnfj == null ? "" : mJnfj;
    }

    public void setJnfj(final String jnfj) {
        mJnfj = jnfj;
    }

    public String getIMSI() {
        return mImsi == null ? "" : mImsi;
    }

    public void setIMSI(final String iMSI) {
        mImsi = iMSI;
    }

    public String getNumber() {
        return mNumber == null ? "" : mNumber;
    }

    public void setNumber(final String number) {
        mNumber = number;
    }

    /**
     * Stores the constant's name, so CMCC becomes "CMCC"; passing a null enum throws
     * NullPointerException.
     */
    public void setOperator(Operator operator) {
        mOperator = operator.toString();
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String operator) {
        mOperator = operator;
    }

    public void setNetworkType(NetworkType networkType) {
        this.mNetworkType = networkType.toString();
    }

    public String getNetworkType() {
        return mNetworkType;
    }

    public void setNetworkType(String networkType) {
        this.mNetworkType = networkType;
    }

    /**
     * Checks the raw fields, so a null set through a setter fails this check even though the
     * matching getter would return "".
     */
    public boolean hasRequiredFields() {
        return mImei != null && mNumber != null && mOperator != null && mNetworkType != null;
    }

    /**
     * Object.clone copies each field; because the fields are immutable strings, neither the
     * original nor the copy can affect the other afterwards.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
