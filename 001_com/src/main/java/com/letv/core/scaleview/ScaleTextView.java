/*
 * A TextView that applies focus attributes and an optional font named by letvFontName, and can
 * change its gravity on focus depending on whether the text fits. isOverSize measures the text on
 * one line with the current paint against the measured width, and setGravityOnFocusChange acts on
 * that result.
 */
package com.letv.core.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.letv.core.R;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.FontUtils;

@SuppressLint("AppCompatCustomView")
public class ScaleTextView extends TextView {

	public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public ScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ScaleTextView(Context context) {
		super(context);
		init(context, null);
	}

	@SuppressLint("NewApi")
	private void init(Context context, AttributeSet attrs) {
		// Unlike in ScaleButton, this call is made even when attrs is null.
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
		
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.letvFont);
	        String fontName = a.getString(R.styleable.letvFont_letvFontName);
	        a.recycle();
	            
	        if (!TextUtils.isEmpty(fontName)) {
	        	setFont(fontName);
	        }
		}
	}

	public void setFont(String fontName) {
		if (!TextUtils.isEmpty(fontName)) {
			setTypeface(FontUtils.getFont(fontName));
		} else {
			setTypeface(null);
		}
	}

	/**
	 * 获取焦点且文字显示不全时左对齐，失去焦点时居中
	 * @param focus
     */
	public void setGravityOnFocusChange(boolean focus) {
		if (focus) {
			// Focused and too wide gives LEFT, focused and fitting leaves gravity as it was, and
			// losing focus always gives CENTER.
			if (isOverSize()) {
				this.setGravity(Gravity.LEFT);
			}
		}else {
			this.setGravity(Gravity.CENTER);
		}
	}

	public boolean isOverSize() {
		// For example, text needing 180px against a measured width of 150 gives true; before the
		// first measure the width is 0, so any text with positive width counts as over size.
		float result = Layout.getDesiredWidth(this.getText(), this.getPaint());
		if (result > this.getMeasuredWidth()) {
			return true;
		}else {
			return false;
		}
	}

}
