/*
 * Fetches lottery data from the service: the lottery info, a user's result and draw count, the
 * winners list, and a request to send a prize message. Each method builds a GET URL and logs the
 * request and the raw response at debug level. It then parses the reply into a CommonResponse of
 * the matching model, wraps any parse failure in PlayException, and returns what verifyResponse
 * yields. Apart from the winners list, the methods append the inherited vvParams; the
 * user-specific ones also send a URL-encoded user name and login time.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.utils.StringUtils;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.model.RenewInfo;
import com.letv.tv.model.RenewLottResult;
import com.letv.tv.model.RenewLottTimes;
import com.letv.tv.model.RenewLottoInfo;

public class RenewDAO extends BaseDAO {

	public RenewDAO(Context context) {
		super(context);
	}

	/**
	 * 获取抽奖信息。
	 */
	public RenewInfo getRenewInfo() throws PlayException {
		// String.format with no arguments returns the literal unchanged; the URL already ends in
		// '?', so vvParams follows it directly.
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/user/getLottreyInfo.json?")
				+ vvParams;
		logger.debug("RenewDAO, getRenewInfo, request:" + url);
		String response = HttpFetcher.doGet(url);
		logger.debug("RenewDAO, getRenewInfo, result:" + response);
		
		CommonResponse<RenewInfo> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<CommonResponse<RenewInfo>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		// The info request carries no user fields, so the reply cannot depend on who asks except
		// through vvParams.
		RenewInfo info = verifyResponse(body);
		return info;
	}

	/**
	 * 获取抽奖结果
	 * @return 抽奖结果
	 */
	public RenewLottResult getLottResult(String userName, String loginTime) throws PlayException {
		// User name and login time are URL-encoded; getLottTimes builds its URL in the same way.
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/user/getLotterResult.json?username=%s&loginTime=%s",
						StringUtils.urlEncode(userName),
						StringUtils.urlEncode(loginTime)) + vvParams;
		logger.debug("RenewDAO, getLottResult, request:" + url);
		String response = HttpFetcher.doGet(url);
		logger.debug("RenewDAO, getLottResult, result:" + response);
		
		CommonResponse<RenewLottResult> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<CommonResponse<RenewLottResult>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		RenewLottResult info = verifyResponse(body);
		return info;
	}
	
	/**
	 * 获取用户抽奖次数
	 * @return 抽奖次数
	 */
	public RenewLottTimes getLottTimes(String userName, String loginTime) throws PlayException {
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/user/getLotterTimes.json?username=%s&loginTime=%s",
						StringUtils.urlEncode(userName),
						StringUtils.urlEncode(loginTime)) + vvParams;
		logger.debug("RenewDAO,getLottTimes, request:" + url);
		String response = HttpFetcher.doGet(url);
		logger.debug("RenewDAO,getLottTimes, result:" + response);
		
		CommonResponse<RenewLottTimes> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<CommonResponse<RenewLottTimes>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		RenewLottTimes info = verifyResponse(body);
		return info;
	}
	
	/**
	 * 获取得奖名单
	 */
	public RenewLottoInfo getLottUsers() throws PlayException {
		//正式地址
		String url = String
				.format("http://static.tvservice.example/api/userlottery.json");
		// This URL is on a separate static host and, unlike the other methods here, gets no
		// vvParams and no user fields.
		logger.debug("RenewDAO, getLottUsers, request:" + url);
		String response = HttpFetcher.doGet(url);
		logger.debug("RenewDAO, getLottUsers, result:" + response);
		
		CommonResponse<RenewLottoInfo> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<CommonResponse<RenewLottoInfo>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		RenewLottoInfo info = verifyResponse(body);
		return info;
	}
	
	/**
	 * 发送中奖短信
	 * @param phoneNumber 手机号
	 * @param prizeId 奖品ID
	 * @return 是否发送成功
	 */
	public Boolean sendLottMessage(String userName, String loginTime ,String phoneNumber, String prizeId) throws PlayException {
		// Phone number and prize id are URL-encoded along with the user fields, so characters such
		// as '+' or '&' cannot break the query.
		String url = String
				.format("http://api.tvservice.example/iptv/api/v2/user/sendLotterMsg.json?username=%s&loginTime=%s&phoneNumber=%s&prizeId=%s",
						StringUtils.urlEncode(userName),
						StringUtils.urlEncode(loginTime),
						StringUtils.urlEncode(phoneNumber),
						StringUtils.urlEncode(prizeId)) + vvParams;
		logger.debug("RenewDAO,sendLottMessage, request:" + url);
		String response = HttpFetcher.doGet(url);
		logger.debug("RenewDAO,sendLottMessage, result:" + response);
		CommonResponse<Boolean> body;
		try {
			body = JSON.parseObject(response,
					new TypeReference<CommonResponse<Boolean>>() {
					});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		// Kept as a boxed Boolean, so a null from verifyResponse reaches the caller instead of
		// throwing on unboxing.
		Boolean info = verifyResponse(body);
		return info;
	}
}
