/*
 * Lists the ways to pay in a purchase dialog, one row for each entry in the purchase_way_names
 * string array. Each row shows the method's name, an icon from iconIds and a description line. The
 * constants WeiXinCharge to LeCodeCharge are row positions, and getView switches on them. The
 * first three rows take their text from purchase_way_desc. The LeCodeCharge row instead builds its
 * text from mPayLePoint.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.tv.R;

/**
 * 购买的选择项的适配器
 * 
 * 
 */
public class PurchasesChooseAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener {
    /**
     * Row positions in list order. They must match the order of the name and description arrays
     * and of iconIds.
     */
    public static final int WeiXinCharge = 0;

    public static final int WebAlipayPurchase = 1;

    public static final int MessageCharge = 2;
    
    public static final int LeCodeCharge = 3;

    private final Context mContext;
    /** ListView */
    private final AbsListView mListView;
    /** 布局管理 */
    private final LayoutInflater mLayoutInflater;
    /**
     * Loaded once from resources in the constructor. Its length is the row count, so iconIds must
     * have at least as many entries.
     */
    private final String[] purchaseName ;
    private final String[] purchaseDesc;
    private final int iconIds[] = {R.drawable.purchases_letv_weixin, R.drawable.purchases_letv_alipay, R.drawable.purchases_letv_message,R.drawable.purchases_letv_card};
    private String lePoint = "";// 购买的单位
    /**
     * Amount shown in the LeCodeCharge row. It is read at bind time, so after changing it the list
     * must be told to rebind.
     */
    private int mPayLePoint ;//需要付款的金币

    public PurchasesChooseAdapter(Context context, AbsListView listView, int lepoint) {
        mContext = context;
        mListView = listView;
        mPayLePoint = lepoint;
        mListView.setOnItemSelectedListener(this);
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources res = context.getResources();
        // Only the first three entries of purchaseDesc are shown; the fourth row builds its own
        // text.
        purchaseName = res.getStringArray(R.array.purchase_way_names);
        purchaseDesc = res.getStringArray(R.array.purchase_way_desc);
    }

    @Override
    public int getCount() {
        // The number of rows follows the names array, not iconIds or the constants.
        return purchaseName.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getLePoint() {
        return lePoint;
    }

    public void setLePoint(String lePoint) {
        this.lePoint = lePoint;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.purchases_choose_item, null);
            holder.myLetvPoint = (TextView) convertView.findViewById(R.id.purchases_le_point);
            holder.myLetvName = (TextView) convertView.findViewById(R.id.purchases_name);
            holder.myLetvImage = (ImageView) convertView.findViewById(R.id.purchases_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.myLetvName.setText(purchaseName[position]);
        holder.myLetvImage.setImageResource(iconIds[position]);

        switch (position) {
            case WeiXinCharge:
                holder.myLetvPoint.setText(purchaseDesc[0]);
                break;
            case WebAlipayPurchase:
                holder.myLetvPoint.setText(purchaseDesc[1]);
                break;
            case MessageCharge:
                holder.myLetvPoint.setText(purchaseDesc[2]);
                break;
            case LeCodeCharge:
                // Joins the pay prefix, the amount, the unit and the exchange suffix. For example,
                // 30 gives the prefix, then "30", then the unit and the suffix.
                holder.myLetvPoint.setText(mContext.getString(R.string.purchase_should_pay_lepoint)
                                            + mPayLePoint
                                            +mContext.getString(R.string.charge_le_point)
                                            +mContext.getString(R.string.purchase_exchange_add));
                break;

            default:
                break;
        }
        return convertView;
    }

    /**
     * @return the mPayLePoint
     */
    public int getmPayLePoint() {
        return mPayLePoint;
    }

    /**
     * @param mPayLePoint the mPayLePoint to set
     */
    public void setmPayLePoint(int mPayLePoint) {
        // Does not redraw by itself; notifyDataSetChanged is needed for the LeCodeCharge row to
        // show the new amount.
        this.mPayLePoint = mPayLePoint;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> view) {
    }

   /**
    * Caches the point, name and icon views of a recycled row.
    */
   static class ViewHolder {
        TextView myLetvPoint;
        TextView myLetvName;
        ImageView myLetvImage;
    }
}
