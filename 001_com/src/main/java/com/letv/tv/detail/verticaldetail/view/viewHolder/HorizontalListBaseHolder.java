/*
 * Serves as the shared base for the horizontal detail-list view holders, holding the scale
 * factors, listeners and device type their subclasses use. The constructor sets a default focus
 * scale of 1.2 and a hover scale of 1.18, which subclasses may overwrite. Subclasses implement
 * bindHolder for their own model type, and resolveIconType picks a series' badge icon type for the
 * current device.
 */
package com.letv.tv.detail.verticaldetail.view.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.model.ChargeInfoModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.core.model.IHorizontalListModel;

import java.util.Iterator;
import java.util.List;

public abstract class HorizontalListBaseHolder<T extends IHorizontalListModel> extends RecyclerView.ViewHolder {
    protected int devType;

    protected float focusScale;
    protected float hoverScale;
    protected ISerachFocusListener searchFocusListener;
    protected IRecyclerStateChangeListener stateChangeListener;

    /**
     * Called with the list model and the item's position in that model.
     */
    public abstract void bindHolder(T t, int i);

    public HorizontalListBaseHolder(View v, IRecyclerStateChangeListener listener) {
        super(v);
        this.hoverScale = 1.18f;
        this.stateChangeListener = null;
        this.focusScale = 1.2f;
        // Read once per holder and compared against each charge entry in resolveIconType.
        this.devType = DevicesUtils.getPDevType();
        // May be null, as HorizontalGallery5ImageHolder passes. Subclasses that call it without a
        // check need a non-null listener.
        this.stateChangeListener = listener;
    }

    // Prefers the icon type of the first charged entry for this device type.
    protected String resolveIconType(SeriesModel seriesModel) {
        String iconType = seriesModel.getIconType();
        List<ChargeInfoModel> chargeInfos = seriesModel.getChargeInfos();
        // A null or empty list, or a list with no entry matching the device type with isCharge
        // "1", falls back to the series' own icon type.
        if (chargeInfos != null && chargeInfos.size() > 0) {
            Iterator<ChargeInfoModel> iterator = chargeInfos.iterator();
            while (iterator.hasNext()) {
                ChargeInfoModel chargeInfoModel = iterator.next();
                if (this.devType == chargeInfoModel.getDevType() && "1".equals(chargeInfoModel.getIsCharge())) {
                    return chargeInfoModel.getIconType();
                }
            }
        }
        return iconType;
    }

    /**
     * Derived from itemView on each call, so it always matches the view this holder currently
     * wraps.
     */
    protected Context getContext() {
        return this.itemView.getContext();
    }
}
