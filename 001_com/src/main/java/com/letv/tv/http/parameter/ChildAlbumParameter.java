/*
 * Carries a keyword and paging values for a paged album query. The values are fixed at
 * construction and appended to the common request parameters each time combineParams runs.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class ChildAlbumParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -567559875246083619L;
    private static final String KEYWORD_KEY = "keyName";
    private static final String PAGE_KEY = "page";
    private static final String PAGESIZE_KEY = "pageSize";
    
    private final int pageValue;
    private final String keyWordValue;
    private final int pageSizeValue;
    
    public ChildAlbumParameter(String keyWord, int page, int pageSize) {
        this.keyWordValue = keyWord;
        this.pageValue = page;
        this.pageSizeValue = pageSize;
    }
    
    @Override
    public RequestParams2 combineParams() {
        // The common parameters come first and the three query values are added on top, with page
        // and pageSize put as ints rather than strings.
        RequestParams2 params = super.combineParams();
        params.put(KEYWORD_KEY, keyWordValue);
        params.put(PAGE_KEY, pageValue);
        params.put(PAGESIZE_KEY, pageSizeValue);
        return params;
    }
}
