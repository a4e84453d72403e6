/*
 * Describes the capabilities of one device model, either parsed from the device config JSON or
 * built as a fallback; each flag stays false when the JSON omits it.
 */
package com.letv.lib.core.config.model;

public class DeviceConfigBean {

	private String model;

	private boolean tvBox = false;

	// 分体式
	private boolean splitMachine = false;

	// 是否是低配机型
	private boolean lowCostDevice = false;

	// 是否支持3D
	private boolean support3D = false;


	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public boolean isTvBox() {
		return tvBox;
	}

	public void setTvBox(boolean tvBox) {
		this.tvBox = tvBox;
	}

	public boolean isSplitMachine() {
		return splitMachine;
	}

	public void setSplitMachine(boolean splitMachine) {
		this.splitMachine = splitMachine;
	}

	public boolean isLowCostDevice() {
		return lowCostDevice;
	}

	public void setLowCostDevice(boolean lowCostDevice) {
		this.lowCostDevice = lowCostDevice;
	}

	public boolean isSupport3D() {
		return support3D;
	}

	public void setSupport3D(boolean support3D) {
		this.support3D = support3D;
	}

	/**
	 * Fallback for models with no config entry: only lowCostDevice is true, so an unknown device
	 * is treated as low-spec, with tvBox, splitMachine and support3D off.
	 */
	public static DeviceConfigBean buildDefConfigBean(String deviceModel) {
		DeviceConfigBean deviceConfigBean = new DeviceConfigBean();
		deviceConfigBean.setModel(deviceModel);
		deviceConfigBean.setTvBox(false);
		deviceConfigBean.setSplitMachine(false);
		deviceConfigBean.setLowCostDevice(true);
		deviceConfigBean.setSupport3D(false);
		return deviceConfigBean;
	}

    @Override
    public String toString() {
        return "DeviceConfigBean { model :"+model+" , tvBox :"+tvBox+" , splitMachine :"+splitMachine+" , lowCostDevice :"+lowCostDevice +" , support3D :"+support3D+" }";
    }
}
