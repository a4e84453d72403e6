/*
 * Callbacks for a star category being requested, loaded with its total and current counts, and
 * changed, each keyed by category id.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.search.plugin.detail.model.StarCategoryModel;

interface StarCategoryListener {

    void onCategoryRequested(final String categoryId, final String name);

    void onCategoryLoaded(final String categoryId, final StarCategoryModel data, final int total, final int current);

    void onCategoryChanged(final String categoryId);

}
