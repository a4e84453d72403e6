/*
 * Calls the user-side live purchase endpoints for a channel: price lookup, watch authorization,
 * ticket redemption and remaining-ticket count. Each method formats its query, passing string
 * arguments through StringUtils.toUrlParam while integer channel ids go in as they are. It then
 * appends vvParams, fetches synchronously with HttpFetcher and parses a CommonResponse with
 * fastjson. Parse errors become PlayException, and each payload is returned only through the
 * inherited verifyResponse. The class holds no state of its own, so the methods can be called in
 * any order.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.utils.StringUtils;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.model.ConsumeTicketsResult;
import com.letv.tv.model.LivePriceInfo;
import com.letv.tv.model.LiveWatchAuthority;
import com.letv.tv.model.RemainTicketsInfo;

public class LivePurchaseDao extends BaseDAO {

    public LivePurchaseDao(Context context) {
        super(context);
    }

    /**
     * 获取指定频道的价格信息
     */
    public LivePriceInfo getLivePriceInfo(int channelId) throws PlayException {
        // No user token is sent; the channel id alone identifies the price being asked for, for
        // example channelId 5 giving channelId=5.
        String request = String.format("http://api.video.example/iptv/api/v2/user/getLivePrice.json?channelId=%s", channelId);
        request += vvParams;
        String result = HttpFetcher.fetch(request);
        CommonResponse<LivePriceInfo> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<CommonResponse<LivePriceInfo>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(request, response);
    }

    /**
     * 获取直播鉴权信息
     */
    public LiveWatchAuthority getLiveWatchAuthority(String ssoTk, int channelId,
            String actId) throws PlayException {
        // The ssoTk argument is sent as the userName parameter, alongside the channel id and the
        // activity id.
        String request = String.format("http://api.video.example/iptv/api/v2/user/getLiveService.json?userName=%s&channelId=%s&actId=%s",
                StringUtils.toUrlParam(ssoTk), channelId, StringUtils.toUrlParam(actId));
        request += vvParams;
        String result = HttpFetcher.fetch(request);
        CommonResponse<LiveWatchAuthority> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<CommonResponse<LiveWatchAuthority>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(request, response);
    }

    /**
     * 获取直播兑换券
     */
    public ConsumeTicketsResult getConsumeTicketsResult(String ssoTk, int channelId,
            String actId, String source) throws PlayException {
        // Sends the same userName, channelId and actId as the authorization call, plus source as
        // actName.
        String request = String.format("http://api.video.example/iptv/api/v2/user/useTicket.json?userName=%s&channelId=%s&actId=%s&actName=%s",
                StringUtils.toUrlParam(ssoTk), channelId, StringUtils.toUrlParam(actId), StringUtils.toUrlParam(source));
        request += vvParams;
        String result = HttpFetcher.fetch(request);
        CommonResponse<ConsumeTicketsResult> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<CommonResponse<ConsumeTicketsResult>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        return verifyResponse(request, response);
    }

    /**
     * 获取指定频道的剩余兑换券数量
     *
     * @param ssoTk
     * @param channelId
     * @return
     * @throws PlayException
     */
    public RemainTicketsInfo getRemainTicketsInfo(String ssoTk, int channelId)
            throws PlayException {
        // Uses the same userName and channelId pair as the authorization call, but without an
        // activity id.
        String request = String.format("http://api.video.example/iptv/api/v2/user/getLiveTicketNumber.json?userName=%s&channelId=%s",
                StringUtils.toUrlParam(ssoTk), channelId);
        request += vvParams;
        String result = HttpFetcher.fetch(request);
        CommonResponse<RemainTicketsInfo> response;
        try {
            response = JSON.parseObject(result,
                    new TypeReference<CommonResponse<RemainTicketsInfo>>() {
                    });
        } catch (Exception e) {
            throw new PlayException(e);
        }
        // The remaining count is read only from the verified payload; a response rejected by
        // verifyResponse yields no RemainTicketsInfo here.
        return verifyResponse(request, response);
    }
}
