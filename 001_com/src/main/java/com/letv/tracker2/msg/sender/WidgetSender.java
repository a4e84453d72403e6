/*
 * Single shared sender for widget requests. send stores the extension byte and an enriched copy of
 * the message in instance fields, then runs the inherited send. The overridden getters and writers
 * all read those same fields during that call.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class WidgetSender extends Server {

    private WidgetRequestProto.WidgetRequest mMsg;

    private WidgetSender() {
    }

    static class SingletonHolder {
        private static final WidgetSender INSTANCE = new WidgetSender();
    }

    public static WidgetSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void send(byte ext, WidgetRequestProto.WidgetRequest msg) {
        this.mExt = ext;
        // The message is passed through RequestBuilder.addAgnesFields, and the returned message is
        // what gets serialized and sized.
        mMsg = RequestBuilder.addAgnesFields(msg, true);
        sendMessage();
    }

    @Override
    public int getExt() {
        return mExt;
    }

    @Override
    protected String writeMessage(OutputStream os) throws IOException {
        // The size comes from the same serialized form that writeTo emits next, so the header
        // length matches the body.
        String headInfo = writeHeader(os, mMsg.getAppId(), MsgType.Widget.getCode(), mMsg.toByteArray().length);
        mMsg.writeTo(os);
        return headInfo;
    }

    @Override
    protected void writeBody(OutputStream os) throws IOException {
        mMsg.writeTo(os);
    }

    @Override
    protected int getMsgType() {
        return MsgType.Widget.getCode();
    }

    @Override
    protected int getSize() {
        // Returns zero until the first send has set a message.
        return mMsg != null ? mMsg.toByteArray().length : 0;
    }

}
