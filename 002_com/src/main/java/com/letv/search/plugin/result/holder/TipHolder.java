/*
 * Row holder for recommendation tips. bindRecommendTips defers building the buttons to the next
 * layout pass through RecommendTipLayoutListener, which wires each button back to this holder. A
 * click posts a TipClickEvent with the button text, position and type, and focus on the last
 * button posts the holder's list position as an IndexHolder event.
 */
package com.letv.search.plugin.result.holder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.focus.FocusAware;
import com.letv.search.plugin.detail.leanback.data.IndexHolder;
import com.letv.search.plugin.detail.leanback.data.TipClickEvent;

import org.greenrobot.eventbus.EventBus;

public final class TipHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
		View.OnFocusChangeListener, FocusAware {

	private final Logger2 logger = new Logger2("TipHolder");

	/**
	 * Package-visible so that RecommendTipLayoutListener can inflate into the row and set the last
	 * button.
	 */
	LayoutInflater inflater;
	LinearLayout recommendLayout;
	View lastButton;

	public TipHolder(View itemView) {
		super(itemView);
		recommendLayout = (LinearLayout) itemView
				.findViewById(R.id.category_name);
		inflater = LayoutInflater.from(itemView.getContext());
	}

	/**
	 * Each call registers a new listener. The buttons appear only after the next layout, and only
	 * if the refresh flag is set at that time.
	 */
	public final void bindRecommendTips(Object data) {
		recommendLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new RecommendTipLayoutListener(this, data));
	}

	@Override
	public final boolean isFocused() {
		return lastButton != null && lastButton.isFocused();
	}

	/**
	 * Views that are not Buttons are ignored; a missing position tag sends 0, and a missing type
	 * sends null.
	 */
	@Override
	public final void onClick(View v) {
		if (v instanceof Button) {
			String title = ((Button) v).getText().toString();

			int position = 0;
			if (v.getTag(R.id.position) instanceof Integer) {
				position = (Integer) v.getTag(R.id.position);
			}

			String type = null;
			if (v.getTag(R.id.result_tip_type) instanceof String) {
				type = (String) v.getTag(R.id.result_tip_type);
			}
			EventBus.getDefault().post(new TipClickEvent(title, position, type));
		}
	}

	/**
	 * Same position lookup as in CategoryHolder: the adapter position inside a RecyclerView, else
	 * the itemView's Integer position tag, else nothing.
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			logger.info("itemView -> right id = "
					+ itemView.getNextFocusRightId());
			ViewParent parent = itemView.getParent();
			if (parent != null && parent instanceof RecyclerView) {
				logger.info("send position = "
						+ getAdapterPosition());
				EventBus.getDefault().post(new IndexHolder(getAdapterPosition()));
			} else {
				Object obj = itemView.getTag(R.id.position);
				if (obj != null && obj instanceof Integer) {
					int position = (int) obj;
					logger.info("send position = "
							+ position);
					EventBus.getDefault().post(new IndexHolder(position));
				}
			}
		}
	}

}
