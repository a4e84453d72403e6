/*
 * Builds the mine tab from fixed rows with no network request. fetchData calls updateUi, which
 * lays out item rows 11, 15, 16, 12 and 14 separated by spacers, adds a horizontal menu row and a
 * footer carrying the jump, binds them to the vertical list and marks the data fetched. Clicks on
 * the menu open the settings, user agreement, about, call center and feedback pages, or start
 * login or the logout dialog, whose button callbacks this class implements. On SDK versions above
 * 16, the scroll position decides whether the host's navigation bar is shown.
 */
package com.letv.tv.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.letv.core.constants.HomeConstants;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.R;
import com.letv.tv.activity.AboutUsActivity;
import com.letv.tv.activity.CallCenterActivity;
import com.letv.tv.activity.UserAgreementActivity;
import com.letv.tv.mine.MineActionLayoutPresenter;
import com.letv.tv.mine.MineHeaderLayoutPresenter;
import com.letv.tv.mine.MineHistoryLayoutPresenter;
import com.letv.tv.mine.MineMoreCardPresenter;
import com.letv.tv.mine.MinePresenterSelector;
import com.letv.tv.uidesign.template.TemplatePresenterSelector;
import com.letv.tv.uidesign.template.card.HorizontalListAdapter;
import com.letv.tv.uidesign.template.picker.ItemNativeAdapter;
import com.letv.tv.uidesign.template.row.FooterRow;
import com.letv.tv.uidesign.template.row.HorizontalListRow;
import com.letv.tv.uidesign.template.row.ItemTypeRow;
import com.letv.tv.uidesign.template.row.SpaceRow;
import com.letv.tv.uidesign.view.HomeVerticalRecyclerView;
import com.letv.tv.uidesign.view.LetvNoticeDialog;
import com.letv.tv.uidesign.view.VerticalLinearLayoutManager;
import com.letv.tv.view.SaturationView;

public class MineFragment extends HomeBaseFragment implements LetvNoticeDialog.IExitDialog {
    private HomeVerticalRecyclerView mRecyclerView;
    private String fragmentPageId;
    private static final String TAG = "MineFragment";
    private ItemNativeAdapter mAdapter;
    /**
     * Null until initViews; onViewVisibleChanged, requestFocus and isNavigationBarShouldVisible
     * check it before use.
     */
    LinearLayoutManager layoutManager;
    /**
     * Replaced with a new dialog on each logout request; the button callbacks dismiss the latest
     * one.
     */
    private LetvNoticeDialog mExitDialog;
    private String mConfirmBtnStr;
    private String mCancelBtnStr;
    public MineFragment() {
    }

    /**
     * The VIP channel id goes into the arguments, where HomeBaseFragment.onCreate prefers it over
     * the tab id when picking a default jump.
     */
    public static MineFragment newInstance(String channelTabId, String dataPageId, String blockName, String jump, String vipChannelJd) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(HomeConstants.ARG_CHANNEL_TAB_ID, channelTabId);
        args.putString(HomeConstants.ARG_VIP_CHANNEL_ID, vipChannelJd);
        args.putString(HomeConstants.ARG_CHANNEL_DATA_IDS, dataPageId);
        args.putString(HomeConstants.ARG_CHANNEL_BLOCK_NAME, blockName);
        args.putString(HomeConstants.ARG_CHANNEL_JUMP, jump);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mRecyclerView = (HomeVerticalRecyclerView) view.findViewById(R.id.vertical_list);
        fragmentPageId=getArguments().getString(HomeConstants.ARG_CHANNEL_DATA_IDS);
        // Gray mode is decided per data page id.
        if(AppConfigUtils.isNeedGray(false,fragmentPageId)) {
            SaturationView view1=new SaturationView();
            view1.SetGrayView(view,0.0F);
        }
        layoutManager = new VerticalLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        if (SystemUtil.getAndroidSDKVersion() > 16) {
            // The listener shows the navigation bar each time scrolling comes to rest.
            mRecyclerView.listener = new HomeVerticalRecyclerView.HomeRecyclerListener() {
                @Override
                public void onScrollIdle() {
                    activity.showNavigationBar(true);
                }
            };
        }

        mRecyclerView.setTabLayout(activity.getTabLayout());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dX, int dY) {
                super.onScrolled(recyclerView, dX, dY);
                if (SystemUtil.getAndroidSDKVersion() > 16) {
                    // Acts only when the first row is fully visible or the list moved down more
                    // than 30 pixels in one step. The bar is then shown only while the list cannot
                    // scroll further up, so a 40-pixel scroll away from the top hides it.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 || dY > 30) {
                        Logger.i(TAG, "onScrolled showNavigationBar:" + !mRecyclerView.canScrollVertically(-1));
                        activity.showNavigationBar(!mRecyclerView.canScrollVertically(-1));
                    }
                }
            }
        });
    }

    @Override
    protected void fetchData(String channelType, String pageId, boolean hasManueRetyTry) {
        super.fetchData(channelType, pageId, hasManueRetyTry);
        updateUi();
    }

    @Override
    protected void onViewVisibleChanged(boolean hasViewVisibleChanged) {
        super.onViewVisibleChanged(hasViewVisibleChanged);
        if (hasViewVisibleChanged) {
            log(TAG,"onViewVisibleChanged  fetchOrUpdateHistoryData");
            if (SystemUtil.getAndroidSDKVersion() > 16) {
                // The bar is forced on only when rows were fetched and the content is showing; the
                // list then returns to its top.
                if (layoutManager != null && isDataFetched() && contentGroup.getVisibility() == View.VISIBLE) {
                    activity.showNavigationBar(true);
                }
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    protected void reportPageView()
    {
        super.reportPageView();
        log(TAG,"onViewResumeAfterStop  fetchOrUpdateHistoryData");

        // Once the adapter holds rows, the presenters at indexes 2, 6 and 0 are cast to the
        // action, history and header presenters and refreshed after a return from a stop. The
        // casts rely on MinePresenterSelector giving those types at those indexes.
        if(mAdapter != null && mAdapter.getItemCount() > 0){
            ((MineActionLayoutPresenter) mAdapter.getPresenter(2)).onChangeLoadStates();

            ((MineHistoryLayoutPresenter) mAdapter.getPresenter(6)).onChangeLoadStates();

            ((MineHeaderLayoutPresenter) mAdapter.getPresenter(0)).onChangeUpdate();
        }
    }

    private void updateUi() {
        // Returns without any change once the view is destroyed.
        if (isViewDestroyed()) {
            log(TAG,"updateUi , host activity is null");
            return;
        }

        showContentUi();

        //进行数据绑定
        TemplatePresenterSelector baseHomePresenter = new MinePresenterSelector();
        baseHomePresenter.setReportPageId(channelTabId);
        baseHomePresenter.setBottomAllText("全部分类");
        // A new adapter is made on every call and replaces the previous one as mAdapter.
        mAdapter = new ItemNativeAdapter(baseHomePresenter);
        mAdapter.add(new ItemTypeRow(11));
        mAdapter.add(new SpaceRow());

        mAdapter.add(new ItemTypeRow(15));
        mAdapter.add(new SpaceRow());

        mAdapter.add(new ItemTypeRow(16));
        mAdapter.add(new SpaceRow());

        mAdapter.add(new ItemTypeRow(12));
        mAdapter.add(new SpaceRow());

        mAdapter.add(new ItemTypeRow(14));

        MineMoreCardPresenter cardViewPresenter = new MineMoreCardPresenter(getContext());
        cardViewPresenter.setOnItemViewClickedListener((vh, item, position, rowPosition) -> {
            // The action is reported with a 1-based position, so the feedback entry at position 4
            // is reported as 5.
            ReportTools.reportHttpAction(channelTabId, 6, position + 1);
            if (position == 0) {
                ARouter.getInstance().build("/app/setting").navigation();
            } else if (position == 1) {
                Intent agreement=new Intent(getContext(),UserAgreementActivity.class);
                agreement.putExtra(UserAgreementActivity.FROM_MINE,true);
                startActivity(agreement);
            } else if (position == 2) {
                Intent aboutus=new Intent(getContext(),AboutUsActivity.class);
                aboutus.putExtra("report_pre_page_id_key", "799");
                startActivity(aboutus);
            } else if (position == 3) {
                startActivity(new Intent(getContext(),CallCenterActivity.class));
            } else if (position == 4) {
                ARouter.getInstance().build("/app/feedback").navigation();
            } else if (position == 5) {
                // Logged-out users are sent to login; logged-in users get the logout confirmation
                // dialog.
                if (!LoginUtils.getInstance().isLogin()) {
                    LoginUtils.getInstance().jumpUserLoginPage();
                } else {
                    showExitDialog();
                }
            }
        });
        mAdapter.add(new SpaceRow());
        HorizontalListAdapter menuRowAdapter = new HorizontalListAdapter(6);
        menuRowAdapter.setPresenter(cardViewPresenter);
        mAdapter.add(new HorizontalListRow(13, menuRowAdapter));
        mAdapter.add(new SpaceRow());
        // The footer receives the jump that HomeBaseFragment resolved in onCreate.
        mAdapter.add(new FooterRow(jump));
        //绑定视图
        mAdapter.bindRecyclerView(mRecyclerView);

        //标识此次数据拉取已成功
        setDataFetched(true);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();

        if (mAdapter != null) {
            mAdapter.onRelease();
        }
        HomeDataProvider.get().guessYouLikeListRelease();
    }

    @Override
    public void requestFocus() {
        // Nothing happens before initViews. The list scrolls to the top first, and child 0 is read
        // only 200 ms later, once the scroll has laid out new children.
        if (mRecyclerView != null && layoutManager != null) {
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View focusView = layoutManager.getChildAt(0);
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                }
            }, 200);

        }
    }

    @Override
    public boolean isNavigationBarShouldVisible() {
        boolean isVisible = true;
        if (layoutManager != null) {
            View dataView = layoutManager.findViewByPosition(0);
            if (dataView != null && (!layoutManager.isViewPartiallyVisible(dataView, true, false))) {
                isVisible = false;
            }
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && isVisible) {
                isVisible = true;
            } else {
                isVisible = false;
            }
        }
        return isVisible;
    }

    private Dialog showExitDialog() {
        mConfirmBtnStr = getResources().getString(R.string.exit);
        mCancelBtnStr = getResources().getString(R.string.cancel);
        mExitDialog = new LetvNoticeDialog(getActivity(), mConfirmBtnStr, mCancelBtnStr);
        // This class receives the button callbacks; the left button carries the exit text and the
        // right one the cancel text.
        mExitDialog.setOnClick(this);

        mExitDialog.setContentMassage(getResources().getString(R.string.logout_confirm_info));
        mExitDialog.setContentTitle(getResources().getString(R.string.logout));

        mExitDialog.show();

        return mExitDialog;
    }
    @Override
    public void onButtonLeftClick() {
        // Confirming closes the dialog and then kicks the user out through LoginUtils.
        mExitDialog.dismiss();
        LoginUtils.getInstance().kickOut();
    }

    @Override
    public void onButtonRightClick() {
        // Cancel and back both only close the dialog.
        mExitDialog.dismiss();
    }
    @Override
    public void onBackClick() {
        mExitDialog.dismiss();
    }
}
