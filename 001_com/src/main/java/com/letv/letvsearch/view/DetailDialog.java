package com.letv.letvsearch.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.letv.letvsearch.R;

/** A dialog over a result list that shows one entry's title and its details. */
public class DetailDialog extends Dialog {
	private final TextView titleView;
	private final TextView contentView;

	/**
	 * theme is the dialog style resource passed on to Dialog.
	 */
	public DetailDialog(Context context, int theme) {
		super(context, theme);
		// The content view must be set before the lookups below, or findViewById finds nothing.
		setContentView(R.layout.search_detail_dialog);
		titleView = (TextView) findViewById(R.id.search_detail_title);
		contentView = (TextView) findViewById(R.id.search_detail_content);
	}

	public final void setDetailTitle(CharSequence title) {
		titleView.setText(title);
	}

	public final void setDetailContent(CharSequence content) {
		contentView.setText(content);
	}
}
