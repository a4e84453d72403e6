/*
 * Runnable that logs, then passes its PlayerItem to VideoResultPanel.access$3000 and its panel to
 * VideoResultPanel.access$5800, in that order.
 */
package com.letv.search.plugin.result;

import com.letv.search.plugin.detail.leanback.data.PlayerItem;

final class JumpToPlayerTask
	implements Runnable
{
	final VideoResultPanel panel;
	final PlayerItem item;

	JumpToPlayerTask(VideoResultPanel paramVideoResultPanel, PlayerItem paramPlayerItem)
	{
		this.panel = paramVideoResultPanel;
		this.item = paramPlayerItem;
	}

	@Override
	public final void run()
	{
		this.panel.log.info("onClick wait 1000 jumpToPlayer");
		VideoResultPanel.access$3000(this.item);
		VideoResultPanel.access$5800(this.panel);
	}
}
