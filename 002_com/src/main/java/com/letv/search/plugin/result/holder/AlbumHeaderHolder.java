/*
 * Binds an album search result into the header card of a result list and handles its focus and
 * clicks. bind() sets the title, optionally reports a detail-show event, and then picks by
 * category id which label binders run and which button row, if any, is built from the result's
 * compact detail. Focus changes on the header view arrive through HeaderFocusListener and change
 * its background, elevation and scale. Header clicks go through HeaderClickListener to openDetail,
 * while episode or segment buttons go to onClick. initViews must run before bind, because bind
 * dereferences the views that initViews looks up, and onClick and isHeaderFocused read
 * compactDetail and lastButton, which only the button binders set.
 */
package com.letv.search.plugin.result.holder;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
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
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.model.SearchRstHeadVideoClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.focus.FocusAware;
import com.letv.search.plugin.detail.leanback.data.CountHolder;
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

import java.util.List;

/**
 * Album类型结果列表中的标题布局(焦点跟随item)
 */
public final class AlbumHeaderHolder extends BaseAlbumHolder implements View.OnClickListener, FocusAware {

	private ScaleFrameLayout headerLayout;
	private View headerView;
	private TextView briefText;
	private TextView updateLabel;
	private TextView originalLabel;
	private View resourceContainer;
	private TextView resource1;
	private TextView resource2;
	private TextView resource3;
	private TextView detail3;
	private TextView director;
	private TextView mainActor;
	private ViewGroup buttonContainer;
	/**
	 * Button built for the final bean of the latest button row. isHeaderFocused reads it so that
	 * focus on it counts as header focus. It keeps its old value when a rebuilt row does not
	 * reassign it.
	 */
	private View lastButton;
	/**
	 * Stored by the button binders whenever they run with a container. onClick reads its jump
	 * template for beans that carry no jump of their own.
	 */
	private CompactDetail compactDetail;
    private ProgressBar loadingBar;
	private Logger2 headerLogger = new Logger2("HeaderHolder");
    
	public AlbumHeaderHolder(View itemView) {
		super(itemView);
		
	}
	
    /**
     * Shows up to three site names from the comma-separated website names. For example, "A,B" sets
     * site1 to A and site2 to B and makes site3 invisible. An empty name list hides the whole
     * resource container instead. resourceContainer is dereferenced without a check, so initViews
     * must already have run.
     */
    private void bindResourceSites(TextView site1, TextView site2, TextView site3, AlbumResult result) {
        if (site1 == null || site2 == null || site3 == null || result == null) {
            return;
        }

        if (StringUtils2.isEmpty(result.getWebsiteNames())) {
            resourceContainer.setVisibility(View.INVISIBLE);
            return;
        }

        String[] resources = splitNames(result.getWebsiteNames());
        
        if (resources == null || resources.length <= 0) {
            resourceContainer.setVisibility(View.INVISIBLE);
            return;
        }

        resourceContainer.setVisibility(View.VISIBLE);
        if (resources.length > 0) {
            site1.setText(resources[0]);
            site1.setVisibility(View.VISIBLE);
        }

        if (resources.length > 1) {
            site2.setText(resources[1]);
            site2.setVisibility(View.VISIBLE);
        } else {
            site2.setVisibility(View.INVISIBLE);
        }

        if (resources.length > 2) {
            site3.setText(resources[2]);
            site3.setVisibility(View.VISIBLE);
        } else {
            site3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Turns commas into spaces, so "a,b" becomes "a b". The names are put into the director string
     * resource, marked by SearchHighlighter and rendered as HTML. When there is no director the
     * label is left untouched, which is why bind clears it beforehand.
     */
    private void bindDirector(TextView label, AlbumResult result) {
        if (label == null || result == null || StringUtils2.isEmpty(result.getDirector())) {
            return;
        }

        String directorNames = result.getDirector().replaceAll(",", " ");

        label.setText(Html.fromHtml(SearchHighlighter.markResult(resources.getString(R.string.result_director, directorNames))));
        label.setVisibility(View.VISIBLE);
    }

    /**
     * With usingFirstVideo set, the label prefers the first video's sub-name, then its name, then
     * up to three actors, and is hidden if none of these exist. Otherwise it shows the first
     * video's name in the latest-video format, or is hidden. An empty or missing video list always
     * hides the label.
     */
    private void bindHighlight(TextView label, AlbumResult result, boolean usingFirstVideo) {
        if (label == null || result == null) {
            return;
        }

        List<VideoInfo> videoList = result.getVideoList();
        if (videoList == null || videoList.size() <= 0) {
            label.setVisibility(View.GONE);
            return;
        }
        if (usingFirstVideo) {    
            VideoInfo highlight = videoList.get(0);
            String actor = result.getActor();

            // A null first video returns here and leaves the label's earlier visibility and text
            // in place.
            if (label == null || highlight == null) {
                return;
            }

            label.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(highlight.getSubName())) {
                label.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(resources.getString(R.string.highlight_new), highlight.getSubName()))));
            } else if (!StringUtils2.isEmpty(highlight.getName())) {
                label.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(resources.getString(R.string.highlight_new), highlight.getName()))));
            } else if (!StringUtils2.isEmpty(actor)) {
                label.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(resources.getString(R.string.jiabing_format), buildActorList(actor)))));
            } else {
                label.setVisibility(View.GONE);
            }
        } else {
            if (videoList.get(0) != null && !StringUtils2.isEmpty(videoList.get(0).getName())) {
                label.setText(Html.fromHtml(SearchHighlighter.markResult(String.format(resources.getString(R.string.lasted_video_new), videoList.get(0).getName()))));
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 取前三位演员，以空格连接
     */
    private static String buildActorList(String actor) {
        if (StringUtils2.isEmpty(actor)) {
            return "";
        }
        // Example: "a,b,c,d" gives "a b c". The trailing space added after the last name is
        // removed by trim.
        StringBuilder builder = new StringBuilder();
        String[] actors = actor.split(",");
        for (int i = 0; i < 3 && i < actors.length; i++) {
            builder.append(actors[i]).append(" ");
        }
        return builder.toString().trim();
    }

    /**
     * Only acts when a button container exists. It empties the container, stores the compact
     * detail, and inflates one button for each head/tail bean whose episodes text is non-null.
     * Each bean goes into the button's jump_obj tag so onClick can recover it. result must be
     * non-null, because getCompactDetail is called on it directly.
     */
    private void bindEpisodeButtons(BaseResult result) {
        if (buttonContainer != null){
            buttonContainer.removeAllViews();
            compactDetail = result.getCompactDetail();
            if(compactDetail == null || compactDetail.getHeadTail3() == null){
                return;
            }
            List<DetailBeanAllInOne.VideoListBean> videoListBeans = compactDetail.getHeadTail3();
            int size = videoListBeans.size();
            for(int i = 0; i < size; i++){
                DetailBeanAllInOne.VideoListBean bean = videoListBeans.get(i);
                Button button = (Button) LayoutInflater.from(buttonContainer.getContext()).inflate(R.layout.item_result_header, buttonContainer, false);
                if(bean != null ){
                    if(bean.getEpisodes() != null){
                        button.setText(bean.getEpisodes());
                        button.setTag(R.id.jump_obj, bean);
                        button.setOnClickListener(this);
                        buttonContainer.addView(button);
                        // lastButton is set only when the final bean actually yields a button. If
                        // it does not, the previous value stays.
                        if(i == size - 1){
                            lastButton = button;
                        }
                    }
                }
            }
        }
    }

    private void bindMainActor(TextView label, AlbumResult result) {
        if (label == null || result == null || StringUtils2.isEmpty(result.getActor())) {
            return;
        }

        String actorNames = result.getActor().replaceAll(",", " ");

        label.setText(Html.fromHtml(SearchHighlighter.markResult(resources.getString(R.string.result_mainactor, actorNames))));
        label.setVisibility(View.VISIBLE);
    }
    
    /**
     * Builds the segment button row. Beans that have a jump use the standard header layout, and
     * the others use the variety bottom layout. If the first bean's name measures wider than the
     * dp_224 dimension, every button gets two lines, otherwise one. Unlike the episode row,
     * lastButton is set to the final button even when that button was not added.
     */
    private void bindVarietyButtons(BaseResult result) {
        if (buttonContainer != null){
            buttonContainer.removeAllViews();
            compactDetail = result.getCompactDetail();
            if(compactDetail == null || compactDetail.getHeadTail3() == null){
                return;
            }
            boolean bigTitle = false;
            List<DetailBeanAllInOne.VideoListBean> videoListBeans = compactDetail.getHeadTail3();
            if (videoListBeans.size() > 0) {
                String title = videoListBeans.get(0).getName();
                if (!TextUtils.isEmpty(title)) {
                    Paint paint = new Paint();
                    // getDimension already returns pixels, and applyDimension then treats that
                    // pixel count as dip and scales it by display density again. The measuring
                    // paint therefore uses the dp_20 pixel value multiplied by density.
                    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemView.getContext().getResources().getDimension(R.dimen.dp_20), itemView.getContext().getResources().getDisplayMetrics()));
                    
                    Rect b = new Rect();
                    paint.getTextBounds(title, 0, title.length(), b);
                    // The width of the text's bounding box in pixels, compared against the dp_224
                    // dimension in pixels.
                    int realWidth = b.right - b.left;
                    float length = itemView.getContext().getResources().getDimension(R.dimen.dp_224);
                    if(realWidth > length){
                        bigTitle = true;
                    }
                }
            }
            int size = videoListBeans.size();
            for(int i = 0; i < size; i++){
                DetailBeanAllInOne.VideoListBean bean = videoListBeans.get(i);
                Button button;
                if(bean.getJump() != null ) {
                    button = (Button) LayoutInflater.from(buttonContainer.getContext()).inflate(R.layout.item_result_header, buttonContainer, false);
                }else {
                    button = (Button) LayoutInflater.from(buttonContainer.getContext()).inflate(R.layout.item_result_variety_header_bottom, buttonContainer, false);
                }
                if(bigTitle){
                    button.setLines(2);
                }else {
                    button.setLines(1);
                }
                if(bean != null ){
                    if(bean.getName() != null){
                        button.setText(bean.getName());
                        button.setTag(R.id.jump_obj, bean);
                        button.setOnClickListener(this);
                        buttonContainer.addView(button);
                    }
                    
                }
                if(i == size - 1){
                    lastButton = button;
                }
            }
        }
    }
    
    /**
     * 按英文逗号分割字符串
     */
    private static String[] splitNames(String origin) {
        // String.split drops trailing empty strings but keeps inner ones. For example, "a,,b,"
        // gives ["a", "", "b"].
        return StringUtils2.isEmpty(origin) ? null : origin.split(",");
    }

    private void bindCreator(TextView label, AlbumResult result) {
        if (label == null || result == null || StringUtils2.isEmpty(result.getCreator())) {
            return;
        }
        label.setVisibility(View.VISIBLE);
        label.setText(Html.fromHtml(SearchHighlighter.markResult(resources.getString(R.string.header_main_master, result.getCreator()))));
    }

    /**
     * Joins the release year, category, sub-category and first area with " | ", skipping any that
     * are missing. For example, a positive release time, category "C", no sub-category and areas
     * "X,Y" give "<year> | C | X". If every part is missing, the label becomes invisible.
     */
    private static void bindInfoLine(TextView label, AlbumResult result) {
        if (label == null || result == null) {
            return;
        }

        StringBuilder builder = new StringBuilder();

        boolean first = true;
        if (result.getReleaseTime() > 0) {
            builder.append(TimeFormatUtils.getYear(result.getReleaseTime()));
            first = false;
        }

        if (!StringUtils2.isEmpty(result.getCategoryName())) {
            if (!first) {
                builder.append(" | ");
            } else {
                first = false;
            }
            builder.append(result.getCategoryName());
        }

        if (!StringUtils2.isEmpty(result.getSubCategoryName())) {
            if (!first) {
                builder.append(" | ");
            } else {
                first = false;
            }
            builder.append(result.getSubCategoryName());
        }

        // The area branch does not reset first because nothing is appended after it.
        if (!StringUtils2.isEmpty(result.getAreaName())) {
            String[] areas = splitNames(result.getAreaName());
            if (areas != null && areas.length > 0) {
                if (!first) {
                    builder.append(" | ");
                }
                builder.append(areas[0]);
            }
        }

        String text = builder.toString();

        if (!StringUtils2.isEmpty(text)) {
            label.setText(Html.fromHtml(SearchHighlighter.markResult(text)));
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Parses the total and current episode strings, and any unparsable value counts as 0. For
     * example, with total "40", now "12" and isEnd not "1", the label uses the update format with
     * 12 and 40. With now "40" or isEnd "1", it uses the all-episodes format with 40. A total of 0
     * or less makes the label invisible.
     */
    private void bindEpisodeCount(TextView label, AlbumResult result) {
        if (label == null || result == null) {
            return;
        }

        int totalCount = 0;
        try {
            String total = result.getEpisodes();
            if (!StringUtils2.isEmpty(total)) {
                totalCount = Integer.parseInt(result.getEpisodes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            totalCount = 0;
        }

        int newCount = 0;
        try {
            String newTotal = result.getNowEpisodes();
            if (!StringUtils2.isEmpty(newTotal)) {
                newCount = Integer.parseInt(result.getNowEpisodes());
            }
        } catch (Exception e) {
            e.printStackTrace();
            newCount = 0;
        }

        if (totalCount > 0) {
            if (!"1".equals(result.getIsEnd()) && newCount > 0 && totalCount > newCount) { // 不是完结的
                label.setText(String.format(resources.getString(R.string.dianshiju_total_jishu_and_update),
                        String.valueOf(newCount), String.valueOf(totalCount)));
            } else {
                label.setText(String.format(resources.getString(R.string.all_n_episodes), String.valueOf(totalCount)));
            }
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.INVISIBLE);
        }
    }

    private void bindNewestEpisode(TextView label, AlbumResult result) {
        if (label == null || result == null) {
            return;
        }

        // The current-episode string is shown as given, without any numeric parsing.
        if (!StringUtils2.isEmpty(result.getNowEpisodes())) {
            label.setText(resources.getString(R.string.newest_episode_new, result.getNowEpisodes()));
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called by HeaderClickListener and by onItemClick, and does nothing without a bound result.
     * It posts a CountHolder with getCount() on the default EventBus before launching, and only
     * then launches the album's jump through the VIP-checking launcher, with the
     * isFromSearchResult flag. The click report comes last.
     */
    final void openDetail() {
    	
    	if (result == null) {
    		return;
    	}
		
		org.greenrobot.eventbus.EventBus.getDefault().post(new CountHolder(getCount()));
        String jump = result.getJump();
        headerLogger.info("jump = " + jump + "   name = " + result.getName());
		Bundle extras = new Bundle();
		extras.putBoolean("isFromSearchResult", true);
        JumpLauncher.jumpWithVipCheck(ContextHolder.getContext(),
                jump, result.getName(), extras);
        
        reportClick();
    }
    
	/**
	 * On focus, the header gets the focus background and dp_20 elevation, and the item scales to
	 * 1.05. On loss of focus, resource 0 clears the background, elevation drops to 0 and the scale
	 * animates back. The base handling runs after these visual changes.
	 */
	@Override
	protected final void onItemFocusChanged(View itemView, boolean hasFocus) {
		
		if (hasFocus) {
			headerView.setBackgroundResource(R.drawable.search_result_header_holder_focus_bg_child);
			ViewCompat.setElevation(headerView, this.resources.getDimension(R.dimen.dp_20));
            LargeFocusUtil.playAnimationFocusIn(itemView, 1.05f,0);
		} else {
            headerView.setBackgroundResource(0);
            ViewCompat.setElevation( headerView, 0);
            LargeFocusUtil.playAnimationFocusOut(itemView);
		}
		
		super.onItemFocusChanged(itemView, hasFocus);
	}

	@Override
	public final void bind(BaseResult result, int pos) {
		// The base bind runs before the type check, so even non-album results get the base
		// handling.
		super.bind(result, pos);
        if(result == null || !(result instanceof AlbumResult)){
            return;
        }
        title.setText(Html.fromHtml(SearchHighlighter.markHeader(result.getName())));
        // A detail-show event is reported only when the result has a compact detail and the
        // panel's detailReported flag is false. This holder itself never sets that flag.
        if (result.getCompactDetail() != null && !VideoResultPanel.detailReported) {
            AlbumResult ar = (AlbumResult) result;
            DetailShowModel model = new DetailShowModel();
            model.query = BigDataReporter.getInstance().getQuery();
            model.pano_session_id = IDCreator.createPanoSessionId();
            if (ar.getServerExtModel() != null) {
                model.eid = ar.getServerExtModel().getEid();
            }
            model.src = ar.getSrc();
            // The sub-source sent is the result's sub-source followed by whatever ReportUtils
            // derives from its virtual sub-source.
            model.subSrc = ar.getSubSrc()+ ReportUtils.getVirtuSubSrc(ar.getVirtualSubSrc());
            headerLogger.info("reportVideoListShow content" + model.query);
            BigDataReporter.getInstance().reportLeanbackExternalDetailShow(model ,"03090000");
        }
        final AlbumResult albumResult = (AlbumResult)result;
        if( null != albumResult){
            TextView detail1 = this.detailView1;
            TextView detail2 = this.detailView2;
            TextView detail3 = this.detail3;
            TextView bref = briefText;
            if (bref != null && null != albumResult && albumResult.getCompactDetail() != null && !StringUtils2.isEmpty(albumResult.getCompactDetail().getShortDesp())) {
                bref.setText(Html.fromHtml(SearchHighlighter.markResult(resources.getString(R.string.header_hbref, albumResult.getCompactDetail().getShortDesp()))));
            } else if (bref != null) {
                // Clearing the brief text keeps text from a previously bound result out of a
                // recycled holder.
                bref.setText(null);
            }
            // The update label is hidden first, so categories that never bind it show nothing
            // there.
            updateLabel.setVisibility(View.INVISIBLE);
            if (director != null) {
                director.setText(null);
            }
            // The category id selects the binders. Ids 1, 2 and 5 use the director, actor and
            // creator fields with episode buttons. Ids 11, 16, 34 and 1021 use newest-episode and
            // highlight lines with the segment row. Any other id falls back to director, actor,
            // latest-video highlight and the segment row.
            switch (albumResult.getCategoryId()) {
            case 1:
                bindDirector(director, albumResult);
                bindMainActor(mainActor, albumResult);
                bindInfoLine(detail1, albumResult);
                bindResourceSites(resource1, resource2, resource3, albumResult);
                break;

            case 2:
                bindDirector(director, albumResult);
                bindMainActor(mainActor, albumResult);
                bindInfoLine(detail1, albumResult);
                bindResourceSites(resource1, resource2, resource3, albumResult);
                bindEpisodeCount(updateLabel, albumResult);
                bindEpisodeButtons(albumResult);
                break;
            case 5:
                bindCreator(detail3, albumResult);
                bindInfoLine(detail1, albumResult);
                bindResourceSites(resource1, resource2, resource3, albumResult);
                bindEpisodeCount(updateLabel, albumResult);
                bindEpisodeButtons(albumResult);
                break;
            case 11:
                // Here the actor list is shown in detail3 through the star format. Other
                // categories put the creator there, or leave detail3 alone.
                if (detail3 != null && null != albumResult && !StringUtils2.isEmpty(albumResult.getActor())) {
                    detail3.setVisibility(View.VISIBLE);
                    detail3.setText(Html.fromHtml(SearchHighlighter.markResult(resources.getString(R.string.header_star,
                            albumResult.getActor()))));
                }
                bindNewestEpisode(updateLabel, albumResult);
                bindInfoLine(detail1, albumResult);
                bindHighlight(detail2, albumResult, true);
                bindResourceSites(resource1, resource2, resource3, albumResult);
                bindVarietyButtons(albumResult);
                break;
            case 16:
            case 34:
            case 1021:
                bindCreator(detail3, albumResult);
                bindNewestEpisode(updateLabel, albumResult);
                bindInfoLine(detail1, albumResult);
                bindHighlight(detail2, albumResult, true);
                bindResourceSites(resource1, resource2, resource3, albumResult);
                bindVarietyButtons(albumResult);
                break;

            default:
                bindDirector(director, albumResult);
                bindMainActor(mainActor, albumResult);
                bindInfoLine(detail1, albumResult);
                bindHighlight(detail2, albumResult, false);
                bindResourceSites(resource1, resource2, resource3, albumResult);
                bindVarietyButtons(albumResult);
                break;
            }
        }
        // The corner tag style is applied for every album result, whatever its category.
        TagLabelStyler.applyTagStyle(cornerLabel, (AlbumResult) result, resources);
    }

	@Override
	public final boolean isHeaderFocused() {
		// Focus on the row's last button is treated like focus on the header itself.
		return (headerView != null && headerView.isFocused()) || (lastButton != null && lastButton.isFocused());
	}
	
	@Override
	protected final void setDefaultImage() {
		// The album placeholder drawable is used until the cover loads, together with the dp_8
		// dimension truncated to an int.
		displayOptions.setDefaultImage(
                R.drawable.default_album_child, (int) resources
                        .getDimension(R.dimen.dp_8));
	}
	
	@Override
	protected final void loadDimens() {
		// The card size and the rounded displayer's radius come from dimension ids chosen by
		// PanoResourceProvider. Each is truncated to an int.
		cardWidth = (int) resources.getDimension(PanoResourceProvider.getItemWidth());
		cardHeight = (int) resources.getDimension(PanoResourceProvider.getItemHeight());
		imageDisplayer = new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer((int) resources.getDimension(PanoResourceProvider.getItemSpacing()));
	}
	
	@Override
	protected final void initViews() {
		// The base views are found first. Every header field below is looked up inside headerView,
		// so the layout must contain result_header_include.
		super.initViews();

        loadingBar = (ProgressBar) itemView.findViewById(R.id.search_loading);

		headerView = itemView.findViewById(R.id.result_header_include);
		headerLayout = (ScaleFrameLayout) itemView.findViewById(R.id.search_result_header_layout);
		briefText = (TextView)headerView.findViewById(R.id.header_bref);
		updateLabel = (TextView)headerView.findViewById(R.id.update_label);
		originalLabel = (TextView)headerView.findViewById(R.id.original_label);
		resourceContainer = headerView.findViewById(R.id.detail_resource);
		resource1 = (TextView)headerView.findViewById(R.id.resource_1);
		resource2 = (TextView)headerView.findViewById(R.id.resource_2);
		resource3 = (TextView)headerView.findViewById(R.id.resource_3);
		detail3 = (TextView)headerView.findViewById(R.id.detail_3);
		director = (TextView)headerView.findViewById(R.id.director);
		mainActor = (TextView)headerView.findViewById(R.id.main_actor);

		// The header's focus and click listeners route back into this holder's onItemFocusChanged
		// and openDetail.
		headerView.setOnFocusChangeListener(new HeaderFocusListener(this));
		headerView.setOnClickListener(new HeaderClickListener(this));
	}

	
	@Override
	protected final void resetViews() {
		// After the base reset, the update and original labels are also emptied so a recycled card
		// shows no stale text.
		super.resetViews();
		
		updateLabel.setText(null);
		originalLabel.setText(null);
	}


	@Override
	protected final void onItemClick() {
		// Item clicks take the same path as header clicks.
		openDetail();
	}

	@Override
	public final void onClick(View v) {
	    // The bean is the one stored in the button's jump_obj tag by the button binders.
	    DetailBeanAllInOne.VideoListBean bean = (DetailBeanAllInOne.VideoListBean) v.getTag(R.id.jump_obj);
	    // A bean without its own jump gets a jump built from the compact detail's template. This
	    // is posted as a JumpEvent, flagged when the sub-source is "tencent" and when isPay equals
	    // 1. The head-video click is then reported, plus a cover report when server data exists.
	    if(bean.getJump() == null){
	        String jump = JumpDataUtil.buildJumpData(compactDetail.getJumpTemplate(),bean);
	        JumpEvent event = new JumpEvent(jump, bean.getName(), "tencent".equals(result.getSubSrc()),
	                1 == ((AlbumResult) result).getIsPay());
	        org.greenrobot.eventbus.EventBus.getDefault().post(event);
            AlbumResult ar = (AlbumResult) result;
            SearchRstHeadVideoClickModel searchRstHeadVideoClickModel = new SearchRstHeadVideoClickModel();
            searchRstHeadVideoClickModel.query = BigDataReporter.getInstance().getQuery();
            searchRstHeadVideoClickModel.content = bean.getSubName();
            searchRstHeadVideoClickModel.eid = ar.getServerExtModel().getEid();
            searchRstHeadVideoClickModel.panoSessionId = IDCreator.createPanoSessionId();
            searchRstHeadVideoClickModel.subSrc = ar.getSubSrc() + ReportUtils.getVirtuSubSrc(ar.getVirtualSubSrc());
            searchRstHeadVideoClickModel.pos = bean.getEpisodes();
            headerLogger.info("searchRstHeadVideoClickModel content" + searchRstHeadVideoClickModel.content);
            BigDataReporter.getInstance().reportSearchRstHeadVideoClick(searchRstHeadVideoClickModel);
            if(result.getServerExtModel() != null){
                SearchResultCoverModel resultCoverModel = new SearchResultCoverModel(result.getGlobalId(),
                        "" + (((Integer) itemView.getTag(R.id.position_index)) + 1));
                resultCoverModel.setQuery(SearchReporter.getInstance().getQuery());
                resultCoverModel.setEid(result.getServerExtModel().getEid());
                resultCoverModel.setExperiment_id(result.getServerExtModel().getExperimentId());
                resultCoverModel.setIs_trigger(result.getServerExtModel().getIsTrigger());
                resultCoverModel.setSrc(result.getSrc());
                resultCoverModel.setSubSrc(result.getSubSrc());
                SearchReporter.getInstance().report(resultCoverModel.combineParams());
            }
        }else {
            // A bean with its own jump is launched through the Tencent-checking launcher, and this
            // click is reported like a header click.
            String jump = bean.getJump();
            Bundle extras = new Bundle();
            extras.putBoolean("isFromSearchResult", true);
            JumpLauncher.jumpWithTencentCheck(ContextHolder.getContext(), jump, result.getName(), extras);

            reportClick();
        }
	}
}
