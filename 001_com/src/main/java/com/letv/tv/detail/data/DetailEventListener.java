package com.letv.tv.detail.data;

import com.letv.tv.control.letv.model.TvodInfo;

/**
 * Detail page events; DetailEventDispatch forwards every method to each registered listener on the
 * main thread.
 */
public interface DetailEventListener {

    /**
     * 订阅或取消订阅回调
     *
     * @param charged
     *            true 已订阅，false 取消订阅
     */
    void notifyCollectCharged(boolean charged);

    /**
     * 返回顶部
     */
    void onBack2Top();

    /**
     * 选集更新数据
     *
     * @param position
     *            选中的位置
     */
    void notifySeriesUpdate(int position);

    /**
     * 支线剧情更新数据
     *
     * @param position
     *            选中的位置
     */
    void notifySidelightsUpdate(int position);

    /**
     * Passes the pay-per-view info together with the price string to show.
     */
    void refreshPrice(TvodInfo info, String price);

    void detailDestory();

    /**
     * 列表typeId，列表名称
     */
    void refreshHead(int typeId, String typeName);
}
