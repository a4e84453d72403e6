/*
 * Plain holder for a recommendation's tags, two image strings, a favourite status and a VIP tip;
 * the constructor only stores its five arguments.
 */
package com.letv.tv.verticaldetail.model;

import java.util.List;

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
