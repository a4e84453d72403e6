/*
 * Picks one poster URL from a map keyed by size strings. The ratio constant selects an ordered key
 * list, and the first key whose value is not empty wins, with spaces in that URL escaped. A null
 * map, an unknown ratio or no matching key each give an empty string.
 */
package com.letv.leso.common.utils;

import com.letv.core.utils.StringUtils;

import java.util.HashMap;

public class PosterUrlUtils {

    public final static int POSTER_RATIO_4X3 = 0;
    public final static int POSTER_RATIO_3X4 = 1;
    public final static int POSTER_RATIO_1X1 = 2;

    /**
     * Array order is preference order: earlier sizes are tried first.
     */
    private final static String[] POSTER_KEY_SET_1x1 = new String[]{"300*300", "200*200", "100*100"};
    private final static String[] POSTER_KEY_SET_4x3 = new String[]{"640*480", "480*360", "400*300", "320*180", "220*145", "200*150", "164*92", "160*120", "132*99", "128*96", "130*80", "120*90"};
    private final static String[] POSTER_KEY_SET_3x4 = new String[]{"300*400", "150*200", "120*160", "92*164", "96*128", "90*120", "145*220", "99*132", "80*130"};
    public static String getPosterUrl(HashMap<String, String> posterMap, int ratio) {
        if (posterMap == null) {
            return "";
        } else {
            String[] KEY_SET = null;
            switch (ratio) {
                case POSTER_RATIO_4X3:
                    KEY_SET = POSTER_KEY_SET_4x3;
                    break;
                case POSTER_RATIO_3X4:
                    KEY_SET = POSTER_KEY_SET_3x4;
                    break;
                case POSTER_RATIO_1X1:
                    KEY_SET = POSTER_KEY_SET_1x1;
                    break;
            }
            if (KEY_SET != null) {
                // For POSTER_RATIO_4X3 with values only under "480*360" and "120*90", the
                // "480*360" value is returned.
                for (int index = 0; index < KEY_SET.length; index++) {
                    if(!StringUtils.equalsNull(posterMap.get(KEY_SET[index]))){
                        // Only spaces are escaped, so "a b.jpg" becomes "a%20b.jpg".
                        return posterMap.get(KEY_SET[index]).replace(" ", "%20");
                    }
                }
            } else {
                return "";
            }
        }
        return "";
    }
}
