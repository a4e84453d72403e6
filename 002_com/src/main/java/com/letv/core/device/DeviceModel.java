package com.letv.core.device;

import java.util.ArrayList;
import java.util.List;

/**
 * DeviceConfig.json: {"devices": [{"type": ..., "name": ...}, ...]}.
 */
public class DeviceModel {

    /**
     * The list starts empty, so getDevices returns null only after setDevices(null).
     */
    private List<DeviceInfo> devices = new ArrayList<DeviceInfo>();

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }
}
