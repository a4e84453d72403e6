/*
 * Maps each scene command to a numeric code and up to two JSON parameter key names, and turns a
 * command plus its values into a JSON string. getJsonString always writes the code under "code".
 * It adds a parameter only when both the key and the value are non-blank, as judged by
 * Utils.StringIsEmpty. findByCode goes the other way: it parses a code string and returns the
 * first constant declared with that number. Several constants share a code (17, 18, 25, 26, 27,
 * 32, 103, 104), so the lookup always yields the earliest of them.
 */
package com.quadatec.voice;

import org.json.JSONException;
import org.json.JSONObject;

public enum SceneProtocol {

	/**
	 * These two entries share code 32, so findByCode("32") returns SCENE_COMMAND_CLICK because it
	 * is declared first.
	 */
	SCENE_COMMAND_CLICK(32, "tag", ""),
	SCENE_MAP_CLICK(32, "tag", ""),
	SCENE_SEARCH_TEXT(34, "tag", ""),

	/**
	 * Grid entries carry two keys, so only the two-argument getJsonString can put both the row and
	 * the column into the JSON.
	 */
	SCENE_GRID_ROW_COLUMN(30, "row", "column"),
	SCENE_GRID_REVERSE_ROW_COLUMN(109, "row", "column"),
	SCENE_GRID_ROW_REVERSE_COLUMN(110, "row", "column"),
	SCENE_GRID_ROW_COLUMN_REVERSE(111, "row", "column"),

	// video
	SCENE_VIDEO_PLAY(17, "", ""),
	SCENE_VIDEO_PAUSE(18, "", ""),
	SCENE_VIDEO_REPLAY(19, "", ""),
	SCENE_VIDEO_EPISODE_NUM(27, "tag", ""),

	SCENE_VIDEO_PREVIOUSE_EPISODE(25, "", ""),
	SCENE_VIDEO_NEXT_EPISODE(26, "", ""),
	SCENE_VIDEO_SEEK(24, "seconds", ""),
	SCENE_VIDEO_FFW(22, "seconds", ""),
	SCENE_VIDEO_REW(23, "seconds", ""),
	SCENE_VIDEO_SHOW_PROGRESS(102, "", ""),
	SCENE_VIDEO_SKIP_START_END(36, "", ""),
	SCENE_VIDEO_KEEP_START_END(37, "", ""),

	SCENE_VIDEO_MUTIPLE_PLAY(20, "number", ""),

	// code = 100/101
	SCENE_VIDEO_SCREEN_SIZE(100, "mode", ""),
	/**
	 * The first key here is "denominator", so getJsonString(a, b) stores a under "denominator" and
	 * b under "numerator".
	 */
	SCENE_VIDEO_SCREEN_MODE(101, "denominator", "numerator"),
	SCENE_VIDEO_HISTORY(103, "", ""),
	SCENE_VIDEO_MY_FAVORITE(104, "", ""),

	SCENE_EPISODE_CHOOSE_EPISODE(35, "tag", ""),

	// music code = 105
	SCENE_MUSIC_PLAY_MODE(105, "mode", ""),

	// history 和 favorite
	SCENE_MUSIC_HISTORY(103, "", ""),
	SCENE_MUSIC_MY_FAVORITE(104, "", ""),

	// music
	SCENE_MUSIC_PLAY(17, "", ""),
	SCENE_MUSIC_PAUSE(18, "", ""),
	SCENE_MUSIC_CHOOSE_EPISODE(27,"tag",""),
	SCENE_MUSIC_PREVIOUSE_EPISODE(25,"",""),
	SCENE_MUSIC_NEXT_EPISODE(26,"",""),
    SCENE_MUSIC_VOLUME_UP(15,"",""),
    SCENE_MUSIC_VOLUME_DOWN(16,"","") ,

	// code = 106/107
	SCENE_QUIT_CONFIRM(106, "", ""),
	SCENE_QUIT_CANCEL(107, "", ""), SCENE_PAGE_UP(28, "", ""), SCENE_PAGE_DOWN(29, "", ""),

	// code = 108
	SCENE_PAGE_CHOOSE_PAGE(108, "tag", ""),

	// video code = 112/113/114
	SCENE_VIDEO_OPEN_BULLET_BARRAGE(112, "", ""),
	SCENE_VIDEO_CLOSE_BULLET_BARRAGE(113, "", ""),
	SCENE_BULLET_BARRAGE_TEXT(114, "tag", ""),

	// code = 115
	SCENE_MENU_FEED_BACK(115, "", ""),

	// episode date = 116
	SCENE_EPISODE_CHOOSE_EPISODE_BY_DATE(116, "episode", ""),

	// code = 117/118
	SCENE_SWITCH_CHANNEL_BY_NUMBER(117, "number", ""), SCENE_SWITCH_CHANNEL_BY_CHANNEL(118, "channel", "");

	/**
	 * Fixed JSON key under which every getJsonString overload writes the numeric code.
	 */
	private static final String CODE = "code";
	int code = 0;
	/**
	 * An empty key means the command takes no such parameter; hasParamOneKey and hasParamTwoKey
	 * treat a blank key as absent.
	 */
	String paramOneKey = "";
	String paramTwoKey = "";

	private SceneProtocol(int code, String paramOneKey, String paramTwoKey) {
		this.code = code;
		this.paramOneKey = paramOneKey;
		this.paramTwoKey = paramTwoKey;
	}

	public String getParamOneKey() {
        return paramOneKey;
    }

    /**
     * The setters write to the enum constant, which is a single instance per process, so a change
     * is seen by every later caller of that constant.
     */
    public void setParamOneKey(String paramOneKey) {
        this.paramOneKey = paramOneKey;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getParamTwoKey() {
        return paramTwoKey;
    }

    public void setParamTwoKey(String paramTwoKey) {
        this.paramTwoKey = paramTwoKey;
    }

    /**
     * Blank means null, empty or whitespace-only.
     */
    boolean hasParamOneKey() {
		return !Utils.StringIsEmpty(paramOneKey);
	}

	boolean hasParamTwoKey() {
		return !Utils.StringIsEmpty(paramTwoKey);
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null or non-numeric text. "032" and "32"
	 * both match code 32.
	 */
	public boolean codeEqualsWithCodeString(String codeString) {
		return code == Integer.parseInt(codeString);
	}

	/**
	 * Example: SCENE_GRID_ROW_COLUMN.getJsonString("2", "3") gives an object with code 30, row "2"
	 * and column "3". A blank value, or a constant with no second key, just leaves that entry out.
	 * The method returns null only if a put throws JSONException.
	 */
	public String getJsonString(String paramOneValue, String paramTwoValue) {
		JSONObject jsonObject = new JSONObject();
		String str = null;
		try {
			jsonObject.put(CODE, getCode());
			if (hasParamOneKey() && isValueValid(paramOneValue)) {
				jsonObject.put(getParamOneKey(), paramOneValue);
			}
			if (hasParamTwoKey() && isValueValid(paramTwoValue)) {
				jsonObject.put(getParamTwoKey(), paramTwoValue);
			}
		} catch (JSONException e) {
			return str;
		}
		str = jsonObject.toString();
		return str;
	}

	/**
	 * Even on a two-key constant, only the first parameter is written.
	 */
	public String getJsonString(String paramOneValue) {
		JSONObject jsonObject = new JSONObject();
		String str = null;
		try {
			jsonObject.put(CODE, getCode());
			if (hasParamOneKey() && isValueValid(paramOneValue)) {
				jsonObject.put(getParamOneKey(), paramOneValue);
			}
		} catch (JSONException e) {
			return str;
		}
		str = jsonObject.toString();
		return str;
	}

	public String getJsonString() {
		JSONObject jsonObject = new JSONObject();
		String str = null;
		try {
			jsonObject.put(CODE, getCode());
		} catch (JSONException e) {
			return str;
		}
		str = jsonObject.toString();
		return str;
	}

	public boolean isValueValid(String value) {
		return !(Utils.StringIsEmpty(value));
	}

	/**
	 * Scans the constants in declaration order and returns null when no code matches. A parse
	 * failure in codeEqualsWithCodeString propagates to the caller.
	 */
	public static SceneProtocol findByCode(String code) {
		for (SceneProtocol sp : values()) {
			if (sp.codeEqualsWithCodeString(code)) {
				return sp;
			}
		}
		return null;
	}
}
