package cn.com.norvarex.common.interf;

import android.view.View;

/**
 * Told just before a widget's view shows, so the host can prepare it.
 */
public interface IWidgetPrepareShowListener {
    /**
     * The view passed is the one about to show, so changes made here are in place before it is
     * visible.
     */
    void prepareShow(View view);
}
