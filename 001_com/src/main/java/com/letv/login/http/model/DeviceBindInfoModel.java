/*
 * Data holder for a device-bind query result: whether the device can bind, a bind month count,
 * which terminal type ranks first when present days are counted, and the list of presents.
 */
package com.letv.login.http.model;

import com.letv.core.http.bean.ReceiveVipModel;
import java.util.List;

public class DeviceBindInfoModel {
    /**
     * Compare against the ACTIVE_* constants below: 0 is a data error, 1 means the device can
     * bind, 2 means it cannot.
     */
    private int isDeviceActive;
    private int bindMonths;
    /**
     * Compare against the PRIORITY_* constants: 1 means the TV bind ranks first, 2 the mobile
     * bind.
     */
    private int priority;
    /**
     * Stored and returned as the same list, with no copy.
     */
    private List<ReceiveVipModel> presentDeviceBinds;

    /**
     * 数据有误
     */
    public static final int ACTIVE_DATA_ERROR = 0;
    /**
     * 可绑定
     */
    public static final int ACTIVE_CAN_BIND = 1;
    /**
     * 不能绑定
     */
    public static final int ACTIVE_CANNOT_BIND = 2;

    /**
     * 获取赠送天数时,优先级为最高的终端绑定类型--为电视端
     */
    public static final int PRIORITY_TV_DEVICE_BIND = 1;
    /**
     * 获取赠送天数时,优先级为最高的终端绑定类型--为移动端
     */
    public static final int PRIORITY_MOBILE_DEVICE_BIND = 2;


    public int getIsDeviceActive() {
        return isDeviceActive;
    }

    public void setIsDeviceActive(int isDeviceActive) {
        this.isDeviceActive = isDeviceActive;
    }

    public int getBindMonths() {
        return bindMonths;
    }

    public void setBindMonths(int bindMonths) {
        this.bindMonths = bindMonths;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public List<ReceiveVipModel> getPresentDeviceBinds() {
        return presentDeviceBinds;
    }

    public void setPresentDeviceBinds(List<ReceiveVipModel> presentDeviceBinds) {
        this.presentDeviceBinds = presentDeviceBinds;
    }

    @Override
    public String toString() {
        return "DeviceBindInfoModel [isDeviceActive=" + isDeviceActive
                + ", bindMonths=" + bindMonths + ", priority=" + priority
                + ", presentDeviceBinds=" + presentDeviceBinds + "]";
    }


}
