/*
 * Base tile for the rows of the settings menu. The constructor inflates view_setting_item into
 * this layout, looks up the name text, the inner focusable layout and the check mark, then
 * registers itself as click, focus and key listener on that inner layout. Subclasses supply the
 * label and the selected state. setParams places the tile in its row and draws it, and refreshData
 * redraws it after the subclass data changes. Up and down keys go to the PopUpViewTransferCallBack
 * with the row number, while left on the first tile and right on the last are consumed so focus
 * stays in the row.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.callback.PopUpViewTransferCallBack;

/**
 * 设置界面样式基类
 *
 */
public abstract class SettingItemView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener
{


    private RelativeLayout view;
    protected TextView nameView;
    public View inflateView;
    private ImageView mIsSelectedImg;
    protected PopUpViewTransferCallBack transferCallBack;
    /**
     * Position of this tile in its row, counted from 0; with totalCount it decides which
     * horizontal keys onKey consumes.
     */
    private int index;
    private int totalCount;
    private int row;
    private boolean isSelected = false;

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Order matters: initView may be overridden and runs here, before the subclass's own field
        // initializers, and initListener needs the layout that initView found.
        inflateView = inflate(getContext(), R.layout.view_setting_item, this);
        initView();
        initListener();

    }

    public SettingItemView(Context context)
    {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public void initView()
    {
        nameView = (TextView) inflateView.findViewById(R.id.tv_name);
        view = (RelativeLayout) inflateView.findViewById(R.id.rl_layout);
        mIsSelectedImg = (ImageView) inflateView.findViewById(R.id.img_select);
    }

    private void initListener()
    {
        // The listeners go on the inner rl_layout, so that view is the one that takes focus and
        // receives keys.
        view.setOnFocusChangeListener(this);
        view.setOnKeyListener(this);
        view.setOnClickListener(this);
    }

    public void setParams(PopUpViewTransferCallBack transferCallBack, int row, int index, int totalCount)
    {
        this.transferCallBack = transferCallBack;
        this.row = row;
        this.index = index;
        this.totalCount = totalCount;
        // The first tile sits flush left, and every later tile gets a 20dp left gap scaled to the
        // screen width.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (index == 0)
        {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        else
        {
            layoutParams.setMargins(
                    ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_20dp)), 0, 0, 0);
        }
        view.setLayoutParams(layoutParams);
        initData(getItemData(), isItemSelected());
    }

    public void refreshData()
    {
        initData(getItemData(), isItemSelected());
    }

    public void initData(String data, boolean isSelected)
    {
        // Kept so that onFocusChange can restore the right colour when focus leaves.
        this.isSelected = isSelected;
        nameView.setText(data);
        mIsSelectedImg.setVisibility(isSelected ? VISIBLE : GONE);
        nameView.setTextColor(isSelected ? getResources().getColor(R.color.color_d0a465): getResources().getColor(R.color.white));
    }

    protected abstract String getItemData();

    public abstract boolean isItemSelected();

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus){
            // Focused text turns black whatever the selection; when focus is lost it goes back to
            // gold for the selected tile and white otherwise.
            nameView.setTextColor(v.getResources().getColor(R.color.black));
        }else{
            nameView.setTextColor(isSelected ? v.getResources().getColor(R.color.color_d0a465):v.getResources().getColor(R.color.white));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean temp = true;
        // transferCallBack is only set by setParams, so onKey relies on setParams having run
        // first.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        {
            transferCallBack.moveDown(row);
        }
        else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP)
        {
            transferCallBack.moveUp(row);
        }
        else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && index == 0)
        {
        }
        else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && index == totalCount - 1)
        {
        }
        else
        {
            // Key-up events and every other key are left unconsumed.
            temp = false;
        }
        return temp;
    }

}
