package com.letv.tracker2.enums;

/**
 * The index encodes the device family in blocks: 0-15 phone, 16-31 TV, 32-47 car, 48-49 VR, 50-51
 * IOT.
 */
public enum HwType {
	/*
	 * LeTV CN phone: 手机 LeTV US phone: LeTV CN TV: LeTV US TV: Other phone: Other
	 * TV: Other Device: 其他未知设备
	 */

	PHONE_LETV("phone_letv", 0), // LeTV CN phone:
	PHONE_COMMON("phone_common", 1), // Other phone:
	/**
	 * Index 2 is unused, but it still falls in the phone range.
	 */
	PHONE_COOLPAD("phone_coolpad", 3), // Other phone:
	TV_LETV("tv_letv", 16), // LeTV US TV
	TV_COMMON("tv_common", 17), // Other TV
	CAR_LETV("car_letv", 32), // 预留 LeTV CN CAR
	CAR_COMMON("car_common", 33), // 预留 Other CAR
	VR_LETV("vr_letv", 48), // 预留LeTV CN VR
	VR_COMMON("vr_common", 49), // 预留 Other VR
	IOT_LETV("iot_letv", 50), // 预留 LeTV CN IOT
	IOT_COMMON("iot_common", 51); // 预留 Other IPT

	private String hwname; // 成员变量
	private int index; // 成员变量

	// 构造方法
	HwType(String hwname, int index) { // 构造器的访问权限只能为private
		this.hwname = hwname;
		this.index = index;
	}

	public String gethwname() {
		return this.hwname;
	}

	public int getIndex() {
		return this.index;
	}
	
	public boolean isPhone() {
		return index >= 0 && index <= 15 ;
	}
	
	public boolean isTV() {
		return index >= 16 && index <= 31;
	}
	
	public boolean isCar() {
		return index >= 32 && index <= 47;
	}
	
	/**
	 * The VR and IOT ranges are only two values wide, so a new VR or IOT type needs these bounds
	 * changed.
	 */
	public boolean isVR() {
		return index >= 48 && index <= 49;
	}
	public boolean isIOT() {
		return index >= 50 && index <= 51;
	}
	
	/**
	 * Only PHONE_LETV has index 0, and only TV_LETV has index 16.
	 */
	public boolean isLeTV_Phone() {
		return index == 0;
	}	
	
	public boolean isLeTV_TV() {
		return index == 16;
	}

}
