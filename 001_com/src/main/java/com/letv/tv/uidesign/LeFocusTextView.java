package com.letv.tv.uidesign;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.uidesign.widget.FocusProcessor;

/**
 * Text view that applies a focus highlight itself, whatever focus listener a caller sets.
 */
public class LeFocusTextView extends LeTextView{

	/**
	 * One wrapper for the life of the view, so setOnFocusChangeListener only swaps the inner
	 * listener.
	 */
	final OnFocusChangeListener focusListener = new LeFocusTextView.OnFocusChangeListener();
	private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

	public LeFocusTextView(@NonNull Context context) {
		this(context, null);
	}

	public LeFocusTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Passing null still installs the wrapper, so the highlight works even when the caller
		// sets no listener.
		this.setOnFocusChangeListener(null);
		if(mViewFocusHighlight == null){
			// Created after super() returns, so any focus change during super construction sees a
			// null highlight.
			mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
		}
	}

	/**
	 * Wraps the client's listener so that the focus highlight is applied
	 * before the wrapped listener is notified.
	 */
	final class OnFocusChangeListener implements View.OnFocusChangeListener {

		View.OnFocusChangeListener wrappedListener;

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (mViewFocusHighlight != null) {
				mViewFocusHighlight.onItemFocused(view, hasFocus);
			}
			if (wrappedListener != null) {
				wrappedListener.onFocusChange(view, hasFocus);
			}
		}
	}
	/**
	 * @param listener The listener that will be called when the event occurs
	 */
	@Override
	public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
		// Replacing the listener, including with null, keeps the highlight and drops only the
		// previous client listener.
		focusListener.wrappedListener = listener;
		super.setOnFocusChangeListener(focusListener);
	}

}
