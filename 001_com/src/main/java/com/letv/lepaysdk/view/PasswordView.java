/*
 * A numeric EditText that draws its contents as a row of dots instead of text. onTextChanged
 * copies accepted text into mPassword and notifies the listener once it reaches mPasswordLength
 * characters. onDraw uses the size recorded in onSizeChanged to paint empty dots in every slot,
 * then filled dots over the slots already typed. Password length, dot radius and both colours can
 * come from XML attributes read in init.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.letv.pay.view.scaleview.ScaleEditText;
import com.letv.lepaysdk.utils.ResourceUtil;

public class PasswordView extends ScaleEditText {

    private static final int DEFAULT_PASSWORD_SIZE   = 6;

    private static final int DEFAULT_PASSWORD_RADIUS = 16;

    private static final int DEFAULT_PASSWORD_LINE   = 1;

    /**
     * init keeps this between 4 and 6. Any other attribute value falls back to 6.
     */
    private int              mPasswordLength         = DEFAULT_PASSWORD_SIZE;                   // 密码长度

    private Paint            mTextPaint;                                                        // 画笔

    /**
     * Replaced in init by a dimension resource, and then by the XML attribute when one is present.
     */
    private int              mCircleRadius           = DEFAULT_PASSWORD_RADIUS;                 // 密码黑点半径

    private int              mCircleNonePwdColor     = 0xffdfdfdf;                              // 没有输入的密码的颜色

    private int              mCircleHasPwdColor      = 0xff000000;                              // 输入的密码的颜色

    /**
     * Holds the accepted text. Its length sets how many filled dots onDraw paints.
     */
    private String           mPassword               = "";                                      // 密码字符串

    private OnPasswordCompletedListener listener;

    public PasswordView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        setDefaultParam();

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        // Read before the attribute loop, so an explicit circle_radius attribute overrides this
        // resource value.
        mCircleRadius = context.getResources().getDimensionPixelSize(ResourceUtil.getDimenResource(context, "lepay_passwrodview_size"));

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceUtil.getStyleableArray(context, "PasswordView"), defStyle, 0);
        // Only attributes actually set are iterated, so unset ones keep the values assigned
        // earlier.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == ResourceUtil.getStyleable(context, "PasswordView_password_length")) {
                mPasswordLength = a.getInt(attr, DEFAULT_PASSWORD_SIZE);
                // An attribute of 8 or 3, for example, falls back to 6.
                if (mPasswordLength < 4 || mPasswordLength > 6) {
                    mPasswordLength = DEFAULT_PASSWORD_SIZE;
                }

            } else if (attr == ResourceUtil.getStyleable(context, "PasswordView_circle_radius")) {
                mCircleRadius = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_PASSWORD_RADIUS,
                        getResources().getDisplayMetrics()));

            } else if (attr == ResourceUtil.getStyleable(context, "PasswordView_none_pwd_color")) {
                mCircleNonePwdColor = a.getColor(attr, Color.GRAY);

            } else if (attr == ResourceUtil.getStyleable(context, "PasswordView_has_pwd_color")) {
                mCircleHasPwdColor = a.getColor(attr, Color.BLACK);

            }
        }
        // Returns the TypedArray to the system; it must not be read after this.
        a.recycle();

    }

    /**
     * 初始化默认参数
     */
    private void setDefaultParam() {
        setGravity(Gravity.CENTER_VERTICAL);
        setLines(DEFAULT_PASSWORD_LINE);
        setMaxLines(DEFAULT_PASSWORD_LINE);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // 去除底部下划线
        setBackgroundDrawable(null);
    }

    int viewWidth  = 0;

    int viewHeight = 0;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h; // 记录view宽高

    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Splits the width into equal slots. A 600 px view with length 6 gives 100 px slots, and
        // dot i is centred at i * 100 + 50.
        float width = viewWidth * 1.0f / mPasswordLength;

        mTextPaint.setColor(mCircleNonePwdColor);// 设置未输入密码的
        // Paints six unfilled dots, each centred vertically.
        for (int i = 0; i < 6; i++) { // 画默认小黑点
            canvas.drawCircle(i * width + width / 2, viewHeight / 2, mCircleRadius, mTextPaint);
        }
        mTextPaint.setColor(mCircleHasPwdColor);// 设置已输入密码的

        // Filled dots overdraw the first mPassword.length() slots in the same positions.
        for (int i = 0; i < mPassword.length(); i++) { // 有几个密码 添加几个
            canvas.drawCircle(i * width + width / 2, viewHeight / 2, mCircleRadius, mTextPaint);
        }

    }

    /**
     * 回退一步
     */
    public void backspace() {
        // Trims only mPassword and redraws. The EditText's own text is not touched, so the next
        // onTextChanged sets mPassword from that text again.
        if (mPassword.length() > 0) {
            mPassword = mPassword.substring(0, mPassword.length() - 1);
            invalidate();
        }
    }

    /**
     * 密码完成事件监听
     */
    public void setOnPasswordCompletedListener(OnPasswordCompletedListener l) {
        listener = l;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Text longer than the allowed length returns before super is called, so mPassword and the
        // dots keep their previous state. With length 6, a seventh digit changes nothing drawn.
        if (text == null || text.length() > mPasswordLength) {
            return;
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        mPassword = text.toString();
        // Fires each time the text reaches exactly the configured length. Deleting a digit and
        // typing it again fires the listener again.
        if (mPassword.length() == mPasswordLength && listener != null) {
            listener.onCompleted(mPassword.toString());
        }
        invalidate();
    }

    /**
     * 密码完成事件监听器
     * 
     */
    public interface OnPasswordCompletedListener {
        /**
         * Receives the full entered digit string, mPasswordLength characters long.
         */
        void onCompleted(String password);
    }

}
