package com.letv.tv.control.letv.controller.newmenu.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;

/**
 * Switch option tile whose label is either the open text or another option's text; it counts as
 * selected when its label agrees with the current on/off state, and clicks are reported with the
 * name view so the callback can read the label from its tag.
 */
public class TitleItemView extends SettingItemView {

    private String text;
    private boolean isOpen = true;

    private ItemViewCallBack itemViewCallBack;

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public TitleItemView(Context context) {
        super(context);
    }

    public TitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getItemData() {
        return text;
    }

    @Override
    public boolean isItemSelected() {
        // Example: with isOpen true, the tile labelled with R.string.open is selected and the
        // other tile is not; with isOpen false it is the other way round.
        return getContext().getString(R.string.open).equals(text) ? isOpen : !isOpen;
    }

    public void setItemViewCallBack(ItemViewCallBack itemViewCallBack) {
        this.itemViewCallBack = itemViewCallBack;
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void bindTitleData(String text, boolean isOpen) {
        this.text = text;
        this.isOpen = isOpen;
        // The tag carries the label for onClick, which passes nameView rather than the clicked
        // layout.
        nameView.setTag(text);
    }

    @Override
    public void onClick(View view) {
        if (itemViewCallBack != null) {
            itemViewCallBack.onClickListener(nameView);
        }
    }
}
