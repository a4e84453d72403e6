/*
 * Adds page and pageSize paging values to the common request parameters for the consumption record
 * list. LeTvodManager builds it with page 1 and size 300.
 */
package com.letv.tv.common.tvod.parameter;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;

public class LeGetTVODConsumeRecordParameter extends HttpDynamicParameter {

    private static final String PAGE = "page";

    private static final String PAGE_SIZE = "pageSize";

    private final int page;

    private final int pageSize;

    public LeGetTVODConsumeRecordParameter(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter parameter = super.combineParams();
        // Both values are always added with no range check, so zero or negative numbers are sent
        // unchanged.
        parameter.put(PAGE, page);
        parameter.put(PAGE_SIZE, pageSize);
        return parameter;
    }
}
