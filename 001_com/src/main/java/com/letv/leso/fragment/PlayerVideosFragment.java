/*
 * Shows a player's videos as a paged grid, but only when there are more than six of them;
 * otherwise it builds no view and reports a width of zero. The caller must pass a PageAdapter
 * through setAdapter before onCreateView, because the page count is written into it there. Page
 * changes reported by the grid keep the adapter's current page in step. Right and down keys on
 * items go to the grid together with the item's stored position, so the grid can move focus across
 * pages.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.view.OnPageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;

public class PlayerVideosFragment extends PlayerDetailsBaseFragment implements View.OnKeyListener, OnPageChangeListener {

  private PageGridView pageGrid;
  private PageAdapter adapter;

  @Override
  public final int getItemWidth(Context context) {
    // The full screen width when there are more than six videos, otherwise 0. This matches the
    // cases where onCreateView inflates nothing.
    return (videosModel.getVideo_list() != null && videosModel.getVideo_list().size() > 6) ? context
        .getResources().getDisplayMetrics().widthPixels : 0;
  }

  @Override
  public final void onPageSelected(int currentPage, int count) {
    adapter.setCurrentPage(currentPage);
  }

  public final void setAdapter(PageAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void requestInitialFocus() {
    if (pageGrid != null) {
      // Selects the first item of the current page. For example, page 2 with a page size of 8
      // selects index 16.
      pageGrid.setSelection(pageGrid.getCurrentPage() * pageGrid.getPageSize());
      adapter.setCurrentPage(pageGrid.getCurrentPage());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View mContentView = null;
    // With no videos model the adapter's page count is left untouched and null is returned.
    if (hasContentView() && videosModel != null) {
      if (videosModel.getVideo_list() != null && videosModel.getVideo_list().size() > 0
          && videosModel.getVideo_list().size() > 6) {
        mContentView = inflater.inflate(LayoutRes.player_videos_fragment, null);
        ScaleCalculator.getInstance();
        ScaleCalculator.scaleView(mContentView);
      }
      // With six or fewer videos no view is built, and the adapter is told there are zero pages.
      if (mContentView != null) {
        pageGrid = (PageGridView) mContentView.findViewById(IdRes.page_grid);
        pageGrid.setPageListener(new PageListener(this));
        pageGrid.setOnPageChangeListener(this);
        // The grid's page count is copied into the adapter, so the adapter and the grid agree on
        // paging.
        adapter.setPageCount(pageGrid.getPageCount());
      } else {
        adapter.setPageCount(0);
      }
    }
    return mContentView;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    // Each grid item must carry its position under tag_position. The grid uses it to decide
    // whether a key moves focus to another page.
    int position = Integer.parseInt(String.valueOf(view.getTag(IdRes.tag_position)));
    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        return pageGrid.onRightKey(position);
      case KeyEvent.KEYCODE_DPAD_DOWN:
        return pageGrid.onDownKey(position);
    }
    // Other key codes are not consumed.
    return false;
  }
}
