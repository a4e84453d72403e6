package com.letv.letvsearch.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Sends usage counters as blocking HTTP GET requests. Call it off the UI thread.
 */
public class CountReport {

	private CountReport() {
	}

	private static CountReport countReport;

	/**
	 * Lazy singleton with no locking.
	 */
	public static CountReport instance() {
		if (countReport == null) {
			countReport = new CountReport();
		}
		return countReport;
	}

	/**
	 * Report address prefix
	 */
	private static final String APPSEARCH = "http://report.example/s/?k=appsearch;";
	private static final String TAG = "CountReport";

	/**
	 * Reports an account start, skipping accounts already stored locally
	 */
	public void accountStartCount(Context context, String accountname) {
		// Accounts are stored as one comma-joined string, for example "a,b,". An empty store or an
		// empty name always reports "uv".
		String accounts = getAccounts(context);
		if (TextUtils.isEmpty(accounts) || TextUtils.isEmpty(accountname)) {
			connectServer("uv");
			if (!TextUtils.isEmpty(accountname)) {
				writeAccounts(accountname, context);
			}
		} else {
			// The trailing comma yields no empty element, because split drops trailing empty
			// strings.
			String[] temp = accounts.split(",");
			if (temp != null && temp.length != 0) {
				for (int i = 0; i < temp.length; i++) {
					if (temp[i].equals(accountname)) {
						return;
					}
				}
			}

			// Only names not yet stored get here. The name is reported once, then stored, so later
			// calls with it return early.
			connectServer("uv");
			writeAccounts(accountname, context);
		}
	}

	/**
	 * TOTAL ACCOUNT DEVICE PERIOD
	 * 
	 * @param currenttime
	 * @param context
	 */
	public void deviceCountPerDay(Long currenttime, Context context) {
		// Reports "uv_so" at most once per calendar day. Days are compared as yyyy-MM-dd strings.
		String preTime = getPreTimeFromLocal(context);
		if (TextUtils.isEmpty(preTime)) {
			connectServer("uv_so");
			String current = getStringTime(currenttime);
			writeCurrentTime(current, context);
		} else {
			// Any different date string counts as a new day, including a clock moved backwards.
			if (isDifferentDay(getStringTime(currenttime), preTime)) {
				connectServer("uv_so");
				String current = getStringTime(currenttime);
				writeCurrentTime(current, context);
			}
		}
	}

	/**
	 * Open search number
	 */
	public void startCount() {
		connectServer("uvopen");
	}

	/**
	 * Search result to click the total number + 1
	 */
	public void resultCount() {
		// Each click counter also sends "c_all", so one click makes two requests.
		connectServer("c_result");
		totalClickCount();
	}

	/**
	 * Reports a play started from the detail page
	 */
	public void detailToPlayCount() {
		connectServer("vv");
	}

	/**
	 * Search no results click on the total number +1
	 */
	public void noResultClick() {
		connectServer("c_noresult");
		totalClickCount();
	}

	/**
	 * Related recommended click on the total number +1
	 */
	public void recommendClick() {
		connectServer("c_rcmd");
		totalClickCount();
	}

	/**
	 * Detail page to click the total number +1
	 */
	public void detailPageClick() {
		connectServer("c_detail");
		totalClickCount();
	}

	/*
	 * App exit every time, a number of +1
	 */
	public void exitTimesCount() {
		connectServer("exit");
	}

	/**
	 * Search click the total number of searches +1
	 */
	public void totalSearchCount() {
		connectServer("search");
	}

	/**
	 * Total number of clicks +1
	 */
	public void totalClickCount() {
		connectServer("c_all");
	}

	/**
	 * Data Center way
	 * 
	 * @param content
	 */
	private void connectServer(String content) {
		// The counter name is appended to the prefix, so "vv" requests the prefix followed by
		// "vv".
		HttpGet httpRequest = new HttpGet(APPSEARCH + content);
		HttpParams httpParameters = new BasicHttpParams();
		// set timeout time
		HttpConnectionParams.setConnectionTimeout(httpParameters, 1000);
		// Connect and read timeouts are each 1000 ms. A network failure is logged and the counter
		// is lost, with no retry.
		HttpConnectionParams.setSoTimeout(httpParameters, 1000);

		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpResponse httpResponse = null;
		try {
			httpResponse = httpClient.execute(httpRequest);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) {
			Log.i(TAG, "request success");
		}
	}

	/**
	 * GETTING ACCOUNTS FROM LOCAL STORE
	 * 
	 * @param context
	 * @return
	 */
	private String getAccounts(Context context) {
		SharedPreferences sharepreference = context.getSharedPreferences("accountfile",
				Context.MODE_PRIVATE);
		String content = null;
		if (sharepreference != null) {
			content = sharepreference.getString("account", "");
		}
		return content;
	}

	/**
	 * Write accounts to local
	 * 
	 * @param accountname
	 * @param context
	 */
	private void writeAccounts(String accountname, Context context) {
		SharedPreferences sharepreference = context.getSharedPreferences("accountfile",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharepreference.edit();
		String content = sharepreference.getString("account", "");
		// Appends "name," so the stored string always ends with a comma.
		content += (accountname + ",");
		edit.putString("account", content);
		edit.commit();
	}

	/**
	 * Saves the date of the last daily device report
	 * 
	 * @param currenttime
	 * @param context
	 */
	private void writeCurrentTime(String currenttime, Context context) {
		SharedPreferences sharepreference = context.getSharedPreferences("localpretime",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharepreference.edit();
		edit.putString("time", currenttime);
		edit.commit();
	}

	/**
	 * Getting the last updated account time from the local
	 */
	private String getPreTimeFromLocal(Context context) {
		SharedPreferences sharepreference = context.getSharedPreferences("localpretime",
				Context.MODE_PRIVATE);
		String content = null;
		if (sharepreference != null) {
			content = sharepreference.getString("time", "");
		}
		return content;
	}

	/**
	 * Whether the acquisition is the same day
	 * 
	 * @param currentTime
	 *            current time
	 * @param preTime
	 *            the last time
	 * @return
	 */
	private boolean isDifferentDay(String currentTime, String preTime) {
		// Equal date strings mean the same day.
		if (currentTime.equals(preTime)) {
			return false; // the same day
		} else {
			return true; // Day change
		}
	}

	private String getStringTime(Long time) {
		// The date uses the device's default time zone, so the day boundary follows local
		// midnight.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(new Date(time));
	}

}
