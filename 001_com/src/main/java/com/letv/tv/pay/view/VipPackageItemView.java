/*
 * Compound view for one VIP package card. It inflates vip_package_item into itself and binds the
 * name, gift and price text views plus a background group. Its setBackgroundResource override
 * works as a focus signal that only recolors text.
 */
package com.letv.tv.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.tv.R;

public class VipPackageItemView extends LinearLayout {
    private static final String TAG = "VipPackageItemView";

    private Context mContext;

    /**
     * Package-private, so code in the same package can reach these children directly; initView
     * binds all of them.
     */
    ViewGroup backgroundView;

    TextView packageNameView;

    TextView giftTextView;

    TextView priceView;

    public VipPackageItemView(Context context) {
        super(context);
        mContext = context;
        initView(context, null);
    }

    public VipPackageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    public VipPackageItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Relies on every constructor setting mContext before calling initView.
        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.vip_package_item, this);
        backgroundView = (ViewGroup)findViewById(R.id.vipPackageBackgroud);
        packageNameView = (TextView)findViewById(R.id.package_name);
        giftTextView = (TextView)findViewById(R.id.gift_text);
        priceView = (TextView)findViewById(R.id.price);
    }

    // Only switches the text colors for the focused/unfocused state; the background itself is not changed.
    @Override
    public void setBackgroundResource(int resId) {
        // Only the focus drawable id counts as focused, giving a dark brown name and gift. Any
        // other id, including 0, gives a light gold name and a gift text in white at alpha 0x80.
        if (resId == R.drawable.vip_package_focus_drawable) {
            packageNameView.setTextColor(0xff6a370a);
            giftTextView.setTextColor(0xff7b5e44);
        } else {
            packageNameView.setTextColor(0xffdab176);
            giftTextView.setTextColor(0x80ffffff);
        }
    }

    public void setPackageName(String text) {
        packageNameView.setText(text);
    }

    public void setGiftText(String text) {
        giftTextView.setText(text);
    }

    public void setPrice(String text) {
        priceView.setText(text);
    }

}
