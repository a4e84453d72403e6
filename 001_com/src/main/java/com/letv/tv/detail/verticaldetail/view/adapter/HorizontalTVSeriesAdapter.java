/*
 * Adapter for the episode row, built over the detail model's positive series list and
 * HorizontalTVSeriesHolder with a click listener. The count is read live from that list. Ids
 * follow each entry's hashCode. On the first holder it creates, it posts a task that resizes the
 * parent so that mPerScreenCount items fill its width.
 */
package com.letv.tv.detail.verticaldetail.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.OnSeriesItemClickListener;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalListBaseHolder;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalTVSeriesHolder;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTVSeriesAdapter extends HorizontalListBaseAdapter<ItemVideoSeriesModel> {

	private final List<SeriesModel> mSeries;
	private final OnSeriesItemClickListener mItemClickListener;
	/**
	 * Set before the resize is tried, so the parent is resized at most once per adapter, even if
	 * that attempt is skipped.
	 */
	private boolean isParentWidthResized;
	private int mPerScreenCount;
	
	public HorizontalTVSeriesAdapter(ItemVideoSeriesModel model, OnSeriesItemClickListener listener) {
		// Defaults to 15 items per screen.
		this(model, listener, 15);
	}
	
	public HorizontalTVSeriesAdapter(ItemVideoSeriesModel videoItemModel, OnSeriesItemClickListener clickListener, int displayCountPerScreen){
		super(videoItemModel);
		mSeries = videoItemModel.getDetailModel().getPositiveSeries();
		mItemClickListener = clickListener;
		setHasStableIds(true);
		isParentWidthResized = false;
		mPerScreenCount = displayCountPerScreen;
	}
	
	/**
	 * Returns a new list of positive series followed by positive-add series, skipping any null
	 * part; a null model gives null.
	 */
	private List<SeriesModel> combineSeriesModels(DetailModel model){
		if(model == null){
			return null;
		}
		List<SeriesModel> result = new ArrayList<SeriesModel>();
		if(model.getPositiveSeries() != null){
			result.addAll(model.getPositiveSeries());
		}
		if(model.getPositiveAddSeries() != null){
			result.addAll(model.getPositiveAddSeries());
		}
		return result;
	}
	
	@Override
	protected int getLayoutId(int viewType) {
		return R.layout.layout_vertical_detail_tv_series_item_new;
	}

	@Override
	public int getItemCount() {
		// Counts the list live, unlike the gallery adapters, which cache their size.
		return mSeries.size();
	}

	@Override
	protected HorizontalListBaseHolder createHolder(final View v, int viewType) {
		// Once, size the parent so that exactly mPerScreenCount items fit on screen
		if (!isParentWidthResized) {
			isParentWidthResized = true;

			if (parent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				// Reads the item view's own margins; the check above tests the parent's params.
				final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

				// Posted so that it runs after the item is laid out, when getWidth gives its real
				// width.
				v.post(() -> {
					int itemWidth = ((v.getWidth() + layoutParams.leftMargin + layoutParams.rightMargin));
					// Example: width 100 plus margins 5 and 5 makes 110, and 15 items make 1650;
					// with padding 20 on each side, params.width becomes 1610.
					int width = mPerScreenCount * itemWidth;
					// Checked again because the parent's params may change before the posted task
					// runs.
					if (parent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
						ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();
						params.width = width - parent.getPaddingLeft() - parent.getPaddingRight();
						parent.setLayoutParams(params);
					}
				});
			}
		}
		
		return new HorizontalTVSeriesHolder(v, mItemClickListener);
	}

	@Override
	public long getItemId(int position) {
		return mSeries.get(position).hashCode();
	}
	
}
