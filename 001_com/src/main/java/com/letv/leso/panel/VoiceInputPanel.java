/*
 * Shows a voice-input overlay that is driven through VoiceInputSink. start opens it and begins a
 * text buffer, setVolumeLevel swaps the microphone picture, appendResult collects recognized text,
 * and stop ends the animation. A finished, non-empty result goes to the VoiceResultListener, hides
 * the panel and triggers onVoiceEnd on the VoiceCallback. The delayed tasks all share one Handler.
 * The views are bound in onFinishInflate, so the other calls need the panel inflated and both the
 * callback and the listener set.
 */
package com.letv.leso.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.leso.AnimationRes;
import com.letv.leso.DrawableRes;
import com.letv.leso.IdRes;
import com.letv.leso.StringRes;
import com.letv.leso.voice.VoiceInputSink;

public class VoiceInputPanel extends FrameLayout implements VoiceInputSink {

    private final Logger logger = new Logger("dana");

    /**
     * There are eleven volume pictures indexed by level, so setVolumeLevel accepts only 0 through
     * 10; any other level throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] voiceIcons =
            new int[] { DrawableRes.voice_volume_0, DrawableRes.voice_volume_1, DrawableRes.voice_volume_2,
                            DrawableRes.voice_volume_3, DrawableRes.voice_volume_4, DrawableRes.voice_volume_5,
                            DrawableRes.voice_volume_6, DrawableRes.voice_volume_7, DrawableRes.voice_volume_8,
                            DrawableRes.voice_volume_9, DrawableRes.voice_volume_10 };
    private ImageView micImage;
    private View animatedView;
    TextView hintText;
    VoiceCallback callback;
    /**
     * This is null before the first start and after a result is delivered; appendResult ignores
     * text while it is null.
     */
    private StringBuilder textBuffer;
    final Handler handler = new HintHandler(this);
    private final Runnable resetHintRunnable = new ResetHintTask(this);
    final Runnable errorHintRunnable = new ErrorHintTask(this);
    private final Runnable resetIconRunnable = new IconResetTask(this);
    private Animation animation;
    private VoiceResultListener resultListener;

    public VoiceInputPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void start() {
        setVisibility(VISIBLE);
        textBuffer = new StringBuilder();
        // Removing the old tasks first keeps tasks left over from a previous session from firing
        // during this one.
        handler.removeCallbacks(resetHintRunnable);
        handler.removeCallbacks(errorHintRunnable);
        hintText.setText(StringRes.voice_start_hint);
        handler.postDelayed(resetHintRunnable, 1000);
        animatedView.startAnimation(animation);
        callback.onVoiceStart();
    }

    @Override
    public final void setVolumeLevel(final int level) {
        // Cancelling first means the icon reset runs one second after the last level update, so
        // steady updates every 200 ms keep postponing it.
        handler.removeCallbacks(resetIconRunnable);
        micImage.setImageResource(voiceIcons[level]);
        handler.postDelayed(resetIconRunnable, 1000);
    }

    public final void setCallback(final VoiceCallback callback) {
        this.callback = callback;
    }

    public final void setResultListener(final VoiceResultListener listener) {
        resultListener = listener;
    }

    @Override
    public final void appendResult(final String text, final boolean finished) {
        if (textBuffer == null) {
            return;
        }
        // Partial results are joined in arrival order, so "hel" followed by "lo" with finished
        // true yields "hello".
        textBuffer.append(text);
        if (finished) {
            if (!StringUtils.isEmpty(textBuffer.toString()))
            {
                String result = textBuffer.toString();
                // A 25-character result keeps only its first 20 characters.
                if (result.length() > 20) {
                    result = result.substring(0, 20);
                }
                resultListener.onVoiceResult(result);
                setVisibility(GONE);
                textBuffer = null;
                callback.onVoiceEnd();
            }else{
                // After an empty finished result the panel stays visible and the buffer stays in
                // place, so more text can still arrive; errorHintRunnable runs two seconds later.
                hintText.setText(StringRes.voice_empty_result_hint);
                handler.postDelayed(errorHintRunnable, 2000);
            }
        }
    }

    @Override
    public final void stop() {
        // The panel stays visible and a queued errorHintRunnable is left alone.
        handler.removeCallbacks(resetHintRunnable);
        handler.removeCallbacks(resetIconRunnable);
        animatedView.clearAnimation();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // While the panel is visible, every key event is consumed before it reaches children or
        // default handling.
        return getVisibility() == VISIBLE || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        micImage = (ImageView) findViewById(IdRes.voice_mic_image);
        animatedView = findViewById(IdRes.voice_anim_view);
        hintText = (TextView) findViewById(IdRes.voice_hint_text);
        animation = AnimationUtils.loadAnimation(getContext(), AnimationRes.voice_anim);
    }
}
