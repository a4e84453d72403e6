/*
 * Picks a thumbnail URL from a map keyed by size string, trying sizes in a fixed preference order
 * for each image shape.
 */
package com.letv.search.plugin.util2;

import com.letv.core.util.StringUtils2;

import java.util.HashMap;

public final class ThumbSizeUtils {

    public static final int LANDSCAPE = 0;
    public static final int PORTRAIT = 1;
    public static final int LARGE = 2;

    /**
     * Keys must match the thumbnail map's keys exactly, for example "300*300".
     */
    private static final String[] largeSizes = new String[]{"300*300", "200*200", "100*100"};;
    private static final String[] landscapeSizes = new String[]{"640*480", "480*360", "400*300",
            "320*180", "220*145", "200*150", "164*92", "160*120", "132*99", "128*96", "130*80", "120*90"};
    private static final String[] portraitSizes = new String[]{"300*400", "150*200", "120*160",
            "92*164", "96*128", "90*120", "145*220", "99*132", "80*130"};

    /**
     * Tries each size of the chosen list in order and returns the first non-empty URL, with spaces
     * encoded as %20. For example, PORTRAIT with both "150*200" and "90*120" present returns the
     * "150*200" URL. A null map, an unknown type or no match gives "".
     */
    public static String getFirstAvailableSize(HashMap<String, String> thumbnail, int preferedType) {
        if (thumbnail == null) {
            return "";
        }

        String[] sizes = null;
        switch (preferedType) {
            case LANDSCAPE:
                sizes = landscapeSizes;
                break;
            case PORTRAIT:
                sizes = portraitSizes;
                break;
            case LARGE:
                sizes = largeSizes;
                break;
            default:
                break;
        }
        if (sizes != null) {
            for (int i = 0; i < sizes.length; i++) {
                if (StringUtils2.isEmpty(thumbnail.get(sizes[i]))) {
                    continue;
                }

                return thumbnail.get(sizes[i]).replace(" ", "%20");
            }
        }

        return "";
    }
}
