/*
 * Renders a user's purchase records as grid cards. Each card shows the order name, a pay-status
 * badge, the order number, the order date, and either gift details or a VIP logo. getView reuses
 * cells through a ViewHolder that finds all child views once. The adapter is the focus listener of
 * every cell, swapping the card background and playing the focus animation. The list is given once
 * in the constructor and read directly, so it must not be null, and changes to it appear only
 * after notifyDataSetChanged.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.model.ConsumeRecordModel;
import com.letv.core.utils.LeFocusUtil;
import com.letv.tv.R;

import java.util.List;

public class ConsumeRecordGridAdapter extends BaseAdapter implements View.OnFocusChangeListener {

    private final Context mContext;
    private final List<ConsumeRecordModel> mConsumeRecordList;
    private final LayoutInflater mLayoutInflater;

    /**
     * The list is kept by reference; getCount and getView read the caller's list directly.
     */
    public ConsumeRecordGridAdapter(Context context, List<ConsumeRecordModel> consumeRecordList) {
        mContext = context;
        mConsumeRecordList = consumeRecordList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mConsumeRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return mConsumeRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_consume_record_grid, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            convertView.setOnFocusChangeListener(this);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //数据绑定
        ConsumeRecordModel model = mConsumeRecordList.get(position);
        // A null record skips all binding, leaving whatever the cell last showed.
        if (model != null) {
            String title = model.getOrderName();
            viewHolder.title.setText(title); //名称

            String payStatus = model.getPay_status();
            // Only status "1" gets the orange success style. Every other value, including null,
            // gets the grey style, with the text chosen below.
            if ("1".equals(payStatus)) {
                viewHolder.payStatus.setText(R.string.consume_buy_success); //付费状态
                viewHolder.payStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff8500));
                viewHolder.payStatus.setBackgroundResource(R.drawable.shape_rectangle_radius_2_stroke_ff8500);
            } else {
                // Any value other than "0", "2" or "3" also shows the deduct-failed text, the same
                // as "3".
                if ("0".equals(payStatus)) {//支付失败0，支付成功1，已退款2，扣款失败3
                    viewHolder.payStatus.setText(R.string.consume_buy_failed);
                } else if ("2".equals(payStatus)) {
                    viewHolder.payStatus.setText(R.string.consume_refund_order);
                } else if ("3".equals(payStatus)) {
                    viewHolder.payStatus.setText(R.string.consume_deduct_failed);
                } else {
                    viewHolder.payStatus.setText(R.string.consume_deduct_failed);
                }
                viewHolder.payStatus.setTextColor(mContext.getResources().getColor(R.color.color_9b9b9b));
                viewHolder.payStatus.setBackgroundResource(R.drawable.shape_rectangle_radius_2_stroke_9b9b9b);
            }
            String payStatusNameText = model.getPayStatusNameText();
            // A non-null status name from the model overrides the text chosen from the status
            // code, but the colour and background picked above stay.
            if (payStatusNameText != null) {
                viewHolder.payStatus.setText(payStatusNameText);
            }

            String orderNumber = String.format(mContext.getString(R.string.user_order_number), model.getOrderId());
            viewHolder.orderNumber.setText(orderNumber); //订单号

            String time = model.getPayTime();
            // Times longer than 10 characters are cut to their first 10. Times of 10 characters or
            // fewer, and empty or null ones, are passed to the format unchanged.
            if (!TextUtils.isEmpty(time) && time.length() > 10) {
                time = time.substring(0, 10);
            }
            String orderDate = String.format(mContext.getString(R.string.user_order_date), time);
            viewHolder.orderDate.setText(orderDate); //订单日期

            boolean isGift = "1".equals(model.getAct_type());
            boolean isGiftUsed = "1".equals(model.getStatus());
            boolean isGiftUnUsed = "2".equals(model.getStatus());
            // Gift details show for an act type "1" record whose status is "1", or whose status is
            // "2" and which has not expired. Any other status, or an expired "2", shows the VIP
            // logo instead.
            if (isGift && (isGiftUsed || (isGiftUnUsed && !model.isExpired()))) {//未领取过期礼包不显示

                viewHolder.giftDesc.setVisibility(View.VISIBLE);
                String giftMsg = String.format(mContext.getString(R.string.user_order_gift), model.getPresent_name());
                viewHolder.giftDesc.setText(giftMsg);

                viewHolder.giftImage.setVisibility(View.VISIBLE);
                FrescoUtils.loadImageUrl(model.getPresent_img_url(), (SimpleDraweeView) viewHolder.giftImage, true, true);

                viewHolder.giftButton.setVisibility(View.VISIBLE);
                // The condition above requires status "1" or "2", and the two cannot both hold, so
                // exactly one of these blocks sets the button text and colour.
                if (isGiftUsed) {
                    viewHolder.giftButton.setText(R.string.user_order_view_gift);
                    viewHolder.giftButton.setTextColor(mContext.getResources().getColor(R.color.color_ff000000));
                }
                if (isGiftUnUsed) {
                    viewHolder.giftButton.setText(R.string.user_order_receive_gift);
                    viewHolder.giftButton.setTextColor(mContext.getResources().getColor(R.color.color_ff8500));
                }

                // Each branch sets all four of giftDesc, giftImage, giftButton and vipLogo, so a
                // recycled cell never keeps the previous record's gift state.
                viewHolder.vipLogo.setVisibility(View.GONE);
            } else {
                viewHolder.giftDesc.setVisibility(View.GONE);
                viewHolder.giftImage.setVisibility(View.GONE);
                viewHolder.giftButton.setVisibility(View.GONE);
                viewHolder.vipLogo.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v != null) {
            if (hasFocus) {
                // Gaining focus swaps in the focus background before the scale-in animation;
                // losing focus restores the normal drawable.
                v.setBackgroundResource(R.drawable.consume_order_focus_bg);
                LeFocusUtil.playAnimationFocusIn(v);
            } else {
                v.setBackgroundResource(R.drawable.consume_order_normal_bg);
                LeFocusUtil.playAnimationFocusOut(v);
            }
        }
    }

    static class ViewHolder {

        final TextView title;
        final TextView payStatus;
        final TextView orderNumber;
        final TextView orderDate;
        final TextView giftDesc;
        final ImageView giftImage;
        final TextView giftButton;
        final ImageView vipLogo;

        public ViewHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.tv_consume_title);
            payStatus = (TextView) itemView.findViewById(R.id.tv_consume_pay_status);
            orderNumber = (TextView) itemView.findViewById(R.id.tv_consume_order);
            orderDate = (TextView) itemView.findViewById(R.id.tv_consume_order_date);
            giftDesc = (TextView) itemView.findViewById(R.id.tv_consume_git_des);
            giftImage = (ImageView) itemView.findViewById(R.id.tv_consume_gift_image);
            giftButton = (TextView) itemView.findViewById(R.id.tv_consume_gift_btn);
            vipLogo = (ImageView) itemView.findViewById(R.id.tv_consume_vip_logo);
        }
    }
}
