/*
 * Feeds bound payment methods to a list widget, one quick_pay_view row each. Rows are recycled
 * through a QuickPayItem holder stored as the view tag. Each row shows Alipay or WeChat branding,
 * plus a quick-pay or scan-to-pay label chosen by whether the method is bound.
 */
package com.letv.tv.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.pay.model.PayInfoBean;

import java.util.List;

public class QuickPayListAdapter extends BaseAdapter {
    private Context context;

    private List<PayInfoBean.BoundPayment> boundPayment;

    private LayoutInflater layoutInflater;

    public QuickPayListAdapter(Context context, List<PayInfoBean.BoundPayment> boundPayment) {
        this.context = context;
        this.boundPayment = boundPayment;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row and indexes the list
        // without a null check.
        return (boundPayment != null) ? boundPayment.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (boundPayment != null) ? boundPayment.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickPayItem quickPayItem;

        // On a new row, the four child views are looked up once and kept in the tag; a recycled
        // row reuses them.
        if (convertView == null) {
            quickPayItem = new QuickPayItem();
            convertView = layoutInflater.inflate(R.layout.quick_pay_view, null);
            quickPayItem.payIconView = (TextView)convertView.findViewById(R.id.payIcon);
            quickPayItem.payNameView = (TextView)convertView.findViewById(R.id.payName);
            quickPayItem.quickIconView = (TextView)convertView.findViewById(R.id.quickIcon);
            quickPayItem.payMethodView = (TextView)convertView.findViewById(R.id.payMothod);
            convertView.setTag(quickPayItem);
        } else {
            quickPayItem = (QuickPayItem)convertView.getTag();
        }

        // A null entry leaves the row as it was inflated or as it was last recycled.
        PayInfoBean.BoundPayment boundPaymentBean = boundPayment.get(position);
        if (boundPaymentBean != null) {
            // payment type 46 is Alipay, anything else is shown as WeChat
            if (boundPaymentBean.getPaymentType() == 46) {
                quickPayItem.payIconView.setBackgroundResource(R.drawable.alipay_pay);
                quickPayItem.payNameView.setText(R.string.alipay_title);
            } else {
                quickPayItem.payIconView.setBackgroundResource(R.drawable.micromsg_pay);
                quickPayItem.payNameView.setText(R.string.micromsg_title);
            }

            // Both branches set visibility, label and both colors, so a recycled row keeps none of
            // its old state. Bound rows use opaque grays. Unbound rows use white at alpha 0x88 for
            // the method and 0x44 for the name.
            if (boundPaymentBean.isBound()) {
                quickPayItem.quickIconView.setVisibility(View.VISIBLE);
                quickPayItem.payMethodView.setText(R.string.quick_pay_method);
                quickPayItem.payNameView.setTextColor(0xff444444);
                quickPayItem.payMethodView.setTextColor(0xff888888);
            } else {
                quickPayItem.quickIconView.setVisibility(View.INVISIBLE);
                quickPayItem.payMethodView.setText(R.string.scan_qrcode_pay_mothod);
                quickPayItem.payMethodView.setTextColor(0x88ffffff);
                quickPayItem.payNameView.setTextColor(0x44ffffff);
            }
        }

        return convertView;
    }

    /**
     * View holder kept in each row's tag and filled once at inflation.
     */
    public class QuickPayItem {
        TextView payIconView;

        TextView payNameView;

        TextView quickIconView;

        TextView payMethodView;
    }

}
