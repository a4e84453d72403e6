/*
 * Runnable that runs VideoResultPanel.access$3900, then inserts the panel's recommendTip into the
 * adapter at recommendPosition and records it as shown; any exception is caught and only logged.
 */
package com.letv.search.plugin.result;

final class RecommendUpdateTask
	implements Runnable
{
	final VideoResultPanel panel;

	RecommendUpdateTask(VideoResultPanel paramVideoResultPanel)
	{
		this.panel = paramVideoResultPanel;
	}

	@Override
	public final void run()
	{
		try
		{
			VideoResultPanel.access$3900(this.panel);
			// Nothing is inserted unless recommendPosition lies from 0 up to adapter.c(),
			// inclusive.
			if ((this.panel.recommendPosition <= this.panel.adapter.c()) && (this.panel.recommendPosition >= 0))
			{
				this.panel.log.info("updateRecommend categoryPosition = " + this.panel.categoryPosition + "  isHaveCategory = " + VideoResultPanel.isHaveCategory);
				if ((VideoResultPanel.isHaveCategory) && (this.panel.recommendPosition == 1))
					VideoResultPanel.access$4300(this.panel);
				this.panel.adapter.addItem(this.panel.recommendPosition, this.panel.recommendTip);
				this.panel.adapter.d(this.panel.recommendPosition);
				this.panel.recyclerView.requestLayout();
				// shownRecommendPosition and the static isRecommendShown are set only after the
				// insert succeeds, so an exception thrown earlier leaves both unchanged.
				this.panel.shownRecommendPosition = this.panel.recommendPosition;
				VideoResultPanel.isRecommendShown = true;
				this.panel.recyclerView.m(this.panel.recommendPosition);
				VideoResultPanel.access$3200(this.panel, this.panel.recommendTip);
				VideoResultPanel.access$5700(this.panel);
			}
		}
		catch (Exception localException)
		{
			this.panel.log.info("updateRecommend caculatorTip & showTip = " + localException.getMessage());
		}
	}
}
