/*
 * Receives the player's video and activity status callbacks for the mobile client and can fetch
 * overlay ads. The constructor stores the client info and turns AVD off when it is null. An
 * overlay request runs CommonAdDataService on a new thread, and the result is posted back through
 * a Handler that stores the list in adList and calls adLoaded.
 */
package com.letv.adlib.managers.status.video;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.letv.adlib.apps.types.LetvAppsType;
import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.IPlayerStatusDelegate;
import com.letv.adlib.managers.status.avd.IAVDManager;
import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.LetvVideoAdZoneType;
import com.letv.adlib.model.ad.vast.PolicyCuePoint;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.services.CommonAdDataService;
import com.letv.adlib.model.video.MobileAppClientInfo;

import java.util.List;

/**
 * 移动端视频状态管理器
 */
public class MobileVideoStatusManager implements IVideoStatusInformer {

	/**
	 * Written only by the handler in requestOverlayAd; stays null until a non-null result arrives.
	 */
	List<CommonAdItem> adList;
	private MobileAppClientInfo clientInfo;
	private PolicyCuePoint policy;
	private IPlayerStatusDelegate playerStatusDelegate;
	private IAVDManager avdManager;
	/**
	 * Set only by the constructor when clientInfo is null, which makes canBeContinue return true.
	 */
	private boolean disableAvd = false;
	private boolean hasRequested = false;

	public MobileVideoStatusManager(MobileAppClientInfo clientInfo) {
		// clientInfo为null表示禁用AVD
		if (clientInfo == null) {
			disableAvd = true;
			ARKDebugManager.showArkDebugInfo("移动端禁用AVD");
		}
		this.clientInfo = clientInfo;
	}

	private void adLoaded() {
	}

	// 是否可以继续
	private boolean canBeContinue() {
		// True if any one condition holds: with AVD enabled and a delegate set but avdManager
		// null, it still returns true.
		return disableAvd || playerStatusDelegate == null || avdManager == null;
	}

	/**
	 * Sets appType on the shared clientInfo object itself, so later users of that object see
	 * LETV_VIDEO; clientInfo must be non-null here.
	 */
	private SimpleAdReqParams getReqParaString(LetvVideoAdZoneType type) {
		SimpleAdReqParams reqParam = new SimpleAdReqParams();
		clientInfo.appType = LetvAppsType.LETV_VIDEO;
		reqParam.clientInfo = clientInfo;
		reqParam.azType = LetvVideoAdZoneType.OVERLAY.value();
		return reqParam;
	}

	// 请求浮层
	private void requestOverlayAd(final SimpleAdReqParams params) {
		// A Handler built without a Looper binds to the calling thread's Looper, so this method
		// must run on a thread that has one, and handleMessage runs there rather than on the
		// worker.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				try {
					// A null list only logs a debug message and leaves any earlier adList in
					// place.
					if (msg.obj == null ) {
						ARKDebugManager.showArkDebugInfo("返回浮层数据空" );
					} else {
						// Relies on the runnable posting the service's List<CommonAdItem> as the
						// message object.
						adList = (List<CommonAdItem>) msg.obj;
						adLoaded();
					}

				} catch (Exception e) {
					// Errors from the cast or from adLoaded are logged and not rethrown.
					ARKDebugManager.showArkErrorInfo("创建Handler出错", e);
				}
			}

		};

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// The data fetch runs on the worker thread; handleMessage does not read the
				// message code 1.
				CommonAdDataService adDataService = new CommonAdDataService();
				List<CommonAdItem> list = adDataService.getAdData(params);
				Message mst = handler.obtainMessage(1, list);
				mst.sendToTarget();
			}
		};
		// Each call starts its own thread.
		new Thread(runnable).start();

	}

	// 节目开始
	@Override
	public void OnVideoStart() {

	}

	// 节目暂停
	@Override
	public void OnVideoPause(boolean isLinearAd) {

	}

	// 节目恢复
	@Override
	public void OnVideoResume(boolean isLinearAd) {

	}

	// 退出
	@Override
	public void OnActivityExit() {

	}

	// Activity暂停
	@Override
	public void OnActivityPause() {

	}

	// Activity恢复
	@Override
	public void OnActivityResume() {

	}

	// 节目播放完成
	@Override
	public void OnVideoComplete() {

	}

	// 窗口变换
	@Override
	public void OnVideoResize(Rect rect) {
	}

	// 注销
	@Override
	public void destory() {
	}

	@Override
	public void onVideoError() {

	}

}
