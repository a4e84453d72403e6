package com.letv.tv.player.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One line of text that scrolls sideways when it is longer than the view (a program's description
 * beside the live channel's watermark).
 */
public class ScrollingTextView extends TextView {

	public ScrollingTextView(Context context) {
		this(context, null);
	}

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The marquee works only on a single line.
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without end.
		setMarqueeRepeatLimit(-1);
	}

	/** Scrolls without the focus. */
	@Override
	public boolean isFocused() {
		// A TextView runs its marquee only while focused, so this keeps it scrolling.
		return true;
	}
}
