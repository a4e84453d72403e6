/*
 * Fetches search-screen data from one search web service over HTTP GET and turns the JSON replies
 * into model lists and beans with fastjson. Most query methods build a URL, pass it through
 * getJoinUrl to append device parameters, and call PoolingClientConnectionManager.doHttpGet with
 * 3. They then check that resultStatus equals 1 and parse "data" or "items", usually returning
 * null on an empty reply, a bad status or a JSON error. Category and menu definitions are fetched
 * or read back from SharedPreferences and loaded into the TypeDataUtils singleton, which the type,
 * area and search-type queries read their ids from. Several queries also record the URL they built
 * in a shared static field that getSearchUrl exposes.
 */
package com.letv.letvsearch.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.LetvCoreApp;
import com.letv.core.error.ServerIOException;
import com.letv.core.http.PoolingClientConnectionManager;
import com.letv.core.utils.SystemUtil;
import com.letv.letvsearch.R;
import com.letv.letvsearch.model.AlbumBean;
import com.letv.letvsearch.model.AlbumDataBean;
import com.letv.letvsearch.model.CategoryData;
import com.letv.letvsearch.model.SportTeamBean;
import com.letv.letvsearch.model.TVDetailPageBean;
import com.letv.letvsearch.model.WordCupBean;
import com.letv.leso.model.RecommendAlbum;
import com.letv.tv.wheel.model.WheelTypeValues;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchDataUtils extends BaseDataUtils {

	/**
	 * Upper bound on the entries getRankingListData10 keeps in each ranking list and in the
	 * guess-you-like list.
	 */
	private static final int RANKING_LIST_COUNT = 10;
	/**
	 * Static state shared by every caller: the last URL built by the hot, letter, superstar and
	 * search-type queries, overwritten by each of those requests.
	 */
	private static String searchUrl = "";
	// 搜索分类数据的地址
	private static final String SEARCHDATA = "http://search.videoservice.example/iptv/api/v2/old/search/getSearchCategoryAndTypes.json";

	// 榜单推荐的地址
	private static final String RANKING_LIST_URL = "http://search.videoservice.example/iptv/api/v2/search/searchLesoRank.json";
	// 猜你喜欢的地址
	private static final String GUESS_YOULIKE_URL = "http://search.videoservice.example/iptv/api/v2/search/searchMayBeLike.json";
	// 热门搜索推荐的地址
	private static final String hotSearchRecommendUrl = "http://search.videoservice.example/iptv/api/v2/search/searchHotRecommend.json";

	/**
	 * Base path that most query methods extend with an endpoint name followed by a query string.
	 */
	private static final String PREFIX_SEARCH_TEST = "http://search.videoservice.example/iptv/api/v2/search/";
	
	private static void setSearchUrl(String url){
		searchUrl = url;
	}
	
	
	/**
	 * Returns whatever the most recent setSearchUrl call stored, or the empty string if none has
	 * run yet.
	 */
	public static String getSearchUrl(){
		return searchUrl;
	}

	/**
	 * Asks getHotAlbumByType for the ids 4, 5, 6 and 78 in one request and copies the result into
	 * a fresh list; a null or empty result yields null rather than an empty list.
	 */
	public static ArrayList<AlbumDataBean> getHotAlbum() throws IOException {
		ArrayList<AlbumDataBean> hotAlbumList = new ArrayList<AlbumDataBean>();
		ArrayList<AlbumDataBean> HotFilmAlbumList = getHotAlbumByType(new int[] {
				4, 5, 6, 78 });
		if (HotFilmAlbumList != null) {
			hotAlbumList.addAll(HotFilmAlbumList);
		}
		if (hotAlbumList.size() <= 0) {
			return null;
		}
		return hotAlbumList;
	}

	/**
	 * Combines the four ranking lists with the guess-you-like list under "rank_guess". If
	 * getRankingList gives null, the guess request is never sent. The "rank_guess" entry can hold
	 * null when that request fails, so readers must check the value and not only the key.
	 */
	public static HashMap<String, ArrayList<RecommendAlbum>> getHotAlbumFromRecommend(
			Context context) throws IOException {

		HashMap<String, ArrayList<RecommendAlbum>> recommend = new HashMap<String, ArrayList<RecommendAlbum>>();
		// The map created on the line above is discarded and replaced by this call's result.
		recommend = getRankingList();
		if (recommend == null) {
			return null;
		} else {
			ArrayList<RecommendAlbum> guessList = getGuessYouLike(context);
			recommend.put("rank_guess", guessList);
		}
		return recommend;
	}

	/**
	 * Builds a map keyed "rank_film", "rank_tv", "rank_cartoon" and "rank_variety" from the
	 * "movie_list", "tv_list", "cartoon_list" and "zongyi_list" arrays of a single response. Any
	 * category that yields null makes the whole result null.
	 */
	private static HashMap<String, ArrayList<RecommendAlbum>> getRankingList()
			throws IOException {
		HashMap<String, ArrayList<RecommendAlbum>> ranklist = new HashMap<String, ArrayList<RecommendAlbum>>();
		try {
			// The fixed URL goes out as is, without the device parameters that getJoinUrl adds
			// elsewhere.
			String result = PoolingClientConnectionManager.doHttpGet(
					RANKING_LIST_URL, 3);
			Logger.printLog("Ranklist url +" + RANKING_LIST_URL);
			if (TextUtils.isEmpty(result)) {
				return null;
			}

			JSONObject dataObject = new JSONObject(result);

			// A reply whose resultStatus is anything but 1 is treated like an empty one.
			if (dataObject.getInt("resultStatus") != 1) {
				return null;
			}
			JSONObject jsonObject = dataObject.getJSONObject("data");

			ArrayList<RecommendAlbum> recommendList_film = getRankingListDataByCategory(
					"movie_list", jsonObject);
			if (recommendList_film == null) {
				return null;
			} else {
				ranklist.put("rank_film", recommendList_film);
			}

			ArrayList<RecommendAlbum> recommendList_tv = getRankingListDataByCategory(
					"tv_list", jsonObject);
			if (recommendList_tv == null) {
				return null;
			} else {
				ranklist.put("rank_tv", recommendList_tv);
			}

			ArrayList<RecommendAlbum> recommendList_cartoon = getRankingListDataByCategory(
					"cartoon_list", jsonObject);
			if (recommendList_cartoon == null) {
				return null;
			} else {
				ranklist.put("rank_cartoon", recommendList_cartoon);
			}

			ArrayList<RecommendAlbum> recommendList_variety = getRankingListDataByCategory(
					"zongyi_list", jsonObject);
			if (recommendList_variety == null) {
				return null;
			} else {
				ranklist.put("rank_variety", recommendList_variety);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ranklist;
	}

	/**
	 * Parses one named array of the ranking data into RecommendAlbum objects and trims it to
	 * RANKING_LIST_COUNT. An empty array comes back as null, which getRankingList treats as
	 * failure for the whole map.
	 */
	private static ArrayList<RecommendAlbum> getRankingListDataByCategory(
			String category, JSONObject jsonObject) {
		JSONArray recommendListArray = null;
		try {
			recommendListArray = jsonObject.getJSONArray(category);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ArrayList<RecommendAlbum> recommendList = JSON.parseObject(
				recommendListArray.toString(),
				new TypeReference<ArrayList<RecommendAlbum>>() {
				});
		recommendList = getRankingListData10(recommendList);
		return recommendList;
	}

	/**
	 * Personalised request: the query carries the user id and a device-plus-user key, and it is
	 * also sent without getJoinUrl.
	 */
	private static ArrayList<RecommendAlbum> getGuessYouLike(Context context)
			throws IOException {

		// A signed-out user, or a signed-in one with no id, is sent as "-". The lc parameter is
		// the device MAC address, an underscore and that uid, so a signed-out device sends
		// lc=<mac>_-.
		String uid = "-";
		if (LetvUserLoginUtils.isLogin(context)) {
			uid = LetvUserLoginUtils.returnUserId(context);
			if (TextUtils.isEmpty(uid)) {
				uid = "-";
			}
		}
		String lc = SystemUtil.getMacAddress() + "_" + uid;
		String guessYouLikeUrl = GUESS_YOULIKE_URL + "?uid=" + uid + "&lc="
				+ lc;
		Logger.printLog("guess you like url +" + guessYouLikeUrl);
		try {
			// Any exception from the fetch, the JSON reading or the fastjson parse is logged here
			// and ends in null.
			String result = PoolingClientConnectionManager.doHttpGet(
					guessYouLikeUrl, 3);
			if (TextUtils.isEmpty(result)) {
				return null;
			}
			JSONObject dataObject = new JSONObject(result);
			if (dataObject.getInt("resultStatus") != 1) {
				return null;
			}
			JSONArray jsonArray = dataObject.getJSONArray("data");
			ArrayList<RecommendAlbum> recommendList = JSON.parseObject(
					jsonArray.toString(),
					new TypeReference<ArrayList<RecommendAlbum>>() {
					});
			recommendList = getRankingListData10(recommendList);
			return recommendList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Fetches the hot-search recommendations and keeps at most five. An empty reply, a bad status,
	 * an empty list or any exception gives null.
	 */
	public static ArrayList<RecommendAlbum> getRecommendData()
			throws IOException {

		try {
			String result = PoolingClientConnectionManager.doHttpGet(
					hotSearchRecommendUrl, 3);
			if (TextUtils.isEmpty(result)) {
				return null;
			}

			JSONObject dataObject = new JSONObject(result);

			if (dataObject.getInt("resultStatus") != 1) {
				return null;
			}
			JSONArray jsonArray = dataObject.getJSONArray("data");
			ArrayList<RecommendAlbum> recommendList = JSON.parseObject(
					jsonArray.toString(),
					new TypeReference<ArrayList<RecommendAlbum>>() {
					});
			recommendList = getRecommendDataList(recommendList);
			return recommendList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Trims from the end so the first entries keep their order. With 8 entries the loop removes
	 * indices 7, 6 and 5, leaving indices 0 to 4. Null or empty input returns null.
	 */
	private static ArrayList<RecommendAlbum> getRecommendDataList(
			ArrayList<RecommendAlbum> list) {
		if (list == null || list.size() == 0) {
			return null;
		}

		// 最多保留5条推荐
		if (list.size() > 5) {
			// Walking backwards keeps each remaining index valid while the list shrinks.
			for (int i = list.size() - 1; i >= 5; i--) {
				list.remove(i);
			}
		}

		return list;
	}

	/**
	 * Same trimming with RANKING_LIST_COUNT. With 14 entries, indices 13 down to 10 are removed,
	 * leaving 10. A list of 10 or fewer is returned unchanged, and an empty one as null.
	 */
	private static ArrayList<RecommendAlbum> getRankingListData10(
			ArrayList<RecommendAlbum> list) {
		if (list == null || list.size() == 0) {
			return null;
		}

		if (list.size() > RANKING_LIST_COUNT) {
			for (int i = list.size() - 1; i >= RANKING_LIST_COUNT; i--) {
				list.remove(i);
			}
		}

		return list;
	}

	/**
	 * Hot list for id 4 alone, returned exactly as getHotAlbumByType gives it, null included.
	 */
	public static ArrayList<AlbumDataBean> getHotVideoAlbum() throws IOException {
		ArrayList<AlbumDataBean> FilmAlbumList = getHotAlbumByType(new int[] { 4 });
		if (FilmAlbumList == null) {
			return null;
		}
		return FilmAlbumList;
	}

	/**
	 * Compares type against localized string resources, picks the matching category id and
	 * requests that id's hot list. The ids are the same as in getAlbumDataByLetter's table: for
	 * example, the film string gives 4 and the travel string gives 307. A type that matches none
	 * of the strings leaves the id at 0, and the request is still sent.
	 */
	public static ArrayList<AlbumDataBean> getHotVideoAlbumByType(String type)
			throws IOException {
		int str = 0;
		if (type.equals(LetvCoreApp.LetvAppContext.getString(R.string.film))) {
			str = 4;
		} else if (type.equals(LetvCoreApp.LetvAppContext.getString(R.string.tv))) {
			str = 5;
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.cartoon))) {
			str = 6;
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.arts))) {
			str = 78;
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.yule))) {
			str = 86;
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.music))) {
			str = 66;
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.sports))) {
			str = 221;
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.fengshang))) {
			str = 186;
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.jilupian))) {
			str = 111;
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.car))) {
			str = 169;
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.caijing))) {
			str = 298;
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.travel))) {
			str = 307;
		}
		ArrayList<AlbumDataBean> _list = getHotAlbumByType(new int[] { str });
		if (_list == null) {
			return null;
		}
		return _list;

	}

	/**
	 * Requests page 1 with 30 items for the given ids, joined by commas. For {4, 5, 6, 78} the
	 * query ends "&categoryId=4,5,6,78" before getJoinUrl appends device parameters. An empty
	 * array, an empty reply, a status other than 1, a missing "items" array or an empty parsed
	 * list each give null.
	 */
	private static ArrayList<AlbumDataBean> getHotAlbumByType(int[] count)
			throws IOException {
		if (count.length <= 0) {
			return null;
		}
		String params = "?page=" + "1" + "&pageSize=" + "30" + "&categoryId=";
		// 拼接获取的视频的类型id
		String tempStr = PREFIX_SEARCH_TEST + "searchHot.json" + params;
		for (int i = 0; i < count.length; i++) {
			if (i == 0) {
				tempStr = tempStr + count[i];
			} else {
				tempStr = tempStr + "," + count[i];
			}
		}
		tempStr = getJoinUrl(tempStr);
		// Stored before the request, so getSearchUrl reflects this URL even when the fetch fails.
		setSearchUrl(tempStr);
		Logger.printLog("getHotAlbum url:" + tempStr);
		String mResultStr = null;
		try {
			// Network exceptions are swallowed here; the empty-result check below turns them into
			// null.
			mResultStr = PoolingClientConnectionManager
					.doHttpGet(tempStr, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(mResultStr)) {
			return null;
		}

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(mResultStr);
			if (jsonObject.getInt("resultStatus") != 1) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = jsonObject.getJSONArray("items");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonArray == null) {
			return null;
		}
		ArrayList<AlbumDataBean> HotAlbumList = JSON.parseObject(
				jsonArray.toString(),
				new TypeReference<ArrayList<AlbumDataBean>>() {
				});
		if (HotAlbumList.size() <= 0) {
			return null;
		}
		return HotAlbumList;
	}

	/**
	 * Keyword search with paging. An empty id or type, or a page of 0 or less, returns null;
	 * count_perpage is passed through unchecked. The superstar type sets dt to "3" and every other
	 * type uses "1,2". The all and superstar types send all twelve ids joined by commas, each
	 * named type sends one entry of typeIndexs, and an unrecognized type returns null without a
	 * request. For example, type film, page 2 and 20 per page gives
	 * "sresult_v2.json?keyName=<id>&dt=1,2&page=2&pageSize=20&categoryId=4".
	 */
	public static AlbumBean getAlbumDataByLetter(String mCurrentID, String type,
			int currentPage, int count_perpage) throws IOException {
		if (TextUtils.isEmpty(mCurrentID) || TextUtils.isEmpty(type)
				|| currentPage <= 0) {
			return null;
		}
		// Each branch below reads a fixed position of this array, so reordering it changes which
		// id a type sends.
		String[] typeIndexs = { "4", "5", "6", "78", "86", "66", "221", "186",
				"111", "169", "298", "307" };
		String dt = "";
		if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.superstar))) {
			dt = "3";
		} else {
			dt = "1,2";
		}
		String tempStr = PREFIX_SEARCH_TEST
				+ "sresult_v2.json?keyName="
				+ mCurrentID

				+ "&dt=" + dt + "&page=" + currentPage + "&pageSize="
				+ count_perpage;

		String typeStr = "";
		if (type.equals(LetvCoreApp.LetvAppContext.getString(R.string.all))
				|| type.equals(LetvCoreApp.LetvAppContext
						.getString(R.string.superstar))) {
			StringBuilder sBuffer = new StringBuilder();
			for (int i = 0; i < typeIndexs.length; i++) {
				if (i == typeIndexs.length - 1) {
					sBuffer.append(typeIndexs[i]);
				} else {
					sBuffer.append(typeIndexs[i]);
					sBuffer.append(",");
				}
			}
			typeStr = sBuffer.toString();

		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.film))) {
			typeStr = typeIndexs[0];
		} else if (type.equals(LetvCoreApp.LetvAppContext.getString(R.string.tv))) {
			typeStr = typeIndexs[1];
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.cartoon))) {
			typeStr = typeIndexs[2];
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.arts))) {
			typeStr = typeIndexs[3];
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.yule))) {
			typeStr = typeIndexs[4];
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.music))) {
			typeStr = typeIndexs[5];
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.sports))) {
			typeStr = typeIndexs[6];
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.fengshang))) {
			typeStr = typeIndexs[7];
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.jilupian))) {
			typeStr = typeIndexs[8];
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.car))) {
			typeStr = typeIndexs[9];
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.caijing))) {
			typeStr = typeIndexs[10];
		} else if (type.equals(LetvCoreApp.LetvAppContext
				.getString(R.string.travel))) {
			typeStr = typeIndexs[11];
		} else {
			return null;
		}

		if (!TextUtils.isEmpty(typeStr)) {
			tempStr = tempStr + "&categoryId=" + typeStr;
		}
		// Only spaces are escaped; other characters in the keyword go into the URL unchanged.
		tempStr = tempStr.replaceAll(" ", "%20");
		tempStr = getJoinUrl(tempStr);
		Logger.printLog("searchByLetter url  " + tempStr);
		setSearchUrl(tempStr);
		String result = null;

		try {
			result = PoolingClientConnectionManager.doHttpGet(tempStr, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(result)) {
			return null;
		}

		// A org.json JSONException leaves albumBean null, so that case also returns null. Parse
		// errors thrown by fastjson are a different exception type, are not caught here, and reach
		// the caller.
		AlbumBean albumBean = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("resultStatus") != 1) {
				return null;
			}
			albumBean = JSON.parseObject(jsonObject.toString(),
					new TypeReference<AlbumBean>() {
					});
			if (albumBean == null) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return albumBean;
	}

	/**
	 * Fetches page currentPage, ten per page, for the fixed category list "5,4,78,66,86" with dt=1
	 * and searchContent "24:" followed by the id. An empty id or a page of 0 or less returns null.
	 */
	public static AlbumBean getSuperStarAlbumData(String mCurrentID,
			int currentPage) throws IOException {
		if (TextUtils.isEmpty(mCurrentID) || currentPage <= 0) {
			return null;
		}
		String params = "?dt=1&categoryId=" + "5,4,78,66,86" + "&page="
				+ currentPage + "&pageSize=" + "10" + "&searchContent=";

		String tempStr = PREFIX_SEARCH_TEST
				+ "searchWebSiteBySearchTypes.json" + params
				+ "24" + ":" + mCurrentID;

		tempStr = tempStr.replaceAll(" ", "%20");
		tempStr = getJoinUrl(tempStr);

		String result = null;

		try {
			result = PoolingClientConnectionManager.doHttpGet(tempStr, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(result)) {
			return null;
		}

		// This URL is stored only after a non-empty reply, so a failed fetch leaves the previous
		// value of searchUrl in place.
		setSearchUrl(tempStr);

		AlbumBean albumBean = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("resultStatus") != 1) {
				return null;
			}
			albumBean = JSON.parseObject(jsonObject.toString(),
					new TypeReference<AlbumBean>() {
					});
			if (albumBean == null) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return albumBean;
	}

	/**
	 * Sends searchContent "6:" followed by the id, with dt "1,2", ten per page and no categoryId.
	 * Spaces become %20, and searchUrl is left untouched.
	 */
	public static AlbumBean getAlbumDataByDirector(String mCurrentID,
			int currentPage) throws IOException {
		if (TextUtils.isEmpty(mCurrentID) || currentPage <= 0) {
			return null;
		}
		String dt = "1,2";

		String tempStr = PREFIX_SEARCH_TEST
				+ "searchWebSiteBySearchTypes.json?" + "dt=" + dt + "&page="
				+ currentPage + "&pageSize=10&searchContent="
				+ "6" + ":" + mCurrentID;

		tempStr = tempStr.replaceAll(" ", "%20");
		tempStr = getJoinUrl(tempStr);
		String result = null;

		try {
			result = PoolingClientConnectionManager.doHttpGet(tempStr, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(result)) {
			return null;
		}

		AlbumBean albumBean = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("resultStatus") != 1) {
				return null;
			}
			albumBean = JSON.parseObject(jsonObject.toString(),
					new TypeReference<AlbumBean>() {
					});
			if (albumBean == null) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return albumBean;
	}

	/**
	 * Same request shape as getAlbumDataByDirector except that the searchContent prefix is "5:";
	 * searchUrl is left untouched here too.
	 */
	public static AlbumBean getAlbumDataByActor(String mCurrentID,
			int currentPage) throws IOException {
		if (TextUtils.isEmpty(mCurrentID) || currentPage <= 0) {
			return null;
		}
		String dt = "1,2";
		String tempStr = PREFIX_SEARCH_TEST
				+ "searchWebSiteBySearchTypes.json?" + "dt=" + dt + "&page="
				+ currentPage + "&pageSize=10&searchContent="
				+ "5" + ":" + mCurrentID;

		tempStr = tempStr.replaceAll(" ", "%20");
		tempStr = getJoinUrl(tempStr);
		String result = null;

		try {
			result = PoolingClientConnectionManager.doHttpGet(tempStr, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(result)) {
			return null;
		}

		AlbumBean albumBean = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("resultStatus") != 1) {
				return null;
			}
			albumBean = JSON.parseObject(jsonObject.toString(),
					new TypeReference<AlbumBean>() {
					});
			if (albumBean == null) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return albumBean;
	}

	/**
	 * Builds a filtered query. The category id comes from TypeDataUtils for mainType, and each
	 * WheelTypeValues entry adds searchType:value, with entries after the first joined by
	 * semicolons. Two values (a, x) and (b, y) give "&searchContent=a:x;b:y". An empty category id
	 * omits categoryId, a null or empty typeValues omits searchContent, and page is not checked.
	 */
	public static AlbumBean getAlbumDataBySearchType(Context mContext,
			String mainType, ArrayList<WheelTypeValues> typeValues, int page)
			throws IOException {

		if (TextUtils.isEmpty(mainType)) {
			return null;
		}

		String params = "?page=" + page + "&pageSize="
				+ "10";

		String urlStr = PREFIX_SEARCH_TEST + "searchWebSiteBySearchTypes.json"
				+ params;
		String typeStr = TypeDataUtils.getInstance().getCategoryIdByCategory(
				mainType);
		if (!TextUtils.isEmpty(typeStr)) {
			urlStr = urlStr + "&categoryId=" + typeStr;
		}
		if (typeValues != null) {
			for (int i = 0; i < typeValues.size(); i++) {
				if (i == 0) {
					urlStr = urlStr + "&searchContent="
							+ typeValues.get(i).searchType + ":"
							+ typeValues.get(i).value;
				} else {
					urlStr = urlStr + ";" + typeValues.get(i).searchType + ":"
							+ typeValues.get(i).value;
				}
			}
		}
		urlStr = getJoinUrl(urlStr);
		Logger.printLog("search url  " + urlStr);
		setSearchUrl(urlStr);
		String result = null;
		try {
			result = PoolingClientConnectionManager.doHttpGet(urlStr, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(result)) {
			return null;
		}

		AlbumBean albumBean = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("resultStatus") != 1) {
				return null;
			}
			albumBean = JSON.parseObject(jsonObject.toString(),
					new TypeReference<AlbumBean>() {
					});
			if (albumBean == null) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return albumBean;

	}

	/**
	 * Fetches the category and menu definitions and loads them into TypeDataUtils without caching
	 * the reply. An empty reply, a status other than 1, a JSON error or a missing "data" array
	 * returns silently and leaves TypeDataUtils untouched.
	 */
	public static void getCategoryData() throws IOException {
		String resultStr = null;
		try {
			resultStr = PoolingClientConnectionManager.doHttpGet(SEARCHDATA, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(resultStr)) {
			return;
		}

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(resultStr);
			if (jsonObject.getInt("resultStatus") != 1) {
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = jsonObject.getJSONArray("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (jsonArray == null) {
			return;
		}

		ArrayList<CategoryData> categoryList = JSON.parseObject(
				jsonArray.toString(),
				new TypeReference<ArrayList<CategoryData>>() {
				});
		if (categoryList == null) {
			return;
		} else {
			// The size is set to the list length before addNameAndChannelCode fills indices 0 to
			// size-1.
			TypeDataUtils.getInstance().setTypeNameSize(categoryList.size());
			addNameAndChannelCode(categoryList);
		}
	}

	/**
	 * Performs the same load as getCategoryData() and also stamps "time" and caches the raw reply
	 * under "search_data" for getTypeDataFromShared.
	 */
	public static void getCategoryData(SharedPreferences sp, Handler handler)
			throws ClientProtocolException, IOException {
		// The timestamp is written before the fetch, so it advances even when the fetch fails.
		sp.edit().putString("time", "" + System.currentTimeMillis()).commit();
		String resultStr = null;
		try {
			resultStr = PoolingClientConnectionManager.doHttpGet(SEARCHDATA, 3);
		} catch (ServerIOException e1) {
			e1.printStackTrace();
		}
		// An empty reply returns here, before the try block, so the handler receives no message in
		// this case.
		if (TextUtils.isEmpty(resultStr)) {
			return;
		}

		JSONObject jsonObject = null;
		JSONArray jsonArray = null;
		// Once this block is entered, the finally clause sends message 0 on every path: success, a
		// bad status or an exception.
		try {
			jsonObject = new JSONObject(resultStr);
			if (jsonObject.getInt("resultStatus") != 1) {
				return;
			}
			jsonArray = jsonObject.getJSONArray("data");

			// The reply is cached only after its status and "data" array have been checked, so the
			// cache never holds a reply whose status is not 1.
			sp.edit().putString("search_data", resultStr).commit();

			ArrayList<CategoryData> _list = JSON.parseObject(jsonArray.toString(),
					new TypeReference<ArrayList<CategoryData>>() {
					});
			if (_list != null) {
				TypeDataUtils.getInstance().setTypeNameSize(_list.size());
				addNameAndChannelCode(_list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 处理完成后通知一次
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * For each position i, registers the channel code and the category name under index i, and the
	 * category's search-type menus under its channel code. A null list does nothing.
	 */
	private static void addNameAndChannelCode(ArrayList<CategoryData> _list) {
		if (_list != null) {
			for (int i = 0; i < _list.size(); i++) {
				CategoryData data = _list.get(i);
				TypeDataUtils.getInstance().addTypeName(i, data.channelCode);
				TypeDataUtils.getInstance().addCTypeName(i, data.categoryName);
				TypeDataUtils.getInstance().addType(data.channelCode,
						data.searchTypeMenuResponses);
			}
		}
	}

	/**
	 * Rebuilds TypeDataUtils from the reply cached under "search_data", without any network
	 * access. A missing or empty entry, a status other than 1, or JSON that cannot be read leaves
	 * TypeDataUtils untouched.
	 */
	public static void getTypeDataFromShared(SharedPreferences sp) {
		String resultStr = sp.getString("search_data", null);
		if (TextUtils.isEmpty(resultStr)) {
			return;
		}

		JSONObject jsonObject = null;
		JSONArray jsonArray = null;

		try {
			jsonObject = new JSONObject(resultStr);
			if (jsonObject.getInt("resultStatus") != 1) {
				return;
			}
			jsonArray = jsonObject.getJSONArray("data");

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		ArrayList<CategoryData> _list = JSON.parseObject(jsonArray.toString(),
				new TypeReference<ArrayList<CategoryData>>() {
				});
		if (_list == null) {
			return;
		} else {
			TypeDataUtils.getInstance().setTypeNameSize(_list.size());
			addNameAndChannelCode(_list);
		}
	}

	/**
	 * Refreshes only the cache. It stamps "time" first, then stores the reply under "search_data"
	 * when its status is 1. TypeDataUtils is not changed here; getTypeDataFromShared must read the
	 * cache for the new data to take effect.
	 */
	public static void updateSearchMessage(SharedPreferences sp) {
		sp.edit().putString("time", "" + System.currentTimeMillis()).commit();
		String resultStr = null;
		try {
			resultStr = PoolingClientConnectionManager.doHttpGet(SEARCHDATA, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(resultStr)) {
			return;
		}

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(resultStr);
			if (jsonObject.getInt("resultStatus") == 1) {
				sp.edit().putString("search_data", resultStr).commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the id registered for searchType in TypeDataUtils; if there is none, returns null
	 * without a request. Otherwise requests "searchContent=1:<id>" with dt "1,2" and ten per page.
	 */
	public static AlbumBean getAlbumDataByType(Context mContext,
			String searchType, int currentPage) throws IOException {
		if (TextUtils.isEmpty(searchType) || currentPage <= 0) {
			return null;

		}
		String searchTypeID = TypeDataUtils.getInstance().getIdByTypeName(
				searchType);
		if (searchTypeID == null) {
			return null;
		}

		String params = "?dt=1,2&page=" + currentPage + "&pageSize="
				+ "10" + "&searchContent="
				+ "1" + ":" + searchTypeID;

		String tempStr = PREFIX_SEARCH_TEST
				+ "searchWebSiteBySearchTypes.json" + params;

		tempStr = getJoinUrl(tempStr);
		String result = null;
		try {
			result = PoolingClientConnectionManager.doHttpGet(tempStr, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(result)) {
			return null;
		}

		AlbumBean albumBean = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("resultStatus") != 1) {
				return null;
			}
			albumBean = JSON.parseObject(jsonObject.toString(),
					new TypeReference<AlbumBean>() {
					});
			if (albumBean == null) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return albumBean;
	}

	/**
	 * Resolves area through TypeDataUtils under the cartoon category and search-area strings, then
	 * sends "searchContent=3:<id>". An unknown area gives null without a request.
	 */
	public static AlbumBean getAlbumDataByArea(Context mContext, String area,
			int currentPage) throws IOException {
		if (TextUtils.isEmpty(area) || currentPage <= 0) {
			return null;
		}
		String searchAreaID = TypeDataUtils.getInstance().getIdByTypeName(
				LetvCoreApp.LetvAppContext.getString(R.string.cartoon),
				LetvCoreApp.LetvAppContext.getString(R.string.search_area),
				area);

		if (searchAreaID == null) {
			return null;
		}

		String params = "?dt=1,2&page=" + currentPage + "&pageSize="
				+ "10" + "&searchContent="
				+ "3" + ":" + searchAreaID;

		String tempStr = PREFIX_SEARCH_TEST
				+ "searchWebSiteBySearchTypes.json" + params;

		tempStr = getJoinUrl(tempStr);

		String result = null;
		try {
			result = PoolingClientConnectionManager.doHttpGet(tempStr, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(result)) {
			return null;
		}

		AlbumBean albumBean = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.getInt("resultStatus") != 1) {
				return null;
			}
			albumBean = JSON.parseObject(jsonObject.toString(),
					new TypeReference<AlbumBean>() {
					});
			if (albumBean == null) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return albumBean;
	}

	/**
	 * Appends "&from=" and "&userFlag=" when SearchBusinessUtils supplies non-empty values, then
	 * always appends "&ph=-121". Because each addition starts with "&", the input must already
	 * contain a "?" query; every caller's URL does. Empty input gives null.
	 */
	private static String getJoinUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		if (!TextUtils
				.isEmpty(SearchBusinessUtils.getInstance().getDevicesFrom())) {
			url = url + "&from="
					+ SearchBusinessUtils.getInstance().getDevicesFrom();
		}

		if (!TextUtils
				.isEmpty(SearchBusinessUtils.getInstance().getMac())) {
			url = url + "&userFlag="
					+ SearchBusinessUtils.getInstance().getMac();
		}

		url = url + "&ph=-121";
		return url;
	}

	/** The world cup's matches by group; null when the server gives none. */
	public static WordCupBean getWordCupData() {
		return getMatchData(PREFIX_SEARCH_TEST + "getMatches.json?type=1", WordCupBean.class);
	}

	/** One team's matches; null when the server gives none. */
	public static SportTeamBean getSportTeamData(String teamId) {
		return getMatchData(PREFIX_SEARCH_TEST + "getMatchByTeamId.json?teamId=" + teamId, SportTeamBean.class);
	}

	/**
	 * Shared by the two match queries: fetches the URL with device parameters and parses the
	 * "data" object into type. Unlike the other queries it does not check resultStatus. A missing
	 * or non-object "data" gives null, as do an empty reply and a JSON error.
	 */
	private static <T> T getMatchData(String url, Class<T> type) {
		String result = null;
		try {
			result = PoolingClientConnectionManager.doHttpGet(getJoinUrl(url), 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject answer = new JSONObject(result).optJSONObject("data");
			return answer == null ? null : JSON.parseObject(answer.toString(), type);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** A TV channel's programmes on one day (yyyyMMdd), in play order; null when the server gives none. */
	public static ArrayList<TVDetailPageBean> getTvPrograms(String day, String channelEnName) {
		String result = null;
		try {
			// day and channelEnName are inserted into the query unescaped before getJoinUrl
			// appends the device parameters.
			result = PoolingClientConnectionManager.doHttpGet(getJoinUrl(PREFIX_SEARCH_TEST
					+ "getTvProgram.json?date=" + day + "&channel=" + channelEnName), 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		try {
			// optJSONArray returns null for a missing or non-array "data", which becomes a null
			// result. Otherwise the parsed list is copied into an ArrayList to match the return
			// type, and resultStatus is not checked here either.
			JSONArray programs = new JSONObject(result).optJSONArray("data");
			return programs == null ? null
					: new ArrayList<TVDetailPageBean>(JSON.parseArray(programs.toString(), TVDetailPageBean.class));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
