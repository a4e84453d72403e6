/*
 * Binds a list of price packages into a ListView, one purchases_list_item row per package, showing
 * the original price struck through, the current price, the saving, the duration with a day
 * suffix, the name and the description. notifyDataSetChanged(List) stores the caller's list and
 * triggers a redraw. getView reads from that list by position. The constructor registers the
 * adapter for the list's selection callbacks, which do nothing.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.model.PriceInfoResponse;

import java.util.List;

/**
 * 支付列表Adapter
 */
public class PurchasesListAdapter extends BaseAdapter implements
		AdapterView.OnItemSelectedListener {

	private final Context mContext;
	private final ListView mListView;
	private final LayoutInflater mLayoutInflater;
	private List<PriceInfoResponse> mPackageList;
	private int lastPos;

	public PurchasesListAdapter(Context context, ListView listView) {
		mContext = context;
		mListView = listView;
		mListView.setOnItemSelectedListener(this);
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// New rows are inflated and their views cached in a ViewHolder tag; recycled rows skip the
		// lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.purchases_list_item,
					null);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			// Strike-through on the original price is applied once at inflation and stays with the
			// recycled view.
			holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.package_name = (TextView) convertView.findViewById(R.id.package_name);
			holder.price_gap = (TextView) convertView.findViewById(R.id.price_gap);
			holder.current_price = (TextView) convertView
					.findViewById(R.id.current_price);
			holder.day = (TextView) convertView.findViewById(R.id.day);
			holder.purchases_name = (TextView) convertView.findViewById(R.id.purchases_name);
			holder.purchases_desc = (TextView) convertView.findViewById(R.id.purchases_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final PriceInfoResponse mPackageInfo = mPackageList.get(position);

		// Null entries are skipped, so a recycled row keeps the text it showed before. The saving
		// truncates each price to an int before subtracting: 30.9 and 19.5 give 30 - 19 = 11.
		if (mPackageInfo != null) {
			// 原价
			holder.price.setText("\uffe5" + mPackageInfo.getPrice());
			//套餐名称
			holder.package_name.setText(mPackageInfo.getPackageName());
			// 现价
			holder.current_price.setText("\uffe5" + mPackageInfo.getCurrentPrice());
			//多少个月（套餐的时长）
			holder.day.setText(mPackageInfo.getDay()+mContext.getString(R.string.purchase_day));
			//套餐的名称
			holder.purchases_name.setText(mPackageInfo.getPackageName());
			// 优惠金额
			holder.price_gap.setText("\uffe5"+(mPackageInfo.getPrice().intValue() - mPackageInfo.getCurrentPrice().intValue()));
			//套餐的描述
			holder.purchases_desc.setText(""+mPackageInfo.getDesc());
		}

		return convertView;
	}

	static class ViewHolder {
		TextView price; // 原价
		TextView package_name; // 套餐名称
		TextView price_gap;  //优惠金额
		TextView day ; //多少个月（套餐的时长）
		TextView current_price; // 现价
		TextView purchases_name ;//套餐的名称
		TextView purchases_desc ;//套餐的描述
	}

	/**
	 * Selection events are received but ignored, so no row state depends on them.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	public void notifyDataSetChanged(List<PriceInfoResponse> mPackageInfos) {
		// Keeps a reference to the caller's list rather than a copy, so the caller's later edits
		// show on the next redraw; passing null makes getCount return 0.
		mPackageList = mPackageInfos;
		notifyDataSetChanged();
	}
}
