/*
 * Posts a new IntroduceClickEvent on EventBus for every click. The IntroduceFragment it holds is
 * not used by onClick.
 */
package com.letv.search.plugin.detail.leanback.fragment;

import android.view.View;

import com.letv.search.plugin.detail.leanback.data.IntroduceClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 简介监听事件
 */

final class IntroduceClickListener implements View.OnClickListener {
    final IntroduceFragment fragment;

    IntroduceClickListener(IntroduceFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new IntroduceClickEvent());
    }
}
