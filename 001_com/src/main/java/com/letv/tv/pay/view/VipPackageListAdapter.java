/*
 * Supplies one VipPackageItemView row for each VipPackageBean and recycles rows through a
 * VipPackageItem holder kept in the view tag. Each row shows the product name, the activity name
 * as gift text, and the price formatted to two decimals inside a localized format string.
 */
package com.letv.tv.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.log.Logger;
import com.letv.tv.R;
import com.letv.tv.pay.model.ProductBean;
import com.letv.tv.pay.model.VipPackageBean;

import java.text.DecimalFormat;
import java.util.List;

public class VipPackageListAdapter extends BaseAdapter {
    public static final String ZERO_DOT_ZERO_ZERO = "0.00";

    private Context context;

    private List<VipPackageBean> vipPackageBeanList;

    private LayoutInflater layoutInflater;

    /**
     * The pattern always prints two decimals and at least one integer digit: 15 becomes 15.00 and
     * 0.5 becomes 0.50. DecimalFormat rounds half-even by default.
     */
    private DecimalFormat decimalFormat = new DecimalFormat(ZERO_DOT_ZERO_ZERO);

    public VipPackageListAdapter(Context context, List<VipPackageBean> vipPackageBeanList) {
        this.context = context;
        this.vipPackageBeanList = vipPackageBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never called for a row.
        return (vipPackageBeanList != null) ? vipPackageBeanList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (vipPackageBeanList != null) ? vipPackageBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Logger.print("VipPackageListAdapter", "getView , position: " + position);
        VipPackageItem item;

        if (convertView == null) {
            item = new VipPackageItem();
            convertView = layoutInflater.inflate(R.layout.vip_package_item_list, null);
            item.packageItemView = (VipPackageItemView)convertView.findViewById(R.id.vipPackageItem);
            convertView.setTag(item);
        } else {
            item = (VipPackageItem)convertView.getTag();
        }

        // A null package or product skips the setters, so a recycled row keeps showing its
        // previous package.
        VipPackageBean vipPackageBean = vipPackageBeanList.get(position);

        if (vipPackageBean != null) {
            ProductBean productBean = vipPackageBean.getProduct();
            if (productBean != null) {
                // The formatted number fills the vip_package_price_format string resource.
                String priceText = String.format(context.getString(R.string.vip_package_price_format),
                        decimalFormat.format(productBean.getPrice()));

                item.packageItemView.setPackageName(productBean.getProductName());
                item.packageItemView.setGiftText(productBean.getActivityName());
                item.packageItemView.setPrice(priceText);
            }
        }

        return convertView;
    }

    /**
     * Holder kept in the row tag, so findViewById runs once per inflated row.
     */
    public class VipPackageItem {
        VipPackageItemView packageItemView;
    }

}
