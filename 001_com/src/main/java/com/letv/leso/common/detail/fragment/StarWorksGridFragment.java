/*
 * Shows a star's works as a paged grid when the category data has enough albums or videos, and
 * reports page counts and page changes to a host through OnPageEventListener. onCreateView picks
 * the album or the video layout, attaches a WorksGridAdapter and registers this fragment as the
 * grid's listener, so PageGridView can call onPageSelected back into it. Key handling, refocusing
 * and voice page turning all act on the same mWorksGrid, which stays null when no grid was built.
 * The host listener must be set before the view is created.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.view.PageGridView;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.WorksGridAdapter;
import com.letv.leso.common.voice.SceneVoiceFragment;

public class StarWorksGridFragment extends StarDetailsBaseFragment implements PageGridView.IListener {

    /**
     * Album count the list must exceed for the album grid to be shown; 4 albums or fewer give no
     * grid.
     */
    private final static int DEFAULT_START_INDEX_ALBUM = 4;

    /**
     * Video count the list must exceed for the video grid to be shown; 6 videos or fewer give no
     * grid.
     */
    private final static int DEFAULT_START_INDEX_VIDEO = 6;

    /**
     * Null until onCreateView inflates a grid layout, which is why getPageCountIndex,
     * findAndFocusView and onTurnPage check it first.
     */
    private PageGridView mWorksGrid;

    /**
     * Host callbacks: onGetTotalPage runs once per onCreateView call that passes hasTransLayout,
     * and onPageSelected runs on each page change or refocus.
     */
    public interface OnPageEventListener {
        public void onPageSelected(int startIndex);

        public void onGetTotalPage(int totalPage);
    }

    /**
     * Used without a null check in onCreateView, onPageSelected and findAndFocusView, so
     * setOnPageEventListener must be called before the view is created.
     */
    private OnPageEventListener mPageEventListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // When hasTransLayout is false, nothing is inflated, null is returned and the host is not
        // sent a page count.
        if (hasTransLayout()) {
            // Albums take priority over videos: a non-empty album list decides on its own. For
            // example, 3 albums and 10 videos give no grid, while an empty album list with 10
            // videos gives the video grid.
            if (categoryInfo.getDataList().getAlbum_list() != null && categoryInfo.getDataList().getAlbum_list().size() > 0) {
                if (categoryInfo.getDataList().getAlbum_list().size() > DEFAULT_START_INDEX_ALBUM) {
                    view = inflater.inflate(R.layout.fragment_star_works_grid_album, null);
                } else {
                    view = null;
                }
            } else if (categoryInfo.getDataList().getVideo_list() != null && categoryInfo.getDataList().getVideo_list().size() > 0) {
                if (categoryInfo.getDataList().getVideo_list().size() > DEFAULT_START_INDEX_VIDEO) {
                    view = inflater.inflate(R.layout.fragment_star_works_grid_video, null);
                } else {
                    view = null;
                }
            } else {
                view = null;
            }

            if (view != null) {
                mWorksGrid = (PageGridView) view.findViewById(R.id.star_works_grid);
                mWorksGrid.setAdapter(new WorksGridAdapter(this, categoryInfo));
                mWorksGrid.setListener(this);
                // The count is reported after the adapter is attached; when no grid was built, the
                // else branch reports 0 instead.
                mPageEventListener.onGetTotalPage(mWorksGrid.getPageCount());
                initVoiceGridView(mWorksGrid);
            } else {
                mPageEventListener.onGetTotalPage(0);
            }
        }

        return view;
    }

    /**
     * Returns 0 when no grid was built, the same value sent to onGetTotalPage in that case.
     */
    public int getPageCountIndex(){
        return mWorksGrid != null ? mWorksGrid.getPageCount() : 0;
    }

    /**
     * Returns the full screen width when the album-first thresholds of onCreateView would build a
     * grid, and 0 otherwise; hasTransLayout is not checked here. For example, 5 albums give the
     * width, and 4 albums give 0 even with many videos.
     */
    @Override
    public int getWidth(Context context) {
        if (categoryInfo.getDataList().getAlbum_list() != null && categoryInfo.getDataList().getAlbum_list().size() > DEFAULT_START_INDEX_ALBUM) {
            return context.getResources().getDisplayMetrics().widthPixels;
        } else if ((categoryInfo.getDataList().getAlbum_list() == null || categoryInfo.getDataList().getAlbum_list().size() == 0) && categoryInfo.getDataList().getVideo_list() != null && categoryInfo.getDataList().getVideo_list().size() > DEFAULT_START_INDEX_VIDEO) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        return 0;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The item's position comes from its R.id.position_index tag, which is turned into a
        // string and parsed, so a missing or non-numeric tag throws NumberFormatException.
        int index = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        // Returning true consumes the key. Right at the right edge and down on the last row are
        // swallowed so focus stays in the grid, and other moves return false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mWorksGrid.isRightEdge(index)) {
                return true;
            } else {
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (mWorksGrid.isFirstRow(index)) {
                // Focus moves up only on the key press, but both the press and the release are
                // consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    focusUpView.requestFocus();
                }
                return true;
            } else {
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mWorksGrid.isLastRow(index)) {
                return true;
            } else {
                return false;
            }
        }
        // Left and all other keys are left unhandled.
        return false;
    }

    public void setOnPageEventListener(OnPageEventListener pageEventListener) {
        mPageEventListener = pageEventListener;
    }

    /**
     * Only the page index is forwarded to the host; lastPosition is not used.
     */
    @Override
    public void onPageSelected(int page, int lastPosition) {
        mPageEventListener.onPageSelected(page);
    }

    /**
     * Selects the first item of the current page and then tells the host which page is shown. For
     * example, page 2 with a grid size of 8 selects position 16.
     */
    @Override
    public void findAndFocusView() {
        if (mWorksGrid != null) {
            int currentPage = mWorksGrid.getCurrentPageIndex();
            mWorksGrid.setSelection(currentPage * mWorksGrid.getGridSize());
            mPageEventListener.onPageSelected(currentPage);
        }
    }

    /**
     * return true - the page was turned
     */
    @Override
    public boolean onTurnPage(SceneVoiceFragment.Direction direction) {
        // Returns false when no grid exists, when turning left on the first page, when turning
        // right on the last page, and for any direction other than LEFT or RIGHT.
        if (mWorksGrid != null) {
            // left
            if (SceneVoiceFragment.Direction.LEFT.equals(direction)) {
                if (!mWorksGrid.isFirstPageNow()) {
                	mWorksGrid.focusToPreviousPage();
                    return true;
                }
            }
            // right
            else if (SceneVoiceFragment.Direction.RIGHT.equals(direction)) {
                if (!mWorksGrid.isLastPageNow()) {
                    mWorksGrid.focusToNextPage();
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
