/*
 * Builds a row of three cards (favourites, orders, purchased movies) that show per-user counts and
 * open the matching page. The holder fetches the counts over the network when it is created, and
 * refreshes them when the home event dispatcher reports a login or favourites change. Each click
 * goes to the target page when the user is logged in and to the login page otherwise, and it is
 * reported every time either way. The presenter keeps only the most recently created holder, so
 * onChangeLoadStates refreshes just that one.
 */
package com.letv.tv.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListener;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.http.parameter.UserStatisticParameter;
import com.letv.core.http.request.GetUserStatisticsRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.jump.LePageJump;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.UserStatisticsModel;
import com.letv.core.report.ReportTools;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;
import com.letv.tv.activity.ConsumeRecordActivity;
import com.letv.tv.uidesign.card.MineActionCardView;
import com.letv.tv.uidesign.presenter.Presenter;

public class MineActionLayoutPresenter extends Presenter {
    private static String TAG = "MineActionLayoutPresenter";
    protected final int layoutResId;
    /**
     * This is overwritten on every onCreateViewHolder call, so it holds the last holder created,
     * or null before the first.
     */
    private ViewHolder mViewHolder;

    public MineActionLayoutPresenter() {
        this(R.layout.presenter_mine_action_layout);
    }

    public MineActionLayoutPresenter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        mViewHolder = new ViewHolder(layoutView, this);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item, int position) {
        // The cast is valid because onCreateViewHolder only ever creates this class's ViewHolder.
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.updateUI();
    }

    public void onChangeLoadStates() {
        // Nothing happens before any holder has been created.
        if (mViewHolder != null) {
            mViewHolder.getUserData();
        }
    }

    public static class ViewHolder extends Presenter.ViewHolder {


        private final Context mContext;
        private final MineActionCardView mCollection;
        private final MineActionCardView mOrders;
        private final MineActionCardView mMovies;

        private Presenter mPresenter;

        /**
         * The counts stay at 0 until a statistics request succeeds, and a failed request leaves
         * the previous values in place.
         */
        private int favTatal;
        private int orderTatal;
        private int movieTatal;

        final HomeEventListener homeEventListener = new HomeEventListenerImpl() {
            @Override
            public void onLoginChanged() {
                // updateUI runs right away, before the new counts arrive, so the logged-in state
                // changes immediately and the numbers change again when the request completes.
                super.onLoginChanged();
                Logger.d(TAG, "onLoginChanged");
                getUserData();
                updateUI();
            }

            @Override
            public void notifyCollectChanged() {
                // Only a refetch is needed here, since getUserData calls updateUI itself on
                // success.
                super.notifyCollectChanged();
                Logger.d(TAG, "notifyCollectChanged");
                getUserData();
            }
        };

        public ViewHolder(View view, Presenter presenter) {
            super(view);
            mContext = view.getContext();
            mPresenter = presenter;
             
            mCollection = (MineActionCardView) view.findViewById(R.id.card_my_collection);
            mOrders = (MineActionCardView) view.findViewById(R.id.card_my_order);
            mMovies = (MineActionCardView) view.findViewById(R.id.card_has_buy_movie);
            mCollection.setData(ResUtils.getString(R.string.myfavorite), ResUtils.getString(R.string.collection_videos_are_here), R.drawable.le_home_icon_collect);
            mOrders.setData(ResUtils.getString(R.string.my_orders), ResUtils.getString(R.string.see_orders_record), R.drawable.le_home_icon_order);
            mMovies.setData(ResUtils.getString(R.string.my_purchased_movies), ResUtils.getString(R.string.see_bug_movies_record), R.drawable.le_home_icon_movie);

            View.OnClickListener clickListener = v -> {
                switch (v.getId()) {
                    case R.id.card_my_collection: // 收藏的视频
                        if (LoginUtils.getInstance().isLogin()) {
                            // Takes an inner-page jump of type 40 using the holder's context.
                            LePageJump.doInnerPageJump(getContext(), 40);
                        } else {
                            LoginUtils.getInstance().jumpUserLoginPage();
                        }
                        // The report is sent whether or not the user was logged in. The last
                        // argument is the card's position in this row: 1 for favourites, 2 for
                        // orders, 3 for movies.
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 2, 1);
                        break;
                    case R.id.card_my_order: { // 我的订单
                        if (LoginUtils.getInstance().isLogin()) {
                            Intent intent = new Intent(mContext, ConsumeRecordActivity.class);
                            // The "selectPage" extra picks which tab of ConsumeRecordActivity
                            // opens; the movies card below uses "my_buy_movie".
                            intent.putExtra("selectPage", "my_order");
                            mContext.startActivity(intent);
                        } else {
                            LoginUtils.getInstance().jumpUserLoginPage();
                        }
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 2, 2);
                        break;
                    }
                    case R.id.card_has_buy_movie: { // 已购影片
                        if (LoginUtils.getInstance().isLogin()) {
                            Intent intent = new Intent(mContext, ConsumeRecordActivity.class);
                            intent.putExtra("selectPage", "my_buy_movie");
                            mContext.startActivity(intent);
                        } else {
                            LoginUtils.getInstance().jumpUserLoginPage();
                        }
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 2, 3);
                        break;
                    }
                    default:
                        break;
                }
            };

            mCollection.setOnClickListener(clickListener);
            mOrders.setOnClickListener(clickListener);
            mMovies.setOnClickListener(clickListener);

            // The first fetch starts as soon as the holder is built, and its result is applied
            // through updateUI when it arrives.
            getUserData();
            // The holder registers itself as an observer on the shared home event dispatcher, so
            // login and favourite events reach this holder directly.
            HomeDataProvider.get().getHomeEventDispatch().addObserver(homeEventListener);
        }

        public void updateUI() {
            // Numbers are only pushed to the cards when logged in. When logged out the cards keep
            // whatever number they last had, and updateUi(false) is left to present the logged-out
            // state.
            if (LoginUtils.getInstance().isLogin()) {
                LoginUtils.getInstance().getDisplayName();
                mCollection.setTvNumber(favTatal);
                mOrders.setTvNumber(orderTatal);
                mMovies.setTvNumber(movieTatal);
            }
            mCollection.updateUi(LoginUtils.getInstance().isLogin());
            mOrders.updateUi(LoginUtils.getInstance().isLogin());
            mMovies.updateUi(LoginUtils.getInstance().isLogin());
        }

        public void getUserData() {
            // The request runs asynchronously and the callback writes the holder's count fields.
            // Only errorCode 0 is handled.
            new GetUserStatisticsRequest(mContext, (errorCode, bundle, dataHull, response) -> {
                if (errorCode == 0) {
                    // The casts assume a successful response is a CommonResponse wrapping a
                    // UserStatisticsModel; any other type would throw here.
                    UserStatisticsModel statisticsObj = (UserStatisticsModel) ((CommonResponse) response).getData();
                    favTatal = statisticsObj.getFavTotal();
                    orderTatal = statisticsObj.getOrderTotal();
                    movieTatal = statisticsObj.getMovieRecordTotal();
                    updateUI();
                }
            }).execute(new UserStatisticParameter().combineParams());
        }
    }
}
