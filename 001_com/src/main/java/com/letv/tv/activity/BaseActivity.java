package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.letv.core.exception.NetworkException;
import com.letv.core.exception.ServerException;
import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DeviceType;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.MemoryUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.ToastUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.helper.ErrorHandler;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.plugin.FocusManager;
import com.letv.tv.web.WebActivity;

import java.util.ArrayList;

/**
 * Base for the app's fragment screens: shared focus-rectangle helper, key hooks, toasts, URL
 * opening and an update message (what 10001) on timeoutHandler.
 */
public abstract class BaseActivity extends Fragment implements ViewTreeObserver.OnGlobalFocusChangeListener {
	protected static boolean exitGuard = false;
	public Logger logger;
	protected Activity hostActivity;
	protected boolean needsInit;
	/**
	 * Shared by all screens; it can be null after releasePluginHelper, so every use checks it
	 * first.
	 */
	public static FocusManager pluginHelper;
	private View focusWatchedView;
	public boolean viewDestroyed;
	public StateCallback dataLoader;
	private final String urlsKey;
	protected View lastFocusView;
	private Fragment savedTargetFragment;
	private int savedRequestCode;
	public static boolean sharedPlaybackFlag = false;
	protected ArrayList<TVChannelProgram> channelPrograms;
	String loadingText;
	boolean refreshing;
	final Handler uiHandler;
	public Handler timeoutHandler;
	AccountManagerCallback<Bundle> accountCallback;

	public BaseActivity() {
		this.logger = new Logger(this.getClass().getSimpleName());
		this.hostActivity = null;
		this.needsInit = false;
		this.dataLoader = null;
		this.urlsKey = "urls";
		this.channelPrograms = null;
		this.refreshing = false;
		this.uiHandler = new Handler();
		this.timeoutHandler = new TimeoutHandler(this);
		this.accountCallback = new AccountCallback(this);
	}

	public static boolean isNetworkError(final Exception ex) {
		return ex instanceof NetworkException || ex instanceof ServerException;
	}

	public abstract View getContentView();

	public static void reportError(final Context context, final Handler handler, final Exception ex) {
		new ErrorHandler(context, handler).handleError(ex);
	}

	public static void releasePluginHelper() {
		if (BaseActivity.pluginHelper != null) {
			BaseActivity.pluginHelper.release();
			BaseActivity.pluginHelper = null;
		}
	}

	protected final void showToast(final int n) {
		if (this.getActivity() != null) {
			ToastUtils.makeText(this.getActivity(), n, 0).show();
		}
	}

	public final void sendDelayedMessage(final long n) {
		// Only one update message is pending at a time; a new request replaces the old one.
		this.timeoutHandler.removeMessages(10001);
		// The message is built from uiHandler but sent through timeoutHandler, which is the
		// handler that gets it.
		final Message obtainMessage = this.uiHandler.obtainMessage(10001);
		this.timeoutHandler.sendMessageDelayed(obtainMessage, n);
	}

	public final void postToastById(final Context context, final int n) {
		TaskRunner.execute(new ToastByIdTask(this, context, n));
	}

	public final void postToast(final Context context, final String s) {
		TaskRunner.execute(new ToastTask(this, context, s));
	}

	protected final void watchFocus(final View focusWatchedView) {
		if (this.focusWatchedView != null) {
			this.unwatchFocus(this.focusWatchedView);
		}
		(this.focusWatchedView = focusWatchedView).getViewTreeObserver().addOnGlobalFocusChangeListener(this);
	}

	public boolean consumeKey(final int n, final KeyEvent keyEvent) {
		return false;
	}

	protected final void openUrl(final Context context, final String s) {
		if (!StringUtils.isEmpty(s)) {
			try {
				this.logger.debug("Device type: " + DeviceUtils.getDeviceType() + " url: " + s);
				// On DEVICE_OTHER the system VIEW intent opens the URL; other devices use the
				// in-app WebActivity with a one-item list under "urls".
				if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_OTHER) {
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse(s));
					context.startActivity(intent);
				} else {
					ArrayList<String> list = new ArrayList<String>();

					list.add(s);
					list.trimToSize();
					this.logger.debug("urlArray: " + list + "context: " + context + " webactivity: " + String.valueOf(WebActivity.class));
					Bundle bundle = new Bundle();

					bundle.putStringArrayList(urlsKey, list);
					Intent intent = new Intent(context, WebActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else {
			showMessage(this.getString(R.string.tvdetail_error));
		}
	}

	protected final void unwatchFocus(final View view) {
		view.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
	}

	private synchronized void syncInBackground() {
		TaskRunner.execute(new SyncTask(this));
	}

	public boolean handleKey(final int n, final KeyEvent keyEvent) {
		// Back/Escape are consumed only while the current-play refresh started in onCreate is
		// marked as running.
		return (n == 4 || n == 111) && refreshing;
	}

	public final void setLastFocusView(final View lastFocusView) {
		this.lastFocusView = lastFocusView;
	}

	public void showMessage(final String s) {
		if (this.getActivity() != null) {
			ToastUtils.makeStringText(this.getActivity(), s, 0).show();
		}
	}

	protected final void requestFocusDelayed(final View view) {
		view.requestFocus();
		view.post(new FocusRunnable(this));
	}

	public final void sendUpdateMessage() {
		this.timeoutHandler.removeMessages(10001);
		final Message obtainMessage = this.uiHandler.obtainMessage(10001);
		this.timeoutHandler.sendMessage(obtainMessage);
	}

	public final void cancelUpdates() {
		this.timeoutHandler.removeMessages(10001);
		MemoryUtils.clearMemory();
	}

	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		this.hostActivity = activity;
	}

	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.logger.debug("fragment create");
		// Only the first fragment created after the welcome screen does this; the flag is cleared
		// at once so later fragments skip it.
		if (this.getActivity() != null && LetvApp.isWelcomeActivityCome(this.getActivity())) {
			this.needsInit = true;
			LetvApp.setWelcomeActivityCome(false, this.getActivity());
			final Activity activity = this.getActivity();
			if (activity != null && LetvApp.isCurrentPlay(activity)) {
				this.refreshing = true;
				TaskRunner.execute(new CurrentPlayTask(this, activity));
			}
		}
		this.loadingText = this.getString(R.string.loading_text);
	}

	public void onDestroy() {
		this.logger.debug("fragment destory");
		if (this.focusWatchedView != null) {
			this.unwatchFocus(this.focusWatchedView);
			this.focusWatchedView = null;
		}
		super.onDestroy();
		System.gc();
		this.viewDestroyed = true;
		this.cancelUpdates();
	}

	public void onDestroyView() {
		this.logger.debug("fragment destoryview");
		super.onDestroyView();
		this.viewDestroyed = true;
	}

	public void onDetach() {
		this.logger.debug("fragment detach");
		super.onDetach();
		this.viewDestroyed = true;
	}

	public void onGlobalFocusChanged(final View view, final View view2) {
		this.logger.debug("oldFocus:" + view + ", newFocus:" + view2);
		if (BaseActivity.pluginHelper != null) {
			BaseActivity.pluginHelper.onFocusChanged();
		}
	}

	/**
	 * Hiding and showing a fragment does not call pause or resume, so they are called here by
	 * hand.
	 */
	public void onHiddenChanged(final boolean b) {
		super.onHiddenChanged(b);
		this.logger.info("onHiddenChanged");
		if (!b) {
			if (this.lastFocusView != null) {
				this.lastFocusView.requestFocus();
			}
			this.onResume();
		} else {
			this.onPause();
		}
	}

	public void onPause() {
		super.onPause();
		this.logger.debug("fragment pause");
		if (BaseActivity.pluginHelper != null) {
			BaseActivity.pluginHelper.reset();
		}
		// Hidden fragments already stopped watching focus when they were hidden.
		if (!this.isHidden()) {
			if (this.focusWatchedView != null) {
				this.unwatchFocus(this.focusWatchedView);
			}
			System.gc();
		}
	}

	public void onResume() {
		super.onResume();
		this.logger.debug("fragment resume");
		if (!this.isHidden()) {
			if (BaseActivity.pluginHelper != null) {
				if (this.focusWatchedView != null) {
					this.watchFocus(this.focusWatchedView);
				}
				if (BaseActivity.pluginHelper != null) {
					BaseActivity.pluginHelper.attach(this, this.getContentView(), R.id.focus_tag);
				}
				BaseActivity.pluginHelper.start();
			}
			this.uiHandler.postDelayed(new ResumeRunnable(this), 600L);
		}
	}

	public void onSaveInstanceState(final Bundle bundle) {
		// The target fragment is detached before saving state and restored in onStart, so state
		// saving does not record the reference.
		final Fragment targetFragment = this.getTargetFragment();
		if (targetFragment != null) {
			this.savedTargetFragment = targetFragment;
			this.savedRequestCode = this.getTargetRequestCode();
			this.setTargetFragment(null, 0);
		}
		super.onSaveInstanceState(bundle);
	}

	public void onStart() {
		super.onStart();
		if (!this.isHidden()) {
			this.logger.debug("fragment start");
			if (this.savedTargetFragment != null) {
				this.setTargetFragment(this.savedTargetFragment, this.savedRequestCode);
			}
		}
	}

	public void onStop() {
		this.logger.debug("fragment stop");
		super.onStop();
	}
}
