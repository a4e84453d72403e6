/*
 * Stream option tile: bindStreamData stores the stream this tile offers and the stream now in use,
 * and sets the two badge icons from the stream's mark type. The SettingItemView base then shows
 * the stream name and draws the tile as selected when the two stream codes match. Clicks go to an
 * ItemViewCallBack.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.model.StreamCode;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.callback.ItemViewCallBack;

public class StreamItemView extends SettingItemView
{


    @Override
    protected String getItemData()
    {
        // Returns null until bindStreamData supplies a stream.
        if (streamCode != null)
        {
            return streamCode.getName();
        }
        else
        {
            return null;
        }
    }

    private ImageView vipImg;
    private ImageView loginImg;
    private ItemViewCallBack itemViewCallBack;
    private StreamCode streamCode;

    @Override
    public boolean isItemSelected()
    {
        // Selected only when both streams are bound and their codes are equal: the same code on
        // both gives true, and either stream missing gives false.
        if (currentCode != null && streamCode != null)
        {
            return currentCode.getCode().equals(streamCode.getCode());
        }
        return false;
    }

    private StreamCode currentCode;

    public StreamItemView(Context context)
    {
        super(context);
    }

    public StreamItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public StreamItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView()
    {
        super.initView();
        // This runs from the base constructor, before StreamItemView's own field initializers;
        // these fields have no initializers, so the assignments made here are kept.
        vipImg = (ImageView) inflateView.findViewById(R.id.img_vip);
        loginImg = (ImageView) inflateView.findViewById(R.id.img_login);
    }

    public void setItemViewCallBack(ItemViewCallBack itemViewCallBack)
    {
        this.itemViewCallBack = itemViewCallBack;
    }

    public void bindStreamData(StreamCode streamCode, StreamCode currentCode)
    {
        this.streamCode = streamCode;
        this.currentCode = currentCode;
        // streamCode must not be null here. A mark type of "0" hides both badges and "1" shows
        // only vipImg; any other value leaves the badges as they were, which matters when the view
        // is reused. The name and check mark update on the next setParams or refreshData.
        if ("0".equals(streamCode.getMarkType()))
        {
            vipImg.setVisibility(GONE);
            loginImg.setVisibility(GONE);
        }
        else if ("1".equals(streamCode.getMarkType()))
        {
            vipImg.setVisibility(VISIBLE);
            loginImg.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view)
    {
        if (itemViewCallBack != null)
            itemViewCallBack.onClickListener(view);
    }
}
