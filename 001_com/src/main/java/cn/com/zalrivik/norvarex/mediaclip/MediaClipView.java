/*
 * Builds a frame that plays video clips on a MediaPlayerSurfaceView with three overlays created
 * hidden: a countdown label at top-start, a close label at top-end and a sound toggle at
 * bottom-end. Tapping the frame toggles play and pause, then forwards the tap to an outside
 * listener. When a clip completes, the frame is emptied and onFinish is reported. Errors and the
 * close label both go through close().
 */
package cn.com.zalrivik.norvarex.mediaclip;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class MediaClipView extends FrameLayout {

    private MediaPlayerSurfaceView mediaPlayerView;
    private View.OnClickListener mOnClickListener;
    private TextView countDownTxt;
    private TextView closetTxt;
    private ImageView voiceImg;
    private Context mContext;
    private MediaPlayerListener mMediaPlayerListener;
    /**
     * Holds the name of the drawable shown on the sound toggle and also serves as the mute state:
     * the on name means sound is on.
     */
    private String voiceIcon = "norvarex_live_wedge_voice_on";

    public void setMediaPlayerListener(MediaPlayerListener mediaPlayerListener) {
        this.mMediaPlayerListener = mediaPlayerListener;
    }

    /**
     * This is the layout-inflation constructor, and unlike the Context-only one it does not call
     * setZorder.
     */
    public MediaClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public MediaClipView(Context context) {
        super(context);
        mContext = context;
        init();
        setZorder();
    }

    /**
     * Runs after the frame's own play/pause toggle, not instead of it.
     */
    public void setVideoClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    private void init() {
        this.setClickable(true);
        // Handles taps on the whole frame; clickable overlays consume their own taps, so only taps
        // outside them reach this toggle.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides by the player's live state: a playing clip pauses and reports onPause,
                // and anything else starts and reports onStart.
                if (mediaPlayerView.isPlaying()) {
                    mediaPlayerView.pause();
                    if (mMediaPlayerListener != null) {
                        mMediaPlayerListener.onPause();
                    }
                } else {
                    mediaPlayerView.start();
                    if (mMediaPlayerListener != null) {
                        mMediaPlayerListener.onStart();
                    }
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(view);
                }
            }
        });
        initMediaPlayer();
        initCloseTxt();
        initTextView();
        initVoiceImag();
        // The add order sets the drawing order: the player is at the bottom, with the countdown,
        // the close label and the sound icon drawn above it.
        addView(mediaPlayerView);
        addView(countDownTxt);
        addView(closetTxt);
        addView(voiceImg);
    }

    private void initMediaPlayer() {
        mediaPlayerView = new MediaPlayerSurfaceView(mContext);
        mediaPlayerView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Removes the player and all overlays, so the frame shows nothing after a clip
                // completes; onFinish is reported afterwards.
                MediaClipView.this.removeAllViews();
                if (mMediaPlayerListener != null) {
                    mMediaPlayerListener.onFinish();
                }
            }
        });
        mediaPlayerView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Treats any playback error like a tap on the close label.
                MediaClipView.this.close();
                return false;
            }
        });
        mediaPlayerView.setSize();
    }

    private void initCloseTxt() {
        closetTxt = new TextView(mContext);
        closetTxt.setTextColor(Color.WHITE);
        closetTxt.setVisibility(GONE);
        closetTxt.setPadding(
                NorvarexUIUtil.dip2px(mContext, 3),
                NorvarexUIUtil.dip2px(mContext, 1),
                NorvarexUIUtil.dip2px(mContext, 3),
                NorvarexUIUtil.dip2px(mContext, 1));
        closetTxt.setBackgroundColor(Color.parseColor("#a0000000"));
        closetTxt.setTextSize(13);
        closetTxt.setClickable(true);
        // The label is clickable but disabled, so it swallows touches before they reach the
        // frame's toggle, and its own click listener does not run while it is disabled.
        closetTxt.setEnabled(false);
        closetTxt.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        closetTxt.setLayoutParams(layoutParams);
        closetTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

    /**
     * Ends playback through the player's completion path rather than stopping it directly.
     */
    public void close() {
        mediaPlayerView.notifyCompletion();
    }

    private void initVoiceImag() {
        voiceImg = new ImageView(mContext);
        voiceImg.setVisibility(GONE);
        int padding2 = NorvarexUIUtil.dip2px(mContext, 2);
        voiceImg.setPadding(0, 0, padding2, padding2);
        voiceImg.setClickable(true);
        // The icon is a 15 dp square pinned to the bottom-end corner, with 2 dp padding on its
        // right and bottom.
        int voiceSize = NorvarexUIUtil.dip2px(mContext, 15);
        LayoutParams layoutParams = new LayoutParams(voiceSize, voiceSize);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        voiceImg.setLayoutParams(layoutParams);
        voiceImg.setImageResource(NorvarexResourceUtil.getDrawableId(mContext, voiceIcon));
        voiceImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the two drawable names and mutes or unmutes the player to match,
                // then reloads the image by name.
                if (voiceIcon.equals("norvarex_live_wedge_voice_on")) {
                    voiceIcon = "norvarex_live_wedge_voice_off";
                    mediaPlayerView.voiceOff();
                } else {
                    voiceIcon = "norvarex_live_wedge_voice_on";
                    mediaPlayerView.voiceOn();
                }
                voiceImg.setImageResource(NorvarexResourceUtil.getDrawableId(mContext, voiceIcon));
            }
        }); // 处理声音控制
    }

    private void initTextView() {
        countDownTxt = new TextView(mContext);
        countDownTxt.setTextColor(Color.WHITE);
        countDownTxt.setVisibility(GONE);
        int padding5 = NorvarexUIUtil.dip2px(mContext, 5);
        int padding2 = NorvarexUIUtil.dip2px(mContext, 2);
        countDownTxt.setPadding(padding5, padding2, padding5, padding2);
        countDownTxt.setBackgroundColor(Color.parseColor("#a0000000"));
        countDownTxt.setTextSize(11);
        countDownTxt.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Sits in the top-start corner, opposite the close label; it starts GONE, and nothing in
        // this class makes it visible.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        countDownTxt.setLayoutParams(layoutParams);// 计时文本的布局
    }

    public void setText(int totalTime) {
        // The label is 广告 plus the number plus 秒, so setText(5) shows 广告5秒; visibility is not
        // changed here.
        countDownTxt.setText("广告" + totalTime + "秒");
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * onStart is reported before the player is asked to play.
     */
    public void play() {
        if (mMediaPlayerListener != null) {
            mMediaPlayerListener.onStart();
        }
        mediaPlayerView.play();
    }

    public void setTotalDuration(int leftDuration) {
        mediaPlayerView.setTotalDuration(leftDuration);
    }

    /**
     * The list overload goes to the player's setVideoSource, while the String overload below goes
     * through addVideoResource.
     */
    public void setVideoSource(List<String> path) {
        mediaPlayerView.setVideoSource(path);
    }

    public void setVideoSource(String path) {
        mediaPlayerView.addVideoResource(path);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        mediaPlayerView.clearAnimation();
    }

    /**
     * SurfaceView z-order settings take effect only if they are set before the view is attached to
     * a window, which is why the Context-only constructor calls this.
     */
    public void setZorder() {
        mediaPlayerView.setZOrderOnTop(true);
        mediaPlayerView.setZOrderMediaOverlay(true);
        mediaPlayerView.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * onStart comes from play() and from a tap that resumes, onPause comes from a tap that pauses,
     * and onFinish comes from clip completion.
     */
    public interface MediaPlayerListener {

        void onStart();

        void onPause();

        void onFinish();
    }

}
