/*
 * Builds the values of a signed feedback request header: a timestamp, ten random digits and an MD5
 * signature made from both and the key. initParam sets all three at once; until it or a setter
 * runs, each getter returns an empty string.
 */
package com.letv.component.feedback.bean;

import com.letv.component.feedback.util.Md5Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedbackRequestHeader {

	public static final String key = "YOUR_FEEDBACK_SIGN_KEY";
	/**
	 * 时间戳
	 */
	private String ts = "";
	/**
	 * 随机数
	 */
	private String random = "";
	/**
	 * md5（随机数前5位+时间戳从第8位起的部分+密钥+时间戳前7位+随机数后5位）
	 */
	private String sign = "";

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void initParam() {
		this.ts = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

		int[] rand = new int[10];

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rand.length; i++) {
			if (i != rand.length) {
				sb.append((int) (10 * Math.random()));
			}
		}

		this.random = sb.toString();

		// With the 14-character timestamp and 10 random digits, the source is random[0..5) +
		// ts[7..14) + key + ts[0..7) + random[5..10), so each character of both values is used
		// once.
		StringBuffer signSource = new StringBuffer(this.random.substring(0, 5)).append(
                this.ts.substring(7)).append(FeedbackRequestHeader.key).append(
                this.ts.substring(0, 7)).append(this.random.substring(5));

		this.sign = Md5Util.md5(signSource.toString());
	}
}
