package com.letv.core.model;

import java.util.List;

/**
 * One favourite (collect) record; id and fromtype are positive for a record that can be cancelled by its own id.
 */
public class CollectInfo {

    /**
     * A Long that is null when absent. Check it for null before testing it for a positive value,
     * as the class rule needs.
     */
    private Long id;
    /**
     * Reads 0 when absent. Under the class rule, such a record can't be cancelled by its own id.
     */
    private int fromtype;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    private String title;
    private String subTitle;
    private String pic;
    /**
     * vid and pid are boxed as well and may be null.
     */
    private Long vid;
    private Long pid;
    private String cid;
    private String srcType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Long getVid() {
        return vid;
    }

    public void setVid(Long vid) {
        this.vid = vid;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    private String videoStatus;
    /**
     * Reads 0 when the answer leaves it out.
     */
    private int episodes;
    /**
     * This name has a capital X, while img_300x400 has a small one. Each accessor follows its own
     * field's spelling.
     */
    private String img_400X225;
    /**
     * Null when the record carries no charge entries.
     */
    private List<ChargeInfoModel> chargeInfo;

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public String getImg_400X225() {
        return img_400X225;
    }

    public void setImg_400X225(String img_400X225) {
        this.img_400X225 = img_400X225;
    }

    public List<ChargeInfoModel> getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(List<ChargeInfoModel> chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    /** The 300x400 poster, which the older favourites list shows. */
    private String img_300x400;

    public String getImg_300x400() {
        return img_300x400;
    }

    public void setImg_300x400(String img_300x400) {
        this.img_300x400 = img_300x400;
    }
}
