/*
 * Base for the search panels. activate lets children take focus, and deactivate blocks them and
 * clears the remembered focus. The focus listener stores the last child that gained focus in
 * focusedView, which subclasses read for key handling.
 */
package com.letv.leso.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;

public abstract class SlideableSearchPanel extends ScaleRelativeLayout
implements View.OnClickListener, View.OnFocusChangeListener, SearchPanel {

	protected Logger logger = new Logger("kestrel");
	protected FocusManager focusManager;
	/**
	 * Set only on focus gain and never reset on loss, so it keeps pointing at the last focused
	 * child.
	 */
	protected View focusedView;

	public SlideableSearchPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void activate() {
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
	}

	public final void setFocusManager(FocusManager focusManager2) {
		focusManager = focusManager2;
	}

	@Override
	public void deactivate() {
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		if (focusedView != null)
			focusedView.clearFocus();
	}

	public boolean hasContent() {
		// Subclasses override this; the base always answers false.
		return false;
	}

	@Override
	public void onFocusChange(View view, boolean gainFocus) {
		if (gainFocus) {
			focusedView = view;
		}
	}
}
