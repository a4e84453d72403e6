/*
 * Turns a single sign-on token into WebView cookies and reports the state of the device's com.letv
 * account. LoginLetv works on a new background thread: a non-empty token is sent in a GET request
 * by Gettokenurldata, which on success copies the response's Set-Cookie headers into the shared
 * CookieManager. A null or empty token instead makes LogoutLetv overwrite the session cookies with
 * empty values. isLogin and returnUserId read the AccountManager and an account content provider
 * and never touch the cookies.
 */
package com.letv.letvsearch.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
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

public class LetvUserLoginUtils {

	private static String LOGTAG = "LetvUserLoginUtils";

	public static void LoginLetv(final String token, final Context context) {
		// Network I/O runs on its own thread so the caller is not blocked; the method returns
		// before login finishes and reports no result apart from log output.
		new Thread() {
			public void run() {
				try {
					if (token != null && !"".equals(token)) {
						// Uri.encode escapes the token so that characters such as & or = cannot
						// break up the query string.
						String Url = "https://sso.portal.example/user/setUserStatus?tk=" + Uri.encode(token) + "&from=tv&next_action=";
						if (Gettokenurldata(Url, context)) {
							System.out.println("browser----Login success!!!!!");
						}
					} else {
						LogoutLetv("https://sso.portal.example/user/setUserStatus?tk=&from=tv&next_action=", context);
						System.out.println("browser----Login token is null so logout!!!!!");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/*** 处理退出动作 ***/
	@SuppressWarnings("deprecation")
	private static void LogoutLetv(String Url, Context context) {
		// Each cookie string keeps its name but has an empty value on the same domain and path,
		// replacing what login stored; the final sync flushes these writes.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		String cookie = "m=;  path=/; domain=.portal.example";
		cookieManager.setCookie(Url, cookie);

		cookie = "sso_tk=; expires=Sat, GMT; path=/; domain=.portal.example";
		cookieManager.setCookie(Url, cookie);
		cookie = "sso_nickname=\t; expires=Sat,GMT; path=/; domain=.portal.example";
		cookieManager.setCookie(Url, cookie);
		cookie = "casflag= 0 ; expires=Sat,GMT; path=/; domain=.portal.example";
		cookieManager.setCookie(Url, cookie);
		CookieSyncManager.getInstance().sync();
	}

	private static boolean Gettokenurldata(String Url, Context context) {
		try {
			// ret starts as true, so a non-200 status, a null body, code 1003 or any unlisted code
			// all return true; only 1001, 1002 and 1004 return false after a response is parsed.
			boolean ret = true;
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(Url);
			httpget.addHeader("Content-Type", "application/xml");
			httpget.addHeader("User-Agent",
					"Mozilla/5.0  (LETVX60; U;iPad; en-us; Nexus One Build/FRF91) AppleWebKit/534.1  (KHTML, like Gecko) Version/4.0 Safari/534.1");
			HttpResponse response = httpclient.execute(httpget);
			String LTVtempString = null;
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				LTVtempString = EntityUtils.toString(response.getEntity());
				if (LTVtempString != null) {
					JSONObject jsonObj = new JSONObject(LTVtempString);
					// A missing errorCode field or a non-numeric value throws, and the catch below
					// returns false.
					int errCode = Integer.parseInt(jsonObj.getString("errorCode"));
					switch (errCode) {
					// 登录成功 0
					case 0:
						Header[] sourceHeader = response.getHeaders("Set-Cookie");
						if (sourceHeader == null)
							return false;
						CookieSyncManager.createInstance(context);
						CookieManager cookieManager = CookieManager.getInstance();
						// Every Set-Cookie header is stored against the request URL, so the
						// WebView sends those cookies to that host.
						for (int l = 0; l < sourceHeader.length; l++) {
							String cookie = sourceHeader[l].getValue();
							cookieManager.setCookie(Url, cookie);
							CookieSyncManager.getInstance().sync();
						}
						return true;
					case 1001:
						ret = false;
						break;
					case 1002:
						ret = false;
						break;
					case 1003:
						break;
					case 1004:
						ret = false;
						break;
					default:

						break;
					}
					Log.i(LOGTAG, "Login erro ! Code is-------- :" + errCode);
				}
			}
			return ret;
		} catch (Exception e) {
			Log.i(LOGTAG, "Login erro . Exception is---- :" + e);
			return false;
		}
	}

	public static boolean isLogin(Context mContext) {
		AccountManager am = AccountManager.get(mContext);
		// Counts as logged in when at least one account of type com.letv exists; the account
		// itself is not inspected any further.
		Account[] accountList = am.getAccountsByType("com.letv");
		if (accountList != null && accountList.length > 0) {
			Account account = accountList[0];
			if (account != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 返回用户id
	 * 
	 * @return
	 */
	public static String returnUserId(Context mContext) {
		Cursor cursor = null;
		String uid = null;
		try {
			Uri uri = Uri.parse("content://com.letv.account.userinfo/com.letv");
			cursor = mContext.getContentResolver().query(uri, null, null, null, null);
			// Only the uid column of the first row is read. No row, a missing provider or any
			// exception leaves null, and the cursor is closed in every case.
			if (cursor != null && cursor.moveToFirst()) {
				uid = cursor.getString(cursor.getColumnIndex("uid"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return uid;
	}
}
