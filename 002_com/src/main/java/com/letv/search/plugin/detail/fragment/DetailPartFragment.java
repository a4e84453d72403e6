/*
 * Shows an album's episode list in a paged grid. onCreateView builds the grid, then requests
 * episode details using the model's relation id as the category and the first entry of relationIds
 * as the extra parameter. PartDataCallback receives that result. showPartList fills the adapter
 * from albumData when it is set.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.core.view.PageGridView;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.adapter.DetailPartAdapter;
import com.letv.search.plugin.detail.http.parameter.DetailParameter;
import com.letv.search.plugin.detail.http.request.DetailRequest;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;

/**
 * 选集界面
 */
public class DetailPartFragment extends DetailBaseFragment {

    TextView titleView;
    PageGridView gridView4;
    DetailPartAdapter adapter;
    AlbumNewDataBean albumData;
    private View rootView;
    private final View.OnKeyListener keyListener = new PartKeyListener(this);
    private final View.OnClickListener clickListener = new PartClickListener(this);

    /**
     * This needs titleView and gridView4 from onCreateView; a null albumData or video list leaves
     * the grid empty.
     */
    void showPartList() {
        titleView.setText(detailModel.getName());
        adapter.getVideos().clear();
        if (albumData != null && albumData.getVideoList() != null) {
            adapter.getVideos().addAll(albumData.getVideoList());
        }
        setRootView(gridView4);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final String getTitle2(Context context) {
        return context.getString(R.string.detail_part);
    }

    @Override
    protected final void refresh() {

    }

    @Override
    public final boolean onFocusMove(int direction) {
        // This uses the same focus rule as the other tabs: an empty list leaves the move
        // unhandled.
        if (adapter.getCount() == 0) {
            return false;
        } else {
            int row = DetailBaseFragment.getFocusPosition(direction, gridView4);
            gridView4.setSelection(row);
            return true;
        }
    }

    @Override
    public final int getItemWidth(Context context) {
        int itemWidth = ScreenAdapter.getInstance().scalePixel(context.getResources().getDimensionPixelSize(R.dimen.dp_1125));
        return itemWidth;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (!hasRootView()) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_detail_part, container, false);
        ScreenAdapter.getInstance();
        titleView = (TextView) rootView.findViewById(R.id.tv_name);
        gridView4 = (PageGridView) rootView.findViewById(R.id.pageGridView);
        adapter = new DetailPartAdapter(getActivity());
        adapter.setKeyListener(keyListener);
        adapter.setClickListener(clickListener);
        gridView4.setListAdapter(adapter);
        // detailModel must be set before the view is built, because it is read here without a null
        // check.
        String categoryId = detailModel.getRelationid();
        /**
         *  取relationIds中的第一个作为选集详情接口的参数
         */
        String relationId = StringUtils2.isEmpty(relationIds) ? "" : relationIds.split(",")[0];
        // relationIds is comma-separated, and only its first entry is sent: "12,34" sends "12",
        // and an empty value sends "". No request is made without a category id, and a non-numeric
        // id makes parseInt throw.
        if (!StringUtils2.isEmpty(categoryId)) {
            DetailRequest param = new DetailRequest(ContextHolder.getContext(),
                    new PartDataCallback(this));
            // The second argument is fixed at 1.
            param.execute(new DetailParameter(Integer.parseInt(categoryId),
                    Integer.parseInt("1"),
                    relationId).combineParams());
        }
        return rootView;

    }
}
