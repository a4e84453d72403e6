/*
 * Plain holder of tags, two image strings, a favourite status and a VIP tip. All fields are
 * public, and the single constructor stores the passed values unchanged.
 */
package com.letv.tv.detail.model;

import java.util.List;

/**
 * 更多推荐简介数据
 */

public class MoreRecommendModel {
    public List<String> tags;
    public String bigImg;
    public int favStatus;
    public String vipTip;
    public String img;

    public MoreRecommendModel(List<String> tags, String bigImg, int favStatus, String vipTip, String img) {
        this.tags = tags;
        this.bigImg = bigImg;
        this.favStatus = favStatus;
        this.vipTip = vipTip;
        this.img = img;
    }
}
