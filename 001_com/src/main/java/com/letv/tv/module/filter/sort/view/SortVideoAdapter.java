/*
 * Supplies a RecyclerView with one card view per SortDataModel, laid out in rows of six going by
 * the position checks, and reports key, click and focus events back through IDataAdapterCallback.
 * setDataList replaces the list and refreshes the view, while addDataList appends a page and
 * leaves the refresh to the caller. Each bind installs a key listener on the item, and click and
 * focus listeners on the card through BaseViewHolder; all of them capture the position at bind
 * time. Focus state in mLastFocusPos and mCurrentFocusPos is shared by every holder, so row
 * changes and moves between items are detected across the whole adapter rather than per card.
 */
package com.letv.tv.module.filter.sort.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.letv.core.view.LetvToast;
import com.letv.core.utils.PosterSpec;
import com.letv.tv.common.config.ContentIconType;
import com.letv.tv.common.config.TypeInfo;
import com.letv.core.http.bean.ChargeInfoModel;
import com.letv.tv.module.filter.sort.http.model.SortDataModel;

import java.util.List;

public class SortVideoAdapter extends RecyclerView.Adapter<SortVideoAdapter.BaseViewHolder> {

    private List<SortDataModel> mDataList;
    private IDataAdapterCallback mDataAdapterCallback;
    private Context mContext;
    /**
     * Position that most recently gained focus. It stays -1 until the first focus, which keeps
     * onFocusedItemChanged from firing for that first focus.
     */
    private int mLastFocusPos = -1;
    /**
     * Position of the focused card, as returned by getCurrentFocusPos. It stays -1 until a card
     * gains focus and is not reset when focus leaves.
     */
    private int mCurrentFocusPos = -1;

    public SortVideoAdapter(Context context, IDataAdapterCallback dataAdapterCallback) {
        this.mContext = context;
        this.mDataAdapterCallback = dataAdapterCallback;
    }

    /**
     * A null list keeps the current data, but the view is refreshed either way.
     */
    public void setDataList(List<SortDataModel> dataList) {
        if (dataList != null) {
            this.mDataList = dataList;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying, so the caller must refresh the view. An empty or null page
     * leaves the list unchanged.
     */
    public void addDataList(List<SortDataModel> dataList) {
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same card type, so viewType is ignored.
        return new BaseViewHolder(new T12001CardView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.setData(mDataList.get(position), position);
        //左键需要拦截并响应外部处理
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            boolean isHandled = false;
            // Positions 0, 6, 12 and so on start a row. A left press on one of them goes to
            // onLeftItemLeftEvent and is consumed; other keys and key-up events fall through to
            // default focus handling.
            if (position % 6 == 0
                    && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                mDataAdapterCallback.onLeftItemLeftEvent();
                isHandled = true;
            }
            return isHandled;
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public SortDataModel getItem(int position) {
        // Returns null instead of throwing when the list is unset or the position is out of range,
        // e.g. position 10 on a list of 10 items.
        return mDataList == null || position < 0 || position >= mDataList.size() ? null : mDataList.get(position);
    }

    public List<SortDataModel> getDataList() {
        return mDataList;
    }

    private ContentIconType getAlbumIconType(SortDataModel albumModel) {
        ContentIconType contentIconType = null;
        if (albumModel != null) {
            ChargeInfoModel chargeInfoModel = TypeInfo.getChargeInfoModel(albumModel.getChargeInfos());
            if (chargeInfoModel != null) {
                contentIconType = ContentIconType.INSTANCE.getAlbumIconType(chargeInfoModel, albumModel.getAlbumId());
            } else {
                contentIconType = ContentIconType.INSTANCE.getAlbumIconType(albumModel.getIconType(), albumModel.getIfCharge(), albumModel.getAlbumId());
            }
        }

        return contentIconType;
    }


    public interface IDataAdapterCallback {
        void onFocusedRowIndex(int rowIndex);

        void onFocusedItemChanged(int pos, int count);

        void onItemClick(View view, int position);

        void onLeftItemLeftEvent();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private T12001CardView mItemView;

        public BaseViewHolder(T12001CardView itemView) {
            super(itemView);
            this.mItemView = itemView;
        }

        /**
         * The listeners capture position, so the index they report goes stale if items shift
         * without a rebind.
         */
        public void setData(final SortDataModel data, final int position) {
            if (data != null) {
                mItemView.updateUi(data);
                // Items whose icon type is TVOD show a short fixed toast on click and never reach
                // onItemClick.
                if (PosterSpec.iconTypeIsTVOD(data.getIconType())) {
                    mItemView.setOnClickListener(v -> {
                        LetvToast.makeText(mContext, "\u5355\u70b9\u4ed8\u8d39\u7684\u7247\u6e90\u6682\u4e0d\u652f\u6301\u64ad\u653e", Toast.LENGTH_SHORT).show();
                    });
                } else {
                    mItemView.setOnClickListener(v -> {
                        if (mDataAdapterCallback != null) {
                            mDataAdapterCallback.onItemClick(v, position);
                        }
                    });
                }

                mItemView.setFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        mCurrentFocusPos = position;
                        // Moving focus from the first row (positions 0 to 5) into the second (6 to
                        // 11) reports row index 2, and the reverse move below reports row index 1.
                        // For example, focus at 3 and then at 8 gives onFocusedRowIndex(2). Moves
                        // that involve later rows report no row index.
                        if (mLastFocusPos <= 5 && mLastFocusPos >= 0 && position <= 11 && position >= 6) {
                            if (mLastFocusPos <= 5 && mLastFocusPos >= 0 && position <= 11 && position >= 6 && mDataAdapterCallback != null) {
                                mDataAdapterCallback.onFocusedRowIndex(2);
                            }
                        }
                        if (position <= 5 && position >= 0 && mLastFocusPos <= 11 && mLastFocusPos >= 6
                                && mDataAdapterCallback != null) {
                            mDataAdapterCallback.onFocusedRowIndex(1);
                        }
                        // Fires only for a real move: not on the first focus, where the last
                        // position is still -1, and not when the same card regains focus.
                        if (mDataAdapterCallback != null && mLastFocusPos != -1 && mLastFocusPos != position) {
                            mDataAdapterCallback.onFocusedItemChanged(position, getItemCount());
                        }
                        // Updated last, so the checks above compare against the previously focused
                        // position.
                        mLastFocusPos = position;
                    }
                });
            }
        }
    }

    public int getCurrentFocusPos() {
        return mCurrentFocusPos;
    }

}
