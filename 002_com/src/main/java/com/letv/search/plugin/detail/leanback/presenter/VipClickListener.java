/*
 * Connects the header's VIP control to EventBus subscribers; unlike the play and option listeners,
 * the ItemHolder it posts gets no position code.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.view.View;

import com.letv.search.plugin.detail.leanback.data.ItemHolder;
import com.letv.search.plugin.detail.leanback.fragment.DetailFragment;
import com.letv.search.plugin.detail.leanback.model.VipResultBean;
import com.letv.search.plugin.util2.VipResultManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the locally stored VIP result with the clicked view, then sets DetailFragment.needReload
 * to true after posting.
 */
final class VipClickListener implements View.OnClickListener {

    final DetailHeaderPresenter owner;

    VipClickListener(DetailHeaderPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Loaded at click time, so each post carries the result stored at that moment.
        VipResultBean vipResultBean = VipResultManager.getInstance().loadLocalVipResult();
        ItemHolder itemHolder = new ItemHolder(vipResultBean);
        itemHolder.setView(v);
        EventBus.getDefault().post(itemHolder);
        DetailFragment.needReload = true;
    }
}
