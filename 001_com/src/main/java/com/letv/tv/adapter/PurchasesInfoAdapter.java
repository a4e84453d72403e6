package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.tv.R;

/**
 * The purchase page's introduction grid: what the membership gives, one line an item.
 */
public class PurchasesInfoAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final String[] items;

    public PurchasesInfoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = context.getResources().getStringArray(R.array.purchase_introduce_items);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(R.layout.purchases_introduce_item, parent, false));
        view.setText(items[position]);
        return view;
    }
}
