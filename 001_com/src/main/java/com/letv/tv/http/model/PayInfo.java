/*
 * Holds the display and tracking fields of one pay prompt as plain properties with getters and
 * setters, and implements Serializable so an instance can go through Java serialization. No field
 * is computed or validated, and every field stays null until its setter is called.
 */
package com.letv.tv.http.model;

import java.io.Serializable;

public class PayInfo implements Serializable
{
	/**
	 * Fixed serialization id; changing it makes data serialized before the change fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4920748748754441822L;

	private String imgUrl;
	/**
	 * Boxed Integer, so it can be null; unboxing it into an int comparison throws
	 * NullPointerException when unset.
	 */
	private Integer userType;
	private String packageType;
	private String payType;
	private String keyDesc;
	private String mainTitle;
	private String subTitle;
	private String jump;
	private String campaignId;
	private String touchMessageId;
	private String touchSpotId;
	/**
	 * Held as a String, so test it with "1".equals(showButton); a null value matches neither "1"
	 * nor "0".
	 */
	private String showButton; // 是否展示购买按钮 1-展示按钮 ，0-不展示按钮

	public String getImgUrl()
	{
		return imgUrl;
	}

	public Integer getUserType()
	{
		return userType;
	}

	public String getPackageType()
	{
		return packageType;
	}

	public String getPayType()
	{
		return payType;
	}

	public void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	public void setUserType(Integer userType)
	{
		this.userType = userType;
	}

	public void setPackageType(String packageType)
	{
		this.packageType = packageType;
	}

	public void setPayType(String payType)
	{
		this.payType = payType;
	}

	public String getKeyDesc()
	{
		return keyDesc;
	}

	public void setKeyDesc(String keyDesc)
	{
		this.keyDesc = keyDesc;
	}

	public String getMainTitle()
	{
		return mainTitle;
	}

	public void setMainTitle(String mainTitle)
	{
		this.mainTitle = mainTitle;
	}

	public String getSubTitle()
	{
		return subTitle;
	}

	public void setSubTitle(String subTitle)
	{
		this.subTitle = subTitle;
	}

	public String getJump()
	{
		return jump;
	}

	public void setJump(String jump)
	{
		this.jump = jump;
	}

	public String getCampaignId()
	{
		return campaignId;
	}

	public void setCampaignId(String campaignId)
	{
		this.campaignId = campaignId;
	}

	public String getTouchMessageId()
	{
		return touchMessageId;
	}

	public void setTouchMessageId(String touchMessageId)
	{
		this.touchMessageId = touchMessageId;
	}

	public String getTouchSpotId()
	{
		return touchSpotId;
	}

	public void setTouchSpotId(String touchSpotId)
	{
		this.touchSpotId = touchSpotId;
	}

	public String getShowButton()
	{
		return showButton;
	}

	public void setShowButton(String showButton)
	{
		this.showButton = showButton;
	}

	/**
	 * Prints every field by direct read; null fields appear as the text null.
	 */
	@Override
	public String toString() {
		return "PayInfo{" +
				"imgUrl='" + imgUrl + '\'' +
				", userType=" + userType +
				", packageType='" + packageType + '\'' +
				", payType='" + payType + '\'' +
				", keyDesc='" + keyDesc + '\'' +
				", mainTitle='" + mainTitle + '\'' +
				", subTitle='" + subTitle + '\'' +
				", jump='" + jump + '\'' +
				", campaignId='" + campaignId + '\'' +
				", touchMessageId='" + touchMessageId + '\'' +
				", touchSpotId='" + touchSpotId + '\'' +
				", showButton='" + showButton + '\'' +
				'}';
	}
}
