/*
 * Builds the "mine" home tab as a fixed vertical list of rows: a header row, row type 12, a
 * seven-entry horizontal menu, spacers and a footer. The rows are rebuilt on every data fetch and
 * on every login change. A login listener is registered in onCreate and removed in releaseRows.
 * Menu clicks open screens or routes. The consume-record entry may be deferred through
 * isGotoRecord until login completes. Logout goes through a confirm dialog whose callbacks are
 * handled here.
 */
package com.letv.tv.home.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.tv.activity.ConsumeRecordActivity;
import com.letv.tv.common.module.home.HomeConstants;
import com.letv.tv.home.R;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.HomeEventListener;
import com.letv.tv.home.data.HomeEventListenerImpl;
import com.letv.tv.home.fragment.HomeBaseFragment;
import com.letv.tv.home.fragment.TemplatePresenterSelector;
import com.letv.tv.home.template.card.HorizontalListAdapter;
import com.letv.tv.home.template.picker.ItemNativeAdapter;
import com.letv.tv.home.template.row.FooterRow;
import com.letv.tv.home.template.row.HorizontalListRow;
import com.letv.tv.home.template.row.ItemTypeRow;
import com.letv.tv.home.template.row.SpaceRow;
import com.letv.tv.uidesign.view.HomeVerticalRecyclerView;
import com.letv.tv.home.view.VerticalLinearLayoutManager;
import com.letv.tv.activity.AboutUsActivity;
import com.letv.tv.activity.UserAgreementActivity;
import com.letv.tv.uidesign.listener.OnItemViewClickedListener;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.view.LetvNoticeDialog;

public class MineFragment extends HomeBaseFragment implements LetvNoticeDialog.IExitDialog {

    private HomeVerticalRecyclerView mRecyclerView;

    private ItemNativeAdapter mAdapter;

    private String mConfirmBtnStr;

    private String mCancelBtnStr;

    private LetvNoticeDialog mExitDialog;

    /**
     * Set when the consume-record entry is picked while logged out. loginListener reads it to open
     * that screen once the user is logged in, and then clears it.
     */
    private boolean isGotoRecord = false;

    /**
     * Puts the tab id and data ids into the arguments Bundle, so the fragment keeps them when
     * Android re-creates it.
     */
    public static MineFragment newInstance(String tabId, String dataIds) {
        Bundle args = new Bundle();
        args.putString(HomeConstants.ARG_CHANNEL_TAB_ID, tabId);
        args.putString(HomeConstants.ARG_CHANNEL_DATA_IDS, dataIds);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than on resume lets login events reach the fragment for its
        // whole life, until releaseRows removes the listener.
        registerObserver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.le_home_fragmen_common;
    }

    @Override
    protected void initViews(View parent) {
        super.initViews(parent);
        mRecyclerView = (HomeVerticalRecyclerView) parent.findViewById(R.id.vertical_list);
        VerticalLinearLayoutManager verticalLayoutManager = new VerticalLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(verticalLayoutManager);
        mRecyclerView.setTabLayout(homeActivity.getTabLayout());
    }

    @Override
    protected void doFetchData(final String tabId, String dataIds, final boolean needCacheData) {
        super.doFetchData(tabId, dataIds, needCacheData);
        updateUi();
    }

    @Override
    protected void reportPageExpose(boolean expose) {
        super.reportPageExpose(expose);
        // The history refresh runs only when the page becomes exposed, not when it is hidden.
        if (expose) {
            logMessage("MineFragment", "onViewVisibleChanged  fetchOrUpdateHistoryData");
            HomeDataProvider.get().fetchOrUpdateHistoryData(true, true);
        }
    }

    @Override
    protected void reportTabExpose() {
        super.reportTabExpose();
        logMessage("MineFragment", "onViewResumeAfterStop  fetchOrUpdateHistoryData");
        HomeDataProvider.get().fetchOrUpdateHistoryData(true, true);
    }

    /**
     * Runs on each login change from the home event dispatch. It rebuilds the rows so the header
     * shows the new state. It opens the consume-record screen only if that was requested while
     * logged out and the user is now logged in.
     */
    final HomeEventListener loginListener = new HomeEventListenerImpl()  {
        @Override
        public void onLoginCharged() {
            super.onLoginCharged();
            updateUi();
            if(isGotoRecord && LeLoginUtils.isLogin()){
                Intent intent = new Intent(getActivity(), ConsumeRecordActivity.class);
                intent.putExtra("report_pre_page_id_key", "1000512");
                getActivity().startActivity(intent);
                isGotoRecord = false;
            }
        }
    };

    public final void registerObserver() {
        HomeDataProvider.get().getHomeEventDispatch().addObserver(loginListener);
    }

    public final void unregisterObserver() {
        HomeDataProvider.get().getHomeEventDispatch().deleteObserver(loginListener);
    }

    private void updateUi() {
        // Building rows after the view is destroyed would touch a recycler view that is gone, so
        // it returns early.
        if (isViewDestroyed()) {
            logMessage("MineFragment", "updateUi , host activity is null");
            return;
        }
        showContentUi();

        // The selector maps each row type to its presenter. The tab id is passed to it as the
        // report page id.
        TemplatePresenterSelector selector = new MinePresenterSelector();
        selector.setReportPageId(this.tabId);
        // A new adapter is created on each call, so every rebuild replaces the whole list bound to
        // mRecyclerView.
        mAdapter = new ItemNativeAdapter(selector);
        //头部
        mAdapter.add(new ItemTypeRow(11));
        //喜欢的
        mAdapter.add(new ItemTypeRow(12));

        MineMoreCardPresenter mMineMoreCardPresenter = new MineMoreCardPresenter(getContext());
        // Positions 0 to 6 map to the menu actions in order; any other position does nothing.
        mMineMoreCardPresenter.setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      int position, int row) {
                // When logged in, the record screen opens now. Otherwise the flag is set and the
                // login page is shown, and loginListener finishes the jump after login.
                if(position == 0){//消费记录
                    if(LeLoginUtils.isLogin()){
                        Intent intent = new Intent(getActivity(), ConsumeRecordActivity.class);
                        intent.putExtra("report_pre_page_id_key", "1000512");
                        getActivity().startActivity(intent);
                        isGotoRecord = false;
                    }else{
                        isGotoRecord = true;
                        LeLoginUtils.jumpUserLoginPage();
                    }
                }else if(position == 1){//设置
                    ARouter.getInstance().build("/home/setting").navigation();
                }else if(position == 2){//使用协议
                    Intent intent = new Intent(getContext(), UserAgreementActivity.class);
                    intent.putExtra(UserAgreementActivity.FROM_MINE,true);
                    startActivity(intent);
                }else if(position == 3){//关于
                    Intent intent = new Intent(getContext(), AboutUsActivity.class);
                    intent.putExtra("report_pre_page_id_key", "799");
                    startActivity(intent);
                }else if(position == 4){
                    ARouter.getInstance().build("/home/feedback").navigation();
                }else if(position == 5){
                    ARouter.getInstance().build("/home/contact_us").navigation();
                }else if(position == 6){//退出
                    // When logged out, this entry leads to the login page instead of the logout
                    // dialog.
                    if(!LeLoginUtils.isLogin()) {
                        LeLoginUtils.jumpUserLoginPage();
                    } else {
                        showExitDialog();
                    }
                }
            }
        });
        HorizontalListAdapter historyAdapter = new HorizontalListAdapter(7);
        historyAdapter.setPresenter(mMineMoreCardPresenter);

        mAdapter.add(new SpaceRow());
        // Row type 13 carries the menu, whose clicks are handled by mMineMoreCardPresenter above.
        mAdapter.add(new HorizontalListRow(13, historyAdapter));
        mAdapter.add(new SpaceRow());
        mAdapter.add(new FooterRow());
        mAdapter.bindRecyclerView(mRecyclerView);

        setDataFetched(true);
    }

    /**
     * Builds a new dialog on each call and keeps it in mExitDialog so the three button callbacks
     * below can dismiss it. This fragment is passed in as the click handler.
     */
    private Dialog showExitDialog() {
        mConfirmBtnStr = getResources().getString(R.string.exit_tv_btn);
        mCancelBtnStr = getResources().getString(R.string.cancel);
        mExitDialog = new LetvNoticeDialog(getActivity(), mConfirmBtnStr, mCancelBtnStr);
        mExitDialog.setOnClick(this);
        mExitDialog.setContentMassage(getResources().getString(R.string.logout_confirm_info));
        mExitDialog.setContentTitle(getResources().getString(R.string.logout));
        mExitDialog.show();
        return mExitDialog;
    }
    @Override
    protected void releaseRows(){
        super.releaseRows();
        if(mAdapter != null){
            mAdapter.onRelease();
        }
        unregisterObserver();
    }

    @Override
    public void onButtonLeftClick() {
        mExitDialog.dismiss();
        LeLoginUtils.kickOut();
    }

    @Override
    public void onButtonRightClick() {
        mExitDialog.dismiss();
    }

    @Override
    public void onBackClick() {
        mExitDialog.dismiss();
    }
}
