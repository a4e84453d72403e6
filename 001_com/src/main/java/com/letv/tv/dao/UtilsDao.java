/*
 * Calls the TV API over plain HTTP for a city's weather, a terminal's price package type and the
 * server's wall time, parses each JSON reply with fastjson, and wraps any parse failure in a
 * PlayException. Request URLs join the fixed host, an endpoint path, URL-encoded query values and
 * the vvParams suffix inherited from BaseDAO. Weather and wall time arrive in a CommonResponse
 * envelope that is passed to verifyResponse. The package type is parsed bare, and one overload of
 * it first looks in a DataCache. getServerTime only formats what getSystemTime returns.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.cache.DataCache;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.MD5Util;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.model.PricePackageType;
import com.letv.tv.model.WeatherDto;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilsDao extends BaseDAO {

	public UtilsDao(Context context) {
		super(context);
	}
	
	/**
	 * 查询天气
	 * @param city
	 * @return
	 * @throws PlayException
	 */
	public CommonResponse<WeatherDto> getCityWeather(String city) throws PlayException {
		StringBuilder url = new StringBuilder();
		url.append("http://api.tv.example")
		.append("/iptv/api/v2/message/weather.json")
		.append("?city=")
		.append(StringUtils.urlEncode(city)).append(vvParams);
		// fetch content
		String content = HttpFetcher.fetch(url.toString());
		CommonResponse<WeatherDto> obj;
		try {
			// The anonymous TypeReference subclass keeps the generic argument, so fastjson builds
			// a CommonResponse holding a WeatherDto instead of a plain JSON map.
			obj = JSON.parseObject(content, new TypeReference<CommonResponse<WeatherDto>>() {});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		return verifyResponse(obj);
	}
	
	/**
	 * This overload has no cache: it always fetches and parses the body straight into
	 * PricePackageType, with no envelope and no verifyResponse check.
	 */
	public PricePackageType getPackageType(String ltuserid, String userid, String userKey) throws PlayException {
		StringBuilder url = new StringBuilder();
		url.append("http://api.tv.example")
		.append("/iptv/api/v2/package/getPricePackageType.json")
		.append("?terminalUuid=")
		.append(StringUtils.urlEncode(ltuserid))
		.append("&terminalUnique=")
		.append(StringUtils.urlEncode(userid))
		.append("&identifyCode=")
		.append(StringUtils.urlEncode(userKey)).append(vvParams);

		String content = HttpFetcher.fetch(url.toString());
		PricePackageType obj;
		try {
			obj = JSON.parseObject(content, PricePackageType.class);
		} catch (Exception e) {
			throw new PlayException(e);
		}
		return obj;
	}
	
	/**
	 * 使用缓存获取PricePackageType
	 * @param ltuserid
	 * @param userid
	 * @param userKey
	 * @param context
	 * @return
	 * @throws PlayException
	 */
	public PricePackageType getPackageType(String ltuserid, String userid, String userKey, Context context ,boolean useCache) throws PlayException {
		StringBuilder url = new StringBuilder();
		url.append("http://api.tv.example")
		.append("/iptv/api/v2/package/getPricePackageType.json")
		.append("?terminalUuid=")
		.append(StringUtils.urlEncode(ltuserid))
		.append("&terminalUnique=")
		.append(StringUtils.urlEncode(userid))
		.append("&identifyCode=")
		.append(StringUtils.urlEncode(userKey))
		.append(vvParams);
		// The cache key is the lowercase MD5 of the whole URL, so each distinct combination of
		// ids, key and vvParams gets its own entry.
		String cachePath = MD5Util.toLowerMd5(url.toString());
		DataCache cache = new DataCache(context);
		if (useCache) {
			Object cacheObj = cache.get(cachePath);
			if (cacheObj != null && cacheObj instanceof PricePackageType) {
				return (PricePackageType) cacheObj;
			}
		}
		Object urlObj = getData(url.toString(), cachePath, context);
		PricePackageType obj = null;
		// getData may return a raw String, which is parsed as JSON here, or a ready object, which
		// is cast to PricePackageType.
		if (urlObj instanceof String) {
			String urlCache = (String) urlObj;
			try {
				obj = JSON.parseObject(urlCache, PricePackageType.class);
			} catch (Exception e) {
				throw new PlayException(e);
			}
			DataCache urlDownCache = new DataCache(context);
			urlDownCache.put(obj, cachePath);
		} else {
			obj = (PricePackageType) urlObj;
		}
		// Both branches write back under the same key, so a later call with useCache true can
		// return the stored object at the cache check.
		cache.put(obj, cachePath);
		return obj;
	}
	
	public String getServerTime() throws PlayException {
		long systemTime = getSystemTime();
		Date date = new Date(systemTime);  
		// Date reads the value as milliseconds since the epoch, and the pattern renders it in the
		// device's default time zone; a new formatter per call keeps the non-thread-safe
		// SimpleDateFormat unshared.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		return sdf.format(date);
	}
	
	/**
	 * 获取系统时间接口
	 * @return
	 * @throws PlayException
	 */
	public long getSystemTime() throws PlayException {
		StringBuilder url = new StringBuilder();
		url.append("http://api.tv.example")
		.append("/iptv/api/v2/message/walltime.json?")
		.append(vvParams.substring(1));
		// fetch content
		String content = HttpFetcher.fetch(url.toString());
		CommonResponse<Long> obj;
		try {
			obj = JSON.parseObject(content, new TypeReference<CommonResponse<Long>>() {});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		return verifyResponse(obj);
	}
}
