/*
 * Button whose text sizes all pass through ScreenAdapter.scale as pixels. XML focus attributes and
 * an optional asset typeface are applied after construction. Each constructor re-applies the
 * inflated size through the overridden setTextSize before reading the attributes.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.letv.core.StyleableAttrs;
import com.letv.core.log.Logger2;
import com.letv.core.util.FocusViewUtils;
import com.letv.core.util.TypefaceCache;

public class ScaleButton extends Button {

	private Logger2 logger = new Logger2("ScaleButton");
	
	public ScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		// getTextSize returns pixels, so setting it again runs the inflated size once through the
		// scaling path.
		setTextSize(getTextSize());
		applyAttributes(context, attrs);
	}
	
	public ScaleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setTextSize(getTextSize());
		applyAttributes(context, attrs);
	}
	
	public ScaleButton(Context context) {
		super(context);
		
		setTextSize(getTextSize());
		applyAttributes(context, null);
	}
	
	private void applyAttributes(Context context, AttributeSet attrs) {
		// Views built in code get neither focus attributes nor a custom typeface.
		if (attrs == null) {
			return;
		}
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TypefaceView);
		String typefaceAssetPath = a.getString(StyleableAttrs.TypefaceView_typeface);
		a.recycle();
		
		// An absent or empty typeface path leaves the inherited typeface untouched.
		if (!TextUtils.isEmpty(typefaceAssetPath)) {
			if (!TextUtils.isEmpty(typefaceAssetPath)) {
                setTypeface(TypefaceCache.getTypeface(typefaceAssetPath));
            } else {
                setTypeface(null);
            }
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 适配当前屏幕和设计稿的分辨率的关系。设计稿基于1920*1080的分辨率
		try {
			logger.info("=================>scaleButton");
			// Creates the screen metrics singleton once inflation ends; any failure is ignored.
			ScreenAdapter.getInstance();
		} catch (Exception e) { }
	}
	
	@Override
	public void setTextSize(float size) {
		// Unlike the framework default of scaled sp, a size without a unit is taken as pixels
		// here.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	
	@Override
	public void setTextSize(int unit, float size) {
		try {
			// Makes sure the singleton has stored display metrics before scaling; on failure the
			// unscaled size is applied. Scaling truncates, so 15.8 becomes 15.
			ScreenAdapter.getInstance();
			size = ScreenAdapter.scale(size);
		} catch (Exception e) { 
			e.printStackTrace();
		}
		super.setTextSize(unit, size);
	}
	
}
