/*
 * Base fragment for a home tab page that loads its data lazily: a fetch starts only once the view
 * exists and the page is visible, whichever of onViewCreated and setUserVisibleHint comes last.
 * The tab id and data page ids come from the fragment arguments in onCreate. Subclasses override
 * doFetchData to run the request and then call setDataFetched and the show*Ui methods, which
 * switch between three areas that initViews finds. The view, visibility and fetched flags keep a
 * loaded page from refetching, and the stop flag makes onResume report the tab exposure again
 * after a stop.
 */
package com.letv.tv.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.tv.common.base.BaseFragment;
import com.letv.tv.common.module.home.HomeConstants;
import com.letv.tv.home.HomeActivity;
import com.letv.tv.home.R;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.model.TemplateContentResult;
import com.letv.tv.uidesign.LetvToast;
import com.letv.tv.uidesign.adapter.RVAdapterListenerImpl;
import com.letv.tv.uidesign.adapter.RowAdapterListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class HomeBaseFragment extends BaseFragment {
    private final String mTag = null;
    private final static String LOG_TAG = "HomeBaseFragment";

    /**
     * Data page id from the arguments; when it or tabId is empty, no fetch is made and the error
     * UI is shown instead.
     */
    private String mChannelDataIds;
    protected String tabId; // channelTabId
    protected HomeActivity homeActivity;
    /**
     * True from onViewCreated until onDestroyView; isViewDestroyed returns its inverse so
     * asynchronous callbacks can drop results for a view that is gone.
     */
    private boolean hasViewCreate = false;
    /**
     * Holds the last setUserVisibleHint value and is cleared in onDestroyView.
     */
    private boolean hasViewVisible = false;
    /**
     * Set in onStop and consumed in onResume, so the exposure is reported again only on a resume
     * that follows a stop, not on the first resume.
     */
    private boolean hasStop = false;

    /**
     * Cleared in onViewCreated so each new view hierarchy fetches again; subclasses set it once
     * content has loaded.
     */
    private boolean hasDataFetched = false;
    protected boolean isViewDestroyed() {
        return !hasViewCreate;
    }
    protected void setDataFetched(boolean isDataFetched) {
        hasDataFetched = isDataFetched;
    }
    public boolean isDataFetched() {
        return hasDataFetched;
    }

    private String mBgUrl;
    /**
     * Keeps the content's background picture URL; a null content leaves the previous value in
     * place.
     */
    protected void updateBackgroundUrl(TemplateContentResult content) {
        if (content != null) {
            mBgUrl = content.backgroundPic;
        }
    }

    // rows
    protected void releaseRows() {
    }
    /**
     * Reports only the tab page exposure, without the page view record that reportPageExpose adds.
     */
    protected void reportTabExpose() {
        HomeDataProvider.get().getHomeReportTools().onTabPageExpose(tabId);
    }
    /**
     * Sends the exposure and a page view keyed by tabId only when visible; a false argument
     * reports nothing.
     */
    protected void reportPageExpose(boolean visible) {
        if (visible) {
            HomeDataProvider.get().getHomeReportTools().onTabPageExpose(tabId);
            ReportTools.reportPgvPage(PvDataModel.getBuilder()
                    .cur_url(tabId)
                    .build());
        }
    }

    /**
     * Hook for subclasses; the base version only logs, so nothing is loaded unless a subclass
     * overrides it.
     */
    protected void doFetchData(String channelType, String pageId, boolean isRetry) {
        showLog("doFetchData  channelType :" + channelType + " , pageId :" + pageId + " , retry :" + isRetry);
    }

    // type: 1 = view created, 2 = became visible, 3 = retry
    private void tryFetchData(int type) {
        showLog("tryFetchData  :" + type);
        // Both ids must be non-empty; otherwise the error UI shows a fixed message.
        if (!TextUtils.isEmpty(tabId) && !TextUtils.isEmpty(mChannelDataIds)) {
            // A retry (type 3) always fetches, even over loaded data; types 1 and 2 fetch only
            // while nothing has loaded, so showing the tab again does not reload it.
            if (type == 3) {
                // retry fetch data
                showLog("doFetchData by retry");
                doFetchData(tabId, mChannelDataIds, true);
            } else if (isDataFetched()) {
                showLog("tryFetchData  date is already fetch");
            } else {
                showLog("doFetchData by no data fetched");
                doFetchData(tabId, mChannelDataIds, false);
            }
        } else {
            showErrorUi("参数错误,加载失败", false);
        }
    }

    private Group mContentGroup;

    private ViewGroup mLoadingLayout;
    private TextView mLoadingTextView;

    private ViewGroup mErrorLayout;
    private TextView mErrorTextView;
    private TextView mErrorRetryView;

    /**
     * Click handler for the retry button in the error layout; it checks the ids again and shows a
     * toast instead of fetching when either is empty.
     */
    private final View.OnClickListener mRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(tabId) || TextUtils.isEmpty(mChannelDataIds)) {
                showToast("参数异常");
            } else {
                // Focus goes back to the activity's tab layout before the retry fetch (type 3)
                // starts.
                homeActivity.getTabLayout().requestFocus();
                tryFetchData(3);
            }
        }
    };

    /**
     * Finds the content group, loading and error views in the inflated layout; the show*Ui methods
     * use these fields, so an override must call super and the layout must contain all these ids.
     */
    protected void initViews(View view) {
        mContentGroup = (Group) view.findViewById(R.id.le_home_page_content_group);

        mLoadingLayout = (ViewGroup) view.findViewById(R.id.le_home_page_loading_layout);
        mLoadingTextView = (TextView) view.findViewById(R.id.le_home_page_loading_msg);

        mErrorLayout = (ViewGroup) view.findViewById(R.id.le_home_page_error_layout);
        mErrorTextView = (TextView) view.findViewById(R.id.le_home_page_error_msg);
        mErrorRetryView = (TextView) view.findViewById(R.id.le_home_page_error_retry);
        mErrorRetryView.setOnClickListener(mRetryClickListener);
    }

    // configurable
    protected int getLayoutId() {
        // Subclasses may return another layout, which must still hold the ids initViews looks up.
        return R.layout.le_home_fragmen_common;
    }

    // rows
    protected final RowAdapterListener adapterListener = new RVAdapterListenerImpl() {
        @Override
        public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
            showLog("onAttachedToWindow  :" + holder.getAdapterPosition());
            // The page id for the row report is the numeric tabId plus 300000, so tabId must parse
            // as an int here.
            int pgId = Integer.parseInt(tabId) + 300000;
            int poId;
            // Rows of tab 10003 are numbered from 5 and all others from 1; for example adapter
            // position 2 in tab 10003 gives poId 7 and cur_url "310003_7".
            if (tabId.equals("10003")) {
                poId = holder.getAdapterPosition() + 5;
            } else {
                poId = holder.getAdapterPosition() + 1;
            }
            ReportTools.reportPv(PvDataModel.getBuilder().cur_url(pgId + "_" + poId).build());
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        showLog("onAttach");
        // The host must be a HomeActivity or the cast throws ClassCastException; the reference is
        // used later for the tab layout.
        homeActivity = (HomeActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null and tryFetchData falls through to the error UI.
        if (getArguments() != null) {
            tabId = getArguments().getString(HomeConstants.ARG_CHANNEL_TAB_ID);
            mChannelDataIds = getArguments().getString(HomeConstants.ARG_CHANNEL_DATA_IDS);
        }
        showLog("onCreate  TabId :" + tabId + " , DataIds :" + mChannelDataIds);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        showLog("onCreateView");
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLog("onViewCreated  hasViewVisible :" + hasViewVisible + " , " + hasViewCreate + " , " + hasDataFetched);

        // A new view resets the stop and fetched flags, so data loads again for each recreated
        // view hierarchy.
        hasViewCreate = true;
        hasStop = false;
        setDataFetched(false);
        initViews(view);

        // If the page became visible before the view existed, the deferred exposure report and
        // fetch (type 1) happen here.
        if (hasViewVisible) {
            reportPageExpose(true);
            showLog("tryFetchData by onViewCreated when hasViewVisible == true");
            tryFetchData(1);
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
        showLog("setUserVisibleHint  hasViewVisible :" + hasViewVisible + " , hasViewCreate :" + hasViewCreate);
        // Before the view exists only the flag is stored and onViewCreated acts on it later;
        // afterwards hiding reports nothing, and showing reports exposure and tries a fetch (type
        // 2).
        if (hasViewCreate) {
            reportPageExpose(hasViewVisible);
            if (hasViewVisible) {
                showLog("tryFetchData by setUserVisibleHint when hasViewVisible == true");
                tryFetchData(2);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        showLog("onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        showLog("onResume  hasStop :" + hasStop);
        if (hasStop) {
            hasStop = false;
            reportTabExpose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        showLog("onPause");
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
        // Both flags are cleared so a later view must be created and made visible again before the
        // next fetch; releaseRows lets subclasses free their row adapters.
        hasViewCreate = false;
        hasViewVisible = false;

        showLog("onDestroyView");
        releaseRows();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        showLog("onDetach");
    }

    /**
     * Each of the three show methods makes one area visible and hides the other two.
     */
    protected void showContentUi() {
        logMessage(LOG_TAG, "showContentUI");
        mContentGroup.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
    }

    protected void showLoadingUi() {
        logMessage(LOG_TAG, "showLoadingUi");
        mLoadingLayout.setVisibility(View.VISIBLE);
        mContentGroup.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Returns errorMsg unchanged when non-empty; a null or empty message is replaced by one of two
     * fixed texts, chosen by whether the network is currently available.
     */
    private String buildErrorTip(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return NetworkChangeReceiver.isNetAvailable() ? "数据异常, 请重试!" : "网络异常, 请检查网络!";
        } else {
            return errorMsg;
        }
    }

    protected void showErrorUi(String errorMsg, boolean retry) {
        logMessage(LOG_TAG, "showErrorUi  :" + errorMsg + " , " + retry);
        // Does nothing once the fragment has no host activity, so a late callback does not touch
        // the views.
        if (getActivity() == null) {
            logMessage(LOG_TAG, "showErrorUi , host activity is null");
            return;
        }
        errorMsg = buildErrorTip(errorMsg);
        mErrorTextView.setText(errorMsg);
        mErrorLayout.setVisibility(View.VISIBLE);
        mContentGroup.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
    }

    protected void showToast(String message) {
        LetvToast.showToast(message);
    }

    private void showLog(String msg) {
        logMessage(LOG_TAG, msg);
    }

    /**
     * Every message goes out under LOG_TAG, with the given tag and the current tabId put in front
     * of the text.
     */
    protected void logMessage(String tag, String msg) {
        Logger.d(LOG_TAG, tag + "(" + tabId + ") :" + msg);
    }
}
