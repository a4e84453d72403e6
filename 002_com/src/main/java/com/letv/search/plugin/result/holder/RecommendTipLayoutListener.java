/*
 * One-shot global-layout callback that fills a TipHolder's row with recommendation buttons. It
 * removes itself on the first layout pass. It rebuilds only when
 * VideoResultPanel.recommendRefreshPending is set, and it clears that flag so later layouts leave
 * the buttons as they are.
 */
package com.letv.search.plugin.result.holder;

import android.view.ViewTreeObserver;
import android.widget.Button;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne.TipWord;
import com.letv.search.plugin.http.model.search.RecommendTipBean;
import com.letv.search.plugin.result.VideoResultPanel;

import java.util.List;

final class RecommendTipLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final TipHolder holder;
	final Object data;

	RecommendTipLayoutListener(TipHolder holder, Object data) {
		super();
		this.holder = holder;
		this.data = data;
	}

	@Override
	public final void onGlobalLayout() {
		// Removed before any other work, so each instance runs once per registration.
		holder.recommendLayout.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		if (VideoResultPanel.recommendRefreshPending) {
			VideoResultPanel.recommendRefreshPending = false;
			// Data that is not a RecommendTipBean leaves the existing buttons in place, even
			// though the pending flag has already been cleared.
			if (data != null && data instanceof RecommendTipBean) {
				holder.recommendLayout.removeAllViews();
				RecommendTipBean bean = (RecommendTipBean) data;
				List<TipWord> recommendList = bean.getRecommendList();
				if (recommendList != null && recommendList.size() > 0) {
					for (int i = 0; i < recommendList.size(); i++) {
						final TipWord tipWord = recommendList.get(i);
						final Button button = (Button) holder.inflater
								.inflate(R.layout.item_recommend_tip,
										holder.recommendLayout, false);
						// Positions are 1-based, and TipHolder.onClick reads the type tag back.
						button.setTag(R.id.position, i + 1);
						button.setTag(R.id.result_tip_type, tipWord.getType());
						button.setOnClickListener(holder);
						button.setText(tipWord.getWord());
						// Only the last button gets the focus listener, which matches
						// TipHolder.isFocused.
						if (i == recommendList.size() - 1) {
							holder.lastButton = button;
							holder.lastButton.setOnFocusChangeListener(holder);
						}
						holder.recommendLayout.addView(button);
					}
				}
			}
		}
	}
}
