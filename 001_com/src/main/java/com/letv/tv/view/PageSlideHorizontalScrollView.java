/*
 * Scrolls horizontally one page at a time. Page 0 spans the left padding plus a first-page width,
 * and each later page spans one page width plus spacing. getPageIndexOfX and getXOfPage convert
 * between content x and page index, and the other methods build on them. Paging follows focus: a
 * global focus listener slides to the page holding a newly focused descendant. The scroll-to-child
 * delta is zeroed, and key events are swallowed while a slide runs. addFocusables first narrows an
 * attached FocusRangeRelativeLayout to the current page's content.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.letv.core.activity.ContentPageInterface;
import com.letv.core.log.Logger;
import com.letv.core.utils.FocusViewUtil;
import com.letv.tv.R;

import java.util.ArrayList;

/**
 * 分页水平滚动view
 */
public class PageSlideHorizontalScrollView extends SlideHorizontalScrollView 
        implements ViewTreeObserver.OnGlobalFocusChangeListener{

    /**
     * 页面变化时监听
     */
    public interface PageChangeListener {
        /**
         * Receives the page index of the newly focused view before the slide to it starts.
         */
        void onPageChanged(int pageIndex);
    }

    public PageSlideHorizontalScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public PageSlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initFromAttributes(context, attrs);
        bindListener();
    }
    
    private void bindListener() {
    	// Removing first keeps a single registration, since both the constructor and
    	// onAttachedToWindow bind.
    	unbindListener();
    	getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }
    
    private void unbindListener() {
    	getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.PageHorizontalScrollView);
        Resources res = context.getResources();
        mContentPaddingHorizontal = ta.getDimensionPixelSize(
                R.styleable.PageHorizontalScrollView_contentPaddingHorizontal,
                res.getDimensionPixelSize(R.dimen.dimen_64dp));
        mPageWidth = ta.getDimensionPixelSize(
                R.styleable.PageHorizontalScrollView_pageWidth,
                res.getDimensionPixelSize(R.dimen.dimen_1040dp));
        mPageSpacing = ta.getDimensionPixelSize(
                R.styleable.PageHorizontalScrollView_pageSpacing,
                res.getDimensionPixelSize(R.dimen.dimen_66dp));
        // Defaults to the page width read just above, so that read must come first.
        mFirstPageWidth = ta.getDimensionPixelSize(
                R.styleable.PageHorizontalScrollView_firstPageWidth,
                mPageWidth);
        ta.recycle();
    }

    /**
     * 焦点变化监听，检查是否要移动到附近页面
     */
	@Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// Only focus on a descendant counts; getViewX relies on that to reach this view while
		// walking parents.
		if(FocusViewUtil.isParentAndChildRelation(this, newFocus)){
			checkFocusViewLocationAndMovePage(newFocus);
		}
    }
    
	/**
	 * 检查焦点位置，并移动到对应页面
	 * @param newFocus
	 */
	private void checkFocusViewLocationAndMovePage(View newFocus) {
	    int focusViewX = getViewX(newFocus);
		int focusViewPageIndex = getPageIndexOfX(focusViewX);
		Logger.print(TAG, "focusViewPageIndex = " + focusViewPageIndex);
		int targetScrollX = getXOfPage(focusViewPageIndex);
		// A move is needed when the focused view's page starts to the left or right of the current
		// scroll.
		boolean isMoveRight = targetScrollX > getScrollX();
		boolean isMoveLeft = targetScrollX < getScrollX();
		/*
         * 一方面targetScrollX大于getScrollX()，另一方面又要考虑是临界状态也就是当前屏幕的右边沿距离它刚好相差当前View的宽度，
         * 这种情况下是不需要移动的，正确的条件是当前View的getRight()的坐标值大于当前屏幕的右边沿坐标值
         */
		View childFirst = getChildAt(0);
		if (childFirst != null) {
			isMoveRight = isMoveRight && (getScrollX() + getWidth() < childFirst.getRight());
		}
		if (isMoveLeft || isMoveRight) {
			if(mPageChangeListener!=null){
				// The listener hears the new page before slideTo begins.
				mPageChangeListener.onPageChanged(focusViewPageIndex);
			}
			slideTo(targetScrollX);
		}
	}

    /**
     * 获取焦点view水平位置坐标
     * @param newFocus
     * @return
     */
	private int getViewX(View newFocus) {
		// Adds up left offsets along the parent chain until it reaches this view, giving x in
		// content coordinates.
		int focusViewX = newFocus.getLeft();
		ViewParent parent = newFocus.getParent();
		while (parent != this) {
			if (parent instanceof View) {
				View parentView = (View) parent;
				focusViewX += parentView.getLeft();
			}
			parent = parent.getParent();
		}
		return focusViewX;
	}

    /**
     * 获取当前页码
     * @return
     */
	public int getCurrentPageIndex() {
		int currentPageIndex = 0;
		int currentScrollX = this.getScrollX();
		// Probes half a page stride ahead, then moves up one page if the scroll is past that
		// page's start. With padding 60, first page 1000, page 1000 and spacing 60 (stride 1060),
		// scroll 1500 probes 2030 and gets page 1 at x 1060; since 1500 > 1060, the result is page
		// 2. Scroll 1060 stays page 1.
		currentPageIndex = getPageIndexOfX(currentScrollX + (mPageWidth + mPageSpacing) / 2);
		if(currentScrollX > getXOfPage(currentPageIndex)){
			currentPageIndex++;
		}
		return currentPageIndex;
	}
	
    /**
     * 获取指定坐标对应的页码
     * @param x
     * @return
     */
	private int getPageIndexOfX(int x) {
		int pageIndex = 0;
		int childViewX = x;
		// Page 0 ends at padding plus first-page width, and each page after it is one stride; with
		// the numbers above, x 2200 gives (2200 - 1060) / 1060 + 1 = 2.
		int startX = mContentPaddingHorizontal + mFirstPageWidth;
		if(childViewX < startX){
			pageIndex = 0;
		}else{
			pageIndex = (childViewX - startX)/(mPageWidth + mPageSpacing) + 1;
		}
		return pageIndex;
	}

	/**
	 * 根据页码获取对应的x坐标
	 * @param pageIndex
	 * @return
	 */
	private int getXOfPage(int pageIndex) {
		int targetScrollX = 0;
		if(pageIndex == 0 ){
			targetScrollX = 0;
		}else{
			// Page 0 scrolls to 0 so the padding shows; page 2 above gives 1060 + 1060 = 2120.
			targetScrollX = mContentPaddingHorizontal + mFirstPageWidth + (pageIndex - 1)*(mPageWidth + mPageSpacing);
		}
		return targetScrollX;
	}

	/**
     * 跳转至指定页面
     * @param pageIndex 页码
     * @param isSmooth 是否平滑跳转
     */
	public void gotoPage(int pageIndex, boolean isSmooth) {
		int currentIndex = getCurrentPageIndex();
		// Negative pages and the current page are ignored.
		if(pageIndex >= 0 && pageIndex != currentIndex){
			int pageScrollX = getXOfPage(pageIndex);
			if(isSmooth){
				slideTo(pageScrollX);
			} else{
				scrollTo(pageScrollX,getScrollY());
			}
		}
	}

	private void moveToPreviousPage() {
		int currentPageIndex = getCurrentPageIndex();
		if (currentPageIndex > 0) {
			gotoPage(currentPageIndex - 1, true);
		}
	}

	private void moveToNextPage() {
		int currentPageIndex = getCurrentPageIndex();
		gotoPage(currentPageIndex + 1, true);
	}

	private void focusToPreviousPage() {
		int currentPageIndex = getCurrentPageIndex();
		if (currentPageIndex > 0) {
			// With no focused child, the view slides one page left instead of moving focus.
			View selectedView = getFocusedChild();
			if (selectedView != null) {
				int targetPageIndex = currentPageIndex - 1;
				int targetScrollX = getXOfPage(targetPageIndex);
				// Candidates come from the focused child's own focusables in that direction.
				View candidateView = getFocusCandidateView(selectedView, false, targetScrollX);
				if (candidateView != null) {
					candidateView.requestFocus();
				}
			} else {
				moveToPreviousPage();
			}
		}
	}

	private void focusToNextPage() {
		View selectedView = getFocusedChild();
		if (selectedView != null) {
			int currentPageIndex = getCurrentPageIndex();
			int targetPageIndex = currentPageIndex + 1;
			int targetScrollX = getXOfPage(targetPageIndex);
			View candidateView = getFocusCandidateView(selectedView, true,
					targetScrollX);
			if (candidateView != null) {
				candidateView.requestFocus();
			}
		} else {
			// With no focused child, the view slides one page right instead of moving focus.
			moveToNextPage();
		}

	}

	private View getFocusCandidateView(View currentView, boolean toNext,
			int nextPageScrollX) {
		View returnView = null;
		ArrayList<View> views = currentView.getFocusables(toNext ? FOCUS_RIGHT : FOCUS_LEFT);
		if (views.size() > 0) {
			for (View view : views) {
				// Only views starting right of the target page's x qualify. A later view replaces
				// the pick only when its top and its left are both no greater, which favours the
				// upper-left view.
				if(getViewLeftWithScrollView(view) > nextPageScrollX){
					if(returnView == null || (view.getTop() <= returnView.getTop() && getViewLeftWithScrollView(view) <= getViewLeftWithScrollView(returnView))){
						returnView = view;
					}
				}
			}
		}
		return returnView;
	}

	private int getViewLeftWithScrollView(View view) {
		int left = 0;
		// Adds up left offsets up to, but not including, this view; a parent that is not a
		// ViewGroup ends the sum.
		if(view != this){
			left = view.getLeft() + getParentLeftWithScrollView(view.getParent());
		}
		return left;
	}

	private int getParentLeftWithScrollView(ViewParent parent) {
		int left = 0;
		if(parent != this && parent instanceof ViewGroup){
			left = ((ViewGroup)parent).getLeft() + getParentLeftWithScrollView(parent.getParent());
		}
		return left;
	}

	public void focusToNextPage(ContentPageInterface.PageDirect pageDirect) {
		// Other directions do nothing.
		switch (pageDirect) {
		case PAGE_DIRECT_LEFT:
			focusToPreviousPage();
			break;
		case PAGE_DIRECT_RIGHT:
			focusToNextPage();
			break;
		}
	}

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returning 0 makes any scroll the base class derives from this method zero, so page
        // scrolling comes from the focus listener and gotoPage.
        Logger.print(TAG, "computeScrollDeltaToGetChildRectOnScreen");
        return 0;
    }

    public void setFocusRelativeLayout(FocusRangeRelativeLayout focusRangeRelativeLayout) {
        mFocusRelativeLayout = focusRangeRelativeLayout;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Before the focusables are collected, the focus range layout is limited to the current
        // page's content. With the numbers above, page 1 has pageX 1060 and a range of 1120 to
        // 2120; page 0 runs from the padding to the padding plus the first-page width.
        if(mFocusRelativeLayout != null) {
            int pageIndex = getCurrentPageIndex();
            int pageX = getXOfPage(pageIndex);
            int minFocusX = 0;
            int maxFocusX = 0;
            if(pageIndex == 0) {
                minFocusX = pageX + mContentPaddingHorizontal;
                maxFocusX = minFocusX + mFirstPageWidth;
            } else {
                minFocusX = pageX + mPageSpacing;
                maxFocusX = minFocusX + mPageWidth;
            }
            mFocusRelativeLayout.setFocusableEdgeLeft(minFocusX);
            mFocusRelativeLayout.setFocusableEdgeRight(maxFocusX);
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds again because onDetachedFromWindow removed the listener.
        bindListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindListener();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While a slide is animating, every key event is consumed, so focus cannot jump to another
        // page mid-slide.
        if(!scroller.isFinished()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }



    @Override
    public boolean executeKeyEvent(KeyEvent event) {
    	//不通过按键处理滚动
    	return false;
    }
    
    private PageChangeListener mPageChangeListener;
    /**
     * Space before page 0; all page positions are measured past it.
     */
    private int mContentPaddingHorizontal;
    private int mPageWidth;
    private int mPageSpacing;
    private int mFirstPageWidth;
    private static final String TAG = "PageSlideHorizontalScrollView";
	/**
	 * Optional; when set, addFocusables moves its focusable edges to the current page.
	 */
	private FocusRangeRelativeLayout mFocusRelativeLayout;

    public void setPageChangeListener(PageChangeListener listener) {
    	mPageChangeListener = listener;
    }

    private com.letv.core.activity.PageFocusListener mPageFocusListener;

    /** The host's listener of this page's focus, as a {@code PageFocusable} page hands it on. */
    public void setPageFocusListener(com.letv.core.activity.PageFocusListener listener) {
        mPageFocusListener = listener;
    }
}
