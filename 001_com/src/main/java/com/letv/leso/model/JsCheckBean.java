/*
 * Mutable bean of four String values with plain getters and setters.
 */
package com.letv.leso.model;

public class JsCheckBean {

    private String code;//系统编码
    private String createtime;//创建时间
    /**
     * isMatch is a String, not a boolean, so a test on it compares text, and null means it was
     * never set.
     */
    private String isMatch;//是否匹配
    private String version;//版本号

    public String getCode(){
        return code;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getIsMatch() {
        return isMatch;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setIsMatch(String isMatch) {
        this.isMatch = isMatch;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
