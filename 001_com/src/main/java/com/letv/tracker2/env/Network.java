/*
 * Keeps the device's network state: addresses and wifi details as strings, and the active
 * connection type as a ConnectivityManager constant. The connection checks and getNetworkType all
 * read that single type value, which stays -1 until setActiveNetworkType is called. The volatile
 * fields let an update made on one thread reach readers on other threads. The static
 * getNetworkName works separately, turning a TelephonyManager radio type into a generation label.
 */
package com.letv.tracker2.env;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

public class Network {
    private String mMacAdd;
    private String mWmacAdd;
    private String mBbsid;

    private volatile String mIpAddress = null;
    private volatile String mWifiName = null;
    /**
     * -1 means no type has been recorded yet; for this value every connection check returns false
     * and getNetworkType returns null.
     */
    private volatile int mActiveNetType = -1;

    /**
     * 根据getType()返回的网络类型值，映射为相应的名称
     * <p/>
     * 映射关系参见 TelephonyManager 中定义的类型
     *
     * @param netType 网络类型ID
     * @return 网络类型名称
     */
    public static String getNetworkName(final int netType) {
        // Groups radio types into generations by letting cases that share a label fall through to
        // one return; for example, NETWORK_TYPE_UMTS maps to "MOBILE_3G".
        switch (netType) {
            case TelephonyManager.NETWORK_TYPE_1xRTT: //7
            case TelephonyManager.NETWORK_TYPE_CDMA: //4
            case TelephonyManager.NETWORK_TYPE_EDGE: //2
            case TelephonyManager.NETWORK_TYPE_GPRS: //1
            case TelephonyManager.NETWORK_TYPE_IDEN: //11
                return "MOBILE_2G";
            case TelephonyManager.NETWORK_TYPE_HSDPA: //8
            case TelephonyManager.NETWORK_TYPE_EHRPD: //14
            case TelephonyManager.NETWORK_TYPE_EVDO_0: //5
            case TelephonyManager.NETWORK_TYPE_EVDO_A: //6
            case TelephonyManager.NETWORK_TYPE_EVDO_B: //12
            case TelephonyManager.NETWORK_TYPE_HSPA: //10
            case TelephonyManager.NETWORK_TYPE_HSPAP: //15
            case TelephonyManager.NETWORK_TYPE_HSUPA: //9
            case TelephonyManager.NETWORK_TYPE_UMTS: //3
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA: //17
                return "MOBILE_3G";
            case TelephonyManager.NETWORK_TYPE_LTE: //13
            case TelephonyManager.NETWORK_TYPE_IWLAN: //18
            case 19: // LTE carrier aggregation
                return "MOBILE_4G";
            // Any other value keeps its number in the label; for example, an input of 0 yields
            // "MOBILE_UNKNOWN_type:0".
            default:
                return "MOBILE_UNKNOWN_type:" + netType;
        }
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public void setIpAddress(final String ipAddress) {
        mIpAddress = ipAddress;
    }

    public String getMacAddress() {
        return mMacAdd;
    }

    public void setMacAddress(final String macAdd) {
        mMacAdd = macAdd;
    }

    public String getWMacAddress() {
        return mWmacAdd;
    }

    public void setWMacAddress(final String wmacAdd) {
        mWmacAdd = wmacAdd;
    }

    public String getBBSID() {
        return mBbsid;
    }

    public void setBBSID(final String bbsid) {
        mBbsid = bbsid;
    }

    public String getWifiName() {
        return mWifiName;
    }

    public void setWifiName(final String wifiName) {
        mWifiName = wifiName;
    }


    public boolean isWifiConnected() {
        return mActiveNetType == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isEthernetConnected() {
        return mActiveNetType == ConnectivityManager.TYPE_ETHERNET;
    }

    public boolean isMobileConnected() {
        return mActiveNetType == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * True only for mobile, wifi or ethernet; any other type, including the unset -1, counts as
     * unavailable.
     */
    public boolean isNetworkAvaiable() {
        return mActiveNetType == ConnectivityManager.TYPE_MOBILE || mActiveNetType == ConnectivityManager.TYPE_WIFI
                || mActiveNetType == ConnectivityManager.TYPE_ETHERNET;
    }

    /**
     * Returns null when no type has been recorded (-1) and "UNKNOWN" for a recorded type outside
     * the three handled ones, so callers can tell an unset type from an unrecognised one.
     */
    public String getNetworkType() {
        String networkType = null;
        switch (mActiveNetType) {
            case ConnectivityManager.TYPE_WIFI:
                networkType = "WIFI";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                networkType = "MOBILE";
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                networkType = "ETHERNET";
                break;
            case -1:
                networkType = null;
                break;
            default:
                networkType = "UNKNOWN";
                break;
        }
        return networkType;
    }

    public void setActiveNetworkType(final int type) {
        mActiveNetType = type;
    }

    /**
     * Returns the raw stored value, which is -1 if setActiveNetworkType was never called.
     */
    public int getLastActiveNetworkType () {
        return mActiveNetType;
    }

}
