/*
 * Builds query URLs for the video service's play, stream, download and menu endpoints, fetches
 * them with HttpFetcher.doGet, and parses each JSON reply with fastjson into an envelope whose
 * payload verifyResponse returns. The two play-URL methods sign the request with an MD5 of a
 * timestamp, the video id and MD5_KEY. getDownloadUrl signs the id, stream and a server time in
 * the same way, but it returns the URL without fetching it. Every fetched URL except the stop
 * request gets the inherited vvParams suffix after formatting. Parse failures become
 * PlayException, and three methods raise the envelope code "0003" as ErrorCodeException before
 * verifying.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.ErrorCodeException;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.PrefsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.MD5Util;
import com.letv.tv.dao.util.TimeUtil;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.model.MenuResponse;
import com.letv.tv.http.model.PlayStatus;
import com.letv.tv.model.StreamCode;
import com.letv.tv.component.model.VideoPlayResponse;

import java.util.List;

/**
 * Takes vvParams, the TV_PLAY_STATUS and STOP_PLAY_URL formats, encodeString and verifyResponse by
 * inheritance.
 */
public class PlayDAO extends BaseDAO {
	
	private final Context mContext;
	
	public PlayDAO(Context c) {
		super(c);
		mContext = c;
	}

	/**
	 * Declared here, so it hides the logger field that subclasses of BaseDAO otherwise inherit.
	 */
	Logger logger = new Logger("PlayDAO");
	/**
	 * Appended to each signing string before hashing; only the resulting sig is placed in a URL,
	 * never this value.
	 */
	String MD5_KEY = "YOUR_MD5_KEY";

	/**
	 * Requests getFreePlayUrl with the same signing and error handling as getPlayUrl, but without
	 * the isFromCibn and cntvMac parameters.
	 */
	public VideoPlayResponse getPlayRecommendUrl(Context context,
			String vrsVideoInfoId, String stream, String username,
			String loginTime, boolean expectDispatcherUrl, boolean expectTS,
			String channelcode, Integer pricePackageType, String terminalBrand,
			String playType) throws ErrorCodeException, PlayException {
		UtilsDao utils = new UtilsDao(context);
		// The same timestamp value is both signed and sent as the timestamp parameter, so the two
		// must come from this one variable.
		long timestamp = TimeUtil.handlerServerTime(context,
				utils.getSystemTime());
		// With timestamp 1500 and id "42", the signed text is "timestamp=1500&vrsVideoInfoId=42"
		// followed directly by MD5_KEY with no separator; that text is then hashed by
		// MD5Util.toLowerMd5.
		String src = "timestamp=" + timestamp + "&vrsVideoInfoId="
				+ vrsVideoInfoId + MD5_KEY;
		String ret = MD5Util.toLowerMd5(src);
		// Booleans format as true or false, and a null pricePackageType formats as the text null;
		// vrsVideoInfoId and playType are inserted unencoded.
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/video/getFreePlayUrl.json?vrsVideoInfoId=%s&timestamp=%s&sig=%s&stream=%s&username=%s&loginTime=%s&expectDispatcherUrl=%s&expectTS=%s&channelCode=%s&pricePackageType=%s&playType=%s",
						vrsVideoInfoId, timestamp, StringUtils.urlEncode(ret),
						StringUtils.urlEncode(stream), StringUtils.urlEncode(username),
						StringUtils.urlEncode(loginTime), expectDispatcherUrl,
						expectTS, StringUtils.urlEncode(channelcode), pricePackageType,
						playType)
				+ vvParams;

		logger.debug("play1 request = " + url);
		String response = HttpFetcher.doGet(url);
		CommonResponse<VideoPlayResponse> body;
		// Any fastjson failure, such as malformed text, is wrapped in PlayException, so callers
		// see a single exception type for a bad reply.
		try {
			body = JSON.parseObject(response,
					new TypeReference<CommonResponse<VideoPlayResponse>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		String code = body.getErrorCode();
		// The null check comes first so that a missing code falls through; only "0003" is raised
		// here, and every other code is left to verifyResponse.
		if (code != null && code.equals("0003")) {
			throw new ErrorCodeException();
		}
		VideoPlayResponse plr = verifyResponse(body);
		return plr;

	}

	public VideoPlayResponse getPlayUrl(Context context, String vrsVideoInfoId,
			String stream, String username, String loginTime,
			boolean expectDispatcherUrl, boolean expectTS,
			String channelcode, Integer pricePackageType, String terminalBrand,
			String playType) throws ErrorCodeException, PlayException {
		UtilsDao utils = new UtilsDao(context);
		long timestamp = TimeUtil.handlerServerTime(context,
				utils.getSystemTime());
		String src = "timestamp=" + timestamp + "&vrsVideoInfoId="
				+ vrsVideoInfoId + MD5_KEY;

		String ret = MD5Util.toLowerMd5(src);
		// Read from the preferences returned for a null name, defaulting to false; the MAC address
		// is URL-encoded and sent as cntvMac.
		boolean isFromCibn = PrefsUtils.getPreferences((String) null).getBoolean("isFromCibn", false);
		String url = String.format("http://api.tvservice.example/iptv/api/v2/video/getPlayUrl.json?vrsVideoInfoId=%s&timestamp=%s&sig=%s&stream=%s&username=%s&loginTime=%s&expectDispatcherUrl=%s&expectTS=%s&channelCode=%s&pricePackageType=%s&playType=%s&isFromCibn=%s&cntvMac=%s",
				vrsVideoInfoId, timestamp, StringUtils.urlEncode(ret),
				StringUtils.urlEncode(stream), StringUtils.urlEncode(username),
				StringUtils.urlEncode(loginTime), expectDispatcherUrl, expectTS,
				StringUtils.urlEncode(channelcode), pricePackageType, playType,
				isFromCibn, StringUtils.urlEncode(SystemUtil.getMacAddress()))
				+ vvParams;

		logger.debug("play1 request = " + url);
		logger.info("PlayFragForVideoTopics:request = " + url);
		String response = HttpFetcher.doGet(url);
		CommonResponse<VideoPlayResponse> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<CommonResponse<VideoPlayResponse>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		String code = body.getErrorCode();
		// Same "0003" handling as getPlayRecommendUrl.
		if (code != null && code.equals("0003")) {
			throw new ErrorCodeException();
		}
		VideoPlayResponse plr = verifyResponse(body);
		return plr;

	}

	/**
	 * The reply is parsed straight into PlayStatus, with no envelope and no verifyResponse, so
	 * whatever fastjson produces is returned as is.
	 */
	public PlayStatus queryPlayStatus(String videoInfoId, String stream)
			throws PlayException {
		DevicesUtils.getDeviceId();
		// The id goes through encodeString while the stream is inserted as given; vvParams is
		// added only at fetch time.
		String url = String.format(TV_PLAY_STATUS, encodeString(videoInfoId),
				stream);
		String response = HttpFetcher.doGet(url + vvParams);
		PlayStatus ps = null;
		try {
			ps = JSON.parseObject(response, PlayStatus.class);
		} catch (Exception e) {
			throw new PlayException(e);
		}
		return ps;
	}

	/**
	 * 停止播放的直播流
	 * 
	 */
	public void stopPlayUrl(Context c, String url) throws PlayException {
		UtilsDao utils = new UtilsDao(c);
		utils.getSystemTime();
		String src = "url=" + url;

		DevicesUtils.getDeviceId();
		// The given url fills STOP_PLAY_URL unencoded, and no vvParams is appended.
		String getUrl = String.format(STOP_PLAY_URL, url);

		logger.debug("play3 request = "
				+ String.format(STOP_PLAY_URL, url));
		// The reply is not examined, so the caller learns nothing of the server's answer.
		String response = HttpFetcher.doGet(getUrl);
	}

	/**
	 * Returns a signed getDownloadInfo.xml URL without requesting it. Id 42, stream "720p" and
	 * time "1500" are signed as "vrsVideoInfoId=42&stream=720p&timestamp=1500" plus MD5_KEY; the
	 * time comes from UtilsDao.getServerTime, not from TimeUtil.
	 */
	public String getDownloadUrl(Context context, long vrsVideoInfoId,
			String stream) throws PlayException {

		UtilsDao utils = new UtilsDao(context);
		String timestamp = utils.getServerTime();
		String src = "vrsVideoInfoId=" + vrsVideoInfoId + "&stream=" + stream
				+ "&timestamp=" + timestamp + MD5_KEY;
		String ret = MD5Util.toLowerMd5(src);
		// Every argument has a placeholder in the format
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/video/getDownloadInfo.xml?url_type=asl&vrsVideoInfoId=%s&stream=%s&timestamp=%s&sig=%s",
						vrsVideoInfoId, StringUtils.urlEncode(stream),
						StringUtils.urlEncode(timestamp),
						StringUtils.urlEncode(ret)) + vvParams;
		return url;
	}

	/**
	 * Unsigned request; the Boolean from verifyResponse is assigned to a primitive, so a null
	 * value there throws NullPointerException.
	 */
	public boolean checkDownload(Long vrsVideoInfoId, String stream,
			String username, String loginTime, String channelCode,
			String pricePackageType, String terminalBrand) throws PlayException {
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/video/checkDownload?vrsVideoInfoId=%s&stream=%s&username=%s&loginTime=%s&channelCode=%s&pricePackageType=%s",
						vrsVideoInfoId, StringUtils.urlEncode(stream),
						StringUtils.urlEncode(username), StringUtils.urlEncode(loginTime),
						StringUtils.urlEncode(channelCode), pricePackageType)
				+ vvParams;
		String response = HttpFetcher.doGet(url);
		BaseBean<Boolean> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<BaseBean<Boolean>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		boolean result = verifyResponse(body);
		return result;

	}

	/**
	 * Unsigned request with no "0003" check, so every error code goes straight to verifyResponse.
	 */
	public VideoPlayResponse getDownloadInfp(Long vrsVideoInfoId, String stream,
			String username, String loginTime, boolean expectDispatcherUrl,
			boolean expectTS, String channelCode, String pricePackageType,
			String terminalBrand) throws PlayException {

		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/video/getDownloadInfo.json?vrsVideoInfoId=%s&stream=%s&username=%s&loginTime=%s&expectDispatcherUrl=%s&expectTS=%s&channelCode=%s&pricePackageType=%s",
						vrsVideoInfoId, StringUtils.urlEncode(stream),
						StringUtils.urlEncode(username), StringUtils.urlEncode(loginTime),
						expectDispatcherUrl, expectTS, StringUtils.urlEncode(channelCode),
						pricePackageType) + vvParams;

		String response = HttpFetcher.doGet(url);
		CommonResponse<VideoPlayResponse> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<CommonResponse<VideoPlayResponse>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		VideoPlayResponse plr = verifyResponse(body);
		return plr;

	}

	/**
	 * Both query values are URL-encoded; the reply is a list envelope checked for "0003" in the
	 * same way as the play-URL replies.
	 */
	public List<StreamCode> getPlayStreamCodes(String vrsVideoInfoId,
											   String channelCode) throws ErrorCodeException,PlayException {
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/video/getStreams.json?vrsVideoInfoId=%s&channelCode=%s",
						StringUtils.urlEncode(vrsVideoInfoId),
						StringUtils.urlEncode(channelCode)) + vvParams;
		logger.info("PlayFragForVideoTopics:stream request:" + url );
		String response = HttpFetcher.doGet(url);

		CommonListResponse<StreamCode> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<CommonListResponse<StreamCode>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		String code = body.getErrorCode();
		if (code != null && code.equals("0003")) {
			throw new ErrorCodeException();
		}

		List<StreamCode> scs = verifyResponse(body);
		return scs;

	}

	/**
	 * 影片筛选、排序
	 */
	public List<MenuResponse> getSubMenuByCategoryId(String client, String vnum,
			String videoInfoId, String parentId, String terminalBrand,
			String terminalSeries) throws PlayException {
		// client, terminalBrand and terminalSeries are URL-encoded, while vnum and videoInfoId are
		// inserted as given.
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/menu/getSubMenuByCategoryId.json?client=%s&vnum=%s&videoInfoId=%s&terminalBrand=%s&terminalSeries=%s",
						StringUtils.urlEncode(client), vnum, videoInfoId,
						StringUtils.urlEncode(terminalBrand),
						StringUtils.urlEncode(terminalSeries)) + vvParams;
		String response = HttpFetcher.doGet(url);

		CommonListResponse<MenuResponse> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<CommonListResponse<MenuResponse>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		List<MenuResponse> mr = verifyResponse(body);
		return mr;

	}
}
