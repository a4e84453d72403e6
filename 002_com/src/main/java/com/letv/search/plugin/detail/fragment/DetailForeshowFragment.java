/*
 * Lists the album's videos, or the alternate source's videos, in a paged grid with key and click
 * listeners. loadVideoList fills the adapter; it runs when the view is created and on refresh,
 * which the base class triggers when the source is switched. onFocusMove hands focus into the grid
 * using the base class's direction mapping. onItemPlay is an empty hook for subclasses.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.StringUtils2;
import com.letv.core.view.PageGridView;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.adapter.VideoBlockAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

public class DetailForeshowFragment extends DetailBaseFragment {
    protected PageGridView gridView3;
    protected VideoBlockAdapter adapter;
    private View rootView;
    private TextView nameView;
    private final View.OnKeyListener keyListener = new ForeshowKeyListener(this);
    private final View.OnClickListener clickListener = new ForeshowClickListener(this);

    @Override
    public String getTitle2(Context context) {
        // An empty vType or the value 180001 selects the detail_select_set title; any other value
        // selects detail_related_foreshow. This dereferences detailModel, so the model must be
        // set.
        if (StringUtils2.isEmpty(detailModel.vType) || "180001".equals(detailModel.vType))
            return context.getString(R.string.detail_select_set);
        return context.getString(R.string.detail_related_foreshow);
    }

    @Override
    protected final void refresh() {
        loadVideoList();
    }

    protected void onItemPlay(int n, DetailVideoInfo videoInfo) {
    }

    @Override
    public final boolean onFocusMove(int direction) {
        // An empty list reports the move as unhandled, so focus stays where it is.
        if (adapter.getCount() == 0) {
            return false;
        }
        int row = getFocusPosition(direction, gridView3);
        gridView3.setSelection(row);
        return true;
    }

    @Override
    public final int getItemWidth(Context context) {
        return ScreenAdapter.getInstance().scalePixel(context.getResources().getDimensionPixelSize(R.dimen.dp_1125));
    }

    protected void loadVideoList() {
        // The list is cleared first, so a refresh replaces the videos instead of appending them.
        adapter.getVideos().clear();
        if (!useAnotherSource) {
            if (detailModel.getVideoList() != null) {
                // 把videoType为"1"的视频移到最前面
                for (DetailVideoInfo tmpInfo : detailModel.getVideoList()) {
                    // Only the first video with type "1" is moved to the front. The break ends the
                    // loop before the modified list's iterator is used again, which would
                    // otherwise throw ConcurrentModificationException. This reorders the model's
                    // own list.
                    if ("1".equals(tmpInfo.getVideoType())) {
                        detailModel.getVideoList().remove(tmpInfo);
                        detailModel.getVideoList().add(0, tmpInfo);
                        break;
                    }
                }
                adapter.getVideos().addAll(detailModel.getVideoList());
            }
        } else if (detailModel.getAnotherSouce().getVideoList() != null) {
            // The alternate source's list is used as it is, with no reordering.
            adapter.getVideos().addAll(detailModel.getAnotherSouce().getVideoList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!hasRootView()) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_detail_foreshow, container, false);
        if (rootView == null) {
            return null;
        }
        ScreenAdapter.getInstance();
        gridView3 = (PageGridView) rootView.findViewById(R.id.pageGridView);
        adapter = new VideoBlockAdapter(getActivity());
        adapter.setKeyListener(keyListener);
        adapter.setClickListener(clickListener);
        gridView3.setListAdapter(adapter);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);


        if (detailModel != null && rootView != null) {
            nameView.setText(detailModel.getName());
            loadVideoList();
        }
        // The grid becomes the root view whether or not a model was present.
        setRootView(gridView3);
        return rootView;
    }
}
