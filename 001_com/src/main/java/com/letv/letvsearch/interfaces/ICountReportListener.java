/*
 * Callbacks to report search totals, click totals, and clicks on results or on no-result views.
 */
package com.letv.letvsearch.interfaces;

public interface ICountReportListener {
	public void totalSearchCountReport();

	public void totalClickCountReport();

	public void noResultClickReport();

	public void resultClickReport();

}
