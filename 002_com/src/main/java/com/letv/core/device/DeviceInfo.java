package com.letv.core.device;

/**
 * One entry of DeviceConfig.json: the device type key and the device's name.
 */
public class DeviceInfo {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The device's player view key (X60, S50, S250, C1), which PlayViewFactory reads. */
    private String letvPlayView;

    public String getLetvPlayView() {
        return letvPlayView;
    }

    public void setLetvPlayView(String letvPlayView) {
        this.letvPlayView = letvPlayView;
    }

    @Override
    public String toString() {
        // Only type and name are printed; letvPlayView never appears in this text.
        return "DeviceInfo{type=" + type + ", name=" + name + "}";
    }
}
