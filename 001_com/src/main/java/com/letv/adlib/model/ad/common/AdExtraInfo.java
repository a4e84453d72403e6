/*
 * Holds an ad's zone, cue point, order and area identifiers together with its VAST ad data and
 * client info.
 */
package com.letv.adlib.model.ad.common;

import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.video.BaseClientInfo;

/**
 * 广告的附加属性信息<br>
 * 包含广告序号、广告 Model 数据对象(AdData)、当前的客户端信息等
 */
public class AdExtraInfo {
	public String adzone_id;
	public String cuepoint_type;
	public String id;
	public String order_id;
	public String order_item_id;
	public String area_id;
	public AdData vastAdData;
	public BaseClientInfo clientInfo;
}
