/*
 * Horizontal, centred row of dot views showing which page is current. initIndicator builds one dot
 * per page and marks the remembered page; setSelectedPage then swaps drawables and, when the
 * selected size differs from the normal size, resizes dots. The size and drawable setters only
 * affect dots built or updated after they are called.
 */
package com.letv.tv.uidesign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.core.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页码指示器
 */
public class PageIndicatorView extends LinearLayout {
    private Context mContext = null;
    /**
     * Given in dp and converted to pixels in init and setDotSize.
     */
    private int dotSize = 8;
    /**
     * Used as a pixel size; init does not convert this default, only values passed to
     * setSelDotSize are converted from dp.
     */
    private int selDotSize = 8;
    private int margins = 4;
    private List<View> indicatorViews = null;
    /**
     * Index of the selected page, kept so initIndicator can mark it again after rebuilding; 0
     * until a page is selected.
     */
    private int mCount = 0;//当前选中页
    int selectedIndicator = android.R.drawable.presence_online;//选中的指示点
    int unselectedIndicator = android.R.drawable.presence_invisible;//未选中的指示点
    private boolean changeHeight = false;//选中的是否要改变高度

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

        dotSize = ScreenUtils.getInstance().dp2px(dotSize);
        margins = ScreenUtils.getInstance().dp2px(margins);
    }

    /**
     * A 0 argument keeps the current drawable, as 0 is never a valid resource id. Existing dots
     * keep their backgrounds until initIndicator or setSelectedPage runs.
     */
    public void setIndicator(int selected, int unselected) {
        if (selected != 0) {
            selectedIndicator = selected;
        }
        if (unselected != 0) {
            unselectedIndicator = unselected;
        }
    }

    public void initIndicator(int count) {
        // Rebuilding removes every child view, not only the tracked dots.
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<View>();
        } else {
            indicatorViews.clear();
            removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            View indicator = new View(mContext);
            indicator.setBackgroundResource(unselectedIndicator);
            int height = dotSize;
            // Only the first dot gets the selected size, whatever mCount is; a later
            // setSelectedPage corrects sizes when the two sizes differ.
            if(changeHeight && i == 0){
                height = selDotSize;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((i == 0 ? selDotSize : dotSize), height);
            params.setMargins(margins, margins, margins, margins);// 设置距离
            addView(indicator, params);
            indicatorViews.add(indicator);
        }
        //如果有指示点，根据当前页的下表来跳转
        if (indicatorViews.size() > 0) {
            // Falls back to the first dot when the remembered page is past the new count: mCount 5
            // with 3 dots marks dot 0, and mCount itself is left as 5.
            indicatorViews.get((mCount < indicatorViews.size() ? mCount : 0)).setBackgroundResource(
                    selectedIndicator);
        }
    }

    /**
     * An index outside 0..size-1 leaves mCount unchanged and marks every dot unselected. Example:
     * with 4 dots, setSelectedPage(2) selects dot 2 and resets dots 0, 1 and 3.
     */
    public void setSelectedPage(int count) {
        if (indicatorViews == null) {
            return;
        }
        final int size = indicatorViews.size();
        for (int i = 0; i < size; i++) {
            if (i == count) {
                mCount = count;
                View currentIndicator = indicatorViews.get(i);
                //改变选中对象的大小
                if (selDotSize != dotSize) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentIndicator.getLayoutParams();
                    params.width = selDotSize;
                    if(changeHeight){
                        params.height = selDotSize;
                    }
                    currentIndicator.setLayoutParams(params);
                }
                currentIndicator.setBackgroundResource(selectedIndicator);
            } else {
                View indicatorView = indicatorViews.get(i);
                //改变未选中对象的大小
                if (selDotSize != dotSize) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorView.getLayoutParams();
                    params.width = dotSize;
                    // Height is always reset to dotSize here, even when changeHeight is off.
                    params.height = dotSize;
                    indicatorView.setLayoutParams(params);
                }
                indicatorView.setBackgroundResource(unselectedIndicator);
            }
        }
        postInvalidate();
    }

    public void setDotSize(int size) {
        // Non-positive sizes are ignored; the new size reaches dots built by the next
        // initIndicator or resized by setSelectedPage.
        if (size > 0) {
            dotSize = ScreenUtils.getInstance().dp2px(size);
        }
    }

    public void setSelDotSize(int size) {
        if (size > 0) {
            selDotSize = ScreenUtils.getInstance().dp2px(size);
        }
    }

    /**
     * When on, the selected dot also takes selDotSize as its height, in both initIndicator and
     * setSelectedPage.
     */
    public void setChangeHeight(boolean changeHeight) {
        this.changeHeight = changeHeight;
    }
}
