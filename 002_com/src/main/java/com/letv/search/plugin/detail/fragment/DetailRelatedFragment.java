/*
 * Shows a related-content page inside the detail screen. onCreateView inflates the layout,
 * attaches a RelationPartAdapter to a paged grid and sends a RelationRequest for the album and
 * category of detailModel. When the result arrives, onRelationLoaded copies it into the adapter's
 * own list and refreshes the grid. The key and click listeners handed to the adapter point back at
 * this fragment. Big data reports are sent for a clicked item and, each time an external model is
 * set, for the leading items of the list; titleView, gridView and adapter exist only after
 * onCreateView has run.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.SystemUtil;
import com.letv.core.view.PageGridView;
import com.letv.search.core.account.AccountGetter;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.ExternalBaseModel;
import com.letv.search.core.bigdata.model.ExternalClickAreaModel;
import com.letv.search.core.bigdata.model.ExternalExposeAreaModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.adapter.RelationPartAdapter;
import com.letv.search.plugin.detail.http.parameter.RelationParameter;
import com.letv.search.plugin.detail.http.request.RelationRequest;
import com.letv.search.plugin.detail.model.RelationModel;

import java.util.List;

public class DetailRelatedFragment extends DetailBaseFragment {
    Logger2 logger = new Logger2("DetailRelatedFragment");

    private View rootView;
    TextView titleView;
    PageGridView gridView;
    RelationPartAdapter adapter;

    /**
     * Last result from the relation request. It becomes null when the request yields no model, and
     * in that case the grid keeps its previous items and title.
     */
    RelationModel relationModel;

    /**
     * Both listeners are handed to the adapter in onCreateView and hold a reference back to this
     * fragment.
     */
    private final View.OnKeyListener keyListener = new RelatedKeyListener(this);

    private final View.OnClickListener clickListener = new RelatedClickListener(this);

    // Called once the relation request has delivered its result.
    static void onRelationLoaded(DetailRelatedFragment fragment, RelationModel model) {
        fragment.relationModel = model;
        if (fragment.relationModel != null) {
            fragment.titleView.setText(fragment.relationModel.getCName());
            // The adapter's own list is cleared and refilled in place rather than replaced, so the
            // adapter sees the new items once notifyDataSetChanged runs. A model with a null
            // resource list leaves the grid empty.
            List<RelationModel.Resource> resources = fragment.adapter.getResources();
            resources.clear();
            if (model.getResources() != null) {
                resources.addAll(model.getResources());
            }
            fragment.setRootView(fragment.gridView);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final String getTitle2(Context context) {
        return context.getString(R.string.detail_related);
    }

    @Override
    protected final void refresh() {
    }

    /**
     * pos is one-based, so the item at index 0 is reported as "1". Each click gets a new pano
     * session id, and nothing is sent while no external model is set.
     */
    protected final void reportRelationClick(int index, RelationModel.Resource relation) {
        ExternalClickAreaModel model = new ExternalClickAreaModel();
        if (getExternalModel() != null) {
            model.eid = getExternalModel().eid;
            model.query = getExternalModel().query;
            model.pano_session_id = IDCreator.createPanoSessionId();
            model.gid = relation.getGlobalId();
            model.pos = Integer.toString(index + 1);
            model.title = relation.getTitle();
            BigDataReporter.getInstance().reportExternalRelationClick(model);
        }
    }


    /**
     * The model is stored through the base class before the exposure report is built. This method
     * reads adapter and gridView, which are created only in onCreateView.
     */
    @Override
    public final void setExternalModel(ExternalBaseModel externalModel) {
        super.setExternalModel(externalModel);
        // report exposure
        List<RelationModel.Resource> data = adapter.getResources();
        // When the whole list fits on one page, every item is counted; otherwise the count is one
        // less than the page size. For example, 5 items with 8 per page give 5, and 20 items with
        // 8 per page give 7.
        int currentPageItemNum = 0;
        int currentPageFirstIndex = 0;
        if (data != null) {
            if (data.size() <= gridView.getItemsPerPage()) {
                currentPageItemNum = data.size();
            } else {
                currentPageItemNum = gridView.getItemsPerPage() - 1;
            }
            currentPageFirstIndex = gridView.getCurrentPageFirstPosition();
        }
        logger.info("show currentPageItemNum = " + currentPageItemNum
                + " , currentPageFirstIndex = " + currentPageFirstIndex);
        if (externalModel != null && data != null) {
            ExternalExposeAreaModel model = new ExternalExposeAreaModel();
            model.eid = externalModel.eid;
            model.query = externalModel.query;
            // Entries are taken from list index 0 with one-based positions, so the title, gid and
            // pos lists line up entry by entry.
            for (int i = 0; i < currentPageItemNum; i++) {
                model.title.add(data.get(i).getTitle());
                model.gid.add(data.get(i).getGlobalId());
                model.pos.add(Integer.toString(i + 1));
            }
            model.pano_session_id = IDCreator.createPanoSessionId();
            BigDataReporter.getInstance().reportExternalRelationExpose(model);
        }
    }

    /**
     * Returns false without touching the grid when it holds no items. Otherwise the base class
     * getFocusPosition picks the index for the key, and the grid selects it.
     */
    @Override
    public final boolean onFocusMove(int key) {
        if (adapter.getCount() == 0) {
            return false;
        }
        int focusIndex = getFocusPosition(key, gridView);
        gridView.setSelection(focusIndex);
        return true;
    }

    @Override
    public final int getItemWidth(Context context) {
        return ScreenAdapter.getInstance().scalePixel(
                context.getResources().getDimensionPixelSize(R.dimen.dp_1125));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // When the base class reports no root view, nothing is inflated and none of the view
        // fields are set.
        if (!hasRootView()) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_detail_related,
                container, false);
        ScreenAdapter.getInstance();
        titleView = (TextView) rootView.findViewById(R.id.tv_name);
        gridView = (PageGridView) rootView.findViewById(R.id.pageGridView);

        adapter = new RelationPartAdapter(getActivity());
        adapter.setKeyListener(keyListener);
        adapter.setClickListener(clickListener);
        gridView.setListAdapter(adapter);

        // lc joins the device MAC address and the account name with an underscore; an account name
        // "u1" gives the MAC followed by "_u1". A new request is sent every time the view is
        // created, always with a null history.
        String uid = AccountGetter.getName();
        String lc = SystemUtil.getMacAddress() + "_" + uid;
        RelationParameter params = new RelationParameter();
        params.setAlbumId(detailModel.getAid());
        params.setHistory(null);
        params.setLc(lc);
        params.setUid(uid);
        params.setCategory(detailModel.getCategoryId());
        new RelationRequest(getActivity(), new RelatedDataCallback(this)).execute(params.combineParams());

        return rootView;
    }
}
