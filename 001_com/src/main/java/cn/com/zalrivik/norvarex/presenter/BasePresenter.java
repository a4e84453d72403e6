/*
 * Base for presenters that follow playback time. A single observer instance is registered under
 * the "get_current_time" key of the shared observable and forwards each update to the subclass's
 * updatePosition. Subclasses call registerObserver, and onDestroy removes that same instance.
 */
package cn.com.zalrivik.norvarex.presenter;

import cn.com.norvarex.common.observer.ObservableManager;
import cn.com.zalrivik.norvarex.listener.VideoPositionObserver;

public abstract class BasePresenter {

    /**
     * Held in a field so that removal passes the same object that was added.
     */
    private VideoPositionObserver observer = new VideoPositionObserver() {
        @Override
        public void updatePosition(long time, boolean isPreloading, boolean isSeek) {
            BasePresenter.this.updatePosition(time,isPreloading,isSeek);
        }
    };

    protected void registerObserver() {
        ObservableManager.getDefaultObserable().addObserver("get_current_time",observer);
    }

    protected void unregisterObserver() {
        ObservableManager.getDefaultObserable().removeObserver("get_current_time",observer);
    }

    public abstract void updatePosition(long position, boolean isPreloading,boolean isSeek);

    public void onDestroy(){
        unregisterObserver();
    }

    public void onConfigurationChanged(boolean orientationPortrait){

    }
}
