/*
 * Sends environment messages from one shared instance. send sets mExt and mMsg and then calls
 * sendMessage. Unlike the senders that call writeHead, doSendMessage writes its head byte by byte.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;

import java.io.IOException;
import java.io.OutputStream;

public final class EnvSender extends Server {

	private EnvironmentRequest mMsg;
	
	EnvSender(){}

	public static EnvSender getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder  {
		static final EnvSender INSTANCE = new EnvSender();
	}

	@Override
	protected void doPostMessage(OutputStream os) throws IOException {
		mMsg.writeTo(os);		
	}
	
	@Override
	protected String doSendMessage(OutputStream os) throws IOException {
		// The head order is type code, hardware type, ext, then the body length through writeInt.
		// os.write keeps only the low eight bits of each int.
		os.write(MsgType.Environment.getCode());
		os.write(getHardwareType());
		os.write(mExt);
		int msglen = mMsg.toByteArray().length;
		writeInt(os, msglen);
		mMsg.writeTo(os);
		// Joins the type code, the hardware type, the number 2 and the length with no separators,
		// so a 40-byte body makes the string end in 40.
		StringBuffer sb = (new StringBuffer())
				.append(MsgType.Environment.getCode())
				.append(getHardwareType())
				.append(2).append(msglen);
		return sb.toString();
	}

	@Override
	public int getExt() {
		return mExt;
	}

	@Override
	protected int getMsgLen() {
		return (mMsg != null) ? mMsg.toByteArray().length : 0;
	}

	@Override
	protected int getMsgType() {
		return (int)MsgType.Environment.getCode();
	}

	public void send(byte ext, EnvironmentRequest msg) {
		mExt = ext;
		mMsg = RequestBuilder.addAgnesFields(msg, true);
		sendMessage();
	}
}
