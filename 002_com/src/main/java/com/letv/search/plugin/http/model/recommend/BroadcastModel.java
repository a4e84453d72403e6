package com.letv.search.plugin.http.model.recommend;

/**
 * A recommended item in the form of a broadcast: a type code and the values of the item.
 */
public class BroadcastModel {

    /**
     * The type code is kept as given; this class doesn't check it.
     */
    private int type;
    private Values value;

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(Values value) {
        this.value = value;
    }

    /**
     * Values of one item, ids and push flag included, all kept as Strings; a field never set stays
     * null.
     */
    public static class Values {
        private String aid;
        private String vid;
        private String pushflag;
        private String categoryid;
        private String src;
        private String subSrc;
        private String videoname;
        private String url;

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setPushflag(String pushflag) {
            this.pushflag = pushflag;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setSubSrc(String subSrc) {
            this.subSrc = subSrc;
        }

        public void setVideoname(String videoname) {
            this.videoname = videoname;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
