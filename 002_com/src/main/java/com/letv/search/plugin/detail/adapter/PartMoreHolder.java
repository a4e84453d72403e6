/*
 * Holds the widgets of the "more" cell at the end of a capped DetailPartAdapter row.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.search.plugin.R;

final class PartMoreHolder extends PartBaseHolder {
	/**
	 * Assigned the same adapter as the inherited field.
	 */
	final DetailPartAdapter adapter;
	TextView titleView;
	View moreLayout;
	ImageView arrowImage;

	public PartMoreHolder(DetailPartAdapter adapter, View base) {
		super(adapter);
		this.adapter = adapter;
		titleView = (TextView) base.findViewById(R.id.tv_title);
		// The label is fixed and set once here, which is why DetailPartAdapter does not rebind
		// recycled more cells.
		titleView.setText(R.string.more_segments);
		moreLayout = base.findViewById(R.id.detail_more_rl);
		// Together with moreLayout, toggled selected by DetailPartFocusListener.
		arrowImage = (ImageView)base.findViewById(R.id.more_img);
	}
}
