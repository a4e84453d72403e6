/*
 * Base class for home tab pages. onCreate reads the tab id, data page id, block name and jump from
 * the arguments, and the layout carries content, loading and error areas that showContentUi,
 * showLoadingUi and showErrorUi switch between. A fetch starts only once the view exists and the
 * page is visible, so whichever of onViewCreated or setUserVisibleHint arrives second calls
 * tryFetchData, and the retry button forces another. Subclasses override fetchData and mark
 * success with setDataFetched, which stops later visibility changes from refetching until the view
 * is recreated or an error is shown.
 */
package com.letv.tv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.burrow.JumpConfig;
import com.letv.core.constants.HomeConstants;
import com.letv.core.home.HomeDataProvider;
import com.letv.core.log.Logger;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.report.ReportTools;
import com.letv.core.utils.SystemUtil;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;
import com.letv.tv.activity.HomeActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class HomeBaseFragment extends Fragment {

    protected String channelTabId;
    protected String blockName;
    protected String bgUrl;

    protected Group contentGroup;
    /**
     * True from onViewCreated until onDestroyView; setUserVisibleHint acts on visibility only
     * while it is set.
     */
    protected boolean hasViewCreated = false;
    protected String jump;
    /**
     * Set in onAttach by casting the context, so the host must be a HomeActivity or attaching
     * throws ClassCastException.
     */
    protected HomeActivity activity;
    private ViewGroup mLoadingLayout;
    private ViewGroup mErrorLayout;
    private TextView mErrorTextView;
    /**
     * Last value from setUserVisibleHint, cleared in onDestroyView so that a recreated view waits
     * for a new hint before fetching.
     */
    private boolean hasViewVisible = false;
    /**
     * Set in onStop and consumed by the next onResume, which reports a page view only after a
     * stop.
     */
    private boolean hasStop = false;
    //数据是否已经拉取成功
    private boolean hasDataFetched = false;
    /**
     * Data page id from the arguments; an empty value blocks every fetch.
     */
    private String mChannelDataIds;
    private final View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(channelTabId) || TextUtils.isEmpty(mChannelDataIds)) {
                showToast("参数异常");
            } else {
                // Focus returns to the tab layout and regainStargazingPosition runs before the
                // forced fetch.
                activity.getTabLayout().requestFocus();
                activity.regainStargazingPosition();
                tryFetchData(FETCH_MODE_BY_RETRY);
            }
        }
    };

    public boolean isNavigationBarShouldVisible() {
        return true;
    }

    public HomeBaseFragment() {
        // Required empty public constructor
    }

    protected boolean isViewDestroyed() {
        return !hasViewCreated;
    }

    /**
     * Also reset to false by onViewCreated and showErrorUi, so the flag is on only after a
     * subclass marks success.
     */
    protected void setDataFetched(boolean isDataFetched) {
        hasDataFetched = isDataFetched;
    }

    public boolean isDataFetched() {
        return hasDataFetched;
    }

    protected void releaseResources() {

    }

    protected void reportPageView() {
        ReportTools.reportHttpPgvPage(channelTabId);
    }

    protected void onViewVisibleChanged(boolean hasViewVisibleChanged) {
        // Only the visible case acts: it reports the tab exposure, sends this page's bgUrl as the
        // home background and reports a page view; a false value does nothing here.
        if (hasViewVisibleChanged) {
            HomeDataProvider.get().getHomeReportTools().onTabPageExpose(channelTabId);
            HomeDataProvider.get().getHomeEventDispatch().onHomeBgChanged(bgUrl);
            Logger.d("HomeBaseFragment", "mChannelTabId:" + channelTabId);
            Logger.d("HomeBaseFragment", "mBgUrl:" + bgUrl);
            ReportTools.reportHttpPgvPage(channelTabId);
        }
    }


    /**
     * Only FETCH_MODE_BY_RETRY changes how tryFetchData behaves; the other two modes fetch only
     * while no data has been fetched.
     */
    protected static final int FETCH_MODE_BY_ON_VIEW_CREATED = 1;
    protected static final int FETCH_MODE_BY_SET_USER_VISIBLE = 2;
    protected static final int FETCH_MODE_BY_RETRY = 3;

    /**
     * 实际fetch数据的过程，子类复写在这里进行fetch数据的过程。在没有成功的情况下应该调用showErrorUi，这样下次展现的时候才可以重走一遍这个流程。
     */
    protected void fetchData(String channelType, String pageId, boolean hasManueRetyTry) {
        // The base version only logs; the third argument is true only for a fetch started by the
        // retry button.
        showLog("doFetchData  channelType :" + channelType + " , pageId :" + pageId + " , retry :" + hasManueRetyTry);
    }

    /**
     * 尝试fetchData的一个过程，分为是否需要判断Fetch过去数据以及是否充分evaluate条件了
     */
    private void tryFetchData(int fetchMode) {
        // Checks run in order: missing tab or data ids show the error without fetching, even on
        // retry; a retry then fetches regardless of earlier success; otherwise a fetch runs only
        // while isDataFetched is false.
        showLog("tryFetchData  :" + fetchMode);
        if (TextUtils.isEmpty(channelTabId) || TextUtils.isEmpty(mChannelDataIds)) {
            showErrorUi("参数错误,加载失败", false);
        } else if (fetchMode == FETCH_MODE_BY_RETRY) {
            showLog("doFetchData by retry");
            fetchData(channelTabId, mChannelDataIds, true);
        } else if (isDataFetched()) {
            showLog("tryFetchData  date is already fetch");
        } else {
            showLog("doFetchData by no data fetched");
            fetchData(channelTabId, mChannelDataIds, false);
        }
    }

    protected void initViews(View view) {
        // The layout from getLayoutId must contain all five of these ids, since the show helpers
        // use these views without null checks.
        contentGroup = (Group) view.findViewById(R.id.le_home_page_content_group);
        mLoadingLayout = (ViewGroup) view.findViewById(R.id.le_home_page_loading_layout);
        mErrorLayout = (ViewGroup) view.findViewById(R.id.le_home_page_error_layout);
        mErrorTextView = (TextView) view.findViewById(R.id.le_home_page_error_msg);
        ((TextView) view.findViewById(R.id.le_home_page_error_retry)).setOnClickListener(mRetryClickListener);
    }

    protected int getLayoutId() {
        return R.layout.fragment_home_base;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        showLog("onAttach");
        activity = (HomeActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, so the later fetch attempt ends in the
        // parameter error.
        if (getArguments() != null) {
            channelTabId = getArguments().getString(HomeConstants.ARG_CHANNEL_TAB_ID);
            String vipChannelId = getArguments().getString(HomeConstants.ARG_VIP_CHANNEL_ID);
            mChannelDataIds = getArguments().getString(HomeConstants.ARG_CHANNEL_DATA_IDS);
            blockName = getArguments().getString(HomeConstants.ARG_CHANNEL_BLOCK_NAME);
            jump = getArguments().getString(HomeConstants.ARG_CHANNEL_JUMP);
            if (jump == null) {
                // With no jump given, a default sort jump is taken from the VIP channel id when
                // present, else from the tab id.
                jump = JumpConfig.getDefaultSortJump(vipChannelId == null ? channelTabId : vipChannelId);
            }
        }
        showLog("onCreate  TabId :" + channelTabId + " , DataIds :" + mChannelDataIds+ " , mBlockName :" + blockName);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        showLog("onCreateView");
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLog("onViewCreated  hasViewVisible :" + hasViewVisible + " , " + hasViewCreated + " , " + hasDataFetched);
        hasViewCreated = true;
        hasStop = false;
        // A freshly created view has no content yet, so the fetched flag is cleared to let this
        // view fetch again.
        setDataFetched(false);
        initViews(view);
        // If the visibility hint came before the view existed, the fetch it could not start is
        // started here.
        if (hasViewVisible) {
            onViewVisibleChanged(true);
            showLog("tryFetchData by onViewCreated when hasViewVisible == true");
            tryFetchData(FETCH_MODE_BY_ON_VIEW_CREATED);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLog("onActivityCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        hasViewVisible = isVisibleToUser;
        showLog("setUserVisibleHint  hasViewVisible :" + isVisibleToUser + " , hasViewCreate :" + hasViewCreated);
        // Before the view exists only the flag is recorded; onViewCreated acts on it later.
        if (hasViewCreated) {
            // A false hint reaches onViewVisibleChanged too, where the base version ignores it.
            onViewVisibleChanged(hasViewVisible);
            if (hasViewVisible) {
                showLog("tryFetchData by setUserVisibleHint when hasViewVisible == true");
                tryFetchData(FETCH_MODE_BY_SET_USER_VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showLog("onResume  hasStop :" + hasStop);
        // The first resume after creation reports nothing; only a resume that follows onStop
        // reports a page view.
        if (hasStop) {
            hasStop = false;
            reportPageView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        showLog("onStop  hasStop :" + hasStop);
        hasStop = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasViewCreated = false;
        hasViewVisible = false;
        showLog("onDestroyView");
        releaseResources();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        showLog("onDetach");
    }

    protected void showContentUi() {
        log("HomeBaseFragment", "showContentUI");
        contentGroup.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        // The background is re-sent so that the page's bgUrl applies once content is shown.
        HomeDataProvider.get().getHomeEventDispatch().onHomeBgChanged(bgUrl);
    }

    protected void showLoadingUi() {
        log("HomeBaseFragment", "showLoadingUi");
        mLoadingLayout.setVisibility(View.VISIBLE);
        contentGroup.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        // The navigation bar is shown only on SDK versions above 16.
        if (SystemUtil.getAndroidSDKVersion() > 16) {
            activity.showNavigationBar(true);
        }
    }

    private String buildErrorTip(String errorTip) {
        // A given tip is kept; an empty one becomes a network message when offline, or a data
        // message otherwise.
        if (TextUtils.isEmpty(errorTip)) {
            if (!NetworkChangeReceiver.isNetConnected()) {
                errorTip = "网络异常， 请检查网络！";
            } else {
                errorTip = "数据异常， 请重试！";
            }
        }
        return errorTip;
    }

    protected void showErrorUi(String errorTip, boolean hasManuallyRetry) {
        log("HomeBaseFragment","showErrorUi  :" + errorTip + " , " + hasManuallyRetry);
        if (getActivity() == null) {
            log("HomeBaseFragment","showErrorUi , host activity is null");
            return;
        }
        errorTip = buildErrorTip(errorTip);
        mErrorTextView.setText(errorTip);
        mErrorLayout.setVisibility(View.VISIBLE);
        contentGroup.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        // Clearing the flag lets the next visibility change fetch again.
        setDataFetched(false);
        if (SystemUtil.getAndroidSDKVersion() > 16) {
            activity.showNavigationBar(true);
        }
    }

    protected void showToast(String message) {
        LetvToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void requestFocus() {

    }

    private String mTag = null;

    private void showLog(String log) {
        log("HomeBaseFragment", log);
    }

    protected void log(String tag, String log) {
        // The tag is built once from this instance's toString, so all of one fragment's lines
        // share a tag, and each line also carries the tab id.
        if (mTag == null) {
            mTag = "Home-" + this;
        }

        Logger.i(mTag, tag + "(" + channelTabId + ") :" + log);
    }

}
