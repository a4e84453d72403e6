/*
 * Callbacks that an ad player implements to report its start, progress, completion, back, click,
 * pause and resume events.
 */
package com.letv.tv.component.ad.report;

public interface ILetvAdReportControl {

	void onAdPlayStarted();
	
	void onAdPlayProgress(int progress);
	
	void onAdPlayComplete();
	
	void onAdPageBack();
	
	void onAdPlayClick();
	
	void onAdPlayPause();
	
	void onAdPlayResume();
}
