/*
 * Base for detail-page tabs: each subclass supplies a title, a width and a report page id, and
 * refills itself in onGetDetailData. A fragment must be given a focus-up view before onCreate
 * runs; without one it removes itself through the activity's fragment manager, and some subclasses
 * then also return no view. By default onTurnPage returns false, so a page turn is not consumed.
 */
package com.letv.tv.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.activity.BaseFragment;
import com.letv.core.log.Logger;

public abstract class DetailBaseFragment extends BaseFragment {

    /**
     * View that focus moves up to from this tab; whether it is set decides if onCreate keeps the
     * fragment.
     */
    protected View focusUpView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print("DetailBaseFragment", "onCreate");
        if (!hasFocusUpView()) {
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    protected boolean hasFocusUpView() {
        return focusUpView != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.print("DetailBaseFragment", "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Logger.print("DetailBaseFragment", "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Logger.print("DetailBaseFragment", "onDestroy");
        super.onDestroy();
    }

    public enum Direction {
        LEFT, RIGHT
    }

    public abstract String getTitleName(Context context);

    public abstract int getWidth(Context context);

    public abstract String getPageId();

    public View getFocusUpView() {
        return focusUpView;
    }

    public void setFocusUpView(View focusUpView) {
        this.focusUpView = focusUpView;
    }

    public abstract void onGetDetailData();

    public boolean onTurnPage(Direction direction) {
        return false;
    }

}
