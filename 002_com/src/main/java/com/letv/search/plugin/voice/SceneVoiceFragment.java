/*
 * Fragment that pages its grid by swipe. Once it has a voice controller, it binds the grid to
 * voice commands through a PageGridVoiceBinder.
 */
package com.letv.search.plugin.voice;

import com.letv.core.activity.BaseFragment;
import com.letv.core.view.PageGridView;

public class SceneVoiceFragment extends BaseFragment
{
    private PageGridView gridView;
    protected VoiceManagerProxy voiceController;
    private PageGridVoiceBinder gridPresenter;

    public final void setGridView(PageGridView pageGridView)
    {
        // setVoiceController must be called first. Otherwise the grid is neither stored nor bound,
        // and getGridView keeps returning null.
        if(voiceController != null && pageGridView != null)
        {
            gridView = pageGridView;
            gridPresenter = new PageGridVoiceBinder(voiceController, pageGridView);
            gridPresenter.bind();
        }
    }

    public final PageGridView getGridView()
    {
        return gridView;
    }

    public final void setVoiceController(VoiceManagerProxy voiceManagerProxy)
    {
        voiceController = voiceManagerProxy;
    }

    /**
     * Left moves to the previous page and right to the next. It returns true only when a page
     * change was requested, so a swipe past the first or last page returns false.
     */
    public boolean onSwipe(SwipeDirection direction)
    {
    	if (gridView != null) {
			if (SwipeDirection.LEFT.equals(direction)) {
				if (!gridView.isFirstPage()) {
					gridView.focusPreviousPage();
					return true;
				}
			} else if (SwipeDirection.RIGHT.equals(direction)) {
				if (!gridView.isLastPage()) {
					gridView.focusNextPage();
					return true;
				}
			}
		}
        return false;
    }
}
