/*
 * Reads and changes a user's play history through the service's playlog endpoints: it lists a page
 * of records, deletes one record or all of them, and uploads the current play position. Each
 * method formats a GET URL with the user name and login time URL-encoded, appends the inherited
 * vvParams, and fetches it with HttpFetcher.doGet. Any parse failure is wrapped in PlayException,
 * and the method returns what verifyResponse yields for the parsed body.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.utils.StringUtils;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.UserPlayLog;

public class PlayRecordDao extends BaseDAO {
	public PlayRecordDao(Context c) {
		super(c);
	}

	/**
	 * @param pageSize
	 *            一页包含的节目数
	 */
	public PageCommonResponse<UserPlayLog> getPlayRecords(int page,
			int pageSize, String username, String loginTime, int intervalTime, int pricePackageType)
			throws PlayException {

		// The int arguments format as decimals, so page 2 with pageSize 20 gives
		// "page=2&pageSize=20"; the whole page envelope is returned, not just its list of
		// UserPlayLog.
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/playlog/list.json?page=%s&pageSize=%s&username=%s&loginTime=%s&intervalTime=%s",
						page, pageSize, StringUtils.urlEncode(username),
						StringUtils.urlEncode(loginTime), intervalTime) + vvParams;

		String response = HttpFetcher.doGet(url);
		PageCommonResponse<UserPlayLog> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<PageCommonResponse<UserPlayLog>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		PageCommonResponse<UserPlayLog> up = verifyResponse(body);
		return up;

	}

	/**
	 * 删除播放记录
	 */
	public boolean deletePlayRecords(long cid, long vid, String username,
			String loginTime) throws PlayException {
		// cid is sent as iptvAlbumId and vid as videoInfoId, and neither is URL-encoded.
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/playlog/delete.json?iptvAlbumId=%s&videoInfoId=%s&username=%s&loginTime=%s",
						cid, vid, StringUtils.urlEncode(username),
						StringUtils.urlEncode(loginTime)) + vvParams;

		String response = HttpFetcher.doGet(url);
		BaseBean<Boolean> body = null;
		try {
			// Parsed with the raw BaseBean class rather than a TypeReference, so fastjson is given
			// no type for the payload; the result is then unboxed into a boolean.
			body = JSON.parseObject(response, BaseBean.class);
		} catch (Exception e) {
			throw new PlayException(e);
		}
		boolean deleted = verifyResponse(body);
		return deleted;
	}

	/**
	 * 清空所有播放记录
	 */
	public boolean deleteAllPlayRecords(String username, String loginTime)
			throws PlayException {
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/playlog/deleteAllLog.json?username=%s&loginTime=%s",
						StringUtils.urlEncode(username), StringUtils.urlEncode(loginTime))
				+ vvParams;

		String response = HttpFetcher.doGet(url);
		BaseBean<Boolean> body = null;
		try {
			body = JSON.parseObject(response, BaseBean.class);
		} catch (Exception e) {
			throw new PlayException(e);
		}
		boolean deleted = verifyResponse(body);
		return deleted;
	}

    /**
     * playListNum is sent as seriesNum, playtime as playTime and totalDuration as duration; a null
     * albumid or playtime formats as the text null.
     */
    public boolean updatePlaytime(Long albumid, long videoid,
                                  int playListNum, String stream, Long playtime, String username,
                                  String loginTime, long totalDuration)
            throws PlayException {
        String url = String
                .format("http://api.tvservice.example/iptv/api/v2/playlog/updateplaytime.json?iptvAlbumId=%s&videoInfoId=%s&seriesNum=%s&stream=%s&playTime=%s&username=%s&loginTime=%s&duration=%s",
                        albumid, videoid, playListNum, StringUtils.urlEncode(stream), playtime,
                        StringUtils.urlEncode(username), StringUtils.urlEncode(loginTime), totalDuration)
                + vvParams;
        // Times the request for the debug log in milliseconds; for example, start 1000 and end
        // 1250 log time=250.
        long start = System.currentTimeMillis();
        String response = HttpFetcher.doGet(url);
        long end = System.currentTimeMillis();
        logger.debug("lele 上传播放记录= " + url + "time="
                + (end - start));
        BaseBean<Boolean> body = null;
        try {
            // Raw BaseBean parse, the same as in the delete methods, with the verified value
            // unboxed into a boolean.
            body = JSON.parseObject(response, BaseBean.class);
        } catch (Exception e) {
            throw new PlayException(e);
        }
        boolean updated = verifyResponse(body);
        return updated;
    }
}
