package com.letv.lepaysdk.model;

import org.json.JSONObject;

/**
 * The envelope of a cashier server answer: code 0 is success, data the payload as a string, msg
 * the error text.
 */
public class Result {
    /**
     * The default is -1 so an answer without a code never counts as success, which is 0.
     */
    public int code = -1;
    public int errorcode;
    public String data;
    public String msg;

    public interface ResultConstant {
        String errorcode = "errorcode";
        String errormsg = "errormsg";
    }

    public static Result fromJsonObject(JSONObject json) {
        Result result = new Result();
        result.code = json.optInt("code", -1);
        // When absent, errorcode falls back to 0 and data and msg to empty strings, never null.
        result.errorcode = json.optInt("errorcode");
        result.data = json.optString("data");
        result.msg = json.optString("msg");
        return result;
    }
}
