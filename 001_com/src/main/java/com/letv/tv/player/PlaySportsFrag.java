/*
 * Plays a live sports match in the shared player screen. The match comes either from the fragment
 * arguments or from the shared sports data source once it finishes loading. playWithUrl is the
 * hub: it stamps the load time, adds a timeshift for state 4, schedules message 205 for the
 * match's end, wraps the address in a base64 local proxy address and posts message 201.
 * onPrepared, onError and the buffer callbacks report timings to PlayStatsReporter, using
 * timestamps set by playWithUrl, onPrepared and onNeedBuffer. While the tip layout is visible the
 * fragment counts as locked, and keys then go straight to the base class.
 */
package com.letv.tv.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.ResourceReleaser;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.schedule.DelayedTaskScheduler;
import com.letv.tv.common.PlayStatsReporter;
import com.letv.tv.dao.PlayDAO;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.model.SportsLiveProgramList;
import com.letv.tv.player.core.Interface.UpdateTimeListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.danmaku.DanmakuQrCodeView;
import com.letv.tv.player.live.listener.OnSportsDataInitOverListener;
import com.letv.tv.player.live.listener.OnSportsSwitchProgramListener;
import com.letv.tv.player.observable.SportsLiveDataObservable;
import com.letv.core.utils.Base64Utils;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.player.util.PlayActivityHelper;
import com.letv.tv.player.launch.PlayerLauncher;

public class PlaySportsFrag extends BasePlayFrag implements OnSportsDataInitOverListener, OnSportsSwitchProgramListener {
   private final Logger log = new Logger(this.getClass().getSimpleName());
   /**
    * Stamped by each playWithUrl. While it is still 0, no play has started, so reportLoadResult
    * sends nothing.
    */
   private long loadStartTime;
   /**
    * Stamped when onPrepared completes. handleBufferState reports the time since then only once it
    * is above 0.
    */
   private long playStartTime;
   /**
    * Stamped in onNeedBuffer, so onBufferOver can report how long a rebuffer lasted.
    */
   private long resumeTime;
   /**
    * False from playWithUrl until onPrepared finishes. The first buffer of each stream is
    * therefore not reported as a rebuffer.
    */
   private boolean prepared;
   private Context context;
   private SportsLiveDataObservable sportsLoader;
   /** The match on air, the tip shown until it plays (its view and text), the rate in KB/s, the chat switch. */
   private SportsLiveProgram currentProgram;
   private View overlayView;
   private View lockTipView;
   private TextView tipTextView;
   /**
    * Parsed with Integer.parseInt on every buffer callback. It only ever holds "0" or
    * String.valueOf of an int from getPlayType, so parsing does not fail.
    */
   private String speedValue = "0";
   private boolean alipayEnabled;
   private String proxyUrl = "";
   /**
    * Set again by every playWithUrl and cleared once the single retry for error 100 is used, so
    * each address gets at most one automatic retry.
    */
   private boolean retryPending = true;
   /**
    * Static, so it is shared by every instance. playNextProgram or onPrepared clears it after
    * acting on it once.
    */
   public static boolean previewPending = false;
   /**
    * The source address after any timeshift, before proxy wrapping. getPlayType looks up the
    * download rate by it.
    */
   String playUrl;
   private boolean controlsVisible = true;

   private final Handler handler = new SportsHandler(this);

   private void logProgram(String tag, SportsLiveProgram program) {
      if(program != null) {
         this.log.debug("PlaySportsFrag  " + tag + "   startTime = " + TimeUtils.formatTime(this.currentProgram.getStartTime()) + "  endTime = " + TimeUtils.formatTime(this.currentProgram.getEndTime()) + "  playUrl = " + this.currentProgram.getPlayUrl());
      }

   }

   /**
    * Returns an empty string rather than null when no match is set, because the result goes
    * straight into setText for the title and the tip.
    */
   private String addThirdMenuData() {
      return this.currentProgram != null?this.currentProgram.getPk():"";
   }

   /**
    * When no match is known yet, it plays the data source's default match, and with no default it
    * falls back to showBugSubmit. When a match is known, it registers this fragment as the switch
    * listener for it, so switchProgram is called later.
    */
   final void resetControllerTimer() {
      if(this.currentProgram == null) {
         this.currentProgram = this.sportsLoader.getDefaultSportsLiveProgram();
         if(this.currentProgram != null) {
            this.playWithUrl(this.currentProgram.getPlayUrl());
            this.logProgram("startDefaultSportsProgram", this.currentProgram);
         } else {
            this.showBugSubmit();
         }
      } else {
         this.sportsLoader.setSportsSwitchProgramListener(this, this.currentProgram);
      }

   }

   /**
    * Fallback when no playable match exists. It removes any live TV fragment, closes the player if
    * this activity is the current one, then relaunches with an empty bundle. Nothing happens if
    * activity is null.
    */
   private void showBugSubmit() {
      if(this.activity != null) {
         LiveTVFrag liveTvFrag = (LiveTVFrag)FragmentNavigator.findFragment(this.activity, LiveTVFrag.class.getName());
         if(liveTvFrag != null) {
            FragmentNavigator.removeFragments(this.activity, new String[]{LiveTVFrag.class.getName()});
         }

         if(LetvApp.isCurrentPlay(this.activity)) {
            ((PlayActivity)this.activity).closePlayer();
         }

         PlayerLauncher.launch(this.activity, (Bundle)null);
      }

   }

   /**
    * Reports watched time (type 3) since playStartTime. It is called before a switch to another
    * match and in onStop.
    */
   final void handleBufferState() {
      if(this.playStartTime > 0L) {
         PlayStatsReporter.report(this.currentProgram, 0, 3, System.currentTimeMillis() - this.playStartTime);
      }

   }

   /**
    * Status 0 means success and 4 means failure, both with type 1. Example: a load stamped 2500 ms
    * ago reports 2500.
    */
   private void reportLoadResult(boolean success) {
      if(this.loadStartTime > 0L) {
         if(success) {
            PlayStatsReporter.report(this.currentProgram, 0, 1, System.currentTimeMillis() - this.loadStartTime);
         } else {
            PlayStatsReporter.report(this.currentProgram, 4, 1, System.currentTimeMillis() - this.loadStartTime);
         }
      }

   }

   /**
    * Type 2 carries no duration, so 0 is always sent.
    */
   private void reportPlayEvent(boolean success) {
      if(success) {
         PlayStatsReporter.report(this.currentProgram, 0, 2, 0L);
      } else {
         PlayStatsReporter.report(this.currentProgram, 4, 2, 0L);
      }

   }

   @Override
   protected final void bindPlayerListeners() {
      super.bindPlayerListeners();
      this.playView.setOnUpdatetime(this.playerListener);
   }

   @Override
   public final void playNext() {
      super.playNext();
   }

   /**
    * Besides the base behaviour, it shows the tip layout with the match pk. That turns on locked
    * mode, and it does so only when locked mode is not already on. playWithUrl calls it, so the
    * tip stays up until prepare.
    */
   @Override
   protected final void hidePausePicIfShown() {
      super.hidePausePicIfShown();
      if(this.lockTipView != null && !this.isLockedMode()) {
         String pk = this.addThirdMenuData();
         if(!TextUtils.isEmpty(pk)) {
            this.tipTextView.setText("即将为您播放  " + pk);
         }

         this.lockTipView.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Hides the tip and so leaves locked mode. It is called from onPrepared and onStop.
    */
   @Override
   protected final void showPausePicIfShown() {
      super.showPausePicIfShown();
      if(this.lockTipView != null && this.isLockedMode()) {
         this.lockTipView.setVisibility(View.GONE);
      }

   }

   @Override
   protected final void initViews(LayoutInflater inflater, View view) {
      super.initViews(inflater, view);
      // The root must be a RelativeLayout. The tip views are looked up after addView, so the
      // lookups can reach views inside the overlay.
      this.overlayView = inflater.inflate(LayoutIds.play_sports_tip, (ViewGroup)null);
      ((RelativeLayout)view).addView(this.overlayView);
      this.lockTipView = view.findViewById(ViewIds.sports_tip_layout);
      this.tipTextView = (TextView)view.findViewById(ViewIds.sports_tip_text);
   }

   @Override
   protected final void onSeekBarProgress(SeekBar seekBar, int progress, boolean fromUser) {
      // A live stream has no timeline, so the bar is pinned at the midpoint set in onPrepared.
      // Example: a drag to 70 is reset to 50.
      if(progress != 50) {
         this.progressSeekBar.setProgress(50);
      }

   }

   /**
    * When a program is given, currentProgram must already be set, or getId on it fails. The same
    * id leaves the stream running: it only sends the pending preview broadcast once and resumes if
    * paused, because onHoverEvent toggles play. A different id replaces the match and restarts
    * playback.
    */
   public final void playNextProgram(SportsLiveProgram program) {
      this.removeDanmakuView();
      if(program != null) {
         this.handleBufferState();
         if(program.getId().equals(this.currentProgram.getId())) {
            if(previewPending) {
               Intent intent = new Intent("com.letv.tv.preview_frag");
               this.getActivity().sendBroadcast(intent);
               previewPending = false;
            }

            if(!this.playView.isPlaying()) {
               this.onHoverEvent();
            }
         } else {
            this.currentProgram = program;
            super.playNext();
            this.log.debug("PlaySportsFrag_playNext");
            this.playWithUrl(this.currentProgram.getPlayUrl());
         }
      }

   }

   @Override
   public final void initDataOver(SportsLiveProgramList programList) {
      this.resetControllerTimer();
      this.sportsLoader.removeSportsDataInitOverListener((OnSportsDataInitOverListener)this);
   }

   @Override
   public final boolean handleKeyDown(int keyCode, KeyEvent event) {
      boolean handled;
      // Locked mode hands every key to the base class without showing the tip.
      if(this.isLockedMode()) {
         handled = super.handleKeyDown(keyCode, event);
      } else {
         switch(keyCode) {
         // The tip is shown and the key then still goes to the base handling.
         case KeyEvent.KEYCODE_DPAD_LEFT:
         case KeyEvent.KEYCODE_DPAD_RIGHT:
            this.showPlayerTip("PlaySportsFrag");
            // falls through
         default:
            handled = super.handleKeyDown(keyCode, event);
         }
      }

      return handled;
   }

   /**
    * Asks the player for buffer speed only while not paused. A paused state is logged instead.
    */
   public final void addSecondMenuData() {
      if(this.pausedFlag) {
         this.log.error("getSpeed:home_powerKey:" + this.pausedFlag);
      } else {
         this.playView.getSpeedForBuffer(0, true);
      }

   }

   public final SportsLiveProgram getSportsLiveProgram() {
      // Returns null when no match is set.
      return this.currentProgram != null?this.currentProgram:null;
   }

   @Override
   protected final boolean isLockedMode() {
      // Locked mode simply means the tip layout is showing.
      return this.lockTipView.getVisibility() == View.VISIBLE;
   }

   /**
    * Shows the last known rate in the speed label, or an empty label when it is "0". It then
    * stamps resumeTime for onBufferOver.
    */
   @Override
   public final void onNeedBuffer() {
      super.onNeedBuffer();
      if(Integer.parseInt(this.speedValue) > 0) {
         this.speedLabel.setText(PlayerLauncher.formatRate(prefixToStrip, Integer.parseInt(this.speedValue)));
      } else {
         this.speedLabel.setText("");
      }

      this.resumeTime = System.currentTimeMillis();
   }

   /**
    * Reports rebuffer time as type 4, only after a full prepare and only once onNeedBuffer has
    * stamped a time.
    */
   @Override
   public final void onBufferOver() {
      super.onBufferOver();
      if(this.prepared && this.resumeTime > 0L) {
         PlayStatsReporter.report(this.currentProgram, 0, 4, System.currentTimeMillis() - this.resumeTime);
      }

   }

   /**
    * Reads the download rate for the current address and converts bytes to KB by integer division.
    * Example: 153600 becomes 150. Any exception, including a null in the lookup chain, returns 0
    * and leaves speedValue unchanged.
    */
   @Override
   protected final int getPlayType() {
      int rate = 0;
      if(!StringUtils.isEmpty(this.playUrl)) {
         try {
            int downloadRate = (new PlayDAO(this.getActivity())).queryPlayStatus(this.playUrl, this.getDefaultTitle()).getState().getResource().getDownload_rate() / 1024;
            this.speedValue = String.valueOf(downloadRate);
            this.log.debug("play3" + this.speedValue + "====" + this.speedValue + "====");
            rate = downloadRate;
         } catch (Exception e) {
            this.log.error("play3" + e.getMessage() + "==========" + e);
         }
      }

      return rate;
   }

   @Override
   public final Dialog createDialog(int id) {
      // Dialog 10 cannot be cancelled. Confirming goes to BackErrorClickListener, and the dialog
      // is already shown on return. Other ids, or no activity, go to the base class.
      return id == 10 && this.getActivity() != null
            ? (new AlertDialog.Builder(this.getActivity())).setTitle(appResources.getString(ResString.dialog_title)).setPositiveButton(appResources.getString(ResString.dialog_confirm), new BackErrorClickListener(this)).setCancelable(false).show()
            : super.createDialog(id);
   }

   @Override
   public final void switchProgram(SportsLiveProgram program) {
      this.log.debug("PlaySportsFrag switchProgram");
      // The switch listener is cleared first, so each registration in resetControllerTimer yields
      // at most one switch through this path.
      this.sportsLoader.clearSportsSwitchProgramListener();
      if(program != null && program.getPlayUrl() != null) {
         // State 2 is live. The same id with a new end time only reschedules message 205, without
         // restarting the stream. Example: an end now 600000 ms away fires 205 after 600000 ms. If
         // currentProgram is null, nothing is played. Any non-live state always plays the new
         // address.
         if(program.getState() == 2) {
            this.log.debug("PlaySports startLiveSportsProgram.....");
            if(program != null && this.currentProgram != null) {
               if(program.getId().equals(this.currentProgram.getId()) && program.getState() == 2) {
                  this.currentProgram = program;
                  this.handler.removeMessages(205);
                  this.handler.sendEmptyMessageDelayed(205, this.currentProgram.getEndTime() - ResourceReleaser.getCurrentTime());
                  this.log.debug("startLiveSportsProgram.....加时赛");
               } else {
                  this.currentProgram = program;
                  this.playWithUrl(this.currentProgram.getPlayUrl());
                  this.log.debug("startLiveSportsProgram.....切换新的直播台");
               }

               this.logProgram("startLiveSportsProgram", this.currentProgram);
            }
         } else {
            this.currentProgram = program;
            this.playWithUrl(this.currentProgram.getPlayUrl());
         }

         this.logProgram("switchProgram", program);
      } else {
         this.showBugSubmit();
      }

   }

   @Override
   public final boolean shouldConsumeBack() {
      // Always consumes Back. When the launcher has not launched, it toggles play; otherwise it
      // pauses and shows the pause picture.
      super.shouldConsumeBack();
      this.log.debug("PlaySportsFrag_onRestart");
      if(!PlayerLauncher.isLaunched((PlayActivity)this.getActivity())) {
         this.onHoverEvent();
      } else {
         this.pausePlayback();
         this.showPausePic();
      }

      return true;
   }

   @Override
   public final boolean handleKeyLong(int keyCode, KeyEvent event) {
      boolean handled;
      // In locked mode, long presses go to the base class. Outside it, a long confirm press hides
      // the controller, bottom bar and arrows, then sends a fresh 203 with any queued 203 removed.
      if(this.isLockedMode()) {
         handled = super.handleKeyLong(keyCode, event);
      } else if(isConfirmKey(keyCode)) {
         if(this.rootView.findViewById(ViewIds.play_controller).getVisibility() == View.VISIBLE) {
            this.hidePlayController();
         }

         if(this.bottomBarView != null && this.bottomBarView.getVisibility() == View.VISIBLE) {
            this.bottomBarView.setVisibility(View.GONE);
         }

         this.hideArrowAnimation();
         this.handler.removeMessages(203);
         this.handler.sendEmptyMessage(203);
         handled = true;
      } else {
         handled = super.handleKeyLong(keyCode, event);
      }

      return handled;
   }

   @Override
   public final void onBufferUpdating(int percent) {
      // The rate passed to the base class comes from speedValue, not from the player. The label is
      // only updated while the fragment is attached.
      super.onBufferUpdating(Integer.parseInt(this.speedValue), percent);
      if(this.speedLabel != null) {
         Activity hostActivity = this.getActivity();
         if(hostActivity != null && this.isAdded()) {
            this.speedLabel.setText(PlayerLauncher.formatRate(prefixToStrip, Integer.parseInt(this.speedValue)));
         }
      }

   }

   @Override
   protected final void playWithUrl(String url) {
      this.log.debug("***** 计算时间 setVideoPath  *****");
      this.prepared = false;
      this.loadStartTime = System.currentTimeMillis();
      // State 4 plays behind live. The offset is the seconds since start: started 90000 ms ago
      // gives "&timeshift=-90". The millisecond difference must fit in an int for parseInt.
      if(this.currentProgram.getState() == 4) {
         url = url + "&timeshift=-" + Integer.parseInt("" + (ResourceReleaser.getCurrentTime() - this.currentProgram.getStartTime())) / 1000;
      }

      this.playUrl = url;
      // Delay before message 205. Live (state 2) uses the time until the end; example: end 45 min
      // away gives 2700000 ms. State 4 uses the whole match length, since timeshift replays from
      // the start. Other states use 0, so 205 is sent at once. A past end time gives a negative
      // delay, which the handler delivers without waiting.
      long switchDelay;
      if(this.currentProgram != null) {
         switch(this.currentProgram.getState()) {
         case 2:
            long now = ResourceReleaser.getCurrentTime();
            switchDelay = this.currentProgram.getEndTime() - now;
            break;
         case 3:
         default:
            switchDelay = 0L;
            break;
         case 4:
            switchDelay = this.currentProgram.getEndTime() - this.currentProgram.getStartTime();
         }

         // Any earlier 205 is removed, so only the latest match's end is scheduled.
         this.handler.removeMessages(205);
         this.handler.sendEmptyMessageDelayed(205, switchDelay);
         this.log.debug(TimeUtils.formatTime(ResourceReleaser.getCurrentTime() + switchDelay) + "切换赛事节目");
      }

      this.log.debug("setVideoPath path = " + url);
      if(url != null) {
         // Shows the tip, which enters locked mode until onPrepared hides it.
         this.hidePausePicIfShown();
         DeviceUtils.initDeviceInfo();
         // Playback goes through the local proxy with the source URL base64-encoded
         StringBuilder builder = new StringBuilder();
         String encodedUrl = Base64Utils.encodeString(url);
         builder.append("http://127.0.0.1:6990/play?enc=base64&url=").append(encodedUrl);
         this.proxyUrl = builder.toString();
         // A new address clears the paused flag and arms the one retry again.
         this.pausedFlag = false;
         this.retryPending = true;
         Message message = this.handler.obtainMessage();
         message.what = 201;
         message.obj = this.proxyUrl;
         // A queued play message for an earlier address is dropped, so quick switches play only
         // the latest.
         this.handler.removeMessages(201);
         this.handler.sendMessage(message);
      } else {
         this.log.error("setVideoPath:path is null");
         // A null address posts message 202 instead of playing.
         this.handler.sendEmptyMessage(202);
      }

      this.titleView.setText(this.addThirdMenuData());
   }

   @Override
   public final boolean onSpecialKey(boolean pause) {
      super.onHoverEvent();
      // pause=true forces a pause even when not playing. Otherwise it toggles like onHoverEvent,
      // but without dismissing the buffer view.
      if(pause || this.playView.isPlaying()) {
         this.pausePlayback();
         this.controlsVisible = false;
         this.playStateIcon.setBackgroundDrawable(this.iconDrawableOne);
         this.hidePlayController();
      } else {
         this.resumePlayback();
         this.pausedFlag = false;
         this.controlsVisible = true;
         this.playStateIcon.setBackgroundDrawable(this.iconDrawableTwo);
         this.showPlayController();
      }

      return true;
   }

   @Override
   protected final boolean onSwipeDown() {
      return true;
   }

   @Override
   protected final boolean onSwipeUp() {
      if(this.rootView != null && this.isPlayControllerShown()) {
         this.hidePlayControllerNow();
      }

      Bundle bundle = new Bundle();
      bundle.putInt("PLAY_VIDEO_KEY", 19);
      FunctionSportsFrag functionFrag = new FunctionSportsFrag();
      functionFrag.setArguments(bundle);
      FragmentNavigator.addFragment(this.getActivity(), ViewIds.function_container, functionFrag, true);
      return true;
   }

   @Override
   protected final boolean onSwipeRight() {
      this.showPlayController();
      return true;
   }

   @Override
   protected final boolean onSwipeLeft() {
      this.showPlayController();
      return true;
   }

   @Override
   public final boolean onHoverEvent() {
      super.onHoverEvent();
      if(this.playView.isPlaying()) {
         this.pausePlayback();
         this.controlsVisible = false;
         this.playStateIcon.setBackgroundDrawable(this.iconDrawableOne);
         this.hidePlayController();
      } else {
         this.resumePlayback();
         this.pausedFlag = false;
         this.controlsVisible = true;
         this.playStateIcon.setBackgroundDrawable(this.iconDrawableTwo);
         this.showPlayController();
         if(this.isBufferShown()) {
            this.dismissBuffer();
         }
      }

      return true;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // A live match has no seek bar, time display or menu tip, so these are hidden.
      this.rootView.findViewById(ViewIds.play_seek_layout).setVisibility(View.GONE);
      this.rootView.findViewById(ViewIds.play_time_layout).setVisibility(View.GONE);
      this.rootView.findViewById(ViewIds.play_menu_tip).setVisibility(View.GONE);
      this.postBackgroundTask();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      this.context = activity;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if(this.getActivity() != null) {
         this.danmakuQrCodeView = new DanmakuQrCodeView(this.getActivity());
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // getArguments must be non-null. A passed match is played in onStart; without one, playback
      // waits for initDataOver.
      View view = super.onCreateView(inflater, container, savedInstanceState);
      this.log.debug("onCreateView");
      this.initViews(inflater, view);
      this.sportsLoader = SportsLiveDataObservable.getInstance(this.context);
      Bundle arguments = this.getArguments();
      if(arguments.getSerializable("play_sports_model") != null) {
         this.currentProgram = (SportsLiveProgram)arguments.getSerializable("play_sports_model");
      } else {
         this.sportsLoader.addSportsDataInitOverListener((OnSportsDataInitOverListener)this);
      }

      this.alipayEnabled = PlayActivityHelper.isChatEnabled(this.context);
      return view;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Also removes the data listener, in case the load never finished while this fragment lived.
      DelayedTaskScheduler.getInstance().cancel("PlayLivePlayTime");
      this.sportsLoader.removeSportsDataInitOverListener((OnSportsDataInitOverListener)this);
   }

   @Override
   public void onDestroyView() {
      // The overlay is removed before the base class tears down the view.
      this.lockTipView.setBackgroundDrawable(null);
      ((RelativeLayout)this.rootView).removeView(this.overlayView);
      super.onDestroyView();
   }

   @Override
   public void onDetach() {
      super.onDetach();
   }

   @Override
   public boolean onError(MediaPlayer player, int what, int extra) {
      this.log.error("PlaySportsFrag_onError:" + what);
      super.onError(player, what, extra);
      // Both the load and the play attempt are reported as failed (status 4) before any retry.
      this.reportLoadResult(false);
      this.reportPlayEvent(false);
      // Order matters: without network only a toast is shown, the first error 100 retries after 1
      // s, and anything else goes to PlayErrorRunnable.
      if(!SystemUtil.isNetworkAvailable(this.activity)) {
         this.showToast(appResources.getString(ResString.network_unavailable));
      } else if(this.retryPending && what == 100) {
         this.retryPending = false;
         this.handler.postDelayed(new RetryPlayRunnable(this), 1000L);
      } else {
         Activity hostActivity = this.getActivity();
         if(hostActivity != null) {
            this.handler.post(new PlayErrorRunnable(this, hostActivity));
         }
      }

      // Always returns true, so the error counts as handled.
      return true;
   }

   @Override
   public void onPause() {
      super.onPause();
      this.log.debug("PlaySportsFrag_onPause");
   }

   @Override
   public void onPrepared(MediaPlayer player) {
      this.log.debug("PlayLiveFrag_onPrepared:home_powerKey:" + this.pausedFlag);
      if(this.playView != null) {
         this.playView.handler3D(BaseLetvPlayView.TYPE3D.FRC_3DMODE_2D);
      }

      this.onBufferOver();
      this.showPausePicIfShown();
      this.hideUnitView();
      this.progressSeekBar.setMax(100);
      this.progressSeekBar.setProgress(50);
      this.handler.removeMessages(1000);
      // With a target fragment set, this prepare only marks it paused and clears the link. No
      // reports are sent and prepared stays false.
      WelcomeActivity targetFragment = (WelcomeActivity)this.getTargetFragment();
      if(targetFragment != null) {
         targetFragment.paused = true;
         this.setTargetFragment(null, 0);
      } else {
         // A paused state set while loading is honoured by pausing and showing the pause picture
         // instead of starting.
         if(this.pausedFlag) {
            this.pausePlayback();
            this.showPausePic();
         } else {
            this.hidePausePic();
            this.hidePlayController();
            this.log.debug("ready to play live");
            super.onPrepared(player);
            this.log.debug("PlayLiveFrag_onPrepared:play");
         }

         this.reportLoadResult(true);
         this.reportPlayEvent(true);
         // Starts the watch-time clock used by handleBufferState.
         this.playStartTime = System.currentTimeMillis();
         this.handler.removeMessages(204);
         // Message 204 is rescheduled 10 s after each prepare.
         this.handler.sendEmptyMessageDelayed(204, 10000L);
         // A pending preview triggers message 203 after 100 ms, and it happens only once.
         if(previewPending) {
            this.handler.removeMessages(203);
            this.handler.sendEmptyMessageDelayed(203, 100L);
            previewPending = false;
         }

         String chatRoomNum = this.currentProgram.getChatRoomNum();
         String ename = this.currentProgram.getEname();
         String id = this.currentProgram.getId();
         // The danmaku view, QR code and chat room are only set up for a live match (state 2) with
         // a chat room number. Any other match cancels danmaku messages.
         if(this.currentProgram.getState() == 2 && !StringUtils.isEmpty(chatRoomNum)) {
            if(!this.danmakuEnabled) {
               this.addDanmakuView();
               this.scheduleQrCode();
            }

            if(this.alipayEnabled) {
               this.joinChatRoom(chatRoomNum, ename, id);
            }
         } else {
            this.cancelDanmakuMessages();
         }

         this.prepared = true;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      this.log.debug("PlaySportsFrag_onResume:" + this.pausedFlag);
   }

   @Override
   public void onStart() {
      super.onStart();
      // Each start plays the match again. onStop clears every handler message, including the
      // end-of-match 205, which playWithUrl then schedules again.
      if(this.currentProgram != null) {
         this.playWithUrl(this.currentProgram.getPlayUrl());
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      this.log.debug("PlaySportsFrag_onStop");
      this.showPausePicIfShown();
      // Removes all pending messages and runnables, including a queued retry or error runnable.
      this.handler.removeCallbacksAndMessages(null);
      this.removeDanmakuView();
      this.handleBufferState();
   }

   @Override
   protected final String getDefaultSubtitle() {
      // Returns the proxy address built by the last playWithUrl, or an empty string before any
      // play.
      return this.proxyUrl;
   }

   @Override
   protected final int getLayoutId() {
      return super.getLayoutId();
   }

   /**
    * Passed to the player view in bindPlayerListeners.
    */
   UpdateTimeListener playerListener = new SportsPlayerListener(this);

   /** The handler's play message: the base screen plays the address. */
   void playUrlNow(String url) {
      super.playWithUrl(url);
   }

   /** The one retry after error 100: the match's address again. */
   @Override
   protected void retryPlay() {
      if(this.currentProgram != null) {
         this.playWithUrl(this.currentProgram.getPlayUrl());
         this.retryPending = false;
      }
   }
}
