/*
 * Binds one album search result into a large header card: a highlighted title, a short
 * description, category-dependent metadata lines, up to three source website labels and a row of
 * episode or clip buttons. initViews looks up the header's child views and attaches the focus and
 * click listeners; bind then picks which helper binders run from the result's category id.
 * Clicking the header area goes through openJump to launch the result's own jump, while a row
 * button goes through onClick, which either launches the button's own jump or posts a JumpEvent
 * built from the cached compactDetail's template. The button binders store compactDetail and
 * lastButton, which onClick and isHeaderFocused read later, so they depend on bind having run for
 * the current result.
 */
package com.letv.search.plugin.result.holder;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.model.SearchRstHeadVideoClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.focus.FocusAware;
import com.letv.search.plugin.detail.leanback.data.JumpEvent;
import com.letv.search.plugin.detail.leanback.item.JumpDataUtil;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.CompactDetail;
import com.letv.search.plugin.http.model.search.VideoInfo;
import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.searchpage.SearchResultCoverModel;
import com.letv.search.plugin.result.VideoResultPanel;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.util2.TagLabelStyler;
import com.letv.search.plugin.util2.TimeFormatUtils;
import com.letv.search.report.reporter.SearchReporter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class HeaderHolder extends BaseAlbumHolder implements View.OnClickListener, FocusAware {
    /**
     * Container of the three website labels; bindWebsites makes it INVISIBLE when there are no
     * site names and VISIBLE otherwise.
     */
    private View detailResource;
    private TextView director;
    private TextView detail3;
    private TextView resource1;
    private TextView originalLabel;
    /**
     * Set by the button binders to the button built for the last list entry; isHeaderFocused
     * treats focus on it as header focus.
     */
    private View lastButton;
    /**
     * Cached from the result by the button binders; onClick reads its jump template for buttons
     * that have no jump of their own.
     */
    private CompactDetail compactDetail;
    private TextView headerBref;
    /**
     * Shows either the episode count or the newest episode, depending on category; bind makes it
     * INVISIBLE before each category branch runs.
     */
    private TextView updateLabel;
    /**
     * Row that holds the episode or clip buttons; it is emptied and rebuilt by each button binder.
     */
    private ViewGroup headerItemSub;
    private Logger2 log5 = new Logger2("HeaderHolder");
    /**
     * Focusable header area that receives the focus and click listeners in initViews; the button
     * binders change its down-focus target.
     */
    private View resultHeaderInclude;
    private TextView mainActor;
    private TextView resource3;
    private TextView resource2;
    private ProgressBar loadingBar;

    public HeaderHolder(View paramView) {
        super(paramView);
    }


    /**
     * Fills up to three labels in order from the comma-separated website names, e.g. "A,B" puts A
     * in the first label, B in the second and makes the third INVISIBLE. A null view or result
     * returns without touching any view.
     */
    private void bindWebsites(TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, AlbumResult paramAlbumResult) {
        if ((paramTextView1 == null) || (paramTextView2 == null) || (paramTextView3 == null) || (paramAlbumResult == null)) {
            return;
        }
        if (StringUtils2.isEmpty(paramAlbumResult.getWebsiteNames())) {
            detailResource.setVisibility(4);
            return;
        }
        // splitCommaList drops trailing empty strings, so an input such as "," gives an empty
        // array, which is handled here the same way as no names.
        String[] arrayOfString = splitCommaList(paramAlbumResult.getWebsiteNames());
        if ((arrayOfString == null) || (arrayOfString.length <= 0)) {
            detailResource.setVisibility(4);
            return;
        }
        detailResource.setVisibility(0);
        if (arrayOfString.length > 0) {
            paramTextView1.setText(arrayOfString[0]);
            paramTextView1.setVisibility(0);
        }
        if (arrayOfString.length > 1) {
            paramTextView2.setText(arrayOfString[1]);
            paramTextView2.setVisibility(0);
        } else {
            paramTextView2.setVisibility(4);
        }
        if (arrayOfString.length > 2) {
            paramTextView3.setText(arrayOfString[2]);
            paramTextView3.setVisibility(0);
        } else {
            paramTextView3.setVisibility(4);
        }
    }
    /**
     * Commas become spaces, so "A,B" renders as "A B" inside the director string. When the
     * director is empty the view is hidden with GONE.
     */
    private void bindDirector(TextView paramTextView, AlbumResult paramAlbumResult) {
        if ((paramTextView == null) || (paramAlbumResult == null)) {
            return;
        }
        if (!StringUtils2.isEmpty(paramAlbumResult.getDirector())) {
            String str = paramAlbumResult.getDirector().replaceAll(",", " ");
            // The joined names are put into the result_director string, marked by
            // SearchHighlighter and then parsed with Html.fromHtml, so any markup from the
            // highlighter renders as styled text.
            paramTextView.setText(Html.fromHtml(SearchHighlighter.markResult(this.resources.getString(R.string.result_director, new Object[]{str}))));
            paramTextView.setVisibility(0);
        } else {
            paramTextView.setVisibility(8);
        }
    }

    /**
     * Fills the highlight line from the first entry of the video list only. With the flag set it
     * tries that video's sub name, then its name, then the actors, and hides the view (GONE) if
     * all are empty. Without the flag it shows the first video's name in the latest-video format.
     * An empty or null list hides the view in both modes.
     */
    private void bindHighlight(TextView paramTextView, AlbumResult paramAlbumResult, boolean paramBoolean) {
        if ((paramTextView == null) || (paramAlbumResult == null)) {
            return;
        }
        List localList = paramAlbumResult.getVideoList();
        if ((localList == null) || (localList.size() <= 0)) {
            paramTextView.setVisibility(8);
            return;
        }
        // With the flag set and a null first entry, the view is left as it was and not hidden.
        if (paramBoolean) {
            VideoInfo localVideoInfo = (VideoInfo)localList.get(0);
            String str = paramAlbumResult.getActor();
            if ((paramTextView != null) && (localVideoInfo != null)) {
                paramTextView.setVisibility(0);
                if (!StringUtils2.isEmpty(localVideoInfo.getSubName())) {
                    paramTextView.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(this.resources.getString(R.string.highlight_new), new Object[]{localVideoInfo.getSubName()}))));
                } else if (!StringUtils2.isEmpty(localVideoInfo.getName())) {
                    paramTextView.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(this.resources.getString(R.string.highlight_new), new Object[]{localVideoInfo.getName()}))));
                } else if (!StringUtils2.isEmpty(str)) {
                    // at most the first three actors, separated by spaces
                    StringBuilder localStringBuilder = new StringBuilder();
                    String[] arrayOfString = str.split(",");
                    // For example, actors "A,B,C,D" append "A B C " and trim() removes the
                    // trailing space before formatting.
                    for (int i = 0; (i < 3) && (i < arrayOfString.length); i++) {
                        localStringBuilder.append(arrayOfString[i]).append(" ");
                    }
                    paramTextView.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(this.resources.getString(R.string.jiabing_format), new Object[]{localStringBuilder.toString().trim()}))));
                } else {
                    paramTextView.setVisibility(8);
                }
            }
        } else if ((localList.get(0) != null) && !StringUtils2.isEmpty(((VideoInfo)localList.get(0)).getName())) {
            paramTextView.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(this.resources.getString(R.string.lasted_video_new), new Object[]{((VideoInfo)localList.get(0)).getName()}))));
            paramTextView.setVisibility(0);
        } else {
            paramTextView.setVisibility(8);
        }
    }
    /**
     * Rebuilds the button row from the compact detail's head/tail list, using each entry's
     * episodes text as the label. Only entries with non-null episodes get a button; the entry is
     * stored under the jump_obj tag so onClick can read it back. The caller must pass a non-null
     * result, because getCompactDetail is called on it without a check.
     */
    private void bindHeadTailButtons(BaseResult paramBaseResult) {
        if (headerItemSub == null) {
            return;
        }
        this.headerItemSub.removeAllViews();
        // Stored on the holder because onClick later needs this detail's jump template.
        this.compactDetail = paramBaseResult.getCompactDetail();
        if ((this.compactDetail != null) && (this.compactDetail.getHeadTail3() != null)) {
            List<DetailBeanAllInOne.VideoListBean> localList = this.compactDetail.getHeadTail3();
            for (int i = 0; i < localList.size(); i++) {
                DetailBeanAllInOne.VideoListBean localVideoListBean = localList.get(i);
                // A button is inflated for every entry, but only entries with episodes text are
                // added to the row.
                Button localButton = (Button)LayoutInflater.from(this.headerItemSub.getContext()).inflate(R.layout.item_result_header, this.headerItemSub, false);
                if ((localVideoListBean != null) && (localVideoListBean.getEpisodes() != null)) {
                    localButton.setText(localVideoListBean.getEpisodes());
                    localButton.setTag(R.id.jump_obj, localVideoListBean);
                    localButton.setOnClickListener(this);
                    this.headerItemSub.addView(localButton);
                    // If the last entry is skipped, lastButton keeps whatever value it had before
                    // this call.
                    if (i == localList.size() - 1) {
                        this.lastButton = localButton;
                    }
                }
            }
        }
        // With exactly one button, pressing down from the header moves to result_bottom_item. With
        // zero or several buttons, NO_ID clears the explicit target, so Android's default focus
        // search picks the next view.
        if (this.headerItemSub.getChildCount() == 1) {
            this.resultHeaderInclude.setNextFocusDownId(R.id.result_bottom_item);
        } else {
            this.resultHeaderInclude.setNextFocusDownId(View.NO_ID);
        }
    }
    /**
     * Like bindDirector, commas become spaces, but an empty actor field leaves the view
     * untouched.
     */
    private void bindMainActor(TextView paramTextView, AlbumResult paramAlbumResult) {
        if ((paramTextView == null) || (paramAlbumResult == null)) {
            return;
        }
        if (!StringUtils2.isEmpty(paramAlbumResult.getActor())) {
            String str = paramAlbumResult.getActor().replaceAll(",", " ");
            paramTextView.setText(Html.fromHtml(SearchHighlighter.markResult(this.resources.getString(R.string.result_mainactor, new Object[]{str}))));
            paramTextView.setVisibility(0);
        }
    }
    /**
     * Rebuilds the button row for variety-style results, labelling each button with the entry's
     * name. The focus-down target is reset before the early return, so it is cleared even when
     * there is no list. All buttons share one line count, chosen from the width of the first
     * entry's name.
     */
    private void bindVarietyButtons(BaseResult paramBaseResult) {
        if (headerItemSub == null) {
            return;
        }
        this.headerItemSub.removeAllViews();
        this.resultHeaderInclude.setNextFocusDownId(View.NO_ID);
        this.compactDetail = paramBaseResult.getCompactDetail();
        if ((this.compactDetail == null) || (this.compactDetail.getHeadTail3() == null)) {
            return;
        }
        List<DetailBeanAllInOne.VideoListBean> localList = this.compactDetail.getHeadTail3();
        // buttons get two lines when the first name is wider than the available width
        boolean bool = false;
        if ((localList.size() > 0) && (localList.get(0) != null)) {
            String str = localList.get(0).getName();
            if (!TextUtils.isEmpty(str)) {
                Paint localPaint = new Paint();
                // The dp_20 dimension is already in pixels, so it is used as the text size
                // directly.
                localPaint.setTextSize(this.itemView.getContext().getResources().getDimension(R.dimen.dp_20));
                Rect localRect = new Rect();
                localPaint.getTextBounds(str, 0, str.length(), localRect);
                // The measured bounds width of the first name is compared with dp_224. For
                // example, a name that measures 250 px against a dp_224 that resolves to 224 px
                // makes every button two lines tall.
                bool = localRect.right - localRect.left > this.itemView.getContext().getResources().getDimension(R.dimen.dp_224);
            }
        }
        int i = 0;
        while (i < localList.size()) {
            // A null entry gets a bottom-layout button, which is not added below.
            DetailBeanAllInOne.VideoListBean localVideoListBean = localList.get(i);
            Button localButton;
            // Entries that carry their own jump use the regular header button layout. Entries
            // without one use the bottom layout, and onClick later builds their jump from the
            // detail template.
            if ((localVideoListBean != null) && (localVideoListBean.getJump() != null)) {
                localButton = (Button)LayoutInflater.from(this.headerItemSub.getContext()).inflate(R.layout.item_result_header, this.headerItemSub, false);
            } else {
                localButton = (Button)LayoutInflater.from(this.headerItemSub.getContext()).inflate(R.layout.item_result_variety_header_bottom, this.headerItemSub, false);
            }
            if (bool) {
                localButton.setLines(2);
            } else {
                localButton.setLines(1);
            }
            // Only entries with a non-null name are labelled, tagged, made clickable and added to
            // the row.
            if ((localVideoListBean != null) && (localVideoListBean.getName() != null)) {
                localButton.setText(localVideoListBean.getName());
                localButton.setTag(R.id.jump_obj, localVideoListBean);
                localButton.setOnClickListener(this);
                this.headerItemSub.addView(localButton);
            }
            // Unlike bindHeadTailButtons, lastButton is assigned the button built for the last
            // entry whether or not it was added to the row.
            if (i == localList.size() - 1) {
                this.lastButton = localButton;
            }
            i += 1;
        }
    }
    /**
     * Returns null for empty input; otherwise String.split removes trailing empty strings, so
     * "A,B," gives ["A","B"] and "," gives a zero-length array.
     */
    private static String[] splitCommaList(String paramString) {
        if (StringUtils2.isEmpty(paramString)) {
            return null;
        }
        return paramString.split(",");
    }
    /**
     * Shows the creator in the header_main_master format. An empty creator leaves the view's text
     * and visibility untouched.
     */
    private void bindCreator(TextView paramTextView, AlbumResult paramAlbumResult) {
        if ((paramTextView == null) || (paramAlbumResult == null)) {
            return;
        }
        if (!StringUtils2.isEmpty(paramAlbumResult.getCreator())) {
            paramTextView.setVisibility(0);
            paramTextView.setText(Html.fromHtml(SearchHighlighter.markResult(this.resources.getString(R.string.header_main_master, new Object[]{paramAlbumResult.getCreator()}))));
        }
    }

    /**
     * Joins year, category, subcategory and the first area with " | ", skipping any missing part.
     * For example, no release time, category "Movie", no subcategory and area "US,UK" give "Movie
     * | US". An empty result makes the view INVISIBLE.
     */
    private static void bindMeta(TextView paramTextView, AlbumResult paramAlbumResult) {
        if ((paramTextView == null) || (paramAlbumResult == null)) return;
        StringBuilder metaLabelsBuilder = new StringBuilder();
        boolean first = true;
        // A release time of zero or less counts as unknown and adds no year.
        if (paramAlbumResult.getReleaseTime() > 0L) {
            metaLabelsBuilder.append(TimeFormatUtils.getYear(paramAlbumResult.getReleaseTime()));
            first = false;
        }
        if (!StringUtils2.isEmpty(paramAlbumResult.getCategoryName())) {
            if (!first) metaLabelsBuilder.append(" | ");
            else first = false;
            metaLabelsBuilder.append(paramAlbumResult.getCategoryName());
        }
        if (!StringUtils2.isEmpty(paramAlbumResult.getSubCategoryName())) {
            if (!first) metaLabelsBuilder.append(" | ");
            else first = false;
            metaLabelsBuilder.append(paramAlbumResult.getSubCategoryName());
        }
        // Only the first comma-separated area is shown. As the last part, it does not need to
        // update the first flag.
        if (!StringUtils2.isEmpty(paramAlbumResult.getAreaName())) {
            String[] paramstr = splitCommaList(paramAlbumResult.getAreaName());
            if ((paramstr != null) && (paramstr.length > 0)) {
                if (!first) metaLabelsBuilder.append(" | ");
                metaLabelsBuilder.append(paramstr[0]);
            }
        }
        String line = metaLabelsBuilder.toString();
        if (!StringUtils2.isEmpty(line)) {
            paramTextView.setText(Html.fromHtml(SearchHighlighter.markResult(line)));
            paramTextView.setVisibility(0);
        } else {
            paramTextView.setVisibility(4);
        }
    }

    /**
     * Parses the total and current episode counts; empty or unparsable values become 0 after the
     * stack trace is printed. If the total is positive, the series is not marked ended ("1"), and
     * 0 < current < total, the update format is used. Otherwise the all-episodes format is used.
     * For example, episodes "40" and nowEpisodes "12" with isEnd "0" show the update text with 12
     * and 40, while nowEpisodes "40" shows the all-episodes text with 40.
     */
    private void bindEpisodeCount(TextView paramTextView, AlbumResult paramAlbumResult) {
        if ((paramTextView == null) || (paramAlbumResult == null)) {
            return;
        }
        int i;
        try {
            if (!StringUtils2.isEmpty(paramAlbumResult.getEpisodes())) {
                i = Integer.parseInt(paramAlbumResult.getEpisodes());
            } else {
                i = 0;
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
            i = 0;
        }
        int j;
        try {
            if (!StringUtils2.isEmpty(paramAlbumResult.getNowEpisodes())) {
                j = Integer.parseInt(paramAlbumResult.getNowEpisodes());
            } else {
                j = 0;
            }
        } catch (Exception localException2) {
            localException2.printStackTrace();
            j = 0;
        }
        // A total of 0, either missing or unparsable, hides the label with INVISIBLE.
        if (i > 0) {
            if (!"1".equals(paramAlbumResult.getIsEnd())) {
                if ((j > 0) && (i > j)) {
                    String str1 = this.resources.getString(R.string.dianshiju_total_jishu_and_update);
                    String str2 = String.valueOf(j);
                    String str3 = String.valueOf(i);
                    paramTextView.setText(String.format(str1, new Object[]{str2, str3}));
                    paramTextView.setVisibility(0);
                    return;
                }
            }

            String str1 = this.resources.getString(R.string.all_n_episodes);
            String str2 = String.valueOf(i);
            paramTextView.setText(String.format(str1, new Object[]{str2}));
            paramTextView.setVisibility(0);
            return;
        }else {
            paramTextView.setVisibility(4);
        }
    }

    /**
     * Shows the raw nowEpisodes string in the newest-episode format without parsing it; an empty
     * value makes the view INVISIBLE.
     */
    private void bindNewestEpisode(TextView paramTextView, AlbumResult paramAlbumResult) {
        if ((paramTextView == null) || (paramAlbumResult == null)) {
            return;
        }
        if (!StringUtils2.isEmpty(paramAlbumResult.getNowEpisodes())) {
            paramTextView.setText(this.resources.getString(R.string.newest_episode_new, new Object[]{paramAlbumResult.getNowEpisodes()}));
            paramTextView.setVisibility(0);
        } else {
            paramTextView.setVisibility(4);
        }
    }
    /**
     * Reached from HeaderClickListener2 and from onItemClick. When result is null it does nothing.
     * Otherwise it passes the result's jump and name to JumpLauncher.jumpWithTencentCheck with
     * isFromSearchResult set to true, and then calls reportClick.
     */
    final void openJump() {
        if (this.result != null) {
            String str = this.result.getJump();
            this.log5.info("jump = " + str + "   name = " + this.result.getName());
            Bundle localBundle = new Bundle();
            localBundle.putBoolean("isFromSearchResult", true);
            JumpLauncher.jumpWithTencentCheck(ContextHolder.getContext(), str, this.result.getName(), localBundle);
            reportClick();
        }
    }

    /**
     * Calls the base bind first and returns without further binding for anything that is not an
     * AlbumResult. Otherwise it sets the title, the short description and the category-specific
     * fields, and finally applies the corner tag style.
     */
    @Override
    public final void bind(BaseResult paramBaseResult, int paramInt) {
        super.bind(paramBaseResult, paramInt);
        if ((paramBaseResult == null) || (!(paramBaseResult instanceof AlbumResult))) {
            return;
        }
        // The title goes through markHeader, not the markResult used for the detail lines.
        this.title.setText(Html.fromHtml(SearchHighlighter.markHeader(paramBaseResult.getName())));
        TextView localTextView2;
        TextView localTextView1;
        // The detail-show report is sent only when the result has a compact detail and
        // VideoResultPanel.reportShown is false; this class never changes that flag.
        if ((paramBaseResult.getCompactDetail() != null) && (!VideoResultPanel.reportShown)) {
            AlbumResult localAlbumResult = (AlbumResult)paramBaseResult;
            DetailShowModel localObject = new DetailShowModel();
            localObject.query = BigDataReporter.getInstance().getQuery();
            localObject.pano_session_id = IDCreator.createPanoSessionId();
            // The eid is left unset when there is no server ext model.
            if (localAlbumResult.getServerExtModel() != null) {
                localObject.eid = localAlbumResult.getServerExtModel().getEid();
            }
            localObject.src = localAlbumResult.getSrc();
            // subSrc is the result's sub source with the virtual sub-source suffix from
            // ReportUtils appended directly, with no separator.
            localObject.subSrc = (localAlbumResult.getSubSrc() + ReportUtils.getVirtuSubSrc(localAlbumResult.getVirtualSubSrc()));
            this.log5.info("reportVideoListShow content" + localObject.query);
            BigDataReporter.getInstance().reportLeanbackExternalDetailShow(localObject, "03090000");
        }
        AlbumResult albumResult = (AlbumResult) paramBaseResult;
        if (albumResult != null) {
            // The inherited detailView1 receives the meta line and detailView2 the highlight line
            // in the branches below.
            localTextView2 = this.detailView1;
            localTextView1 = this.detailView2;
            if ((this.headerBref != null) && (albumResult != null) && (albumResult.getCompactDetail() != null) && (!StringUtils2.isEmpty(albumResult.getCompactDetail().getShortDesp()))) {
                this.headerBref.setText(Html.fromHtml(SearchHighlighter.markResult(this.resources.getString(R.string.header_hbref, new Object[]{albumResult.getCompactDetail().getShortDesp()}))));
            } else if (this.headerBref != null) {
                this.headerBref.setText(null);
            }
            // updateLabel is hidden and director is cleared before the switch, so a branch that
            // does not bind them keeps no text from an earlier bind call.
            this.updateLabel.setVisibility(4);
            if (this.director != null) {
                this.director.setText(null);
            }
            // The category id selects the binders. The default branch shows director, actor, meta,
            // the latest-video highlight, websites and variety buttons.
            switch (albumResult.getCategoryId()) {
                default:
                    bindDirector(this.director, albumResult);
                    bindMainActor(this.mainActor, albumResult);
                    bindMeta(localTextView2, albumResult);
                    bindHighlight(localTextView1, albumResult, false);
                    bindWebsites(this.resource1, this.resource2, this.resource3, albumResult);
                    bindVarietyButtons(albumResult);
                    break;
                // This branch empties the button row but does not reset the header's focus-down
                // target, and it shows no highlight or episode label.
                case 1:
                    if (this.headerItemSub != null) {
                        this.headerItemSub.removeAllViews();
                    }
                    bindDirector(this.director, albumResult);
                    bindMainActor(this.mainActor, albumResult);
                    bindMeta(localTextView2, albumResult);
                    bindWebsites(this.resource1, this.resource2, this.resource3, albumResult);
                    break;
                // These three categories show the creator in detail3, the newest episode, meta,
                // the flag-mode highlight, websites and variety buttons.
                case 16:
                case 34:
                case 1021:
                    bindCreator(this.detail3, albumResult);
                    bindNewestEpisode(this.updateLabel, albumResult);
                    bindMeta(localTextView2, albumResult);
                    bindHighlight(localTextView1, albumResult, true);
                    bindWebsites(this.resource1, this.resource2, this.resource3, albumResult);
                    bindVarietyButtons(albumResult);
                    break;
                // Shows director, actor, meta, websites, the parsed episode count and head/tail
                // buttons.
                case 2:
                    bindDirector(this.director, albumResult);
                    bindMainActor(this.mainActor, albumResult);
                    bindMeta(localTextView2, albumResult);
                    bindWebsites(this.resource1, this.resource2, this.resource3, albumResult);
                    bindEpisodeCount(this.updateLabel, albumResult);
                    bindHeadTailButtons(albumResult);
                    break;
                // Same as the previous branch, except the creator in detail3 replaces director and
                // actor.
                case 5:
                    bindCreator(this.detail3, albumResult);
                    bindMeta(localTextView2, albumResult);
                    bindWebsites(this.resource1, this.resource2, this.resource3, albumResult);
                    bindEpisodeCount(this.updateLabel, albumResult);
                    bindHeadTailButtons(albumResult);
                    break;
                // Like the creator categories, but detail3 shows the actor list in the header_star
                // format, and only when actors are non-empty.
                case 11:
                    TextView localTextView3 = this.detail3;
                    if ((localTextView3 != null) && (albumResult != null) && (!StringUtils2.isEmpty(albumResult.getActor()))) {
                        localTextView3.setVisibility(0);
                        localTextView3.setText(Html.fromHtml(SearchHighlighter.markResult(this.resources.getString(R.string.header_star, new Object[]{albumResult.getActor()}))));
                    }
                    bindNewestEpisode(this.updateLabel, albumResult);
                    bindMeta(localTextView2, albumResult);
                    bindHighlight(localTextView1, albumResult, true);
                    bindWebsites(this.resource1, this.resource2, this.resource3, albumResult);
                    bindVarietyButtons(albumResult);
                    break;
            }
        }

        // Runs for every AlbumResult after the switch, whatever its category.
        TagLabelStyler.applyTagStyle(this.cornerLabel, (AlbumResult) paramBaseResult, this.resources);
    }

    /**
     * Since && binds tighter than ||, this is true when the header area is focused or when
     * lastButton exists and is focused.
     */
    @Override
    public final boolean isHeaderFocused() {
        return (this.resultHeaderInclude != null) && (this.resultHeaderInclude.isFocused()) || (this.lastButton != null) && (this.lastButton.isFocused());
    }

    /**
     * Card width, height and the image corner radius all come from PanoResourceProvider dimension
     * ids; the rounded-corner radius reuses the item-spacing dimension.
     */
    @Override
    protected final void loadDimens() {
        this.cardWidth = ((int)this.resources.getDimension(PanoResourceProvider.getItemWidth()));
        this.cardHeight = ((int)this.resources.getDimension(PanoResourceProvider.getItemHeight()));
        this.displayOptions = new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer((int)this.resources.getDimension(PanoResourceProvider.getItemSpacing()));
    }

    /**
     * Calls the base setup first, then looks up the views that bind uses. Most of them are
     * searched under result_header_include, so the item layout must contain that view or the
     * lookups throw.
     */
    @Override
    protected final void initViews() {
        super.initViews();
        this.loadingBar = ((ProgressBar)this.itemView.findViewById(R.id.search_loading));
        this.resultHeaderInclude = this.itemView.findViewById(R.id.result_header_include);
        this.headerItemSub = ((ViewGroup)this.itemView.findViewById(R.id.header_item_sub));
        this.headerBref = ((TextView)this.resultHeaderInclude.findViewById(R.id.header_bref));
        this.updateLabel = ((TextView)this.resultHeaderInclude.findViewById(R.id.update_label));
        this.originalLabel = ((TextView)this.resultHeaderInclude.findViewById(R.id.original_label));
        this.detailResource = this.resultHeaderInclude.findViewById(R.id.detail_resource);
        this.resource1 = ((TextView)this.resultHeaderInclude.findViewById(R.id.resource_1));
        this.resource2 = ((TextView)this.resultHeaderInclude.findViewById(R.id.resource_2));
        this.resource3 = ((TextView)this.resultHeaderInclude.findViewById(R.id.resource_3));
        this.detail3 = ((TextView)this.resultHeaderInclude.findViewById(R.id.detail_3));
        this.director = ((TextView)this.resultHeaderInclude.findViewById(R.id.director));
        this.mainActor = ((TextView)this.resultHeaderInclude.findViewById(R.id.main_actor));
        // Header focus and click go through the small listener classes back into
        // onItemFocusChanged and openJump.
        this.resultHeaderInclude.setOnFocusChangeListener(new HeaderFocusListener2(this));
        this.resultHeaderInclude.setOnClickListener(new HeaderClickListener2(this));
    }

    /**
     * Clears the update and original labels on top of the base reset; their visibility is left as
     * it is.
     */
    @Override
    protected final void resetViews() {
        super.resetViews();
        this.updateLabel.setText(null);
        this.originalLabel.setText(null);
    }

    /**
     * A click on the item opens the same jump as a click on the header area.
     */
    @Override
    protected final void onItemClick() {
        openJump();
    }

    /**
     * Handles the row buttons created by the button binders, reading back the VideoListBean they
     * stored under jump_obj. A bean without its own jump is opened by posting a JumpEvent, then
     * reported as a head-video click and, when server ext data exists, as a cover click. A bean
     * with a jump is launched directly, the same way openJump does it.
     */
    @Override
    public final void onClick(View paramView) {
        DetailBeanAllInOne.VideoListBean localVideoListBean = (DetailBeanAllInOne.VideoListBean)paramView.getTag(R.id.jump_obj);
        // compactDetail must still be the one cached when this button was built, because its jump
        // template combined with the bean produces the jump data.
        if (localVideoListBean.getJump() == null) {
            String str1 = JumpDataUtil.buildJumpData(this.compactDetail.getJumpTemplate(), localVideoListBean);
            String name = localVideoListBean.getName();
            String str2 = this.result.getSubSrc();
            boolean bool = "tencent".equals(str2);
            // The event carries whether the result's sub source is exactly "tencent" and whether
            // isPay equals 1.
            EventBus.getDefault().post(new JumpEvent(str1, name, bool, 1 == ((AlbumResult)this.result).getIsPay()));
            AlbumResult localAlbumResult = (AlbumResult)this.result;
            SearchRstHeadVideoClickModel localSearchRstHeadVideoClickModel = new SearchRstHeadVideoClickModel();
            localSearchRstHeadVideoClickModel.query = BigDataReporter.getInstance().getQuery();
            localSearchRstHeadVideoClickModel.content = localVideoListBean.getSubName();
            if (localAlbumResult.getServerExtModel() != null) {
                localSearchRstHeadVideoClickModel.eid = localAlbumResult.getServerExtModel().getEid();
            }
            localSearchRstHeadVideoClickModel.panoSessionId = IDCreator.createPanoSessionId();
            localSearchRstHeadVideoClickModel.subSrc = (localAlbumResult.getSubSrc() + ReportUtils.getVirtuSubSrc(localAlbumResult.getVirtualSubSrc()));
            localSearchRstHeadVideoClickModel.pos = localVideoListBean.getEpisodes();
            this.log5.info("searchRstHeadVideoClickModel content" + localSearchRstHeadVideoClickModel.content);
            BigDataReporter.getInstance().reportSearchRstHeadVideoClick(localSearchRstHeadVideoClickModel);
            if (this.result.getServerExtModel() != null) {
                // The item view must carry an Integer under position_index; it is reported
                // 1-based, so a tag of 0 is sent as "1".
                SearchResultCoverModel localCoverModel = new SearchResultCoverModel(this.result.getGlobalId(), "" + (((Integer)this.itemView.getTag(R.id.position_index)).intValue() + 1));
                localCoverModel.setQuery(SearchReporter.getInstance().getQuery());
                localCoverModel.setEid(this.result.getServerExtModel().getEid());
                localCoverModel.setExperiment_id(this.result.getServerExtModel().getExperimentId());
                localCoverModel.setIs_trigger(this.result.getServerExtModel().getIsTrigger());
                localCoverModel.setSrc(this.result.getSrc());
                localCoverModel.setSubSrc(this.result.getSubSrc());
                SearchReporter.getInstance().report(localCoverModel.combineParams());
            }
            return;
        }
        // A bean with its own jump URL opens it with the same bundle flag and click report as
        // openJump.
        String str = localVideoListBean.getJump();
        Bundle localBundle = new Bundle();
        localBundle.putBoolean("isFromSearchResult", true);
        JumpLauncher.jumpWithTencentCheck(ContextHolder.getContext(), str, this.result.getName(), localBundle);
        reportClick();
    }
}
