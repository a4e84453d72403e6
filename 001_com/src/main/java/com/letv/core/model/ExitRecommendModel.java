/*
 * Groups a title, a list of PosterCard entries and a VipPromotionInfo for one recommendation view;
 * the fields are public and start as null, so the getters return null until something sets them.
 */
package com.letv.core.model;

import com.letv.core.stargazer.model.VipPromotionInfo;

import java.util.List;

public class ExitRecommendModel {

    public String title;
    public List<PosterCard> dataList;
    public VipPromotionInfo promotionDto;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PosterCard> getDataList() {
        return dataList;
    }

    public void setDataList(List<PosterCard> dataList) {
        this.dataList = dataList;
    }

    public VipPromotionInfo getPromotionDto() {
        return promotionDto;
    }

    public void setPromotionDto(VipPromotionInfo promotionDto) {
        this.promotionDto = promotionDto;
    }
}
