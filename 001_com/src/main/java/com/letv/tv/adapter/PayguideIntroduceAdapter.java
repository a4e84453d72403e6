/*
 * Feeds a fixed list of pay-guide introduction rows, each an icon beside a line of text. init
 * picks one of two string arrays and a matching five-icon table, depending on singlePay. getCount
 * follows the icon table, and getView pairs imageIds[position] with introduce[position].
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.tv.R;

public class PayguideIntroduceAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private String[] introduce;
    private int[] imageIds;

    /**
     * Same as passing singlePay as false.
     */
    public PayguideIntroduceAdapter(Context context) {
        init(context, false);
    }

    public PayguideIntroduceAdapter(Context context, boolean singlePay) {
        init(context, singlePay);
    }

    /**
     * Both constructors go through here, so the inflater and both arrays are set before any
     * getView call.
     */
    private void init(Context context, boolean singlePay) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources resources = context.getResources();
        if (singlePay) {
            introduce = resources.getStringArray(R.array.payguide_vip_introduce_array_single_pay);
            imageIds = new int[] { R.drawable.payguide_introduce_icon1_single_pay,
                    R.drawable.payguide_introduce_icon2_single_pay, R.drawable.payguide_introduce_icon3_single_pay,
                    R.drawable.payguide_introduce_icon4_single_pay, R.drawable.payguide_introduce_icon5_single_pay };
        } else {
            introduce = resources.getStringArray(R.array.payguide_vip_introduce_array);
            imageIds = new int[] { R.drawable.payguide_introduce_icon1, R.drawable.payguide_introduce_icon2,
                    R.drawable.payguide_introduce_icon3, R.drawable.payguide_introduce_icon4,
                    R.drawable.payguide_introduce_icon5 };
        }
    }

    @Override
    public int getCount() {
        // The count is the icon table length, which is five in both branches. The chosen string
        // array must therefore hold at least five entries, or getView throws
        // ArrayIndexOutOfBoundsException.
        return imageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself serves as both the item and its id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.payguide_vip_introduce_item, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.purchases_pic);

            holder.contentText = (TextView) convertView.findViewById(R.id.purchases_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Image and text are set on every call, so a recycled row always shows the entry for its
        // new position.
        holder.picture.setImageResource(imageIds[position]);
        holder.contentText.setText(introduce[position]);
        return convertView;
    }

    static class ViewHolder {
        ImageView picture;
        TextView contentText;
    }

}
