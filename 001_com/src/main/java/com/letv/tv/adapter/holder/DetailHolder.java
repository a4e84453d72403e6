/*
 * Base RecyclerView holder for detail-page entries that keeps the item view as rootView, along
 * with the context and the click and focus listener, for subclasses to use. The constructor tags
 * the root with the CUSTOME focus type and a shadow drawable, and subclasses may replace these
 * tags. Subclasses implement bindHolder and can call resolveIconType to pick a corner icon and
 * setTitleFocusStyle to style title text.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.core.model.ChargeInfoModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;

import java.util.List;

public abstract class DetailHolder<T> extends RecyclerView.ViewHolder {
    protected View rootView;
    protected Context context;
    protected float defaultScale = 1.18f;
    protected IRecyclerStateChangeListener listener = null;
    protected ISerachFocusListener searchFocusListener;
    /**
     * Scale for subclass focus animations; a subclass may change it in its constructor before any
     * bind.
     */
    protected float focusScale = 1.2f;
    /**
     * Read once, when the holder is created.
     */
    protected int deviceType = DevicesUtils.getPDevType();

    public abstract void bindHolder(T model, int position);

    public DetailHolder(Context context, View itemView, IRecyclerStateChangeListener listener) {
        super(itemView);
        this.listener = listener;
        rootView = itemView;
        this.context = context;
        rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.CUSTOME.getViewTag());
        rootView.setTag(R.id.focus_resource, R.drawable.focus_history_highlight_shadow);
    }

    /**
     * Starts from the series icon type and replaces it with the icon type of the first charge
     * entry that matches this device type and has isCharge "1"; the break makes the first match
     * win. A null or empty list keeps the series value.
     */
    protected String resolveIconType(SeriesModel seriesModel) {
        String iconType = seriesModel.getIconType();
        List<ChargeInfoModel> chargeInfos = seriesModel.getChargeInfos();
        if (chargeInfos != null && chargeInfos.size() > 0) {
            for (ChargeInfoModel chargeInfo : chargeInfos) {
                if (deviceType == chargeInfo.getDevType() && "1".equals(chargeInfo.getIsCharge())) {
                    iconType = chargeInfo.getIconType();
                    break;
                }
            }
        }
        return iconType;
    }
    protected void setTitleFocusStyle(boolean hasFocus, TextView textView){
        if(hasFocus){
            textView.setTextColor(rootView.getResources().getColor(R.color.color_d0a465));
            // setFlags replaces all paint flags, so focus leaves only underline plus
            // anti-aliasing, and losing focus leaves only anti-aliasing.
            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else{
            textView.setTextColor(rootView.getResources().getColor(R.color.white));
            textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }
}
