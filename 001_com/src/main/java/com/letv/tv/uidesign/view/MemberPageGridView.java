/*
 * A paged grid in which the first mHeadPageCount pages hold one header view and the adapter items
 * begin on the page after them. fillViews adds item views only for pages within the widened
 * visible window and lays out the header once. getPageCount counts the header pages as well.
 * onGlobalFocusChanged scrolls so a focused child is visible and reports its position. Geometry,
 * the adapter and viewPositions come from the base class and are shared by these methods.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.utils.LeFocusUtil;

import java.util.Map;

/**
 * 会员中心 页面horizontalview
 * 需要多一个头部页
 */
public class MemberPageGridView extends PageGridView {

    // 需要多一个头部页Count
    private int mHeadPageCount = 2;


    public MemberPageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberPageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * fillViews, addHeaderView and getPageCount all read this, so a change takes effect on their
     * next call.
     */
    public void setHeadPageCount(int headPageCount) {
        mHeadPageCount = headPageCount;
    }

    public int getHeadPageCount() {
        return mHeadPageCount;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Focus changes that happen while the base class is laying out are ignored.
        if (isInLayoutProcess()) {
            return;
        }

        // Only focus that moves to a descendant counts; any other focus change clears
        // focusPosition.
        if (LeFocusUtil.isParentAndChildRelation(this, newFocus)) {
            if (lastPageGravitySameAsOthers) {
                int currentPage = getCurrentPageIndex();
                // The target page comes from the focused view's horizontal centre; for example,
                // left 1900 and width 200 give centerX 2000, which getPageForX maps to a page.
                int centerX = (newFocus.getLeft() + newFocus.getWidth() / 2);
                int page = getPageForX(centerX);
                if (page != currentPage) {
                    scrollToPage(page, true);
                }
            } else {
                if (!isViewFullyVisible(newFocus)) {
                    scrollToRevealView(newFocus);
                }
            }
            focusPosition = viewPositions.get(newFocus);
            // A focused descendant with no recorded position reports 0.
            selectedPosition = focusPosition != null ? focusPosition : 0;
            if (getOnItemSelectedListener() != null) {
                // The view id is passed as the id argument.
                getOnItemSelectedListener().onItemSelected(this, newFocus, selectedPosition, newFocus.getId());
            }
        } else {

            focusPosition = null;
        }
    }


    @Override
    protected void fillViews() {
        if (null == adapter) {
            return;
        }
        final int n = adapter.getCount();
        final int pageStride = this.pageStride;
        final int horizontalSpacing = this.gridStepX;
        final int verticalSpacing = this.gridStepY;
        final int gridItemWidth = this.gridBlockWidth;
        final int width = getWidth();

        int scrollOffset = getScrollX();
        // The visible window is measured from the scroll offset with the horizontal content
        // padding taken off.
        final int startPixel = scrollOffset - contentPaddingHorizontal;
        final int endPixel = startPixel + getWidth();

        int firstVisiblePage = getPageForX(scrollOffset);
        // Last visible page: whole strides in endPixel, plus one when the remainder reaches past
        // the page content width. With stride 1000, content 900 and endPixel 2950, that gives 2 +
        // 1 = 3.
        int lastVisiblePage = endPixel / pageStride + ((endPixel % pageStride >= pageContentWidth) ? 1 : 0);
        final int rows = this.gridRows;
        final int columns = this.gridColumns;
        final int gridSize = this.gridSize;
        final int orientation = this.orientation;

        final Map<View, Integer> viewPositions = this.viewPositions;
        final int verticalOffset = contentPaddingVertical;
        final int clientWidth = pageContentWidth;
        int rightBound = width + scrollOffset;

        final boolean loadAdjacentPage;
        // QUIICKLY_INIT preloads neighbouring pages only once views exist or the first visible
        // page is not 0, so the first fill builds just the visible pages.
        switch (fillViewMode) {
            case QUIICKLY_INIT:
                loadAdjacentPage = (this.viewPositions.size() != 0 || firstVisiblePage != 0);
                break;
            case DEFAULT:
                loadAdjacentPage = true;
                break;
            case NO_PRELOAD:
                loadAdjacentPage = false;
                break;
            default:
                loadAdjacentPage = false;
        }
        noPreload = !loadAdjacentPage;

        // Widens the page range by one page on each side and the pixel window by one stride on
        // each side.
        if (loadAdjacentPage) {
            firstVisiblePage = (firstVisiblePage > 0) ? (firstVisiblePage - 1) : firstVisiblePage;
            lastVisiblePage = (lastVisiblePage < getPageCount() - 1) ? (lastVisiblePage + 1) : (lastVisiblePage);
            scrollOffset -= pageStride;
            rightBound += pageStride;
        }

        if (getHeaderView() == null) {
            for (int page = firstVisiblePage; page <= lastVisiblePage; page++) {
                final int firstPositionInPage = (page - 0) * gridSize;
                final int startLeft = getPageStartX(page);
                for (int column = 0; column < columns; column++) {
                    final int left = startLeft + column * horizontalSpacing;
                    final int right = left + gridItemWidth;
                    // Columns whose pixel span lies outside the widened window are skipped.
                    if (right > scrollOffset && left < rightBound) {

                        for (int row = 0; row < rows; row++) {
                            // Orientation 0 numbers items row by row, otherwise column by column.
                            // With 2 rows, 3 columns and page 1, row 0 column 2 is 8 row-wise and
                            // 10 column-wise.
                            final int position = orientation == 0 ? firstPositionInPage + row * columns + column : firstPositionInPage + row + rows * column;
                            // Positions already placed or out of range are skipped, so repeated
                            // fills only add the missing views.
                            if (viewPositions.containsValue(position) || position < 0 || position >= n) {
                                continue;
                            }
                            final int top = row * verticalSpacing + verticalOffset;
                            makeAndAddView(left, top, position);
                        }
                    }
                }
            }
        } else {
            // Pages below mHeadPageCount add the header; the upper bound runs mHeadPageCount - 1
            // pages past lastVisiblePage.
            for (int page = firstVisiblePage; page <= lastVisiblePage + mHeadPageCount - 1; page++) {
                final int startLeft = getPageStartX(page);

                if (page > mHeadPageCount - 1) {

                    // Item positions are shifted past the header pages; with 2 header pages and
                    // gridSize 6, page 3 starts at position 6.
                    final int firstPositionInPage = (page - mHeadPageCount) * gridSize;
                    for (int column = 0; column < columns; column++) {
                        final int left = startLeft + column * horizontalSpacing;
                        final int right = left + gridItemWidth;
                        if (right > scrollOffset && left < rightBound) {

                            for (int row = 0; row < rows; row++) {
                                final int position = orientation == 0 ? firstPositionInPage + row * columns + column : firstPositionInPage + row + rows * column;
                                if (viewPositions.containsValue(position) || position < 0 || position >= n) {
                                    continue;
                                }
                                final int top = row * verticalSpacing + verticalOffset;
                                makeAndAddView(left, top, position);
                            }
                        }
                    }
                } else {
                    // headerAdded limits the header to a single add for as long as the flag stays
                    // set.
                    if (!headerAdded) {
                        addHeaderView();
                    }
                }
            }
        }
    }

    private void addHeaderView() {

        headerAdded = true;
        View headerView = getHeaderView();

        // The header rectangle covers the first page's content plus the margins on both sides,
        // plus one stride for each extra header page; content 900, margin 20, stride 1000 and 2
        // pages give a width of 1940.
        final int headerLeft = contentPaddingHorizontal - headerMarginHorizontal;
        final int headerTop = contentPaddingVertical - headerMarginVertical;
        final int headerWidth = pageContentWidth + headerMarginHorizontal * 2 + pageStride * (mHeadPageCount - 1);
        final int headerHeight = pageContentHeight + headerMarginVertical * 2;

        ViewGroup.LayoutParams layoutparams = headerView.getLayoutParams();

        if (null != layoutparams) {
            // The layout params are sized to one grid block, but the measure below forces the full
            // header size.
            layoutparams.width = gridBlockWidth;
            layoutparams.height = gridBlockHeight;
        } else {
            layoutparams = new ViewGroup.LayoutParams(gridBlockWidth, gridBlockHeight);
            headerView.setLayoutParams(layoutparams);
        }

        // The header cannot take focus, so D-pad focus moves among the item views.
        headerView.setFocusable(false);
        headerView.setFocusableInTouchMode(false);
        // addViewInLayout adds the view without requesting another layout during the fill, and
        // index 0 draws it beneath the items.
        addViewInLayout(headerView, 0, layoutparams);

        int wMeasureSpec = MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY);
        int hMeasureSpec = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY);

        headerView.measure(wMeasureSpec, hMeasureSpec);

        headerView.layout(headerLeft, headerTop, headerLeft + headerWidth, headerTop + headerHeight);

    }

    @Override
    public int getPageCount() {
        if (adapter == null) {
            return 0;
        }
        // Item pages round up, then header pages are added when a header exists; 13 items,
        // gridSize 6 and 2 header pages give 3 + 2 = 5.
        return (int) Math.ceil(adapter.getCount() * 1.0f / gridSize) + (getHeaderView() == null ? 0 : mHeadPageCount);
    }
}
