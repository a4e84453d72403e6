package com.letv.search.plugin.search.panel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.search.plugin.ux.helper.UxHelper;
import com.letv.search.plugin.voice.VoiceController;
import com.letv.search.plugin.voice.VoiceListener;

import java.util.Map;

/**
 * Base for slideable search panels. activate() and deactivate() toggle whether children may take
 * focus, and the last child to gain focus is remembered so it can be cleared on deactivation.
 */
public abstract class SlideableSearchPanel extends ScaleRelativeLayout implements android.view.View.OnClickListener, android.view.View.OnFocusChangeListener, Slideable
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
    public void activate()
    {
        focusBlocked = false;
        // FOCUS_AFTER_DESCENDANTS
        setDescendantFocusability(0x40000);
        // Focus is refreshed two seconds after activation rather than at once. If deactivate()
        // runs first, the task still runs and passes focusBlocked as true.
        handler.postDelayed(resumeTask, 2000L);
    }

    public void setPanelState(int i)
    {
        panelState = i;
    }

    protected final void handleView(View view)
    {
        if(focusHandler != null)
            focusHandler.handle(view);
    }

    public void setListener(PanelListener panelListener)
    {
        listener = panelListener;
    }

    public void updateContent(String s, String s1)
    {
    }

    public abstract void refreshFocus(boolean flag);

    protected abstract void initViews();

    public boolean handleBackPressed()
    {
        return false;
    }

    public void refresh()
    {
    }

    @Override
    public void deactivate()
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
    protected VoiceController voice;
    Map<String, View> childViews;
    private FocusHandler focusHandler;
    protected UxHelper uxHelper;
    protected final Handler handler;
    boolean focusBlocked;
    protected int panelState;
    private final Runnable resumeTask;
    public VoiceListener voiceListener;
    protected View focusedView;
}
