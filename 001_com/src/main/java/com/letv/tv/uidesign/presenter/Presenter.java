/*
 * Base for presenters that create, bind and unbind item views through a ViewHolder. Subclasses
 * implement onCreateViewHolder and onBindViewHolder, and the payload overload always does a full
 * bind. Listener and report info objects are created on first access, so their getters never
 * return null. Logging goes through log, which builds a per-instance tag the first time it is
 * used.
 */
package com.letv.tv.uidesign.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.listener.OnItemViewClickedListener;

import java.util.List;

public abstract class Presenter<T extends Presenter.ViewHolder> {
    /**
     * Built on first use in log from this instance's toString.
     */
    private String mTag = null;

    /**
     * Holds both click listener kinds; created on the first getListenerInfo call.
     */
    private ListenerInfo mListenerInfo;
    private LeReportInfo mReportInfo;

    public ArrayListDataAdapter dataAdapter;
    public String bottomAllText;

    public static interface OnItemViewClickListener {

        void onItemClick(View itemView);
    }

    public void setOnItemClickListener(OnItemViewClickListener listener) {
        getListenerInfo().mOnItemViewClickListener = listener;
    }

    public OnItemViewClickListener getOnItemClickListener() {
        return getListenerInfo().mOnItemViewClickListener;
    }

    /**
     * Lazily created, so the setters and getters above always have a container to use.
     */
    public ListenerInfo getListenerInfo() {
        if (mListenerInfo == null) {
            mListenerInfo = new ListenerInfo();
        }
        return mListenerInfo;
    }

    /**
     * Lazily created with spm2 empty and spm3 -1; ListRowLayoutPresenter reads it when logging
     * binds.
     */
    public LeReportInfo getReportInfo() {
        if (mReportInfo == null) {
            mReportInfo = new LeReportInfo();
        }
        return mReportInfo;
    }

    static class ListenerInfo {

        public OnItemViewClickedListener mOnItemViewClickedListener;

        public OnItemViewClickListener mOnItemViewClickListener;
    }
    public static class LeReportInfo {
        public String spm2 = "";
        public int spm3 = -1;
    }

    /**
     * Holds the item view bound by a {@link Presenter} together with its context.
     */
    public static class ViewHolder {

        public final View view;

        public final Context mContext;

        /**
         * The context is taken from the view, so the view must not be null.
         */
        public ViewHolder(View view) {
            this.view = view;
            mContext = view.getContext();
        }

        public Context getContext() {
            return mContext;
        }
    }

    public abstract T onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(T viewHolder, Object item, int position);

    /**
     * Ignores the payloads and does a full bind.
     */
    public final void onBindViewHolder(T viewHolder, Object item, List<Object> payloads, int position) {
        showLog("onBindViewHolder  viewHolder :" + viewHolder + " , position :" + position);

        onBindViewHolder(viewHolder, item, position);
    }

    /**
     * No-op hook; ListRowLayoutPresenter overrides it and calls super first.
     */
    public void onUnbindViewHolder(T viewHolder) {
    }

    public void onViewAttachedToWindow(T holder) {
        showLog("onViewAttachedToWindow  :" + holder);
    }

    public void onViewDetachedFromWindow(T viewHolder) {
        showLog("onViewDetachedFromWindow  :" + viewHolder);
    }

    /**
     * Sets the listener directly on the holder's root view.
     */
    public void setOnClickListener(T viewHolder, View.OnClickListener listener) {
        showLog("setOnClickListener  :" + viewHolder + " , listener :" + listener);
        viewHolder.view.setOnClickListener(listener);
    }

    /**
     * Stored separately from the OnItemViewClickListener set through setOnItemClickListener; each
     * listener has its own field.
     */
    public final void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        showLog("setOnItemViewClickedListener  listener :" + listener);
        getListenerInfo().mOnItemViewClickedListener = listener;
    }

    public final OnItemViewClickedListener getOnItemViewClickedListener() {
        showLog("getOnItemViewClickedListener  listener :" + getListenerInfo().mOnItemViewClickedListener);
        return getListenerInfo().mOnItemViewClickedListener;
    }

    public void onRelease() {
    }

    private void showLog(String msg) {
        log("Presenter", msg);
    }

    /**
     * The tag is fixed on the first call as "Presenter-" followed by this object's toString, and
     * every message is prefixed with the caller's tag.
     */
    protected void log(String tag, String msg) {
        if (mTag == null) {
            mTag = "Presenter-" + this;
        }
        Logger.i(mTag, tag + " : " + msg);
    }
}
