/*
 * Shows video search results from the first result column in a grid recycler. A new page for the
 * same search key, data type and category is appended to the adapter already on screen. Any other
 * change builds a fresh adapter from AdapterFactory based on the column type, and resets the span
 * count, top padding and layout manager. Only the first column of the list is used.
 */
package com.letv.search.plugin.search.panel;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.ux.bean.ResultColumnBean;
import com.letv.search.plugin.ux.view.adapter.AdapterFactory;
import com.letv.search.plugin.ux.view.adapter.BaseResultAdapter;

import java.util.List;

public class VideoSearchResultPanel extends SearchResultPanel {

    private Logger2 logger = new Logger2("VideoSearchResultPanel");

    public VideoSearchResultPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void showResultList(List<ResultColumnBean> columns, int maxCount) {
        super.showResultList(columns, maxCount);
        if (columns != null && columns.size() > 0) {
            ResultColumnBean column = columns.get(0);
            logger.info("VideoSearch:show result list for special type" + "\n" + "dataType:"
                    + getDt() + "\n" + "categoryId:"
                    + getCategoryId() + "\n" + "mCurrentDataType:"
                    + currentDataType + "\n" + "mCurrentCategoryId:"
                    + currentCategoryId);
            // The adapter is reused only when it is a BaseResultAdapter and its page source
            // matches the current real key, and the data type and category equal those recorded
            // when it was created. In that case the maximum count is updated and the new page is
            // appended, keeping earlier items.
            if (resultRecyclerView.getAdapter() instanceof BaseResultAdapter
                    && resultCounter != null
                    && resultCounter.getPageSource().equals(searchBean.getRealKey())
                    && getDt().equals(currentDataType)
                    && getCategoryId().equals(currentCategoryId)) {
                resultCounter.setMaxCount(maxCount);
                resultCounter.addPage(column.getResultList());       
            } else {
                // The data type and category are recorded first, so the next page of this search
                // passes the reuse check. The adapter is also tagged with the data type, category
                // and key that the check compares.
                currentDataType = getDt();
                currentCategoryId = getCategoryId();
                resultCounter = AdapterFactory.createAdapter(
                        getContext(), this, maxCount, column.getColumnType());
                resultCounter.setTag(getDt());
                resultCounter.setSource(getCategoryId());
                resultCounter.setPageSource(searchBean.getRealKey());
                gridLayoutManager.setSpanCount(AdapterFactory.spanFor(column.getColumnType()));
                resultRecyclerView.setPadding(resultRecyclerView.getPaddingLeft(), defaultMargin, resultRecyclerView.getPaddingRight(), resultRecyclerView.getPaddingBottom());
                resultRecyclerView.setLayoutManager(gridLayoutManager);
                resultCounter.setItems(column.getResultList());
                resultRecyclerView.setAdapter(resultCounter);
                showResultView(true);
                postDelayedSlideCheck();
            }
        } else {
            logger.info("VideoSearch:show result list" + "\n" + "results is null");
        }
    }

    // The data type and category of the adapter on screen.
    private String currentDataType;

    private String currentCategoryId;
}
