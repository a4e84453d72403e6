/*
 * Feeds a RecyclerView grid of sort results, where each cell is a T12001CardView, and reports
 * focus, click and left-edge key events to an IDataAdapterCallback. The view holders' focus
 * handlers share mLastFocusPos and mCurrentFocusPos with the adapter. They use them to detect
 * focus crossing between the first two rows of six cells and focus moving to a different cell.
 * setDataList swaps the list and reattaches this adapter to the grid. addDataList only appends and
 * makes no notify call itself.
 */
package com.letv.tv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.model.SortDataModel;
import com.letv.tv.uidesign.card.T12001CardView;
import com.letv.tv.uidesign.view.SortGridRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SortVideoAdapter extends RecyclerView.Adapter<SortVideoAdapter.BaseViewHolder> {
    private final IDataAdapterCallback mDataAdapterCallback;
    private List<SortDataModel> mDataList = new ArrayList<>();
    /**
     * Both start at -1, meaning no cell has been focused yet. Afterwards they hold adapter
     * positions.
     */
    private int mLastFocusPos = -1, mCurrentFocusPos = -1;

    private SortGridRecyclerView mRecycleview;

    public SortVideoAdapter(IDataAdapterCallback dataAdapterCallback, SortGridRecyclerView recycleview) {
        mDataAdapterCallback = dataAdapterCallback;
        mRecycleview = recycleview;
    }

    /**
     * A null list keeps the current data. The adapter is attached to the grid again and a full
     * refresh is requested either way.
     */
    public void setDataList(List<SortDataModel> dataList) {
        if (dataList != null) {
            mDataList = dataList;
        }
        mRecycleview.setAdapter(this);
        notifyDataSetChanged();
    }

    public void addDataList(List<SortDataModel> dataList) {
        // Appends in place to the current list, which is the same object the caller passed to
        // setDataList when one was given.
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new T12001CardView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.setData(mDataList.get(position), position);
        //每行第一个条目按左键时交给回调处理
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            boolean stopListener = false;
            if (position % 6 == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                mDataAdapterCallback.onLeftItemLeftEvent();
                stopListener = true;
            }
            return stopListener;
        });

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public SortDataModel getItem(int pos) {
        // An out-of-range position or a null list gives null instead of throwing.
        return (mDataList != null && pos >= 0 && pos < mDataList.size()) ? mDataList.get(pos) : null;
    }

    public List<SortDataModel> getDataList() {
        return mDataList;
    }

    public int getCurrentFocusPos() {
        return mCurrentFocusPos;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        private final T12001CardView mItemView;

        public BaseViewHolder(T12001CardView itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        public void setData(SortDataModel data, final int position) {
            // A null model sets neither the card content nor its listeners.
            if (data != null) {
                mItemView.updateUi(data);
                mItemView.setOnClickListener(v -> {
                    if (mDataAdapterCallback != null) {
                        mDataAdapterCallback.onItemClick(v, position);
                    }
                });
                mItemView.setFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        mCurrentFocusPos = position;
                        // Positions 0–5 form row one and 6–11 form row two. Moving focus from
                        // position 3 to position 8 reports row 2, and moving from 8 back to 3
                        // reports row 1.
                        if (mLastFocusPos <= 5 && mLastFocusPos >= 0 && position <= 11 && position >= 6) {//上一行第一行，滚到到第二行第一条数据
                            if (mDataAdapterCallback != null) {
                                mDataAdapterCallback.onFocusedRowIndex(2);
                            }
                        }
                        if (position <= 5 && position >= 0 && mLastFocusPos <= 11 && mLastFocusPos >= 6) {//上一行第二行，滚到到第一行第一条数据
                            mDataAdapterCallback.onFocusedRowIndex(1);
                        }
                        if (mDataAdapterCallback != null) {
                            // The change is not reported for the very first focus, when the last
                            // position is -1, or when the same cell regains focus. For example,
                            // moving from 4 to 5 reports (5, item count).
                            if (mLastFocusPos != -1 && mLastFocusPos != position) {
                                mDataAdapterCallback.onFocusedItemChanged(position, getItemCount());
                            }
                        }
                        mLastFocusPos = position;
                    }

                });
            }
        }
    }

    public interface IDataAdapterCallback {
        void onFocusedRowIndex(int pos);

        void onFocusedItemChanged(int pos, int itemCount);

        void onItemClick(View view, int position);

        void onLeftItemLeftEvent();
    }
}
