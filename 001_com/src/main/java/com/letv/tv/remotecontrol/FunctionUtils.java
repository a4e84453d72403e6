/*
 * Decodes one control message from the phone page into OperateModel and returns the reply text
 * that HttpServer sends back. The "play" action and unknown actions get an empty reply. For
 * "control", it reads keyValue from the nested data JSON: "refresh" deletes the cached page, and
 * any other value is injected as a key press through RemoteKeyCodeAction, but only while the app
 * is in the foreground.
 */
package com.letv.tv.remotecontrol;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.pay.utils.Utils;

public class FunctionUtils {

    /**
     * Field inside the control data that holds either the key name or "refresh".
     */
    private final static String KEY_VALUE = "keyValue";
    /**
     * 该函数用于获取到要与pc端交互的json数据根据action区分，返回给pc响应的json数据
     *
     * @param msg
     *         from pc json array
     * @return reponse to pc json
     */
    public static String handleMsg(String msg) {
        Logger.d("remotecontrol", "FunctionUtils handleMsg:" + msg);
        OperateModel operate = JSON.parseObject(msg, OperateModel.class);
        Logger.d("remotecontrol", "FunctionUtils handleMsg operate:" + operate.toString());

        String action = operate.getAction();
        String data = operate.getData();
        String id = operate.getId();
        String repsonseString = "";

        if (action.equals(ProtocolConstants.ACTION_PLAY)) {
            repsonseString = "";
        } else if (action.equals(ProtocolConstants.ACTION_CONTROL)) {

            Logger.d("remotecontrol", "FunctionUtils handleMsg ACTION_CONTROL");

            JSONObject jsondata = JSON.parseObject(data);

            Logger.d("remotecontrol", "FunctionUtils handleMsg JSONObject:" + jsondata);
            String keyValue = jsondata.getString(KEY_VALUE);

            String status = ProtocolConstants.OK_STATUES;
            // Every control message gets status "1" with data "OK", including keys that are
            // dropped while the app is in the background; only refresh replaces the data with
            // "refresh_success".
            ResponseModel model = new ResponseModel(id, status, ProtocolConstants.DEFAULT_RESPONSE);
            if (keyValue != null && keyValue.equals(ProtocolConstants.REFRESH)) {
                // With the cached page gone, the next proxyReq makes HttpServer fetch the page
                // from the server again.
                HttpProxy.clearPageData();
                model.setData(ProtocolConstants.REFRESH_RESPONSE);
            } else {
                if (Utils.isRunningForeground(ContextProvider.getApplicationContext())) {
                    // active
                    RemoteKeyCodeAction.handleKeyCode(keyValue);
                    Logger.d("remotecontrol", "activity is in com.letv.tv");
                } else {
                    // not active
                    Logger.d("remotecontrol", "activity is not in com.letv.tv");
                }
            }
            repsonseString = JSON.toJSONString(model);
            Logger.d("remotecontrol", "FunctionUtils handleMsg responseString:" + repsonseString);
        }
        return repsonseString;
    }
}
