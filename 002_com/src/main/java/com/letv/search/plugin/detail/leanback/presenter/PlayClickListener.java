/*
 * On click, posts the detail bean on the default EventBus in an ItemHolder carrying position 2 and
 * the clicked view; that code is the only field that sets this post apart from
 * OptionClickListener's, which uses 3.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;

import com.letv.search.plugin.detail.leanback.data.ItemHolder;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import org.greenrobot.eventbus.EventBus;

final class PlayClickListener implements View.OnClickListener {

    final DetailBeanAllInOne.DetailBean bean;
    final DetailHeaderPresenter owner;

    PlayClickListener(DetailHeaderPresenter owner, DetailBeanAllInOne.DetailBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ItemHolder itemHolder = new ItemHolder(bean);
        itemHolder.setPosition(2);
        itemHolder.setView(v);
        EventBus.getDefault().post(itemHolder);
    }
}
