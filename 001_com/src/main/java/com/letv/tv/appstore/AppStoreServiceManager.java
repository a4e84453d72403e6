/*
 * Keeps one shared manager that binds to the app store's download service and relays its callbacks
 * to listeners registered under string tags. Callers add listeners and call init or bind. When the
 * connection comes up, initService stores the remote interface, registers a DownloadListenerImpl
 * with it, marks the manager bound and tells each listener onServiceConnect. From then on, remote
 * events fan out to every listener in mListeners, though several event kinds are only logged. On a
 * blacklisted device type nothing is bound and each listener gets onServiceConnectFailed instead.
 * destory removes all listeners, then unbinds and drops the interface.
 */
package com.letv.tv.appstore;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.util.ArrayMap;

import com.letv.app.appstore.thirdGetDownloadInfo.AppStoreDownloadInterface;
import com.letv.app.appstore.thirdGetDownloadInfo.OnDownloadListener;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.tvos.downloadprovider.DownloadAppInfo;

import java.util.Iterator;
import java.util.Map;

public class AppStoreServiceManager {
	private static final String TAG = "AppStoreServiceManager";

	private static final String PACKAGE_NAME_SERVICE = "com.letv.tvos.appstore";
	private static final String ACTION_DOWNLOAD_SERVICE = "com.letv.tvos.appstore.AppStoreDownloadInterface";

	/**
	 * Compared by exact string equality against DevicesUtils.getDeviceTypeText(); a match makes
	 * checkDeviceSupport return false.
	 */
	private static String[] deviceBlacklist = new String[]{"U4C"};

	/**
	 * Becomes true only in initService after the remote listener is registered. It becomes false
	 * on disconnect or unbind, and init and unbind both depend on it.
	 */
	private boolean mIsBind = false;
	private AppStoreDownloadInterface mInterface = null;
	/**
	 * One listener per tag, because addListener replaces the value of an existing tag.
	 */
	private ArrayMap<String, IAppStoreDownload> mListeners = new ArrayMap<String, IAppStoreDownload>();
	private ServiceConnection mServiceConnection;
	private static volatile AppStoreServiceManager instance;

	/**
	 * Remote callback sink. Each event with a counterpart in IAppStoreDownload is passed to every
	 * registered listener in index order. Download-URL failure, low space, download failure,
	 * install failure and app status are only logged.
	 */
	private class DownloadListenerImpl extends OnDownloadListener.Stub {
		// 1、无可用更新
		@Override
		public void onUpdateUnused(String url) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 无可用更新");
			for (int i = 0; i < mListeners.size(); i++) {
				String key = mListeners.keyAt(i);
				IAppStoreDownload listener = mListeners.valueAt(i);
				listener.onUpdateUnused(url);
			}
		}

		// 2、获取下载地址失败
		@Override
		public void onGetDownloadUrlFailed(String url, int errorCode, String description) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 下载地址获取失败");
		}

		// 3、空间不足
		@Override
		public void onInsufficientSpace(String url) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 空间不足");
		}

		// 5、开始下载
		@Override
		public void onDownloadStart(String url) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 开始下载");
			// Each listener receives onDownloadStart and then onGetAppCanUpdate, both with the
			// same url.
			for (int i = 0; i < mListeners.size(); i++) {
				String key = mListeners.keyAt(i);
				IAppStoreDownload listener = mListeners.valueAt(i);
				listener.onDownloadStart(url);
				listener.onGetAppCanUpdate(url);
			}
		}

		// 6、下载成功
		@Override
		public void onDownloadSucess(DownloadAppInfo appInfo) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 下载成功");
			for (int i = 0; i < mListeners.size(); i++) {
				String key = mListeners.keyAt(i);
				IAppStoreDownload listener = mListeners.valueAt(i);
				listener.onDownloadSuccess(appInfo);
			}
		}

		// 7、下载失败
		@Override
		public void onDownloadFailed(DownloadAppInfo appInfo, int errorCode) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 下载失败：" + errorCode);
		}

		// 8、下载运行期间
		@Override
		public void onDownloadRunning(DownloadAppInfo appInfo) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 正在下载 --  总计：" + appInfo.totalBytes + " / " + "当前：" + appInfo.downloadedBytes);
			// The result is a percentage from 0 to 100. A totalBytes of 0 or less gives 0, which
			// avoids dividing by zero. A downloadedBytes at or past totalBytes is clamped to 100. For
			// example, downloadedBytes 250 with totalBytes 1000 gives 25.0, computed in float.
			double currentProgress = 0;
			if (appInfo.totalBytes <= 0) {
				// no data
				currentProgress = 0;

			} else if (appInfo.downloadedBytes >= appInfo.totalBytes) {
				// final done
				currentProgress = 100;

			} else {
				// while running
				currentProgress = ((float) appInfo.downloadedBytes / (float) appInfo.totalBytes) * 100;
			}

			for (int i = 0; i < mListeners.size(); i++) {
				String key = mListeners.keyAt(i);
				IAppStoreDownload listener = mListeners.valueAt(i);
				listener.onDownloadprogress(currentProgress);
			}
		}

		// 11、安装成功
		@Override
		public void onDownloadInstallSucess(DownloadAppInfo appInfo) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 安装成功:" + appInfo.packageName);
			for (int i = 0; i < mListeners.size(); i++) {
				String key = mListeners.keyAt(i);
				IAppStoreDownload listener = mListeners.valueAt(i);
				listener.onDownloadInstallSucess(appInfo);
			}
		}

		// 12、安装失败
		@Override
		public void onDownloadInstallFailed(DownloadAppInfo appInfo, int errorCode) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 安装失败: " + appInfo.packageName + "error：" + errorCode);
		}

		@Override
		public void onGetAppInfoFailure(DownloadAppInfo appInfo) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 获取app信息失败");
			if (appInfo == null) {
				// 直接build一个DownloadAppInfo 避免空引用的崩溃
				appInfo = new DownloadAppInfo();
			}
			for (int i = 0; i < mListeners.size(); i++) {
				String key = mListeners.keyAt(i);
				IAppStoreDownload listener = mListeners.valueAt(i);
				listener.onGetAppInfoFailure(appInfo);
			}
		}

		@Override
		public void onGetAppInfoSuccess(DownloadAppInfo appInfo) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 获取app信息成功: " + appInfo.toString());
			for (int i = 0; i < mListeners.size(); i++) {
				String key = mListeners.keyAt(i);
				IAppStoreDownload listener = mListeners.valueAt(i);
				listener.onGetAppInfoSuccess(appInfo);
			}
		}

		@Override
		public void onGetAppStatus(int status) throws RemoteException {
			Logger.d(TAG, ": appstore >>> 获取app状态: " + status);
		}
	}

	/**
	 * Double-checked locking on a volatile field, so concurrent first calls still create exactly
	 * one instance through the private constructor.
	 */
	public static AppStoreServiceManager getInstance() {
		if(null == instance) {
			synchronized (AppStoreServiceManager.class) {
				if(null == instance) {
					instance = new AppStoreServiceManager();
				}
			}
		}
		return instance;
	}

	private AppStoreServiceManager() {
	}

	public void setBind(boolean mIsBind) {
		this.mIsBind = mIsBind;
	}

	public boolean isBind() {
		return mIsBind;
	}

	/**
	 * Reports whether the stored interface is non-null, which lets initService skip registration
	 * when the binder yields no interface.
	 */
	public boolean setInterface(AppStoreDownloadInterface imp) {
		mInterface = imp;
		return mInterface != null;
	}

	public AppStoreDownloadInterface getInterface() {
		return mInterface;
	}

	/**
	 * mIsBind turns true only once onServiceConnected has run, so a second call made before that
	 * issues bind again.
	 */
	public void init() {
		if(!isBind()) {
			bind();
		}
	}

	/**
	 * bind service
	 */
	public void bind() {
		if (checkDeviceSupport()) {
			// The connection object is created once and reused, so unbind passes the same instance
			// that bindService received.
			if (mServiceConnection == null) {
				mServiceConnection = new ServiceConnection() {
					@Override
					public void onServiceConnected(ComponentName name, IBinder service) {
						Logger.d(TAG, ": appstore >>> service is connected...");
						initService(AppStoreDownloadInterface.Stub.asInterface(service));
					}

					@Override
					public void onServiceDisconnected(ComponentName name) {
						// Only the flag is cleared; mInterface keeps its old value until
						// clearInterface runs.
						Logger.d(TAG, ": appstore >>> Service is disconnected");
						setBind(false);
					}
				};
			}
			// The package and action together target the app store's download service.
			// BIND_AUTO_CREATE creates the service if needed, and startService also starts it
			// apart from the binding.
			Intent serviceIntent = new Intent();
			serviceIntent.setPackage(PACKAGE_NAME_SERVICE);
			serviceIntent.setAction(ACTION_DOWNLOAD_SERVICE);
			ContextProvider.getApplicationContext().bindService(serviceIntent, mServiceConnection, Service.BIND_AUTO_CREATE);
			ContextProvider.getApplicationContext().startService(serviceIntent);
		} else {
			// onFailed if device not support.
			for (int i = 0; i < mListeners.size(); i++) {
				String key = mListeners.keyAt(i);
				IAppStoreDownload listener = mListeners.valueAt(i);
				listener.onServiceConnectFailed();
			}
		}
	}

	public void unbind() {
		// If bind was issued but onServiceConnected has not run yet, nothing is unbound.
		if (mIsBind) {
			ContextProvider.getApplicationContext().unbindService(mServiceConnection);
			setBind(false);
			clearInterface();
		}
	}

	// 服务连接从无连接状态转到连接状态，为了获取监听
	private void initService(AppStoreDownloadInterface imp) {
		// The order is store interface, register remote listener, set bound, notify listeners. If
		// setOnDownloadListener throws, the error is logged, mIsBind stays false and no listener
		// hears onServiceConnect, but mInterface stays set.
		if (setInterface(imp)) {
			try {
				mInterface.setOnDownloadListener(new DownloadListenerImpl());
				setBind(true);
				for (int i = 0; i < mListeners.size(); i++) {
					String key = mListeners.keyAt(i);
					IAppStoreDownload listener = mListeners.valueAt(i);
					listener.onServiceConnect();
				}
			} catch (Exception e) {
				Logger.e(TAG, ": appstore >>> " + e.getMessage());
			}
		}
	}

	public void addListener(String tag, IAppStoreDownload listener) {
		// A tag mapped to a null value also takes this branch. Either branch leaves the tag mapped
		// to the new listener.
		if (mListeners.get(tag) == null) {
			mListeners.put(tag, listener);
		} else {
			mListeners.setValueAt(mListeners.indexOfKey(tag), listener);
		}
	}

	/**
	 * Empties the map through its entry-set iterator; any exception is logged rather than thrown.
	 */
	private void removeAllListener() {
		try {
			Iterator<Map.Entry<String, IAppStoreDownload>> mapIterator = mListeners.entrySet().iterator();
			while (mapIterator.hasNext()) {
				Map.Entry<String, IAppStoreDownload> entry = mapIterator.next();
				mapIterator.remove();
			}
		} catch (Exception e) {
			Logger.e(TAG, ": appstore >>> removeListener error: " + e.getMessage());
		}
	}

	public void removeListener(String tag) {
		try {
			Iterator<Map.Entry<String, IAppStoreDownload>> mapIterator = mListeners.entrySet().iterator();
			while (mapIterator.hasNext()) {
				Map.Entry<String, IAppStoreDownload> entry = mapIterator.next();
				String key = entry.getKey();
				// 比较key值
				if (tag == null ? key == null : tag.equals(key)) {
					mapIterator.remove();
				}
			}
		} catch (Exception e) {
			Logger.e(TAG, ": appstore >>> removeListener error: " + e.getMessage());
		}
	}

	public void clearInterface() {
		try {
			// A null mInterface throws here; that exception, like any remote failure, is logged,
			// and the field is cleared regardless.
			mInterface.cancelDownloadListener(0);
		} catch (Exception e) {
			Logger.e(TAG, ": appstore >>> " + e.getMessage());
		}
		mInterface = null;
	}

	/**
	 * Only listeners and the binding are released; the singleton stays and can be bound again
	 * through init.
	 */
	public void destory() {
		removeAllListener();
		unbind();
	}

	/**
	 * Returns true unless the device type equals a blacklist entry. A null device type never
	 * matches, because equals is called on the entries.
	 */
	public boolean checkDeviceSupport() {
		boolean isSupport = true;
		String deviceType = DevicesUtils.getDeviceTypeText();
		for (int i = 0; i < deviceBlacklist.length; ++i) {
			if (deviceBlacklist[i].equals(deviceType)) {
				isSupport = false;
				Logger.d(TAG, "appstore >>> device not support for: " + deviceType);
				break;
			}
		}
		return isSupport;
	}
}
