/*
 * Shows the "mine" page's recent watch history as a four-column grid, or an empty card with a
 * message when there is nothing to list. The presenter creates one ViewHolder and returns it on
 * every later create call. Bind, onChangeLoadStates and the holder's history and login listener
 * all call updateUI. That method waits 300 ms, then either asks LeHistoryHelper for up to 7
 * entries or shows the login prompt. The history callback copies results into the list the adapter
 * shares, then tries to restore focus from the adapter's saved position 500 ms later.
 */
package com.letv.tv.mine;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListener;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.jump.LePageJump;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.module.history.LeHistoryBaseModel;
import com.letv.core.module.history.LeHistoryCallback;
import com.letv.core.module.history.LeHistoryShowModel;
import com.letv.core.report.ReportTools;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeHistoryHelper;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;
import com.letv.tv.uidesign.LeTextView;
import com.letv.tv.uidesign.card.BaseCardView;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.view.BaseItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MineHistoryLayoutPresenter extends Presenter {
    private final static String TAG = "MineHistoryLayoutPresenter";
    private final int mLayoutResourceId;
    /**
     * Single holder reused across create calls, so onChangeLoadStates can refresh it later.
     */
    private ViewHolder mViewHolder;

    public MineHistoryLayoutPresenter() {
        this(R.layout.presenter_mine_history_layout);
    }

    public MineHistoryLayoutPresenter(int layoutId) {
        mLayoutResourceId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mViewHolder == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(mLayoutResourceId, parent, false);
            mViewHolder = new ViewHolder(view, this);
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
        log("onBindViewHolder updateUI");
        ((ViewHolder) viewHolder).updateUI();
    }

    /**
     * No effect until the first onCreateViewHolder has run.
     */
    public void onChangeLoadStates() {
        if (mViewHolder != null) {
            mViewHolder.updateUI();
        }
    }

    static void log(String text) {
        Logger.i(TAG, text);
    }

    public static class ViewHolder extends Presenter.ViewHolder {

        private RecyclerView mHistroysRecycle;
        private GridLayoutManager mLayoutManager;
        private MineHistroyAdapter mineHistroyAdapter;
        /**
         * The adapter is given this same list object, so updates clear and refill it in place
         * rather than replace it.
         */
        private List<LeHistoryBaseModel> mHistoryList;
        private Context mContext;
        private BaseCardView mEmptyLayout;
        private LeTextView mEmptyText;
        private Presenter mPresenter;
        /**
         * Null, empty and failed results all show the same no-history text. Any other result hides
         * the empty card, shows the grid and loads the list; the raw cast drops the wildcard so
         * the list fits updateHistoryUI's parameter.
         */
        private LeHistoryCallback mHistoryCallback = new LeHistoryCallback() {
            @Override
            public void onSucceed(@Nullable List<? extends LeHistoryShowModel> list) {
                if (list == null || list.size() == 0) {
                    showEmptyLayout(R.string.you_has_no_histroy);
                } else {
                    Logger.i(TAG, "onSucceed :" + list.size());
                    mEmptyLayout.setVisibility(View.GONE);
                    mHistroysRecycle.setVisibility(View.VISIBLE);
                    updateHistoryUI((List) list);
                }
            }

            @Override
            public void onFailed(@NotNull String s, @NotNull String s1) {
                Logger.i(TAG, "onFailed   errorCode:" + s);
                showEmptyLayout(R.string.you_has_no_histroy);
            }
        };

        public ViewHolder(View view, Presenter presenter) {
            super(view);
            log("ViewHolder(View view, Presenter presenter)");
            this.mPresenter = presenter;
            // The 24dp size goes to BaseItemDecoration as its second argument; the other three are
            // 0.
            int itemDivider = (int) ResUtils.getDimension(R.dimen.dimen_24dp);
            mContext = view.getContext();
            mHistroysRecycle = (RecyclerView) view.findViewById(R.id.le_home_recycleview_histroy);
            mEmptyLayout = (BaseCardView) view.findViewById(R.id.le_home_card);
            mEmptyText = (LeTextView) view.findViewById(R.id.le_home_tv_empty);

            mLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
            mHistroysRecycle.addItemDecoration(new BaseItemDecoration(0, itemDivider, 0, 0));
            mHistroysRecycle.setLayoutManager(mLayoutManager);
            // With no item animator, notifyDataSetChanged redraws without change animations.
            mHistroysRecycle.setItemAnimator(null);
            mHistoryList = new ArrayList<>();
            mineHistroyAdapter = new MineHistroyAdapter(mHistoryList, mContext, mPresenter);
            mHistroysRecycle.setAdapter(mineHistroyAdapter);

            // The empty card's action depends on login: logged out opens the login page and
            // reports action 2; logged in opens inner page 34 and reports action 3.
            mEmptyLayout.setOnClickListener(v -> {
                if (!LoginUtils.getInstance().isLogin()) {
                    LoginUtils.getInstance().jumpUserLoginPage();
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 4, 2);
                } else {
                    LePageJump.doInnerPageJump(mContext, 34);
                    ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 4, 3);
                }
            });
            HomeDataProvider.get().getHomeEventDispatch().addObserver(historyListener);
        }

        public void updateUI() {
            Logger.i(TAG, "LoginUtils.isLogin():" + LoginUtils.getInstance().isLogin());
            // The login state is checked when the delayed task runs, not when updateUI was called.
            // 7 is the entry count passed to getFrontHistory, and the callback handles the result.
            HandlerUtils.getMainHandler().postDelayed(() -> {
                if (LoginUtils.getInstance().isLogin()) {
                    LeHistoryHelper.INSTANCE.getFrontHistory(7, mHistoryCallback);
                } else {
                    showEmptyLayout(R.string.see_histroy_after_login);
                }
            }, 300);
        }

        private void showEmptyLayout(int stringID) {
            // A zero resource ID is ignored, leaving the current state on screen.
            if (stringID == 0) return;
            mEmptyLayout.setVisibility(View.VISIBLE);
            mHistroysRecycle.setVisibility(View.GONE);
            mEmptyText.setText(ResUtils.getString(stringID));
        }

        private void updateHistoryUI(List<LeHistoryShowModel> list) {
            mHistoryList.clear();
            mHistoryList.addAll(list);
            mineHistroyAdapter.notifyDataSetChanged();
            // The focus restore waits 500 ms so the grid can lay out the new children first.
            mHistroysRecycle.postDelayed(this::getOldFocus, 500);
        }

        private void getOldFocus() {
            int focusPos = mineHistroyAdapter.getFinalFocusPos();
            if (focusPos > -1) {
                // The saved position is used only when it is at or past the last index; otherwise
                // focus goes to child 0. With 7 entries, a saved 6 stays 6 and a saved 3 becomes
                // 0. getChildAt counts attached children, not adapter positions.
                int finalPos = focusPos >= mHistoryList.size() - 1 ? focusPos : 0;
                View view = mLayoutManager.getChildAt(finalPos);
                if (view != null) {
                    view.requestFocus();
                    // The saved position is cleared only after focus lands; when no child exists
                    // at that index it is kept for the next refresh.
                    mineHistroyAdapter.setFinalFocusPos(-1);
                }
            }
        }

        /**
         * Registered in the constructor; a history change and a login change both trigger the same
         * delayed reload.
         */
        HomeEventListener historyListener = new HomeEventListenerImpl() {
            @Override
            public void notifyHistoryChanged() {
                log("notifyHistoryCharged  updateUI");
                updateUI();
            }

            @Override
            public void onLoginChanged() {
                log("onLoginCharged");
                updateUI();
            }
        };
    }
}
