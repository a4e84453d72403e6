/*
 * Shows a full-screen dialog with the detail model's title, subtitle, actors and description,
 * taken from the hosting activity. The host must be a DetailCompatActivity. The fragment keeps the
 * host from onAttach, reads the model in onCreateView and fills the views once. When the dialog's
 * view is destroyed, it asks the activity to start the player.
 */
package com.letv.tv.detail.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.model.DetailModel;
import com.letv.core.module.DetailModelHelper;
import com.letv.tv.detail.R;
import com.letv.tv.detail.activity.DetailCompatActivity;

public class DetailPlayBriefFragment extends DialogFragment {

    public static final String TAG = "DetailPlayBriefFragment";

    private DetailCompatActivity mActivity;
    private DetailModel mDetailModel;

    private TextView mActorContent;
    private View mContentView;
    private TextView brief_main_name, //主标题名称
    brief_sub_name, //副标题名称
    brief_content;// 视频简介内容
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style has to be applied here, before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to any other activity type throws ClassCastException here.
        mActivity = (DetailCompatActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContentView = inflater.inflate(R.layout.fragment_detail_play_brief, container, false);
        // The model is read on every view creation, so a recreated view shows the activity's
        // current model.
        mDetailModel = mActivity.getDetailModel();
        initCommonViews();
        return mContentView;
    }

    @Override
    public void onDestroy() {
        // These references are released only once the fragment is destroyed, after onDestroyView
        // has already run.
        brief_main_name = null;
        brief_sub_name = null;
        brief_content = null;
        mContentView = null;
        mDetailModel = null;
        super.onDestroy();
    }

    private void initCommonViews() {
        // With no model, the inflated layout is returned unfilled and none of the text views are
        // looked up.
        if (mDetailModel != null) {
            brief_main_name = (TextView) mContentView.findViewById(R.id.brief_main_name);
            brief_sub_name = (TextView) mContentView.findViewById(R.id.brief_sub_name);
            brief_content = (TextView) mContentView.findViewById(R.id.brief_content);
            mActorContent = (TextView) mContentView.findViewById(R.id.brief_actor_content);
            //主标题
            if (!TextUtils.isEmpty(mDetailModel.getName())) {
                brief_main_name.setText(mDetailModel.getName());
            }
            //副标题
            if (!TextUtils.isEmpty(mDetailModel.getSubName())) {
                brief_sub_name.setVisibility(View.VISIBLE);
                brief_sub_name.setText(mDetailModel.getSubName());
            } else {
                // An empty subtitle removes the line from the layout instead of leaving a blank
                // row.
                brief_sub_name.setVisibility(View.GONE);
                brief_sub_name.setText("");
            }
            //主演
            String actor = DetailModelHelper.getFixedActorInfo(mDetailModel);
            if (!TextUtils.isEmpty(actor)) {
                mActorContent.setVisibility(View.VISIBLE);
                // The formatted text is passed through Html.fromHtml, so markup in the actor
                // string is rendered and entities are decoded.
                mActorContent.setText(Html.fromHtml(String.format("主演:%s",
                        actor)));
            } else {
                mActorContent.setVisibility(View.GONE);
            }
            //简介
            if (!TextUtils.isEmpty(mDetailModel.getDescription())) {
                brief_content.setText(mDetailModel.getDescription());
                String brief_content_str = String.format(getString(R.string.view_description_detail_brief_content), mDetailModel.getDescription());
                // The text shown is the description placed into the format string resource, which
                // must accept one string argument.
                brief_content.setText(brief_content_str);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mActivity != null) {
            // Closing the dialog destroys its view, and that is when the host activity is told to
            // start the player.
            mActivity.startPlayer();
        }
    }
}
