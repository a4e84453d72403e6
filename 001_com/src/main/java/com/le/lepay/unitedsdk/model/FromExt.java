/*
 * Serializable holder of seven string fields with plain getters and setters. The constructor sets
 * each field to "", so a new instance yields empty text, not null. The setters accept null and
 * store it, so a field becomes null only after a setter is given null.
 */
package com.le.lepay.unitedsdk.model;

import java.io.Serializable;

public class FromExt implements Serializable {
    private String activityId;
    private String from;
    private String movieId;
    private String pull_from;
    private String transmit;
    private String videoId;
    private String widgetId;

    /**
     * Every field must be listed here to keep the no-null default; a field added to the class but
     * not to this list would start as null.
     */
    public FromExt() {
        this.from = "";
        this.videoId = "";
        this.transmit = "";
        this.widgetId = "";
        this.movieId = "";
        this.pull_from = "";
        this.activityId = "";
    }

    public String getActivityId() {
        return this.activityId;
    }

    public String getFrom() {
        return this.from;
    }

    public String getMovieId() {
        return this.movieId;
    }

    public String getPull_from() {
        return this.pull_from;
    }

    public String getTransmit() {
        return this.transmit;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public String getWidgetId() {
        return this.widgetId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setPull_from(String pull_from) {
        this.pull_from = pull_from;
    }

    public void setTransmit(String transmit) {
        this.transmit = transmit;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }
}
