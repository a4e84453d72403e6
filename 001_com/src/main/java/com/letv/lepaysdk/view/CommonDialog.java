/*
 * Builds a dialog from the lepay_common_dialog layout with a title, a description, two buttons and
 * an optional two-column list of bank names, all resolved by resource name through ResourceUtil.
 * Every constructor runs initView, which binds the child views and makes the dialog
 * non-cancelable. The setters then make each part visible as they fill it, so a part left unset
 * keeps the visibility set in the layout. setBankList stores the list and attaches
 * BankListAdapter, which reads that stored list whenever rows are drawn.
 */
package com.letv.lepaysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.lepaysdk.utils.ResourceUtil;

import java.util.List;

public class CommonDialog extends Dialog {

	protected TextView titleView;

	protected TextView descriptionView;

	protected Button positiveButton, negativeButton;

	protected View bankAreaView;

	protected ListView bankListView;

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<String> mBankList;
	private BankListAdapter mAdapter;

	public CommonDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		initView();
	}

	public CommonDialog(final Context context) {
		super(context, ResourceUtil.getStyleResource(context, "LePayCommonDialog"));
		mContext = context;
		initView();
	}

	public CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, ResourceUtil.getStyleResource(context, "LePayCommonDialog"));
		mContext = context;
		initView();
	}

	private void initView(){
		setContentView(ResourceUtil.getLayoutResource(mContext, "lepay_common_dialog"));

		titleView = (TextView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_common_dialog_title"));
		descriptionView = (TextView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_common_dialog_desc"));
		positiveButton = (Button) findViewById(ResourceUtil.getIdResource(mContext, "lepay_common_dialog_positive_btn"));
		negativeButton = (Button) findViewById(ResourceUtil.getIdResource(mContext, "lepay_common_dialog_negative_btn"));
		bankAreaView = findViewById(ResourceUtil.getIdResource(mContext, "lepay_common_dialog_bankarea"));
		bankListView = (ListView) findViewById(ResourceUtil.getIdResource(mContext, "lepay_common_dialog_banklist"));
		// With cancelable false the back key and outside touches do not close the dialog, so the
		// buttons' listeners have to dismiss it.
		setCancelable(false);

	}

	public void setTitle(int icon, String title) {
		titleView.setVisibility(View.VISIBLE);
		// -1 means no icon; any other value goes to getDrawable and must be a real drawable
		// resource id.
		if (icon == -1) {
		    titleView.setCompoundDrawables(null, null, null, null);
        } else {
            final Drawable drawable = getContext().getResources().getDrawable(icon);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first; without this the icon would have empty bounds and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(drawable, null, null, null);
		}
		titleView.setText(title);
	}

	public void setDescription(String description) {
		descriptionView.setVisibility(View.VISIBLE);
		descriptionView.setText(description);
	}

	public void setPositiveButtonOnClickListener(View.OnClickListener clickListener) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setOnClickListener(clickListener);
	}

    /**
     * A null text keeps the label from the layout.
     */
    public void setPositiveButtonText(String text) {
        if (text != null) {
            positiveButton.setText(text);
        }
    }

	public void setNegativeButtonOnClickListener(View.OnClickListener clickListener) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setOnClickListener(clickListener);
	}

	public void setNegativeButtonText(String text) {
        if (text != null) {
            negativeButton.setText(text);
        }
    }

	public void setBankList(List<String> bankList) {
		// For a null or empty list nothing changes: the bank area keeps its layout visibility and
		// no adapter is attached.
		if (bankList == null || bankList.size() == 0) {
			return;
		}

		bankAreaView.setVisibility(View.VISIBLE);
		mBankList = bankList;
		// The inflater is stored for getView, which inflates rows through it.
		mLayoutInflater = getLayoutInflater();
		mAdapter = new BankListAdapter();
		bankListView.setAdapter(mAdapter);

	}

	// Each row shows two banks side by side.
	private class BankListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Two banks per row, rounding up: 5 banks give 5/2 + 1 = 3 rows, 4 banks give 2.
			int total = mBankList.size();
			return total % 2 == 0 ? total / 2 : total / 2 + 1;
		}

		@Override
		public Object getItem(final int position) {
			return mBankList.get(position);
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
		    // A recycled row is reused as is, which is why both texts are set on every call, so
		    // old names don't stay on it.
		    View retView = convertView;
			if (retView == null) {
				retView = mLayoutInflater.inflate(ResourceUtil.getLayoutResource(mContext, "lepay_common_dialog_bankitem"), parent, false);
			}

			TextView leftTextView = (TextView) retView.findViewById(ResourceUtil.getIdResource(mContext, "lepay_common_dialog_bankitem_lefttext"));
			TextView rightTextView = (TextView) retView.findViewById(ResourceUtil.getIdResource(mContext, "lepay_common_dialog_bankitem_righttext"));
			// Row p shows banks 2p and 2p+1; with 5 banks, row 2 shows bank 4 on the left and an
			// empty right cell.
			if (position * 2 < mBankList.size()) {
				leftTextView.setText(mBankList.get(position * 2));
			} else {
				leftTextView.setText("");
			}

			if (position * 2 + 1 < mBankList.size()) {
				rightTextView.setText(mBankList.get(position * 2 + 1));
			} else {
				rightTextView.setText("");
			}

			return retView;
		}
	}

}
