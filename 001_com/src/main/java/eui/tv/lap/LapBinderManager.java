/*
 * Manages one client binding to the ad service and relays service events to the caller's
 * listeners. bindService starts the bind with BIND_AUTO_CREATE; when the connection arrives,
 * onServiceConnected wraps the binder, registers a callback stub through setCallback and only then
 * reports the connection. The primary listener receives every event, while the optional rebind
 * listener hears only the first connect or bind failure and is then dropped. Ad updates and
 * timeouts arrive through the callback stub, and a timeout can end the binding by calling
 * unbindService, which clears all state.
 */
package eui.tv.lap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import eui.tv.LogUtils;

import java.util.List;

/**
 * Keeps one binding to the ad service in com.quadatec.bootadmanager. On connect it registers a
 * LapCallback and then forwards connection and ad events to the listener.
 */
@SuppressWarnings({ "unused", "unchecked" })
class LapBinderManager {
	private final String TAG = "LapBinderManager";
	private final LogUtils sLogger = LogUtils.getInstance("lap", TAG); 
	
	private final String AIDL_SERVICE_ACTION = "com.quadatec.admanager.action.BIND_AD_AIDL_SERVICE";
	private final String AIDL_SERVICE_PKG = "com.quadatec.bootadmanager";
	
	private Context context = null;
	private String pkg = null;
	private LapBinderListener lapAidlListener = null;
	private LapRebinderListener lapAidlRebindListener = null;
	private ServiceConnection connection = null; 
	private LapCallback callback = null;
	private LapBinderInterface binderInterface = null;
	// Set true in onServiceConnected just before setCallback and reset if that call throws; also
	// cleared on disconnect and in unbindService.
	private boolean isBind = false; 
	
	public LapBinderManager(Context context) { 
		this.context = context;
		this.pkg = this.context.getPackageName();
	}

	public void bindService(LapBinderListener listener) {
		this.bindService(listener, null);
	}
	
	public void bindService(LapBinderListener listener, LapRebinderListener rebindListener) {
		if (this.isBind()) {
			sLogger.e("Already bind the service."); 
			return; 
		}
		this.lapAidlListener = listener;
		this.lapAidlRebindListener = rebindListener; 
		// Without a primary listener nothing is bound, because every connection event is reported
		// to it.
		if (this.lapAidlListener != null) {
			try {
				this.context.bindService(this.getAidlIntent(), this.getConnection(), Context.BIND_AUTO_CREATE);
				// onBinding follows bindService whatever its boolean result; only a thrown
				// exception goes to onBindException.
				this.lapAidlListener.onBinding(); 
			} catch (Exception e) {
				this.lapAidlListener.onBindException(e); 
				if (this.lapAidlRebindListener != null) {
					this.lapAidlRebindListener.onBindException(e);
					this.lapAidlRebindListener = null; 
				}
			}
		}
	}
	
	public void unbindService() {
		if (this.connection != null) {
			try {
				this.context.unbindService(this.connection);
			} catch (IllegalArgumentException e) {
				sLogger.e("Service was not bound.");
			}
		}
		this.isBind = false; 
		this.binderInterface = null; 
		this.connection = null; 
		this.callback = null; 
		this.lapAidlListener = null; 
		this.lapAidlRebindListener = null; 
	}
	
	public boolean isBind() {
		return this.isBind; 
	}
	
	private ServiceConnection getConnection() {
		this.connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				binderInterface = LapBinderInterface.Stub.asInterface(service);
				if (binderInterface != null) {
					try {
						isBind = true;
						// If setCallback throws, the catch clears isBind and the listener gets
						// onBindException instead of onServiceConnected.
						binderInterface.setCallback(pkg, getCallback());
						lapAidlListener.onServiceConnected(name, binderInterface); 
						if (lapAidlRebindListener != null) {
							lapAidlRebindListener.onServiceConnected(name, binderInterface); 
							lapAidlRebindListener = null; 
						}
					} catch (Exception e) {
						isBind = false; 
						lapAidlListener.onBindException(e);
						if (lapAidlRebindListener != null) {
							lapAidlRebindListener.onBindException(e);
							lapAidlRebindListener = null; 
						}
					}
				}
				else {
					isBind = false; 
					lapAidlListener.onBindException(new NullPointerException("could not get aidl binder object.")); 
					if (lapAidlRebindListener != null) {
						lapAidlRebindListener.onBindException(new NullPointerException("could not get aidl binder object."));
						lapAidlRebindListener = null; 
					}
				}
			}
			
			@Override
			public void onServiceDisconnected(ComponentName name) {
				isBind = false; 
				lapAidlListener.onServiceDisconnected(name); 
			}
		};
		return this.connection;
	}
	
	private LapCallback getCallback() {
		this.callback = new LapCallback.Stub() {
			@Override
			public void onUpdated(String pkgName, int type, List<LapAd> data, String exInfo) {
				lapAidlListener.onUpdated(pkgName, type, data, exInfo); 
			}

			@Override
			public void onTimeout(String pkgName, boolean finish) {
				// finish true ends the binding at once; otherwise the listener decides, and a
				// false return from onTimeout also unbinds.
				if (finish) {
					unbindService(); 
				}
				else {
					if (!lapAidlListener.onTimeout(pkg)) {
						unbindService(); 
					}
				}
			}
		};
		return this.callback; 
	}
	
	private Intent getAidlIntent() {
		final Intent intent = new Intent(AIDL_SERVICE_ACTION);
		// Passes this app's package name to the service as the pkgName extra.
		intent.putExtra("pkgName", this.context.getPackageName());
		intent.setPackage(AIDL_SERVICE_PKG);
		return intent;
	}

}
