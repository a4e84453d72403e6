/*
 * Full-screen dialog that shows the brief of the title held by DetailActivity: name, optional
 * subtitle, lead actors and description. onAttach keeps the activity, and onCreateView reads its
 * DetailModel and fills the text views. When the dialog's view is destroyed, the activity's
 * playing context resumes. The host must be a DetailActivity whose detail model is already loaded,
 * because initCommonViews reads the model directly.
 */
package com.letv.tv.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.model.DetailModel;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.core.module.DetailModelHelper;

public class DetailPlayBriefFragment extends DialogFragment {
    public static final String TAG = DetailPlayBriefFragment.class.getSimpleName();

    private ScaleTextView brief_main_name, brief_sub_name, brief_content, mActorContent;

    private View mContentView;
    private DetailActivity mActivity;
    private DetailModel mDetailModel;
    private AbsFocusView mFocusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.Dialog_FullScreen;
        // Normal dialog style with the full-screen dialog theme from resources.
        setStyle(style, theme);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity is not a DetailActivity.
        mActivity = (DetailActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_detail_play_brief, container, false);
        initParams();
        initCommonViews();
        return mContentView;
    }

    @Override
    public void onDestroy() {
        // Clears the references so this fragment object no longer holds the views, activity or
        // model.
        brief_main_name = null;
        brief_sub_name = null;
        brief_content = null;
        mContentView = null;
        mActivity = null;
        mDetailModel = null;
        super.onDestroy();
    }

    private void initParams() {
        // Runs from onCreateView after onAttach, so mActivity is already set here.
        mDetailModel = mActivity.getDetailModel();
    }

    private void initCommonViews() {
        brief_main_name = (ScaleTextView) mContentView.findViewById(R.id.brief_main_name);
        brief_sub_name = (ScaleTextView) mContentView.findViewById(R.id.brief_sub_name);
        brief_content = (ScaleTextView) mContentView.findViewById(R.id.brief_content);
        mActorContent = (ScaleTextView) mContentView.findViewById(R.id.brief_actor_content);

        if (!TextUtils.isEmpty(mDetailModel.getName())) {
            brief_main_name.setText(mDetailModel.getName());
        }

        // An empty subtitle hides the view and clears its text, so no earlier text stays behind.
        if (!TextUtils.isEmpty(mDetailModel.getSubName())) {
            brief_sub_name.setVisibility(View.VISIBLE);
            brief_sub_name.setText(mDetailModel.getSubName());
        } else {
            brief_sub_name.setVisibility(View.GONE);
            brief_sub_name.setText("");
        }

        // Actor text gets a fixed lead-actor label in front; the view is hidden when the helper
        // returns an empty string.
        String mActorInfo = DetailModelHelper.getFixedActorInfo(mDetailModel);
        if (!TextUtils.isEmpty(mActorInfo)) {
            mActorContent.setVisibility(View.VISIBLE);
            mActorContent.setText(String.format("主演:%s", mActorInfo));
        } else {
            mActorContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mDetailModel.getDescription())) {
            brief_content.setText(mDetailModel.getDescription());

            // The description is put into a string resource template, and this setText replaces
            // the raw text set just before; an empty description leaves the layout's default text.
            String brief = String.format(getString(R.string.view_description_detail_brief_content),
                    mDetailModel.getDescription());
            brief_content.setText(brief);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView runs before onDestroy clears mActivity, so playback can resume here; this
        // is skipped when there is no playing context.
        if (mActivity != null && mActivity.getPlayingContext() != null) {
            mActivity.getPlayingContext().resume();
            Logger.e("bench", "test video DetailPlayBriefFragment onDestroyView resume video");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
