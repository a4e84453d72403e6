/*
 * Netty inbound handler for the chat connection. When the channel becomes active it starts the
 * periodic heartbeat. On each read it parses a protocol header from the raw byte array and routes
 * the commands logged as join ack and room message to ChatClient. Exceptions close the channel,
 * and inactivity is passed down the pipeline before the channel is closed.
 */
package com.letv.chat.handler;

import com.alibaba.fastjson.JSON;
import com.letv.chat.client.ChatClient;
import com.letv.chat.client.ProtocolHandler;
import com.letv.chat.constants.ChatConstant;
import com.letv.chat.protocol.Header;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.ReferenceCountUtil;

public class ChatClientHandler extends ChannelInboundHandlerAdapter {

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        ChatConstant.sLogger.i("channelActive");
        // The heartbeat is scheduled on this channel's own event loop every DEFAULT_HEART_TIME
        // (50,000 ms), with the first beat sent at once.
        ChatConnectServerHandler.getInstance().startHeartThread(ctx,ChatConstant.DEFAULT_HEART_TIME);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        ChatConstant.sLogger.d("channelReadComplete");
        super.channelReadComplete(ctx);
        // Flushing after each read batch pushes out any writes queued while the batch was handled.
        ctx.flush();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        ChatConstant.sLogger.e("exceptionCaught:"+cause.toString());
        cause.printStackTrace();
        ctx.close();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        ChatConstant.sLogger.e("channelInactive");
        ctx.fireChannelInactive();
        ctx.close();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        ChatConstant.sLogger.d("channelRead");
        if(msg!=null)
        {
            // The cast requires an earlier pipeline stage to have turned the frame into byte[];
            // any other type throws ClassCastException here.
            byte[] message = (byte[]) msg;
            Header header = ProtocolHandler.getHeaderObj(message);
            String headString = JSON.toJSONString(header);
            ChatConstant.sLogger.d("channelRead,headString:"+headString);
            ChatConstant.sLogger.d("channelRead,message length:"+message.length);
            // When getHeaderObj returns null, nothing is dispatched; command 1027 and unmatched
            // commands are only logged.
            if (null != header) {

                ChatConstant.sLogger.d("channelRead get cmd:"+(int) header.getCmd());
                switch (header.getCmd()) {
                    case 262:
                        ChatConstant.sLogger.d("join ack");
                        ChatClient.handleJoinAck(ctx, message);
                        break;
                    case 1025:
                        ChatConstant.sLogger.d("get room_msg");
                        ChatClient.handleMsg(ctx.channel(), message);
                        break;
                    case 1027:
                        ChatConstant.sLogger.d("room_broadcast");
                        break;
                }
            }
            // Runs whether or not a command matched; for a plain byte[] it does nothing, since
            // only reference-counted objects are released.
            ReferenceCountUtil.release(msg);
        }
    }

}
