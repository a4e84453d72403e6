/*
 * Holds the widgets of the "more" cell at the end of a capped RelationPartAdapter row.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.search.plugin.R;

final class RelationPartMoreHolder extends RelationPartBaseHolder {
	/**
	 * Assigned the same adapter as the inherited field.
	 */
	final RelationPartAdapter adapter;
	TextView titleView;
	View moreLayout;
	ImageView arrowImage;

	public RelationPartMoreHolder(RelationPartAdapter adapter, View base) {
		super(adapter);
		this.adapter = adapter;
		titleView = (TextView) base.findViewById(R.id.tv_title);
		// The label is fixed and set once here, so RelationPartAdapter never rebinds a recycled
		// more cell.
		titleView.setText(R.string.more_related);
		moreLayout = base.findViewById(R.id.detail_more_rl);
		// Together with moreLayout, toggled selected by RelationPartFocusListener when focus
		// changes.
		arrowImage = (ImageView) base.findViewById(R.id.more_img);
	}
}
