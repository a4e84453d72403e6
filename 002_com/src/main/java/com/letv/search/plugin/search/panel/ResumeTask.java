/*
 * Runs the panel's refreshFocus with its focusBlocked flag as read at run time, so a block set
 * beforehand suppresses focus.
 */
package com.letv.search.plugin.search.panel;

final class ResumeTask
    implements Runnable
{

    ResumeTask(SlideableSearchPanel slideablesearchpanel)
    {
        panel = slideablesearchpanel;
    }

    @Override
    public final void run()
    {
        panel.refreshFocus(panel.focusBlocked);
    }

    final SlideableSearchPanel panel;
}
