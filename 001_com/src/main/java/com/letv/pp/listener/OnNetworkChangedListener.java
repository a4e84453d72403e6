/*
 * A single callback reporting a change of network status as an int.
 */
package com.letv.pp.listener;

public interface OnNetworkChangedListener {
    /**
     * 网络状态变化监听
     */
    public void onNetworkChanged(int status);
}
