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
    protected final void showColumnResults(List<ResultColumnBean> columns, int maxCount) {
        super.showColumnResults(columns, maxCount);
        if (columns != null && columns.size() > 0) {
            ResultColumnBean column = columns.get(0);
            logger.info("VideoSearch:show result list for special type" + "\n" + "dataType:"
                    + getDataType() + "\n" + "categoryId:"
                    + getCategoryId() + "\n" + "mCurrentDataType:"
                    + currentDataType + "\n" + "mCurrentCategoryId:"
                    + currentCategoryId);
            // Results are appended as a further page only when the current adapter matches the
            // same real key, data type and category. Any change rebuilds the adapter and layout
            // from scratch.
            if (resultListView.getAdapter() instanceof BaseResultAdapter
                    && resultAdapter != null
                    && resultAdapter.getPageSource().equals(searchKey.getRealKey())
                    && getDataType().equals(currentDataType)
                    && getCategoryId().equals(currentCategoryId)) {
                resultAdapter.setMaxCount(maxCount);
                resultAdapter.addPage(column.getResultList());       
            } else {
                currentDataType = getDataType();
                currentCategoryId = getCategoryId();
                resultAdapter = AdapterFactory.createAdapter(
                        getContext(), this, maxCount, column.getColumnType());
                resultAdapter.setTag(getDataType());
                resultAdapter.setSource(getCategoryId());
                resultAdapter.setPageSource(searchKey.getRealKey());
                // The span count follows the first column's type, and the top padding is reset for
                // each new adapter.
                resultLayoutManager.setSpanCount(AdapterFactory.spanFor(column.getColumnType()));
                resultListView.setPadding(resultListView.getPaddingLeft(), resultTopPadding, resultListView.getPaddingRight(), resultListView.getPaddingBottom());
                resultListView.setLayoutManager(resultLayoutManager);
                resultAdapter.setItems(column.getResultList());
                resultListView.setAdapter(resultAdapter);
                updateResultLayout();
                showResultList(true);
                updateHeader();
                updateFooter();
                updateFocus();
            }
        } else {
            logger.info("VideoSearch:show result list" + "\n" + "results is null");
        }
    }
}
