/*
 * Holds one poster card suggestion: a rounded poster image with a title laid over it. bind tags
 * the view with the keyword, shows the highlighted title and loads the poster.
 * SuggestionFocusListener passes focus changes to applyFocusStyle, which restyles the card and
 * then hands the event to the adapter's shared focus listener.
 */
package com.letv.search.plugin.search.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class SuggestionCardChildHolder extends RecyclerView.ViewHolder {
    final SuggestionAdapter adapter;

    protected ControllableImageView poster;

    protected TextView titleView;

    private FrameLayout posterContainer;

    /**
     * Rounds corners by dp_8, matching the placeholder set below.
     */
    protected com.nostra13.universalimageloader.core.display.BitmapDisplayer imageOptions;
    
    protected Resources resources;

    public SuggestionCardChildHolder(SuggestionAdapter suggestionAdapter, View v) {
        super(v);
        adapter = suggestionAdapter;

        poster = (ControllableImageView) v.findViewById(R.id.poster);
        posterContainer = (FrameLayout) v.findViewById(R.id.rl_poster);
        titleView = (TextView) v.findViewById(R.id.suggestion_name_text);
        
        resources = ContextHolder.getContext().getResources();
        
        imageOptions = new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer((int) resources.getDimension(R.dimen.dp_8));
        poster.setRoundedPlaceholder(R.drawable.default_album_child,
                (int) resources.getDimension(R.dimen.dp_8));
        // Both handlers are fixed here at creation, so a later change to the adapter's click
        // listener does not reach this holder.
        v.setOnFocusChangeListener(new SuggestionFocusListener(this, adapter));
        v.setOnClickListener(adapter.clickListener);
    }

    /**
     * When focused, the card gets a highlight background, white text, raised elevation, and a
     * title one or two lines tall. When unfocused, the title goes back to one ellipsized line
     * dp_32 tall, with no elevation.
     */
    protected final void applyFocusStyle(View view, boolean hasFocus) {
        titleView.setSelected(hasFocus);
        int left_right_margin = (int) resources.getDimension(R.dimen.dp_17);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        if (hasFocus) {
            posterContainer.setBackgroundResource(R.drawable.search_result_item_focus_bg);
            titleView.setTextColor(resources.getColor(R.color.white));
            Rect rect = new Rect();
            // Measures the full text width in pixels with the view's own paint, for comparison
            // with the view's width.
            titleView.getPaint().getTextBounds(titleView.getText().toString(), 0, titleView.getText().length(), rect);
            // One line if the title fits, otherwise two
            if(rect.width() < titleView.getWidth()) {
                layoutParams.height = (int) resources.getDimension(R.dimen.dp_34_6);
                titleView.setBackgroundResource(R.drawable.suggest_tv_single_line_bg);
            }else {
                titleView.setSingleLine(false);
                titleView.setLines(2);
                layoutParams.height = (int) resources.getDimension(R.dimen.dp_60_6);
                titleView.setBackgroundResource(R.drawable.suggest_tv_two_line_bg);
            }
            // The bottom margin is minus half the chosen height, for example -(dp_60_6)/2 for two
            // lines; integer division truncates it.
            layoutParams.setMargins((int) resources.getDimension(R.dimen.dp_10), 0, (int) resources.getDimension(R.dimen.dp_10), -layoutParams.height / 2);
            titleView.setLayoutParams(layoutParams);
            ViewCompat.setElevation(posterContainer, resources.getDimension(R.dimen.dp_20));
            ViewCompat.setElevation(titleView, resources.getDimension(R.dimen.dp_20));
        } else {
            posterContainer.setBackgroundResource(0);
            layoutParams.height = (int) resources.getDimension(R.dimen.dp_32);

            layoutParams.setMargins(left_right_margin, 0, left_right_margin, (int) resources.getDimension(R.dimen.dp_2));

            titleView.setLayoutParams(layoutParams);
            titleView.setTextColor(resources.getColor(R.color.child_search_result_item_text_color));
            // Undoes the two-line mode set on focus.
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setBackgroundResource(R.drawable.result_title_bg_gradient);
            ViewCompat.setElevation(posterContainer, 0);
            ViewCompat.setElevation(titleView, 0);
        }
        // The adapter's focus listener is called without a null check, so it must be set before
        // any card gains or loses focus.
        adapter.focusListener.onFocusChange(view, hasFocus);
    }

    public void bind(Suggestion suggestion) {
        // The tag keeps the raw keyword, while the shown text is its HTML-highlighted form.
        itemView.setTag(R.id.tag_suggest_mark_string, suggestion.getKeyword());
        titleView.setText(Html.fromHtml(SearchHighlighter.applyMarkPrefix(suggestion.getKeyword())));

        poster.displayUrl(suggestion.getImg(), imageOptions);
    }

}
