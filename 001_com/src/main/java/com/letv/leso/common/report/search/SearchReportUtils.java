/*
 * Builds GET query paths for search analytics events and passes each one to
 * SearchReportHttpRequest. Every public report method starts from getBasePathStr, which fills the
 * shared from, version, device_id and time pairs. It then appends its own event pairs through
 * getAQuery, joined by "&". Some pairs are fixed per event (module, click_area, action_code) and
 * the rest come from the caller. Each call builds a fresh path, reading the time anew, and no
 * state is kept between calls.
 */
package com.letv.leso.common.report.search;

import com.letv.core.time.TimeProvider;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.leso.common.tools.ResourceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 
 * 搜索后台统计工具类
 *
 */
public class SearchReportUtils {
    
    private static final String TAG = "SearchReportUtils";
    
    /**
     * Separators for the query string: "&" between pairs, "=" inside a pair, and "," between gids
     * in the result-page display report.
     */
    private static final String SYMBOL_AND = "&";
    private static final String SYMBOL_EQUAL = "=";
    private static final String SYMBOL_COMMA = ",";
    
    /**
     * Returns one "key=value" pair with only the value URL-encoded as UTF-8, so spaces become "+"
     * and a "&" or "=" inside a value cannot split the path; the key is appended as given. An
     * empty key yields "". A value that StringUtils.isStringEmpty reports empty is replaced by "",
     * so the pair becomes "key=" and is still sent.
     */
    private static String getAQuery(String key, String value) {
        if (StringUtils.isStringEmpty(key)) {
            return "";
        } else {
            if (StringUtils.isStringEmpty(value)) {
                value = "";
            }
            // 对value做转编码处理
            String query = "";
            try {
                query = key + SYMBOL_EQUAL + URLEncoder.encode(value.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return query;
        }
    }
    
    /**
     * Starts every report path with the endpoint "data_collect.so?" and four pairs, e.g.
     * "data_collect.so?from=X&version=Y&device_id=Z&time=T". The first pair follows "?" directly
     * and so gets no "&"; each later pair does. The time value is the current TimeProvider time as
     * a decimal string, taken when the path is built.
     */
    private static String getBasePathStr() {
        String path = "data_collect.so?";
        // 移动端类型
        path += getAQuery("from", ResourceManager.getRequestFromType());
        // app版本
        path += SYMBOL_AND
                + getAQuery("version", SystemUtil.getVersionName(ContextProvider.getApplicationContext()));
        // 设备id
        path += SYMBOL_AND + getAQuery("device_id", SystemUtil.getMacAddress());
        // 上报时间
        path += SYMBOL_AND + getAQuery("time", Long.toString(TimeProvider.getCurrentTime()));
        return path;
    }
    
    // 进入检索首页
    public static void reportEnterSearchPage(String keyword) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", keyword);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "search_home_page");
        
        // The path goes to SearchReportHttpRequest with the application context and a null second
        // argument, and execute(null) is called; every report method ends with this same step.
        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    // 点击联想-搜索历史上报
    public static void reportClickHistoryInSuggest(String uid, String query, String eid, String expId, String isTrigger) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", uid);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "search_history");
        // 点击区域
        path += SYMBOL_AND + getAQuery("click_area", "text");
        // 关键字
        path += SYMBOL_AND + getAQuery("query", query);
        // 动作
        path += SYMBOL_AND + getAQuery("action_code", "0");
        // 实体id
        path += SYMBOL_AND + getAQuery("eid", eid);
        // 实验id
        path += SYMBOL_AND + getAQuery("experiment_id", expId);
        // 是否触发
        path += SYMBOL_AND + getAQuery("is_trigger", isTrigger);
        
        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    // 点击联想-热门推荐上报
    public static void reportClickSuggestInSuggest(String uid, String query, String eid, String expId, String isTrigger,
            String position) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", uid);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "hot_recommend");
        // 点击区域
        path += SYMBOL_AND + getAQuery("click_area", "text");
        // 关键字
        path += SYMBOL_AND + getAQuery("query", query);
        // 动作
        path += SYMBOL_AND + getAQuery("action_code", "0");
        // 实体id
        path += SYMBOL_AND + getAQuery("eid", eid);
        // 实验id
        path += SYMBOL_AND + getAQuery("experiment_id", expId);
        // 是否触发
        path += SYMBOL_AND + getAQuery("is_trigger", isTrigger);
        // 位置
        path += SYMBOL_AND + getAQuery("position", position);
        
        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    // 点击联想-清空搜索历史上报
    public static void reportClearHistoryInSuggest(String uid) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", uid);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "search_history");
        // 点击区域
        path += SYMBOL_AND + getAQuery("click_area", "clear_button");
        
        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    // 除去搜索历史与热门推荐的联想词上报
    public static void reportSuggestClickInSuggest(String uid, String query, String suggest_text, String eid,
            String expId, String position, String isTrigger, String gid) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", uid);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "suggest_list");
        // 点击区域
        path += SYMBOL_AND + getAQuery("click_area", "text");
        // 关键字
        path += SYMBOL_AND + getAQuery("query", query);
        // 联想词
        path += SYMBOL_AND + getAQuery("suggest_text", suggest_text);
        // 实体id
        path += SYMBOL_AND + getAQuery("eid", eid);
        // 实验id
        path += SYMBOL_AND + getAQuery("experiment_id", expId);
        // 位置
        path += SYMBOL_AND + getAQuery("position", position);
        // 是否触发
        path += SYMBOL_AND + getAQuery("is_trigger", isTrigger);
        // 图片id
        path += SYMBOL_AND + getAQuery("gid", gid);
        
        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    // 直接搜索按钮（放大镜）上报
    public static void reportDirectlyClickInSuggest(String uid, String query, String eid, String expId,
            String isTrigger) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", uid);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "suggest_list");
        // 点击区域
        path += SYMBOL_AND + getAQuery("click_area", "search_button");
        // 关键字
        path += SYMBOL_AND + getAQuery("query", query);
        // 实体id
        path += SYMBOL_AND + getAQuery("eid", eid);
        // 实验id
        path += SYMBOL_AND + getAQuery("experiment_id", expId);
        // 是否触发
        path += SYMBOL_AND + getAQuery("is_trigger", isTrigger);

        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    // 直接搜索按钮上报
    public static void reportDirectlySearchInSuggest(String uid, String query, String eid, String expId,
            String isTrigger, String parentEid) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", uid);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "suggest_list");
        // 点击区域
        path += SYMBOL_AND + getAQuery("click_area", "search_button");
        // 关键字
        path += SYMBOL_AND + getAQuery("query", query);
        // 动作
        path += SYMBOL_AND + getAQuery("action_code", "0");
        // 实体id
        path += SYMBOL_AND + getAQuery("eid", eid);
        // 实验id
        path += SYMBOL_AND + getAQuery("experiment_id", expId);
        // 是否触发
        path += SYMBOL_AND + getAQuery("is_trigger", isTrigger);
        // 上级eid
        path += SYMBOL_AND + getAQuery("parent_eid", parentEid);
        
        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    // 检索词联想上报
    public static void reportSuggestSearchInSuggest(String uid, String query, String suggest_text,
            String eid, String expId, String position, String isTrigger, String parentEid) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", uid);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "suggest_list");
        // 点击区域
        path += SYMBOL_AND + getAQuery("click_area", "text");
        // 关键字
        path += SYMBOL_AND + getAQuery("query", query);
        // 联想词
        path += SYMBOL_AND + getAQuery("suggest_text", suggest_text);
        // 动作
        path += SYMBOL_AND + getAQuery("action_code", "0");
        // 实体id
        path += SYMBOL_AND + getAQuery("eid", eid);
        // 实验id
        path += SYMBOL_AND + getAQuery("experiment_id", expId);
        // 位置
        path += SYMBOL_AND + getAQuery("position", position);
        // 是否触发
        path += SYMBOL_AND + getAQuery("is_trigger", isTrigger);
        // 上级eid
        path += SYMBOL_AND + getAQuery("parent_eid", parentEid);
        
        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    // 搜索 结果页图片/文本点击上报
    public static void reportItemClickInSearchResult(String uid, String query, String gid, String position,
            String eid, String expId, String isTrigger, String levelCategoryId, String levelSubcategoryId) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", uid);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "search_rst_page");
        // 点击区域
        path += SYMBOL_AND + getAQuery("click_area", "cover");
        // 关键字
        path += SYMBOL_AND + getAQuery("query", query);
        // 动作
        path += SYMBOL_AND + getAQuery("action_code", "1");
        // 图片id
        path += SYMBOL_AND + getAQuery("gid", gid);
        // 位置
        path += SYMBOL_AND + getAQuery("position", position);
        // 实体id
        path += SYMBOL_AND + getAQuery("eid", eid);
        // 实验id
        path += SYMBOL_AND + getAQuery("experiment_id", expId);
        // 是否触发
        path += SYMBOL_AND + getAQuery("is_trigger", isTrigger);
        // 一级分类
        path += SYMBOL_AND + getAQuery("level_category_id", levelCategoryId);
        // 二级分类
        path += SYMBOL_AND + getAQuery("level_subcategory_id", levelSubcategoryId);
        
        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    // 搜索 结果点击TAB上报
    public static void reportTabClickInSearchResult(String uid, String query, String eid, String expId,
                                                    String isTrigger, String parentEid) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", uid);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "search_rst_page");
        // 点击区域
        path += SYMBOL_AND + getAQuery("click_area", "tab_text");
        // 关键字
        path += SYMBOL_AND + getAQuery("query", query);
        // 动作
        path += SYMBOL_AND + getAQuery("action_code", "0");
        // 实体id
        path += SYMBOL_AND + getAQuery("eid", eid);
        // 实验id
        path += SYMBOL_AND + getAQuery("experiment_id", expId);
        // 是否触发
        path += SYMBOL_AND + getAQuery("is_trigger", isTrigger);
        // 上级eid
        path += SYMBOL_AND + getAQuery("parent_eid", parentEid);
        
        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    // 搜索 结果页展现上报
    public static void reportShowRstPageInSearchResult(String uid, String query, String[] gids, String position,
            String eid, String expId, String isTrigger) {
        String path = getBasePathStr();
        // 用户id
        path += SYMBOL_AND + getAQuery("uid", uid);
        // 模块名称
        path += SYMBOL_AND + getAQuery("module", "search_rst_page");
        // 关键字
        path += SYMBOL_AND + getAQuery("query", query);
        // 动作
        path += SYMBOL_AND + getAQuery("action_code", "4");
        // 图片id
        String gidStr = "";
        // An array that StringUtils.isArrayEmpty reports empty leaves gidStr empty, so the path
        // gets "gids=". Otherwise each id is written followed by a comma, and a null element
        // becomes the text "null" through string concatenation.
        if (!StringUtils.isArrayEmpty(gids)) {
            for (String id : gids) {
                gidStr += id + SYMBOL_COMMA;
            }
            // The trailing comma is removed only when the joined text is longer than two
            // characters, e.g. {"12","34"} builds "12,34," (length 6), which becomes "12,34".
            if (gidStr.length() > 2) {
                gidStr = gidStr.substring(0, gidStr.length() - 1);
            }
        }
        // The joined list is encoded as one value, so its commas are sent as %2C.
        path += SYMBOL_AND + getAQuery("gids", gidStr);
        // 位置
        path += SYMBOL_AND + getAQuery("position", position);
        // 实体id
        path += SYMBOL_AND + getAQuery("eid", eid);
        // 实验id
        path += SYMBOL_AND + getAQuery("experiment_id", expId);
        // 是否触发
        path += SYMBOL_AND + getAQuery("is_trigger", isTrigger);
        
        new SearchReportHttpRequest(ContextProvider.getApplicationContext(), null, path)
                .execute(null);
    }
    
    /**
     * 禁止创建对象
     */
    private SearchReportUtils() {
    }
}
