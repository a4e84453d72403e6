/*
 * A grid that measures to its full content height and steers d-pad focus around padding cells, the
 * entries whose isVisible is false.
 */
package com.letv.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;

import com.letv.tv.model.UserPlayLog;

/**
 * 不可滚动的GridView
 */
public class NoScrollGridView extends GridView {
	static final int COLUMN_NUM = 4;

	public NoScrollGridView(Context context) {
		super(context);
	}

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size lets the grid take its whole content height; the shift
		// keeps the size clear of the two mode bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/** 判断当前位置是不是一个真实的数据项（非补位生成的空白项） */
	private boolean isVisibleAt(int position) {
		// The adapter's items must be UserPlayLog for this cast.
		UserPlayLog source = (UserPlayLog) this.getItemAtPosition(position);
		return source.isVisible();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		int curPos = this.getSelectedItemPosition();
		int leftPos = curPos - 1;
		int rightPos = curPos + 1;
		int topPos = curPos - COLUMN_NUM;
		int bottomPos = curPos + COLUMN_NUM;

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Left or right onto a padding cell is consumed, so focus stays put.
			if (leftPos >= 0 && !isVisibleAt(leftPos)) { return true; }
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (rightPos < this.getAdapter().getCount() && !isVisibleAt(rightPos)) { return true; }
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			int upRowIndex = ((curPos / COLUMN_NUM) - 1) * COLUMN_NUM;
			// Example with four columns, where row 0 holds one record and three padding cells:
			// from position 6, up meets padding at 2, so focus jumps to 0, the start of the row
			// above.
			if (topPos >= 0 && (!isVisibleAt(topPos)) && (upRowIndex >= 0) && isVisibleAt(upRowIndex)) {
				setSelection(upRowIndex);
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			int downRowIndex = ((curPos / COLUMN_NUM) + 1) * COLUMN_NUM;
			// Down onto padding, or from a cell whose right neighbour is padding, jumps to the
			// first cell of the next row when that cell is a record.
			if ((bottomPos < this.getAdapter().getCount()) && !isVisibleAt(bottomPos) && (downRowIndex < this.getAdapter().getCount()) && isVisibleAt(downRowIndex)) {
				setSelection(downRowIndex);
				return true;
			} else if ((rightPos < this.getAdapter().getCount()) && !isVisibleAt(rightPos) && (downRowIndex < this.getAdapter().getCount()) && isVisibleAt(downRowIndex)) {
				setSelection(downRowIndex);
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
