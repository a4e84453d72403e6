/*
 * Shows a StarResult tile with a fixed category label and the first non-empty entries of its
 * productions array in the three detail lines. A click opens the star detail page through
 * SearchResultJumper and then sends the base click reports.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump.SearchResultJumper;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.StarResult;

public final class StarHolder extends ResultHolder {

    private Logger2 starLogger = new Logger2("StarHolder");

    public StarHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void initSize() {
        super.initSize();
        // Runs from the base constructor, so these sizes are in place when the poster layout
        // params are built.
        imageWidth = (int) resources.getDimension(R.dimen.dp_140);
        imageHeight = (int) resources.getDimension(R.dimen.dp_186);
    }

    @Override
    public final void bind(final BaseResult result, int position) {
        super.bind(result, position);
        // super.bind has already cleared and filled the common views, so a result of another type
        // gets only those.
        if (result == null || !(result instanceof StarResult)) {
            return;
        }

        categoryView.setText(R.string.category_mingxing);

        StarResult starResult = (StarResult) result;
        if (starResult != null && starResult.getProductions() != null && starResult.getProductions().length > 0) {

            String[] production = starResult.getProductions();
            int valueCount = 0;
            // Empty entries are skipped and filling stops after three values; for example, {"",
            // "A", "B", "C", "D"} puts A, B and C in the three lines.
            for (int i = 0; i < production.length && valueCount < detailViews.size(); i++) {
                if (!StringUtils2.isEmpty(production[i])) {
                    detailViews.get(valueCount++).setText(production[i]);

                }
            }
        }

    }

    @Override
    protected final void loadDefaultImage() {
        poster.setPlaceholderResource(R.drawable.default_album);
    }

    @Override
    public final void onFocus() {}

    @Override
    protected final void onItemClick() {
        if (result != null) {
            // The cast requires that bind stored a StarResult; any other stored result throws
            // ClassCastException here.
            SearchResultJumper.jumpToStarDetail((StarResult) result);
            reportClick();
        }
    }

    @Override
    protected final void initResources() {
        super.initResources();
    }
}
