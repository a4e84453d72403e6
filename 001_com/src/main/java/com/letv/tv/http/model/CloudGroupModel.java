/*
 * Maps one cloud group from JSON, with fastjson moving underscore keys such as group_id and
 * mem_count onto camel-case fields. Counts like memCount and fileCount arrive as strings and stay
 * strings. Total is an Integer, read through getTotalInt with null as 0. The filedata array
 * becomes a list of CloudFileModel entries, each with its own gid and file list.
 */
package com.letv.tv.http.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class CloudGroupModel {
    @JSONField(name = "group_number")
    private String groupNumber;
    @JSONField(name = "group_id")
    private String groupId;
    @JSONField(name = "group_hoster")
    private String groupHoster;
    @JSONField(name = "group_name")
    private String groupName;
    /**
     * Has no JSONField name, so it binds under its own name, introduc.
     */
    private String introduc;
    @JSONField(name = "mem_count")
    private String memCount;
    @JSONField(name = "file_count")
    private String fileCount;
    /**
     * isMem and coverUrl also carry no JSONField name and bind by their own names; isMem stays a
     * raw string with no boolean helper.
     */
    private String isMem;
    private String coverUrl;
    private Integer total;
    @JSONField(name = "filedata")
    private ArrayList<CloudFileModel> fileData;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFileCount() {
        return fileCount;
    }

    public void setFileCount(String fileCount) {
        this.fileCount = fileCount;
    }

    public String getGroupHoster() {
        return groupHoster;
    }

    public void setGroupHoster(String groupHoster) {
        this.groupHoster = groupHoster;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getIntroduc() {
        return introduc;
    }

    public void setIntroduc(String introduc) {
        this.introduc = introduc;
    }

    public String getIsMem() {
        return isMem;
    }

    public void setIsMem(String isMem) {
        this.isMem = isMem;
    }

    public String getMemCount() {
        return memCount;
    }

    public void setMemCount(String memCount) {
        this.memCount = memCount;
    }

    /**
     * Returns 0 for a missing total: null becomes 0 and 5 stays 5.
     */
    public int getTotalInt() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public ArrayList<CloudFileModel> getFileData() {
        return fileData;
    }

    public void setFileData(ArrayList<CloudFileModel> fileData) {
        this.fileData = fileData;
    }

    @Override
    public String toString() {
        // Includes all eleven fields with fileData last, so printing a group also prints each
        // nested file's own toString.
        return "CloudGroupModel [coverUrl=" + coverUrl + ", fileCount=" + fileCount + ", groupHoster=" + groupHoster
                + ", groupId=" + groupId + ", groupName=" + groupName + ", groupNumber=" + groupNumber + ", introduc="
                + introduc + ", isMem=" + isMem + ", memCount=" + memCount + ", total=" + total + ", fileData="
                + fileData + "]";
    }
}
