/*
 * A RowAdapterListener in which every callback does nothing: creating, binding and unbinding view
 * holders, attaching and detaching them from the window, and adding a presenter. A subclass can
 * override only the callbacks it needs.
 */
package com.letv.tv.uidesign.adapter;

import android.support.v7.widget.RecyclerView;

import com.letv.tv.uidesign.presenter.Presenter;

public class RVAdapterListenerImpl implements RowAdapterListener {
    @Override
    public void onCreate(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onUnbind(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onAddPresenter(Presenter presenter, int type) {

    }

}
