/*
 * Serializable description of one channel: id, name, picture, sort order, program URL and two
 * lists of stream strings. It only stores and returns values, and the getters hand back the stored
 * lists themselves, so changes made through them show up in this object.
 */
package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

public class TVChannelInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer id;
    private String name;
    private String viewPic;
    private Integer orderNum;
    private String programUrl;
    /**
     * Serializing an instance with non-null lists requires the List implementations held here to
     * be Serializable as well, since they are written as part of the object.
     */
    private List<String> allStream;
    private List<String> haveStream;

    public List<String> getAllStream() {
        return allStream;
    }

    public List<String> getHaveStream() {
        return haveStream;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public String getViewPic() {
        return viewPic;
    }

    public void setAllStream(List<String> allStream) {
        this.allStream = allStream;
    }

    public void setHaveStream(List<String> haveStream) {
        this.haveStream = haveStream;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public void setViewPic(String viewPic) {
        this.viewPic = viewPic;
    }

    @Override
    public String toString() {
        return "TVChannel [id=" + id + ", name=" + name + ", viewPic=" + viewPic + ", orderNum=" + orderNum + ", programUrl=" + programUrl + ", allStream=" + allStream
                + ", haveStream=" + haveStream + "]";
    }

}
