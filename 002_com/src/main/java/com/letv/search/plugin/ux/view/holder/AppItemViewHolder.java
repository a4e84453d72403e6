/*
 * Shows one app result as a card with a title, size, rounded icon and star rating, and reports
 * clicks on it. bindApp stores the result and its position in tags on the item view, and
 * reportClick later reads them back, so a card must be bound before it is clicked. Focus and click
 * events go to listener objects that the constructor creates with this holder.
 */
package com.letv.search.plugin.ux.view.holder;

import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.SearchRstClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.RandomColorUtils;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.http.constant.AppConstant;
import com.letv.search.plugin.http.model.search.AppResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.searchpage.SearchResultCoverModel;
import com.letv.search.plugin.report.searchpage.SearchResultExposure;
import com.letv.search.plugin.ux.presenter.ViewTracker;
import com.letv.search.plugin.ux.view.SearchRatingBar;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.ux.view.image.RoundedCornerPostprocessor;
import com.letv.search.report.reporter.SearchReporter;

public final class AppItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used only for view tracking in bindApp, so it must be set with setListener before binding,
     * or the card is not tracked.
     */
    protected ViewTracker listener;
    /**
     * Holds the last result passed to bindApp. reportClick reads it, and it is null until the
     * first bind.
     */
    BaseResult result;

    TextView titleText;
    private SearchRatingBar ratingBar;
    private ControllableImageView image;
    /**
     * Read from the global context once per holder and used for all sizes and colors below.
     */
    private Resources resources = ContextHolder.getContext().getResources();
    /**
     * Pixel size given to the rounded-corner postprocessor for the icon.
     */
    private int posterWidth = (int) resources.getDimension(R.dimen.dp_80);
    private int posterHeight = (int) resources.getDimension(R.dimen.dp_80);

    /**
     * Fallback layout size, applied only when the inflated view has no layout params, as when a
     * provider inflates with no parent.
     */
    private int cardWidth = (int) resources.getDimension(R.dimen.dp_323_3);
    private int cardHeight = (int) resources.getDimension(R.dimen.dp_180);

    private TextView sizeText;

    public AppItemViewHolder(View itemView) {
        super(itemView);

        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(cardWidth, cardHeight));
        }

        ratingBar = (SearchRatingBar) itemView.findViewById(R.id.app_rate);
        image = (ControllableImageView) itemView.findViewById(R.id.image);
        ControllableImageView.prepare();
        titleText = (TextView) itemView.findViewById(R.id.text_title);
        sizeText = (TextView) itemView.findViewById(R.id.app_size);

        itemView.setOnFocusChangeListener(new HolderFocusListener(this));
        itemView.setOnClickListener(new HolderClickListener(this));
    }

    // Reports a click on the bound result to the search and big-data reporters
    static void reportClick(AppItemViewHolder holder) {
        // Nothing is reported when the result has no server ext model.
        if (holder.result.getServerExtModel() != null) {
            // The position tag holds the zero-based index from bindApp and is reported one-based,
            // so index 0 becomes "1".
            SearchResultCoverModel coverModel = new SearchResultCoverModel(holder.result.getGlobalId(),
                    "" + (((Integer) holder.itemView.getTag(R.id.position_index)).intValue() + 1));
            coverModel.setQuery(SearchReporter.getInstance().getQuery());
            coverModel.setEid(holder.result.getServerExtModel().getEid());
            coverModel.setExperiment_id(holder.result.getServerExtModel().getExperimentId());
            coverModel.setIs_trigger(holder.result.getServerExtModel().getIsTrigger());
            SearchReporter.getInstance().report(coverModel.combineParams());
            SearchRstClickModel clickModel = new SearchRstClickModel();
            clickModel.query = BigDataReporter.getInstance().getQuery();
            clickModel.dt = "" + holder.result.getDataType();
            clickModel.content = holder.result.getName();
            clickModel.pos = "" + (((Integer) holder.itemView.getTag(R.id.position_index)).intValue() + 1);
            clickModel.src = holder.result.getSrc();
            clickModel.subSrc = holder.result.getSubSrc();
            // category is filled only for AppResult entries.
            if (holder.result instanceof AppResult) {
                clickModel.category = ((AppResult) holder.result).getCategoryId();
            }
            clickModel.gid = holder.result.getGlobalId();
            clickModel.packageName = HostConfigManager.getHostPackageName();
            clickModel.eid = holder.result.getServerExtModel().getEid();
            clickModel.type = ReportUtils.isLocalDataType(false);
            clickModel.leMobileAppId = ReportUtils.convertLeMobileAppId(holder.result.getDataType());
            clickModel.panoSessionId = IDCreator.createPanoSessionId();
            BigDataReporter.getInstance().reportSearchRstClick(clickModel);
        }
    }

    public void bindApp(AppResult result, int index) {
        // A null result leaves the card as it was, with any earlier data and tags. Otherwise the
        // item view is cast to CardView, which it must be, and it gets a new random background
        // color on each bind.
        if (result != null) {
            this.result = result;
            ((CardView) itemView).setCardBackgroundColor(resources.getColor(RandomColorUtils.randomColor()));
            itemView.setTag(R.id.position_index, index);
            titleText.setText(result.getName());
            sizeText.setText(result.getSize());

            String url = result.getPoster();
            if (image != null) {
                image.displayUrl(url, new RoundedCornerPostprocessor(AppConstant.RADIUS, posterWidth, posterHeight));
            }

            // The server rating is halved for the five-star bar: "8.6" gives 4.3, "12" gives 6 and
            // is capped to 5.0, and an unparseable, zero or negative value falls back to 3.0.
            float rating = 3.0f;
            try {
                rating = Float.parseFloat(result.getRating()) / 2.0f;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rating <= 0) {
                rating = 3.0f;
            } else if (rating > 5.0f) {
                rating = 5.0f;
            }
            ratingBar.setRating(rating);
            itemView.setTag(R.id.tag_search_result_bean, result.getName());

            if (listener != null) {
                listener.track(itemView, result.getName());
            }
            // The global id is added to the exposure list on each bind, including rebinds of the
            // same card.
            SearchResultExposure.getInstance().addGid(this.result.getGlobalId());
        }
    }

    public void setListener(ViewTracker listener) {
        this.listener = listener;
    }

}
