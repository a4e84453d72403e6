/*
 * Wraps the DataReport attached to a suggest response; it has no toString, so printing it shows
 * the default Object form.
 */
package com.letv.search.plugin.http.model.suggest;

import com.letv.search.plugin.http.model.search.DataReport;

import java.io.Serializable;

/**
 * 主搜suggest管控类型
 */
public class Plus implements Serializable {
	private static final long serialVersionUID = 6818769050064910467L;

	/**
	 * 数据上报
	 **/
	private DataReport dataReport;

	public DataReport getDataReport() {
		return dataReport;
	}

	public void setDataReport(DataReport dataReport) {
		this.dataReport = dataReport;
	}
}
