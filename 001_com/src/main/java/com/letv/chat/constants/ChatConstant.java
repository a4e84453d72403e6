/*
 * Holds shared chat SDK settings: join result codes, client type codes, the reconnect delay in
 * seconds, the heartbeat period in milliseconds, and the logger the other classes write through.
 */
package com.letv.chat.constants;

import com.letv.chat.log.Logger;

public class ChatConstant {

    //join chat ack code
    public static int JOIN_CHAT_SUCCESS = 0;
    public static int JOIN_CHAT_SDK_FAIL = -1;

    //cType type
    public static int UNKNOW_TYPE = 0;
    public static int PC_TYPE = 1;
    public static int TV_TYPE = 2;
    public static int PHONE_TYPE = 3;

    public static final long RE_CONN_WAIT_SECONDS = 30;//重连间隔

    public static final long DEFAULT_HEART_TIME = 50*1000;//心跳时间

    public static final int TIME_OUT = 60;//time out

    public static Logger sLogger = new Logger("danmakusdk");
}
