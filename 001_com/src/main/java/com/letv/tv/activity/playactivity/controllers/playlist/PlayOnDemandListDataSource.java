/*
 * Supplies the on-demand player's play list. When playback is prepared, it reads the list type
 * from the play response, sizes items for the long-block types and requests the first page through
 * PlayListModel with mPlayListCallBack. The callback merges each response into mPlayList as an
 * initial, next or previous page, and onGetData then hands converted playing resources, the shared
 * adapter and a title to the IPlayList service. The view drives paging and refresh through
 * MyPlayListAdapter, and clicks go through mPolicy to playSelect. mIsFetchingData keeps a second
 * request from starting while one is pending, and the callback clears it.
 */
package com.letv.tv.activity.playactivity.controllers.playlist;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.sdk.component.cde.VideoBufferingManager;
import com.letv.sdk.component.model.VideoPlayResponse;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.IPlayList;
import com.letv.tv.activity.playactivity.controllers.ISelectPlayList;
import com.letv.tv.activity.playactivity.controllers.IStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext.IPlayingResource;
import com.letv.tv.activity.playactivity.utils.PlayListReportUtil;
import com.letv.tv.adapter.BasePlayListAdapter;
import com.letv.tv.adapter.PlayListAdapter;
import com.letv.tv.adapter.PlaySportsListAdapter;
import com.letv.tv.http.model.PlayListInfo;
import com.letv.tv.model.PlayModel;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayListModel;
import com.letv.tv.utils.PlayUtil;
import com.letv.tv.utils.ProgramSwitchPageUtil;
import com.letv.tv.verticaldetail.player.VerticalDetailPlayPositionObservable;

import java.util.ArrayList;
import java.util.List;

public class PlayOnDemandListDataSource extends BaseController {
    private static final String TAG = "PlayOnDemandListDataSource";
    /**
     * Minutes of pause after which onPlayResume forces a re-buffer; it is compared with a
     * whole-minute gap using >, so the pause must reach 31 whole minutes.
     */
    private static final long PAUSE_TIME_FOR_REPLAY = 30L;
    /**
     * Items per request for every type except MOVIE, and also the step size for backward pages in
     * feedMoreData.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Items per initial request for a MOVIE list, which always starts at position 1.
     */
    private static final int PAGE_SIZE_MOVIE = 50;
    /**
     * Items per screen reported for the three LONG_WIDTH_BLOCK types; other types report 0.
     */
    private static final int ITEM_COUNT_PER_SCREEN_LONG_BLOCK = 2;
    private ISelectPlayList mSelectPlayList;
    /**
     * Set before each PlayListModel request and cleared in mPlayListCallBack; while it is true,
     * fetchPlayList and feedMoreData start no new request.
     */
    private boolean mIsFetchingData = false;
    /**
     * Null until onPrePared parses the play response.
     */
    private PlayListType mPlayListType = null;
    /**
     * Entries in getOrderInAlbum order: next pages are appended and previous pages prepended in
     * updatePlayListData, and mPolicy positions index straight into it.
     */
    private List<PlayListInfo> mPlayList = null;

    /**
     * Set when a page request on a non-empty list returns no items; it blocks forward paging until
     * onStartingNewPlayback resets it.
     */
    private boolean mNoMoreDataForward = false;
    /**
     * Number of items prepended by the last response, so the view can shift its selection; every
     * response resets it to 0.
     */
    private int mIndexOffsetAfterFeedData = 0;
    /**
     * Stays -1 unless the type is a long block; then it holds a pixel size read from a dimension
     * resource.
     */
    private int mItemWidth = -1;
    private int mItemHeight = -1;
    private int mItemCountPerScreen = 0;
    /**
     * Last page passed to onPageSeen, -1 until then; playSelect reports it 1-based.
     */
    private int mCurrentPage = -1;
    /**
     * Created on the first data delivery and reused afterwards; later deliveries only swap its
     * inner data list.
     */
    MyPlayListAdapter listAdapter = null;
    /**
     * Wall-clock milliseconds of the last pause, 0 if playback has never paused.
     */
    private long pauseTiming = 0;

    @Override
    protected String getTag() {
        return "PlayOnDemandDataSource";
    }

    /**
     * Requests one page after the last held item (forward) or before the first (backward). Only
     * TV_SERIES_OR_CARTOON and PRE_TYPE lists page, and an empty held list falls back to an
     * initial fetch.
     */
    private void feedMoreData(boolean forward) {
        Logger.print(TAG, "feedMoreData() called with forward = [" + forward + "]");
        if (mPlayListType != PlayListType.TV_SERIES_OR_CARTOON && mPlayListType != PlayListType.PRE_TYPE) {
            return;
        }

        if (mIsFetchingData) {
            return;
        } else {
            if (mPlayList == null || mPlayList.size() == 0) {
                fetchPlayList(getPlayingContext().getPlayInfo(), false);
                return;
            }
        }

        // Order numbers start at 1, so a first entry of 1 means nothing lies before it.
        if (!forward && mPlayList.get(0).getOrderInAlbum() == 1) {
            Logger.print(TAG, "No more data backward");
            return;
        } else if (forward && mNoMoreDataForward) {
            Logger.print(TAG, "No more data forward");
            return;
        }

        int startPos;
        int pageSize = PAGE_SIZE;
        if (forward) {
            startPos = mPlayList.get(mPlayList.size() - 1).getOrderInAlbum() + 1;
        } else {
            // Backward page starts PAGE_SIZE positions before the first entry: a first entry of
            // 150 gives start 50 and count 100, which covers 50 to 149.
            startPos = mPlayList.get(0).getOrderInAlbum() - PAGE_SIZE;
        }
        // Clamps a short backward page: a first entry of 40 gives start -60, clamped to 1 with
        // count 39, so the page ends right before the held list.
        if (startPos < 1) {
            startPos = 1;
            pageSize = mPlayList.get(0).getOrderInAlbum() - 1;
        }
        // The busy flag is set here only when a request is actually sent.
        IPlayList playList = getServiceManager().getLocalService(IPlayList.class);
        if (playList != null) {
            mIsFetchingData = true;
            Logger.print(TAG, "Feeding more data from " + startPos + " with count " + pageSize);
            IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
            PlayListModel.getPreOrNextPlayList(getActivity(),
                            playInfo.getVrsVideoInfoId(),
                            mPlayListCallBack,
                            startPos, pageSize,
                            playInfo.getPlayModel()
            );
        }
    }

    /**
     * With a MOVIE list, opens the chosen album's detail page and finishes this activity. A
     * different video with a known play model becomes the playing resource and flags the vertical
     * detail position for update. Otherwise (same video, or no play model) the play_current_video
     * toast is shown. Every path reports the click with a 1-based position and page.
     */
    private void playSelect(PlayListInfo data, int position) {
        String from_id = "1000102";
        if (mPlayListType == PlayListType.MOVIE) {
            Intent intent = ProgramSwitchPageUtil.getIntentWidthPrePageID(from_id);
            PageSwitchUtils.goToDetailPage(data.getAlbumId(), data.getCategoryId() + "", getContext(), intent);
            from_id = "1000201";
            getActivity().finish();
        } else if (!getPlayingContext().getPlayInfo().getVrsVideoInfoId().equals(data.getVideoId())
                && getPlayingContext().getPlayInfo().getPlayModel() != null) {
            getPlayingContext().setPlayingResource(convertListRecordToPlayResource(data));
            VerticalDetailPlayPositionObservable.get().setShouldUpdate(true);
        } else {
            getToastHelper().showToast(getContext().getString(R.string.play_current_video),
                    1);
        }
        Logger.print(TAG, "op, reporting click");
        PlayListReportUtil.playListClickReport(data, position + 1, mCurrentPage + 1, from_id, mPlayListType);
    }

    /**
     * Runs once playback is prepared: sets the list type and item geometry, then asks for the
     * list. Missing play info or a missing response leaves the previous type and sizes in place.
     */
    @Override
    public void onPrePared(boolean preparedOK) {
        super.onPrePared(preparedOK);
        if (!preparedOK) {
            return;
        }

        IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
        if (playInfo == null) {
            return;
        }
        VideoPlayResponse mediaResponse = playInfo.getPlayResponse();
        if (mediaResponse == null) {
            return;
        }
        // valueOf throws for codes outside 0 to 8, so an unknown code from PlayUtil ends this call
        // here.
        mPlayListType = PlayListType.valueOf(PlayUtil.getPlayListType(mediaResponse));
        switch (mPlayListType) {
            case LONG_WIDTH_BLOCK_DATE:
            case LONG_WIDTH_BLOCK_GUST:
            case LONG_WIDTH_BLOCK_SINGER:
                mItemWidth = (int) getContext().getResources().getDimension(R.dimen.dimen_514_7dp);
                mItemHeight = (int) getContext().getResources().getDimension(R.dimen.dimen_150dp);
                mItemCountPerScreen = ITEM_COUNT_PER_SCREEN_LONG_BLOCK;
                break;
            default:
                mItemWidth = -1;
                mItemHeight = -1;
                mItemCountPerScreen = 0;
        }
        Logger.print(TAG, "Getting play list for type: " + mPlayListType);

        // For remote-screen or pushed playback, the held list is dropped so fetchPlayList requests
        // a fresh first page instead of re-delivering the cached one.
        if (playInfo.getPlayModel() != null && mPlayList != null) {
            if (PlayUtil.isRemoteScreen(playInfo.getPlayModel()) || playInfo.getPlayModel().isPush()) {
                mPlayList.clear();
            }
        }
        fetchPlayList(playInfo, false);
    }

    /**
     * Merges a response by comparing order numbers. An empty held list takes the data as is. Data
     * wholly after the last entry is appended. Data wholly before the first entry is prepended,
     * with its size kept as the index offset. Overlapping data is dropped and the state becomes
     * initial success, or empty.
     */
    private PlayListDataState updatePlayListData(CommonListResponse<PlayListInfo> response) {
        List<PlayListInfo> data = response.getData();
        mIndexOffsetAfterFeedData = 0;
        if (isEmpty()) {
            // Can leave mPlayList null when the response data is null; the callback then replaces
            // it with an empty list.
            mPlayList = response.getData();
            return PlayListDataState.GET_INIT_DATA_SUCCESS;
        } else {
            if (data != null && data.size() > 0) {
                if (data.get(0).getOrderInAlbum() > mPlayList.get(mPlayList.size() - 1).getOrderInAlbum()) {
                    mPlayList.addAll(data);
                    return PlayListDataState.GET_Next_PAGE_DATA_SUCCESS;
                }
                // Prepending builds a new list on top of the response: held 50 to 149 plus
                // received 1 to 49 gives 1 to 149 with an offset of 49.
                if (data.get(data.size() - 1).getOrderInAlbum() < mPlayList.get(0).getOrderInAlbum()) {
                    mIndexOffsetAfterFeedData += data.size();
                    if (data.addAll(mPlayList)) {
                        mPlayList = data;
                        return PlayListDataState.GET_PRE_PAGE_DATA_SUCCESS;
                    }
                }
            } else if (data != null && data.size() == 0) {
                // An empty page on a non-empty list marks the forward end.
                mNoMoreDataForward = true;
            }
        }

        return isEmpty() ? PlayListDataState.GET_DATA_EMPTY : PlayListDataState.GET_INIT_DATA_SUCCESS;
    }

    private boolean isEmpty() {
        return mPlayList == null || mPlayList.size() == 0;
    }

    /**
     * Starts an initial request when the list is empty or a refresh is asked for. While a request
     * is pending it reports the fetching state, which onGetData acts on in no case. When a list is
     * already held, it re-delivers that list as initial success. MOVIE lists start at 1 with
     * PAGE_SIZE_MOVIE items; other types start at the playing item's order in the album.
     */
    private void fetchPlayList(IPlayInfoRetriever playInfo, boolean isRefresh) {
        if (mIsFetchingData) {
            Logger.print(TAG, "Play list is fetching, notify that data is fetching");
            onGetData(PlayListDataState.GET_DATA_FETCHING_DATA);
            return;
        } else if (mPlayList == null || mPlayList.size() == 0 || isRefresh) {
            mIsFetchingData = true;
            int startPos = 1;
            int pageSize = PAGE_SIZE;
            if (mPlayListType == PlayListType.MOVIE) {
                pageSize = PAGE_SIZE_MOVIE;
            } else {
                startPos = playInfo.getOrderInAlbum();
            }
            Logger.print(TAG, "fetching list from " + startPos + " with size " + pageSize);
            PlayListModel.getInitPlayList(getActivity(),
                    playInfo.getVrsVideoInfoId(),
                    mPlayListCallBack,
                    startPos, pageSize,
                    playInfo.getPlayModel()
            );
        } else {
            Logger.print(TAG, "play list is already fetched. notify that data success.");
            onGetData(PlayListDataState.GET_INIT_DATA_SUCCESS);
        }
    }

    /**
     * Builds a playing resource by cloning the current play model, then overriding its video id,
     * category and name and resetting the last position to 0.
     */
    private IPlayingResource convertListRecordToPlayResource(PlayListInfo record) {
        PlayModel curModel = getPlayingContext().getPlayInfo().getPlayModel();
        PlayModel playModel = curModel.clone();
        playModel.setVrsVideoInfoId(record.getVideoId());
        playModel.setCategoryId(record.getCategoryId() != null ? record.getCategoryId().toString() : null);
        // For series, positive entries and entries without a name are titled with the album name,
        // two spaces and the juji_index label for the episode; other entries keep their own name.
        if (mPlayListType == PlayListType.TV_SERIES_OR_CARTOON) {
            String title = "";
            if (!TextUtils.isEmpty(record.getEpisode())) {
                title = getContext().getString(R.string.juji_index, record.getEpisode());
            }
            if (record.isPositive() || StringUtils.equalsNull(record.getName())) {
                IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
                String videoName = StringUtils.equalsNull(playInfo.getAlbumName()) ? "" : playInfo.getAlbumName();
                videoName += "  " + title;
                playModel.setVideoName(videoName);
            } else {
                playModel.setVideoName(record.getName());
            }
        } else {
            playModel.setVideoName(record.getName());
        }
        playModel.setLastPosition(0);
        return playModel;
    }

    /**
     * Converts the held entries in order, so resource index i matches adapter position i.
     */
    private List<IPlayingResource> generatePlayingResource(List<PlayListInfo> list) {
        ArrayList<IPlayingResource> resList = new ArrayList<IPlayingResource>();
        for (int i = 0; i < list.size(); ++i) {
            resList.add(convertListRecordToPlayResource(list.get(i)));
        }
        return resList;
    }

    /**
     * On the first call, picks PlaySportsListAdapter for the three long-block types and
     * PlayListAdapter otherwise, and wraps it in MyPlayListAdapter. Later calls set mPlayList on
     * the existing inner adapter, so the adapter class stays fixed after that first call.
     */
    private ControllerPlayListAdapter generateListAdapter(List<PlayListInfo> list) {
        if (listAdapter == null) {
            BasePlayListAdapter adapter;
            if (mPlayListType == PlayListType.LONG_WIDTH_BLOCK_GUST
                    || mPlayListType == PlayListType.LONG_WIDTH_BLOCK_DATE
                    || mPlayListType == PlayListType.LONG_WIDTH_BLOCK_SINGER) {
                adapter = new PlaySportsListAdapter(getContext(), list, mPolicy, mPlayListType);
            } else {
                adapter = new PlayListAdapter(getContext(), list, mPolicy, mPlayListType);
            }
            listAdapter = new MyPlayListAdapter(adapter);
        } else
            ((BasePlayListAdapter) listAdapter.getAdapter()).setDataList(mPlayList);
        return listAdapter;
    }

    /**
     * Episode title for series and PRE_TYPE, recommendation title for MOVIE, generic video title
     * otherwise.
     */
    private String getListTitle() {
        Resources res = getContext().getResources();
        String title;
        switch (mPlayListType) {
            case TV_SERIES_OR_CARTOON:
            case PRE_TYPE:
                title = res.getString(R.string.play_list_title_juji);
                break;
            case MOVIE:
                title = res.getString(R.string.play_list_title_recom);
                break;
            default:
                title = res.getString(R.string.play_list_title_video);
        }
        return title;
    }

    /**
     * Pushes the list to the IPlayList service. Success and empty states send resources, adapter
     * and title; failure sends null resources and a null title. Nothing is sent without the
     * service.
     */
    private void onGetData(PlayListDataState state) {
        IPlayList playList = getServiceManager().getLocalService(IPlayList.class);
        if (playList != null) {
            Logger.print(TAG, "got data, state:" + state);
            switch (state) {
                case GET_PRE_PAGE_DATA_SUCCESS:
                case GET_Next_PAGE_DATA_SUCCESS:
                case GET_INIT_DATA_SUCCESS:
                case GET_DATA_EMPTY:
                    playList.setListDataSource(generatePlayingResource(mPlayList),
                            generateListAdapter(mPlayList),
                            getListTitle()
                    );

                    break;
                case GET_DATA_FAILED:
                    playList.setListDataSource(null,
                            generateListAdapter(new ArrayList<PlayListInfo>()),
                            null
                    );
                    break;
            }
        }
    }

    /**
     * Clears the held list in place and re-enables forward paging, so the next onPrePared starts a
     * fresh initial fetch.
     */
    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource path) {
        if (mPlayList != null) {
            mPlayList.clear();
        }
        mNoMoreDataForward = false;

    }

    /**
     * Shared by initial and paging requests. It clears the busy flag first so that onGetData and
     * any follow-up request can run, and it treats status 0 with a non-null result as success.
     */
    private final TaskCallBack mPlayListCallBack = new TaskCallBack() {

        @Override
        public void callback(int status, String msg, String requestTag, Object t) {
            Logger.print(TAG, "Get play list callback, code:" + status + ", object is null:" + (t == null));
            mIsFetchingData = false;
            if (status == 0 && t != null) {
                @SuppressWarnings("unchecked")
                CommonListResponse<PlayListInfo> response = (CommonListResponse<PlayListInfo>) t;
                PlayListDataState state = updatePlayListData(response);
                // Makes sure the list is non-null before onGetData converts it.
                if (mPlayList == null) {
                    mPlayList = new ArrayList<PlayListInfo>();
                }
                onGetData(state);
            } else {
                onGetData(PlayListDataState.GET_DATA_FAILED);
            }
        }
    };

    /**
     * Request outcome as handled by onGetData; only fetchPlayList sends GET_DATA_FETCHING_DATA,
     * while a request is pending.
     */
    private enum PlayListDataState {
        GET_INIT_DATA_SUCCESS,
        GET_PRE_PAGE_DATA_SUCCESS,
        GET_Next_PAGE_DATA_SUCCESS,
        GET_DATA_EMPTY,
        GET_DATA_FAILED,
        GET_DATA_FETCHING_DATA
    }

    /**
     * Item policy shared with the inner adapter; its positions index mPlayList directly.
     */
    private final IPlayListItemPolicy mPolicy = new IPlayListItemPolicy() {
        @Override
        public boolean isPlaying(int position) {
            // An item counts as playing when its video id equals the current play info's id.
            PlayListInfo playListInfo = mPlayList.get(position);
            return getPlayingContext().getPlayInfo().getVrsVideoInfoId().equals(playListInfo.getVideoId());
        }

        @Override
        public void onClick(final int position) {
            if (mPlayList == null) {
                Logger.print(TAG, "onClick mPlayList is null, position:" + position);
                return;
            }
            if (position >= mPlayList.size()) {
                Logger.print(TAG, "onClick mPlayList over max, position:" + position + " list size: " + mPlayList.size());
                return;
            }
            final PlayListInfo info = mPlayList.get(position);
            if (info == null) {
                Logger.print(TAG, "onClick info is null");
                return;
            }
            // When hasTrailer() is true, the choice is deferred: a listener that later calls
            // playSelect is registered on ISelectPlayList, and the trailer prompt is shown
            // instead.
            if (hasTrailer()) {
                mSelectPlayList = getServiceManager().getLocalService(ISelectPlayList.class);
                mSelectPlayList.addOnSelectPlayListListener(new ISelectPlayList.OnSelectPlayListListener() {

                    @Override
                    public void onClickSelectPlay() {
                        playSelect(info, position);
                    }
                });
                mSelectPlayList.onClickPlayTrailer();
                return;
            }
            playSelect(info, position);
        }
    };

    /**
     * Wraps the chosen BasePlayListAdapter and routes the view's paging, refresh, sizing and page
     * reports to this controller's state.
     */
    private class MyPlayListAdapter extends ListAdapterWrapper implements ControllerPlayListAdapter {

        public MyPlayListAdapter(BaseAdapter adapter) {
            super(adapter);
        }

        public void reFetchData() {
            // Refresh forces a new initial request even when a list is held.
            fetchPlayList(getPlayingContext().getPlayInfo(), true);
        }

        public void feedDataForward() {
            feedMoreData(true);
        }

        public void feedDataBackward() {
            feedMoreData(false);
        }


        /**
         * Read after a backward page so the view can shift its index by the number of prepended
         * items.
         */
        public int getIndexOffset() {
            return mIndexOffsetAfterFeedData;
        }

        public int getItemWidth() {
            return mItemWidth;
        }

        public int getItemHeight() {
            return mItemHeight;
        }

        public int getItemCountPerScreen() {
            return mItemCountPerScreen;
        }

        /**
         * Reports the displayed page together with the first held entry, or null when the list is
         * empty, and keeps the page for click reports.
         */
        public void onPageSeen(int currentPage) {
            PlayListInfo firstInfo = null;
            if (mPlayList != null && mPlayList.size() > 0) {
                firstInfo = mPlayList.get(0);
            }
            IStaticsReporter staticsReporter = getServiceManager().getLocalService(IStaticsReporter.class);
            if (staticsReporter != null) {
                staticsReporter.reportPlayListPageDisplayed(currentPage, firstInfo);
            }
            mCurrentPage = currentPage;
        }

        @Override
        public IPlayListItemPolicy getItemPolicy() {
            return mPolicy;
        }
    }

    /**
     * Records the pause time for the long-pause check in onPlayResume.
     */
    @Override
    public void onPlayPause() {
        super.onPlayPause();
        pauseTiming = System.currentTimeMillis();
    }

    /**
     * The pause length is truncated to whole minutes: a pause of 45 minutes 20 seconds gives 45,
     * which exceeds PAUSE_TIME_FOR_REPLAY and forces a re-buffer.
     */
    @Override
    public void onPlayResume() {
        if (pauseTiming != 0) {
            long now = System.currentTimeMillis();
            long gap = (now - pauseTiming) / (60 * 1000);
            if (gap > PAUSE_TIME_FOR_REPLAY) {
                Logger.print(TAG, "pause for " + gap + " mins!!  get and play this video");
                reBufferVideo();
            }
        } else {
            pauseTiming = 0;
        }

    }

    /**
     * Asks VideoBufferingManager to re-buffer the current play model's video from its last
     * position, using its album id and stream code.
     */
    void reBufferVideo() {
        if (getPlayingContext() != null && getPlayingContext().getPlayInfo() != null) {
            PlayModel playModel = getPlayingContext().getPlayInfo().getPlayModel();
            VideoBufferingManager.forceReBufferingVideo(playModel.getId(), playModel.getIptvAlbumId(), playModel.getLastPositionInteger(),
                    playModel.getStreamCode(), true, false);
        }
    }
}
