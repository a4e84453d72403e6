/*
 * Lists the app names the tracker knows, each mapped to the id string it reports, and lets callers
 * check whether a raw id string is one of them.
 */
package com.letv.tracker2.enums;

public enum AppType {
	LeShop("LeShop"),
	/**
	 * The reported id need not equal the constant name; isExsited compares ids, so "LetvUltimate"
	 * is not found but "LetvUltimateed" is.
	 */
	LetvUltimate("LetvUltimateed"),
	LePhoneDLNA("LePhoneDLNA"),
	Weibo("Weibo"),
	WPS("WPS"),
	WPSOffice("WPSOffice"),
	Letv("Letv"),
	LeShot("LeShot"),
	BaiduInput("BaiduInput"),
	LeSearch("LeSearch"),
	WoUnicom("UnicomWo"),
	WoStore("WoStore"),
	UnicomClient("UnicomClient"),
	Wo116114("Wo116114"),
	ZhuoMian("ZhuoMian"),
	ChaoJiZhiBo("ChaoJiZhiBo"),
	WhatsLIVE("WhatsLIVE"),
	LEHAI("LEHAI"),
	LeTing("LeTing"),
	Lesports("Lesports"),
	LePlay("LePlay"),
	LeSportsTV("LeSportsTV"),
	LetvDpkk("LetvDpkk"),
	LetvTvControl("LetvTvControl"),
	LetvGameSDK("LetvGameSDK"),
	SuperVideo("SuperVideo"),
	IfaceBrowser("IfaceBrowser"),
	Dianshijia("Dianshijia"),
	LeTvStore("LeTvStore"),
	LesportsUltimateed("LesportsUltimateed"),
	 Lemall("Lemall-android"),
	 ZhangYuTV("ZhangYuTV"),
	 FengYunZhiBo("FengYunZhiBo"),
	 Leski("Leski"),
	 LesportsGCSDK("LesportsGCSDK"),
	 LesportsLotteryAndroid("LesportsLotteryAndroid"),
	 LesportsMallSDKAndroid("LesportsMallSDKAndroid");
	private String appId;

	private AppType(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}
	
	/**
	 * Linear, case-sensitive scan of every constant; a null argument gives false.
	 */
	public static boolean isExsited(String appId) {
		boolean bFound = false;
		for (AppType p : AppType.values()) {
			if (p.getAppId().equals(appId)) {
				bFound = true;
				break;
			}
		}
		return bFound;
	}
}
