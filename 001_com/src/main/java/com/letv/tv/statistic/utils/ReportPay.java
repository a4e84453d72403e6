/*
 * Payment report adapter that turns PayReportInterface calls into ReportTools page views and
 * actions. A single, lazily created instance keeps the referrer set through setRef. The short
 * reportPv overloads attach that referrer. Every page view is sent with tid "f" and ct 2.
 */
package com.letv.tv.statistic.utils;

import com.letv.pay.model.utils.report.PayReportInterface;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;

public class ReportPay implements PayReportInterface {

	private static ReportPay mReportPay = null;

	private String ref;

	private ReportPay() {

	}

	public static ReportPay getInstance() {
		if (mReportPay == null) {
			mReportPay = new ReportPay();
		}
		return mReportPay;
	}

	@Override
	public void reportPv(String curUrl) {
		// Passes a null route on to the two-argument form.
		reportPv(curUrl, null);
	}

	@Override
	public void reportPv(String curUrl, String route) {
		// Uses the ref held since the last setRef call, or null if setRef was never called.
		reportPv(ref, curUrl, route);
	}



	@Override
	public void reportAction(String curUrl, String targetUrl, String page, String rank,
							 String name, String ar, String acode) {

	}

	public void reportPv(String referrer, String curUrl, String route) {
		PvDataModel pvDataModel = PvDataModel.getBuilder()
				.tid("f")
				.ct(2)
				.cur_url(curUrl).ref(referrer).route(route).build();
		ReportTools.reportPv(pvDataModel);
	}


	public void reportAction(String curUrl, String targetUrl, String page, String rank,
							 String name, String ar, String acode, String... voucher) {
		ActionDataModel.ActionDataModelBuilder actionDataModelBuilder =  ActionDataModel.getBuilder()
				.ar("0")
				.acode("0")
				.rank(rank)
				.page(page)
				.cur_url(curUrl)
				.targetUrl(targetUrl)
				.name(name)
				.ar(ar).acode(acode);
		// Only the first voucher is reported and any extra ones are ignored; with no voucher,
		// useVoucher is not called.
		if (voucher.length > 0) {
			actionDataModelBuilder.useVoucher(voucher[0]);
		}
		ReportTools.reportAction(actionDataModelBuilder.build());


	}

	@Override
	public void setRef(String ref) {
		this.ref = ref;
	}
}
