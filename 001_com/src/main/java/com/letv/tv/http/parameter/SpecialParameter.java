/*
 * Adds pageId, exactly as passed to the constructor, to the common parameters. Nothing is checked
 * or defaulted, so the value sent depends entirely on the caller.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class SpecialParameter extends HttpCommonParameter {
    private static final String PAGE_ID = "pageId";

    private static final long serialVersionUID = -7156331594974079239L;

    private final String pageId;

    public SpecialParameter(String pageId){
        this.pageId = pageId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        param.put(PAGE_ID, pageId);
        return param;
    }
}
