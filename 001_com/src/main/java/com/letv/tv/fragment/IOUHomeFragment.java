/*
 * Shows the opening page of the IOU guide: a cover image and two buttons, activate and rules.
 * Their texts come from the guide model, with bundled strings used when the model's texts are
 * empty. Clicks on either button go through the base class to the hosting activity, which tells
 * them apart by view. setBtnFocusType chooses which button receives the initial focus.
 */
package com.letv.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;

public class IOUHomeFragment extends IOUGuideBaseFragment {
    private static final String TAG = "IOUHomeFragment";

    private ImageView mCover;
    private Button mActivatedBtn;
    private Button mShowRulesBtn;
    private View mContainerView;

    // default focus is activate button
    private BtnFocusType type = BtnFocusType.ACTIVATE;

    public enum BtnFocusType {
        ACTIVATE, RULES
    }

    public IOUHomeFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.print(TAG, "onCreate");
        // The page id is set before super.onCreate because the base class reports the page view
        // there with this id.
        setCurPageId("1003010");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getContent(LayoutInflater inflater, ViewGroup container) {
        // The inflated root is kept here as well as in the base contentView, and initView looks up
        // the child views through this field.
        mContainerView = inflater.inflate(R.layout.fragment_iou_guide_home, container, false);
        return mContainerView;
    }

    @Override
    public void initView() {
        mCover = (ImageView) mContainerView.findViewById(R.id.iou_guide_home_cover);
        mActivatedBtn = (Button) mContainerView.findViewById(R.id.iou_guide_home_button_activate);
        mShowRulesBtn = (Button) mContainerView.findViewById(R.id.iou_guide_home_button_rules);
    }

    @Override
    public void initData() {
        Logger.print(TAG, "initData");
        if (guideModel != null) {
            // R.drawable.default_img is passed as the fallback drawable for the cover view.
            ImageCacheUtils.showImageForSingleView(guideModel.getImg(), mCover, R.drawable.default_img);
            if (StringUtils.isStringEmpty(guideModel.getButtonText1())) {
                mActivatedBtn.setText(getText(R.string.letv_iou_home_activate_first_btn));
            } else {
                mActivatedBtn.setText(guideModel.getButtonText1());
            }
            if (StringUtils.isStringEmpty(guideModel.getButtonText2())) {
                mShowRulesBtn.setText(getText(R.string.letv_iou_home_activate_second_btn));
            } else {
                mShowRulesBtn.setText(guideModel.getButtonText2());
            }
            // Focus is requested only when a model exists. Without one, the buttons keep their
            // layout texts and neither button requests focus.
            buttonRequestFocus();
        }
    }

    private void buttonRequestFocus() {
        switch (type) {
        case ACTIVATE:
            mActivatedBtn.requestFocus();
            break;
        case RULES:
            mShowRulesBtn.requestFocus();
            break;
        default:
            mActivatedBtn.requestFocus();
            break;
        }
    }

    @Override
    public void initListener() {
        mActivatedBtn.setOnClickListener(this);
        mShowRulesBtn.setOnClickListener(this);
    }

    /**
     * Call this before the view is created, for example before the fragment is added, because
     * focus is applied only while initData runs.
     */
    public void setBtnFocusType(BtnFocusType type) {
        this.type = type;
    }

}
