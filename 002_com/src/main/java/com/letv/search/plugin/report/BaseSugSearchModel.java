/*
 * Suggestion report that adds a fixed click action code and the item position to BaseSearchModel's
 * fields.
 */
package com.letv.search.plugin.report;

import com.letv.search.report.request.RequestParams;

public class BaseSugSearchModel extends BaseSearchModel {

	/**
	 * position stays out of the report until setPosition gives it a non-empty value.
	 */
	private String position;

    @Override
    public RequestParams combineParams() {
        super.combineParams();
        // 添加actionCode字段
        putWithCheck("action_code",ReportConstants.ACODE_CLICK);
        // 添加position字段
        putWithCheck("position", position);
        return params;
    }
    
    public void setPosition(String position) {
        this.position = position;
    }
}
