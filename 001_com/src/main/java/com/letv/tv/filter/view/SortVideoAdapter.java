/*
 * Feeds SortDataModel items into a RecyclerView of T12001CardView cards and reports user actions
 * to an IDataAdapterCallback. onBindViewHolder hands each position's data to
 * BaseViewHolder.setData, which wires the card's click and focus listeners. It also adds a key
 * listener that turns a left key press on the first card of each six-card row into
 * onLeftItemLeftEvent. All holders share mLastFocusPos and mCurrentFocusPos, so the adapter can
 * follow focus between the first two rows and tell the callback which row holds focus.
 */
package com.letv.tv.filter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.http.bean.ChargeInfoModel;
import com.letv.tv.common.config.ContentIconType;
import com.letv.tv.common.config.TypeInfo;
import com.letv.tv.filter.http.model.SortDataModel;

import java.util.List;

/**
 * 12001
 */
public class SortVideoAdapter extends RecyclerView.Adapter<SortVideoAdapter.BaseViewHolder> {

    private final Context mContext;
    private List<SortDataModel> mDataList;

    /**
     * Position of the card that last gained focus. It is -1 until the first focus event, so that
     * first focus is never reported as a change.
     */
    private int mLastFocusPos = -1;
    /**
     * Position of the card that gained focus most recently. It is not reset when focus leaves the
     * list.
     */
    private int mCurrentFocusPos = -1;
    private final IDataAdapterCallback mDataAdapterCallback;

    public SortVideoAdapter(Context context, IDataAdapterCallback dataAdapterCallback) {
        super();
        this.mContext = context;
        this.mDataAdapterCallback = dataAdapterCallback;
    }

    public void setDataList(List<SortDataModel> dataList) {
        // A null list keeps the current data but still triggers a full refresh. A non-null list is
        // held by reference, so later addDataList calls append into the caller's list.
        if (dataList != null) {
            this.mDataList = dataList;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a non-empty page to the current list; the current list must already be non-null
     * here. A null or empty page leaves the list unchanged. No change notification is sent either
     * way.
     */
    public void addDataList(List<SortDataModel> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.mDataList.addAll(dataList);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        T12001CardView openVip = new T12001CardView(parent.getContext());
        return new BaseViewHolder(openVip);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The lambdas capture position. Because the key listener and setData's listeners are
        // installed again on every bind, a recycled card reports the position it was last bound
        // to.
        holder.setData(mDataList.get(position), position);
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            boolean intercept = false;
            // first item of each row of 6 hands the left key to the callback
            if (position % 6 == 0) {
                // Only ACTION_DOWN is consumed. The matching ACTION_UP and all other keys return
                // false and follow normal handling.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    intercept = true;
                    mDataAdapterCallback.onLeftItemLeftEvent();
                }
            }
            return intercept;
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any list is set, so the list shows nothing instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    public SortDataModel getItem(int position) {
        // Bounds-checked lookup: a negative or out-of-range position, or no list yet, gives null
        // instead of throwing.
        return mDataList != null && position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public List<SortDataModel> getDataList() {
        return mDataList;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private final T12001CardView mItemView;

        public BaseViewHolder(T12001CardView itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        public void setData(final SortDataModel data, final int position) {
            // A null entry leaves the card with the text and listeners from its previous binding.
            if (data != null) {
                mItemView.updateUi(data);
                mItemView.setOnClickListener(v -> {
                    if (mDataAdapterCallback != null) {
                        mDataAdapterCallback.onItemClick(v, position);
                    }
                });
                mItemView.setFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        // Row reports only cover positions 0-11. For example, moving from 2 to 8
                        // reports row 2, and moving from 8 back to 2 reports row 1. Moves within a
                        // row, or involving positions past 11, report nothing.
                        mCurrentFocusPos = position;
                        // moving from the first row (0-5) to the second row (6-11)
                        if (mLastFocusPos <= 5
                                && mLastFocusPos >= 0
                                && position <= 11
                                && position >= 6) {
                            if (mDataAdapterCallback != null) {
                                mDataAdapterCallback.onFocusedRowIndex(2);
                            }
                        }
                        // moving from the second row back to the first row
                        if (position <= 5
                                && position >= 0
                                && mLastFocusPos <= 11
                                && mLastFocusPos >= 6) {
                            mDataAdapterCallback.onFocusedRowIndex(1);
                        }
                        if (mDataAdapterCallback != null) {
                            // Fires only when focus moves between two different cards. For
                            // example, a first focus on 3 (last is -1) is silent, and a later move
                            // from 3 to 4 reports (4, itemCount).
                            if (mLastFocusPos != -1 && mLastFocusPos != position) {
                                mDataAdapterCallback.onFocusedItemChanged(position, getItemCount());
                            }
                        }
                        // Updated last so that the row checks above compare against the previous
                        // position.
                        mLastFocusPos = position;
                    }
                });
            }
        }
    }

    private ContentIconType getAlbumIconType(SortDataModel sortDataModel) {
        ContentIconType iconType = null;
        if (sortDataModel != null) {
            ChargeInfoModel chargeInfoModel = TypeInfo.getChargeInfoModel(sortDataModel.getChargeInfos());
            if (chargeInfoModel != null) {
                iconType = ContentIconType.INSTANCE.getAlbumIconType(chargeInfoModel
                        , sortDataModel.getAlbumId());
            } else {
                iconType = ContentIconType.INSTANCE.getAlbumIconType(sortDataModel.getIconType()
                        , sortDataModel.getIfCharge(), sortDataModel.getAlbumId());
            }
        }
        return iconType;
    }

    /**
     * This adapter only ever passes 1 or 2 to onFocusedRowIndex.
     */
    public interface IDataAdapterCallback {

        void onItemClick(View view, int position);

        void onLeftItemLeftEvent();

        void onFocusedRowIndex(int rowIndex);

        void onFocusedItemChanged(int position, int itemCount);

    }

    /**
     * Returns -1 until some card has gained focus.
     */
    public int getCurrentFocusPos() {
        return mCurrentFocusPos;
    }

}
