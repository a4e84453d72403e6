/*
 * Sends one tracking URL as an HTTP GET on its own thread. When the request cannot be built,
 * fails, or returns a status outside 200 to 399, it reports the failure type through a user
 * tracking service built from the same ad data and client info. The URL is normalised first, so
 * unescaped characters in the path or query do not make the request fail. References to the ad
 * data and the service are dropped once the run finishes.
 */
package com.letv.adlib.tasks;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.common.UserLogInfo;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.ad.types.UserLogType;
import com.letv.adlib.model.ad.vast.AdData;
import com.letv.adlib.model.exceptions.TrackingException;
import com.letv.adlib.model.services.AdUserTrackingService;
import com.letv.adlib.model.utils.HttpClientFactory;
import com.letv.adlib.model.video.BaseClientInfo;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

// 此类用于发送tracking和APP的dc统计地址
// 目前只支持tracking的发送
public class SendHttpRequest extends Thread 
{
	/**
	 * 用于sendTracking的AdData对象，使用完后一定要置为空
	 */
	private AdData adData; 
	/**
	 * Caller-supplied label, copied into the error log id.
	 */
	private String methodString;
	private String urlString;
	private AdUserTrackingService adUserTrackingService;
	
	/**
	 * The tracking service is created here so that run can report failures without further setup.
	 */
	public SendHttpRequest(AdData adData,BaseClientInfo clientInfo)
	{
		this.adData=adData;
		this.adUserTrackingService=new AdUserTrackingService(adData, clientInfo);
	}
	
	/**
	 * An empty or null url does nothing; otherwise this starts the thread. A Thread can be started
	 * only once, so a second call with a url throws IllegalThreadStateException.
	 */
	public void execute(String url,String methodString)
	{
		if(!TextUtils.isEmpty(url))
		{
			this.methodString=methodString;
			this.urlString=url;
			this.start();
		}
	}
	
	@Override
	public void run() 
	{
		String urlString = this.urlString;

		// The log entry is prepared up front, so each catch branch only sets the error type before
		// sending it.
		UserLogInfo logInfo = new UserLogInfo();
		logInfo.loc = urlString;
		logInfo.id = this.methodString;
		//消除此处风险
		if(adData!=null)
			logInfo.atype = adData.cuepoint_type;
		else
			logInfo.atype = "";
		logInfo.logType = UserLogType.TrackError;
		
		try {
			URL Url = new URL(urlString);
			// The path is decoded first and then re-encoded by the URI constructor, and the query
			// keeps its existing escapes, so illegal characters in the raw url get escaped and not rejected.
			URI uri = new URI(Url.getProtocol(), null, Url.getHost(),
					Url.getPort(),
					Url.getPath() == null ? null : URLDecoder.decode(
							Url.getPath(), "UTF-8"),
					null,
					Url.getRef());
			// The query is added back separately because the multi-argument URI constructor always
			// quotes '%', which would break escapes already in the query.
			if (Url.getQuery() != null) {
				String s = uri.toString();
				// The query must go before any fragment: with no ref the cut point is the end of
				// the string, otherwise it is the position of '#'.
				int hash = Url.getRef() == null ? s.length() : s.indexOf('#');
				uri = new URI(s.substring(0, hash) + "?" + quoteQuery(Url.getQuery()) + s.substring(hash));
			}

			ARKDebugManager.setNativeLog("SendDcUrl:" + uri.toString());

			DefaultHttpClient httpClient = HttpClientFactory
					.createHttpClient();
			HttpGet get = new HttpGet(uri);
			HttpResponse response = httpClient.execute(get);

			int code = response.getStatusLine().getStatusCode();
			// Codes below 200 and from 400 up count as failures, while anything from 200 to 399
			// passes.
			if (code >= 400 || code < 200) {
				throw new TrackingException(code, Url);
			}
			httpClient.getConnectionManager().shutdown();
		} catch (ClientProtocolException e) {
			ARKDebugManager.showArkErrorInfo("Tracking", e);
			logInfo.logErrType = UserLogErrorType.TRAC_PROTOCOL_ERROR;
			adUserTrackingService.sendTracking(logInfo);
		} catch (IOException e) {
			ARKDebugManager.showArkErrorInfo("Tracking", e);
			logInfo.logErrType = UserLogErrorType.TRAC_IO_ERROR;
			adUserTrackingService.sendTracking(logInfo);
		} catch (TrackingException e) {
			ARKDebugManager.showArkErrorInfo("Tracking", e);
			logInfo.logErrType = UserLogErrorType.TRAC_RETURN_ERROR;
			// The status is prefixed with "1", so a 404 is recorded as "1404".
			logInfo.combineErrCode = "1" + e.getCode();
			adUserTrackingService.sendTracking(logInfo);
		} catch (URISyntaxException e) {
			ARKDebugManager.showArkErrorInfo("Tracking", e);
			logInfo.logErrType = UserLogErrorType.TRAC_FORMAT_ERROR;
			adUserTrackingService.sendTracking(logInfo);
		} catch (IllegalStateException e) {
			// Reported with the same format error type as a malformed URI.
			logInfo.logErrType = UserLogErrorType.TRAC_FORMAT_ERROR;
			adUserTrackingService.sendTracking(logInfo);
			ARKDebugManager.showArkErrorInfo("Tracking", e);
		} catch (Exception e) {
			logInfo.logErrType = UserLogErrorType.TRAC_OTHER_ERROR;
			adUserTrackingService.sendTracking(logInfo);
			ARKDebugManager.showArkErrorInfo("Tracking", e);
		}finally{
			// Cleared whether or not the request succeeded, so the ad data is not held after the
			// thread ends.
			this.adData=null;
			this.adUserTrackingService=null;
		}
	}

	/**
	 * Escapes characters that are illegal in a query while keeping existing percent escapes. The
	 * text is split at each '%', each piece is quoted by the URI constructor, and the pieces are
	 * rejoined with '%'. For "a b%20c", the pieces "a b" and "20c" become "a%20b" and "20c",
	 * giving "a%20b%20c".
	 */
	private static String quoteQuery(String query) throws URISyntaxException
	{
		StringBuilder sb = new StringBuilder();
		// The limit of -1 keeps trailing empty pieces, so a query ending in '%' keeps that '%'.
		String[] parts = query.split("%", -1);
		for (int i = 0; i < parts.length; i++) {
			if (i > 0)
				sb.append('%');
			// Empty pieces, from adjacent or leading '%' signs, add nothing but their separator.
			if (parts[i].length() > 0)
				sb.append(new URI(null, null, null, -1, null, parts[i], null).getRawQuery());
		}
		return sb.toString();
	}
}
