/*
 * Shows a paid-content recommendation with the album name, a hint line, a collect button and a
 * "more" button. The hint shows a play count on first play, an auto-play note, or a
 * remaining-minutes countdown driven by delayed handler messages. Collect state is loaded and
 * changed in background tasks; queryCollectStatus reports back by sending message 2 or 3 to the
 * handler. The static helpers take the fragment as an argument and update its views and
 * collectType. A click on the collect button sets focusPending, and setLoading(false) later
 * returns focus to the button.
 */
package com.letv.tv.player;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.AsyncRunner;
import com.letv.core.utils.StringUtils;
import com.letv.core.widget.ToastUtils;
import com.letv.tv.dao.UserPlayListDAO;
import com.letv.tv.model.AlbumSeries;
import com.letv.core.model.CollectInfo;
import com.letv.tv.player.live.listener.PlayRecommendFeedBackListener;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.LoginUtils;

import java.io.IOException;

/**
 * 付费推荐view frag
 */
public class FunctionRecommendFrag extends BaseFunctionFrag implements AccountManagerCallback<Bundle>, View.OnClickListener {
	Logger logger = new Logger(this.getClass().getSimpleName());
	private PlayRecommendFeedBackListener liveCallback;
	private RelativeLayout recommendLayout;
	private TextView headerText;
	private TextView albumNameText;
	TextView hintText;
	ImageView payButton;
	private ImageView moreButton;
	private ProgressBar progressBar;
	/**
	 * Set by a collect click and cleared when setLoading(false) gives the button focus back.
	 */
	private boolean focusPending;

	/** recommend theme info */
	AlbumSeries albumSeries;
	/** 点播的剩余时间 */
	int surplusTime;
	private boolean autoPlay;
	private boolean firstPlay;
	Context context;
	/**
	 * 0 means not collected and 1 means collected; a click uses it to choose clearing or setting
	 * the collection.
	 */
	int collectType;
	CollectInfo collectInfo;

	/**
	 * This class sends message 1 for the countdown tick, 2 when collect status is loaded and 3
	 * when the user is not logged in.
	 */
	final Handler handler = new FunctionRecommendHandler(this);

	// Ends loading and shows the collect button for the loaded collect info.
	static void onCollectStatusLoaded(FunctionRecommendFrag frag) {
		frag.setLoading(false);
		if (frag.collectInfo == null) {
			frag.payButton.setBackgroundResource(ResDrawable.uncollectedIcon);
			frag.collectType = 0;
		} else {
			int fromtype = frag.collectInfo.getFromtype();
			// Fromtype 0 shows not collected and 1 or 2 shows collected; any other value leaves
			// collectType and the icon unchanged.
			if (fromtype == 0) {
				frag.payButton.setBackgroundResource(ResDrawable.uncollectedIcon);
				frag.collectType = 0;
			} else if (fromtype == 1 || fromtype == 2) {
				frag.payButton.setBackgroundResource(ResDrawable.collectedIcon);
				frag.collectType = 1;
			}
		}
	}

	// Refreshes the remaining time hint and schedules the next tick one minute later.
	static void updateRemainingTime(FunctionRecommendFrag frag, Message message) {
		// Pending ticks are removed so only one countdown runs. arg1 holds the minutes before this
		// tick; arg1 5 shows 4 and schedules 4, and arg1 0 gives -1, which ends the chain.
		frag.handler.removeMessages(1);
		int remaining = message.arg1 - 1;
		if (remaining >= 0) {
			String hint = String.format(frag.getResources().getString(ResString.remainingTimeFormat), Integer.valueOf(remaining));
			frag.hintText.setText(hint);
			Message next = frag.handler.obtainMessage(1);
			next.arg1 = remaining;
			frag.handler.sendMessageDelayed(next, 60000L);
		}
	}

	static void showLoading(FunctionRecommendFrag frag, boolean isLoading) {
		frag.setLoading(isLoading);
	}

	static void showLoggedOutState(FunctionRecommendFrag frag) {
		frag.setLoading(false);
		frag.payButton.setBackgroundResource(ResDrawable.uncollectedIcon);
	}

	/**
	 * Swaps the progress bar and the collect button.
	 */
	private void setLoading(boolean isLoading) {
		if (isLoading) {
			progressBar.setVisibility(View.VISIBLE);
			payButton.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.GONE);
			payButton.setVisibility(View.VISIBLE);
			if (focusPending) {
				payButton.requestFocus();
				focusPending = false;
			}
		}
	}

	static void markUncollected(FunctionRecommendFrag frag) {
		frag.collectType = 0;
		frag.payButton.setBackgroundResource(ResDrawable.uncollectedIcon);
	}

	static void markCollected(FunctionRecommendFrag frag) {
		frag.collectType = 1;
		frag.payButton.setBackgroundResource(ResDrawable.collectedIcon);
	}

	// Loads the collect state of the album for the logged-in user and notifies the handler.
	static void queryCollectStatus(FunctionRecommendFrag frag) {
		// With no context, nothing is queried and no message is sent, so loading does not end.
		if (frag.context != null) {
			if (LoginUtils.isLogin(frag.context) && !LoginUtils.getUsername(frag.context).equals("")) {
				try {
					frag.collectInfo = new UserPlayListDAO(frag.getActivity())
							.getCollectStatus(LoginUtils.getUsername(frag.context), frag.albumSeries.getIptvAlbumId());
					frag.logger.debug("get collectInfo>>" + frag.collectInfo.getFromtype());
				} catch (Exception e) {
					frag.logger.error("collect error>>" + e.toString());
				} finally {
					// Removing first leaves only one pending message of each kind.
					frag.handler.removeMessages(2);
					frag.handler.sendEmptyMessage(2);
				}
			} else {
				frag.handler.removeMessages(3);
				frag.handler.sendEmptyMessage(3);
			}
		}
	}

	final void loadCollectStatus() {
		AsyncRunner.execute(new CollectQueryTask(this));
	}

	private synchronized void checkLoginState() {
		TaskRunner.execute(new LoginCheckTask(this));
	}

	public final void setLiveCallback(PlayRecommendFeedBackListener liveCallback) {
		this.liveCallback = liveCallback;
	}

	@Override
	public final boolean handleKeyUp(KeyEvent event) {
		resetAutoHide();
		return super.handleKeyUp(event);
	}

	@Override
	protected final void initResources() {
		// Assigned first because queryCollectStatus and onClick read this field.
		context = getActivity();
		super.initResources();
		recommendLayout = (RelativeLayout) rootView.findViewById(ViewIds.recommendLayout);

		Bundle bundle = getArguments();
		albumSeries = (AlbumSeries) bundle.getSerializable("pay_recommend_albumSeries_model");
		surplusTime = bundle.getInt("surplustime ", 0);
		autoPlay = bundle.getBoolean("isauto", false);
		firstPlay = bundle.getBoolean("isFirstPlay", false);

		// The first tick comes a minute after opening. With the default surplusTime of 0, that
		// tick computes -1 and stops.
		if (surplusTime >= 0) {
			handler.removeMessages(1);
			Message msg = handler.obtainMessage(1);
			msg.arg1 = surplusTime;
			handler.sendMessageDelayed(msg, 60000);
		}

		headerText = (TextView) recommendLayout.findViewById(ViewIds.recommendTitle);
		albumNameText = (TextView) recommendLayout.findViewById(ViewIds.recommendName);
		hintText = (TextView) recommendLayout.findViewById(ViewIds.recommendHint);

		payButton = (ImageView) recommendLayout.findViewById(ViewIds.payButton);
		moreButton = (ImageView) recommendLayout.findViewById(ViewIds.moreButton);
		progressBar = (ProgressBar) recommendLayout.findViewById(ViewIds.loadingProgress);

		payButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);

		headerText.setText(ResString.recommendTitle);
		// Hint priority is first play, then auto-play, then remaining minutes. A play count of "0"
		// shows the no-play-count text.
		if (firstPlay) {
			String playCount = String.valueOf(albumSeries.getVv());
			if (!TextUtils.isEmpty(playCount)) {
				if (!playCount.equals("0")) {
					String numberFormatStr = StringUtils.formatCount(playCount);
					hintText.setText(getString(ResString.playCountPrefix) + numberFormatStr);
				} else {
					hintText.setText(ResString.noPlayCount);
				}
			}
		} else if (autoPlay) {
			hintText.setText(ResString.autoPlayHint);
		} else {
			String hint = getResources().getString(ResString.remainingTimeFormat);
			hintText.setText(String.format(hint, surplusTime));
		}

		albumNameText.setText(albumSeries.getVideoName());
		// Collect status is requested only after all views are bound, because the handler updates
		// them.
		loadCollectStatus();
	}

	@Override
	public void onDestroyView() {
	    super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Stops the countdown so no tick arrives after destroy.
		handler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// When logged in and a callback is set, the collect toggle runs as a task chosen by
		// collectType, and the callback gets collectType as read at click time. Without a login, a
		// toast is shown and the account flow starts with this fragment as its callback.
		if (view == payButton) {
			focusPending = true;
			if (LoginUtils.isLogin(context) && !LoginUtils.getUsername(context).equals("")) {
				if (liveCallback != null) {
					if (collectType == 1) {
						TaskRunner.execute(new ClearCollectTask(this));
					} else if (collectType == 0) {
						TaskRunner.execute(new SetCollectTask(this));
					}
					liveCallback.onPlayRecommendCollect(albumSeries.getVrsVideoinfoId(), collectType);
				}
			} else {
				if (getActivity() != null) {
					ToastUtils.makeText(context, ResString.loginRequired, 1).show();
					LoginUtils.addAccount(context, getActivity(), this);
				}

			}
		} else if (view == moreButton) {
			if (liveCallback != null) {
				// Removes this fragment before asking the callback for the next item.
				FragmentNavigator.removeFragments(getActivity(), new String[] { FunctionRecommendFrag.class.getName() });
				liveCallback.onPlayRecommendNext();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void run(AccountManagerFuture<Bundle> future) {
		logger.debug("AccountManagerFuture<Bundle> result");
		try {
			Bundle result = future.getResult();
			if (result != null) {
				showToast(getString(ResString.loginSuccess));
				checkLoginState();
			}
		} catch (OperationCanceledException e) {
			logger.error(e.toString());
			checkLoginState();
		} catch (AuthenticatorException e) {
			logger.error(e.toString());
		} catch (IOException e) {
			logger.error(e.toString());
		}
	}

}
