/*
 * Frame layout showing voice input feedback: a volume icon, a loading view with an animation, and
 * a tip text. While visible, it consumes every key event. A VoiceInputHandler bound to this panel
 * and three runnables built with it drive the timed updates.
 */
package com.letv.search.plugin.search.panel;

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

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;

public class VoiceInputPanel extends FrameLayout {
    private final Logger2 logger = new Logger2("nicholas");

    VoicePanelCallback inputController;

    final Handler handler = new VoiceInputHandler(this);

    /**
     * Eleven volume icons at indexes 0 through 10; an index outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] volumeIcons = {R.drawable.ic_voice_volume_0,
            R.drawable.ic_voice_volume_1,
            R.drawable.ic_voice_volume_2,
            R.drawable.ic_voice_volume_3,
            R.drawable.ic_voice_volume_4,
            R.drawable.ic_voice_volume_5,
            R.drawable.ic_voice_volume_6,
            R.drawable.ic_voice_volume_7,
            R.drawable.ic_voice_volume_8,
            R.drawable.ic_voice_volume_9,
            R.drawable.ic_voice_volume_10};

    private ImageView volumeView;

    private View loadingView;

    TextView inputTipView;

    private Animation loadingAnim;

    private final Runnable hideRunnable = new VoiceListeningRunnable(this);

    final Runnable updateRunnable = new VoiceHideRunnable(this);

    private final Runnable resetRunnable = new VoiceNoInputRunnable(this);


    public VoiceInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When visible, the panel returns true without calling super, so no child or focus
        // handling sees the key. When hidden, dispatch proceeds normally.
        boolean intercept = getVisibility() == VISIBLE;
        if (!intercept) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views and the animation are looked up here, so these fields are null until inflation
        // finishes.
        volumeView = (ImageView) findViewById(R.id.searchboard_voice_volume);
        loadingView = findViewById(R.id.searchboard_voice_loading);
        inputTipView = (TextView) findViewById(R.id.searchboard_voice_input_tip);
        loadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.voice_loading_anim);
    }


}
