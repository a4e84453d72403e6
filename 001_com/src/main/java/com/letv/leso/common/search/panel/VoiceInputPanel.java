/*
 * Shows an overlay while a voice input engine is listening, driven entirely by the engine's
 * callbacks. It updates a prompt, a volume icon and a loading animation, then passes the final
 * recognized text, cut to at most 20 characters, to the result listener. Runnables on one handler
 * change the prompt from "talk" to "listening" after a second, show a no-input tip once volume
 * reports stop for a second, and hide the panel two seconds after a tip. While visible it consumes
 * key events. The focus controller must be set before the first start callback, because start,
 * hide and a successful result all call it.
 */
package com.letv.leso.common.search.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.tools.VoiceInputEngine;

public class VoiceInputPanel extends FrameLayout implements VoiceInputEngine.VoiceInputListener {

	public interface FocusController {
		public void showFocus();
		public void hideFocus();
	}

	public interface OnVoiceInputResultListener {
		public void onVoiceInputResult(String text);
	}

	/**
	 * In milliseconds: the wait before the prompt switches to listening, and the length of silence
	 * after the last volume report before the no-input tip appears.
	 */
	private static final int RUNNABLE_DELAY = 1000; // ms

	/**
	 * Longer results are cut to their first 20 characters; for example, a 25-character result is
	 * delivered as its first 20.
	 */
	private static final int MAX_OUTPUT_WORD_LENGTH = 20;

	private OnVoiceInputResultListener mVoiceInputResultListener;

	private Animation mVoiceLoadingAnim;
	private View mVoiceLoading;

    // voice input resources
    private static final int mVoiceLevelIcons[] = new int[] {
        R.drawable.ic_voice_volume_0,
        R.drawable.ic_voice_volume_1,
        R.drawable.ic_voice_volume_2,
        R.drawable.ic_voice_volume_3,
        R.drawable.ic_voice_volume_4,
        R.drawable.ic_voice_volume_5,
        R.drawable.ic_voice_volume_6,
        R.drawable.ic_voice_volume_7,
        R.drawable.ic_voice_volume_8,
        R.drawable.ic_voice_volume_9,
        R.drawable.ic_voice_volume_10,
    };
    /**
     * Shows one of the eleven volume drawables, picked by index in onVoiceVolumeLevel, so reported
     * levels must be 0 to 10.
     */
    private ImageView mVoiceLevelIcon;
	private TextView mVoiceInputTip;
	/**
	 * Holds partial results from start until a non-empty final result; it is set to null
	 * afterwards so later results are dropped until the next start.
	 */
	private StringBuilder mVoiceResult;

	private FocusController mFocusController;

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	/**
	 * Posted on start and cancelled by stop or by a new start, so it only switches the prompt if
	 * the session is still running after the delay.
	 */
	private final Runnable mChangeToListeningRunnable = new Runnable() {
		@Override
		public void run() {
			mVoiceInputTip.setText(R.string.listening);
			return;
		}
	};

	/**
	 * Every volume report cancels and reposts this, so it runs only after a full second without
	 * reports; it then shows the tip and schedules hiding two seconds later.
	 */
	private final Runnable mNoInputRunnable = new Runnable() {
		@Override
		public void run() {
			mVoiceInputTip.setText(R.string.no_input_tip);
			mHandler.postDelayed(mHideRunnable, 2000);
			return;
		}
	};

	/**
	 * Shared by the no-input and empty-result paths; it hides the panel and gives focus back
	 * through the controller.
	 */
	private final Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			setVisibility(View.GONE);
			mFocusController.showFocus();
		}
	};

	public VoiceInputPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Children can be looked up only after inflation, so every callback assumes this has
		// already run.
		mVoiceLevelIcon = (ImageView) findViewById(R.id.searchboard_voice_volume);
		mVoiceLoading = findViewById(R.id.searchboard_voice_loading);
		mVoiceInputTip = (TextView) findViewById(R.id.searchboard_voice_input_tip);
		mVoiceLoadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.voice_loading_anim);
	}

	public void setVoiceInputResultListener(OnVoiceInputResultListener listener) {
		mVoiceInputResultListener = listener;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every key event that reaches this view while it is visible is consumed, so views behind
		// the panel do not react during voice input.
		if (getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onVoiceInputStart() {
		setVisibility(View.VISIBLE);

		// A fresh builder turns result collection back on after an earlier session set it to null.
		mVoiceResult = new StringBuilder();

		// Clears runnables left from an earlier session so a stale hide or prompt change cannot
		// affect this one.
		mHandler.removeCallbacks(mChangeToListeningRunnable);
		mHandler.removeCallbacks(mHideRunnable);

		mVoiceInputTip.setText(R.string.please_talk);

		mHandler.postDelayed(mChangeToListeningRunnable, RUNNABLE_DELAY);
		mVoiceLoading.startAnimation(mVoiceLoadingAnim);

		// Needs a non-null controller, set through setFocusController.
		mFocusController.hideFocus();
	}

	@Override
	public void onVoiceInputStop() {
		// Cancel mChangeToListeningRunnable & mNoInputRunnable
		mHandler.removeCallbacks(mChangeToListeningRunnable);
		// Stopping does not hide the panel; hiding is left to the result callback or the hide
		// runnable.
		mHandler.removeCallbacks(mNoInputRunnable);
		mVoiceLoading.clearAnimation();
	}

	@Override
	public void onVoiceVolumeLevel(int level) {
		// cancel mNoInputRunnable
		mHandler.removeCallbacks(mNoInputRunnable);

		// An index outside 0 to 10 would throw ArrayIndexOutOfBoundsException.
		mVoiceLevelIcon.setImageResource(mVoiceLevelIcons[level]);
		mHandler.postDelayed(mNoInputRunnable, RUNNABLE_DELAY);
	}

	@Override
	public void onVoiceInputResult(String result, boolean end) {
		if (mVoiceResult != null) { // to avoid multi-result received.
			mVoiceResult.append(result);
			if (end) {
				// Delivers the text only when StringUtils.equalsNull rejects the collected text;
				// otherwise the empty tip is shown.
				if (!StringUtils.equalsNull(mVoiceResult.toString())) {
					String output = mVoiceResult.toString();
					output = (output.length() > MAX_OUTPUT_WORD_LENGTH) ? output
							.substring(0, MAX_OUTPUT_WORD_LENGTH) : output;
					mVoiceInputResultListener.onVoiceInputResult(output);
					setVisibility(View.GONE);
					// Clearing the builder makes any later callback in this session a no-op.
					mVoiceResult = null;
					mFocusController.showFocus();
				} else {
					// if voice input result is empty, show tips
					mVoiceInputTip.setText(R.string.voice_empty_tip);
					// The builder is kept here, so a later final result in the same session is
					// still appended and handled.
					mHandler.postDelayed(mHideRunnable, 2000);
				}
			}
		}
	}

	public void setFocusController(FocusController controller) {
		mFocusController = controller;
	}
}
