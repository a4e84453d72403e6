package com.letv.search.plugin.ux.suggest;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tabs of the current search when installed apps matched too: the installed-apps
 * tab (data type "100", which is searched locally only) first, then the server's tabs.
 */
public final class CategoryManager {

    /**
     * Shared static state: tabs pile up across calls until reset.
     */
    private static final List<CategoryModel> categories = new ArrayList<>();

    private CategoryManager() {
    }

    public static void reset() {
        categories.clear();
    }

    public static List<CategoryModel> updateCategories(List<CategoryModel> serverCategories) {
        // Added only when the list is empty, so the local-apps tab is first and appears once.
        if (categories.isEmpty()) {
            CategoryModel localApps = new CategoryModel();
            localApps.setDt("100");
            localApps.setName(ContextHolder.getContext().getString(R.string.column_title_local_app));
            categories.add(localApps);
        }
        if (serverCategories != null) {
            // Appended on every call: two calls with tabs [a] give [local, a, a].
            categories.addAll(serverCategories);
        }
        // A copy, so callers cannot change the stored list.
        return new ArrayList<>(categories);
    }
}
