/*
 * Arranges children left to right in rows, starting a new row when the next child plus the
 * horizontal gap would pass the measured width. onMeasure measures every child, groups them into
 * row lists in mAllViewList and records each row's tallest child in mHeightList. onLayout then
 * walks those lists to place the children and clears them, so layout relies on a measure pass
 * having run just before it. A positive maxLine caps how many rows are kept.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LeFlowLayout extends ViewGroup {

    private String TAG = "LeFlowLayout";

    /**
     * Rows of children built by onMeasure, in child order; recreated on every measure and emptied
     * at the end of onLayout.
     */
    private List<List<View>> mAllViewList;
    /**
     * Row currently being filled while onMeasure walks the children.
     */
    private List<View> lineList;
    /**
     * Only one list is created per instance; onMeasure and onLayout both clear it, so heights always
     * match the row indices of the latest measure pass.
     */
    private List<Integer> mHeightList = new ArrayList<Integer>();
    /**
     * Zero or less means no row limit; both onMeasure and onLayout check it.
     */
    private int maxLine=0;

    /**
     * Used between children in a row and also before the first child of each row; the vertical gap
     * is added after every row, the last one included.
     */
    private int mHorizontalSpace = ScreenUtils.getInstance().scaleHeight(20);//左右间距
    private int mVerticalSpace = ScreenUtils.getInstance().scaleHeight(20);//上下间距


    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public LeFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LeFlowLayout(Context context) {
        this(context, null);
    }

    public LeFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the size part of the spec is used for wrapping, whatever its mode.
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        mAllViewList = new ArrayList<>();
        lineList = new ArrayList<>();
        mHeightList.clear();

        int childCount = getChildCount();//内容view的个数

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int lineWidth = 0;//每一行应该的全部宽度，包括控件宽 和  控件穿插的宽
        int lineHeight = 0;//每一行的高度 等于每一行的所有子view的最大高度

        int totalHeight = 0;//总高度 等于 每一行高度 相加
        int totalWidth = 0;//每行的宽度，取最长的那一行  每一行的宽度，再加上前后空距

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            //获取每一个view的LayoutParams，然后获取约束的 width、height属性
            LayoutParams layoutParams = childView.getLayoutParams();

            // Each child is measured against this layout's own specs less its padding, so a
            // MATCH_PARENT child takes the full inner size.
            childView.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, layoutParams.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, layoutParams.height));

            int measuredWidth = childView.getMeasuredWidth();
            int measuredHeight = childView.getMeasuredHeight();

            // Example with width 300, gap 20 and three 100-wide children: the first two bring
            // lineWidth to 120 and 240, and the third would reach 360, so it starts row two and
            // the widest row is recorded as 240 + 20 = 260.
            if (lineWidth + measuredWidth + mHorizontalSpace > selfWidth) {//若当前的叠加的宽大于设定的维度
                //不需要显示后续的项
                if (this.maxLine > 0 && mAllViewList.size() == this.maxLine) {
                    break;
                }
                //保存每一行的view list
                mAllViewList.add(lineList);
                //保存每一行的高度  【lineHeight  且lineHeight 并不等于 耦合控件高度】
                mHeightList.add(lineHeight);
                // 保存每一行的全宽  || 判断谁大就用谁
                totalWidth = Math.max(totalWidth, lineWidth + mHorizontalSpace);
                //每一行换行即开新行，总的高度 等于每一行的高度 相加 注意，要再加上每一行的增加的空距，至少有两行
                totalHeight += lineHeight + mVerticalSpace;
                //开新行清
                lineList = new ArrayList<>();
                lineWidth = 0;//新行新换始
                lineHeight = 0;
            }
            //对于新行来说无论如何都是行宽的开始，所以需要将不管换行还是不换新行的跟踪lineWidth、lineHeight。根据costView
            lineList.add(childView);//添加line view ， 因为不管新行还是老行都要加
            lineWidth += measuredWidth + mHorizontalSpace;
            lineHeight = Math.max(lineHeight, measuredHeight);//2行以上 每一行的高度 取 该子view和每一行之前子view的高度 最高的那个

            //最后一行 也要把  总宽、总高、每行的宽和高 添加进去
            if (i == (childCount - 1)) {
                mAllViewList.add(lineList);
                mHeightList.add(lineHeight);
                //lineWidth: 是当前行的宽，totalWidth：是最大行宽
                totalWidth = Math.max(totalWidth, lineWidth);
                totalHeight += (lineHeight + mVerticalSpace);
            }
        }

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        //布置整个ViewGroup的容积，所以是父vg: LeFlowLayout
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? selfWidth : totalWidth,
                modeHeight == MeasureSpec.EXACTLY ? selfHeight : totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left;
        int top = 0;
        // top starts at 0 and grows by each stored row height plus the vertical gap.
        for (int i = 0; i < mAllViewList.size(); i++) {
            // 设置了最大行数时，超出的行不再布局
            if (this.maxLine > 0 && i > this.maxLine - 1) {//注意他是以mAllViewList中数量为底
                break;
            }

            List<View> a = mAllViewList.get(i);
            left = 0;
            for (int j = 0; j < a.size(); j++) {
                View childView = a.get(j);
                // Each row begins one horizontal gap in from the left edge, matching the gap
                // counted per child in onMeasure.
                if (j == 0) {
                    left += mHorizontalSpace;
                }
                int cWidth = childView.getMeasuredWidth();
                int cHeight = childView.getMeasuredHeight();

                // Children are top-aligned within their row; shorter ones leave space below them.
                childView.layout(left, top, left + cWidth, top + cHeight);//设置位置

                left += cWidth + mHorizontalSpace;
            }
            int lHeight = mHeightList.get(i);//每一行的高度 代入来一起运算
            top += lHeight + mVerticalSpace;
            // Row lists are emptied once placed, and the lists below are cleared too, so a second
            // layout without a fresh measure places nothing.
            a.clear();
        }

        mAllViewList.clear();
        mHeightList.clear();

        lineList.clear();
    }

}
