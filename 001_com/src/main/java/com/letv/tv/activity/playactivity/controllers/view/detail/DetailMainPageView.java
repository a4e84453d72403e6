/*
 * Tracks focus in a detail page header through three child views that setRoot looks up by id in
 * the given root. Focus requests go to the switch view. Focus is reported when the switch view,
 * the vip view, or a visible and focusable brief view holds it. setFocusable touches only the vip
 * view. Before setRoot runs, every method returns false or does nothing.
 */
package com.letv.tv.activity.playactivity.controllers.view.detail;

import android.view.View;
import android.view.ViewGroup;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.activity.playactivity.controllers.topics.TopicController;

/**
 * 详情页view
 */
public class DetailMainPageView implements IDetailMainPageView {

    private ViewGroup switchView;      //切换视图
    private ViewGroup vipView;
    private ViewGroup mBriefView;
    private ViewGroup mRoot;

    @Override
    public View getView() {
        return null;
    }

    @Override
    public ViewType getViewType() {
        return null;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {

    }

    @Override
    public boolean requestFocus() {
        boolean result = false;
        if (switchView != null) {
            // Returns false without trying when the switch view was not found in the root.
            result = switchView.requestFocus();
        }
        return result;
    }

    @Override
    public boolean hasFocus() {
        boolean result = false;
        // Both the switch and vip views must exist, or the result is false even when the brief
        // view holds focus.
        if (switchView != null && vipView != null) {
            result = switchView.hasFocus() || vipView.hasFocus() || isExist();
        }
        return result;
    }

    @Override
    public void setFocusable(boolean isFocusable) {
        if (vipView != null) {
            vipView.setFocusable(isFocusable);
        }
    }

    private boolean isExist(){
        boolean result = false;
        // The brief view counts only while it is visible and focusable; otherwise its focus state
        // is ignored.
        if (mBriefView != null && mBriefView.getVisibility() == View.VISIBLE && mBriefView.isFocusable()){
            result = mBriefView.hasFocus();
        }
        return result;
    }

    @Override
    public void releaseFocus() {

    }

    @Override
    public boolean canPerformFocusMove(TopicController.IFocusMovementPolicy.Direction d) {
        return false;
    }


    @Override
    public void setRoot(ViewGroup rootView) {
        mRoot = rootView;
        // findViewById returns null for an id that is not in this root, and the null checks above
        // then turn each method into a no-op.
        switchView = (ViewGroup) mRoot.findViewById(R.id.rl_template_header_switch_screen);
        vipView = (ViewGroup) mRoot.findViewById(R.id.ads_template_header_advertising_space);
        mBriefView = (ViewGroup) mRoot.findViewById(R.id.ll_template_header_video_info_layout);
    }
}
