/*
 * Click handler for a detail header: each click wraps the detail bean in a new ItemHolder, sets
 * its position to 1 and posts it on the default EventBus.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;
import android.view.View.OnClickListener;

import com.letv.search.plugin.detail.leanback.data.ItemHolder;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import org.greenrobot.eventbus.EventBus;

final class DetailClickListener implements OnClickListener {

    final DetailHeaderPresenter presenter;
    final DetailBeanAllInOne.DetailBean detail;

    DetailClickListener(DetailHeaderPresenter smallerPresenter, DetailBeanAllInOne.DetailBean detailBean) {
        this.presenter = smallerPresenter;
        this.detail = detailBean;
    }

    @Override
    public final void onClick(View view) {
        ItemHolder holder = new ItemHolder(this.detail);
        // Card and episode clicks post their ItemHolder without calling setPosition; only this
        // header click sets it.
        holder.setPosition(1);
        EventBus.getDefault().post(holder);
    }
}
