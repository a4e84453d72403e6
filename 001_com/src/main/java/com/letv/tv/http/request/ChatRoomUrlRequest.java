/*
 * Asks the server for a live chat room address at a fixed path. It parses the reply into a
 * CommonResponse whose payload is a plain String, overriding parseData rather than parse. There is
 * no checkData rule here, so any acceptance check comes from the base class.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;

public class ChatRoomUrlRequest extends LetvHttpCommonRequest<String> {

    public ChatRoomUrlRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("/iptv/api/v2/live/chatroom/getLiveChatRoomAddr.json?", parameter);
    }

    @Override
    public LetvBaseBean<String> parseData(String s) throws Exception {
        // The TypeReference fixes String as the payload type, so the data field is read as text
        // rather than as an object.
        return JSON.parseObject(s, new TypeReference<CommonResponse<String>>() {
        });
    }

}
