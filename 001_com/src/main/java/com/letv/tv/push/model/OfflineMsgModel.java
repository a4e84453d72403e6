/*
 * Holds one offline message: its data string, level, type and an overwrite flag, with plain
 * accessors that do not check or change the values.
 */
package com.letv.tv.push.model;

public class OfflineMsgModel {
    /**
     * The fields are package-private, so code in the same package can set them directly without
     * the setters.
     */
    String data;
    int msgLevel;
    int msgType;
    boolean overWrite;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getMsgLevel() {
        return msgLevel;
    }

    public void setMsgLevel(int msgLevel) {
        this.msgLevel = msgLevel;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public boolean isOverWrite() {
        return overWrite;
    }

    public void setOverWrite(boolean overWrite) {
        this.overWrite = overWrite;
    }
}
