/*
 * Callback run when a star category tab is clicked or focused.
 */
package com.letv.search.plugin.detail.view;

import com.letv.search.plugin.detail.model.StarCategoryModel;

public interface StarCategoryListener {
	void onCategorySelected(StarCategoryModel model);
}
