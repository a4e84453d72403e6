/*
 * Compound view that inflates quick_pay_view into itself and exposes setters for its icon, name,
 * quick-pay marker and method label. Every constructor calls initView. initView binds the four
 * child TextViews and, when the view is built from XML, copies styled attributes into them. The
 * same layout and ids back the rows of QuickPayListAdapter.
 */
package com.letv.tv.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.tv.R;

public class QuickPayView extends LinearLayout {
    private static final String TAG = "GroupInfo";

    public static final String GROUP_DESCRIPTION_KEY = "group_description";

    public static final String GROUP_ICON_KEY = "group_ICON";

    public static final String GROUP_MODERATORS_KEY = "group_moderators";

    public static final String GROUP_NAME_KEY = "group_name";

    public static final String GROUP_DATELINE_KEY = "group_dateline";

    private Context mContext;

    private TextView payIcon;

    private TextView payName;

    private TextView quickIcon;

    private TextView payMothod;

    public QuickPayView(Context context) {
        super(context);
        mContext = context;
        initView(context, null);
    }

    public QuickPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    public QuickPayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Uses mContext, which each constructor sets just before calling initView, so that
        // assignment must stay first.
        LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.quick_pay_view, this);

        payIcon = (TextView)findViewById(R.id.payIcon);
        payName = (TextView)findViewById(R.id.payName);
        quickIcon = (TextView)findViewById(R.id.quickIcon);
        payMothod = (TextView)findViewById(R.id.payMothod);

        if (attrs != null) {

            // Attributes are read by position in R.styleable.QuickPayView, so indices 1 to 5 must
            // follow that styleable's declared order; index 0 is not read.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QuickPayView);

            if (array != null) {
                // An absent drawable or string yields null, which clears that background or text.
                Drawable payIconDrawable = array.getDrawable(1);
                payIcon.setBackgroundDrawable(payIconDrawable);

                String payNameText = array.getString(3);
                payName.setText(payNameText);

                Drawable quickIconDrawable = array.getDrawable(4);
                quickIcon.setBackgroundDrawable(quickIconDrawable);

                String quickIconText = array.getString(5);
                quickIcon.setText(quickIconText);

                String mothodText = array.getString(2);
                payMothod.setText(mothodText);

                // Returns the TypedArray to the shared pool; it must not be read after this.
                array.recycle();
            }
        }
    }

    public void setQuickPayBackgroundColor(int colorResId) {
        setBackgroundColor(colorResId);
    }

    /**
     * The drawable resource becomes the icon view's background, not its text.
     */
    public void setPayIcon(int drawableResId) {
        payIcon.setBackgroundResource(drawableResId);
    }

    public void setPayName(String name) {
        payName.setText(name);
    }

    /**
     * Expects a View visibility constant such as VISIBLE or INVISIBLE.
     */
    public void setQuickIconVisibility(int visibility) {
        quickIcon.setVisibility(visibility);
    }

    public void setPayMothodText(String text) {
        payMothod.setText(text);
    }

}
