/*
 * RecyclerView for the suggestion list that changes D-pad navigation at the list ends. On devices
 * older than Lollipop it also draws the focused child on top. The layout manager and adapter are
 * cached lazily on the first key event.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger2;
import com.letv.search.core.tools.ViewUtils;
import com.letv.search.plugin.search.adapter.SuggestionAdapter2;

public class SuggestionRecyclerView extends ScaledRecyclerView {
	private SuggestionAdapter2 suggestionAdapter;
	private LinearLayoutManager layoutManager;
	private Logger2 logger = new Logger2("SuggestionRecyclerView");

	public SuggestionRecyclerView(Context context) {
		this(context, null);
	}

	public SuggestionRecyclerView(Context context, AttributeSet atts) {
		this(context, atts, 0);
	}

	public SuggestionRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The attached listener ignores scroll offsets and only passes state changes to the base
		// class.
		addOnScrollListener(new SuggestionScrollListener(this));
		// Below Lollipop, getChildDrawingOrder is used so the focused child is drawn last.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			setChildrenDrawingOrderEnabled(true);
		}
	}

	private View focusedView;

	@Override
	public void clearFocus() {
		super.clearFocus();
		// This drops the remembered focused view whenever focus is cleared.
		if (focusedView != null) {
			focusedView = null;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// These casts are cached only when the manager and adapter have the expected types. If
		// they do not, the end-of-list handling below is skipped.
		if (layoutManager == null && getLayoutManager() instanceof LinearLayoutManager) {
			layoutManager = (LinearLayoutManager) getLayoutManager();
		}
		if (suggestionAdapter == null && getAdapter() instanceof SuggestionAdapter2) {
			suggestionAdapter = (SuggestionAdapter2) getAdapter();
		}
		View focus = findFocus();
		boolean handled = false;
		// With nothing focused, the key goes straight to the default dispatch.
		if (focus == null) {
			handled = super.dispatchKeyEvent(event);
		} else {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_DOWN: // Last
					View next = FocusFinder.getInstance().findNextFocus(this, focus, View.FOCUS_DOWN);
					// Down on the last item is consumed, so focus cannot leave the list downward.
					if (layoutManager != null && ViewUtils.isDescendant(this, focus)) {
						int position = layoutManager.getPosition(focus);
						if (position == layoutManager.getItemCount() - 1) {
							handled = true;
						} else if (next == null) {
							int pos = layoutManager.getPosition(focus) + 1;
							layoutManager.scrollToPosition(pos);
						}
					}
					break;

				case KeyEvent.KEYCODE_DPAD_UP: // Header
					if (layoutManager != null && ViewUtils.isDescendant(this, focus)) {
						int position = layoutManager.getPosition(focus);
						// Up on the first item is consumed only when the adapter has no header
						// view to move to.
						if (position == 0 && suggestionAdapter != null && suggestionAdapter.getHeaderView() == null) {
							handled = true;
						}
					}
					break;
				}
			}
			if (!handled) {
				handled = super.dispatchKeyEvent(event);
			}
		}
		return handled;
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		View focus = getFocusedChild();
		if (focus != null) {
			int focusedIndex = indexOfChild(focus);
			if (i == childCount - 1) {
				if (focusedIndex != -1) {
					i = focusedIndex;
				}
			} else if (i >= focusedIndex) {
				i++;
			}
		}
		return i;
	}
}
