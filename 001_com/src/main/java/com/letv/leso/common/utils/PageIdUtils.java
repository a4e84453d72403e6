/*
 * Maps a search category to the page id used for statistics. A visible actor view wins over
 * everything else. Otherwise the category type picks the branch: the all type has one fixed id,
 * the DT type maps its numeric dt, and every other type maps its numeric category id. Any case
 * left unmatched, including a null category, yields "-". Category ids and dt values are parsed as
 * integers and matched in switch statements.
 */
package com.letv.leso.common.utils;

import android.view.View;

import com.letv.core.utils.StringUtils;
import com.letv.leso.common.search.model.SearchCategory;

public class PageIdUtils {
    
    // 根据搜索分类返回统计用的页面id，actorView可见时优先使用其页面id
    public static String getPageIdByCategory(SearchCategory searchCategory, View actorView) {
        // Checked first, so a shown actor view returns its id even when searchCategory is null or
        // would map elsewhere.
        if(actorView!=null && actorView.getVisibility()==View.VISIBLE){
            return "6640004_16";
        }else {
            // Fallback for a null category, an empty dt or category id, or a number with no case
            // below.
            String pageId = "-";
            if (searchCategory != null) {
                if (searchCategory.getType() == SearchCategory.SEARCH_TYPE_ALL) {
                    pageId = "6640004";
                } else if (searchCategory.getType() == SearchCategory.SEARCH_TYPE_DT) {
                    // Guards parseInt against empty values. A non-empty dt that is not an integer
                    // makes parseInt throw NumberFormatException, which this method does not
                    // catch.
                    if (!StringUtils.equalsNull(searchCategory.getDt())) {
                        // Only dt values 3 and 6 have ids. For example, dt "6" gives "6640004_18",
                        // while dt "4" keeps "-".
                        switch (Integer.parseInt(searchCategory.getDt())) {
                            case 3:
                                pageId = "6640004_1";
                                break;
                            case 6:
                                pageId = "6640004_18";
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Reached for every type that is neither SEARCH_TYPE_ALL nor SEARCH_TYPE_DT,
                    // and the same parseInt rule applies to the category id.
                    if (!StringUtils.equalsNull(searchCategory.getCategoryId())) {
                        // The id suffixes do not follow category order, and gaps such as 15, 18 or
                        // 21 fall to the default. For example, category "5" gives "6640004_5",
                        // "14" gives "6640004_13", and "15" keeps "-".
                        switch (Integer.parseInt(searchCategory.getCategoryId())) {
                            case 1:
                                pageId = "6640004_2";
                                break;
                            case 2:
                                pageId = "6640004_3";
                                break;
                            case 3:
                                pageId = "6640004_8";
                                break;
                            case 4:
                                pageId = "6640004_7";
                                break;
                            case 5:
                                pageId = "6640004_5";
                                break;
                            case 6:
                                pageId = "6640004_19";
                                break;
                            case 7:
                                pageId = "6640004_20";
                                break;
                            case 8:
                                pageId = "6640004_21";
                                break;
                            case 9:
                                pageId = "6640004_9";
                                break;
                            case 10:
                                pageId = "6640004_22";
                                break;
                            case 11:
                                pageId = "6640004_6";
                                break;
                            case 12:
                                pageId = "6640004_23";
                                break;
                            case 13:
                                pageId = "6640004_24";
                                break;
                            case 14:
                                pageId = "6640004_13";
                                break;
                            case 16:
                                pageId = "6640004_12";
                                break;
                            case 17:
                                pageId = "6640004_25";
                                break;
                            case 19:
                                pageId = "6640004_26";
                                break;
                            case 20:
                                pageId = "6640004_11";
                                break;
                            case 22:
                                pageId = "6640004_14";
                                break;
                            case 23:
                                pageId = "6640004_15";
                                break;
                            case 30:
                                pageId = "6640004_10";
                                break;
                            case 32:
                                pageId = "6640004_27";
                                break;
                            case 33:
                                pageId = "6640004_28";
                                break;
                            case 34:
                                pageId = "6640004_4";
                                break;
                            case 35:
                                pageId = "6640004_29";
                                break;
                            case 36:
                                pageId = "6640004_30";
                                break;
                            case 38:
                                pageId = "6640004_31";
                                break;
                            case 101:
                                pageId = "6640004_32";
                                break;
                            case 104:
                                pageId = "6640004_33";
                                break;
                            case 1020:
                                pageId = "6640004_34";
                                break;
                            case 1021:
                                pageId = "6640004_17";
                                break;
                            case 1026:
                                pageId = "6640004_35";
                                break;
                            default:
                                break;
                        }
                    }
                }

            }
            // Single exit for the non-actor path; the value is whatever the branches above left,
            // "-" by default.
            return pageId;
        }
    }
}
