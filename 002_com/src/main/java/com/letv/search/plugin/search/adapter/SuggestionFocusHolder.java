/*
 * Holds one suggestion row for SuggestionAdapter. bind writes the highlighted keyword, picks a
 * text colour by whether the entry is suggest data, and shows the category only for text type 0.
 * The chosen colour is kept in a field so that the focus listener attached in the constructor can
 * restore it when the row loses focus.
 */
package com.letv.search.plugin.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.ux.bean.Suggestion;

final class SuggestionFocusHolder extends RecyclerView.ViewHolder {

	final SuggestionAdapter adapter;
	/**
	 * Written on every bind and read by SuggestionFocusListener2 when the row loses focus.
	 */
	int textColor;
	private TextView categoryText;
	private TextView nameText;

	public SuggestionFocusHolder(SuggestionAdapter adapter,View itemView) {
		super(itemView);
		this.adapter = adapter;
		nameText = (TextView) itemView.findViewById(R.id.suggestion_name_text);
		categoryText = (TextView) itemView
				.findViewById(R.id.suggestion_category_text);
		itemView.setOnFocusChangeListener(new SuggestionFocusListener2(this,
				adapter));
	}

	public final void bind(Suggestion suggestion) {
		// The raw keyword is stored on the view so the focus listener can rebuild the highlighted
		// text without the Suggestion.
		itemView.setTag(R.id.tag_suggest_mark_string, suggestion.getKeyword());

		nameText.setText(Html.fromHtml(SearchHighlighter
				.applyMarkPrefix(suggestion.getKeyword())));
		if (suggestion.isSuggestData()) {
			textColor = adapter.resources
					.getColor(R.color.suggestion_name_text_color_child);
		} else {
			textColor = adapter.resources
					.getColor(R.color.search_result_main_title_child);
		}
		nameText.setTextColor(textColor);
		// The category is shown only for text type 0 with a non-empty category; otherwise GONE
		// removes it from the layout.
		if (suggestion.getTextType() == 0
				&& !StringUtils2.isEmpty(suggestion.getCategory())) {
			categoryText.setText(suggestion.getCategory());
			categoryText.setVisibility(View.VISIBLE);
		} else {
			categoryText.setVisibility(View.GONE);
		}
	}

}
