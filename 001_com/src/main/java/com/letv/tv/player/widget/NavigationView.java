/*
 * Wraps HorizonGreatWall with the horizontal scroll bar hidden; a key-down of the up or down
 * directional key clears keyNavigating, and all key events then reach the parent unchanged.
 */
package com.letv.tv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.letv.core.log.Logger;
import com.letv.tv2.plugin.widget.HorizonGreatWall;

public class NavigationView extends HorizonGreatWall {

	private Logger logger = new Logger(getClass().getSimpleName());
	private Context context;

	public NavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	private void initialize(Context context) {
		this.context = context;
		this.setHorizontalScrollBarEnabled(false);
	}

	private boolean keyNavigating;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {

			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_UP:

				// Every event, these included, still reaches super, so the parent's key handling
				// is not altered.
				keyNavigating = false;
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
}
