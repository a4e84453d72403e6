/*
 * Styles a tag TextView from a result's tag text and optional hex colours. Without a background
 * colour it falls back to the shared label drawable and text colour.
 */
package com.letv.search.plugin.util2;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.BaseResult;

public final class TagLabelStyler {
	/**
	 * resources is read before the null checks, so it must be non-null even when view or result is
	 * null. An empty tag hides the view.
	 */
	public static void applyTagStyle(TextView view, BaseResult result, Resources resources) {
		float radius = resources.getDimension(R.dimen.dp_3);
		if ((view == null) || (result == null)) {
			return;
		}
		if (!StringUtils2.isEmpty(result.getTag())) {
			view.setText(result.getTag());
			// Only values that start with # reach Color.parseColor, which throws
			// IllegalArgumentException for malformed ones such as "#12".
			if ((result.getTagFontColor() != null) && (result.getTagFontColor().startsWith("#"))) {
				view.setTextColor(Color.parseColor(result.getTagFontColor()));
			}
			if ((result.getTagBgColor() != null) && (result.getTagBgColor().startsWith("#"))) {
				GradientDrawable drawable = new GradientDrawable();
				drawable.setCornerRadius(radius);
				drawable.setColor(Color.parseColor(result.getTagBgColor()));
				view.setBackgroundDrawable(drawable);
			} else if (resources != null) {
				view.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_other_lable));
				view.setTextColor(resources.getColor(R.color.other_lable_text_color));
			}
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}
}
