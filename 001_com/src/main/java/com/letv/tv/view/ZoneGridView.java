/*
 * Grid view that, while it has focus, enlarges the selected item and draws a selector drawable
 * around it on top of the children. dispatchDraw draws the children and then calls drawSelector.
 * That method scales the current selected view, undoing the scale on the previous one, and places
 * the drawable on the item's bounds in grid coordinates, widened by 16dp and by the drawable's
 * padding. Losing focus restores the scaled item to normal size.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.letv.core.utils.ScreenUtils;
import com.letv.tv.R;

public class ZoneGridView extends GridView {

    private static final float DEFAULR_SCALE_X = 1.085f;
    private static final float DEFAULR_SCALE_Y = 1.085f;

    private final Context mContext;

    /**
     * The one child currently enlarged; it is reset to scale 1 before another child is scaled.
     */
    protected View scaledView = null;
    protected Drawable selectorDrawable = null;
    protected Rect selectedViewRect = new Rect();
    protected Rect gridRect = new Rect();
    protected Rect selectorPadding = new Rect();

    private float mScaleX; // 放大比例X
    private float mScaleY; // 放大比例Y

    public ZoneGridView(Context context) {
        this(context, null);
    }

    public ZoneGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoneGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ZoneGridView);
        selectorDrawable = array.getDrawable(0);
        // Attribute index 0 gives the selector, and 1 and 2 give the scale factors, 1.085 by
        // default. Padding is not read here, so a selector from XML is drawn with zero padding
        // until setSelector(int) is called.
        mScaleX = array.getFloat(1, DEFAULR_SCALE_X);
        mScaleY = array.getFloat(2, DEFAULR_SCALE_Y);
        array.recycle();

    }
    
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectorDrawable != null) {
            drawSelector(canvas);
        }
    }
    
    @Override
    public void setSelector(int resID){
    	// Stored for drawSelector only rather than passed to GridView; its padding is read so the
    	// frame grows by it.
    	selectorDrawable = getResources().getDrawable(resID);
    	selectorPadding = new Rect();
    	selectorDrawable.getPadding(selectorPadding);
    }
    
    protected void drawSelector(Canvas canvas) {
        View selectedView = getSelectedView();
        if (isFocused() && selectedView != null) { // gridview获取焦点时，焦点才显示
            scaleSelectedView();
            Rect selectedViewRect = this.selectedViewRect;
            selectedView.getGlobalVisibleRect(selectedViewRect);
            getGlobalVisibleRect(gridRect);
            // Worked example: an item at global (300,200)-(500,400) in a grid at global (100,50)
            // becomes (200,150)-(400,350). If 16dp is 24px, it grows to (176,126)-(424,374), and a
            // padding of 10 on each side gives (166,116)-(434,384).
            selectedViewRect.offset(-gridRect.left, -gridRect.top);
            selectedViewRect.inset(ScreenUtils.getInstance().dp2px(-16f), ScreenUtils.getInstance().dp2px(-16f));
            selectedViewRect.top -= selectorPadding.top;
            selectedViewRect.left -= selectorPadding.left;
            selectedViewRect.right += selectorPadding.right;
            selectedViewRect.bottom += selectorPadding.bottom;
            selectorDrawable.setBounds(selectedViewRect);
            selectorDrawable.draw(canvas);
        }
    }

    public void setScaleValues(float x, float y){
        this.mScaleX = x;
        this.mScaleY = y;
    }

    void scaleSelectedView(){
        View child = getSelectedView();
        resetScaledView();
        if(child != null){
            scaledView = child;
            scaledView.setScaleX(mScaleX);
            scaledView.setScaleY(mScaleY);
        }
    }

    void resetScaledView() {
        if (scaledView != null) {
            scaledView.setScaleX(1);
            scaledView.setScaleY(1);
            scaledView = null;
        }
    }

    /**
     * 失去焦点时，重置放大view，并且requestLayout
     * @param gainFocus 是否获得焦点
     * @param direction 获得焦点的方向 eg: FOCUS_DOWN,FOCUS_UP,FOCUS_RIGHT,FOCUS_LEFT
     * @param previouslyFocusedRect 获得焦点之前的Rect
     *
     * @see View#FOCUS_DOWN
     * @see View#FOCUS_UP
     * @see View#FOCUS_RIGHT
     * @see View#FOCUS_LEFT
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only loss of focus is handled here; gaining focus leaves scaling to the next draw.
        if (!gainFocus) {
            resetScaledView();
            requestLayout();
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }
}
