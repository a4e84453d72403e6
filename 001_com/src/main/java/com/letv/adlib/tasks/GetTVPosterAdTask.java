/*
 * Loads poster ads on a background thread by pairing the generic app ad service with a
 * poster-specific service. Any failure is logged, and the list or null is delivered to the handler
 * from the UI thread.
 */
package com.letv.adlib.tasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.tv.PosterAdItem;
import com.letv.adlib.model.exceptions.AdParamsException;
import com.letv.adlib.model.exceptions.ExceptionHandler;
import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.AppAdDataService;
import com.letv.adlib.model.services.TVPosterAdService;
import com.letv.adlib.model.utils.AdReqUrlUtil;

import java.util.ArrayList;

/**
 * 异步请求广告数据的Task
 * 
 */
public class GetTVPosterAdTask extends AsyncTask<SimpleAdReqParams, Void, ArrayList<PosterAdItem>> {

	private Handler _handler;
	
	public GetTVPosterAdTask(Handler handler) {
		super();
		_handler = handler;
	}

	@Override
	// 在后台线程中执行
	protected ArrayList<PosterAdItem> doInBackground(SimpleAdReqParams... params) {
		ArrayList<PosterAdItem> ads = null;
		SimpleAdReqParams reqParam = params[0];
		
		try {
			
			AppAdDataService<PosterAdItem> service = new AppAdDataService<PosterAdItem>();
			TVPosterAdService posterService = new TVPosterAdService();			
			// ads is only assigned here, so it stays null on every exception path.
			ads = service.getAdData(reqParam, posterService);

		} catch (AdParamsException e) {
			ARKDebugManager.showArkErrorInfo("Get Ad Error: ", e);
			ExceptionHandler.sendErrorLog(e, reqParam.clientInfo, AdReqUrlUtil.getCpType(reqParam).value());
		} catch (Exception e) {
			// Request failures are reported with the client info only; any other exception also
			// carries the cp type.
			if (e instanceof RequestArkException) {
				ExceptionHandler.sendErrorLog(e, reqParam.clientInfo);
				ads = null;
			} else
				ExceptionHandler.sendErrorLog(e, reqParam.clientInfo, AdReqUrlUtil.getCpType(reqParam).value());
		}

		return ads;
	}

	@Override
	// 在UI线程中执行
	protected void onPostExecute(ArrayList<PosterAdItem> result) {
		// The handler receives null after any failure.
		Message msg = new Message();
		msg.obj = result;
		_handler.sendMessage(msg);
	}
}
