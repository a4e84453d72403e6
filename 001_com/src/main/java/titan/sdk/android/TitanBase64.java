/*
 * Base64-encodes strings with the URL-safe alphabet, no padding or line breaks, and decodes them
 * back.
 */
package titan.sdk.android;

import android.util.Base64;

public class TitanBase64 {

	public static String urlEscape(String url) {
		return Base64.encodeToString(url.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}

	public static String urlUnescape(String url) {
		return new String(Base64.decode(url, Base64.URL_SAFE));
	}

}
