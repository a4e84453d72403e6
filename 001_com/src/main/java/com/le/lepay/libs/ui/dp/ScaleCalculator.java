/*
 * Scales layout values designed for a 1920x1080 screen at density 1.5 to the current display.
 * Constructing an instance reads the display metrics into static fields that every instance and
 * call shares, treating the longer side as width. scaleWidth and scaleHeight first convert a value
 * from the current density to the base density, then multiply by the ratio of current to base
 * pixels on that axis. An axis whose pixel ratio equals its density ratio is treated as base and
 * left untouched. When both axes are base, scaleTextSize returns its input and scaleView,
 * scaleViewGroup and scaleBounds do nothing.
 */
package com.le.lepay.libs.ui.dp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

import com.le.lepay.libs.ui.AppContextProvider;
import com.le.lepay.libs.ui.ReflectionUtils;

import java.lang.reflect.Field;

public class ScaleCalculator {
	/**
	 * // 1080p(1920*1080)
	 */
	private static final float BASE_WIDTH = 1920;
	private static final float BASE_HEIGHT = 1080;
	private static final float BASE_DENSITY = 1.5F;
	
	/**
	 * Start at the base values and are overwritten by each construction.
	 */
	private static float mCurrentWidth = BASE_WIDTH;
	private static float mCurrentHeight = BASE_HEIGHT;
	
	private static float mCurrentDensity = BASE_DENSITY;
	private static ScaleCalculator mInstance = null;
	
	private ScaleCalculator(Context context) {
		getScreenSize(context);
	}
	
	/**
	 * Builds a new instance, re-reading the display metrics, whenever mInstance is null.
	 */
	public static ScaleCalculator getInstance() {
		if (mInstance == null) {
			return new ScaleCalculator(AppContextProvider.getApplicationContext());
		}
		return mInstance;
	}

	private final void getScreenSize(Context context) {
	    DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        mCurrentDensity = dm.density;
        // A square screen takes this branch too; the shorter side always goes through
        // correctHeight, so a 720x1280 portrait screen is stored as width 1280 and height 720.
        if (dm.widthPixels <= dm.heightPixels) {
            //如果是竖屏，交换width和height
            mCurrentWidth = dm.heightPixels;
            mCurrentHeight = correctHeight(dm.widthPixels);
        } else {
            mCurrentWidth = dm.widthPixels;
            mCurrentHeight = correctHeight(dm.heightPixels);
        }
	}
	
	public final int scaleTextSize(float textSize) {
		if(textSize < 0) {
			return 0;
		}
		if (isBaseSize()) {
			return (int)textSize;
		} else {
		    // Scales along the axis with the smaller pixel ratio: on 1920x1200 the width ratio 1.0
		    // is below the height ratio 1.11, so scaleWidth is used. The size is truncated to int
		    // first.
		    if (mCurrentWidth / BASE_WIDTH >= mCurrentHeight / BASE_HEIGHT ) {
                return scaleHeight((int)(textSize));
            } else {
                return scaleWidth((int)(textSize));
            }
		}
	}
	
	/**
	 * Only direct children are scaled, not the group itself or deeper descendants.
	 */
	public final void scaleViewGroup(ViewGroup parent) {
		if(null == parent || isBaseSize()) {
			return;
		}
		int childCount = parent.getChildCount();
		for(int i = 0; i < childCount; ++ i) {
			scaleView(parent.getChildAt(i));
		}
	}
	
	/**
	 * Values are changed in place and each call rescales what is already there, so a view must go
	 * through this only once.
	 */
	public final void scaleView(View view) {
		if(view == null || isBaseSize()) {
			return;
		}
		
		LayoutParams params = view.getLayoutParams();
		if(null != params) {
			int height = params.height;
			int width = params.width;
			
			// Only positive sizes are scaled, leaving MATCH_PARENT, WRAP_CONTENT and 0 as they
			// are.
			if(height > 0 && !isBaseHeight()) {
				params.height = scaleHeight(height);
			}
			
			if(width > 0 && !isBaseWidth()) {
				params.width = scaleWidth(width);
			}
			if (params instanceof MarginLayoutParams) {
				scaleMargin((MarginLayoutParams) params);
			}
		}
		scalePadding(view);
	}
	
	public void scaleBounds(Rect bounds) {
		if(null != bounds && !isBaseSize()) {
			bounds.left = scaleWidth(bounds.left);
			bounds.right = scaleWidth(bounds.right);
			bounds.top = scaleHeight(bounds.top);
			bounds.bottom = scaleHeight(bounds.bottom);
		}
	}
	
	private final void scaleMargin(MarginLayoutParams params) {
		if(null == params || isBaseSize()) {
			return ;
		}
		
		// Zero margins are skipped, but negative margins are scaled, unlike paddings, which are
		// scaled only when positive.
		if (!isBaseWidth()) {
			if (0 != params.leftMargin) {
				params.leftMargin = scaleWidth(params.leftMargin);
			}
			if (0 != params.rightMargin) {
				params.rightMargin = scaleWidth(params.rightMargin);
			}
		}
		if (!isBaseHeight()) {
			if (0 != params.topMargin) {
				params.topMargin = scaleHeight(params.topMargin);
			}
			if (0 != params.bottomMargin) {
				params.bottomMargin = scaleHeight(params.bottomMargin);
			}
		}
	}
	
	private final void scalePadding(View view) {
		if(null == view || isBaseSize()) {
			return ;
		}
		
		// All four paddings are read first and written together by the single setPadding at the
		// end, so an axis left at base keeps its values.
		int left = view.getPaddingLeft();
		int top = view.getPaddingTop();
		int right = view.getPaddingRight();
		int bottom = view.getPaddingBottom();
		
		if (!isBaseWidth()) {
			if (left > 0) {
				left = scaleWidth(left);
			}
			if (right > 0) {
				right = scaleWidth(right);
			}
			int minWidth = getMinimumWidth(view);
			if (minWidth > 0) {
				view.setMinimumWidth(scaleWidth(minWidth));
			}
			if (view instanceof TextView) {
				minWidth = getMinWidth((TextView) view);
				if (minWidth > 0) {
					int width = scaleWidth(minWidth);
					((TextView) view).setMinWidth(width);
				}
			}
		}
		if (!isBaseHeight()) {
			if (bottom > 0) {
				bottom = scaleHeight(bottom);
			}
			if (top > 0) {
				top = scaleHeight(top);
			}
			int minHeight = getMinimumHeight(view);
			if (minHeight > 0) {
				view.setMinimumHeight(scaleHeight(minHeight));
			}
			if (view instanceof TextView) {
				minHeight = getMinHeight((TextView) view);
				if (minHeight > 0) {
					int height = scaleHeight(minHeight);
					((TextView) view).setMinHeight(height);
				}
			}
		}
		
		view.setPadding(left, top, right, bottom);
	}
	
	@SuppressLint("NewApi")
    private Integer getMinimumWidth(View view) {
	    Integer minWidth;
	    // View.getMinimumWidth only exists from API 16, so older versions read the private field;
	    // if the lookup throws, the current width is used instead.
	    if (isIceCreamSandwichMR1OrOld()) {
	        try {
                Field field = View.class.getDeclaredField("mMinWidth");
                minWidth = (Integer) ReflectionUtils.getFieldValueSafely(field, view);
            } catch (Exception e) {
                minWidth = view.getWidth();
            }
	    } else {
	        minWidth = view.getMinimumWidth();
	    }
	    return minWidth;
    }
	
	@SuppressLint("NewApi")
    private Integer getMinimumHeight(View view) {
        Integer minHeight;
        if (isIceCreamSandwichMR1OrOld()) {
            try {
                Field field = View.class.getDeclaredField("mMinHeight");
                minHeight = (Integer) ReflectionUtils.getFieldValueSafely(field, view);
            } catch (Exception e) {
                minHeight = view.getHeight();
            }
        } else {
            minHeight = view.getMinimumHeight();
        }
        return minHeight;
    }
	   
	@SuppressLint("NewApi")
    private Integer getMinWidth(TextView view) {
        Integer minWidth;
        if (isIceCreamSandwichMR1OrOld()) {
            try {
                Field field = TextView.class.getDeclaredField("mMinWidth");
                minWidth = (Integer) ReflectionUtils.getFieldValueSafely(field, view);
            } catch (Exception e) {
                minWidth = view.getWidth();
            }
        } else {
            minWidth = view.getMinWidth();
        }
        return minWidth;
    }
	
	@SuppressLint("NewApi")
    private Integer getMinHeight(TextView view) {
        Integer minHeight;
        if (isIceCreamSandwichMR1OrOld()) {
            try {
                Field field = TextView.class.getDeclaredField("mMinimum");
                minHeight = (Integer) ReflectionUtils.getFieldValueSafely(field, view);
            } catch (Exception e) {
                minHeight = view.getHeight();
            }
        } else {
            minHeight = view.getMinHeight();
        }
        return minHeight;
    }
	
	private boolean isIceCreamSandwichMR1OrOld() {
	     if(getAndroidSDKVersion() <= 15) {
	         return true;
	     } else {
	         return false;
	     }
	}
	
	/**
	 *  高度在672到720之间时，按720计算
	 */
	private final int correctHeight(int height) {
		// With this, a 1280x700 display is handled as 1280x720.
		if(height >= 672 && height <= 720) {
			height = 720;
		}
		return height;
	}
	
	/**
	 * Example at 1920x1080 density 2.0: adaptDensity(30) is (int)(30 / 2 * 1.5 + 0.5) = 23, then
	 * round(1920 * 23 / 1920) = 23.
	 */
	public final int scaleWidth(int width) {
		return Math.round(mCurrentWidth * adaptDensity(width) / BASE_WIDTH);
	}
	
	public final int scaleHeight(int height) {
		return Math.round(mCurrentHeight * adaptDensity(height) / BASE_HEIGHT);
	}

	private final int adaptDensity(float oderDimen) {
		// Adding 0.5 before the cast rounds positive values half up; negative values truncate
		// toward zero, so -10 at density 2.0 gives (int)(-7.5 + 0.5) = -7.
		return (int)(oderDimen / mCurrentDensity * BASE_DENSITY + 0.5F);
	}
	
	private final boolean isBaseSize() {
		return isBaseHeight() && isBaseWidth();
	}
	
	private final boolean isBaseHeight() {
		// Uses exact float equality: at 1280x720 density 1.0 both ratios are 2/3, so nothing is
		// scaled.
		return mCurrentHeight / BASE_HEIGHT == mCurrentDensity / BASE_DENSITY;
	}
	
	private final boolean isBaseWidth() {
		return mCurrentWidth / BASE_WIDTH == mCurrentDensity / BASE_DENSITY;
	}
	
    public static int getAndroidSDKVersion() {
        int version = 0;
        try {
            version = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (NumberFormatException e) {
        }
        return version;
    }
}
