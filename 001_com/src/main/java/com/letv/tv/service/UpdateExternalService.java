/*
 * Background service that preloads remote data and then stops. Each start command hands an
 * ExternalUpdateTask to TaskRunner and returns START_STICKY. loadExternalData runs four fetches in
 * a fixed order: live channels, the main menu with the home entry's tag and album list, gallery
 * wall content, and the package type. Each fetch sits in its own try, so a failure leaves the
 * later ones to run, and the method ends with stopSelf.
 */
package com.letv.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.letv.core.exception.DaoException;
import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.tv.dao.LiveDAO;
import com.letv.tv.dao.MainDAO;
import com.letv.tv.dao.MenuDAO;
import com.letv.tv.dao.UtilsDao;
import com.letv.tv.model.MenuResponse;

import java.util.ArrayList;
import java.util.List;

/**预加载直播频道、首页菜单、首页推荐和价格包数据，完成后自行停止*/
public class UpdateExternalService extends Service {

	Logger							logger				= new Logger(UpdateExternalService.class.getName());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		TaskRunner.execute(new ExternalUpdateTask(this));
		// START_STICKY lets Android restart the service after it is killed, while a run that
		// finishes stops itself in loadExternalData.
		return START_STICKY;

	}

	/**
	 * Any exception from the DAO is swallowed and turns into null, which the caller treats like an
	 * empty list.
	 */
	final List<MenuResponse> getMainMenu(MenuDAO menuDao) {
		try {
			List<MenuResponse> lists = menuDao.getMenu(3.0F, 0, UpdateExternalService.this, false);
			logger.info("main menu");
			return lists;
		} catch (Exception e) {
		}
		return null;
	}

	static void loadExternalData(UpdateExternalService service) {
		try {
			new LiveDAO(service).getLiveChannel(1, 100, false, service);
			service.logger.info("直播");
		} catch (Exception e) {
		}
		try {
			MenuDAO menuDao = new MenuDAO(service);
			// The cast assumes an ArrayList comes back; otherwise the ClassCastException is caught
			// below and only the tag fetch is skipped.
			ArrayList<MenuResponse> menus = (ArrayList<MenuResponse>) service.getMainMenu(menuDao);
			if (menus != null && menus.size() > 0) {
				MenuResponse firstMenu = menus.get(0);
				// Only a first menu matching by name, or by channel code "index", ignoring case,
				// gets its tag and album list loaded.
				if (firstMenu.getName().equalsIgnoreCase("首页")
						|| firstMenu.getChannelCode().equalsIgnoreCase("index")) {
					menuDao.getTagAndAlbumList(firstMenu.getId().intValue(), service, false);
					service.logger.info("main tag");
				}
			}
		} catch (Exception e) {
		}
		try {
			if (false) {
				throw (DaoException) null;
			}
			MainDAO mainDao = new MainDAO(service);
			try {
				mainDao.getGalleryWallContent("TV2P0_INDEX", 100, service, false);
				service.logger.info("MainRecommend");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (DaoException e) {
			e.printStackTrace();
		}
		try {
			new UtilsDao(service).getPackageType("", "", "", service, false);
			service.logger.info("PricePackageType");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always reached, because every exception above is caught.
		service.stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.info("UpdateExternalService停止");
	}

}
