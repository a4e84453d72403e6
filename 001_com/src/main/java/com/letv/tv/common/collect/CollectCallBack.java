package com.letv.tv.common.collect;

/**
 * define interface of collect callback in order to support custom logic according to the returned collect status
 */
public interface CollectCallBack {
	
    /**
     * Callers in the shown code pass only true, on a successful add of a collect or on a cancel
     * being sent; it never reports a not-collected state.
     */
    public void stateCallback(boolean isCollect);
}
