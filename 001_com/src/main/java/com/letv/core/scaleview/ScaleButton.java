/*
 * A Button that applies focus attributes and an optional custom font from XML. When attributes are
 * present, init passes them to FocusViewUtil and reads letvFontName; FontUtils turns a non-empty
 * name into a typeface.
 */
package com.letv.core.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.letv.core.R;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.FontUtils;

@SuppressLint("AppCompatCustomView")
public class ScaleButton extends Button {
	
	public ScaleButton(Context context) {
		super(context);
		init(context, null);
	}

	public ScaleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ScaleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		// A button built from code without attributes gets neither focus attributes nor a font
		// from init.
		if (attrs == null) {
			return;
		}
		FocusViewUtil.extractFocusAttrs(context, this, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.letvFont);
        String fontName = a.getString(R.styleable.letvFont_letvFontName);
        a.recycle();

        if (!TextUtils.isEmpty(fontName)) {
        	setFont(fontName);
        }
	}
	
	/**
	 * A null or empty name calls setTypeface(null), which returns the view to the default
	 * typeface.
	 */
	public void setFont(String fontName) {
		if (!TextUtils.isEmpty(fontName)) {
			setTypeface(FontUtils.getFont(fontName));
		} else {
			setTypeface(null);
		}
	}

}
