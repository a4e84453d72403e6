/*
 * Shows the footer row of a vertical page, with back-to-top, search and an optional get-all entry.
 * onBindViewHolder shows get-all only for a FooterRow with a non-empty bottomAllText and wires its
 * click to the row's jump. FooterViewHolder wires the other two entries once, at creation. A
 * single focus listener swaps icons and font weight for all three entries, and a single key
 * listener stops the down key on each of them. Clicks and binds send reports tagged with the
 * presenter's spm2.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.jump.LePageJump;
import com.letv.core.leso.LesoPluginStartUtils;
import com.letv.core.report.ReportTools;
import com.letv.tv.uidesign.LeFocusTextView;
import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.template.row.FooterRow;
import com.letv.tv.uidesign.view.HomeVerticalRecyclerView;

public class FooterLayoutPresenter extends Presenter<FooterLayoutPresenter.FooterViewHolder> {

    @Override
    public FooterViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_footer_layout, parent, false);
        // The presenter is handed to the holder so that its click handlers read the presenter's
        // report info at the moment of the click.
        return new FooterViewHolder(view, FooterLayoutPresenter.this);
    }

    @Override
    public void onBindViewHolder(FooterViewHolder holder, Object item, int position) {
        // Get-all is hidden for any item that is not a FooterRow, and also for a FooterRow when
        // bottomAllText is empty.
        if (item instanceof FooterRow) {
            final FooterRow row = (FooterRow) item;
            if (TextUtils.isEmpty(bottomAllText)) {
                holder.layoutGetAll.setVisibility(View.GONE);
            } else {
                holder.tvGetAll.setText(bottomAllText);
                holder.layoutGetAll.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so it always jumps to the row bound most
                // recently; codes 7 and 2 mark a get-all click.
                holder.layoutGetAll.setOnClickListener(view -> {
                    LePageJump.doInnerPageJump(view.getContext(), row.jump, "");
                    ReportTools.reportHttpAction(getReportInfo().spm2, 7, 2);
                });
            }
        } else {
            holder.layoutGetAll.setVisibility(View.GONE);
        }
        // A page-view report with code 6 is sent on every bind, whatever the item.
        ReportTools.reportHttpPgv(getReportInfo().spm2, 6);
    }

    public static class FooterViewHolder extends ViewHolder{

        private final LeImageView mBackTopImage;
        private final LeImageView mSearchImage;
        private final LeImageView mGetAllImage;
        private final LeFocusTextView mBackTopView;
        private final LeFocusTextView mSearchView;
        private final LinearLayout layoutGetAll;
        private final TextView tvGetAll;
        /**
         * Presenter whose report info tags the back-to-top and search click reports.
         */
        private final Presenter mPresenter;

        public FooterViewHolder(View view, Presenter presenter) {
            super(view);
            mPresenter = presenter;
            LinearLayout backTopLayout = (LinearLayout) view.findViewById(R.id.ll_footer_back_top);
            LinearLayout bottleLayout = (LinearLayout) view.findViewById(R.id.ll_footer_search);
            mBackTopImage = (LeImageView) view.findViewById(R.id.liv_icon_footer_top);
            mSearchImage = (LeImageView) view.findViewById(R.id.liv_icon_footer_search);
            mGetAllImage = (LeImageView) view.findViewById(R.id.iv_home_footer_get_all);
            mBackTopView = (LeFocusTextView) view.findViewById(R.id.tv_home_footer_top_text);
            mSearchView = (LeFocusTextView) view.findViewById(R.id.tv_home_footer_search);
            layoutGetAll = (LinearLayout) view.findViewById(R.id.ll_footer_get_all);
            tvGetAll = (TextView) view.findViewById(R.id.tv_home_footer_get_all);
            // Shared by all three entries, which it tells apart by view id. Gaining focus switches
            // an entry to its focused icon and bold text; losing focus restores the plain icon and
            // normal weight.
            View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (v.getId() == R.id.ll_footer_back_top) {
                        if (hasFocus) {
                            mBackTopImage.setLeImageDrawable(R.drawable.ic_bottom_top_focused);
                            mBackTopView.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            mBackTopView.setTypeface(Typeface.DEFAULT);
                            mBackTopImage.setLeImageDrawable(R.drawable.ic_bottom_top);
                        }
                    } else if (v.getId() == R.id.ll_footer_search) {
                        if (hasFocus) {
                            mSearchImage.setLeImageDrawable(R.drawable.ic_bottom_search_focused);
                            mSearchView.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            mSearchView.setTypeface(Typeface.DEFAULT);
                            mSearchImage.setLeImageDrawable(R.drawable.ic_bottom_search);
                        }
                    } else if (v.getId() == R.id.ll_footer_get_all) {
                        if (hasFocus) {
                            mGetAllImage.setLeImageDrawable(R.drawable.ic_bottom_all_focused);
                            tvGetAll.setTypeface(Typeface.DEFAULT_BOLD);
                        } else {
                            mGetAllImage.setLeImageDrawable(R.drawable.ic_bottom_all);
                            tvGetAll.setTypeface(Typeface.DEFAULT);
                        }
                    }
                }
            };
            backTopLayout.setOnFocusChangeListener(focusChangeListener);
            bottleLayout.setOnFocusChangeListener(focusChangeListener);
            layoutGetAll.setOnFocusChangeListener(focusChangeListener);

            // Only back-to-top and search get this listener; the click handler for get-all is set
            // in onBindViewHolder.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.ll_footer_back_top) {
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 7, 1);
                        // The page scrolls only when the entry's grandparent is a
                        // HomeVerticalRecyclerView. In any other container the click is still
                        // reported, but nothing scrolls.
                        ViewParent parent = view.getParent().getParent();
                        if (parent instanceof HomeVerticalRecyclerView) {
                            HomeVerticalRecyclerView ver = (HomeVerticalRecyclerView) parent;
                            ver.back2Top();
                        }
                    } else if (view.getId() == R.id.ll_footer_search) {
                        // Search is reported with codes 7 and 3 and then opens the search plugin
                        // with no extra data.
                        ReportTools.reportHttpAction(mPresenter.getReportInfo().spm2, 7, 3);
                        LesoPluginStartUtils.startLesoPlugin(view.getContext(), null);
                    }
                }
            };
            backTopLayout.setOnClickListener(clickListener);
            bottleLayout.setOnClickListener(clickListener);

            // Each holder gets one instance, shared by its three entries, so the entries also
            // share one shake animation.
            View.OnKeyListener keyListener = new View.OnKeyListener() {
                private Animation mShakeAnimation;

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Down-key presses are consumed, so focus does not move on and the entry
                    // shakes instead. Key-up events and all other keys pass through unhandled.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            shakeItem(v);
                            return true;
                        }
                    }
                    return false;
                }

                private void shakeItem(View v) {
                    if (v != null) {
                        // The animation is loaded on first use. Later calls cancel the running one
                        // first, so repeated presses restart the shake from the beginning.
                        if (mShakeAnimation == null) {
                            mShakeAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.anim_shake_v);
                        } else {
                            mShakeAnimation.cancel();
                        }
                        v.clearAnimation();
                        v.startAnimation(mShakeAnimation);
                    }
                }
            };
            bottleLayout.setOnKeyListener(keyListener);
            backTopLayout.setOnKeyListener(keyListener);
            layoutGetAll.setOnKeyListener(keyListener);
        }
    }

}
