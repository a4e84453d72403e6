/*
 * A cell of an on-screen letter keyboard. Its first child is shrunk while at rest and animated
 * through LargeFocusUtil when the cell is selected. The cell with id letters_grid_space has no
 * text of its own and always reports a single space.
 */
package com.letv.leso.common.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.common.R;
import com.letv.leso.common.utils.LargeFocusUtil;

public class KeyboardItemView  extends ScaleFrameLayout{
	
	/**
	 * The content rests at 1/1.8, roughly 0.56 of its size.
	 */
	private static final float DEFALUT_SCALE_IN_SCALE = 1.8f;
	
	private View mContentView;
	private  TextView mCharText;
	
	public KeyboardItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mContentView = getChildAt(0);
        LargeFocusUtil.playAnimationFocusIn(mContentView, 1/DEFALUT_SCALE_IN_SCALE);
        // mCharText stays null for the space cell, so any other cell must have a TextView as its
        // first child.
        if (getId() != R.id.letters_grid_space && mContentView instanceof TextView ){
            mCharText = (TextView)mContentView;
        }
	}
	
	public void setCharText(String text){
        if (getId() != R.id.letters_grid_space){
            mCharText.setText(text);
        }
	}
	
	public String getCharText(){
		return getId() == R.id.letters_grid_space?" ":mCharText.getText().toString();
	}
	
	/**
	 * On focus the content plays the focus-out animation. Without focus, it goes back to the same
	 * 1/1.8 scale set at inflation.
	 */
	public void onSelected(boolean hasFocus) {
        if(hasFocus) {
            LargeFocusUtil.playAnimationFocusOut(mContentView);
        }else{
            LargeFocusUtil.playAnimationFocusIn(mContentView,1/DEFALUT_SCALE_IN_SCALE);
        }
	}
}
