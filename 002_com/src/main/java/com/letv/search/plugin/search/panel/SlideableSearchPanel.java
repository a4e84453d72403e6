package com.letv.search.plugin.search.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.search.plugin.ux.helper.UxHelper;
import com.letv.search.plugin.ux.presenter.VoicePresenter;
import com.letv.search.plugin.voice.VoiceManagerProxy;
import com.letv.search.plugin.voice.VoicePanelListener;

import java.util.Map;

/**
 * Base for slideable search panels. restoreFocusDelayed() and blockFocus() toggle whether children
 * may take focus, and the last child to gain focus is remembered so it can be cleared on
 * deactivation.
 */
public abstract class SlideableSearchPanel extends ScaleRelativeLayout implements android.view.View.OnClickListener, android.view.View.OnFocusChangeListener, Slideable, SlidePanelListener
{

    public SlideableSearchPanel(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        logger = new Logger("jordan");
        handler = new Handler();
        focusBlocked = false;
        panelState = 0;
        resumeTask = new ResumeTask(this);
        voiceListener = new PanelVoiceListener(this);
    }

    @Override
    public void restoreFocusDelayed()
    {
        focusBlocked = false;
        // FOCUS_AFTER_DESCENDANTS
        setDescendantFocusability(0x40000);
        // Focus is refreshed two seconds after activation rather than at once. If blockFocus()
        // runs first, the task still runs and passes focusBlocked as true.
        handler.postDelayed(resumeTask, 2000L);
    }

    public void setPanelState(int i)
    {
        panelState = i;
    }

    protected final void dispatchFocus(View view)
    {
        if(focusHandler != null)
            focusHandler.onFocusRequested(view);
    }

    public void setFocusCallback(FocusCallback callback)
    {
        focusHandler = callback;
    }

    public void setSlideController(SlideController controller)
    {
        slideController = controller;
    }

    public void setVoicePresenter(VoicePresenter presenter)
    {
        voicePresenter = presenter;
    }

    /**
     * A panel that slides in lets its children take focus again; one that slides out blocks them.
     */
    @Override
    public void onPanelShow()
    {
        isHidden = false;
        restoreFocusDelayed();
    }

    @Override
    public void onPanelHide()
    {
        isHidden = true;
        blockFocus();
    }

    public void onPanelVisibility(boolean hidden)
    {
    }

    // The confirm key (centre, enter, A) on the focused view.
    protected void onKeyConfirm()
    {
    }

    public boolean hasChildren()
    {
        return getChildCount() != 0;
    }

    public void onDataChanged()
    {
    }

    public void setListener(PanelListener panelListener)
    {
        listener = panelListener;
    }

    public void updateContent(String s, String s1)
    {
    }

    // The view that last had focus takes it again, unless focus is blocked.
    public void refreshFocus(boolean flag)
    {
        if(!flag && focusedView != null)
            focusedView.requestFocus();
    }

    public boolean handleBackPressed()
    {
        return false;
    }

    protected void refreshContent()
    {
    }

    @Override
    public void blockFocus()
    {
        focusBlocked = true;
        // FOCUS_BLOCK_DESCENDANTS
        setDescendantFocusability(0x60000);
        if(focusedView != null)
            focusedView.clearFocus();
    }

    public final void setUxHelper(UxHelper helper)
    {
        uxHelper = helper;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Drops a pending resume so it cannot call refreshFocus on a detached panel.
        handler.removeCallbacks(resumeTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        // Only focus gains are recorded. Losing focus keeps the old reference, so focusedView may
        // point at a view that is no longer focused.
        if(flag)
            focusedView = view;
    }

    protected Logger logger;
    protected PanelListener listener;
    protected VoiceManagerProxy voiceController;
    protected SlideController slideController;
    protected VoicePresenter voicePresenter;
    boolean isHidden;
    Map<String, View> viewsByName;
    private FocusCallback focusHandler;
    protected UxHelper uxHelper;
    protected final Handler handler;
    boolean focusBlocked;
    protected int panelState;
    private final Runnable resumeTask;
    public VoicePanelListener voiceListener;
    protected View focusedView;
}
