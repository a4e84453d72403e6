/*
 * Rewrites the stroke names in a stroke-input query into ASCII symbols when stroke input is
 * enabled. The private constructor loads the five names from string resources the first time a
 * non-empty query is converted. Heng follows its own rules first, then the other four are replaced
 * everywhere.
 */
package com.letv.leso.common.utils;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.tools.FeatureManager;

public class StrokeReplaceUtil {

    private final static String HENG_REPLACE = "-";
    private final static String SHU_REPLACE = "|";
    private final static String PIE_REPLACE = "/";
    private final static String DIAN_REPLACE = "\\";
    private final static String ZHE_REPLACE = "^";
    /**
     * Static, but set only by the constructor, so replaceStrokeHeng must not run before _sInstance
     * exists.
     */
    private static String HENG;
    private static String SHU;
    private static String PIE;
    private static String ZHE;
    private static String DIAN;
    private static StrokeReplaceUtil _sInstance;

    private StrokeReplaceUtil() {
        HENG = ContextProvider.getApplicationContext().getString(R.string.stroke_heng);    // 横
        SHU = ContextProvider.getApplicationContext().getString(R.string.stroke_shu);       // 竖
        PIE = ContextProvider.getApplicationContext().getString(R.string.stroke_pie);       // 撇
        ZHE = ContextProvider.getApplicationContext().getString(R.string.stroke_zhe);       // 折
        DIAN = ContextProvider.getApplicationContext().getString(R.string.stroke_dian);     // 点
    }

    public static String replaceStrokeSymbols(String strokeQuery) {
        if (FeatureManager.isSupportStrokeInput()) {
            // With the feature on, an empty query becomes "". With it off, any input, even null,
            // is returned as is.
            if (StringUtils.isStringEmpty(strokeQuery)) {
                strokeQuery = "";
            } else {
                if (_sInstance == null) {
                    _sInstance = new StrokeReplaceUtil();
                }
                strokeQuery = replaceStrokeHeng(strokeQuery);
                strokeQuery = strokeQuery.replace(SHU, SHU_REPLACE);
                strokeQuery = strokeQuery.replace(PIE, PIE_REPLACE);
                strokeQuery = strokeQuery.replace(DIAN, DIAN_REPLACE);
                strokeQuery = strokeQuery.replace(ZHE, ZHE_REPLACE);
            }
        }
        return strokeQuery;
    }

    /**
     * Heng is replaced when the query is exactly one heng, when any other stroke is present, or
     * when heng occurs more than once. A single heng among only other text is left unchanged.
     */
    private static String replaceStrokeHeng(String strokeQuery) {
        if (HENG.equals(strokeQuery)) {
            strokeQuery = strokeQuery.replace(HENG, HENG_REPLACE);
        } else if (strokeQuery.contains(SHU) || strokeQuery.contains(ZHE) || strokeQuery.contains(PIE) || strokeQuery.contains(DIAN)){
            strokeQuery = strokeQuery.replace(HENG, HENG_REPLACE);
        } else if (strokeQuery.lastIndexOf(HENG) != strokeQuery.indexOf(HENG)){
            strokeQuery = strokeQuery.replace(HENG, HENG_REPLACE);
        }
        return strokeQuery;
    }

}
