/*
 * Builds an episode tab: a vertical, focusable layout holding one centred single-line label, whose
 * color and underline follow the selected and focused state. The view registers itself as its own
 * focus listener and keeps the listener passed in from outside, calling it first. setText() only
 * stores the label, and setSelected() shows it, underlined when selected. Colors: selected and
 * focused is dark, selected or focused alone is gold, and neither is white.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;

public class SelectEpisodeTabView extends ScaleLinearLayout implements View.OnFocusChangeListener {

    /**
     * The 0x AARRGGBB values with alpha ff are fully opaque; SHADOW_COLOR is a mostly transparent
     * black, and the zero shadow radius draws nothing.
     */
    private final int LINE_COLOR = 0xffd0a465;
    private final int TEXT_COLOR_NORMAL = 0xffffffff;
    private final int TEXT_COLOR_HIGHLIGHT = 0xffd0a465;
    private final int TEXT_COLOR_FOCUSLIGHT = 0xff3b2b07;
    private final int SHADOW_COLOR = 0x4c000000;

    private ScaleTextView mTvName;
    private View mLineView;

    private OnFocusChangeListener mOnFocusChangeListener;
    private final int mTextHighLightColor = 0xffd0a465;
    /**
     * Set by setText() and shown only by setTVnameText(); it stays "" until a non-empty text is
     * given.
     */
    private String tvNameTextString="";

    public SelectEpisodeTabView(Context context) {
        super(context);
        init(context, null);
    }

    public SelectEpisodeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelectEpisodeTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        setTag(AbsFocusView.TAG_FOCUS_TAB_VIEW);
        // Calls the superclass directly because the public setter below is overridden to store an
        // outside listener, which would leave this view's own color logic unregistered.
        superSetOnFocusChangeListener(this);

        Resources res = getResources();
        // text title
        mTvName = new ScaleTextView(context);
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.dimen_28sp));
        mTvName.setTextColor(TEXT_COLOR_NORMAL);
        mTvName.setSingleLine(true);
        mTvName.setEllipsize(TextUtils.TruncateAt.END);
        mTvName.setIncludeFontPadding(false);
        mTvName.setShadowLayer(0, 0, 0, SHADOW_COLOR);
        mTvName.setGravity(Gravity.CENTER);
        // Wraps its width to the text and fills the tab's height, so the text centres vertically
        // in the tab.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(mTvName, lp);

        // bottom line, created but not added to the layout
        mLineView = new View(context);
        mLineView.setBackgroundColor(LINE_COLOR);
        mLineView.setVisibility(View.GONE);

        setBackgroundResource(R.drawable.detail_episode_series_tab_item_bg);
        // attributes from xml
        initFromAttributes(context, attrs);
    }

    private void superSetOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener(l);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabView);

            // Reads the string at index 1 of the TabView attributes; the text from the xml is
            // replaced by the stored string when the tab is deselected.
            CharSequence s = a.getString(1);
            mTvName.setText(s);

            a.recycle();
        }

    }
    
    public void setText(String text){
    	// Empty or null input is ignored, so the previous label is kept.
    	if (!TextUtils.isEmpty(text)){
    		tvNameTextString = text;
    	}
    }
    
    
    public void setTVnameText(Boolean selected){
    	// When selected with an empty stored string the label is left as is; when not selected,
    	// the stored string replaces the label even if it is still "".
    	if(selected){
    		if (!TextUtils.isEmpty(tvNameTextString)) {
    			SpannableString spanString = new SpannableString(tvNameTextString);
    	        // Underlines the whole label, from 0 to its length.
    	        spanString.setSpan(new UnderlineSpan(), 0, tvNameTextString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    	        mTvName.setText(spanString);
    	}}
    	else{
	    	mTvName.setText(tvNameTextString);
	    }
    }
    
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        
        // The underline is set before the colors, and the colors read hasFocus() at the moment of
        // the call.
        setTVnameText(selected);
        
        if (selected) {
        	mTvName.setTextColor(mTextHighLightColor);
            
            		// Selected and focused gives the dark color on the focused background;
            		// selected without focus stays gold.
            		if (hasFocus()) {
            			mTvName.setTextColor(TEXT_COLOR_FOCUSLIGHT);
            		} else {
            			mTvName.setTextColor(mTextHighLightColor);
            		}
            
        } else {
            if (hasFocus()) {
            	mTvName.setTextColor(mTextHighLightColor);
            } else {
            	mTvName.setTextColor(TEXT_COLOR_NORMAL);
            }
        }
    }

    public TextView getName() {
        return mTvName;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The outside listener runs before the color change, so it sees the label in its old
        // color.
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
        // Uses the same four-state mapping as setSelected(), but with the hasFocus argument
        // instead of querying the view.
        if (v.isSelected()){
        	mTvName.setTextColor(mTextHighLightColor);
            
            if (hasFocus) {
            	mTvName.setTextColor(TEXT_COLOR_FOCUSLIGHT);
            } else {
            	mTvName.setTextColor(TEXT_COLOR_HIGHLIGHT);
            }
            } else {
              if(hasFocus){
            	  mTvName.setTextColor(TEXT_COLOR_HIGHLIGHT);
              } else {
            	  mTvName.setTextColor(TEXT_COLOR_NORMAL);
              }
        	
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener r) {
        mOnFocusChangeListener = r;
    }
    
    public void setVarietyTextSize() {
        Resources res = getResources();
    	mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.dimen_20sp));
    }    

}
