/*
 * Click handler for the star children of a search rating bar. The rating becomes the clicked
 * child's index plus one. In partial mode, the parity of clickCount switches between a whole and a
 * half value.
 */
package com.letv.search.plugin.ux.view;

import android.view.View;

final class RatingClickListener implements View.OnClickListener {

	final SearchRatingBar ratingBar;// 自定义搜索评分条

	RatingClickListener(SearchRatingBar v) {
		ratingBar = v;
	}

	@Override
	public final void onClick(View v) {
		if (ratingBar.clickable) {
			if (ratingBar.partialEnabled) {
				// Example: a click on the third star (index 2) gives 3.0 when clickCount is even
				// and 2.5 when it is odd.
				if (ratingBar.clickCount % 2 == 0) {
					ratingBar.setRating(ratingBar.indexOfChild(v) + 1.0F);
				} else {
					ratingBar.setRating(ratingBar.indexOfChild(v) + 0.5F);
				}
				// clickCount only advances while a listener is set, so without one the
				// whole-or-half choice never changes.
				if (ratingBar.listener != null) {
					if (ratingBar.clickCount % 2 == 0) {
						ratingBar.indexOfChild(v);
						ratingBar.clickCount++;
					} else {
						ratingBar.indexOfChild(v);
						ratingBar.clickCount++;
					}
				}
				return;
			}
			ratingBar.setRating(ratingBar.indexOfChild(v) + 1.0F);
			if (ratingBar.listener != null) {
				ratingBar.indexOfChild(v);
			}
		}
	}
}
