/*
 * Base holder for search result tiles; the shown subclasses are StarHolder, SubjectHolder and
 * VideoHolder. The constructor runs initResources, then initSize, both overridable, then sizes the
 * poster, calls loadDefaultImage, collects the three detail lines in order and installs focus and
 * click listeners. Those listeners call back into onFocus and onItemClick. bind clears the shared
 * text views, stores the result and position tag, loads the poster and title and records exposure;
 * subclasses call it first and then fill their own views. A click jumps to the result, then
 * reportClick sends cover and big-data reports built from the stored result and position.
 */
package com.letv.search.plugin.ux.view.holder;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchRstClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump.BaseResultJumper;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.LiveMusicResult;
import com.letv.search.plugin.http.model.search.LiveSportResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.searchpage.SearchResultCoverModel;
import com.letv.search.plugin.report.searchpage.SearchResultExposure;
import com.letv.search.plugin.ux.presenter.ViewTracker;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.report.reporter.SearchReporter;

import java.util.ArrayList;
import java.util.List;

public abstract class ResultHolder extends RecyclerView.ViewHolder {
    private Logger2 logger = new Logger2("PsterHolder");

    // layout related members
    protected ControllableImageView poster;
    protected TextView categoryView;
    protected TextView typeView;
    protected TextView durationView;
    protected TextView cornerIcon;
    protected TextView titleView;
    protected TextView detailLine1;
    protected TextView detailLine2;
    protected TextView detailLine3;
    protected ImageView playIcon;
    // the 3 detail lines, filled in order by subclasses
    protected List<TextView> detailViews = new ArrayList<TextView>();

    // for handle common logic
    protected BaseResult result;
    // data related members
    protected int imageWidth;
    /**
     * Like imageWidth, this is left at zero by the base initSize; each subclass sets both in its
     * initSize override before the constructor uses them for the poster layout params.
     */
    protected int imageHeight;
    protected int bannerWidth;
    protected int bannerHeight;
    // tools
    protected Resources resources;

    protected ViewTracker listener;

    public ResultHolder(View itemView) {
        super(itemView);

        // initResources must run before initSize, which reads resources, and initSize must run
        // before the layout params below, which read imageWidth and imageHeight. Both run while a
        // subclass is still being constructed, so overrides may only use fields of this base
        // class.
        initResources();
        initSize();

        poster = (ControllableImageView) itemView.findViewById(R.id.search_result_poster);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        poster.setLayoutParams(lp);
        ControllableImageView.prepare();
        // Also called from the constructor, before subclass field initializers have run; the shown
        // overrides only set a placeholder on poster.
        loadDefaultImage();

        categoryView = (TextView) itemView.findViewById(R.id.search_result_category);
        typeView = (TextView) itemView.findViewById(R.id.search_result_type);
        durationView = (TextView) itemView.findViewById(R.id.search_result_duration);
        cornerIcon = (TextView) itemView.findViewById(R.id.corner_icon);
        titleView = (TextView) itemView.findViewById(R.id.search_result_title);
        detailLine1 = (TextView) itemView.findViewById(R.id.search_result_details_line1);
        detailLine2 = (TextView) itemView.findViewById(R.id.search_result_details_line2);
        detailLine3 = (TextView) itemView.findViewById(R.id.search_result_details_line3);

        detailViews.add(detailLine1);
        detailViews.add(detailLine2);
        detailViews.add(detailLine3);

        playIcon = (ImageView) itemView.findViewById(R.id.video_play_img);
        
        itemView.setOnFocusChangeListener(new ResultFocusListener(this));

        itemView.setOnClickListener(new ResultClickListener(this));
    }

    protected void initSize() {
        bannerWidth = (int) resources.getDimension(R.dimen.dp_490);
        bannerHeight = (int) resources.getDimension(R.dimen.dp_180);
    }

    public void bind(final BaseResult result, int position) {
        if (result == null) {
            return;
        }
        // 清空已有内容
        categoryView.setText(null);
        typeView.setText(null);
        durationView.setText(null);
        detailLine1.setText(null);
        detailLine2.setText(null);
        detailLine3.setText(null);
        cornerIcon.setText(null);
        // Only text is cleared here, not visibility; each subclass sets visibility for the views
        // it hides.
        this.result = result;
        itemView.setTag(R.id.position_index, position);// 保存位置信息
        // The null processor is cast to BitmapProcessor to select that displayUrl overload, so the
        // poster is shown without post-processing.
        poster.displayUrl(result.getPoster(), (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
        titleView.setText(result.getName());
        itemView.setTag(R.id.tag_search_result_bean, result.getName());
        // Tracking happens only after setListener has supplied a tracker.
        if (listener != null) {
            listener.track(itemView, result.getName());

        }
        // Called on every bind with a non-null result, including when the same result is bound
        // again.
        SearchResultExposure.getInstance().addGid(this.result.getGlobalId());
    }

    public final void setListener(ViewTracker listener) {
        this.listener = listener;
    }

    protected abstract void loadDefaultImage();

    /**
     * The default does nothing, and each shown subclass also overrides it with an empty body.
     */
    protected void onFocus() {}

    /**
     * Default click path: jump through the generic result jumper, then report. The shown
     * subclasses replace the jump with a type-specific one but still call reportClick.
     */
    protected void onItemClick() {
        BaseResultJumper.jumpByResult(result);
        reportClick();
    }

    protected void initResources() {
        resources = ContextHolder.getContext().getResources();
    }

    /**
     * Sends nothing unless the result has a server extension model. The position tag must be an
     * Integer set by bind, and it is reported one-based, so position 4 becomes "5". The category
     * comes from the subtype: the numeric category id for albums, videos and subjects, the
     * category name for live music, and the level category id for live sport. Other types leave it
     * unset.
     */
    protected final void reportClick() {
        if (result.getServerExtModel() != null) {
            SearchResultCoverModel coverModel = new SearchResultCoverModel(result.getGlobalId(), ((Integer) itemView.getTag(R.id.position_index)) + 1 + "");
            coverModel.setQuery(SearchReporter.getInstance().getQuery());
            coverModel.setEid(result.getServerExtModel().getEid());
            coverModel.setExperiment_id(result.getServerExtModel().getExperimentId());
            coverModel.setIs_trigger(result.getServerExtModel().getIsTrigger());
            coverModel.setSrc(result.getSrc());
            coverModel.setSubSrc(result.getSubSrc());
            SearchReporter.getInstance().report(coverModel.combineParams());

            SearchRstClickModel clickModel = new SearchRstClickModel();
            clickModel.query = BigDataReporter.getInstance().getQuery();
            clickModel.content = result.getName();
            clickModel.dt = result.getDataType() + "";
            clickModel.pos = ((Integer) itemView.getTag(R.id.position_index)) + 1 + "";
            clickModel.src = result.getSrc();
            clickModel.subSrc = result.getSubSrc();
            if (result instanceof AlbumResult) {
                clickModel.category = ((AlbumResult) result).getCategoryId() + "";
            } else if (result instanceof VideoResult) {
                clickModel.category = ((VideoResult) result).getCategoryId() + "";
            } else if (result instanceof SubjectResult) {
                clickModel.category = ((SubjectResult) result).getCategoryId() + "";
            } else if (result instanceof LiveMusicResult) {
                clickModel.category = ((LiveMusicResult) result).getCategoryName();
            } else if (result instanceof LiveSportResult) {
                clickModel.category = ((LiveSportResult) result).getLevelCategoryId() + "";
            }
            clickModel.gid = result.getGlobalId();
            clickModel.packageName = HostConfigManager.getHostPackageName();
            clickModel.eid = result.getServerExtModel().getEid();
            clickModel.type = ReportUtils.isLocalDataType(false);
            clickModel.leMobileAppId = ReportUtils.convertLeMobileAppId(result.getDataType());
            clickModel.panoSessionId = IDCreator.createPanoSessionId();
            BigDataReporter.getInstance().reportSearchRstClick(clickModel);
        }
    }
}
