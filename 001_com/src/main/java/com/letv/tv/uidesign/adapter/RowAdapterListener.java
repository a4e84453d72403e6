package com.letv.tv.uidesign.adapter;

import android.support.v7.widget.RecyclerView;

import com.letv.tv.uidesign.presenter.Presenter;

/**
 * Callbacks for a row adapter's ViewHolder lifecycle and for each presenter added with its view
 * type; implementations are notified and return nothing.
 */
public interface RowAdapterListener {
    /**
     * 处理ViewHolder创建通知
     * @param viewHolder VH
     */
    void onCreate(RecyclerView.ViewHolder viewHolder);

    /**
     * 处理ViewHolder绑定通知
     * @param viewHolder VH
     */
    void onBind(RecyclerView.ViewHolder viewHolder);

    /**
     * 处理ViewHolder解绑通知
     * @param viewHolder VH
     */
    void onUnbind(RecyclerView.ViewHolder viewHolder);

    /**
     * 处理ViewHolder依赖Window通知
     * @param viewHolder VH
     */
    void onAttachedToWindow(RecyclerView.ViewHolder viewHolder);

    /**
     * 处理ViewHolder解除依赖Window通知
     * @param viewHolder VH
     */
    void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder);

    /**
     * 处理Presenter增加通知
     * @param presenter P
     * @param type type
     */
    void onAddPresenter(Presenter presenter, int type);
}
