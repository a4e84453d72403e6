/*
 * Base view holder for the cards inside a horizontal row list. It keeps the card's root view, a
 * default focus scale of 1.2 that subclasses may change, optional key and recycler-state
 * listeners, and the device type read once per holder. Subclasses bind a model through bindHolder
 * and use getContext and getChargeIconType as helpers.
 */
package com.letv.tv.detail.verticaldetail.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.model.ChargeInfoModel;
import com.letv.core.model.IHorizontalListModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;

import java.util.List;

public abstract class HorizontalListBaseHolder<T extends IHorizontalListModel> extends RecyclerView.ViewHolder {
    protected float focusScale = 1.2F;
    protected ISerachFocusListener searchFocusListener;
    protected int devType = DevicesUtils.getPDevType();

    protected IRecyclerStateChangeListener stateChangeListener;
    protected View rootView;

    public HorizontalListBaseHolder(View view, IRecyclerStateChangeListener listener) {
        super(view);
        stateChangeListener = listener;
        rootView = view;
    }

    public abstract void bindHolder(T model, int position);

    /**
     * Starts from the series' own icon type; the first charge entry with this device's type and
     * isCharge "1" replaces it. Example: entries for device types 1 and 2, both charging, on a
     * device of type 2 give the second entry's icon type. With no entries or no match the series
     * value stays.
     */
    protected String getChargeIconType(SeriesModel series) {
        String iconType = series.getIconType();

        List<ChargeInfoModel> infos = series.getChargeInfos();

        if (infos != null && infos.size() > 0) {
            for (ChargeInfoModel info : infos) {
                if (devType != info.getDevType()) {
                    continue;
                }
                if ("1".equals(info.getIsCharge())) {
                    iconType = info.getIconType();
                    break;
                }
            }
        }
        return iconType;
    }

    /**
     * The context comes from the card's root view, not from a stored field.
     */
    protected Context getContext() {
        return rootView.getContext();
    }

}
