/*
 * Base RecyclerView holder for a search-result card with a poster and a title. The constructor
 * runs initResources, loadDimens and initViews in that order: the dimensions need the resources,
 * and initViews sizes the poster from cardWidth and cardHeight. These hooks can be overridden and
 * run inside the super constructor, so subclass fields that have initializers are not yet assigned
 * while the hooks run. bind fills the card and stores the list position as a view tag. Clicks and
 * focus changes come back through two small listener classes to onItemClick and
 * onItemFocusChanged, and the default onItemClick jumps and then calls reportClick.
 */
package com.letv.search.plugin.result.holder;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchRstClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.LiveMusicResult;
import com.letv.search.plugin.http.model.search.LiveSportResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.jump.BaseResultJumper;
import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.searchpage.SearchResultCoverModel;
import com.letv.search.plugin.report.searchpage.SearchResultExposure;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.ux.presenter.ViewTracker;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.report.reporter.SearchReporter;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

    /**
     * Poster size in pixels, read from dimension resources by loadDimens before initViews builds
     * the poster layout params.
     */
    protected int cardHeight;
    protected int cardWidth;
    /**
     * Display options handed to poster.displayUrl on each bind.
     */
    protected com.nostra13.universalimageloader.core.display.BitmapDisplayer displayOptions;
    protected Resources resources;
    /**
     * Result given to the last bind with a non-null argument; it stays null until then and is read
     * by click handling and reportClick.
     */
    protected BaseResult result;
    protected TextView title;
    protected ControllableImageView poster;

    private Logger2 logger = new Logger2("BaseHolder");

    /**
     * Tab name copied into the big-data click report; it is set through setTabName.
     */
    protected String tabName;

    /**
     * Optional tracker; when set, bind registers itemView under the result name.
     */
    protected ViewTracker listener;

    public BaseHolder(View itemView) {
        super(itemView);
        initResources();
        loadDimens();
        initViews();
    }

    /**
     * Focus hook called by BaseHolderFocusListener; it is empty here so that subclasses can add
     * focus effects.
     */
    protected void onItemFocusChanged(View v, boolean hasFocus) {
    }

    /**
     * A null result leaves the card untouched. Otherwise the views are reset first, and then the
     * poster, the highlighted title and the tags are set; reportClick later turns position_index
     * into a 1-based position.
     */
    public void bind(BaseResult result,int position) {

        if (result != null) {
            resetViews();
            this.result = result;
            itemView.setTag(R.id.position_index, position);

            poster.displayUrl(result.getPoster(), displayOptions);
            // The marked name goes through Html.fromHtml, so the highlighter's markup is rendered
            // rather than shown as text.
            String resultName = SearchHighlighter.markResult(result.getName());
            title.setText(Html.fromHtml(resultName));
            itemView.setTag(R.id.tag_search_result_bean,result.getName());
            itemView.setTag(R.id.tag_search_result_position, position);
            if(listener!=null)listener.track(itemView, result.getName());


			// Each bind with a result passes that result's global id to the exposure collector.
			SearchResultExposure.getInstance().addGid(this.result.getGlobalId());
            
        }
    }

    public final void setListener(ViewTracker listener) {
        this.listener = listener;
    }

    public final void setTabName(String tabName) {
        this.tabName = tabName;
    }

    protected abstract void setDefaultImage();

    protected void loadDimens() {
        cardWidth = (int)resources.getDimension(R.dimen.dp_490);
        cardWidth = (int)resources.getDimension(R.dimen.dp_180);
    }

    /**
     * Called once from the constructor. It centers the poster in its RelativeLayout parent at the
     * loaded card size, and it wires click and focus through listener classes that call back into
     * the overridable hooks.
     */
    protected void initViews() {
        poster = (ControllableImageView) itemView.findViewById(R.id.poster);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        poster.setLayoutParams(lp);
        ControllableImageView.prepare();
        setDefaultImage();

        title = (TextView) itemView.findViewById(R.id.main_title);

        itemView.setOnFocusChangeListener(new BaseHolderFocusListener(this));
        itemView.setOnClickListener(new BaseHolderClickListener(this));
    }

    /**
     * Clears what the previously bound result left behind; subclasses that add views override this
     * and call super.
     */
    protected void resetViews() {
        title.setText(null);
    }

    /**
     * Uses the application-wide context from ContextHolder, not the item view's context.
     */
    protected void initResources() {
        resources = ContextHolder.getContext().getResources();
    }

    /**
     * Default click: jump according to the result, then report the click. Assumes that bind has
     * set result.
     */
    protected void onItemClick() {
    	BaseResultJumper.jumpByResult(result);
        reportClick();
    }

    /**
     * Reports a click only when the result carries a server extension model; otherwise nothing is
     * sent. Two reports go out: a cover model to SearchReporter and a click model to
     * BigDataReporter. Needs bind to have run first, since it reads result and the position_index
     * tag.
     */
    protected final void reportClick() {

        if (result.getServerExtModel() != null) {
            // The stored position is 0-based, so position 0 is reported as "1".
            SearchResultCoverModel model = new SearchResultCoverModel(
                    result.getGlobalId(), ((Integer)itemView.getTag(R.id.position_index) + 1)+"");
            model.setQuery(SearchReporter.getInstance().getQuery());
            model.setEid(result.getServerExtModel().getEid());
            model.setExperiment_id(result.getServerExtModel().getExperimentId());
            model.setIs_trigger(result.getServerExtModel().getIsTrigger());

            String src = result.getSrc();
            // The sub-source is the result's own sub-source with the virtual sub-source string
            // appended.
            String subSrc = result.getSubSrc() + ReportUtils.getVirtuSubSrc(result.getVirtualSubSrc());

            model.setSrc(src);
            model.setSubSrc(subSrc);

            SearchReporter.getInstance().report(model.combineParams());

            SearchRstClickModel bigdata = new SearchRstClickModel();
            bigdata.query = BigDataReporter.getInstance().getQuery();
            bigdata.content = result.getName();
            bigdata.tabName = tabName;
            bigdata.dt = String.valueOf(result.getDataType());
            bigdata.pos = String.valueOf((Integer) itemView.getTag(R.id.position_index) + 1);
            bigdata.src = result.getSrc();
            bigdata.subSrc = result.getSubSrc() + ReportUtils.getVirtuSubSrc(result.getVirtualSubSrc());

            // The category depends on the result subtype; any other subtype leaves category
            // unassigned.
            if (result instanceof AlbumResult) {
                bigdata.category = String.valueOf(((AlbumResult) result).getCategoryId());
            } else if (result instanceof VideoResult) {
                bigdata.category = String.valueOf(((VideoResult) result).getCategoryId());
            } else if (result instanceof SubjectResult) {
                bigdata.category = String.valueOf(((SubjectResult) result).getCategoryId());
            } else if (result instanceof LiveMusicResult) {
                bigdata.category = ((LiveMusicResult) result).getCategoryName();
            } else if (result instanceof LiveSportResult) {
                bigdata.category = String.valueOf(((LiveSportResult) result).getLevelCategoryId());
            }
            bigdata.gid = result.getGlobalId();
            bigdata.packageName = HostConfigManager.getHostPackageName();
            bigdata.eid = result.getServerExtModel().getEid();
            bigdata.type = ReportUtils.isLocalDataType(false);
            bigdata.leMobileAppId = ReportUtils.convertLeMobileAppId(result.getDataType());

            // A new pano session id is created for each click report.
            bigdata.panoSessionId = IDCreator.createPanoSessionId();

            BigDataReporter.getInstance().reportSearchRstClick(bigdata);

        }
    }

}
