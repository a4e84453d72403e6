/*
 * Supplies the tab row for a series detail page, one tab per SeriesTabModel with the model's
 * display name. Each tab's look comes from two inputs: whether it is focused, and whether its
 * position equals the adapter's checkedPosition. bindHolder applies the checked state and the
 * focus listener applies the focused state. setCheckedPosition moves the check from one tab to
 * another by rebinding only the two affected rows.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.View;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.DetailHolder;
import com.letv.tv.http.model.SeriesTabModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;

import java.util.List;

public class DetailTeleplayTabAdapter extends DetailBaseAdapter<SeriesTabModel> {

	public DetailTeleplayTabAdapter(Context context, List<SeriesTabModel> models, IRecyclerStateChangeListener stateChangeListener) {
		super(context, models, stateChangeListener);
	}

	@Override
	protected int getLayoutId(int viewType) {
		return R.layout.layout_detail_select_series_tab_item;
	}

	@Override
	protected DetailHolder createHolder(View view, int viewType) {
		// The holder receives the adapter's context and state listener, so every tab reports focus
		// and clicks through the same listener.
		return new RCHolder(context, view, stateChangeListener);
	}

	public class RCHolder extends DetailHolder<SeriesTabModel> {

		private final ScaleTextView stv_teleplay_tab_name;

		public RCHolder(Context context, View itemView, IRecyclerStateChangeListener stateChangeListener) {
			super(context, itemView, stateChangeListener);
            // The tag on the root view carries a focus type of NONE, so any code that reads
            // R.id.focus_type treats tabs as having no special focus effect.
            rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
			stv_teleplay_tab_name = (ScaleTextView) itemView.findViewById(R.id.stv_teleplay_tab_name);
			stv_teleplay_tab_name.setVisibility(View.VISIBLE);
			// Click and focus handlers are attached only when the base holder has a listener;
			// without one the tab still binds and restyles on rebind but reacts to nothing.
			if (listener != null) {
				rootView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onItemClick(v, getAdapterPosition());
					}
				});

				rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// setTitleFocusStyle runs before the colour and shadow changes below, so
						// those explicit settings take effect last.
						setTitleFocusStyle(hasFocus, stv_teleplay_tab_name);
                        // There are three states. A focused tab uses color_3b2b07 with no shadow.
                        // An unfocused but selected (checked) tab uses color_d0a465 with no
                        // shadow. Any other tab uses color_d6d6d6 with a black_40 drop shadow.
                        if (hasFocus) {
                            stv_teleplay_tab_name.setTextColor(rootView.getResources().getColor(R.color.color_3b2b07));
                            stv_teleplay_tab_name.setShadowLayer(0,0,0,0);
                        } else if (v.isSelected()) {
                            stv_teleplay_tab_name.setTextColor(rootView.getResources().getColor(R.color.color_d0a465));
                            stv_teleplay_tab_name.setShadowLayer(0,0,0,0);
                        } else {
                            stv_teleplay_tab_name.setShadowLayer(3, 0, 1, RCHolder.this.context.getResources().getColor(R.color.black_40));
                            stv_teleplay_tab_name.setTextColor(rootView.getResources().getColor(R.color.color_d6d6d6));
                        }
						// getAdapterPosition is read at event time, so a recycled holder reports
						// the row it currently shows.
						listener.onItemHasFocus(hasFocus, v, getAdapterPosition());
					}
				});
			}
		}

		@Override
		public void bindHolder(SeriesTabModel model, int position) {
			// A row counts as checked only when its position equals checkedPosition; setSelected
			// stores this on the view, and the focus handler later reads it back through
			// isSelected.
			final boolean checked = position == checkedPosition;
			if (checked) {
				rootView.setSelected(true);
                stv_teleplay_tab_name.setShadowLayer(0, 0, 0, 0);
			}else{
				rootView.setSelected(false);
                stv_teleplay_tab_name.setShadowLayer(3, 0, 1, context.getResources().getColor(R.color.black_40));
			}
			setTitleFocusStyle(checked, stv_teleplay_tab_name);
			stv_teleplay_tab_name.setText(model.getDisplayName());
		}
	}

	@Override
	public void setCheckedPosition(int checkedPosition) {
		// Both the old and the new row are rebound, so the old one loses its check. For example,
		// moving from 2 to 5 rebinds 2 as unchecked and 5 as checked. Setting the same value again
		// does nothing.
		if (checkedPosition != this.checkedPosition) {
			notifyItemChanged(this.checkedPosition);
			this.checkedPosition = checkedPosition;
			notifyItemChanged(checkedPosition);
		}
	}
	
	/**
	 * The model is read straight from the backing list with no bounds check, so an out-of-range
	 * position throws as List.get does.
	 */
	public SeriesTabModel getModelByPostion(int position) {
		return models.get(position);
	}
}
