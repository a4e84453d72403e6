package com.letv.tv.player;

import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.utils.PlayUtil;

/**
 * Asks the server for a recommended video's play address (the play request); the answer becomes
 * the current video and plays, no answer tells the user.
 */
class PlayUrlRequestTask implements Runnable {
    private final PlayRecommendFrag frag;
    private final AlbumSeries series;

    PlayUrlRequestTask(PlayRecommendFrag frag, AlbumSeries series) {
        this.frag = frag;
        this.series = series;
    }

    @Override
    public void run() {
        if (frag.getActivity() == null) {
            return;
        }
        PlayUtil.getPlayUrlByPlayModelFromServer(frag.getActivity(), frag.vodModel, new TaskCallBack() {
            @Override
            public void callback(int httpStatusCode, String resultCode, String errorMsg, final Object returnValue) {
                frag.recommendHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAnswer(returnValue);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void onAnswer(Object returnValue) {
        if (frag.getActivity() == null) {
            return;
        }
        VideoPlayResponse response = returnValue == null ? null
                : ((CommonResponse<VideoPlayResponse>) returnValue).getData();
        if (response == null || response.getPlayUrl() == null) {
            frag.showToast(frag.getString(ResString.PLAY_ERROR_TIP));
            return;
        }
        frag.albumSeries = series;
        frag.recommendId = String.valueOf(series.getVrsVideoinfoId());
        frag.videoPlayResponse = response;
        frag.playWithUrl(response.getPlayUrl());
    }
}
