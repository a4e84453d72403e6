/*
 * Footer row for the detail list with two focusable buttons: back-to-top and search. The presenter
 * inflates le_home_card_footer and passes itself to the holder so click reports can read its
 * report info. The holder wires one shared focus, click and key listener to both buttons. Each
 * listener branches on the view id. Binding is empty, so the footer never changes with item data.
 */
package com.letv.tv.detail.template.layoutpresenter;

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
import com.letv.tv.detail.R;
import com.letv.tv.detail.verticaldetail.view.DetailVerticalRecyclerView;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.uidesign.LeFocusTextView;
import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.presenter.Presenter;

/**
 * <p>默认的底部列表 </p>
 */
public class FooterLayoutPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.le_home_card_footer, parent, false);
        // The presenter is handed to the holder because click handling needs getReportInfo from
        // it.
        return new FooterViewHolder(view, this);
    }

    /**
     * Nothing to bind; the footer content is fixed by the layout.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item, final int pos) {

    }

    /**
     * Looks up the footer views and attaches the listeners, which are shared by both buttons.
     */
    public static class FooterViewHolder extends ViewHolder {
        private final Presenter mPresenter;
        private final LinearLayout mBackTopLayout;
        private final LinearLayout mSearchLayout;
        private final LeImageView mBackTopImage;
        private final LeImageView mSearchImage;
        private final LeFocusTextView mBackTopView;
        private final LeFocusTextView mSearchView;


        public FooterViewHolder(View view, Presenter presenter) {
            super(view);
            mPresenter = presenter;
            mBackTopLayout = (LinearLayout) view.findViewById(R.id.ll_footer_back_top);
            mSearchLayout = (LinearLayout) view.findViewById(R.id.ll_footer_search);
            mBackTopImage = (LeImageView) view.findViewById(R.id.liv_icon_footer_top);
            mSearchImage = (LeImageView) view.findViewById(R.id.liv_icon_footer_search);
            mBackTopView = (LeFocusTextView) view.findViewById(R.id.tv_home_footer_top_text);
            mSearchView = (LeFocusTextView) view.findViewById(R.id.tv_home_footer_search);

            // Field initializers run before the constructor body, so the listener fields are
            // already non-null here.
            mBackTopLayout.setOnFocusChangeListener(mFocusChangeListener);
            mSearchLayout.setOnFocusChangeListener(mFocusChangeListener);
            mBackTopLayout.setOnClickListener(mItemClickListener);
            mSearchLayout.setOnClickListener(mItemClickListener);
            mSearchLayout.setOnKeyListener(mKeyListener);
            mBackTopLayout.setOnKeyListener(mKeyListener);
        }


        /**
         * Handles key presses on both buttons; a single mShakeAnimation is kept and reused across
         * presses.
         */
        private final View.OnKeyListener mKeyListener = new View.OnKeyListener() {
            private Animation mShakeAnimation;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumeEvent = false;
                // Only ACTION_DOWN is examined, so the matching ACTION_UP passes through
                // unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        // Down is consumed: focus cannot move below the footer, and the focused
                        // button shakes instead.
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            shakeItem(v);
                            consumeEvent = true;
                            break;
                    }
                }
                // Any other key returns false, leaving normal focus navigation to the framework.
                return consumeEvent;
            }

            private void shakeItem(View view) {
                if (view == null) {
                    return;
                }
                // The animation is loaded once on the first press. Later presses cancel it, so a
                // running shake restarts from the beginning.
                if (mShakeAnimation == null) {
                    mShakeAnimation = AnimationUtils.loadAnimation(view.getContext(), com.letv.tv.home.R.anim.anim_shake_v);
                } else {
                    mShakeAnimation.cancel();
                }
                // Clearing first detaches any animation still attached to the view before the
                // shake starts again.
                view.clearAnimation();
                view.startAnimation(mShakeAnimation);
            }
        };

        /**
         * Focus swaps each button between a bold label with the two-argument icon call and a plain
         * label with the one-argument icon call.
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
         * Back-to-top reports and then scrolls; search only reports. Each uses a distinct item
         * code with the footer spm3.
         */
        private final View.OnClickListener mItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.ll_footer_back_top) {
                    // getReportInfo is read on the presenter passed in at creation; its spm2 goes
                    // into the report.
                    LeReportInfo reportInfo = mPresenter.getReportInfo();
                    HomeDataProvider.get()
                            .getHomeReportTools()
                            .onItemClick(reportInfo.spm2, HomeConstants.FooterLayoutSpm3
                                    , 900001);
                    // Goes two levels up from the clicked layout. back2Top runs only when that
                    // ancestor is a DetailVerticalRecyclerView; otherwise the click only reports.
                    ViewParent parent = view.getParent().getParent();
                    if (parent instanceof DetailVerticalRecyclerView) {
                        ((DetailVerticalRecyclerView) parent).back2Top();
                    }
                } else if (view.getId() == R.id.ll_footer_search) {
                    LeReportInfo reportInfo = mPresenter.getReportInfo();
                    HomeDataProvider.get()
                            .getHomeReportTools()
                            .onItemClick(reportInfo.spm2, HomeConstants.FooterLayoutSpm3
                                    , 900002);
                }
            }
        };
    }
}
