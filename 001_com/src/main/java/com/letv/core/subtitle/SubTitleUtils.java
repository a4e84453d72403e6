/*
 * Turns a subtitle path into an InputStream, or null on any failure. Paths starting with "http"
 * are fetched with a GET, read fully into a string and wrapped in a byte stream, and anything else
 * is opened as a local file.
 */
package com.letv.core.subtitle;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SubTitleUtils {

	// 读取超时
	private static final int READ_TIMEOUT = 5 * 1000;
	// 连接超时
	private static final int CONNECT_TimeOUT = 3 * 1000;
	private static final String TAG = "SubTitleUtils";

	/**
	 * 从网络获取字幕
	 */
	private static String getSubTitleFromInternet(URL url) {
		if (url == null) {
			return null;
		}
		HttpURLConnection urlConnection = null;
		InputStream in = null;
		String content = null;
		try {
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setConnectTimeout(CONNECT_TimeOUT);
			urlConnection.setReadTimeout(READ_TIMEOUT);

			int responseCode = urlConnection.getResponseCode();
			// Only a 200 response yields content; any other code leaves it null, and
			// getSubtitleInputStream then returns null.
			if (responseCode == 200) {
				in = urlConnection.getInputStream();
				content = read(urlConnection.getInputStream());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return content;
	}

	/**
	 * 从本地文件获取字幕
	 */
	private static InputStream getSubTitleFormNative(String param) {
		if (param != null) {
			File file = new File(param);
			if (file.exists()) {
				try {
					return new FileInputStream(file);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * @param param 可能是本地地址，或者是http 开头的网络地址
	 */
	public static InputStream getSubtitleInputStream(String param) {
		if (param != null) {
			// The test is a plain prefix, so "https" URLs also take the network branch, and so
			// would a relative local path beginning with "http".
			if (!param.startsWith("http")) {
				return getSubTitleFormNative(param);
			} else {
				try {
					String subTitleFromInternet = getSubTitleFromInternet(new URL(param));
					// An empty download counts as failure, the same as a missing file.
					if (!TextUtils.isEmpty(subTitleFromInternet)) {
						// The downloaded text is turned back into bytes with the platform default
						// charset.
						InputStream in = new ByteArrayInputStream(subTitleFromInternet.getBytes());
						return in;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	private static String read(InputStream stream) throws IOException {
		String content = null;
		if (stream != null) {
			InputStreamReader in = null;
			// Copies in chunks of 100 chars until read returns -1 at end of stream, and the reader
			// is closed even when reading throws.
			final char buffer[] = new char[100];
			try {
				final StringBuilder out = new StringBuilder();
				in = new InputStreamReader(stream);
				while (true) {
					final int rsz = in.read(buffer);
					if (rsz == -1) {
						break;
					}
					out.append(buffer, 0, rsz);
				}
				content = out.toString();
			} finally {
				if (in != null) {
					in.close();
				}
			}
		}
		return content;
	}
}
