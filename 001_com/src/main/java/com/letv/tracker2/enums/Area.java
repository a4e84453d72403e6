/*
 * Names the regions the tracker reports to and maps between regions and server hosts. buildUrls
 * fills a per-region host table, getAreaByUrl turns a configured host back into a region, and
 * getAreabyBldVer derives a region from the device build id. The lookups that find nothing, or get
 * no input, return NONE rather than null. The host table field stays null until buildUrls runs.
 */
package com.letv.tracker2.enums;

import com.letv.tracker2.util.AndroidSysUtil;
import com.letv.tracker2.util.TrackerLog;

import java.util.EnumMap;

public enum Area {
	CN("CN"), HK("HK"), US("US"), TH("TH"), IN("IN"),
	RU("RU"), SG("SG"), MO("MO"), ID("ID"),NONE("NONE");
	private String areaId;
	/**
	 * Null until buildUrls is called; each call replaces the whole table with a fresh EnumMap.
	 */
	private static EnumMap<Area,String> murl;
	
	private Area(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaId() {
		return areaId;
	}
	
	/**
	 * Case-sensitive match on the area id; null gives false.
	 */
	public static boolean isExsited(String areaId) {
		boolean bFound = false;
		for (Area p : Area.values()) {
			if (p.getAreaId().equals(areaId)) {
				bFound = true;
				break;
			}
		}
		return bFound;
	}
	
	/**
	 * NONE is given the same host as US, so the fallback region still has a host.
	 */
	public static void buildUrls() {
		murl = new EnumMap<Area,String>(Area.class);
		murl.put(CN, "agnes.www.stats-primary.example");
		murl.put(HK, "agnes.hk.www.stats-primary.example");
		murl.put(US, "agnes.us.www.stats-primary.example");
		murl.put(TH, "agnes.th.www.stats-primary.example");
		murl.put(IN, "agnes.in.www.stats-primary.example");
		murl.put(RU, "agnes.ru.www.stats-primary.example");
		murl.put(SG, "agnes.sg.www.stats-primary.example");
		murl.put(MO, "agnes.mo.www.stats-primary.example");
		murl.put(ID, "agnes.id.www.stats-primary.example");
		murl.put(NONE, "agnes.us.www.stats-primary.example");
	}
	
	/**
	 * Exact, case-sensitive comparison against a fixed list of host names; a host with a scheme,
	 * port or path added will not match and gives NONE.
	 */
	public static Area getAreaByUrl(String url) {
		Area area = null;
		// Null and empty input both give NONE, as does any host not listed below; every branch
		// assigns a value, so the result is never null.
		if (url != null && !url.isEmpty()) {
			if (url.equals("agnes.www.stats-legacy.example")) {//transparent
				area = CN;
			} else if (url.equals("agnes.hk.www.stats-legacy.example")) {//transparent
				area = HK;
			} else if (url.equals("agnes.us.www.stats-legacy.example")) {//transparent
				area = US;
			} else if (url.equals("agnes.in.www.stats-legacy.example")) {//transparent
				area = IN;
			} else if (url.equals("agnes.th.www.stats-legacy.example")) {//transparent
				area = TH;
			} else if (url.equals("agnes.ru.www.stats-legacy.example")) {//transparent
				area = RU;
			} else if (url.equals("agnes.sg.www.stats-legacy.example")) {//transparent
				area = SG;
			} else if (url.equals("agnes.mo.www.stats-legacy.example")) {//transparent
				area = MO;
			} else if (url.equals("agnes.id.www.stats-legacy.example")) {//transparent
				area = ID;
			}else if(url.equals("agnes.www.partner-one.example")){
				area = CN;
			}else if(url.equals("agnes.partner-three.stats-primary.example")){
				area = CN;
			}else if(url.equals("agnes.partner-two.example")){
				area = CN;
			}else {
				area = NONE;
			}
		}else{
			area = NONE;
		}
		return area;
	}

	public static Area getAreabyBldVer() {
		// NONE is kept when the ro.build.id property is missing, empty or at most three characters
		// long, or when no region table below matches.
		Area area = NONE;
		// The build id is read from the system property map returned by AndroidSysUtil.
		String szVersion = AndroidSysUtil.getProps().get(
				"ro.build.id");
		if (szVersion != null && !szVersion.isEmpty() && szVersion.length() > 3) {
			TrackerLog.log("AREA", "getAreabyBldVer,buildversion:"	+ szVersion);
			// Only the first three characters count: the third must be 'X' and the first two pick
			// the region, e.g. "CAX..." has 'C' then 'A' within A..E, so it is CN, while "CGX..."
			// fails every CN pair and matches US.
			char[] szBuffer = szVersion.substring(0, 3).toCharArray();
			// CN
			if (szBuffer[2] == 'X'
					&& (szBuffer[0] == 'A' && szBuffer[1] >= 'A'
							&& szBuffer[1] <= 'C' || szBuffer[0] == 'B'
							&& szBuffer[1] >= 'A' && szBuffer[1] <= 'E'
							|| szBuffer[0] == 'C' && szBuffer[1] >= 'A'
							&& szBuffer[1] <= 'E' || szBuffer[0] == 'D'
							&& (szBuffer[1] >= 'A' && szBuffer[1] <= 'C'
									|| szBuffer[1] == 'J' || szBuffer[1] == 'K'
									|| szBuffer[1] >= 'X' && szBuffer[1] <= 'Z')
							|| szBuffer[0] == 'E' && szBuffer[1] >= 'A'
							&& szBuffer[1] <= 'E' || szBuffer[0] == 'F'
							&& (szBuffer[1] == 'A'
									|| szBuffer[1] >= 'C'
									&& szBuffer[1] <= 'E'
									|| szBuffer[1] >= 'W'
									&& szBuffer[1] <= 'Z')
							|| szBuffer[0] == 'G'
							&& (szBuffer[1] == 'A'
									|| szBuffer[1] >= 'C'
									&& szBuffer[1] <= 'E'
									|| szBuffer[1] >= 'X'
									&& szBuffer[1] <= 'Z')
							|| szBuffer[0] == 'H'
							&& (szBuffer[1] >= 'A'
									&& szBuffer[1] <= 'C'
									|| szBuffer[1] == 'E' || szBuffer[1] == 'F')
							|| szBuffer[0] == 'I'
							&& (szBuffer[1] >= 'A'
									&& szBuffer[1] <= 'C'
									|| szBuffer[1] == 'E'
									|| szBuffer[1] == 'J' || szBuffer[1] == 'K')
							|| szBuffer[0] == 'J'
							&& (szBuffer[1] == 'C' || szBuffer[1] == 'E')
							|| szBuffer[0] == 'K'
							&& (szBuffer[1] >= 'A'
									&& szBuffer[1] <= 'D'
									|| szBuffer[1] == 'G' || szBuffer[1] >= 'J'
									&& szBuffer[1] <= 'L')
							|| szBuffer[0] == 'M'
							&& (szBuffer[1] >= 'A' && szBuffer[1] <= 'C' || szBuffer[1] == 'E')
							|| szBuffer[0] == 'W' && szBuffer[1] >= 'A'
							&& szBuffer[1] <= 'D' || szBuffer[0] == 'Y'
							&& (szBuffer[1] == 'A' || szBuffer[1] == 'B')
							|| szBuffer[0] == 'Z'
							&& (szBuffer[1] >= 'A'
									&& szBuffer[1] <= 'I' || szBuffer[1] == 'L' || szBuffer[1] == 'O'))) {
				// Branches are tried in the order CN, US, IN, HK, RU and the first match wins, so
				// "WHX" reaches RU only after the four earlier tests fail; no branch yields TH,
				// SG, MO or ID.
				area = CN;

			} else if (szBuffer[2] == 'X'
					&& (szBuffer[0] == 'B' && szBuffer[1] == 'G'
							|| szBuffer[0] == 'C' && szBuffer[1] == 'G'
							|| szBuffer[0] == 'F' && szBuffer[1] >= 'H'
							&& szBuffer[1] <= 'J' || szBuffer[0] == 'G'
							&& szBuffer[1] == 'F' || szBuffer[0] == 'I'
							&& (szBuffer[1] == 'F' || szBuffer[1] == 'L')
							|| szBuffer[0] == 'J' && szBuffer[1] == 'F'
							|| szBuffer[0] == 'M'
							&& (szBuffer[1] == 'G' || szBuffer[1] == 'H')
							|| szBuffer[0] == 'W' && szBuffer[1] == 'E'
							|| szBuffer[0] == 'Z'
							&& (szBuffer[1] == 'J' || szBuffer[1] == 'M'
									|| szBuffer[1] == 'K' || szBuffer[1] == 'N'))) {
				// US
				area = US;

			} else if (szBuffer[2] == 'X'
					&& (szBuffer[0] == 'C' && szBuffer[1] == 'H'
							|| szBuffer[0] == 'D' && szBuffer[1] == 'W'
							|| szBuffer[0] == 'F' && szBuffer[1] == 'G'
							|| szBuffer[0] == 'G' && szBuffer[1] == 'G'
							|| szBuffer[0] == 'I' && szBuffer[1] == 'I'
							|| szBuffer[0] == 'J' && szBuffer[1] == 'H'
							|| szBuffer[0] == 'K'
							&& (szBuffer[1] == 'E' || szBuffer[1] == 'M')
							|| szBuffer[0] == 'M' && szBuffer[1] == 'J' || szBuffer[0] == 'W'
							&& szBuffer[1] == 'F')) {

				// IN
				area = IN;
			} else if (szBuffer[2] == 'X'
					&& (szBuffer[0] == 'C' && szBuffer[1] == 'I'
							|| szBuffer[0] == 'D'
							&& (szBuffer[1] == 'H' || szBuffer[1] == 'I')
							|| szBuffer[0] == 'F' && szBuffer[1] == 'F'
							|| szBuffer[0] == 'G' && szBuffer[1] == 'H'
							|| szBuffer[0] == 'I' && szBuffer[1] == 'H'
							|| szBuffer[0] == 'J' && szBuffer[1] == 'I'
							|| szBuffer[0] == 'K'
							&& (szBuffer[1] == 'F' || szBuffer[1] == 'N')
							|| szBuffer[0] == 'M' && szBuffer[1] == 'K' || szBuffer[0] == 'W'
							&& szBuffer[1] == 'G')) {
				// HK
				area = HK;

			} else if (szBuffer[2] == 'X'
					&& (szBuffer[0] == 'W' && szBuffer[1] == 'H'
							|| szBuffer[0] == 'I'
							&& (szBuffer[1] == 'M' || szBuffer[1] == 'G')
							|| szBuffer[0] == 'F' && szBuffer[1] == 'K'
							|| szBuffer[0] == 'J' && szBuffer[1] == 'G'
							|| szBuffer[0] == 'M' && szBuffer[1] == 'I')) {
				// RU
				area = RU;

			}
		}

		return area;

	}
}
