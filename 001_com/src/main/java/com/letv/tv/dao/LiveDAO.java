/*
 * Wraps the live-TV HTTP endpoints. Each method builds a request URL on the shared API host,
 * usually appends the inherited vvParams query string, fetches it synchronously with HttpFetcher
 * and parses the JSON with fastjson into a typed response. Any parse failure is rethrown as
 * PlayException, and most results pass through the inherited verifyResponse before they are
 * returned. The channel-list calls also read and write DataCache entries keyed by the lowercase
 * MD5 of the full request URL, so both getLiveChannel overloads share entries for the same page
 * and pageSize. The date-based program-list calls return the parsed list directly, without
 * verifyResponse.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.cache.DataCache;
import com.letv.core.exception.NoDataException;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.model.GeneralLiveProgramList;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.model.LiveVideoPlayResponse;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.SportsLiveProgramList;
import com.letv.tv.model.TVChannelProgramList;

import java.util.Date;

public class LiveDAO extends BaseDAO {
    /**
     * Placeholder in a caller-supplied URL template; getIndexLiveChannelInfoByDate replaces every
     * occurrence of it with a formatted date.
     */
    private static final String REPLACE_STRING = "{date}";

    public final static int PRE_TIME = 0;

    public final static int NEXT_TIME = 1;

    public LiveDAO(Context context) {
        super(context);
    }

    public LiveTVChannelInfo getIndexLiveChannelInfo()
            throws NoDataException, PlayException {
        // This URL already ends in '?', and the next line appends vvParams without its first
        // character instead of the whole string.
        String request = String.format("http://api.video.example/iptv/api/v2/live/getIndexChannelInfo.json?");
        request += vvParams.substring(1);
        String result = HttpFetcher.fetch(request);
        CommonResponse<LiveTVChannelInfo> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<CommonResponse<LiveTVChannelInfo>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // When the data object exists but carries a null id, NoDataException is thrown instead of
        // returning it. A null response or null data skips this check and is left to
        // verifyResponse.
        if (response != null && response.getData() != null && response.getData().getId() == null)
            throw new NoDataException();
        return verifyResponse(request, response);
    }

    public GeneralLiveProgramList getGeneralLivePrograms(int size) throws PlayException {
        String request = String.format("http://api.video.example/iptv/api/v2/live/complex/list.json?size=%s", size);
        request += vvParams;
        String result = HttpFetcher.fetch(request);

        CommonResponse<GeneralLiveProgramList> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<CommonResponse<GeneralLiveProgramList>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }

        return verifyResponse(request, response);
    }

    public SportsLiveProgramList getSportLivePrograms(int type, int size) throws PlayException {
        // Apart from the extra type parameter and the result type, the flow is the same as in
        // getGeneralLivePrograms.
        String request = String.format("http://api.video.example/iptv/api/v2/live/sport/list.json?type=%s&size=%s", type, size);
        request += vvParams;
        String result = HttpFetcher.fetch(request);
        CommonResponse<SportsLiveProgramList> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<CommonResponse<SportsLiveProgramList>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(request, response);
    }

    public String getLiveChatRoomAddr(String chatroomId) throws PlayException {
        // chatroomId goes through StringUtils.toUrlParam before it is placed in the query, and the
        // address comes back as the plain string payload of the CommonResponse.
        String request = String.format("http://api.video.example/iptv/api/v2/live/chatroom/getLiveChatRoomAddr.json?chatroomId=%s",
                StringUtils.toUrlParam(chatroomId));
        request += vvParams;
        // Both the full request URL and the raw response body are written to the debug log.
        logger.d("request = " + request);
        String result = HttpFetcher.fetch(request);
        logger.d("result = " + result);
        CommonResponse<String> response;
        try {
            response = JSON.parseObject(result, new TypeReference<CommonResponse<String>>() {
            });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(request, response);
    }

    /**
     * 获取直播链接
     *
     * @param programId
     * @param fromType
     */
    public LiveVideoPlayResponse getLiveUrl(String programId, String fromType)
            throws PlayException {
        // Both programId and fromType pass through StringUtils.toUrlParam, and the parsed
        // LiveVideoPlayResponse is handed back only after verifyResponse accepts it.
        String request = String.format("http://api.video.example/iptv/api/v2/program/playinfo.json?programId=%s&fromType=%s",
                StringUtils.toUrlParam(programId), StringUtils.toUrlParam(fromType));
        request += vvParams;
        String result = HttpFetcher.fetch(request);
        CommonResponse<LiveVideoPlayResponse> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<CommonResponse<LiveVideoPlayResponse>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(request, response);
    }

    /**
     * 获取频道信息分页接口
     *
     * @param page
     * @param pageSize
     * @return
     * @throws PlayException
     */
    public PageCommonResponse<LiveTVChannelInfo> getLiveChannel(int page, int pageSize)
            throws PlayException {
        String request = String.format("http://api.video.example/iptv/api/v2/live/channel.json?page=%s&pageSize=%s", page, pageSize);
        request += vvParams;
        String result = HttpFetcher.fetch(request);
        PageCommonResponse<LiveTVChannelInfo> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<PageCommonResponse<LiveTVChannelInfo>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // Only page 1 is cached, and only when the DAO has a context. The parsed response is
        // stored before verifyResponse runs, so whatever the server returned for that page is what
        // gets cached.
        if (mContext != null && page == 1) {
            // The key hashes the whole URL including vvParams. The useCache overload computes the
            // same key for an equal page and pageSize, so this write can satisfy its later cache
            // reads.
            String cacheKey = MD5Util.toLowerMd5(request);
            new DataCache(mContext).put(response, cacheKey);
        }
        return verifyResponse(request, response);
    }

    /**
     * Cache-aware variant. With useCache set, a DataCache hit for this URL is returned at once.
     * Otherwise getData supplies either a raw body to parse or an already built response object,
     * and the result is put back into the cache.
     */
    public PageCommonResponse<LiveTVChannelInfo> getLiveChannel(int page, int pageSize,
            boolean useCache, Context context) throws PlayException {
        String request = String.format("http://api.video.example/iptv/api/v2/live/channel.json?page=%s&pageSize=%s", page, pageSize);
        request += vvParams;
        String cacheKey = MD5Util.toLowerMd5(request);
        DataCache manager = new DataCache(context);
        if (useCache) {
            Object object = manager.get(cacheKey);
            if (null != object) {
                // The cached object is cast unchecked to PageCommonResponse, so only responses of
                // that type may be stored under this key.
                return verifyResponse(request, (PageCommonResponse)object);
            }
        }
        // getData receives the same key and so may return a stored object rather than a fresh
        // body; the instanceof test below tells the two cases apart.
        Object object = getData(request, cacheKey, context);
        PageCommonResponse<LiveTVChannelInfo> response = null;
        if (object instanceof String) {
            String result = (String)object;
            try {
                response = JSON.parseObject(result,
                        new TypeReference<PageCommonResponse<LiveTVChannelInfo>>() {
                        });
            } catch (Exception e) {
                throw new PlayException(e);
            }
            // A freshly parsed body is also passed to DataCache.save, in addition to the put that
            // follows for both branches.
            new DataCache(context).save(response, cacheKey);
        } else {
            // A non-String result is taken to be an already parsed page response and is cast
            // without parsing.
            response = (PageCommonResponse<LiveTVChannelInfo>)object;
        }
        manager.put(response, cacheKey);
        return verifyResponse(request, response);
    }

    /**
     * 根据频道id查询频道信息
     *
     * @param channelId
     * @return
     * @throws PlayException
     */
    public LiveTVChannelInfo getLiveChannelInfo(int channelId) throws PlayException {
        // The int channelId is formatted directly, so 12 gives id=12, and the parsed channel info
        // is returned through verifyResponse.
        String request = String.format("http://api.video.example/iptv/api/v2/live/getChannelInfo.json?id=%s", channelId);
        request += vvParams;
        String result = HttpFetcher.fetch(request);
        CommonResponse<LiveTVChannelInfo> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<CommonResponse<LiveTVChannelInfo>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(request, response);
    }

    /**
     * 获取直播节目单
     *
     * @param startTime
     * @param endTime
     * @param id
     * @return
     * @throws PlayException
     */
    public TVChannelProgramList getLiveChannelInfoByDate(String startTime, String endTime, int id)
            throws PlayException {
        // LIVE_CHANNEL_INFO_DAY comes from the base class and is filled with the converted start
        // time, the converted end time and the integer channel id, in that order.
        String request = String.format(LIVE_CHANNEL_INFO_DAY, StringUtils.toUrlParam(startTime),
                StringUtils.toUrlParam(endTime), id);
        // As in getIndexLiveChannelInfo, vvParams is appended without its first character.
        request += vvParams.substring(1);
        String result = HttpFetcher.fetch(request);
        TVChannelProgramList response;
        try {
            // The body maps straight onto TVChannelProgramList, with no CommonResponse wrapper and
            // no verifyResponse step, and is returned exactly as parsed.
            response = JSON.parseObject(result, TVChannelProgramList.class);
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return response;
    }

    public TVChannelProgramList getIndexLiveChannelInfoByDate(String api, long date)
            throws PlayException {
        String request;
        // date is in epoch milliseconds, and zero stands for the current time. For example, date 0
        // formats new Date() into every {date} in api.
        if (date != 0) {
            request = api.replace(REPLACE_STRING, TimeUtils.timeToString(new Date(date)));
        } else {
            request = api.replace(REPLACE_STRING, TimeUtils.timeToString(new Date()));
        }
        // The URL is fetched exactly as built from the template; no vvParams are appended.
        String result = HttpFetcher.fetch(request);
        TVChannelProgramList response;
        try {
            response = JSON.parseObject(result, TVChannelProgramList.class);
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return response;
    }

    public TVChannelProgramList getLiveChannelInfoByDate(String api) throws PlayException {
        // Fetches a complete caller-built URL as is. Nothing is appended, and the parsed program
        // list is returned without verifyResponse.
        String request = api;
        String result = HttpFetcher.fetch(request);
        TVChannelProgramList response;
        try {
            response = JSON.parseObject(result, TVChannelProgramList.class);
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return response;
    }

}
