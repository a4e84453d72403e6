/*
 * Pairs a list of ad items with the informer that receives video status callbacks.
 */
package com.letv.adlib.model.ad.common;

import com.letv.adlib.managers.status.video.IVideoStatusInformer;

import java.util.ArrayList;

public class AdInfo {
	public ArrayList<CommonAdItem> adList;
	public IVideoStatusInformer informer;
}
