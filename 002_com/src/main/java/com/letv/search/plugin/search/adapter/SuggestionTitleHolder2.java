/*
 * Holds the title row of SuggestionAdapter2. bindTitle sets the recommended hot-word title from
 * the resource provider, so every title row shows the same text whichever suggestion it is bound
 * to.
 */
package com.letv.search.plugin.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;

final class SuggestionTitleHolder2 extends RecyclerView.ViewHolder {
	final SuggestionAdapter2 adapter;
	private TextView titleText;

	public SuggestionTitleHolder2(SuggestionAdapter2 adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		titleText = (TextView) itemView
				.findViewById(R.id.suggestion_title_text);
	}

	public final void bindTitle() {
		titleText.setText(PanoResourceProvider.getRecommendHotWordTitle());
	}

}
