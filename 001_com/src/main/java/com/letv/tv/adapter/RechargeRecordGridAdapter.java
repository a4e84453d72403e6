/*
 * Renders a fixed list of recharge records as grid cells, filling four text lines per record from
 * formatted string resources. The adapter is also the focus listener of every cell it inflates.
 * The list passed to the constructor is kept for the adapter's lifetime and read directly for the
 * count and for each item, so it must not be null. A focus change swaps the cell between a light
 * and a dark background color and plays the focus-in or focus-out animation.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.http.model.RechargeRecordModel;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.List;

/**
 * Description: Adapter for the recharge record grid
 */
public class RechargeRecordGridAdapter extends BaseAdapter implements View.OnFocusChangeListener {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private final List<RechargeRecordModel> mRechargeRecordList;

    public RechargeRecordGridAdapter(Context context, List<RechargeRecordModel> rechargeRecordList) {
        this.mContext = context;
        this.mRechargeRecordList = rechargeRecordList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mRechargeRecordList.size();
    }

    @Override
    public Object getItem(int i) {
        return mRechargeRecordList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated without a parent. The holder tag and the adapter-as-listener are set once
            // per new cell, and recycled cells keep both.
            view = mLayoutInflater.inflate(R.layout.layout_recharge_record_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            view.setOnFocusChangeListener(this);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        RechargeRecordModel rechargeRecordModel = mRechargeRecordList.get(i);
        // Null entries are skipped, and the texts are left as they are.
        if (rechargeRecordModel != null) {
            // The money value is divided by 100 before it is formatted into the title resource,
            // next to the point count.
            String mTitleStr = String.format(mContext.getString(R.string.user_recharge_title), rechargeRecordModel.getMoney() / 100,
                    rechargeRecordModel.getPoint());
            String mTypeStr = String.format(mContext.getString(R.string.user_recharge_type), rechargeRecordModel.getChargetype());
            String mOrderStr = String.format(mContext.getString(R.string.user_order), rechargeRecordModel.getOrderid());
            String mTimeStr = String.format(mContext.getString(R.string.user_date), rechargeRecordModel.getChargetime());

            viewHolder.title.setText(mTitleStr);
            viewHolder.type.setText(mTypeStr);
            viewHolder.order.setText(mOrderStr);
            viewHolder.date.setText(mTimeStr);
        }
        return view;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The background color and the animation change together, so a focused cell differs from
        // the others by both its tint and the focus animation.
        if (view != null) {
            if (hasFocus) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.color_19ffffff));
                LargeFocusUtil.playAnimationFocusIn(view);
            } else {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.color_19000000));
                LargeFocusUtil.playAnimationFocusOut(view);
            }
        }
    }

    static class ViewHolder {
        final TextView title;
        final TextView type;
        final TextView order;
        final TextView date;

        public ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_recharge_title);
            type = (TextView) view.findViewById(R.id.tv_recharge_type);
            order = (TextView) view.findViewById(R.id.tv_recharge_order);
            date = (TextView) view.findViewById(R.id.tv_recharge_date);
        }
    }
}
