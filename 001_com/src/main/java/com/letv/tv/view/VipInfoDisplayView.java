/*
 * Shows a member's name, formatted through a string template, at the left of one row and the
 * membership end time at the right. Both text views are built in code during construction and
 * share one text size, but each gets its own color; setVipInfo only fills in their text.
 */
package com.letv.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.model.LeVipInfo;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.R;

import java.util.Date;

public class VipInfoDisplayView extends ScaleRelativeLayout {

	private TextView mVipName;
	private TextView mVipValidTime;
	private int mTextColor;
	private int mTextSize;
	private int mVipValidTimeTextColor;
	private Context mDisplayContext;
	private String tipTemplate;

	public VipInfoDisplayView(Context context) {
		super(context);
		init(context);
	}

	public VipInfoDisplayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public VipInfoDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Every constructor calls this, so both children exist before setVipInfo can run.
	 */
	private void init(Context context) {
		this.mDisplayContext = context;
		mTextColor = getResources().getColor(R.color.color_f1f1f1);
		mVipValidTimeTextColor = getResources().getColor(R.color.vip_valid_time_tip_text_color);
		// The size is read in pixels and applied to the text views in pixel units.
		mTextSize = getResources().getDimensionPixelOffset(R.dimen.dimen_18sp);
		tipTemplate = getResources().getString(R.string.vip_valid_time_tips);
		setGravity(Gravity.CENTER_VERTICAL);
		// Both views are created with the constructor's context, kept in mDisplayContext.
		mVipName = new TextView(mDisplayContext);
		mVipValidTime = new TextView(mDisplayContext);
		mVipName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		mVipName.setTextColor(mTextColor);
		mVipValidTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		mVipValidTime.setTextColor(mVipValidTimeTextColor);
		LayoutParams nameLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Left and right parent alignment put the two texts at opposite ends of the row, while
		// CENTER_VERTICAL centres them vertically.
		nameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mVipName.setLayoutParams(nameLayoutParams);

		LayoutParams timeLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		timeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mVipValidTime.setLayoutParams(timeLayoutParams);
		addView(mVipName);
		addView(mVipValidTime);
	}

	/**
	 * leVipInfo must not be null. The name is put into the vip_valid_time_tips template with
	 * String.format, and the end time is wrapped in a Date and formatted by
	 * TimeUtils.timeToString.
	 */
	public void setVipInfo(LeVipInfo leVipInfo) {
		String vipName = leVipInfo.getName();
		String validTime = TimeUtils.timeToString(new Date(leVipInfo.getEndTime()));
		mVipName.setText(String.format(tipTemplate, vipName));
		mVipValidTime.setText(validTime);
	}

}
