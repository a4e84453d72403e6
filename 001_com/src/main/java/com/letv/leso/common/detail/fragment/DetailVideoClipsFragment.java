/*
 * Shows a title's non-episode clips in the inherited preview grid, with its own title string and
 * page-view report. fillVideos keeps every video whose videoType is not "1", which is the reverse
 * of the TV series fragment's episode rule, and replaces the adapter's list with them.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;

import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.PvReportModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频花絮
 */
public class DetailVideoClipsFragment extends DetailForeshowFragment {

    /**
     * 标题
     */
    @Override
    public String getTitleName(Context context) {
        return context.getString(R.string.video_features);
    };

    @Override
    protected void fillVideos() {
        foreshowAdapter.getVideos().clear();// 清空数据

        // 筛选花絮视频
        List<DetailVideoInfo> videoClips = new ArrayList<DetailVideoInfo>();
        for (DetailVideoInfo video : detailModel.getVideoList()) {
            if (!"1".equals(video.getVideoType())) {
                videoClips.add(video);
            }
        }

        foreshowAdapter.getVideos().addAll(videoClips);
        foreshowAdapter.notifyDataSetChanged();
    }

	@Override
	public void onPvReport() {
		// Builds the page-view report from this screen's own page id and the current out-flag and
		// pcode, then sends it.
		PvReportModel pvModel = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(), "6640006_4", null, LesoReportTool.getPcode());
		CountReportUtils.getInstance().sendPVReport(pvModel);
	};
}
