/*
 * Shows a number that counts up to its target over a set duration, with a fixed number of decimals
 * and an optional suffix. The three-argument constructor sets the format, the target (from the
 * count fields of the JSON object) and the suffix with its optional size and color. withNumber
 * instead sets the target, the start value and whether to animate as int or float. start() runs
 * one ValueAnimator, whose update callback rewrites the text each frame; at the final frame it
 * sets the state back to STOPPED and calls the end listener.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexColorUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.ValueAnimator;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.utils.SwitchNumberUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 *
 * Text view that animates a number up to its target value
 *
 */
public class PercentTextView  extends TextView implements   PercentBase  {

    /**
     * Guards start(): RUNNING from start until the final animation frame.
     */
    private int mPlayingState = STOPPED;

    private static final int STOPPED =   0;
    private static final int RUNNING =   1;

    private long     duration      = 1500L;
    /**
     * 1 selects the integer animation and 2 the float one; it is 2 by default, so the
     * three-argument constructor path animates as float.
     */
    private int      numberType    = 2;
    private float number;
    /**
     * Value the animation starts from; it stays 0 unless withNumber sets it, so the three-argument
     * constructor counts up from 0.
     */
    private float fromNumber;
    private EndListener mEndListener = null;
    public PercentTextView(Context context) {
        super(context);
        this.mContext = context;
        // Default format keeps two decimals, so 3.14159 shows as 3.14.
        fnum = new DecimalFormat("##0.00");
    }

    private Context mContext;
    private DecimalFormat fnum;
    private String mAdditionalBackward;
    private String mAddSize;
    private String mAddColor;
    public PercentTextView(Context context, Attribute attribute, JSONObject jsonObject) {
        super(context);
        this.mContext = context;
        fnum = new DecimalFormat("##0.00");
        if(attribute!=null&&jsonObject!=null) {
            String decimalDigits = attribute.getDecimalDigits();
            // The pattern asks for ten fraction digits, but lowering the maximum also lowers the
            // minimum, so with decimalDigits "2" a value of 12.5 shows as 12.50; decimalDigits
            // must be an integer string.
            fnum = new DecimalFormat("##0.0000000000");
            fnum.setMaximumFractionDigits(Integer.valueOf(decimalDigits));
            fnum.setRoundingMode(RoundingMode.HALF_UP);
            // Target computed from count and lgfCount with the same number of digits; optDouble
            // gives NaN for a missing key.
            number = Float.valueOf(SwitchNumberUtil.accuracy(jsonObject.optDouble("count"), jsonObject.optDouble("lgfCount"), Integer.valueOf(decimalDigits)));
            mAdditionalBackward = attribute.getAdditionalBackward();//Extended to behind the number of text

            // An empty or null suffix becomes "" so the concatenations below never append the text
            // null.
            if(TextUtils.isEmpty(mAdditionalBackward))
                mAdditionalBackward = "";
            JSONObject allJBack = attribute.getAttributeStringList();
            if(allJBack!=null){
                JSONObject jBack =allJBack.optJSONObject("additionalBackward");
                if(jBack!=null){
                    mAddSize = jBack.optString("textFontSize");//Extended to behind the number of text font size
                    mAddColor = jBack.optString("textColor");//Extended to behind the number of text color
                }
            }
        }

    }

    /**
     * Whether it started to running
     * @return   In the execution status return true
     */
    public boolean isRunning() {
        return (mPlayingState == RUNNING);
    }

    private void runFloat() {
        ValueAnimator mValueAnimator = ValueAnimator.ofFloat(fromNumber, number);//Numerical animation
        mValueAnimator.setDuration(duration);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(TextUtils.isEmpty(mAddColor)&&TextUtils.isEmpty(mAddSize)) {//Attributes of animation additional additional is empty
                    setText(fnum.format(Float.parseFloat(animation.getAnimatedValue().toString())) + mAdditionalBackward);
                }else{
                    setText("");
                    //Attributes of an animation additional additional is not empty
                    String numStr = fnum.format(Float.parseFloat(animation.getAnimatedValue().toString()));
                    // Spans run from numStr.length() to the full length, so only the suffix is
                    // styled; for example, "45.60" plus "%" styles the range 5 to 6.
                    SpannableString ss2 = new SpannableString(numStr+mAdditionalBackward);
                    //Set the suffix text color
                    if(!TextUtils.isEmpty(mAddColor)) {
                        ss2.setSpan(new ForegroundColorSpan(android.graphics.Color.parseColor(NorvarexColorUtil.parseColor(mAddColor))), numStr.length(), (numStr+mAdditionalBackward).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    //Set the suffix text size
                    if(!TextUtils.isEmpty(mAddSize)) {
                        // The size is read as an integer dp value and converted to pixels.
                        ss2.setSpan(new AbsoluteSizeSpan(NorvarexUIUtil.dip2px(mContext, Integer.valueOf(mAddSize))), numStr.length(), (numStr+mAdditionalBackward).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    append(ss2);
                }
                // The final frame resets the state so start() can run again.
                if (animation.getAnimatedFraction() >= 1.0F) {
                    mPlayingState = STOPPED;
                    if (mEndListener != null) {
                        mEndListener.onEndFinish();
                    }
                }
            }
        });
        mValueAnimator.start();
    }

    private void runInt() {
        // Both ends are truncated to int, so a target of 7.9 animates to 7.
        ValueAnimator mValueAnimator = ValueAnimator.ofInt((int)fromNumber, (int)number);
        mValueAnimator.setDuration(duration);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(animation.getAnimatedValue().toString());
                if (animation.getAnimatedFraction() >= 1.0F) {
                    mPlayingState = STOPPED;
                    if (mEndListener != null) {
                        mEndListener.onEndFinish();
                    }
                }
            }
        });
        mValueAnimator.start();
    }

    /**
     * Counts the decimal digits of a non-negative value by finding the first limit it does not
     * exceed: 4321 passes 9, 99 and 999 and stops at 9999, index 3, returning 4. No int exceeds
     * the last limit, Integer.MAX_VALUE, so the loop stops within the table.
     */
    static int countDigits(int num) {
        int i;
        for(i = 0; num > digitLimits[i]; ++i) {
            ;
        }
        return i+1;
    }

    static final int[] digitLimits = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    @Override
    public void start() {
        // Calls while an animation runs are ignored.
        if (!isRunning()) {
            mPlayingState = RUNNING;
            if (numberType == 1) {
                runInt();
            } else {
                runFloat();
            }
        }
    }

    @Override
    public void withNumber(float number) {
        this.number = number;
        numberType = 2;
        // Large values start one power of ten below the target, based on the digit count: 4321
        // starts at 4321 - 1000 = 3321; values up to 1000 start at half, so 80 starts at 40.
        if (number > 1000) {
            fromNumber = number - (float) Math.pow(10, countDigits((int)number) - 1);
        } else {
            fromNumber = number / 2;
        }

    }

    @Override
    public void withNumber(int number) {
        this.number = number;
        numberType = 1;
        // The integer variant uses one power less: 4321 starts at 4321 - 100 = 4221; smaller
        // values use integer division, so 7 starts at 3.
        if (number > 1000) {
            fromNumber = (float)number - (float)Math.pow(10.0, (double)(countDigits(number) - 2));
        } else {
            fromNumber = number / 2;
        }

    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(EndListener endListener) {
        mEndListener = endListener;
    }

    public  interface EndListener {
        void onEndFinish();
    }

}
