/*
 * Responds to the star detail error view's buttons. Type 1 reports a retry, then reloads
 * categories and works. Type 2 opens network settings and reloads works. Any other type is
 * ignored.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.NetWorkTools;
import com.letv.search.core.view.LetvErrorView;

/**
 * @类名: 
 *       StarDetailRetryListener
 * @类路径:
 *       com.letv.search.plugin.detail.activity.StarDetailRetryListener
 */
final class StarDetailRetryListener implements LetvErrorView.OnRetryClickListener {

	final StarDetailActivity activity;
	
	StarDetailRetryListener(StarDetailActivity starDetailActivity) {
		activity = starDetailActivity;
	}

	@Override
	public final void onBtnClick(int btnType) {
		switch (btnType) {
		case 1: // 重试
			BigDataReporter.getInstance().reportDataErrorRetry(IDCreator.createPanoSessionId());
			activity.loadCategories();
			activity.loadWorks();
			break;
		case 2: // 网络设置
			// Network settings open from the shared application context; only works are reloaded
			// on this path, not categories.
			NetWorkTools.startNetSetting(ContextHolder
					.getContext());
			activity.loadWorks();
			break;

		default:
			break;
		}
	}
}
