/*
 * Feeds music station playback. It registers itself as the IIntentParser service, reads report
 * fields and a preferred label from each new intent, and then requests the label list over the
 * network. Loaded labels go to the IMusicStation service. When play info is ready, the station's
 * current song list becomes play models that replace the play list. A failed load shows a blocking
 * dialog offering retry or exit, or only exit when there is no network. The stream code from the
 * saved clarity setting goes into every song model, so it must be parsed before songs are built.
 */
package com.letv.tv.activity.playactivity.controllers.music;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.IIntentParser;
import com.letv.tv.activity.playactivity.controllers.IPlayList;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.http.model.MusicNavListModel;
import com.letv.tv.http.parameter.MusicNavListParameter;
import com.letv.tv.http.request.MusicNavListRequest;
import com.letv.tv.model.MusicStationSongModel;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv.statistic.model.external.MusicStationPo;
import com.letv.tv.utils.PlayUtil;

import java.util.ArrayList;
import java.util.List;

public class MusicStationDataSource extends BaseController implements IIntentParser {
    private String mSpecialTopicId;
    private StreamCode mStreamCode;
    private String mRef;
    private int mCT;

    @Override
    protected String getTag() {
        return "MusicStationDataSource";
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // Registration lets other controllers, such as the reporter, fetch getRef, getCT and
        // getSpecialTopicId through the local service lookup.
        getControllerManager().registerLocalService(IIntentParser.class, this);
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        // If the "switchpo" extra is missing, mCT and mSpecialTopicId keep their earlier values,
        // while mRef is always overwritten with whatever the intent carries, possibly null.
        MusicStationPo musicStationPo = (MusicStationPo) intent.getSerializableExtra("switchpo");
        mRef = intent.getStringExtra("report_pre_page_id_key");
        if (musicStationPo != null) {
            mCT = musicStationPo.getResource().getResource();
            mSpecialTopicId = musicStationPo.getId();
            // The preferred label is forwarded only when StringUtils.equalsNull does not flag the
            // id, and the IMusicStation service must be registered.
            if (!StringUtils.equalsNull(musicStationPo.getId())) {
                Logger.print(getTag(), "prefered label id is " + musicStationPo.getId());
                getControllerManager().getLocalService(IMusicStation.class).setCurrentLabelId(musicStationPo.getId());
            }
        }
        Logger.print(getTag(), "new intent: " + mRef + ", " + mCT + ", " + mSpecialTopicId);
        // Parsed before loadLabels so that song models built later carry the current clarity
        // setting.
        mStreamCode = StreamCode.parse(PlayerSettingModel.getClarity());
        loadLabels();
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever playInfoRetriever,
                                      PlayingContextListener.InfoUpdateReason reason) {
        // Either service may be absent; if one is missing the play list is left unchanged.
        IPlayList playList = getControllerManager().getLocalService(IPlayList.class);
        IMusicStation musicStation = getControllerManager().getLocalService(IMusicStation.class);
        if (playList != null && musicStation != null) {
            List<IPlayingContext.IPlayingResource> playingResources = generatePlayingResource(musicStation.getSongList());
            // An empty song list leaves the existing play list in place rather than clearing it.
            if (playingResources != null && playingResources.size() > 0)
                playList.setListDataSource(playingResources, null, "");
        }

        // Always reports the event as handled, whether or not the list was replaced.
        return true;
    }

    /**
     * Keeps song order and skips null entries, so the result can be shorter than the input; an
     * empty input gives an empty list.
     */
    private List<IPlayingContext.IPlayingResource> generatePlayingResource(List<MusicStationSongModel> stationSongModels) {
        List<IPlayingContext.IPlayingResource> playingResources = new ArrayList<>();
        for (int i = 0, size = stationSongModels.size(); i < size; i++) {
            MusicStationSongModel stationSongModel = stationSongModels.get(i);
            if (stationSongModel != null) {
                PlayModel model = createPlayModelFromSong(stationSongModel);
                playingResources.add(model);
            }

        }
        return playingResources;
    }

    private PlayModel createPlayModelFromSong(MusicStationSongModel songModel) {
        PlayModel model = null;
        if (songModel != null) {
            // Each song becomes a play model with the shared stream name and code, the song's
            // album and category ids, and the current login user name and time.
            model = PlayUtil.buildOptionModel(songModel.getName(), mStreamCode.getName(), "0",
                    3, songModel.getAlbumId(), songModel.getCategoryId());
            model.setStreamCode(mStreamCode.getCode());
            model.setVrsVideoInfoId(songModel.getVideoId());
            model.setUserName(LeLoginUtils.getUserName());
            model.setLoginTime(LeLoginUtils.getLoginTime());
        }
        return model;
    }

    private void loadLabels() {
        MusicNavListRequest request = new MusicNavListRequest(getActivity(), new TaskCallBack() {

            @SuppressWarnings("unchecked")
            @Override
            public void callback(int status, String message, String info, Object object) {
                // The callback can arrive after the activity has gone; it is dropped then, so no
                // dialog is shown on a finishing activity.
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                List<MusicNavListModel> labels = null;
                // Status 0 means success, but a success with null or empty data is handled like a
                // failed request.
                if (status == 0) {
                    labels = ((CommonListResponse<MusicNavListModel>) object).getData();
                    if (labels != null && labels.size() != 0)
                        onGetData(labels);
                    else {
                        Logger.print(getTag(), "error: lables == null or labels.size() == 0");
                        loadLabelsFailed();
                    }
                } else {
                    Logger.print(getTag(), "loadLabelsFailed");
                    loadLabelsFailed();
                }
            }
        });

        MusicNavListParameter parameter = new MusicNavListParameter();
        request.execute(parameter.combineParams(), false);
    }

    @SuppressWarnings(value = {"unchecked"})
    private void onGetData(List<MusicNavListModel> labels) {
        getControllerManager().getLocalService(IMusicStation.class).setLabels(labels);
    }

    private void loadLabelsFailed() {
        Logger.print(getTag(), "load labels failed");
        // With no network only an exit dialog appears; otherwise retry issues a fresh request,
        // which can lead back here.
        if (!SystemUtil.isNetworkAvailable(getActivity())) {
            showNoNetworkDialog();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.load_labels_failed);
            // Not cancelable, so the dialog closes only through retry or exit.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.retry_load_labels, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadLabels();
                }
            });
            builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            });

            builder.show();
        }
    }

    private void showNoNetworkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.error_rwl001);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
        builder.show();
    }

    @Override
    public String getRef() {
        return mRef;
    }

    @Override
    public int getCT() {
        return mCT;
    }

    @Override
    public String getSpecialTopicId() {
        return mSpecialTopicId;
    }

    @Override
    public String getContainerId() {
        // Always an empty string for this source.
        return "";
    }
}
