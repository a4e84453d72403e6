/*
 * Reports a network_button click on anomalies_page by adding those fixed values and action_code
 * "2" to the common fields.
 */
package com.letv.search.plugin.report;

import com.letv.search.report.request.RequestParams;

public class NetWorkErrorReportModel extends BaseSearchReportModel {

	@Override
	public RequestParams combineParams() {
		super.combineParams();
		putWithCheck("module", "anomalies_page");
		putWithCheck("click_area", "network_button");
		putWithCheck("action_code", "2");
		return params;
	}

}
