/*
 * Sends recharge-history queries and recharge-card top-ups as GET requests, with the user name,
 * login time and card data in the query string, and parses the JSON reply into a list response or
 * a single-object response. Each method passes its string inputs through StringUtils.encode,
 * appends the inherited vvParams, and fetches through HttpFetcher with no cache. It wraps parse
 * failures in PlayException and returns what the one-argument verifyResponse yields.
 */
package com.letv.tv.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.exception.PlayException;
import com.letv.core.http.HttpFetcher;
import com.letv.core.utils.StringUtils;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.model.LetvCardRechargeResponse;
import com.letv.tv.model.RechargeHistoryRecord;

import java.util.List;

/**
 * 
 * 充值及充值历史
 *
 */
public class ChargeDAO extends BaseDAO {
	
	public ChargeDAO(Context context) {
		super(context);
	}

	/**
	 * 查询充值流水
	 * @param userName  当前登录用户名
	 * @param loginTime 当前登录时间
	 * @param day 查询天数
	 */
	public List<RechargeHistoryRecord> queryRechargeHistory(String userName,String loginTime,int day) throws PlayException{
		String result = null;
		userName = StringUtils.encode(userName);
		loginTime = StringUtils.encode(loginTime);
		// day is an int formatted with %s, so it appears as plain digits; for example, 30 gives
		// day=30.
		String path = String.format("http://api.tvservice.example/iptv/api/v2/recharge/queryRechargeHistory.json?username=%s&loginTime=%s&day=%s",
				userName,loginTime,day) + vvParams;
		// Every call goes to the network, so repeating a query repeats the request.
		result = HttpFetcher.fetch(path);
		CommonListResponse<RechargeHistoryRecord> response;
		try {
			response = JSON.parseObject(result, new TypeReference<CommonListResponse<RechargeHistoryRecord>>(){});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		// Parse errors surface as PlayException before verifyResponse runs; how a failed status is
		// handled is left to BaseDAO.
		return verifyResponse(response);
	}
	
	/**
	 * @param userName  账号
	 * @param loginTime  登录时间
	 * @param cardNum  充值卡卡号
	 * @param cardPwd  充值卡密码
	 */
	public LetvCardRechargeResponse rechargeByLetvCard(String userName,String loginTime, String cardNum, String cardPwd) throws PlayException{
		String result = null;
		userName = StringUtils.encode(userName);
		loginTime = StringUtils.encode(loginTime);
		cardNum = StringUtils.encode(cardNum);
		cardPwd = StringUtils.encode(cardPwd);
		// Card number and password are sent in the query string, after encoding, as cardnum and
		// password.
		String path = String.format("http://api.tvservice.example/iptv/api/v2/recharge/rechargeByLetvCard.json?username=%s&loginTime=%s&cardnum=%s&password=%s",
				userName,loginTime, cardNum,cardPwd) + vvParams;
		result = HttpFetcher.fetch(path);
		CommonResponse<LetvCardRechargeResponse> response;
		try {
			response = JSON.parseObject(result, new TypeReference<CommonResponse<LetvCardRechargeResponse>>(){});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		return verifyResponse(response);
	}
	
	/**
	 * 按卡密充值
	 * 
	 * @param loginName  当前登录用户名
	 * @param loginTime  当前登录时间
	 * @param card  卡密
	 */
	public LetvCardRechargeResponse rechargeByLetvCardPasswd(String loginName,String loginTime, String card) throws PlayException{
		String result = null;
		loginName = StringUtils.encode(loginName);
		loginTime = StringUtils.encode(loginTime);
		card = StringUtils.encode(card);
		// Only the card secret is sent, as cardSecret, with no separate card number, unlike
		// rechargeByLetvCard.
		String path = String.format("http://api.tvservice.example/iptv/api/v2/recharge/rechargeByLetvCardPasswd.json?username=%s&loginTime=%s&cardSecret=%s",
				loginName, loginTime, card) + vvParams;
		result = HttpFetcher.fetch(path);
		CommonResponse<LetvCardRechargeResponse> response;
		try {
			response = JSON.parseObject(result, new TypeReference<CommonResponse<LetvCardRechargeResponse>>(){});
		} catch (Exception e) {
			throw new PlayException(e);
		}
		// Returns the verified single LetvCardRechargeResponse, as in rechargeByLetvCard.
		return verifyResponse(response);
	}
}
