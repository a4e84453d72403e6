/*
 * Builds the home page footer row with two buttons, back-to-top and search, all wired in
 * FooterViewHolder. A click first reports the button with its own code through the presenter's
 * report info, then scrolls the list to the top or starts the search plugin. Focus makes the
 * button's icon tinted and its text bold. Pressing D-pad down on either button is consumed and
 * plays a shake animation, so focus cannot leave the footer downward.
 */
package com.letv.tv.home.template.layoutpresenter;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.letv.tv.common.module.home.HomeConstants;
import com.letv.tv.home.R;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.uidesign.view.HomeVerticalRecyclerView;
import com.letv.core.leso.LesoPluginStartUtils;
import com.letv.tv.uidesign.LeFocusTextView;
import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.presenter.Presenter;

/**
 * Binding does nothing, because the footer's content is fixed by its layout.
 */
public class FooterLayoutPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemRow = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.le_home_card_footer, parent, false);
        return new FooterViewHolder(itemRow, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item, int position) {

    }

    public static class FooterViewHolder extends ViewHolder {

        private final Presenter mPresenter;
        /**
         * One listener serves both buttons and tells them apart by view id.
         */
        private final View.OnClickListener mItemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_footer_back_top) {
                    LeReportInfo reportInfo = mPresenter.getReportInfo();
                    HomeDataProvider.get().getHomeReportTools()
                            .onItemClick(reportInfo.spm2, HomeConstants.FooterLayoutSpm3, 900001);
                    // Looks two levels up from the button. Scrolling happens only when that
                    // ancestor is a HomeVerticalRecyclerView; otherwise the click only reports.
                    ViewParent viewParent = v.getParent().getParent();
                    if (viewParent instanceof HomeVerticalRecyclerView) {
                        HomeVerticalRecyclerView recyclerView = (HomeVerticalRecyclerView) viewParent;
                        recyclerView.back2Top();
                    }
                } else if (v.getId() == R.id.ll_footer_search) {
                    LeReportInfo reportInfo = mPresenter.getReportInfo();
                    HomeDataProvider.get().getHomeReportTools()
                            .onItemClick(reportInfo.spm2, HomeConstants.FooterLayoutSpm3, 900002);
                    LesoPluginStartUtils.startLesoPlugin(v.getContext(), null);
                }
            }
        };
        /**
         * Both buttons share this listener. The focused state tints the icon with background_dark
         * and bolds the label, and losing focus restores the plain icon and default typeface.
         */
        private final View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.getId() == R.id.ll_footer_back_top) {
                    if (hasFocus) {
                        mBackTopImage.setLeImageDrawable(R.drawable.le_home_icon_bottom_2_top_normal, android.R.color.background_dark);
                        mBackTopView.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        mBackTopView.setTypeface(Typeface.DEFAULT);
                        mBackTopImage.setLeImageDrawable(R.drawable.le_home_icon_bottom_2_top_normal);
                    }

                } else if (v.getId() == R.id.ll_footer_search) {
                    if (hasFocus) {
                        mSearchImage.setLeImageDrawable(R.drawable.icon_search, android.R.color.background_dark);
                        mSearchView.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        mSearchView.setTypeface(Typeface.DEFAULT);
                        mSearchImage.setLeImageDrawable(R.drawable.icon_search);
                    }

                }
            }
        };
        /**
         * One instance is shared by both buttons, so they also share the single shake animation
         * below.
         */
        private final View.OnKeyListener mKeyListener = new View.OnKeyListener() {
            private Animation mShakeAnimation;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Only the key-down of DPAD_DOWN is consumed; every other key and action
                        // returns false and keeps its default handling.
                        result = true;
                        shakeItem(v);
                    }
                }
                return result;
            }

            private void shakeItem(View v) {
                if (v != null) {
                    // The animation is loaded on first use and reused after that. Cancelling it
                    // and clearing the view restarts the shake from the beginning on repeated
                    // presses.
                    if (mShakeAnimation == null) {
                        mShakeAnimation = AnimationUtils.loadAnimation(v.getContext(), com.letv.tv.R.anim.anim_shake_v);
                    } else {
                        mShakeAnimation.cancel();
                    }
                    v.clearAnimation();
                    v.startAnimation(mShakeAnimation);

                }
            }
        };

        private final LinearLayout mBackTopLayout;
        private final LinearLayout mSearchLayout;
        private final LeFocusTextView mBackTopView;
        private final LeFocusTextView mSearchView;
        private final LeImageView mBackTopImage;
        private final LeImageView mSearchImage;

        public FooterViewHolder(View view, Presenter presenter) {
            super(view);
            // Kept so the click listener can read the row's report info at click time.
            mPresenter = presenter;
            mBackTopLayout = (LinearLayout) view.findViewById(R.id.ll_footer_back_top);
            mSearchLayout = (LinearLayout) view.findViewById(R.id.ll_footer_search);
            mBackTopImage = (LeImageView) view.findViewById(R.id.liv_icon_footer_top);
            mSearchImage = (LeImageView) view.findViewById(R.id.liv_icon_footer_search);
            mBackTopView = (LeFocusTextView) view.findViewById(R.id.tv_home_footer_top_text);
            mSearchView = (LeFocusTextView) view.findViewById(R.id.tv_home_footer_search);
            mBackTopLayout.setOnFocusChangeListener(mFocusChangeListener);
            mSearchLayout.setOnFocusChangeListener(mFocusChangeListener);
            mBackTopLayout.setOnClickListener(mItemClickListener);
            mSearchLayout.setOnClickListener(mItemClickListener);
            mSearchLayout.setOnKeyListener(mKeyListener);
            mBackTopLayout.setOnKeyListener(mKeyListener);
        }
    }
}
