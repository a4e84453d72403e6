/*
 * Shows the resume hint in the header while the view holds focus and a play record with a positive
 * duration exists, with the duration formatted by DetailHeaderPresenter.formatTime; losing focus
 * or having no record hides it.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;

import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

final class PlayRecordFocusListener implements View.OnFocusChangeListener {

    final DetailHeaderPresenter owner;
    final DetailBeanAllInOne.DetailBean bean;
    final HeaderViewHolder holder;

    PlayRecordFocusListener(DetailHeaderPresenter owner, DetailBeanAllInOne.DetailBean detailBean, HeaderViewHolder holder) {
        this.owner = owner;
        this.bean = detailBean;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.hasFocus() && bean.getPlayRecordDto() != null) {
            int playRecordDuration = bean.getPlayRecordDto().getPlayRecordDuration();
            // A zero or negative duration leaves the hint as it was rather than hiding it.
            if (playRecordDuration > 0) {
                holder.playRecord.setVisibility(View.VISIBLE);
                if (owner.useSmallPoster) {
                    // With the small poster, introduceButton is hidden here and is not shown again
                    // when focus leaves.
                    holder.introduceButton.setVisibility(View.GONE);
                }
                holder.playRecord.setText("已观看到" + DetailHeaderPresenter.formatTime(playRecordDuration));
            }
        } else {
            holder.playRecord.setVisibility(View.GONE);
        }
    }
}
