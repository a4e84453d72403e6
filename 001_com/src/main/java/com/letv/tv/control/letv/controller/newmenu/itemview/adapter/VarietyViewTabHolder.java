/*
 * Holds the views of one tab cell, paints it in one of three styles and handles D-pad keys on the
 * cell. Down hands control to the pop-up through the adapter's transfer callback with the
 * adapter's row and consumes the key; Up notifies the item-view callback but lets the event
 * continue. Left on the first cell and Right on the last are consumed so focus cannot leave either
 * end of the row.
 */
package com.letv.tv.control.letv.controller.newmenu.itemview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;

public class VarietyViewTabHolder extends RecyclerView.ViewHolder implements View.OnKeyListener {
	public TextView mTabText;
	public RelativeLayout mItem;
	protected View      rootView;
	private   VarietyViewTabAdapter adapter;

	public VarietyViewTabHolder(@NonNull View itemView,VarietyViewTabAdapter adapter) {
		super(itemView);
		rootView = itemView;
		this.adapter = adapter;
		mTabText = (TextView) itemView.findViewById(R.id.center_title);
		mItem = (RelativeLayout) itemView.findViewById(R.id.controller_10000_widget);
		// The key listener sits on the inner item view, the same view whose focus the adapter
		// watches.
		mItem.setOnKeyListener(this);
	}

	/**
	 * Focus takes priority over the checked state: (true, text, false) gives the gold text,
	 * (false, text, false) the 80% white text, and any call with focus true the dark text on the
	 * focus background.
	 */
	public void drawStyle(boolean isChecked, TextView view, boolean focus) {
		if (focus) {
			view.setTextColor(ResUtils.getColor(R.color.black_80));
			view.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.detail_variety_set_focus));
		} else if (isChecked) {
			view.setTextColor(ResUtils.getColor(R.color.color_d0a465));
			view.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.detail_variety_set_no_focus));
		} else {
			view.setTextColor(ResUtils.getColor(R.color.white_80));
			view.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.detail_variety_set_no_focus));
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
			adapter.getTransferCallBack().moveDown(adapter.getRow());
			return true;
		}else if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP){
			adapter.getItemViewCallBack().onKey(keyCode);
			// Returning false lets normal focus search still handle the up key after the callback.
			return false;
		} else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && this.getAdapterPosition() == 0) {
			return true;
		} else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && this.getAdapterPosition() == adapter.getItemCount() - 1) {
			return true;
		}
		// Other keys, and every ACTION_UP event, are left unconsumed.
		return false;
	}
}
