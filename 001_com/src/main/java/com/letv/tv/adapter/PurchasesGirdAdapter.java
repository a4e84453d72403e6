/*
 * Binds up to five price packages into a GridView, one purchases_gallery_item cell per package,
 * showing the original price struck through, the current price, the package name and a discount
 * whose first character is drawn larger than the rest. Callers push data through
 * notifyDataSetChanged(List), which copies the first five entries and triggers a redraw. getView
 * then reads that copy by position. Every bind resets colors and backgrounds before applying the
 * one highlighted state, so a recycled cell never keeps another row's look. The highlighted cell
 * is the position equal to selectedPos, which is set from outside through setSelectedPos.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.model.PriceInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付列表Adapter
 */
public class PurchasesGirdAdapter extends BaseAdapter implements
		AdapterView.OnItemSelectedListener {

	private final Context mContext;
	private final GridView mGridView;
	private final LayoutInflater mLayoutInflater;
	private List<PriceInfoResponse> mPackageList;
	/**
	 * -1 means no package is highlighted, because getView compares it with positions that start at
	 * 0.
	 */
	private int selectedPos = -1; // 当前选中的是哪个支付套餐项
	private int lastPos; // 上一次选中的是哪个支付套餐项

	public PurchasesGirdAdapter(Context context, GridView gridView) {
		mContext = context;
		mGridView = gridView;
		mGridView.setOnItemSelectedListener(this);
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		selectedPos = -1;
	}

	@Override
	public int getCount() {
		return null == mPackageList ? 0 : mPackageList.size();
	}

	@Override
	public Object getItem(int position) {
		return null == mPackageList ? null : mPackageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	/**
	 * Only stores the index; the highlight appears when the cells are next bound, for example
	 * after notifyDataSetChanged.
	 */
	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only new cells are inflated and looked up; recycled cells reuse the ViewHolder kept in
		// the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.purchases_gallery_item,
					null);
			holder.prucahse_rl = (RelativeLayout) convertView
					.findViewById(R.id.purchases_img);
			holder.prucahse_rl1 = (RelativeLayout) convertView
					.findViewById(R.id.purchases_rl1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			// Strike-through is set once per inflated cell and stays with the view when it is
			// recycled.
			holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.package_name = (TextView) convertView.findViewById(R.id.package_name);
			holder.price_gap = (TextView) convertView.findViewById(R.id.price_gap);
			holder.current_price = (TextView) convertView
					.findViewById(R.id.current_price);
			holder.discount = (TextView) convertView.findViewById(R.id.discount);
			holder.want_buy = (TextView) convertView.findViewById(R.id.purchase_want_to_buy);
			holder.purchase_original = (TextView) convertView.findViewById(R.id.purchase_original);
			holder.purchase_nowprice = (TextView) convertView.findViewById(R.id.purchase_nowprice);
			
			holder.discount_tv= (TextView) convertView.findViewById(R.id.discount_tv);
			
			holder.purchase_item_alpha_bg= (RelativeLayout) convertView.findViewById(R.id.purchase_item_alpha_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// mPackageList must already be set by notifyDataSetChanged(List), since getView is only
		// reached for positions below getCount.
		final PriceInfoResponse mPackageInfo = mPackageList.get(position);

		if (mPackageInfo != null) {
			// 原价
			holder.price.setText("\uffe5" + mPackageInfo.getPrice());
			//套餐名称
			holder.package_name.setText(mPackageInfo.getPackageName());
			// 现价
			StringBuilder currentPrice=new StringBuilder().append(mPackageInfo.getCurrentPrice());
			holder.current_price.setText(currentPrice.toString());
			// 折扣
			String tempDiscount="8.0";
			// Falls back to the literal 8.0 when the package has no discount, so the spans below
			// always cover at least one character.
			if(!TextUtils.isEmpty(mPackageInfo.getDiscount())){
				tempDiscount=mPackageInfo.getDiscount();
			}
			SpannableString discount=new SpannableString(tempDiscount);
			// The first character gets the dimen_90sp size and the rest dimen_77sp: for "8.5", "8"
			// is large and ".5" smaller; a one-character value gives an empty second span.
			discount.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_90sp)),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			discount.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_77sp)),1,tempDiscount.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.discount.setText(discount);
		}

		// Styles are reset on every bind because convertView may come from another position and
		// still carry its settings.
		holder.prucahse_rl1.setBackgroundResource(R.drawable.purchase_item_bg);
		holder.want_buy.setBackgroundResource(R.drawable.purchase_item_button);
		holder.want_buy.setTextColor(mContext.getResources().getColor(R.color.white));

		//原价
		holder.purchase_original.setTextColor(mContext.getResources().getColor(R.color.purchase_gray));
		holder.price.setTextColor(mContext.getResources().getColor(R.color.purchase_gray));
		//现价
		holder.purchase_nowprice.setTextColor(mContext.getResources().getColor(R.color.purchase_black));
		holder.current_price.setTextColor(mContext.getResources().getColor(R.color.purchase_black));
		//套餐名称
		holder.package_name.setTextColor(mContext.getResources().getColor(R.color.purchase_gray));
		
		//折扣
		holder.discount.setTextColor(mContext.getResources().getColor(R.color.purchase_blue));
		holder.discount_tv.setTextColor(mContext.getResources().getColor(R.color.purchase_blue));
		holder.purchase_item_alpha_bg.setVisibility(View.GONE);
		// Only the want_buy background differs for the highlighted cell; it overrides the default
		// set above when position equals selectedPos.
		if (position == selectedPos) {
			// 当前选中的项目
			holder.want_buy.setBackgroundResource(R.drawable.purchase_item_button_alpha);
		} else {
			// 非选中项
			holder.want_buy.setBackgroundResource(R.drawable.purchase_item_button);
		}

		return convertView;
	}

	static class ViewHolder {
		RelativeLayout prucahse_rl;
		RelativeLayout prucahse_rl1;
		RelativeLayout purchase_item_alpha_bg;
		TextView price; // 原价
		TextView package_name; // 套餐名称
		TextView price_gap;
		TextView current_price; // 现价
		TextView discount; // 折扣 
		TextView want_buy; //我要购买
		TextView purchase_original; //原价
		TextView purchase_nowprice; //现价
		TextView discount_tv;
	}

	/**
	 * Grid selection events are ignored, so moving focus does not change selectedPos.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * The argument must not be null. Entries are copied into a new ArrayList, so later edits to
	 * the caller's list do not reach the grid; seven packages give count 5, three give 3.
	 */
	public void notifyDataSetChanged(List<PriceInfoResponse> mPackageInfos) {
		// 只获取前5个数据
		int count = mPackageInfos.size() <= 5 ? mPackageInfos.size() : 5;
		mPackageList = new ArrayList<PriceInfoResponse>();
		for (int i = 0; i < count; i++) {
			mPackageList.add(mPackageInfos.get(i));
		}

		notifyDataSetChanged();
	}
}
