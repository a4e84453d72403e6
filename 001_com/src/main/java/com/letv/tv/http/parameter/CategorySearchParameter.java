/*
 * Collects search paging and filter values through setters, then emits them with the common
 * parameters in combineParams. Because the fields are mutable, one instance can be reused across
 * pages by changing page before each build.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

/*
 * 搜索请求参数生成
 */
public class CategorySearchParameter extends HttpCommonParameter {


    private static final long serialVersionUID = 1L;
    public static final String DT_OTHER="1,2";//请求其他数据用
    public static final String DT_SUBJECT="4";//请求专题数据用
    private static final String PAGE = "page";
    private static final String PAGE_SIZE = "pageSize";
    private static final String NEW_CATEGORY_ID = "newCategoryId";
    private static final String SEARCH_CONTENT = "searchContent";
    private static final String DT = "dt";
    private static final String CHANNEL_ID ="channelId";

   /**
    * Unset fields default to 0 for page and pageSize and to null for the strings. combineParams
    * sends whatever is set at call time, so setters must run first.
    */
   private  int page ;
   private  int pageSize ;
   private String newCategoryId;
   private String searchContent;
   private String dt;
   private String channelId;

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();


        // page and pageSize go in as int values, unlike ChannelLabelParameter, which converts them
        // to strings.
        params.put(PAGE, page);
        params.put(PAGE_SIZE, pageSize);
        params.put(NEW_CATEGORY_ID, newCategoryId);
        params.put(SEARCH_CONTENT, searchContent);
        params.put(DT, dt);
        params.put(CHANNEL_ID, channelId);
        return params;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setNewCategoryId(String newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }
}
