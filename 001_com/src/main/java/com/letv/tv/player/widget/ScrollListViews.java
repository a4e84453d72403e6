/*
 * Lays ListViews side by side in one horizontal LinearLayout and moves between them with the left
 * and right directional keys. Each move scrolls by the width of the list it moves to. setListViews
 * supplies the lists and sets count, which bounds currentIndex.
 */
package com.letv.tv.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.letv.core.log.Logger;

import java.util.List;

public class ScrollListViews extends HorizontalScrollView {
	private int count;
	private int currentIndex;
	private List<ListView> listViews;
	private final Context context;
	private LinearLayout container;
	private LayoutParams containerParams;
	Logger logger = new Logger(getClass().getSimpleName());

	public ScrollListViews(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setHorizontalScrollBarEnabled(false);
	}

	public ScrollListViews(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setHorizontalScrollBarEnabled(false);
	}

	public ScrollListViews(Context context) {
		super(context);
		this.context = context;
		setHorizontalScrollBarEnabled(false);
	}

	private void scrollToItem(int pos, int direction) {
		// Lists must be set and pos in range. The distance is the target list's own width, so
		// moving right onto a 400 px list scrolls 400 px.
		if (listViews == null || listViews.size() <= 0 || pos >= listViews.size()) {
			return;
		}
		View scrollItemView = listViews.get(pos);
		scrollItemView.requestFocus();
		final int offset = scrollItemView.getWidth();
		if (direction == FOCUS_LEFT) {
			this.scrollBy(-offset, 0);
		} else {
			this.scrollBy(offset, 0);
		}
	}

	private void attachListViews() {
		// Clearing first makes a repeated setListViews replace the lists instead of appending to
		// them.
		container.removeAllViews();
		for (ListView lv : listViews) {
			container.addView(lv);
		}
	}

	public final int getCurrentIndex() {
		return currentIndex;
	}

	public final int indexOfListView(ListView listView) {
		// Returns -1 for a list not among the current ones.
		if (listViews.contains(listView)) {
			return listViews.indexOf(listView);
		}
		return -1;
	}

	public final void setCurrentIndex(int pos) {
		// Rejects positions at or beyond count; it only records the index and does not scroll.
		if (pos >= count) {
			throw new IndexOutOfBoundsException("The postion is out of the size");
		}
		this.currentIndex = pos;
	}

	public final void setListViews(List<ListView> listViews) {
		if (listViews == null || listViews.size() == 0) {
			throw new RuntimeException("listViews is null !");
		}
		this.listViews = listViews;
		count = listViews.size();

		// The container is built on the first call only; later calls put their lists into it.
		if (container == null) {
			container = new LinearLayout(context);
		}
		// The WRAP_CONTENT width lets the container grow with its lists, which gives the scroll
		// view room to scroll.
		containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		container.setLayoutParams(containerParams);
		container.setGravity(Gravity.CENTER_HORIZONTAL);

		// Only the first call finds it empty, so it is added once.
		if (container.getChildCount() <= 0) {
			addView(container);
		}
		attachListViews();

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {

			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Left and right key-downs are consumed even at either end, so focus does not
				// leave the view sideways through these keys.
				if (currentIndex != 0) {
					scrollToItem(--currentIndex, View.FOCUS_LEFT);
				}
				return true;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (currentIndex != count - 1) {
					scrollToItem(++currentIndex, View.FOCUS_RIGHT);
				}
				return true;

			}
		}
		return super.dispatchKeyEvent(event);
	}

}
