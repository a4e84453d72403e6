/*
 * Syncs the sign-in state into the WebView cookie store. LoginLetv works on a new thread. With a
 * non-empty token, it calls the status URL, and when the reply has errorCode 0 it copies each
 * Set-Cookie header into CookieManager and then calls the listener. With a null or empty token, it
 * overwrites the sign-in cookies on the domain. Any exception is printed and dropped, so a failed
 * login gives no callback.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class BrowserLoginUtils {

	private static final String LOGIN_URL = "https://sso.portal.example/user/setUserStatus?tk=%s&from=tv&next_action=";
	private static final String LOGOUT_URL = "https://sso.portal.example/user/setUserStatus?tk=&from=tv&next_action=";
	private static String LOGTAG = "LetvUserLoginUtils";

	/**
	 * 登陆同步cookie接口
	 * 
	 * @param tk
	 *            登陆成功后返回的token
	 * @param context
	 *            上下文--建议通过getApplicationContext()获取，以免activity在回收时context被回收
	 * @param lis
	 *            登陆成功后的回调接口，相当于onSuccess
	 */
	public static void LoginLetv(final String tk, final Context context, final WriteCookieEndListener lis) {
		new Thread() {
			@Override
			public void run() {
				try {
					if ((tk != null) && (!tk.equals(""))) {
						// The token fills the %s in the tk parameter.
						String tokenUrl = String.format(LOGIN_URL, tk);
						if (Gettokenurldata(tokenUrl, context)) {
							if (lis != null) {
								// The listener runs on this background thread, not on the UI
								// thread.
								lis.afterWriteCookie();
							}
							System.out.println("browser----Login success!!!!!");
						}
					} else {
						LogoutLetv(LOGOUT_URL, context);
						System.out.println("browser----Login token is null so logout!!!!!");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 登陆同步cookie的方法--不带回调
	 * 
	 * @param tk
	 *            登陆成功后返回的token
	 * @param context
	 *            上下文--建议通过getApplicationContext()获取，以免activity在回收时context被回收
	 */
	public static void LoginLetv(final String tk, final Context context) {
		LoginLetv(tk, context, null);
	}

	/**
	 * 登出--清除cookie
	 * 
	 * @param url
	 *            登出url
	 * @param context
	 *            上下文--建议通过getApplicationContext()获取，以免activity在回收时context被回收
	 */
	private static void LogoutLetv(String url, final Context context) {
		// createInstance must come before CookieSyncManager.getInstance(); without it, getInstance
		// throws IllegalStateException.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		// Each setCookie replaces one cookie on the shared domain with an empty or cleared value,
		// and sync at the end flushes them to storage.
		String cookievalus = "m=;" + "  path=/;" + " domain=.portal.example";
		cookieManager.setCookie(url, cookievalus);
		cookievalus = "sso_tk=;" + " expires=Sat," + " GMT;" + " path=/;" + " domain=.portal.example";
		cookieManager.setCookie(url, cookievalus);
		cookievalus = "sso_nickname=\t;" + " expires=Sat," + "GMT;" + " path=/;" + " domain=.portal.example";
		cookieManager.setCookie(url, cookievalus);
		cookievalus = "casflag=" + " 0 ;" + " expires=Sat," + "GMT;" + " path=/;" + " domain=.portal.example";
		cookieManager.setCookie(url, cookievalus);
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * 通过token获取cookie方法
	 * 
	 * @param url
	 *            tk替换后的url
	 * @param context
	 *            上下文--建议通过getApplicationContext()获取，以免activity在回收时context被回收
	 */
	private static boolean Gettokenurldata(String url, final Context context) {
		boolean ret = false;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			httpGet.addHeader("Content-Type", "application/xml");
			httpGet.addHeader("User-Agent", "Mozilla/5.0  (LETVX60; U;iPad; en-us; Nexus One Build/FRF91) AppleWebKit/534.1  (KHTML, like Gecko) Version/4.0 Safari/534.1");
			HttpResponse response = httpclient.execute(httpGet);
			// A status other than 200 returns false without logging.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String LTVtempString = EntityUtils.toString(response.getEntity());
				int errorCode = -1;
				if (LTVtempString != null) {
					// The body must be JSON with an integer-valued errorCode; a parse failure goes
					// to the catch and returns false.
					errorCode = Integer.parseInt(new JSONObject(LTVtempString).getString("errorCode"));
					switch (errorCode) {
					case 0:
						Header[] cook = response.getHeaders("Set-Cookie");
						// When there are no cookie headers, the loop simply runs zero times and
						// true is still returned.
						if (cook == null) {
							return false;
						}
						CookieSyncManager.createInstance(context);
						CookieManager cookieManager = CookieManager.getInstance();
						for (int i = 0; i < cook.length; i++) {
							String cookievalus = cook[i].getValue();
							cookieManager.setCookie(url, cookievalus);
							// Syncs after every cookie, so each one is flushed as it is written.
							CookieSyncManager.getInstance().sync();
						}
						return true;
					// The codes 1001, 1002 and 1004 and any other non-zero code all give false;
					// they differ only in the code logged below.
					case 1001:
						ret = false;
						break;
					case 1002:
						ret = false;
						break;
					case 1004:
						ret = false;
						break;

					default:
						break;
					}
					Log.i(LOGTAG, "Login erro ! Code is-------- :" + errorCode);
				}
			}
		} catch (Exception e) {
			Log.i(LOGTAG, "Login erro . Exception is---- :" + e);
			ret = false;
		}

		return ret;
	}

}
