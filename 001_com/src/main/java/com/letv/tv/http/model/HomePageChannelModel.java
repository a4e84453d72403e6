/*
 * Holds one home-page block: its title and channel ids, the list of programme items, the data URL
 * and type, recommendation tracking values, and the block, UI-plate and channel type codes. Two
 * checks read recommendation state. isRec tests the block's own is_rec string, while
 * hasRecommendData scans the item list and asks each item. Everything else is stored and returned
 * unchanged.
 */
package com.letv.tv.http.model;

import java.util.List;

public class HomePageChannelModel {
    /*猜你喜欢*/
    public static final int BLOCK_TYPE_GUESS_LIKE = 2;
    /**超级影院-新出影片*/
    public static final int BLOCK_TYPE_SUPER_CINEMA = 3;
    /**分两种，焦点图+推荐、搭配直播区域*/
    public static final int BLOCK_TYPE_RECOMMEND = 0;
    /**
     * The block type constants are the ints 0 to 3, but the blockType field is a String, so
     * comparing the two needs a conversion first.
     */
    public static final int BLOCK_TYPE_SIXFOCUS = 1;
    private String title;
    private String titleChannelId;
    private String categoryId;
    private List<HomePageProgramModel> dataList;
    private String dataUrl;// 角标为7url为ID列表使用/recommended/mobile/lpContent.json获取内容
    private int titleDataType;// 角标1频道   2专辑   3影片   4明星   5网页
    private String reid;// 接口区别传入字段后的返回值
    private String area;//全局参数
    private String bucket;//具体对二级页广告来说
    private String is_rec;//当次刷新是否是推荐/热门返回标记

    /**猜你喜欢字段*/
    private String blockType;//对区块的大类标识
    /**猜你喜欢、飞云广告等字段*/
    private Integer uiPlateType;//区块类型，当blockType不能区分猜你喜欢、超级影院等特殊区块时作为补充
    /**对该区块内视频的类型标识 0：电视剧，1：电影，2：娱乐，3：综艺，4：动漫，5：纪录片，6：体育，7：亲子，8：资讯*/
    private Integer channelType;//0：电视剧，1：电影，2：娱乐，3：综艺，4：动漫，5：纪录片，6：体育，7：亲子，8：资讯
    /**
     * Returns true at the first non-null item whose isRec() is true. A null or empty list, or one
     * holding only nulls or items that are not recommended, gives false. For example, [null,
     * itemA(false), itemB(true)] returns true when it reaches itemB.
     */
    public boolean hasRecommendData() {
        if (dataList != null) {
            for (HomePageProgramModel item : dataList) {
                if (item != null && item.isRec()) {
                    return true;
                }
            }
        }
        return false;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public List<HomePageProgramModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<HomePageProgramModel> dataList) {
        this.dataList = dataList;
    }

    public String getTitleChannelId() {
        return titleChannelId;
    }

    public void setTitleChannelId(String titleChannelId) {
        this.titleChannelId = titleChannelId;
    }

    public int getTitleDataType() {
        return titleDataType;
    }

    public void setTitleDataType(int titleDataType) {
        this.titleDataType = titleDataType;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public String getReid() {
        return reid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }

    public void setIs_rec(String is_rec) {
        this.is_rec = is_rec;
    }

    public String getIs_rec() {
        return is_rec;
    }

    /**
     * Matches only the exact lowercase string "true", so "TRUE", "1" and null all return false.
     */
    public boolean isRec() {
        return is_rec != null && is_rec.equals("true");
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    /**
     * A boxed Integer that is null when unset, so unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getUiPlateType() {
        return uiPlateType;
    }

    public void setUiPlateType(Integer uiPlateType) {
        this.uiPlateType = uiPlateType;
    }

    public Integer getChannelType() {
        return channelType;
    }

    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    @Override
    public String toString() {
        // Leaves out dataList and uiPlateType, and prints is_rec under the label isRec and
        // blockType under the label type.
        return "HomePageChannelModel [title=" + title + ",titleChannelId="
                + titleChannelId + ",categoryId=" + categoryId + ",dataUrl=" + dataUrl + ",titleDataType="
                + titleDataType + ",reid=" + reid + ",area=" + area + ",bucket=" + bucket + ",isRec=" + is_rec
                + ",type=" + blockType
                + ", channelType = " + channelType + "]";
    }

}
