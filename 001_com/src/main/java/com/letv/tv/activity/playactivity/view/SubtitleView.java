/*
 * Shows up to two subtitle lines, one per language, inside a given layout and reports itself as
 * the SUB_TITLE view; it takes no part in focus handling.
 */
package com.letv.tv.activity.playactivity.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.SubtitleController;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

public class SubtitleView implements SubtitleController.ISubTitleView {

    private final View mRootLayout;
    private final TextView mFirstLang;
    private final TextView mSecondLang;

    public SubtitleView(View view) {
        mRootLayout = view;
        mFirstLang = (TextView) mRootLayout.findViewById(R.id.first_language);
        mSecondLang = (TextView) mRootLayout.findViewById(R.id.second_language);

    }

    @Override
    public View getView() {
        return mRootLayout;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.SUB_TITLE;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {
    }

    @Override
    public void setSubTitleText(String firsttext, String secondText) {
        setText(firsttext, mFirstLang);
        setText(secondText, mSecondLang);

    }

    /**
     * Empty or null text hides the label with GONE and clears its old text. For example,
     * setSubTitleText("Hello", null) leaves only the first label visible. A label view that was
     * not found is skipped.
     */
    private void setText(String text, TextView textView) {
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
                textView.setText("");
            }
        }
    }

}
