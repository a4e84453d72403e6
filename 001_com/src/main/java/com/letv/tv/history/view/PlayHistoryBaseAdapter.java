/*
 * A RecyclerView adapter base for play-history grids that holds a list of items, maps each item's
 * type to a view type and wires focus and click handling onto bound rows. Subclasses create the
 * view holders and may hook onFocusGained and onFocusLost. This class tags each row with its
 * position, type and holder so the shared click and focus listeners can recover them from the
 * view. Items of type 2 are labels and are made unfocusable; other types get a focus scale and
 * forward clicks and focus changes to the OnHistoryItemClickListener. An optional
 * RecyclerViewCallback lets it steer the first focus toward the first focusable position.
 */
package com.letv.tv.history.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.model.ChargeInfoModel;
import com.letv.core.model.CollectInfo;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.history.PlayHistoryConfig;
import com.letv.tv.history.data.PlayHistoryBaseItemInfo;

import java.util.List;

public class PlayHistoryBaseAdapter<T extends PlayHistoryBaseItemInfo> extends RecyclerView.Adapter<PlayHistoryBaseAdapter.PlayHistoryBaseViewHolder> implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Simple name of the runtime class, so logs from a subclass carry that subclass's name.
     */
    private final String className = getClass().getSimpleName();

    protected LayoutInflater inflater;

    private List<T> mList;

    private OnHistoryItemClickListener mItemClickListener;

    private RecyclerViewCallback mRecyclerViewCallback;

    public PlayHistoryBaseAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> list) {
        // Stores the list by reference without notifying. Callers must trigger a RecyclerView
        // notify call for the change to show.
        mList = list;
    }

    public List<T> getList() {
        return mList;
    }

    public T getItem(int pos) {
        if (mList == null || pos < 0 || pos >= mList.size()) {
            return null;
        }
        return mList.get(pos);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        // A position with no item, from a null list or an out-of-range index, reports type 1, the
        // ordinary focusable type.
        return (item != null) ? item.getItemType() : 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not follow its item when the list is
        // reordered or items are inserted.
        return position;
    }

    /**
     * 子类可以根据此方法初始化ViewHolder
     */
    @Override
    public PlayHistoryBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        log("onCreateViewHolder  viewType :" + viewType);
        return null;
    }

    @Override
    public void onBindViewHolder(PlayHistoryBaseViewHolder holder, int position) {
        log("onBindViewHolder  position :" + position);
        int itemType = getItemViewType(position);
        // The untagged slot holds the position. onClick and onFocusChange cast it straight back to
        // Integer, so every row they handle must have been bound here.
        holder.rootView.setTag(position);
        holder.rootView.setTag(R.id.history_item_type, itemType);
        holder.rootView.setTag(R.id.history_item_holder, holder);
        // 标签项不可聚焦
        if (itemType == 2) {
            holder.rootView.setFocusable(false);
            holder.rootView.setClickable(false);
        } else {
            // Focusable rows get this adapter as both click and focus listener, so the handling
            // below is shared by all of them.
            holder.rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
            holder.rootView.setFocusable(true);
            holder.rootView.setClickable(true);
            holder.rootView.setOnClickListener(PlayHistoryBaseAdapter.this);
            holder.rootView.setOnFocusChangeListener(PlayHistoryBaseAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The position comes from the tag set at bind time, so it is the position as of the
            // row's last bind.
            int position = (Integer) v.getTag();
            mItemClickListener.onItemClick(v, position);
        }
    }

    /**
     * Returns the icon type of the item's charge info, or an empty string when there is none. A
     * history entry uses its single charge info. A collection entry scans its charge list and
     * takes the first entry whose device type equals PlayHistoryConfig.DEV_TYPE; with entries for
     * device types 1 and 2 and DEV_TYPE 2, the second entry's icon is used.
     */
    protected String getChargeIconType(PlayHistoryBaseItemInfo item) {
        String icon = "";
        if (item != null && item.getData() != null) {
            Object mObj = item.getData();
            if (mObj instanceof PlayHistoryModel) {
                PlayHistoryModel historyModel = (PlayHistoryModel) mObj;
                if (historyModel != null && historyModel.getChargeInfo() != null) {
                    icon = historyModel.getChargeInfo().getIconType();
                }
            } else if (mObj instanceof CollectInfo) {
                CollectInfo collectInfo = (CollectInfo) mObj;
                List<ChargeInfoModel> chargeList = collectInfo.getChargeInfo();
                if (chargeList != null) {
                    for (ChargeInfoModel info : chargeList) {
                        if (PlayHistoryConfig.DEV_TYPE == info.getDevType()) {
                            icon = info.getIconType();
                            break;
                        }
                    }
                }
            }
        }
        return icon;
    }

    protected void onFocusGained(View v, int position) {
    }

    protected void onFocusLost(View v) {
    }

    // 未有焦点位置时，焦点先交给首个可聚焦项
    private boolean isInterceptFocusChange(View v, boolean hasFocus) {
        // A row that is not visible gets no focus-gain handling. When the callback reports no
        // focus position yet (-1), a gain on any row other than the first focusable one is
        // swallowed, and the callback is asked to lay out the first focusable position instead.
        // For example, with the first focusable at 1, a gain on row 3 is dropped. Focus loss is
        // never intercepted, so the scale reset below always runs.
        if (hasFocus && v.getVisibility() != View.VISIBLE) {
            return true;
        }
        if (mRecyclerViewCallback != null && hasFocus) {
            int position = (Integer) v.getTag();
            if (mRecyclerViewCallback.getFocusPosition() == -1) {
                int firstFocusPos = mRecyclerViewCallback.getFirstFocusPosition();
                if (position != firstFocusPos) {
                    mRecyclerViewCallback.doUpdateLayout(firstFocusPos);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // An intercepted gain skips onFocusGained, the scale and the listener callback entirely.
        if (isInterceptFocusChange(v, hasFocus)) {
            log("onFocusChange  isInterceptFocusChange  hasFocus :" + hasFocus);
            return;
        }
        int pos = (Integer) v.getTag();
        int itemType = (Integer) v.getTag(R.id.history_item_type);
        log("onFocusChange  pos " + pos + "  itemType :" + itemType + "  hasFocus :" + hasFocus);
        if (hasFocus) {
            onFocusGained(v, pos);
            // Item types 1, 3 and 4 grow to 1.1 times their size; any other type stays at 1.0.
            v.setScaleX(getScaleByItemType(itemType));
            v.setScaleY(getScaleByItemType(itemType));

        } else {
            onFocusLost(v);
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
        }

        // Notified on both gain and loss, after the scale has been applied.
        if (mItemClickListener != null) {
            mItemClickListener.onItemFocusChange(v, hasFocus);
        }
    }

    private float getScaleByItemType(int type) {
        switch (type) {
            case 1:
            case 3:
            case 4:
                return 1.1f;
            default:
                return 1.0f;
        }
    }

    public boolean isLabelItem(int position) {
        T info = getItem(position);
        // Out-of-range positions count as neither label nor focus item, so isFocusItem is not
        // simply the negation of isLabelItem.
        return (info != null) ? (info.getItemType() == 2) : false;
    }

    public boolean isFocusItem(int position) {
        T info = getItem(position);
        return (info != null) ? (info.getItemType() != 2) : false;
    }

    public void setItemClickListener(OnHistoryItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    protected void log(String msg) {
        Logger.i("NewHistory-" + className, msg);
    }

    public static class PlayHistoryBaseViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public PlayHistoryBaseViewHolder(View v) {
            super(v);
            rootView = v;
        }

    }

    public interface OnHistoryItemClickListener {
        public void onItemClick(View v, int position);

        public void onItemFocusChange(View v, boolean hasFocus);
    }

    public interface RecyclerViewCallback {

        public int getFocusPosition();

        public void setFocusItemPosition(int pos);

        public int getFirstFocusPosition();

        public void doUpdateLayout(int pos);
    }

    public void setRecyclerViewCallback(RecyclerViewCallback callback) {
        this.mRecyclerViewCallback = callback;
    }
}
