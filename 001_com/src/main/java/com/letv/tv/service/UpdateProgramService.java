/*
 * Service that, when created, builds a UtilsDao and hands a ProgramUpdateTask to TaskRunner.
 * loadLiveChannels fetches the live TV channel page and passes the list to
 * LetvApp.saveLiveChannels. The DAO, response and list live in package-visible fields, so they
 * stay on the service between calls.
 */
package com.letv.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.letv.core.exception.DaoException;
import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.tv.LetvApp;
import com.letv.tv.dao.LiveDAO;
import com.letv.tv.dao.UtilsDao;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.core.model.PageCommonResponse;

import java.util.ArrayList;

/**节目变更*/
public class UpdateProgramService extends Service {

	Logger									logger				= new Logger(UpdateProgramService.class.getName());
	/**电视直播节目列表*/
	LiveDAO									liveDao				= null;
	UtilsDao								utilsDao			= null;
	ArrayList<LiveTVChannelInfo>			channelList			= null;
	PageCommonResponse<LiveTVChannelInfo>	channelResponse		= null;

	/**
	 * Creates the LiveDAO on first use and reuses it after. If the response is null, channelList
	 * keeps its earlier value, which is null on a first run, and that value is still saved.
	 * Failures are only logged.
	 */
	static void loadLiveChannels(UpdateProgramService service) {
		try {
			if (service.liveDao == null) {
				service.liveDao = new LiveDAO(service);
			}
			service.channelResponse = service.liveDao.getLiveChannel(1, 100);
			if (service.channelResponse != null) {
				service.channelList = (ArrayList<LiveTVChannelInfo>) service.channelResponse.getItems();
			}
			LetvApp.saveLiveChannels(service, service.channelList);
		} catch (Exception e) {
			service.logger.error("getLiveChannel:" + e.toString());
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		try {
			if (false) {
				throw (DaoException) null;
			}
			utilsDao = new UtilsDao(this);
		} catch (DaoException e) {
			e.printStackTrace();
		}
		// utilsDao is assigned before the task that receives this service is queued.
		TaskRunner.execute(new ProgramUpdateTask(this));
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

}
