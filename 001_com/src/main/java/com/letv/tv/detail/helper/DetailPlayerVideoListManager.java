/*
 * Turns detail-page series data into player playlist items and hands them to the inherited
 * list-update logic. The DetailModel overload stores the model, converts the positive series and
 * the extra clips separately, and passes both lists on. The list overload converts one series list
 * into a single list. Each SeriesModel becomes one VideoPlayListItemModel with its ids, name, icon
 * type, episode and duration copied.
 */
package com.letv.tv.detail.helper;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.tv.control.letv.manager.DefListManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail page player video list manager
 */
public class DetailPlayerVideoListManager extends DefListManager {

    public void setDetailVideoList(DetailModel model) {
        mDetailModel = model;

        List<VideoPlayListItemModel> positives = getDetailVideoList(model.getPositiveSeries());
        // Either list can be null when its source list is null or empty, and both are passed to
        // updateVideoList as they are.
        List<VideoPlayListItemModel> huaxus = getDetailVideoList(model.getHuaXus());

        updateVideoList(positives, huaxus, true);
    }

    public void setDetailVideoList(List<SeriesModel> seriesModels) {
        Logger.d(logTag, "setDetailVideoList");

        List<VideoPlayListItemModel> listMerge = new ArrayList<>(seriesModels.size());

        for (SeriesModel series : seriesModels) {
            VideoPlayListItemModel item = new VideoPlayListItemModel();
            item.setAlbumId(series.getAlbumId());
            item.setVideoId(series.getVideoId());
            item.setCategoryId(series.getCategoryId());
            item.setName(series.getName());
            item.setIconType(series.getIconType());
            item.setEpisode(series.getEpisode());
            // Every item carries the total count, not its own position: a list of 12 series gives
            // 12 items, each with episodes set to 12.
            item.setEpisodes(seriesModels.size());
            // The cast narrows the duration to an int.
            item.setDuration((int) series.getDuration());

            setImgUrl(series, item);

            listMerge.add(item);
        }

        // Items from this overload get no external source, unlike those from getDetailVideoList,
        // which marks each one "letv".
        updateVideoList(listMerge, true);

    }


    public List<VideoPlayListItemModel> getDetailVideoList(List<SeriesModel> seriesModels) {
        Logger.i(logTag, "setDetailVideoList");
        // Null and empty input both return null rather than an empty list, so callers must check
        // for null.
        if (seriesModels == null || seriesModels.size() == 0) {
            List<VideoPlayListItemModel> list = null;
            Logger.d("-----列表为空---");
            return list;
        }

        List<VideoPlayListItemModel> listMerge = new ArrayList<VideoPlayListItemModel>(seriesModels.size());


        for (SeriesModel series : seriesModels) {
            VideoPlayListItemModel item = new VideoPlayListItemModel();
            item.setAlbumId(series.getAlbumId());
            item.setVideoId(series.getVideoId());
            item.setCategoryId(series.getCategoryId());
            item.setName(series.getName());
            item.setIconType(series.getIconType());
            item.setEpisode(series.getEpisode());
            item.setEpisodes(seriesModels.size());
            item.setDuration((int) series.getDuration());
            item.setExternalSource("letv");
            setImgUrl(series, item);


            listMerge.add(item);

        }

        return listMerge;
    }

    private void setImgUrl(SeriesModel series, VideoPlayListItemModel item) {
        String imgUrl = series.getImg();
        item.setImg(TextUtils.isEmpty(imgUrl) ? series.getImg() : imgUrl);
    }

}
