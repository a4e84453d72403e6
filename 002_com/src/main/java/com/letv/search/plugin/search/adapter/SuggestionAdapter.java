/*
 * Feeds a RecyclerView with suggestions of three view types: type 1 is a title row, type 2 a
 * poster card, and any other value a word row. Each bound view is tagged with its suggestion, its
 * position and left and right edge flags, which the shared focus and click listeners can read.
 * setSuggestions copies the list and counts the run of cards at its end, and that count decides
 * the cards' edge flags.
 */
package com.letv.search.plugin.search.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.ux.bean.Suggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to provide search suggestion data
 */
public final class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Title rows get this on bind, but card views get it when their holder is created, so it must
     * be set before cards are created.
     */
    View.OnClickListener clickListener;

    /**
     * Card holders call this after their own restyling; title rows use it directly.
     */
    View.OnFocusChangeListener focusListener;

    Resources resources;

    private View selectedView;

    private List<Suggestion> suggestions;

    private final LayoutInflater inflater;

    private Logger2 logger = new Logger2("SuggestionListAdapter");

    /**
     * Size of the copied list.
     */
    private int suggestionCount = 0;

    /**
     * Number of consecutive type 2 items at the end of the list.
     */
    private int cardCount = 0;

    public SuggestionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        resources = ContextHolder.getContext().getResources();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (type == 1) {
            view = inflater.inflate(PanoResourceProvider.getSuggestionTitleLayout(), viewGroup, false);
            ScreenAdapter.getInstance();
            holder = new SuggestionTitleHolder(this, view);
        } else if (type == 2) {
            view = inflater.inflate(R.layout.suggestions_list_item_card_child, viewGroup, false);
            ScreenAdapter.getInstance();
            holder = new SuggestionCardChildHolder(this, view);
        } else {
            view = inflater.inflate(PanoResourceProvider.getSuggestionWordLayout(), viewGroup, false);
            ScreenAdapter.getInstance();
            holder = new SuggestionFocusHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SuggestionTitleHolder) {
            suggestions.get(position);
            ((SuggestionTitleHolder) holder).bindLabel();
            holder.itemView.setTag(R.id.tag_suggest_left_edge, true); // init all on the left
            holder.itemView.setTag(R.id.tag_suggest_right_edge, true); // init all on the right
            holder.itemView.setOnFocusChangeListener(focusListener);
            holder.itemView.setOnClickListener(clickListener);

        } else if (holder instanceof SuggestionCardChildHolder) {
            ((SuggestionCardChildHolder) holder).bind(suggestions.get(position));
            // Cards are grouped in threes counting from the first trailing card, and the last item
            // is always a right edge. Example: 10 items with 7 trailing cards at positions 3 to 9.
            // Position 3 gives 7-6=1, a left edge; position 5 gives 7-4=3, 3%3=0, a right edge;
            // position 9 is last and gives 7%3=1, so it is both.
            if ((position == suggestionCount - 1) || (((cardCount - (suggestionCount - 1 - position)) % 3) == 0)) {
                holder.itemView.setTag(R.id.tag_suggest_right_edge, true);
            } else {
                holder.itemView.setTag(R.id.tag_suggest_right_edge, false);
            }
            if (((cardCount - (suggestionCount - 1 - position)) % 3) == 1) {
                holder.itemView.setTag(R.id.tag_suggest_left_edge, true);
            } else {
                holder.itemView.setTag(R.id.tag_suggest_left_edge, false);
            }
        } else {
            // Word rows stand alone, so both edge flags are true.
            holder.itemView.setTag(R.id.tag_suggest_left_edge, true);
            holder.itemView.setTag(R.id.tag_suggest_right_edge, true);
            ((SuggestionFocusHolder) holder).bind(suggestions.get(position));
        }
        // The plain tag holds the Suggestion itself, so listeners can read it without the adapter.
        holder.itemView.setTag(suggestions.get(position));
        holder.itemView.setTag(R.id.tag_suggest_position, position);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFocusListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    public void setSelectedView(View selectedView2) {
        selectedView = selectedView2;

    }

    public void setSuggestions(List<Suggestion> suggestions) {
        // Copying keeps later changes to the caller's list away from the adapter.
        this.suggestions = new ArrayList<Suggestion>(suggestions);
        suggestionCount = this.suggestions.size();
        cardCount = 0;
        // Count the card items at the end of the list
        for (int i = 0; i < suggestionCount; i++) {
            // Example: types [1,0,2,2] give cardCount 2, and [2,0,2] gives 1, because the scan
            // stops at the first non-card from the end.
            if (this.suggestions.get(suggestionCount - 1 - i).getType() == 2) {
                cardCount++;
            } else {
                break;
            }
        }
        logger.info("--------cardNum=" + cardCount + ",------sumNum=" + suggestionCount);
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null entries fall back to type 0, a word row.
        return position < suggestions.size() && suggestions.get(position) != null ? suggestions.get(position).getType() : 0;
    }

    @Override
    public int getItemCount() {
        return suggestions == null ? 0 : suggestions.size();
    }
}
