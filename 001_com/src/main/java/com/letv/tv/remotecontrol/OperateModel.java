package com.letv.tv.remotecontrol;

/**
 * 手机端发来的操控指令：{"id":..., "action":"play"/"control", "data":"{\"keyValue\":\"up\"}"}
 */
public class OperateModel {

    private String id;
    private String action;
    /**
     * The payload is a JSON string of its own, nested inside the outer message and parsed
     * separately. For a control action it holds, for example, {"keyValue":"up"}.
     */
    private String data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OperateModel{id=" + id + ", action=" + action + ", data=" + data + "}";
    }
}
