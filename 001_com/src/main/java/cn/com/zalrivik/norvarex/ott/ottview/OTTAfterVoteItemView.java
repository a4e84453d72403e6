/*
 * Lays out one option of a finished vote for TV remote navigation: a progress bar whose width is
 * the option's share of the container, a hidden background view, and labels whose size follows
 * focus. The base class hands views over through bindViewId and bindPercentView, which store the
 * background view and the two labels. The focus listener set on the "ottItemClick" view then uses
 * these together with the bar from applyOttProgressView, so all of them must be bound before focus
 * first changes. On focus, the item's background, the label sizes and an 800 ms animation of
 * image, background view and bar change together; setProgressColor later recolours the bar and
 * shows the background outline in the mark colour.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.utils.SwitchNumberUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;
import cn.com.zalrivik.norvarex.widgets.PercentTextView;
import cn.com.zalrivik.norvarex.widgets.PercentView;
import cn.com.zalrivik.norvarex.widgets.RadiisImageView;
import cn.com.zalrivik.norvarex.widgets.VotedContentItemView;

import org.json.JSONObject;

/**
 * Describe:投票后的容器布局
 */

public class OTTAfterVoteItemView extends VotedContentItemView {
    //获焦动画的AnimatorSet容器
    private AnimatorSet foucsAnimatorSet;
    //失焦动画的AnimatorSet容器

    private AnimatorSet unfoucsAnimatorSet;

    /**
     * Stored from the view tagged "bgView", hidden at first and shown only by setProgressColor.
     */
    private View mBgView;
    /**
     * Created in applyOttProgressView; its width is the option's percentage of the container
     * width.
     */
    private FrameLayout mOttProgressView;
    private FrameLayout.LayoutParams mOttProgressParams;

    private int focusColor = 0;
    private int unfocusColor = 0;
    private int markColor = 0;
    /**
     * A 5/23 share of the screen width, used as the base for the sideways shifts in both
     * animations.
     */
    private float scale = 0;
    private TextView mTextView;
    /**
     * Pixel sizes from dip2px: 12dp for focused labels, 10dp for unfocused ones.
     */
    private int mTextSize;
    private int mTextSizeSmall;
    private PercentTextView mPercentageLabel;

    public OTTAfterVoteItemView(Context context) {
        super(context);
        scale = NorvarexUIUtil.getScreenWidth(context) * 5 / 23;
        focusColor = Color.parseColor("#474b51");
        unfocusColor = Color.parseColor("#7b7b7b");
        markColor = Color.parseColor("#4a90e2");
        mTextSize = NorvarexUIUtil.dip2px(context, 12);
        mTextSizeSmall = NorvarexUIUtil.dip2px(context, 10);
    }

    @Override
    protected PercentView createPercentView() {
        return new PercentView(context);
    }

    @Override
    protected void applyOttProgressView(FrameLayout contentView, Attribute attribute, JSONObject optionData) {
        mOttProgressView = LocationTypeUtil.createView(context, attribute);
        mOttProgressView.setBackgroundDrawable(createProgressBarVotedRoundCorner(false));
        //把当前视图加入到容器中
        contentView.addView(mOttProgressView);
        //当前的百分比
        float percent = Float.valueOf(
                SwitchNumberUtil.accuracy
                        (optionData.optDouble("count"), optionData.optDouble("lgfCount"), 0));
        //根据百分比值设置控件的width
        int containerWidth = Integer.valueOf(attribute.getRealWidth());
        // The cast requires the params already on the created view to be FrameLayout.LayoutParams.
        mOttProgressParams =
                (FrameLayout.LayoutParams) mOttProgressView.getLayoutParams();
        // For example, a 300px container and a percent of 40 give a 120px bar; the product is
        // truncated to int.
        mOttProgressParams.width = (int) (containerWidth * percent / 100.0f);
        mOttProgressView.setLayoutParams(mOttProgressParams);
    }

    //进度条
    private GradientDrawable createProgressBarVotedRoundCorner(boolean hasFocus) {
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so the left
        // end is square and the right end rounded by 10px; this class only asks for the unfocused
        // colour.
        float[] radius = {0, 0, 10, 10, 10, 10, 0, 0};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(hasFocus ? focusColor : unfocusColor);    // 设置颜色
        gradientDrawable.setCornerRadii(radius);    // 设置4个角的弧度
        return gradientDrawable;
    }

    @Override
    protected void bindViewId(View view, String tag, final String id) {
        // Only the item's clickable view gets focus; its listener reads mTextView and
        // mPercentageLabel, so bindPercentView must have run before the first focus change.
        if ("ottItemClick".equals(tag)) {
            view.setFocusable(true);
            view.setTag("ottItemClick");
            NorvarexLog.i("======为投票后的页面设置tag======" + view.toString());
            view.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    setRoundConer(hasFocus);
                    if (hasFocus) {
                        // The size comes from dip2px, so it is passed to setTextSize in pixels.
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                        mPercentageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                        startFocusAnimation();
                    } else {
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeSmall);
                        mPercentageLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizeSmall);
                        startUnfocusAnimation();
                    }
                }
            });
        } else if ("bgView".equals(tag)) {
            // Kept for the animations and setProgressColor.
            mBgView = view;
            mBgView.setVisibility(INVISIBLE);
            NorvarexLog.i("=======背景view=======");
        }
    }

    //开启获焦动画
    private void startFocusAnimation() {
        //让获焦的动画停止
        cancelFoucusAnimation();
        //动画集合
        foucsAnimatorSet = new AnimatorSet();
        //前三个动画分别是:
        //X轴 Y轴缩放 X轴移动  Y轴移动由于是0所以不需要动画移动
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.2f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.2f);
        // With a scale of 417 this is -(int)(20.85) = -20, so image and background shift 20px left
        // while growing; the bar below uses 42/440 and shifts -39.
        float transitionValue = -(int) (scale * 22 / 440);
        ObjectAnimator animator2 =
                ObjectAnimator.ofFloat(imageView, "translationX", 0, transitionValue);
        // The background view gets the same scale and shift as the image, so its outline stays
        // around it.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mBgView, "scaleX", 1f, 1.2f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mBgView, "scaleY", 1f, 1.2f);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(mBgView, "translationX", 0 , transitionValue);

        float transitiontion21 = -(int) (scale * 42 / 440);
        // The progress bar is only shifted, not scaled, and moves farther left than the image.
        ObjectAnimator animator6 =ObjectAnimator.ofFloat(mOttProgressView, "translationX", 0, transitiontion21);


        //整体动画执行的时间
        foucsAnimatorSet.setDuration(800);
        //动画插值器
        foucsAnimatorSet.setInterpolator(new DecelerateInterpolator());
        //并行动画启动
        foucsAnimatorSet.playTogether(animator0, animator1, animator2,animator6,animator3,animator4,animator5);
        // Only a still running focus set was cancelled before this one was built.
        foucsAnimatorSet.start();
    }

    private void startUnfocusAnimation() {
        //取消失焦动画
        cancelUnFocusAnimation();
        //实例化失焦的动画集合
        unfoucsAnimatorSet = new AnimatorSet();
        //缩小X轴
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f, 1f);
        //缩小Y轴
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f, 1f);
        //X轴移动
        float transitionValue = -(int) (scale * 22 / 440);
        // Each animator runs from the end value of the matching focus animator back to the rest
        // value, with the same shift sums.
        ObjectAnimator animator2 =
                ObjectAnimator.ofFloat(imageView, "translationX", transitionValue,
                        0);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mBgView, "scaleX", 1.2f, 1f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(mBgView, "scaleY", 1.2f, 1f);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(mBgView, "translationX", transitionValue , 0);
        //进度条动画
        float transitiontion22 = -(int) (scale * 42 / 440);
        ObjectAnimator animator6 =ObjectAnimator.ofFloat(mOttProgressView, "translationX", transitiontion22, 0);
        //动画时间
        unfoucsAnimatorSet.setDuration(800);
        //动画插值器
        unfoucsAnimatorSet.setInterpolator(new DecelerateInterpolator());
        //并行动画启动
        unfoucsAnimatorSet.playTogether(animator0, animator1, animator2,animator6,animator3,animator4,animator5);
        unfoucsAnimatorSet.start();
    }

    private void cancelFoucusAnimation() {
        // The null check covers the time before the first focus; a finished set is left alone.
        if (foucsAnimatorSet != null && foucsAnimatorSet.isRunning()) {
            foucsAnimatorSet.cancel();
        }
    }

    private void cancelUnFocusAnimation() {
        if (unfoucsAnimatorSet != null && unfoucsAnimatorSet.isRunning()) {
            unfoucsAnimatorSet.cancel();
        }
    }

    //前景色背景颜色
    private void setRoundConer(boolean focus) {
        // The fill goes on the item itself: the focus colour with 7dp corners when focused, and a
        // transparent fill with no radius otherwise.
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (focus) {
            int dip2px = NorvarexUIUtil.dip2px(getContext(), 7);
            gradientDrawable.setColor(focusColor);
            gradientDrawable.setCornerRadius(dip2px);
        } else {
            gradientDrawable.setColor(Color.TRANSPARENT);
        }
        setBackgroundDrawable(gradientDrawable);
    }

    @Override
    protected void setCrownImage(RadiisImageView crown, JSONObject userInfo, TimeNode timeNode, TreeStruct treeStruct) {
        // The crown always gets the dim icon; the user info, time node and tree passed in are not
        // read here.
        crown.setBackgroundResource(NorvarexResourceUtil.getDrawableOrmipmapId(context,"norvarex_os_icon_dim"));
    }

    protected void setProgressColor() {
        NorvarexLog.i("=======设置进度条的颜色=====");
        // Needs mBgView and mOttProgressView already bound by bindViewId and applyOttProgressView.
        mBgView.setVisibility(VISIBLE);
        mBgView.setBackgroundDrawable(createMarkColorForImage());
        // The bar's grey background, rounded only on the right, is replaced by the mark colour
        // with a 5px radius on every corner.
        mOttProgressView.setBackgroundDrawable(createMarkColor());
    }

    private GradientDrawable createMarkColor() {
        float[] radius = {5, 5, 5, 5, 5, 5, 5, 5};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(markColor);    // 设置颜色
        gradientDrawable.setCornerRadii(radius);    // 设置4个角的弧度
        return gradientDrawable;
    }

    private GradientDrawable createMarkColorForImage() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(NorvarexUIUtil.dip2px(getContext(), 2));
        // An outline only: no fill is set, just a 2px stroke in the mark colour with 2dp corners.
        gradientDrawable.setStroke(2, markColor);
        return gradientDrawable;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both sets are cancelled before the parent detaches, so no animator keeps running on a
        // detached view.
        cancelFoucusAnimation();
        cancelUnFocusAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void bindPercentView(PercentView percentView) {
        // Both labels are found by tag inside the percent view; the focus listener later resizes
        // them.
        mTextView = (TextView) percentView.findViewWithTag("voteTitle");
        mPercentageLabel = (PercentTextView) percentView.findViewWithTag("percentLabel");
    }
}
