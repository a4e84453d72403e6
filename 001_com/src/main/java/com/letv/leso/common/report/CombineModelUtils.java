/*
 * Builds the query, environment, page-view and action report models that CountReportUtils turns
 * into request strings. Each field comes from the arguments, the login state, the device MAC, or
 * LesoReportTool's channel and p3 code, and "-" stands in for any missing value. The one lazily
 * created instance holds the only mutable state, the previous page id. getPvReportModel reports
 * that id as ref and then replaces it with the current url, while getQueryReportModel reads it as
 * ref without changing it, so a query report carries the page of the latest page-view report.
 */
package com.letv.leso.common.report;

import android.content.Context;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.model.ActionReportModel;
import com.letv.leso.model.EnvReportModel;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.model.QueryReportModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.tools.ResourceManager;
import com.letv.core.login.utils.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;

public class CombineModelUtils {
	
	/**
	 * Placeholder written wherever a value is missing; public so other report code can use the
	 * same marker.
	 */
	public static final String DEFAULT_SYN = "-";
	public final String AP_TYPE_EL = "el";
	public final String AP_TYPE_TYPE = "type";
	public final String AP_TYPE_POS = "pos";
	public final String AP_TYPE_TITLE = "&title=";
	public final String AP_TYPE_CATEGORY = "&category=";
	/**
	 * Joins sub-fields inside one report value, as in aid_vid_categoryId or mac_timestamp.
	 */
	private final String SPLIT_SYN = "_";
	/**
	 * Written as ct in page-view reports: 4 when isOutNet is true, 2 otherwise.
	 */
	private final int OUT_NET = 4;
	private final int INNER_NET = 2;

	/**
	 * Written as ilu in page-view and action reports: 0 when logged in, 1 when logged out.
	 */
	private final int LOGIN_IN_INDEX = 0;
	private final int LOGIN_OUT_INDEX = 1;

	private static CombineModelUtils sInstance;

	/**
	 * Raw url of the latest page-view report, or whatever a caller passed to setPrePageId; read
	 * back only through getPrePageId.
	 */
	private String mPrePageId;
	
	private CombineModelUtils() {
		
	}

	/**
	 * The outer check skips locking once the instance exists; the inner check stops two threads
	 * that both saw null from each creating an instance.
	 */
	public static CombineModelUtils getInstance() {
		if (sInstance == null) {
			synchronized (CombineModelUtils.class) {
				if (sInstance == null) {
					sInstance = new CombineModelUtils();
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * Takes the part before the first comma of a comma-separated vid list, so "7,8" gives "7"; a
	 * list without a comma is returned whole.
	 */
	private String getVidFromVids(String vids) {
		if (vids.contains(",")) {
			String[] str = vids.split(",");
			return str[0];
		} else {
			return vids;
		}
	}
	
	/**
	 * Draws a new id per query report in the range 0 to Integer.MAX_VALUE - 1; because the ids are
	 * random, two reports can repeat one.
	 */
	private int getSearchId() {
		Random random = new Random();
		int result = random.nextInt(Integer.MAX_VALUE);
		return result;

	}

	/**
	 * Serializes the clicked result as six underscore-joined fields,
	 * aid_vid_categoryId_sid_liveId_originalId, with "-" for each one StringUtils.equalsNull
	 * rejects and "-" for the whole value when there is no click. Example: aid "12", no vid, vids
	 * "7,8", category 3, no sid, no live entry and no original id give "12_7_3_-_-_-".
	 */
	private String searchClickContent(SearchResultModel clickResult) {
		StringBuffer result = new StringBuffer();
		if (clickResult == null) {
			return DEFAULT_SYN;
		}
		
		result.append(StringUtils.equalsNull(clickResult.getAid()) ? DEFAULT_SYN : clickResult.getAid());
		result.append(SPLIT_SYN);
		// The vid falls back to the first id of vids, then to "-".
		if (!StringUtils.equalsNull(clickResult.getVid())) {
			result.append(clickResult.getVid());
		} else if (!StringUtils.equalsNull(clickResult.getVids())) {
			result.append(getVidFromVids(clickResult.getVids()));
		} else {
			result.append(DEFAULT_SYN);
		}
		result.append(SPLIT_SYN);
		// categoryId is turned into text before the check, so the check sees its string form.
		result.append(StringUtils.equalsNull("" + clickResult.getCategoryId()) ? DEFAULT_SYN : clickResult.getCategoryId());
		result.append(SPLIT_SYN);
		result.append(StringUtils.equalsNull(clickResult.getSid()) ? DEFAULT_SYN : clickResult.getSid());
		result.append(SPLIT_SYN);
		if (clickResult.getSearchLive() != null) {
			result.append(StringUtils.equalsNull(clickResult.getSearchLive().getId()) ? DEFAULT_SYN : clickResult.getSearchLive().getId());
		} else {
			result.append(DEFAULT_SYN);
		}
		result.append(SPLIT_SYN);
		result.append(StringUtils.equalsNull(clickResult.getLetv_original_id()) ? DEFAULT_SYN : clickResult.getLetv_original_id() );

		return result.toString();
	}
	
	/**
	 * Serializes every result as aid_vid_categoryId and joins the entries with commas, with no
	 * comma after the last; a null or empty list yields "-". Example: results ("1","5",2) and
	 * (none, none, 3) give "1_5_2,-_-_3". Unlike the click content, categoryId is appended without
	 * a fallback.
	 */
	private String searchContent(ArrayList<SearchResultModel> searchResultList) {
		String result;
		if (searchResultList == null || searchResultList.size() == 0) {
			result = "-";
		} else {
			StringBuffer consequence = new StringBuffer();
			for (int index = 0; index < searchResultList.size(); index ++) {
				if (StringUtils.equalsNull(searchResultList.get(index).getAid())) {
					consequence.append(DEFAULT_SYN);
				} else {
					consequence.append(searchResultList.get(index).getAid());
				}
				consequence.append(SPLIT_SYN);
				if (!StringUtils.equalsNull(searchResultList.get(index).getVid())) {
					consequence.append(searchResultList.get(index).getVid());
				} else if (!StringUtils.equalsNull(searchResultList.get(index).getVids())) {
					consequence.append(getVidFromVids(searchResultList.get(index).getVids()));
				} else {
					consequence.append(DEFAULT_SYN);
				}
				consequence.append(SPLIT_SYN);
				consequence.append(searchResultList.get(index).getCategoryId());
				if (index != searchResultList.size() - 1) {
					consequence.append(",");
				}
			}
			result = consequence.toString();
		}
		return result;
	}

	/**
	 * Assembles one query report: the result list and the click go through searchContent and
	 * searchClickContent, each call draws a new random search id, and ref comes from the previous
	 * page id.
	 */
	public QueryReportModel getQueryReportModel(int clkPos, int curPage, String keyword, SearchResultModel clickResult,
										   ArrayList<SearchResultModel> searchResultList, int repType, String zid, String pcode, String src) {
		QueryReportModel queryModel = new QueryReportModel();
		queryModel.setUid(LoginUtils.getUid());
		
		queryModel.setSearchResult(searchContent(searchResultList));
		queryModel.setSearchId(getSearchId());
		queryModel.setRepType(repType);
		queryModel.setqKeyword(keyword);
		queryModel.setCurPage(curPage);
		// -1 means no click position; the field is then left as the model holds it, and
		// CountReportUtils writes pos only when it is non-null.
		if (clkPos != -1) {
			queryModel.setClkPos(String.valueOf(clkPos));
		}
		queryModel.setClkContent(searchClickContent(clickResult));
		queryModel.setZid(zid);
		queryModel.setPcode(pcode);
		queryModel.setSrc(StringUtils.equalsNull(src) ? DEFAULT_SYN : src);

		// Stays "-" if encoding throws; getPrePageId already returns "-" when no page id is
		// stored, so ref is "-" in both cases.
		String previousContent = "-";
        try {
            previousContent = URLEncoder.encode(getPrePageId(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        queryModel.setRef(StringUtils.equalsNull(getPrePageId()) ? DEFAULT_SYN : previousContent);
		return queryModel;
	}

	/**
	 * Same report with an empty src, which the full overload writes as "-".
	 */
	public QueryReportModel getQueryReportModel(int clkPos, int curPage, String keyword, SearchResultModel clickResult,
										   ArrayList<SearchResultModel> searchResultList, int repType, String zid, String pcode) {
		return getQueryReportModel(clkPos, curPage, keyword, clickResult, searchResultList, repType, zid, pcode, "");
	}
	
	/**
	 * One timestamp, read at the start, feeds uuid, r and ctime so the three values agree.
	 */
	public EnvReportModel getEnvReportModel(Context context, String bd, String pcode) {
		EnvReportModel envReportModel = new EnvReportModel();
		
		long frequency = System.currentTimeMillis();
		
		// A MAC of one character or fewer is reported as "-"; it prefixes both lc (mac_uid) and
		// uuid (mac_timestamp).
		String macNum = SystemUtil.getMacAddress().length() > 1 ? SystemUtil.getMacAddress() : "-";
		String uid = StringUtils.equalsNull(LoginUtils.getUid()) ? "-" : LoginUtils.getUid();
		
		envReportModel.setVer("2.0");
		envReportModel.setP1(6);
		envReportModel.setP2(64);
		envReportModel.setP3(LesoReportTool.getP3Code());
		envReportModel.setLc(macNum + SPLIT_SYN + uid);
		envReportModel.setUuid(macNum + SPLIT_SYN + frequency);
		envReportModel.setIp(SystemUtil.getLocalIpAddress() != null ?SystemUtil.getLocalIpAddress() : "-");
		envReportModel.setMac(macNum);
		envReportModel.setNt(SystemUtil.getNetType(context));
		// In child-search mode the app version comes from LesoCommonJumpUtils, with "-" as
		// fallback; otherwise the installed version name is used as returned.
		if (ResourceManager.isLechildSearch()) {
			String appVersion = LesoCommonJumpUtils.getAppVersion(context);
			envReportModel.setApp(StringUtils.equalsNull(appVersion) ? "-" : appVersion);
		} else {
			envReportModel.setApp(SystemUtil.getVersionName(context));
		}
		envReportModel.setBd(bd);
		envReportModel.setXh(StringUtils.equalsNull(DevicesUtils.getTerminalSeries()) ? "-" : DevicesUtils.getTerminalSeries());
		envReportModel.setR(frequency);
		envReportModel.setCh(LesoReportTool.getAppCh());
		envReportModel.setUid(StringUtils.equalsNull(LoginUtils.getUid()) ? "-" : LoginUtils.getUid());
		envReportModel.setZid("-");
		envReportModel.setCtime(frequency);
		envReportModel.setPcode(pcode);
		return envReportModel;
	}
	
	/**
	 * Builds a page-view report for url and makes url the previous page id for the next report.
	 * Each timestamp field reads the clock separately, so r, uuid and weid can differ by a
	 * millisecond.
	 */
	public PvReportModel getPvReportModel(boolean isOutNet, String url, String keyword, String pcode) {
		String macNum = SystemUtil.getMacAddress().length() > 1 ? SystemUtil.getMacAddress() : "-";
		PvReportModel pvModel = new PvReportModel();
		
		pvModel.setAuid(macNum);
		pvModel.setCt(isOutNet ? String.valueOf(OUT_NET) : String.valueOf(INNER_NET));
		pvModel.setIlu(LoginUtils.isLogin() ? String.valueOf(LOGIN_IN_INDEX) : String.valueOf(LOGIN_OUT_INDEX));
		pvModel.setLc(DEFAULT_SYN);
		pvModel.setP1(String.valueOf(6));
		pvModel.setP2(String.valueOf(64));
		pvModel.setP3(LesoReportTool.getP3Code());
		pvModel.setR(String.valueOf(System.currentTimeMillis()));
		pvModel.setUid(StringUtils.equalsNull(LoginUtils.getUid()) ? "-" : LoginUtils.getUid());
		pvModel.setUuid(macNum + SPLIT_SYN + System.currentTimeMillis());
		pvModel.setVer("2.0");
		pvModel.setWeid(url + SPLIT_SYN + System.currentTimeMillis());
		pvModel.setCh(LesoReportTool.getAppCh());
		pvModel.setPcode(pcode);

        // Each value stays "-" if encoding fails before it is reached; an empty keyword is sent as
        // "-" rather than encoded.
        String keywordContent = "-";
        String urlContent = "-";
        String previousContent = "-";
        try {
            keywordContent = StringUtils.equalsNull(keyword) ? "-" : URLEncoder.encode(keyword, "UTF-8");
            urlContent = URLEncoder.encode(url, "UTF-8");
            previousContent = URLEncoder.encode(getPrePageId(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
		pvModel.setKw(keywordContent);
		pvModel.setCur_url(urlContent);
		pvModel.setRef(previousContent);
		// Must come after the ref lookup above, or ref would equal the current url; the raw url is
		// stored and is encoded when next read.
		setPrePageId(url);
		return pvModel;
	}

	/**
	 * Same action report with no mid, which is written as "-".
	 */
	public ActionReportModel getActionReportModel(String acode, String apValue, String apKey, String cid, String pid
			, String vid, String area, String curUrl, String tagetUrl, String pcode) {
		return getActionReportModel(acode, null, apValue, apKey, cid, pid, vid, area, curUrl, tagetUrl, pcode);
	}
	
	/**
	 * Empty ids, area and target url become "-", and ar is always 0.
	 */
	public ActionReportModel getActionReportModel(String acode, String midStr, String apValue, String apKey, String cid, String pid
			, String vid, String area, String curUrl, String tagetUrl, String pcode) {
		String macNum = SystemUtil.getMacAddress().length() > 1 ? SystemUtil.getMacAddress() : "-";
		ActionReportModel actionModel = new ActionReportModel();

		actionModel.setAcode(acode);
		actionModel.setGid(StringUtils.equalsNull(midStr) ? "-" : midStr);
		
		actionModel.setAr(0);
		
		actionModel.setAuid(macNum);
		actionModel.setCid(StringUtils.equalsNull(cid) ? DEFAULT_SYN : cid);
		actionModel.setIlu(LoginUtils.isLogin() ? LOGIN_IN_INDEX : LOGIN_OUT_INDEX);
		actionModel.setP1(String.valueOf(6));
		actionModel.setP2(String.valueOf(64));
		actionModel.setP3(LesoReportTool.getP3Code());
		actionModel.setPid(StringUtils.equalsNull(pid) ? DEFAULT_SYN : pid);
		actionModel.setR(String.valueOf(System.currentTimeMillis()));
		actionModel.setTargeturl(StringUtils.equalsNull(tagetUrl) ? "-" : tagetUrl);
		actionModel.setUid(StringUtils.equalsNull(LoginUtils.getUid()) ? "-" : LoginUtils.getUid());
		actionModel.setVer("2.0");
		actionModel.setVid(StringUtils.equalsNull(vid) ? DEFAULT_SYN : vid);
		actionModel.setUuid(macNum + SPLIT_SYN + System.currentTimeMillis());
		actionModel.setCh(LesoReportTool.getAppCh());
		actionModel.setArea(StringUtils.equalsNull(area) ? "-" : area);
		actionModel.setPcode(pcode);

        String curUrlContent = "-";
        String apContent = "-";
        try {
            curUrlContent = URLEncoder.encode(curUrl, "UTF-8");
            // ap packs key and value into one encoded pair, so key "pos" and value "3" give
            // "pos%3D3"; a missing value gives "-" whatever the key.
            apContent = StringUtils.equalsNull(apValue) ? DEFAULT_SYN : URLEncoder.encode(apKey + "=" + apValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


		actionModel.setCur_url(curUrlContent);
		actionModel.setAp(apContent);
		return actionModel;
	}
	
	public void setPrePageId(String prePageId) {
		this.mPrePageId = prePageId;
	}
	
	/**
	 * "-" replaces any stored id that StringUtils.equalsNull rejects, including the state before
	 * any page-view report.
	 */
	public String getPrePageId() {
		return StringUtils.equalsNull(mPrePageId) ? DEFAULT_SYN : mPrePageId;
	}

}
