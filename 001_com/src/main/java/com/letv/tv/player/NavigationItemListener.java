package com.letv.tv.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.letv.tv.model.MenuResponse;
import com.letv.tv.player.utils.PlayUtils;

import java.util.List;

/**
 * A tab of the player menu's top row chosen: the player is left for the app's page of that tab
 * (the first, account, tab its account page; the other fixed tabs the home page; a channel tab
 * that channel's page, by its channel code).
 */
class NavigationItemListener implements AdapterView.OnItemClickListener {
    /**
     * Positions 0 to 2 are the fixed tabs. From 3 on, each position is a channel menu.
     */
    private static final int FIXED_TABS = 3;
    private final Fragment frag;
    private final List<MenuResponse> menus;

    NavigationItemListener(Fragment frag, List<MenuResponse> menus) {
        this.frag = frag;
        this.menus = menus;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every position, the fixed tabs included, needs an entry in menus. Otherwise the click is
        // ignored.
        if (frag.getActivity() == null || menus == null || position >= menus.size()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfromplayer", true);
        if (position == 0) {
            bundle.putInt("JUMP_FRAGMENT", 8);
        } else if (position < FIXED_TABS) {
            bundle.putInt("JUMP_FRAGMENT", 0);
        } else {
            // For example, position 4 sends menus.get(4)'s channel code.
            MenuResponse menu = menus.get(position);
            bundle.putInt("JUMP_FRAGMENT", 1);
            bundle.putString("channelCode", menu.getChannelCode());
        }
        PlayUtils.backToLetv(frag.getActivity(), bundle);
    }
}
