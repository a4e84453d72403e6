/*
 * Plain bean for one consumption record entry, filled by fastjson from the getFilm reply through
 * its setters.
 */
package com.letv.tv.common.tvod.model;

public class LeConsumeRecordTVODModel {
    /**
     * Compared with the album id being bought in LeTvodManager. An entry with a null pid never
     * matches.
     */
    private String pid;
    private String pname;
    /**
     * Boxed Long, so it stays null when the reply has no value for it. Unboxing it without a null
     * check would throw.
     */
    private Long endTime;
    /**
     * The underscore names stay exactly as written, because fastjson derives each property name
     * from these getters and setters.
     */
    private String pic_960X540;
    private String pic_400X225;
    private String pic_180X101;
    private String iconType;


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getPic_960X540() {
        return pic_960X540;
    }

    public void setPic_960X540(String pic_960X540) {
        this.pic_960X540 = pic_960X540;
    }

    public String getPic_400X225() {
        return pic_400X225;
    }

    public void setPic_400X225(String pic_400X225) {
        this.pic_400X225 = pic_400X225;
    }

    public String getPic_180X101() {
        return pic_180X101;
    }

    public void setPic_180X101(String pic_180X101) {
        this.pic_180X101 = pic_180X101;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

}
