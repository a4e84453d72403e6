package com.letv.chat.callback;

/**
 * 长连接状态回调
 *
 */
public interface IChatIOCallback {
	/**
	 * 收到聊天广播,此方法请发送聊天记录请求
	 */
	public void onReceiveBroadcastMsg();

	/**
	 * 收到聊天IM<br/>
	 * @param message
	 */
	public void onRecevieChatMsg(String message);

	/**
	 * 加入房间状态返回 <br/>
	 * @param resultCode 加入房间异常码<br/>
	 */
	public void onJoinChat(int resultCode,String reason,String content);

	/**
	 * 退出房间状态返回
	 * @param exit true退出房间、关闭连接，false退出房间，未关闭连接
	 */
	public void onExitJoinChat(boolean exit);

}
