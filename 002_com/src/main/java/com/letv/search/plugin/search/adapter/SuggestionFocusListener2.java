/*
 * Switches a suggestion row between its focused and normal look whenever focus changes, then
 * forwards the event to the adapter's focus listener. It reads the keyword that the holder stored
 * as a view tag and the colour that the holder chose in bind.
 */
package com.letv.search.plugin.search.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchHighlighter;

final class SuggestionFocusListener2 implements View.OnFocusChangeListener {

	 final SuggestionFocusHolder holder;
	 final SuggestionAdapter  adapter;

 
	  SuggestionFocusListener2(SuggestionFocusHolder holder,SuggestionAdapter   adapter)
	  {
	    this.holder =holder;
	    this.adapter = adapter;
	  }

	  @Override
	public final void onFocusChange(View v,boolean focus) {
	    TextView nameText = (TextView)v.findViewById(R.id.suggestion_name_text);
	     TextView categoryText = (TextView)v.findViewById(R.id.suggestion_category_text);
	    Object tag = v.getTag(R.id.tag_suggest_mark_string);
	    // A missing or non-string tag falls back to an empty string, so the highlighter still
	    // receives a non-null value.
	    String input = "";
	    if(tag instanceof String)
	    {
	    	input = (String)tag;
	    }
	    // Gaining focus turns on marquee scrolling, the focused highlight and colour, and selects
	    // the category text. Losing focus restores end ellipsis, the normal highlight and the
	    // colour saved at bind time.
	    if(focus)
	    {
	    	nameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	    	nameText.setText(Html.fromHtml(SearchHighlighter.markFocused(input)));
	    	nameText.setTextColor( holder.adapter.resources.getColor(PanoResourceProvider.getFocusedTitleColor()));
			categoryText.setSelected(true);
	    }
	    else
	    {
	    	nameText.setEllipsize(TextUtils.TruncateAt.END);
	    	nameText.setText(Html.fromHtml(SearchHighlighter.applyMarkPrefix(input)));
	    	nameText.setTextColor(holder.textColor);
	    	categoryText.setSelected(false);
	    }
	    // Forwarded on every change, gained or lost, after the row has been restyled.
	    holder.adapter.focusListener.onFocusChange(v, focus);

	  }
}
