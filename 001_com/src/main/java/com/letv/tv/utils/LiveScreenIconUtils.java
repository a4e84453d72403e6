/*
 * Maps live channel display names to drawable resource ids through one lazily created shared
 * instance. The constructor builds a HashMap from two parallel arrays, pairing them index by
 * index. getIconIdByName then looks up a name and returns the drawable id for an exact match, or
 * null.
 */
package com.letv.tv.utils;

import com.letv.tv.player.R;

import java.util.HashMap;

public class LiveScreenIconUtils {

    /**
     * Created on the first getInstance call and reused afterwards, so the map is built only once.
     */
    private static LiveScreenIconUtils mInstance;

    private HashMap<String, Integer> mIconHashMap = new HashMap<String, Integer>();

    /**
     * Parallel to mIconId: the name at index i is paired with the drawable at the same index, so
     * both arrays must keep the same order and length.
     */
    private String[] mIconName = new String[] {
            "乐视1080P",
            "乐视美剧",
            "乐视动漫",
            "乐视综合",
            "乐视纪录片",
            "乐视文娱",
            "乐视跟播",
            "乐视高尔夫",
            "乐视自制剧",
            "乐视韩剧",
            "乐视《龙门镖局》",
            "乐视电影",
            "乐视电影片花",
            "乐视音乐",
            "乐视体育",
            "乐视网球",
            "乐视电视剧",
            "乐视电视剧片花",
            "乐视《甄嬛传》"
    };

    private Integer[] mIconId = new Integer[] {
            R.drawable._1080p,
            R.drawable.american_play,
            R.drawable.cartoon,
            R.drawable.composite,
            R.drawable.documentary,
            R.drawable.entertainment,
            R.drawable.follow_play,
            R.drawable.golf,
            R.drawable.homebrew_play,
            R.drawable.korea_play,
            R.drawable.longmen_escort,
            R.drawable.movie,
            R.drawable.movie_clips,
            R.drawable.music,
            R.drawable.sport,
            R.drawable.tennis,
            R.drawable.tvseries,
            R.drawable.tvseries_clips,
            R.drawable.zhenhuan_legend,
    };

    private LiveScreenIconUtils() {
        if (mIconId.length == mIconId.length) {
            // The loop count comes from mIconName, so each name i gets mIconId[i]; a name list
            // longer than the id list would throw ArrayIndexOutOfBoundsException here.
            for (int i = 0; i < mIconName.length; i++) {
                mIconHashMap.put(mIconName[i], mIconId[i]);
            }
        }
    }

    public static LiveScreenIconUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LiveScreenIconUtils();
        }
        return mInstance;
    }

    /**
     * Uses an exact, case-sensitive key match and returns null for a null name or an unknown name,
     * so callers must check the result before unboxing it.
     */
    public Integer getIconIdByName(String channelName) {
        if (channelName != null && mIconHashMap != null && mIconHashMap.size() > 0) {
            Integer integer = mIconHashMap.get(channelName);
            return integer;
        } else {
            return null;
        }

    }
}
