/*
 * Turns each update message into the percent label. It reads the bar's progress and max and
 * divides them as doubles; for example, 30 of 120 gives 0.25. It formats the result as a whole
 * percent and sets it with a style span covering the full text.
 */
package com.letv.b.a.dialog;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.StyleSpan;

final class ProgressHandler extends Handler
{
	final ProgressDialog dialog;

	ProgressHandler(ProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if ((null != dialog.progressBar))
		{
			int progress = dialog.progressBar.getProgress();
			int max = dialog.progressBar.getMax();
			if (null != dialog.percentFormat)
			{
				String str = dialog.percentFormat.format((double) progress / max);
				SpannableString spannable = new SpannableString(str);
				spannable.setSpan(new StyleSpan(1), 0, spannable.length(), 33);
				dialog.percentView.setText(spannable);
			}
			else
			{
				dialog.percentView.setText("");
			}
		}
	}
}
