/*
 * Binds one search result to a card view that shows a poster or logo, a category label, a title, a
 * type badge and three detail lines. setSearchResultModel first clears every child left over from
 * the previous binding and sets the corner icon. It then sends the model to one of three branches
 * by data type (star, special topic, live), or to a branch by category id that fills the detail
 * lines through the fill helpers. The helpers read the shared model field, so they only work after
 * setSearchResultModel has stored it. onFinishInflate must have bound the child views first, and
 * onDraw clips the card to a rounded rectangle when a radius is set.
 */
package com.letv.leso.common.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.common.R;
import com.letv.leso.model.Game;
import com.letv.leso.model.MusicInfo;
import com.letv.leso.model.ProgramInfo;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.model.VideoStarInfo;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.tools.IconTools;
import com.letv.leso.common.tools.LesoConstants;
import com.letv.leso.common.tools.ResourceManager;
import com.letv.leso.common.tools.RotateIconTools;
import com.letv.leso.common.utils.DefaultBitmapUtils;
import com.letv.search.core.tools.LesoDateUtils;
import com.letv.leso.common.utils.PlatformCombineUtils;
import com.letv.leso.common.utils.PosterUrlUtils;
import com.letv.leso.common.view.RoundPosterView;
import com.letv.leso.common.view.RotateTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchResultAlbumView extends ScaleLinearLayout {

    /**
     * Cap on comma-separated sub-category tags that fillTag reads.
     */
    private static final int MAX_SUB_CATEGORY_NAME_COUNT = 2;
    /**
     * Cap on the total number of names, director included, that fillDirectoryAndStar puts on one
     * line.
     */
    private static final int MAX_ACTORS_NUM_OF_FILM_AND_TV = 3;
    /**
     * Type name treated like a missing one; fillType compares it ignoring case, so "NULL" is
     * rejected too.
     */
    private static final String NULL_VIDEO_TYPE = "null";

    private RoundPosterView logo;
    private RotateTextView mRotateView;
    private TextView txLabel;
    private RoundPosterView poster;
    private TextView category;
    private TextView title;
    private TextView type;
    private View typeBg;
    private TextView detail_1;
    private TextView detail_2;
    private TextView detail_3;

    /**
     * The three detail lines in display order; the live, topic and star branches fill them index
     * by index from their lists.
     */
    private TextView[] details;
    private View paddingView;

    /**
     * The model of the current binding, read by every fill helper and by the setUpViewFor methods.
     */
    private SearchResultModel model;
    /**
     * Corner radius from the album_radius attribute; 0 when the attribute is absent, which turns
     * off the clipping in onDraw.
     */
    private final float radius;
    /**
     * Both paths are built once and reset on each draw, so drawing allocates no new Path objects.
     */
    private Path mRectPath;
    private Path mRectRoundPath;

    public SearchResultAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes are read once and recycled at once, because only the radius is
        // needed and it is final.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchResultAlbumView);
        radius = typedArray.getDimension(R.styleable.SearchResultAlbumView_album_radius, 0);
        typedArray.recycle();
        mRectPath = new Path();
        mRectRoundPath = new Path();
    }

    /**
     * Returns whatever text the last binding put in the title, which may be null; it needs
     * onFinishInflate to have bound the title view.
     */
    public CharSequence getTitle() {
        return title.getText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All child lookups happen here, so setSearchResultModel fails with a null view if it is
        // called before inflation ends.
        poster = (RoundPosterView) findViewById(R.id.search_result_poster);
        poster.setBackgroundResource(DefaultBitmapUtils.getPlaceholderImageResource());
        logo = (RoundPosterView) findViewById(R.id.search_result_logo);
        // Poster and logo get the placeholder as background, so it shows through until an image is
        // set over it.
        logo.setBackgroundResource(DefaultBitmapUtils.getPlaceholderImageResource());
        category = (TextView) findViewById(R.id.search_result_category);
        title = (TextView) findViewById(R.id.search_result_title);
        type = (TextView) findViewById(R.id.search_result_type);
        typeBg = findViewById(R.id.search_result_type_bg);

        detail_1 = (TextView) findViewById(R.id.search_result_details_line1);
        detail_2 = (TextView) findViewById(R.id.search_result_details_line2);
        detail_3 = (TextView) findViewById(R.id.search_result_details_line3);
        details = new TextView[] { detail_1, detail_2, detail_3 };
        paddingView = findViewById(R.id.search_result_padding_view);
        mRotateView = (RotateTextView) findViewById(R.id.leso_common_rotate_icon);
        // The label view is optional in the layout, which is why setSearchResultModel null-checks
        // it.
        txLabel = (TextView) findViewById(R.id.tx_label);

        // The lechild search build swaps in its own focus drawable through the view tags that
        // AbsFocusView reads.
        if (ResourceManager.isLechildSearch()) {
            setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_CUSTOM);
            setTag(R.id.focus_resource, R.drawable.search_result_lechild_focus);
        }
    }

    /**
     * The caller must pass a non-null model, because getDataType is called on it with no check.
     */
    public void setSearchResultModel(SearchResultModel model) {
        this.model = model;
        // Every field that any branch below may set is reset first, so a view bound again with a
        // different model shows nothing left from the last one.
        setAlpha(1);
        paddingView.setVisibility(View.VISIBLE);
        detail_3.setVisibility(View.VISIBLE);
        type.setText(null);
        typeBg.setVisibility(View.GONE);
        poster.setImageBitmap(null);
        logo.setImageBitmap(null);
        poster.setPosterUrl("");
        poster.setVisibility(View.VISIBLE);
        logo.setVisibility(View.GONE);
        mRotateView.setVisibility(View.GONE);
        if (txLabel != null) {
            txLabel.setVisibility(View.GONE);
        }

        // Branches only set the lines they have data for, so the rest stay blank.
        for (TextView dt : details) {
            dt.setText(null);
        }
        setIconView(model);

        if (model.getDataType() == 3) { // 明星
            setUpViewForStar();
        } else if (model.getDataType() == 4) { // 专题
            setUpViewForSpecialTopic();
        } else if (model.getDataType() == -2) { // 直播
            setUpViewForLive();
        } else {
            // From here the regular album path runs: category and title, then the poster, then
            // details picked by category id.
            String categoryName = model.getCategoryName();
            if (!StringUtils.equalsNull(categoryName)) {
                category.setText(categoryName);
            } else {
                category.setText(null);
            }

            String name = model.getName();
            if (!StringUtils.equalsNull(name)) {
                title.setText(name);
            } else {
                title.setText(null);
            }

            // Poster fallback goes poster20, then postS1, postS2 and postS3, and last the images
            // list through PosterUrlUtils with argument 1; the first one not judged empty wins.
            if (!StringUtils.equalsNull(model.getPoster20())) {
                poster.setPosterUrl(model.getPoster20());
            } else if (!StringUtils.equalsNull(model.getPostS1())) {
                poster.setPosterUrl(model.getPostS1());
            } else if (!StringUtils.equalsNull(model.getPostS2())) {
                poster.setPosterUrl(model.getPostS2());
            } else if (!StringUtils.equalsNull(model.getPostS3())) {
                poster.setPosterUrl(model.getPostS3());
            } else {
                poster.setPosterUrl(PosterUrlUtils.getPosterUrl(model.images, 1));
            }

            switch (model.getCategoryId()) {
            // Category 1 fills the type badge, the year, the directors and stars, then the tags,
            // one per detail line.
            case 1:
                fillType();
                fillYear(detail_1);
                fillDirectoryAndStar(detail_2);
                fillTag(detail_3);
                break;
            case 2:
                fillType();
                // For this vType the update status leads; any other vType moves names and tags up
                // and puts the subtitle as a highlight on the third line.
                if ("180001".equals(model.vType)) {
                    fillUpdateStatus(detail_1);
                    fillDirectoryAndStar(detail_2);
                    fillTag(detail_3);
                } else {
                    fillDirectoryAndStar(detail_1);
                    fillTag(detail_2);
                    if (!StringUtils.equalsNull(model.getSubTitle())) {
                        detail_3.setText(getContext().getString(R.string.highlight, model.getSubTitle()));
                    }
                }
                break;
            case 5:
                fillType();
                // The vType test here is the reverse of category 2: the matching vType skips the
                // update status, and every other vType shows it first.
                if ("180002".equals(model.vType)) {
                    fillDirectoryAndStar(detail_1);
                    fillTag(detail_2);
                    if (!StringUtils.equalsNull(model.getSubTitle())) {
                        detail_3.setText(getContext().getString(R.string.highlight, model.getSubTitle()));
                    }
                } else {
                    fillUpdateStatus(detail_1);
                    fillDirectoryAndStar(detail_2);
                    fillTag(detail_3);
                }
                break;
            case 11:
                // Only the first video of the list is read for category 11.
                List<VideoStarInfo> videoList = model.getVideoList();
                if (videoList != null && videoList.size() > 0) {
                    VideoStarInfo videoStarInfo = videoList.get(0);
                    // A stored episode value of "0" is skipped in favour of aorder; if both are
                    // empty, the first line stays blank.
                    if (!StringUtils.equalsNull(videoStarInfo.getEpisodes()) && !videoStarInfo.getEpisodes().equals("0")) {
                        detail_1.setText(getContext().getString(R.string.newest_episode, videoStarInfo.getEpisodes()));
                    } else if (!StringUtils.equalsNull(videoStarInfo.getAorder())) {
                        detail_1.setText(getContext().getString(R.string.newest_episode, videoStarInfo.getAorder()));
                    }
                    fillHightlight(videoStarInfo, detail_2);
                    fillGuest(videoStarInfo, detail_3);
                }
                break;
            case 16:
                // Category 16 uses only aorder for the newest episode; with no videos it falls
                // back to the sub-category name and the description.
                List<VideoStarInfo> videoList2 = model.getVideoList();
                if (videoList2 != null && videoList2.size() > 0) {
                    VideoStarInfo videoStarInfo = videoList2.get(0);
                    if (!StringUtils.equalsNull(videoStarInfo.getAorder())) {
                        detail_1.setText(String.format(getResources().getString(R.string.newest_episode),
                                videoStarInfo.getAorder()));
                    }
                    fillHightlight(videoStarInfo, detail_2);
                    fillGuest(videoStarInfo, detail_3);
                } else {
                    detail_2.setText(model.getSubCategoryName());
                    detail_3.setText(model.getDescription());
                }
                break;
            default:
                // Other categories show a fixed heading on line one and up to the first two video
                // names below it; a list of one leaves the third line blank.
                List<VideoStarInfo> videoList3 = model.getVideoList();
                detail_1.setText(R.string.current_videos);
                TextView[] tv = new TextView[] { detail_2, detail_3 };
                if (videoList3 != null && videoList3.size() > 0) {
                    for (int i = 0; i < tv.length; i++) {
                        if (i < videoList3.size()) {
                            VideoStarInfo videoInfo = videoList3.get(i);
                            tv[i].setText(videoInfo.getName());
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Swaps the poster for the logo and fills the card from the SearchLive object; a null
     * SearchLive leaves only the cleared fields and the logo with no URL set.
     */
    private void setUpViewForLive() {
        logo.setVisibility(View.VISIBLE);
        poster.setVisibility(View.GONE);
        SearchLive searchLive = model.getSearchLive();
        type.setText(null);
        typeBg.setVisibility(View.GONE);
        if (searchLive != null) {
            logo.setPosterUrl(searchLive.getImgUrl());
            // The live type decides three things in turn: which field becomes the title, which
            // label goes in the category, and which list feeds the detail lines.
            int categoryId = searchLive.getType();

            if (categoryId == 2) {
                title.setText(searchLive.getNameCn());
            } else if (categoryId == 6) {
                if (!StringUtils.equalsNull(searchLive.getCategoryName())) {
                    title.setText(searchLive.getCategoryName());
                } else if (!StringUtils.equalsNull(searchLive.getChannel())) {
                    title.setText(searchLive.getChannel());
                }
            } else {
                if (!StringUtils.equalsNull(searchLive.getGameName())) {
                    title.setText(searchLive.getGameName());
                } else if (!StringUtils.equalsNull(searchLive.getCategoryName())) {
                    title.setText(searchLive.getCategoryName());
                } else if (!StringUtils.equalsNull(searchLive.getChannel())) {
                    title.setText(searchLive.getChannel());
                }
            }

            // Type 2 picks the carousel label only for source ids "5" and "7"; any other live type
            // not listed here keeps the category text set by an earlier binding.
            if (categoryId == 2) {
                if ("5".equals(searchLive.getSourceId()) || "7".equals(searchLive.getSourceId())) {
                    category.setText(R.string.carousel_desk);
                } else {
                    category.setText(R.string.satellite_television);
                }
            } else if (categoryId == 5 || categoryId == 4) {
                category.setText(R.string.broadcast_live);
            } else if (categoryId == 3) {
                category.setText(R.string.sports_live);
            } else if (categoryId == 6) {
                if ("music".equals(searchLive.getLiveTypeName())) {
                    category.setText(R.string.music_live);
                } else if ("ent".equals(searchLive.getLiveTypeName())) {
                    category.setText(R.string.ent_live);
                } else {
                    category.setText(R.string.default_live);
                }
            }

            if (categoryId == 4 || categoryId == 5 || categoryId == 3) {
                // An empty or null game list returns early and leaves the detail lines blank.
                if (searchLive.getGames() == null || searchLive.getGames().size() == 0) {
                    return;
                }
                List<Game> gs = searchLive.getGames();
                List<Game> l = new ArrayList<Game>();
                int i = 0;
                // Collects up to three games with stage "1" or "2", in list order, skipping the
                // rest.
                while (l.size() < details.length && i < gs.size()) {
                    Game game = gs.get(i);
                    i++;
                    if ("2".equals(game.getStage()) || "1".equals(game.getStage())) {
                        l.add(game);
                    } else {
                        continue;
                    }
                }
                // If fewer than three such games were found but the list has at least three, the
                // last three games are shown instead. Example: stages [3,3,1,0,0] finds only one,
                // so the games at indexes 2 to 4 are shown. A list shorter than three is shown
                // whole.
                if (l.size() < details.length && gs.size() >= details.length) {
                    l = gs.subList(gs.size() - details.length, gs.size());
                } else if (gs.size() < details.length) {
                    l.clear();
                    l.addAll(gs);
                }
                for (int n = 0; n < details.length; n++) {
                    if (n < l.size()) {
                        Game ga = l.get(n);
                        StringBuilder dateText = new StringBuilder();
                        // Each line is the date as month and day, then the start time when the
                        // feature is on, then either the teams or the game title.
                        dateText.append(LesoDateUtils.getDateFromString_MMdd(ga.getPlayDate())).append(" ");
                        if (FeatureManager.isShowLiveTime()) {
                            dateText.append(ga.getDisplayStartTime()).append(" ");
                        }
                        // 对阵比赛或无标题时显示对阵双方
                        if ("1".equals(ga.getIsVs()) || StringUtils.equalsNull(ga.getTitle())) {
                            // Stages "2" and "3" show a score between home and guest; any other
                            // stage shows only the two teams.
                            if ("3".equals(ga.getStage()) || "2".equals(ga.getStage())) {
                                dateText.append(getContext().getString(R.string.game_score, ga.getHomeTeam(),
                                        ga.getHomeScore(), ga.getGuestScore(), ga.getGuestTeam()));
                            } else {
                                dateText.append(getContext().getString(R.string.game_vs_not_start, ga.getHomeTeam(), ga.getGuestTeam()));
                            }
                        } else {
                            dateText.append(ga.getTitle());
                        }
                        details[n].setText(dateText.toString());
                    }
                }
            } else if (categoryId == 6) {
                // Type 6 shows up to three music titles; a null or empty list returns with the
                // lines blank.
                if (searchLive.getMusicList() == null || searchLive.getMusicList().size() == 0) {
                    return;
                }
                List<MusicInfo> musicInfos = searchLive.getMusicList();
                for (int n = 0; n < details.length; n++) {
                    if (n < musicInfos.size()) {
                        MusicInfo musicInfo = musicInfos.get(n);
                        details[n].setText(musicInfo.getTitle());
                    }
                }
            } else {
                // All remaining types list up to three programs, formatted like the game lines but
                // always with the program title.
                if (searchLive.getProgramInfos() == null || searchLive.getProgramInfos().size() == 0) {
                    return;
                }
                List<ProgramInfo> pro = searchLive.getProgramInfos();
                for (int n = 0; n < details.length; n++) {
                    if (n < pro.size()) {
                        ProgramInfo programInfo = pro.get(n);
                        StringBuilder dateText = new StringBuilder();
                        dateText.append(LesoDateUtils.getDateFromString_MMdd(programInfo.getPlayDate())).append(" ");
                        if (FeatureManager.isShowLiveTime()) {
                            dateText.append(programInfo.getDisplayStartTime()).append(" ");
                        }
                        dateText.append(programInfo.getTitle());
                        details[n].setText(dateText.toString());
                    }
                }
            }
        }

    }

    /**
     * Fills a topic card with a fixed category label and up to three entries from a
     * semicolon-separated name list.
     */
    private void setUpViewForSpecialTopic() {
        type.setText(null);
        typeBg.setVisibility(View.GONE);
        category.setText(R.string.special_topic);
        title.setText(model.getName());
        poster.setPosterUrl(PosterUrlUtils.getPosterUrl(model.images, 1));
        String[] videoInfoNames = null;
        // Album names win over video names; if both are empty there is nothing to list. Example:
        // "A;B;C;D" shows A, B and C.
        if (!StringUtils.isStringEmpty(model.getAlbumNameList())) {
            videoInfoNames = model.getAlbumNameList().split(";");
        } else if (!StringUtils.isStringEmpty(model.getVideoNameList())) {
            videoInfoNames = model.getVideoNameList().split(";");
        }
        if (videoInfoNames == null) {
            return;
        }
        for (int i = 0; i < details.length && i < videoInfoNames.length; i++) {
            details[i].setText(videoInfoNames[i]);
        }
    }

    /**
     * The star poster fallback is the same as for albums but starts at postS1, without poster20.
     */
    private void setUpViewForStar() {
        if (!StringUtils.equalsNull(model.getPostS1())) {
            poster.setPosterUrl(model.getPostS1());
        } else if (!StringUtils.equalsNull(model.getPostS2())) {
            poster.setPosterUrl(model.getPostS2());
        } else if (!StringUtils.equalsNull(model.getPostS3())) {
            poster.setPosterUrl(model.getPostS3());
        } else {
            poster.setPosterUrl(PosterUrlUtils.getPosterUrl(model.images, 1));
        }
        title.setText(model.getName());
        category.setText(R.string.category_mingxing);
        // Up to three works are listed; a null entry within the first three leaves its line blank
        // rather than moving later works up.
        if (model.works == null) {
            return;
        }
        for (int i = 0; i < details.length; i++) {
            if (i < model.works.size() && model.works.get(i) != null) {
                details[i].setText(getContext().getString(R.string.star_works, model.works.get(i).name));
            }
        }
    }

    /**
     * Writes the episode count line, adding the updated count only when it differs from the total
     * and is neither empty nor "0". Example: total "40" and now "12" use the total-and-update
     * format; now "40" uses the total-only format.
     */
    private void fillUpdateStatus(TextView textView) {
        String allEpisodes = model.getEpisodes();
        String updateEpisodes = model.getNowEpisodes();

        if (StringUtils.equalsNull(allEpisodes)) {
            return;
        }

        // The total must be numeric here: a value like "40集" throws NumberFormatException out of
        // this call.
        if (Integer.parseInt(allEpisodes) == 0) {
            textView.setText(null);
        } else if (!allEpisodes.equals(updateEpisodes) && !StringUtils.equalsNull(updateEpisodes) && !updateEpisodes.equals("0")) {
            textView.setText(String.format(getResources().getString(R.string.dianshiju_total_jishu_and_update), allEpisodes, updateEpisodes));
        } else {
            textView.setText(String.format(getResources().getString(R.string.dianshiju_total_jishu), allEpisodes));
        }
    }

    /**
     * Joins every guest name from the first video's actor map, each followed by a space, in
     * whatever order the HashMap iterates.
     */
    private void fillGuest(VideoStarInfo videoStarInfo, TextView tv) {
        HashMap<String, String> guests = videoStarInfo.getActor();
        if (guests == null) {
            return;
        }
        StringBuilder guestNames = new StringBuilder();
        for (Iterator<Map.Entry<String, String>> iterator = guests.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<String, String> entry = iterator.next();
            guestNames.append(entry.getValue() + " ");
        }
        String guest = guestNames.toString();
        // With no guests the line keeps its cleared text instead of showing an empty guest label.
        if (StringUtils.equalsNull(guest)) {
            return;
        }
        tv.setText(String.format(getResources().getString(R.string.jiabing_format), guest));
    }

    /**
     * The sub-name is preferred as highlight; the video name is used only when the sub-name is
     * empty, and with both empty the line stays blank.
     */
    private void fillHightlight(VideoStarInfo videoStarInfo, TextView textView) {
        String highLight = videoStarInfo.getSubName();
        if (!StringUtils.equalsNull(highLight)) {
            textView.setText(getContext().getString(R.string.highlight, highLight));
        } else if (!StringUtils.equalsNull(videoStarInfo.getName())) {
            textView.setText(getContext().getString(R.string.highlight, videoStarInfo.getName()));
        }
    }

    /**
     * Shows only the year, pulled from the release date by LesoDateUtils.
     */
    private void fillYear(TextView year) {
        if (!StringUtils.equalsNull(model.getReleaseDate())) {
            year.setText(getContext().getString(R.string.work_year, LesoDateUtils.getYearFromReleaseDate(model.getReleaseDate())));
        }
    }

    private void fillTag(TextView textView) {
        StringBuilder tagNames = new StringBuilder();
        // A null sub-category name gives no tags. At most the first
        // two comma-separated tags are read, and the "other" tag is dropped. Example:
        // "Action,Other,Crime" shows only "Action".
        String[] tags = model.getSubCategoryName() != null ? model.getSubCategoryName().split(",") : new String[0];
        for (int i = 0; i < MAX_SUB_CATEGORY_NAME_COUNT && i < tags.length; i++) {
            if (!tags[i].equals(getContext().getString(R.string.other))) {
                tagNames.append(tags[i]).append(" ");
            }
        }
        // Stream markers are found by substring, so any stream value containing "4k" or "3d" adds
        // its label after the tags; the two labels are joined with no space between them.
        String playStreams = model.getPlayStreams();
        if (!StringUtils.equalsNull(playStreams)) {
            if (playStreams.contains("4k")) {
                tagNames.append(getContext().getString(R.string.fouth_k));
            }
            if (playStreams.contains("3d")) {
                tagNames.append(getContext().getString(R.string.three_d));
            }
        }
        String tag = tagNames.toString();
        // With no tags and no stream labels the line is left blank rather than showing the bare
        // tag format.
        if (StringUtils.equalsNull(tag)) {
            return;
        }
        textView.setText(String.format(getResources().getString(R.string.tag_format), tag));
    }

    /**
     * Builds one line of creator names: for category 1 the first director the map yields, then
     * actors in key order, up to three names with duplicates dropped.
     */
    private void fillDirectoryAndStar(TextView textView) {
        StringBuilder workersName = new StringBuilder();
        List<String> workers = new ArrayList<String>(MAX_ACTORS_NUM_OF_FILM_AND_TV);
        HashMap<String, String> directoryMap = model.getDirectory();
        // Only category 1 adds a director, and only the first entry HashMap iteration returns,
        // because of the break.
        if (model.getCategoryId() == 1 && directoryMap != null) {
            for (Iterator<Map.Entry<String, String>> iterator = directoryMap.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry<String, String> entry = iterator.next();
                workers.add(entry.getValue());
                break;
            }
        }
        if ((model.getCategoryId() == 2 || model.getCategoryId() == 1 || model.getCategoryId() == 5) && model.actor != null) {
            HashMap<String, String> wMap = model.actor;
            // The actor map keys are sorted as numbers, so the order of the entries depends on the
            // keys and not on the HashMap. Every key must parse as an int, or parseInt throws.
            List<Map.Entry<String, String>> entryList = new ArrayList<Map.Entry<String, String>>(wMap.entrySet());
            Collections.sort(entryList, new Comparator<Map.Entry<String, String>>() {

                @Override
                public int compare(Map.Entry<String, String> e1, Map.Entry<String, String> e2) {
                    return Integer.parseInt(e1.getKey()) - Integer.parseInt(e2.getKey());
                }

            });
            // Example: director "A" and actors {"2":"C","1":"B","3":"D"} sort to B, C, D and give
            // "A B C ", since the cap of three stops D.
            if (entryList.size() > 0) {
                for (Map.Entry<String, String> actorsEntry : entryList) {
                    if (workers.size() < MAX_ACTORS_NUM_OF_FILM_AND_TV) {
                        String actorName = actorsEntry.getValue();
                        // An actor already in the list, such as a director who also acts, is
                        // skipped and does not use up a slot.
                        if (!workers.contains(actorName)) {
                            workers.add(actorName);
                        }
                    }
                }
            }
        }

        for (String name : workers) {
            workersName.append(name).append(" ");
        }
        String name = workersName.toString();
        // An empty name list leaves the line blank.
        if (StringUtils.equalsNull(name)) {
            return;
        }
        textView.setText(String.format(getResources().getString(R.string.zhuchuang), name));
    }

    /**
     * Sets the rotated corner icon from the same model fields that setIconView uses, minus the pay
     * type and coupon flag.
     */
    private void setRetateIconView(SearchResultModel model) {
        RotateIconTools.RotateIconType labelType = RotateIconTools.getRotateIconType(model.getCategoryId(), model.getSubCategory(), model.getDataType(), model.getSrc(),
                model.getIspay(), PlatformCombineUtils.getPlatformString(model.getPayPlatform()), model.getIsHomemade(), model.vType);
        RotateIconTools.setRotateViewByType(mRotateView, labelType, this.getContext());
    }

    /**
     * Picks the label type from the model's category, source, pay and platform fields and lets
     * IconTools style txLabel to match.
     */
    private void setIconView(SearchResultModel model) {
        if (model != null) {
            IconTools.IconType labelType = IconTools.getIconType(model.getCategoryId(), model.getSubCategory(), model.getDataType(), model.getSrc(),
                    model.getIspay(), PlatformCombineUtils.getPlatformString(model.getPayPlatform()), model.getIsHomemade(), model.vType,
                    model.getPayType(), model.getIsCoupon());
            IconTools.setTextViewByType(txLabel, labelType, this.getContext());
        }
    }

    /**
     * Shows the type badge only for a vType outside the three excluded codes that maps to a usable
     * name; in every other case the badge is cleared and hidden.
     */
    private void fillType() {
        boolean typeFilled = false;
        if (!StringUtils.equalsNull(model.vType) && !model.vType.equals("180001") && !model.vType.equals("180002") && !model.vType.equals("180003")) {
            // The local type map wins; the server's video type name is the fallback when the map
            // is null or has no entry for this vType.
            HashMap<String, String> typeMap = LesoConstants.getTvFilmTypeMap();
            String loacalType = null;
            if (typeMap != null) {
                loacalType = typeMap.get(model.vType);
            }
            if (StringUtils.equalsNull(loacalType)) {
                loacalType = model.getVideoTypeName();
            }
            if (!StringUtils.equalsNull(loacalType) && !loacalType.equalsIgnoreCase(NULL_VIDEO_TYPE)) {
                typeFilled = true;
                type.setText(loacalType);
                typeBg.setVisibility(View.VISIBLE);
            }
        }

        if (!typeFilled) {
            type.setText(null);
            typeBg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of zero or less skips the clipping, so the view draws as a plain rectangle.
        if (radius <= 0) {
            return;
        }
        // Paths are rebuilt from the measured size on each draw, so the clip follows any change in
        // size.
        mRectPath.reset();
        mRectRoundPath.reset();
        mRectPath.addRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()),
                Path.Direction.CCW);
        mRectRoundPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()),
                radius,
                radius,
                Path.Direction.CCW);
        // Clips to the full bounds, then intersects with the rounded rectangle. Example: a 200 by
        // 300 view with radius 8 loses an arc of 8 pixels at each corner.
        canvas.clipPath(mRectPath);
        canvas.clipPath(mRectRoundPath, Region.Op.INTERSECT);
        canvas.save();
    }
}
