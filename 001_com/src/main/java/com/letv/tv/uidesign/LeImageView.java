/*
 * An AppCompatImageView with helpers that set an image by drawable resource id, either as it is or
 * tinted with a color resource. The static drawColor applies the same tint to any drawable it is
 * given.
 */
package com.letv.tv.uidesign;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
  * 图片控件 
  *
  */
public class LeImageView extends AppCompatImageView {

	public LeImageView(Context context) {
		this(context, null);
	}

	public LeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	//按资源id设置图片
	public void setLeImageDrawable(@DrawableRes int resId) {
		Drawable d = getResources().getDrawable(resId);
		setImageDrawable(d);
	}

	//为resId对应的图片着色，着色颜色为colorId对应的颜色
	public void setLeImageDrawable(@DrawableRes int resId, @ColorRes int colorId) {
		Drawable d = getResources().getDrawable(resId);
		int color = getResources().getColor(colorId);
		// mutate gives this drawable its own state, so the tint does not spread to other drawables
		// loaded from the same resource. wrap lets DrawableCompat apply the tint on older
		// platforms as well.
		Drawable dwTint = DrawableCompat.wrap(d).mutate();
		DrawableCompat.setTint(dwTint, color);
		setImageDrawable(dwTint);
	}

	public static Drawable drawColor(@NonNull Drawable d, int color) {
		Drawable dwTint = DrawableCompat.wrap(d).mutate();
		DrawableCompat.setTint(dwTint, color);
		// Callers must use the returned drawable, because the tint is set on the wrapped copy,
		// which may not be the drawable passed in.
		return dwTint;
	}
}
