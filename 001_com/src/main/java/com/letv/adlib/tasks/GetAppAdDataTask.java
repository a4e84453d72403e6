/*
 * Runs a common ad data request on a background thread and passes the resulting item list, or
 * null, to the handler as the obj of a new message on the UI thread.
 */
package com.letv.adlib.tasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.CommonAdDataService;

import java.util.ArrayList;

/**
 * 异步请求广告数据的Task
 * 
 */
public class GetAppAdDataTask extends
		AsyncTask<SimpleAdReqParams, Void, ArrayList<CommonAdItem>> {

	private Handler _handler;

	public GetAppAdDataTask(Handler handler) {
		super();
		_handler = handler;
	}

	@Override
	// 在后台线程中执行
	protected ArrayList<CommonAdItem> doInBackground(
			SimpleAdReqParams... params) {
		ArrayList<CommonAdItem> ads = null;
		SimpleAdReqParams reqParam = params[0];

		ARKDebugManager.showArkDebugInfo(
				"GetAppAdDataTask::doInBackground - CommonAdDataService().getAdData(reqParam)");
		CommonAdDataService service = new CommonAdDataService();
		// Nothing is caught here, so an exception from getAdData is not handled by this task.
		ads = service.getAdData(reqParam);

		return ads;

	}

	@Override
	// 在UI线程中执行
	protected void onPostExecute(ArrayList<CommonAdItem> result) {
		
		Message msg = new Message();
		
		// Only the debug text depends on null; the message is sent either way.
		if (result == null)
			ARKDebugManager.showArkDebugInfo("没得到可用的广告数据");
		else
			ARKDebugManager.showArkDebugInfo("已经获取到广告数据 - 数目 - " + result.size());
				
		msg.obj = result;
		_handler.sendMessage(msg);		
	}
}
