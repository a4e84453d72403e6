/*
 * Lists payment channels parsed from a response string and opens the payment screen that matches
 * the chosen channel. newInstance puts the response and context key in the arguments.
 * initImageCache, run from onViewCreated, looks up the views, and initData, run after
 * BaseFragment's onActivityCreated, fills the order details, builds the adapter and attaches the
 * list listeners. Every click opens a child fragment through HKPayActivity with request code 17.
 * onActivityResult forwards result 18 and finishes the activity, or forwards 20 and keeps it open.
 * CardAdapter highlights the row last reported by the list's selection listener.
 */
package com.letv.lepaysdk.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.lepaysdk.R;
import com.letv.lepaysdk.activity.HKPayActivity;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.DataInner;
import com.letv.lepaysdk.model.Orderinfo;
import com.letv.lepaysdk.utils.ImageLoader;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.view.PayResultDialog;

import java.util.List;

public class CardListFragment extends BaseFragment {

	public static final String TAG = "CardListFragment";

	private ImageView iv_photo;

	private TextView tv_name, tv_desc, tv_price;

	private TextView tv_user_name;

	private ListView lv_cards;

	private CardAdapter cardAdapter;

	private DataInner dataInner;
	private Orderinfo orderinfo;
	/**
	 * Created in initData, then dismissed and cleared in onDestroy.
	 */
	PayResultDialog payResultDialog;

	public static Fragment newInstance(String response, String contextKey) {
		Fragment cardListFragment = new CardListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(TAG_RESPONSE, response);
		// BaseFragment.checkData reads this key to set contextKey and look up tradeInfo.
		bundle.putString("lepay_context", contextKey);
		cardListFragment.setArguments(bundle);
		return cardListFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lepay_fragment_hk_cardlist,
				container, false);
		return view;
	}

	@Override
	protected void initImageCache() {
		super.initImageCache();

		// The lookups live in this hook because findView needs mView, which
		// BaseFragment.onViewCreated sets just before calling it.
		iv_photo = (ImageView) findView(R.id.iv_photo);
		tv_name = (TextView) findView(R.id.tv_name);
		tv_desc = (TextView) findView(R.id.tv_desc);
		tv_price = (TextView) findView(R.id.tv_price);
		lv_cards = (ListView) findView(R.id.lv_cards);
		tv_user_name = (TextView) findView(R.id.tv_user_name);

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	private void initData() {
		payResultDialog = new PayResultDialog(getActivity());
		// Relies on the arguments bundle that newInstance sets.
		final String response = getArguments().getString(TAG_RESPONSE);
		// With an empty response dataInner stays null, and the channel list is left empty.
		if (TextUtils.isEmpty(response)) {
			LOG.logE("response is empty!");
		} else {
			// The order comes from the response's "orderInfo" entry, read through
			// JsonUtils.getData.
			orderinfo = Orderinfo.fromJson((String) JsonUtils.getData(response,
					"orderInfo", 0));
			if (null != orderinfo && null != orderinfo.getProduct()) {
				ImageLoader.build(getActivity()).bindBitmap(
						orderinfo.getProduct().getImg1(), iv_photo);
				// The order views are only filled when orderinfo and its product are present.
				tv_price.setText(orderinfo.getCurrency()
						+ getString(R.string.money_us, orderinfo.getPrice()));
				// setFlags replaces every paint flag with the underline flag alone, rather than
				// adding it.
				tv_user_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				tv_name.setText(orderinfo.getProduct().getName());
				tv_user_name.setText(orderinfo.getUsername());
			}
			// The channel list is parsed from the whole response, not from the orderInfo entry.
			dataInner = DataInner.fromJson(response);
		}

		cardAdapter = new CardAdapter();
		lv_cards.setAdapter(cardAdapter);
		// Selection (focus movement) only moves the highlight; clicks start payments.
		lv_cards.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				cardAdapter.selectItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		lv_cards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				final Channel channel = (Channel) cardAdapter.getItem(position);
				// "paypalFast" opens FastPayFragment and "paypal" opens CardPayFragment.
				// "cardBind" asks through a dialog, and any other type opens
				// HKBindCardPayFragment. Every route uses request code 17, which onActivityResult
				// checks.
				String payWay = channel.getPayType();

				if ("paypalFast".equals(payWay)) {
					HKPayActivity.startFragmentForResult(CardListFragment.this,
							FastPayFragment.newInstance(response, channel, contextKey), 17);
				} else if ("paypal".equals(payWay)) {
					HKPayActivity.startFragmentForResult(CardListFragment.this,
							CardPayFragment.newInstance(response, channel, contextKey), 17);
				} else if ("cardBind".equals(payWay)) {
					// The dialog offers cancel, mobile and device. Cancel does nothing, mobile
					// opens CardPayFragment and device opens NewCardPayFragment.
					payResultDialog.showResultDialog(
							getString(R.string.lepay_please_selected),
							getString(R.string.btn_pay_cancel),
							getString(R.string.btn_pay_mobile),
							getString(R.string.btn_pay_device));
					payResultDialog
							.onPayTypeClick(new PayResultDialog.PayTypeListener() {
								@Override
								public void onCancle() {

								}

								@Override
								public void onMobile() {
									HKPayActivity
											.startFragmentForResult(
													CardListFragment.this,
													CardPayFragment
															.newInstance(
																	response,
																	channel, contextKey),
													17);
								}

								@Override
								public void onDevice() {
									HKPayActivity
											.startFragmentForResult(
													CardListFragment.this,
													NewCardPayFragment
															.newInstance(
																	response,
																	channel, contextKey),
													17);

								}
							});

				} else {
					HKPayActivity.startFragmentForResult(CardListFragment.this,
							HKBindCardPayFragment
									.newInstance(response, channel, contextKey),
							17);
				}

			}
		});
		// When parsing yielded no DataInner, setData gets null, returns early and the list stays
		// empty.
		List<Channel> list = null == dataInner ? null : dataInner.getChannelList();
		cardAdapter.setData(list);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LOG.logE("CardListFragment onActivityResult");
		if (requestCode == 17) {
			// Result 18 is passed to the activity, which then finishes. Result 20 is passed on
			// while the activity stays open, and other codes are ignored.
			if (resultCode == 18) {
				getActivity().setResult(resultCode, data);
				getActivity().finish();
			} else if (resultCode == 20) {
				getActivity().setResult(20, data);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != payResultDialog) {
			payResultDialog.dismiss();
			payResultDialog = null;
		}
	}

	private class CardAdapter extends BaseAdapter {

		/**
		 * -1 means no row is highlighted.
		 */
		private int selectedPosition = -1;

		private LayoutInflater inflater;

		private List<Channel> datas;

		public CardAdapter() {
			inflater = LayoutInflater.from(getActivity());
		}

		public void selectItem(int position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}

		public void setData(List<Channel> aDatas) {
			// A null list keeps the previous data instead of clearing it.
			if (null == aDatas) {
				return;
			}
			datas = aDatas;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return datas == null ? 0 : datas.size();
		}

		@Override
		public Object getItem(int position) {
			// Expects a position below getCount.
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {

			ViewHolder holder;
			// Recycled rows reuse the holder kept in the view tag, and each pay-type branch below
			// sets the visibility of all three views.
			if (null == view) {
				view = inflater.inflate(R.layout.lepay_hk_item_cardlist,
						viewGroup, false);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			Channel channel = datas.get(i);
			String payType = channel.getPayType();
			holder.cardLayout.setVisibility(View.VISIBLE);
			// "cardFast" shows the number and type, "cardBind" shows only the name in the type
			// view, and other types show only the icon.
			if ("cardFast".equals(payType)) {
				holder.cardNumberText.setText(channel.getCard_number());
				holder.cardTypeText.setText(channel.getCard_type());
				holder.cardNumberText.setVisibility(View.VISIBLE);
				holder.cardTypeText.setVisibility(View.VISIBLE);
				holder.payIcon.setVisibility(View.GONE);
			} else if ("cardBind".equals(payType)) {
				holder.cardNumberText.setText(channel.getName());
				holder.cardTypeText.setText(channel.getName());
				holder.cardNumberText.setVisibility(View.GONE);
				holder.cardTypeText.setVisibility(View.VISIBLE);
				holder.payIcon.setVisibility(View.GONE);
			} else {
				holder.payIcon.setVisibility(View.VISIBLE);
				holder.cardTypeText.setText(channel.getName());
				holder.cardNumberText.setVisibility(View.GONE);
				holder.cardTypeText.setVisibility(View.GONE);
				String[] appImgs = channel.getAppImgs();
				// Only the first image is loaded, and none when the array is empty.
				if (appImgs.length > 0) {
					if (appImgs.length > 0) {
						ImageLoader.build(getActivity()).bindBitmap(
								appImgs[0], holder.payIcon);
					}
				}
			}

			// The selected row gets bg_blue and the selected text color. The others get bg_line
			// and the normal color.
			if (selectedPosition != -1 && i == selectedPosition) {
				holder.itemView.setBackgroundResource(R.drawable.bg_blue);
				holder.cardTypeText.setTextColor(getResources().getColor(
						R.color.lv_item_selected));
				holder.cardNumberText.setTextColor(getResources().getColor(
						R.color.lv_item_selected));
			} else {
				holder.itemView.setBackgroundResource(R.drawable.bg_line);
				holder.cardTypeText.setTextColor(getResources().getColor(
						R.color.lv_item_normal));
				holder.cardNumberText.setTextColor(getResources().getColor(
						R.color.lv_item_normal));
			}
			return view;
		}
	}

	/**
	 * Caches a row's view lookups once, when the row is inflated.
	 */
	private static class ViewHolder {

		View itemView;
		View cardLayout;
		TextView cardTypeText;
		TextView cardNumberText;

		ImageView payIcon;

		ViewHolder(View view) {
			itemView = view;
			cardLayout = view.findViewById(R.id.rl_card);
			cardTypeText = (TextView) view.findViewById(R.id.tv_card_type);
			cardNumberText = (TextView) view.findViewById(R.id.tv_card_number);
			payIcon = (ImageView) view.findViewById(R.id.lepay_iv_payIcon);
		}

	}
}
