/*
 * Shows the payment channels held by the hosting USPayActivity as a focusable card list and passes
 * the chosen row back to that activity. onCreate casts and keeps the activity. initImageCache
 * finds the list, builds the adapter from activity.getmChannels() and wires the selection, click
 * and key listeners. onActivityCreated then moves focus to the list, so it relies on
 * initImageCache having already set lv_cards. A click on a cardFast channel pays with that saved
 * card and the inherited contextKey; any other row starts a new-card payment.
 */
package com.letv.lepaysdk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.lepaysdk.R;
import com.letv.lepaysdk.activity.USPayActivity;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.view.MyListView;

import java.util.List;

public class USPayCardListFragment extends BaseFragment  implements View.OnKeyListener {
	private MyListView lv_cards;
    private USPayActivity activity;
    private CardAdapter cardAdapter;

	public static USPayCardListFragment newInstance(){
        return new USPayCardListFragment();
    }

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type. The kept reference supplies the channel data and receives both pay calls.
        activity = (USPayActivity) getActivity();
	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list inside this layout is not looked up here; initImageCache does that later.
        View view = inflater.inflate(R.layout.lepay_fragment_uspay_cardlist, container, false);

        return view;
    }

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LOG.logD("onActivityCreated()");
		// Gives the list focus so key navigation starts on the cards. lv_cards must already be set
		// by initImageCache, or this line throws NullPointerException.
		lv_cards.requestFocus();
		lv_cards.setFocusable(true);
	}

	@Override
	protected void initImageCache() {
		super.initImageCache();
		lv_cards = (MyListView) findView(R.id.lv_cards);
        setupAdapter();

        // Moving focus across rows, for example with arrow keys, reports the position to the
        // adapter. The adapter stores it as selectedPosition and redraws.
        lv_cards.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cardAdapter.selectItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

	    lv_cards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Channel channel = (Channel) cardAdapter.getItem(position);
                // equals is called on the constant, so a null pay type takes the new-card branch
                // instead of throwing.
                if (Channel.PayType.cardFast.equals(channel.getPayType())) {
                    activity.bindedCardPay(channel,contextKey);
                } else {
                    activity.newCardPay();
                }
            }
	    });
	    lv_cards.setOnKeyListener(this);
	}

    /**
     * Attaches an empty adapter first, then fills it; setData calls notifyDataSetChanged so the
     * list redraws with the channels. Row 0 is then marked checked.
     */
    void setupAdapter() {
        cardAdapter = new CardAdapter();
        lv_cards.setAdapter(cardAdapter);
        cardAdapter.setData(activity.getmChannels());
        lv_cards.setSelected(true);
        lv_cards.setItemChecked(0, true);
    }

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// Returning false leaves every key to the list's normal handling, so this listener
		// consumes nothing.
		return false;
	}

    /**
     * Adapts the shared channel list to rows. A selectedPosition of -1 means no row has been
     * selected yet.
     */
    private class CardAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Channel> dataList;
        private int selectedPosition = -1;


        public CardAdapter(){
            this.inflater = LayoutInflater.from(getActivity());
        }

        public void selectItem(int position){
            selectedPosition = position;
            notifyDataSetChanged();
        }

        public void setData(List<Channel> data){
            this.dataList = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the adapter can be attached before setData.
            return dataList == null? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Only getCount checks for null, so this throws if it is called before a list has been
            // set.
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Inflates and tags a holder only for new rows; recycled rows reuse the holder stored
            // in their tag.
            if (convertView == null){
                convertView = inflater.inflate(R.layout.lepay_item_uspay_cardlist, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            Channel channel = dataList.get(position);
            // cardBind rows become the "add new card" entry. Both visibilities are set in each
            // branch because a recycled view may still show the other row kind.
            if (Channel.PayType.cardBind.equals(channel.getPayType())){
                holder.addCardText.setText(R.string.lepay_uspay_addNewCard);
                holder.cardLayout.setVisibility(View.GONE);
                holder.addCardText.setVisibility(View.VISIBLE);
            } else {
                // The number is masked, for example cardNum 4111111111111111 shows as "**** 1111".
                // The type label comes from Channel's code table and is null for unknown codes.
                holder.cardNumberText.setText(channel.getCard_number());
                holder.cardTypeText.setText(channel.getCard_type());
                holder.cardLayout.setVisibility(View.VISIBLE);
                holder.addCardText.setVisibility(View.GONE);
            }

            if (selectedPosition !=-1 && position == selectedPosition){
                holder.cardTypeText.setTextColor(getResources().getColor(R.color.lv_item_normal));
                holder.cardNumberText.setTextColor(getResources().getColor(R.color.lv_item_normal));
            }else {
                holder.cardTypeText.setTextColor( getResources().getColor(R.color.lv_item_normal));
                holder.cardNumberText.setTextColor( getResources().getColor(R.color.lv_item_normal));
            }

            return convertView;
        }
    }

    /**
     * Caches a row's child views once per inflated row, so getView skips repeated findViewById
     * calls.
     */
    private static class ViewHolder{
        View itemView;
        View cardLayout;
        TextView cardTypeText;
        TextView cardNumberText;
        TextView addCardText;

        ViewHolder(View view){
            itemView = view;
            cardLayout = view.findViewById(R.id.rl_card);
            cardTypeText = (TextView) view.findViewById(R.id.tv_card_type);
            cardNumberText = (TextView) view.findViewById(R.id.tv_card_number);
            addCardText = (TextView) view.findViewById(R.id.tv_pay_new_card);
        }
    }

}
