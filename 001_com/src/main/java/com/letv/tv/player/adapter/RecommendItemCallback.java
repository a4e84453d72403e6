package com.letv.tv.player.adapter;

/**
 * The recommendation rows' owner: told the width of a column once it is laid out.
 */
public interface RecommendItemCallback {
    void onItemWidth(int width);
}
