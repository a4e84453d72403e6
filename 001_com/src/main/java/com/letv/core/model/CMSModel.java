package com.letv.core.model;

import java.util.List;

/**
 * The content of a channel block (answer of the block-content request).
 */
public class CMSModel {

    /**
     * Stays null when the answer carries no list.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /** One entry of the block: its name, short text and picture. */
    public static class DataListBean {
        private String name;
        private String shortDesc;
        private String img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortDesc() {
            return shortDesc;
        }

        public void setShortDesc(String shortDesc) {
            this.shortDesc = shortDesc;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Like the fields above, pic1 and subName stay null until their setters run.
         */
        private String pic1;
        private String subName;

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }
}
