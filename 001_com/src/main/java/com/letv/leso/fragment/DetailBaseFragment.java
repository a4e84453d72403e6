/*
 * Base for the sections of a detail page, holding the album, a flag that switches to the album's
 * alternate source, and a root view handed in from outside. setRootView must be called before the
 * fragment is created; otherwise onCreate removes the fragment, and subclass onCreateView methods
 * return null. setAlbum fires the onAlbumChanged hook and setAnotherSource fires refreshData,
 * while subclasses supply the title, item width and focus handling. calculateFocusPosition maps an
 * entry direction to a grid position, and playVideo turns a video plus the album into a
 * VideoPlayModel and starts playback.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.activity.BaseFragment;
import com.letv.core.log.Logger;
import com.letv.core.view.PageGridView;
import com.letv.leso.util.PlayController;
import com.letv.leso.helper.PlaybackLauncher;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.model.VideoPlayModel;

public abstract class DetailBaseFragment extends BaseFragment {

    private final Logger logger = new Logger("DetailBaseFragment");

    /**
     * Subclasses inflate their own layouts; this view only serves as a flag checked by
     * hasRootView.
     */
    protected View rootView;
    
    /** true 时显示另一来源的数据 */
    protected boolean anotherSource = false;
    
    /**
     * Set by release(); nothing in this class sets it back to false.
     */
    protected boolean released = false;
    
    protected boolean dataLoaded = false;
    
    protected AlbumNewDataBean album;
    
    public final void setRootView(View root) {
        rootView = root;
    }
    
    /**
     * The result is an absolute adapter position on the current page. With orientation 0, count is
     * the number of occupied rows on that page. With any other orientation, count is the number of
     * occupied columns. A direction other than the three named ones leaves the position at 0.
     */
    public final static int calculateFocusPosition(FocusDirection direction, PageGridView gridView) {
        int position = 0;
        int cp = gridView.getCurrentPage();
        if (direction == FocusDirection.FOCUS_FROM_LEFT_TOP) {
            // First item of the current page; for example, page 2 with a page size of 12 gives 24.
            position = cp * gridView.getPageSize();
        } else {
            if (gridView.getOrientation() == 0) {
                int count = 0;
                if (cp < gridView.getPageCount() - 1) {
                    count = gridView.getRowCount();
                } else {
                    // The float division lets ceil count a partly filled last row. Example with 3
                    // rows, 4 columns, a page size of 12, 30 items and page 2: 6 items remain, so
                    // count = ceil(6 / 4) = 2. LEFT_BOTTOM then gives 24 + 1 * 4 = 28 and
                    // RIGHT_BOTTOM gives 29.
                    count = (int) Math.ceil((float) (gridView.getCount() - cp * gridView.getPageSize()) / gridView.getColumnCount());
                }
                
                if (direction == FocusDirection.FOCUS_FROM_LEFT_BOTTOM) {
                    position = cp * gridView.getPageSize() + (count - 1) * gridView.getColumnCount();
                } else if (direction == FocusDirection.FOCUS_FROM_RIGHT_BOTTOM) {
                    if(cp < gridView.getPageCount() - 1){
                        position = (cp + 1) * gridView.getPageSize() - 1;
                    } else {
                        position = gridView.getCount() - 1;
                    }
                }
            } else {
                int count = 0;
                if (cp < gridView.getPageCount() - 1) {
                    count = gridView.getColumnCount();
                } else {
                    // The same rounding, done over rows. With 3 rows, 4 columns, 30 items and page
                    // 2, count = ceil(6 / 3) = 2, and LEFT_BOTTOM gives 24 + 3 - 1 = 26, the
                    // bottom of the first column.
                    count = (int) Math.ceil((float) (gridView.getCount() - cp * gridView.getPageSize()) / gridView.getRowCount());
                }
                
                if (direction == FocusDirection.FOCUS_FROM_LEFT_BOTTOM) {
                    // A last page holding a single column may have fewer items than rowCount, so
                    // the last item is used instead of a fixed row offset.
                    if(cp >= gridView.getPageCount() -1 && count == 1){
                        position = gridView.getCount() - 1;
                    } else {
                        position = cp * gridView.getPageSize() + gridView.getRowCount() - 1;
                    }
                } else if (direction == FocusDirection.FOCUS_FROM_RIGHT_BOTTOM) {
                    if(cp >= gridView.getPageCount() -1 && count == 1){
                        position = gridView.getCount() - 1;
                    } else if(cp >= gridView.getPageCount() -1 && (gridView.getCount() % gridView.getPageSize()) != 0) {
                        position = cp * gridView.getPageSize() + (count - 1) * gridView.getRowCount() - 1;
                    } else {
                        position = (cp + 1) * gridView.getPageSize() - 1;
                    }
                }
            }
        }
        return position;
    }
    
    public abstract String getTitle(Context context);
    
    public final void setAlbum(AlbumNewDataBean album) {
        this.album = album;
        // A null album is stored, but the hook is not called.
        if(this.album != null){
            onAlbumChanged();
        }
    }
    
    protected void onAlbumChanged(){
        
    }
    
    public final boolean isAnotherSource() {
        return anotherSource;
    }
    
    public final void setAnotherSource(boolean anotherSource) {
        this.anotherSource = anotherSource;
        // refreshData runs at once. A subclass that touches its views there, as
        // DetailForeshowFragment does through its adapter, needs onCreateView to have run first.
        refreshData();
    }
    
    protected abstract void refreshData();
    
    public abstract boolean requestFocus(FocusDirection direction);
    
    public abstract int getItemWidth(Context context);
    
    protected final String getWebsite() {
        // Needs a non-null album, and also a non-null alternate source when the flag is set.
        return anotherSource ? album.getAnotherSouce().getSite() : album.getSubSrc();
    }
    
    public final void release() {
        released = true;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        logger.d("onCreate");

        if(!hasRootView()){
            // Without a root view the fragment removes itself right after creation, so it is never
            // shown.
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logger.d("onCreateView");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        logger.d("onDestroy");

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        logger.d("onDestroyView");

        super.onDestroyView();
    }

    /**
     * Needs a non-null album. The website comes from getWebsite, so it follows the current source
     * flag, and the play controller is notified after the launch call.
     */
    protected final void playVideo(DetailVideoInfo video, boolean isPlayButton) {
        VideoPlayModel videoPlayModel = new VideoPlayModel();
        videoPlayModel.src = video.getSrc();
        videoPlayModel.albumId = album.getAid();
        videoPlayModel.playUrl = video.getUrl();
        videoPlayModel.pushFlags = video.getNewPushFlag();
        videoPlayModel.videoId = video.getVid();
        videoPlayModel.videoName = video.getName();
        videoPlayModel.videoType = video.getVideoType();
        videoPlayModel.website = getWebsite();
        videoPlayModel.isPlayButton = isPlayButton;
        videoPlayModel.albumName = album.getName();
        videoPlayModel.categoryId = album.getCategoryId();
        videoPlayModel.videoDuration = video.getDuration();
        videoPlayModel.videoSeriesNum = video.getEpisodes();
        videoPlayModel.videoTotalSize = album.getNowEpisodes();
        videoPlayModel.isAlbumFlag = true;
        PlaybackLauncher.play(videoPlayModel);
        PlayController.getInstance().notifyPlayStarted();
    }
    
    protected final boolean hasRootView() {
        return rootView != null;
    }
    
    public final View getRootView() {
        return rootView;
    }
    
}
