/*
 * Converts between protocol frames and objects: a 24-byte big-endian header (cmd, flag, LEN, from,
 * to, seq, two reserved shorts) followed by a JSON body of LEN bytes. getProtocolBytes serialises
 * the body, writes its length into the header and joins the two. getHeaderObj and getBody read a
 * received frame back, and both depend on the header's LEN to locate the body.
 */
package com.letv.chat.client;

import com.alibaba.fastjson.JSON;
import com.letv.chat.protocol.Header;
import com.letv.chat.utils.StringUtils;

import java.nio.ByteBuffer;

/**
 * FileName: ProtocolHandler.java<br/>
 * 功能说明: 自定义协议相关数据封装传输<br/>
 *
 */
public class ProtocolHandler {

	
	/**
	 * headToByte(把头部封装成byte数组)<br/>
	 * 与后台统一协议，header部分为:<br/>
	 * CMD(2b)|FLAG(2b)|LEN(4b)|FROM(4b)|TO(4b)|SEQ(4b)|RESERVE1(2b)|RESERVE2(2b)<br/>
	 * @param head 头部
	 * @return byte[] 返回结果
	 *
	 */
	public static byte[] headToByte(Header head) {
		byte[] resultByte;
		if (head == null) {
			resultByte = null;
		} else {
			// 2+2+4+4+4+4+2+2 = 24 bytes; ByteBuffer writes big-endian by default.
			ByteBuffer m_head = ByteBuffer.allocate(24);
			m_head.putShort(head.getCmd());
			m_head.putShort(head.getFlag());
			m_head.putInt(head.getLen());
			m_head.putInt(head.getFrom());
			m_head.putInt(head.getTo());
			m_head.putInt(head.getSequence());
			m_head.putShort(head.getReserve1());
			m_head.putShort(head.getReserve2());
			// flip sets the limit to the 24 bytes written, so the copy takes exactly those.
			m_head.flip();
	        resultByte = new byte[m_head.limit()];
	        m_head.get(resultByte, 0, m_head.limit());
	        m_head.clear();
		}
		return resultByte;
	}

	/**
	 * 把byte 转化成head
	 *@param headBytes
	 * byte数组
	 *@return Head Object
	 *
	 */
	public static Header byteToHeader(byte[] headBytes) {
		Header headOjb = null;
		// Any length other than exactly 24 yields null.
		if (headBytes == null || headBytes.length != 24) {
			// 头为空或不为24,无法解析
		} else {
			ByteBuffer b = ByteBuffer.wrap(headBytes);
			headOjb = new Header();
			headOjb.setCmd(b.getShort());
			headOjb.setFlag(b.getShort());
			headOjb.setLen(b.getInt());
			headOjb.setFrom(b.getInt());
			headOjb.setTo(b.getInt());
			headOjb.setSequence(b.getInt());
			headOjb.setReserve1(b.getShort());
			headOjb.setReserve2(b.getShort());
		}
		return headOjb;
	}

	/**
	 * 通过头部和内容对象的json字符串封装传输包
	 * 
	 * @param head 头部对象
	 * @param t
	 *            转为json字符串的内容对象
	 * @return byte数据
	 *
	 */
	public static <T> byte[] getProtocolBytes(Header head, T t) {
		byte resultBytes[] = null;

		int bodyLen = 0;
		byte[] bodySrc = null;
		if (null != t) {
			String tString = JSON.toJSONString(t);
			// A blank JSON string yields null rather than a header-only packet.
			if (StringUtils.isBlank(tString)) {// 过滤为空和null的json串
				return resultBytes;
			}
			// LEN counts encoded bytes, not characters, so multi-byte characters in the body make
			// LEN larger than the string length.
			bodySrc = tString.getBytes();
			// This overwrites the caller's Header LEN as a side effect.
			head.setLen((bodyLen = bodySrc.length));
		}else{
			head.setLen((bodyLen = 0));
		}
		
		byte[] headBytes = ProtocolHandler.headToByte(head);

		// 头部固定24字节
		resultBytes = new byte[24 + bodyLen];

		// For a 10-byte body the array is 34 long: indices 0–23 take the header and 24–33 take
		// body bytes 0–9.
		for (int i = 0; i < resultBytes.length; i++) {
			if (i < 24) {
				resultBytes[i] = headBytes[i];
			} else {
				if (null != bodySrc) {
					resultBytes[i] = bodySrc[i - 24];
				}
			}
		}
		return resultBytes;
	}

	/**
	 * 
	 *@param content
	 *            传过来的byte的内容
	 *@return Header
	 *
	 */
	public static Header getHeaderObj(byte[] content) {
		return byteToHeader(getSubByte(content, 0, 24));
	}

	/**
	 *@param content
	 *            传过来的byte的内容
	 *@return Body
	 *
	 */
	public static byte[] getBody(byte[] content) {
		// Returns null when the frame holds fewer than 24 + LEN bytes.
		return getSubByte(content, 24,
				getHeaderObj(content).getLen());
	}
	
	/**
	 * getSubByte 获取byte数据的子数组
	 * @param from 源数据
	 * @param start 开始位置
	 * @param len 长度
	 * @return 子数组
	 *
	 */
	private static byte[] getSubByte(byte[] from, int start, int len) {
		byte[] resultByte = null;
		// The bounds are checked as len > from.length - start so start + len cannot overflow; e.g.
		// a length of 30, start 24 and len 10 gives 10 > 6, hence null.
		if (from == null || start < 0 || len < 0 || start > from.length || len > from.length - start) {
			return resultByte;
		} else {
			resultByte = new byte[len];
			for (int i = 0; i < resultByte.length; i++) {
				resultByte[i] = from[i + start];
			}
		}
		return resultByte;
	}
}
