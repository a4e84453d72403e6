/*
 * Shows recommended items in a PageGridView that slides in horizontally and darkens its background
 * when it gains focus, and reverses this when focus leaves. requestFocus and releaseFocus each
 * start a new 500 ms animation, and its update listener reads the root's focus state on every
 * frame to pick the direction. canPerformFocusMove lets focus leave to the left only from the
 * first item's focus view while position 0 is selected.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ListAdapter;

import com.letv.core.utils.ContextProvider;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;

public class SuperPlayRecommendedView implements ISuperPlayRecommendView {
    private ViewGroup mRootView;
    private PageGridView mListView;
    /**
     * Animation length in milliseconds.
     */
    private final long CONSTANT_DURATION = 500;
    /**
     * Alpha, on the 0–255 scale, of the black background when fully shown.
     */
    private final int CONSTANT_OPAQUE = 220;

    public SuperPlayRecommendedView(ViewGroup root) {
        mRootView = root;
        mListView = (PageGridView) mRootView.findViewById(R.id.gridview_recommed_data);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    @Override
    public void reset() {
        if (mListView != null) {
            // Scrolls the grid back to its start.
            mListView.scrollTo(0, 0);
        }
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.SUPER_PLAY_RECOMMENDATION;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {
    }

    @Override
    public boolean requestFocus() {
        // The listener reads hasFocus on each frame, so focus taken by the next line makes this
        // animation slide the view in.
        createAnimation().start();
        return mListView.getViewAt(0).findViewById(R.id.item_focus_1).requestFocus();
    }

    @Override
    public boolean hasFocus() {
        return mRootView.hasFocus();
    }

    @Override
    public void releaseFocus() {
        createAnimation().start();
    }

    @Override
    public boolean canPerformFocusMove(TopicController.IFocusMovementPolicy.Direction direction) {
        // Leaving left is allowed only from the first item's focus view while the selected
        // position is 0.
        return direction == TopicController.IFocusMovementPolicy.Direction.LEFT
                && mRootView.findFocus().getId() == R.id.item_focus_1 && mListView.getSelectedItemPosition() == 0;
    }

    private AnimatorSet createAnimation() {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // Values 1 to 100 are not read; the listener uses only the animated fraction.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(mAnimatorUpdateListener);
        mAnimatorSet.play(valueAnimator);
        mAnimatorSet.setDuration(CONSTANT_DURATION);
        return mAnimatorSet;
    }

    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        private IntEvaluator mIntEvaluator = new IntEvaluator();
        // Left margin of the hidden state, read once from a dimension resource.
        private int marginVal = (int) ContextProvider.getApplicationContext().getResources().getDimension(R.dimen.dimen_1140dp);
        private int opaqueVal = CONSTANT_OPAQUE;
        private int startLeftMargin, endLeftMargin, startOpaque, endOpaque;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = animation.getAnimatedFraction();
            // Focused: margin goes from marginVal to 0 and alpha from 0 to 220; unfocused, the
            // reverse. At fraction 0.5 while focused, margin is marginVal/2 and alpha is 110.
            startLeftMargin = (mRootView.hasFocus()) ? marginVal : 0;
            endLeftMargin = (mRootView.hasFocus()) ? 0 : marginVal;
            startOpaque = (mRootView.hasFocus()) ? 0 : opaqueVal;
            endOpaque = (mRootView.hasFocus()) ? opaqueVal : 0;
            int evaluatedMargin = mIntEvaluator.evaluate(fraction, startLeftMargin, endLeftMargin);
            int evaluatedOpaque = mIntEvaluator.evaluate(fraction, startOpaque, endOpaque);
            mRootView.setBackgroundColor(Color.argb(evaluatedOpaque, 0, 0, 0));
            ((ViewGroup.MarginLayoutParams) mRootView.getLayoutParams()).leftMargin = evaluatedMargin;
            // A layout pass is needed for the changed left margin to take effect.
            mRootView.requestLayout();
        }
    };
}
