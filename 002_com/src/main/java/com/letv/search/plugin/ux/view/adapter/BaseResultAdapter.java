/*
 * Holds the result list shared by the search adapters and drives paging. Binding a position near
 * the end asks the IndexListener for page + 1, and addPage appends the results that come back. The
 * loading flag blocks repeat requests until addPage, setItems or resetLoading clears it, and
 * maxCount caps how many items may be requested. Subclasses inflate and bind rows and must call
 * the base onBindViewHolder to keep paging.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.letv.search.plugin.ux.presenter.ViewTracker;
import com.letv.search.plugin.ux.view.callback.IndexListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索和应用汇聚搜索结果适配器基类
 */
public abstract class BaseResultAdapter<T> extends RecyclerView.Adapter {

    /**
     * Upper bound on the item count: paging stops once getItemCount reaches it, and clear sets it
     * to 0.
     */
    private int maxCount;
    private int total;
    private int page;
    private boolean loading;
    protected int spacing;
    protected String keyword;
    protected ViewTracker actionListener;
    protected IndexListener callback;
    protected List<T> items = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;
    private String source;
    private String tag;
    private String pageSource;

    public BaseResultAdapter(Context context, IndexListener callback, int maxCount) {
        this.context = context;
        this.callback = callback;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(this.context);
    }

    public void clear() {
        if (items != null) {
            items.clear();
            page = 0;
            maxCount = 0;
            notifyDataSetChanged();
        }
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void addItem(int position, T item) {
        items.add(position, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // 接近列表末尾时请求下一页
        if (i + 20 >= getItemCount() && getItemCount() < maxCount && !loading && callback != null) {
            // Set before the callback so that later binds do not repeat the request. For example,
            // with 30 items, maxCount 100 and page 1, binding position 10 gives 10 + 20 >= 30 and
            // requests page 2.
            loading = true;
            callback.onIndexChanged(page + 1);
        }
    }

    public final void setKeyword(String str) {
        keyword = str;
    }

    /**
     * Appends rather than replaces and does not notify observers itself; paging restarts from page
     * 1.
     */
    public void setItems(List<T> list) {
        items.addAll(list);
        page = 1;
        loading = false;
    }

    public final int getTotal() {
        return total;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (actionListener != null && holder == null) {
        }
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public void addPage(List<T> results) {
        if (results != null && results.size() > 0) {
            // Taken before the append so it becomes the start index of the inserted range; a
            // previously empty list gets a full refresh instead.
            int size = items != null ? items.size() : 0;
            loading = false;
            if (items != null) {
                items.addAll(results);
            }
            // The page counter advances only when a non-empty page arrives, so an empty or null
            // result leaves loading set until resetLoading is called.
            page++;
            if (size != 0) {
                notifyItemRangeInserted(size, results.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items == null || items.size() <= 0 ? 0 : items.size();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (actionListener != null && holder == null) {
        }
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setPageSource(String str) {
        pageSource = str;
    }

    /**
     * Clears the in-flight flag so the next bind near the end can request the page again.
     */
    public final void resetLoading() {
        loading = false;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public final T getItem(int position) {
        return items.get(position);
    }

    public final String getPageSource() {
        return pageSource;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    //移除指定位置的结果模型
    public final void removeItem(int index) {
        items.remove(index);
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
