/*
 * Strings shared by the phone remote-control protocol: the two ports, the query parameter names
 * and values for HttpServer, the control actions and key names sent by the phone page, the reply
 * values, the page URL and the QR code URL builder.
 */
package com.letv.tv.remotecontrol;

import com.letv.core.log.Logger;

public class ProtocolConstants {

    /**
     * Kept as text because it is both parsed to an int for the server and inserted into the QR
     * code URL.
     */
    public static final String HTTP_PORT = "8080";
    public static final String WEBSOCKT_POTR = "8000";
    /**
     * Four %s slots, filled in order with the ip, the HTTP port, the websocket port and the device
     * type.
     */
    private static final String QRCODE_URL = "http://%s:%s?requestType=proxyReq&port_s=%s&deviceType=%s";

    /**
     * http请求类型
     */
    public static final String REQUEST_TYPE = "requestType";


    /**
     * 代理请求，返回网页
     */
    public static final String PROXY_REQ = "proxyReq";

    /**
     * 操控请求 json array处理
     */
    public static final String OPERATE_REQ = "operateReq";

    public static final String BEAT_REQ = "beat";

    /**
     * 操作数据字段
     */
    public static final String OPERATE_DATA = "data";

    /**
     * 保存到本地的文件名
     */
    public static final String PAGE_FILE_NAME = "phonecontrolpage";

    /**
     * 与pc端约定的 action值
     */
    public final static String ACTION_PLAY = "play";
    public final static String ACTION_CONTROL = "control";

    public final static String HEART_RESPONSE = "alive";
    /**
     * A key name with this prefix, e.g. "fastup", starts a repeated press of "up" that lasts until
     * END_KEY arrives.
     */
    public final static String FAST_PREFIX = "fast";

    public final static String END_KEY = "end";
    /**
     * 与pc端约定的 data 类型
     * "data":"right"/"up"/"refresh"
     *
     */
    public final static String REFRESH = "refresh";
    public final static String REFRESH_RESPONSE = "refresh_success";
    public final static String UP_KEY = "up";
    public final static String DOWN_KEY = "down";
    public final static String RIGHT_KEY = "right";
    public final static String LEFT_KEY = "left";
    public final static String MENU_KEY = "menu";
    public final static String ENTER_KEY = "enter";
    public final static String BACK_KEY = "back";

    /**
     * 与pc端约定的相应值
     * "statues":"0"/"1"
     * "data": errocode / string
     *
     */
    public final static String OK_STATUES  = "1";
    public final static String ERROR_STATUES  = "0";
    public final static String DEFAULT_RESPONSE = "OK";

    /**
     * 代理url
     */
    public final static String PROXY_URL = "http://static.tvportal.example/api/videozaixian/html";


    public static String getQRCodeURL(String ip, String deviceType) {
        String urlFormat = String.format(QRCODE_URL, ip, HTTP_PORT, WEBSOCKT_POTR, deviceType);
        Logger.print("ProtocolConstants", "phonecontrol:getQRCodeURL>>" + urlFormat);
        return urlFormat;
    }
}
