/*
 * Drives music-station playback: it loads song lists for the label chosen in a
 * MusicStationController, turns each song into a PlayModel for the playing context, and keeps the
 * shared song list, current index and paging state in step with the play list's track-change
 * events. A label change resets that state and calls loadSongs, which requests a page directly or,
 * for recommendation labels, only after reading local play history. Each request gets a fresh
 * TaskCallBack, and only the latest one may change state. Looping is kept by IPlayList, and
 * completions under single looping feed the repeat count returned by getReportCount.
 */
package com.letv.tv.activity.playactivity.controllers.music;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.R;
import com.letv.tv.activity.floating.MusicStationLabelsActivity;
import com.letv.tv.activity.playactivity.controllers.IPlayList;
import com.letv.tv.activity.playactivity.controllers.IPlayView;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.core.constants.Category;
import com.letv.tv.http.model.CategorySearchModel;
import com.letv.tv.http.model.HomePageProgramModel;
import com.letv.tv.http.model.MusicNavListModel;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.http.parameter.MusicListForRecommendParameter;
import com.letv.tv.http.parameter.MusicListParameter;
import com.letv.tv.http.request.MusicListForRecommendRequest;
import com.letv.tv.http.request.MusicListRequest;
import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.tv.model.MusicStationSongModel;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv.playhistory.PlayHistoryThread;
import com.letv.tv.utils.MusicStationController;
import com.letv.tv.utils.PlayUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the IMusicStation local service in onInit, so other controllers can reach the song
 * list, repeat count and label id through it. The nested OnMusicSwitchListener hears about index
 * changes after each track is prepared, and gets a refresh request after each accepted song-list
 * response.
 */
public class MusicStationPlayController extends BaseController
        implements IMusicStation {

    /**
     * Distance from the end of the loaded list within which loadMoreSong prefetches. With 100
     * songs loaded, index 49 is the first index that qualifies (49 >= 100 - 1 - 50).
     */
    private static final int PRE_LOAD_INDEX_GAP = 50;
    /**
     * Songs requested per page. It is also the exact list size at which loadMoreSongsIfNeeded
     * considers fetching the next page.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Value of a label's req_type that selects the recommendation request. That request needs play
     * history and returns a single unpaged list.
     */
    private static final int REQ_TYPE_RECOMMEND = 1;
    /**
     * Request code for the label picker started in gotoMoreLabelPage. onActivityResult matches on
     * it and passes any other code to the base class.
     */
    private static final int REQUEST_CODE_MUSIC_STATION_SELECT_LABEL = ControllerManager
            .bumpRequestCode();

    /**
     * UI-side controller for labels, song name, progress and the loop icon. It calls back through
     * mControllerListener and reaches the view through the host built in onInit.
     */
    private MusicStationController mController;
    /**
     * Play count of the current song under single looping. onStartingNewPlayback resets it to 1,
     * onCompletion bumps it, and getReportCount reads it.
     */
    private int mRepeat;
    /**
     * Id of the last started resource, compared in onStartingNewPlayback to tell a loop restart
     * from a new song.
     */
    private String mLastInfoId;
    /**
     * Last page loaded successfully. It stays 0 until the first response arrives and is reset to 0
     * on a label change; loadMoreSong and loadMoreSongsIfNeeded request this value plus one.
     */
    private int mSongsPageIndex = 0;
    /**
     * Songs of the current label across all loaded pages, appended in response order. The same
     * instance is handed out by getSongList, so it is cleared rather than replaced.
     */
    private final List<MusicStationSongModel> mSongs = new ArrayList<MusicStationSongModel>();
    /**
     * Position of the current song in mSongs. playSong, playNext and onVideoChanged set it, and a
     * label change resets it to 0.
     */
    private int mSongIndex = 0;
    /**
     * Index before the last switch, or -1 when there is none. It is passed to
     * OnMusicSwitchListener.onSwitchMusic.
     */
    private int mPreviousSongIndex = -1;
    /**
     * Whether the server may have more pages for this label. It starts true, then follows the page
     * info of each search response, and it is false after any recommendation response.
     */
    private boolean mHasMoreSongs = true;

    /**
     * Blocks overlapping loadSongs calls. It is cleared when the current callback runs or when the
     * label changes.
     */
    private boolean mIsLoadingSongs = false;
    /**
     * Bound to the looper of the thread that constructs the controller. It is used to defer page
     * loads and to bring play-history results back onto that thread.
     */
    private final Handler mHandler = new Handler();
    private MusicStationSongModel mCurrentPlayingSong;
    private StreamCode mStreamCode;
    private IMusicStationView mView = null;

    /**
     * Callback of the request currently in flight. A response is acted on only while its callback
     * is still this one, so clearing or replacing it drops older responses.
     */
    private TaskCallBack mLoadSongsCallBack;
    private OnMusicSwitchListener mOnMusicSwitchListener;

    /**
     * Recently played video ids from local history, sent with recommendation requests.
     * mHasGotRcHistory marks them as fetched, so later pages reuse them without reading history
     * again.
     */
    private String mRcHistory;
    private boolean mHasGotRcHistory;

    /**
     * Play model built for the current song; it is null between a switch and the rebuild.
     */
    private PlayModel mPlayModel;

    /**
     * Duration of the prepared track, set in onPrePared and reported by getMaxPosition unless the
     * loading view is up. It is -1 before the first track.
     */
    protected int maxPosition = -1;
    /**
     * Set when onPrePared could show the controller, so that onViewCanBeShown shows it once more
     * when the music station view becomes showable.
     */
    private boolean mIsViewCanBeShown;

    @Override
    public void onInit(ControllerManager parent) {
        // Shows the loading view until the first song page arrives and publishes this controller
        // as IMusicStation. It takes the stream code from the saved clarity and builds the
        // MusicStationController with a host that shows and dismisses the view through the view
        // manager. When a play list service exists, the play list reports track changes here and
        // starts in whole-list looping.
        super.onInit(parent);
        getControllerContext().getLocalService(IPlayView.class)
                .setLoadingViewVisibility(true, getActivity().getString(R.string.loading));

        getControllerContext().registerLocalService(IMusicStation.class, this);
        mStreamCode = StreamCode.parse(PlayerSettingModel.getClarity());
        mController = new MusicStationController(getContext(), mControllerListener,
                new MusicStationController.IMusicStationControllerHost() {
                    @Override
                    public ViewGroup getContentView() {
                        return (ViewGroup) getControllerView().getView();
                    }

                    @Override
                    public void showView() {
                        getViewManager().showView(MusicStationPlayController.this, IMusicStationView.class,
                                getControllerView());
                    }

                    @Override
                    public void dismissView() {
                        getViewManager().dismissView(MusicStationPlayController.this,
                                IMusicStationView.class);
                    }

                    @Override
                    public MusicStationPlayController getViewController() {
                        return MusicStationPlayController.this;
                    }

                });
        IPlayList playList = getControllerContext().getLocalService(IPlayList.class);
        if (playList != null) {
            playList.addVideoChangedListener(createVideoChangedListener());
            playList.setLooping(IPlayList.LoopingType.LIST);
        }
    }

    /**
     * Asks the view manager for the view once and caches it for later host calls.
     */
    private IMusicStationView getControllerView() {
        if (mView == null) {
            mView = getViewManager().getView(this, IMusicStationView.class);
        }
        return mView;
    }

    @Override
    protected String getTag() {
        return "MusicStationPlayController";
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // The music station UI gets each key first; keys it does not handle fall through to the
        // base controller.
        if (mController.handleKeyEvent(event.getKeyCode(), event)) {
            return true;
        } else {
            return super.onDispatchKeyEvent(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the label picker's result. A non-negative child index, with the parent index
        // defaulting to 0, becomes the current label; on cancel or with no child index the label
        // is kept. The controller is shown again in every case, because gotoMoreLabelPage hid it.
        if (requestCode == REQUEST_CODE_MUSIC_STATION_SELECT_LABEL) {
            if (resultCode == Activity.RESULT_OK) {
                int childLabelIndex = data.getIntExtra(
                        "child_label_index",
                        -1);
                int parentLabelIndex = data
                        .getIntExtra(
                                "parent_label_index",
                                0);
                if (childLabelIndex >= 0) {
                    mController.setCurrentLabel(parentLabelIndex, childLabelIndex);
                }
            }
            mController.show();

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCompletion() {
        // Counts another play only under single looping. In list looping the next song starts and
        // onStartingNewPlayback resets the count.
        if (getLooping()) {
            this.mRepeat++;
        }
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        // Keeps the repeat count only when single looping restarts the same id; a new song, a null
        // id or list looping resets it to 1. Example: song A loops singly with count 1, A
        // completes (count 2), A restarts with the same id, and the count stays 2.
        boolean singleLoop = getLooping();
        String infoId = resource.getId();
        if (!singleLoop || infoId == null || !infoId.equals(mLastInfoId)) {
            this.mRepeat = 1;
        }
        mLastInfoId = infoId;
    }

    @Override
    public void onPrePared(boolean isAutoPlay) {
        // Records the track duration for the progress bar and tells the switch listener which
        // index is now playing. It then shows the controller if it can, and the flag lets
        // onViewCanBeShown show it again later.
        maxPosition = getPlayingContext().getPlayInfo().getDuration();

        if (mOnMusicSwitchListener != null) {
            mOnMusicSwitchListener.onSwitchMusic(mPreviousSongIndex, mSongIndex,
                    mCurrentPlayingSong);
        }

        if (mController.canShow()) {
            mController.show();
            mIsViewCanBeShown = true;
        }

    }

    @Override
    public void onViewCanBeShown(Class view) {
        // Shows the controller one more time after a prepared track. This happens only for the
        // music station view and only once per flag set by onPrePared.
        if (mIsViewCanBeShown && view.equals(IMusicStationView.class)) {
            if (mController.canShow()) {
                mController.show();
                mIsViewCanBeShown = false;
            }
        }
    }

    @Override
    public void onSwitchingStream(BaseStreamInfo stream) {
        // Keeps the stream code used for later play models in step with the user's stream choice;
        // other stream types leave it unchanged.
        super.onSwitchingStream(stream);
        if (stream instanceof StreamCode) {
            mStreamCode = (StreamCode) stream;
        }
    }

    private void setLooping(boolean looping) {
        // Maps the UI loop toggle to the play list: true loops one track and false loops the whole
        // list. Without a play list it does nothing.
        IPlayList playList = getControllerContext().getLocalService(IPlayList.class);
        if (playList != null) {
            playList.setLooping(
                    looping ? IPlayList.LoopingType.SINGLE : IPlayList.LoopingType.LIST);
        }
    }

    private boolean getLooping() {
        // True only when a play list exists and is in single looping.
        IPlayList playList = getControllerContext().getLocalService(IPlayList.class);
        if (playList != null) {
            return playList
                    .getLoopingType() == IPlayList.LoopingType.SINGLE;
        }
        return false;
    }

    private void stopRecycle() {
        // Turns single looping off in both the icon and the play list. It is called before moving
        // to another song or label.
        mController.setRecycleIconState(false);
        setLooping(false);
    }

    private PlayModel createPlayModelFromSong(MusicStationSongModel song) {
        // Builds a play model for a song from the current stream code and the logged-in user's
        // name and login time, and returns null for a null song. mStreamCode must already be set,
        // which onInit does.
        if (song == null) {
            return null;
        }
        PlayModel ret = PlayUtil.buildOptionModel(song.getName(),
                mStreamCode.getName(), "0",
                3, song.getAlbumId(),
                song.getCategoryId());
        ret.setStreamCode(mStreamCode.getCode());
        ret.setVrsVideoInfoId(song.getVideoId());
        ret.setUserName(LeLoginUtils.getUserName());
        ret.setLoginTime(LeLoginUtils.getLoginTime());
        return ret;
    }

    private void startPlay() {
        // Switches playback to mCurrentPlayingSong, which callers set first along with mSongIndex.
        // It clears the old model, builds a new one, resets the name and progress display, and
        // only then hands the model to the playing context. If no model can be built, nothing is
        // played.
        Logger.print("MusicStationPlayController",
                "startPlay,switch song,song:" + mCurrentPlayingSong.toString());

        doSomeThingForStop(true, null);
        Logger.print("MusicStationPlayController",
                "mCurrentPlayingSong index is "
                        + mSongs.indexOf(mCurrentPlayingSong));
        mPlayModel = createPlayModelFromSong(mCurrentPlayingSong);
        if (mPlayModel == null) {
            Logger.print("MusicStationPlayController", "newPlayModel == null");
            return;
        }
        mController.setShowName(mCurrentPlayingSong.getName(), mCurrentPlayingSong.getSinger());
        mController.setCurrentProgress(0l);
        mController.setMaxProgress(0l);
        getPlayingContext().setPlayingResource(mPlayModel);
    }

    private void doSomeThingForStop(boolean clearNewPlayModel,
            MusicNavListModel label) {

        if (clearNewPlayModel) {
            mPlayModel = null;
        }
    }

    private void gotoMoreLabelPage(String tip) {
        // Hides the controller and opens the label picker, passing the current labels and
        // selection through a static setter. The result comes back to onActivityResult under the
        // shared request code.
        mController.hide();
        MusicStationLabelsActivity.setLabels(mController.getLabels(),
                mController.getCurrentLabel());
        Intent intent = new Intent(getActivity(), MusicStationLabelsActivity.class);
        intent.putExtra("report_pre_page_id_key", "1000102");
        intent.putExtra("msg", tip);
        getActivity().startActivityForResult(intent,
                REQUEST_CODE_MUSIC_STATION_SELECT_LABEL);
    }

    private boolean hasNextSong() {
        // True while the current index is not the last loaded song. On an empty list it compares
        // against -1, so it is false.
        return this.mSongIndex < mSongs.size() - 1;
    }

    private void showNoNextSongDialog() {
        // Non-cancelable dialog. Its message tells an empty list apart from reaching the end, and
        // confirming opens the label picker.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage(mSongs.size() == 0 ? R.string.label_no_songs
                : R.string.music_station_tip_no_next_song);
        dialog.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoMoreLabelPage(null);
                        return;
                    }
                });
        dialog.show();
    }

    public void loadMoreSong(final int index) {
        if (mSongs == null) {
            return;
        }
        // Prefetches the next page while the play list is browsed. It fires only when more pages
        // exist, the index is within PRE_LOAD_INDEX_GAP of the end, and index + 1 is a multiple of
        // 10. With 100 songs, index 59 qualifies (59 >= 49 and 60 % 10 == 0) but 58 does not.
        if (mHasMoreSongs && index >= mSongs.size() - 1 - PRE_LOAD_INDEX_GAP
                && (index + 1) % 10 == 0) {
            mHandler.post(new Runnable() {

                @SuppressWarnings("unchecked")
                @Override
                public void run() {
                    Logger.print("MusicStationPlayController",
                            "load more song by music play list,current selected index:" + index);
                    // The load runs in the background only while no page has been recorded yet,
                    // that is while mSongsPageIndex is 0.
                    loadSongs(mSongsPageIndex + 1, mSongsPageIndex == 0, false);
                }
            });
        }
    }

    @Override
    public void setLabels(List<MusicNavListModel> labels) {
        mController.setLabels(labels);
    }

    @Override
    public void setCurrentLabelId(String labelId) {
        mController.setCurrentLabelId(labelId);
    }

    @Override
    public List<MusicStationSongModel> getSongList() {
        return mSongs;
    }

    @Override
    public int getReportCount() {
        return mRepeat;
    }

    @Override
    public String getMLId() {
        return (mController != null && mController
                .getCurrentLabel() != null) ? mController
                        .getCurrentLabel().getId() : "";
    }

    private IPlayList.OnVideoChangedListener createVideoChangedListener() {
        // Listener for play list track changes. An empty song list finishes the activity.
        // Otherwise it records the previous and new indices, makes that song current, and rebuilds
        // its play model and its name and progress display. Unlike startPlay, it does not pass the
        // model to the playing context.
        return new IPlayList.OnVideoChangedListener() {

            @Override
            public void onVideoChanged(int previousIndex, int currentIndex) {
                if (mSongs == null || mSongs.size() == 0) {
                    getControllerContext().getActivity().finish();
                } else {
                    mPreviousSongIndex = previousIndex;
                    mSongIndex = currentIndex;
                    mCurrentPlayingSong = mSongs.get(mSongIndex);
                    Logger.print(
                            "MusicStationPlayController",
                            "startPlay,switch song,song:"
                                    + mCurrentPlayingSong.toString());

                    doSomeThingForStop(true, null);
                    Logger.print("MusicStationPlayController", "mCurrentPlayingSong index is "
                            + mSongs.indexOf(mCurrentPlayingSong));
                    mPlayModel = createPlayModelFromSong(mCurrentPlayingSong);
                    if (mPlayModel == null) {
                        Logger.print("MusicStationPlayController", "newPlayModel == null");
                        return;
                    }
                    mController.setShowName(mCurrentPlayingSong.getName(),
                            mCurrentPlayingSong.getSinger());
                    mController.setCurrentProgress(0l);
                    mController.setMaxProgress(0l);
                }
            }
        };
    }

    private void fetchedPlayHistory(final int pageIndex, final boolean inBackground,
            final boolean autoPlay, final String url, final MusicListParameter parameterx,
            final String history) {
        // Runs on mHandler's thread. It caches the history for later recommendation pages, then
        // sends the request.
        mHandler.post(new Runnable() {

            @Override
            public void run() {

                mHasGotRcHistory = true;
                mRcHistory = history;
                fetchSongsAfterGotHistory(pageIndex, inBackground, autoPlay, url, parameterx);

            }
        });
    }

    private void fetchPlayHistory(final int pageIndex, final boolean inBackground,
            final boolean autoPlay, final String url, final MusicListParameter parameterx) {
        // Reads recent music-category play history through PlayHistoryThread. Its callback turns
        // the list into a string of video ids and hands it to fetchedPlayHistory, which posts back
        // to mHandler.
        PlayHistoryThread playHistory = new PlayHistoryThread(
                new PlayHistoryThread.PlayHistoryLocalDataCallBack() {

                    @Override
                    public void callBack(List<PlayHistoryModel> historyList) {
                        String recentVids = PlayHistoryThread.getHistoryVids(historyList);
                        fetchedPlayHistory(pageIndex, inBackground, autoPlay, url, parameterx,
                                recentVids);
                    }
                });
        playHistory.setCategoryId(Category.MUSIC.getCategoryId());
        playHistory.start();
    }

    private void loadMoreSongsIfNeeded(final boolean autoPlay) {
        // Queues the next page only when exactly PAGE_SIZE songs are loaded, the current index is
        // within the last ten (90 or above out of 100), and more pages exist. Any other list size
        // never triggers it.
        if (mSongs.size() == PAGE_SIZE) {
            if (mSongIndex >= mSongs.size() - 10 && mHasMoreSongs) {
                mHandler.post(new Runnable() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        Logger.print("MusicStationPlayController", "load more songs");
                        loadSongs(mSongsPageIndex + 1, mSongsPageIndex == 0, autoPlay);
                    }
                });
            }
        }

    }

    private void showNoNetworkDialog() {
        // Non-cancelable dialog whose only button finishes the activity.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(R.string.error_rwl001);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
        dialog.show();

    }

    private void loadSongsFailed(final int pageIndex, final boolean inBackground,
            final boolean autoPlay) {
        Logger.print("MusicStationPlayController", "loadSongsFailed");
        if (!SystemUtil.isNetworkAvailable(getActivity())) {
            showNoNetworkDialog();
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(R.string.load_songs_failed);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.retry_load_songs,
                new DialogInterface.OnClickListener() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadSongs(pageIndex, inBackground, autoPlay);
                    }
                });
        dialog.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!inBackground) {
                            getControllerContext().getLocalService(IPlayView.class).setLoadingViewVisibility(false, "");

                            if (mController.canShow()) {
                                mController.show();

                            }
                        }
                    }

                });
        dialog.show();
    }

    private TaskCallBack createTaskCallBackForLoadSong(final int pageIndex,
            final boolean inBackground, final boolean isRecommend, final boolean autoPlay) {
        mLoadSongsCallBack = new TaskCallBack() {
            @SuppressWarnings({ "unchecked" })
            @Override
            public void callback(int statusCode, String msg, String key,
                    Object response) {
                // A response that arrives after the activity is gone or finishing is dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A response for a request that has since been replaced is ignored.
                if (mLoadSongsCallBack != this) {
                    return;
                }
                // Clearing both marks this callback as used up and lets the next loadSongs call go
                // through.
                mLoadSongsCallBack = null;
                mIsLoadingSongs = false;

                if (statusCode == 0
                        && response != null) {

                    int totalCount = 0;
                    List<MusicStationSongModel> songs = mSongs;
                    // A recommendation response is one unpaged list, so paging ends here and
                    // totalCount stays 0.
                    if (isRecommend) {
                        mHasMoreSongs = false;

                        CommonListResponse<HomePageProgramModel> recommendResponse = (CommonListResponse<HomePageProgramModel>) response;

                        if (recommendResponse.getData() != null) {
                            List<HomePageProgramModel> programList = recommendResponse
                                    .getData();
                            MusicStationSongModel song;
                            for (HomePageProgramModel program : programList) {
                                if (program != null) {
                                    song = new MusicStationSongModel();
                                    song.setAlbumId(program
                                            .getAlbumId());
                                    song.setName(program.getName());
                                    song.setSinger(program
                                            .getSinger());
                                    song.setVideoId(program
                                            .getVideoId());
                                    song.setCategoryId(program
                                            .getCategoryId());
                                    song.setDuration(program
                                            .getDuration());
                                    songs.add(song);
                                }
                            }
                        } else {
                            Logger.print("MusicStationPlayController", "recommend data is null,no exist song");
                        }
                    } else {
                        boolean has_next = false;
                        PageCommonResponse<CategorySearchModel> searchResponse = (PageCommonResponse<CategorySearchModel>) response;
                        // Only paged search responses supply a total count.
                        totalCount = searchResponse.getCount();
                        // Without page information, paging stops. Otherwise more pages exist while
                        // the current page is below the page count, e.g. page 2 of 3.
                        // (The page count is a plain number here: a missing one reads 0, no more pages.)
                        if (searchResponse.getCurrentPage() == null) {
                            mHasMoreSongs = false;
                        } else {
                            has_next = searchResponse.getCurrentPage() < searchResponse
                                    .getPageCount();
                            mHasMoreSongs = has_next;

                            if (searchResponse.getItems() != null) {
                                List<CategorySearchModel> items = searchResponse
                                        .getItems();
                                MusicStationSongModel song;
                                for (CategorySearchModel item : items) {
                                    if (item != null) {
                                        song = new MusicStationSongModel();
                                        song.setAlbumId(item.getIptvAlbumId());
                                        song.setName(item.getName());
                                        song.setSinger(item.getSinger());
                                        song.setVideoId(item.getVid());
                                        song.setCategoryId(item
                                                .getNewCategoryId());
                                        song.setDuration(item.getDuration());
                                        songs.add(song);
                                    }
                                }
                            } else {
                                Logger.print(
                                        "MusicStationPlayController",
                                        "search data is null,no exist song");
                            }
                        }
                    }

                    if (mController != null) {
                        mController.setTotalSongCount(totalCount);
                    }

                    // The page is recorded only on success, so the next prefetch asks for
                    // pageIndex + 1.
                    mSongsPageIndex = pageIndex;
                    if (!inBackground) {
                        getControllerContext().getLocalService(IPlayView.class).setLoadingViewVisibility(false, "");

                        // When a foreground load finds no songs and the master video is the
                        // current playback, that playback is resumed; onLabelSelected paused it
                        // before loading.
                        if (getPlayingContext().isPlayingMasterVideo() && (mSongs == null || mSongs.size() == 0)) {
                            getPlayingContext().resume();
                        }

                    }
                    if (autoPlay && mSongs.size() > 0) {

                        // Plays the song at mSongIndex, which is 0 after a label change.
                        mCurrentPlayingSong = mSongs
                                .get(mSongIndex);

                        startPlay();

                    }

                    // An empty, finished foreground load tries the next label if the controller
                    // has not changed label yet. If it already has, or no next label can be
                    // selected, the no-songs dialog is shown.
                    if (mSongs.size() == 0 && !inBackground
                            && !mHasMoreSongs) {
                        if (!mController.isHasChangedLabel()) {
                            Logger.print(
                                    "MusicStationPlayController",
                                    "on songs in label "
                                            + mController
                                                    .getCurrentLabel()
                                            + ", will play next label");
                            boolean ret = mController.selectNextLabel();
                            if (!ret) {
                                Logger.print("MusicStationPlayController",
                                        "select next label failed");
                                showNoNextSongDialog();
                            }
                        } else {
                            showNoNextSongDialog();
                        }
                    }
                    // The flag is true only when autoPlay was requested and no songs arrived.
                    loadMoreSongsIfNeeded((!autoPlay || mSongs.size() != 0) ? false : true);
                } else {
                    // Background failures are only logged. Foreground failures open the retry
                    // dialog, and its retry also runs in the foreground.
                    if (!inBackground) {
                        loadSongsFailed(pageIndex, false, autoPlay);
                    }
                    Logger.print("MusicStationPlayController", "load songs failed");
                }

                // Runs after every accepted response, success or failure, so the play list can
                // refresh.
                if (null != mOnMusicSwitchListener)
                    mOnMusicSwitchListener.requestRefreshPlayList();
            }
        };
        return mLoadSongsCallBack;
    }

    private void fetchSongsAfterGotHistory(final int pageIndex, final boolean inBackground,
            final boolean autoPlay, final String url, final MusicListParameter parameterx) {
        MusicListForRecommendParameter pa = (MusicListForRecommendParameter) parameterx;

        pa.setRcHistory(mRcHistory);
        MusicListForRecommendRequest request = new MusicListForRecommendRequest(getActivity(),
                createTaskCallBackForLoadSong(pageIndex, inBackground, true, autoPlay));
        request.setBaseUrl(url);
        request.execute(parameterx.combineParams(), false);
    }

    private void loadSongs(final int pageIndex, final boolean inBackground, final boolean autoPlay) {
        // Starts loading one page of the current label. It returns early when there is no label or
        // another load is running, and shows the loading view for foreground loads. It splits the
        // label URL into a path without its leading slash, used as the request base url, and a
        // query string. For example, a path of /a/b becomes base a/b.
        Logger.print("MusicStationPlayController", "loadSongs: pageIndex = " + pageIndex + ", inBackground = "
                + inBackground);

        if (mController.getCurrentLabel() == null) {
            Logger.print("MusicStationPlayController", "current label is null, will return");
            if (!inBackground) {
                getControllerContext().getLocalService(IPlayView.class).setLoadingViewVisibility(false, "");
            }
            return;
        }

        if (mIsLoadingSongs) {
            Logger.print("MusicStationPlayController", "is loading songs will return");
            return;
        }

        mIsLoadingSongs = true;
        if (!inBackground) {
            getControllerContext().getLocalService(IPlayView.class).setLoadingViewVisibility(true, getActivity().getString(R.string.loading));
        }
        try {
            final MusicNavListModel selectedLabel = mController.getCurrentLabel();
            boolean isReqTypeIsRecommend = selectedLabel
                    .getReq_type() == REQ_TYPE_RECOMMEND;
            MusicListParameter parameterx = isReqTypeIsRecommend
                    ? new MusicListForRecommendParameter()
                    : new MusicListParameter();

            String urlString = selectedLabel.getUrl();

            Logger.print("MusicStationPlayController", "url = " + urlString);

            // URI.create throws on a malformed URL, and a null URL fails as well; both end in the
            // catch below.
            URI uri = URI.create(urlString);
            String path = uri.getPath();

            String query = uri.getQuery();
            if (path != null && path.startsWith("/")) {
                path = path.substring(1);
            }

            parameterx.setQueryString(query);
            parameterx.setPage(pageIndex);
            parameterx.setPageSize(PAGE_SIZE);

            // Recommendation labels go through play history; other labels send a list request with
            // this page's callback straight away.
            if (isReqTypeIsRecommend) {

                // 推荐接口需要先获取播放历史记录
                if (mHasGotRcHistory) {
                    fetchSongsAfterGotHistory(pageIndex, inBackground, autoPlay, path, parameterx);
                } else {
                    fetchPlayHistory(pageIndex, inBackground, autoPlay, path, parameterx);
                }

            } else {
                MusicListRequest request = new MusicListRequest(getActivity(),
                        createTaskCallBackForLoadSong(pageIndex, inBackground, false, autoPlay));
                request.setBaseUrl(path);
                request.execute(parameterx.combineParams(), false);
            }
        } catch (Exception e) {
            // Any error here is only logged, and the loading view is hidden for a foreground load.
            e.printStackTrace();
            Logger.print("MusicStationPlayController",
                    "load songs encountered a error: " + e);
            if (!inBackground) {
                getControllerContext().getLocalService(IPlayView.class).setLoadingViewVisibility(false, "");
            }
        }
    }

    /**
     * Callbacks from MusicStationController into this controller. They route navigation and label
     * choices here and let the UI read the playback position, looping state and song list.
     */
    private final MusicStationController.MusicStationContollerListener mControllerListener = new MusicStationController.MusicStationContollerListener() {
        @Override
        public void onShow() {
        }

        @Override
        public void onHide() {

        }

        @Override
        public void onClickNext() {
            playNext();
        }

        @Override
        public void onMoreLabelClicked() {
            Logger.print("MusicStationPlayController", "on more label clicked");
            gotoMoreLabelPage(null);
        }

        @Override
        public void onLabelSelected(MusicNavListModel oldLabel,
                MusicNavListModel label) {

            // Pauses the master video and resets paging, the list, the indices and the pending
            // callback, so any response for the old label is ignored. It turns single looping off
            // and clears the display, then loads page 1 in the foreground with autoplay.
            if (getPlayingContext().isPlayingMasterVideo()) {
                getPlayingContext().pause();
            }

            Logger.print(
                    "MusicStationPlayController",
                    "onLabelSelected: label = "
                            + (label == null ? "null" : label.getName()));

            MusicStationPlayController.this.mSongsPageIndex = 0;
            MusicStationPlayController.this.mSongs.clear();
            MusicStationPlayController.this.mSongIndex = 0;
            MusicStationPlayController.this.mPreviousSongIndex = -1;
            MusicStationPlayController.this.mIsLoadingSongs = false;
            MusicStationPlayController.this.mLoadSongsCallBack = null;
            MusicStationPlayController.this.mHasMoreSongs = true;

            stopRecycle();
            doSomeThingForStop(true, oldLabel);
            mController.setShowName(null, null);
            MusicStationPlayController.this.maxPosition = 0;
            mController.setMaxProgress(0l);
            mController.setCurrentProgress(0l);
            loadSongs(1, false, true);

        }

        @Override
        public boolean isLooping() {
            return getLooping();
        }

        @Override
        public void setLooping(boolean looping) {
            MusicStationPlayController.this.setLooping(looping);

        }

        @Override
        public boolean isShowingLoading() {
            boolean ret = false;
            // Reports the loading view only while this activity is in the foreground; in the
            // background it answers false.
            if (AppConfigUtils.isForeground(getActivity().getComponentName()
                    .getClassName())) {
                Logger.print("MusicStationPlayController",
                        "isShowingLoading, musica play activity is foreground");
                ret = getControllerContext().getLocalService(IPlayView.class)
                        .isLoadingViewVisible();
            } else {
                Logger.print("MusicStationPlayController",
                        "isShowingLoading, musica play activity is background");
            }
            return ret;
        }

        @Override
        public List<MusicStationSongModel> getSongList() {
            return mSongs;
        }

        @Override
        public MusicStationSongModel getCurrentSong() {
            return mCurrentPlayingSong;
        }

        @Override
        public void playSong(int index) {
            // Plays the chosen song; index must be within mSongs, or the get call throws.
            mPreviousSongIndex = mSongIndex;
            mSongIndex = index;
            mCurrentPlayingSong = mSongs.get(mSongIndex);
            startPlay();
        }

        @Override
        public long getCurrentPosition() {
            return getPlayingContext().getCurrentPosition();
        }

        @Override
        public boolean canShowNow() {
            return getPlayingContext().isInPlaybackState();
        }

        @Override
        public long getMaxPosition() {
            // Reports 0 while the loading view is visible or the IPlayView service is missing, so
            // the progress bar shows no length during loads.
            return (getControllerContext().getLocalService(IPlayView.class) != null
                    && !getControllerContext().getLocalService(IPlayView.class)
                            .isLoadingViewVisible()) ? maxPosition : 0;
        }

        @Override
        public boolean isPlaying() {
            return getPlayingContext().isPlaying();
        }
    };

    private void playNext() {
        Logger.print("MusicStationPlayController", "playNext");
        // Single looping is turned off before moving on, so the next song is not looped by
        // accident.
        stopRecycle();

        if (hasNextSong()) {
            mPreviousSongIndex = mSongIndex;
            mSongIndex += 1;
            mCurrentPlayingSong = mSongs.get(mSongIndex);
            startPlay();

        } else {
            Logger.print("MusicStationPlayController", "reach end");
            int size = mSongs.size();
            if (size > 0) {
                int nextIndex = 0;
                // At the end of the list, it wraps to index 0 when no more pages exist. If pages
                // remain, it tries the song after the current one and falls back to 0. Example:
                // with 100 songs, the current one at 99 and more pages left, followingIndex 100 is
                // above 99, so song 0 plays.
                if (!mHasMoreSongs) {
                    mPreviousSongIndex = mSongIndex;
                    mSongIndex = 0;
                    nextIndex = mSongIndex;
                } else {
                    int followingIndex = mSongs.indexOf(mCurrentPlayingSong) + 1;
                    if (followingIndex <= (--size)) {
                        nextIndex = followingIndex;
                    }

                }

                mCurrentPlayingSong = mSongs.get(nextIndex);
                startPlay();
            } else {
                Logger.print("MusicStationPlayController",
                        "song list is empty, cannot play next");
                // An empty list shows the no-songs dialog, whose confirm button opens the label
                // picker.
                showNoNextSongDialog();
            }
        }
    }

    public void setOnMusicSwitchListener(OnMusicSwitchListener listener) {
        // Only one listener is kept: a later call replaces it, and null turns notifications off.
        mOnMusicSwitchListener = listener;
    }

    /**
     * Receives song switches from onPrePared and a refresh request after each accepted song-list
     * response.
     */
    public interface OnMusicSwitchListener {
        void onSwitchMusic(int previousIndex, int currentIndex, MusicStationSongModel currentSong);

        void requestRefreshPlayList();
    }
}
