/*
 * Shows a SubjectResult tile with a fixed topic category label, a hidden duration, and up to two
 * names taken from its album list, or from its video list when there are no albums. A click opens
 * the subject through SearchResultJumper and then sends the base click reports.
 */
package com.letv.search.plugin.ux.view.holder;

import android.view.View;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump.SearchResultJumper;
import com.letv.search.plugin.http.model.search.AlbumInfo;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoInfo;

import java.util.List;

public final class SubjectHolder extends ResultHolder {

    public SubjectHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void initSize() {
        super.initSize();
        // Runs from the base constructor, before the poster layout params are built from these
        // sizes.
        imageWidth = (int) resources.getDimension(R.dimen.dp_140);
        imageHeight = (int) resources.getDimension(R.dimen.dp_186);
    }

    @Override
    public final void bind(final BaseResult result, int position) {
        super.bind(result, position);
        if (result == null || !(result instanceof SubjectResult)) {
            return;
        }

        typeView.setText(null);
        
        // Hidden here and not shown again by this holder.
        durationView.setVisibility(View.GONE);
        categoryView.setText(R.string.special_topic); // 固定值:专题
        categoryView.setVisibility(View.VISIBLE);

        SubjectResult subjectResult = (SubjectResult) result;
        // Albums take priority; the video list is used only when the album list is null or empty.
        if (subjectResult != null && subjectResult.getAlbumList() != null && subjectResult.getAlbumList().size() > 0) {

            List<AlbumInfo> albumInfos = subjectResult.getAlbumList();

            int valueCount = 0;
            for (int i = 0; i < albumInfos.size() && valueCount < detailViews.size() - 1; i++) {
                AlbumInfo albumInfo = albumInfos.get(i);
                if (albumInfo != null && !StringUtils2.isEmpty(albumInfo.getName())) {
                    detailViews.get(valueCount++).setText(albumInfo.getName());
                }

            }
        } else if (subjectResult != null && subjectResult.getVideoList() != null && subjectResult.getVideoList().size() > 0) {

            List<VideoInfo> videoInfos = subjectResult.getVideoList();

            int valueCount = 0;
            for (int i = 0; i < videoInfos.size() && valueCount < detailViews.size() - 1; i++) {
                VideoInfo videoInfo = videoInfos.get(i);
                if (videoInfo != null && !StringUtils2.isEmpty(videoInfo.getName())) {
                    detailViews.get(valueCount++).setText(videoInfo.getName());
                }

            }

        }

    }

    @Override
    protected final void loadDefaultImage() {
        poster.setPlaceholderResource(R.drawable.default_album);
    }

    @Override
    protected final void onFocus() {}

    @Override
    protected final void onItemClick() {
        if (result != null) {
            // The cast requires that bind stored a SubjectResult.
            SearchResultJumper.jumpToSubject((SubjectResult) result);
            reportClick();
        }
    }
}
