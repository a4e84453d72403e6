/*
 * Sends only paging for a TVOD consumption record query. page and pageSize are stored as ints and
 * put under "page" and "pageSize" on top of the superclass's common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class GetTVODConsumeRecordParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 2861736554572315713L;

    private static final String PAGE = "page";
    private static final String PAGE_SIZE = "pageSize";

    private final int page;

    private final int pageSize;

    /**
     * Neither value is checked, so zero or negative numbers are sent as given.
     */
    public GetTVODConsumeRecordParameter(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(PAGE, this.page);
        commonParameter.put(PAGE_SIZE, this.pageSize);
        return commonParameter;
    }

}
