/*
 * Loads reaction or QR-code data for the current video and builds one of two managers that show it
 * in a given container. The constructor fires the request at once, using the ids and stream from
 * the listener. The response callback then builds a PlayReactionManager when a reaction list is
 * present, otherwise a PlayQRCodeManager when a QR code object is present. Both managers get
 * adapter listeners that forward queries to the caller's listener. The built manager is exposed
 * through a getter and torn down by destroyReactionQRSwitcher.
 */
package com.letv.tv.utils;

import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.activity.LetvActivity;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.async.TaskCallBack;
import com.letv.tv.http.model.ReactionModel;
import com.letv.tv.http.parameter.ReactionParameter;
import com.letv.tv.http.request.ReactionRequest;

public class ReactionQRSwitcher {
	private BaseQRCodeManager mBaseQRCodeManager;
	private LetvActivity mActivity;
	private ReactionQRListener mListener;
	private RelativeLayout containView;
	/**
	 * Passed only to a QR code manager, and only when the response arrives; a value set later does
	 * not reach an existing manager.
	 */
	private int mDuration;

	public interface ReactionQRListener {
		String getVideoId();

		String getAlbumId();

		String getStream();

		boolean isDisplayingAd();

		boolean isFullScreen();
	}
	
	public ReactionQRSwitcher(LetvActivity mActivity, ReactionQRListener mListener, RelativeLayout container) {
		this.mActivity = mActivity;
		this.mListener = mListener;
		containView = container;
		// Field initializers run before this body, so reactionDataCallBack is already set when the
		// request starts.
		initData();
	}
	
	private final TaskCallBack reactionDataCallBack = new TaskCallBack() {
		
		@Override
		public void callback(int status, String msg, String errorCode, Object object) {
			// Anything other than status 0 with a payload leaves mBaseQRCodeManager as it was.
			if (status == 0 && object != null) {
				// The payload is cast without a check, so an object that is not a CommonResponse
				// throws ClassCastException here.
				CommonResponse response = (CommonResponse) object;
				ReactionModel model = (ReactionModel) response.getData();
				if (model != null) {
					// A reaction list wins when both it and a QR code object are present.
					if (model.getReactionList() != null) {
						Logger.print("StargazerGlobalObservable", "getReactionList createPlayReactionManager");
						mBaseQRCodeManager = createPlayReactionManager(model);
					} else if (model.getQrCodeDto() != null) {
						Logger.print("StargazerGlobalObservable", "getQrCodeDto createPlayQRCodeManager");
						mBaseQRCodeManager = createPlayQRCodeManager(model);
						mBaseQRCodeManager.setDuration(mDuration);
					}
				}
			}
		}
	};
	
	private PlayReactionManager createPlayReactionManager(ReactionModel model) {
		PlayReactionManager.PlayReactionManagerListener listener = new PlayReactionManager.PlayReactionManagerListener() {
			
			@Override
			public String getVideoId() {
				return mListener.getVideoId();
			}
			
			@Override
			public String getAlbumId() {
				return mListener.getAlbumId();
			}
			
			@Override
			public boolean isPlayingAd() {
				return mListener.isDisplayingAd();
			}
			
			@Override
			public boolean isFullScreen() {
				return mListener.isFullScreen();
			}

			// Calling any of these three view methods throws UnsupportedOperationException.
			@Override
			public View getView() {
				throw new UnsupportedOperationException();
			}

			@Override
			public void showView() {
				throw new UnsupportedOperationException();
			}

			@Override
			public void hideView() {
				throw new UnsupportedOperationException();
			}
		};
		// The reaction manager gets the container directly, while the QR manager below reads it
		// through getContainerView.
		return new PlayReactionManager(mActivity, listener, containView, model.getReactionList());
	}
	
	private PlayQRCodeManager createPlayQRCodeManager(ReactionModel model) {
		PlayQRCodeManager.PlayQRCodeManagerListener listener = new PlayQRCodeManager.PlayQRCodeManagerListener() {
			
			@Override
			public boolean isFullScreen() {
				return mListener.isFullScreen();
			}

			@Override
			public String getVideoId() {
				return mListener.getVideoId();
			}
			
			@Override
			public RelativeLayout getContainerView() {
				return containView;
			}
			
			@Override
			public View getView() {
				throw new UnsupportedOperationException();
			}

			@Override
			public void showView() {
				throw new UnsupportedOperationException();
			}

			@Override
			public void hideView() {
				throw new UnsupportedOperationException();
			}

			@Override
			public String getStream() {
				return mListener.getStream();
			}

			@Override
			public boolean isPlayingAd() {
				return mListener.isDisplayingAd();
			}
		};
		return new PlayQRCodeManager(mActivity, listener, model.getQrCodeDto());
	}
	
	/**
	 * Null until a usable response arrives, when neither data kind is present, or after destroy.
	 */
	public BaseQRCodeManager getBaseQRCodeManager() {
		return mBaseQRCodeManager;
	}

	public void destroyReactionQRSwitcher() {
		if (mBaseQRCodeManager != null) {
			mBaseQRCodeManager.hideQRCodeLayout();
			mBaseQRCodeManager.clear();
			// Clearing the reference makes a repeated destroy call do nothing.
			mBaseQRCodeManager = null;
		}
	}

	public void setDuration(int duration) {
		mDuration = duration;
	}

	private void initData() {
		// Fires once per instance, so the listener must already answer for video id, album id and
		// stream during construction.
		new ReactionRequest(mActivity, reactionDataCallBack).execute(new ReactionParameter(
				mListener.getVideoId(), mListener.getAlbumId(), mListener.getStream()).combineParams(), true);
	}
}
