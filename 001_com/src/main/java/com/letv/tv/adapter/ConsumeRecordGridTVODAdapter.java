/*
 * Binds a list of TVOD consume records to grid cells. getView inflates a cell or reuses one, keeps
 * its child views in a ViewHolder stored as the cell's tag, clears the cell and then fills in the
 * title, expiry status, poster and corner badge. The adapter is also every cell's focus listener
 * and finds the holder through the tag to switch the focus background and scale. A click opens the
 * detail page for the record's pid and passes the current page id of the hosting activity, so the
 * Context must be a ConsumeRecordActivity.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.model.ConsumeRecordTVODModel;
import com.letv.core.utils.LetvKeyEventUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.ConsumeRecordActivity;
import com.letv.tv.utils.PageSwitchUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Display the consume_record list
 */
public class ConsumeRecordGridTVODAdapter extends BaseAdapter implements
		View.OnFocusChangeListener {
	private final Context mContext;
	private final List<ConsumeRecordTVODModel> mConsumeRecordList;
	private final LayoutInflater mLayoutInflater;

	public ConsumeRecordGridTVODAdapter(Context mContext,
			List<ConsumeRecordTVODModel> consumeRecordList) {
		super();
		this.mContext = mContext;
		mConsumeRecordList = consumeRecordList;
		mLayoutInflater = LayoutInflater.from(mContext);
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
		ViewHolder holder;
		// The focus listener is attached only when a cell is inflated, because it is this adapter
		// and it reads the holder back from the tag on every focus change.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.item_consume_record_grid_tvod, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			convertView.setOnFocusChangeListener(this);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ConsumeRecordTVODModel model = mConsumeRecordList.get(position);
		// setPlayItemData clears the holder first, so values left on a recycled cell are replaced.
		if (model != null) {
			setPlayItemData(holder, model);
		}
		// A new listener is set on each bind so it captures the record for the current position.
		// The cast of mContext fails unless the adapter was built with a ConsumeRecordActivity.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (model == null) {
					return;
				}
				PageSwitchUtils.goToDetailPage(
						model.getPid(),
						null,
						null,
						mContext,
						new Intent().putExtra("report_pre_page_id_key",
								((ConsumeRecordActivity) mContext).getCurPageId()));
			}
		});

		// Only the last position gets LetvKeyEventUtils.stopKeyRightListener; with 10 records that
		// is position 9. Other positions reset the listener to null because a recycled cell may
		// still hold the one from the last position.
		if (position >= mConsumeRecordList.size() - 1) {
			convertView.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
		} else {
			convertView.setOnKeyListener(null);
		}

		return convertView;
	}

	private void setPlayItemData(ViewHolder holder,
			ConsumeRecordTVODModel model) {
		// Clearing first matters for the badge: setVipSign changes nothing for an iconType other
		// than "18" or "3", so the badge then stays hidden from the clear.
		clearItemData(holder);
		holder.setTitle(model.getPname());
		holder.setStatus(model);
		holder.setPlayBill(model);
		holder.setVipSign(model.getIconType());
	}

	private void clearItemData(ViewHolder holder) {
		holder.setTitle(null);
		holder.setStatus(null);
		holder.setPlayBill(null);
		holder.setVipSign(null);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == null) {
			return;
		}
		final Object obj = v.getTag();
		if (obj instanceof ViewHolder) {
			final ViewHolder holder = (ViewHolder) obj;
			if (hasFocus) {
				holder.focus_background.setVisibility(View.VISIBLE);
				// A focused cell is scaled to 108.5% and shows the focus background. Losing focus
				// restores a scale of 1.0 and hides the background.
				v.setScaleX(1.085f);
				v.setScaleY(1.085f);
			} else {
				holder.focus_background.setVisibility(View.INVISIBLE);
				v.setScaleX(1.0f);
				v.setScaleY(1.0f);
			}
		}

	}

	static class ViewHolder {
		private final TextView title;
		private final TextView status;
		private final ImageView vipSign;
		private final ImageView playBill;
		public TextView subTitle;
		public ImageView focus_background;

		public ViewHolder(View convertView) {
			title = (TextView) convertView.findViewById(R.id.title);
			status = (TextView) convertView.findViewById(R.id.status);
			vipSign = (ImageView) convertView.findViewById(R.id.vipSign);
			playBill = (ImageView) convertView.findViewById(R.id.playBill);
			focus_background = (ImageView) convertView
					.findViewById(R.id.focus_background);
		}

		/**
		 * A null iconType hides the badge. "18" shows the TVOD corner and "3" shows the member
		 * corner. Any other value leaves the badge's visibility and image as they were.
		 */
		public void setVipSign(String iconType) {
			if (iconType == null) {
				vipSign.setVisibility(View.INVISIBLE);
			} else if ("18".equals(iconType)) {
				vipSign.setVisibility(View.VISIBLE);
				vipSign.setImageResource(R.drawable.letv_tvod_corner);
			} else if ("3".equals(iconType)) {
				vipSign.setVisibility(View.VISIBLE);
				vipSign.setImageResource(R.drawable.letv_member_corner);
			}
		}

		public void setTitle(String title) {
			this.title.setText(title);
		}

		public void setStatus(ConsumeRecordTVODModel model) {
			// A missing record or end time clears the text, which is how clearItemData resets it.
			if (model == null || model.getEndTime() == null) {
				status.setText(null);
				return;
			}
			long nowTimeMills = System.currentTimeMillis();
			long endTimeMills = model.getEndTime();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String endtime = format.format(new Date(endTimeMills));
			// The end time is read as epoch milliseconds and formatted in the default time zone.
			// Until that instant the watchable string is used, and from that instant on the
			// expired string is used. Both take the yyyy-MM-dd date as their argument.
			if (nowTimeMills < endTimeMills) {
				status.setText(String.format(
						ResUtils.getString(R.string.user_all_consume_order_tvod_status_watchable), endtime));
			} else {
				status.setText(String.format(
						ResUtils.getString(R.string.user_all_consume_order_tvod_status_expired), endtime));
			}

		}

		public void setPlayBill(ConsumeRecordTVODModel model) {
			// With no record the poster shows a placeholder drawable instead of loading a URL.
			if (model == null) {
				playBill.setImageResource(R.drawable.shape_white_10_top_radius_6);
			} else {
				// The poster URL falls back by size from 960x540 to 400x225 to 180x101. The last
				// choice is passed on even if it is empty.
				String url = model.getPic_960X540();
				if (StringUtils.isStringEmpty(url)) {
					url = model.getPic_400X225();

					if (StringUtils.isStringEmpty(url)) {
						url = model.getPic_180X101();
					}
				}
				// The playBill view must be a SimpleDraweeView in the layout for this cast to
				// succeed.
				FrescoUtils.loadImageUrl(url,
						(SimpleDraweeView) playBill, true, true);
			}
		}

	}

}
