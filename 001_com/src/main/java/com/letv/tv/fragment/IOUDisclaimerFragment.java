/*
 * Shows the disclaimer page of the IOU guide. The base fragment supplies the guide model and runs
 * the inflate, bind, fill and listen steps in order. This class fills a title, an HTML-formatted
 * description and one activate button from the model's statement. The button keeps focus while the
 * up and down keys scroll the description, and a click is passed through the base class to the
 * hosting activity.
 */
package com.letv.tv.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;

public class IOUDisclaimerFragment extends IOUGuideBaseFragment implements View.OnKeyListener {
    private static final String TAG = "IOUDisclaimerFragment";

    private TextView mTitle;
    private Button mActivatedBtn;
    private TextView mDisclaimerDesc;
    private ScrollView mScrollView;

    @Override
    public View getContent(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_iou_guide_disclaimer, container, false);
        return contentView;
    }

    @Override
    public void initView() {
        mTitle = (TextView) contentView.findViewById(R.id.iou_guide_disclaimer_title);
        mActivatedBtn = (Button) contentView.findViewById(R.id.iou_guide_disclaimer_button_activate);
        mDisclaimerDesc = (TextView) contentView.findViewById(R.id.iou_guide_disclaimer_description);
        mScrollView = (ScrollView) contentView.findViewById(R.id.iou_guide_disclaimer_scroll_view);
    }

    @Override
    public void initData() {
        Logger.print(TAG, "initData");
        // Without a model or statement nothing is filled and the button does not request focus, so
        // the views keep whatever the layout gives them.
        if (guideModel != null && guideModel.getStatement() != null) {
            mTitle.setText(guideModel.getStatement().getTitle());
            if (guideModel.getStatement().getContent() != null) {
                mDisclaimerDesc.setText(Html.fromHtml(guideModel.getStatement().getContent()));
            }
            // An empty button text in the statement falls back to the bundled string resource.
            if (StringUtils.isStringEmpty(guideModel.getStatement().getButtonText1())) {
                mActivatedBtn.setText(getText(R.string.letv_iou_disclaimer_btn));
            } else {
                mActivatedBtn.setText(guideModel.getStatement().getButtonText1());
            }
            mActivatedBtn.requestFocus();
        }
    }

    @Override
    public void initListener() {
        mActivatedBtn.setOnClickListener(this);
        mActivatedBtn.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Up and down are handed to the scroll view and consumed, so the description scrolls while
        // focus stays on the button. Other keys return false and get normal handling, so the
        // button can still be clicked.
        boolean handler = false;
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
            mScrollView.executeKeyEvent(keyEvent);
            handler = true;
            break;
        default:
            break;
        }
        return handler;
    }

    public IOUDisclaimerFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.print(TAG, "onCreate");
        // The page id must be set before super.onCreate, because the base onCreate reports the
        // page view using it.
        setCurPageId("1003011");
        super.onCreate(savedInstanceState);
    }

}
