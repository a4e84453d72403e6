/*
 * Shared base for the IOU guide pages. The hosting activity is captured in onAttach; onCreate then
 * asks it for the guide model and reports a page view with the page id the subclass has set. Every
 * click is passed back to the activity. onCreateView calls the subclass hooks getContent,
 * initView, initData and initListener in that order, so each step can rely on the views and the
 * model prepared by the earlier ones.
 */
package com.letv.tv.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.activity.BaseFragment;
import com.letv.core.log.Logger;
import com.letv.tv.http.model.IOUGuideModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;

public abstract class IOUGuideBaseFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "IOUGuideBaseFragment";

    protected View contentView;
    private IOUGuideCallBack mCallBack;
    protected IOUGuideModel guideModel;
    private String curPageId;

    public abstract View getContent(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /**
     * callback
     * 
     */
    public interface IOUGuideCallBack {
        void onClick(View view);

        IOUGuideModel onGetGuideModel();
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.print(TAG, "onAttach");
        super.onAttach(activity);
        // The host activity must implement IOUGuideCallBack; otherwise this cast throws a
        // ClassCastException.
        mCallBack = (IOUGuideCallBack) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.print(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The model is fetched before the view exists, so initData can read guideModel. It can
        // still be null if the callback returns none, so subclasses check it.
        onGetGuideModel();
        reportPV();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.print(TAG, "onCreateView");
        contentView = getContent(inflater, container);
        initView();
        initData();
        initListener();
        return contentView;
    }

    public void setCurPageId(String pageId) {
        this.curPageId = pageId;
    }

    private void onGetGuideModel() {
        if (mCallBack != null) {
            guideModel = mCallBack.onGetGuideModel();
        }
    }

    @Override
    public void onClick(View view) {
        if (mCallBack != null) {
            mCallBack.onClick(view);
        }
    }

    private void reportPV() {
        // If setCurPageId has not been called before onCreate, the page view is reported with a
        // null page id.
        ReportTools.reportPv(PvDataModel.getBuilder().tid("f").ct(2).cur_url(curPageId).build());
    }
}
