/*
 * Restyles a DetailPartAdapter cell when it gains or loses focus, choosing the behaviour from the
 * holder type that getView stored in the view's plain tag.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.letv.core.util.StringUtils2;

final class DetailPartFocusListener implements OnFocusChangeListener {

	final DetailPartAdapter adapter;

	DetailPartFocusListener(DetailPartAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The cast relies on every view given this listener having a PartBaseHolder subclass as
		// its plain tag, which DetailPartAdapter.getView guarantees for both cell kinds.
		PartBaseHolder holder = (PartBaseHolder) v.getTag();
		if (holder instanceof PartVideoHolder) {
			((PartVideoHolder)holder).nameView.setSelected(hasFocus);
			((PartVideoHolder)holder).maskView.setSelected(hasFocus);

			if (hasFocus) {
				((PartVideoHolder)holder).playView.setVisibility(View.VISIBLE);
				// The duration is shown only if getView wrote non-empty text, so videos with no
				// parsable duration never show an empty label. Losing focus hides both the play
				// icon and the duration.
				if (!StringUtils2.isEmpty(((PartVideoHolder)holder).durationView.getText().toString())) {
					((PartVideoHolder)holder).durationView.setVisibility(View.VISIBLE);
				}
			} else {
				((PartVideoHolder)holder).playView.setVisibility(View.INVISIBLE);
				((PartVideoHolder)holder).durationView.setVisibility(View.INVISIBLE);
			}
		} else if (holder instanceof PartMoreHolder) {
			((PartMoreHolder)holder).moreLayout.setSelected(hasFocus);
			((PartMoreHolder)holder).arrowImage.setSelected(hasFocus);
		}
	}
}
