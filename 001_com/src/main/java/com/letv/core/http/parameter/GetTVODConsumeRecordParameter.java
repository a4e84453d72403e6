/*
 * Carries the paging for the TVOD consumption record query, and combineParams adds the int page
 * and pageSize to the base parameters as numbers.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

/**
 * 功能:获取TVOD点播消费记录
 */

public class GetTVODConsumeRecordParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 2861736554572315713L;

    private final String PAGE = "page";
    private final String PAGE_SIZE = "pageSize";

    private final int page;
    private final int pageSize;

    /**
     * 构造封装参数对象
     */
    public GetTVODConsumeRecordParameter(int page, int pageSize) {
        // There are no range checks, so page and pageSize are sent exactly as given, zero or
        // negative included.
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter params = super.combineParams();

        params.put(PAGE, page);
        params.put(PAGE_SIZE, pageSize);

        return params;

    }
}
