package letv.plugin.framework.proxy.handle;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;

import java.util.Map;

import letv.plugin.framework.activity.HostActivity;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.reflect_utils.FieldUtils;

/**
 * Handler callback wrapper for the activity thread handler. While enabled, it intercepts
 * {@link #RELAUNCH_ACTIVITY} messages aimed at host activities whose configuration change
 * has already been handled, and passes everything else on to the original callback.
 */

public class ActivityThreadHandlerCallback implements Handler.Callback {
	private static final Logger mLogger = new Logger(ActivityThreadHandlerCallback.class.getSimpleName());

    private static final String TAG  = ActivityThreadHandlerCallback.class.getSimpleName();

	/** Message type to restart the activity */
	private static final int RELAUNCH_ACTIVITY = 126;

	private Callback mOrgCallback = null;

	/** Whether we handle the relaunch request */
	private boolean mEnable = false;

	private Context mHostContext;

	/**
	 * The handler argument is not kept; only the context and the original callback are stored.
	 */
	public ActivityThreadHandlerCallback(Context context, Handler orgHandler, Callback orgHandlerCallback) {
		mHostContext = context;
		mOrgCallback = orgHandlerCallback;
	}

	/**
	 * Set enable for handling
	 *
	 * @param enable should handle relaunch activity request
	 */
	public void setEnable(boolean enable) {
		mEnable = enable;
	}

	/**
	 * Get enable for handling
	 *
	 * @return enable or not
	 */
	public boolean isEnable() {
	    return mEnable;
    }

	@Override
	public boolean handleMessage(Message msg) {
        boolean handle = false;
		// While disabled this returns false without consulting the original callback, so every
		// message goes to the handler's own handleMessage.
		if (mEnable) {
			// Only a relaunch message that handleRelaunchActivity accepts is consumed; a lookup
			// that finds nothing or fails falls through to the original callback.
			handle = (msg.what == RELAUNCH_ACTIVITY) && handleRelaunchActivity(msg.obj);
			if (!handle && mOrgCallback != null) {
				handle = mOrgCallback.handleMessage(msg);
			}
		}
		return handle;
	}

    /**
     * Skips the relaunch request if it targets a host activity whose configuration change
     * has already been handled, clearing that flag.
     *
     * @param requestObj The request message object
     * @return Whether to skip the request
     */
    @SuppressWarnings("unchecked")
    private boolean handleRelaunchActivity(Object requestObj) {
        ActivityThread activityThread = ActivityThread.currentActivityThread();
        try {
            Object requestToken = FieldUtils.readField(requestObj, "token");
            Map<Object, Object> activityMap = (Map<Object, Object>) FieldUtils.readField(activityThread, "mActivities");
            // A token with no entry in mActivities yields null here, and the next readField then
            // works on null.
            Object activityObj = activityMap.get(requestToken);
            Object activity = FieldUtils.readField(activityObj, "activity");
            if (activity instanceof HostActivity) {
                HostActivity hostActivity = (HostActivity)activity;
                if (hostActivity.isConfigChangeHandled()) {
                    // The flag is cleared so that only one relaunch is skipped per handled
                    // configuration change; the next relaunch goes through.
                    hostActivity.setConfigChangeHandled(false);
                    return true;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

}
