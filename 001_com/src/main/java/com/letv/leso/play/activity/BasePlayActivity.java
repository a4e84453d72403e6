/*
 * Adds lifecycle handling, error recovery, resume position, Home-key exit and video sizing to a
 * base play activity. initComponents records the start time, starts the Home watcher and shows
 * loading. playVideo stores the URL and hands it to playView with a resume offset, and onPrepared
 * reads the duration. onError may replay the stored URL once. lastPosition is written in onPause
 * and onHomePressed and read by handlerSeek. The surface, show and margin fields feed
 * updatePlayViewLayout and onVideoSizeChanged, and isFixedLayout chooses between an offset
 * top-left layout and a centered one.
 */
package com.letv.leso.play.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.listener.HomeWatcher;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

public class BasePlayActivity extends AbstractBasePlayActivity implements MediaPlayer.OnVideoSizeChangedListener, HomeWatcher.OnHomePressedListener {
    public static final long COMPLETE_TIME = -1000;

    private static final String TAG = "BasePlayActivity";

    /* USER INTERFACE */
    protected HomeWatcher homeWatcher;
    /* DATA */
    protected int lastPosition = 0;
    /**
     * Wall-clock milliseconds: startTime is set in initComponents and preparedTime in onPrepared.
     */
    protected long startTime = 0;
    protected long preparedTime = 0;
    protected int playState = 0;

    /* LOGIC */
    protected final int loadTimeoutMillis = 15*1000;
    protected final int bufferIntervalMillis = 3*1000;
    protected final int bufferTimeoutMillis = 15*1000;
    /**
     * When true, onVideoSizeChanged stores the computed size and centers the view, and
     * ShowSizeUpdater does nothing.
     */
    protected boolean isFixedLayout = false;
    protected boolean isLocked = false;
    /**
     * onHomePressed saves the position, stops and finishes only while this is true.
     */
    protected boolean exitOnHome = true;

    /**
     * Stays -1 until onPrepared reads the real duration.
     */
    protected int duration = -1;

    /**
     * Fallback size for the centered layout when playView has no layout params.
     */
    protected int defaultWidth;
    protected int defaultHeight;

    /**
     * Size the video is actually shown at, which may be smaller than the surface.
     */
    protected int showWidth;
    protected int showHeight;

    /**
     * Full area size; the non-fixed layouts always give playView this width and height.
     */
    protected int surfaceWidth;
    protected int surfaceHeight;

    /**
     * Base offset of the area; the centering code adds half the leftover space to it.
     */
    protected int leftMargin;
    protected int topMargin;


    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
    }

    protected void initComponents() {
        super.initComponents();
        startTime = System.currentTimeMillis();
        getIntent();
        playView.setIs3Dflag(false);
        // Creates the watcher that onDestroy later stops through stopHomeWatch.
        startHomeWatch();
        showLoading(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(playView != null){
            // With 3D on, the panel is switched to 2D while stopped and set back to the 3D flag
            // mode in onRestart.
            if (playView.isIs3Dflag()) {
                playView.handler3D(BaseLetvPlayView.TYPE3D.FRC_3DMODE_2D);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(playView != null){
            if (playView.isIs3Dflag()) {
                playView.handler3D(BaseLetvPlayView.TYPE3D.FRC_3DMODE_FLAG);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(playView != null){
            // Saved so that handlerSeek can resume from here the next time playVideo runs.
            lastPosition = getCurrentPosition();
        }
    }

    /**
     * 获取当前播放位置
     *
     * @return 当前位置
     */
    protected int getCurrentPosition() {
        return playView.getCurrentPosition();
    }


    protected void onDestroy() {
        Logger.print(TAG, "onDestroy");
        // Pending messages with what 1001 are dropped before the superclass tears the activity
        // down.
        if (messageHandler != null) {
            messageHandler.removeMessages(1001);
        }
        super.onDestroy();
        stopHomeWatch();
    }

    /**
     * Toggle｀s the media playing state If paused, start playing, otherwise
     * stop it
     */
    protected void togglePlayback() {
        // Only switches buffer checking: it stops while the view is playing and sends the
        // third-party check otherwise.
        if (playView.isPlaying()) {
            stopBufferCheck();
        } else {
            sendThirdPartyBufferCheck();
        }
    }

    /**
     * handle the back press event
     */
    protected void handleBackPressed() {
        // A first Back press closes any open function views, and only a press with none open stops
        // playback and finishes.
        if (hasFunctionViews()) {
            clearFunctionLayout();
        } else {
            exitCommon();
        }
    }


    /**
     * 普通条件退出
     */
    private void exitCommon() {
        stopPlayback();
        finish();
    }

    public void onPrepared(MediaPlayer mp) {
        Logger.print(TAG, "Play:onPrepared");
        long prepareStart = System.currentTimeMillis();
        if (playView != null) {
            duration = getDuration();
            // Clears the player's Isover and Ispreover flags before the superclass handles
            // preparation.
            playView.getMediaPlayer().setIsover(false);
            playView.getMediaPlayer().setIspreover(false);
        }
        super.onPrepared(mp);
        preparedTime = System.currentTimeMillis();
        preparedTime = System.currentTimeMillis();
    }

    protected int getDuration() {
        return playView.getDuration();
    }

    protected void seekTo(BaseLetvPlayView playView2,int currentPosition){
        playView2.seekTo(currentPosition);
    }

    @Override
    public boolean onPeculiarError(MediaPlayer mp, int framework_err, int impl_err) {
        // Every peculiar error goes to onPlayError and is reported as handled.
        onPlayError();
        return true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        super.onError(mp,what,extra);
        // The network check comes first, so with no network there is no retry, only
        // onNetworkUnavailable.
        if(!SystemUtil.isNetworkAvailable(this)){
            onNetworkUnavailable();
            return true;
        }
        // A server-died error is retried once by replaying mCurPlayUrl, and clearing isPlayNew
        // sends any later one to onPlayError; returning true stops MediaPlayer from calling
        // onCompletion.
        if(isPlayNew && what == MediaPlayer.MEDIA_ERROR_SERVER_DIED){
            isPlayNew = false;
            playVideo(mCurPlayUrl);
        }else{
            onPlayError();
        }
        return true;
    }

    /**
     * Empty hooks for subclasses, reached from onError.
     */
    protected void onNetworkUnavailable(){

    }

    protected void onPlayError() {

    }

    public void onCompletion(MediaPlayer mp) {
        Logger.print(TAG, "onCompletion");
        long start = System.currentTimeMillis();
        Logger.print(TAG, "onCompletion,reportEnd And reportTime:"  + (System.currentTimeMillis() - start));
        // Reaching the end of the media closes the activity.
        finish();
    }

    /**
     * resume playback if not isPlaying
     */
    protected void pauseIfNotPlaying() {
        // When the view is not playing, pausePlay(false) starts playback and the pause view is
        // hidden.
        if (!playView.isPlaying()) {
            pausePlay(false);
            showPauseView2(false);
        }
    }

    /**
     * 停止播放
     */
    protected void stopPlayback() {
        // Both the view and its media player must exist before stopping.
        if (playView != null && playView.getMediaPlayer() != null) {
            playView.stopPlayback();
        }
    }

    /**
     * 退出播放
     */
    public void exitPlayer() {
        stopPlayback();
        finish();
    }

    /**
     * 获取续播位置
     *
     * @return int 上次播放位置，没有则为0
     */
    public int handlerSeek() {
        // Zero or negative saved positions both give 0, meaning start from the beginning.
        if (lastPosition > 0) {
            return lastPosition;
        }
        return 0;
    }


    /**
     * 暂停或继续播放
     *
     * @param isPause true暂停，false开始播放
     */
    protected void pausePlay(boolean isPause) {
        if(playView != null){
            if (isPause) {
                playView.pause();
            } else {
                playView.start();
            }
        }
    }

    /**
     * Turns milliseconds into HH:MM:SS, with hours not wrapped, and negative input gives "0". For
     * example, 3725000 ms is 3725 s, which is 62 min and 5 s, so hour 1 and min 2 give "01:02:05".
     */
    protected static String formatTime(int position){
        if(position < 0){
            return "0";
        }
        int position2 = position / 1000;
        int min = position2 / 60;
        int hour = min / 60;
        int second = position2 % 60;
        min %= 60;
        return String.format("%02d:%02d:%02d", hour, min, second);
    }

    /**
     * 播放逻辑，初始化全局信息，并部分赋值播放依赖参数
     *
     * @param url
     *            视频地址
     */
    @Override
    protected void playVideo(String url) {
        // Stored before the null check so that the retry in onError can replay it.
        mCurPlayUrl = url;
        if (playView != null) {// 防止出现空指针情况
            int seek = 0;
            // The saved position is used only on devices that support a first seek; otherwise
            // playback starts at 0.
            if (DevicesUtils.isSupportFirstSeek()) {
                seek = handlerSeek();
            }
            Logger.print(TAG, "put to mediaplayer:" + url);
            playView.setVideoPath(url, seek);
        }
    }

    @Override
    protected void showLoading(boolean isShow) {
        // Loading reuses the buffer indicator with a fixed 70 percent.
        showBuffer(isShow, 70);
    }

    @Override
    protected void showBuffer(boolean isShow,int percent) {
        super.showBuffer(isShow,percent);
    }

    protected void onBufferStart(){

    }

    @Override
    protected void updatePlayProgress(){
        Logger.print(TAG, "getBufferSpeed");
        // Runs the onBufferStart hook and hides a visible pause view while playing before asking
        // the view for its buffer speed.
        onBufferStart();
        handPause();
        playView.getSpeedForBuffer(5,false);
    }

    private void handPause(){
        if(playView != null){
            if(playView.isPlaying()){
                // The pause view is hidden only when playback is running and the view is visible.
                if(isViewVisible(pauseView)){
                    showPauseView2(false);
                }
            }
        }
    }


    @Override
    public void onNeedBuffer(){
        Logger.print(TAG, "Play：onNeedBuffer");
        super.onNeedBuffer();
    }

    @Override
    public void onBufferUpdating(int percent){
        Logger.print(TAG, "Play：onBufferUpdating");
        super.onBufferUpdating(percent);
    }

    @Override
    public void onHideBuffer() {
        super.onHideBuffer();
    }

    @Override
    public void onBufferOver() {
        Logger.print(TAG, "Play：onBufferOver");
        super.onBufferOver();
    }

    protected void updatePlayViewLayout() {
        int top_margin = topMargin;
        int left_margin = leftMargin;
        int surface_show_width = showWidth;
        int surface_show_height = showHeight;
        Logger.print(TAG, "ChangePlayviewLayout, surface_show_height:" + surface_show_height + ", surface_show_width:" + surface_show_width);
        Logger.print(TAG, "ChangePlayviewLayout, top_margin:" + top_margin + ", left_margin:" + left_margin);
        Logger.print(TAG, "ChangePlayviewLayout, surface_height:" + surfaceHeight + ", surface_width:" + surfaceWidth);
        // Centers only when both show dimensions are set and one is smaller than the surface. For
        // example, with a 1920x1080 surface, a 1440x1080 show size and zero margins, the left
        // margin becomes (1920-1440)/2 = 240 and the top margin stays 0; the view still gets the
        // full surface size.
        if (showWidth != 0 && showHeight != 0) {
            if ((showHeight < surfaceHeight) || (showWidth < surfaceWidth)) {
                top_margin = top_margin + (surfaceHeight - showHeight) / 2;
                left_margin = left_margin + (surfaceWidth - showWidth) / 2;
            }
        }
        setViewLayoutParams(playView, left_margin, top_margin, surfaceWidth, surfaceHeight, false);
    }

    protected void setViewLayoutParams(View view, int left_margin, int top_margin, int surface_width, int surface_height, boolean is_centre) {
        // The parent must be a FrameLayout, or this cast throws ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = left_margin;
        lp.topMargin = top_margin;
        lp.width = surface_width;
        lp.height = surface_height;
        // Centered gravity is used by the fixed layout, and top-left gravity with margins
        // otherwise.
        if (is_centre) {
            lp.gravity = Gravity.CENTER;
        } else {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
        }
        view.setLayoutParams(lp);
    }

    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int j) {
        int media_Width = mediaPlayer.getVideoWidth();
        int media_Height = mediaPlayer.getVideoHeight();
        int surface_width = surfaceWidth;
        int surface_height = surfaceHeight;
        Logger.print(TAG, "onVideoSizeChanged, mVideoWidth:" + media_Width + ", mVideoHeight:" + media_Height);

        if (media_Width > 0 && media_Height > 0) {
            // Only video wider than 16:9 (width*9 > height*16) is resized. For example, 1920x816
            // video on a 1920x1080 surface satisfies 1920*1080 > 1920*816, so the height becomes
            // 1920*816/1920 = 816; otherwise the callback's i and j decide whether the width
            // shrinks instead.
            if (media_Width * 9 > media_Height * 16) {
                if (media_Width * surface_height > surface_width * media_Height) {
                    surface_height = surface_width * media_Height / media_Width;
                } else if (media_Width * j < i * media_Height) {
                    surface_width = surface_height * media_Width / media_Height;
                }
            }
        }
        Logger.print(TAG, "onVideoSizeChanged, real_width:" + surface_width + ", real_height:" + surface_height);
        int top_margin = topMargin;
        int left_margin = leftMargin;
        // Adds half the unused space to the base margins; the 816-high example gives (1080-816)/2
        // = 132 extra on top, and an unchanged size adds 0.
        if (surface_height != 0) {
            top_margin = top_margin + (surfaceHeight - surface_height) / 2;
        }
        if (surface_width != 0) {
            left_margin = left_margin + (surfaceWidth - surface_width) / 2;
        }
        if (!isFixedLayout) {
            // In the free layout, playView keeps the full surface size and is moved by the
            // computed margins.
            setViewLayoutParams(playView, left_margin, top_margin, surfaceWidth, surfaceHeight, false);
        } else {
            // In the fixed layout, the computed size is stored as the show size and restoreRatio
            // runs before the view is centered at its current or default size.
            showHeight = surface_height;
            showWidth = surface_width;
            restoreRatio();
            ViewGroup.LayoutParams lp = playView.getLayoutParams();
            if (lp != null) {
                setViewLayoutParams(playView, 0, 0, lp.width , lp.height, true);
            } else {
                setViewLayoutParams(playView, 0, 0, defaultWidth, defaultHeight, true);
            }
        }
    }

    protected void startHomeWatch(){
        // This activity registers as the listener before watching starts.
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(this);
        homeWatcher.startWatch();
    }

    protected void stopHomeWatch(){
        homeWatcher.stopWatch();
    }

    public void onHomePressed() {
        if(exitOnHome){
            Logger.print(TAG, "onHomePressed");
            if (playView != null) {
                // The position is saved and playback stopped before the activity finishes.
                lastPosition = getCurrentPosition();
                Logger.print(TAG, "onHomePressed:mLastPosition:" + lastPosition);
                stopPlayback();
            }
            finish();
        }
    }


    public void onHomeLongPressed() {

    }

    /***
     * 播放器准备
     */
    public void onStartPrepare() {
        // A new prepare shows the loading indicator again.
        showLoading(true);
    }

    private long startsetVideoPathTime = 0;

    /** 记录播放器 修改标志位*/
    private boolean isPlayNew = true;

    /***
     * 记录播放url
     */
    protected String mCurPlayUrl;
}
