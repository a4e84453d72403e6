/*
 * Maps one cloud file entry from JSON, with fastjson renaming short keys such as fname, fid and
 * gid onto readable fields. Most values stay as the raw strings received. Two accessors add
 * conversions: one turns the isfilm flag into a boolean and one turns a missing total into zero.
 * Its fileList nests the CloudSeriesModel entries that belong to this file.
 */
package com.letv.tv.http.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CloudFileModel {
    @JSONField(name = "fname")
    private String fileName;
    @JSONField(name = "fid")
    private String filmId;
    @JSONField(name = "isfilm")
    private String isFilm;
    private String age;
    private String type;
    @JSONField(name = "file_id")
    private String fileId;
    @JSONField(name = "gid")
    private String groupId;
    private Integer total;
    private String releaseTime;
    private ArrayList<CloudSeriesModel> fileList;

    /**
     * True only for the exact string "1"; null, "0", "true" or " 1" all give false, so callers
     * that need the raw flag use getIsFilm.
     */
    public boolean isFilmBoolean() {
        return "1".equals(isFilm);
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIsFilm() {
        return isFilm;
    }

    public void setIsFilm(String isFilm) {
        this.isFilm = isFilm;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * Unboxes total with null read as 0, so an absent total gives 0 and 12 gives 12; the null
     * check keeps auto-unboxing from throwing NullPointerException.
     */
    public int getTotalInt() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId;
    }

    public ArrayList<CloudSeriesModel> getFileList() {
        return fileList;
    }

    public void setFileList(ArrayList<CloudSeriesModel> fileList) {
        this.fileList = fileList;
    }

    @Override
    public String toString() {
        // Lists every field except filmId, which holds the fid key and does not appear in the
        // text.
        return "CloudFileModel [age=" + age + ", fileId=" + fileId + ", fileName=" + fileName + ", groupId=" + groupId
                + ", isFilm=" + isFilm + ", releaseTime=" + releaseTime + ", total=" + total + ", type=" + type
                + ", fileList=" + fileList + "]";
    }
}
