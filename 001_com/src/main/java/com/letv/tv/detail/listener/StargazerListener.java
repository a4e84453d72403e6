/*
 * Single-method callback interface whose onStargazerParamReady takes no arguments and returns
 * nothing.
 */
package com.letv.tv.detail.listener;

public interface StargazerListener {
    void onStargazerParamReady();
}
