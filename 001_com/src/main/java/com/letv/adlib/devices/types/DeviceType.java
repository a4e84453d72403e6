/*
 * Enumerates client device kinds, each bound to a fixed lowercase string code; value() returns
 * that code, while name() still returns the constant's identifier.
 */
package com.letv.adlib.devices.types;

/**
 * 乐视视频客户端设备类型
 */
public enum DeviceType {
	MAX70("max70"),
	X60("x60"),
	X55Air("x55air"),
	X50Air("x50air"),
	S50Air("s50air"),
	S40Air("s40air"),
	S50("s50"),
	GS39("gs39"),
	S40("s40"),
	TV("tv"),
	NewC1S("newc1s"),
	T1S("t1s"),
	C2("c2"),
	C1B("c1b"),
	C1A("c1a"),
	C1S("c1s"),
	C1("c1"),
	MOBILE("mobile");
	
	
	private String _value;
	private DeviceType(String value){
        _value=value;
    }
	
	
    public final String value(){
        return _value;
    }
}
