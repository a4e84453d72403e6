/*
 * Lists partner operators by id; buildUrls fills a host table and a region table, and getUrl and
 * getArea fall back to a default host and to CN when an entry is missing.
 */
package com.letv.tracker2.enums;

import java.util.EnumMap;
import java.util.HashMap;

public enum CrOpr {
	GuoGuang("GuoGuang"), YiDao("yidao"), MangGuo("MangGuo");
	
	private static HashMap<String,Area> marea;
	private static EnumMap<CrOpr, String> murl;
	
	private String oprId;
	
	private CrOpr(String oprId) {
		this.oprId = oprId;
	}

	public String getOprId() {
		return oprId;
	}
	
	public static boolean isExsited(String areaId) {
		boolean bFound = false;
		for (CrOpr p : CrOpr.values()) {
			if (p.getOprId().equals(areaId)) {
				bFound = true;
				break;
			}
		}
		return bFound;
	}
	
	public static void buildUrls() {
		murl = new EnumMap<CrOpr, String>(CrOpr.class);
		murl.put(GuoGuang, "agnes.www.partner-one.example");
		murl.put(YiDao, "agnes.www.stats-primary.example");
		murl.put(MangGuo, "agnes.partner-two.example");
		marea = new HashMap<String,Area>();
		marea.put(CrOpr.GuoGuang.getOprId(), Area.CN);
		marea.put(CrOpr.MangGuo.getOprId(), Area.CN);
	}
	
	/**
	 * Returns the default host before buildUrls has run, and for a null opr.
	 */
	public static String getUrl(CrOpr opr) {
		String url = null;
		if (murl != null) url = murl.get(opr);
		if (url == null) {
			url = "agnes.www.stats-primary.example";
		}
		return url;
	}
	
	/**
	 * YiDao has no region entry, so it falls back to CN like any unmapped id.
	 */
	public Area getArea() {
		Area a = marea.get(oprId);
		if (a == null) {
			a = Area.CN;
		}
		return a;
	}
}
