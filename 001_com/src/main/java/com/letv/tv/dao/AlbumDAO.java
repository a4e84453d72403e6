/*
 * Builds request URLs for album detail, episode series, recommendations, search sources and
 * album-id mapping, fetches them, and turns the JSON into model objects. Each URL gets the
 * inherited vvParams appended, and most results pass through the inherited verifyResponse before
 * being returned. Variants that take a Context go through getData, using the lowercase MD5 of the
 * full URL as the key. A String result is parsed and stored in DataCache under that key, and any
 * other result is cast as an already parsed response. The other variants call HttpFetcher directly
 * and wrap parse failures in PlayException; two of them rethrow everything unchecked through
 * sneakyThrow.
 */
package com.letv.tv.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.cache.DataCache;
import com.letv.core.exception.DataException;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.log.Logger;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.StringUtils;
import com.letv.tv.model.AlbumDetail;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.AlbumJumpDetail;
import com.letv.tv.model.AlbumJumpDetailSrc;
import com.letv.tv.model.AlbumSeries;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.StreamSource;
import com.letv.tv.model.VrsToIptv;

import java.util.List;

/***
 * 
 *	剧集或视频列表
 *
 */
public class AlbumDAO extends BaseDAO {
	/**
	 * Tagged logger used only to print the request URL in getAlbumDetail and getAlbumSeries.
	 */
	private static final Logger logger = new Logger("AlbumDAO");

	public AlbumDAO(Context context) {
		super(context);
	}

	public AlbumDetail getAlbumDetail(long iptvAlbumId, String channelCode, String realChannelCode, int albumType, Context context, String userSettingStream) throws PlayException {
		// Null or empty codes and stream settings become "" so the query carries an empty value
		// instead of the text "null" that %s would print for null.
		if (TextUtils.isEmpty(channelCode)) {
			channelCode = "";
		}
		if (TextUtils.isEmpty(realChannelCode)) {
			realChannelCode = "";
		}
		if(TextUtils.isEmpty(userSettingStream)){
			userSettingStream = "";
		}
		String path = String.format("http://api.tvservice.example/iptv/api/v2/album/getAlbumDetail.json?iptvAlbumId=%s&channelCode=%s&realChannelCode=%s&userSettingStream=%s", iptvAlbumId, channelCode, realChannelCode, userSettingStream) + vvParams;
		logger.d("getAlbumDetail_request:" + path);
		// The key covers the whole URL, vvParams included, so any changed parameter, such as
		// another userSettingStream, maps to its own cache entry.
		String key = MD5Util.toLowerMd5(path);
		Object data = getData(path, key, context);
		CommonResponse<AlbumDetail> response;
		// getData may return raw text or an object stored earlier under this key; only raw text is
		// parsed, and the parsed response is then put into DataCache under the same key.
		if (data instanceof String) {
			try {
				response = JSON.parseObject((String) data, new TypeReference<CommonResponse<AlbumDetail>>() {
				});
			} catch (Exception e) {
				// The throw comes before the put, so text that fails to parse is never written to
				// the cache.
				throw new PlayException(e);
			}
			new DataCache(context).put(response, key);
		} else {
			// Unchecked cast: it relies on the object stored under this key being a CommonResponse
			// of AlbumDetail, which holds while only this URL's parse branch writes the key.
			response = (CommonResponse<AlbumDetail>) data;
		}
		return verifyResponse(path, response);
	}

	/**
	 * Uncached variant that fetches on every call and does no empty-string substitution, so a null
	 * channel code reaches the query as the text null.
	 */
	public AlbumDetail getAlbumDetail(long iptvAlbumId, String channelCode, String realChannelCode, String userSettingStream, int albumType) throws PlayException {
		String result = null;
		String path = String.format("http://api.tvservice.example/iptv/api/v2/album/getAlbumDetail.json?iptvAlbumId=%s&channelCode=%s&realChannelCode=%s&userSettingStream=%s", iptvAlbumId, channelCode, realChannelCode, userSettingStream, albumType) + vvParams;
		result = HttpFetcher.fetch(path);
		CommonResponse<AlbumDetail> response;
		try {
			response = JSON.parseObject(result, new TypeReference<CommonResponse<AlbumDetail>>() {
			});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		return verifyResponse(path, response);
	}

	/**
	 * Same uncached flow as the getAlbumDetail above, but it selects the album by vrsAlbumId
	 * instead of iptvAlbumId.
	 */
	public AlbumDetail getAlbumDetail2(long vrsAlbumId, String channelCode, String realChannelCode, String userSettingStream, int albumType) throws PlayException {
		String result = null;
		String path = String.format("http://api.tvservice.example/iptv/api/v2/album/getAlbumDetail.json?vrsAlbumId=%s&channelCode=%s&realChannelCode=%s&userSettingStream=%s", vrsAlbumId, channelCode, realChannelCode, userSettingStream) + vvParams;
		result = HttpFetcher.fetch(path);
		CommonResponse<AlbumDetail> response;
		try {
			response = JSON.parseObject(result, new TypeReference<CommonResponse<AlbumDetail>>() {
			});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		return verifyResponse(path, response);
	}

	/**
	 * Cached twin of the getAlbumDetail2 above, with the same empty-string substitution and MD5
	 * keying as the cached getAlbumDetail.
	 */
	public AlbumDetail getAlbumDetail2(long vrsAlbumId, String channelCode, String realChannelCode, String userSettingStream, int albumType, Context context) throws PlayException {
		if (TextUtils.isEmpty(channelCode)) {
			channelCode = "";
		}
		if (TextUtils.isEmpty(realChannelCode)) {
			realChannelCode = "";
		}
		if(TextUtils.isEmpty(userSettingStream)){
			userSettingStream = "";
		}
		String path = String.format("http://api.tvservice.example/iptv/api/v2/album/getAlbumDetail.json?vrsAlbumId=%s&channelCode=%s&realChannelCode=%s&userSettingStream=%s", vrsAlbumId, channelCode, realChannelCode, userSettingStream) + vvParams;
		String key = MD5Util.toLowerMd5(path);
		Object result = getData(path, key, context);
		CommonResponse<AlbumDetail> response;
		if (result instanceof String) {
			try {
				response = JSON.parseObject((String) result, new TypeReference<CommonResponse<AlbumDetail>>() {
				});
			} catch (Exception e) {
				throw new PlayException(e);
			}
			new DataCache(context).put(response, key);
		} else {
			response = (CommonResponse<AlbumDetail>) result;
		}
		return verifyResponse(path, response);
	}

	public AlbumJumpDetail getAlbumJumpDetail(String aid, String site) {
		try {
			String result = null;
			// aid and site go into the query as given, without the encoding that
			// getAlbumSeriesBySource applies.
			String path = String.format("http://api.tvservice.example/iptv/api/v2/search/webSiteAlbumDetail.json?aid=%s&type=%s", aid, site) + vvParams;
			result = HttpFetcher.fetch(path);
			CommonResponse<AlbumJumpDetail> response;
			try {
				response = JSON.parseObject(result, new TypeReference<CommonResponse<AlbumJumpDetail>>() {
				});
			} catch (Exception e) {
				throw new PlayException(e);
			}
			return verifyResponse(path, response);
		} catch (Throwable t) {
			// sneakyThrow never returns; writing throw in front of it only satisfies the
			// compiler's need for a return or throw, while the checked PlayException escapes
			// undeclared.
			throw sneakyThrow(t);
		}
	}

	public PageCommonResponse<AlbumSeries> getAlbumSeries(long iptvAlbumId, int page, int pageSize, Integer vtype, int albumType, Context context) throws PlayException {
		// vtype is an Integer, so a null value is formatted as the text null in the query.
		String path = String.format("http://api.tvservice.example/iptv/api/v2/album/getAlbumSeries.json?iptvAlbumId=%s&page=%s&pageSize=%s&vtype=%s", iptvAlbumId, page, pageSize, vtype) + vvParams;
		logger.d("getAlbumSeries_request:" + path);
		return getAlbumSeriesByUrl(path, context);
	}

	public AlbumJumpDetailSrc getAlbumSeriesBySource(String id, String site) throws PlayException {
		String result = null;
		id = StringUtils.encode(id);
		site = StringUtils.encode(site);
		String path = String.format("http://api.tvservice.example/iptv/api/v2/search/series.json?aid=%s&site=%s", id, site) + vvParams;
		result = HttpFetcher.fetch(path);
		CommonResponse<AlbumJumpDetailSrc> response;
		try {
			response = JSON.parseObject(result, new TypeReference<CommonResponse<AlbumJumpDetailSrc>>() {
			});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		return verifyResponse(path, response);
	}

	/**
	 * Shared cache path for every series lookup that takes a Context; it follows the same getData
	 * and DataCache flow as the cached getAlbumDetail and records the source URL on the page
	 * response.
	 */
	public PageCommonResponse<AlbumSeries> getAlbumSeriesByUrl(String path, Context context) throws PlayException {
		String key = MD5Util.toLowerMd5(path);
		Object result = getData(path, key, context);
		PageCommonResponse<AlbumSeries> response;
		if (result instanceof String) {
			try {
				response = JSON.parseObject((String) result, new TypeReference<PageCommonResponse<AlbumSeries>>() {
				});
				// The URL is set before the cache write, so the stored object already carries it.
				response.setUrl(path);
			} catch (Exception e) {
				throw new PlayException(e);
			}
			new DataCache(context).put(response, key);
		} else {
			response = (PageCommonResponse<AlbumSeries>) result;
			// A cached object gets the current path set again; that path is the same URL its key
			// was derived from.
			response.setUrl(path);
		}
		return verifyResponse(path, response);
	}

	public PageCommonResponse<AlbumSeries> getAlbumSeriesByVId(long videoInfoId, int page, int pageSize, int albumType, Context context) throws PlayException {
		String path = String.format("http://api.tvservice.example/iptv/api/v2/album/getAlbumSeries.json?vrsVideoInfoId=%s&page=%s&pageSize=%s", videoInfoId, page, pageSize, albumType) + vvParams;
		return getAlbumSeriesByUrl(path, context);
	}

	public PageCommonResponse<AlbumSeries> getAlbumSeriesByVId2(long videoInfoId, int page, int pageSize, int albumType) throws PlayException {
		// Uncached counterpart of getAlbumSeriesByVId; the page response returned here has no URL
		// set on it.
		String path = String.format("http://api.tvservice.example/iptv/api/v2/album/getAlbumSeries.json?vrsVideoInfoId=%s&page=%s&pageSize=%s", videoInfoId, page, pageSize) + vvParams;
		Log.e("tester", "getAlbumSeriesByVId>>" + path);
		String result = null;
		result = HttpFetcher.fetch(path);
		PageCommonResponse<AlbumSeries> response;
		try {
			response = JSON.parseObject(result, new TypeReference<PageCommonResponse<AlbumSeries>>() {
			});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		return verifyResponse(path, response);
	}

	public PageCommonResponse<AlbumSeries> getAlbumSeriesByVrsAlbumId(long vrsAlbumId, int page, int pageSize, Integer vtype, int albumType, Context context) throws PlayException {
		String path = String.format("http://api.tvservice.example/iptv/api/v2/album/getAlbumSeries.json?vrsAlbumId=%s&page=%s&pageSize=%s&vtype=%s", vrsAlbumId, page, pageSize, vtype) + vvParams;
		return getAlbumSeriesByUrl(path, context);
	}

	public List<AlbumInfo> getFeedBackAlbumInfos(String ltoken, String lc, int time, String vid, int playTime, int totalTime, int type, Context context) throws DataException {
		// The time argument is sent as pageSize, while cid=-1 and area=rec_0003 are fixed in the
		// query.
		String path = String.format("http://api.tvservice.example/iptv/api/v2/recommend/feedBack.json?userId=%s&lc=%s&pageSize=%d&cid=-1&area=rec_0003&vrsVideoInfoId=%s&playtime=%d&totaltime=%d&feedback=%d",
				ltoken, lc, time, vid, playTime, totalTime, type) + vvParams;
		CommonListResponse<AlbumInfo> response = getNewerData(path, context, new TypeReference<CommonListResponse<AlbumInfo>>() {});
		return verifyResponse(path, response);
	}

	public PageCommonResponse<AlbumSeries> getMeunInfoAlbumSeries(Integer subId, Context context, int time, int pageSize) throws PlayException {
		// time is sent as the page number and subId as subCategoryId, and the result goes through
		// the shared cached series path.
		String path = String.format("http://api.tvservice.example/iptv/api/v2/video/getSportVideoRelated.json?page=%d&pageSize=%d&subCategoryId=%d", time, pageSize, subId) + vvParams;
		return getAlbumSeriesByUrl(path, context);
	}

	public List<AlbumInfo> getRecommendAlbumInfos(String ltoken, String lc, int count, Context context) throws DataException {
		// count sets pageSize; for example, 12 asks for twelve liked albums.
		String path = String.format("http://api.tvservice.example/iptv/api/v2/recommend/getUserLikeAlbums.json?userId=%s&lc=%s&pageSize=%d&cid=-1&area=rec_0003", ltoken, lc, count) + vvParams;
		CommonListResponse<AlbumInfo> response = getNewerData(path, context, new TypeReference<CommonListResponse<AlbumInfo>>() {});
		return verifyResponse(path, response);
	}

	public List<AlbumSeries> getRecommendAlbumSeries(String albumId, Context context) throws DataException {
		String path = String.format("http://api.tvservice.example/iptv/api/v2/album/getAlbumSeriesForRChannel.json?iptvAlbumId=%s", albumId) + vvParams;
		String key = MD5Util.toLowerMd5(path);
		// getVerifiedData receives the MD5 key and the list type reference; its result is cast to
		// the list response, so it must produce that type for this key.
		Object result = getVerifiedData(path, key, context, new TypeReference<CommonListResponse<AlbumSeries>>() {});
		return verifyResponse(path, (CommonListResponse<AlbumSeries>) result);
	}

	public List<StreamSource> getStreamSourceList(String id, String site) {
		try {
			id = StringUtils.encode(id);
			site = StringUtils.encode(site);
			String path = String.format("http://api.tvservice.example/iptv/api/v2/search/website.json?aid=%s&type=%s", id, site) + vvParams;
			String result = HttpFetcher.fetch(path);
			CommonListResponse<StreamSource> response;
			try {
				response = JSON.parseObject(result, new TypeReference<CommonListResponse<StreamSource>>() {
				});
			} catch (Exception e) {
				throw new PlayException(e);
			}
			// Uses the single-argument verifyResponse, so the path is not passed along.
			return verifyResponse(response);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public VrsToIptv vrsToIptv(long vrsAlbumId) {
		// Returns null when the fetch gives null, when the text lacks "data", or when parsing
		// fails. Otherwise it wraps the data field as a Long, which is itself null if the field is
		// missing or null.
		VrsToIptv vrsToIptv = null;
		String path = String.format("http://api.tvservice.example/iptv/api/v2/album/getItvAlbumIdByAid.json?aid=%s", vrsAlbumId) + vvParams;
		String result = HttpFetcher.fetch(path);
		// contains("data") only screens the raw text; a body with "data" elsewhere still reaches
		// the parse, where getLong may return null.
		if (result != null && result.contains("data")) {
			try {
				Long data = JSON.parseObject(result).getLong("data");
				vrsToIptv = new VrsToIptv();
				vrsToIptv.setData(data);
			} catch (Exception e) {
				vrsToIptv = null;
			}
		}
		return vrsToIptv;
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so it does nothing at run time and the original
		// throwable propagates unchanged; callers infer T as RuntimeException, so nothing needs
		// declaring.
		throw (T) thrown;
	}
}
