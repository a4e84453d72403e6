/*
 * Describes one entry of a suggestion list: the keyword plus metadata such as category, data type,
 * image address, experiment fields and a global id, two int codes (textType and the layout type)
 * and a flag for suggest data. Fields are filled either through the full constructor or through
 * setters. clone builds an independent holder by passing every field back through that same
 * constructor.
 */
package com.letv.search.plugin.ux.bean;

public class Suggestion implements Cloneable {
    /**
     * The TEXT_TYPE_ values are meant for textType and the TYPE_ values for type, but the
     * constructor and setters accept any int, so nothing here keeps either field inside these
     * sets.
     */
    public static final int TEXT_TYPE_INPUT     = 0;
    public static final int TEXT_TYPE_HISTORY   = 1;
    public static final int TEXT_TYPE_HOT       = 2;
    public static final int TEXT_TYPE_SUGGEST   = 3;
    public static final int TEXT_TYPE_VOICE     = 4;

    public static final int TYPE_SUGGEST    = 0;        // 关键字
    public static final int TYPE_TITLE      = 1;        // 标题
    public static final int TYPE_CARD       = 2;        // 卡片

    private String category;            // 分类
    private String dataType;            // 数据类型
    private String img;                 // 图片地址
    private String eid;
    private String experimentId;        // 实验id
    private String global_id;
    private String isTrigger;
    private String keyword;             // 关键词
    private int    textType;            // 数据的展示类型
    private int    type;                // 布局类型
    private boolean isSuggestData;      //是否是suggest返回的数据


    /**
     * Leaves every String null, both ints at 0 (TEXT_TYPE_INPUT and TYPE_SUGGEST) and
     * isSuggestData false.
     */
    public Suggestion() {
    }

    /**
     * Parameter order must stay in step with the call in clone; swapping two String parameters
     * here would still compile but would mix fields in every copy.
     */
    public Suggestion(String category, String dataType, String img, String eid, String experimentId, String global_id, String isTrigger, String keyword, int textType, int type, boolean isSuggestData) {
        this.category = category;
        this.dataType = dataType;
        this.img = img;
        this.eid = eid;
        this.experimentId = experimentId;
        this.global_id = global_id;
        this.isTrigger = isTrigger;
        this.keyword = keyword;
        this.textType = textType;
        this.type = type;
        this.isSuggestData = isSuggestData;
    }

    /**
     * Copies through the full constructor instead of super.clone, so no CloneNotSupportedException
     * can occur. String references are shared, but strings cannot change and each copy has its own
     * fields, so a setter on one object never affects the other.
     */
    @Override
    public Object clone() {
        return new Suggestion(category,dataType,img,eid,experimentId,global_id,isTrigger,keyword,textType,type,isSuggestData);
    }

    public String getCategory() {
        return category;
    }

    public String getDataType() {
        return dataType;
    }

    public String getEid() {
        return eid;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String getGlobal_id() {
        return global_id;
    }

    public String getImg() {
        return img;
    }

    public String getIsTrigger() {
        return isTrigger;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getTextType() {
        return textType;
    }

    public int getType() {
        return type;
    }

    public boolean isSuggestData() {
        return isSuggestData;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsSuggestData(boolean isSuggestData) {
        this.isSuggestData = isSuggestData;
    }

    public void setIsTrigger(String isTrigger) {
        this.isTrigger = isTrigger;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints every field except img.
     */
    @Override
    public String toString() {
        return "Suggestion{" +
                "keyword='" + keyword + '\'' +
                ", category='" + category + '\'' +
                ", dataType='" + dataType + '\'' +
                ", type=" + type +
                ", eid='" + eid + '\'' +
                ", experimentId='" + experimentId + '\'' +
                ", isTrigger='" + isTrigger + '\'' +
                ", global_id='" + global_id + '\'' +
                ", textType=" + textType +
                ", isSuggestData=" + isSuggestData +
                '}';
    }
}
