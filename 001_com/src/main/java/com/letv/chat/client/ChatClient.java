/*
 * Builds the Netty client setup for the chat link and handles its framed binary protocol, using
 * ProtocolHandler to pack and unpack a 24-byte header plus a JSON body. initBootstrap must
 * configure the Bootstrap before it connects, so that ChatClientHandler receives whole frames as
 * byte arrays. The static methods then send a join request, and they handle the join ack, incoming
 * room messages and heartbeats. Shared state lives in the ChatConnectServerHandler singleton: the
 * callback, the chat room id and the heartbeat thread. The heartbeat starts only after a join ack
 * reports success.
 */
package com.letv.chat.client;

import com.alibaba.fastjson.JSON;
import com.letv.chat.constants.ChatConstant;
import com.letv.chat.handler.ChatClientHandler;
import com.letv.chat.handler.ChatConnectServerHandler;
import com.letv.chat.protocol.Header;
import com.letv.chat.protocol.JoinChatAckModel;
import com.letv.chat.protocol.JoinChatModel;
import com.letv.chat.protocol.RoomMsgAckModel;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.bytes.ByteArrayDecoder;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.timeout.ReadTimeoutHandler;

public class ChatClient {

	private static final String FRAME_DECODER = "frameDecoder";
	private static final String BYTES_DECODER = "bytesDecoder";
	private static final String BYTES_ENCODER = "bytesEncoder";
	private static final String CLIENT_HANDLER = "handler";
    private static final String READ_TIMEOUT = "readtimeout";

	/**
	 * One mebibyte; the frame decoder rejects any frame whose computed length exceeds this.
	 */
	private static final int maxFrameLength = 1048576;

	public static Bootstrap initBootstrap(Bootstrap b, EventLoopGroup workgroup) {
		try {
			b.option(ChannelOption.SO_KEEPALIVE, true);

			b.option(ChannelOption.TCP_NODELAY, true);

			b.group(workgroup);

			b.channel(NioSocketChannel.class);
			// The frame decoder reads the length at byte offset 4 for 4 bytes, which is the header
			// LEN field, and adds 16 for the header bytes after that field, stripping nothing. For
			// LEN 10 the frame is 4+4+10+16 = 34 bytes: the 24-byte header and the body, kept
			// whole so handlers can parse the header.
			b.handler(new ChannelInitializer<Channel>() {
				@Override
				protected void initChannel(Channel ch) throws Exception {
					// 设置管道
                    ChannelPipeline cp = ch.pipeline();
                    // 解码包信息, 分包, 以免粘包问题
                    cp.addLast(FRAME_DECODER, new LengthFieldBasedFrameDecoder(maxFrameLength, 4, 4, 16, 0));
                    // 解码
                    cp.addLast(BYTES_DECODER, new ByteArrayDecoder());
                    // 编码
                    cp.addLast(BYTES_ENCODER, new ByteArrayEncoder());

					// If nothing is read for 60 seconds, Netty fires a ReadTimeoutException down
					// the pipeline.
					cp.addLast(READ_TIMEOUT, new ReadTimeoutHandler(60));

					// Added last, so the handler receives each complete frame already turned into
					// a byte array.
					cp.addLast(CLIENT_HANDLER, new ChatClientHandler());
				}
			});
		} catch (Exception e) {
			ChatConstant.sLogger.e("getBootstrap:exception," + e.toString());
		}
		return b;
	}

	/**
	 * sendJoinChatReq 发送加入房间请求
	 * @param activeChannel
	 * @param cType
	 * @param cVersion
	 * @param roomId
	 * @param groupMode
	 */
	public static void sendJoinChatReq(Channel activeChannel, int cType, String cVersion, int roomId, int groupMode) {
		// With a null or inactive channel the request is dropped without notice.
		if (activeChannel != null && activeChannel.isActive()) {
			ChatConstant.sLogger.d("sendJoinChatReq:roomId:" + roomId);
			JoinChatModel joinModel = new JoinChatModel();
			joinModel.setcType(cType);
			joinModel.setcVersion(cVersion);
			joinModel.setRoomId(roomId);
			joinModel.setGroupMode(groupMode);
			Header header = new Header();
			// 加入房间请求命令
			header.setCmd((short) 261);
			// getProtocolBytes fills the header LEN from the JSON body's byte length before
			// packing.
			byte[] bytes = ProtocolHandler.getProtocolBytes(header, joinModel);
			activeChannel.writeAndFlush(bytes);
		}
	}

	/**
	 * content is the whole frame; only the bytes after the 24-byte header are parsed as JSON.
	 */
	public static void handleJoinAck(ChannelHandlerContext ctx, byte[] content) {
		ChatConstant.sLogger.i("handleJoinAck");
		byte[] payload = ProtocolHandler.getBody(content);
		JoinChatAckModel jsonObject = JSON.parseObject(new String(payload), JoinChatAckModel.class);
		// The heartbeat, every 50000 ms, starts only on a success code, but the callback below is
		// told of every ack.
		if (jsonObject.getCode() == ChatConstant.JOIN_CHAT_SUCCESS) {
			// 心跳间隔
			ChatConnectServerHandler.getInstance().startHeartThread(ctx, 50000L);
		}
		ChatConnectServerHandler.getInstance().joinChatCallBack(jsonObject);
	}
	
	/**
	 * handleMsg 收到IM消息后处理
	 * @param activeChannel 聊天通道
	 * @param content
	 */
	public static void handleMsg(Channel activeChannel, byte[] content) {
		// callback
        byte[] payload = ProtocolHandler.getBody(content);
		// Decoded with the platform default charset, matching how getProtocolBytes encodes bodies.
		String msgString = new String(payload);
		if(ChatConnectServerHandler.getInstance().getChatIOCallback() != null){
			ChatConstant.sLogger.i("handleMsg,onRecevieChatMsg callback");
			ChatConnectServerHandler.getInstance().getChatIOCallback().onRecevieChatMsg(msgString);
		}else{
			ChatConstant.sLogger.i("handleMsg,onRecevieChatMsg not callback,for callback is null");
		}		
		// 回复服务器收到消息
        if (activeChannel != null && activeChannel.isActive()) {        
            // The incoming header's "to" value goes back as the ack's "from", while the body
            // carries the stored chat room id.
            int roomId = ProtocolHandler.getHeaderObj(content).getTo();
            int chatRoomId = ChatConnectServerHandler.getInstance().getChatRoomId();
            
            RoomMsgAckModel roomMsgAck = new RoomMsgAckModel();
            roomMsgAck.setRoomId(chatRoomId);
            Header header = new Header();
            header.setFrom(roomId);
            // 房间消息回执命令
            header.setCmd((short) 1026);
            activeChannel.writeAndFlush(ProtocolHandler.getProtocolBytes(header, roomMsgAck));
        }
	}

	/**
	 * sendHeartBeat 发送心跳包
	 * 
	 */
	public static void sendHeartBeat(Channel activeChannel) {
        // 心跳命令
        Header head = new Header((short) 1, 0, 0);
        // With a null body the packet is the bare 24-byte header with LEN 0; it is built even when
        // the channel turns out to be unusable.
        byte[] resultBytes = ProtocolHandler.getProtocolBytes(head, null);
        if (activeChannel != null && activeChannel.isActive()) {
            activeChannel.writeAndFlush(resultBytes);
            ChatConstant.sLogger.d("sendHeartBeat");
        }
    }
}
