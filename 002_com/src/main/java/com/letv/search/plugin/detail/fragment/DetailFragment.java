/*
 * Shows the detail page for one search result as a fragment. onCreateView inflates the layout,
 * wires click, key and focus listeners to the action buttons, and fills in the title, poster, play
 * count, pay corner label and a list of "label: value" rows chosen by category. All of this comes
 * from the detailModel, streamInfo and serverExt state inherited from DetailBaseFragment. Each
 * button click is first recorded by reportClick, then starts playback, hands off to the series
 * listener, or launches the brief, source, search-by-video or stream-picker activity. The first
 * global layout moves focus to the play button, and refresh() and showDefinition() can be called
 * later to update the episode progress and the definition button.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.model.ExternalPlayClickModel;
import com.letv.search.core.bigdata.model.ExternalSwitchDefinitionModel;
import com.letv.search.core.bigdata.model.ExternalSwitchSrcModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.CountUtil;
import com.letv.search.core.tools.LesoDateUtils;
import com.letv.search.core.tools.ViewUtils;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.PendingDataHolder;
import com.letv.search.plugin.detail.activity.DetailActivity;
import com.letv.search.plugin.detail.activity.DetailVideoSourceActivity;
import com.letv.search.plugin.detail.activity.SearchVideoByVideoActivity;
import com.letv.search.plugin.detail.activity.VideoBriefActivity;
import com.letv.search.plugin.detail.activity.VideoStreamActivity;
import com.letv.search.plugin.detail.model.AlbumWebSiteBean;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.detail.model.VideoStreamInfo;
import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.plugin.report.detail.ExternalDetailMutiScreenModel;
import com.letv.search.plugin.report.detail.ExternalDetailPlayModel;
import com.letv.search.plugin.report.detail.ExternalDetailPlaySrcModel;
import com.letv.search.plugin.report.detail.ExternalDetailSearchByModel;
import com.letv.search.plugin.util.SearchTypeMaps;
import com.letv.search.plugin.util2.CornerLabelUtils;
import com.letv.search.plugin.util2.KeyJoiner;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.report.reporter.SearchReporter;

import java.util.List;
import java.util.Map;

public class DetailFragment extends DetailBaseFragment implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Logger tagged "DetailFragment", created once per instance in the constructor.
     */
    private final Logger2 logger;
    /**
     * DetailHandler bound to this fragment; it gets message 0 from onFocusMove and message 1 from
     * the first global layout when a series listener is set.
     */
    public final Handler handler;
    View briefButton;
    private ControllableImageView coverImage;
    private TextView updateProgressText;
    private TextView cornerIconText;
    private TextView descriptionText;
    private LinearLayout detailsLayout;
    private TextView updateStatusText;
    private TextView playNumberText;
    private TextView playText;
    View playButton;
    private View seriesButton;
    private View definitionButton;
    private View sourceButton;
    private View searchButton;
    private TextView videoSourceText;
    private ScaleTextView definitionText;
    private TextView nameText;
    private TextView scorePart1Text;
    private TextView scorePart2Text;
    private TextView vTypeText;
    private View rootView;
    private View posterLeftCornerBg;
    private View posterRightCornerBg;
    /**
     * Becomes true on the first onGlobalLayout, so the focus request and the handler message
     * happen only once per fragment instance.
     */
    private boolean layoutDone;
    /**
     * Called from the series button click; it may stay null, and then that click does nothing.
     */
    private DataRefreshListener videoListener;
    /**
     * When this is set before the first layout pass, onGlobalLayout posts message 1 to the
     * handler.
     */
    ViewRefreshListener seriesListener;

    public DetailFragment() {
        // Both final fields are set here, so the logger and handler exist before any lifecycle
        // callback uses them.
        super();
        logger = new Logger2("DetailFragment");
        handler = new DetailHandler(this);
    }

    /**
     * Adds a "key: value" row via addTagView, joined with the localized colon resource. Nothing is
     * added when value is empty, so callers can pass optional model fields without checking them
     * first.
     */
    private void addDetailItem(String key, String value) {
        if (!StringUtils2.isEmpty(value)) {
            addTagView(key + this.getString(R.string.symbol_colon) + value);
        }
    }

    /**
     * Sends one click event to BigDataReporter and, for codes 1, 2, 3, 4 and 6, a second event
     * through SearchReporter. The codes used in onClick are 1 play, 3 switch source, 4 search by
     * video, 5 brief and 6 definition. If serverExt is null, the only effect is a log line.
     */
    private void reportClick(int code) {
        if (serverExt == null) {
            logger.info("mExtMode is null");
        } else {
            BaseSearchModel searchModel = null;
            // This model is built for every code but is only passed on by codes 2 and 4; the other
            // codes build their own payload.
            DetailShowModel showModel = new DetailShowModel();
            // The big-data events read the query from BigDataReporter, while the SearchReporter
            // event further down reads it from SearchReporter, so the two queries can differ.
            showModel.query = BigDataReporter.getInstance().getQuery();
            showModel.dt = ("" + this.detailModel.getDataType());
            showModel.eid = this.serverExt.getEid();
            showModel.pano_session_id = IDCreator.createPanoSessionId();
            switch (code) {
                default:
                    break;
                case 1:
                    searchModel = new ExternalDetailPlayModel(this.serverExt.getGid());
                    ExternalPlayClickModel playClickModel = new ExternalPlayClickModel();
                    playClickModel.query = BigDataReporter.getInstance().getQuery();
                    playClickModel.dt = ("" + this.detailModel.getDataType());
                    playClickModel.eid = this.serverExt.getEid();
                    playClickModel.cg = this.detailModel.getCategoryId();
                    playClickModel.src = this.detailModel.getSrc();
                    playClickModel.subSrc = this.detailModel.getSubSrc();
                    playClickModel.pano_session_id = IDCreator.createPanoSessionId();
                    BigDataReporter.getInstance().reportExternalPlayClick(playClickModel);
                    break;
                case 2:
                    searchModel = new ExternalDetailMutiScreenModel(this.serverExt.getGid());
                    BigDataReporter.getInstance().reportExternalViewMore(showModel);
                    break;
                case 3:
                    searchModel = new ExternalDetailPlaySrcModel(this.serverExt.getGid());
                    ExternalSwitchSrcModel switchSrcModel = new ExternalSwitchSrcModel();
                    switchSrcModel.query = BigDataReporter.getInstance().getQuery();
                    switchSrcModel.dt = ("" + this.detailModel.getDataType());
                    switchSrcModel.eid = this.serverExt.getEid();
                    switchSrcModel.src = this.detailModel.getSrc();
                    switchSrcModel.subSrc = this.detailModel.getSubSrc();
                    switchSrcModel.pano_session_id = IDCreator.createPanoSessionId();
                    BigDataReporter.getInstance().reportExternalSwitchSrcClick(switchSrcModel);
                    break;
                case 4:
                    searchModel = new ExternalDetailSearchByModel(this.serverExt.getGid());
                    BigDataReporter.getInstance().reportExternalSearchBy(showModel);
                    break;
                // Code 5 leaves searchModel null, so the brief click goes only to BigDataReporter.
                case 5:
                    BigDataReporter.getInstance().reportExternalIntroduceClick(IDCreator.createPanoSessionId());
                    break;
                // Code 6 reuses the play-source model for the SearchReporter event and adds the
                // current stream name to the big-data event.
                case 6:
                    searchModel = new ExternalDetailPlaySrcModel(this.serverExt.getGid());
                    ExternalSwitchDefinitionModel switchDefinitionModel = new ExternalSwitchDefinitionModel();
                    switchDefinitionModel.query = BigDataReporter.getInstance().getQuery();
                    switchDefinitionModel.dt = ("" + this.detailModel.getDataType());
                    switchDefinitionModel.eid = this.serverExt.getEid();
                    switchDefinitionModel.src = this.detailModel.getSrc();
                    switchDefinitionModel.subSrc = this.detailModel.getSubSrc();
                    switchDefinitionModel.pano_session_id = IDCreator.createPanoSessionId();
                    // Starts empty so the definition event still has a content value when no
                    // stream has been selected yet.
                    String streamName = "";
                    if (streamInfo != null) {
                        streamName = streamInfo.getName();
                    }
                    switchDefinitionModel.content = streamName;
                    BigDataReporter.getInstance().reportExternalSwitchDefinitionClick(switchDefinitionModel);
                    break;
            }
            // Shared tail for every code that set searchModel: it stamps the query, eid,
            // experiment id and trigger flag from serverExt before the combined params are
            // reported.
            if (searchModel != null) {
                searchModel.setQuery(SearchReporter.getInstance().getQuery());
                searchModel.setEid(this.serverExt.getEid());
                searchModel.setExperiment_id(this.serverExt.getExperimentId());
                searchModel.setIs_trigger(this.serverExt.getIsTrigger());
                SearchReporter.getInstance().report(searchModel.combineParams());
            }
        }
    }

    /**
     * Inflates one tag TextView into detailsLayout without attaching it first, so that its
     * LinearLayout params can be adjusted before addView. Empty text adds nothing.
     */
    private void addTagView(String text) {
        if (!StringUtils2.isEmpty(text)) {
            TextView view = (TextView) this.getActivity().getLayoutInflater().inflate(R.layout.layout_detail_detail_tag,
                    this.detailsLayout, false);
            // The params object belongs to the inflated view, so changing topMargin below takes
            // effect without calling setLayoutParams.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Child 0 of detailsLayout is kept from the layout, so the first tag (child count 1)
            // gets no extra top margin. Every later tag (count 2 or more) gets the scaled dp_8_66
            // spacing.
            if (this.detailsLayout.getChildCount() > 1) {
                ScreenAdapter.getInstance();
                lp.topMargin = ScreenAdapter.keepPixel(this.getResources().getDimensionPixelSize(
                        R.dimen.dp_8_66));
            }

            view.setText(text);
            ScreenAdapter.getInstance();
            this.detailsLayout.addView(view);
        }
    }

    /**
     * Builds the episode progress line, or "" when nothing applies. With useAnotherSource the
     * numbers come from the alternate source. Otherwise they come only for category "5" or vType
     * "180001", and never for category 5 together with vType 180002. Categories 11 and 16 show an
     * "update to issue n" text. The other categories compare the current count with the total.
     */
    private String getEpisodeText() {
        String result = "";
        if (useAnotherSource) {
            AlbumWebSiteBean anotherSouce = detailModel.getAnotherSouce();
            // The category id is parsed outside the try block, so it must be a decimal integer
            // string or this method throws.
            if (Integer.parseInt(detailModel.getCategoryId()) == 11
                    || Integer.parseInt(detailModel.getCategoryId()) == 16) {
                if (!StringUtils2.isEmpty(anotherSouce.getNowEpisodes()))
                    result = (getString(R.string.detail_update_to_n_issue,
                            anotherSouce.getNowEpisodes()));
            } else {
                if (!StringUtils2.isEmpty(anotherSouce.getNowEpisodes())
                        && !StringUtils2.isEmpty(anotherSouce.getEpisodes())) {
                    try {
                        // Example: now "12", total "40" gives "update to 12 of 40"; now "40" or
                        // "0" with total "40" gives "all 40". A non-numeric count is caught and
                        // leaves result as "".
                        int nowEpisodes = Integer.parseInt(anotherSouce.getNowEpisodes());

                        if ((nowEpisodes < Integer.parseInt(anotherSouce.getEpisodes()))
                                && (nowEpisodes != 0)) {
                            result = getString(R.string.update_to_n_episodes_total_n_episodes,
                                    anotherSouce.getNowEpisodes(), anotherSouce.getEpisodes());
                        } else {
                            result = getString(R.string.all_n_episodes, anotherSouce.getEpisodes());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Episode text for the main source is produced only for category 5 or vType 180001.
            // For example, category 2 with vType 180002 returns "".
            if ("5".equals(detailModel.getCategoryId()) || "180001".equals(detailModel.vType)) {
                if (!("5".equals(detailModel.getCategoryId()) && "180002".equals(detailModel.vType))) {

                    // In this branch, 11 or 16 can only be reached when vType is "180001", because
                    // category 5 is ruled out here.
                    if (Integer.parseInt(detailModel.getCategoryId()) == 11
                            || Integer.parseInt(detailModel.getCategoryId()) == 16) {
                        if (!StringUtils2.isEmpty(detailModel.getNowEpisodes()))
                            result = (getString(R.string.detail_update_to_n_issue,
                                    detailModel.getNowEpisodes()));
                    } else {
                        if (!StringUtils2.isEmpty(detailModel.getNowEpisodes())
                                && !StringUtils2.isEmpty(detailModel.getEpisodes())) {
                            try {
                                int nowEpisodes = Integer.parseInt(detailModel.getNowEpisodes());

                                if ((nowEpisodes < Integer.parseInt(detailModel
                                        .getEpisodes()))
                                        && (nowEpisodes != 0)) {
                                    result = getString(R.string.update_to_n_episodes_total_n_episodes,
                                            detailModel.getNowEpisodes(), detailModel.getEpisodes());
                                } else {
                                    result = getString(R.string.all_n_episodes, detailModel.getEpisodes());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Replaces the progress text view's content with the result of getEpisodeText, which clears it
     * when that result is "".
     */
    private void refreshUpdateProgress() {
        this.updateProgressText.setText(this.getEpisodeText());
    }

    /**
     * Compares the two counts as strings, so "40" and "040" count as different. An empty current
     * count always means not fully updated.
     */
    private boolean isAllEpisodesUpdated() {
        return !StringUtils2.isEmpty(detailModel.getNowEpisodes())
                && detailModel.getNowEpisodes().equals(detailModel.getEpisodes());
    }

    /**
     * Title for this page, taken from the detail_detail string resource.
     */
    @Override
    public final String getTitle2(Context context) {
        return context.getString(R.string.detail_detail);
    }

    /**
     * Recomputes the episode progress only for categories 5, 2, 11 and 34, then always
     * re-evaluates the definition button against the current streamInfo.
     */
    @Override
    protected final void refresh() {
        if (Integer.parseInt(this.detailModel.getCategoryId()) == 5
                || Integer.parseInt(this.detailModel.getCategoryId()) == 2
                || Integer.parseInt(this.detailModel.getCategoryId()) == 11
                || Integer.parseInt(this.detailModel.getCategoryId()) == 34) {
            this.refreshUpdateProgress();
        }

        this.showDefinition(streamInfo);
    }

    public final void setSeriesListener(ViewRefreshListener listener) {
        this.seriesListener = listener;
    }

    public final void setVideoListener(DataRefreshListener listener) {
        this.videoListener = listener;
    }

    /**
     * Every focus move posts message 0 to the handler and reports the move as handled, whatever
     * the index.
     */
    @Override
    public final boolean onFocusMove(int index) {
        this.handler.sendEmptyMessage(0);
        return true;
    }

    /**
     * Item width is the dp_1145 dimension run through ScreenAdapter.scalePixel.
     */
    @Override
    public final int getItemWidth(Context context) {
        ScreenAdapter.getInstance();
        return ScreenAdapter.scalePixel(context.getResources().getDimensionPixelSize(
                R.dimen.dp_1145));
    }

    /**
     * The definition button is shown only when the sub-source is "letv" (any case), the stream
     * list is non-empty, the category id is present and not 4, and a stream is given. Otherwise it
     * is hidden with GONE, so it takes no space.
     */
    public final void showDefinition(VideoStreamInfo definition) {
        // The empty check on the category id comes before parseInt in the && chain, so parseInt
        // runs only on non-empty ids.
        boolean hasDefinition = detailModel != null && "letv".equalsIgnoreCase(detailModel.getSubSrc())
                && detailModel.getStreamList() != null && detailModel.getStreamList().size() > 0
                && !StringUtils2.isEmpty(detailModel.getCategoryId())
                && 4 != Integer.parseInt(detailModel.getCategoryId());

        if (hasDefinition && null != definition) {
            definitionText.setText(definition.getName());
            definitionButton.setVisibility(View.VISIBLE);
        } else {
            definitionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the hosting code change the source label after a different site is picked.
     */
    public final void setVideoSource(String source) {
        this.videoSourceText.setText(source);
    }

    /**
     * Sends a detail-show event on each page change, but only when serverExt is available. The
     * current sub-source is included.
     */
    @Override
    public final void onPageChanged() {
        if (serverExt != null) {
            DetailShowModel detailShowModel = new DetailShowModel();
            detailShowModel.query = BigDataReporter.getInstance().getQuery();
            detailShowModel.dt = ("" + detailModel.getDataType());
            detailShowModel.eid = serverExt.getEid();
            detailShowModel.pano_session_id = IDCreator.createPanoSessionId();
            detailShowModel.subSrc = detailModel.getSubSrc();
            BigDataReporter.getInstance().reportExternalDetailShow(detailShowModel);
        }
    }

    /**
     * Picks the pay flag and pay-platform map from the main model when the default sub-source
     * matches the current one (ignoring case). Otherwise it uses the alternate source, and falls
     * back to 0 and null when there is none. It then derives and applies the corner label.
     */
    public final void updatePayIcon() {
        // 角标
        int isPay = 0;
        Map<String, String> payPlatform = null;
        if (!StringUtils2.isEmpty(detailModel.getDefaultSubSrc())
                && detailModel.getDefaultSubSrc().equalsIgnoreCase(detailModel.getSubSrc())) {
            isPay = detailModel.getIsPay();
            payPlatform = detailModel.getPayPlatform();
        } else {
            if (detailModel.getAnotherSouce() != null) {
                isPay = detailModel.getAnotherSouce().getIsPay();
                payPlatform = detailModel.getAnotherSouce().getPayPlatform();
            }
        }
        // The current sub-source and the joined pay-platform keys, together with isPay, choose the
        // label type.
        String franchise = detailModel.getSubSrc();
        String channelId = KeyJoiner.joinKeys(payPlatform);
        detailModel.getPayType();
        detailModel.getIsCoupon();

        int labelType2 = CornerLabelUtils.resolveLabelType(franchise, isPay, channelId);
        CornerLabelUtils.applyLabel(cornerIconText, labelType2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Dispatches by view id. The play, source, search, brief and definition branches each call
     * reportClick with their own code; the series branch only notifies videoListener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_play) {
            logger.debug("goto play page");

            // Chooses the video to play. From the alternate source it takes the first entry. From
            // the main source with src "1", it takes the first entry whose video type is "1",
            // falling back to the first entry in the list. If the chosen list is empty, nothing
            // plays.
            DetailVideoInfo videoInfo = null;
            if (useAnotherSource) {
                List<DetailVideoInfo> videoList = detailModel.getAnotherSouce().getVideoList();
                if (videoList == null || videoList.size() <= 0) {
                    videoInfo = null;
                } else {
                    videoInfo = videoList.get(0);
                }
            } else {
                // This branch reads the list's size and iterates it, so the main video list must
                // not be null here.
                List<DetailVideoInfo> availableVideoInfoList = detailModel.getVideoList();

                if ("1".equals(detailModel.getSrc())) {
                    for (DetailVideoInfo availableVideoInfo : availableVideoInfoList) {
                        if ("1".equals(availableVideoInfo.getVideoType())) { //正片
                            videoInfo = availableVideoInfo;
                            break;
                        }
                    }
                }

                if (videoInfo == null && availableVideoInfoList.size() > 0) {
                    videoInfo = availableVideoInfoList.get(0);
                }
            }

            if (videoInfo != null) {
                playSingleVideo(videoInfo);
            }

            // The play click is reported even when no video was found to play.
            reportClick(1);
        } else if (v.getId() == R.id.btn_series) {
            if (videoListener != null) {
                videoListener.refreshData();
            }
        } else if (v.getId() == R.id.btn_video_brief) { // 视频简介
            reportClick(5);
            Intent briefIntent = new Intent(getActivity(), VideoBriefActivity.class);
            briefIntent.putExtra("description", detailModel.getDescription());
            startActivity(briefIntent);
        } else if (v.getId() == R.id.btn_video_source) { // 切换源
            reportClick(3);
            // The request is started from the activity, so result 1000 goes to the activity's
            // onActivityResult, not to this fragment.
            Intent intent = new Intent(getActivity(), DetailVideoSourceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("aid", detailModel.getAid());
            bundle.putString("selected_site", getSource());
            bundle.putString("src", detailModel.getSrc());
            bundle.putString("detail_title", detailModel.getName());
            // The data type goes in as a String here, but the search branch below stores it as an
            // int under the same key, so each receiver has to read the matching type.
            bundle.putString("datatype", "" + detailModel.getDataType());
            if (serverExt != null) {
                bundle.putString("eid", serverExt.getEid());
            }
            bundle.putString("websiteIds", relationIds);
            detailModel.getIsPay();
            detailModel.getPayType();
            detailModel.getIsCoupon();
            CornerLabelUtils.isDisabled();
            bundle.putInt("isVod", 0);
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 1000);
        } else if (v.getId() == R.id.btn_search_video) {
            reportClick(4);
            String query = detailModel.getName();
            logger.info("query:" + query);
            Intent intent = new Intent(getActivity(), SearchVideoByVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("aid", detailModel.getAid());
            bundle.putString("detail_title", detailModel.getName());
            bundle.putString("src", detailModel.getSrc());
            bundle.putString("detail_category_id", detailModel.getCategoryId());
            bundle.putInt("datatype", detailModel.getDataType());
            // Unlike the source branch, this reads the eid from serverExt without a null check, so
            // serverExt has to be set for this click.
            bundle.putSerializable("eid", serverExt.getEid());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_video_definition) {
            reportClick(6);
            // The stream list is handed to VideoStreamActivity through PendingDataHolder instead
            // of intent extras. It must be set before startActivityForResult so the new screen can
            // read it.
            PendingDataHolder.setStreamList(detailModel.getStreamList());
            Intent intent = new Intent(getActivity(), VideoStreamActivity.class);
            if (streamInfo != null) {
                // The current stream code is sent only when one is selected, so the picker can
                // mark it. The result comes back to the activity under request code 1001.
                intent.putExtra("selectedStreamCode", streamInfo.getCode());
            }
            intent.putExtra("detail_title", detailModel.getName());
            getActivity().startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!hasRootView()) {
            return null;
        }

        logger.debug("onCreateView");
        rootView = inflater.inflate(R.layout.fragment_detail, container, false);
        ScreenAdapter.getInstance();

        this.briefButton = rootView.findViewById(R.id.btn_video_brief);
        this.playButton = rootView.findViewById(R.id.btn_play);
        this.seriesButton = rootView.findViewById(R.id.btn_series);
        this.definitionButton = rootView.findViewById(R.id.btn_video_definition);
        this.definitionText = (ScaleTextView) rootView.findViewById(R.id.video_definition);
        this.nameText = (TextView) rootView.findViewById(R.id.tv_name);
        this.coverImage = (ControllableImageView) rootView.findViewById(R.id.iv_cover);
        this.updateProgressText = (TextView) rootView.findViewById(R.id.tv_update_progress_or_msg);
        this.cornerIconText = (TextView) rootView.findViewById(R.id.detail_corner_icon);
        this.descriptionText = (TextView) rootView.findViewById(R.id.tv_description);
        this.detailsLayout = (LinearLayout) rootView.findViewById(R.id.layout_details);
        this.updateStatusText = (TextView) rootView.findViewById(R.id.tv_update_status);
        this.playNumberText = (TextView) rootView.findViewById(R.id.tv_play_number);
        this.playText = (TextView) rootView.findViewById(R.id.tv_play);
        this.sourceButton = rootView.findViewById(R.id.btn_video_source);
        this.searchButton = rootView.findViewById(R.id.btn_search_video);
        // The search button gets its click, key and focus listeners but starts hidden (GONE).
        searchButton.setOnClickListener(this);
        searchButton.setVisibility(View.GONE);
        this.sourceButton.setOnClickListener(this);

        // Registered so onGlobalLayout can move focus once the layout has been measured;
        // onDestroyView removes it again in case that never happened.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // detailModel is read here before the null check further down, so it must already be set
        // when the view is created.
        if (StringUtils2.isEmpty(detailModel.getDescription())) {
            briefButton.setVisibility(View.GONE);
        }

        this.playButton.setOnClickListener(this);
        this.briefButton.setOnClickListener(this);
        this.definitionButton.setOnClickListener(this);
        this.posterLeftCornerBg = rootView.findViewById(R.id.poster_left_up_corner_bg);
        this.vTypeText = (TextView) rootView.findViewById(R.id.detail_vtype);

        this.scorePart1Text = (TextView) rootView.findViewById(R.id.detail_score_part1);
        this.scorePart2Text = (TextView) rootView.findViewById(R.id.detail_score_part2);
        this.posterRightCornerBg = rootView.findViewById(R.id.poster_right_up_corner_bg);
        this.videoSourceText = (TextView) rootView.findViewById(R.id.video_source);
        // One key listener and, below, one focus listener are shared by all five action buttons.
        DetailKeyListener keyListener = new DetailKeyListener(this);

        this.playButton.setOnKeyListener(keyListener);
        this.searchButton.setOnKeyListener(keyListener);
        this.sourceButton.setOnKeyListener(keyListener);
        this.briefButton.setOnKeyListener(keyListener);
        this.definitionButton.setOnKeyListener(keyListener);
        this.playButton.setNextFocusUpId(view.getId());

        DetailFocusListener focusListener = new DetailFocusListener(this);
        this.briefButton.setOnFocusChangeListener(focusListener);
        this.playButton.setOnFocusChangeListener(focusListener);
        this.definitionButton.setOnFocusChangeListener(focusListener);
        this.sourceButton.setOnFocusChangeListener(focusListener);
        this.searchButton.setOnFocusChangeListener(focusListener);

        // Fills the views from the model. The rows in detailsLayout are rebuilt from scratch
        // below, and the update status starts hidden until a category branch shows it.
        if (detailModel != null && rootView != null) {
            if (coverImage != null) {
                coverImage.displayUrl(detailModel.getPoster20());
            }
            nameText.setText(detailModel.getName());
            // Progress starts empty; the category switch below fills it by calling
            // refreshUpdateProgress for the categories that show episodes.
            updateProgressText.setText(null);
            updatePayIcon();
            descriptionText.setText(detailModel.getDescription());

            videoSourceText.setText(detailModel.getSiteName());
            showDefinition(streamInfo);
            // A non-zero count shows the prefix and the formatted number. Zero leaves both as the
            // layout defines them. A non-numeric count is ignored silently. An empty count hides
            // the whole play-number row.
            if (!StringUtils2.isEmpty(detailModel.getPlayCount())) {
                try {
                    long playCount = Long.parseLong(detailModel.getPlayCount());
                    if (playCount != 0) {
                        rootView.findViewById(R.id.tv_play_number_prefix).setVisibility(
                                View.VISIBLE);
                        playNumberText
                                .setText(CountUtil.getOneDotString(getActivity(),
                                        playCount));
                    }
                } catch (Exception e) {
                }
            } else {
                rootView.findViewById(R.id.tv_play_number_layout).setVisibility(View.GONE);
            }
            updateStatusText.setText(null);
            updateStatusText.setVisibility(View.GONE);
            // Removes children from the end down to index 1, so child 0 from the layout stays and
            // the indices still to visit do not shift during removal.
            for (int i = detailsLayout.getChildCount() - 1; i > 0; i--) {
                detailsLayout.removeViewAt(i);
            }

            // vType "180001" skips the type label entirely. Categories 3, 20, 22 and 23 add an
            // album-type row. Category 4 adds a sports-type row. All others put a type name on the
            // poster and show its left corner background.
            if (!"180001".equals(detailModel.vType)) {
                if (detailModel.getCategoryId().equals("3")
                        || detailModel.getCategoryId().equals("20")
                        || detailModel.getCategoryId().equals("23")
                        || detailModel.getCategoryId().equals("22")) {
                    if (!StringUtils2.isEmpty(detailModel.getVideoTypeName())) {
                        addDetailItem(
                                getString(R.string.album_type),
                                detailModel.getVideoTypeName());
                    }
                } else if (detailModel.getCategoryId().equals("4")) {
                    if (!StringUtils2.isEmpty(detailModel.getVideoTypeName())) {
                        addDetailItem(getString(R.string.sports_type),
                                detailModel.getVideoTypeName());
                    }
                } else {
                    String video_type_name = null;
                    if (SearchTypeMaps.getFilmTvTypeMap() != null) {
                        // The film/TV type map is keyed by vType. When it has no entry, the raw
                        // type name from the model is used instead.
                        video_type_name = SearchTypeMaps.getFilmTvTypeMap().get(detailModel.vType);
                    }
                    if (!StringUtils2.isEmpty(video_type_name)) {
                        vTypeText.setText(video_type_name);
                    } else {
                        // 没有格式化的视频类型时，直接使用返回的视频类型名
                        vTypeText.setText(detailModel.getVideoTypeName());
                    }
                    posterLeftCornerBg.setVisibility(View.VISIBLE);
                }
            }

            // Defaults for every category: the play button reads "play" and the series button is
            // hidden. The switch may change the play label to "preview".
            playText.setText(R.string.play);
            seriesButton.setVisibility(View.GONE);
            // The cases are matched by value, not by position, so the default placed before cases
            // 9, 11, 16 and 34 does not affect them. The category id must parse as an integer
            // here.
            switch (Integer.parseInt(detailModel.getCategoryId())) {
                case 1:
                    nameText.setText(detailModel.getName());
                    // The rating is split for display: "8.5" becomes "8" and ".5", and "8.56"
                    // becomes "8" and ".5". A one- or two-character rating such as "8" fills only
                    // the first part and leaves the second with its layout text.
                    String score = detailModel.getRating();
                    if (!StringUtils2.isEmpty(score)) {
                        scorePart1Text.setText(score.substring(0, 1));
                        if (score.length() > 2) {

                            scorePart2Text.setText(score.substring(1, 3));
                        }

                        scorePart1Text.setVisibility(View.VISIBLE);
                        scorePart2Text.setVisibility(View.VISIBLE);
                        posterRightCornerBg.setVisibility(View.VISIBLE);
                    }
                    // For category 1, anything except vType 180001 gets the "preview" label.
                    if (!"180001".equals(detailModel.vType)) {
                        playText.setText(R.string.preview);
                    }

                    if (!StringUtils2.isEmpty(detailModel.getOtherName())) {
                        updateStatusText.setVisibility(View.VISIBLE);
                        updateStatusText
                                .setText(getString(
                                        R.string.alias_n,
                                        detailModel.getOtherName()
                                                .replace(";", "/")));
                    }

                    // With both a date and a duration, the year and the length share one row
                    // separated by spaces. With only a duration, the length is added as a row
                    // without a "key:" prefix.
                    if (!StringUtils2.isEmpty(detailModel.getReleaseDate())) {
                        if (!StringUtils2.isEmpty(detailModel.getDuration())) {
                            addDetailItem(getString(R.string.years),
                                    LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate())
                                            + "    "
                                            + getString(R.string.video_length_n, getString(
                                            R.string.n_minutes, detailModel.getDuration())));
                        } else {
                            addDetailItem(getString(R.string.years),
                                    LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()));
                        }

                    } else if (!StringUtils2.isEmpty(detailModel.getDuration())) {
                        addTagView(getString(R.string.video_length_n, getString(
                                R.string.n_minutes, detailModel.getDuration())));

                    }
                    addDetailItem(getString(R.string.english_name), detailModel.getEnglishName());
                    if (!StringUtils2.isEmpty(detailModel.getDirectory())) {
                        addDetailItem(getString(R.string.the_director),
                                detailModel.getDirectory().replace(",", " "));
                    }
                    if (!StringUtils2.isEmpty(detailModel.getStarring())) {
                        addDetailItem(getString(R.string.starring), detailModel.getStarring()
                                .replace(",", " "));
                    }
                    if (!StringUtils2.isEmpty(detailModel.getSubCategoryName())) {
                        addDetailItem(getString(R.string.type),
                                detailModel.getSubCategoryName().replace(",", " "));
                    }

                    addDetailItem(getString(R.string.country_area), detailModel.getArea());

                    break;
                case 2:
                    nameText.setText(detailModel.getName());
                    // Here, by contrast, only vType 180002 gets "preview", and the progress text
                    // is refreshed only for 180001, which is also the only vType for which
                    // getEpisodeText can return text in this category.
                    if ("180002".equals(detailModel.vType)) {
                        playText.setText(R.string.preview);
                    }

                    if ("180001".equals(detailModel.vType)) {
                        refreshUpdateProgress();
                    }

                    // The play status is shown only while episodes are still being added and the
                    // model has a status string.
                    if (!isAllEpisodesUpdated()
                            && !StringUtils2.isEmpty(detailModel.getPlayStatus())) {
                        updateStatusText.setVisibility(View.VISIBLE);
                        updateStatusText.setText(detailModel.getPlayStatus());
                    }

                    if (!StringUtils2.isEmpty(detailModel.getReleaseDate())) {
                        addDetailItem(getString(R.string.years),
                                LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()));
                    }
                    addDetailItem(getString(R.string.english_name), detailModel.getEnglishName());
                    if (!StringUtils2.isEmpty(detailModel.getDirectory())) {
                        addDetailItem(getString(R.string.the_director),
                                detailModel.getDirectory().replace(",", " "));
                    }

                    if (!StringUtils2.isEmpty(detailModel.getStarring())) {
                        addDetailItem(getString(R.string.starring), detailModel.getStarring()
                                .replace(",", " "));
                    }
                    if (!StringUtils2.isEmpty(detailModel.getSubCategoryName())) {
                        addDetailItem(getString(R.string.type),
                                detailModel.getSubCategoryName().replace(",", " "));
                    }

                    addDetailItem(getString(R.string.country_area), detailModel.getArea());

                    break;

                case 5:

                    nameText.setText(detailModel.getName());
                    refreshUpdateProgress();
                    if ("180002".equals(detailModel.vType)) {
                        playText.setText(R.string.preview);
                    }

                    if (!isAllEpisodesUpdated()
                            && !StringUtils2.isEmpty(detailModel.getPlayStatus())) {
                        updateStatusText.setVisibility(View.VISIBLE);
                        updateStatusText.setText(detailModel.getPlayStatus());
                    }

                    // Added without its own check; addDetailItem drops the row if the year text
                    // comes back empty.
                    addDetailItem(getString(R.string.years),
                            LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()));
                    addDetailItem(getString(R.string.english_name), detailModel.getEnglishName());
                    if (!StringUtils2.isEmpty(detailModel.getFitAge())) {
                        addDetailItem(getString(R.string.suited_age), detailModel.getFitAge()
                                .replace(",", " "));
                    }
                    if (!StringUtils2.isEmpty(detailModel.getDirectory())) {
                        // For this category the directory field is shown under the "original"
                        // label rather than as director.
                        addDetailItem(getString(R.string.detail_original),
                                detailModel.getDirectory().replace(",", " "));
                    }

                    if (!StringUtils2.isEmpty(detailModel.getActorName())) {
                        addDetailItem(getString(R.string.detail_voice_actor), detailModel
                                .getActorName().replace(",", " "));
                    }

                    if (!StringUtils2.isEmpty(detailModel.getSubCategoryName())) {
                        addDetailItem(getString(R.string.type), detailModel
                                .getSubCategoryName().replace(",", " "));
                    }

                    addDetailItem(getString(R.string.country_area), detailModel.getArea());

                    break;

                // Fallback for any category not listed: it shows the full release date as an
                // online-date status line and adds tag and area rows.
                default:

                    nameText.setText(detailModel.getName());
                    if (!StringUtils2.isEmpty(detailModel.getReleaseDate())) {
                        updateStatusText.setVisibility(View.VISIBLE);
                        updateStatusText.setText(getString(R.string.online_date)
                                + getString(R.string.symbol_colon)
                                + LesoDateUtils.getDateFromReleaseDate_yyyy_MM_dd(detailModel.getReleaseDate()));
                    }

                    addDetailItem(getString(R.string.english_name), detailModel.getEnglishName());
                    if (!StringUtils2.isEmpty(detailModel.getSubCategoryName())) {
                        addDetailItem(getString(R.string.type), detailModel
                                .getSubCategoryName().replace(",", " "));
                    }

                    addDetailItem(getString(R.string.tag), detailModel.getTag());
                    addDetailItem(getString(R.string.country_area), detailModel.getArea());

                    break;
                case 9:

                    nameText.setText(detailModel.getName());
                    addDetailItem(getString(R.string.years),
                            LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()));
                    addDetailItem(getString(R.string.english_name), detailModel.getEnglishName());
                    if (!StringUtils2.isEmpty(detailModel.getStarring())) {
                        addDetailItem(getString(R.string.singer), detailModel.getStarring()
                                .replace(",", " "));
                    }
                    addDetailItem(getString(R.string.country_area), detailModel.getArea());

                    break;
                // Cases 11 and 16 do not set the name again; the title assigned before the switch
                // stays in place.
                case 11:
                    refreshUpdateProgress();
                    if (!isAllEpisodesUpdated()
                            && !StringUtils2.isEmpty(detailModel.getPlayStatus())) {
                        updateStatusText.setVisibility(View.VISIBLE);
                        updateStatusText.setText(detailModel.getPlayStatus());
                    }

                    addDetailItem(getString(R.string.english_name), detailModel.getEnglishName());
                    if (!StringUtils2.isEmpty(detailModel.getStarring())) {
                        addDetailItem(getString(R.string.the_host), detailModel.getStarring()
                                .replace(",", " "));
                    }
                    // The broadcaster row prefers rcompany and falls back to recordCompany, which
                    // may itself be empty and then adds no row.
                    if (!StringUtils2.isEmpty(detailModel.getRcompany())) {
                        addDetailItem(getString(R.string.play_tv), detailModel.getRcompany());
                    } else {
                        addDetailItem(getString(R.string.play_tv), detailModel.getRecordCompany());
                    }
                    if (!StringUtils2.isEmpty(detailModel.getSubCategoryName())) {
                        addDetailItem(getString(R.string.type), detailModel
                                .getSubCategoryName().replace(",", " "));
                    }
                    addDetailItem(getString(R.string.country_area), detailModel.getArea());

                    break;
                case 16:

                    refreshUpdateProgress();
                    if (!isAllEpisodesUpdated()
                            && !StringUtils2.isEmpty(detailModel.getPlayStatus())) {
                        updateStatusText.setVisibility(View.VISIBLE);
                        updateStatusText.setText(detailModel.getPlayStatus());
                    }

                    addDetailItem(getString(R.string.english_name), detailModel.getEnglishName());
                    if (!StringUtils2.isEmpty(detailModel.getStarring())) {
                        addDetailItem(getString(R.string.the_host), detailModel.getStarring()
                                .replace(",", " "));
                    }
                    if (!StringUtils2.isEmpty(detailModel.getRcompany())) {
                        addDetailItem(getString(R.string.play_tv), detailModel.getRcompany());
                    } else {
                        addDetailItem(getString(R.string.play_tv), detailModel.getRecordCompany());
                    }
                    if (!StringUtils2.isEmpty(detailModel.getSubCategoryName())) {
                        addDetailItem(getString(R.string.type), detailModel
                                .getSubCategoryName().replace(",", " "));
                    }
                    addDetailItem(getString(R.string.country_area), detailModel.getArea());

                    break;
                case 34:

                    nameText.setText(detailModel.getName());
                    refreshUpdateProgress();
                    if (!isAllEpisodesUpdated()
                            && !StringUtils2.isEmpty(detailModel.getPlayStatus())) {
                        updateStatusText.setVisibility(View.VISIBLE);
                        updateStatusText.setText(detailModel.getPlayStatus());
                    }

                    addDetailItem(getString(R.string.years),
                            LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()));
                    addDetailItem(getString(R.string.english_name), detailModel.getEnglishName());
                    addDetailItem(getString(R.string.country_area), detailModel.getArea());
                    if (!StringUtils2.isEmpty(detailModel.getSubCategoryName())) {
                        addDetailItem(getString(R.string.type), detailModel
                                .getSubCategoryName().replace(",", " "));
                    }

                    break;

            }

        }

        // Each action button is registered under its spoken label and the voice scene is then
        // refreshed; when voiceController is null, only an error is logged.
        if (null == voiceController) {
            logger.error("voiceManger is null.");
        } else {
            voiceController.addViewCommands(playButton, getResources().getString(R.string.play));
            voiceController.addViewCommands(sourceButton,
                    getResources().getString(R.string.video_source));
            voiceController.addViewCommands(searchButton,
                    getResources().getString(R.string.search_video));
            voiceController.addViewCommands(briefButton,
                    getResources().getString(R.string.video_brief));
            voiceController.addViewCommands(definitionButton,
                    getResources().getString(R.string.video_definition));
            voiceController.updateScene();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ViewUtils.removeOnGlobalLayoutListener(rootView, DetailFragment.this);
    }

    @Override
    public void onGlobalLayout() {
        if (!layoutDone) {
            layoutDone = true;
            playButton.requestFocus();
            if (seriesListener != null) {
                handler.sendEmptyMessage(1);
            }
            ViewUtils.removeOnGlobalLayoutListener(rootView, DetailFragment.this);
        }
    }

    @Override
    public void onResume() {
        logger.debug("onResume");
        super.onResume();
        DetailActivity detailActivity = (DetailActivity) this.getActivity();
        if (detailActivity == null || detailModel != null) {
        }
    }
}
