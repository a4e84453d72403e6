/*
 * Enumerates the apps that embed the ad library, each bound to a fixed string code that value()
 * returns.
 */
package com.letv.adlib.apps.types;

/**
 * 乐视视频接入方类型
 */
public enum LetvAppsType {
	LETV_VIDEO("letvVideo"),
	DAKA("daKa"),
	TV("tv"),
	LETV_SPORT("letvSport"),
	BAIDU_SDK("baidu"),
	QIHU_SDK("qihu"),
	LIVING("living");
	
	
	
	private String _value;
	private LetvAppsType(String value){
        _value=value;
    }
	
    public final String value(){
        return _value;
    }
}
