/*
 * Presenter for a footer row with two buttons, back-to-top and search. All behaviour is wired once
 * in the view holder's constructor. A shared focus listener swaps the icon tint and text weight. A
 * shared click listener either scrolls the enclosing DetailVerticalRecyclerView to the top or
 * launches the search plugin. A shared key listener swallows DPAD_DOWN and plays a shake
 * animation. Binding adds nothing, because the footer shows no item data.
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

import com.letv.core.leso.LesoPluginStartUtils;
import com.letv.tv.detail.R;
import com.letv.tv.detail.verticaldetail.DetailVerticalRecyclerView;
import com.letv.tv.uidesign.LeFocusTextView;
import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.presenter.Presenter;

public class DFooterLayoutPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_d_footer_layout, parent, false);
        return new FooterViewHolder(view, this);
    }

    /**
     * Intentionally empty: the footer content is fixed by the layout, so the item and rowId are
     * ignored.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item, int rowId) {

    }

    public static class FooterViewHolder extends ViewHolder {
        private final LeFocusTextView mBackTopView, mSearchView;
        private final LeImageView mBackTopImage, mSearchImage;
        private final Presenter mPresenter;

        public FooterViewHolder(final View view, Presenter presenter) {
            super(view);
            this.mPresenter = presenter;
            final LinearLayout llBackTop = (LinearLayout) view.findViewById(R.id.ll_footer_back_top);
            final LinearLayout llSearch = (LinearLayout) view.findViewById(R.id.ll_footer_search);
            mBackTopImage = (LeImageView) view.findViewById(R.id.liv_icon_footer_top);
            mSearchImage = (LeImageView) view.findViewById(R.id.liv_icon_footer_search);
            mBackTopView = (LeFocusTextView) view.findViewById(R.id.tv_home_footer_top_text);
            mSearchView = (LeFocusTextView) view.findViewById(R.id.tv_home_footer_search);
            // One listener serves both buttons and tells them apart by view id. Focused buttons
            // show the plain icon with bold text; unfocused ones show the same icon tinted
            // white_30 with normal text.
            final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (v.getId() == R.id.ll_footer_back_top) {
                        if (hasFocus) {
                            mBackTopImage.setLeImageDrawable(R.drawable.ic_bottom_top_focused);
                            mBackTopView.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            mBackTopView.setTypeface(Typeface.DEFAULT);
                            mBackTopImage.setLeImageDrawable(R.drawable.ic_bottom_top_focused, R.color.white_30);
                        }
                    } else if (v.getId() == R.id.ll_footer_search) {
                        if (hasFocus) {
                            mSearchImage.setLeImageDrawable(R.drawable.ic_bottom_search_focused);
                            mSearchView.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            mSearchView.setTypeface(Typeface.DEFAULT);
                            mSearchImage.setLeImageDrawable(R.drawable.ic_bottom_search_focused, R.color.white_30);
                        }
                    }
                }
            };
            llBackTop.setOnFocusChangeListener(focusChangeListener);
            llSearch.setOnFocusChangeListener(focusChangeListener);


            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.ll_footer_back_top) {
                        // Both click branches call getReportInfo on the owning presenter before
                        // acting, and its return value is not used.
                        mPresenter.getReportInfo();
                        // The button's parent is the footer layout, and that layout's parent is
                        // expected to be the recycler. The instanceof check skips the scroll when
                        // the footer sits in any other container.
                        ViewParent rowParent = v.getParent().getParent();
                        if (rowParent instanceof DetailVerticalRecyclerView) {
                            DetailVerticalRecyclerView detailRecyclerView = (DetailVerticalRecyclerView) rowParent;
                            detailRecyclerView.back2Top();
                        }
                    } else if (v.getId() == R.id.ll_footer_search) {
                        mPresenter.getReportInfo();
                        // Opens the search plugin from the clicked view's context, passing null as
                        // the second argument.
                        LesoPluginStartUtils.startLesoPlugin(v.getContext(),null);
                    }
                }
            };
            llBackTop.setOnClickListener(clickListener);
            llSearch.setOnClickListener(clickListener);

            // Consumes only the key-down of DPAD_DOWN, so focus cannot leave the footer downward
            // and the user gets a shake as feedback instead. All other keys return false and keep
            // their default handling.
            final View.OnKeyListener keyListener = new View.OnKeyListener() {
                // Loaded on first use and then reused by both buttons, because they share this
                // listener instance.
                private Animation mShakeAnimation;

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            shakeItem(v);
                            return true;
                        }
                    }

                    return false;
                }

                private void shakeItem(View view) {
                    if (view != null) {
                        if (mShakeAnimation == null) {
                            mShakeAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_shake_v);
                        } else {
                            // Cancelling and clearing before restarting lets repeated presses
                            // restart the shake from the beginning instead of stacking on a
                            // running animation.
                            mShakeAnimation.cancel();
                        }
                        view.clearAnimation();
                        view.startAnimation(mShakeAnimation);
                    }
                }
            };
            llSearch.setOnKeyListener(keyListener);
            llBackTop.setOnKeyListener(keyListener);
        }
    }
}
