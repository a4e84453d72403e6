/*
 * Styles DetailVideoAdapter cells on focus change: it marks the name and mask as selected, and
 * shows the play icon plus any non-empty duration only while the cell is focused.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.core.util.StringUtils2;

final class DetailVideoFocusListener implements OnFocusChangeListener {

	final DetailVideoAdapter adapter;

	DetailVideoFocusListener(DetailVideoAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Assumes the view's plain tag is the DetailVideoViewHolder set by
		// DetailVideoAdapter.getView.
		DetailVideoViewHolder holder = (DetailVideoViewHolder) v.getTag();
		holder.nameView.setSelected(hasFocus);
		holder.maskView.setSelected(hasFocus);

		if (hasFocus) {
			holder.playView.setVisibility(View.VISIBLE);
			// An empty duration text, which getView writes for a missing or unparsable duration,
			// keeps the label hidden even while the cell is focused.
			if (!StringUtils2.isEmpty(holder.durationView.getText().toString())) {
				holder.durationView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.playView.setVisibility(View.INVISIBLE);
			holder.durationView.setVisibility(View.INVISIBLE);
		}
	}
}
