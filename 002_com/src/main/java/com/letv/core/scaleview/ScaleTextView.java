/*
 * Text view that scales its text size through ScreenAdapter in pixels, re-applies line spacing,
 * applies focus attributes and an optional asset typeface, and offers focus-driven gravity. All
 * three constructors run the same attribute pass after the superclass has read the XML values.
 */
package com.letv.core.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.letv.core.StyleableAttrs;
import com.letv.core.util.FocusViewUtils;
import com.letv.core.util.TypefaceCache;

public class ScaleTextView extends TextView{

	public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		applyAttributes(context, attrs);
	}

	public ScaleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		applyAttributes(context, attrs);
	}

	public ScaleTextView(Context context) {
		super(context);
		applyAttributes(context, null);
	}

	@SuppressLint("NewApi")
	private void applyAttributes(Context context, AttributeSet attrs) {
		// Runs even for views built in code, where attrs is null.
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
		
		// 适配当前屏幕和设计稿的分辨率的关系。设计稿基于1920*1080的分辨率
		setTextSize(getTextSize());
		
		// 同样的道理，设置行间距
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// getLineSpacingExtra needs API 16, hence the version check. The int cast truncates,
			// so 4.6 becomes 4, and the result is set again with the same multiplier.
			float lineSpacingExtra = getLineSpacingExtra();
			ScreenAdapter.getInstance();
			setLineSpacing(ScreenAdapter.keepPixel((int) lineSpacingExtra), getLineSpacingMultiplier());
		}
		
		if (attrs == null) {
			// Typeface lookup needs XML attributes, so views built in code stop here.
			return;
		}
		
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TypefaceView);
		String typefaceAssetPath = a.getString(StyleableAttrs.TypefaceView_typeface);
		a.recycle();
		
		if (!TextUtils.isEmpty(typefaceAssetPath)) {
			if (!TextUtils.isEmpty(typefaceAssetPath)) {
                setTypeface(TypefaceCache.getTypeface(typefaceAssetPath));
            } else {
                setTypeface(null);
            }
		}
	}
	
	@Override
	public void setTextSize(float size) {
		// A size without a unit is read as pixels rather than scaled sp.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	
	@Override
	public void setTextSize(int unit, float size) {
		try {
			ScreenAdapter.getInstance();
			size = ScreenAdapter.scale(size);
		} catch (Exception e) { 
			e.printStackTrace();
		}
		super.setTextSize(unit, size);
	}
	

	/**
	 * 获取焦点且文字显示不全时左对齐，失去焦点时居中
	 */
	public void setGravityOnFocusChange(boolean focus) {
		// On focus, gravity changes only when the text overflows; otherwise it stays as it was.
		// Losing focus always centers the text.
		if (focus) {
			if (isOverSize()) {
				setGravity(Gravity.LEFT);
			}
		} else {
			setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Whether the text on one line is wider than the measured width.
	 */
	public boolean isOverSize() {
		// Before the first measure pass the measured width is 0, so any text with positive width
		// counts as oversized. For example, text 300px wide in a 250px view gives true.
		return Layout.getDesiredWidth(getText(), getPaint()) > getMeasuredWidth();
	}
}
