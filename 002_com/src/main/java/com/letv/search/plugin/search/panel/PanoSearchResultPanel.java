/*
 * Lays out search results in one of two modes after the base class has handled the list. More than
 * one column switches to the all-type layout and adapter, with no top padding. A single column
 * either appends a page to the current type adapter or builds a new adapter for that column type.
 * currentDataType and currentCategoryId record what the shown adapter was built for, and they
 * decide between appending and rebuilding.
 */
package com.letv.search.plugin.search.panel;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.log.Logger2;
import com.letv.core.pxscaleview.ScreenScaler;
import com.letv.search.plugin.ux.bean.ResultColumnBean;
import com.letv.search.plugin.ux.view.adapter.AdapterFactory;
import com.letv.search.plugin.ux.view.adapter.BaseResultAdapter;

import java.util.List;

public class PanoSearchResultPanel extends SearchResultPanel {
    private Logger2 logger;
    /**
     * Both paddings are scaled once, when the class loads.
     */
    private final static int horizontalPadding = ScreenScaler.getInstance().scaleHorizontal(60);
    private final static int verticalPadding = ScreenScaler.getInstance().scaleVertical(30);

    public PanoSearchResultPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger = new Logger2("PanoSearchResultPanel");
    }

    @Override
    protected final void showResultList(List<ResultColumnBean> list, int pageCount) {
        super.showResultList(list, pageCount);
        // A null or empty list is only logged; the base call above has already run.
        if (list == null || list.size() <= 0) {
            logger.info("PanoSearch:show result list\nresults is null");
        } else if (list.size() > 1) {
            if (list == null || list.size() <= 0) {
                logger.info("PanoSearch:show result list for all type\nresults is null");
            } else {
                logger.info("PanoSearch:show result list for all type" + "\ndataType:" + getDataType() + "\ncategoryId:" + getCategoryId() + "\nmCurrentDataType:" + currentDataType + "\nmCurrentCategoryId:" + currentCategoryId);
                // Records the data type and category now shown, which the single-column branch
                // compares later.
                currentDataType = getDataType();
                currentCategoryId = getCategoryId();
                resultList.setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);
                resultList.setLayoutManager(allTypeLayoutManager);
                allTypeAdapter.setColumns(list);
                resultList.setAdapter(allTypeAdapter);

                refreshResultView();
                setSingleTypeMode(false);
                updateFocusState();
                updateHintView();
                onResultShown();
            }

        } else {
            ResultColumnBean bean = list.get(0);
            // A single column with no results is only logged.
            if (bean == null || bean.getResultList() == null || bean.getResultList().size() <= 0) {
                logger.info("PanoSearch:show result list for special type\nresults is null");
            } else {
                logger.info("PanoSearch:show result list for special type" + "\ndataType:" + getDataType() + "\ncategoryId:" + getCategoryId() + "\nmCurrentDataType:" + currentDataType + "\nmCurrentCategoryId:" + currentCategoryId + "\npageCount:" + pageCount);
                // A page is appended only when the list already shows a BaseResultAdapter, a type
                // adapter exists, and the keyword, data type and category all match the current
                // request; anything else rebuilds the adapter.
                if (resultList.getAdapter() instanceof BaseResultAdapter && typeAdapter != null
                        && typeAdapter.getPageSource().equals(searchKeyword.getRealKey())
                        && getDataType().equals(currentDataType) && getCategoryId().equals(currentCategoryId)) {
                    typeAdapter.setMaxCount(pageCount);
                    typeAdapter.addPage(bean.getResultList());
                } else {
                    // A rebuild pads the top as well, unlike the all-type layout.
                    resultList.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    currentDataType = getDataType();
                    currentCategoryId = getCategoryId();
                    typeAdapter = AdapterFactory.createAdapter(getContext(), this, pageCount, bean.getColumnType());
                    typeAdapter.setTag(getDataType());
                    typeAdapter.setSource(getCategoryId());
                    typeAdapter.setPageSource(searchKeyword.getRealKey());
                    // The span count and adapter class both come from the column type;
                    // setPageSource stored the keyword that the append check compares.
                    typeLayoutManager.setSpanCount(AdapterFactory.spanFor(bean.getColumnType()));
                    resultList.setLayoutManager(typeLayoutManager);
                    typeAdapter.setItems(bean.getResultList());
                    resultList.setAdapter(typeAdapter);

                    refreshResultView();
                    setSingleTypeMode(true);
                    updateFocusState();
                    updateHintView();
                    onResultShown();
                }
            }
        }
    }
}
