/*
 * Turns focus gains on item views into an IndexHolder event on the default EventBus, carrying the
 * item's position for subscribers to track. Focus losses do nothing. The single instance is
 * created lazily on first use.
 */
package com.letv.search.plugin.util2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.data.IndexHolder;

import org.greenrobot.eventbus.EventBus;

public final class ItemFocusManager {
	private static ItemFocusManager instance;
	private Logger2 logger;

	private ItemFocusManager() {
		logger = new Logger2("ItemFocusManager");
	}

	public static ItemFocusManager getInstance() {
		if (null == instance) {
			instance = new ItemFocusManager();
		}
		return instance;
	}

	/**
	 * v must be non-null when hasFocus is true, because its focus id and parent are read at once.
	 * Inside a RecyclerView the position can be NO_POSITION (-1) while a layout is pending, and it
	 * is posted unchanged.
	 */
	public final void onItemFocusChanged(View v, boolean hasFocus) {
		if (hasFocus) {
			logger.info("view -> right id = " + v.getNextFocusRightId());
			ViewParent parent = v.getParent();
			// Inside a RecyclerView, the position comes from getChildAdapterPosition. Elsewhere it comes
			// from an Integer stored under R.id.position, and nothing is sent when that tag is
			// missing.
			if (null != parent && (parent instanceof RecyclerView)) {
				logger.info("send position = " + ((RecyclerView) parent).getChildAdapterPosition(v));
				EventBus.getDefault().post(new IndexHolder(((RecyclerView) parent).getChildAdapterPosition(v)));
			} else {
				Object positionObject = v.getTag(R.id.position);
				if (null != positionObject && positionObject instanceof Integer) {
					int position = (Integer) positionObject;
					logger.info("send position = " + position);
					EventBus.getDefault().post(new IndexHolder(position));
				}
			}
		}
	}
}
