/*
 * Partner operators, each with an id, a host held in a static map and, for some, an Area. Both
 * static maps exist only after buildUrls has run.
 */
package com.letv.tracker2.enums;

import java.util.EnumMap;
import java.util.HashMap;

public enum CrOpr {
	GuoGuang("GuoGuang"), YiDao("yidao"), MangGuo("MangGuo");

	private static HashMap<String, Area> marea;

	/**
	 * Looks up marea by id; only GuoGuang is mapped (to CN), so other operators give null, and
	 * buildUrls must run first because marea is only created there.
	 */
	public final Area getArea() {
		return marea.get(oprId);
	}

	/**
	 * Gives null for every operator before buildUrls has run.
	 */
	public static String getUrl(CrOpr opr) {
		return null == murl ? null : murl.get(opr);
	}

	public static void buildUrls() {
		murl = new EnumMap<CrOpr, String>(CrOpr.class);

		murl.put(GuoGuang, "www.ott-partner.example");

		murl.put(YiDao, "www.tracker.example");

		murl.put(MangGuo, "www.media-partner.example");

		marea = new HashMap<String, Area>();
		marea.put(GuoGuang.getOprId(), Area.CN);
	}

	private String oprId;

	private static EnumMap<CrOpr, String> murl;

	CrOpr(String id) {
		oprId = id;
	}

	public final String getOprId() {
		return oprId;
	}

	public static boolean isExsited(String id) {
		for (CrOpr a : values()) {
			if (a.getOprId().equals(id)) {
				return true;
			}
		}
		return false;
	}
}
