/*
 * A serializable result of a danmaku send. It holds the integer chatResult that DanmakuSendRequest
 * parses from the reply.
 */
package com.letv.tv.danmaku.senddanmaku;

import java.io.Serializable;

public class DanmakuSendResultModel implements Serializable {

    private static final long serialVersionUID = 2536112935142248273L;
    private int chatResult;

    public int getChatResult() {
        return chatResult;
    }

    public void setChatResult(int chatResult) {
        this.chatResult = chatResult;
    }

}
