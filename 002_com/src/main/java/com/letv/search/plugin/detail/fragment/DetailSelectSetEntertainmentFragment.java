/*
 * Shows the episode list for entertainment content in one of two paged grids: an intranet grid for
 * source "1", and an extranet grid for other sources or for the alternate source. onCreateView
 * builds both grids and adapters, gives them the same key and click listeners, sets the title and
 * then calls refreshGrids. refreshGrids refills both adapters and shows one grid, recording the
 * visible pair in currentGrid and currentAdapter. Focus moves and swipes act only on that pair.
 * Episode clicks are reported through reportEpisodeClick.
 */
package com.letv.search.plugin.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.view.PageGridView;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.ExternalEpisodeAreaModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.adapter.DetailVideoBaseAdapter;
import com.letv.search.plugin.detail.adapter.ExtranetEntertainmentAdapter;
import com.letv.search.plugin.detail.adapter.IntranetEntertainmentAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.report.detail.ExternalDetailEpisodesModel;
import com.letv.search.plugin.voice.SwipeDirection;
import com.letv.search.report.reporter.SearchReporter;

public class DetailSelectSetEntertainmentFragment extends DetailSelectSetBaseFragment {

    private View rootView;
    private TextView titleView;
    private PageGridView gridView;
    private PageGridView extranetGridView;
    private IntranetEntertainmentAdapter adapter;
    private ExtranetEntertainmentAdapter extranetAdapter;
    /**
     * Point at the grid and adapter that refreshGrids last made visible. They stay null until a
     * non-null video list has been found.
     */
    DetailVideoBaseAdapter currentAdapter;
    PageGridView currentGrid;

    // Reports a click on an episode to the search and big data reporters.
    static void reportEpisodeClick(DetailSelectSetEntertainmentFragment fragment, DetailVideoInfo info) {
        // Nothing is reported when serverExt is null. The first report takes its query from
        // SearchReporter and the second from BigDataReporter. dt is the data type turned into a
        // string, so 3 becomes "3".
        if (fragment.serverExt != null) {
            ExternalDetailEpisodesModel model = new ExternalDetailEpisodesModel(fragment.serverExt.getGid());
            model.setQuery(SearchReporter.getInstance().getQuery());
            model.setEid(fragment.serverExt.getEid());
            model.setExperiment_id(fragment.serverExt.getExperimentId());
            model.setIs_trigger(fragment.serverExt.getIsTrigger());
            SearchReporter.getInstance().report(model.combineParams());
            ExternalEpisodeAreaModel areaModel = new ExternalEpisodeAreaModel();
            areaModel.query = BigDataReporter.getInstance().getQuery();
            areaModel.eid = fragment.serverExt.getEid();
            areaModel.dt = "" + fragment.detailModel.getDataType();
            areaModel.vid = info.getVid();
            areaModel.content = fragment.detailModel.getAid();
            areaModel.pano_session_id = IDCreator.createPanoSessionId();
            areaModel.subSrc = fragment.detailModel.getSubSrc();
            BigDataReporter.getInstance().reportExternalEpisodeArea(areaModel);
        }
    }

    /**
     * Both adapter lists are cleared first, so the hidden grid also ends up empty. The alternate
     * source always goes to the extranet grid. With the primary source, src "1" picks the intranet
     * grid and any other src picks the extranet one. If the chosen video list is null, grid
     * visibility, currentGrid and currentAdapter keep their previous values.
     */
    private void refreshGrids() {
        adapter.getVideos().clear();
        extranetAdapter.getVideos().clear();
        if (!useAnotherSource && detailModel.getVideoList() != null) {
            if ("1".equals(detailModel.getSrc())) {
                adapter.getVideos().addAll(detailModel.getVideoList());
                gridView.setVisibility(View.VISIBLE);
                extranetGridView.setVisibility(View.GONE);
                currentGrid = gridView;
                currentAdapter = adapter;
            } else {
                extranetAdapter.getVideos().addAll(detailModel.getVideoList());
                currentAdapter = extranetAdapter;
                gridView.setVisibility(View.GONE);
                extranetGridView.setVisibility(View.VISIBLE);
                currentGrid = extranetGridView;
            }
        } else if (useAnotherSource && detailModel.getAnotherSouce().getVideoList() != null) {
            extranetAdapter.getVideos().addAll(detailModel.getAnotherSouce().getVideoList());
            gridView.setVisibility(View.GONE);
            extranetGridView.setVisibility(View.VISIBLE);
            currentGrid = extranetGridView;
            currentAdapter = extranetAdapter;
        }
        setRootView(currentGrid);
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void refresh() {
        refreshGrids();
    }

    private final View.OnKeyListener keyListener = new EntertainmentKeyListener(this);

    private final View.OnClickListener clickListener = new EntertainmentClickListener(this);


    @Override
    public final boolean onFocusMove(int key) {
        // Works on the grid chosen by refreshGrids. An empty current adapter returns false and
        // leaves the selection as it is.
        if (currentAdapter.getCount() == 0) {
            return false;
        }
        int focusIndex = getFocusPosition(key, currentGrid);
        currentGrid.setSelection(focusIndex);
        return true;
    }

    @Override
    public final boolean onSwipe(SwipeDirection swipeDirection) {
        // A left swipe pages back and a right swipe pages forward. On the first or last page, or
        // for any other direction, it returns false and the grid does not move.
        if (SwipeDirection.LEFT.equals(swipeDirection)) {
            if (!currentGrid.isFirstPage()) {
                currentGrid.focusPreviousPage();
                return true;
            }
        } else if (SwipeDirection.RIGHT.equals(swipeDirection)) {
            if (!currentGrid.isLastPage()) {
                currentGrid.focusNextPage();
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (!hasRootView()) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_detail_select_set_entertainment, container, false);
        ScreenAdapter.getInstance();
        titleView = (TextView) rootView.findViewById(R.id.tv_name);
        gridView = (PageGridView) rootView.findViewById(R.id.pageGridView);
        extranetGridView = (PageGridView) rootView.findViewById(R.id.pageGridView_extranet);

        // parseInt throws NumberFormatException when the category id is not a decimal integer, and
        // the exception propagates out of onCreateView.
        adapter = new IntranetEntertainmentAdapter(getActivity(),
                Integer.parseInt(detailModel.getCategoryId()));
        extranetAdapter = new ExtranetEntertainmentAdapter(getActivity());
        // The extranet adapter gets the detail name as its title, while the intranet adapter is
        // given the numeric category instead.
        extranetAdapter.setTitle(detailModel.getName());
        adapter.setKeyListener(keyListener);
        adapter.setClickListener(clickListener);
        extranetAdapter.setKeyListener(keyListener);
        extranetAdapter.setClickListener(clickListener);
        gridView.setListAdapter(adapter);
        extranetGridView.setListAdapter(extranetAdapter);

        titleView.setText(detailModel.getName());
        // Runs after both adapters are attached to their grids, so the first fill already shows in
        // the grid it selects.
        refreshGrids();
        return rootView;
    }
}
