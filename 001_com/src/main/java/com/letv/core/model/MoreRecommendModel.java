/*
 * Holds one recommendation entry's tags, two image addresses, a favourite status code and a VIP
 * tip; the constructor stores each argument as given, keeping the caller's list reference.
 */
package com.letv.core.model;

import java.util.List;

/**
 * 更多推荐
 * 
 */
public class MoreRecommendModel {
	public List<String> tags;
	public String bigImg;
	public int favStatus;
	public String vipTip;
	public String img;

	public MoreRecommendModel(List<String> tags, String bigImg, int favStatus, String vipTip, String img) {
		super();
		this.tags = tags;
		this.bigImg = bigImg;
		this.favStatus = favStatus;
		this.vipTip = vipTip;
		this.img = img;
	}
}
