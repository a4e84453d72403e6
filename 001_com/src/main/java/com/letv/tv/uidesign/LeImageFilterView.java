/*
 * An ImageFilterView that highlights itself on focus: the constructor registers the view as its
 * own focus listener and creates a ViewFocusHighlight, and each focus change is passed to that
 * highlight.
 */
package com.letv.tv.uidesign;

import android.content.Context;
import android.support.constraint.utils.ImageFilterView;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.uidesign.widget.FocusProcessor;

/**
  * 图片控件，支持滤镜，默认处理焦点高亮
  *
  */
public class LeImageFilterView extends ImageFilterView implements View.OnFocusChangeListener{

	private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;


	public LeImageFilterView(Context context) {
		this(context,null);
	}

	public LeImageFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A view keeps only one focus listener, so a later call to setOnFocusChangeListener by a
		// caller replaces this view as the listener and the highlight stops.
		setOnFocusChangeListener(this);
		if(mViewFocusHighlight == null){
			mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(3, false);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (mViewFocusHighlight != null) {
			mViewFocusHighlight.onItemFocused(v, hasFocus);
		}
	}

}
