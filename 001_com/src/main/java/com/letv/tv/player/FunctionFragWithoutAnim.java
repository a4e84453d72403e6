/*
 * Builds the item strip at the bottom of the player's function menu from the PlayModel passed in
 * the fragment arguments, and turns clicks on that strip into playback requests. initResources
 * reads the model and uses the special topic type, the category id and the positive flag to pick
 * one of four builders. Each builder fills the shared seriesAdapter from one list in the model and
 * stores that list's size in focusPosition. It then sets the strip title and selects the playing
 * item in galleryFlow or lessGalleryFlow, depending on the size. onItemClick later checks the
 * model's lists in its own fixed order, then either hands the chosen item to the playing fragment
 * or starts a new player.
 */
package com.letv.tv.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.model.AlbumListForTerminalInfo;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.VideoTopicsPackageContentModel;
import com.letv.core.utils.ParseUtil;
import com.letv.tv.player.adapter.PlayBottomAdapter;
import com.letv.tv.player.launch.PlayerLauncher;
import com.letv.tv.player.util.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public class FunctionFragWithoutAnim extends BaseFunctionFragWithoutAnim implements AdapterView.OnItemClickListener {
    /**
     * Holds the adapter for whichever list the last builder used; each builder that finds a list
     * replaces it, and the empty-list paths do not assign it.
     */
    private PlayBottomAdapter seriesAdapter;

    /**
     * Used when the positive flag is set and not 1. It prefers the episode list, falls back to the
     * album may-like list, and otherwise shows the empty placeholder. Unlike the slide variant, it
     * uses type 5 and hides the play-list tip found through getView() rather than placeholderView.
     */
    private void initPlayListView(PlayModel mPlayModel) {
        ArrayList<AlbumSeries> series = mPlayModel.getAlbumSeries();
        ArrayList<AlbumListForTerminalInfo> mayLikelists = mPlayModel.getMayLikelists();
        TextView tvAlbumList = (TextView) rootView.findViewById(ViewIds.album_list_title);
        // Both gallery views report clicks here, because which one shows the list is only decided
        // after the list size is known.
        galleryFlow.setOnItemClickListener(this);
        lessGalleryFlow.setOnItemClickListener((AdapterView.OnItemClickListener) this);

        int selectPos = 0;
        if (series != null) {
            getView().findViewById(ViewIds.play_list_tip).setVisibility(View.GONE);
            seriesAdapter = new PlayBottomAdapter(getActivity(), PlayBottomAdapter.GALLERYFLOW_WIDTH, PlayBottomAdapter.GALLERYFLOW_HEIGHT,
                    PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE, ParseUtil.parseInt(mPlayModel.getCategoryId(), 0));
            seriesAdapter.setVideoType(5);
            // Linear search for the playing video by comparing id strings. For example, ids [101,
            // 102, 103] with current id "102" stop at selectPos 1. With no match, selectPos ends
            // equal to series.size().
            for (; selectPos < series.size(); selectPos++) {
                AlbumSeries albumSeries = series.get(selectPos);
                if (mPlayModel.getVrsVideoInfoId().equals(albumSeries.getVrsVideoinfoId().toString())) {
                    break;
                }
            }
            seriesAdapter.setCurPos(selectPos);
            seriesAdapter.setAlbumSeries(series);
            // focusPosition is the item count, not a position; the gallery choice below depends on
            // it.
            focusPosition = series.size();
            applyGalleryAdapter(seriesAdapter, 5);
            // Categories 5 and 6 get the episode suffix and every other category gets the series
            // suffix; a category id that does not parse becomes 0 and takes the default.
            switch (ParseUtil.parseInt(mPlayModel.getCategoryId(), 0)) {
                case 5:
                case 6:
                    tvAlbumList.setText(mPlayModel.getAlbumName() + resources.getString(ResString.episode_suffix));
                    break;

                default:
                    tvAlbumList.setText(mPlayModel.getAlbumName() + resources.getString(ResString.series_suffix));
                    break;
            }

            // More than five items select through galleryFlow, and five or fewer through
            // lessGalleryFlow. For example, 8 episodes call galleryFlow.setSelection(selectPos),
            // while 4 call lessGalleryFlow.setSelectedPosition(selectPos).
            if (focusPosition > 5) {
                galleryFlow.setSelection(selectPos);
            } else {
                lessGalleryFlow.setSelectedPosition(selectPos);
            }
        } else if (mayLikelists != null) {
            getView().findViewById(ViewIds.play_list_tip).setVisibility(View.GONE);
            // May-like albums are sized with FunctionFrag's list item width and height instead of
            // the gallery-flow size, use type 4, and get no item selection in this branch.
            seriesAdapter = new PlayBottomAdapter(getActivity(), FunctionFrag.listItemWidth, FunctionFrag.listItemHeight,
                    PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE, ParseUtil.parseInt(mPlayModel.getCategoryId(), 0));
            seriesAdapter.setVideoType(4);
            seriesAdapter.setMayLikelists(mayLikelists);
            focusPosition = mayLikelists.size();
            applyGalleryAdapter(seriesAdapter, 4);
            tvAlbumList.setText(resources.getString(ResString.may_like_title));
        } else {
            // Reached when the model has neither list: the menu bar gets its empty background, the
            // placeholder becomes visible and emptyView is hidden.
            menuBar.setBackgroundResource(ResDrawable.menu_bar_empty_bg);
            placeholderView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Used when the positive flag is null or 1. It differs from initPlayListView in using type 3,
     * hiding placeholderView instead of the play-list tip, and logging the gallery's
     * SlidNotRotateNumber; the may-like and empty branches match.
     */
    private void initPlayListViewSlide(PlayModel mPlayModel) {
        ArrayList<AlbumSeries> series = mPlayModel.getAlbumSeries();
        ArrayList<AlbumListForTerminalInfo> mayLikelists = mPlayModel.getMayLikelists();
        TextView tvAlbumList = (TextView) rootView.findViewById(ViewIds.album_list_title);
        galleryFlow.setOnItemClickListener(this);
        lessGalleryFlow.setOnItemClickListener((AdapterView.OnItemClickListener) this);

        int selectPos = 0;
        if (series != null) {
            placeholderView.setVisibility(View.GONE);
            seriesAdapter = new PlayBottomAdapter(getActivity(), PlayBottomAdapter.GALLERYFLOW_WIDTH, PlayBottomAdapter.GALLERYFLOW_HEIGHT,
                    PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE, ParseUtil.parseInt(mPlayModel.getCategoryId(), 0));
            seriesAdapter.setVideoType(3);
            for (; selectPos < series.size(); selectPos++) {
                AlbumSeries albumSeries = series.get(selectPos);
                if (mPlayModel.getVrsVideoInfoId().equals(albumSeries.getVrsVideoinfoId().toString())) {
                    break;
                }
            }
            seriesAdapter.setCurPos(selectPos);
            seriesAdapter.setAlbumSeries(series);
            functionLogger.info("SlidNotRotateNumber = " + galleryFlow.getSlidNotRotateNumber());
            focusPosition = series.size();
            applyGalleryAdapter(seriesAdapter, 3);
            switch (ParseUtil.parseInt(mPlayModel.getCategoryId(), 0)) {
                case 5:
                case 6:
                    tvAlbumList.setText(mPlayModel.getAlbumName() + resources.getString(ResString.episode_suffix));
                    break;

                default:
                    tvAlbumList.setText(mPlayModel.getAlbumName() + resources.getString(ResString.series_suffix));
                    break;
            }

            if (focusPosition > 5) {
                galleryFlow.setSelection(selectPos);
            } else {
                lessGalleryFlow.setSelectedPosition(selectPos);
            }

        } else if (mayLikelists != null) {
            placeholderView.setVisibility(View.GONE);
            seriesAdapter = new PlayBottomAdapter(getActivity(), FunctionFrag.listItemWidth, FunctionFrag.listItemHeight,
                    PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE, ParseUtil.parseInt(mPlayModel.getCategoryId(), 0));
            seriesAdapter.setVideoType(4);
            seriesAdapter.setMayLikelists(mayLikelists);
            focusPosition = mayLikelists.size();
            applyGalleryAdapter(seriesAdapter, 4);
            tvAlbumList.setText(resources.getString(ResString.may_like_title));

        } else {
            menuBar.setBackgroundResource(ResDrawable.menu_bar_empty_bg);
            placeholderView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Short-video builder. After the episode list it falls back to the single-video may-like list
     * rather than the album may-like list, and it switches between the two galleries at three
     * items instead of five.
     */
    private void initShortVideoListView(PlayModel mPlayModel) {
        ArrayList<AlbumSeries> series = mPlayModel.getAlbumSeries();
        ArrayList<AlbumListForSingleVideo> singleVideoMayLikelists = mPlayModel.getSingleVideoMayLikelists();
        TextView tvAlbumList = (TextView) rootView.findViewById(ViewIds.album_list_title);
        galleryFlow.setOnItemClickListener(this);
        lessGalleryFlow.setOnItemClickListener((AdapterView.OnItemClickListener) this);

        int selectPos = 0;
        if (series != null) {
            placeholderView.setVisibility(View.GONE);
            seriesAdapter = new PlayBottomAdapter(getActivity(), PlayBottomAdapter.GALLERYFLOW_WIDTH, PlayBottomAdapter.GALLERYFLOW_HEIGHT,
                    PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE, ParseUtil.parseInt(mPlayModel.getCategoryId(), 0));
            seriesAdapter.setVideoType(1);
            for (; selectPos < series.size(); selectPos++) {
                AlbumSeries albumSeries = series.get(selectPos);
                if (mPlayModel.getVrsVideoInfoId().equals(albumSeries.getVrsVideoinfoId().toString())) {
                    break;
                }
            }
            seriesAdapter.setCurPos(selectPos);
            seriesAdapter.setAlbumSeries(series);
            focusPosition = series.size();
            applyGalleryAdapter(seriesAdapter, 1);
            switch (ParseUtil.parseInt(mPlayModel.getCategoryId(), 0)) {
                case 5:
                case 6:
                    // The title also shows the item count; for example, an album named "News" with
                    // 12 items gets "News", the suffix and "(12)".
                    tvAlbumList.setText(mPlayModel.getAlbumName() + resources.getString(ResString.episode_suffix)
                            + "(" + focusPosition + ")");
                    break;

                default:
                    tvAlbumList.setText(mPlayModel.getAlbumName() + resources.getString(ResString.series_suffix)
                            + "(" + focusPosition + ")");
                    break;
            }

            // The threshold is three here, so 4 items select through galleryFlow and 3 through
            // lessGalleryFlow.
            if (focusPosition > 3) {
                galleryFlow.setSelection(selectPos);
            } else {
                lessGalleryFlow.setSelectedPosition(selectPos);
            }
        } else if (singleVideoMayLikelists != null) {
            placeholderView.setVisibility(View.GONE);
            seriesAdapter = new PlayBottomAdapter(getActivity(), PlayBottomAdapter.GALLERYFLOW_WIDTH, PlayBottomAdapter.GALLERYFLOW_HEIGHT,
                    PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE, ParseUtil.parseInt(mPlayModel.getCategoryId(), 0));
            seriesAdapter.setVideoType(2);
            int currentPos;
            // A separate index keeps selectPos at 0 when nothing matches. The adapter still
            // receives the raw index, which equals the list size in that case.
            for (currentPos = 0; currentPos < singleVideoMayLikelists.size(); currentPos++) {
                AlbumListForSingleVideo video = singleVideoMayLikelists.get(currentPos);
                if (mPlayModel.getVrsVideoInfoId().equals(video.getVrsVideoinfoId().toString())) {
                    break;
                }
            }
            seriesAdapter.setCurPos(currentPos);
            // the view selection stays on the first item when the current video is not in the list
            if (currentPos != singleVideoMayLikelists.size()) {
                selectPos = currentPos;
            }
            seriesAdapter.setSingleVideoMayLikelists(singleVideoMayLikelists);
            focusPosition = singleVideoMayLikelists.size();
            applyGalleryAdapter(seriesAdapter, 2);
            tvAlbumList.setText(resources.getString(ResString.may_like_title));

            if (focusPosition > 3) {
                galleryFlow.setSelection(selectPos);
            } else {
                lessGalleryFlow.setSelectedPosition(selectPos);
            }
        } else {
            menuBar.setBackgroundResource(ResDrawable.menu_bar_empty_bg);
            placeholderView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Used when the special topic type is 7. It matches the playing id against each topic's
     * getId() and titles the strip with the album name alone. When the topic list is null nothing
     * is changed: there is no placeholder or empty background, unlike the other builders.
     */
    private void initDataForVideoTopics(PlayModel mPlayModel) {
        functionLogger.debug("PlayFragForVideoTopic:initDataForVideoTopics");
        List<VideoTopicsPackageContentModel> videoTopicsList = mPlayModel.getVideoTopicsList();
        TextView tvAlbumList = (TextView) rootView.findViewById(ViewIds.album_list_title);
        galleryFlow.setOnItemClickListener(this);
        lessGalleryFlow.setOnItemClickListener((AdapterView.OnItemClickListener) this);

        if (videoTopicsList != null) {
            placeholderView.setVisibility(View.GONE);
            seriesAdapter = new PlayBottomAdapter(getActivity(), PlayBottomAdapter.GALLERYFLOW_WIDTH, PlayBottomAdapter.GALLERYFLOW_HEIGHT,
                    PlayBottomAdapter.BOTTOM_HEIGHT, PlayBottomAdapter.TEXTSIZE, ParseUtil.parseInt(mPlayModel.getCategoryId(), 0));
            seriesAdapter.setVideoType(7);
            int selectPos;
            for (selectPos = 0; selectPos < videoTopicsList.size(); selectPos++) {
                VideoTopicsPackageContentModel topic = videoTopicsList.get(selectPos);
                if (mPlayModel.getVrsVideoInfoId().equals(topic.getId().toString())) {
                    break;
                }
            }
            seriesAdapter.setCurPos(selectPos);
            seriesAdapter.setVideoTopics(videoTopicsList);
            focusPosition = videoTopicsList.size();
            applyGalleryAdapter(seriesAdapter, 7);
            tvAlbumList.setText(mPlayModel.getAlbumName());

            if (focusPosition > 5) {
                galleryFlow.setSelection(selectPos);
            } else {
                lessGalleryFlow.setSelectedPosition(selectPos);
            }
        }
    }

    @Override
    protected final void initResources() {
        // The base initialization runs before the "play_model" argument is read and a builder
        // fills the inherited views.
        super.initResources();
        playModel = (PlayModel) getArguments().getSerializable("play_model");

        // Routing examples: topic type 7 goes to initDataForVideoTopics; category 34 goes to the
        // short-video builder; category 2 with positive 0 goes to initPlayListView; category 2
        // with positive null or 1 goes to initPlayListViewSlide.
        if (playModel == null || playModel.getSpecialTopicType() != 7) {
            final int categoryId = ParseUtil.parseInt(playModel.getCategoryId(), 0);
            if (categoryId == 86 || categoryId == 66
                    || categoryId == 221 || categoryId == 34) {
                // 类型为短视频的时候
                playModel.setShortVideo(true);
                // The short-video flag is stored on the model before the list is built, in both
                // branches, so later readers of the model see the mode that was chosen here.
                initShortVideoListView(playModel);
            } else {
                playModel.setShortVideo(false);

                // A null positive flag is treated the same as 1 and leads to the slide builder.
                if (playModel.getPositive() != null && playModel.getPositive() != 1) {
                    initPlayListView(playModel);
                } else {
                    initPlayListViewSlide(playModel);
                }
            }
        } else {
            functionLogger.debug("PlayFragForVideoTopic:init FunctionFrag Data");
            initDataForVideoTopics(playModel);
        }

    }

    @Override
    public final boolean handleKeyUp(KeyEvent event) {
        // Each key release restarts the auto-hide timer, and then the base handling decides the
        // returned result.
        resetAutoHideTimer();
        return super.handleKeyUp(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click is resolved against the model in this order: the topic list when the special
        // topic type is 7, then the album series, then album may-like, then single-video may-like.
        // Each branch clears fragments through FragmentNavigator before acting.
        if (playModel != null && playModel.getSpecialTopicType() == 7) {
            functionLogger.info("SpecialTopic:onItemClick");
            functionLogger.info("SpecialTopic:playForVideoTopics");
            FragmentNavigator.clearFragments(getActivity());
            Fragment fragment = getFragmentManager().findFragmentByTag(PlayFragForVideoTopics.class.getName());
            // Clicks are ignored unless the playing fragment is found under its class-name tag and
            // is not a IsPlayLiveFrag.
            if (fragment != null && !(fragment instanceof IsPlayLiveFrag)) {
                VideoTopicsPackageContentModel videoTopicsPackageContentModel;
                int pos = 0;
                int size = playModel.getVideoTopicsList().size();
                // An index inside the list is used as is, and a click at or past the end falls
                // back to item 0 with pos 0. For a size of 4, position 2 picks item 2 with pos 2,
                // and position 6 picks item 0 with pos 0. An empty list returns without any
                // action.
                if (size > position || size <= 0) {
                    if (size == 0) {
                        return;
                    }
                    pos = position;
                    videoTopicsPackageContentModel = playModel.getVideoTopicsList().get(pos);
                } else {
                    videoTopicsPackageContentModel = playModel.getVideoTopicsList().get(0);
                }

                //如果当前播放与选集列表中的相同则不进行播放
                if (playModel.getVrsVideoInfoId().equals(videoTopicsPackageContentModel.getId().toString())) {
                    showToast(resources.getString(ResString.already_playing));
                } else {
                    ((PlayFragForVideoTopics) fragment).isSeekBeyondTryLook(pos);
                }
            }

        } else if (playModel.getAlbumSeries() != null) {
            final int categoryId = ParseUtil.parseInt(playModel.getCategoryId(), 0);
            FragmentNavigator.clearFragments(getActivity());
            // Only the fragment registered under PlayFrag's class name, and not an IsPlayLiveFrag,
            // receives the selection; otherwise the click does nothing.
            Fragment fragment = getFragmentManager().findFragmentByTag(PlayFrag.class.getName());
            if (fragment != null && !(fragment instanceof IsPlayLiveFrag)) {
                int pos = 0;
                int size = playModel.getAlbumSeries().size();
                AlbumSeries albumSeries;
                // This is the same fallback as the topic branch, written the other way round: a
                // position at or past the end of a non-empty list picks item 0, and an empty list
                // returns.
                if (size <= position && size > 0) {
                    pos = 0;
                    albumSeries = playModel.getAlbumSeries().get(pos);
                } else {
                    if (playModel.getAlbumSeries().size() == 0) {
                        return;
                    }
                    pos = position;
                    albumSeries = playModel.getAlbumSeries().get(pos);
                }

                // For categories 5 and 6 with positive equal to 1, the chosen AlbumSeries has its
                // video name set to the album name plus the formatted series number before
                // playSeries receives it. For example, album "A" with series number 3 gets "A"
                // followed by the format's output for 3.
                if ((categoryId == 6 || categoryId == 5)
                        && playModel.getPositive() != null && playModel.getPositive() == 1) {
                    String seriesNum = String.format(resources.getString(ResString.series_num_format), albumSeries.getSeriesNum());
                    albumSeries.setVideoName(playModel.getAlbumName() + seriesNum);
                }
                //如果当前播放与选集列表中的相同则不进行播放
                if (playModel.getVrsVideoInfoId().equals(albumSeries.getVrsVideoinfoId().toString())) {
                    showToast(resources.getString(ResString.already_playing));
                } else {
                    ((PlayFrag) fragment).playSeries(albumSeries);
                }
            }

        } else if (playModel.getMayLikelists() != null) {
            FragmentNavigator.clearFragments(getActivity());
            // This branch uses position directly, with no range fallback, and does not look up the
            // playing fragment. Instead it starts a new player for the clicked album's iptv album
            // id through PlayerLauncher.
            long iptvAlbumId = playModel.getMayLikelists().get(position).getIptvAlbumId();
            Bundle bundle = new Bundle();
            // Outside standalone mode, the bundle is flagged as coming from the player, and
            // current playback is exited first if the fragment still has an activity.
            if (!PlayActivity.isStandalone) {
                bundle.putBoolean("isfromplayer", true);
                if (getActivity() != null) {
                    FragmentNavigator.exitPlay(getActivity());
                }
            }
            // These bundle keys are what the launched player receives; changing a key name or
            // value changes what the launcher is asked to open.
            bundle.putInt("JUMP_FRAGMENT", 3);
            bundle.putLong("iptvalbumid", iptvAlbumId);
            bundle.putBoolean("isfrommaylike", true);
            PlayerLauncher.launch(getActivity(), bundle);
        } else if (playModel.getSingleVideoMayLikelists() != null) {
            FragmentNavigator.clearFragments(getActivity());
            Fragment fragment = getFragmentManager().findFragmentByTag(PlayFrag.class.getName());
            // Uses the same fragment lookup, range fallback and already-playing check as the album
            // series branch, but passes the item to playSingleVideo and renames nothing.
            if (fragment != null && !(fragment instanceof IsPlayLiveFrag)) {
                AlbumListForSingleVideo albumListForSingleVideo;
                int pos = 0;
                int size = playModel.getSingleVideoMayLikelists().size();
                if (size <= position && size > 0) {
                    pos = 0;
                    albumListForSingleVideo = playModel.getSingleVideoMayLikelists().get(pos);
                } else {
                    if (playModel.getSingleVideoMayLikelists().size() == 0) {
                        return;
                    }
                    pos = position;
                    albumListForSingleVideo = playModel.getSingleVideoMayLikelists().get(pos);

                }
                //如果当前播放与选集列表中的相同则不进行播放
                if (playModel.getVrsVideoInfoId().equals(albumListForSingleVideo.getVrsVideoinfoId().toString())) {
                    showToast(resources.getString(ResString.already_playing));
                } else {
                    ((PlayFrag) fragment).playSingleVideo(albumListForSingleVideo);
                }
            }

        }
    }

}
