/*
 * Serves as the common Fragment base for the TV screens and shares one static ScrollFocus helper
 * that draws the focus frame for whichever screen is showing. On resume, a visible screen
 * registers its global focus listener again and re-inits the helper with its getContentView; any
 * focus change then moves the frame, and pause or hide resets it. Message 10001, sent by
 * sendUpdateMessage or sendDelayedMessage, reaches TimeoutHandler, which also moves the frame.
 * Toast tasks run on TaskRunner and post back through uiHandler, and a target fragment is taken
 * out before state is saved and put back on start.
 */
package com.letv.tv.activity;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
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
import android.widget.Toast;

import com.letv.core.exception.NetworkException;
import com.letv.core.exception.ServerException;
import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.core.util.DeviceType;
import com.letv.core.util.DeviceUtils;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.widget.ToastUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.helper.ErrorHandler;
import com.letv.tv.model.LiveTVChannelInfo;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.plugin.ScrollFocus;
import com.letv.tv.web.WebActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class BaseActivity extends Fragment implements ViewTreeObserver.OnGlobalFocusChangeListener {
	protected static boolean exitGuard = false;
	public Logger logger;
	protected Activity hostActivity;
	protected boolean needsInit;
	/**
	 * One helper serves every screen; releasePluginHelper destroys it and sets it to null, and
	 * every use in this class checks for null first.
	 */
	public static ScrollFocus pluginHelper;
	private View focusWatchedView;
	/**
	 * Set to true by onDestroyView, onDetach and onDestroy; TimeoutHandler, FocusRunnable and
	 * ResumeRunnable check it before touching views.
	 */
	public boolean viewDestroyed;
	public StateCallback dataLoader;
	/**
	 * Key under which openUrl passes its list of URLs to WebActivity.
	 */
	private final String urlsKey;
	protected View lastFocusView;
	private Fragment savedTargetFragment;
	private int savedRequestCode;
	public static boolean sharedPlaybackFlag = false;
	protected ArrayList<TVChannelProgram> channelPrograms;
	String loadingText;
	/**
	 * True while CurrentPlayTask runs; handleKey then swallows Back and Escape.
	 */
	boolean refreshing;
	/**
	 * Made in the constructor, so it posts to the thread that builds the fragment.
	 */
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

	/**
	 * Network and server failures count; any other exception, and null, give false.
	 */
	public static boolean isNetworkError(final Exception ex) {
		return ex instanceof NetworkException || ex instanceof ServerException;
	}

	public abstract View getContentView();

	public static void reportError(final Context context, final Handler handler, final Exception ex) {
		new ErrorHandler(context, handler).handleError(ex);
	}

	/**
	 * A second call finds null and does nothing.
	 */
	public static void releasePluginHelper() {
		if (BaseActivity.pluginHelper != null) {
			BaseActivity.pluginHelper.destroyFocusView();
			BaseActivity.pluginHelper = null;
		}
	}

	protected final void showToast(final int resId) {
		if (this.getActivity() != null) {
			ToastUtils.makeText(this.getActivity(), resId, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Removes any pending update first so at most one is queued. The message is obtained from
	 * uiHandler, but sendMessageDelayed on timeoutHandler makes timeoutHandler its target. For
	 * example, two calls 100 ms apart with 500 ms leave one message, due 500 ms after the second
	 * call.
	 */
	public final void sendDelayedMessage(final long delayMillis) {
		this.timeoutHandler.removeMessages(10001);
		this.timeoutHandler.sendMessageDelayed(this.uiHandler.obtainMessage(10001), delayMillis);
	}

	/**
	 * The task only posts to uiHandler, so the toast itself shows on that handler's thread.
	 */
	public final void postToastById(final Context context, final int resId) {
		TaskRunner.execute(new ToastByIdTask(this, context, resId));
	}

	public final void postToast(final Context context, final String text) {
		TaskRunner.execute(new ToastTask(this, context, text));
	}

	/**
	 * Unregisters the previously watched view first, so the fragment listens on one view tree at a
	 * time; passing the same view again unregisters it and registers it again.
	 */
	protected final void watchFocus(final View focusWatchedView) {
		if (this.focusWatchedView != null) {
			this.unwatchFocus(this.focusWatchedView);
		}
		(this.focusWatchedView = focusWatchedView).getViewTreeObserver().addOnGlobalFocusChangeListener(this);
	}

	public boolean consumeKey(final int keyCode, final KeyEvent keyEvent) {
		return false;
	}

	/**
	 * DEVICE_OTHER opens the URL with a VIEW intent for the system to route; every other device
	 * type opens the app's WebActivity with a one-element list under urlsKey. Exceptions from
	 * startActivity, such as no matching activity, are printed and dropped, and an empty URL shows
	 * the tvdetail_error text instead.
	 */
	protected final void openUrl(final Context context, final String url) {
		if (!StringUtils.isEmpty(url)) {
			try {
				this.logger.debug("Device type: " + DeviceUtils.getDeviceType() + " url: " + url);
				if (DeviceUtils.getDeviceType() == DeviceType.DEVICE_OTHER) {
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse(url));
					context.startActivity(intent);
				} else {
					ArrayList<String> list = new ArrayList<String>();

					list.add(url);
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

	/**
	 * By default consumes Back and Escape only while refreshing, and returns false for everything
	 * else.
	 */
	public boolean handleKey(final int keyCode, final KeyEvent keyEvent) {
		return (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) && refreshing;
	}

	public final void setLastFocusView(final View lastFocusView) {
		this.lastFocusView = lastFocusView;
	}

	public void showMessage(final String message) {
		if (this.getActivity() != null) {
			ToastUtils.makeStringText(this.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

	private android.app.ProgressDialog loadingDialog;

	/** A waiting notice with the loading text while a request runs; hideLoading closes it. */
	public final void showLoading() {
		// Keeps at most one dialog; a call while one is open does nothing.
		if (this.getActivity() != null && this.loadingDialog == null) {
			this.loadingDialog = android.app.ProgressDialog.show(this.getActivity(), null, this.loadingText);
		}
	}

	public final void hideLoading() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
	}

	/**
	 * Focus is requested at once, and the frame move is posted to the view's queue so it runs
	 * after the focus change has been handled.
	 */
	protected final void requestFocusDelayed(final View view) {
		view.requestFocus();
		view.post(new FocusRunnable(this));
	}

	public final void sendUpdateMessage() {
		this.timeoutHandler.removeMessages(10001);
		this.timeoutHandler.sendMessage(this.uiHandler.obtainMessage(10001));
	}

	/**
	 * Called from onDestroy; besides dropping the pending update, it clears the image memory
	 * cache.
	 */
	public final void cancelUpdates() {
		this.timeoutHandler.removeMessages(10001);
		ImageCacheUtils.ClearMemoryCache();
	}

	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		this.hostActivity = activity;
	}

	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.logger.debug("fragment create");
		// Only the first fragment created after the welcome flag is set does this, because the
		// flag is cleared right away.
		if (this.getActivity() != null && LetvApp.isWelcomeActivityCome(this.getActivity())) {
			this.needsInit = true;
			LetvApp.setWelcomeActivityCome(false, this.getActivity());
			final Activity activity = this.getActivity();
			if (activity != null && LetvApp.isCurrentPlay(activity)) {
				this.refreshing = true;
				// refreshing goes true before the task starts, so Back stays blocked until
				// CurrentPlayTask clears it on uiHandler.
				TaskRunner.execute(new CurrentPlayTask(this, activity));
			}
		}
		// showLoading uses this text, so it has none before onCreate.
		this.loadingText = this.getString(R.string.loading_text);
	}

	public void onDestroy() {
		this.logger.debug("fragment destory");
		// The focus listener is removed before the superclass teardown, so no focus event reaches
		// a destroyed fragment.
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

	public void onGlobalFocusChanged(final View oldFocus, final View newFocus) {
		this.logger.debug("oldFocus:" + oldFocus + ", newFocus:" + newFocus);
		if (BaseActivity.pluginHelper != null) {
			BaseActivity.pluginHelper.moveFocus();
		}
	}

	/**
	 * Showing and hiding map to onResume and onPause, so a screen switched by hide and show gets
	 * the same focus handling; the last focused view asks for focus before the resume work.
	 */
	public void onHiddenChanged(final boolean hidden) {
		super.onHiddenChanged(hidden);
		this.logger.info("onHiddenChanged");
		if (!hidden) {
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
			BaseActivity.pluginHelper.resetFocus();
		}
		// When this runs from onHiddenChanged(true), isHidden is already true, so the listener is
		// dropped only on a pause of a visible screen.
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
		// Hidden screens skip all of this. For visible ones the helper work runs only when the
		// shared helper exists, while the 600 ms ResumeRunnable is posted either way.
		if (!this.isHidden()) {
			if (BaseActivity.pluginHelper != null) {
				if (this.focusWatchedView != null) {
					this.watchFocus(this.focusWatchedView);
				}
				if (BaseActivity.pluginHelper != null) {
					BaseActivity.pluginHelper.init(this, this.getContentView(), R.id.focus_tag);
				}
				BaseActivity.pluginHelper.showFocus();
			}
			this.uiHandler.postDelayed(new ResumeRunnable(this), 600L);
		}
	}

	/**
	 * The target is detached before saving and kept in fields, so the saved state holds no
	 * reference to it; onStart restores it.
	 */
	public void onSaveInstanceState(final Bundle bundle) {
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
			// Restored only when visible, together with the saved request code.
			if (this.savedTargetFragment != null) {
				this.setTargetFragment(this.savedTargetFragment, this.savedRequestCode);
			}
		}
	}

	public void onStop() {
		this.logger.debug("fragment stop");
		super.onStop();
	}

	/** What a screen hands its data loading to; the screens set their own. */
	public interface StateCallback {
	}

	/** Takes the update message (what 10001) and moves the focus frame to the focused view. */
	static final class TimeoutHandler extends Handler {
		/**
		 * Weak, so a queued update does not keep a removed fragment alive.
		 */
		private final WeakReference<BaseActivity> fragment;

		TimeoutHandler(BaseActivity fragment) {
			this.fragment = new WeakReference<BaseActivity>(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			BaseActivity f = fragment.get();
			// Ignores other message codes, and does nothing once the view is destroyed or the
			// helper is released.
			if (msg.what == 10001 && f != null && !f.viewDestroyed && BaseActivity.pluginHelper != null) {
				BaseActivity.pluginHelper.moveFocus();
			}
		}
	}

	/** Logs the account manager's answer; a failed request is told to the user. */
	static final class AccountCallback implements AccountManagerCallback<Bundle> {
		private final BaseActivity fragment;

		AccountCallback(BaseActivity fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run(AccountManagerFuture<Bundle> future) {
			try {
				// getResult blocks until the request ends and throws when it failed or was
				// cancelled; only then is the error reported, and only while the fragment is
				// attached.
				fragment.logger.debug("account result: " + future.getResult());
			} catch (Exception e) {
				if (fragment.getActivity() != null) {
					reportError(fragment.getActivity(), fragment.uiHandler, e);
				}
			}
		}
	}

	/** Shows a string resource as a toast on the main thread. */
	static final class ToastByIdTask implements Runnable {
		private final BaseActivity fragment;
		private final Context context;
		private final int resId;

		ToastByIdTask(BaseActivity fragment, Context context, int resId) {
			this.fragment = fragment;
			this.context = context;
			this.resId = resId;
		}

		@Override
		public void run() {
			fragment.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.makeText(context, resId, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/** Shows a text as a toast on the main thread. */
	static final class ToastTask implements Runnable {
		private final BaseActivity fragment;
		private final Context context;
		private final String text;

		ToastTask(BaseActivity fragment, Context context, String text) {
			this.fragment = fragment;
			this.context = context;
			this.text = text;
		}

		@Override
		public void run() {
			fragment.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					ToastUtils.makeStringText(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Reads the channel that was playing when the app last closed, off the main thread, and ends
	 * the refresh (Back works again) on it.
	 */
	static final class CurrentPlayTask implements Runnable {
		private final BaseActivity fragment;
		private final Activity activity;

		CurrentPlayTask(BaseActivity fragment, Activity activity) {
			this.fragment = fragment;
			this.activity = activity;
		}

		@Override
		public void run() {
			final LiveTVChannelInfo channel = LetvApp.getCurrentChannel(activity);
			// The channel is read on the runner thread, and the flag is cleared on uiHandler so
			// that refreshing only changes on that thread.
			fragment.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					fragment.logger.debug("current play: " + (channel == null ? null : channel.getId()));
					fragment.refreshing = false;
				}
			});
		}
	}

	/** Puts the focus frame on the view that has just taken the focus. */
	static final class FocusRunnable implements Runnable {
		private final BaseActivity fragment;

		FocusRunnable(BaseActivity fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Skipped when the view was destroyed between the post and the run.
			if (!fragment.viewDestroyed && BaseActivity.pluginHelper != null) {
				BaseActivity.pluginHelper.moveFocus();
			}
		}
	}

	/** After a resume, gives the focus back to the view that had it. */
	static final class ResumeRunnable implements Runnable {
		private final BaseActivity fragment;

		ResumeRunnable(BaseActivity fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Runs 600 ms after onResume; nothing happens when lastFocusView is null.
			if (!fragment.viewDestroyed && fragment.lastFocusView != null) {
				fragment.lastFocusView.requestFocus();
			}
		}
	}
}
