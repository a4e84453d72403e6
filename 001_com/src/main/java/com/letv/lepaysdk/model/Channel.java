/*
 * Holds one payment channel or saved card parsed from server JSON and turns its raw card fields
 * into display text. fromJsontoObject reads every field with opt getters, so missing keys give
 * empty strings, 0, or the untouched default arrays instead of errors. listFromJson parses a JSON
 * array through it and keeps only cardFast and cardBind entries. getCard_type maps the numeric
 * card type through a static label table, and getCard_number masks the number to its last four
 * digits. Being Serializable, instances can be passed in a Bundle or Intent.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;
import android.util.Log;

import com.letv.lepaysdk.utils.LOG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Serializable {
    public static final String TAG = "CardInfo";

    private String bindId;
    private String cardNum;
    private int cardType;
    private String url;
    private String method;
    private String channelId;
    private String payType;
    /**
     * Starts as an empty array and is replaced only when appSmallImg has at least one entry.
     */
    private String[] appImgs = new String[0];
    private String appImg2x;
    private String appImg3x;
    private String name;
    private String isSub;
    private String smsurl;
    private String smsurl2;
    private String postUrl;
    private String cardExpireDate;
    /**
     * Starts as an empty array and is replaced only when isRemember has at least one entry.
     */
    private int[] isRemember = new int[0];

    /**
     * Maps a card-type code to its display label. Unlisted codes, including the 0 given by a
     * missing cardType, have no entry.
     */
    private static Map<Integer,String> sMap = new HashMap<Integer, String>();

	static {
		sMap.put(1, "借记卡");
		sMap.put(2,"信用卡");
		sMap.put(3,"其他");
		sMap.put(30,"Paypal");
		sMap.put(21,"VISA");
		sMap.put(22,"MasterCard");
		sMap.put(23,"AMEX");
		sMap.put(24,"Discover");
		sMap.put(27,"JCB");
	}	

    public String getCard_type() {
        // The int is autoboxed for the lookup. An absent code, such as 0 or 25, returns null.
        return sMap.get(this.cardType);
    }

    public String getCard_number() {
        String tempNumber = "";
        // An empty or null number, or one shorter than four characters, gives an empty string.
        if (TextUtils.isEmpty(cardNum) || cardNum.length() < 4) {
            return "";
        } else {
            // Keeps the last four characters. For example, "6222020012345678" becomes "**** 5678",
            // and "1234" becomes "**** 1234".
            tempNumber = new StringBuilder("").append("**** ").append(cardNum.substring(cardNum.length() - 4, cardNum.length())).toString();
        }
        return tempNumber;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardNum() {
        return this.cardNum;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppImg3x() {
        return appImg3x;
    }

    public void setAppImg3x(String appImg3x) {
        this.appImg3x = appImg3x;
    }

    public String getAppImg2x() {
        return appImg2x;
    }

    public void setAppImg2x(String appImg2x) {
        this.appImg2x = appImg2x;
    }

    public String[] getAppImgs() {
        return appImgs;
    }

    public void setAppImgs(String[] appImgs) {
        this.appImgs = appImgs;
    }

    public String getSmsurl() {
        return smsurl;
    }

    public void setSmsurl(String smsurl) {
        this.smsurl = smsurl;
    }

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }
    
    public String getSmsurl2() {
        return smsurl2;
    }

    public void setSmsurl2(String smsurl2) {
        this.smsurl2 = smsurl2;
    }

    public int[] getIsRemember() {
        return isRemember;
    }

    public void setIsRemember(int[] isRemember) {
        this.isRemember = isRemember;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public static Channel fromJsontoObject(JSONObject json) {
        // Null input is logged and null is returned.
        Channel channelInfo = null;
        if (json == null) {
            LOG.logE("json is empty");
        } else {
            channelInfo = new Channel();
            channelInfo.setBindId(json.optString("bindId"));
            channelInfo.setCardNum(json.optString("cardNum"));
            // optInt returns 0 when the key is missing or not numeric, and getCard_type maps 0 to
            // null.
            channelInfo.setCardType(json.optInt("cardType"));
            channelInfo.setUrl(json.optString("url"));
            channelInfo.setMethod(json.optString("method"));
            channelInfo.setPayType(json.optString("payType"));
            channelInfo.setChannelId(json.optString("channelId"));
            channelInfo.setName(json.optString("name"));
            channelInfo.setSmsurl2(json.optString("smsurl2"));
            channelInfo.setSmsurl(json.optString("smsurl"));
            channelInfo.setAppImg2x(json.optString("appImg2x"));
            channelInfo.setAppImg3x(json.optString("appImg3x"));
            channelInfo.setIsSub(json.optString("isSub"));
            channelInfo.setPostUrl(json.optString("postUrl"));
            channelInfo.setCardExpireDate(json.optString("cardExpireDate"));
            // Elements are read with optInt, so non-numeric ones become 0. An absent or empty
            // array keeps the empty default.
            JSONArray isRemember = json.optJSONArray("isRemember");
            if (isRemember != null && isRemember.length() > 0) {
                int length = isRemember.length();
                channelInfo.isRemember = new int[length];
                for (int i = 0; i < length; i++) {
                	int tempJson = isRemember.optInt(i);
                	channelInfo.isRemember[i] = tempJson;
                    Log.e("Ta", "channel.isRemember: "+ channelInfo.isRemember[i]);
                }
            }
            
            // Image strings follow the same pattern. The log reads index 0, which exists because
            // length > 0 was checked.
            JSONArray appSmallImg = json.optJSONArray("appSmallImg");
            if (appSmallImg != null && appSmallImg.length() > 0) {
                int length = appSmallImg.length();
                channelInfo.appImgs = new String[length];
                for (int i = 0; i < length; i++) {
                    String tempJson = appSmallImg.optString(i);
                    channelInfo.appImgs[i] = tempJson;
                }
                Log.e("Ta", "channel.appImgs: "+ channelInfo.appImgs[0]);
            }
        }
        return channelInfo;
    }

    /**
     * Returns null for an empty string, an empty array or malformed top-level JSON. If an element
     * is not an object, the exception stops the loop and the channels kept so far are returned.
     */
    public static List<Channel> listFromJson(String jsonStr) {
        List<Channel> channels = null;
        if (TextUtils.isEmpty(jsonStr)) {
            LOG.logE("json is empty");
        } else {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                if (jsonArray.length() == 0) {
                    LOG.logD("jsonArray is Empty");
                } else {
                    channels = new ArrayList<Channel>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Channel channel = fromJsontoObject(jsonArray.getJSONObject(i));
                        // getPayType is not null here because optString returns "" for a missing
                        // key. Other types, such as paypal and paypalFast, are dropped.
                        if (channel.getPayType().equals(Channel.PayType.cardFast)|| channel.getPayType().equals(Channel.PayType.cardBind)) {
                            channels.add(channel);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return channels;
    }

    /**
     * String values compared against payType, always with the constant on the left.
     */
    public interface PayType {
        String paypal = "paypal";
        String cardFast = "cardFast";
        String cardBind = "cardBind";
        String paypalFast = "paypalFast";
    }

	public String getCardExpireDate() {
		return cardExpireDate;
	}

	public void setCardExpireDate(String cardExpireDate) {
		this.cardExpireDate = cardExpireDate;
	}

	public int getCardType() {
		return cardType;
	}
}
