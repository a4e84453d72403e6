/*
 * Search report model that adds query, eid, experiment_id and is_trigger to the common fields of
 * BaseSearchReportModel. Values given through the setters reach params only when combineParams
 * runs.
 */
package com.letv.search.plugin.report;

import com.letv.search.report.request.RequestParams;

public class BaseSearchModel extends BaseSearchReportModel {
	
	private String query;
	private String eid;
	private String experiment_id;
	private String is_trigger;
	
	@Override
	public RequestParams combineParams() {
		// Common fields go in first. Any of the four fields below that a setter left empty is
		// skipped by putWithCheck.
		super.combineParams();
		putWithCheck("query", query);
		putWithCheck("eid", eid);
		putWithCheck("experiment_id", experiment_id);
		putWithCheck("is_trigger", is_trigger);
		return params;
	}
	
	public void setQuery(String query) {
		this.query = query;
	}
	
	public void setEid(String eid) {
		this.eid = eid;
	}
	
	public void setExperiment_id(String experiment_id) {
		this.experiment_id = experiment_id;
	}
	
	public void setIs_trigger(String is_trigger) {
		this.is_trigger = is_trigger;
	}
}
