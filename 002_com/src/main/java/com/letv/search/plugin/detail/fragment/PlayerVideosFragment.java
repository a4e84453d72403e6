/*
 * Shows the videos past the first six of videosModel's list in a paged grid and tells a
 * VideosGridCallback the page count and the current page. The callback must be set before
 * onCreateView, which wires the adapter and page listener and reports the page count. Page changes
 * and focusFirstItem report the current page, and key handling keeps focus inside the grid at its
 * last position and right edge.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.view.PageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.search.plugin.R;

public class PlayerVideosFragment extends PlayerDetailsBaseFragment implements View.OnKeyListener, PageChangeListener {
    private PageGridView gridView;

    private VideosGridCallback callback;

    @Override
    public final int getItemWidth(Context context) {
        // Width is the full screen width only when there are videos beyond the first six;
        // otherwise 0.
        if (videosModel.getVideo_list() != null && videosModel.getVideo_list().size() > 6) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        return 0;
    }

    @Override
    public final void onPageChanged(int currentPage, int pageCount) {
        callback.onPageSelected(currentPage);
    }

    public final void setCallback(VideosGridCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void focusFirstItem() {
        if (gridView != null) {
            int index = gridView.getCurrentPage();
            // Example: on page 2 with 8 items per page, this selects item 16, the first cell on
            // that page.
            gridView.setSelection(gridView.getItemsPerPage() * index);
            callback.onPageSelected(index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        // With no content view or no model, returns null without calling the callback.
        if (hasContentView() && videosModel != null) {
            // Six or fewer videos leave rootView null, so the callback is told 0 pages.
            if (videosModel.getVideo_list() != null && videosModel.getVideo_list().size() > 0 && videosModel.getVideo_list().size() > 6) {
                rootView = inflater.inflate(R.layout.fragment_star_works_grid_video, null);
                ScreenAdapter.getInstance();
            }
            if (rootView != null) {
                gridView = (PageGridView) rootView
                        .findViewById(R.id.star_works_grid);
                gridView.setListAdapter(new PlayerVideosAdapter(this));
                gridView.setOnPageChangeListener(this);
                callback.onGridSized(gridView.getPageCount());
            } else {
                callback.onGridSized(0);
            }
        }

        return rootView;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The position tag is the adapter position set by PlayerVideosAdapter.
        int position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (gridView.isLastPosition(position)) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (gridView.isRightEdge(position)) {
                return true;
            }
        }

        return false;
    }
}
