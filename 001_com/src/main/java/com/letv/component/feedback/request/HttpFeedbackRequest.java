/*
 * Posts the feedback init request off the main thread and hands the reply back on it. The 40
 * positional strings given to execute are renamed to JSON keys and sent as one JSON body to
 * initUrl with signing headers. The body of a 200 reply is returned; any other status or an I/O
 * error gives null. onPostExecute passes that result, null or not, to the ResultCallback given at
 * construction.
 */
package com.letv.component.feedback.request;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.letv.component.feedback.bean.FeedbackRequestHeader;
import com.letv.component.feedback.datautils.ResultCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpFeedbackRequest extends AsyncTask<String, Integer, String> {
	private ResultCallback getResultCallBack;
	private String Tag = "HttpFeedbackRequest";
	/**
	 * 反馈初始化地址
	 */
	public static String initUrl = "https://api.feedback.example/fb/init";

	// 构造函数，
	public HttpFeedbackRequest(ResultCallback httpcallback) {
		getResultCallBack = httpcallback;
	}

	@Override
	protected String doInBackground(String... args) {

		return sendFeedbackRequest(args);

	}

	// 在这里得到相应结果
	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	// 发送反馈请求
	protected String sendFeedbackRequest(String... args) {
		String result = null;
		// 请求参数列表
		Map<String, String> params = new HashMap<String, String>();
		params.put("upType", args[0].toString());
		params.put("appId", args[1].toString());
		params.put("appVersion", args[2].toString());
		params.put("fbType", args[3].toString());
		params.put("fbContent", args[4].toString());
		params.put("contactMan", args[5].toString());
		params.put("contactWay", args[6].toString());
		params.put("clientTime", args[7].toString());
		params.put("devOsVersion", args[8].toString());
		params.put("devId", args[9].toString());
		params.put("devVendor", args[10].toString());
		params.put("devModel", args[11].toString());
		params.put("devMac", args[12].toString());
		params.put("devCpu", args[13].toString());
		params.put("devRam", args[14].toString());
		params.put("devRom", args[15].toString());
		params.put("devSdcard", args[16].toString());
		params.put("fbExtContent", args[17].toString());
		params.put("devWiredMac", args[18].toString());
		params.put("resolution", args[19].toString());
		params.put("snNo", args[20].toString());
		params.put("imeiNo", args[21].toString());
		params.put("netType", args[22].toString());
		params.put("gpsInfo", args[23].toString());
		params.put("romVersion", args[24].toString());
		params.put("sdkVersion", args[25].toString());
		params.put("userId", args[26].toString());
		params.put("userName", args[27].toString());
		params.put("userLogin", args[28].toString());
		params.put("userLevel", args[29].toString());
		params.put("busId1", args[30].toString());
		params.put("busId2", args[31].toString());
		params.put("busId3", args[32].toString());
		params.put("busId4", args[33].toString());
		params.put("busId5", args[34].toString());
		params.put("busName1", args[35].toString());
		params.put("busName2", args[36].toString());
		params.put("busName3", args[37].toString());
		params.put("busName4", args[38].toString());
		params.put("busName5", args[39].toString());
		// A HashMap gives no key order, so the field order in the JSON object can differ between
		// requests.
		Gson gson = new Gson();
		String jsonparams = gson.toJson(params);

		String urlString = initUrl;
		Log.i("GetRequestUrl", "urlString=" + urlString);
		URL url;
		HttpURLConnection conn = null;
		OutputStream os = null;
		try {
			url = new URL(urlString);

			conn = (HttpURLConnection) url.openConnection();

			conn.setReadTimeout(10 * 1000);// 读取超时
			conn.setConnectTimeout(10 * 1000);// 连接时长
			conn.setDoInput(true);// 可以接收数据
			conn.setDoOutput(true);// 可以发送数据
			conn.setUseCaches(false);// 是否缓存，cache
			conn.setRequestMethod("POST");// 网络请求模式

			// A fresh header object per request supplies the ts, random and sign values.
			FeedbackRequestHeader requestHeader = new FeedbackRequestHeader();
			requestHeader.initParam();

			conn.addRequestProperty("ts", requestHeader.getTs());
			conn.addRequestProperty("random", requestHeader.getRandom());
			conn.addRequestProperty("sign", requestHeader.getSign());

			conn.setRequestProperty("Charset", "utf-8");
			conn.setRequestProperty("connection", "keep-alive");

			// getOutputStream already opens the connection, so the later connect() call adds
			// nothing.
			os = conn.getOutputStream();

			os.write(jsonparams.getBytes("utf-8"));

			conn.connect();
			if (conn.getResponseCode() == 200) {
				Log.i("GetRequestUrl", "request success");
				// 读取
				InputStream in = conn.getInputStream();
				// Bytes are read one at a time and each is stored as a char from 0 to 255, so the
				// buffer holds the raw bytes rather than decoded text.
				StringBuffer buffer = new StringBuffer();
				int res;
				while ((res = in.read()) != -1) {
					buffer.append((char) res);
				}
				// Re-encoding as ISO-8859-1 therefore recovers the exact bytes: the three UTF-8
				// bytes E4 B8 AD become three chars, turn back into those three bytes, and decode
				// to one character.
				result = buffer.toString();
				// 由于读取的result乱码需要转码
				result = new String(result.getBytes("iso8859-1"), "utf-8");
				in.close();
			} else {
				// Any status other than 200 leaves result null, and the callback then receives
				// null.
				Log.i("GetRequestUrl", "request faild");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			// Closing in finally releases the stream and connection on errors too; the input
			// stream is closed only on the success path.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return result;
	}

	/**
	 * The callback runs before the logging; it is the one given to the constructor, so that one
	 * must be non-null.
	 */
	protected void handleResult(String result) {
		getResultCallBack.onResult(result);
		Log.i(Tag, "urlresult=" + result);
		super.onPostExecute(result);
	}

}
