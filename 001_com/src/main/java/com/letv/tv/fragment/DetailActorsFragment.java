/*
 * Shows the actor list of the title held by DetailActivity in a paged grid of two rows of six. The
 * view is built and filled in onCreateView, and onGetDetailData refills it when the activity's
 * detail data arrives later. fillDetail returns early until both the activity's model and the
 * content view exist.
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
import com.letv.tv.adapter.DetailActorsAdapter;

/**
 * @desc 艺人列表
 */
public class DetailActorsFragment extends DetailBaseFragment {

    private static final int PAGE_ROWS = 2;
    private static final int PAGE_COLUMNS = 6;
    /**
     * 2 × 6 = 12 actors per page; fillDetail trims the actor list to this many entries.
     */
    public static final int PAGE_SIZE = PAGE_ROWS * PAGE_COLUMNS;

    private View mContentView;
    private DetailActorsAdapter mAdapter;
    private TextView mTvName;

    @Override
    public String getTitleName(Context context) {
        return context.getString(R.string.detail_actors);
    }

    @Override
    public String getPageId() {
        return "1000205";
    }

    @Override
    public int getWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dimen_1170dp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_letv_detail_actors, container, false);
        mTvName = (TextView) mContentView.findViewById(R.id.tv_name);
        PageGridView gridView = (PageGridView) mContentView.findViewById(R.id.pageGridView);
        mAdapter = new DetailActorsAdapter(getActivity(), this, gridView);
        gridView.setAdapter(mAdapter);
        fillDetail();
        return mContentView;
    }

    @Override
    public void onGetDetailData() {
        fillDetail();
    }

    private void fillDetail() {
        DetailActivity activity = (DetailActivity) getActivity();
        if (activity == null) {
            return;
        }
        DetailModel detail = activity.getDetailModel();
        if (detail == null || mContentView == null) {
            return;
        }

        if(detail.getActorInfo() != null) {
            // Removes entries from the end until 12 remain, so 15 actors lose the last 3; the
            // removal acts on the list that getActorInfo returns.
            while (detail.getActorInfo().size() > PAGE_SIZE) {
                detail.getActorInfo().remove(detail.getActorInfo().size() - 1);
            }
        }

        mTvName.setText(detail.getName());
        mAdapter.setActors(detail.getActorInfo());
        mAdapter.notifyDataSetChanged();
    }

}
