/*
 * Shared HTTP fetch logic for ad services. getAdData builds the request URL from an AdReqParam,
 * sends a GET with retries enabled, reads the whole body as text and passes it to the subclass's
 * convertAdData. getThirdPartyAdData fetches a given URL and parses the body as VAST XML. Both
 * keep the current client and request in protected fields, so destroy or the finally blocks can
 * abort the request and shut the connection manager down. Failures in the request, read and
 * conversion steps become RequestArkException, which sneakyThrow lets escape even though the
 * interface method declares no checked exceptions.
 */
package com.letv.adlib.model.services;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.converters.CommonAdDataConverter;
import com.letv.adlib.model.ad.types.CuePointType;
import com.letv.adlib.model.ad.vast.VASTInfo;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.request.HClientParams;
import com.letv.adlib.model.utils.AdReqUrlUtil;
import com.letv.adlib.model.utils.HttpClientFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;

/**
 * 
 * Class description:	广告获取数据类基类，包含2个方法：<br>
 * getAdData			处理广告对应的数据获取<br>
 * <br>
 * convertAdData		数据转换供子类实现<br>
 *
 */
public abstract class BaseAdService<E> implements IAdDataService<E> {

	private final static String TAG = "BaseAdService";
	/**
	 * Each fetch overwrites these fields and closeConnection nulls them, so an instance holds at
	 * most one live request at a time.
	 */
	protected HttpGet _request;
	protected HttpClient _httpClient;
	
	@Override
	public void destroy(){
		closeConnection();
	}
	
	/**
	 * Aborts the pending request before shutting down the connection manager, then nulls both, so
	 * repeated calls do nothing.
	 */
	protected void closeConnection(){
		if (_request != null) {
			_request.abort();
			_request = null;
		}
		if (_httpClient != null) {
			_httpClient.getConnectionManager().shutdown();
			_httpClient = null;
		}
	}

	@Override
	public ArrayList<E> getAdData(AdReqParam reqParam){
		try {
			ARKDebugManager.showArkDebugInfo(TAG, "entry of getAdData");

			HClientParams params = new HClientParams();
			// Three retries with resending enabled; HttpClientFactory builds the client from these
			// settings.
			params.retryCount = 3;

			// 是否启用自动重发的机制
			params.requestSendRetryEnabled = true;

			_httpClient = HttpClientFactory.createHttpClient(params);

			String reqUrl = AdReqUrlUtil.generateReqUrl(reqParam);
			_request = new HttpGet(reqUrl);
			ARKDebugManager.setNativeLog(" Request Ad URL:" + reqUrl);

			HttpResponse response = null;
			try{
				response = _httpClient.execute(_request);
				if (response != null) {
					int httpCode = response.getStatusLine().getStatusCode();
					ARKDebugManager.setNativeLog(" Request Ad URL: statusCode "+httpCode);
					// Any status of 300 or more, redirects included, counts as a failure and
					// becomes a RequestArkException carrying that code; the catch-all below
					// rethrows it unwrapped.
					if (httpCode >= 300) {
						throw new RequestArkException(httpCode, reqParam.ct.value());
					}
				}
			} catch (ClientProtocolException e1) {
				ARKDebugManager.showArkErrorInfo("获取数据出错-ClientProtocolException-", e1);
				throw new RequestArkException(e1, reqParam.ct.value());
			} catch (IOException e1) {
				ARKDebugManager.showArkErrorInfo("获取数据出错-IOException1-", e1);
				throw new RequestArkException(e1, reqParam.ct.value());
			} catch (Exception e1) {
				ARKDebugManager.showArkErrorInfo("获取数据出错-Exception1-", e1);
				if (e1 instanceof RequestArkException) {
					throw (RequestArkException) e1;
				}
				throw new RequestArkException(e1, reqParam.ct.value());
			}

			InputStream contentStream = null;
			try{
				contentStream = response.getEntity().getContent();
			} catch (IllegalStateException e1) {
				ARKDebugManager.showArkErrorInfo("获取数据出错-IllegalStateException-", e1);
				throw new RequestArkException(e1, reqParam.ct.value());
			} catch (IOException e1) {
				ARKDebugManager.showArkErrorInfo("获取数据出错-IOException2-", e1);
				throw new RequestArkException(e1, reqParam.ct.value());
			}

			// The body is read line by line and joined with no separator, so a body of "a",
			// newline, "b" reaches the converter as "ab".
			StringBuilder builder = new StringBuilder();
			String temp = null;

			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(contentStream));
				temp = br.readLine();
				while (temp != null) {
					builder.append(temp);
					temp = br.readLine();
				}
				ARKDebugManager.setNativeLog(builder.toString());
				br.close();
			} catch (IOException e) {
				throw new RequestArkException(e, reqParam.ct.value());
			}

			ArrayList<E> moCue = null;
			try {
				boolean isSaveData = reqParam.isSaveData;
				moCue = convertAdData(builder.toString(), reqParam);

				// 不需要多个片头广告时只保留第一个
				if(!reqParam.needMultiPreroll && moCue != null && moCue.size() > 1 && reqParam.ct == CuePointType.PreRoll) {
					for(int count = moCue.size() - 1; count >= 1; count--) {
						moCue.remove(count);
					}
				}
			} catch (Exception e1) {
				if(e1 instanceof RequestArkException){
					throw (RequestArkException)e1;
				}
				throw new RequestArkException(e1, reqParam.ct.value());
			} finally {
				closeConnection();
				ARKDebugManager.showArkDebugInfo(TAG, "end of getAdData");
			}
			return moCue;
		} catch (Throwable thrown) {
			// Rethrows any throwable unchanged, checked or not, without it being declared.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Subclasses turn the raw response text into items. A RequestArkException they throw passes
	 * through as is; other exceptions are wrapped.
	 */
	abstract ArrayList<E> convertAdData(String jsonStr,AdReqParam params) throws RequestArkException, JSONException;

	
	/**
	 * The error code here is the fixed string "2" rather than a cue point type. The response
	 * stream goes straight to the VAST XML parser, keyed by xmlKey.
	 */
	public VASTInfo getThirdPartyAdData(String url, String xmlKey) {
		try {
			_httpClient = HttpClientFactory.createHttpClient();
			_request = new HttpGet(url);
			HttpResponse response = null;
			try{
				response = _httpClient.execute(_request);
				if (response != null) {
					int httpCode = response.getStatusLine().getStatusCode();
					if (httpCode >= 300) {
						throw new RequestArkException(httpCode, "2");
					}
				}
			} catch (ClientProtocolException e1) {
				ARKDebugManager.showArkErrorInfo("获取数据出错", e1);
				throw new RequestArkException(e1, "2");
			} catch (IOException e1) {
				ARKDebugManager.showArkErrorInfo("获取数据出错", e1);
				throw new RequestArkException(e1, "2");
			} catch (Exception e1) {
				if (e1 instanceof RequestArkException) {
					throw (RequestArkException) e1;
				}
				throw new RequestArkException(e1, "2");
			}
			
			InputStream contentStream = null;
			try{
				contentStream = response.getEntity().getContent();
				return CommonAdDataConverter.getAdVastInfoByXml(contentStream, xmlKey);
			}catch(IllegalStateException e1){
				ARKDebugManager.showArkErrorInfo("获取数据出错", e1);
				throw new RequestArkException(e1, "2");
			}catch(IOException e1){
				ARKDebugManager.showArkErrorInfo("获取数据出错", e1);
				throw new RequestArkException(e1, "2");
			} finally {
				// Runs after parsing, so the stream is fully consumed before the connection
				// manager shuts down.
				closeConnection();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// 将受检异常原样抛出，不需在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
