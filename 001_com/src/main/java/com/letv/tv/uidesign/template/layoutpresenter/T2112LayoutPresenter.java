/*
 * Lays out one home-page block from an ItemDataRow: an optional title, six fixed poster cards, and
 * a side list of up to three trend cards over a rounded background. The presenter only inflates
 * the layout and hands each bound row to its ViewHolder, whose updateUI fills the views. The
 * ViewHolder constructor wires the click listeners once, and those listeners read the PosterCard
 * that updateUI stores in each card's tag, so updateUI must run before a card is clicked. A click
 * opens the card's jump target and reports the card's slot: 1 to 6 for posters and 7 to 9 for
 * trend cards.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.jump.LePageJump;
import com.letv.core.model.PosterCard;
import com.letv.core.model.TemplateContentResult;
import com.letv.core.report.ReportTools;
import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.card.CommonHoriCardView;
import com.letv.tv.uidesign.card.TPart41CardView;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.row.ItemDataRow;

import java.util.ArrayList;
import java.util.List;

public class T2112LayoutPresenter extends Presenter {

    private String TAG = "T2112LayoutPresenter";

    /**
     * Layout inflated for every holder. The no-argument constructor uses presenter_2112_layout; a
     * layout passed in must contain the same view ids, because ViewHolder looks them up by id and
     * casts them.
     */
    private int mLayoutResourceId;

    public T2112LayoutPresenter(int mLayoutResourceId) {
        this.mLayoutResourceId = mLayoutResourceId;
    }

    public T2112LayoutPresenter() {
        this(R.layout.presenter_2112_layout);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResourceId, parent, false);
        return new ViewHolder(view, this);
    }

    /**
     * The item must be an ItemDataRow, or the cast fails.
     */
    @Override public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int rowPosition) {

        ((ViewHolder) viewHolder).updateUI((ItemDataRow) item);
    }

    public static class ViewHolder extends Presenter.ViewHolder {
        private TextView mTitle; //标题
        private ArrayList<CommonHoriCardView> mCardViews;

        private LeFrescoImageView mTrandsBg;
        private LinearLayout mTrandsLayout;
        private ArrayList<TPart41CardView> mCardTrands;

        private Presenter mPresenter;
        private int spm3 = 3001;

        /**
         * Cards are added in on-screen id order, so a list index is both the poster index used in
         * updateUI and the slot reported on click.
         */
        public ViewHolder(View view, Presenter p) {
            super(view);
            mPresenter=p;
            mTitle = (TextView) view.findViewById(R.id.tv_title);
            mCardViews = new ArrayList<>();
            mCardViews.add((CommonHoriCardView) view.findViewById(R.id.card1));
            mCardViews.add((CommonHoriCardView) view.findViewById(R.id.card2));
            mCardViews.add((CommonHoriCardView) view.findViewById(R.id.card3));
            mCardViews.add((CommonHoriCardView) view.findViewById(R.id.card4));
            mCardViews.add((CommonHoriCardView) view.findViewById(R.id.card5));
            mCardViews.add((CommonHoriCardView) view.findViewById(R.id.card6));

            mTrandsBg = (LeFrescoImageView) view.findViewById(R.id.le_home_trands_list_bg);
            mTrandsLayout = (LinearLayout) view.findViewById(R.id.le_home_trands_list);
            mTrandsBg.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(ResUtils.getDimension(R.dimen.dimen_6dp)));

            for (int i=0;i< mCardViews.size();i++) {

                // Copy of the loop index, because the lambda can only capture an effectively final
                // variable; each listener keeps its own slot.
                final int j = i;
                mCardViews.get(i).setOnClickListener(v -> {
                    PosterCard pCard = (PosterCard) v.getTag();
                    // The tag is the PosterCard set in updateUI, so the jump and the reported
                    // albumId follow whichever row the holder was last bound to.
                    LePageJump.doInnerPageJump(mContext,pCard.jump,"");
                    // The reported slot is j+1, giving 1 to 6 for the poster cards.
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2,
                            10,j+1,
                            ((PosterCard) v.getTag()).albumId);
                });
            }

            mCardTrands = new ArrayList<>();
            mCardTrands.add((TPart41CardView) view.findViewById(R.id.card_trand1));
            mCardTrands.add((TPart41CardView) view.findViewById(R.id.card_trand2));
            mCardTrands.add((TPart41CardView) view.findViewById(R.id.card_trand3));

            for (int i=0;i<mCardTrands.size();i++) {

                final int j = i;
                mCardTrands.get(i).setOnClickListener(v -> {
                    PosterCard pCard=(PosterCard)v.getTag();
                    LePageJump.doInnerPageJump(mContext,pCard.jump,"");
                    // Trend slots use j+7 to continue after the six posters: card_trand1 reports 7
                    // and card_trand3 reports 9.
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2,
                            10,j+7,
                            pCard.albumId);
                });
            }
        }

        public void updateUI(ItemDataRow item) {

            TemplateContentResult contentResult = item.result;
            List<PosterCard> mPosterCards = contentResult.mPosterCards;

            if (TextUtils.isEmpty(contentResult.contentTitle)) {

                mTitle.setVisibility(View.GONE);
            } else {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(contentResult.contentTitle);
            }

            // Expects at least six entries in mPosterCards, because each card takes the entry at
            // its own index; a shorter list throws IndexOutOfBoundsException.
            for (int i = 0; i < mCardViews.size(); i++) {
                mCardViews.get(i).setTag(mPosterCards.get(i));
                mCardViews.get(i).updateUi(mPosterCards.get(i),i);
            }

            List<PosterCard> dynamicList = contentResult.dynamicList;
            // The trend area shows only when dynamicList is non-null and non-empty; otherwise both
            // its background and its list are hidden.
            if (dynamicList != null && dynamicList.size() > 0) {
                mTrandsBg.setVisibility(View.VISIBLE);
                mTrandsLayout.setVisibility(View.VISIBLE);

                // With an empty contentIcon no load is made, so the background keeps whatever
                // image an earlier bind gave it.
                if (!TextUtils.isEmpty(contentResult.contentIcon)) {
                    FrescoUtils.loadImageUrl(contentResult.contentIcon,mTrandsBg , true, true);
                }

                for (int i = 0; i < mCardTrands.size(); i++) {

                    // Cards past the list length are hidden. With two dynamic entries, trend cards
                    // 0 and 1 show and card 2 is gone; entries past the third are ignored.
                    if (i <dynamicList.size()) {

                        mCardTrands.get(i).setVisibility(View.VISIBLE);
                        mCardTrands.get(i).setTag(dynamicList.get(i));
                        mCardTrands.get(i).updateUi(dynamicList.get(i),i);
                    }else {
                        mCardTrands.get(i).setVisibility(View.GONE);
                    }
                }
            } else {

                mTrandsBg.setVisibility(View.GONE);
                mTrandsLayout.setVisibility(View.GONE);
            }
        }
    }
}
