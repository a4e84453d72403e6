package cn.braletor.terminalsdk.bean;

import java.util.List;

/**
 * Result of the licence (AMS) check: code, level of the measure, message, and the channel codes and
 * versions it applies to.
 */
public class AmsAuthResultBean {
    private int code;
    private String message;
    private int level;
    private List<String> version;
    private List<String> channelCode;

    public AmsAuthResultBean() {
    }

    /**
     * Shallow copy: the version and channelCode lists are shared with the other bean, so a change
     * to one list shows in both.
     */
    public AmsAuthResultBean(AmsAuthResultBean other) {
        code = other.code;
        message = other.message;
        level = other.level;
        version = other.version;
        channelCode = other.channelCode;
    }

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public List<String> getVersion() { return version; }
    public void setVersion(List<String> version) { this.version = version; }
    public List<String> getChannelCode() { return channelCode; }
    public void setChannelCode(List<String> channelCode) { this.channelCode = channelCode; }

    @Override
    public String toString() {
        // Null lists print as "null".
        return "AmsAuthResultBean{code=" + code + ", level=" + level + ", message=" + message
                + ", version=" + version + ", channelCode=" + channelCode + "}";
    }
}
