/*
 * View contract driven through the star detail presenter. Profile, follow state, works with their
 * count and the category list arrive through the loaded and changed methods; the two failure
 * methods report failed works or category loads.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.search.plugin.detail.model.StarCategoryListModel;
import com.letv.search.plugin.detail.model.StarProfileModel;
import com.letv.search.plugin.http.model.search.BaseResult;

import java.util.ArrayList;

interface StarDetailView {

    void onProfileLoaded(final StarProfileModel profileModel);

    void onFollowChanged(final boolean followed);

    void onWorksLoaded(final ArrayList<BaseResult> moduleList, final int count);

    void onCategoryLoaded(final StarCategoryListModel categoryListModel);

    void onWorksLoadFailed();

    void onCategoryLoadFailed();

}
