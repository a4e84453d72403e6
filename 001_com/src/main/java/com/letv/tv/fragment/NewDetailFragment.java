/*
 * Shows the detail page as a vertical RecyclerView filled by DetailPageAdapter, and sends clicks
 * on its rows back to the host DetailActivity. The activity is captured in onAttach and cleared in
 * onDestroy. The click listener, setDetailPageData and onResume all use it, so they may run only
 * between those two calls. While the fragment exists it observes the stargazer observable, and the
 * device-bind model where the device supports it. Any notification from either refreshes the
 * adapter's buy-VIP view. A focus highlight is shown only while the list is idle.
 */
package com.letv.tv.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.activity.BaseFragment;
import com.letv.core.model.DetailModel;
import com.letv.core.http.bean.DeviceBindModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.adapter.DetailPageAdapter;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.http.model.DetailRecommendModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.model.PlayModel;
import com.letv.tv.utils.StargazerGlobalObservable;
import com.letv.tv.detail.widget.FocusFixedLinearLayoutManager;

import java.util.Observable;
import java.util.Observer;

public class NewDetailFragment extends BaseFragment implements Observer {
    private static final String TAG = "NewDetailFragment";
    /**
     * Button ids compared with the plain tag of a clicked view in row 1. Each id maps to one
     * DetailActivity action.
     */
    public static final String BTN_PLAY = "1";// 播放
    public static final String BTN_STARGAZER = "2";// 星探
    public static final String BTN_STARGAZER_BACK = "3";// 星探返回

    public static final String BTN_BRIEF = "4";// 简介
    public static final String BTN_COLLECT = "5";// 收藏

    public static final String BTN_MORE = "6";// 更多
    private RecyclerView mRVDetailPage;
    private LinearLayoutManager mDetailPageLayoutManager;
    private DetailPageAdapter mDetailPageAdapter;
    private AbsFocusView mFocusView;
    private String currentModuelId = "-1";
    private DetailActivity mDetailActivity;

    /**
     * Given to DetailPageAdapter. onItemClick switches on the position it receives: 1 is the
     * button row, 2 and 3 switch the playing episode, and 5 and 6 open related items or the more
     * page.
     */
    private final IRecyclerStateChangeListener mDetailPageRecyclerListener = new IRecyclerStateChangeListener() {
        // Last position that gained focus. It changes only when a different position gains focus.
        private int mDetailPosition = 0;

        @Override
        public void onSelect(int position) {
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int position) {
            if (hasFocus && mDetailPosition != position) {
                mDetailPosition = position;
            }
            if (hasFocus) {
                // The module id is read from the keyed tag, which is separate from the plain tag
                // read in onItemClick.
                reportComponentPv((String) view.getTag(R.id.detail_module_id));
            }
        }

        @Override
        public void onItemClick(View view, int positon) {
            // The plain tag may be a button id string rather than a SeriesModel. A failed cast is
            // logged and leaves model null, which the cases below check for.
            SeriesModel model = null;
            try {
                model = (SeriesModel) view.getTag();
            } catch (ClassCastException e) {
                Logger.i(TAG, "onItemClick   Tag is not SeriesModel");
            }
            switch (positon) {
            // Row 1: the tag holds one of the BTN_ ids as a string. A null tag or an unknown id
            // does nothing.
            case 1:
                if (view.getTag() != null) {
                    String moduleId = view.getTag().toString();
                    if (BTN_PLAY.equals(moduleId)) {
                        mDetailActivity.gotoPlay();
                    } else if (BTN_STARGAZER.equals(moduleId)) {
                        // The two stargazer buttons set different CPS ids on the shared
                        // ExternalParametersUtils, then make the same gotoStargazer call.
                        ExternalParametersUtils.getInstance().setCPSID("4778120752753340");
                        mDetailActivity.gotoStargazer(view);
                    } else if (BTN_STARGAZER_BACK.equals(moduleId)) {
                        ExternalParametersUtils.getInstance().setCPSID("7007189450989016");
                        mDetailActivity.gotoStargazer(view);
                    } else if (BTN_BRIEF.equals(moduleId)) {
                        mDetailActivity.gotoBrief();
                    } else if (BTN_COLLECT.equals(moduleId)) {
                        mDetailActivity.gotoCollect();
                    } else if (BTN_MORE.equals(moduleId)) {
                        mDetailActivity.gotoMore();
                    }
                }
                break;
            // Rows 2 and 3: builds a PlayModel from the episode and hands it to the activity's
            // data parser controller. The category id fills both category and channel, and the
            // stream code and name come from the activity's current stream.
            case 2:
            case 3:
                if (model != null) {
                    PlayModel clickPlayModel = new PlayModel();
                    clickPlayModel.setVrsVideoInfoId(model.getVideoId());
                    clickPlayModel.setCategoryId(model.getCategoryId());
                    clickPlayModel.setChannelId(model.getCategoryId());
                    clickPlayModel.setSrcType(model.getVideoTypeId());
                    clickPlayModel.setStreamCode(mDetailActivity.getStreamCode().getCode());
                    clickPlayModel.setStreamName(mDetailActivity.getStreamCode().getName());
                    mDetailActivity.getDataParserController().setPlayResource(clickPlayModel);
                }
                break;
            // Rows 5 and 6: a model with a non-empty name opens the related item. A null model, or
            // one without a name, opens the more page instead.
            case 5:
            case 6:
                if (model != null && !TextUtils.isEmpty(model.getName())) {
                    if (model != null) {
                        // A blank video id is filled with the page's own video id from the
                        // activity before the related click is dispatched.
                        if (StringUtils.isBlank(model.getVideoId())) {
                            model.setVideoId(mDetailActivity.getVideoId());
                        }
                        DetailActivity.onRelatedClicked(mDetailActivity, model, mDetailActivity.getPageId());
                    }
                } else {
                    mDetailActivity.gotoMorePage();
                }
                break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print(TAG, "onCreate");
        if (DevicesUtils.isSupportDeviceBind()) {
            DeviceBindModel.getInstance().addObserver(this);
        }
        StargazerGlobalObservable.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.print(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_detail_new, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRVDetailPage = (RecyclerView) view.findViewById(R.id.rv_page_data);
        mDetailPageLayoutManager = new FocusFixedLinearLayoutManager(getActivity(), FocusFixedLinearLayoutManager.VERTICAL, false);
        mRVDetailPage.setLayoutManager(mDetailPageLayoutManager);
        mRVDetailPage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The highlight is visible only at SCROLL_STATE_IDLE and is hidden while the list
                // drags or settles.
                showFocusView(newState == RecyclerView.SCROLL_STATE_IDLE);
            }
        });
        // The adapter is created once and kept. If the view is recreated, the same instance is
        // attached to the new RecyclerView.
        if (mDetailPageAdapter == null) {
            mDetailPageAdapter = new DetailPageAdapter(mDetailActivity, mDetailPageRecyclerListener);
            // Stable ids must be set before setAdapter; RecyclerView refuses the change once
            // observers are registered, as a kept adapter still has those of the previous list.
            mDetailPageAdapter.setHasStableIds(true);
        }
        mRVDetailPage.setAdapter(mDetailPageAdapter);
    }

    /**
     * 设置数据
     *
     * @param dm
     * @param recommendModel
     */
    public void setDetailPageData(DetailModel dm, DetailRecommendModel recommendModel) {
        // Needs onViewCreated to have run first, because the adapter is created there. A null
        // model is ignored.
        if (dm != null) {
            mDetailPageAdapter.setDetailPageData(dm, recommendModel);
            boolean gotoMore = false;
            // isGotoMore is a one-shot flag on the activity. It is cleared below whether or not
            // the more page opens.
            if (mDetailActivity.isGotoMore) {
                if (mDetailActivity.getDetailModel() != null && mDetailActivity.getDetailModel().getPositiveSeries() != null) {
                    int size = mDetailActivity.getDetailModel().getPositiveSeries().size();
                    // Opens more only when the positive series count reaches the limit: 36 for the
                    // variety-show type, 100 otherwise. For example, a variety show with 40
                    // episodes makes 36 > 40 false, and the negation sets gotoMore; with 20
                    // episodes it stays false.
                    if (!(mDetailActivity.isVarityShowType() ? (36 > size) : (100 > size))) {
                        gotoMore = true;
                    }
                }
                if (gotoMore) {
                    mDetailActivity.gotoMore();
                }
                mDetailActivity.isGotoMore = false;
            }
            Logger.print(TAG, "setDetailModel");
        }
    }

    @Override
    public void onDestroy() {
        Logger.print(TAG, "onDestroy");
        // Uses the same device-bind condition as onCreate, so the observer is removed exactly when
        // it was added.
        if (DevicesUtils.isSupportDeviceBind()) {
            DeviceBindModel.getInstance().deleteObserver(this);
        }
        StargazerGlobalObservable.getInstance().deleteObserver(this);
        if (mFocusView != null) {
            mFocusView.removeAllViews();
            mFocusView = null;
        }
        if (mRVDetailPage != null) {
            mRVDetailPage.removeAllViews();
            mRVDetailPage.removeAllViewsInLayout();
            mRVDetailPage = null;
        }
        if (mDetailPageLayoutManager != null) {
            mDetailPageLayoutManager.removeAllViews();
        }
        // From here on the activity reference is gone, so methods that use it must not be called
        // after onDestroy.
        mDetailActivity = null;

        if (mDetailPageAdapter != null) {
            // Releases the adapter's resources; the field itself still holds the adapter.
            mDetailPageAdapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a DetailActivity; any other host makes this cast throw.
        mDetailActivity = (DetailActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDetailPageAdapter != null) {
            mDetailPageAdapter.resume();
        }
        // Reports a page view on every resume, including returns from other screens.
        mDetailActivity.reportNewPv();
    }

    public void showFocusView(boolean visible) {
        // The focus view is bound to the activity on first use. Later calls only toggle its
        // visibility, and GONE also removes it from layout.
        if (mFocusView == null) {
            mFocusView = FocusViewUtil.bindFocusView(mDetailActivity);
        }
        mFocusView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 上报组件展现，暂不处理
     *
     * @param module_id
     */
    private void reportComponentPv(String module_id) {
    }

    /**
     * 刷新收藏状态
     *
     * @param isCollected
     */
    public void refreshCollect(boolean isCollected) {
        if (mDetailPageAdapter != null) {
            mDetailPageAdapter.refreshCollect(isCollected);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Both observables trigger the same refresh. Notifications that arrive before
        // onViewCreated creates the adapter are dropped.
        if ((observable instanceof DeviceBindModel || observable instanceof StargazerGlobalObservable) && mDetailPageAdapter != null) {
            mDetailPageAdapter.refreshBuyVipView();
        }
    }
}
