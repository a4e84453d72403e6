/*
 * Gives each grid position a span width based on the panel adapter's view type and the panel's
 * marked positions.
 */
package com.letv.search.plugin.result;

import android.support.v7.widget.GridLayoutManager;

final class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
	final VideoResultPanel panel;

	VideoSpanSizeLookup(VideoResultPanel paramVideoResultPanel)
	{
		this.panel = paramVideoResultPanel;
	}

	@Override
	public final int getSpanSize(int paramInt)
	{
		int i = this.panel.adapter.getItemViewType(paramInt);
		// A width of 20 is used for titles, fullSpanPosition, recommendPosition and, when
		// isHaveCategory is set, categoryPosition. Clips (type 2) take 5, a quarter of that width.
		// All other items take 4 when categories are shown and 10 when they are not.
		int j = 20;
		if (i == 2)
			j = 5;
		else if ((i != 100) && (paramInt != this.panel.fullSpanPosition) && (paramInt != this.panel.recommendPosition) && ((paramInt != this.panel.categoryPosition) || (!VideoResultPanel.isHaveCategory)))
		{
			if (VideoResultPanel.isHaveCategory)
				j = 4;
			else
				j = 10;
		}
		return j;
	}
}
