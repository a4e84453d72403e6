/*
 * Maps one video record from a cloud file listing, with fastjson renaming short server keys such
 * as fid, fsize and ctime onto descriptive fields. Almost every value, sizes and times included,
 * is held as the raw string received, with no parsing. The preview map holds nested maps keyed by
 * a preview name, and getPreviewUrl pulls the dsturl entry out of one of them. A separate isBlank
 * flag, set through the boolean constructor or setBlank, marks placeholder instances.
 */
package com.letv.tv.http.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.letv.core.utils.StringUtils;

import java.util.Map;

public class CloudMyVideoModel {

    /**
     * Keys inside one preview entry's nested map; of the three, only KEY_IMAGE_URL is read in this
     * class.
     */
    public static final String KEY_IMAGE_HEIGHT = "height";

    public static final String KEY_IMAGE_URL = "dsturl";

    public static final String KEY_IMAGE_WIDTH = "width";

    /**
     * String constants named as preview choices; nothing in this class reads them, and
     * getPreviewUrl takes any key string.
     */
    public static final String PREVIEW_100 = "100";

    public static final String PREVIEW_200 = "200";

    public static final String PREVIEW_300 = "300";

    private String category;

    @JSONField(name = "cdnurl")
    private String cdnurl;

    @JSONField(name = "client_ip")
    private String clientIp;

    @JSONField(name = "ctime")
    private String createTime;

    @JSONField(name = "dtime")
    private String deleteTime;

    private String download;

    @JSONField(name = "extname")
    private String extName;

    @JSONField(name = "fid")
    private String fileId;

    @JSONField(name = "fname")
    private String fileName;

    /**
     * Size stays a string, so callers parse it themselves and must handle null or non-numeric
     * text.
     */
    @JSONField(name = "fsize")
    private String fileSize;
    @JSONField(name = "is_hide")
    private String isHide;
    @JSONField(name = "is_mark")
    private String isMark;
    @JSONField(name = "is_scan")
    private String isScan;
    @JSONField(name = "itemnum")
    private String itemNum;

    @JSONField(name = "opath")
    private String opath;
    private String playStatus;
    /**
     * getPreviewUrl ignores values here that are not maps, and from map values it reads only the
     * KEY_IMAGE_URL entry.
     */
    private Map<String, Object> preview;
    @JSONField(name = "sourceurl")
    private String sourceUrl;

    @JSONField(name = "utime")
    private String updateTime;

    private String uploadStatus;
    // 辅助字段
    // 是否是空Model
    private boolean isBlank = false;

    /**
     * Leaves isBlank false; only the boolean constructor or setBlank marks a placeholder.
     */
    public CloudMyVideoModel() {
    }

    public CloudMyVideoModel(boolean isBlank) {
        this.isBlank = isBlank;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public void setBlank(boolean isBlank) {
        this.isBlank = isBlank;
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

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Map<String, Object> getPreview() {
        return preview;
    }

    public void setPreview(Map<String, Object> preview) {
        this.preview = preview;
    }

    /**
     * Returns the dsturl string from the nested map stored under key. It returns null when the key
     * is null, the preview map is absent, the key is missing, the value is null or not a Map, or
     * StringUtils.equalsNull flags the URL. For example, with preview {"200": {"dsturl": "u"}},
     * key "200" gives "u" and key "300" gives null. The nested dsturl value must be a String or
     * absent, since the cast throws ClassCastException otherwise.
     */
    @SuppressWarnings("unchecked")
    public String getPreviewUrl(String key) {
        String url = null;
        if ((key != null) && (preview != null) && preview.containsKey(key)) {
            // This local preview shadows the field, so the map itself is reached as this.preview.
            Object preview = this.preview.get(key);
            if ((preview != null) && (preview instanceof Map)) {
                // This unchecked cast is why the method suppresses the warning; only the
                // KEY_IMAGE_URL entry is read.
                url = (String) ((Map<String, Object>)preview).get(KEY_IMAGE_URL);
                // Whatever StringUtils.equalsNull flags is reported as null, so callers only have
                // to test for null.
                if (StringUtils.equalsNull(url)) {
                    url = null;
                }
            }
        }
        return url;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOpath() {
        return opath;
    }

    public void setOpath(String opath) {
        this.opath = opath;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getIsMark() {
        return isMark;
    }

    public void setIsMark(String isMark) {
        this.isMark = isMark;
    }

    public String getIsHide() {
        return isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getIsScan() {
        return isScan;
    }

    public void setIsScan(String isScan) {
        this.isScan = isScan;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getCdnurl() {
        return cdnurl;
    }

    public void setCdnurl(String cdnurl) {
        this.cdnurl = cdnurl;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

}
