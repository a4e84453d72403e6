/*
 * Shows search suggestions in a list under a header view and lets the remote move through them and
 * confirm one. Focusing an item, while this is the current panel, posts a fetch runnable on the
 * panel's handler after one second. Losing focus, confirming or deactivating removes that pending
 * fetch. Confirming an item passes its tagged Suggestion to every registered listener and moves
 * focus right. Confirming the header instead empties the adapter and tells listeners that
 * suggestions were cleared.
 */
package com.letv.leso.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.leso.R;
import com.letv.leso.adapter.SuggestionAdapter;
import com.letv.leso.common.search.model.Suggestion;
import com.letv.leso.view.SuggestionListView;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionPanel extends SlideableSearchPanel {
    SuggestionListView suggestionList;
    SuggestionMode suggestionMode;
    /**
     * Notified in registration order; nothing removes entries, and adding the same listener twice
     * notifies it twice.
     */
    final List<SuggestionListener> listeners = new ArrayList<SuggestionListener>();
    View headerView;
    SuggestionAdapter adapter;
    /**
     * A single shared runnable, so scheduling it again replaces the suggestion it will use.
     */
    private final SuggestionFetcher fetchRunnable = new SuggestionFetcher(this);
    private final Handler suggestionHandler = new SuggestionHandler(this);

    public SearchSuggestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void moveFocusDown() {
        if (focusedView != null) {
            // -1 means no down link was set, so focus stays put.
            int nextId = focusedView.getNextFocusDownId();
            if (nextId == -1)
                return;

            View targetView = findViewById(focusedView.getNextFocusDownId());
            if (targetView != null && targetView.getVisibility() == VISIBLE)
                targetView.requestFocus();
        }
    }

    private void moveFocusUp() {
        // Wraps upward. From the header, focus goes to the last list child. It also goes to the
        // last child from the first item when the header is hidden.
        if (focusedView == headerView && suggestionList.getChildCount() != 0)
            suggestionList.getChildAt(suggestionList.getChildCount() - 1).requestFocus();
        else if (focusedView != null && focusedView.getId() == adapter.getItemId(0) && headerView.getVisibility() != VISIBLE)//这里应该根据描述符来判断是否是第0条
            suggestionList.getChildAt(suggestionList.getChildCount() - 1).requestFocus();
        else if (focusedView != null) {
            int nextId = focusedView.getNextFocusUpId();
            if (nextId == -1)
                return;

            View targetView = findViewById(nextId);

            if (targetView != null && targetView.getVisibility() == VISIBLE)
                targetView.requestFocus();
        }
    }

    /**
     * Confirming the header clears the adapter and tells each listener. Confirming an item first
     * cancels any pending fetch so it cannot fire after the selection, then passes the item's tag
     * to each listener and moves focus right.
     */
    private void onConfirm() {
        if (focusedView.getId() == R.id.suggestion_header) {
            adapter.setSuggestions(null);
            adapter.notifyDataSetChanged();
            for (SuggestionListener listener : listeners) {
                listener.onSuggestionsCleared();
            }
        } else {
            suggestionHandler.removeCallbacks(fetchRunnable);
            for (SuggestionListener listener : listeners) {
                listener.onSuggestionSelected((Suggestion) focusedView.getTag());
            }
            focusManager.moveToRightPanel();
        }
    }

    @Override
    public final void activate() {
        super.activate();

        // The panel background is shown only while active; deactivate resets it with 0.
        setBackgroundResource(R.drawable.suggestion_panel_bg);

        focusManager.onPanelActivated();

        // Chooses focus in priority order. A remembered non-header view comes first. In keyword
        // mode with more than one item, focus goes to item 1; otherwise it goes to item 0 if any
        // item exists. With an empty list it falls back to the header.
        if (focusedView != null && focusedView != headerView)
            focusedView.requestFocus();
        else if (suggestionList.getChildCount() > 1 && suggestionMode == SuggestionMode.KEYWORD_SUGGESTIONS)
            suggestionList.getChildAt(1).requestFocus();
        else if (suggestionList.getChildCount() > 0)
            suggestionList.getChildAt(0).requestFocus();
        else
            headerView.requestFocus();
    }

    public final void addListener(SuggestionListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void deactivate() {
        super.deactivate();
        // Cancels any pending fetch so none fires after the panel loses control.
        suggestionHandler.removeCallbacks(fetchRunnable);

        setBackgroundResource(0);

        focusManager.onPanelDeactivated();
    }

	@Override
	public final boolean hasContent() {
		// The list is empty until the adapter has items; the header does not count.
		return suggestionList.getChildCount() != 0;
	}

    public final Handler getSuggestionHandler() {
        return suggestionHandler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Left and right always hand focus to the neighbouring panels, never to views inside this
        // one.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    focusManager.moveToRightPanel();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    focusManager.moveToLeftPanel();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    moveFocusDown();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    moveFocusUp();
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    onConfirm();
                    break;
                default:
                    return super.dispatchKeyEvent(keyEvent);
            }
        }
        // Key releases and the keys handled here are consumed; other key presses are dispatched
        // normally.
        return true;
    }

    @Override
    public void onClick(View view) {
        if (focusManager.isCurrentPanel(this)) {
            view.requestFocus();
            if (focusedView == view)
                onConfirm();
        } else {
            focusManager.switchToPanel(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        headerView = findViewById(R.id.suggestion_header);
        headerView.setClickable(true);
        headerView.setOnClickListener(this);
        suggestionList = (SuggestionListView) findViewById(R.id.suggestion_list);
        headerView.setOnFocusChangeListener(this);
        adapter = new SuggestionAdapter(getContext());
        adapter.setOnItemFocusChangeListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setHeaderViewId(R.id.suggestion_header);
        suggestionList.setAdapter(adapter);

        // Children cannot take focus until activate lifts this block.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The item title's selected state follows focus. The header has no such title, so it is
        // skipped.
        if (view != headerView && hasFocus) {
            View v = view.findViewById(R.id.suggestion_item_title);
            v.setSelected(true);
        } else if (view != headerView && !hasFocus) {
            View v = view.findViewById(R.id.suggestion_item_title);
            v.setSelected(false);
        }
        super.onFocusChange(view, hasFocus);
        // Losing focus cancels the pending fetch, so moving through items quickly only fetches for
        // the one that stays focused for a second. Gaining focus on an item schedules a fetch, but
        // only when the view's id is below the adapter count and this is the current panel.
        if (!hasFocus || focusedView == headerView) {
            if (!hasFocus) {
                suggestionHandler.removeCallbacks(fetchRunnable);
            }
        } else {
            if (view.getId() < adapter.getCount() && focusManager.isCurrentPanel(this)) {
                fetchRunnable.setSuggestion((Suggestion) focusedView.getTag());
                suggestionHandler.postDelayed(fetchRunnable, 1000);
            }
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // Same scroll rule as the input panel: a negative vertical value moves down, otherwise up.
        if (!focusManager.isCurrentPanel(this))
            return false;
        if ((motionEvent.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0)
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_SCROLL:
                    if (motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f)
                        moveFocusDown();
                    else
                        moveFocusUp();
                    return true;
            }
        return super.onGenericMotionEvent(motionEvent);
    }
}
