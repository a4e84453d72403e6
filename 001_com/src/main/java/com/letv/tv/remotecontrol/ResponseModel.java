package com.letv.tv.remotecontrol;

/**
 * 返回给手机端的应答：{"id":..., "statues":"1"/"0", "data":"OK"/错误码}
 */
public class ResponseModel {

    private String id;
    /**
     * Keep the spelling: this field carries the reply's "statues" key, which is "1" or "0".
     */
    private String statues;
    private String data;

    public ResponseModel(String id, String statues, String data) {
        this.id = id;
        this.statues = statues;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public String getStatues() {
        return statues;
    }

    public String getData() {
        return data;
    }

    /**
     * This is the only settable field, so the reply's text can change after the reply is built.
     */
    public void setData(String data) {
        this.data = data;
    }
}
