/*
 * Binds a ListRow into a fixed grid: the first adapter item fills one big card, the next eight
 * fill eight small vertical cards, and the row's header title shows above them when it is
 * non-empty. onCreateViewHolder inflates presenter_32_2103_layout, and PresenterHolder looks up
 * the views once. onBindViewHolder then sets the title, card data and click listeners; each click
 * opens the bound PosterCard's jump target. The holder also wraps the big card's focus listener,
 * so focus marks the card selected and drives a focus highlight.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.jump.LePageJump;
import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.card.CommonVertCardView;
import com.letv.tv.uidesign.card.T322103BigCardView;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.row.ListRow;
import com.letv.tv.uidesign.widget.FocusProcessor;

import java.util.ArrayList;
import java.util.List;

public class T322103LayoutPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_32_2103_layout, parent, false);
        return new PresenterHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item, int position) {
        ListRow data=(ListRow)item;
        PresenterHolder tempHolder = (PresenterHolder) holder;
        // An empty adapter leaves the holder untouched, so the views keep the data of any earlier
        // bind.
        if(data.getAdapter().size()>0) {
            String title = data.getHeaderTitle();
            if (TextUtils.isEmpty(title)) {
               tempHolder.titleView.setVisibility(View.GONE);
            } else {
                tempHolder.titleView.setVisibility(View.VISIBLE);
                tempHolder.titleView.setText(title);
            }
            // Item 0 must be a PosterCard; the small cards' items are cast only when they are
            // clicked.
            PosterCard posterCard = (PosterCard) data.getAdapter().get(0);
            tempHolder.bigCardView.updateUi(posterCard,position);
            tempHolder.bigCardView.setOnClickListener(v -> LePageJump.doInnerPageJump(holder.getContext(),posterCard.jump,""));
            for (int i = 0; i < tempHolder.cardViews.size(); i++) {
                CommonVertCardView cardView = tempHolder.cardViews.get(i);
                // Small card i shows item i+1. With five items, cards 0 to 3 show items 1 to 4 and
                // cards 4 to 7 are hidden.
                if(i+1<data.getAdapter().size()) {
                    cardView.setVisibility(View.VISIBLE);
                    final Object obj=data.getAdapter().get(i+1);
                    cardView.updateUi(obj,i);
                    cardView.setOnClickListener(v -> {
                        PosterCard pCard=(PosterCard)obj;
                        LePageJump.doInnerPageJump(v.getContext(),pCard.jump,"");
                    });
                }else{
                    cardView.setVisibility(View.GONE);
                }
            }
        }
    }

    class PresenterHolder extends Presenter.ViewHolder {
        TextView titleView;
        T322103BigCardView bigCardView;
        /**
         * Filled in order card1 to card8, which is the order onBindViewHolder maps adapter items 1
         * to 8 onto.
         */
        List<CommonVertCardView> cardViews=new ArrayList<>();

        public PresenterHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.le_home_title);
            bigCardView = (T322103BigCardView) view.findViewById(R.id.card_big);
            cardViews.add((CommonVertCardView)view.findViewById(R.id.card1));
            cardViews.add((CommonVertCardView)view.findViewById(R.id.card2));
            cardViews.add((CommonVertCardView)view.findViewById(R.id.card3));
            cardViews.add((CommonVertCardView)view.findViewById(R.id.card4));
            cardViews.add((CommonVertCardView)view.findViewById(R.id.card5));
            cardViews.add((CommonVertCardView)view.findViewById(R.id.card6));
            cardViews.add((CommonVertCardView)view.findViewById(R.id.card7));
            cardViews.add((CommonVertCardView)view.findViewById(R.id.card8));
            if (mViewFocusHighlight == null) {
                mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(5, false);
            }
            // Takes the listener the big card already has at construction and calls it after the
            // selection and highlight updates, so that earlier behavior is kept.
            final View.OnFocusChangeListener onFocusChangeListener = bigCardView.getOnFocusChangeListener();
            bigCardView.setOnFocusChangeListener((v, hasFocus) -> {
                T322103LayoutPresenter.this.log("LeAdapter-"+T322103LayoutPresenter.this, "onFocusChange view :" + v + " , hasFocus :" + hasFocus + " , mChainedListener :" + onFocusChangeListener);
                // The selected state follows focus, so the card shows as selected only while it is
                // focused.
                v.setSelected(hasFocus);
                mViewFocusHighlight.onItemFocused(v, hasFocus);
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                }
            });
        }

        private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;
    }
}
