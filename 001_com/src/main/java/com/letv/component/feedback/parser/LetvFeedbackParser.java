package com.letv.component.feedback.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.component.feedback.bean.Cmdinfo;

/**
 * Reads a feedback reply: {"code":"A000000","data":{fbCode, fbId, upPeriod, endTime, cmdAry}}.
 */
public class LetvFeedbackParser {

	/**
	 * Gives the reply's Cmdinfo, or null for another code.
	 */
	public Object parse(String json) {
		// fastjson returns null for null or empty text, so the null check covers that too.
		JSONObject reply = JSON.parseObject(json);
		// The constant comes first, so a missing code compares false and does not throw.
		if (reply == null || !"A000000".equals(reply.getString("code"))) {
			return null;
		}
		return reply.getObject("data", Cmdinfo.class);
	}
}
