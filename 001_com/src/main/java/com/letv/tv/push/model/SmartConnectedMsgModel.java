package com.letv.tv.push.model;

/**
 * 互联消息: a message of the smart-connected (cross-screen) channel, an action code and its data,
 * which SmartConnectedUtils hands to the listeners of that action.
 */
public class SmartConnectedMsgModel {
    private Integer action;
    /**
     * What data holds depends on action, so a reader must cast it to that action's model.
     */
    private Object data;

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
