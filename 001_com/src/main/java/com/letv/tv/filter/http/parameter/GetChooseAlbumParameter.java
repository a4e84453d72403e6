/*
 * Builds the query for the exact-search album filter. combineParams starts from the base class's
 * common set, then adds the fixed dt value, paging and user fields. It joins every value of
 * searchMap into one searchContent string, each value followed by a semicolon, and never sends the
 * map's keys. The map is held by reference, so changes made to it before a call show up in that
 * call's query.
 */
package com.letv.tv.filter.http.parameter;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;
import com.letv.core.log.Logger;

import java.util.Map;

/**
 * 精确检索，拉取过滤结果的参数
 *
 */
public class GetChooseAlbumParameter extends HttpDynamicParameter {

    private static final long serialVersionUID = 6935178312866711651L;
    private static final String PAGE_INDEX     = "page";
    private static final String PAGE_SIZE      = "pageSize";
    private static final String TOKEN          = "token";
    private static final String USER_ID        = "userid";
    private static final String SEARCH_CONTENT = "searchContent";
    private static final String DT    = "dt";
    // 数据来源类型 1：专辑 2：视频 3：人物 4：演员 5：主编 6：外链，比如：专题 7：二级分类(必填)
    private final        int    dt    = 1;
    /**
     * Both defaults, 1 and 12, are overwritten by the only constructor.
     */
    private int    pageIndex  = 1;
    private int    pageSize   = 12;
    private long roleId;
    private String userId;
    private String token;
    /**
     * A field, not a local, so combineParams empties it before appending.
     */
    private final StringBuilder searchContent = new StringBuilder();
    private final Map<String, String> searchMap;

    public GetChooseAlbumParameter(Map<String, String> searchMap, int pageIndex, int pageSize) {
        this.searchMap = searchMap;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        final LetvBaseCommonParameter mParame     = super.combineParams();

        mParame.put(DT, dt);
        mParame.put(PAGE_INDEX, pageIndex);
        mParame.put(PAGE_SIZE, pageSize);
        mParame.put(USER_ID, userId);
        mParame.put(TOKEN, token);
        // 处理搜索内容
        searchContent.setLength(0);
        if (searchMap != null) {
            // 拼接搜索参数
            for (Map.Entry<String, String> entry : searchMap.entrySet()) {
                String paramValue = entry.getValue();
                // Values x and y give "x;y;", in the map's iteration order. A null value appends
                // the text "null".
                searchContent.append(paramValue).append(";");
            }
            Logger.print("GetChooseAlbumParameter", "searchContent: " + searchContent);
        }
        // With a null or empty map the key is still sent, holding an empty string.
        mParame.put(SEARCH_CONTENT, searchContent.toString());

        return mParame;
    }
}
