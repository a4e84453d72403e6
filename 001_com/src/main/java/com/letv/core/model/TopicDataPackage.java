/*
 * Holds one topic package: id, name, order and type strings, a picture, a tj id and its list of
 * TopicItemData entries. All of these are exposed through plain getters and setters, except one
 * public flag.
 */
package com.letv.core.model;

import java.util.List;

public class TopicDataPackage {

    private String id;
    private String name;
    private String porder;
    private String ptype;
    private String packagePic;
    private String tjId;
    private List<TopicItemData> dataList;
    /**
     * Public field outside the getter and setter pattern; it defaults to false and changes only
     * when a caller assigns it directly.
     */
    public boolean isCurrent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPorder() {
        return porder;
    }

    public void setPorder(String porder) {
        this.porder = porder;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getPackagePic() {
        return packagePic;
    }

    public void setPackagePic(String packagePic) {
        this.packagePic = packagePic;
    }

    public String getTjId() {
        return tjId;
    }

    public void setTjId(String tjId) {
        this.tjId = tjId;
    }

    public List<TopicItemData> getDataList() {
        return dataList;
    }

    public void setDataList(List<TopicItemData> dataList) {
        this.dataList = dataList;
    }

}
