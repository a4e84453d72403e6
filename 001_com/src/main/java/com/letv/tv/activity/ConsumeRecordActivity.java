/*
 * Shows the signed-in user's purchase records on two tabs chosen through a sliding bar. Tab 0
 * lists records from GetConsumeRecordRequest, and tab 1 lists single-purchase records from
 * GetTVODConsumeRecordRequest, split into still-watchable and expired groups. Each tab fetches on
 * its first selection and keeps its result until retry, or for tab 1 until the static refresh flag
 * is set. Each fetch callback either fills the adapter-backed lists and sets the visibility of the
 * empty text and the sections, asks the user to log in again on error code "0004", or shows that
 * tab's DataErrorView. Unexpired single purchases are also copied into a static list that other
 * code reads through getUpdateTVODConsumeRecord, and updateTVODConsumeRecordFromServer can refill
 * that list without this page open.
 */
package com.letv.tv.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.http.parameter.GetConsumeRecordParameter;
import com.letv.core.http.parameter.GetTVODConsumeRecordParameter;
import com.letv.core.http.request.GetConsumeRecordRequest;
import com.letv.core.http.request.GetTVODConsumeRecordRequest;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.ConsumeRecordModel;
import com.letv.core.model.ConsumeRecordTVODModel;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.ConsumeRecordGridAdapter;
import com.letv.tv.adapter.ConsumeRecordGridTVODAdapter;
import com.letv.tv.control.letv.controller.tip.PlayerVideoTipDialog;
import com.letv.tv.uidesign.view.DataErrorView;
import com.letv.tv.uidesign.view.LetvSlidingBar;
import com.letv.tv.uidesign.view.PageGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录
 */
public class ConsumeRecordActivity extends BaseAppCompatActivity implements DataErrorView.DataErrorListener {
    private PageGridView mPgvConsumeRecordGrid_video;
    private ConsumeRecordGridAdapter mAdapter_video;
    private List<ConsumeRecordModel> mConsumeRecordList_video = new ArrayList<ConsumeRecordModel>();
    /**
     * Set to true only after a successful response has been rendered, so a failed or "0004" load
     * leaves it false and the next selection of tab 0 fetches again.
     */
    private Boolean isLoadSuperVideoVIPData = false;

    private PageGridView mPgvConsumeRecordGrid_tvod_watchable;
    private ConsumeRecordGridTVODAdapter mAdapter_tvod_watchable;
    private LinearLayout mPgv_view_tvod_watchable;
    private LinearLayout mPgv_view_tvod_expired;
    private PageGridView mPgvConsumeRecordGrid_tvod_expired;
    private ConsumeRecordGridTVODAdapter mAdapter_tvod_expired;
    private final List<ConsumeRecordTVODModel> mConsumeRecordList_tvod_watchable = new ArrayList<ConsumeRecordTVODModel>();//未过期的单点消费信息
    private final List<ConsumeRecordTVODModel> mConsumeRecordList_tvod_expired = new ArrayList<ConsumeRecordTVODModel>();//过期的单点消费信息
    /**
     * Same rule as isLoadSuperVideoVIPData, but for tab 1; that tab also refetches after a success
     * whenever sTVODRefreshAgain is set.
     */
    private Boolean isLoadTVODVIPData = false;

    private ViewStub mConsumeRecordViewStub_video;
    private View mConsumeRecordLayout_video;
    private DataErrorView mDataErrorView_video;
    private TextView mTvNoData_video;

    private ViewStub mConsumeRecordViewStub_tvod;
    private View mConsumeRecordLayout_tvod;
    private DataErrorView mDataErrorView_tvod;
    private TextView mTvNoData_tvod;

    private LetvSlidingBar mSlidingBar;// 导航条


    /**
     * Position last selected in the sliding bar, starting at 0; retry relies on 0 meaning the
     * record tab and 1 the single-purchase tab, matching the order the items are added in
     * initView.
     */
    private int mSlidingBarIndex;
    public final int TIME_ONE_YEAR = 365;

    /**
     * Returned by getCurPageId; only the tab 0 branch assigns it, so selecting tab 1 leaves
     * whatever value was last set.
     */
    private String mCurPageId = "1000850";

    // 未过期的单点消费记录，供外部获取
    private static final List<ConsumeRecordTVODModel> mList_tvod_watchable = new ArrayList<ConsumeRecordTVODModel>();


    @Override
    protected boolean isBaseOptionEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_record);

        // initView must run first because initListener attaches listeners to the sliding bar and
        // error views that initView looks up.
        initView();
        initListener();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hideFocusView();
    }

    private void initView() {
        mSlidingBar = (LetvSlidingBar) findViewById(R.id.tv_consume_slidingbar);
        List<LetvSlidingBar.SlidingItemModel> sliding_list = new ArrayList<LetvSlidingBar.SlidingItemModel>();
        // Item order here fixes the positions (record tab at 0, single-purchase tab at 1), which
        // retry and the selectPage extra depend on.
        LetvSlidingBar.SlidingItemModel SlidingItemModel_video = new LetvSlidingBar.SlidingItemModel(R.drawable.consume_record_normal, R.drawable.consume_record_focus, R.string.letv_vip);
        LetvSlidingBar.SlidingItemModel SlidingItemModel_tvod = new LetvSlidingBar.SlidingItemModel(R.drawable.consume_record_tvod_normal, R.drawable.consume_record_tvod_focus, R.string.user_consume_order_supermyvip);
        sliding_list.add(SlidingItemModel_video);
        sliding_list.add(SlidingItemModel_tvod);
        mSlidingBar.setSlidingList(sliding_list);

        mConsumeRecordViewStub_video = (ViewStub) findViewById(R.id.consume_record_video_view_stub);
        // Both stubs are inflated up front, so both layouts and their child views exist before any
        // tab is selected; visibility alone decides which one shows.
        mConsumeRecordLayout_video = mConsumeRecordViewStub_video.inflate();
        mTvNoData_video = (TextView) mConsumeRecordLayout_video.findViewById(R.id.tv_consume_nodata);
        mDataErrorView_video = (DataErrorView) mConsumeRecordLayout_video.findViewById(R.id.data_error_view);
        mPgvConsumeRecordGrid_video = (PageGridView) mConsumeRecordLayout_video.findViewById(R.id.pgv_consume_record_grid);
        // The adapter holds this same list object, so later refreshes must change it in place with
        // clear and addAll for notifyDataSetChanged to show new rows.
        mAdapter_video = new ConsumeRecordGridAdapter(this, mConsumeRecordList_video);
        mPgvConsumeRecordGrid_video.setAdapter(mAdapter_video);

        mConsumeRecordViewStub_tvod = (ViewStub) findViewById(R.id.consume_record_tvod_view_stub);
        mConsumeRecordLayout_tvod = mConsumeRecordViewStub_tvod.inflate();
        // Starts hidden, so the record tab is what shows until tab 1 is selected.
        mConsumeRecordLayout_tvod.setVisibility(View.GONE);
        mTvNoData_tvod = (TextView) mConsumeRecordLayout_tvod.findViewById(R.id.tv_consume_nodata);
        mDataErrorView_tvod = (DataErrorView) mConsumeRecordLayout_tvod.findViewById(R.id.data_error_view);
        mPgv_view_tvod_watchable = (LinearLayout) mConsumeRecordLayout_tvod.findViewById(R.id.pgv_consume_record_view_tvod_watchable);
        mPgvConsumeRecordGrid_tvod_watchable = (PageGridView) mConsumeRecordLayout_tvod.findViewById(R.id.pgv_consume_record_grid_tvod_watchable);
        // Both single-purchase adapters keep references to the final lists and see changes only
        // through in-place edits.
        mAdapter_tvod_watchable = new ConsumeRecordGridTVODAdapter(this, mConsumeRecordList_tvod_watchable);
        mPgvConsumeRecordGrid_tvod_watchable.setAdapter(mAdapter_tvod_watchable);

        mPgv_view_tvod_expired = (LinearLayout) mConsumeRecordLayout_tvod.findViewById(R.id.pgv_consume_record_view_tvod_expired);
        mPgvConsumeRecordGrid_tvod_expired = (PageGridView) mConsumeRecordLayout_tvod.findViewById(R.id.pgv_consume_record_grid_tvod_expired);
        mAdapter_tvod_expired = new ConsumeRecordGridTVODAdapter(this, mConsumeRecordList_tvod_expired);
        mPgvConsumeRecordGrid_tvod_expired.setAdapter(mAdapter_tvod_expired);

    }

    @SuppressWarnings("unchecked")
    private void initListener() {

        mSlidingBar.setSlidingBarListener(new LetvSlidingBar.LetvSlidingBarListener() {
            @Override
            public void onSlidingItemSelected(int pos) {
                // Guards against a missing or empty item list before indexing by pos.
                if (null != mSlidingBar.getSlidingList() && mSlidingBar.getSlidingList().size() != 0) {

                    LetvSlidingBar.SlidingItemModel model = mSlidingBar.getSlidingList().get(pos);
                    mSlidingBarIndex = pos;
                    // The branch is chosen by the item's name resource rather than by pos, while
                    // mSlidingBarIndex still stores pos for retry.
                    switch (model.nameRes) {
                        case R.string.letv_vip:
                            mCurPageId = "1000850";
                            mConsumeRecordLayout_video.setVisibility(View.VISIBLE);
                            mConsumeRecordLayout_tvod.setVisibility(View.GONE);
                            if (!isLoadSuperVideoVIPData) {
                                getSuperVideoVIPDataFromServer();
                            }
                            break;
                        case R.string.user_consume_order_supermyvip:
                            mConsumeRecordLayout_video.setVisibility(View.GONE);
                            mConsumeRecordLayout_tvod.setVisibility(View.VISIBLE);
                            // The flag is reset before fetching, so one setTVODRefreshAgain(true)
                            // causes one reload.
                            if (!isLoadTVODVIPData || sTVODRefreshAgain) {
                                sTVODRefreshAgain = false;
                                getTVODVIPDataFromServer();
                            }
                            break;
                        default:
                            break;
                    }
                }


            }

            @Override
            public void onSlidingBarExpand() {

            }

            @Override
            public void onSlidingBarCollapse() {

            }
        });
        mDataErrorView_video.setErrorListener(this);
        mDataErrorView_tvod.setErrorListener(this);
        // Lets the caller open a given tab: "my_order" selects position 0 and "my_buy_movie"
        // position 1, while any other value or no extra requests no selection here. The sliding
        // bar listener is registered before this request.
        String selectPage = getIntent().getStringExtra("selectPage");
        if ("my_order".equals(selectPage)) {
            mSlidingBar.setSelectedItemPostion(0);
        } else if ("my_buy_movie".equals(selectPage)) {
            mSlidingBar.setSelectedItemPostion(1);
        }
    }

    private void getSuperVideoVIPDataFromServer() {
        // Shows the loading state; every callback branch first hides it.
        mDataErrorView_video.showLoading();

        GetConsumeRecordRequest getConsumeRecordRequest = new GetConsumeRecordRequest(this, new TaskCallBack() {

            @Override
            public void callback(int status, String msg, String errorCode, Object data) {

                mDataErrorView_video.hide();

                // Success needs status 0, non-null data and a PageCommonResponse; a success with
                // another data type changes nothing, leaving the list and the loaded flag as they
                // were.
                if (0 == status && data != null) {

                    if (data instanceof PageCommonResponse<?>) {
                        PageCommonResponse<ConsumeRecordModel> response = (PageCommonResponse<ConsumeRecordModel>) data;
                        List<ConsumeRecordModel> consumeRecordList = response.getItems();
                        refreshView_superVideoVIP(consumeRecordList);

                        isLoadSuperVideoVIPData = true;
                    }

                } else if ("0004".equals(errorCode)) {
                    // 需要重新登录
                    showReLoginDialog(msg);
                } else {
                    // Any other failure shows the error view with the server code and empties the
                    // grid, so rows from an earlier load do not stay under the error.
                    mDataErrorView_video.setErrorCode(errorCode);
                    mDataErrorView_video.show(false);
                    mConsumeRecordList_video.clear();
                    mAdapter_video.notifyDataSetChanged();
                }
            }
        });

        // The query is built from the current login's user name and login time plus the price
        // package type from AppConfigUtils; the fixed numbers are passed as they stand.
        GetConsumeRecordParameter parameter_getConsumeRecord = new GetConsumeRecordParameter(LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime(), 0, TIME_ONE_YEAR,
                1, 50, "1", "" + AppConfigUtils.getPricePackageType());
        getConsumeRecordRequest.execute(parameter_getConsumeRecord.combineParams());
    }

    /**
     * Returns the shared static list itself, so callers see later refreshes and clears.
     */
    public static List<ConsumeRecordTVODModel> getUpdateTVODConsumeRecord() {

        return mList_tvod_watchable;
    }

    private void getTVODVIPDataFromServer() {

        // Both sections go INVISIBLE while loading, and only refreshView_TVODVIP sets them back to
        // VISIBLE or GONE, so after an error or a "0004" response they stay invisible.
        mDataErrorView_tvod.showLoading();
        mPgv_view_tvod_watchable.setVisibility(View.INVISIBLE);
        mPgv_view_tvod_expired.setVisibility(View.INVISIBLE);
        GetTVODConsumeRecordRequest getConsumeRecordRequest = new GetTVODConsumeRecordRequest(this, new TaskCallBack() {

            @Override
            public void callback(int status, String msg, String errorCode, Object data) {

                mDataErrorView_tvod.hide();
                if (0 == status && data != null) {
                    if (data instanceof PageCommonResponse<?>) {
                        PageCommonResponse<ConsumeRecordTVODModel> response = (PageCommonResponse<ConsumeRecordTVODModel>) data;
                        List<ConsumeRecordTVODModel> consumeRecordList = response.getItems();
                        refreshView_TVODVIP(consumeRecordList);

                        isLoadTVODVIPData = true;
                    }

                } else if ("0004".equals(errorCode)) {
                    // 需要重新登录
                    showReLoginDialog(msg);
                } else {
                    mDataErrorView_tvod.setErrorCode(errorCode);
                    mDataErrorView_tvod.show(false);
                    mConsumeRecordList_tvod_watchable.clear();
                    mAdapter_tvod_watchable.notifyDataSetChanged();
                    mConsumeRecordList_tvod_expired.clear();
                    mAdapter_tvod_expired.notifyDataSetChanged();
                }
            }
        });
        GetTVODConsumeRecordParameter getTVODConsumeRecordParameter = new GetTVODConsumeRecordParameter(1, 300);
        getConsumeRecordRequest.execute(getTVODConsumeRecordParameter.combineParams());
    }

    /**
     * Both buttons call kickOut; the retry button then opens the login page, while the exit button
     * stops after kickOut.
     */
    private void showReLoginDialog(String msg) {

        PlayerVideoTipDialog mTipDialog = new PlayerVideoTipDialog(ConsumeRecordActivity.this, msg, ResUtils.getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtils.getInstance().kickOut();

            }
        }, ResUtils.getString(R.string.retry_login), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtils.getInstance().kickOut();
                LoginUtils.getInstance().jumpUserLoginPage();
            }
        }, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                di.dismiss();
            }
        });
        mTipDialog.show();
    }

    private void refreshView_superVideoVIP(List<ConsumeRecordModel> consumeRecordList) {
        // A non-empty result replaces the list contents, and a null or empty result clears them,
        // which makes the no-data text appear below.
        if (consumeRecordList != null && consumeRecordList.size() > 0) {
            if (mConsumeRecordList_video == null) {
                mConsumeRecordList_video = consumeRecordList;
            } else {
                mConsumeRecordList_video.clear();
                mConsumeRecordList_video.addAll(consumeRecordList);
            }
            mAdapter_video.notifyDataSetChanged();
        } else {
            if (mConsumeRecordList_video != null) {
                mConsumeRecordList_video.clear();
                mAdapter_video.notifyDataSetChanged();
            }

        }

        // The no-data text follows the final list size: for example, 3 records hide it and 0
        // records show it.
        if (mConsumeRecordList_video != null && mConsumeRecordList_video.size() > 0) {
            //点播有 者隐藏数据为空
            mTvNoData_video.setVisibility(View.GONE);
        } else {
            //点播没有 者显示数据为空
            mTvNoData_video.setVisibility(View.VISIBLE);
        }

    }

    private void refreshView_TVODVIP(List<ConsumeRecordTVODModel> consumeRecordList) {
        // Records are split by comparing endTime with one timestamp taken before the loop. With
        // now = 1000, an endTime of 1500 goes to watchable, while an endTime of 1000 (the test is
        // strict) or a null endTime goes to expired.
        if (consumeRecordList != null && consumeRecordList.size() > 0) {
            long currentTime = System.currentTimeMillis();
            mConsumeRecordList_tvod_watchable.clear();
            mConsumeRecordList_tvod_expired.clear();
            for (ConsumeRecordTVODModel consumeRecordTVODModel : consumeRecordList) {
                if (consumeRecordTVODModel.getEndTime() != null && consumeRecordTVODModel.getEndTime() > currentTime) {
                    mConsumeRecordList_tvod_watchable.add(consumeRecordTVODModel);
                } else {
                    mConsumeRecordList_tvod_expired.add(consumeRecordTVODModel);
                }
            }
            mAdapter_tvod_watchable.notifyDataSetChanged();
            mAdapter_tvod_expired.notifyDataSetChanged();
        } else {
            if (mConsumeRecordList_tvod_watchable != null) {
                mConsumeRecordList_tvod_watchable.clear();
                mAdapter_tvod_watchable.notifyDataSetChanged();
            }

            if (mConsumeRecordList_tvod_expired != null) {
                mConsumeRecordList_tvod_expired.clear();
                mAdapter_tvod_expired.notifyDataSetChanged();
            }
        }
        // The static copy is rebuilt after every refresh, including an empty result, so outside
        // readers do not keep unexpired records that this page no longer shows.
        mList_tvod_watchable.clear();
        mList_tvod_watchable.addAll(mConsumeRecordList_tvod_watchable);

        // The no-data text hides if either group has records, and each section below is shown only
        // when its own group is non-empty: for example, 2 watchable and 0 expired shows the
        // watchable section alone.
        if ((mConsumeRecordList_tvod_watchable != null && mConsumeRecordList_tvod_watchable.size() > 0) || (mConsumeRecordList_tvod_expired != null && mConsumeRecordList_tvod_expired.size() > 0)) {
            //点播有 者隐藏数据为空
            mTvNoData_tvod.setVisibility(View.GONE);
        } else {
            //点播没有 者显示数据为空
            mTvNoData_tvod.setVisibility(View.VISIBLE);
        }

        if (mConsumeRecordList_tvod_watchable != null && mConsumeRecordList_tvod_watchable.size() > 0) {
            //正在观影 有 set可见
            mPgv_view_tvod_watchable.setVisibility(View.VISIBLE);
        } else {
            //正在观影 沒有 者隐藏数据为空
            mPgv_view_tvod_watchable.setVisibility(View.GONE);
        }

        if (mConsumeRecordList_tvod_expired != null && mConsumeRecordList_tvod_expired.size() > 0) {
            //已过期 有 set可见
            mPgv_view_tvod_expired.setVisibility(View.VISIBLE);
        } else {
            //已过期 沒有 者隐藏数据为空
            mPgv_view_tvod_expired.setVisibility(View.GONE);
        }

    }

    @Override
    public void retry() {
        // Refetches whichever tab is current; any other index does nothing.
        if (mSlidingBarIndex == 0) {
            getSuperVideoVIPDataFromServer();
        } else if (1 == mSlidingBarIndex) {
            getTVODVIPDataFromServer();
        }
    }

    @Override
    public String getCurPageId() {
        return mCurPageId;
    }

    // the older pay receiver (tv.receiver.LePayReceiver) reloads the single purchases after a payment
    private static boolean sTVODRefreshAgain;

    /** The next showing of the single-purchase tab loads its records again. */
    public static void setTVODRefreshAgain(boolean refreshAgain) {
        // Only read in the tab 1 selection branch, so it takes effect the next time that tab is
        // selected, not on a tab that is already showing.
        sTVODRefreshAgain = refreshAgain;
    }

    /** Reloads, with no page open, the unexpired single purchases that getUpdateTVODConsumeRecord hands out. */
    public static void updateTVODConsumeRecordFromServer() {
        // Uses the application context so it can run without this activity. On any failure the
        // static list keeps its previous contents. On success the list is cleared and refilled
        // with records whose endTime is non-null and later than now, the same rule
        // refreshView_TVODVIP uses.
        new GetTVODConsumeRecordRequest(com.letv.core.utils.ContextProvider.getApplicationContext(), new TaskCallBack() {
            @Override
            public void callback(int status, String msg, String errorCode, Object data) {
                if (0 == status && data instanceof PageCommonResponse<?>) {
                    List<ConsumeRecordTVODModel> items = ((PageCommonResponse<ConsumeRecordTVODModel>) data).getItems();
                    long currentTime = System.currentTimeMillis();
                    mList_tvod_watchable.clear();
                    for (int i = 0; items != null && i < items.size(); i++) {
                        if (items.get(i).getEndTime() != null && items.get(i).getEndTime() > currentTime) {
                            mList_tvod_watchable.add(items.get(i));
                        }
                    }
                }
            }
        }).execute(new GetTVODConsumeRecordParameter(1, 300).combineParams());
    }
}
