/*
 * Playback-speed option tile: it holds a speed label and a selected flag, which the
 * SettingItemView base draws via getItemData and isItemSelected, and it passes clicks on to an
 * ItemViewCallBack.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;

/**
 * 加速设置Item
 *
 */
public class SpeedItemView extends SettingItemView
{


    private boolean isSelected;
    private String speed = "1x";
    private ItemViewCallBack itemViewCallBack;

    public SpeedItemView(Context context)
    {
        super(context);
    }

    public SpeedItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SpeedItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean isSelected)
    {
        // Only feeds isItemSelected, so the change shows on the next redraw.
        this.isSelected = isSelected;
    }

    @Override
    protected String getItemData()
    {
        // The concatenation turns a null speed into the text "null" rather than passing null to
        // the text view.
        return "" + speed;
    }

    @Override
    public boolean isItemSelected()
    {
        return isSelected;
    }

    @Override
    public void initView()
    {
        super.initView();
    }

    public void setItemViewCallBack(ItemViewCallBack itemViewCallBack)
    {
        this.itemViewCallBack = itemViewCallBack;
    }
    /**
     * Stores the values only; call refreshData or setParams afterwards to redraw the tile.
     */
    public void bindData(String speed, boolean isSelected)
    {
        this.speed = speed;
        this.isSelected = isSelected;
    }
    @Override
    public void onClick(View view)
    {
        if (itemViewCallBack != null)
            itemViewCallBack.onClickListener(view);
    }
}
