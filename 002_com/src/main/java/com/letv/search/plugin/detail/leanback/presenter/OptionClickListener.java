/*
 * On click, posts the header's detail bean on the default EventBus in an ItemHolder carrying
 * position 3 and the clicked view; the position code is the only field that sets this post apart
 * from PlayClickListener's, which uses 2.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;

import com.letv.search.plugin.detail.leanback.data.ItemHolder;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;

import org.greenrobot.eventbus.EventBus;

final class OptionClickListener implements View.OnClickListener {

    final DetailBeanAllInOne.DetailBean bean;
    final DetailHeaderPresenter owner;

    OptionClickListener(DetailHeaderPresenter owner, DetailBeanAllInOne.DetailBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ItemHolder itemHolder = new ItemHolder(bean);
        itemHolder.setPosition(3);
        itemHolder.setView(v);
        EventBus.getDefault().post(itemHolder);
    }
}
