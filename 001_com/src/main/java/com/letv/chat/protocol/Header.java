package com.letv.chat.protocol;

/**
 * Header of a chat packet, 24 bytes on the wire (see ProtocolHandler.headToByte):
 * CMD(2b)|FLAG(2b)|LEN(4b)|FROM(4b)|TO(4b)|SEQ(4b)|RESERVE1(2b)|RESERVE2(2b)
 */
public class Header {
	/**
	 * The fields follow the wire order above. Shorts are the 2-byte fields and ints the 4-byte
	 * ones: 2+2+4+4+4+4+2+2 = 24.
	 */
	private short cmd;
	private short flag;
	private int len;
	private int from;
	private int to;
	private int sequence;
	private short reserve1;
	private short reserve2;

	public Header() {
	}

	/**
	 * flag, len, sequence and both reserves stay 0 until they are set.
	 */
	public Header(short cmd, int from, int to) {
		this.cmd = cmd;
		this.from = from;
		this.to = to;
	}

	public short getCmd() { return cmd; }
	public void setCmd(short cmd) { this.cmd = cmd; }
	public short getFlag() { return flag; }
	public void setFlag(short flag) { this.flag = flag; }
	public int getLen() { return len; }
	public void setLen(int len) { this.len = len; }
	public int getFrom() { return from; }
	public void setFrom(int from) { this.from = from; }
	public int getTo() { return to; }
	public void setTo(int to) { this.to = to; }
	public int getSequence() { return sequence; }
	public void setSequence(int sequence) { this.sequence = sequence; }
	public short getReserve1() { return reserve1; }
	public void setReserve1(short reserve1) { this.reserve1 = reserve1; }
	public short getReserve2() { return reserve2; }
	public void setReserve2(short reserve2) { this.reserve2 = reserve2; }
}
