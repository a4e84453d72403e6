/*
 * Plays a list of video addresses one after another on this view's own surface, using MediaPlayer.
 * play() moves a shared index through the list and passes each address to startPlay(). startPlay()
 * builds a fresh player only when both an address and a surface holder exist, so the surface
 * callback can later start or resume a clip queued earlier. Two helpers are bound to the view: one
 * has a finish callback that calls play(), and the other relays progress and ends the whole run
 * through notifyCompletion(). stop() releases the player and folds its position into a running
 * total that getTotalCurrentPosition() builds on.
 */
package cn.com.zalrivik.norvarex.mediaclip;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

class MediaPlayerSurfaceView extends SurfaceView {
    private SurfaceHolder mSurfaceHolder = null;
    private MediaPlayer mMediaPlayer = null;
    private boolean mIsPrepared;
    private int mDuration;
    /**
     * Starts at -1 because play() increments before reading, so the first call selects entry 0.
     */
    private int index = -1;
    private String mCurrentResource;
    private List<String> mResources = new ArrayList<>();
    private MediaClipProgressHelper wedgeController;
    private MediaClipCurrentProgressHelper videoProgressController;
    private MediaClipStatus mNorvarexVideosPlayListener;
    private boolean isVoiceOff = false;
    /**
     * Sum of positions recorded by stop() for players halted while playing, minus any position
     * later resumed by startPlay(); getTotalCurrentPosition() adds the live position to it.
     */
    private int mTotalPosition = 0;
    /**
     * Position saved by the last stop() of a playing player; surfaceCreated() resumes from it and
     * then resets it to 0.
     */
    private int mCurrentPosition = 0;
    /**
     * Registered on every player startPlay() builds, so a clip reaching its end runs
     * notifyCompletion() for the whole run.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            notifyCompletion();
        }
    };

    private MediaPlayer.OnCompletionListener mOnCompletionListener;

    private MediaPlayer.OnErrorListener mErrorListener =
            new MediaPlayer.OnErrorListener() {
                // Passes the field player, not the callback argument mp, to the outside listener.
                // Returning true keeps MediaPlayer from calling the completion listener
                // afterwards, so an error does not also end the run.
                public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
                    /* If an error handler has been supplied, pass the error on to it. */
                    if (mOnErrorListener != null) {
                        if (mOnErrorListener.onError(mMediaPlayer, framework_err, impl_err)) {
                            return true;
                        }
                    }
                    /* The error is always treated as handled. */
                    return true;
                }
            };
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private Uri mUri;
    private Context mContext;
    //创建SurfaceHolder.Callback对象
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        // Skipped after surfaceDestroyed() until setSize() clears the flag. Resetting
        // mCurrentPosition afterwards means later starts begin at 0 unless stop() saves a new
        // position.
        public void surfaceCreated(SurfaceHolder holder) {
            if (!isDestroyed) {
                mSurfaceHolder = holder;
                //从上次停止的位置继续播放
                startPlay(mCurrentPosition);
                mCurrentPosition = 0;
            }
        }

        // stop() here saves the position for surfaceCreated() to resume from. Clearing the holder
        // makes startPlay() return early until a new surface arrives.
        public void surfaceDestroyed(SurfaceHolder holder) {
            isDestroyed = true;
            mSurfaceHolder = null;
            stop();
        }
    };

    public MediaPlayerSurfaceView(Context context) {
        super(context);
        mContext = context;
        initVideoView();
    }

    /**
     * Set by surfaceDestroyed() and cleared only by setSize(); while true, a recreated surface
     * does not restart playback.
     */
    private boolean isDestroyed;

    /**
     * 设置视频区域大小
     */
    public void setSize() {
        isDestroyed = false;
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setTotalDuration(int duration) {
        wedgeController.setTotalDuration(duration);
    }

    private void initVideoView() {
        //注册SurfaceHolder回调。
        getHolder().addCallback(surfaceCallback);
        //指定该SurfaceView自己不保存缓冲的图片。
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Both helpers are built in the constructor, so setTotalDuration() and clearAnimation()
        // never see them null.
        initVideoProgressController();
        initWedgeController();
    }

    /**
     * 设置播放进度监听
     */
    public void setWedgePlayListener(MediaClipStatus wedgePlayListener) {
        this.mNorvarexVideosPlayListener = wedgePlayListener;
    }

    public void handleClick() {
    }

    public void showWebView(boolean isVerticalScreen) {
    }

    private void initWedgeController() {
        wedgeController = new MediaClipProgressHelper();
        wedgeController.bindVideoView(this);
        // Progress from this helper goes to the listener from setWedgePlayListener(), but its
        // finish ends the whole run instead of advancing to the next entry.
        wedgeController.setWedgePlayListener(new MediaClipStatus() {
            @Override
            public void onPlaying(int totalMsec) {
                if (mNorvarexVideosPlayListener != null)
                    mNorvarexVideosPlayListener.onPlaying(totalMsec);
            }

            @Override
            public void onFinish() {
                notifyCompletion();
            }
        });
    }

    private void initVideoProgressController() {
        videoProgressController = new MediaClipCurrentProgressHelper();
        videoProgressController.bindVideoView(this);
        videoProgressController.setWedgePlayFinishListener(new MediaClipCurrentProgressHelper.CurrentVideoFinishListener() {
            @Override
            public void onFinish() {
                play();
            }
        });
    }

    /**
     * Appends and keeps duplicates; null or empty input is ignored, while addVideoResource() adds
     * whatever it is given.
     */
    public void setVideoSource(List<String> paths) {
        if (paths != null && !paths.isEmpty())
            mResources.addAll(paths);
    }

    public void addVideoResource(String path) {
        mResources.add(path);
    }

    /**
     * 轮播广视频接口
     */
    public void play() {
        if (mResources == null || mResources.isEmpty()) {
            return;
        }
        // Example with two entries: successive calls give index 0, then 1, then 2, which is past 1
        // and ends the run. index is never reset, so every later call also notifies completion.
        index++;
        if (index > mResources.size() - 1) {
            notifyCompletion();
        } else {
            mCurrentResource = mResources.get(index);
            try {
                // With no surface yet, this only records mUri, and surfaceCreated() starts it
                // later.
                setVideoURI(Uri.parse(mCurrentResource));
            } catch (Exception e) {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(mMediaPlayer, 0, 0);
                }
            }
        }
    }

    /**
     * stop() runs first and nulls mMediaPlayer, so the outside completion listener always receives
     * null.
     */
    protected void notifyCompletion() {
        stop();
        if (mOnCompletionListener != null)
            mOnCompletionListener.onCompletion(mMediaPlayer);
    }

    private void setVideoURI(Uri uri) {
        mUri = uri;
        startPlay(0);
    }

    private void closeSystemVoice() {
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        // 通知音乐停止播放
        mContext.sendBroadcast(intent);
    }

    private void startPlay(final int seekPosition) {
        if (mUri == null || mSurfaceHolder == null)
            return;
        // The resumed part was already counted when the previous player stopped.
        mTotalPosition -= seekPosition;
        // Runs after the subtraction, so a previous player that is still playing adds its position
        // to the total before release.
        stop();
        closeSystemVoice();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The flag must be set before start(), which ignores unprepared players.
                    // start() also reapplies the mute to this new player.
                    mIsPrepared = true;
                    start();
                    mMediaPlayer.seekTo(seekPosition);
                }
            });
            // Until onPrepared runs, start(), pause() and isPlaying() treat the new player as not
            // ready.
            mIsPrepared = false;
            //设置完成和错误监听器
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            //设置显示画面的SurfaceHolder
            mMediaPlayer.setDisplay(mSurfaceHolder);
            //指定视频文件的路径
            mMediaPlayer.setDataSource(mContext, mUri);
            //设置音频流类型
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //播放时保持屏幕常亮
            mMediaPlayer.setScreenOnWhilePlaying(true);
            //准备播放视频
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            // The listener gets the half-built player, or null if the constructor threw, with 0
            // for both codes.
            if (mOnErrorListener != null)
                mOnErrorListener.onError(mMediaPlayer, 0, 0);
            e.printStackTrace();
        }
    }
    /**
     * 停止播放
     */
    public void stop() {
        if (mMediaPlayer != null) {
            //停止播放
            if (mMediaPlayer.isPlaying()) {
                int duration = mMediaPlayer.getCurrentPosition();
                mTotalPosition += mMediaPlayer.getCurrentPosition();
                mCurrentPosition = duration;
                mMediaPlayer.stop();
            }
            // Nulling the field afterwards makes every other method treat the view as having no
            // player.
            mMediaPlayer.reset();
            //释放资源
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    /**
     * 开始播放
     */
    public void start() {
        if (mMediaPlayer != null && mIsPrepared) {
            //开始播放
            mMediaPlayer.start();
            if (isVoiceOff) {
                voiceOff();
            }
        }
    }
    /**
     * 按钮关闭发声
     */
    public void voiceOff() {
        isVoiceOff = true;
        // With no player yet, only the flag is set, so the mute still applies to the next start().
        if (mMediaPlayer != null)
            mMediaPlayer.setVolume(0.0f, 0.0f);
    }

    /**
     * 按钮开启发声
     */
    public void voiceOn() {
        isVoiceOff = false;
        // The left channel follows the stream ratio and the right stays at full volume; for
        // example, current 6 of maximum 15 gives setVolume(0.4, 1.0).
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // 获取我手机中的最大声调
        float maxVolume = (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取我当前设置的音量的值
        float currentVolume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 声音当前大小
        float volume = currentVolume / maxVolume;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, 1.0f);
            // 视频再次播放
            if (isPlaying())
                mMediaPlayer.start();
        }
    }

    public void pause() {
        if(mMediaPlayer != null && mIsPrepared) {
            if(mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    }

    public int getDuration() {
        if(mMediaPlayer != null) {
            // Caches the last value read, so the duration is still returned after stop() released
            // the player; it is 0 if no player ever existed.
            mDuration = mMediaPlayer.getDuration();
            return this.mDuration;
        } else {
            return mDuration;
        }
    }

    public int getCurrentPosition() {
        if(mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * 获取整个视频的时间基准线
     */
    public int getTotalCurrentPosition() {
        return mTotalPosition + getCurrentPosition();
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mIsPrepared ? mMediaPlayer.isPlaying() : false;
    }

    @Override
    public void clearAnimation() {
        // Stops the player, cancels the other helper's timer and shuts down the progress helper,
        // so any caller that clears animations on this view also ends playback.
        super.clearAnimation();
        stop();
        videoProgressController.cancelTimer();
        wedgeController.desotry();
    }
}
