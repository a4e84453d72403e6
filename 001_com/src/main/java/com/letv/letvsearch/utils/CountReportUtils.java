/*
 * Builds search-report strings from album lists and sends one query report as an HTTP GET. Callers
 * get a search id from getSearchId and describe shown or clicked albums with searchContent and
 * searchClickContent. They then pass those strings into sendQueryReport, which fills a
 * QueryReportBean. getTogetherUrl flattens the bean into a query string, and connectServer sends
 * it with short timeouts and ignores the outcome.
 */
package com.letv.letvsearch.utils;

import android.content.Context;
import android.text.TextUtils;

import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.leso.model.QueryReportBean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CountReportUtils {
	private static CountReportUtils instance;
	/**
	 * Creates the instance on the first call; later calls return the same object.
	 */
	public static CountReportUtils getInstance() {
		if (instance == null) {
			instance = new CountReportUtils();
		}
		return instance;
	}
	
	
	/**
	 * Returns a value from 0 up to Integer.MAX_VALUE minus one, drawn from a fresh Random on each
	 * call, so ids are not guaranteed to be unique.
	 */
	public int getSearchId() {
		Random random = new Random();
		return random.nextInt(Integer.MAX_VALUE);
	}

	/**
	 * Formats one album as aid_vid_category, using "-" for each empty part and for a null album.
	 * Example: aid "100", empty vid, vids "7,8" and category "1" give "100_7_1".
	 */
	public String searchClickContent(AlbumDataBean ablum) {
		String content = "";
		if (ablum == null) {
			content = "-";
		} else {
			StringBuffer contentBuf = new StringBuffer();
			if (TextUtils.isEmpty(ablum.aid)) {
				contentBuf.append("-");
			} else {
				contentBuf.append(ablum.aid);
			}
			contentBuf.append("_");

			// A non-empty vid wins over vids, and vids contributes only its first entry.
			if (!TextUtils.isEmpty(ablum.vid)) {
				contentBuf.append(ablum.vid);
			} else if (!TextUtils.isEmpty(ablum.vids)) {
				contentBuf.append(getVidFromVids(ablum.vids));
			} else {
				contentBuf.append("-");
			}
			contentBuf.append("_");

			if (TextUtils.isEmpty(ablum.category)) {
				contentBuf.append("-");
			} else {
				contentBuf.append(ablum.category);
			}
			content = contentBuf.toString();
		}

		return content;
	}

	/**
	 * Applies the same aid_vid_category format to every album and joins the results with commas,
	 * with no trailing comma; a null or empty list gives "-".
	 */
	public String searchContent(ArrayList<AlbumDataBean> albums) {
		String content = "";
		if (albums == null || albums.size() == 0) {
			content = "-";
		} else {
			StringBuffer contentBuf = new StringBuffer();
			for (int i = 0; i < albums.size(); i++) {
				if (TextUtils.isEmpty(albums.get(i).aid)) {
					contentBuf.append("-");
				} else {
					contentBuf.append(albums.get(i).aid);
				}
				contentBuf.append("_");

				if (!TextUtils.isEmpty(albums.get(i).vid)) {
					contentBuf.append(albums.get(i).vid);
				} else if (!TextUtils.isEmpty(albums.get(i).vids)) {
					contentBuf.append(getVidFromVids(albums.get(i).vids));
				} else {
					contentBuf.append("-");
				}
				contentBuf.append("_");

				if (TextUtils.isEmpty(albums.get(i).category)) {
					contentBuf.append("-");
				} else {
					contentBuf.append(albums.get(i).category);
				}

				if (i != albums.size() - 1) {
					contentBuf.append(",");
				}
			}
			content = contentBuf.toString();
		}
		return content;
	}
	
	public void sendQueryReport(Context ctx, String uid, int sid, int ty,
			String pos, String clk, String q, int p, String rt) {
		QueryReportBean querybean = new QueryReportBean();
		querybean.setVer("2.0");
		querybean.setP1(2);
		querybean.setP2(24);
		querybean.setSid(sid);
		querybean.setTy(ty);
		querybean.setPos(pos);
		querybean.setClk(clk);
		querybean.setUid(uid);
		String mac = "-";
		// The MAC is used only when it is longer than one character; otherwise "-" goes into the
		// uuid, giving "-_24".
		if (SearchBusinessUtils.getInstance().getMac().length() > 1) {
			mac = SearchBusinessUtils.getInstance().getMac();
		}
		String uuid = mac + "_24";
		querybean.setUuid(uuid);
		String lc = "-";
		querybean.setLc(lc);
		int userindex = 0;
		// ilu is 1 when the user is not logged in and 0 when logged in.
		if (!LetvUserLoginUtils.isLogin(ctx)) { // not login
			userindex = 1;
		}
		querybean.setIlu(userindex);
		querybean.setQ(q);
		querybean.setP(p);
		querybean.setRt(rt);
		long r = System.currentTimeMillis();
		querybean.setR(r);
		// Sends on the calling thread, which waits until the request finishes or times out.
		connectServer(getTogetherUrl(querybean));

	}

	private void connectServer(String togetherUrl) {
		HttpGet httpRequest = new HttpGet("http://report.example/qy/?"
				+ togetherUrl);
		HttpParams httpParameters = new BasicHttpParams();
		// The connect and read timeouts are both 1000 ms, so a slow server costs at most about a
		// second in each phase.
		HttpConnectionParams
				.setConnectionTimeout(httpParameters, 1000);
		HttpConnectionParams.setSoTimeout(httpParameters,
				1000);
		DefaultHttpClient httpClient = new DefaultHttpClient(
				httpParameters);
		HttpResponse httpResponse = null;
		// Failures are printed and swallowed, and the status code is never passed back, so the
		// caller cannot tell whether the report arrived.
		try {
			httpResponse = httpClient.execute(httpRequest);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (httpResponse == null) {

		} else {
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

			} else {

			}
		}
	}

	/**
	 * Joins the fields as name=value pairs separated by "&" in a fixed order ending with rt. Only
	 * q is URL-encoded; every other value is appended as its plain string form.
	 */
	private String getTogetherUrl(QueryReportBean querybean) {
		StringBuffer typeurl = new StringBuffer();
		try {
			typeurl.append("ver").append("=").append(querybean.getVer())
					.append("&");
			typeurl.append("p1").append("=").append(querybean.getP1())
					.append("&");
			typeurl.append("p2").append("=").append(querybean.getP2())
					.append("&");
			typeurl.append("sid").append("=").append(querybean.getSid())
					.append("&");
			typeurl.append("ty").append("=").append(querybean.getTy())
					.append("&");
			typeurl.append("pos").append("=").append(querybean.getPos())
					.append("&");
			typeurl.append("clk").append("=").append(querybean.getClk())
					.append("&");
			typeurl.append("uid").append("=").append(querybean.getUid())
					.append("&");
			typeurl.append("uuid").append("=").append(querybean.getUuid())
					.append("&");
			typeurl.append("lc").append("=").append(querybean.getLc())
					.append("&");
			typeurl.append("auid").append("=").append(querybean.getAuid())
					.append("&");
			typeurl.append("ilu").append("=").append(querybean.getIlu())
					.append("&");
			// q must not be null, because URLEncoder.encode throws on null. If encoding fails, the
			// string built so far, ending with "ilu=...&", is returned.
			typeurl.append("q")
					.append("=")
					.append(URLEncoder.encode(querybean.getQ(),
							"UTF-8")).append("&");
			typeurl.append("p").append("=").append(querybean.getP())
					.append("&");

			typeurl.append("rt").append("=").append(querybean.getRt());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return typeurl.toString();
	}

	/**
	 * Returns the text before the first comma, or the whole string when there is no comma; "7,8"
	 * gives "7".
	 */
	private String getVidFromVids(String vids) {
		String vid = vids;
		if (vids.contains(",")) {
			vid = vids.split(",")[0];
		}
		return vid;
	}
}
