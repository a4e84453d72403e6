/*
 * Shows a star's detail as two side-by-side panels in a horizontal scroll view: a profile panel
 * and a works panel. loadProfileInfo runs first, and only on success does loadVideosInfo run; its
 * success calls reloadData, which builds both fragments from the two models, while any failure
 * shows the failure tip. The shared panel index mCurrentPageIndex changes through gotoPage, which
 * focus changes, flings, drags and gotoPreviousPage all reach. gotoPage scrolls to an offset
 * summed from the fragment widths, limits the container's focusable range to that panel, and
 * updates the page counter together with the video fragment's paging callbacks.
 */
package com.letv.leso.common.detail.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.fragment.PlayerDetailsBaseFragment;
import com.letv.leso.common.detail.fragment.PlayerProfileFragment;
import com.letv.leso.common.detail.fragment.PlayerVideosFragment;
import com.letv.leso.common.detail.http.parameter.PlayerProfileParameter;
import com.letv.leso.common.detail.http.parameter.PlayerVideosParameter;
import com.letv.leso.common.detail.http.request.PlayerProfileRequest;
import com.letv.leso.common.detail.http.request.PlayerVideosRequest;
import com.letv.search.plugin.detail.model.PlayerProfileModel;
import com.letv.leso.common.detail.model.PlayerVideosModel;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.utils.ProgressDialogUtils;
import com.letv.leso.view.FocusRangeLinearLayout;
import com.letv.leso.common.view.LesoHorizontalScrollView;

/**
 * 明星详情页，包括个人资料和作品两页
 */
public class PlayerStarDetailsActivity extends DetailPageRootActivity implements ViewTreeObserver.OnGlobalFocusChangeListener,
        PlayerVideosFragment.OnPageEventListener, LesoHorizontalScrollView.OnTouchEventListener {

    /**
     * Number of panel fragments reloadData builds; index 0 is the profile panel and index 1 is the
     * works panel.
     */
    private static final int FRAGMENTS_NUM_PER_TAG = 2;
    
    private LinearLayout mLayoutTabs;
    private TextView mCurrentPage;
    private TextView mTotalPage;
    private FocusRangeLinearLayout mFragmentsContainer;
    private LesoHorizontalScrollView mScrollView;

    /**
     * Null until the first reloadData, which is why initFragments, onBackPressed and the slide
     * methods check it. gotoPage, getOffsetOfPage and changePageByFocusMove index it directly, so
     * they assume the fragments already exist.
     */
    private PlayerDetailsBaseFragment[] mCurrentPageFragments;
    /**
     * Either 0 or 1; besides choosing the panel, it decides whether onPageSelected may update the
     * counter.
     */
    private int mCurrentPageIndex;

    private FrameLayout mLeftFragmentTransLayout;
    private FrameLayout mRightFragmentTransLayout;
    private PlayerProfileModel mPlayerProfileModel;
    private PlayerVideosModel mPlayerVideos;
    private String mStarId;
    private String mStarName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_detail);
        // The star id from the "star_sid" extra is the only input to both the profile and videos
        // requests.
        mStarId = getIntent().getStringExtra("star_sid");
        initView();
        loadProfileInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 在播放页重新进入本页面，我们将fragments清除
        initFragments();
        // The old panels are removed before the new id is read, so stale fragments of the previous
        // star don't stay attached while the new requests run.
        mStarId = intent.getStringExtra("star_sid");
        loadProfileInfo();
    }

    /**
     * 在播放页重新进入本页面，我们将fragments清除
     */
    private void initFragments() {
        // Still null before any successful load, in which case there is nothing to remove.
        if (mCurrentPageFragments != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (int i = 0; i < mCurrentPageFragments.length; i++) {
                transaction.remove(mCurrentPageFragments[i]);
            }
            transaction.commit();
            // Runs the removals immediately rather than later, so a following reloadData replaces
            // into containers that no longer hold the old fragments.
            getFragmentManager().executePendingTransactions();
        }
    }

    private void initView() {
        mScrollView = (LesoHorizontalScrollView) findViewById(R.id.star_detail_scoll_view);
        mScrollView.setOnTouchEventListener(this);
        mFragmentsContainer = (FocusRangeLinearLayout) findViewById(R.id.star_detail_fragment_container);
        mLayoutTabs = (LinearLayout) findViewById(R.id.star_detail_top_tabs_container);
        mScrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        mCurrentPage = (TextView) findViewById(R.id.star_detail_page_index);
        mTotalPage = (TextView) findViewById(R.id.star_detail_page_total);
    }

    /**
     * Gives the container the x range of the visible panel, which it uses as its focusable range.
     */
    private void setFocusableRangeOnFragmentsLayout(int left, int right) {
        mFragmentsContainer.setLeftLimit(left);
        mFragmentsContainer.setRightLimit(right);
    }

    /**
     * 定位到pageIndex指定的页
     */
    private void gotoPage(int pageIndex) {
        // A real page change updates the index, the focus range, the scroll position and the
        // counter. Panel 0 shows page 1 and panel 1 shows page 2; later video pages are numbered
        // by onPageSelected.
        if (mCurrentPageIndex != pageIndex) {
            mCurrentPageIndex = pageIndex;
            int originX = getOffsetOfPage(pageIndex);
            setFocusableRangeOnFragmentsLayout(originX, originX + mCurrentPageFragments[pageIndex].getWidth(this));
            mScrollView.slideTo(originX);

            if (mCurrentPageIndex == 0) {
                mCurrentPage.setText(getString(R.string.page_index, 1));
            } else if (mCurrentPageIndex == 1) {
                mCurrentPage.setText(getString(R.string.page_index, 2));
            }
        } else {
            // 用于在焦点发生改变以致pageIndex发生改变后，使scollViewX不等于pageIndex指定的偏移值时，矫正页面偏移值
            int originX = getOffsetOfPage(pageIndex);
            // Skips the slide when the scroll position already matches, avoiding a redundant
            // animation.
            if (mScrollView.getScrollX() != originX) {
                mScrollView.slideTo(originX);
            }
        }
    }

    /**
     * Sums the widths of all panels before pageIndex. For example, with widths 600 and 900, page 0
     * starts at 0 and page 1 starts at 600.
     */
    private int getOffsetOfPage(int pageIndex) {
        int originX = 0;
        for (int i = 0; i < pageIndex; i++)
            originX += mCurrentPageFragments[i].getWidth(this);
        return originX;
    }

    /**
     * fragment请求详情页跳转到上一个fragment
     */
    public void gotoPreviousPage() {
        // Called by a fragment; does nothing on the first panel.
        if (mCurrentPageIndex > 0) {
            gotoPage(mCurrentPageIndex - 1);
        }
    }

    /**
     * 请求明星个人信息
     */
    private void loadProfileInfo() {
        Logger.print("PlayerStarDetailsActivity", "loadDetail");
        // The dialog stays open across both chained requests and is dismissed either by the videos
        // callback or by showLoadingFailedTip.
        setLoadingState(true);
        PlayerProfileRequest starProfileRequest = new PlayerProfileRequest(this, new TaskCallBack() {
            @Override
            public void callback(int code, String message, String url, Object result) {
                // The reply can arrive after the activity is destroyed; all UI work is skipped in
                // that case.
                if (!isDestroyed) {
                    Logger.print("PlayerStarDetailsActivity", "code is " + code + ", msg is " + message);
                    // Codes 0 and 1000 both count as success, but only when the result is a bean
                    // whose data is non-null.
                    if ((code == 0 || code == 1000) && result != null && result instanceof LetvBaseBean) {
                        CommonResponse commRsp = (CommonResponse) result;
                        mPlayerProfileModel = (PlayerProfileModel) commRsp.getData();
                        if (mPlayerProfileModel == null) {
                            showLoadingFailedTip(getString(R.string.load_star_detail_failed));
                        } else {
                            mStarName = mPlayerProfileModel.getPlayerName();
                            // The videos request starts only after the profile has loaded, so a
                            // profile failure never issues the second request.
                            loadVideosInfo();
                        }
                    } else {
                        // The server's message is preferred; the generic failure string is used
                        // only when the message is empty.
                        showLoadingFailedTip(StringUtils.equalsNull(message) ? getString(R.string.load_star_detail_failed) : message);
                    }
                }
            }
        });

        PlayerProfileParameter starParam = new PlayerProfileParameter(mStarId);
        starProfileRequest.execute(starParam.combineParams());
    }

    /**
     * 请求明星相关视频
     */
    private void loadVideosInfo() {

        PlayerVideosRequest starProfileRequest = new PlayerVideosRequest(this, new TaskCallBack() {

            @Override
            public void callback(int code, String message, String url, Object result) {
                if (!isDestroyed) {
                    Logger.print("PlayerStarDetailsActivity", "code is " + code + ", msg is " + message);
                    // The dialog is dismissed first, whatever the outcome.
                    setLoadingState(false);
                    if ((code == 0 || code == 1000) && result != null && result instanceof LetvBaseBean) {
                        CommonResponse commRsp = (CommonResponse) result;
                        mPlayerVideos = (PlayerVideosModel) commRsp.getData();
                        // Both list branches rebuild the fragments, so an empty or missing video
                        // list still shows the profile page; missing data shows the failure tip.
                        if (mPlayerVideos == null) {
                            showLoadingFailedTip(getString(R.string.load_star_detail_failed));
                        } else if (mPlayerVideos.getVideo_list() == null || mPlayerVideos.getVideo_list().size() == 0) {
                            reloadData();
                        } else {
                            reloadData();
                        }
                    } else {
                        showLoadingFailedTip(StringUtils.equalsNull(message) ? getString(R.string.load_star_detail_failed) : message);
                    }
                }
            }
        });

        PlayerVideosParameter starParam = new PlayerVideosParameter(mStarId);
        starProfileRequest.execute(starParam.combineParams());
    }

    @Override
    protected void reloadData() {
        // A callback arriving after destruction or while paused must not touch fragments; when
        // paused, pendingReload is recorded instead of building.
        if(isDestroyed)
            return;
        if(paused){
            pendingReload = true;
            return;
        }
        
        // Clears fragments from an earlier load so repeated reloads don't leave old panels
        // attached.
        initFragments();

        // 实例化两个fragment
        mLeftFragmentTransLayout = (FrameLayout) findViewById(R.id.star_detail_profile);
        mRightFragmentTransLayout = (FrameLayout) findViewById(R.id.star_detail_works_grid);
        mCurrentPageFragments = new PlayerDetailsBaseFragment[FRAGMENTS_NUM_PER_TAG];

        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        PlayerDetailsBaseFragment fragment = new PlayerProfileFragment();
        // Both panels receive the same profile and videos models.
        fragment.setPlayerInfo(mPlayerProfileModel, mPlayerVideos);
        fragment.setTransLayout(mLeftFragmentTransLayout);
        mCurrentPageFragments[0] = fragment;

        fragment = new PlayerVideosFragment();
        fragment.setPlayerInfo(mPlayerProfileModel, mPlayerVideos);
        fragment.setTransLayout(mRightFragmentTransLayout);
        ((PlayerVideosFragment) fragment).setOnPageEventListener(this);
        mCurrentPageFragments[1] = fragment;

        // The height of -1 is MATCH_PARENT. The width comes from the fragment's getWidth, the same
        // value getOffsetOfPage sums, so scroll offsets line up with the laid-out panels.
        mLeftFragmentTransLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                mCurrentPageFragments[0].getWidth(this), -1));
        mRightFragmentTransLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                mCurrentPageFragments[1].getWidth(this), -1));

        transaction.replace(mLeftFragmentTransLayout.getId(), mCurrentPageFragments[0]);
        transaction.replace(mRightFragmentTransLayout.getId(), mCurrentPageFragments[1]);
        transaction.commit();
        // Commits synchronously so both fragments are attached before the focus range is set
        // below.
        getFragmentManager().executePendingTransactions();

        // 默认显示信息卡 设置状态为0
        mCurrentPageIndex = 0;
        // Page 0 always has an offset of 0, so focus is restricted to the profile panel's width.
        int originX = getOffsetOfPage(mCurrentPageIndex);
        setFocusableRangeOnFragmentsLayout(originX, originX + mCurrentPageFragments[mCurrentPageIndex].getWidth(this));

        ((TextView) findViewById(R.id.star_detail_name)).setText(mStarName);
    }

    /**
     * Walks up from the focused view to the ancestor that is a direct child of
     * mFragmentsContainer, then matches that child against each fragment's trans layout to find
     * its panel. The walk stops at the first parent that isn't a View, so a null focus or focus
     * outside the container changes nothing.
     */
    private void changePageByFocusMove(View newFocus) {
        View focus = newFocus;
        while (focus != null && focus.getParent() instanceof View) {
            if (focus.getParent() == mFragmentsContainer) {
                // focus 是 fragment的transLayout
                for (int i = mCurrentPageFragments.length - 1; i >= 0; i--) {
                    if (mCurrentPageFragments[i].getTransLayout() == focus) {
                        if (i != mCurrentPageIndex)
                            gotoPage(i);
                        break;
                    }
                }
                break;
            }
            focus = (View) focus.getParent();
        }
    }

    /**
     * Dismisses the dialog and reveals the failure layout; an empty message keeps the layout's
     * default text.
     */
    private void showLoadingFailedTip(String msg) {
        setLoadingState(false);
        ScaleRelativeLayout layout = (ScaleRelativeLayout) findViewById(R.id.layout_detail_loading_failed);
        layout.setVisibility(View.VISIBLE);
        if (!StringUtils.equalsNull(msg)) {
            ScaleTextView loadingFailedText = (ScaleTextView) layout.findViewById(R.id.loading_failed_text);
            loadingFailedText.setText(msg);
        }
    }

    /**
     * 显示loading
     */
    public void setLoadingState(boolean isShow) {
        if (isShow) {
            ProgressDialogUtils.showProgressDialog(this, getString(R.string.loading));
        } else {
            ProgressDialogUtils.dismissDialog();
        }
    }

    @Override
    public void onGetTotalPage(int totalPage) {
        // The counter is reset to 1, and the total adds 1 to the video fragment's totalPage to
        // count the profile panel; for example, a totalPage of 3 shows a total of 4.
        mCurrentPage.setText(getString(R.string.page_index, 1));
        mTotalPage.setText(getString(R.string.total_page, totalPage + 1));
    }

    @Override
    public void onPageSelected(int currentPage) {
        // Only applies while the works panel is shown. currentPage starts at 0 and page 1 is the
        // profile panel, so currentPage 0 shows 2.
        if (mCurrentPageIndex == 1) {
            mCurrentPage.setText(getString(R.string.page_index, currentPage + 2));
        }
    }

    @Override
    public void onBackPressed() {
        // Removes both panels synchronously before the activity finishes.
        if(mCurrentPageFragments != null){
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (int i = 0; i < mCurrentPageFragments.length; i++) {
                transaction.remove(mCurrentPageFragments[i]);
            }
            transaction.commit();
            getFragmentManager().executePendingTransactions();
        }
        super.onBackPressed();
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        changePageByFocusMove(newFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendPv();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that initView added on the same observer.
        mScrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onFling(int direction) {
        // A direction of 0 snaps to whichever panel is closest; any other value picks a panel by
        // direction.
        if (direction == 0) {
            slideToNearestPanel();
        } else {
            slideToOrientedPanel(direction);
        }
    }

    @Override
    public void onDragReleased(int direction) {
        if (direction == 0) {
            slideToNearestPanel();
        } else {
            slideToOrientedPanel(direction);
        }
    }

    private void slideToOrientedPanel(int direction) {
        if (mCurrentPageFragments == null)
            return;
        if (mCurrentPageFragments.length == 1)
            return;

        // Direction 16 selects panel 0 and any other non-zero value selects panel 1. gotoPage
        // still re-aligns the scroll when the panel doesn't change.
        int pageIndex = (direction == 16 ? 0 : 1);
        int lastPageIndex = mCurrentPageIndex;
        gotoPage(pageIndex);
        if (lastPageIndex != pageIndex) {
            // Focus moves into the new panel only when the panel actually changed.
            mCurrentPageFragments[pageIndex].findAndFocusView();
        }
    }

    private void slideToNearestPanel() {
        if (mCurrentPageFragments == null)
            return;
        if (mCurrentPageFragments.length == 1)
            return;

        // Picks the panel whose offset is closest to scrollX. With widths 600 and 900 and scrollX
        // 350, the distances are 350 and 250, so panel 1 wins; a tie keeps the lower index because
        // the comparison is strict.
        int minDistance = Integer.MAX_VALUE;
        int scollX = mScrollView.getScrollX();
        int nearestPageIndex = 0;
        for (int i = 0; i < mCurrentPageFragments.length; i++) {
            int offset = Math.abs(getOffsetOfPage(i) - scollX);
            if (offset < minDistance) {
                minDistance = offset;
                nearestPageIndex = i;
            }
        }

        int lastPageIndex = mCurrentPageIndex;
        gotoPage(nearestPageIndex);
        if (lastPageIndex != nearestPageIndex) {
            mCurrentPageFragments[nearestPageIndex].findAndFocusView();
        }
    }

    /**
     * Sends one page-view report with this page's code on each resume.
     */
    private void sendPv(){
        //PVPI ID 6640006
        PvReportModel pv = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(), "6640006_11", null, LesoReportTool.getPcode());
        CountReportUtils.getInstance().sendPVReport(pv);
    }
}
