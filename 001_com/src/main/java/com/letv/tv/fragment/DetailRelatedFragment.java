/*
 * Shows the related videos of the current DetailActivity title in a paged grid of three rows of
 * five, and can report a show action for the first item. Like the other detail tabs, it builds a
 * view only when a focus-up view is set. It refills the adapter's list from the activity's
 * DetailModel on creation and in onGetDetailData. reportShowAction returns without reporting when
 * the adapter does not exist yet.
 */
package com.letv.tv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.adapter.DetailRelatedAdapter;

import java.util.List;

/**
 * 相关视频列表
 */
public class DetailRelatedFragment extends DetailBaseFragment {

    public static final int PAGE_ROWS = 3;
    public static final int PAGE_COLUMNS = 5;
    /**
     * 3 × 5 = 15 items per grid page.
     */
    public static final int PAGE_SIZE = PAGE_ROWS * PAGE_COLUMNS;
    /**
     * Page value sent as the string "1" in the show-action report.
     */
    private static final int PAGE_NUM = 1;

    private PageGridView mPageGridView;
    private View mContentView;
    private TextView mTvName;

    private DetailRelatedAdapter mAdapter;

    @Override
    public String getTitleName(Context context) {
        return context.getString(R.string.detail_related);
    }

    @Override
    public String getPageId() {
        return "1000202";
    }

    @Override
    public int getWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dimen_1125dp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.print("DetailRelatedFragment", "onCreateView");
        if (!hasFocusUpView()) {
            // The base onCreate has committed removal when no focus-up view is set, so no layout
            // is built here.
            return null;
        }
        mContentView = inflater.inflate(R.layout.fragment_letv_detail_related, container, false);
        mTvName = (TextView) mContentView.findViewById(R.id.tv_name);
        mPageGridView = (PageGridView) mContentView.findViewById(R.id.pageGridView);
        mAdapter = new DetailRelatedAdapter(getActivity(), this, mPageGridView);
        mPageGridView.setAdapter(mAdapter);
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
        // Removes entries from the end of the model's actor list until at most 15 remain, so 18
        // become 15; the relation list below is copied in full.
        if (detail.getActorInfo() != null) {
            while (detail.getActorInfo().size() > PAGE_SIZE) {
                detail.getActorInfo().remove(detail.getActorInfo().size() - 1);
            }
        }

        mTvName.setText(detail.getName());
        // Refills the adapter's own list in place; a null relation list leaves it empty.
        List<SeriesModel> resources = mAdapter.getResources();
        resources.clear();
        if (detail.getRelation() != null) {
            resources.addAll(detail.getRelation());
        }
        mAdapter.notifyDataSetChanged();
    }

    public void reportShowAction() {
        if (mAdapter != null) {
            List<SeriesModel> resources = mAdapter.getResources();
            // Nothing is reported when the adapter is missing, the list is empty, or the first
            // item is null.
            if (resources != null && resources.size() > 0) {
                SeriesModel series = resources.get(0);
                if (series != null) {
                    // Built from the first item's category and album ids, plus fixed action-code
                    // and page-id values.
                    ActionDataModel dataModel = ActionDataModel.getBuilder().cid(series.getCategoryId()).pid(series.getAlbumId()).ar("0").acode("19").cur_url("1000202").page(Integer.toString(PAGE_NUM)).build();
                    // Recommended items also add their recommendation area, bucket and reid to the
                    // report.
                    if (series.isIs_rec()) {
                        dataModel.setArea(series.getAreaRec());
                        dataModel.setBucket(series.getBucket());
                        dataModel.setReid(series.getReid());
                    }
                    ReportTools.reportAction(dataModel);
                }
            }
        }
    }

    @Override
    public void onStart() {
        Logger.print("DetailRelatedFragment", "onstart");
        super.onStart();
    }

    @Override
    public void onResume() {
        Logger.print("DetailRelatedFragment", "onresume");
        super.onResume();
    }


}
