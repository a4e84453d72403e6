/*
 * Builds a PlayModel for a single video, a recommendation, an album entry or a menu category, and
 * hands it to PlayUtils.play; it can also open a video's web page instead. Each native play entry
 * point shows a progress dialog on the calling thread. It then fills the model on a worker thread
 * started by ThreadUtils.startRunInSingleThread, querying DAOs for the stream, series list and
 * "may like" lists, and ends by calling PlayUtils.play and dismissing the dialog.
 * initMemoryplayMode sets the resume position from play history, and the two init*ExtraPlayMode
 * helpers add series data. The web path may write a login cookie before starting the web activity.
 */
package com.letv.tv.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ProgressDialogUtils;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.activity.PlayerSettingActivity;
import com.letv.tv.dao.AlbumDAO;
import com.letv.tv.dao.MultiSearchDAO;
import com.letv.tv.dao.ThreeScreenDAO;
import com.letv.tv.db.HistoryDBManager;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.model.AlbumListForTerminalInfo;
import com.letv.tv.model.AlbumSeries;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.RecommendResponse;
import com.letv.tv.model.StreamCode;
import com.letv.tv.model.T2UserInfo;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.model.VrsToIptv;
import com.letv.tv.player.utils.DataUtils;
import com.letv.tv.player.utils.PlayUtils;
import com.letv.tv.web.WebActivity;
import com.letv.tv.web.WebActivityForThird;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Tv播放工具类
 */
public class TvPlayUtils {

    /**
     * Format pattern; startWebActivity replaces %s with the video id to build the single URL
     * handed to the web activity.
     */
    private static String LETVEXTERNALURL = "http://www.letv.com/ptv/vplay/%s.html";
    private final Logger logger = new Logger(getClass().getSimpleName());


    private TvPlayUtils() {

    }

    /**
     * Returns a new instance on every call, not a shared one; an instance holds only its logger.
     */
    public static TvPlayUtils getInstance() {
        return new TvPlayUtils();
    }

    /**
     * Plain single-video playback: isVid false treats info's id as a video info id already, and
     * isPrevue false loads the normal series list.
     */
    public void playSingleVideo(final AlbumInfo info, final Activity activity, final BaseActivity context) {
        playSingleVideo(info, activity, context, false, false);
    }

    /**
     * 单视频播放
     */
    public void playSingleVideo(final AlbumInfo info, final Activity activity, final BaseActivity context, final boolean isVid, final boolean isPrevue) {
        // Null input returns silently; a missing video info id instead shows the play-failure
        // toast, before any dialog is shown.
        if (activity == null || info == null) {
            return;
        }
        if (info.getVrsVideoinfoId() == null) {
            makeToast(activity.getString(R.string.play_failure), activity);
            return;
        }
        // Every path through the worker below ends with dismissProgressDialog after
        // PlayUtils.play.
        showProgressDialog(activity);


        // The DAO and history-database lookups below run on this worker thread rather than the
        // caller's thread.
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                PlayModel model = new PlayModel();

                // Stream code and name always come from the default play stream here, unlike
                // playAlbumInfoVideo, which can take them from info.
                StreamCode streamCode = DataUtils.getDefaultPlayStreamCode(activity);

                model.setStreamCode(streamCode.getCode());
                model.setStreamName(streamCode.getName());

                // With isVid, info's id field holds a vid; ThreeScreenDAO converts it, and the
                // result is written back into info, so later steps and the caller's object see the
                // converted id. On failure the original value is kept.
                if (isVid) {
                    try {
                        ThreeScreenDAO ts = new ThreeScreenDAO(activity);
                        long vrsVideoinfoId = ts.getVideoInfoIdByvid(info.getVrsVideoinfoId());
                        info.setVrsVideoinfoId(vrsVideoinfoId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // A null or zero IPTV album id is replaced by the negated video info id; for
                // example, id 12345 gives "-12345". The other entry points use the same rule.
                if (info.getIptvAlbumId() == null || info.getIptvAlbumId() == 0L) {
                    model.setIptvAlbumId(Long.toString(-info.getVrsVideoinfoId()));
                } else {
                    long iptvAlbumId = info.getIptvAlbumId();
                    model.setIptvAlbumId(Long.toString(iptvAlbumId));
                }

                model.setVrsVideoInfoId(info.getVrsVideoinfoId() + "");

                // Prefers the 400x300 view picture and falls back to pic_400X300 when it is null
                // or empty.
                if (!TextUtils.isEmpty(info.getViewpic_400x300())) {
                    model.setVideoImage(info.getViewpic_400x300());
                } else {
                    model.setVideoImage(info.getPic_400X300());
                }

                model.setPricePackageType(LetvApp.getPricePackageType(activity));
                String videoName = info.getVideoName();
                // Falls back from video name to name; playAlbumInfoVideo uses the reverse order.
                if (videoName == null) {
                    videoName = info.getName();
                }
                model.setVideoName(videoName);

                // A null category id leaves the model's category unset.
                Integer categoryId = info.getCategoryId();
                if (categoryId != null) {
                    model.setCategoryId(String.valueOf(categoryId));
                }

                // User name and login time are set only for a logged-in user; otherwise they stay
                // unset.
                if (LoginUtils.isLogin(activity)) {
                    model.setUserName(LoginUtils.getUsername(activity));
                    model.setLoginTime(LoginUtils.getLoginTime(activity));
                }
                // Must follow the setVrsVideoInfoId call above, because memory play looks up
                // history by the model's video info id.
                initMemoryplayMode(model, activity);
                initSingleVideoExtraPlayMode(model, activity, info, isPrevue);
                // Always set for single videos; playMenuInfoVideo sets the same flag.
                model.setFristDisplaySingleVedioList(true);
                PlayUtils.play(activity, model);
                dismissProgressDialog();
            }
        });
    }

    private void showProgressDialog(Activity activity) {
        if (activity != null) {
            String dialogInfo = activity.getResources().getString(R.string.loading_text2);
            ProgressDialogUtils.showProgressDialog(activity, dialogInfo);
        }
    }


    public void dismissProgressDialog() {
        ProgressDialogUtils.dismissDialog();
    }

    /**
     * 推荐列表播放
     */
    public void tvRecommendPlayVideo(final RecommendResponse recommend, final Activity activity, final BaseActivity context) {
        // Returns when the recommendation has no rid, before any dialog is shown.
        if (recommend.getRid() == null || activity == null) {
            return;
        }
        showProgressDialog(activity);


        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                PlayModel model = new PlayModel();

                model.setVrsVideoInfoId(recommend.getRid() + "");
                model.setStreamCode(recommend.getStream());
                if (null != recommend.getStreamName()) {
                    model.setStreamName(recommend.getStreamName());
                }
                // The recommendation's own stream is marked as explicitly set and is also stored
                // as the selected stream in DataUtils.
                model.setIsSetStream(true);
                DataUtils.setSelectedStreamInfo(recommend.getStream(), recommend.getStreamName());
                model.setVideoImage(recommend.getBigpic());

                if (recommend.getIptvAlbumId() == null || recommend.getIptvAlbumId() == 0l) {
                    model.setIptvAlbumId(Long.toString(0 - recommend.getRid()));
                } else {
                    model.setIptvAlbumId(Long.toString(recommend.getIptvAlbumId()));
                }

                model.setPricePackageType(LetvApp.getPricePackageType(activity));
                // Series number defaults to 0 and is replaced only if the matching episode is
                // found in the non-variety branch below.
                model.setSeriesNum(0);
                model.setVideoName(recommend.getTitle());
                if (LoginUtils.isLogin(activity)) {

                    model.setUserName(LoginUtils.getUsername(activity));
                    model.setLoginTime(LoginUtils.getLoginTime(activity));
                }

                // Runs after the video info id is set above, since the history lookup depends on
                // it.
                initMemoryplayMode(model, activity);

                if (recommend.getCategory() != null) {

                    int categoryId = recommend.getCategory();
                    model.setCategoryId(String.valueOf(categoryId));
                    // 综艺剧集
                    if (categoryId == 4) {
                        // For category 4, the title serves as album name, and a "may like" list
                        // replaces the series lookup.
                        model.setAlbumName(recommend.getTitle());
                        try {
                            MultiSearchDAO mdao = new MultiSearchDAO(activity);
                            model.setMayLikelists((ArrayList) mdao.getMayLikebyId(recommend.getRid(), 0, activity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 除了综艺类专辑
                    } else {
                        try {
                            AlbumDAO adao = new AlbumDAO(activity);
                            // Requests page 1 with Integer.MAX_VALUE as page size to get every
                            // episode at once. The first item gives the album name, and the loop
                            // picks the item whose video info id equals rid. For example, with
                            // items for ids 10, 11 and 12 and rid 11, the second item's series
                            // number is used.
                            PageCommonResponse<AlbumSeries> mTvLists = adao.getAlbumSeriesByVId(recommend.getRid(), 1, Integer.MAX_VALUE, 0, activity);
                            ArrayList<AlbumSeries> items = (ArrayList<AlbumSeries>) mTvLists.getItems();
                            if (items.size() >= 1) {
                                String albumName = items.get(0).getAlbumName();
                                if (albumName != null) {
                                    model.setAlbumName(albumName);
                                }
                            }
                            for (AlbumSeries item : items) {
                                if (item.getVrsVideoinfoId().longValue() == recommend.getRid().longValue()) {
                                    model.setSeriesNum(item.getSeriesNum());
                                    break;
                                }
                            }
                            // Stores the series URL alongside the list-derived album name and
                            // series number.
                            model.setAlbumSeriesUrl(mTvLists.getUrl());
                        } catch (Exception e) {
                            // A failed lookup is only logged, so playback still starts with
                            // whatever the model already holds.
                            e.printStackTrace();
                        }
                    }
                }

                // Reached whether or not the category lookups succeeded.
                PlayUtils.play(activity, model);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shorthand with isVid and isPrevue both false: no vid conversion and the normal series
     * lookup.
     */
    public void playAlbumInfoVideo(final AlbumInfo info, final Activity activity, final BaseActivity context, final String channelCode) {
        playAlbumInfoVideo(info, activity, context, channelCode, false, false);
    }

    /**
     * 专辑信息播放
     */
    public void playAlbumInfoVideo(final AlbumInfo info, final Activity activity, final BaseActivity context, final String channelCode, final boolean isVid, final boolean isPrevue) {
        if (activity == null || info == null) {
            return;
        }
        showProgressDialog(activity);
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                PlayModel model = new PlayModel();

                // For channelCode "1080p", "3d" or "dolby", the stream code and name come from
                // info, each only when non-null. Any other or null code uses the default play
                // stream. For example, "3d" with a code version set uses that code.
                if (channelCode == null || !("1080p".equals(channelCode) || "3d".equals(channelCode) || "dolby".equals(channelCode))) {
                    StreamCode streamCode = DataUtils.getDefaultPlayStreamCode(activity);
                    model.setStreamCode(streamCode.getCode());
                    model.setStreamName(streamCode.getName());
                } else {
                    if (info.getCodeVersion() != null) {
                        logger.info("Stream=" + info.getCodeVersion());
                        model.setStreamCode(info.getCodeVersion());
                    }
                    if (info.getStreamName() != null) {
                        logger.info("Streamname=" + info.getStreamName());
                        model.setStreamName(info.getStreamName());
                    }
                }
                // Same vid-to-video-info-id conversion as in playSingleVideo; the converted id is
                // written back into info.
                if (isVid) {
                    try {
                        ThreeScreenDAO ts = new ThreeScreenDAO(activity);
                        long vrsVideoinfoId = ts.getVideoInfoIdByvid(info.getVrsVideoinfoId());
                        info.setVrsVideoinfoId(vrsVideoinfoId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                model.setVrsVideoInfoId(info.getVrsVideoinfoId() + "");
                // Album playback uses the vertical 300x400 image, unlike the landscape picture
                // used for single videos.
                model.setVideoImage(info.getImg_vertical_300x400());

                Long iptvAlbumId = info.getIptvAlbumId();
                if (iptvAlbumId == null || iptvAlbumId == 0L) {
                    model.setIptvAlbumId(Long.toString(0 - info.getVrsVideoinfoId()));
                } else {
                    // With isVid, a non-zero album id is mapped through vrsToIptv; the original id
                    // is kept if the response or its data is null or the call fails.
                    if (isVid) {
                        try {
                            AlbumDAO dao = new AlbumDAO(activity);
                            VrsToIptv vrsModel = dao.vrsToIptv(iptvAlbumId);
                            if (vrsModel != null && vrsModel.getData() != null) {
                                iptvAlbumId = vrsModel.getData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    model.setIptvAlbumId(Long.toString(iptvAlbumId));
                }

                model.setPricePackageType(LetvApp.getPricePackageType(activity));
                // Prefers name and falls back to video name when name is null or empty.
                String name = info.getName();
                if (TextUtils.isEmpty(name)) {
                    name = info.getVideoName();
                }
                model.setVideoName(name);
                if (info.getSeriesNum() != null) {
                    model.setSeriesNum(info.getSeriesNum());
                }

                // initExtraPlayMode sets the category again from the same value.
                Integer categoryId = info.getCategoryId();
                if (categoryId != null) {
                    model.setCategoryId(String.valueOf(categoryId));
                }

                if (LoginUtils.isLogin(activity)) {
                    model.setUserName(LoginUtils.getUsername(activity));
                    model.setLoginTime(LoginUtils.getLoginTime(activity));
                }
                initMemoryplayMode(model, activity);
                // Memory play runs first; initExtraPlayMode then adds series or "may like" data by
                // category and prevue flag.
                initExtraPlayMode(model, activity, info, isPrevue);
                PlayUtils.play(activity, model);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 记忆播放
     */
    private void initMemoryplayMode(PlayModel model, Activity activity) {
        // Acts only when the memory-play setting is on, and reads only the first history entry for
        // this video info id.
        if (PlayerSettingActivity.loadSettings().isMemoryPlay()) {
            try {
                HistoryDBManager manager = new HistoryDBManager(activity);
                List<UserPlayLog> logs = manager.queryByVideoID(model.getVrsVideoInfoId());
                if (logs != null && logs.size() > 0) {
                    UserPlayLog log = logs.get(0);
                    Long playTime = log.getPlayTime();
                    Long duration = log.getDuration();
                    int percent = 0;
                    // A null duration starts playback from the beginning.
                    if (playTime != null && duration != null && duration > 0) {
                        // Progress is in thousandths; for example, playTime 300 and duration 1000
                        // give 300. A missing playTime or a missing or non-positive duration
                        // resets the position to "0".
                        percent = (int) (playTime * 1000 / duration);
                    } else {
                        model.setLastPlayPosition("0");
                        return;
                    }
                    // Playback that is finished or nearly finished restarts from 0; for example,
                    // 5995 of 6000 gives 999.
                    if (playTime >= duration || percent >= 999) {
                        model.setLastPlayPosition("0");
                    } else {
                        // Otherwise a toast announces resuming, and the stored play time becomes
                        // the last play position.
                        makeToast(activity.getResources().getString(R.string.memory_play), activity);
                        model.setLastPlayPosition(log.getPlayTime().toString());
                    }
                }
            } catch (SQLException e) {
                // Only SQLException is caught here; a failed history read leaves the model's last
                // play position unset.
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the toast to the UI thread, so the worker threads above can call it; a null activity
     * shows nothing.
     */
    protected void makeToast(final String text, final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LetvToast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * 初始化单视频相关剧集
     */
    private void initSingleVideoExtraPlayMode(PlayModel model, Activity activity, AlbumInfo info, boolean isPrevue) {
        // 专辑剧集初始化
        if ((info.getIsAlbum() != null && info.getIsAlbum() == true) || info.getIptvAlbumId() != null) {
            // The album branch runs when isAlbum is true or the IPTV album id is non-null,
            // including 0; otherwise the video gets a "may like" list instead.
            try {
                AlbumDAO adao = new AlbumDAO(activity);
                if (!isPrevue) {
                    // Non-prevue: all series for this video, with the album name from the first
                    // item and the series number from the item matching this video info id.
                    PageCommonResponse<AlbumSeries> mTvLists = adao.getAlbumSeriesByVId(info.getVrsVideoinfoId(), 1, Integer.MAX_VALUE, 0, activity);
                    ArrayList<AlbumSeries> items = (ArrayList<AlbumSeries>) mTvLists.getItems();
                    if (items.size() >= 1) {
                        String albumName = items.get(0).getAlbumName();
                        if (albumName != null) {
                            model.setAlbumName(albumName);
                        }
                    }
                    for (AlbumSeries item : items) {
                        if(item.getVrsVideoinfoId().longValue() == info.getVrsVideoinfoId().longValue()){
                            model.setSeriesNum(item.getSeriesNum());
                            break;
                        }
                    }
                    model.setAlbumSeriesUrl(mTvLists.getUrl());
                } else {
                    // Prevue: tmpFlag 1 and up to 50 prevue-type entries fetched by album id; only
                    // the list URL is stored.
                    model.setTmpFlag(1);
                    PageCommonResponse<AlbumSeries> mTvLists = adao.getAlbumSeriesByVrsAlbumId(info.getIptvAlbumId(), 1, 50, SingleVideoPlayUtils.VTYPE_PREVUE, 0, activity);
                    model.setAlbumSeriesUrl(mTvLists.getUrl());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // 猜你喜欢初始化
                MultiSearchDAO mdao = new MultiSearchDAO(activity);
                // Fetches the single-video "may like" list for this video info id; any failure
                // only logs.
                List<AlbumListForSingleVideo> mayLike = (ArrayList) mdao.getSingleVideoMayLikebyId(info.getVrsVideoinfoId(), 0, activity);
                model.setSingleVideoMayLikelists((ArrayList) mayLike);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 初始化额外的播放选项
     */
    private void initExtraPlayMode(PlayModel model, Activity activity, AlbumInfo info, boolean isPrevue) {
        // Does nothing when the category is null. The prevue flag takes priority over the category
        // check.
        if (info.getCategoryId() != null) {
            int categoryId = info.getCategoryId();
            model.setCategoryId(String.valueOf(categoryId));
            if (isPrevue) {
                try {
                    AlbumDAO adao = new AlbumDAO(activity);
                    model.setTmpFlag(1);
                    // Same prevue lookup as in initSingleVideoExtraPlayMode: tmpFlag 1, up to 50
                    // entries by album id, URL only.
                    PageCommonResponse<AlbumSeries> mTvLists = adao.getAlbumSeriesByVrsAlbumId(info.getIptvAlbumId(), 1, 50, SingleVideoPlayUtils.VTYPE_PREVUE, 0, activity);
                    model.setAlbumSeriesUrl(mTvLists.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (categoryId == 4) {
                try {
                    MultiSearchDAO mdao = new MultiSearchDAO(activity);
                    // Category 4 gets a "may like" list by video info id instead of a series list.
                    List<AlbumListForTerminalInfo> mayLike = (ArrayList) mdao.getMayLikebyId(info.getVrsVideoinfoId().longValue(), 0, activity);
                    model.setMayLikelists((ArrayList) mayLike);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 除了综艺类专辑
            } else {
                try {
                    AlbumDAO adao = new AlbumDAO(activity);
                    // Same full-series lookup and matching as in tvRecommendPlayVideo, keyed by
                    // info's video info id.
                    PageCommonResponse<AlbumSeries> mTvLists = adao.getAlbumSeriesByVId(info.getVrsVideoinfoId(), 1, Integer.MAX_VALUE, 0, activity);
                    ArrayList<AlbumSeries> items = (ArrayList<AlbumSeries>) mTvLists.getItems();
                    if (items.size() >= 1) {
                        String albumName = items.get(0).getAlbumName();
                        if (albumName != null) {
                            model.setAlbumName(albumName);
                        }
                    }
                    for (AlbumSeries item : items) {
                        if(item.getVrsVideoinfoId().longValue() == info.getVrsVideoinfoId().longValue()){
                            model.setSeriesNum(item.getSeriesNum());
                            break;
                        }
                    }
                    model.setAlbumSeriesUrl(mTvLists.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 菜单下面的专辑播放
     */
    public void playMenuInfoVideo(final Activity activity, final BaseActivity baseActivity, final Integer subCategoryId) {
        // Returns when there is no activity or sub-category, before any dialog is shown.
        if (activity == null || subCategoryId == null) {
            return;
        }
        showProgressDialog(activity);
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                PageCommonResponse<AlbumSeries> mTvLists;
                try {
                    AlbumDAO albumDao = new AlbumDAO(activity);
                    // Fetches page 1 with up to 100 entries; on failure it shows the play-failure
                    // toast, dismisses the dialog and stops.
                    mTvLists = albumDao.getMeunInfoAlbumSeries(subCategoryId, activity, 1, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                    makeToast(activity.getString(R.string.play_failure), activity);
                    dismissProgressDialog();
                    return;
                }
                if (mTvLists != null && mTvLists.getItems() != null && !mTvLists.getItems().isEmpty()) {
                    // The first entry is the one played, and the whole list is passed on as the
                    // model's album series.
                    AlbumSeries albumSeries = mTvLists.getItems().get(0);
                    PlayModel model = new PlayModel();
                    if (albumSeries.getAlbumName() != null) {
                        model.setAlbumName(albumSeries.getAlbumName());
                    }
                    model.setFristDisplaySingleVedioList(true);
                    // The stream comes from the saved default-stream setting via StreamCode.parse;
                    // when that setting is null, the stream stays unset.
                    String clarity = PlayerSettingActivity.loadSettings().getDefaultStream();
                    if (clarity != null) {
                        StreamCode code = StreamCode.parse(clarity);
                        model.setStreamCode(code.getCode());
                        model.setStreamName(code.getName());
                    }
                    model.setVrsVideoInfoId(albumSeries.getVrsVideoinfoId() + "");
                    model.setVideoImage(albumSeries.getViewpic_400x300());
                    // Same negated-id rule as the other entry points, with the zero check done on
                    // intValue.
                    if (albumSeries.getIptvAlbumId() == null || albumSeries.getIptvAlbumId().intValue() == 0) {
                        model.setIptvAlbumId(Long.toString(0 - +albumSeries.getVrsVideoinfoId()));
                    } else {
                        model.setIptvAlbumId(Long.toString(albumSeries.getIptvAlbumId()));
                    }

                    model.setPricePackageType(LetvApp.getPricePackageType(activity));
                    model.setVideoName(albumSeries.getVideoName());
                    // The category id is unboxed directly here, with no null check, unlike the
                    // other entry points.
                    int categoryId = albumSeries.getCategoryId();
                    model.setCategoryId(String.valueOf(categoryId));
                    model.setAlbumSeries((ArrayList<AlbumSeries>) mTvLists.getItems());
                    if (LoginUtils.isLogin(activity)) {
                        model.setUserName(LoginUtils.getUsername(activity));
                        model.setLoginTime(LoginUtils.getLoginTime(activity));
                    }
                    initMemoryplayMode(model, activity);
                    PlayUtils.play(activity, model);
                    dismissProgressDialog();
                } else {
                    // An empty or missing list also ends with the failure toast and the dialog
                    // dismissed.
                    makeToast(activity.getString(R.string.play_failure), activity);
                    dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Not logged in: opens the web page at once without a dialog. Logged in: shows a dialog and
     * reads the box user info. If that info exists, the page opens only after the token cookie is
     * written. If it is missing, the page opens on other devices; otherwise the dialog is just
     * dismissed.
     */
    public void playWebVideo(final Activity activity, String vid) {
        if (activity != null && vid != null) {
            if (LoginUtils.isLogin(activity)) {
                showProgressDialog(activity);
                T2UserInfo infoFromBox = LoginUtils.queryInfoFromBox(activity);
                if (infoFromBox != null) {
                    String token = infoFromBox.getToken();
                    final String vid1 = vid;
                    // A final copy of vid is needed because the anonymous listener captures it.
                    BrowserLoginUtils.LoginLetv(token, activity.getApplicationContext(), new WriteCookieEndListener() {
                        @Override
                        public void afterWriteCookie() {
                            startWebActivity(activity, vid1);
                        }

                    });
                } else {
                    if (DevicesUtils.isOtherDevice()){
                        startWebActivity(activity, vid);
                    } else {
                        dismissProgressDialog();
                    }
                }

            } else {
                startWebActivity(activity, vid);
            }
        }
    }

    /**
     * Wraps the formatted URL in a one-element "urls" list in the intent's extras and dismisses
     * the dialog before starting the activity.
     */
    private void startWebActivity(Activity activity, String vid) {
        ArrayList<String> urlList = new ArrayList<String>();
        String url = String.format(LETVEXTERNALURL, vid);
        urlList.add(url);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", urlList);
        Intent intent;
        // DEVICE_OTHER devices open WebActivityForThird; all others open WebActivity.
        if (DevicesUtils.getDeviceType() == com.letv.core.util.DeviceType.DEVICE_OTHER) {
            intent = new Intent(activity, WebActivityForThird.class);
        } else {
            intent = new Intent(activity, WebActivity.class);
        }
        intent.putExtras(bundle);
        dismissProgressDialog();
        activity.startActivity(intent);
    }
}
