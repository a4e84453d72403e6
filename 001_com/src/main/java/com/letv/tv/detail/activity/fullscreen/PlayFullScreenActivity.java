/*
 * Runs a full-screen player from an intent that the helper turns into a PlayerJumpInfo; without
 * one, the activity ends. With an album id, it loads detail data, chooses or adds the video to
 * play in the series lists, and hands them to the video list manager. With only a video id, it
 * skips that load. Both paths then run SDK init, controller init and controller start in that
 * order, each step triggered by the previous one's callback. Key and back events go to the helper
 * first, and the default play speed is reset on open, on a new intent and on destroy.
 */
package com.letv.tv.detail.activity.fullscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.base.ActivityLifeManager;
import com.letv.core.constants.Category;
import com.letv.core.http.task.HomeTaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LePlaySpeed;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.ContextProvider;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.detail.R;
import com.letv.tv.detail.activity.DetailHighActivity;
import com.letv.tv.detail.activity.DetailLowActivity;
import com.letv.tv.detail.data.DetailDataProvider;
import com.letv.tv.detail.helper.DetailPlayerVideoListManager;
import com.letv.tv.detail.verticaldetail.LetvErrorLayout;

import java.util.ArrayList;

public class PlayFullScreenActivity extends AppCompatActivity {
    /**
     * Set only inside the detail-data success callback, so it stays null on the video-id-only path
     * and when the helper returns no list manager.
     */
    public DetailPlayerVideoListManager mPlayerVideoListManager;
    private DetailPlayerViewHelperForPlayFullScreen mPlayerViewHelper;
    /**
     * Parsed from the launch intent; the detail callback may fill in its videoId before the player
     * starts.
     */
    private PlayerJumpInfo playerJumpInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_full_screen);
        initDatas();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only resets the default speed; playback parameters stay those parsed from
        // the launch intent.
        LePlaySettingManager.setDefPlaySpeed(LePlaySpeed._100_DOUBLE_SPEED);
    }

    private void initDatas() {
        // The helper must exist before parsing, since it both parses the intent and later drives
        // the player.
        this.mPlayerViewHelper = new DetailPlayerViewHelperForPlayFullScreen(this);
        this.playerJumpInfo = this.mPlayerViewHelper.buildPlayModelByJumpValue(getIntent());
        // With no jump info, the activity closes at once. Returning here also keeps reportPvData
        // from reading a null playerJumpInfo.
        if (this.playerJumpInfo == null) {
            finish();
            return;
        }
        LePlaySettingManager.setDefPlaySpeed(LePlaySpeed._100_DOUBLE_SPEED);
        ActivityLifeManager.finishActivity(DetailHighActivity.class);
        ActivityLifeManager.finishActivity(DetailLowActivity.class);
        // With neither an album id nor a video id, nothing starts playing, but the screen stays
        // open and the page view is still reported.
        if (TextUtils.isEmpty(this.playerJumpInfo.albumId)) {
            if (!TextUtils.isEmpty(this.playerJumpInfo.videoId)) {
                doInitPlayerSdk();
            }
        } else {
            DetailDataProvider.get().getDetailHeadData(this, this.playerJumpInfo.albumId, "", new HomeTaskCallBack<DetailModel>() {
                @Override
                public void onSuccess(DetailModel object) {
                    if (object == null) {
                        PlayFullScreenActivity.this.finish();
                        return;
                    }
                    try {
                        // Null or empty lists both count as absent, so later get(0) calls only run
                        // on lists with at least one entry.
                        boolean hasCategoryPositive = object.getPositiveSeries() != null && object.getPositiveSeries().size() > 0;
                        boolean hasCategoryHuaXu = object.getHuaXus() != null && object.getHuaXus().size() > 0;
                        if (TextUtils.isEmpty(PlayFullScreenActivity.this.playerJumpInfo.videoId)) {
                            // no video given: movies and variety shows start with the first preview, others with the first episode
                            if (object.getCategoryId().equals(Category.MOVIE.getCategoryId()) || object.getCategoryId().equals(Category.VARIETY_SHOW.getCategoryId())) {
                                // If the chosen list is null or empty, videoId stays empty and the
                                // player is still started with it.
                                if (object.getPreSeries() != null && object.getPreSeries().size() > 0) {
                                    PlayFullScreenActivity.this.playerJumpInfo.videoId = object.getPreSeries().get(0).getVideoId();
                                }
                            } else if (hasCategoryPositive) {
                                PlayFullScreenActivity.this.playerJumpInfo.videoId = object.getPositiveSeries().get(0).getVideoId();
                            }
                        } else {
                            // make sure the requested video is part of one of the lists
                            String curCategoryId = "";
                            // hasNotAdd stays true until the requested video is found. The
                            // positive list is searched first, and the HuaXu list only when the
                            // video was not found there. curCategoryId ends up as the category of
                            // the first entry of the last list searched: a video found in neither,
                            // with both lists present, takes the first HuaXu entry's category.
                            boolean hasNotAdd = true;
                            if (hasCategoryPositive) {
                                curCategoryId = object.getPositiveSeries().get(0).getCategoryId();
                                for (int i = 0; i < object.getPositiveSeries().size(); i++) {
                                    if (PlayFullScreenActivity.this.playerJumpInfo.videoId.equals(object.getPositiveSeries().get(i).getVideoId())) {
                                        hasNotAdd = false;
                                        break;
                                    }
                                }
                            }
                            if (hasNotAdd && hasCategoryHuaXu) {
                                curCategoryId = object.getHuaXus().get(0).getCategoryId();
                                for (int i = 0; i < object.getHuaXus().size(); i++) {
                                    if (PlayFullScreenActivity.this.playerJumpInfo.videoId.equals(object.getHuaXus().get(i).getVideoId())) {
                                        hasNotAdd = false;
                                        break;
                                    }
                                }
                            }
                            // If the video is not found, a series entry is built from the jump's
                            // name and id plus the album image. It goes at the front of the HuaXu
                            // list if one exists, or into a new one-item HuaXu list if only
                            // episodes exist, or becomes the only positive list if neither exists.
                            if (hasNotAdd) {
                                final SeriesModel series = new SeriesModel();
                                series.setName(PlayFullScreenActivity.this.playerJumpInfo.videoName);
                                series.setVideoId(PlayFullScreenActivity.this.playerJumpInfo.videoId);
                                series.setImg(object.getImg());
                                series.setCategoryId(curCategoryId);
                                if (hasCategoryPositive || hasCategoryHuaXu) {
                                    if (hasCategoryHuaXu) {
                                        object.getHuaXus().add(0, series);
                                    } else {
                                        object.setHuaXuSeries(new ArrayList<SeriesModel>() {
                                            {
                                                add(series);
                                            }
                                        });
                                    }
                                } else {
                                    object.setPositiveSeries(new ArrayList<SeriesModel>() {
                                        {
                                            add(series);
                                        }
                                    });
                                }
                            }
                        }
                        // The cast expects a DetailPlayerVideoListManager; any other type throws
                        // ClassCastException, which the catch below turns into finish().
                        PlayFullScreenActivity.this.mPlayerVideoListManager = (DetailPlayerVideoListManager) PlayFullScreenActivity.this.mPlayerViewHelper.getPlayerListManager();
                        if (PlayFullScreenActivity.this.mPlayerVideoListManager != null) {
                            PlayFullScreenActivity.this.mPlayerVideoListManager.setDetailVideoList(object);
                        }
                        PlayFullScreenActivity.this.doInitPlayerSdk();
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        PlayFullScreenActivity.this.finish();
                    }
                }

                @Override
                public void onError(String msg, String error_code) {
                    Logger.d("--------请求失败-----------------");
                    if (!TextUtils.isEmpty(PlayFullScreenActivity.this.playerJumpInfo.videoId)) {
                        PlayFullScreenActivity.this.doInitPlayerSdk();
                    } else if (error_code != null && error_code.equals("STV001")) {
                        PlayFullScreenActivity.this.setContentView(new LetvErrorLayout(PlayFullScreenActivity.this, msg, PlayFullScreenActivity.this.playerJumpInfo.albumId, "").show());
                    }
                }
            });
        }
        reportPvData();
    }

    /**
     * First stage: SDK init. Success moves on to view setup, and failure shows a toast and closes
     * the activity.
     */
    private void doInitPlayerSdk() {
        Logger.write("PlayFullScreenActivity", "doInitPlayerSdk  mSrcType :");
        this.mPlayerViewHelper.doSdkInit(new IPlayerSdkManager.SdkInitCallback() {
            @Override
            public void onInitStart() {
                Logger.write("PlayFullScreenActivity", "sdk onInitStart");
            }

            @Override
            public void onInitSucceed() {
                PlayFullScreenActivity.this.doInitPlayerView();
            }

            @Override
            public void onInitError() {
                LetvToast.makeText(ContextProvider.getApplication(), "SDK 初始化失败", Toast.LENGTH_SHORT).show();
                PlayFullScreenActivity.this.finish();
            }
        });
    }

    /**
     * Second stage: attach the player root view, initialize the controller, then try to start it
     * with the jump info.
     */
    private void doInitPlayerView() {
        Logger.d("doInitPlayerSdk  mSrcType :");
        this.mPlayerViewHelper.setPlayerRootOrderedView(findViewById(R.id.player_root_view));
        this.mPlayerViewHelper.doControllerInit();
        doTryInitPlayerData();
    }

    private void doTryInitPlayerData() {
        // If the controller is not yet initialized, this only logs, and no jump info is set on
        // this call.
        if (!this.mPlayerViewHelper.hasControllerInit()) {
            Logger.write("PlayFullScreenActivity", "delay initPlayerData with player not init");
        } else if (this.playerJumpInfo == null) {
            Logger.d("--------------播放参数为空-----------------");
            finish();
        } else {
            this.mPlayerViewHelper.setPlayerViewJumpInfo(this.playerJumpInfo);
            // The start is guarded so a repeated call does not start the controller a second time.
            if (!this.mPlayerViewHelper.isManagerStart()) {
                this.mPlayerViewHelper.doControllerStart();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The helper sees each key event first; default handling runs only when the helper is
        // absent or returns false.
        return (this.mPlayerViewHelper != null ? this.mPlayerViewHelper.dispatchKeyEvent(event) : false) || super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Default back handling, which finishes the activity, runs only when the helper is absent
        // or does not consume the press.
        if (this.mPlayerViewHelper == null || !this.mPlayerViewHelper.onActivityBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initDatas creates the helper before any early finish, so it is already set here once
        // onCreate has run.
        this.mPlayerViewHelper.onReleasePlayer();
        LePlaySettingManager.setDefPlaySpeed(LePlaySpeed._100_DOUBLE_SPEED);
    }

    private void reportPvData() {
        // Runs right after the detail request is sent and before its callback, so the reported
        // video id is the one from the intent, not one chosen from the lists.
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url(getPageId()).pid(this.playerJumpInfo.albumId).vid(this.playerJumpInfo.videoId).build());
    }

    /**
     * A fixed page id, used as cur_url in the page-view report.
     */
    private String getPageId() {
        return "352003";
    }
}
