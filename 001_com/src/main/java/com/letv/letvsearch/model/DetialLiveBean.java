/*
 * Wraps the hits list of DetailLiveInfoBean that AlbumDataBean.liveinfo refers to.
 */
package com.letv.letvsearch.model;

import java.util.ArrayList;

public class DetialLiveBean {
	
	public ArrayList<DetailLiveInfoBean> hits;
}
