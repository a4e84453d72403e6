/*
 * Shows a floating dialog when playback is being left, trying an exit ad first and falling back to
 * recommendations, which appear as an album grid, a video grid or a single game card. onCreate
 * builds the views, starts Home-key watching, reads the play model and previous page id from the
 * intent, asks the PlayExitRecommendManager for an ad and reports a page view. Recommendations
 * load only when no ad is ready or loading, or when the ad callback reports empty data; results
 * come back through loadDataComplete, loadDataEmpty or loadDataError. The exit button and game
 * card both return RESULT_OK, back returns RESULT_CANCELED, and any other stop finishes with the
 * controller's exit-recommend result code.
 */
package com.letv.tv.activity.floating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.ADExitController;
import com.letv.tv.ad.display.exitad.ExitAdDisplayCallback;
import com.letv.tv.adapter.PlayExitRecommendAlbumAdapter;
import com.letv.tv.adapter.PlayExitRecommendVideoAdapter;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PlayExitRecommendModel;
import com.letv.tv.listener.HomeWatcher;
import com.letv.tv.model.PlayModel;
import com.letv.tv.uidesign.LetvToast;
import com.letv.tv.utils.PlayExitRecommendManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 退出播放器的推荐视频弹框
 */
public class PlayExitRecommendActivity extends BaseFloatingActivity implements View.OnClickListener, HomeWatcher.OnHomePressedListener, PlayExitRecommendManager.LoadExitDataCallBack {
    private ScaleRelativeLayout mExitRecommendLayoutContainer;
    private ScaleRelativeLayout mExitAdLayoutContainer;
    private TextView mNoContentText;
    private ImageView mExitAdImg;
    private PageGridView mPageGridView;
    private ScaleTextView mExitTextView;
    private BaseAdapter mAdapter;
    private HomeWatcher mHomeWatcher;
    private String mPrePageId;
    private PlayModel mPlayModel;
    /**
     * Set only in onBackPressed; onStop reads it to tell a back-key exit from every other way of
     * leaving the screen.
     */
    private volatile boolean isOnBackPressed = false;
    private PlayExitRecommendManager mPlayExitRecommendManager;
    private ScaleRelativeLayout mLeftLayout;
    private ScaleRelativeLayout mGameRootView;
    private ScaleTextView mGameNameView;
    private ScaleTextView mGameSubTitleView;
    private ScaleTextView mGameDownloadCountView;
    private ImageView mGameImageView;
    private ScaleLinearLayout mGameBottomGroupView;
    /**
     * mType and mValue are copied from the first game model and sent with the game-center intent;
     * mGid is mValue reduced to digits, stays null unless a game with a non-null value is shown,
     * and is attached to reports when set.
     */
    private int mType;
    private String mValue;
    private String mGid;
    private static final String GAME_VALUE = "value";
    private static final String GAME_TYPE = "type";
    private static final String GAME_RESOURCE = "resource";
    /**
     * Action used to start the game center; when no activity handles it, onClick shows an error
     * toast instead.
     */
    private static final String JUMP_GAME_ACTION = "com.letv.tvos.gamecenter.external.new";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before loadData because loadAdData toggles the containers it finds,
        // and initData must run before loadData because it creates mPlayExitRecommendManager.
        initView();
        startHomeWatch();
        initData();
        loadData();
        reportPVData();
    }

    /**
     * 开始监听Home键
     */
    protected void startHomeWatch() {
        // The watcher started here is stopped in onDestroy; a Home press finishes the activity
        // through onHomePressed.
        mHomeWatcher = new HomeWatcher(this);
        mHomeWatcher.setOnHomePressedListener(this);
        mHomeWatcher.startWatch();
    }

    /**
     * 停止监听Home键
     */
    protected void stopHomeWatch() {
        mHomeWatcher.stopWatch();
    }

    private void initView() {
        setContentView(R.layout.activity_exit_recommend);
        mExitRecommendLayoutContainer = (ScaleRelativeLayout) findViewById(R.id.exit_recommend_layout);
        mExitAdLayoutContainer = (ScaleRelativeLayout) findViewById(R.id.exit_ad_layout);
        Button exitRecommendButton = (Button) findViewById(R.id.exit_recommend_button);
        mPageGridView = (PageGridView) findViewById(R.id.exit_recommend_pageGridView);
        mNoContentText = (TextView) findViewById(R.id.exit_recommend_no_content);
        exitRecommendButton.setOnClickListener(this);
        // The exit button takes initial focus, so the remote's center key confirms exiting by
        // default.
        exitRecommendButton.requestFocus();
        mExitTextView = (ScaleTextView) findViewById(R.id.exit_recommend_text);
        mGameRootView = (ScaleRelativeLayout) findViewById(R.id.exit_recommend_game);
        mGameRootView.setOnClickListener(this);
        mGameImageView = (ImageView) findViewById(R.id.exit_recommend_game_img);
        mGameNameView = (ScaleTextView) findViewById(R.id.exit_recommend_game_title);
        // 游戏title跑马灯效果
        mGameNameView.setSelected(true);
        mGameSubTitleView = (ScaleTextView) findViewById(R.id.exit_recommend_game_description);
        mGameDownloadCountView = (ScaleTextView) findViewById(R.id.exit_recommend_game_download_count);
        mGameBottomGroupView = (ScaleLinearLayout) findViewById(R.id.exit_recommend_game_bottom);
        mExitAdLayoutContainer = (ScaleRelativeLayout) findViewById(R.id.exit_ad_layout);
        mExitAdImg = (ImageView) findViewById(R.id.exit_ad_img);
        mLeftLayout = (ScaleRelativeLayout) findViewById(R.id.exit_recommend_layout1);
        // mLinearLayout is declared at the end of the class; its background is forced to opaque
        // black.
        mLinearLayout = (LinearLayout) findViewById(R.id.exit_ll_background);
        mLinearLayout.setBackgroundColor(Color.argb(255, 0, 0, 0));
    }

    private void initData() {
        // mPlayModel is null when the extra is absent; the report methods check it, while the
        // adapters receive it as is.
        mPlayModel = (PlayModel) getIntent().getSerializableExtra("playModel");
        mPrePageId = getIntent().getStringExtra("report_pre_page_id_key");
        mPlayExitRecommendManager = PlayExitRecommendManager.newInstance();
    }

    private void loadData() {
        loadAdData();
    }

    private void loadRecommendData() {
        // Swaps to the recommendation container before the request, since the manager answers
        // through this activity's LoadExitDataCallBack methods.
        mExitRecommendLayoutContainer.setVisibility(View.VISIBLE);
        mExitAdLayoutContainer.setVisibility(View.GONE);
        mPlayExitRecommendManager.loadExitRecommendData(this);
    }

    // load广告数据
    private void loadAdData() {
        mExitRecommendLayoutContainer.setVisibility(View.GONE);
        mExitAdLayoutContainer.setVisibility(View.VISIBLE);
        mExitAdLayoutContainer.setVisibility(View.VISIBLE);
        // Three cases: a ready ad is shown at once; an ad still loading gets a placeholder image
        // and the callback is registered so the manager can show it later; with neither,
        // recommendations load directly.
        if (mPlayExitRecommendManager.hasAdToShow()) {
            Logger.print("PlayExitRecommendActivity", "loadAdData hasAdToShow");
            mPlayExitRecommendManager.startToShow(mDisplayAdCallback);
        } else if (mPlayExitRecommendManager.isLoadingData()) {
            Logger.print("PlayExitRecommendActivity", "loadAdData isLoadingData");
            mExitAdImg.setImageResource(R.drawable.default_img);
            mPlayExitRecommendManager.setExitDisplayAdCallback(mDisplayAdCallback);
        } else {
            Logger.print("PlayExitRecommendActivity", "loadAdData else");
            loadRecommendData();
        }

    }

    /**
     * Hands the manager the ad ImageView and player position; onEmptyData falls back to
     * recommendations unless the activity is destroyed or finishing, so a late callback does not
     * touch a closing screen.
     */
    private final ExitAdDisplayCallback mDisplayAdCallback = new ExitAdDisplayCallback() {

        @Override
        public ImageView getAdView() {
            return mExitAdImg;
        }

        @Override
        public int getPlayerPosition() {
            // The manager field is nulled in onDestroy, so this returns 0 after that point.
            return mPlayExitRecommendManager != null ? mPlayExitRecommendManager.getmPlayerPosition() : 0;
        }

        @Override
        public void onEmptyData() {
            if (isDestroyed || isFinishing()) {
                return;
            }
            loadRecommendData();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCallBack detaches this activity, and nulling the field makes the click handlers and
        // the ad callback skip the manager afterwards.
        stopHomeWatch();
        if (mPlayExitRecommendManager != null) {
            mPlayExitRecommendManager.clearCallBack();
            mPlayExitRecommendManager.setIsShowRecommendActivity(false);
            mPlayExitRecommendManager = null;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayExitRecommendManager != null) {
            //停止广告
            mPlayExitRecommendManager.stopAd();
        }
        // Any stop that did not come from onBackPressed reaches this branch, including Home,
        // another app coming to the front, or a click that already called finish.
        if (!isOnBackPressed) {
            setResult(ADExitController.RESULT_CODE_EXIT_RECOMMEND);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 推荐专辑
     */
    private void initAlbumPageGridView(List<PlayExitRecommendModel> recommendLists) {
        mExitTextView.setText(R.string.video_have_seen);
        // Albums keep the grid's default attributes; only the video grid sets its own spacing.
        mAdapter = new PlayExitRecommendAlbumAdapter(this, recommendLists, mPlayModel);
        mPageGridView.setAdapter(mAdapter);
        mPageGridView.setSelection(0, false);
    }

    /**
     * 推荐视频
     */
    private void initVideoPageGridView(List<PlayExitRecommendModel> recommendLists) {
        mExitTextView.setText(R.string.video_have_seen);
        int horizontalSpacing = (int) getResources().getDimension(R.dimen.dimen_285dp);
        int verticalSpacing = (int) getResources().getDimension(R.dimen.dimen_213dp);
        // Video items get wider spacing taken from dimension resources.
        mPageGridView.setGridAttrs(horizontalSpacing, verticalSpacing, 3);
        mAdapter = new PlayExitRecommendVideoAdapter(this, recommendLists, mPlayModel);
        ((PlayExitRecommendVideoAdapter) mAdapter).setRcType("1");
        mPageGridView.setAdapter(mAdapter);
        mPageGridView.setSelection(0, false);
    }

    /**
     * 推荐游戏
     */
    private void initGameView(List<PlayExitRecommendModel> recommendLists) {
        mExitTextView.setText(R.string.exit_recommend_game);
        mGameRootView.setVisibility(View.VISIBLE);
        mPageGridView.setVisibility(View.GONE);
        // Only the first model is shown; loadDataComplete calls this only for a non-empty list.
        PlayExitRecommendModel model = recommendLists.get(0);
        mType = model.getType();
        mValue = model.getValue();
        if (mValue != null) {
            // 处理游戏主体id，去除非数字字符
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(mValue);
            mGid = m.replaceAll("");
        }
        // Each field is filled only when StringUtils.equalsNull is false, leaving the layout's own
        // content otherwise.
        if (!StringUtils.equalsNull(model.getIcon())) {
            // The cast requires the layout's game image view to be a SimpleDraweeView.
            FrescoUtils.loadImageUrl(model.getIcon(), (SimpleDraweeView) mGameImageView);
        }
        if (!StringUtils.equalsNull(model.getName())) {
            mGameNameView.setText(model.getName());
        }
        if (!StringUtils.equalsNull(model.getSubTitle())) {
            mGameSubTitleView.setText(model.getSubTitle());
        }
        if (!StringUtils.equalsNull(model.getDownloadCount())) {
            mGameDownloadCountView.setText(getString(R.string.exit_recommend_game_download_count, model.getDownloadCount()));
        }
        if (model.getAccessories() != null) {
            setGameIcon(model.getAccessories());
        }
    }

    private void setGameIcon(List<String> urls) {
        // Clearing first keeps repeated calls from piling up icons; one square icon with a right
        // margin is added per URL, in list order.
        mGameBottomGroupView.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            LeFrescoImageView imageView = new LeFrescoImageView(this);
            int imageSize = (int) getResources().getDimension(R.dimen.dimen_32dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
            params.rightMargin = (int) getResources().getDimension(R.dimen.dimen_13dp);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            FrescoUtils.loadImageUrl(urls.get(i), imageView);
            mGameBottomGroupView.addView(imageView);
        }
    }

    /**
     * 请求列表成功的回调
     */
    @Override
    public void loadDataComplete(List<PlayExitRecommendModel> exitRecommendLists) {
        if (exitRecommendLists != null && !exitRecommendLists.isEmpty()) {
            // The first element's data type decides the layout for the whole list: 1 gives the
            // album grid, 2 the video grid, 26 the game card, and any other value leaves the view
            // unchanged; exposure is reported for albums and videos but not games.
            switch (exitRecommendLists.get(0).getDataType()) {
                case 1:
                    reportAction(exitRecommendLists.get(0));
                    initAlbumPageGridView(exitRecommendLists);
                    break;
                case 2:
                    reportAction(exitRecommendLists.get(0));
                    initVideoPageGridView(exitRecommendLists);
                    break;
                case 26:
                    initGameView(exitRecommendLists);
                    break;
                default:
                    break;
            }
        } else {
            loadDataEmpty();
        }
    }

    @Override
    public void loadDataError() {
        // Unlike loadDataEmpty, this keeps the no-content view's existing text.
        mPageGridView.setVisibility(View.GONE);
        mNoContentText.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadDataEmpty() {
        mPageGridView.setVisibility(View.GONE);
        mNoContentText.setText(R.string.empty_exit_recommend_content);
        mNoContentText.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // Set before finish so the onStop that follows does not send this exit down the
        // exit-recommend path.
        this.isOnBackPressed = true;
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_recommend_button: {
                // Reports the exit, returns RESULT_OK and lets the manager run its finish handling
                // before closing.
                reportAction();
                setResult(RESULT_OK);
                if (mPlayExitRecommendManager != null) {
                    mPlayExitRecommendManager.executeFinish();
                }
                finish();
                break;
            }
            case R.id.exit_recommend_game: {
                // The game center starts in a new task; on success the exit is reported, on
                // ActivityNotFoundException a jump error is reported and a toast shown, and in
                // both cases finally returns RESULT_OK and closes.
                try {
                    Intent intent = new Intent(JUMP_GAME_ACTION);
                    intent.putExtra(GAME_RESOURCE, 1);
                    intent.putExtra(GAME_VALUE, mValue);
                    intent.putExtra(GAME_TYPE, mType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    reportAction();
                } catch (ActivityNotFoundException e) {
                    reportJumpGameErrorAction();
                    LetvToast.makeText(this, R.string.exit_recommend_game_jump_error, Toast.LENGTH_SHORT).show();
                } finally {
                    setResult(RESULT_OK);
                    if (mPlayExitRecommendManager != null) {
                        mPlayExitRecommendManager.executeFinish();
                    }
                    finish();
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onHomePressed() {
        // Home finishes without setting a result here; the onStop that follows still takes the
        // exit-recommend branch because the back flag is unset.
        finish();
    }

    @Override
    public void onHomeLongPressed() {

    }

    private void reportPVData() {
        // mGid is added only if a game has already been shown by the time this runs; the
        // play-model ids are added when the intent carried a play model.
        PvDataModel pvModel = PvDataModel.getBuilder().tid("m").ct(2).cur_url("1000111").ref(this.mPrePageId).build();
        if (mPlayModel != null) {
            pvModel.setPid(mPlayModel.getIptvAlbumId());
            pvModel.setCid(mPlayModel.getCategoryId());
            pvModel.setVid(mPlayModel.getVrsVideoInfoId());
        }
        if (mGid != null) {
            pvModel.setGid(mGid);
        }
        ReportTools.reportPv(pvModel);
    }

    // 退出播放
    private void reportAction() {
        // Shared by the exit button and a successful game jump; it carries both mGid and the
        // play-model ids when present.
        ActionDataModel actionDataModel = ActionDataModel.getBuilder().rank("1").ar("0").acode("0").cur_url("1000111").name(getResources().getString(R.string.exit_play)).build();
        if (mGid != null) {
            actionDataModel.setGid(mGid);
        }
        if (mPlayModel != null) {
            actionDataModel.setPid(mPlayModel.getIptvAlbumId());
            actionDataModel.setCid(mPlayModel.getCategoryId());
            actionDataModel.setVid(mPlayModel.getVrsVideoInfoId());
        }

        ReportTools.reportAction(actionDataModel);
    }

    // 推荐数据曝光上报
    private void reportAction(PlayExitRecommendModel recommendModel) {
        if (null != recommendModel) {
            // Exposure report built from the recommendation's own exposure, reid, area and bucket
            // fields; nothing is sent for a null model.
            ActionDataModel actionDataModel = ActionDataModel.getBuilder().rank("1").ar("0").acode(recommendModel.getExposure()).reid(recommendModel.getReid()).area(recommendModel.getAreaRec()).bucket(recommendModel.getBucket()).cur_url("1000111").build();
            if (mPlayModel != null) {
                actionDataModel.setPid(mPlayModel.getIptvAlbumId());
                actionDataModel.setCid(mPlayModel.getCategoryId());
                actionDataModel.setVid(mPlayModel.getVrsVideoInfoId());
            }
            ReportTools.reportAction(actionDataModel);
        }
    }

    // 跳转游戏失败(游戏未安装)
    private void reportJumpGameErrorAction() {
        // The jump-error report carries mGid but no play-model ids.
        ActionDataModel actionDataModel = ActionDataModel.getBuilder().ar("0").acode("0").cur_url("1000111").name(getResources().getString(R.string.exit_recommend_game_jump_error))
                .build();
        if (mGid != null) {
            actionDataModel.setGid(mGid);
        }
        ReportTools.reportAction(actionDataModel);
    }

    /**
     * Returns null once onDestroy has run.
     */
    public PlayExitRecommendManager getmPlayExitRecommendManager() {
        return mPlayExitRecommendManager;
    }

    private LinearLayout mLinearLayout;
}
