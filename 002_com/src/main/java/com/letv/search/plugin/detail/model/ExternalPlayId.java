/*
 * Wraps an array of ExternalIdModel as a Serializable value; the getter returns the stored array
 * itself, not a copy.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;

public class ExternalPlayId implements Serializable {
	private static final long serialVersionUID = 6716977316613050148L;
	private ExternalIdModel[] param;

	public ExternalIdModel[] getParam() {
		return param;
	}
	public void setParam(ExternalIdModel[] param) {
		this.param = param;
	}
}
