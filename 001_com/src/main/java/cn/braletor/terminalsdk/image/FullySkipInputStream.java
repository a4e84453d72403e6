/*
 * Wraps a stream so that skip keeps going until n bytes are passed or the stream ends.
 */
package cn.braletor.terminalsdk.image;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkipInputStream extends FilterInputStream{

	public FullySkipInputStream(InputStream in) {
		super(in);
	}
	
	/**
	 * 跳过n个字节
	 */
	@Override
	public final long skip(long n) throws IOException {
		long sum = 0L;
		while (sum < n) {
			long s = this.in.skip(n - sum);
			// A zero skip does not always mean end of stream, so one byte is read to tell.
			if (s == 0L) {
				int b = read();
				if (b < 0)
					break;
				s = 1L;
			}
			sum += s;
		}
		return sum;
	}
}
