/*
 * Builds and posts the payment SDK's HTTP requests and turns each reply into an android.os.Message
 * for the caller. Most request bodies are one of two kinds: the caller's params plus a common
 * suffix from NetworkUtils, or pairs joined by NetworkUtils with a sign appended. Each body is
 * posted by one shared CommonHttpClient to an endpoint built by createUrl. The outcome is reported
 * in arg1: 0 for success, 1 for a server error code (only where the Result envelope is unwrapped),
 * and -1 for a local failure. The stored sign, set through setSign, must be in place before the
 * methods that append it. getBitmap separately serves images from memory, then disk, then network.
 */
package com.letv.lepaysdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.letv.lepaysdk.Constants;
import com.le.lepay.unitedsdk.LocalServerOverride;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.SendVerify;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.model.VerifyCode;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.NetworkUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 网络请求管理类
 */
public class NetworkManager {

	private Context mContext;
	/**
	 * Sent as the service parameter by every createPay overload and by creatCode.
	 */
	public static final String SHOW_CASHIER_API = "lepay.tv.api.show.cashier";

	private CommonHttpClient mHttpClient;
	
	private ImageCache mImageCache;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		LOG.logI("sign: "+ sign);
		this.sign = sign;
	}

	/**
	 * Appended by createSign and createSendVerify. It stays null until setSign runs, and
	 * StringBuffer then writes the text "null", so setSign has to come before those calls.
	 */
	private String sign;

	/**
	 * Each manager owns its own HTTP client and image cache. The context is kept for host lookup,
	 * posts and the NetworkUtils suffix.
	 */
	public NetworkManager(Context context) {
		mContext = context;
		mHttpClient = new CommonHttpClient();
		mImageCache = new ImageCache(context);
	}

	/* 境外收银台 */
	public Message requestHwTradeToken(String params)
			throws LePaySDKException {
		// Overseas cashier call. Success gives arg1 0 with a TradeInfo in obj; a non-zero server
		// code gives arg1 1 with the server's msg under errormsg.
		Message message = new Message();
		LePaySDKException e = new LePaySDKException();
		// append common param
		String url = createUrl("/tv/hw/showcashier");
		StringBuffer buffer = new StringBuffer();
		buffer.append(params);
		// A caller passing "a=1" posts "a=1&" followed by the common suffix. Empty params give a
		// body that starts with "&".
		buffer.append("&").append(NetworkUtils.getUrlSuffix(mContext));
		LOG.logI(url + "?" + buffer.toString());

		try {
			String response = mHttpClient.commonPost(mContext, url,
					buffer.toString(), "utf-8");
			LOG.logI("requestTradeToken response:" + response);
			JSONObject jsonObject = new JSONObject(response);
			Result result = Result.fromJsonObject(jsonObject);

			// Only code 0 is success. result.data is parsed a second time, as a JSON object, to
			// build the TradeInfo.
			if (result.code == 0) {
				message.arg1 = 0;
				TradeInfo tradeInfo = TradeInfo.fromJsonObject(new JSONObject(
						result.data));
				message.obj = tradeInfo;
			} else {
				message.arg1 = 1;
				message.getData().putString(Result.ResultConstant.errormsg,
						result.msg);
			}

		} catch (CommonHttpClient.HttpStatusException e_) {
			// HTTP-status, I/O and JSON failures, including a malformed data field, are rethrown
			// as LePaySDKException. The arg1 -1 set here therefore never reaches the caller, which
			// must build its own error Message.
			message.arg1 = -1;
			e.setHttpStatusExceptionState(e_);
			e_.printStackTrace();
			throw e;
		} catch (java.io.IOException e_) {
			message.arg1 = -1;
			e.setExceptionState(4);
			e_.printStackTrace();
			throw e;
		} catch (JSONException e_) {
			message.arg1 = -1;
			e.setExceptionState(5);
			e_.printStackTrace();
			throw e;
		} catch (Exception e_) {
			// Any other exception is swallowed: the Message comes back with arg1 -1 and no
			// errormsg.
			message.arg1 = -1;
		}
		return message;
	}

	/* 请求收银台 */
	public Message requestTradeToken(String params) throws LePaySDKException {
		// Same flow as requestHwTradeToken but against the domestic cashier, with extra logcat
		// output of url, params and response.
		Message message = new Message();
		LePaySDKException e = new LePaySDKException();
		// append common param
		String url = createUrl("/tv/showcashier");
		StringBuffer buffer = new StringBuffer();
		buffer.append(params);
		buffer.append("&").append(NetworkUtils.getUrlSuffix(mContext));
		Log.i("test", "url:" + url);
		Log.i("test", "params:" + buffer.toString());
		LOG.logI(url + "?" + buffer.toString());
		try {
			String response = mHttpClient.commonPost(mContext, url,
					buffer.toString(), "utf-8");
			LOG.logI("requestTradeToken response:" + response);
			Log.i("test", "requestTradeToken:" + response);
			JSONObject jsonObject = new JSONObject(response);
			Result result = Result.fromJsonObject(jsonObject);

			if (result.code == 0) {
				message.arg1 = 0;
				TradeInfo tradeInfo = TradeInfo.fromJsonObject(new JSONObject(
						result.data));
				message.obj = tradeInfo;
			} else {
				message.arg1 = 1;
				message.getData().putString(Result.ResultConstant.errormsg,
						result.msg);
			}

		} catch (CommonHttpClient.HttpStatusException e_) {
			message.arg1 = -1;
			e.setHttpStatusExceptionState(e_);
			e_.printStackTrace();
			throw e;
		} catch (java.io.IOException e_) {
			message.arg1 = -1;
			e.setExceptionState(4);
			e_.printStackTrace();
			throw e;
		} catch (JSONException e_) {
			message.arg1 = -1;
			e.setExceptionState(5);
			e_.printStackTrace();
			throw e;
		} catch (Exception e_) {
			message.arg1 = -1;
		}
		return message;
	}

	public Message createPay(String type, String orderId, String token)
			throws Exception {
		// Unlike the cashier calls, each createPay overload lets every exception escape. A
		// returned Message always has arg1 0 with the raw response JSON in obj, so the caller must
		// check the server code itself.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("lepay_order_no", orderId));
		params.add(new BasicNameValuePair("merchant_business_id", token));
		params.add(new BasicNameValuePair("service", SHOW_CASHIER_API));
		// type becomes the last path segment; for example, type "x" posts to the host plus
		// "/pay/getcodeurl/x".
		String url = createUrl("/pay/getcodeurl/" + type);
		// createSign is evaluated three times here, for two log lines and the post. It rebuilds
		// the same string each time as long as the sign does not change in between.
		LOG.logI(url + "?" + createSign(params));
		Log.i("test", url + "?" + createSign(params));
		Message message = new Message();
		String response = mHttpClient.commonPost(mContext, url,
				createSign(params), "utf-8");
		LOG.logI(response);
		Log.i("test", "createPay:" + response);
		message.arg1 = 0;
		JSONObject jsonObject = new JSONObject(response);
		message.obj = jsonObject;
		return message;
	}
	
	/*
	 * 获取支付二维码链接（移动支付，花费支付二维码链接获取）
	 */
	public Message createPay(String type, String orderId, String token, String num, String seller_percent)
			throws Exception {
		// Adds num and seller_percent after the common fields, in that order, before the sign is
		// appended.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("lepay_order_no", orderId));
		params.add(new BasicNameValuePair("merchant_business_id", token));
		params.add(new BasicNameValuePair("service", SHOW_CASHIER_API));
		params.add(new BasicNameValuePair("num", num));
		params.add(new BasicNameValuePair("seller_percent", seller_percent));
		String url = createUrl("/pay/getcodeurl/" + type);
		LOG.logI(url + "?" + createSign(params));
		Log.i("test", url + "?" + createSign(params));
		Message message = new Message();
		String response = mHttpClient.commonPost(mContext, url,
				createSign(params), "utf-8");
		LOG.logI(response);
		Log.i("test", "createPay:" + response);
		message.arg1 = 0;
		JSONObject jsonObject = new JSONObject(response);
		message.obj = jsonObject;
		return message;
	}

	// 移动支付-支付链接
	public Message createPay(String mobile, String type, String orderId, String token)
			throws Exception {
		// This overload is reached by any call with four strings, so the phone number must come
		// first and the type second. The phone is sent right after the order number.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("lepay_order_no", orderId));
		params.add(new BasicNameValuePair("phone", mobile));
		params.add(new BasicNameValuePair("merchant_business_id", token));
		params.add(new BasicNameValuePair("service", SHOW_CASHIER_API));
		String url = createUrl("/pay/getcodeurl/" + type);
		LOG.logI(url + "?" + createSign(params));
		Log.i("test", url + "?" + createSign(params));
		Message message = new Message();
		String response = mHttpClient.commonPost(mContext, url,
				createSign(params), "utf-8");
		LOG.logI(response);
		Log.i("test", "createPay:" + response);
		message.arg1 = 0;
		JSONObject jsonObject = new JSONObject(response);
		message.obj = jsonObject;
		return message;
	}

	// 移动支付-获取验证码
	public Message creatCode(String type, String orderId, String token, String phone)
			throws Exception {
		// Posts to "/pay/app/" plus type rather than to getcodeurl, with phone added after the
		// service field.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("lepay_order_no", orderId));
		params.add(new BasicNameValuePair("merchant_business_id", token));
		params.add(new BasicNameValuePair("service", SHOW_CASHIER_API));
		params.add(new BasicNameValuePair("phone",phone));
		String url = createUrl("/pay/app/" + type);
		LOG.logI(url + "?" + createSign(params));
		Log.i("test", url + "?" + createSign(params));
		Message message = new Message();
		String response = mHttpClient.commonPost(mContext, url,
				createSign(params), "utf-8");
		LOG.logI(response);
		Log.i("test", "creatCode:" + response);
		message.arg1 = 0;
		JSONObject jsonObject = new JSONObject(response);
		message.obj = jsonObject;
		return message;
	}

	// 查询订单状态
	public Message createQueryOrderState(String orderId, String token,
			String sign) throws LePaySDKException {
		// The sign comes from the argument, not from the stored field, and the reply is unwrapped
		// by getDataAndJson.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("lepay_order_no", orderId));
		params.add(new BasicNameValuePair("merchant_business_id", token));
		StringBuffer buffer = new StringBuffer();
		buffer.append(NetworkUtils.getAppendUrlParams(params));
		buffer.append("&").append("sign").append("=").append(sign);
		String url = createUrl("/pay/querystat");
		LOG.logI(url + "?" + buffer.toString());
		return getDataAndJson(url, buffer.toString());
	}

	// 发送验证码
	public Message createSendVerify(SendVerify sendVerify)
			throws LePaySDKException {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", sendVerify.getUser_id()));
		params.add(new BasicNameValuePair("phone", sendVerify.getPhone()));
		params.add(new BasicNameValuePair("token", sendVerify.getToken()));
		params.add(new BasicNameValuePair("locale", sendVerify.getLocale()));
		params.add(new BasicNameValuePair("language", sendVerify.getLanguage()));
		StringBuffer buffer = new StringBuffer();
		buffer.append(NetworkUtils.getAppendUrlParams(params));
		// The stored sign is appended after user_id, phone, token, locale and language.
		buffer.append("&").append("sign").append("=").append(getSign());
		String url = createUrl("/tv/hw/sendverify");
		LOG.logI(url + "?" + buffer.toString());
		Message message = new Message();
		LePaySDKException e = new LePaySDKException();
		// Nothing is thrown here. Any failure returns arg1 -1 with an empty obj. A successful post
		// returns arg1 0 and the whole response JSON, whatever server code it carries.
		try {
			String response = mHttpClient.commonPost(mContext, url,
					buffer.toString(), "utf-8");
			LOG.logI(response);
			message.arg1 = 0;
			JSONObject jsonObject = new JSONObject(response);
			message.obj = jsonObject;
		} catch (CommonHttpClient.HttpStatusException e_) {
			message.arg1 = -1;
			e.setHttpStatusExceptionState(e_);
			e_.printStackTrace();
		} catch (java.io.IOException e_) {
			message.arg1 = -1;
			e.setExceptionState(4);
			e_.printStackTrace();
		} catch (JSONException e_) {
			message.arg1 = -1;
			e.setExceptionState(5);
			e_.printStackTrace();
		} catch (Exception e_) {
			message.arg1 = -1;
		}
		return message;
	}

	// 验证码验证：/tv/hw/verifycode
	public Message createVerifycode(VerifyCode verifyCode)
			throws LePaySDKException {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("phone", verifyCode.getPhone()));
		params.add(new BasicNameValuePair("verify_code", verifyCode
				.getVerify_code()));
		params.add(new BasicNameValuePair("user_id", verifyCode.getUser_id()));
		params.add(new BasicNameValuePair("locale", verifyCode.getLocale()));
		params.add(new BasicNameValuePair("language", verifyCode.getLanguage()));
		params.add(new BasicNameValuePair("token", verifyCode.getToken()));
		params.add(new BasicNameValuePair("merchant_business_id", verifyCode
				.getMerchant_business_id()));
		params.add(new BasicNameValuePair("lepay_order_no", verifyCode
				.getLepay_order_no()));
		StringBuffer buffer = new StringBuffer();
		buffer.append(NetworkUtils.getAppendUrlParams(params));
		// The sign is taken from the VerifyCode object rather than from the stored field.
		buffer.append("&").append("sign").append("=")
				.append(verifyCode.getSign());
		String url = createUrl("/tv/hw/verifycode");
		LOG.logI(url + "?" + buffer.toString());
		Message message = new Message();
		LePaySDKException e = new LePaySDKException();
		// Same error handling as createSendVerify.
		try {
			String response = mHttpClient.commonPost(mContext, url,
					buffer.toString(), "utf-8");
			LOG.logI(response);
			message.arg1 = 0;
			JSONObject jsonObject = new JSONObject(response);
			message.obj = jsonObject;
		} catch (CommonHttpClient.HttpStatusException e_) {
			message.arg1 = -1;
			e.setHttpStatusExceptionState(e_);
			e_.printStackTrace();
		} catch (java.io.IOException e_) {
			message.arg1 = -1;
			e.setExceptionState(4);
			e_.printStackTrace();
		} catch (JSONException e_) {
			message.arg1 = -1;
			e.setExceptionState(5);
			e_.printStackTrace();
		} catch (Exception e_) {
			message.arg1 = -1;
		}
		return message;
	}

	/*
	 *  查询订单支付
	 */
	public Message getDataAndJson(String url, String params) throws LePaySDKException {

		// Unwraps the Result envelope. Code 0 gives arg1 0 with result.data, parsed as a JSON
		// object, in obj. Any other code gives arg1 1 with errorcode and msg in the data bundle.
		// Failures are not thrown and come back as arg1 -1.
		Message message = new Message();
		LePaySDKException e = new LePaySDKException();

		try {
			String response;
			response = mHttpClient.commonPost(mContext, url, params, "utf-8");
			LOG.logI(response);
			Log.i("Loop", "response:" + response);
			JSONObject jsonObject = new JSONObject(response);
			Result result = Result.fromJsonObject(jsonObject);
			if (result.code == 0) {
				message.arg1 = 0;
				JSONObject dataJsonObject = new JSONObject(result.data);
				message.obj = dataJsonObject;
			} else {
				message.arg1 = 1;
				message.getData().putInt(Result.ResultConstant.errorcode,
						result.errorcode);
				message.getData().putString(Result.ResultConstant.errormsg,
						result.msg);
			}
		} catch (CommonHttpClient.HttpStatusException e_) {
			message.arg1 = -1;
			e.setHttpStatusExceptionState(e_);
			e_.printStackTrace();
		} catch (java.io.IOException e_) {
			message.arg1 = -1;
			e.setExceptionState(4);
			e_.printStackTrace();
		} catch (JSONException e_) {
			message.arg1 = -1;
			e.setExceptionState(5);
			e_.printStackTrace();
		} catch (Exception e_) {
			message.arg1 = -1;
		}
		return message;

	}

	private String createSign(List<NameValuePair> params) {
		// Joins params through NetworkUtils and appends "&sign=" plus the stored sign.
		// payVerifyCode adds further fields after this string.
		StringBuffer buffer = new StringBuffer();
		buffer.append(NetworkUtils.getAppendUrlParams(params));
		buffer.append("&").append("sign").append("=").append(getSign());
		return buffer.toString();
	}

	public Bitmap getBitmap(String url,int w,int h){
		// A null or empty url returns null without touching either cache.
		if(url == null||"".equals(url)){
			return  null;
		}
		// Memory is checked first, then disk. A hit at either level is put into the memory cache
		// again. A bitmap fetched from the network is returned as is and is not added here.
		Bitmap bitmap = mImageCache.getBitmapFromMemCache(url,w,h);
		if(bitmap==null){
			bitmap = mImageCache.getBitmapFromDiskCache(url,w,h);
		}
		if(bitmap != null  ){
			mImageCache.addBitmapToMemCache(url, bitmap);
		}else{
			bitmap = mImageCache.getBitmapFromNetwork(url, w, h);
		}
		return bitmap;
	}
	
	public Message createGetToken(String params) throws LePaySDKException {
		// The locale value in the caller's params picks the path. Exactly "America" goes to
		// /us/gettoken; anything else, including a missing locale, goes to /hk/gettoken.
		Map<String, String> map = NetworkUtils.extractUrlMaps(params);
		String query = NetworkUtils.keysToValues(map, "locale");
		String url;
		if ("America".equals(query)) {
			url = createUrl("/us/gettoken");
		} else {
			url = createUrl("/hk/gettoken");
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(params);
		buffer.append("&").append(NetworkUtils.getUrlSuffix(mContext));
		LOG.logI(url + "?" + buffer.toString());
		Message message = new Message();
		LePaySDKException e = new LePaySDKException();
		// Same error handling as createSendVerify: success returns the raw JSON with arg1 0.
		try {
			String response = mHttpClient.commonPost(mContext, url,
					buffer.toString(), "utf-8");
			LOG.logI(response);
			message.arg1 = 0;
			JSONObject jsonObject = new JSONObject(response);
			message.obj = jsonObject;
		} catch (CommonHttpClient.HttpStatusException e_) {
			message.arg1 = -1;
			e.setHttpStatusExceptionState(e_);
			e_.printStackTrace();
		} catch (java.io.IOException e_) {
			message.arg1 = -1;
			e.setExceptionState(4);
			e_.printStackTrace();
		} catch (JSONException e_) {
			message.arg1 = -1;
			e.setExceptionState(5);
			e_.printStackTrace();
		} catch (Exception e_) {
			message.arg1 = -1;
		}
		return message;
	}

	public Message createQueryHwOrderState(String orderId)
			throws LePaySDKException {
		String url = createUrl("/pay/queryOverseaOrder");
		// The order ID becomes a path segment; for example, ID "123" gives the host plus
		// "/pay/queryOverseaOrder/123". The body passed to getDataAndJson is null.
		StringBuffer buffer = new StringBuffer(url);
		buffer.append("/");
		buffer.append(orderId);
		LOG.logI(buffer.toString());
		return getDataAndJson(buffer.toString(), null);
	}

	/**
	 * Every endpoint path is appended to the host from LocalServerOverride.readServerOverride for DEV_HOST, e.g. host
	 * + "/pay/querystat".
	 */
	private String createUrl(String suffix) {
		// The host is looked up on every call rather than kept in a field.
		String devHost = LocalServerOverride.readServerOverride(mContext,Constants.NetWorkURl.DEV_HOST);
		return new StringBuffer(devHost).append(suffix).toString();
	}

	/*
	 * 海外快捷支付
	 */
	public Message createHKfastPay(String url, String params)
			throws LePaySDKException {
		// url and params are posted unchanged. No host, suffix or sign is added here.
		String newUrl = url;
		String newParams = params;
		LOG.logI(url + "?" + params);
		Message message = new Message();
		LePaySDKException e = new LePaySDKException();
		try {
			String response = mHttpClient.commonPost(mContext, newUrl,
					newParams, "utf-8");
			LOG.logI(response);
			message.arg1 = 0;
			JSONObject jsonObject = new JSONObject(response);
			message.obj = jsonObject;
		} catch (CommonHttpClient.HttpStatusException e_) {
			message.arg1 = -1;
			e.setHttpStatusExceptionState(e_);
			e_.printStackTrace();
		} catch (java.io.IOException e_) {
			message.arg1 = -1;
			e.setExceptionState(4);
			e_.printStackTrace();
		} catch (JSONException e_) {
			message.arg1 = -1;
			e.setExceptionState(5);
			e_.printStackTrace();
		} catch (Exception e_) {
			message.arg1 = -1;
		}
		return message;
	}

	/*
	 * 获取手机充值的类型 /mobilepay/mobilefeechannel
	 */
	public Message getPhoneType(String params) throws LePaySDKException {
		String newParams = params;
		LOG.logI(params + "?" + newParams);
		Message message = new Message();
		LePaySDKException e = new LePaySDKException();
		try {
			// The params are posted as given, with no suffix or sign. Error handling matches
			// createSendVerify.
			String url = createUrl("/mobilepay/mobilefeechannel");
			String response = mHttpClient.commonPost(mContext, url, newParams,
					"utf-8");
			LOG.logI(response);
			Log.i("test", "getPhoneType:" + response);
			message.arg1 = 0;
			JSONObject jsonObject = new JSONObject(response);
			message.obj = jsonObject;
		} catch (CommonHttpClient.HttpStatusException e_) {
			message.arg1 = -1;
			e.setHttpStatusExceptionState(e_);
			e_.printStackTrace();
		} catch (java.io.IOException e_) {
			message.arg1 = -1;
			e.setExceptionState(4);
			e_.printStackTrace();
		} catch (JSONException e_) {
			message.arg1 = -1;
			e.setExceptionState(5);
			e_.printStackTrace();
		} catch (Exception e_) {
			message.arg1 = -1;
		}
		return message;
	}

	/*
	 * 移动支付验证 /mobilepay/verifycode
	 */
	public Message payVerifyCode(List<NameValuePair> params,String paymentNo,String code) throws LePaySDKException {
		Message message = new Message();
		LePaySDKException e = new LePaySDKException();
		try {
			// The extra fields follow the sign. A signed string S becomes
			// S&lepay_payment_no=P&verifycode=C for payment number P and code C.
			StringBuilder builder = new StringBuilder(createSign(params));
			builder.append("&lepay_payment_no=").append(paymentNo);
			builder.append("&verifycode=").append(code);
			String url = createUrl("/mobilepay/verifycode");
			Log.i("test", "url:" + url);
			Log.i("params", "url:" + builder.toString());
			String response = mHttpClient.commonPost(mContext, url,builder.toString(), "utf-8");
			LOG.logI(response);
			Log.i("test", "HuafeipayVerifyCode:" + response);
			message.arg1 = 0;
			JSONObject jsonObject = new JSONObject(response);
			message.obj = jsonObject;
		} catch (CommonHttpClient.HttpStatusException e_) {
			message.arg1 = -1;
			e.setHttpStatusExceptionState(e_);
			e_.printStackTrace();
		} catch (java.io.IOException e_) {
			message.arg1 = -1;
			e.setExceptionState(4);
			e_.printStackTrace();
		} catch (JSONException e_) {
			message.arg1 = -1;
			e.setExceptionState(5);
			e_.printStackTrace();
		} catch (Exception e_) {
			message.arg1 = -1;
		}
		return message;
	}
}
