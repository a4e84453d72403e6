/*
 * Holds the music station's root view, inflated from a given layout and sized to fill its parent.
 * It reports itself as a play-menu view and does nothing with focus views.
 */
package com.letv.tv.activity.playactivity.controllers.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

public class MusicStationView implements IMusicStationView {
    private View mRootView;

    public MusicStationView(Context context, int layoutId, ViewGroup parentView) {
        // Inflating with a null root drops the layout root's own size params, so fill-parent
        // RelativeLayout params are set explicitly below.
        mRootView = LayoutInflater.from(context).inflate(layoutId, null);
        if (mRootView != null) {
            RelativeLayout.LayoutParams rootLayoutParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(rootLayoutParam);
        }
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.PLAY_MENU;
    }

    /**
     * Does nothing; no focus view is attached to this view.
     */
    @Override
    public void attachFocusView(AbsFocusView absFocusView) {
    }

}
