/*
 * Fills one search-result card from a SearchResultModel. bind first resets whatever a previous
 * model left (alpha, the lower views, the type label, both posters) and stores the model. It then
 * picks a branch on getDataType(), and for the remaining data types on getCategoryId(). Each
 * branch writes the name, the category label and three text lines. The private set*Text helpers
 * read the stored model field, so they are only meaningful once bind has assigned it.
 * onLineCountChecked can later hide the third line and the bottom area, and the next bind shows
 * them again.
 */
package com.letv.leso.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.leso.IdRes;
import com.letv.leso.StringRes;
import com.letv.leso.common.tools.LesoConstants;
import com.letv.search.core.tools.LesoDateUtils;
import com.letv.leso.util.ImageDefaults;
import com.letv.search.plugin.util2.ThumbSizeUtils;
import com.letv.leso.model.Game;
import com.letv.leso.model.ProgramInfo;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.model.VideoStarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as nameView's layout listener in onFinishInflate, so onLineCountChecked
 * receives nameView whenever that callback fires.
 */
public class SearchResultAlbumView extends ScaleLinearLayout implements LayoutListener {

    private PosterView posterView;
    private View videoTypeLabel;
    private PosterView livePosterView;
    private TextView categoryView;
    private TextView typeView;
    private LayoutedTextView nameView;
    private TextView episodeView;
    private TextView detailView;
    private TextView extraView;
    /**
     * Built in onFinishInflate as {episodeView, detailView, extraView}. Writes through
     * lineViews[0..2] and through those three fields therefore reach the same TextViews, and the
     * array order is the on-screen line order.
     */
    private TextView[] lineViews;
    /**
     * Hidden by onLineCountChecked when the name wraps, and made visible again at the start of
     * every bind.
     */
    private View bottomView;

    public SearchResultAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Joins every value of the info's actor map, each followed by a space, in HashMap iteration
     * order, then formats the result with actor_format. Values "A" and "B" give "A B " (or "B A ")
     * before formatting; a null map clears the view.
     */
    private void setActorText(VideoStarInfo videoInfo, TextView textView) {
        HashMap<String, String> actor = videoInfo.getActor();
        if (actor != null) {
            StringBuilder sb = new StringBuilder();
            Iterator<Map.Entry<String, String>> iterator = actor.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                sb.append(next.getValue() + " ");
            }
            String str = sb.toString();
            // Each entry appends at least a space, so str is empty only when the map has no
            // entries.
            if (!StringUtils.isEmpty(str)) {
                textView.setText(String.format(getResources().getString(StringRes.actor_format), str));
            } else {
                textView.setText(null);
            }
        } else {
            textView.setText(null);
        }
    }

    /**
     * Reads the stored model, so it must run after bind has assigned it; writes the total or
     * updated episode text, or clears the view.
     */
    private void setEpisodeText(TextView episodeView) {
        String episodes = model.getEpisodes();
        String nowEpisodes = model.getNowEpisodes();
        // A non-empty episodes value must parse as an int; text such as "12a" makes
        // Integer.parseInt throw NumberFormatException out of bind. An empty value or "0" clears
        // the line.
        if (StringUtils.isEmpty(episodes) || Integer.parseInt(episodes) == 0) {
            episodeView.setText(null);
        } else if (episodes.equals(nowEpisodes) || StringUtils.isEmpty(nowEpisodes) || nowEpisodes.equals("0")) {
            episodeView.setText(String.format(getResources().getString(StringRes.episodes_total_format), episodes));
        } else {
            episodeView.setText(String.format(getResources().getString(StringRes.episodes_updated_format), episodes, nowEpisodes));
        }
    }

    /**
     * Prefers the video's sub name and falls back to its plain name, both wrapped in
     * subtitle_format; if both are empty, the view is cleared.
     */
    private void setSubNameText(VideoStarInfo videoInfo, TextView textView) {
        String str = videoInfo.getSubName();
        if (!StringUtils.isEmpty(str)) {
            textView.setText(getContext().getString(StringRes.subtitle_format, str));
        } else if (!StringUtils.isEmpty(videoInfo.getName())) {
            textView.setText(getContext().getString(StringRes.subtitle_format, videoInfo.getName()));
        } else {
            textView.setText(null);
        }
    }

    /**
     * Builds one space-separated string from the area name, up to two sub-category types and
     * stream tags, then formats it with category_format. Any area or type equal to the
     * excluded_tag string is skipped, e.g. area "X", types "a,b" and streams containing "4k" give
     * "X a b " followed by the 4k tag.
     */
    private void setCategoryText(TextView textView) {
        StringBuilder sb = new StringBuilder();
        String areaName = model.getAreaName();
        if (!StringUtils.isEmpty(areaName) && !areaName.equals(getContext().getString(StringRes.excluded_tag))) {
            sb.append(areaName + " ");
        }
        // A null getSubCategoryName() adds no types. Only the first two
        // comma-separated entries are used, e.g. "a,b,c" gives "a b ".
        String subCategoryName = model.getSubCategoryName();
        String[] types = subCategoryName != null ? subCategoryName.split(",") : new String[0];
        for (int i = 0; i < 2 && i < types.length; i++) {
            if (!types[i].equals(getContext().getString(StringRes.excluded_tag))) {
                sb.append(types[i]).append(" ");
            }
        }
        // 根据码流追加4K、3D描述
        String playStreams = model.getPlayStreams();
        if (!StringUtils.isEmpty(playStreams)) {
            // String.contains is a case-sensitive substring test, so only a lower-case "4k" or
            // "3d" in the streams text adds a tag.
            if (playStreams.contains("4k")) {
                sb.append(getContext().getString(StringRes.tag_4k));
            }
            if (playStreams.contains("3d")) {
                sb.append(getContext().getString(StringRes.tag_3d));
            }
        }
        String str = sb.toString();
        if (!StringUtils.isEmpty(str)) {
            textView.setText(String.format(getResources().getString(StringRes.category_format), str));
        } else {
            textView.setText(null);
        }
    }

    /**
     * Starts with at most one director value, then adds up to three cast names by category id. Ids
     * 1 and 2 read getStarring(), id 5 reads model.actor, and any other id shows only the
     * director, formatted with starring_format.
     */
    private void setStarringText(TextView textView) {
        StringBuilder sb = new StringBuilder();
        // HashMap iteration order is unspecified, so when several directors are present, which one
        // is shown is not fixed.
        HashMap<String, String> directory = model.getDirectory();
        if (directory != null) {
            Iterator<Map.Entry<String, String>> iterator = directory.entrySet().iterator();
            if (iterator.hasNext()) { // 只取其中一个
                sb.append(iterator.next().getValue() + " ");
            }
        }
        if (model.getCategoryId() == 2 || model.getCategoryId() == 1) {
            ArrayList<HashMap<String, String>> actors = model.getStarring();
            if (actors != null && actors.size() > 0) {
                // c counts names across every map in the list, so the three-name cap is shared.
                // Once it is reached, the remaining maps are still walked but add nothing.
                int c = 0;
                for (HashMap<String, String> starring : actors) {
                    Iterator<Map.Entry<String, String>> it = starring.entrySet().iterator();
                    while (it.hasNext() && c < 3) {
                        String name = it.next().getValue();
                        // indexOf searches the whole text built so far, so a name already present
                        // is skipped without counting toward the three. A name contained in the
                        // director's text is skipped the same way.
                        if (sb.indexOf(name) < 0) {
                            sb.append(name + " ");
                            c++;
                        }
                    }
                }
            }
        } else if (model.getCategoryId() == 5) {
            // Unlike the branch above, this map is read without removing
            // duplicates.
            HashMap<String, String> actors = model.actor;
            // A null map leaves iterator null, which ends the loop at once and leaves only the
            // director text.
            Iterator<String> iterator = actors != null ? actors.keySet().iterator() : null;
            int c = 0;
            while (iterator != null && iterator.hasNext() && c < 3) {
                sb.append(actors.get(iterator.next())).append(" ");
                c++;
            }
        }
        // Empty only when neither a director nor any cast name was appended; the view is then
        // cleared.
        String str = sb.toString();
        if (!StringUtils.isEmpty(str)) {
            textView.setText(String.format(getResources().getString(StringRes.starring_format), str));
        } else {
            textView.setText(null);
        }
    }

    /**
     * Looks the type name up by vType in LesoConstants.getTvFilmTypeMap(), then falls back to
     * getVideoTypeName(). The label is shown only when a usable name results.
     */
    private void setVideoTypeText(TextView typeView) {
        if (StringUtils.isEmpty(model.vType) || model.vType.equals("180001")) {
            typeView.setText(null);
            videoTypeLabel.setVisibility(View.GONE);
            return;
        }

        HashMap<String, String> mDicVideoType = LesoConstants.getTvFilmTypeMap();
        String name = null;
        if (mDicVideoType != null) {
            name = mDicVideoType.get(model.vType);
        }
        if (StringUtils.isEmpty(name)) {
            name = model.getVideoTypeName();
        }
        // Returning here leaves typeView and the label as bind left them: text cleared and label
        // GONE, because bind resets both before the category switch. The literal text "null", in
        // any case, counts as missing.
        if (StringUtils.isEmpty(name) || name.equalsIgnoreCase("null")) {
            return;
        }
        typeView.setText(name);
        videoTypeLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Assigned at the top of each bind and read by every helper above.
     */
    private SearchResultModel model;

    /**
     * Rebinds a card that may have shown another model before. Every call resets the shared views,
     * then dispatches: data types 3, 4 and -2 have their own branches, and any other value uses
     * the category switch.
     */
    public final void bind(SearchResultModel model) {
        this.model = model;

        // Undoes onLineCountChecked's hiding from a previous bind, so a short name on this model
        // gets its third line and bottom area back.
        setAlpha(1);
        bottomView.setVisibility(View.VISIBLE);
        extraView.setVisibility(View.VISIBLE);

        typeView.setText(null);
        videoTypeLabel.setVisibility(View.GONE);
        posterView.setImageBitmap(null);
        livePosterView.setImageBitmap(null);
        // Clearing both bitmaps and the URL first means a branch that sets no poster shows the
        // default image instead of the previous model's poster.
        posterView.setImageUrl("");
        posterView.setVisibility(View.VISIBLE);
        livePosterView.setVisibility(View.GONE);

        // Poster is the first non-empty of getPostS1, getPostS2 and getPostS3, otherwise the first
        // available size from images with argument 1. The category shows label_star.
        if (model.getDataType() == 3) {
            if (!StringUtils.isEmpty(this.model.getPostS1())) {
                posterView.setImageUrl(this.model.getPostS1());
            } else if (!StringUtils.isEmpty(this.model.getPostS2())) {
                posterView.setImageUrl(this.model.getPostS2());
            } else if (!StringUtils.isEmpty(this.model.getPostS3())) {
                posterView.setImageUrl(this.model.getPostS3());
            } else {
                String postUrl = ThumbSizeUtils.getFirstAvailableSize(this.model.images, 1);
                posterView.setImageUrl(postUrl);
            }

            nameView.setText(this.model.getName());
            categoryView.setText(StringRes.label_star);

            if (this.model.works != null) {
                // Line i shows works[i] in work_format, and lines past the end of works are
                // cleared, e.g. two works fill line1 and line2 and clear line3.
                for (int i = 0; i < lineViews.length; i++) {
                    if (i >= this.model.works.size()) {
                        lineViews[i].setText(null);
                    } else {
                        lineViews[i].setText(getContext().getString(StringRes.work_format, this.model.works.get(i).name));
                    }
                }
            }

        } else if (model.getDataType() == 4) {
            typeView.setText(null);
            videoTypeLabel.setVisibility(View.GONE);
            categoryView.setText(StringRes.label_topic);
            nameView.setText(this.model.getName());

            String postUrl = ThumbSizeUtils.getFirstAvailableSize(this.model.images, 1);
            posterView.setImageUrl(postUrl);

            // Album names take precedence over video names; both lists are split on ';'. "A;B"
            // shows A and B and clears line3, and when both lists are blank strs stays empty so
            // all three lines clear.
            String[] strs = new String[0];
            if (!StringUtils.isBlank(this.model.getAlbumNameList())) {
                strs = this.model.getAlbumNameList().split(";");
            } else if (!StringUtils.isBlank(this.model.getVideoNameList())) {
                strs = this.model.getVideoNameList().split(";");
            }
            if (strs != null) {
                // Only the first strs.length lines are set; when there are fewer entries than
                // lines, the rest are cleared.
                for (int i = 0; i < lineViews.length; i++) {
                    lineViews[i].setText(i < strs.length ? strs[i] : null);
                }
            }
        } else if (model.getDataType() == -2) {// 直播
            // Swaps to livePosterView. The name comes from getNameCn() for type 2 and
            // getGameName() for every other type.
            livePosterView.setVisibility(View.VISIBLE);
            posterView.setVisibility(View.GONE);
            SearchLive searchLive = this.model.getSearchLive();
            typeView.setText(null);
            videoTypeLabel.setVisibility(View.GONE);
            if (searchLive != null) {
                livePosterView.setImageUrl(searchLive.getImgUrl());
                int type = searchLive.getType();
                if (type == 2) {
                    nameView.setText(searchLive.getNameCn());
                } else {
                    nameView.setText(searchLive.getGameName());
                }

                // Type 2 shows label_live_source when the source id is "5" and label_live
                // otherwise. Types 4 and 5 show label_racing, type 3 shows label_sports, and other
                // types do not write categoryView here.
                if (type == 2) {
                    if ("5".equals(searchLive.getSourceId())) {
                        categoryView.setText(StringRes.label_live_source);
                    } else {
                        categoryView.setText(StringRes.label_live);
                    }
                } else if (type == 5 || type == 4) {
                    categoryView.setText(StringRes.label_racing);
                } else if (type == 3) {
                    categoryView.setText(StringRes.label_sports);
                }
                // Only types 3, 4 and 5 go to the games list in the else branch; every other type
                // shows programs.
                if (type != 4 && type != 5 && type != 3) {// 显示节目单
                    if (searchLive.getProgramInfos() == null || searchLive.getProgramInfos().size() == 0) {
                        for (TextView lineView : lineViews) {
                            lineView.setText(null);
                        }
                    } else {
                        List<ProgramInfo> programInfos = searchLive.getProgramInfos();
                        // Each line is the play date from getDateFromString_MMdd, the display
                        // start time and the title, joined by single spaces; lines beyond the list
                        // are cleared.
                        for (int i = 0; i < lineViews.length; i++) {
                            if (i >= programInfos.size()) {
                                lineViews[i].setText(null);
                            } else {
                                ProgramInfo programInfo = programInfos.get(i);
                                StringBuilder sb = new StringBuilder();
                                sb.append(LesoDateUtils.getDateFromString_MMdd(programInfo.getPlayDate())).append(" ").append(programInfo.getDisplayStartTime()).append(" ").append(programInfo.getTitle());
                                lineViews[i].setText(sb.toString());

                            }
                        }
                    }
                } else {
                    // 显示比赛列表，优先取 stage 为 1 或 2 的比赛
                    if (searchLive.getGames() == null || searchLive.getGames().size() == 0) {
                        for (TextView lineView : lineViews) {
                            lineView.setText(null);
                        }
                    } else {
                        // Fills up to lineViews.length (three) games by scanning in order for
                        // stage "1" or "2". If fewer are found and at least three games exist, the
                        // last three games replace them; if fewer than three games exist, all are
                        // shown. Five games with one in stage 1 shows games 3 to 5.
                        List<Game> games = searchLive.getGames();
                        List<Game> newGames = new ArrayList<Game>();
                        int i = 0;
                        while (newGames.size() < lineViews.length && i < games.size()) {
                            Game game = games.get(i++);
                            if ("2".equals(game.getStage()) || "1".equals(game.getStage())) {
                                newGames.add(game);
                            }
                        }
                        if (newGames.size() < lineViews.length && games.size() >= lineViews.length) {
                            // subList returns a view backed by games, and below it is only read,
                            // never changed.
                            newGames = games.subList(games.size() - lineViews.length, games.size());
                        } else if (games.size() < lineViews.length) {
                            newGames.clear();
                            newGames.addAll(games);
                        }
                        for (int j = 0; j < lineViews.length; j++) {
                            if (j >= newGames.size()) {
                                lineViews[j].setText(null);
                            } else {
                                Game game = newGames.get(j);
                                StringBuilder sb = new StringBuilder();
                                sb.append(LesoDateUtils.getDateFromString_MMdd(game.getPlayDate())).append(" ").append(game.getDisplayStartTime()).append(" ");
                                // Stages "3" and "2" show the score through match_score_format.
                                // Any other stage, including "1", shows only the two teams through
                                // match_format.
                                if ("3".equals(game.getStage()) || "2".equals(game.getStage())) {
                                    sb.append(getContext().getString(StringRes.match_score_format, game.getHomeTeam(), game.getHomeScore(), game.getGuestScore(), game.getGuestTeam()));
                                } else {
                                    sb.append(getContext().getString(StringRes.match_format, game.getHomeTeam(), game.getGuestTeam()));
                                }
                                lineViews[j].setText(sb.toString());
                            }
                        }
                    }
                }
            }
        } else {
            // Ordinary results: the category name and the name are each cleared when empty, so
            // nothing from the previous model remains.
            String category = model.getCategoryName();
            if (!StringUtils.isEmpty(category)) {
                categoryView.setText(category);
            } else {
                categoryView.setText(null);
            }

            String name = model.getName();
            if (!StringUtils.isEmpty(name)) {
                nameView.setText(name);
            } else {
                nameView.setText(null);
            }

            // Prefers getPoster20(), then getPostS1 to getPostS3, then the first available size
            // from images with argument 1.
            if (!StringUtils.isEmpty(model.getPoster20())) {
                posterView.setImageUrl(model.getPoster20());
            } else if (!StringUtils.isEmpty(model.getPostS1())) {
                posterView.setImageUrl(model.getPostS1());
            } else if (!StringUtils.isEmpty(model.getPostS2())) {
                posterView.setImageUrl(model.getPostS2());
            } else if (!StringUtils.isEmpty(model.getPostS3())) {
                posterView.setImageUrl(model.getPostS3());
            } else {
                String postUrl = ThumbSizeUtils.getFirstAvailableSize(model.images, 1);
                posterView.setImageUrl(postUrl);
            }

            // Each case fills line1 (episodeView), line2 (detailView) and line3 (extraView).
            // setVideoTypeText is called only for ids 5, 1 and 2, so other ids keep the type label
            // hidden as bind left it.
            switch (model.getCategoryId()) {
                case 16:
                {
                    // Line1 shows the first video's aorder in episode_order_format, then its sub
                    // name and actors. Without videos, line2 and line3 take the sub-category name
                    // and the description.
                    List<VideoStarInfo> videoList = model.getVideoList();
                    if (videoList != null && videoList.size() > 0) {
                        VideoStarInfo videoInfo = videoList.get(0);
                        String str = videoInfo.getAorder();
                        if (!StringUtils.isEmpty(str)) {
                            episodeView.setText(String.format(getResources().getString(StringRes.episode_order_format), str));
                        } else {
                            episodeView.setText(null);
                        }

                        setSubNameText(videoInfo, detailView);
                        setActorText(videoInfo, extraView);
                    } else {
                        detailView.setText(model.getSubCategoryName());
                        extraView.setText(model.getDescription());
                    }
                }
                break;
                case 5:
                {
                    setVideoTypeText(typeView);
                    // vType "180002" orders the lines as starring, category, subtitle; any other
                    // vType orders them as episodes, starring, category.
                    if ("180002".equals(model.vType)) {
                        setStarringText(episodeView);
                        setCategoryText(detailView);
                        String subTitle = model.getSubTitle();
                        if (!StringUtils.isEmpty(subTitle)) {
                            extraView.setText(getContext().getString(StringRes.subtitle_format, subTitle));
                        } else {
                            extraView.setText(null);
                        }
                    } else {
                        setEpisodeText(episodeView);
                        setStarringText(detailView);
                        setCategoryText(extraView);
                    }
                }
                break;
                case 1:
                {
                    setVideoTypeText(typeView);
                    if (!StringUtils.isEmpty(model.getReleaseDate())) {
                        // The release date is reformatted by getDateFromReleaseDate_yyyy_MM_dd
                        // before being placed in release_date_format.
                        episodeView.setText(getContext().getString(StringRes.release_date_format, LesoDateUtils.getDateFromReleaseDate_yyyy_MM_dd(model.getReleaseDate())));
                    } else {
                        episodeView.setText(null);
                    }
                    setStarringText(detailView);
                    setCategoryText(extraView);
                }
                break;
                case 2:
                {
                    setVideoTypeText(typeView);
                    // Here "180001" selects the episode ordering and every other vType the
                    // starring, category, subtitle ordering, the reverse of the test used for id
                    // 5.
                    if ("180001".equals(model.vType)) {
                        setEpisodeText(episodeView);
                        setStarringText(detailView);
                        setCategoryText(extraView);
                    } else {
                        setStarringText(episodeView);
                        setCategoryText(detailView);
                        String subTitle = model.getSubTitle();
                        if (!StringUtils.isEmpty(subTitle)) {
                            extraView.setText(getContext().getString(StringRes.subtitle_format, subTitle));
                        } else {
                            extraView.setText(null);
                        }
                    }
                }
                break;
                case 11:
                {
                    List<VideoStarInfo> videoList = model.getVideoList();
                    if (videoList != null && videoList.size() > 0) {
                        VideoStarInfo videoInfo = videoList.get(0);
                        // The first video's episode count is preferred unless it is empty or "0";
                        // aorder is the fallback, and if both are missing line1 is cleared.
                        if (!StringUtils.isEmpty(videoInfo.getEpisodes()) && !videoInfo.getEpisodes().equals("0")) {
                            episodeView.setText(getContext().getString(StringRes.episode_order_format, videoInfo.getEpisodes()));
                        } else if (!StringUtils.isEmpty(videoInfo.getAorder())) {
                            episodeView.setText(getContext().getString(StringRes.episode_order_format, videoInfo.getAorder()));
                        } else {
                            episodeView.setText(null);
                        }

                        setSubNameText(videoInfo, detailView);
                        setActorText(videoInfo, extraView);
                    } else {
                        for (TextView lineView : lineViews) {
                            lineView.setText(null);
                        }
                    }
                }
                break;
                default:
                    List<VideoStarInfo> videoList = model.getVideoList();
                    episodeView.setText(StringRes.label_video_list);
                    TextView[] views = {detailView, extraView};
                    if (videoList != null && videoList.size() > 0) {
                        for (int i = 0; i < views.length; i++) {
                            if (i >= videoList.size()) {
                                views[i].setText(null);
                            } else {
                                VideoStarInfo videoInfo = videoList.get(i);
                                views[i].setText(videoInfo.getName());
                            }
                        }
                    } else {
                        for (TextView lineView : lineViews) {
                            lineView.setText(null);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Every field is looked up once here; bind, the helpers and onLineCountChecked assume
        // these fields are set, so a card must be inflated before bind is called.
        posterView = (PosterView) findViewById(IdRes.poster);
        livePosterView = (PosterView) findViewById(IdRes.live_poster);
        categoryView = (TextView) findViewById(IdRes.category);
        typeView = (TextView) findViewById(IdRes.video_type);
        videoTypeLabel = findViewById(IdRes.video_type_layout);
        nameView = (LayoutedTextView) findViewById(IdRes.name);
        episodeView = (TextView) findViewById(IdRes.line1);
        detailView = (TextView) findViewById(IdRes.line2);
        extraView = (TextView) findViewById(IdRes.line3);
        lineViews = new TextView[] {episodeView, detailView, extraView};
        bottomView = findViewById(IdRes.bottom_layout);

        // Empty album posters fall back to the default album image; the live poster has no default
        // bitmap.
        posterView.setDefaultBitmap(ImageDefaults.getDefaultAlbumPoster());
        livePosterView.setDefaultBitmap((Bitmap) null);
        nameView.setLayoutListener(this);
    }

    @Override
    public final void onLineCountChecked(TextView textView) {
        int lineCount = textView.getLineCount();
        if (lineCount > 1) {
            extraView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
    }

}
