/*
 * Extends PageGridView so that a header view can fill the first mHeadPageCount pages, ahead of the
 * adapter's items. layoutVisiblePages finds which pages overlap the viewport, widened by one page
 * on each side when preloading is on. It adds the header once, then adds item views for visible
 * columns whose indexes are not yet in viewPositionMap, with item pages shifted by the header page
 * count. getPageCount counts the same header pages. Focus changes inside the grid slide or scroll
 * to the focused view and report its position to the item-selected listener.
 */
package com.letv.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.PageGridView;

import java.util.Map;

public class MemberPageGridView extends PageGridView {
    
    //对头部附加整个页面的支持，同时支持page的快速显示与滑动
    
    private int mHeadPageCount = 2;

    public MemberPageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MemberPageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setHeadPageCount(int pageCount) {
        this.mHeadPageCount = pageCount;
    }
    
    public int getHeadPageCount() {
        return mHeadPageCount;
    }
    
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Focus changes are handled only while isInLayoutProcess() reports false.
        if(!isInLayoutProcess()) {
            if(FocusViewUtil.isParentAndChildRelation(this, newFocus)) {
                // In snap mode the target page comes from the focused view's horizontal centre,
                // e.g. left 2100 and width 200 probe x 2200; a slide happens only when that page
                // differs from the current one.
                if(snapToPage) {
                    int focusPage = getCurrentPageIndex();
                    int selectPage = getPageIndexAt(newFocus.getLeft() + newFocus.getWidth() / 2);
                    if(selectPage != focusPage) {
                        slidePage(focusPage, selectPage, true);
                    }
                } else {
                    // Without snapping, the grid scrolls only if the view is not already inside
                    // the visible page.
                    if(!isViewInPage(newFocus)) {
                        scrollToView(newFocus);
                    }
                }
                // A focused child missing from viewPositionMap leaves selectedPosition null and
                // reports index 0 to the listener.
                selectedPosition = viewPositionMap.get(newFocus);
                selectedIndex = selectedPosition != null ? selectedPosition : 0;
                if(null != getOnItemSelectedListener()) {
                    getOnItemSelectedListener().onItemSelected(this, newFocus, selectedIndex, newFocus.getId());
                }
            } else {
                // Focus left the grid: the selection is cleared, but selectedIndex keeps its last
                // value.
                selectedPosition = null;
            }
        }
    }
    
    @Override
    protected void layoutVisiblePages() {
        if(null != adapter) {
            int count = adapter.getCount();

            int pageWidth = this.pageWidth;

            int columnStride = this.columnStride;
            int rowStride = this.rowStride;
            int itemWidth = this.itemWidth;

            int scroll = this.getScrollX();
            int visibleWidth = this.getWidth();
            int left = scroll - this.contentOffsetX;
            int right = getWidth() + left;

            int fromPageIndex = this.getPageIndexAt(scroll);
            // Reads the field pageContentWidth, because the local of that name is declared further
            // down. Example: pageWidth 1000, pageContentWidth 900, right 1950 gives 1 + (950 >=
            // 900 ? 1 : 0) = 2, while right 1850 leaves it at 1.
            int toPageIndex = right / pageWidth + (right % pageWidth >= pageContentWidth ? 1 : 0);

            int rowCount = this.rowCount;
            int columnCount = this.columnCount;
            int itemsPerPage = this.itemsPerPage;

            int arrangeMode = this.arrangeMode;
            Map<View, Integer> viewPositionMap = this.viewPositionMap;

            int contentOffsetY = this.contentOffsetY;
            int pageContentWidth = this.pageContentWidth;
            int visibleRight = visibleWidth + scroll;

            boolean preloadPages = false;
            // QUIICKLY_INIT skips preloading only on a first layout, when no views are mapped yet
            // and page 0 is visible, so the first screen needs fewer views.
            switch(preloadMode) {
                case DEFAULT:
                    preloadPages = true;
                    break;
                case QUIICKLY_INIT:
                    preloadPages = !(this.viewPositionMap.size() == 0 && fromPageIndex == 0);
                    break;
                case NO_PRELOAD:
                    preloadPages = false;
                    break;
            }

            // Records whether this pass left the neighbouring pages out.
            preloadSkipped = !preloadPages;

            // Widens the page range by one page on each side where such a page exists, and widens
            // the x window by a full pageWidth each way so the column test below accepts those
            // pages' columns.
            if(preloadPages) {
                boolean hasScrollLeft = fromPageIndex > 0;
                if(hasScrollLeft) {
                    fromPageIndex--;
                }
                boolean hasScrollRight = toPageIndex < getPageCount() - 1;
                if(hasScrollRight) {
                    toPageIndex++;
                }
                scroll -= pageWidth;
                visibleRight += pageWidth;
            }
            
            if(null == getHeaderView()) {
                for(int i = fromPageIndex; i <= toPageIndex; i++) {
                    int pageItemIndex = i * itemsPerPage;
                    int pageLeft = getPageLeft(i);

                    for(int j = 0; j < columnCount; j++) {
                        int itemX = pageLeft + j * columnStride;
                        // A column is laid out when any part of it overlaps the x window [scroll,
                        // visibleRight).
                        if(itemX + itemWidth > scroll && itemX < visibleRight) {
                            addPageView(itemX, i * columnCount + j);
                            for(int k = 0; k < rowCount; k++) {
                                int itemIndex;
                                // 0 表示按行排列
                                if(arrangeMode == 0) {
                                    // Example with rowCount 2, columnCount 4 and itemsPerPage 8,
                                    // at page 1, column 2, row 1: row order gives 8 + 1*4 + 2 =
                                    // 14, and column order below gives 8 + 2*2 + 1 = 13.
                                    itemIndex = pageItemIndex + k * columnCount + j;
                                } else {
                                    itemIndex = pageItemIndex + rowCount * j + k;
                                }

                                // Skipping indexes that are already mapped means repeated layout
                                // passes add each item at most once; indexes past the adapter
                                // count on a short last page are dropped.
                                if(!viewPositionMap.containsValue(itemIndex) && itemIndex >= 0 && itemIndex < count) {
                                    addItemView(itemX, k * rowStride + contentOffsetY, itemIndex);
                                }
                            }
                        }
                    }
                }
            } else {
                // The upper bound is raised by mHeadPageCount - 1, e.g. toPageIndex 3 with two
                // header pages runs i up to 4.
                for(int i = fromPageIndex; i <= toPageIndex + mHeadPageCount - 1; i++) {
                    int pageLeft = getPageLeft(i);
                                        
                    // Later pages map back to item pages, e.g. with two header pages, page 3
                    // starts at item (3 - 2) * itemsPerPage; unlike the headerless branch, no
                    // addPageView call is made.
                    if(i > mHeadPageCount - 1) {
                        int pageItemIndex = (i - mHeadPageCount) * itemsPerPage;
                        for(int j = 0; j < columnCount; j++) {
                            int itemX = pageLeft + j * columnStride;
                            if(itemX + itemWidth > scroll && itemX < visibleRight) {
                                for(int k = 0; k < rowCount; k++) {
                                    int itemIndex;
                                    if(arrangeMode == 0) {
                                        itemIndex = pageItemIndex + k * columnCount + j;
                                    } else {
                                        itemIndex = pageItemIndex + rowCount * j + k;
                                    }

                                    if(!viewPositionMap.containsValue(itemIndex) && itemIndex >= 0 && itemIndex < count) {
                                        addItemView(itemX, k * rowStride + contentOffsetY, itemIndex);
                                    }
                                }
                            }
                        }
                    }else{
                        // headerAdded keeps the header from being added again on later layout
                        // passes.
                        if(!headerAdded){
                            addHeaderView();
                        }
                    }
                    
                }
            }
        }
    }
    
    /**
     * Adds the header as child 0 and sizes it to span all header pages plus its padding on each
     * side. The layout params get itemWidth and itemHeight, but the EXACTLY measure specs force
     * the computed size. Example: pageContentWidth 900, headerPaddingX 20, pageWidth 1000 and two
     * header pages give 940 + 1000 = 1940 px.
     */
    private void addHeaderView(){
        headerAdded = true;
        View headerView = getHeaderView();
        int itemX = contentOffsetX - headerPaddingX;
        int itemY = contentOffsetY - headerPaddingY;
        int headerItemOffsetWidth = pageContentWidth + 2*headerPaddingX;
        int headerOffsetWidth = headerItemOffsetWidth + (mHeadPageCount - 1) * pageWidth;
        int headerOffsetHeight = pageHeight + 2*headerPaddingY;
        ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
        if(null != headerParams) {
            headerParams.width = itemWidth;
            headerParams.height = itemHeight;
        } else {
            headerParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            headerView.setLayoutParams(headerParams);
        }
        // The header cannot take focus, so focus moves only among the item views.
        headerView.setFocusable(false);
        headerView.setFocusableInTouchMode(false);
        // addViewInLayout attaches the view without asking for another layout, since this runs
        // inside layout.
        addViewInLayout(headerView, 0, headerParams);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(headerOffsetWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(headerOffsetHeight, MeasureSpec.EXACTLY);
        headerView.measure(childWidthSpec, childHeightSpec);
        headerView.layout(itemX, itemY, itemX + headerOffsetWidth, itemY  + headerOffsetHeight);
    }
    
    @Override
    public int getPageCount() {
        // Item pages are rounded up and header pages added: 17 items at 8 per page give 3, plus 2
        // header pages gives 5. An empty adapter with a header still reports the header pages, and
        // no adapter gives 0.
        int count = 0;
        if(null != adapter) {
            count = (int) Math.ceil(1.0f * adapter.getCount() / itemsPerPage) + ((getHeaderView() != null) ? mHeadPageCount : 0);
        }
        return count;
    }
    
}
