/*
 * Minimal holder for a program's title, play date and display start time as strings, with plain
 * accessors and no Parcelable or Serializable support.
 */
package com.letv.leso.model;

public class ProgramInfo {
    private String displayStartTime;
    private String playDate;
    private String title;
    public String getDisplayStartTime() {
        return displayStartTime;
    }
    public String getPlayDate() {
        return playDate;
    }
    public String getTitle() {
        return title;
    }
    public void setDisplayStartTime(String displayStartTime) {
        this.displayStartTime = displayStartTime;
    }
    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    
    
}
