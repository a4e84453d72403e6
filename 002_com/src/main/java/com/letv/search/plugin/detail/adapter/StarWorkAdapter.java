/*
 * Supplies the rows of a star's works grid, either album cards or video clips, with the kind fixed
 * per adapter by isAlbumMode. getView builds or reuses a row and fills it from the result at that
 * position. It stores the result, the position and a report model in view tags, and attaches a
 * click listener that opens the item and reports it. Focus changes come back to onFocusChange,
 * which marks the row selected, asks for the next page when few rows remain, and tells the focus
 * and select listeners. Paging state lives in pageIndex and loading: setResults resets both, and
 * appendResults or resetLoading clears loading.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.model.StarItemModel;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.StarCategoryModel;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.util2.SearchConfig;
import com.letv.search.plugin.util2.TagLabelStyler;
import com.letv.search.plugin.util2.TimeFormatUtils;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

import java.util.ArrayList;

public final class StarWorkAdapter extends BaseAdapter implements View.OnFocusChangeListener {
    private final Context context;
    /**
     * When true, the album layout and AlbumResult handling are used; otherwise the video layout
     * and VideoResult handling.
     */
    private final boolean isAlbumMode;

    /**
     * Total number of works available; no more pages are requested once the list holds this many.
     */
    private final int worksCount;

    /**
     * Read by the click listeners for the report's event id.
     */
    String eventId;
    private OnItemFocusedListener focusListener;
    /**
     * Read by the click listeners for the report's tab name and tab position.
     */
    StarCategoryModel categoryModel;
    private OnPageLoadListener pageLoadListener;
    /**
     * True from the moment a page is requested until results arrive or resetLoading runs, so
     * repeated focus moves request each page only once.
     */
    private boolean loading;
    /**
     * Number of the last page asked for; setResults treats the first batch as page 1.
     */
    private int pageIndex;
    private ArrayList<BaseResult> results = new ArrayList<>();
    private OnResultSelectedListener selectListener;

    final Logger2 log = new Logger2("StarWorkAdapter");

    public StarWorkAdapter(Context context, int worksCount, boolean isAlbumMode) {
        this.context = context;
        this.worksCount = worksCount;
        this.isAlbumMode = isAlbumMode;
    }

    /**
     * Clears the pending flag without adding results; pageIndex keeps its increment, so if page 2
     * was asked for, the next request asks for page 3.
     */
    public final void resetLoading() {
        loading = false;
    }

    public final void setSelectListener(OnResultSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    public final void setPageLoadListener(OnPageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    public final void setFocusListener(OnItemFocusedListener focusListener) {
        this.focusListener = focusListener;
    }

    public final void setCategoryModel(StarCategoryModel categoryModel) {
        this.categoryModel = categoryModel;
    }

    public final void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public final void setResults(ArrayList<BaseResult> results) {
        // The list is kept by reference, so appendResults later adds to the caller's list.
        this.results = results;
        // The first batch counts as page 1, so the next request from onFocusChange asks for page
        // 2.
        pageIndex = 1;
        loading = false;
    }

    public final void appendResults(ArrayList<BaseResult> results) {
        // Adds to whatever list setResults stored, so setResults must run first.
        this.results.addAll(results);
        loading = false;
    }

    @Override
    public final int getCount() {
        return results.size();
    }

    @Override
    public final Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        StarItemModel starItemModel = new StarItemModel();
        starItemModel.pos = (position + 1) + "";
        if (isAlbumMode) {
            AlbumItemHolder holder = null;
            // Reuses a view only when its star_work_item_isalbum flag marks it as an album row;
            // any other view is replaced by a fresh album layout.
            if (convertView != null && (Boolean) convertView.getTag(R.id.star_work_item_isalbum)) {
                holder = (AlbumItemHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_staralbum, parent, false);
                holder = new AlbumItemHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.album_item_title);
                holder.ratingView = (TextView) convertView.findViewById(R.id.album_item_rating);
                holder.vipView = (TextView) convertView.findViewById(R.id.album_item_vip);
                holder.posterView = (ControllableImageView) convertView.findViewById(R.id.album_poster);
                convertView.setTag(holder);
                convertView.setTag(R.id.star_work_item_isalbum, true);
            }
            // When the item is not an AlbumResult, the row is returned without item content for
            // this position.
            if (results.get(position) != null && results.get(position) instanceof AlbumResult) {
                final AlbumResult item = (AlbumResult) results.get(position);
                holder.titleView.setText(item.getName());
                // The rating shows only for category id 1 with a non-empty rating, for example
                // "8.5" followed by the rating_str resource text.
                if (item.getCategoryId() == 1 && !StringUtils2.isEmpty(item.getRating())) {
                    holder.ratingView.setText(item.getRating() + context.getResources().getString(R.string.rating_str));
                    holder.ratingView.setVisibility(View.VISIBLE);
                } else {
                    holder.ratingView.setVisibility(View.GONE);
                }
                TextView vipView = holder.vipView;
                if (item != null) {
                    // The paid tag is hidden when configuration hides it, or on the cibn build for
                    // a paid item of data type 1 whose sub-source is "cibn"; otherwise
                    // TagLabelStyler styles it from the item.
                    if (SearchConfig.isVipTagHidden()) {
                        vipView.setVisibility(View.GONE);
                    } else if (SearchConfig.isCibnVersion() && 1 == item.getIsPay() && item.getDataType() == 1
                            && "cibn".equals(item.getSubSrc())) {
                        vipView.setVisibility(View.GONE);
                    } else {
                        TagLabelStyler.applyTagStyle(vipView, item, context.getResources());
                    }
                }
                holder.posterView.setPlaceholderResource(R.drawable.default_card);
                holder.posterView.displayUrl(item.getPoster());
                // The click listener and onFocusChange read the result back from this tag.
                convertView.setTag(R.id.star_work_item_value, item);
                // A new listener on each bind captures this position for the click report.
                convertView.setOnClickListener(new AlbumItemClickListener(StarWorkAdapter.this, position));
                itemView = convertView;
                starItemModel.content = item.getName();
                starItemModel.aid = item.getAlbumId();
            } else {
                log.error("type exception is not AlbumResult at set convertView");
                itemView = convertView;
            }
        } else {
            VideoItemHolder holder = null;
            // Same reuse rule as album mode, but only views flagged as video rows are reused.
            if (convertView != null && !(Boolean) convertView.getTag(R.id.star_work_item_isalbum)) {
                holder = (VideoItemHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_star_work_video, parent, false);
                holder = new VideoItemHolder();
                holder.posterView = (ControllableImageView) convertView.findViewById(R.id.poster);
                holder.dateView = (ScaleTextView) convertView.findViewById(R.id.clip_date);
                holder.durationView = (ScaleTextView) convertView.findViewById(R.id.clip_duration);
                holder.titleView = (ScaleTextView) convertView.findViewById(R.id.main_title);
                convertView.setTag(holder);
                convertView.setTag(R.id.star_work_item_isalbum, false);
            }
            Object item = results.get(position);
            if (item instanceof VideoResult) {
                VideoResult videoResult = (VideoResult) results.get(position);
                holder.titleView.setText(videoResult.getName());
                holder.posterView.setPlaceholderResource(R.drawable.default_card);
                holder.posterView.displayUrl(videoResult.getPoster());
                // A non-empty duration must be an integer string, because Integer.parseInt throws
                // NumberFormatException otherwise; TimeFormatUtils turns the number into display
                // text.
                if (StringUtils2.isEmpty(videoResult.getDuration())) {
                    holder.durationView.setVisibility(View.GONE);
                } else {
                    int duration = Integer.parseInt(videoResult.getDuration());
                    holder.durationView.setText(TimeFormatUtils.formatDuration(duration));
                    holder.durationView.setVisibility(View.VISIBLE);
                }
                // A release time of zero or less hides the date; otherwise the date is shown as
                // relative time.
                if (videoResult.getReleaseTime() <= 0) {
                    holder.dateView.setVisibility(View.GONE);
                } else {
                    holder.dateView.setText(TimeFormatUtils.formatRelativeTime(videoResult.getReleaseTime()));
                    holder.dateView.setVisibility(View.VISIBLE);
                }
                convertView.setTag(R.id.star_work_item_value, videoResult);
                convertView.setOnClickListener(new VideoItemClickListener(StarWorkAdapter.this, position));
                itemView = convertView;
                starItemModel.content = videoResult.getName();
                starItemModel.aid = videoResult.getVideoId();
            } else {
                log.error("type exception is not VideoResult at set convertView");
                itemView = convertView;
            }
        }
        // The first row always gets the star_work_focus id; every other row gets an id computed
        // from a fixed base plus its position, so ids differ between rows.
        if (position == 0) {
            itemView.setId(R.id.star_work_focus);
        } else {
            itemView.setId(2131755075 + position);
        }
        // onFocusChange reads this back to decide whether to load the next page.
        itemView.setTag(R.id.star_work_position, position);
        itemView.setOnFocusChangeListener(this);
        // The report model always carries the one-based position, and it carries content and id
        // only when the item matched the mode.
        itemView.setTag(R.id.tag_report_module, starItemModel);
        return itemView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        v.setSelected(hasFocus);
        BaseResult item;
        if (hasFocus) {
            int position = (Integer) v.getTag(R.id.star_work_position);
            // For example, with 30 rows loaded, 100 works in total and focus on position 20, 20 +
            // 10 >= 30, so page 2 is requested.
            if (position + 10 >= getCount() && getCount() < worksCount && !loading) { //剩余10个Item,开始加载下一页数据
                loading = true;

                // loading was already set above, so with no listener nothing more is requested
                // until resetLoading, setResults or appendResults clears it.
                if (pageLoadListener != null) {
                    log.info("loadPage:position= " + position + " count=" + getCount() + " worksCount " + worksCount);
                    pageLoadListener.onPageNeeded(++pageIndex);
                }
            }
            if (focusListener != null) {
                focusListener.onItemFocused(v);
            }
            // The item comes from the row's star_work_item_value tag, written when the row was
            // bound to a matching result.
            item = (BaseResult) v.getTag(R.id.star_work_item_value);
            if (selectListener != null) {
                selectListener.onResultSelected(item, true);
            }
        } else {
            log.info("hide star detail activity album layout");
            if (selectListener != null) {
                // On focus loss the select listener gets null and false, whichever row lost focus.
                selectListener.onResultSelected(null, false);
            }
        }
    }
}
