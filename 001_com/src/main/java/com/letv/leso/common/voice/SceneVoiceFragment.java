package com.letv.leso.common.voice;

import com.letv.core.activity.BaseFragment;
import com.letv.core.view.PageGridView;

/**
 * A Fragment which will show page grid view voice scene.
 *
 */
public class SceneVoiceFragment extends BaseFragment {

    // Voice Related
    /**
     * Voice manager, set through setVoiceManager.
     */
    protected VoiceManagerProxy voiceManager;
    /**
     * PageGridView
     */
    private PageGridView mVoicePageGridView;
    /**
     * PageGridViewVoiceWrap
     */
    private PageGridViewVoiceWrap mPageGridViewVoiceWrap;

    /**
     * Set voice manager
     *
     * @param manager
     */
    public void setVoiceManager(VoiceManagerProxy manager) {
        voiceManager = manager;
    }

    /**
     * Get page grid view,maybe for other use may be set voice command to the
     * view
     *
     * @return
     */
    public PageGridView getVoiceGridView() {
        return mVoicePageGridView;
    }

    /**
     * 翻转方向
     */
    public enum Direction {
        LEFT, RIGHT
    }

    /**
     * init voice relative code
     *
     * @param pageGridView
     */
    protected void initVoiceGridView(PageGridView pageGridView) {
        // Call setVoiceManager before this; with no manager, the grid view is not stored and
        // onTurnPage always returns false.
        if (voiceManager == null || pageGridView == null)
            return;

        this.mVoicePageGridView = pageGridView;

        this.mPageGridViewVoiceWrap = new PageGridViewVoiceWrap(voiceManager,
                pageGridView);
        this.mPageGridViewVoiceWrap.setupPageGridView();
    }

    /**
     * Turn to next or previous page
     *
     * @param direction focus to next or last page
     * @return If page changes,true, else page does not change,false.
     */
    public boolean onTurnPage(Direction direction) {
        boolean isPageChange = false;
        if (mVoicePageGridView == null) {
            return isPageChange;
        }
        // Turns a page only when one exists in that direction; the return value says whether it
        // turned.
        if (Direction.LEFT.equals(direction)) { // 上一页
            if (!mVoicePageGridView.isFirstPageNow()) {
                mVoicePageGridView.focusToPreviousPage();
                isPageChange = true;
            }
        } else if (Direction.RIGHT.equals(direction)) {// 下一页
            if (!mVoicePageGridView.isLastPageNow()) {
                mVoicePageGridView.focusToNextPage();
                isPageChange = true;
            }
        }
        return isPageChange;
    }

}
