/*
 * Picks one image URL out of a size-keyed map: the ratio chooses an ordered list of size keys, and
 * the first key whose value passes StringUtils.equalsNull wins.
 */
package com.letv.tv.leso.utils;

import com.letv.core.utils.StringUtils;

import java.util.HashMap;

/**
 * 跟据图片的尺寸读取不同的url
 */

public class PosterUrlUtils {

    public static final int POSTER_RATIO_4X3 = 0; //横图的比例大小

    public static final int POSTER_RATIO_3X4 = 1;   //竖图的比例大小

    public static final int POSTER_RATIO_1X1 = 2;   //正方形的大小

    /**
     * 4x3的图片的key值
     */
    private static final String[] POSTER_KEY_SET_4x3 = new String[]{
            "640*480","480*360","400*300","320*180","220*145","200*150","164*92","160*120","132*99","128*96","130*80","120*90"
    };

    /**
     * 3x4的图片的key值
     */
    private static final String[] POSTER_KEY_SET_3x4 = new String[]{
            "300*400","150*200","120*160","92*164","96*128","90*120","145*220","99*132","80*130"
    };

    /**
     * 1*1的图片的key值
     */
    private static final String[] POSTER_KEY_SET_1x1 = new String[]{
            "300*300","200*200","100*100"
    };

    /**
     * 根据不同的比例大小读取不同的url
     */
    public static String getPosterUrl(HashMap<String,String> images,int ratio){
        // A null map, an unknown ratio and no matching key all give an empty string, never null.
        if(images == null){
            return "";
        }

        // Stays null for any ratio other than 0, 1 or 2, which skips the search.
        String[] keySet = null;
        switch (ratio){
            case POSTER_RATIO_4X3:
                keySet = POSTER_KEY_SET_4x3;
                break;
            case POSTER_RATIO_3X4:
                keySet = POSTER_KEY_SET_3x4;
                break;
            case POSTER_RATIO_1X1:
                keySet = POSTER_KEY_SET_1x1;
                break;
        }

        if(keySet != null){
            // The order of the key arrays is the preference: for 4x3 with only "200*150" and
            // "120*90" present, the "200*150" value is returned.
            for (int i = 0;i<keySet.length;i++){
                if(!StringUtils.equalsNull(images.get(keySet[i]))){
                    // Spaces are encoded as %20; no other characters are escaped.
                    return images.get(keySet[i]).replace(" ","%20");
                }
            }
        }

        return "";
    }
}
