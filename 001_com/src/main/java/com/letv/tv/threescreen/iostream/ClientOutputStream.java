package com.letv.tv.threescreen.iostream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes one message to the three-screen server: a 4-byte big-endian length (Protocol), then the
 * UTF-8 bytes.
 */
public class ClientOutputStream extends FilterOutputStream {

	public ClientOutputStream(OutputStream out) {
		super(out);
	}

	public void writeLine(String line) throws IOException {
		byte[] body = Protocol.toByteArray(line);
		// The length counts UTF-8 bytes, not chars, so any non-ASCII char adds more than one.
		out.write(Protocol.intToByte(body.length));
		out.write(body);
	}
}
