/*
 * Presents one section row of the detail page as a titled horizontal grid of cards. The section
 * object given to the constructor picks the layout in onCreateViewHolder and, through the holder's
 * owner reference, the list that onBindViewHolder loads into a fresh ArrayObjectAdapter backed by
 * DetailCardPresenter. Each bind builds a new ItemBridgeAdapter with leanback focus zoom and sets
 * it on the holder's grid, replacing any earlier adapter.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.FocusHighlightHelper;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.ItemBridgeAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.item.BlooperSection;
import com.letv.search.plugin.detail.leanback.item.CastSection;
import com.letv.search.plugin.detail.leanback.item.HotFilmSection;
import com.letv.search.plugin.detail.leanback.item.ListSection;
import com.letv.search.plugin.detail.leanback.item.RecommendSection;

public final class DetailRowPresenter extends Presenter {

    /**
     * Section model fixed for this presenter's life; it decides both the inflated layout and the
     * card list, so one instance serves one section type.
     */
    private Object data;

    public DetailRowPresenter(Object data) {
        this.data = data;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Stays null when data is null or is none of the five section classes checked below, and
        // that null is what gets returned.
        SectionViewHolder sectionViewHolder = null;
        if (data != null) {
            if (data instanceof CastSection) {
                sectionViewHolder =
                        new SectionViewHolder(this,
                                LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_people_head, parent, false));
            } else if (data instanceof RecommendSection) {
                sectionViewHolder =
                        new SectionViewHolder(this,
                                LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_recommand_head, parent, false));
            } else if (data instanceof BlooperSection) {
                sectionViewHolder =
                        new SectionViewHolder(this,
                                LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_about_head, parent, false));
            } else if (data instanceof HotFilmSection) {
                sectionViewHolder =
                        new SectionViewHolder(this,
                                LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_hot_film, parent, false));
            } else if (data instanceof ListSection) {
                sectionViewHolder =
                        new SectionViewHolder(this,
                                LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_hot_broadcast, parent, false));
            }
        }
        return sectionViewHolder;
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The cast holds because onCreateViewHolder creates only SectionViewHolder instances.
        SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
        HorizontalGridView sectionList = sectionViewHolder.grid;
        // The bound item goes to each DetailCardPresenter, while the cards themselves come from
        // the section stored in data, not from item.
        DetailCardPresenter horizontalRowPresenter = new DetailCardPresenter(item);
        ArrayObjectAdapter sectionObjectAdapter = new ArrayObjectAdapter(horizontalRowPresenter);
        // Each branch matches one section class; a data object of any other type leaves the
        // adapter empty.
        if (sectionViewHolder.owner.data instanceof CastSection) {
            sectionObjectAdapter.addAll(0, ((CastSection) sectionViewHolder.owner.data).getCasts());
        } else if (sectionViewHolder.owner.data instanceof RecommendSection) {
            sectionObjectAdapter.addAll(0, ((RecommendSection) sectionViewHolder.owner.data).getRecommends());
        } else if (sectionViewHolder.owner.data instanceof BlooperSection) {
            sectionObjectAdapter.addAll(0, ((BlooperSection) sectionViewHolder.owner.data).getBloopers());
        } else if (sectionViewHolder.owner.data instanceof ListSection) {
            sectionObjectAdapter.addAll(0, ((ListSection) sectionViewHolder.owner.data).getList());
        } else if (sectionViewHolder.owner.data instanceof HotFilmSection) {
            sectionObjectAdapter.addAll(0, ((HotFilmSection) sectionViewHolder.owner.data).getHotFilms());
        }
        ItemBridgeAdapter mRowsAdapter = new ItemBridgeAdapter(sectionObjectAdapter);
        // Zoom index 3 is leanback's large zoom factor, and true turns on dimming of unfocused
        // cards.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(mRowsAdapter, 3, true);
        sectionList.setAdapter(mRowsAdapter);

    }
}
