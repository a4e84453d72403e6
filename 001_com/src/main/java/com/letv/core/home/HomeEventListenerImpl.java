/*
 * Empty implementation of HomeEventListener: every callback shown here has an empty body, so a
 * subclass can override only the events it handles.
 */
package com.letv.core.home;

public class HomeEventListenerImpl implements HomeEventListener {

	@Override
	public void notifyHistoryChanged() {}

	@Override
	public void notifyCollectChanged() {}

	@Override
	public void onHomeBgChanged(String url) {}

	@Override
	public void onNetworkChanged(boolean hasNet) {}

    @Override
    public void onLoginChanged() {}

    @Override
    public void notifyGuessYouLikeChange() {}
}
