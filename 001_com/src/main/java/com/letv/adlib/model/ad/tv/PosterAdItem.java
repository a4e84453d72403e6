/*
 * Plain holder for one poster ad: ids, poster JSON text, extra info.
 */
package com.letv.adlib.model.ad.tv;

import com.letv.adlib.model.ad.common.AdExtraInfo;

public class PosterAdItem {
	public String id;
	public String posterJsonStr;
	public String adzone_id;
	public AdExtraInfo extraInfo;
}
