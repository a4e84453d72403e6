/*
 * Shared keys, codes, request values and poster sizes for the search module. The strings and ints
 * are compile-time constants, which are inlined into callers. The size fields are instead computed
 * from the application context's resources when this class initializes, so the first read of one
 * of them needs that context to be set.
 */
package com.letv.letvsearch.utils;

import com.letv.core.LetvCoreApp;
import com.letv.letvsearch.R;

public class Constants {
	/**
	 * User identifier
	 */
	public static final String LETV_COOKIE = "-";
	public static final String TYPE = "type";
	/**
	 * Data source
	 */
	public static final String SRC = "src";
	/**
	 * Post ID
	 */
	public static final String AID = "AID";
	/**
	 * The lowercase aid matches the key SuperStarAdapter reads from its maps. AID differs only in
	 * case, and key lookups are case-sensitive, so the two cannot replace each other.
	 */
	public static final String ALBUMID = "aid";
	/**
	 * Album Name
	 */
	public static final String CATEGORYNAME = "categoryname";
	public static final String PUSHFLAG = "pushflag";
	/**
	 * Request address
	 */
	public static final String REPORT_PREFIX = "http://report.example/qy/?";
	public static final String BACK_MENU_KEY = "BACK_MENU_KEY";
	public static final String RETRIEVAL = "2";

	public static final String SEARCH = "1";

	public static final String VIDEO = "video";

	public static final String APP = "app";

	public static final String CONFIG = "CONFIG";

	public static final String SEARCH_NAME = "SEARCH_NAME";

	/**
	 * TV UI Interaction
	 */
	public static final String UP_DOWN_KEY = "UP_DOWN_KEY";
	public static final String LEFT_RIGHT_KEY = "LEFT_RIGHT_KEY";
	public static final String CENTER_KEY = "CENTER_KEY";
	public static final String ON_RESULT_KEY = "ON_RESULT_KEY";
	/**
	 * Five consecutive int codes, 4 through 8, one for each search field these names list.
	 */
	public static final int ON_RESULT_SEARCH_DIRECTOR = 4;
	public static final int ON_RESULT_SEARCH_ACTOR = 5;
	public static final int ON_RESULT_SEARCH_TYPE = 6;
	public static final int ON_RESULT_SEARCH_AREA = 7;
	public static final int ON_RESULT_SERACH_HOST = 8;

	/**
	 * deail_activity request code
	 */
	public static final int DETAIL_REQUESTCODE = 0x001;

	public static final int TV_P1 = 2;
	public static final int CLOSE_LOADING = 12;
	public static final String SUPER_NAME = "supername";
	/**
	 * getDimension returns the dp resource converted to pixels for the current density. For
	 * example, 160dp at density 2.0 gives 320.0f. SuperStarAdapter cuts this value and
	 * HEIGHT_SEARCH to ints for clipping.
	 */
	public static final float WIDTH_SEARCH = LetvCoreApp.LetvAppContext.getResources().getDimension(
			R.dimen.dimen_160dp);
	public static final float HEIGHT_SEARCH = LetvCoreApp.LetvAppContext.getResources()
			.getDimension(R.dimen.dimen_213_3dp);
	/**
	 * Detail big image
	 */
	public static final float WIDTH_DETAIL = LetvCoreApp.LetvAppContext.getResources()
			.getDimension(R.dimen.dimen_200dp);
	public static final float HEIGHT_DETAIL = LetvCoreApp.LetvAppContext.getResources()
			.getDimension(R.dimen.dimen_267dp);

	/**
	 * This reads the same dimen resource as WIDTH_DETAIL, so the two widths always hold equal
	 * values.
	 */
	public static final float WIDTH_VIDEO = LetvCoreApp.LetvAppContext.getResources().getDimension(
			R.dimen.dimen_200dp);
	public static final float HEIGHT_VIDEO = LetvCoreApp.LetvAppContext.getResources()
			.getDimension(R.dimen.dimen_177_3dp);

	public static final String TV_VERSION = "2.0";
	public static final int COUNT_PERPAGE = 10;

	public static final String VIDEO_POSITIVE = "1";

	public static final String VIDEO_OTHER = "5";

	public static final int STROKEWIDTH = 1;

	public static final String RANK_FILM = "rank_film";
	public static final String RANK_TV = "rank_tv";
	public static final String RANK_CARTOON = "rank_cartoon";
	public static final String RANK_VARIETY = "rank_variety";
	public static final String RANK_GUESS = "rank_guess";

	/**
	 * The string key under which the caller flag is passed; the same value appears as the
	 * isfromdesktop argument of item clicks.
	 */
	public static final String ISFROMDESKTOP = "isfromdesktop"; // who call us
	public static final String ISDETAIL = "isdetail"; // who call us

	public static final String SINGER = "singer";
	public static final String PICTURE = "picture";

	public static final String KEYWORD = "keyword";

	public static final String DESKTOPRECEIVER_ACTION = "com.letv.leso.desktop.receiver";

	public static final int NO_RESULT_HOTALBUM = 11;

	public static final int CORNERWIDTH = 3;

	public static final int TV_P2 = 24;
}
