/*
 * Shows the trailer series of the current DetailActivity title in a paged grid, with the title
 * name above it. It builds its view only if a focus-up view was set. It fills the adapter from the
 * activity's DetailModel both on creation and whenever onGetDetailData reports new data.
 */
package com.letv.tv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.model.DetailModel;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.adapter.DetailForeshowAdapter;

/**
 * 预告
 */
public class DetailForeshowFragment extends DetailBaseFragment {

    private View mContentView;
    private TextView mTvName;
    private PageGridView mPageGridView;
    private DetailForeshowAdapter mAdapter;

    @Override
    public String getTitleName(Context context) {
        return context.getString(R.string.detail_related_foreshow);
    }

    @Override
    public String getPageId() {
        return "1000212";
    }

    @Override
    public int getWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dimen_1125dp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a focus-up view the base onCreate has already committed this fragment's removal,
        // so no layout is built.
        if (!hasFocusUpView()) {
            return null;
        }

        mContentView = inflater.inflate(R.layout.fragment_letv_detail_foreshow, container, false);
        mPageGridView = (PageGridView) mContentView.findViewById(R.id.pageGridView);
        mAdapter = new DetailForeshowAdapter(this, getActivity(), mPageGridView);
        mPageGridView.setAdapter(mAdapter);

        mTvName = (TextView) mContentView.findViewById(R.id.tv_name);

        fillDetailData();

        return mContentView;
    }

    @Override
    public void onGetDetailData() {
        fillDetailData();
    }

    private void fillDetailData() {
        DetailActivity activity = (DetailActivity) getActivity();
        if (activity == null) {
            return;
        }
        DetailModel detail = activity.getDetailModel();
        // mContentView stays null until onCreateView runs, so a data callback before then is
        // ignored, and the fill during creation picks the data up.
        if (detail == null || mContentView == null) {
            return;
        }
        mTvName.setText(detail.getName());
        // The adapter's own list is cleared and refilled rather than replaced; a null trailer list
        // leaves the grid empty.
        mAdapter.getSeries().clear();
        if (detail.getPreSeries() != null) {
            mAdapter.getSeries().addAll(detail.getPreSeries());
        }
        mAdapter.notifyDataSetChanged();
    }
}
