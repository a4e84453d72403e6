/*
 * Base for the detail-page RecyclerView adapters. Subclasses choose a layout and a holder per view
 * type, onCreateViewHolder inflates through them, and onBindViewHolder hands each model and
 * position to DetailHolder.bindHolder. It also keeps state that subclasses read, such as the
 * checked position, history ids and the search-focus listener. It can also pin key listeners on
 * the first and last items to stop focus leaving the list sideways.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.adapter.holder.DetailHolder;
import com.letv.tv.detail.util.LetvKeyEventUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 适配器基类
 **/
public abstract class DetailBaseAdapter<T> extends RecyclerView.Adapter<DetailHolder> {
    // 1.锁定上一次点击
    protected int checkedPosition;
    protected Context context;
    // 集合
    protected List<T> models = new ArrayList<T>();
    // 封装事件到启动者的回调
    protected IRecyclerStateChangeListener stateChangeListener;
    protected ISerachFocusListener serachFocusListener;
    protected int slippage = 0;

    protected String historyVideoInfoId;
    protected int historyPosition = 0;
    protected LayoutInflater inflater;


    /**
     * 构造函数
     */
    public DetailBaseAdapter(Context context, List<T> models,
                             IRecyclerStateChangeListener stateChangeListener) {
        this.context = context;
        this.stateChangeListener = stateChangeListener;
        // Replaces the default empty list with the caller's list itself, so later changes to that
        // list are what getItemCount and binding see.
        this.models = models;
        inflater = LayoutInflater.from(this.context);
    }

    abstract protected int getLayoutId(int itemType);
    abstract protected DetailHolder createHolder(View inflate, int viewType);

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(inflater.inflate(getLayoutId(viewType), parent, false), viewType);
    }

    // 返回真实的模块列表数量
    public int getItemCount() {
        return models.size();
    }

    // 获取ID
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {

        holder.bindHolder(models.get(position), position);

        // With the flag on, the first item blocks left, the last item blocks right, and middle
        // items have their listener cleared, which is needed because holders are recycled between
        // positions. A single-item list matches position < 1 first, so it only blocks left. With
        // the flag off, listeners are left as they were.
        if (stopHeadTrailKeyListener) {
            if (position < 1) {
                holder.itemView.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftListener);

            } else if (position == getItemCount() - 1) {
                holder.itemView.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
            } else {
                holder.itemView.setOnKeyListener(null);
            }
        }
    }

    public abstract void setCheckedPosition(int position);

    private volatile boolean stopHeadTrailKeyListener = false;

    public void setStopHeadTrailKeyListener(boolean stopHeadTrailKeyListener) {
        this.stopHeadTrailKeyListener = stopHeadTrailKeyListener;
    }

    public void setHistoryVideoInfoId(String historyVideoInfoId) {
        this.historyVideoInfoId = historyVideoInfoId;
    }

    public int getHistoryPosition() {
        return historyPosition;
    }

    public void setSlippage(int slippage) {
        this.slippage = slippage;
    }

    public void setSerachFocusListener(ISerachFocusListener serachFocusListener) {
        this.serachFocusListener = serachFocusListener;
    }

    public T getModelByPosition(int pos){
        // Returns null for a null list or for a position at or past the end instead of throwing.
        return (models != null && models.size() > pos) ? models.get(pos):null;
    }
}
