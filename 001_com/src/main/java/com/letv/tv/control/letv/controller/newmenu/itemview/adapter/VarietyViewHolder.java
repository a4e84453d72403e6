/*
 * Holds the views of one variety card and handles its remote-control keys through the
 * FocusContainer's key listener. Up goes to the previous menu row. Down goes to the next row when
 * the row has no tabs, and to the item callback when it does. VarietyViewAdapter's focus listener
 * calls hasFocus, onSelected and loseFocus to set the title style.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.controller.newmenu.view.FocusContainer;

import java.util.List;

public class VarietyViewHolder extends RecyclerView.ViewHolder implements View.OnKeyListener {
    private VarietyViewAdapter adapter;

    public TextView mTitle;
    public SimpleDraweeView itemImg;
    public ImageView vip;
    public FocusContainer focusContainer;
    private List<SeriesModel> tabList;

    public VarietyViewHolder(View itemView, VarietyViewAdapter adapter, List<SeriesModel> tabList) {
        super(itemView);
        this.adapter = adapter;
        this.tabList = tabList;
        itemImg = itemView.findViewById(R.id.item_img);
        // Low-cost devices draw the image in a software layer. The null check covers layouts that
        // have no item_img.
        if(DevicesUtils.isLowCostDevice()&&itemImg!=null) {
            itemImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mTitle = itemView.findViewById(R.id.title);
        vip = itemView.findViewById(R.id.vip);
        focusContainer = itemView.findViewById(R.id.variety_focus);
        focusContainer.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean b = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            adapter.getTransferCallBack().moveUp(adapter.getRow());
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if(tabList == null || tabList.size() < 1) {
                adapter.getTransferCallBack().moveDown(adapter.getRow());
                return b;
            }
            adapter.getItemViewCallBack().onKey(keyCode);
            b = false;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && getAdapterPosition() == 0) {
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && getAdapterPosition() == adapter.getItemCount() - 1) {
        } else {
            b = false;
        }
        return b;
    }

    /**
     * Focused style: white background, black text and a selected title. The playing style in
     * onSelected and the plain style in loseFocus both clear the background and differ only in
     * text color.
     */
    public void hasFocus(){
        mTitle.setBackgroundColor(ResUtils.getColor(R.color.white));
        mTitle.setTextColor(ResUtils.getColor(R.color.black));
        mTitle.setSelected(true);
    }

    public void onSelected(){
        mTitle.setBackground(null);
        mTitle.setTextColor(ResUtils.getColor(R.color.color_d0a465));
        mTitle.setSelected(false);
    }

    public void loseFocus(){
        mTitle.setBackground(null);
        mTitle.setTextColor(ResUtils.getColor(R.color.white_80));
        mTitle.setSelected(false);
    }
}
