package com.letv.chat.protocol;

/**
 * Body of the server's answer to a join request, read from JSON; code 0 means joined.
 */
public class JoinChatAckModel {
	/**
	 * An instance not filled from JSON has code 0, the same value as joined.
	 */
	private int code;
	private String msg;
	private String vtkey;

	public int getCode() { return code; }
	public void setCode(int code) { this.code = code; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getVtkey() { return vtkey; }
	public void setVtkey(String vtkey) { this.vtkey = vtkey; }
}
