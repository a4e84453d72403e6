/*
 * Shows the detail page for one album and lets the user play it or pick another site for it.
 * onCreate starts DataLoadRunnable, which loads the album detail, the sites that carry it, the
 * episode URLs and the may-like albums off the main thread and stores them in this page's fields.
 * UiHandler then fills the header, the episode wall and the may-like row on the main thread.
 * Clicking the site button opens StreamSourceActivity. Its result comes back through
 * onActivityResult, which starts PlayerTaskRunnable, and SourceSwitchHandler swaps in the new
 * site's episodes. Every focus change is passed to BaseActivity.pluginHelper so the on-screen
 * focus frame follows the D-pad.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.AsyncRunner;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.ImageLoader;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.DetailPlayerController;
import com.letv.tv.adapter.GalleryItemSpacing;
import com.letv.tv.adapter.LayoutConfig;
import com.letv.tv.adapter.ScreenMetrics;
import com.letv.tv.helper.LoadingDialogHelper;
import com.letv.tv.dao.AlbumDAO;
import com.letv.tv.dao.MultiSearchDAO;
import com.letv.tv.detail.util.PageSwitchUtils;
import com.letv.tv.utils.HandleExceptionUtils;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.utils.WebPlayLauncher;
import com.letv.tv.model.AlbumJumpDetail;
import com.letv.tv.model.AlbumJumpDetailSrc;
import com.letv.tv.model.AlbumJumpInfo;
import com.letv.tv.model.AlbumListForTerminalInfo;
import com.letv.tv.model.StreamSource;
import com.letv.tv.plugin.FocusPositionListener;
import com.letv.tv.plugin.ViewInfo;
import com.letv.tv.widget.ScrollWall;
import com.letv.tv.widget.SeriesCallback;
import com.letv.tv2.plugin.widget.FocusMoveListener;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.HorizonGreatWall;
import com.letv.tv2.plugin.widget.LessGalleryFlow;

import com.letv.tv.player.util.FragmentNavigator;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.util.ArrayList;
import java.util.List;

public class TVDetailJumpActivity extends BaseActivity implements View.OnClickListener, BitmapProcessor,
        FocusPositionListener, SeriesCallback,
        FocusRectListener, FocusMoveListener {

    /**
     * Static, so it is shared by every instance of the page. onClick sets it to 0 on each click
     * and to 2 for the play button, and onResume gives the play button the focus back only while
     * it is 2.
     */
    public static int playClickState = 0;
    /**
     * Id of the site now shown. fillDetail resets it to null, the first site click fills it from
     * the album's subSrc, and onActivityResult compares it with the chooser's answer to decide
     * whether the episodes must be loaded again.
     */
    String currentStreamSourceId;
    String currentStreamSourceName;
    /**
     * Sites that carry the album, written by DataLoadRunnable; the site button opens the chooser
     * only when this list is non-empty.
     */
    List<StreamSource> streamSourceList;
    LinearLayout headerLayout;
    /**
     * Text read from resources in onCreate and put in front of the site name on the source button.
     */
    String sourcePrefix;
    /**
     * Album to show, from the "iptvalbumid" argument; -1 when the argument is absent.
     */
    long albumId;
    private DetailPlayerController detailAdapter;
    AlbumJumpDetailSrc albumDetailSrc;
    AlbumJumpDetail albumDetail;
    private View rootView;
    /**
     * Value of the "src" argument, passed as a string to each AlbumDAO query.
     */
    int sourceType;
    /**
     * Placeholder for the cover while it loads; decoded once in onCreate and recycled in
     * onDestroy.
     */
    Bitmap defaultBitmap;
    String channelCode;
    private String channelRealCode;
    /**
     * Set by DataLoadRunnable from the detail's category, or 0 when the detail has none. It picks
     * the header template in fillDetail, the wall kind in fillSeriesWall and fillSourceDetail, and
     * whether episode names are collected.
     */
    int categoryId;
    private boolean isPlayback;
    LayoutInflater layoutInflater;
    private final int playButtonId;
    ScrollWall scrollWall;
    boolean isExternal;
    boolean isFromPlayer;
    boolean allowBackKey;
    boolean hasPendingFocus;
    ScrollView scrollView;
    /**
     * Receives every result of DataLoadRunnable plus the episode-play messages from the episode
     * wall.
     */
    final Handler uiHandler;
    /**
     * One play URL per episode, in wall order, so a wall index can be used directly as a list
     * index; an episode with no URL holds "" to keep the positions aligned.
     */
    ArrayList<String> urlList;
    /**
     * Episode names in the same order as urlList; it stays empty when the names were not asked
     * for.
     */
    ArrayList<String> nameList;
    /**
     * True while the album is still getting episodes (isEnd "0" in category 5 or 6); it switches
     * the title between the "now/total" form and the total-only form.
     */
    boolean isSerialUpdating;
    private boolean isIptv;
    /**
     * Overlay passed to ClipImageUtiles in process(); decoded once in onCreate and recycled in
     * onDestroy.
     */
    private Bitmap highlightBitmap;
    private final SourceSwitchHandler sourceSwitchHandler = new SourceSwitchHandler(this);
    /**
     * Shared by the header buttons, the large may-like gallery and the description, so every one
     * of them moves the focus frame the same way.
     */
    final View.OnFocusChangeListener buttonFocusListener;
    final View.OnFocusChangeListener introFocusListener;
    /**
     * Id counter for the tag views built by addTagViews. It only grows, so ids stay distinct
     * across every wall filled on this page.
     */
    private int nextViewId;
    /**
     * Load state read by showLoadError: hasDetailData is set once the header is filled,
     * hasMayLikeData once the may-like list arrived, hasEmptyLoaded when the may-like load failed.
     */
    boolean hasDetailData, hasMayLikeData, hasEmptyLoaded;
    List<AlbumListForTerminalInfo> mayLikeList;
    /**
     * Set in onAttach, before onCreate needs it for loading and for the DAOs.
     */
    Activity hostActivity;

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that builds the
     * page, so messages sent from the loading runnables are handled on that thread.
     */
    public TVDetailJumpActivity() {
        sourcePrefix = "";
        albumId = -1L;
        sourceType = 0;
        channelCode = null;
        channelRealCode = "";
        categoryId = 0;
        isPlayback = false;
        isExternal = false;
        isIptv = true;
        playButtonId = R.id.tv_detial_play;
        isFromPlayer = false;
        allowBackKey = true;
        hasPendingFocus = false;
        uiHandler = new UiHandler(this);
        buttonFocusListener = new ButtonFocusListener(this);
        introFocusListener = new IntroFocusListener(this);
        nextViewId = 0;
    }

    /**
     * Rebuilds one tag wall: it removes the old content, adds a single horizontal row and one
     * white, single-line, non-focusable TextView per tag, and sets the label that matches the
     * wall's id. For example, tags {"A","B"} add two views with ids n and n+1, where n is the
     * current nextViewId.
     */
    final void addTagViews(SpannableString title, String[] tags, HorizonGreatWall wall) {
        wall.removeAllViews();
        wall.setFocusRectListener(this);
        LinearLayout layout = new LinearLayout(hostActivity);
        layout.setClickable(true);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        wall.addView(layout);

        // The holder is the tag that onCreateView sets, so this method may run only after the view
        // has been built.
        DetailViewHolder holder = (DetailViewHolder) headerLayout.getTag();
        // Only the three header walls have a label; any other wall gets its tags without a label
        // change.
        switch (wall.getId()) {
            case R.id.tv_detail_director_ll:
                holder.directorLabel.setVisibility(View.VISIBLE);
                holder.directorLabel.setText(title);
                break;
            case R.id.tv_detail_actor_ll:
                holder.actorLabel.setVisibility(View.VISIBLE);
                holder.actorLabel.setText(title);
                break;
            case R.id.tv_detail_type_ll:
                holder.typeLabel.setVisibility(View.VISIBLE);
                holder.typeLabel.setText(title);
                break;

            default:
                break;
        }

        for (int i = 0; i < tags.length; i++) {
            TextView textview = new TextView(hostActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 20 px to the right of each tag separates tags in the row; the padding gives the
            // frame some room around the text.
            params.setMargins(0, 0, 20, 0);
            textview.setPadding(8, 0, 8, 4);
            textview.setLayoutParams(params);
            textview.setFocusable(false);
            textview.setText(tags[i]);
            textview.setTextColor(Color.WHITE);
            textview.setTextSize(24);
            textview.setSingleLine();
            // A tag equal to the "none" string keeps no id, so no focus link can point at it;
            // every other tag takes the next id.
            if (!tags[i].equals(getString(R.string.none))) {
                textview.setId(nextViewId);
                nextViewId++;
            }

            layout.addView(textview);
        }
    }

    /**
     * Fills the header from albumDetail. It puts placeholders into empty fields, builds the title,
     * picks three label/wall pairs by categoryId, loads the cover, wires D-pad focus between the
     * buttons, and then posts the focus-frame update. When albumDetail is null nothing happens.
     */
    static void fillDetail(TVDetailJumpActivity activity) {
        // With the site reset, the next site click starts from the album's own subSrc.
        activity.currentStreamSourceId = null;
        if (activity.albumDetail != null) {
            // 空字段统一填充为占位文字
            AlbumJumpDetail detail = activity.albumDetail;
            // Each empty or null field below gets this placeholder text, so the split(" ") calls
            // further down always get a string and an empty field shows the placeholder as its
            // single tag.
            String nullText = activity.getString(R.string.tv_detail_null);
            if (TextUtils.isEmpty(detail.getActor())) {
                detail.setActor(nullText);
            }
            if (TextUtils.isEmpty(detail.getVideoTypeName())) {
                detail.setVideoTypeName(nullText);
            }
            if (TextUtils.isEmpty(detail.getArea())) {
                detail.setArea(nullText);
            }
            if (TextUtils.isEmpty(detail.getDescription())) {
                detail.setDescription(nullText);
            }
            if (TextUtils.isEmpty(detail.getDirectory())) {
                detail.setDirectory(nullText);
            }
            if (TextUtils.isEmpty(detail.getReleaseDate())) {
                detail.setReleaseDate(nullText);
            }
            if (TextUtils.isEmpty(detail.getName())) {
                detail.setName(nullText);
            }
            if (TextUtils.isEmpty(detail.getRecordCompany())) {
                detail.setRecordCompany(nullText);
            }
            if (TextUtils.isEmpty(detail.getReleaseDate())) {
                detail.setReleaseDate(nullText);
            }
            if (TextUtils.isEmpty(detail.getStyleName())) {
                detail.setStyleName(nullText);
            }
            if (TextUtils.isEmpty(detail.getSubCategory())) {
                detail.setSubCategory(nullText);
            }
            if (TextUtils.isEmpty(detail.getSubCategoryName())) {
                detail.setSubCategoryName(nullText);
            }
            if (TextUtils.isEmpty(detail.getStarring())) {
                detail.setStarring(nullText);
            }
            if (TextUtils.isEmpty(detail.getTv())) {
                detail.setTv(nullText);
            }
            DetailViewHolder holder = (DetailViewHolder) activity.headerLayout.getTag();
            TextView playButton = holder.playButton;
            activity.albumDetail.getAid().toString();
            // The play button is reset to its default look and text each time a detail is shown.
            playButton.setBackgroundResource(R.drawable.detail_new_button1);
            playButton.setText(activity.getString(R.string.play));
            StringBuilder titleBuilder = new StringBuilder();
            titleBuilder.append(activity.albumDetail.getName());
            // isSerialUpdating is recomputed only when isEnd is present; otherwise the value from
            // an earlier call is kept.
            if (activity.albumDetail.getIsEnd() != null) {
                activity.isSerialUpdating = activity.albumDetail.getIsEnd().equals("0")
                        && (activity.categoryId == 6 || activity.categoryId == 5);
            }
            if (activity.isSerialUpdating) {
                // When the total is known, the title gets the current and total episode counts
                // through the template; when it is not, the template string itself is appended.
                String followTitle = activity.getString(R.string.tv_detail_follow_title);
                titleBuilder.append("" + (activity.albumDetail.getEpisodes() != null
                        ? String.format(followTitle, activity.albumDetail.getNowEpisodes(),
                                Integer.valueOf(activity.albumDetail.getEpisodes().intValue()))
                        : followTitle));
            }
            activity.logger.debug("debug--categoryId=" + activity.categoryId);
            // Each category gets its own three label/wall pairs, always in the order director
            // wall, actor wall, type wall. For example, category 78 shows host, TV station and
            // type, and any category not listed shows type, area and release year.
            switch (activity.categoryId) {
                case 4:
                    // Category 4 shows the release date unchanged when src is "2"; otherwise the
                    // date is read as a number of milliseconds. A value such as "abc" fails to
                    // parse, so formatReleaseDate gives "" and the title ends with " ()".
                    if (!TextUtils.isEmpty(activity.albumDetail.getSrc())
                            && activity.albumDetail.getSrc().equals("2")) {
                        titleBuilder.append(" (" + activity.albumDetail.getReleaseDate() + ")");
                    } else {
                        titleBuilder.append(" (" + formatReleaseDate(activity.albumDetail.getReleaseDate()) + ")");
                    }
                    activity.fillSeriesTemplate(holder);
                    break;
                case 5:
                    // Only an album that is no longer updating gets the total-only suffix; while
                    // updating, the now/total suffix was already added above.
                    if (!activity.isSerialUpdating) {
                        String followContent = activity.getString(R.string.tv_detail_follow_content);
                        if (activity.albumDetail.getEpisodes() != null) {
                            titleBuilder.append("" + String.format(followContent,
                                    Integer.valueOf(activity.albumDetail.getEpisodes().intValue())));
                        }
                    }
                    activity.fillSeriesTemplate(holder);
                    break;
                case 6:
                    if (!activity.isSerialUpdating) {
                        String followContent = activity.getString(R.string.tv_detail_follow_content);
                        if (activity.albumDetail.getEpisodes() != null) {
                            titleBuilder.append(String.format(followContent,
                                    Integer.valueOf(activity.albumDetail.getEpisodes().intValue())));
                        }
                    }
                    activity.fillAlbumTemplate(holder);
                    break;
                case 66: {
                    // The first 3 characters of each label are colored #52caff. setSpan throws
                    // when a label string is shorter than the span's end, so every label must have
                    // at least that many characters (4 for the host label below).
                    SpannableString singerBuilder = new SpannableString(activity.getString(R.string.tv_detail_music));
                    singerBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The singer is passed as one tag, so a name that contains spaces stays whole,
                    // while the other fields are split at each space.
                    activity.addTagViews(singerBuilder, new String[] { activity.albumDetail.getStarring() },
                            holder.directorWall);
                    SpannableString styleBuilder = new SpannableString(activity.getString(R.string.tv_detail_fengge));
                    styleBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(styleBuilder, activity.albumDetail.getSubCategoryName().split(" "),
                            holder.actorWall);
                    SpannableString areaBuilder = new SpannableString(activity.getString(R.string.tv_detail_area));
                    areaBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(areaBuilder, activity.albumDetail.getArea().split(" "), holder.typeWall);
                    break;
                }
                case 78: {
                    String starring = activity.albumDetail.getStarring();
                    SpannableString hostBuilder = new SpannableString(activity.getString(R.string.tv_detail_zhuchi));
                    hostBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 4,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Host names are split at spaces, so "X Y" gives two tags; an empty host field
                    // already holds the placeholder at this point.
                    activity.addTagViews(hostBuilder, starring.split(" "), holder.directorWall);
                    SpannableString tvBuilder = new SpannableString(activity.getString(R.string.tv_detail_tv));
                    tvBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(tvBuilder, activity.albumDetail.getTv().split(" "), holder.actorWall);
                    SpannableString typeBuilder = new SpannableString(activity.getString(R.string.tv_detail_type));
                    typeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(typeBuilder, activity.albumDetail.getSubCategoryName().split(" "),
                            holder.typeWall);
                    break;
                }
                case 86: {
                    String releaseDate = activity.albumDetail.getReleaseDate();
                    SpannableString dateBuilder = new SpannableString(
                            activity.getString(R.string.tv_detail_releaseDate));
                    dateBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Only the part before the first "-" is shown, so "X-Y-Z" gives the single tag
                    // "X"; a value with no "-" is kept whole.
                    activity.addTagViews(dateBuilder,
                            (releaseDate.contains("-") ? releaseDate.substring(0, releaseDate.indexOf("-"))
                                    : releaseDate).split(" "), holder.directorWall);
                    SpannableString areaBuilder = new SpannableString(activity.getString(R.string.tv_detail_area));
                    areaBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(areaBuilder, activity.albumDetail.getArea().split(" "), holder.actorWall);
                    SpannableString typeBuilder = new SpannableString(activity.getString(R.string.tv_detail_type));
                    typeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(typeBuilder, activity.albumDetail.getVideoTypeName().split(" "),
                            holder.typeWall);
                    break;
                }
                case 92: {
                    SpannableString schoolBuilder = new SpannableString(activity.getString(R.string.tv_detail_school));
                    schoolBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(schoolBuilder, activity.albumDetail.getRecordCompany().split(" "),
                            holder.directorWall);
                    SpannableString classBuilder = new SpannableString(activity.getString(R.string.tv_detail_class));
                    classBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(classBuilder, activity.albumDetail.getSubCategoryName().split(" "),
                            holder.actorWall);
                    SpannableString areaBuilder = new SpannableString(activity.getString(R.string.tv_detail_area));
                    areaBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(areaBuilder, activity.albumDetail.getArea().split(" "), holder.typeWall);
                    break;
                }
                case 111: {
                    SpannableString sourceBuilder = new SpannableString(activity.getString(R.string.tv_detail_source));
                    sourceBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(sourceBuilder, new String[] { activity.albumDetail.getRecordCompany() },
                            holder.directorWall);
                    SpannableString areaBuilder = new SpannableString(activity.getString(R.string.tv_detail_area));
                    areaBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(areaBuilder, activity.albumDetail.getArea().split(" "), holder.actorWall);
                    SpannableString typeBuilder = new SpannableString(activity.getString(R.string.tv_detail_type));
                    typeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(typeBuilder, activity.albumDetail.getSubCategoryName().split(" "),
                            holder.typeWall);
                    break;
                }
                case 164:
                case 186: {
                    SpannableString belongBuilder = new SpannableString(activity.getString(R.string.tv_detail_belong));
                    belongBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(belongBuilder, activity.albumDetail.getStyleName().split(" "),
                            holder.directorWall);
                    String releaseDate = activity.albumDetail.getReleaseDate();
                    SpannableString dateBuilder = new SpannableString(
                            activity.getString(R.string.tv_detail_releaseDate));
                    dateBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Here the release date is split at spaces and not cut at "-", unlike category
                    // 86 and the default case.
                    activity.addTagViews(dateBuilder, releaseDate.split(" "), holder.actorWall);
                    SpannableString typeBuilder = new SpannableString(activity.getString(R.string.tv_detail_type));
                    typeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(typeBuilder, activity.albumDetail.getSubCategoryName().split(" "),
                            holder.typeWall);
                    break;
                }
                case 169:
                    activity.fillAlbumTemplate(holder);
                    break;
                case 202:
                    activity.fillSeriesTemplate(holder);
                    break;
                case 221: {
                    SpannableString belongBuilder = new SpannableString(activity.getString(R.string.tv_detail_belong));
                    belongBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(belongBuilder, activity.albumDetail.getStyleName().split(" "),
                            holder.directorWall);
                    SpannableString seasonBuilder = new SpannableString(activity.getString(R.string.tv_detail_season));
                    seasonBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The first play time is not covered by the placeholder step above, so an
                    // empty value is replaced here before the split.
                    activity.addTagViews(seasonBuilder, (TextUtils.isEmpty(activity.albumDetail.getFirstPlayTime())
                            ? nullText : activity.albumDetail.getFirstPlayTime()).split(" "),
                            holder.actorWall);
                    SpannableString typeBuilder = new SpannableString(activity.getString(R.string.tv_detail_type));
                    typeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(typeBuilder, activity.albumDetail.getSubCategoryName().split(" "),
                            holder.typeWall);
                    break;
                }
                default: {
                    SpannableString typeBuilder = new SpannableString(activity.getString(R.string.tv_detail_type));
                    typeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(typeBuilder, activity.albumDetail.getSubCategoryName().split(" "),
                            holder.directorWall);
                    SpannableString areaBuilder = new SpannableString(activity.getString(R.string.tv_detail_area));
                    areaBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(areaBuilder, activity.albumDetail.getArea().split(" "), holder.actorWall);
                    String releaseDate = activity.albumDetail.getReleaseDate();
                    // Same cut as category 86: the year part before the first "-".
                    String releaseYear = releaseDate.contains("-")
                            ? releaseDate.substring(0, releaseDate.indexOf("-"))
                            : releaseDate;
                    SpannableString dateBuilder = new SpannableString(
                            activity.getString(R.string.tv_detail_releaseDate));
                    dateBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    activity.addTagViews(dateBuilder, releaseYear.split(" "), holder.typeWall);
                    break;
                }
            }
            holder.titleView.setText(titleBuilder.toString());
            String notAvailable = activity.getString(R.string.not_available);
            // Only a null short description falls back to the "not available" text; an empty
            // string is shown as it is.
            String shortDesc = activity.albumDetail.getShortDesc() != null ? activity.albumDetail.getShortDesc()
                    : notAvailable;
            SpannableString descBuilder = new SpannableString(shortDesc);
            holder.descriptionView.setText(descBuilder);
            holder.descriptionView.setFocusable(false);
            // The cover comes from postS1 unless that is empty, in which case postS2 is used; this
            // page is passed as the BitmapProcessor, so process() reshapes the loaded bitmap.
            ImageLoader.load(TextUtils.isEmpty(activity.albumDetail.getPostS1())
                    ? activity.albumDetail.getPostS2()
                    : activity.albumDetail.getPostS1(), holder.coverImage, activity.defaultBitmap, activity,
                    new int[0]);
            holder.coverImage.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.vipImage.setVisibility(View.VISIBLE);
            holder.directorWall.setVisibility(View.VISIBLE);
            holder.actorWall.setVisibility(View.VISIBLE);
            holder.typeWall.setVisibility(View.VISIBLE);
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionFlag.setVisibility(View.VISIBLE);
            // The site label changes only when a site name is present; otherwise the button keeps
            // its earlier text.
            if (activity.albumDetail.getSiteName() != null) {
                holder.sourceButton.setText(activity.sourcePrefix + activity.albumDetail.getSiteName() + ">");
            }
            holder.playButton.setVisibility(View.VISIBLE);
            holder.sourceButton.setVisibility(View.VISIBLE);
            // Horizontal focus is kept inside the button pair: left from play and right from
            // source point back at themselves, and up from source stays on source.
            holder.playButton.requestFocus();
            holder.playButton.setNextFocusRightId(holder.sourceButton.getId());
            holder.playButton.setNextFocusLeftId(holder.playButton.getId());
            holder.sourceButton.setNextFocusRightId(holder.sourceButton.getId());
            holder.sourceButton.setNextFocusLeftId(holder.playButton.getId());
            holder.sourceButton.setNextFocusUpId(holder.sourceButton.getId());
            holder.playButton.setOnFocusChangeListener(activity.buttonFocusListener);
            holder.sourceButton.setOnFocusChangeListener(activity.buttonFocusListener);
            holder.descriptionView.setOnFocusChangeListener(activity.introFocusListener);
            // Up from the description goes to the first tag view of the type wall. This needs
            // typeWall to hold at least one tag view, and that view needs an id; a "none" tag has
            // none.
            holder.descriptionView.setNextFocusUpId(
                    ((LinearLayout) holder.typeWall.getChildAt(0)).getChildAt(0).getId());
            holder.indexLine.setVisibility(View.VISIBLE);
            // Posting to the view runs the check after the text has been laid out, when its lines
            // can be counted.
            holder.descriptionView.post(new DescriptionPostRunnable(activity, holder));
            activity.uiHandler.post(new DetailShownRunnable(activity));
            activity.hasDetailData = true;
            // The play count is shown only when dayCount is present and not "0"; otherwise the
            // view keeps its layout visibility.
            String dayCount = activity.albumDetail.getDayCount();
            if (!TextUtils.isEmpty(dayCount) && !dayCount.equals("0")) {
                TextView vvView = (TextView) activity.headerLayout.findViewById(R.id.tv_detail_vv);
                vvView.setVisibility(View.VISIBLE);
                vvView.setText(activity.getString(R.string.detail_vv_count) + StringUtils.formatCount(dayCount));
            }
        }
    }

    /**
     * Builds the episode wall from urlList. Categories 5 and 6 get a series grid made from URLs
     * alone; every other category gets a named list and needs nameList too. A null isEnd is passed
     * as "1", and when any required input is missing the wall is left as it is.
     */
    static void fillSeriesWall(TVDetailJumpActivity activity, int category) {
        switch (category) {
            case 5:
            case 6:
                if (activity.scrollWall != null && activity.getActivity() != null && activity.urlList != null
                        && activity.albumDetail != null) {
                    if (activity.albumDetail.getIsEnd() != null) {
                        activity.scrollWall.setupSeries(activity.getActivity(), activity.urlList, activity,
                                activity.uiHandler, activity.albumDetail.getIsEnd(), new ArrayList<String>());
                        break;
                    }
                    activity.scrollWall.setupSeries(activity.getActivity(), activity.urlList, activity,
                            activity.uiHandler, "1", new ArrayList<String>());
                }
                break;
            default:
                // Category 4 loads only urlList through setSingleUrl, so unless nameList was
                // filled by an earlier load this branch does nothing for it.
                if (activity.scrollWall != null && activity.getActivity() != null && activity.urlList != null
                        && activity.nameList != null && activity.albumDetail != null) {
                    if (activity.albumDetail.getIsEnd() != null) {
                        activity.scrollWall.setupVideoList(activity.getActivity(), activity.urlList,
                                activity.nameList, activity, activity.uiHandler, activity.albumDetail.getIsEnd());
                        break;
                    }
                    activity.scrollWall.setupVideoList(activity.getActivity(), activity.urlList,
                            activity.nameList, activity, activity.uiHandler, "1");
                }
                break;
        }
    }

    /**
     * Reports a failed load. With no detail on screen it hides the scroll view, shows the empty
     * text and hides the focus frame. The text is then picked from the message code. A code that
     * no case matches leaves the text unchanged.
     */
    static void showLoadError(TVDetailJumpActivity activity, int what, Message message) {
        TextView emptyView = (TextView) activity.getView().findViewById(R.id.detail_empty);
        if (!activity.hasDetailData) {
            activity.scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // pluginHelper is a static on BaseActivity and can be null, so every use in this page
            // checks it first.
            if (BaseActivity.pluginHelper != null) {
                BaseActivity.pluginHelper.hideFocus();
            }
        } else if (!activity.hasMayLikeData) {
            if (activity.albumDetail.getCategory().intValue() != 4) {
                TextView resultView = (TextView) activity.layoutInflater.inflate(R.layout.tv_detail_empty_result,
                        null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 460);
                resultView.setText(R.string.tv_detail_empty_result_error);
                resultView.setLayoutParams(params);
            }
        } else if (!activity.hasEmptyLoaded) {
            TextView resultView = (TextView) activity.layoutInflater.inflate(R.layout.tv_detail_empty_result, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 460);
            resultView.setText(R.string.tv_detail_empty_result_error);
            resultView.setLayoutParams(params);
        }
        switch (what) {
            case android.R.color.background_light:
                emptyView.setText(activity.getString(R.string.service_is_ungelivable));
                break;
            case android.R.color.tertiary_text_dark:
                emptyView.setText(activity.getString(R.string.service_is_ungelivable));
                break;
            case android.R.color.tertiary_text_light:
                emptyView.setText(activity.getString(R.string.service_is_ungelivable));
                break;
            case android.R.color.holo_blue_light:
            case android.R.color.holo_blue_dark:
                emptyView.setText(activity.getString(R.string.service_is_ungelivable));
                // A String[] with at least two entries can replace the generic text; any other obj
                // leaves it as set.
                if (message.obj != null) {
                    String[] errorInfo = (String[]) message.obj;
                    // 错误码0002表示版权受限
                    if (errorInfo.length >= 2 && errorInfo[0].equalsIgnoreCase("0002")) {
                        emptyView.setText(activity.getString(R.string.copyright_error));
                    }
                }
                break;
            case android.R.color.holo_green_light:
                emptyView.setText(activity.getString(R.string.service_is_ungelivable));
                break;
            default:
                break;
        }
    }

    /**
     * Static bridges, so the nested runnables and handlers can reach the private play and list
     * methods.
     */
    static void playUrls(TVDetailJumpActivity activity, ArrayList urls) {
        activity.playFirstUrl(urls);
    }

    static void updateUrlLists(TVDetailJumpActivity activity, List videoLists, boolean needFillName) {
        activity.fillUrlLists(videoLists, needFillName);
    }

    /**
     * The film/series template: director, starring and type, each split at spaces into tags.
     */
    private void fillSeriesTemplate(DetailViewHolder holder) {
        logger.info("fillMovieTVSeriesLetvPublishTemplate");
        SpannableString tvStringBuilder = new SpannableString(getString(R.string.tv_detail_director));
        tvStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addTagViews(tvStringBuilder, this.albumDetail.getDirectory().split(" "), holder.directorWall);

        SpannableString actorStringBuilder = new SpannableString(getString(R.string.tv_detail_actor));
        actorStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addTagViews(actorStringBuilder, this.albumDetail.getStarring().split(" "), holder.actorWall);

        SpannableString typeStringBuilder = new SpannableString(getString(R.string.tv_detail_type));
        typeStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addTagViews(typeStringBuilder, this.albumDetail.getSubCategoryName().split(" "), holder.typeWall);
    }

    /**
     * Replaces urlList's content with one URL and keeps the list object itself. A null url is
     * stored as null; onClick checks the detail's own URL before anything is played.
     */
    private void setSingleUrl(String url) {
        if (this.urlList == null) {
            this.urlList = new ArrayList<String>();
        } else
            this.urlList.clear();
        this.urlList.add(url);
    }

    /**
     * Only the first URL is handed to WebPlayLauncher, both as a one-item list and as the URL to
     * start. A null or empty list shows the error message instead.
     */
    private void playFirstUrl(ArrayList<String> videoPlayUrlList) {
        if ((videoPlayUrlList != null) && (!videoPlayUrlList.isEmpty())) {
            ArrayList urls = new ArrayList();
            urls.add(videoPlayUrlList.get(0));

            logger.info("urls = " + (String) urls.get(0));
            WebPlayLauncher.launch(getActivity(), urls, videoPlayUrlList.get(0));
        } else {
            showMessage(getString(R.string.tvdetail_error));
        }
    }

    /**
     * Rebuilds urlList, and nameList when needFillName is set, from the loaded episodes while
     * keeping the list objects. For example, URLs u1, null, u3 give ["u1","","u3"]. When
     * needFillName is false, nameList ends up empty, not null.
     */
    private void fillUrlLists(List<AlbumJumpInfo> videoLists, boolean needFillName) {
        if (this.urlList == null) {
            this.urlList = new ArrayList<String>();
        } else {
            this.urlList.clear();
        }
        if (this.nameList == null) {
            this.nameList = new ArrayList<String>();
        } else {
            this.nameList.clear();
        }
        for (AlbumJumpInfo videoInfo: videoLists) {
            String url = videoInfo.getUrl();
            if (url != null) {
                this.urlList.add(url);
            } else {
                this.urlList.add("");
            }
            if (needFillName) {
                String name = videoInfo.getName();
                if (name != null)
                    this.nameList.add(name);
                else {
                    this.nameList.add("");
                }
            }
        }
    }

    /**
     * Expects the date as a number of milliseconds. An empty input returns "" at once, and a value
     * that cannot be parsed is logged and also returns "".
     */
    private static String formatReleaseDate(String releaseDate) {
        if (TextUtils.isEmpty(releaseDate)) {
            return "";
        }
        StringBuffer buffer = new StringBuffer("");
        try {
            buffer.append(TimeUtils.getTimeStrYMD(Long.parseLong(releaseDate)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    static void updateSingleUrl(TVDetailJumpActivity activity, String url) {
        activity.setSingleUrl(url);
    }

    /**
     * The album template: release year (text before the first "-"), area, and type. releaseDate
     * must be non-null here; fillDetail makes sure of that before any template runs.
     */
    private void fillAlbumTemplate(DetailViewHolder holder) {
        String releaseDate = this.albumDetail.getReleaseDate();
        SpannableString dateBuilder = new SpannableString(getString(R.string.tv_detail_releaseDate));
        dateBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (releaseDate.contains("-")) {
            releaseDate = releaseDate.substring(0, releaseDate.indexOf("-"));
        }
        addTagViews(dateBuilder, releaseDate.split(" "), holder.directorWall);

        SpannableString areaBuilder = new SpannableString(getString(R.string.tv_detail_area));
        areaBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addTagViews(areaBuilder, this.albumDetail.getArea().split(" "), holder.actorWall);

        SpannableString typeStringBuilder = new SpannableString(getString(R.string.tv_detail_type));
        typeStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#52caff")), 0, 3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        addTagViews(typeStringBuilder, this.albumDetail.getSubCategoryName().split(" "), holder.typeWall);
    }

    /**
     * Adds the may-like row under the episode wall. More than 5 albums get a flat GalleryFlow (no
     * scale, no rotation, no animation on devices that do not support it); up to 5 get a
     * LessGalleryFlow. Both report item focus moves back to this page for the focus frame.
     */
    static void fillMayLikeWall(TVDetailJumpActivity activity) {
        if (activity.mayLikeList != null && !activity.mayLikeList.isEmpty()) {
            activity.logger.info("mMayLikelists size = " + activity.mayLikeList.size());
            // 超过5项用可滚动的画廊，否则用简化版
            if (activity.mayLikeList.size() > 5) {
                View itemView = activity.layoutInflater.inflate(R.layout.main_greatwall_item, null);
                TextView titleView = (TextView) itemView.findViewById(R.id.titleTv);
                titleView.setText(activity.hostActivity.getString(R.string.tv_detail_maylike));
                titleView.setFocusable(false);
                GalleryFlow gallery = (GalleryFlow) itemView.findViewById(R.id.galleryflow);
                gallery.setCycle(false);
                gallery.setTag(Integer.valueOf(0));
                gallery.setXscale(0.0F);
                gallery.setMaxRotationAngle(0);
                if (!DeviceUtils.supportsAnimation()) {
                    gallery.setAnimationDuration(0);
                } else {
                    gallery.setAnimationDuration(1000);
                }
                gallery.setSpacing(GalleryItemSpacing.spacing);
                gallery.setAdapter(new LayoutConfig(activity.hostActivity, activity.mayLikeList));
                // Negative horizontal padding of the edge offset lets the first and last items
                // reach the gallery's edges.
                gallery.setPadding(-LayoutConfig.getEdgeOffset(), 0, -LayoutConfig.getEdgeOffset(), 0);
                gallery.setOnGalleryItemFocusListener(activity);
                gallery.setOnFocusChangeListener(activity.buttonFocusListener);
                gallery.setOnItemClickListener(new MayLikeItemClickListener(activity));
                // Below the episode wall (which lays its own rows out and clears them on a refill)
                ((ViewGroup) activity.scrollWall.getParent()).addView(itemView);
                activity.scrollWall.setPadding(0, 0, 0, 0);
            } else {
                View itemView = activity.layoutInflater.inflate(R.layout.main_greatwall_less_item, null);
                TextView titleView = (TextView) itemView.findViewById(R.id.titleTv);
                titleView.setText(activity.hostActivity.getString(R.string.tv_detail_maylike));
                titleView.setFocusable(false);
                LessGalleryFlow gallery = (LessGalleryFlow) itemView.findViewById(R.id.galleryflow);
                gallery.setTag(Integer.valueOf(0));
                gallery.setAdapter(new LayoutConfig(activity.hostActivity, activity.mayLikeList));
                gallery.setSpacing(GalleryItemSpacing.spacing);
                gallery.setFocusListener(activity);
                gallery.setOnItemClickListener(new MayLikeItemClickListener(activity));
                // Below the episode wall (which lays its own rows out and clears them on a refill)
                ((ViewGroup) activity.scrollWall.getParent()).addView(itemView);
                activity.scrollWall.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Marks the failed may-like load for showLoadError; the return value is always true.
     */
    static boolean markEmptyLoaded(TVDetailJumpActivity activity) {
        activity.hasEmptyLoaded = true;
        return true;
    }

    /**
     * Shows the episodes of the site picked in the chooser from albumDetailSrc. Category 4 keeps a
     * single URL (the first video's, when non-empty), categories 5 and 6 rebuild a URL-only mixed
     * list and rewrite the title, and the rest rebuild a named simple list. An empty or null video
     * list changes nothing.
     */
    static void fillSourceDetail(TVDetailJumpActivity activity) {
        if (activity.albumDetailSrc != null) {
            DetailViewHolder holder = (DetailViewHolder) activity.headerLayout.getTag();
            StringBuilder titleBuilder = new StringBuilder();
            if (activity.albumDetail != null && activity.albumDetail.getName() != null) {
                titleBuilder.append(activity.albumDetail.getName());
            }
            // isEnd of the site's data must be non-null, and so must its episode count when the
            // title needs it, or this throws on the main thread.
            boolean serialUpdating = activity.albumDetailSrc.getIsEnd().equals("0")
                    && (activity.categoryId == 6 || activity.categoryId == 5);
            if (serialUpdating) {
                titleBuilder.append("" + String.format(activity.getString(R.string.tv_detail_follow_title),
                        activity.albumDetailSrc.getNowEpisodes(),
                        Integer.valueOf(activity.albumDetailSrc.getEpisodes().intValue())));
            }
            List<AlbumJumpInfo> videoList = activity.albumDetailSrc.getVideoList();
            if (videoList != null && !videoList.isEmpty()) {
                switch (activity.categoryId) {
                    case 4:
                        if (activity.albumDetailSrc.getVideoList() != null
                                && activity.albumDetailSrc.getVideoList().get(0) != null
                                && !TextUtils.isEmpty(
                                        activity.albumDetailSrc.getVideoList().get(0).getUrl())) {
                            activity.setSingleUrl(activity.albumDetailSrc.getVideoList().get(0)
                                    .getUrl());
                        }
                        break;
                    case 5:
                    case 6:
                        if (!serialUpdating) {
                            titleBuilder.append(String.format(activity.getString(R.string.tv_detail_follow_content),
                                    Integer.valueOf(activity.albumDetailSrc.getEpisodes().intValue())));
                        }
                        activity.fillUrlLists(videoList, false);
                        activity.scrollWall.setupMixedList(activity.urlList, new ArrayList<String>(),
                                activity.hostActivity, activity);
                        // Only this branch writes the title; categories 4 and default keep the one
                        // fillDetail set.
                        holder.titleView.setText(titleBuilder.toString());
                        break;
                    default:
                        activity.fillUrlLists(videoList, true);
                        activity.scrollWall.setupVideoListSimple(activity.urlList, activity.hostActivity,
                                activity.nameList, activity);
                        break;
                }
            }
        }
    }

    /**
     * Marks the may-like data as received; the return value is always true.
     */
    static boolean markMayLikeLoaded(TVDetailJumpActivity activity) {
        activity.hasMayLikeData = true;
        return true;
    }

    /**
     * Renews the login only for a user who is already logged in; an error goes back to
     * DataLoadRunnable, which logs it and goes on loading.
     */
    static void checkUserToken(TVDetailJumpActivity activity) throws Exception {
        if (LoginUtils.isLogin(activity.hostActivity)) {
            // The login is renewed with the box's token (its own token check)
            LoginUtils.loginByToken(activity.hostActivity);
        }
    }

    /**
     * Lets handleKey pass keys on to BaseActivity again; the return value is always true.
     */
    static boolean enableBackKey(TVDetailJumpActivity activity) {
        activity.allowBackKey = true;
        return true;
    }

    @Override
    public final Bitmap process(Bitmap inBitmap) {
        // Called by the image loader for the cover. It depends on highlightBitmap, which is null
        // after onDestroy.
        return ClipImageUtiles.createMirrorImage(inBitmap, 301, 401, false, 0, 0, 0, 5, 1, this.highlightBitmap);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void onPositionChanged(int row, int position, int x, int y) {
        if (BaseActivity.pluginHelper != null)
            BaseActivity.pluginHelper.moveFocusBySelf(x, y, row, position);
    }

    @Override
    public final void onFocusRectChanged(View parent, int left, int top, int width, int height) {
        // For gallery items the height is reduced by the shadow and title heights, so the frame
        // covers only the poster; other views keep their full height. For example, height 300 with
        // shadow 20 and title 40 gives 240.
        if (((parent instanceof GalleryFlow)) || ((parent instanceof LessGalleryFlow))) {
            if (BaseActivity.pluginHelper != null)
                BaseActivity.pluginHelper.moveFocusBySelf(left, top, width, height
                        - LayoutConfig.shadowHeight - ScreenMetrics.titleHeight);
        } else if (BaseActivity.pluginHelper != null)
            BaseActivity.pluginHelper.moveFocusBySelf(left, top, width, height);
    }

    /**
     * Same height reduction as for gallery items in onFocusRectChanged, applied to every move
     * reported here.
     */
    @Override
    public final void onFocusMoved(View parent, int row, int position, int x, int y, int width,
            int height) {
        if (BaseActivity.pluginHelper != null) {
            logger.debug("row=" + row + "position=" + position + "x=" + x + "y=" + y + "width="
                    + width + "height=" + height);
            BaseActivity.pluginHelper.moveFocusBySelf(x, y, width, height
                    - LayoutConfig.shadowHeight - ScreenMetrics.titleHeight);
        }
    }

    @Override
    public final void onBottomPosition(int left, int top, int width, int height) {
        logger.info("onBottomPosition");
        if (BaseActivity.pluginHelper != null)
            BaseActivity.pluginHelper.moveFocusBySelf(width, height, left, top);
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        // Opened from outside or from the player, back removes this page and shows the main page
        // instead of popping.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            // Back and Escape from a page opened from outside or from the player are consumed
            // here, so BaseActivity never sees them.
            logger.debug("isextrnal=" + this.isExternal + "-isfromplayer=" + this.isFromPlayer);
            if ((this.isExternal) || (this.isFromPlayer)) {

                FragmentNavigator.removeFragments(getActivity(), new String[] { getClass().getName() });
                FragmentNavigator.switchFragment(getActivity(), null, new MainActivity(), null);
                return true;
            }

        }
        // While allowBackKey is false, every key reaching this point is consumed.
        if (allowBackKey)
            return super.handleKey(keyCode, event);
        return true;
    }

    /**
     * Returns the screen rectangle the focus frame should cover: the selected item of a gallery
     * with the shadow and title heights taken off, or the focused view's whole visible rectangle.
     */
    @Override
    public final ViewInfo getFocusRect(View focusedView) {
        ViewInfo rect = null;
        if ((focusedView instanceof GalleryFlow)) {
            GalleryFlow gallery = (GalleryFlow) focusedView;
            // GalleryFlow holds children only for visible items, so the child index is the
            // selected position minus the first visible one; for example, selected 7 with first
            // visible 5 gives child 2.
            int realItemId = gallery.getRealSelectedPostion();
            int firstVisibleItem = gallery.getFirstVisiblePosition();
            View view = gallery.getChildAt(realItemId - firstVisibleItem);

            Rect r = new Rect();
            view.getGlobalVisibleRect(r);

            int left = r.left;
            int top = r.top;
            int width = r.width();
            int height = r.height();
            rect = new ViewInfo(new Integer[] { Integer.valueOf(left), Integer.valueOf(top),
                    Integer.valueOf(width), Integer.valueOf(height
                            - LayoutConfig.shadowHeight - ScreenMetrics.titleHeight) });
        } else if ((focusedView instanceof LessGalleryFlow)) {
            LessGalleryFlow mygallery = (LessGalleryFlow) focusedView;
            int realItemId = mygallery.getRealSelectedPostion();
            // LessGalleryFlow is indexed by the selected position directly, with no visible-window
            // offset.
            View view = mygallery.getChildAt(realItemId);
            Rect r = new Rect();
            view.getGlobalVisibleRect(r);

            int left = r.left;
            int top = r.top;
            int width = r.width();
            int height = r.height();
            rect = new ViewInfo(new Integer[] { Integer.valueOf(left), Integer.valueOf(top),
                    Integer.valueOf(width), Integer.valueOf(height
                            - LayoutConfig.shadowHeight - ScreenMetrics.titleHeight) });
        } else {
            Rect r = new Rect();
            focusedView.getGlobalVisibleRect(r);

            int left = r.left;
            int top = r.top;
            int width = r.width();
            int height = r.height();
            rect = new ViewInfo(new Integer[] { Integer.valueOf(left), Integer.valueOf(top),
                    Integer.valueOf(width), Integer.valueOf(height) });
        }
        return rect;
    }

    /**
     * Takes the chooser's answer. The request code must match the one onClick gives
     * setTargetFragment, and the result code is also a layout id. Choosing the site already shown
     * updates only the label and the focus; a new site is also loaded again through
     * PlayerTaskRunnable.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean newStreamSource;
        if ((requestCode == R.layout.tv_detai_main_header)
                && (resultCode == R.layout.tv_detai_main_jump)) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey("currentstreamsource")) {
                // Same site: no reload. Otherwise the new id is stored before PlayerTaskRunnable
                // runs, because that task reads it.
                if ((this.currentStreamSourceId != null)
                        && (this.currentStreamSourceId.equals(bundle.getString("currentstreamsource")))) {
                    newStreamSource = false;
                } else {
                    newStreamSource = true;
                    this.currentStreamSourceId = bundle.getString("currentstreamsource");
                }
                this.currentStreamSourceName = bundle.getString("currentstreamsourcename");

                DetailViewHolder holder = (DetailViewHolder) this.headerLayout.getTag();
                if (this.currentStreamSourceName != null) {
                    holder.sourceButton
                            .setText(this.sourcePrefix + this.currentStreamSourceName + " >");
                }

                // One second later the play button takes the focus again and the frame is moved to
                // it.
                this.uiHandler.postDelayed(new ResultRefreshRunnable(this, holder), 1000L);

                setLastFocusView(holder.playButton);

                // Clears the link to the chooser now that its answer has been handled.
                setTargetFragment(null, 0);

                if (newStreamSource) {
                    Activity host = this.hostActivity;
                    sendUpdateMessage();
                    AsyncRunner.execute(new PlayerTaskRunnable(this));

                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for the DAOs, inflation of new views and string lookups; onCreate and the loaders
        // use it, so it must be set before them.
        this.hostActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click starts from 0; only the play button sets 2, which onResume then uses to
        // refocus play.
        playClickState = 0;
        switch (v.getId()) {
            case R.id.tv_detial_play:
                playClickState = 2;
                // The check is on albumDetail's URL, but what is played is the first entry of
                // urlList, which the loader filled from the detail or from the site's episodes.
                if (albumDetail == null || TextUtils.isEmpty(albumDetail.getUrl())) {
                    showMessage(getString(R.string.tvdetail_error));
                    return;
                }
                playFirstUrl(urlList);

                break;
            case R.id.tv_detial_source:
                if (albumDetail != null && albumDetail.getSubSrc() != null && streamSourceList != null
                        && !streamSourceList.isEmpty()) {
                    // The first time the chooser opens, the album's own sub-source is marked as
                    // the current site.
                    if (currentStreamSourceId == null)
                        currentStreamSourceId = this.albumDetail.getSubSrc();

                    String videoName = this.albumDetail.getName();
                    // putParcelableArrayList needs an ArrayList, so the sites are copied into one.
                    ArrayList streamSources = new ArrayList();
                    streamSources.addAll(streamSourceList);

                    Bundle bundle = new Bundle();
                    bundle.putString("name", videoName);
                    bundle.putString("currentstreamsource", currentStreamSourceId);
                    bundle.putParcelableArrayList("streamsource", streamSources);
                    StreamSourceActivity streamFragment = new StreamSourceActivity();
                    // The request code set here is the one onActivityResult checks for the answer.
                    streamFragment.setTargetFragment(this, R.layout.tv_detai_main_header);
                    FragmentNavigator.switchFragment(getActivity(), this, streamFragment, bundle);
                } else {
                    showMessage(getString(R.string.tvjump_detail_error));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the page arguments, so getArguments must be non-null. It decodes both bitmaps once,
     * hides the focus frame until the detail is shown, and starts DataLoadRunnable, whose results
     * arrive only through the handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        this.albumId = bundle.getLong("iptvalbumid", -1L);
        this.channelCode = bundle.getString("channelcode", null);
        this.sourceType = bundle.getInt("src", 0);
        this.channelRealCode = bundle.getString("channelrealcode", "");
        this.isPlayback = bundle.getBoolean("isplayback", false);

        this.isExternal = getArguments().getBoolean("isextrnal");

        if (bundle.containsKey("isiptv")) {
            logger.info("isiptv=2");
            this.isIptv = bundle.getBoolean("isiptv");
        }
        this.sourcePrefix = getResources().getString(R.string.jump_source);

        // Once true, isFromPlayer is not read from the arguments again.
        if (!this.isFromPlayer) {
            this.isFromPlayer = bundle.getBoolean("isfromplayer", false);
        }
        if (this.defaultBitmap == null) {
            this.defaultBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.tvdetail_default);
        }
        if (this.highlightBitmap == null)
            this.highlightBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.tv_detail_highlight_max);
        if (BaseActivity.pluginHelper != null)
            BaseActivity.pluginHelper.hideFocus();
        logger.debug("initData!!!! " + System.currentTimeMillis());
        Activity host = this.hostActivity;
        sendUpdateMessage();
        TaskRunner.execute(new DataLoadRunnable(this));
    }

    /**
     * Builds the header views and stores them in a DetailViewHolder as the tag of headerLayout.
     * Both handlers drop their messages until headerLayout is set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.rootView = inflater.inflate(R.layout.tv_detai_main_jump, null);
        this.headerLayout = ((LinearLayout) this.rootView.findViewById(R.id.jump_header));
        this.scrollWall = (ScrollWall) this.rootView.findViewById(R.id.scroll_wall);
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.jump_scroll);
        DetailViewHolder holder = new DetailViewHolder(this);

        holder.playButton = ((TextView) this.headerLayout.findViewById(R.id.tv_detial_play));
        holder.playButton.setOnClickListener(this);
        holder.playButton.requestFocus();
        LinearLayout imgLayout = (LinearLayout) this.headerLayout.findViewById(R.id.tv_detail_img);
        // The cover ImageView is created here and fills the tv_detail_img container, stretched
        // with FIT_XY.
        ImageView coverImg = new ImageView(this.hostActivity);
        coverImg.setScaleType(ImageView.ScaleType.FIT_XY);
        imgLayout.addView(coverImg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.coverImage = coverImg;
        TextView titleView = (TextView) this.headerLayout.findViewById(R.id.tv_detail_title);

        holder.vipImage = ((ImageView) this.headerLayout.findViewById(R.id.tv_detail_vipimg));
        holder.titleView = titleView;
        holder.directorWall = ((HorizonGreatWall) this.headerLayout
                .findViewById(R.id.tv_detail_director_ll));
        holder.directorLabel = ((TextView) this.headerLayout.findViewById(R.id.tv_detail_director_tv));
        holder.actorWall = ((HorizonGreatWall) this.headerLayout.findViewById(R.id.tv_detail_actor_ll));
        holder.actorLabel = ((TextView) this.headerLayout.findViewById(R.id.tv_detail_actor_tv));
        holder.typeWall = ((HorizonGreatWall) this.headerLayout.findViewById(R.id.tv_detail_type_ll));
        holder.typeLabel = ((TextView) this.headerLayout.findViewById(R.id.tv_detail_type_tv));
        TextView descriptionView = (TextView) this.headerLayout.findViewById(R.id.tv_detail_description);
        holder.descriptionFlag = ((TextView) this.headerLayout
                .findViewById(R.id.tv_detail_description_flag));
        holder.descriptionView = descriptionView;
        holder.sourceButton = ((TextView) this.headerLayout.findViewById(R.id.tv_detial_source));
        holder.sourceButton.setOnClickListener(this);
        holder.seriesMenuWall = ((HorizonGreatWall) this.headerLayout
                .findViewById(R.id.tv_detail_series_menu));

        holder.indexLine = ((ImageView) this.headerLayout.findViewById(R.id.tv_detail_index_line));
        this.headerLayout.setTag(holder);

        return this.rootView;
    }

    /**
     * Frees both bitmaps after super.onDestroy; any later process() or cover load would get null
     * in their place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (defaultBitmap != null) {
            this.defaultBitmap.recycle();
            this.defaultBitmap = null;
        }
        if (highlightBitmap != null) {
            this.highlightBitmap.recycle();
            this.highlightBitmap = null;
        }
        if (detailAdapter != null) {
            this.detailAdapter.release();
            LayoutConfig.clear();
        }
        LayoutConfig.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        logger.debug("onHiddenChanged");
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // The frame is hidden while the page is paused; FocusRefreshRunnable shows it again after
        // onResume.
        if (BaseActivity.pluginHelper != null)
            BaseActivity.pluginHelper.hideFocus();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("onresume");
        DetailViewHolder holder = (DetailViewHolder) this.headerLayout.getTag();
        // The play button takes the focus again only after a play click, while the page is visible
        // and no loading dialog is showing.
        if ((playClickState == 2) && (!isHidden())
                && (!LoadingDialogHelper.getDialog(this.hostActivity).isShowing())) {
            Log.v("TVDetailActivity", "holder.play.requestFocus()");
            holder.playButton.requestFocus();
        }
        // The site button ignores clicks until FocusRefreshRunnable turns them back on 500 ms
        // later.
        holder.sourceButton.setClickable(false);
        this.uiHandler.postDelayed(new FocusRefreshRunnable(this, holder), 500L);
    }
    /** What the page's handler is told: the album's detail, the may-like row and a site's episodes loaded. */
    static final int MSG_DETAIL_LOADED = 1;
    /**
     * These share one switch with SeriesCallback.MSG_PLAY_EPISODE in UiHandler, so their values
     * must differ from it or the switch will not compile; any other value there is taken as an
     * error code.
     */
    static final int MSG_MAYLIKE_LOADED = 2;
    static final int MSG_SOURCE_LOADED = 3;

    /** The header's views, kept as the tag of headerLayout. */
    static final class DetailViewHolder {
        TextView playButton;
        ImageView coverImage;
        ImageView vipImage;
        TextView titleView;
        HorizonGreatWall directorWall;
        TextView directorLabel;
        HorizonGreatWall actorWall;
        TextView actorLabel;
        HorizonGreatWall typeWall;
        TextView typeLabel;
        TextView descriptionView;
        TextView descriptionFlag;
        TextView sourceButton;
        HorizonGreatWall seriesMenuWall;
        ImageView indexLine;

        DetailViewHolder(TVDetailJumpActivity activity) {
        }
    }

    /**
     * The page's handler: fills the header, the episodes and the may-like row as the loads come in,
     * plays a chosen episode (its page and those after it), and tells of a failed load (the
     * exception codes {@link HandleExceptionUtils} sends).
     */
    static final class UiHandler extends Handler {
        /**
         * Holds a strong reference to the page, so it works only while the page's view exists;
         * handleMessage checks that first.
         */
        private final TVDetailJumpActivity activity;

        UiHandler(TVDetailJumpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the host is gone, or before onCreateView built the header,
            // are dropped.
            if (activity.getActivity() == null || activity.headerLayout == null) {
                return;
            }
            switch (msg.what) {
                // The detail message first turns the back key on again, then fills the header,
                // then the episode wall, which reads the urlList the loader filled before sending
                // it.
                case MSG_DETAIL_LOADED:
                    enableBackKey(activity);
                    fillDetail(activity);
                    fillSeriesWall(activity, activity.categoryId);
                    break;
                case MSG_MAYLIKE_LOADED:
                    markMayLikeLoaded(activity);
                    fillMayLikeWall(activity);
                    break;
                case SeriesCallback.MSG_PLAY_EPISODE:
                    // arg1 is the chosen episode's index. The URLs from it to the end are copied
                    // and passed on; for example, 10 URLs with arg1 3 give 7 URLs starting at
                    // index 3. An index past the end is ignored.
                    if (activity.urlList != null && msg.arg1 < activity.urlList.size()) {
                        playUrls(activity, new ArrayList<String>(activity.urlList.subList(msg.arg1,
                                activity.urlList.size())));
                    }
                    break;
                default:
                    // Any other code is a load error; the back key is turned on again so the user
                    // can leave the failed page.
                    enableBackKey(activity);
                    showLoadError(activity, msg.what, msg);
                    break;
            }
        }
    }

    /**
     * Loads the album's detail (its category, its page for a film, or its episodes on its site),
     * the sites that have it and the may-like albums, off the main thread; each result goes to the
     * page's handler.
     */
    static final class DataLoadRunnable implements Runnable {
        /**
         * Runs on the TaskRunner started in onCreate and writes the page's fields directly before
         * sending each message.
         */
        private final TVDetailJumpActivity activity;

        DataLoadRunnable(TVDetailJumpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            String aid = String.valueOf(activity.albumId);
            try {
                // A failed token renewal is logged and the detail is loaded anyway.
                checkUserToken(activity);
            } catch (Exception e) {
                activity.logger.error("token login: " + e);
            }
            try {
                AlbumDAO dao = new AlbumDAO(activity.hostActivity);
                AlbumJumpDetail detail = dao.getAlbumJumpDetail(aid, String.valueOf(activity.sourceType));
                // A null detail throws here and takes the error path like any other failed load.
                activity.categoryId = detail.getCategory() == null ? 0 : detail.getCategory().intValue();
                activity.streamSourceList = dao.getStreamSourceList(aid, String.valueOf(activity.sourceType));
                // Category 4, or a detail with no sub-source, plays the detail's own URL;
                // otherwise the sub-source's episodes are loaded and names are kept only outside
                // categories 5 and 6, which build their wall from URLs alone.
                if (activity.categoryId == 4 || TextUtils.isEmpty(detail.getSubSrc())) {
                    updateSingleUrl(activity, detail.getUrl());
                } else {
                    AlbumJumpDetailSrc src = dao.getAlbumSeriesBySource(aid, detail.getSubSrc());
                    if (src != null && src.getVideoList() != null) {
                        updateUrlLists(activity, src.getVideoList(),
                                activity.categoryId != 5 && activity.categoryId != 6);
                    }
                }
                // albumDetail is set only after the URL lists are in place, and the message is
                // sent after that, so the handler sees both together.
                activity.albumDetail = detail;
                activity.uiHandler.sendEmptyMessage(MSG_DETAIL_LOADED);
            } catch (Exception e) {
                // The exception helper reports the failure to uiHandler as an error code, and the
                // may-like load is skipped.
                new HandleExceptionUtils(activity.hostActivity, activity.uiHandler).handleException(e);
                return;
            }
            try {
                activity.mayLikeList = new MultiSearchDAO(activity.hostActivity).getMayLike(activity.albumId, 0,
                        activity.hostActivity);
                activity.uiHandler.sendEmptyMessage(MSG_MAYLIKE_LOADED);
            } catch (Exception e) {
                // A failed may-like load sends no message; only the flag is set and the error is
                // logged.
                markEmptyLoaded(activity);
                activity.logger.error("may like: " + e);
            }
        }
    }

    /** The site the user chose: its episodes, once loaded, replace the page's; a failed load is told. */
    static final class SourceSwitchHandler extends Handler {
        private final TVDetailJumpActivity activity;

        SourceSwitchHandler(TVDetailJumpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (activity.getActivity() == null || activity.headerLayout == null) {
                return;
            }
            // Any code other than MSG_SOURCE_LOADED is taken as an error; the header is filled by
            // then, so showLoadError does not blank the page.
            if (msg.what == MSG_SOURCE_LOADED) {
                fillSourceDetail(activity);
            } else {
                showLoadError(activity, msg.what, msg);
            }
        }
    }

    /** Loads the episodes of the site the user chose, off the main thread, for the site switch's handler. */
    static final class PlayerTaskRunnable implements Runnable {
        private final TVDetailJumpActivity activity;

        PlayerTaskRunnable(TVDetailJumpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Reads currentStreamSourceId, which onActivityResult sets before starting this task.
            try {
                activity.albumDetailSrc = new AlbumDAO(activity.hostActivity).getAlbumSeriesBySource(
                        String.valueOf(activity.albumId), activity.currentStreamSourceId);
                activity.sourceSwitchHandler.sendEmptyMessage(MSG_SOURCE_LOADED);
            } catch (Exception e) {
                // A failed site load is reported to SourceSwitchHandler, not to the main handler.
                new HandleExceptionUtils(activity.hostActivity, activity.sourceSwitchHandler).handleException(e);
            }
        }
    }

    /** Moves the focus frame to a header button or a may-like row that takes the focus. */
    static final class ButtonFocusListener implements View.OnFocusChangeListener {
        private final TVDetailJumpActivity activity;

        ButtonFocusListener(TVDetailJumpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining the focus moves the frame; losing it does nothing here.
            if (hasFocus && BaseActivity.pluginHelper != null) {
                ViewInfo rect = activity.getFocusRect(v);
                BaseActivity.pluginHelper.moveFocusBySelf(rect.getLocationX(), rect.getLocationY(),
                        rect.getWidth(), rect.getHeight());
            }
        }
    }

    /** The description, when it takes the focus: the page scrolls back to its top, under the frame. */
    static final class IntroFocusListener implements View.OnFocusChangeListener {
        private final TVDetailJumpActivity activity;

        IntroFocusListener(TVDetailJumpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The scroll runs first, then the frame is placed through the shared button listener.
            if (hasFocus) {
                activity.scrollView.smoothScrollTo(0, 0);
                activity.buttonFocusListener.onFocusChange(v, true);
            }
        }
    }

    /** Once laid out, a description longer than its lines can take the focus (to be read whole). */
    static final class DescriptionPostRunnable implements Runnable {
        private final TVDetailJumpActivity activity;
        private final DetailViewHolder holder;

        DescriptionPostRunnable(TVDetailJumpActivity activity, DetailViewHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public void run() {
            // getLayout is null before layout. An ellipsis on the last line means the text was
            // cut, and only then can the description take the focus.
            android.text.Layout layout = holder.descriptionView.getLayout();
            if (layout != null && layout.getLineCount() > 0
                    && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                holder.descriptionView.setFocusable(true);
            }
        }
    }

    /** The header is shown: the focus frame goes to the focused button. */
    static final class DetailShownRunnable implements Runnable {
        private final TVDetailJumpActivity activity;

        DetailShownRunnable(TVDetailJumpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Whatever view holds the focus when the header appears gets the frame; with no
            // focused view the frame stays hidden.
            View focused = activity.rootView == null ? null : activity.rootView.findFocus();
            if (focused != null && BaseActivity.pluginHelper != null) {
                activity.buttonFocusListener.onFocusChange(focused, true);
                BaseActivity.pluginHelper.showFocus();
            }
        }
    }

    /** After a site was chosen: the play button has the focus and the frame again. */
    static final class ResultRefreshRunnable implements Runnable {
        private final TVDetailJumpActivity activity;
        private final DetailViewHolder holder;

        ResultRefreshRunnable(TVDetailJumpActivity activity, DetailViewHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public void run() {
            // Runs one second after a site was chosen and gives the focus and the frame back to
            // the play button.
            holder.playButton.requestFocus();
            activity.buttonFocusListener.onFocusChange(holder.playButton, true);
        }
    }

    /** Half a second after the page came back: the site button answers clicks again, the frame is shown. */
    static final class FocusRefreshRunnable implements Runnable {
        private final TVDetailJumpActivity activity;
        private final DetailViewHolder holder;

        FocusRefreshRunnable(TVDetailJumpActivity activity, DetailViewHolder holder) {
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public void run() {
            // Turns the site button back on after the 500 ms wait that onResume sets, then shows
            // the frame on the focused view.
            holder.sourceButton.setClickable(true);
            View focused = activity.rootView == null ? null : activity.rootView.findFocus();
            if (focused != null && BaseActivity.pluginHelper != null) {
                activity.buttonFocusListener.onFocusChange(focused, true);
                BaseActivity.pluginHelper.showFocus();
            }
        }
    }

    /** A may-like album chosen: its detail page opens. */
    static final class MayLikeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final TVDetailJumpActivity activity;

        MayLikeItemClickListener(TVDetailJumpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            // Positions outside the list are ignored; the album is opened by its iptvAlbumId,
            // turned into a string.
            if (activity.mayLikeList != null && position >= 0 && position < activity.mayLikeList.size()) {
                PageSwitchUtils.goToDetailPage(String.valueOf(activity.mayLikeList.get(position).getIptvAlbumId()),
                        activity.hostActivity);
            }
        }
    }
}
