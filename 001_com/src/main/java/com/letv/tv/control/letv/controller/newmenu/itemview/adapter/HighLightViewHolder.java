package com.letv.tv.control.letv.controller.newmenu.itemview.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.control.R;
import com.letv.tv.uidesign.card.BaseCardView;

/**
 * Holder for one highlight card: it finds the card, the title and, on larger image scales, the
 * thumbnail and duration views, then draws a SeriesModel into them through uadateUI. As key
 * listener on the card it passes up and down to the adapter's transfer callback with the adapter's
 * row, and it blocks left and right at the ends of the list. As focus listener it plays the focus
 * animation on the card.
 */
public class HighLightViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {

    private HighLightViewAdapter adapter;
    public BaseCardView mBaseCardView;
    public TextView mTvIntro;


    //高清版才有以下
    public SimpleDraweeView itemImg;
    public TextView itemTime;

    public HighLightViewHolder(View itemView, HighLightViewAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        mBaseCardView = itemView.findViewById(R.id.high_light_focus);
        mTvIntro = itemView.findViewById(R.id.tv_intro);
        // Only scales above 0.8 look up the image and time views; otherwise they stay null and
        // uadateUI skips them.
        if (DevicesUtils.getImageScale() > 0.8f){
            itemImg = itemView.findViewById(R.id.item_img);
            itemTime = itemView.findViewById(R.id.item_time);
            itemImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mBaseCardView.setOnKeyListener(this);
        mBaseCardView.setOnFocusChangeListener(this);
    }

    public void uadateUI(SeriesModel model, boolean isSelect) {
        // Selected cards get gold title text, the others 80% white.
        mTvIntro.setTextColor(isSelect ? ResUtils.getColor(R.color.color_d0a465) : ResUtils.getColor(R.color.white_80));
        // An empty or null name leaves the text already in the view, so a reused holder can keep
        // an earlier title.
        if (!TextUtils.isEmpty(model.getName())) {
            mTvIntro.setText(model.getName());
        }

        if(itemImg != null){
            String url = model.getImg();
            // A null image URL is passed on as an empty string.
            FrescoUtils.loadImageUrl(url == null ? "" :url, itemImg, true);
        }

        if (itemTime != null)
            itemTime.setText(TimeUtils.formatTime(model.getDuration()));


    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean temp = true;
        // Same key rule as SettingItemView, but by adapter position: with 4 cards, left at
        // position 0 and right at position 3 are consumed so focus stays in the list, while up or
        // down moves to the next menu row.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            adapter.getTransferCallBack().moveUp(adapter.getRow());
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            adapter.getTransferCallBack().moveDown(adapter.getRow());
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && getAdapterPosition() == 0) {

        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && getAdapterPosition() == adapter.getItemCount() - 1) {

        } else {
            // Key-up events and all other keys are left to the default focus handling.
            temp = false;
        }
        return temp;
    }

    @Override
    public void onFocusChange(View view, boolean b) {

        LeFocusUtil.playAnimationFocusInOrOut(view, b);
    }
}
