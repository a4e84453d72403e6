package com.letv.tv.threescreen.iostream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the three-screen server's messages: each is a 4-byte big-endian length (Protocol) and that
 * many UTF-8 bytes.
 */
public class ClientInputStream extends FilterInputStream {

	public ClientInputStream(InputStream in) {
		super(in);
	}

	/**
	 * One message, or null when the stream ends before a whole message.
	 */
	public String readLine() throws IOException {
		byte[] head = readBytes(Protocol.HEAD_LEN);
		if (head == null) {
			return null;
		}
		// The body length comes from the head. For example, a head of 00 00 00 05 means a 5-byte
		// body follows, and a length of 0 gives an empty body.
		byte[] body = readBytes(Protocol.byteToInt(head));
		return body == null ? null : Protocol.toString(body);
	}

	private byte[] readBytes(int length) throws IOException {
		byte[] b = new byte[length];
		int read = 0;
		while (read < length) {
			// read may return fewer bytes than asked, so keep reading until the full count
			// arrives.
			int n = in.read(b, read, length - read);
			if (n < 0) {
				// If the stream ends mid-message, the bytes read so far are dropped.
				return null;
			}
			read += n;
		}
		return b;
	}
}
