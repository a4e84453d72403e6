/*
 * Draws the overlay shown while playback is paused, with the video name, a loading view and an
 * optional promotion image that leads to buying VIP. show() makes the overlay visible, sets the
 * starting focus state, reports a page view and starts a monitor that hides the overlay once
 * playing is reported. onPlayerPrepared() starts a second monitor that asks the listener to pause
 * the player. Back, play and escape keys, or the first monitor, end in cancelShow(), which hides
 * the overlay, stops both monitors and tells the listener. Report calls share pid, vid, categoryId
 * and mPageId set by setPlayingInfo() and show().
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.IPausingADView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.activity.playactivity.view.PlayLoadingView;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.ad.util.PlayerStatusMonitor;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.statistic.utils.HierarchyUtil;
import com.letv.tv.utils.StargazerGlobalObservable;

public class PlayPauseLayout extends ScaleRelativeLayout implements IPausingADView{
	
	private final String TAG="PlayPauseLayout";
	
	private PlayPauseAdViewListener mListener;
	
	private TextView mDisplayVideoName;
	
	private TextView pauseadIsviewing;
	
	/**
	 * True between show() and cancelShow() or destroy(); it gates key handling and both monitor
	 * callbacks.
	 */
	private boolean mIsShowing;
	
	/**
	 * Its layout params alone define the player area returned by getPlayerBounds().
	 */
	private View mPlayerFocusHolder;
	
	private TextView mVideoNameText;
	
	private PlayLoadingView mPlayLoadingView;
	  
	String categoryId;
	
	private String pid;
	
	private String vid;
	
	private PlayerStatusMonitor playerStatusMonitor;
	
	private PlayerStatusMonitor windowPlayerStatusMonitor;
	
	private TextView pauseStarageTitle;
	
	private TextView pauseStarageDetailTitle;
	
	private TextView pauseStarageDetailTitleBg;
	
	private ImageView pauseStarageImg;
    
	/**
	 * Read once, when the view is built; it may be null, so every use checks it first and the
	 * reports fall back to "-".
	 */
	private final StargazerPromotionModel mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_player_pause_hy");
	
	private String mPageId;
	
	public PlayPauseLayout(Context context) {
		super(context);
	}

	public PlayPauseLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayPauseLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		mPlayerFocusHolder = findViewById(R.id.pausead_playerFocus);
		pauseStarageImg = (ImageView) findViewById(R.id.pause_starage_img);
		if(null != mPromotion){
			// The promotion image is loaded only once, at inflate, so a promotion that changes
			// later is not shown until the view is inflated again.
			FrescoUtils.loadImageUrl(mPromotion.getImg(), (SimpleDraweeView) pauseStarageImg);
		}
		mPlayLoadingView = (PlayLoadingView) findViewById(R.id.pausead_playLoadingview);
		mVideoNameText = (TextView) findViewById(R.id.video_topics_loading_title_content);
		mDisplayVideoName = (TextView) findViewById(R.id.pausead_playing_videoName);
		pauseadIsviewing = (TextView) findViewById(R.id.pausead_isviewing);
		pauseStarageTitle = (TextView) findViewById(R.id.pause_starage_title);
		pauseStarageDetailTitle = (TextView) findViewById(R.id.pause_starage_detail_title);
		pauseStarageDetailTitleBg = (TextView) findViewById(R.id.pause_starage_detail_title_bg);
		
		FocusViewUtil.bindFocusView(getContext(), this);
		// Focus on the promotion image shows its detail title and highlights its title, clears the
		// highlight on the video name, and tells the listener that the player lost focus; losing
		// focus reverses each of these.
		pauseStarageImg.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				pauseStarageDetailTitle.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
				pauseStarageDetailTitleBg.setVisibility(hasFocus?View.VISIBLE:View.INVISIBLE);
				pauseStarageTitle.setSelected(hasFocus);
				mDisplayVideoName.setSelected(!hasFocus);
				pauseadIsviewing.setSelected(!hasFocus);
				mListener.onPlayFocusChange(!hasFocus);
			}
		});
	}

	@Override
	public void show(String pid,AdVideoData data, boolean isSited,String pageId) {
		Logger.d(TAG, "show");
		mPageId = pageId;
		mIsShowing = true;
		setVisibility(View.VISIBLE);
		mVideoNameText.setText(pid);
		mDisplayVideoName.setText(pid);
		mPlayLoadingView.setLoadingText(pid);
		mPlayLoadingView.hide();
		// Deferred to a later UI-thread message, so the selection and the focus callback run after
		// show() returns, and mListener is checked at that time rather than now.
		HandlerUtils.getUiThreadHandler().post(new Runnable() {
			@Override
			public void run() {
				if(mListener!=null){
					mDisplayVideoName.setSelected(true);
					pauseadIsviewing.setSelected(true);
					pauseStarageDetailTitle.setVisibility(View.INVISIBLE);
					pauseStarageDetailTitleBg.setVisibility(View.INVISIBLE);
					mListener.onPlayFocusChange(true);
				}
			}
		});
		// Sets categoryId as well, so the action reports below carry a category only after show()
		// has run once.
		reportPv(data);
		// Once the monitor reports playing while the overlay is up, cancelShow() hides it.
		windowPlayerStatusMonitor();
	}

	@Override
	public void dismiss() {
	}
	
	@Override
	public void onPause() {
		// Only the monitors stop here; onResume() does not restart them, that waits for show() or
		// onPlayerPrepared().
		stopPlayerStatusMonitor();
		stopwindowPlayerStatusMonitor();
	}
	
	@Override
	public void onResume() {
		if(null!=mListener){
			 mListener.onPlayFocusChange(true);
		}
	}
	
	@Override
	public void onPlayerPrepared() {
		if (isShowing()) {
			startPlayerStatusMonitor();
		} 
	}
	
	@Override
	public void showLoading() {
		Logger.d(TAG, "showLoading");
		mPlayLoadingView.show();
	}
	
	@Override
	public void hideLoading() {
		Logger.d(TAG, "hideLoading");
		mPlayLoadingView.hide();	
	}

	@Override
	public void destroy() {
		Logger.d(TAG, "destroy");
		mIsShowing = false;
		// Unlike cancelShow(), this does not call onPauseAdCanceled() on the listener.
		setVisibility(View.GONE);
		stopPlayerStatusMonitor();
		stopwindowPlayerStatusMonitor();
	}

	@Override
	public boolean isShowing() {
		return mIsShowing;
	}

	@Override
	public boolean handleKey(int keyCode, KeyEvent event) {
		if (!isShowing()) {
			return false;
		}
		boolean ret = true;
		switch (keyCode){
		case KeyEvent.KEYCODE_ESCAPE:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_PLAY:
		case KeyEvent.KEYCODE_BACK:
			// Acting only on key up keeps one press from running cancelShow() twice.
			if (event.getAction() == KeyEvent.ACTION_UP){
				cancelShow();
			}
			break;											
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// Enter opens the VIP purchase only when the promotion image holds focus; otherwise
			// the key is swallowed with no action.
			if((event.getAction() == KeyEvent.ACTION_UP) && pauseStarageImg.isFocused()){
				gotoBuyVip();
			}
			break;
	    default:	
	    	break;
		}
		return ret;
	}

	private void gotoBuyVip(){
		if(null != mListener){
			mListener.gotoBuyVip();
		}
	}
	
	@Override
	public Rect getPlayerBounds() {
		Rect rect = new Rect();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPlayerFocusHolder.getLayoutParams();
		if (lp != null) {
			rect.left = lp.leftMargin;
			rect.top = lp.topMargin;
			rect.right = lp.leftMargin + lp.width;
			rect.bottom = lp.topMargin + lp.height;
		}
		return rect;
	}
	
	private void startPlayerStatusMonitor() {
		// Stopping first keeps at most one instance of this monitor running.
		stopPlayerStatusMonitor();
		playerStatusMonitor = new PlayerStatusMonitor();
		playerStatusMonitor.setListener(new PlayerStatusMonitor.PlayerStatusMonitorListener() {
			@Override
			public void onPlaying() {
				Logger.d(TAG, "player status monitor: onPlaying");
				if (isShowing()) {
					// Stops itself before pausing, so pausePlayer() runs once per monitor start.
					stopPlayerStatusMonitor();
					Logger.e("RoundFrameLayout", "updateAngleStatepausePlayer");
					mListener.pausePlayer();
				}
			}
			@Override
			public int getPlayerPositon() {
				return mListener.getPlayerPosition();
			}
		});
		playerStatusMonitor.start();
	}
	
	private void windowPlayerStatusMonitor() {
		// Same replace-then-start pattern as the other monitor, but its onPlaying hides the
		// overlay instead of pausing the player.
		stopwindowPlayerStatusMonitor();
		windowPlayerStatusMonitor = new PlayerStatusMonitor();
		windowPlayerStatusMonitor.setListener(new PlayerStatusMonitor.PlayerStatusMonitorListener() {
			@Override
			public void onPlaying() {
				Logger.d(TAG, "player status monitor: onPlaying");
				if (isShowing()) {
					stopwindowPlayerStatusMonitor();
					cancelShow();
				}
			}
			@Override
			public int getPlayerPositon() {
				return mListener.getPlayerPosition();
			}
		});
		windowPlayerStatusMonitor.start();
	}
	
	private void stopPlayerStatusMonitor() {
		if (playerStatusMonitor != null) {
			playerStatusMonitor.stop();
			playerStatusMonitor = null;
		}
	}
	
	private void stopwindowPlayerStatusMonitor() {
		if (windowPlayerStatusMonitor != null) {
			windowPlayerStatusMonitor.stop();
			windowPlayerStatusMonitor = null;
		}
	}

	private void cancelShow() {
		Logger.d(TAG, "cancelShow");
		mIsShowing = false;
		setVisibility(View.GONE);
		stopPlayerStatusMonitor();
		stopwindowPlayerStatusMonitor();
		if(mListener != null){
			mListener.onPauseAdCanceled();
		}
	}

	@Override
	public void setListener(PlayPauseAdViewListener listener) {
		mListener = listener;
	}

	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	@Override
	public View getView() {
		return this;
	}

	@Override
	public ViewType getViewType() {
		return ViewType.PAUSING_AD;
	}

	@Override
	public void attachFocusView(AbsFocusView focusView) {
	}
	
	private void reportPv(AdVideoData data) {
		// categoryId is kept in a field because reportAction() reuses it.
		categoryId = data.getCategoryId();
		String stargazerData = "-";
		if(null != mPromotion){
			stargazerData = mPromotion.getReport().toString();
		}
		ReportTools.reportPv(PvDataModel.getBuilder()
				.tid("f")
				.cid(categoryId)
				.ct(2)
				.cur_url("1000113")
				.pid(pid).vid(vid)
				.ref(mPageId)
				.from(ExternalParametersUtils.getInstance().getFrom())
				.stargazerData(stargazerData).build());
	}
	
	@Override
	public void setPlayingInfo(String pid, String vid) {
		this.pid = pid;
		this.vid = vid;
	}
	
	@Override
	public void reportrePlayAction() {
		if(null != mPromotion){
			HierarchyUtil.getInstance().setReportData(mPromotion.getReport());
		}
		// Report data and hierarchy are set before the action is sent; rank "1" marks replay,
		// reportBuyVipAction() sends "2".
		HierarchyUtil.getInstance().setHierarchy(HierarchyUtil.HIERARCHY_3, mPageId);
		reportAction("1");
	}
	
	@Override
	public void reportBuyVipAction() {
		if(null != mPromotion){
			HierarchyUtil.getInstance().setReportData(mPromotion.getReport());
		}
		HierarchyUtil.getInstance().setHierarchy(HierarchyUtil.HIERARCHY_3, mPageId);
		reportAction("2");
	}
	
	/**
	 * Sends an action report with the given rank, plus the pid, vid and categoryId from earlier
	 * calls, and the promotion report or "-".
	 */
	public void reportAction(String rank) {
		String stargazerData = "-";
		if(null != mPromotion){
			stargazerData = mPromotion.getReport().toString();
		}
		ReportTools.reportAction(ActionDataModel.getBuilder().acode("0")
				.cid(categoryId)
				.ar("0")
				.cur_url("1000113")
				.pid(pid).vid(vid)
				.rank(rank)
				.stargazerData(stargazerData)
				.from(ExternalParametersUtils.getInstance().getFrom()).build());
	}
	
	public interface PlayPauseAdViewListener {
		
		public void onPlayFocusChange(boolean isfocus);
		
		public void pausePlayer();
		
		public int getPlayerPosition();

		public void onPauseAdCanceled();

		public void gotoBuyVip();
	}

	
}
