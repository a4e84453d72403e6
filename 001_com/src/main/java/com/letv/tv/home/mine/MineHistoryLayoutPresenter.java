/*
 * Drives the "mine" page block that shows a user's play history or collections under two tabs,
 * with three fixed card slots and an "all" entry. The presenter inflates the layout and forwards
 * binding and attach or detach calls to its ViewHolder, which does the work. Focusing a tab makes
 * it current and refreshes the cards. Data and login events from the shared HomeDataProvider
 * dispatcher force a reload, but only between attach and detach. Each load also records in
 * SeriesParse which tab was loaded and whether its list was empty, and the more-functions card
 * reads that state to route focus.
 */
package com.letv.tv.home.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.tv.common.jump.LePageJump;
import com.letv.tv.common.module.history.LeCollectShowModel;
import com.letv.tv.common.module.history.LeHistoryBaseModel;
import com.letv.tv.common.module.history.LeHistoryShowModel;
import com.letv.tv.home.R;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.HomeEventListener;
import com.letv.tv.home.data.HomeEventListenerImpl;
import com.letv.tv.home.template.card.MineRecordCardView;
import com.letv.tv.home.view.HomeMineHistoryTabView;
import com.letv.tv.uidesign.presenter.Presenter;

import java.util.List;

public class MineHistoryLayoutPresenter extends Presenter {
    private final static String TAG = "le_home";
    /**
     * Layout inflated for every holder; the no-argument constructor supplies the native
     * mine-history layout.
     */
    private final int mLayoutResourceId;

    public MineHistoryLayoutPresenter() {
        this(R.layout.le_home_template_native_mine_history);
    }

    public MineHistoryLayoutPresenter(int layoutResourceId) {
        mLayoutResourceId = layoutResourceId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the hosting list adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(mLayoutResourceId, parent, false);
        return new ViewHolder(v);
    }

    /**
     * The item and position are ignored: content comes from HomeDataProvider via updateUI(false),
     * which reloads only if the selected tab differs from the one last loaded.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
        ((ViewHolder) viewHolder).updateUI();
    }

    /**
     * Registration is tied to attachment so only on-screen holders react to history, collect and
     * login events.
     */
    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ((ViewHolder) holder).registerObserver();
    }

    /**
     * Pairs with the registration on attach, so a detached holder stops receiving refresh events.
     */
    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((ViewHolder) holder).unregisterObserver();
    }

    private void showLog(String log) {
        Logger.i(TAG, log);
    }

    public static class ViewHolder extends Presenter.ViewHolder {
        private final ViewGroup mEmptyLayout;
        private final ViewGroup mContentLayout;
        /**
         * Three slots cap how many entries show before the "all" entry is made visible instead.
         */
        private final MineRecordCardView[] mCardViews = new MineRecordCardView[3];
        private final ViewGroup mAllRecordLayout;
        /**
         * Tab whose list was loaded most recently; while it is null, as right after construction,
         * the first updateUI always loads.
         */
        private HomeMineHistoryTabView lastSelectedTab;
        /**
         * Tab that is focused or was last focused; it selects the data source, the click reporting
         * and where focus returns after a click.
         */
        private HomeMineHistoryTabView curSelectedTab;
        private final View mSplitLineView;

        public ViewHolder(View view) {
            super(view);
            HomeMineHistoryTabView hisBtv = (HomeMineHistoryTabView) view.findViewById(R.id.le_home_btv_record);
            HomeMineHistoryTabView collectBtv = (HomeMineHistoryTabView) view.findViewById(com.letv.tv.R.id.le_home_btv_collect);
            hisBtv.setOnFocusChangeListener(focusListener);
            collectBtv.setOnFocusChangeListener(focusListener);
            // The history tab starts as the selected tab.
            curSelectedTab = hisBtv;
            curSelectedTab.onSelected();

            mSplitLineView = view.findViewById(R.id.le_home_history_split_line);

            mEmptyLayout = (ViewGroup) view.findViewById(R.id.le_home_rl_record_empty);
            mContentLayout = (ViewGroup) view.findViewById(R.id.le_home_page_record_layout);
            mCardViews[0] = (MineRecordCardView) view.findViewById(R.id.le_home_rcv_record_1);
            mCardViews[1] = (MineRecordCardView) view.findViewById(R.id.le_home_rcv_record_2);
            mCardViews[2] = (MineRecordCardView) view.findViewById(R.id.le_home_rcv_record_3);
            mAllRecordLayout = (ViewGroup) view.findViewById(R.id.le_home_fcv_record_all);

            for (MineRecordCardView cardView : mCardViews) {
                // Pressing up from any card moves focus to the tab layout.
                cardView.setNextFocusUpId(R.id.le_home_tab_layout);
                cardView.setOnClickListener(mItemClickListener);
            }

            mAllRecordLayout.setNextFocusUpId(R.id.le_home_tab_layout);
            mAllRecordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current tab picks the report code and the inner page to open; position 4
                    // follows the three card slots.
                    if (curSelectedTab.getId() == R.id.le_home_btv_record) {
                        HomeDataProvider.get().getHomeReportTools().onItemClick("10001", 9001, 4);
                        LePageJump.doInnerPageJump(getContext(), 34);
                    } else if (curSelectedTab.getId() == com.letv.tv.R.id.le_home_btv_collect) {
                        HomeDataProvider.get().getHomeReportTools().onItemClick("10001", 9002, 4);
                        LePageJump.doInnerPageJump(getContext(), 40);
                    }

                    // Focus goes back to the current tab after the jump is started.
                    if (curSelectedTab != null) {
                        curSelectedTab.requestFocus();
                    }
                }
            });
        }

        /**
         * Reports the card's index plus one, so the first slot reports position 1. The model's
         * concrete type, history or collection, decides the report code and which jump data is
         * opened.
         */
        private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof MineRecordCardView) {
                    MineRecordCardView recordCardView = (MineRecordCardView) view;
                    final int index = recordCardView.getIndex();
                    final LeHistoryBaseModel showModel = recordCardView.getDataModel();
                    if (showModel instanceof LeHistoryShowModel) {
                        LeHistoryShowModel historyShowModel = (LeHistoryShowModel) showModel;
                        HomeDataProvider.get().getHomeReportTools().onItemClick("10001", 9001, index + 1, showModel.getReportConfig());
                        LePageJump.doInnerPageJump(getContext(), historyShowModel.getJump(), "");
                    } else if (showModel instanceof LeCollectShowModel) {
                        LeCollectShowModel collectShowModel = (LeCollectShowModel) showModel;
                        HomeDataProvider.get().getHomeReportTools().onItemClick("10001", 9002, index + 1, showModel.getReportConfig());
                        LePageJump.doInnerPageJump(getContext(), collectShowModel.getJump(), "");
                    }

                    if (curSelectedTab != null) {
                        curSelectedTab.requestFocus();
                    }
                }
            }
        };

        /**
         * History changes, collection changes and login changes all call updateUI(true), so the
         * cards reload even if the tab has not changed.
         */
        final HomeEventListener eventListener = new HomeEventListenerImpl() {
            @Override
            public void notifyHistoryCharged() {
                updateUI(true);
            }

            @Override
            public void notifyCollectCharged() {
                updateUI(true);
            }

            @Override
            public void onLoginCharged() {
                updateUI(true);
            }
        };

        /**
         * On gain, the focused tab shows its focused look, the split line hides, the previous tab
         * is told it lost focus, and updateUI(false) reloads only if the tab changed. On loss, the
         * tab keeps a selected look and the split line reappears.
         */
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                HomeMineHistoryTabView tabView = (HomeMineHistoryTabView) view;
                if (hasFocus) {
                    tabView.onHasFocus();
                    mSplitLineView.setVisibility(View.INVISIBLE);
                    // Skipped when focus returns to the tab that is already current, so that tab
                    // is not told it lost focus.
                    if (curSelectedTab != view) {
                        curSelectedTab.onLoseFocus();
                    }
                    curSelectedTab = tabView;
                    updateUI();
                } else {
                    tabView.onSelected();
                    mSplitLineView.setVisibility(View.VISIBLE);
                }
            }
        };

        public final void registerObserver() {
            HomeDataProvider.get().getHomeEventDispatch().addObserver(eventListener);
        }

        public final void unregisterObserver() {
            HomeDataProvider.get().getHomeEventDispatch().deleteObserver(eventListener);
        }

        public void updateUI() {
            updateUI(false);
        }

        public void updateUI(boolean forceRefresh) {
            // When the user is not logged in, the empty layout is shown whatever the stored lists
            // hold.
            if (curSelectedTab != null && LeLoginUtils.isLogin()) {
                List<LeHistoryBaseModel> historyBaseModels = null;
                final int tabId = curSelectedTab.getId();
                // Without force, moving focus back and forth on the same tab does no reload.
                if (forceRefresh || curSelectedTab != lastSelectedTab) {
                    lastSelectedTab = curSelectedTab;
                    if (tabId == R.id.le_home_btv_record) {
                        historyBaseModels = HomeDataProvider.get().getHistoryShowList();
                    } else if (tabId == com.letv.tv.R.id.le_home_btv_collect) {
                        historyBaseModels = HomeDataProvider.get().getCollectShowList();
                    }
                    // Any tab other than the history tab is recorded as COLLECT. A null list
                    // counts as empty.
                    SeriesParse.set(tabId == R.id.le_home_btv_record ? SeriesState.RECORD : SeriesState.COLLECT,
                            historyBaseModels == null || historyBaseModels.isEmpty());
                    updateHistoryUI(historyBaseModels);
                }
            } else {
                mContentLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }

        private void updateHistoryUI(List<LeHistoryBaseModel> showList) {
            if (showList == null || showList.size() == 0) {
                mContentLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mContentLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                // Every slot is reset first, so cards left over from a longer earlier list do not
                // stay visible.
                for (MineRecordCardView cardView : mCardViews) {
                    resetView(cardView);
                }
                mAllRecordLayout.setVisibility(View.GONE);
                final int size = showList.size();
                // For example, with 5 entries slots 0 to 2 are filled, and at i = 3 the "all"
                // entry is shown and the loop stops. With 2 entries, slot 2 stays hidden and so
                // does the "all" entry.
                for (int i = 0; i < size; i++) {
                    if (i >= mCardViews.length) {
                        mAllRecordLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    showView(mCardViews[i], showList.get(i), i);
                }
            }
        }


        private void resetView(MineRecordCardView view) {
            view.reset();
            view.setVisibility(View.GONE);
        }

        /**
         * Passes the slot index along with the model so the card knows its position.
         */
        private void showView(MineRecordCardView view, LeHistoryBaseModel model, int index) {
            view.updateUi(model, index);
            view.setVisibility(View.VISIBLE);
        }
    }
}
