/*
 * App identifiers, each carrying the id string that getAppId returns and isExsited checks.
 */
package com.letv.tracker2.enums;

public enum AppType {
    /**
     * Ids do not always equal the constant name, as several entries below show, so lookups must
     * use the id, not name().
     */
    LeShop("LeShop"), LetvUltimate("LetvUltimateed"), LePhoneDLNA("LePhoneDLNA"),

    Weibo("Weibo"), WPS("WPS"), WPSOffice("WPSOffice"), Letv("Letv"), LeShot("LeShot"),
    BaiduInput("BaiduInput"), LeSearch("LeSearch"),

    WoUnicom("UnicomWo"), WoStore("WoStore"), UnicomClient("UnicomClient"),

    Wo116114("Wo116114"), ZhuoMian("ZhuoMian"), ChaoJiZhiBo("ChaoJiZhiBo"), WhatsLIVE("WhatsLIVE"), LEHAI("LEHAI"),
    LeTing("LeTing"), Lesports("Lesports"), LePlay("LePlay"), LeSportsTV("LeSportsTV"), LetvDpkk("LetvDpkk"),

    LetvTvControl("LetvTvControl"), LetvGameSDK("LetvGameSDK"), SuperVideo("SuperVideo"),
    IfaceBrowser("IfaceBrowser"), Dianshijia("Dianshijia"),

    LeTvStore("LeTvStore"), LesportsUltimateed("LesportsUltimateed"), Lemall("Lemall-android"),
    ZhangYuTV("ZhangYuTV"), FengYunZhiBo("FengYunZhiBo"), Leski("Leski"),

    LesportsGCSDK("LesportsGCSDK"), LesportsLotteryAndroid("LesportsLotteryAndroid"), LesportsMallSDKAndroid(
            "LesportsMallSDKAndroid");

    private String appId;

    AppType(String id) {
        appId = id;
    }

    public final String getAppId() {
        return appId;
    }

    /**
     * Linear scan comparing ids case-sensitively; null or unknown input gives false, and a
     * constant name that differs from its id does not match.
     */
    public static boolean isExsited(String type) {
        for (AppType t : values()) {
            if (t.getAppId().equals(type)) {
                return true;
            }
        }
        return false;
    }
}
