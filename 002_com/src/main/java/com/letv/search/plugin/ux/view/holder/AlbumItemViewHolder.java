/*
 * Shows one album result as a card. bind fills the shared ResultHolder views, then shows the
 * category name and fills up to three detail lines whose content depends on the album's category
 * id, and finally styles the corner tag. The private helpers each fill or hide one TextView and
 * all read strings through resources2, which only initSize sets. Clicking jumps to the album
 * detail page and reports the click.
 */
package com.letv.search.plugin.ux.view.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump.SearchResultJumper;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.VideoInfo;
import com.letv.search.plugin.util2.TagLabelStyler;
import com.letv.search.plugin.util2.TimeFormatUtils;

import java.util.List;

public final class AlbumItemViewHolder extends ResultHolder {

    /**
     * Set in initSize, and every helper below formats strings with it, so initSize must run before
     * bind.
     */
    private Resources resources2;

    public AlbumItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Keeps the first three comma-separated names, each followed by a space, so "A,B,C,D" gives "A
     * B C ", and empty input gives an empty string.
     */
    private static String formatNames(String names) {
        String result = null;
        if (StringUtils2.isEmpty(names)) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder();
            String[] array = names.split(",");
            for (int i = 0; i < 3 && i < array.length; ++i) {
                sb.append(array[i]).append(" ");
            }
            result = sb.toString();
        }
        return result;
    }

    @Override
    protected void onItemClick() {
        // There is nothing to open until a result is bound, and the cast below assumes an
        // AlbumResult.
        if (result == null) {
            return;
        }
        SearchResultJumper.jumpToAlbumDetail((AlbumResult) result);
        reportClick();
    }

    @Override
    protected void onFocus() {

    }

    @Override
    protected void initSize() {
        // Replaces whatever image size the base initSize sets with dp_490 by dp_186.
        super.initSize();
        resources2 = ContextHolder.getContext().getResources();
        imageWidth = (int) resources2.getDimension(R.dimen.dp_490);
        imageHeight = (int) resources2.getDimension(R.dimen.dp_186);
    }

    @Override
    public void bind(BaseResult result, int index) {
        // The base class binds first, and a non-album result stops after that with only the shared
        // views filled.
        super.bind(result, index);
        if (result == null || !(result instanceof AlbumResult)) {
            return;
        }
        AlbumResult albumResult = (AlbumResult) result;
        if (albumResult == null) {
            return;
        }
        // With no category name, the label is cleared and hidden, so a recycled card shows no
        // stale label.
        if (StringUtils2.isEmpty(albumResult.getCategoryName())) {
            categoryView.setText(null);
            categoryView.setVisibility(View.GONE);
        } else {
            categoryView.setText(albumResult.getCategoryName());
            categoryView.setVisibility(View.VISIBLE);
        }

        AlbumResult aResult = (AlbumResult) result;
        if (aResult == null) {
            return;
        }
        switch (aResult.getCategoryId()) {
            case 1:
                if (detailLine1 != null && aResult != null) {
                    // A release time of zero or less has no year to show, so the line is hidden.
                    if (aResult.getReleaseTime() > 0L) {
                        detailLine1.setText(resources2.getString(R.string.work_year,
                                Integer.valueOf(TimeFormatUtils.getYear(aResult.getReleaseTime()))));
                    } else {
                        detailLine1.setVisibility(View.GONE);
                    }
                }
                bindActorDirector(detailLine2, aResult);
                bindTags(detailLine3, aResult);
                break;
            case 2:
                if ("180001".equals(aResult.getVideoType())) {
                    bindEpisodeCount(detailLine1, aResult);
                    bindActorDirector(detailLine2, aResult);
                    bindTags(detailLine3, aResult);
                } else {
                    bindActorDirector(detailLine1, aResult);
                    bindTags(detailLine2, aResult);
                    if (detailLine3 != null && aResult != null) {
                        String sub = aResult.getSubName();
                        if (!StringUtils2.isEmpty(sub)) {
                            detailLine3.setText(resources2.getString(R.string.highlight, sub));
                            detailLine3.setVisibility(View.VISIBLE);
                        } else {
                            detailLine3.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 5:
                if ("180002".equals(aResult.getVideoType())) {
                    bindActorDirector(detailLine1, aResult);
                    bindTags(detailLine2, aResult);
                } else {
                    bindEpisodeCount(detailLine1, aResult);
                    bindActorDirector(detailLine2, aResult);
                    bindTags(detailLine3, aResult);
                }
                break;
            case 11:
            case 16:
                // Ids 11 and 16 share one layout: the newest episode, then the first video's title
                // in highlight mode, then up to three actor names in the jiabing_format string.
                if (!StringUtils2.isEmpty(aResult.getNowEpisodes())) {
                    detailLine1.setText(resources2.getString(R.string.newest_episode, aResult.getNowEpisodes()));
                } else {
                    detailLine1.setVisibility(View.GONE);
                }
                bindVideoTitle(detailLine2, aResult, true);
                if (detailLine3 != null && aResult != null) {
                    String actor = formatNames(aResult.getActor());
                    if (!StringUtils2.isEmpty(actor)) {
                        detailLine3.setText(String.format(resources2.getString(R.string.jiabing_format), actor));
                    } else {
                        detailLine3.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                bindVideoTitle(detailLine2, aResult, false);
                if (detailLine2.getVisibility() == View.VISIBLE) {
                    detailLine1.setText(R.string.lasted_video);
                }
                break;
        }
        // Runs for every album result, after whichever category branch ran.
        TagLabelStyler.applyTagStyle(cornerIcon, (AlbumResult) result, resources2);
    }

    @Override
    protected void loadDefaultImage() {
        poster.setPlaceholderResource(R.drawable.default_album);
    }

    /**
     * Keeps the first three names across both fields, so actor "A,B" and director "C,D" give
     * "A,B,C,D", then "A B C " in the zhuchuang string. With neither field set, the line is
     * hidden.
     */
    private void bindActorDirector(TextView text, AlbumResult result) {
        if (text == null || result == null) {
            return;
        }
        // Actors first, then directors, separated by a comma
        StringBuilder namesSb = new StringBuilder();
        if (!StringUtils2.isEmpty(result.getActor())) {
            namesSb.append(result.getActor());
        }
        if (!StringUtils2.isEmpty(result.getDirector())) {
            // A comma goes in only when actors came first, so a director-only result has no
            // leading comma.
            if (!StringUtils2.isEmpty(namesSb.toString())) {
                namesSb.append(",");
            }
            namesSb.append(result.getDirector());
        }
        String names = StringUtils2.isEmpty(namesSb.toString()) ? "" : namesSb.toString();
        String nameRst = formatNames(names);
        if (!StringUtils2.isEmpty(nameRst)) {
            text.setText(String.format(resources2.getString(R.string.zhuchuang), nameRst));
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
    }

    /**
     * Reads only the first video. Plain mode shows its name, while highlight mode prefers its sub
     * name and falls back to its name, both in the highlight string. An empty list or missing
     * names hide the line.
     */
    private void bindVideoTitle(TextView text, AlbumResult result, boolean isHighLight) {
        if (text == null || result == null) {
            return;
        }
        List<VideoInfo> videos = result.getVideoList();
        if (videos != null && videos.size() > 0) {
            if (!isHighLight) {
                if (!StringUtils2.isEmpty(videos.get(0).getName())) {
                    text.setText(videos.get(0).getName());
                    text.setVisibility(View.VISIBLE);
                } else {
                    text.setVisibility(View.GONE);
                }
            } else {
                VideoInfo video = videos.get(0);
                if (text != null && video != null) {
                    if (!StringUtils2.isEmpty(video.getSubName())) {
                        text.setText(String.format(resources2.getString(R.string.highlight), video.getSubName()));
                    } else if (!StringUtils2.isEmpty(video.getName())) {
                        text.setText(String.format(resources2.getString(R.string.highlight), video.getName()));
                    } else {
                        text.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            text.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the total episode count, or progress when the album is not marked ended. Episodes "40"
     * and now "12" with isEnd not "1" show 12 of 40, while now "40" or isEnd "1" show the total
     * alone.
     */
    private void bindEpisodeCount(TextView text, AlbumResult result) {
        if (text == null || result == null) {
            return;
        }

        int episode = 0;
        int nowEpisode = 0;
        // Unparseable or missing counts stay at 0, and a total of 0 hides the line.
        try {
            episode = Integer.parseInt(result.getEpisodes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            nowEpisode = Integer.parseInt(result.getNowEpisodes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (episode > 0) {
            if (!"1".equals(result.getIsEnd()) && nowEpisode > 0 && episode > nowEpisode) {
                String nowEpisodes = String.valueOf(nowEpisode);
                String episodes = String.valueOf(episode);
                text.setText(String.format(resources2.getString(R.string.dianshiju_total_jishu_and_update), nowEpisodes, episodes));
            } else {
                String episodes = String.valueOf(episode);
                text.setText(String.format(resources2.getString(R.string.dianshiju_total_jishu), episodes));
            }
        } else {
            text.setVisibility(View.GONE);
        }
    }

    private void bindTags(TextView text, AlbumResult result) {
        if (text == null || result == null) {
            return;
        }

        StringBuilder rstSb = new StringBuilder();
        final String TAGS = result.getSubCategoryName();
        if (StringUtils2.isEmpty(TAGS)) {
            text.setVisibility(View.GONE);
            return;
        }

        String[] TAG = TAGS.split(",");

        // At most the first three tags are checked, and a tag equal to the other string is dropped
        // but still counts toward the three, so "A,X,B,C" with X as that string gives "A B ".
        for (int i = 0; (i < 3) && i < TAG.length; i++) {
            if (!TAG[i].equals(resources2.getString(R.string.other))) {
                rstSb.append(TAG[i]).append(" ");
            }
        }

        String playStream = result.getPlayStreams();

        // The 4k and 3d labels are appended after the tags, with no separating space, when
        // playStreams contains those substrings.
        if (!StringUtils2.isEmpty(playStream)) {
            if (playStream.contains("4k")) {
                rstSb.append(resources2.getString(R.string.fouth_k));
            }
            if (playStream.contains("3d")) {
                rstSb.append(resources2.getString(R.string.three_d));
            }
        }

        String rst = rstSb.toString();
        // The line is hidden only when no tag and no stream label remain.
        if (!StringUtils2.isEmpty(rst)) {
            text.setText(String.format(resources2.getString(R.string.tag_format), rst));
        } else {
            text.setVisibility(View.GONE);
        }
    }

}
