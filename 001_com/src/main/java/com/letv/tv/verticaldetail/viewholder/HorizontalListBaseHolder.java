/*
 * Base for horizontal-list view holders: it keeps the item's root view, the listener for item
 * state changes, and the device type read once at construction, while subclasses fill the row in
 * bindHolder. The shared resolveIconType picks an episode's corner badge, starting from the
 * episode's own icon type.
 */
package com.letv.tv.verticaldetail.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.model.ChargeInfoModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.tv.verticaldetail.model.IHorizontalListModel;

import java.util.Iterator;
import java.util.List;

public abstract class HorizontalListBaseHolder<T extends IHorizontalListModel> extends RecyclerView.ViewHolder {


    protected View rootView;
    protected float focusScale = 1.18f;
    protected ISerachFocusListener searchFocusListener;

    protected IRecyclerStateChangeListener stateChangeListener = null;

    protected float selectedScale = 1.20f;
    /**
     * Read once per holder; resolveIconType compares each charge entry's device type against it.
     */
    protected int devType = DevicesUtils.getPDevType();


    public HorizontalListBaseHolder(View itemView, IRecyclerStateChangeListener listener) {
        super(itemView);
        this.stateChangeListener = listener;
        rootView = itemView;
    }

    public abstract void bindHolder(T model, int position);

    protected Context getViewContext() {
        return rootView.getContext();
    }

    /**
     * 获取配置的角标类型
     */
    protected String resolveIconType(SeriesModel itemVideoSeriesModel) {
        String iconType = itemVideoSeriesModel.getIconType();
        List<ChargeInfoModel> chargeInfoList = itemVideoSeriesModel.getChargeInfos();
        if (chargeInfoList != null && chargeInfoList.size() > 0) {
            for (ChargeInfoModel chargeInfoModel : chargeInfoList) {
                // The first entry matching devType with isCharge equal to "1" wins, e.g. [(other
                // device, "1"), (devType, "1")] gives the second entry's icon type; a null, empty
                // or unmatched list keeps the series' own icon type.
                if (devType == chargeInfoModel.getDevType() && "1".equals(chargeInfoModel.getIsCharge())) {
                    iconType = chargeInfoModel.getIconType();
                    break;
                }
            }
        }
        return iconType;
    }
}
