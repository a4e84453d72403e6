/*
 * Binds one word row of SuggestionAdapter2. The keyword is shown through the search highlighter
 * and stored as a view tag, and the category line appears only for text type 0 with a non-empty
 * category. It keeps the layout's text colour and attaches no listener itself; the adapter sets
 * listeners when it binds the row.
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

final class SuggestionItemHolder extends RecyclerView.ViewHolder {
	final SuggestionAdapter2 adapter;
	private TextView nameText;
	private TextView categoryText;

	public SuggestionItemHolder(SuggestionAdapter2 adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		nameText = (TextView) itemView.findViewById(R.id.suggestion_name_text);
		categoryText = (TextView) itemView.findViewById(R.id.suggestion_category_text);
	}

	public final void bind(Suggestion suggestion) {
		// This keyed tag lets focus code read the keyword back from the view.
		itemView.setTag(R.id.tag_suggest_mark_string, suggestion.getKeyword());

		nameText.setText(Html.fromHtml(SearchHighlighter.applyMarkPrefix(suggestion.getKeyword())));
		if (suggestion.getTextType() == 0
				&& !StringUtils2.isEmpty(suggestion.getCategory())) {
			categoryText.setText(suggestion.getCategory());
			categoryText.setVisibility(View.VISIBLE);
		} else {
			categoryText.setVisibility(View.GONE);
		}
	}

}
