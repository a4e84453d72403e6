package com.letv.core.http.bean;

import java.io.Serializable;

/**
 * One VIP gift bound to the device (an item of DeviceBindInfoModel's presentDeviceBinds).
 */
public class ReceiveVipModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
