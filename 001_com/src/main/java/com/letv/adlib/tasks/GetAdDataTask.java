/*
 * Fetches ad items for one request on a background thread and reports the outcome through an ad
 * status manager. It then hands the list to the given handler on the UI thread. Failures are
 * logged through the exception handler and delivered as a null list, so the handler sees either a
 * list or null.
 */
package com.letv.adlib.tasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.exceptions.ExceptionHandler;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.request.AdReqParam;
import com.letv.adlib.model.services.AdDataService;

import java.util.ArrayList;

public class GetAdDataTask extends
		AsyncTask<AdReqParam, Void, ArrayList<CommonAdItem>> {

	private Handler _handler;

	public GetAdDataTask(Handler handler) {
		super();
		_handler = handler;
	}

	@Override
	protected ArrayList<CommonAdItem> doInBackground(AdReqParam... params) {
		ArrayList<CommonAdItem> ads = null;
		AdStatusManager statusManager = null;
		CommonAdItem adItem = null;

		// Only the first parameter is used; calling execute with no arguments fails here, outside
		// the try.
		AdReqParam reqParam = params[0];

		try {
			ads = new AdDataService().getAdData(reqParam);

			
			// With at least one item, a status manager built from the first item reports success.
			// With no items, one built from the client info and the request type reports that no
			// ad came back.
			if (ads != null && ads.size() > 0) {
				adItem = ads.get(0);
				ARKDebugManager.showArkDebugInfo(
						"GetAdDataTask", "doInBackground - new AdStatusManager");
				statusManager = new AdStatusManager(adItem);
				statusManager.OnAcComplete(UserLogErrorType.NO_ERROR);

			} else {
				statusManager = new AdStatusManager(
						reqParam.simpreReqParmas.clientInfo, 
						reqParam.ct.value());
				statusManager.OnAcComplete(UserLogErrorType.NO_AD);
			}
		} catch (Exception e) {
			// A RequestArkException is logged with the client info only; any other exception is
			// logged with the request type value as well.
			if (e instanceof RequestArkException) 
				ExceptionHandler.sendErrorLog(e, reqParam.simpreReqParmas.clientInfo);
			else
				ExceptionHandler.sendErrorLog(e, reqParam.simpreReqParmas.clientInfo, reqParam.ct.value());
			
			ads = null;
		}
		return ads;
	}

	@Override
	// 在UI线程中执行
	protected void onPostExecute(ArrayList<CommonAdItem> result) {
		ARKDebugManager.showArkDebugInfo("Got Ads, count: " + (result == null ? 0 : result.size()));

		// msg.obj may be null, and the handler passed to the constructor must not be null.
		Message msg = new Message();
		msg.obj = result;
		_handler.sendMessage(msg);
	}
}
