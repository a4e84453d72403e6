/*
 * Shows a "guess you like" block of eleven poster cards, plus a change-data card, an empty-state
 * card and a loading layout, filled from the cached list held by HomeDataProvider. The ViewHolder
 * reads that cache when it is built. If the cache has items they are shown at once; if not, it
 * requests data and shows the loading layout. The holder keeps a rotating start index into the
 * list, so each refresh fills the eleven cards with the next run of items, wrapping to the front.
 * A HomeEventListener stored on the holder reacts to data and network events; the presenter
 * registers it with the home event dispatcher on attach and removes it on detach.
 */
package com.letv.tv.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListener;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.http.request.UserLikeAlbumRequest;
import com.letv.core.jump.LePageJump;
import com.letv.core.log.Logger;
import com.letv.core.model.PosterCard;
import com.letv.core.report.ReportTools;
import com.letv.tv.R;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.cardview.FocusCardView;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.card.MineGuessYouLikeCardView;

import java.util.ArrayList;
import java.util.List;

public class MineGuessYouLikeLayoutPresenter extends Presenter {
    /**
     * Layout inflated for every holder; the no-argument constructor uses the guess-you-like
     * layout.
     */
    private final int mLayoutResourceId;

    public MineGuessYouLikeLayoutPresenter() {
        this(R.layout.presenter_mine_guess_you_like_layout);
    }

    public MineGuessYouLikeLayoutPresenter(int layoutId) {
        mLayoutResourceId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(mLayoutResourceId, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The cast assumes the holder came from onCreateViewHolder of this presenter, since only
        // that type carries guessLikeListener.
        HomeDataProvider.get().getHomeEventDispatch().addObserver(((ViewHolder) holder).guessLikeListener);
    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Pairs with the registration in onViewAttachedToWindow, so a detached view stops getting
        // data and network events.
        HomeDataProvider.get().getHomeEventDispatch().deleteObserver(((ViewHolder) holder).guessLikeListener);
    }

    public static class ViewHolder extends Presenter.ViewHolder {

        /**
         * Card slots in on-screen order, card1 to card11; the size of this list sets how many
         * items one refresh consumes.
         */
        private List<MineGuessYouLikeCardView> cardViewList;
        private FocusCardView changeData;
        private Context mContext;
        private LinearLayout mLayoutTop;
        private LinearLayout mLayoutBottom;
        private BaseCardView mCardEmpty;
        private LinearLayout mLayoutLoad;
        private Presenter mPresenter;

        /**
         * Data currently shown; null or empty means the next updateGuessYouLikeUI reads the cache
         * again and restarts at index 0.
         */
        private List<PosterCard> sourDataList;

        public ViewHolder(View view, Presenter presenter) {
            super(view);
            this.mPresenter = presenter;
            mContext = view.getContext();
            cardViewList = new ArrayList<>();
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card1));
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card2));
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card3));
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card4));
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card5));
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card6));
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card7));
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card8));
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card9));
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card10));
            cardViewList.add((MineGuessYouLikeCardView) view.findViewById(R.id.card11));

            changeData = (FocusCardView) view.findViewById(R.id.card_changeData);
            mLayoutTop = (LinearLayout) view.findViewById(R.id.layout_top);
            mLayoutBottom = (LinearLayout) view.findViewById(R.id.layout_bottom);
            mCardEmpty = (BaseCardView) view.findViewById(R.id.card_empty);
            mLayoutLoad = (LinearLayout) view.findViewById(R.id.layout_loading);
            for (int i = 0; i < cardViewList.size(); i++) {
                final int idx = i;
                // The tag read here is the PosterCard stored by updateGuessYouLikeUI for this
                // slot. The report's position argument is idx + 2, so card1 reports 2 and card11
                // reports 12; position 1 is used by the change-data button.
                cardViewList.get(i).setOnClickListener(v -> {
                    LePageJump.doInnerPageJump(mContext, ((PosterCard) v.getTag()).jump, "");
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 5, idx + 2, ((PosterCard) v.getTag()).iptvAlbumId);
                });
            }

            changeData.setOnClickListener(v -> {
                // When the cache says fresh data is needed, a request is started and the cards are
                // not rotated here; otherwise the next eleven held items are shown from
                // startIndex.
                if (HomeDataProvider.get().getGuessYouLikeDataCache().needGetGuessLikeData()) {
                    UserLikeAlbumRequest.cacheGuessYouLikeData();
                } else {
                    updateGuessYouLikeUI();
                }
                ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 5, 1);
            });
            // The empty card acts as a retry and asks for data with the same count of 11 used at
            // start-up.
            mCardEmpty.setOnClickListener(v -> UserLikeAlbumRequest.cacheGuessYouLikeData(11));
            HomeDataProvider.get().getHomeEventDispatch().addObserver(guessLikeListener);
            //获取基础数据的缓存，优先显示之前的数据
            sourDataList = HomeDataProvider.get().getGuessYouLikeDataCache().getCacheGuessLikeDataList();
            // A null and an empty cache are both treated as having no data.
            if (sourDataList == null || sourDataList.size() == 0) {
                UserLikeAlbumRequest.cacheGuessYouLikeData(11);//获取记忆数据
                showLoadingUI();
            } else {
                updateGuessYouLikeUI();
            }
        }

        /**
         * Index into sourDataList of the item for the next card slot; it persists between
         * refreshes so the change-data button moves through the whole list.
         */
        private int startIndex = 0;

        private void updateGuessYouLikeUI() {
            // Only reloads from the cache when nothing is held, so a non-empty list stays in use
            // until it is replaced; a list read anew is shown from its start.
            if (sourDataList == null || sourDataList.size() == 0) {
                sourDataList = HomeDataProvider.get().getGuessYouLikeDataCache().getCacheGuessLikeDataList();
                startIndex = 0;
            }
            if (sourDataList == null || sourDataList.size() == 0) {
                showEmptyUI();
                return;
            }
            showNormalUI();
            // Example with 15 items from index 0: the cards get items 0 to 10 and startIndex ends
            // at 11; the next refresh gives 11 to 14, then 0 to 6, ending at 7. With 5 items the
            // cards get 0,1,2,3,4,0,1,2,3,4,0 and startIndex ends at 1, so short lists repeat.
            for (int i = 0; i < cardViewList.size(); i++) {
                cardViewList.get(i).updateUi(sourDataList.get(startIndex), i);
                cardViewList.get(i).setTag(sourDataList.get(startIndex));
                if (startIndex == sourDataList.size() - 1) {
                    startIndex = 0;
                } else {
                    startIndex++;
                }
            }
        }

        /**
         * Only the loading layout stays visible; the card rows, change button and empty card are
         * hidden.
         */
        private void showLoadingUI() {
            mLayoutLoad.setVisibility(View.VISIBLE);
            mLayoutTop.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
            changeData.setVisibility(View.GONE);
            mCardEmpty.setVisibility(View.GONE);
        }

        /**
         * Only the empty card stays visible, leaving it focusable as the retry target.
         */
        private void showEmptyUI() {
            mLayoutTop.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
            changeData.setVisibility(View.GONE);
            mLayoutLoad.setVisibility(View.GONE);
            mCardEmpty.setVisibility(View.VISIBLE);
        }

        /**
         * The card rows and change button are shown; the loading and empty views are hidden.
         */
        private void showNormalUI() {
            mLayoutTop.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
            changeData.setVisibility(View.VISIBLE);
            mCardEmpty.setVisibility(View.GONE);
            mLayoutLoad.setVisibility(View.GONE);
        }

        HomeEventListener guessLikeListener = new HomeEventListenerImpl() {

            @Override
            public void notifyGuessYouLikeChange() {
                Logger.d("notifyGuessYouLikeChange");
                // Clearing the list forces updateGuessYouLikeUI to read the cache anew and restart
                // from index 0, instead of rotating the old data.
                sourDataList = null;
                updateGuessYouLikeUI();
            }

            @Override
            public void onNetworkChanged(boolean isNetworkAvailable) {
                Logger.d("onNetworkChanged connected:" + isNetworkAvailable);
                // Only a null list triggers a request; a non-null empty list does not.
                if (isNetworkAvailable && sourDataList == null) {
                    UserLikeAlbumRequest.cacheGuessYouLikeData(11);
                }
            }
        };
    }
}
