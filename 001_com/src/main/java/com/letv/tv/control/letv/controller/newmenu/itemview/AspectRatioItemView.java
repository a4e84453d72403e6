/*
 * Aspect-ratio option tile for the settings menu: it keeps a label and a selected flag, which the
 * SettingItemView base reads through getItemData and isItemSelected when it draws, and it passes
 * clicks on to an ItemViewCallBack.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;

/**
 * 宽高比设置Item
 *
 */
public class AspectRatioItemView extends SettingItemView
{
    private boolean isSelected;
    /**
     * Default label until bindData replaces it; this initializer runs after the base constructor,
     * which never reads the label.
     */
    private String aspectRatio = "自适应";
    private ItemViewCallBack itemViewCallBack;

    public AspectRatioItemView(Context context)
    {
        super(context);
    }

    public AspectRatioItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AspectRatioItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean isSelected)
    {
        this.isSelected = isSelected;
    }

    @Override
    protected String getItemData()
    {
        return aspectRatio;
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
     * Only stores the values; the text and check mark change on the next setParams or refreshData
     * call.
     */
    public void bindData(String aspectRatio, boolean isSelected)
    {
        this.aspectRatio = aspectRatio;
        this.isSelected = isSelected;
    }
    @Override
    public void onClick(View view)
    {
        // Clicks that arrive before setItemViewCallBack has been called are dropped.
        if (itemViewCallBack != null)
            itemViewCallBack.onClickListener(view);
    }
}
