package com.letv.search.plugin.http.model.recommend;

import java.util.ArrayList;

/**
 * A recommendation card of the search page: its items, and the recommendation id and area that
 * its reports carry. The item fields are read by name for the exposure report, so they are all
 * Strings.
 */
public class RecommendCardModel {
    /**
     * The card's rec_id and area and those of dataReport are separate fields, and nothing here
     * keeps them equal.
     */
    private String rec_id;
    private String area;
    /**
     * dataList is null until set, so a reader must allow a card with no items.
     */
    private ArrayList<CardModelItem> dataList;
    /**
     * dataReport is null until set.
     */
    private DataReport dataReport;

    public String getRec_id() {
        return rec_id;
    }

    public String getArea() {
        return area;
    }

    public ArrayList<CardModelItem> getDataList() {
        return dataList;
    }

    public DataReport getDataReport() {
        return dataReport;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDataList(ArrayList<CardModelItem> dataList) {
        this.dataList = dataList;
    }

    public void setDataReport(DataReport dataReport) {
        this.dataReport = dataReport;
    }

    /**
     * One recommended item: ids, name, image, corner tag with its colours, and the jump it opens.
     */
    public static class CardModelItem {
        /**
         * Renaming any of these fields changes what the exposure report reads by name. Keep them
         * Strings, as the report expects.
         */
        private String globalId;
        private String aid;
        private String vid;
        private String name;
        private String cid;
        private String ifCharge;
        private String source;
        private String img;
        private String tag;
        /**
         * Colours are kept as text, not parsed, and may be null; parse them before use.
         */
        private String tagBgColor;
        private String tagFontColor;
        private String jump;
        // category text shown on the card
        private String iconText2Category;

        public String getIconText2Category() {
            return iconText2Category;
        }

        public void setIconText2Category(String iconText2Category) {
            this.iconText2Category = iconText2Category;
        }

        public String getGlobalId() {
            return globalId;
        }

        public String getAid() {
            return aid;
        }

        public String getVid() {
            return vid;
        }

        public String getName() {
            return name;
        }

        public String getCid() {
            return cid;
        }

        public String getIfCharge() {
            return ifCharge;
        }

        public String getSource() {
            return source;
        }

        public String getImg() {
            return img;
        }

        public String getTag() {
            return tag;
        }

        public String getTagBgColor() {
            return tagBgColor;
        }

        public String getTagFontColor() {
            return tagFontColor;
        }

        public String getJump() {
            return jump;
        }

        public void setGlobalId(String globalId) {
            this.globalId = globalId;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setIfCharge(String ifCharge) {
            this.ifCharge = ifCharge;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTagBgColor(String tagBgColor) {
            this.tagBgColor = tagBgColor;
        }

        public void setTagFontColor(String tagFontColor) {
            this.tagFontColor = tagFontColor;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }

    /**
     * The report data of a card, handed to each item's click report.
     */
    public static class DataReport {
        private String rec_id;
        private String area;

        public String getRec_id() {
            return rec_id;
        }

        public String getArea() {
            return area;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
