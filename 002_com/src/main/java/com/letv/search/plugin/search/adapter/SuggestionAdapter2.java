/*
 * Adapts a list of suggestions to a RecyclerView with two row kinds, chosen from each suggestion's
 * type. Title rows take their text from the resource provider, and word rows show the suggestion's
 * keyword. Every bound row gets the shared click and focus listeners and is tagged with its
 * suggestion and its position, so listeners can read the item back from the view. setSuggestions
 * must be called before rows are bound.
 */
package com.letv.search.plugin.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.ux.bean.Suggestion;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionAdapter2  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	
	private final LayoutInflater inflater;
    private Logger2 logger = new Logger2("SuggestionListAdapter");
    private View headerView;  
    private View.OnClickListener itemClickListener;  
    private View.OnFocusChangeListener itemFocusListener;
    /**
     * Holds a copy of the list given to setSuggestions. It is null until then, and getItemCount
     * reports null as zero rows.
     */
    private List<Suggestion> suggestions;
    
    public SuggestionAdapter2(Context context) {
		super();
		inflater = LayoutInflater.from(context);
	}
    
    /**
     * Type 1 inflates the title layout; every other value, including the 0 used for null entries,
     * inflates a word row.
     */
    @Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder viewHolder;
		// view type 1 is the title row, everything else is a word row
		if (viewType == 1) {
			View titleView = inflater.inflate(
					PanoResourceProvider.getSuggestionTitleLayout(),
					parent, false);
			ScreenAdapter.getInstance();
			viewHolder = new SuggestionTitleHolder2(this, titleView);
		} else {
			View itemView = inflater.inflate(
					PanoResourceProvider.getSuggestionWordLayout(),
					parent, false);
			ScreenAdapter.getInstance();
			viewHolder = new SuggestionItemHolder(this, itemView);
		}
		return viewHolder;
	}

    public final View getHeaderView() {
		return headerView;
	}

	/**
	 * Title rows ignore their suggestion's content, while word rows show its keyword. Listeners
	 * and tags are set again on every bind because a recycled view may come from another position.
	 */
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewholder,
			int position) {
		if (viewholder instanceof SuggestionTitleHolder2) {
			SuggestionTitleHolder2 holder =  ((SuggestionTitleHolder2) viewholder);
			Suggestion suggestion = suggestions.get(position);
			holder.bindTitle();
		} else {	
			SuggestionItemHolder holder =(SuggestionItemHolder) viewholder;
			Suggestion suggestion = suggestions.get(position);
			holder.bind(suggestion);
		}
		View viewGroup = viewholder.itemView;
		viewGroup.setOnFocusChangeListener(itemFocusListener);
		viewGroup.setOnClickListener(itemClickListener);
		// The plain tag holds the suggestion and a keyed tag holds the position; word rows also
		// carry the keyword under their own keyed tag.
		viewholder.itemView.setTag(suggestions.get(position));
		viewholder.itemView.setTag(R.id.tag_suggest_position, Integer.valueOf(position));
	}

	public final void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener    = listener;
	}
	
	public final void setOnItemFocusChangeListener(View.OnFocusChangeListener listener) {
		itemFocusListener = listener;
	}

	public final void setHeaderView(View headerView) {
		this.headerView = headerView;
	}
	
	/**
	 * Copies the list, so later changes by the caller do not alter the rows. It does not notify
	 * the RecyclerView, and a null list throws in the ArrayList constructor.
	 */
	public final void setSuggestions(List<Suggestion> suggestions) {
		this.suggestions = new ArrayList(suggestions);
	}


	/**
	 * A position past the end, or one holding null, maps to type 0 and so to a word row.
	 */
	@Override
	public final int getItemViewType(int position) {
		if (position < this.suggestions.size()
				&& this.suggestions.get(position) != null)
			return this.suggestions.get(position).getType();
		return 0;
	}
	
	@Override
	public final int getItemCount() {
		return suggestions == null ? 0 : suggestions.size();
	}

 

}
