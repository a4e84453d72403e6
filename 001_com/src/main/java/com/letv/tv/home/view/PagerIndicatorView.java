package com.letv.tv.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.tv.home.R;

/**
 * Indicator of one page of the selection head's pager: a {@link PencilView} whose titles and
 * normal-state background (a drawable or a colour, one for the page shown and one for the others)
 * are set by the presenter.
 */
public class PagerIndicatorView extends PencilView {

    private final TextView mTitleView;
    private final TextView mSubTitleView;
    private final TextView mNormalTitleView;
    private int mNormalRes;
    private int mCurSelectedRes;
    private boolean mIsColor;
    private boolean mCurSelected;

    public PagerIndicatorView(Context context) {
        this(context, null);
    }

    public PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The three title views must already be in the view when the super constructor returns, or
        // these lookups give null.
        mTitleView = (TextView) findViewById(R.id.le_home_tv_indicator_title);
        mSubTitleView = (TextView) findViewById(R.id.le_home_tv_indicator_sub_title);
        mNormalTitleView = (TextView) findViewById(R.id.le_home_tv_indicator_normal_title);
    }

    public void setName(String name) {
        // The focused title and the normal title show the same name.
        mTitleView.setText(name);
        mNormalTitleView.setText(name);
    }

    public void setSubName(String subName) {
        mSubTitleView.setText(subName);
    }

    public void setNormalDrawable(int normalRes, int curSelectedRes) {
        setNormalBackground(normalRes, curSelectedRes, false);
    }

    public void setNormalResource(int normalColorRes, int curSelectedColorRes) {
        setNormalBackground(normalColorRes, curSelectedColorRes, true);
    }

    private void setNormalBackground(int normalRes, int curSelectedRes, boolean isColor) {
        mNormalRes = normalRes;
        mCurSelectedRes = curSelectedRes;
        mIsColor = isColor;
        updateNormalBackground();
    }

    public void setCurSelected(boolean curSelected) {
        mCurSelected = curSelected;
        // The normal title's selected state lets its text follow the page shown.
        mNormalTitleView.setSelected(curSelected);
        updateNormalBackground();
    }

    private void updateNormalBackground() {
        int res = mCurSelected ? mCurSelectedRes : mNormalRes;
        // 0 means no resource was given, e.g. before either setter or for a state left at 0; the
        // background then stays as it was.
        if (res == 0) {
            return;
        }
        // The last setter called decides: setNormalResource gives colour resources,
        // setNormalDrawable gives drawables.
        if (mIsColor) {
            mNormalTitleView.setBackgroundColor(getResources().getColor(res));
        } else {
            mNormalTitleView.setBackgroundResource(res);
        }
    }
}
