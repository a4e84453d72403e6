package com.letv.tv.player;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.letv.tv.model.MenuResponse;
import com.letv.tv.player.utils.PlayUtils;

/**
 * A tab of the player menu's top row chosen: the player is left for the app's page of that tab
 * (the first, account, tab its account page; the other fixed tabs the home page; a channel tab
 * that channel's page, by its channel code).
 */
class NavigationItemListener implements AdapterView.OnItemClickListener {
    private static final int FIXED_TABS = 3;
    private final BaseFunctionFragWithoutAnim frag;

    NavigationItemListener(BaseFunctionFragWithoutAnim frag) {
        this.frag = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (frag.getActivity() == null || frag.menuResponses == null || position >= frag.menuResponses.size()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfromplayer", true);
        if (position == 0) {
            bundle.putInt("JUMP_FRAGMENT", 8);
        } else if (position < FIXED_TABS) {
            bundle.putInt("JUMP_FRAGMENT", 0);
        } else {
            MenuResponse menu = frag.menuResponses.get(position);
            bundle.putInt("JUMP_FRAGMENT", 1);
            bundle.putString("channelCode", menu.getChannelCode());
        }
        PlayUtils.backToLetv(frag.getActivity(), bundle);
    }
}
