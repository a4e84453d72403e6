/*
 * Data holder for a device's VIP-gift response: activation status, gifted months, binding priority
 * and the list of gifts, with plain accessors and a toString for logging.
 */
package com.letv.core.http.bean;

import java.util.List;

/**
 * 为设备赠送vip bean
 */
public class DeviceBindInfoModel {
    /**
     * Allowed values for isDeviceActive; DeviceBindModel keeps bindMonths only when the status
     * equals ACTIVE_CAN_BIND and otherwise treats the months as 0.
     */
    public static final int ACTIVE_DATA_ERROR = 0;
    public static final int ACTIVE_CAN_BIND = 1;
    public static final int ACTIVE_CANNOT_BIND = 2;
    /**
     * Allowed values for priority; nothing here checks that a set value is one of these two.
     */
    public static final int PRIORITY_TV_DEVICE_BIND = 1;
    public static final int PRIORITY_MOBILE_DEVICE_BIND = 2;
    /**
     * 设备是否可激活，0 数据异常，1 可以激活， 2非法激活
     */
    private int isDeviceActive;
    /**
     * 赠送vip时长
     */
    private int bindMonths;
    /**
     * 优先绑定设备，1 tv设备，2 非tv设备
     */
    private int priority;
    
    /**
     * 赠送给设备的VIP of beans
     */
    private List<ReceiveVipModel> presentDeviceBinds;
    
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
    
    /**
     * The list is printed through its own toString, so a null list shows as "null".
     */
    @Override
    public String toString() {
        return "DeviceBindInfoModel [isDeviceActive=" + isDeviceActive
                + ", bindMonths=" + bindMonths + ", priority=" + priority
                + ", presentDeviceBinds=" + presentDeviceBinds + "]";
    }
}
