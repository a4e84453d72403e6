/*
 * An AppCompatTextView that passes its attributes to LeFocusUtil so focus settings declared in the
 * layout apply. When the view gains focus and its text is too wide to fit, it can move the text to
 * the left edge, and it centers the text again when focus is lost.
 */
package com.letv.tv.uidesign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import com.letv.core.utils.LeFocusUtil;

/**
  * 文本控件
  *
 */
public class LeTextView extends AppCompatTextView {

	public LeTextView(Context context) {
		super(context);
		init(context, null);
	}

	public LeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public LeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@SuppressLint("NewApi")
	private void init(Context context, AttributeSet attrs) {
		LeFocusUtil.extractFocusAttrs(context, this,attrs);
	}

	/**
	 * 获得焦点且文字超出宽度时左对齐，失去焦点时居中
	 * @param isFocus 是否获得焦点
	 */
	public void setGravityOnFocusChange(boolean isFocus){
		if(isFocus){
			// When focus is gained and the text fits, the gravity is left as it was rather than
			// being forced to center.
			if(isOverSize()){
				setGravity(Gravity.LEFT);
			}
		}else{
			setGravity(Gravity.CENTER);
		}
	}

	public boolean isOverSize(){
		// Compares the width of the whole text on one line, in this view's paint, with the
		// measured width. It only gives a useful answer after the view has been measured: before
		// that the measured width is 0, so any non-empty text counts as too wide.
		return (Layout.getDesiredWidth(getText(),this.getPaint()) > this.getMeasuredWidth());
	}
}
