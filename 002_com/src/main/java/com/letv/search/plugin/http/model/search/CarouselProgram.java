/*
 * Holds one carousel program entry: a begin timestamp, duration text, an id and a title. It is
 * Serializable with a fixed serialVersionUID and has a toString that prints all four fields.
 */
package com.letv.search.plugin.http.model.search;

import java.io.Serializable;

public class CarouselProgram implements Serializable {

    private static final long serialVersionUID = -2090443273911186060L;

    private long beginTimeStamp;
    /**
     * duration is a String, unlike the long beginTimeStamp, so any end-time arithmetic needs
     * parsing by the caller.
     */
    private String duration;
    private String id;
    private String title;

    public long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setBeginTimeStamp(long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "CarouselProgram{" +
                "beginTimeStamp=" + beginTimeStamp +
                ", duration='" + duration + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
