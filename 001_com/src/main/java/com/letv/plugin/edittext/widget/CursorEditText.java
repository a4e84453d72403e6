/*
 * Edit text that always reports itself enabled and focused and, after each text change, moves the
 * selection to the end and shows the cursor.
 */
package com.letv.plugin.edittext.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Map;
import java.util.TreeMap;

public class CursorEditText extends EditText {
	private int savedPosition = -1;
	private int count = 0;
	private Map<Integer, String> textByPosition = new TreeMap<Integer, String>();

	public CursorEditText(final Context context) {
		super(context);
	}

	public CursorEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public CursorEditText(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns the map itself, so callers share and may modify it; the TreeMap keeps keys in
	 * ascending position order.
	 */
	public final Map<Integer, String> getTextByPosition() {
		return textByPosition;
	}

	/**
	 * Hard-coded true, so setEnabled(false) does not change what isEnabled reports.
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int lengthBefore, final int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// keep the cursor at the end of the text
		Editable e = getText();
		// Both selection ends at the length collapse it to a caret after the last character, at 5
		// for a five-character text.
		Selection.setSelection(e, e.length());
		setCursorVisible(true);
	}
}
