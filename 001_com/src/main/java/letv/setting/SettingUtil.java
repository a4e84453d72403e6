/*
 * Sends settings-screen and display-feature requests to an external settings service, and falls
 * back to broadcasts on older platforms. The start and headset methods bind the service only on
 * API 19 and above. The query and mode-setting methods bind on every API level. Each binding makes
 * one remote call in onServiceConnected and then unbinds that same connection, so nothing stays
 * bound between calls. Query answers are not returned; they reach a SettingCallback once the
 * binder arrives. The network method skips the service and starts an activity, chosen by the UI
 * type LetvManager reports.
 */
package letv.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.android.letvmanager.LetvManager;
import com.quadatec.globalsetting.service.ISettingService;

public class SettingUtil {
	/**
	 * Created lazily by getInstance; instances hold no other state, so every method behaves the
	 * same on any instance.
	 */
	private static SettingUtil mInstance = null;
	public static final String TAG = "SettingUtil";
	public static final String SCREEN_STATE = "debug.screen.state";
	/**
	 * Together with SETTING_PACKAGE this makes the bind intent explicit, which bindService
	 * requires from API 21 on.
	 */
	public static final String SETTING_SERVICE_ACTION = "com.quadatec.globalsetting.service.ISettingService";
	public static final String SETTING_PACKAGE = "com.quadatec.globalsetting";

	public static SettingUtil getInstance() {
		if (mInstance == null) {
			mInstance = new SettingUtil();
		}
		return mInstance;
	}

	/**
	 * BIND_AUTO_CREATE starts the service if it isn't running. The boolean result is ignored and
	 * exceptions are only printed, so when the service can't be bound no connection callback ever
	 * arrives and the request is silently dropped.
	 */
	private void bindService(Context context, ServiceConnection conn) {
		try {
			Intent intent = new Intent(SETTING_SERVICE_ACTION);
			intent.setPackage(SETTING_PACKAGE);
			context.bindService(intent, conn,
					Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Chooses between the bound-service path (SDK 19 and up) and the broadcast path that the start
	 * methods use on older releases.
	 */
	private boolean isServiceApi() {
		if (Build.VERSION.SDK_INT >= 19) {
			return true;
		}
		return false;
	}
	      
    /**
     * Opens the main settings screen: on API 19+ the service does it remotely, and below that a
     * broadcast of a fixed action goes to whatever receiver handles it.
     */
    public void startSettingMain(final Context context){
        if (isServiceApi()) 
        { 
        	// Each call binds a fresh connection that is released once the call has been made.
        	bindService(context, new ServiceConnection() {
        		

                ISettingService settingService;
        		@Override
        		public void onServiceDisconnected(ComponentName name) {
        			// Only called if the service process dies while still bound; the proxy is
        			// dropped so it isn't used afterwards.
        			settingService = null;
        			Log.i(TAG, " KEYCODE_SETTINGS onServiceDisconnected");
        		}

        		@Override
        		public void onServiceConnected(ComponentName name, IBinder service) {
        	        // Wraps the raw binder in the AIDL proxy; remote failures surface as
        	        // exceptions from the call below.
        	        settingService = ISettingService.Stub.asInterface(service);
        	        try { 
        	        	settingService.startSettingMain();
        	        	Log.i(TAG, " startSettingMain");
					} catch (Exception e) {
						e.printStackTrace();
					}
        	       
        			// Placed after the catch so the connection is released even when the remote
        			// call throws; unbinding from inside the callback ends this one-shot binding.
        			context.unbindService(this);
        			Log.i(TAG, " KEYCODE_SETTINGS startSettingMain");
        		}
        	});
        }
        else
        {
            Intent settingIntent = new Intent("com.letv.action.setting");
            context.sendBroadcast(settingIntent); 
            Log.i(TAG, " sendBroadcast settingIntent");
        }
    }
    
    /**
     * Same bind, call, unbind sequence as startSettingMain, invoking the service's
     * startSettingSrc; older releases get a different broadcast action.
     */
    public void startSettingSrc(final Context context){
        if (isServiceApi()) 
        { 
        	bindService(context, new ServiceConnection() {
        		

                ISettingService settingService;
        		@Override
        		public void onServiceDisconnected(ComponentName name) {
        			settingService = null;
        			Log.i(TAG, " KEYCODE_SETTINGS onServiceDisconnected");
        		}

        		@Override
        		public void onServiceConnected(ComponentName name, IBinder service) {
        	        settingService = ISettingService.Stub.asInterface(service);
        	        try { 
        	        	settingService.startSettingSrc();
        	        	Log.i(TAG, " startSettingSrc");
					} catch (Exception e) {
						e.printStackTrace();
					}
        	       
        			context.unbindService(this);
        			Log.i(TAG, " KEYCODE_SETTINGS startSettingSrc");
        		}
        	});
        }
        else
        {
        	  Intent sourceIntent = new Intent("com.letv.action.source"); 
            context.sendBroadcast(sourceIntent);
            Log.i(TAG, " sendBroadcast sourceIntent");
        }
    } 
   
    
     /**
      * Same sequence again for the service's startSetting3D, with its own broadcast action below
      * API 19.
      */
     public void startSetting3D(final Context context){
         if (isServiceApi()) 
         { 
         	bindService(context, new ServiceConnection() {
         		

                 ISettingService settingService;
         		@Override
         		public void onServiceDisconnected(ComponentName name) {
         			settingService = null;
         			Log.i(TAG, " KEYCODE_SETTINGS onServiceDisconnected");
         		}

         		@Override
         		public void onServiceConnected(ComponentName name, IBinder service) {
         	        settingService = ISettingService.Stub.asInterface(service);
         	        try { 
         	        	settingService.startSetting3D();
         	        	Log.i(TAG, " startSetting3D");
 					} catch (Exception e) {
 						e.printStackTrace();
 					}
         	       
         			context.unbindService(this);
         			Log.i(TAG, " KEYCODE_SETTINGS startSetting3D");
         		}
         	});
         }
         else
         {
        	 Intent threeDIntent = new Intent("com.letv.action.set3d");  
             context.sendBroadcast(threeDIntent); 
             Log.i(TAG, " sendBroadcast 3dIntent");
         }
     }
     
    /**
     * Has no else branch, so below API 19 the call does nothing at all.
     */
    public  void showHeadSet(final Context context){
        if (isServiceApi()) 
        { 
        	 bindService(context, new ServiceConnection() {
        		

                 ISettingService settingService;
        		@Override
        		public void onServiceDisconnected(ComponentName name) {
        			settingService = null;
        			Log.i(TAG, " KEYCODE_SETTINGS onServiceDisconnected");
        		}

        		@Override
        		public void onServiceConnected(ComponentName name, IBinder service) {
        	        settingService = ISettingService.Stub.asInterface(service);
        	        try { 
        	        	settingService.showHeadSet();
        	        	Log.i(TAG, "startHeadsetShow");
					} catch (Exception e) {
						e.printStackTrace();
					}
        	       
        			context.unbindService(this);
        			Log.i(TAG, " KEYCODE_SETTINGS startHeadsetShow");
        		}
        	});
        }
    }
    /**
     * Mirrors showHeadSet with the service's cancelHeadSet and is likewise a no-op below API 19.
     */
    public  void cancelHeadSet(final Context context){
        if (isServiceApi()) 
        { 
        	 bindService(context, new ServiceConnection() {
        		

                 ISettingService settingService;
        		@Override
        		public void onServiceDisconnected(ComponentName name) {
        			settingService = null;
        			Log.i(TAG, " KEYCODE_SETTINGS onServiceDisconnected");
        		}

        		@Override
        		public void onServiceConnected(ComponentName name, IBinder service) {
        	        settingService = ISettingService.Stub.asInterface(service);
        	        try { 
        	        	settingService.cancelHeadSet();
        	        	Log.i(TAG, "startHeadsetCancel");
					} catch (Exception e) {
						e.printStackTrace();
					}
        	       
        			context.unbindService(this);
        			Log.i(TAG, " KEYCODE_SETTINGS startHeadsetCancel");
        		}
        	});
        }
    }
    
    /**
     * Does not use the service: on API 19+ it starts an activity directly, and wirestyle travels
     * as the "wireStyle" extra on both paths.
     */
    public  void startSettingNetwork(Context context, int wirestyle){
    	if (isServiceApi()) {
		try {
			Intent networkIntent = null;
			// The null check comes first because getUiType returns null when LetvManager throws.
			// The match ignores case, so "ATV_US" also picks the system Wi-Fi screen.
			if (getUiType() != null && getUiType().equalsIgnoreCase("atv_us")) {
				networkIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			} else {
				networkIntent = new Intent("com.letv.setting.NETWORK");
			}
			// Needed because context may not be an Activity, and startActivity from such a context
			// requires a new task.
			networkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			networkIntent.putExtra("wireStyle", wirestyle);
			context.startActivity(networkIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(TAG, " startSettingNetwork");
	} else {
		Intent networkIntent = new Intent("com.letv.action.network");
		networkIntent.putExtra("wireStyle", wirestyle);
		context.sendBroadcast(networkIntent);
		Log.i(TAG, " sendBroadcast networkIntent");
	}
    	
    }
    /**
     * Returns null instead of propagating when LetvManager.getLetvUiType throws.
     */
    public String getUiType() {
        String uitype = null;
        try {
           uitype = LetvManager.getLetvUiType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uitype;
    }

    /**
     * The name the user gave this device in the system settings; null when none is set.
     */
    public String getDeviceName(Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
    }

    /** Answer of the settings service, given once it is bound. */
    public interface SettingCallback {
        void onResult(boolean isSupport);
    }

    /**
     * One remote call to run against the bound proxy; anything it throws is caught in callService.
     */
    private interface SettingCall {
        void call(ISettingService service) throws Exception;
    }

    /**
     * Binds the settings service and makes one call once the binder arrives, like the start
     * methods above.
     */
    private void callService(final Context context, final String name, final SettingCall settingCall) {
        bindService(context, new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Does not unbind, because the connection is normally released in
                // onServiceConnected.
                Log.i(TAG, name + " onServiceDisconnected");
            }

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder service) {
                try {
                    // A throw from the remote call or from the caller's callback lands in the
                    // catch, so the unbind below still runs. When the remote call itself throws,
                    // the callback is never invoked.
                    settingCall.call(ISettingService.Stub.asInterface(service));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.unbindService(this);
                // name only labels this log line and the disconnect log.
                Log.i(TAG, name);
            }
        });
    }

    /**
     * Asynchronous: the answer is passed to callback from onServiceConnected, not returned. Unlike
     * the start methods it binds on every API level, without checking isServiceApi.
     */
    public void isSupportScreenOff(Context context, final SettingCallback callback) {
        callService(context, "isSupportScreenOff", new SettingCall() {
            public void call(ISettingService service) throws Exception {
                callback.onResult(service.isSupportScreenOff());
            }
        });
    }

    /**
     * Same pattern as isSupportScreenOff, for the service's HDR10 query.
     */
    public void isSupportHDR10(Context context, final SettingCallback callback) {
        callService(context, "isSupportHDR10", new SettingCall() {
            public void call(ISettingService service) throws Exception {
                callback.onResult(service.isSupportHDR10());
            }
        });
    }

    /**
     * Same pattern, for the Dolby Vision query.
     */
    public void isSupportDolbyVision(Context context, final SettingCallback callback) {
        callService(context, "isSupportDolbyVision", new SettingCall() {
            public void call(ISettingService service) throws Exception {
                callback.onResult(service.isSupportDolbyVision());
            }
        });
    }

    /**
     * Forwards mode unchanged to the service; nothing reports back whether the switch worked.
     */
    public void set3dOn(Context context, final int mode) {
        callService(context, "set3dOn", new SettingCall() {
            public void call(ISettingService service) throws Exception {
                service.set3dOn(mode);
            }
        });
    }

    /**
     * Fire-and-forget like set3dOn, with no argument.
     */
    public void set3dOff(Context context) {
        callService(context, "set3dOff", new SettingCall() {
            public void call(ISettingService service) throws Exception {
                service.set3dOff();
            }
        });
    }

    /**
     * mode is passed through unchanged, with no range check here, and no result comes back.
     */
    public void setEyeProtectionMode(Context context, final int mode) {
        callService(context, "setEyeProtectionMode", new SettingCall() {
            public void call(ISettingService service) throws Exception {
                service.setEyeProtectionMode(mode);
            }
        });
    }
}
