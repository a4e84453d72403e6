/*
 * Base RecyclerView adapter for history grids. It holds PlayHistoryBaseItemInfo items and, at bind
 * time, tags each root view with its position, its item type and its holder. Every item whose type
 * is not 2 (a label) gets the adapter as its click and focus listener. On focus the item is scaled
 * by a factor chosen by its type, the onItemFocused/onItemUnfocused hooks run, and the event is
 * forwarded to an OnHistoryItemClickListener. A RecyclerViewCallback can steer the very first
 * focus: while it reports -1 as the focused position, focus that lands on any other position is
 * swallowed and the layout is asked to move to getFirstFocusPosition.
 */
package com.letv.tv.newhistory.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.model.ChargeInfoModel;
import com.letv.core.log.Logger;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.core.model.CollectInfo;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.newhistory.PlayHistoryConfig;
import com.letv.tv.newhistory.data.PlayHistoryBaseItemInfo;

import java.util.List;

public class PlayHistoryBaseAdapter<T extends PlayHistoryBaseItemInfo> extends RecyclerView.Adapter<PlayHistoryBaseAdapter.PlayHistoryBaseViewHolder>
    implements View.OnClickListener, View.OnFocusChangeListener {

    public static class PlayHistoryBaseViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public PlayHistoryBaseViewHolder(View v) {
            super(v);
            rootView = v;
        }

    }

    /**
     * Runtime simple name, so logs from subclasses carry the subclass name.
     */
    private final String className = getClass().getSimpleName();

    protected LayoutInflater layoutInflater;
    private List<T> mList;
    private OnHistoryItemClickListener mItemClickListener;
    private RecyclerViewCallback mRecyclerViewCallback;

    public void setRecyclerViewCallback(RecyclerViewCallback mRecyclerViewCallback) {
        this.mRecyclerViewCallback = mRecyclerViewCallback;
    }

    public PlayHistoryBaseAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference and sends no notify call; the RecyclerView sees the change
     * only once it is notified.
     */
    public void setData(List<T> list) {
        mList = list;
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * A null list or an out-of-range position gives null instead of throwing; getItemViewType,
     * isLabelItem and isFocusItem rely on this.
     */
    public T getItem(int position) {
        if (mList != null && position >= 0 && position < mList.size()) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        // A missing item falls back to type 1.
        return (item != null ? item.getItemType() : 1);
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so an item's ID changes when items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public PlayHistoryBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        logMessage("onCreateViewHolder  viewType :" + viewType);
        return null;
    }

    @Override
    public void onBindViewHolder(PlayHistoryBaseViewHolder holder, int position) {
        logMessage("onBindViewHolder  position :" + position);

        int type = getItemViewType(position);

        // The untyped tag holds the position as an Integer, which onClick and onFocusChange unbox;
        // the keyed tags hold the type and the holder.
        holder.rootView.setTag(position);
        holder.rootView.setTag(R.id.history_item_type, type);
        holder.rootView.setTag(R.id.history_item_holder, holder);

        // label items are not focusable
        if (type == 2) {
            holder.rootView.setFocusable(false);
            holder.rootView.setClickable(false);
        } else {
            holder.rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
            holder.rootView.setFocusable(true);
            holder.rootView.setClickable(true);
            // One adapter instance listens to every item, so per-item behaviour is recovered from
            // the tags rather than from separate listener objects.
            holder.rootView.setOnClickListener(this);
            holder.rootView.setOnFocusChangeListener(this);
        }
    }

    public static class HistoryLabelHolder extends PlayHistoryBaseViewHolder {

        public final TextView titleView;

        public HistoryLabelHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.module_name);
        }

        public void setName(String name) {
            titleView.setText(name);
        }
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The position is the one stored at the last bind.
            int pos = (Integer) v.getTag();
            mItemClickListener.onItemClick(v, pos);
        }
    }

    public interface OnHistoryItemClickListener {
        void onItemClick(View view, int position);

        void onItemFocusChange(View v, boolean hasFocus);
    }

    /**
     * Returns "" for a null item or data. For PlayHistoryModel it returns the icon type of its
     * charge info. For CollectInfo it returns the icon type of the first ChargeInfoModel whose dev
     * type equals PlayHistoryConfig.DEV_TYPE. Any other data type, or no match, gives "".
     */
    protected String getChargeIconType(PlayHistoryBaseItemInfo mPlayHistoryBaseItemInfo) {
        if (mPlayHistoryBaseItemInfo == null || mPlayHistoryBaseItemInfo.getData() == null) {
            return "";
        }

        String iconType = "";
        Object obj = mPlayHistoryBaseItemInfo.getData();

        if (obj instanceof PlayHistoryModel) {
            PlayHistoryModel playHistoryModel = (PlayHistoryModel) obj;
            if (playHistoryModel != null && playHistoryModel.getChargeInfo() != null) {
                iconType = playHistoryModel.getChargeInfo().getIconType();
            }

        } else if (obj instanceof CollectInfo) {
            CollectInfo collectInfo = (CollectInfo) obj;
            List<ChargeInfoModel> chargeInfos = collectInfo.getChargeInfo();
            if (chargeInfos != null) {
                for (ChargeInfoModel chargeInfoModel : chargeInfos) {
                    if (PlayHistoryConfig.DEV_TYPE == chargeInfoModel.getDevType()) {
                        iconType = chargeInfoModel.getIconType();
                        break;
                    }
                }
            }
        }

        return iconType;
    }

    /**
     * Empty in the base class; runs after the intercept check and before the focus scale is
     * applied.
     */
    protected void onItemFocused(View v, int pos) {
    }

    protected void onItemUnfocused(View v, int pos) {
    }

    public void setItemClickListener(OnHistoryItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Only a focus gain is swallowed, in one of two cases: the view is not VISIBLE, or the
     * callback reports -1 and this view's position differs from getFirstFocusPosition. In the
     * second case doUpdateLayout is also called. Example: first focus position 3 and focus lands
     * on position 0, so doUpdateLayout(3) runs and position 0 is neither scaled nor reported.
     */
    private boolean isInterceptFocusChange(View v, boolean hasFocus) {
        boolean isInterceptFocusChange = false;
        if (hasFocus && v.getVisibility() != View.VISIBLE) {
            isInterceptFocusChange = true;
        } else {
            if (mRecyclerViewCallback != null && hasFocus) {
                int position = (Integer) v.getTag();
                // -1: no item focused yet
                if (mRecyclerViewCallback.getFocusPosition() == -1) {
                    int firstViewPagerPosition = mRecyclerViewCallback.getFirstFocusPosition();
                    if (position != firstViewPagerPosition) {
                        mRecyclerViewCallback.doUpdateLayout(firstViewPagerPosition);
                        isInterceptFocusChange = true;
                    }
                }
            }
        }

        return isInterceptFocusChange;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // An intercepted event skips the scaling, the hooks and the listener callback.
        if (isInterceptFocusChange(v, hasFocus)) {
            logMessage("onFocusChange  isInterceptFocusChange  hasFocus :" + hasFocus);
            return;
        }

        int pos = (Integer) v.getTag();
        int itemType = (Integer) v.getTag(R.id.history_item_type);

        logMessage("onFocusChange  pos " + pos + "  itemType :" + itemType + "  hasFocus :" + hasFocus);

        if (hasFocus) {
            onItemFocused(v, pos);
            v.setScaleX(getScaleByItemType(itemType));
            v.setScaleY(getScaleByItemType(itemType));

        } else {
            onItemUnfocused(v, pos);
            // A blur always resets the scale to 1, whatever the item type.
            v.setScaleX(1F);
            v.setScaleY(1F);
        }

        if (mItemClickListener != null) {
            mItemClickListener.onItemFocusChange(v, hasFocus);
        }

    }

    /**
     * Types 1 and 4 grow by 20% and type 3 by 25%; any other type, including label type 2, stays
     * at 1.
     */
    private float getScaleByItemType(int itemType) {
        float scale = 1F;

        switch (itemType) {
            case 1:
            case 4:
                scale = 1.2F;
                break;

            case 3:
                scale = 1.25F;
                break;

            default:
                break;
        }

        return scale;
    }

    /**
     * 判断是否为标签
     */
    public boolean isLabelItem(int position) {
        // An out-of-range position gives false, since getItem returns null.
        T item = getItem(position);
        return (item != null && item.getItemType() == 2);
    }

    /**
     * 判断是否为有效可获取焦点的项
     */
    public boolean isFocusItem(int position) {
        // Also false out of range; isLabelItem and isFocusItem are both false only when no item
        // exists.
        T item = getItem(position);
        return (item != null && item.getItemType() != 2);
    }

    protected void logMessage(String msg) {
        Logger.i("NewHistory-" + className, msg);
    }

    /**
     * getFocusPosition must return -1 until an item is focused; doUpdateLayout receives the
     * position that should get the first focus.
     */
    public static interface RecyclerViewCallback {
        public void doUpdateLayout(int pos);

        public int getFocusPosition();

        public void setFocusItemPosition(int pos);

        public int getFirstFocusPosition();
    }
}
