/*
 * Builds and shows the alert dialogs of the download flow on top of the progress dialog it
 * inherits from BaseProgressPresenter. showDialog maps an error type through AlertTypeMapping to a
 * case from 1 to 6. Three switches on that case then choose the title and message, the cancel
 * listener, and the buttons. The listeners reach back into this presenter's activity, callback and
 * inherited progress dialog to dismiss it, reshow it or finish the activity. show() returns to the
 * progress dialog and closes any alert still on screen, which is why the last alert is kept in
 * dialog2.
 */
package com.letv.b.a.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;

import com.letv.applaunch.lib.DrawableIds;
import com.letv.applaunch.lib.StringIds;
import com.letv.download.manager.DownloadActions;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.SystemUtil;

public final class AlertPresenter
		extends BaseProgressPresenter
{
	/**
	 * Rebuilt on every showDialog call. buildButtons adds to whichever builder was made last, so
	 * it may only run after showDialog has assigned it.
	 */
	private AlertDialog.Builder builder;
	/**
	 * The alert from the last showDialog call, kept so show() can close it.
	 */
	AlertDialog dialog2;
	/**
	 * Set through setType. A value of 1 switches the install case to its alternate message and
	 * button label; any other value uses the default pair.
	 */
	private int type;
	Activity activity;
	/**
	 * Kept here as well as in the base class because the base field is private, and
	 * CallbackClickListener reads it through this presenter.
	 */
	final DownloadActions callback;

	private AlertPresenter(Activity activity, DownloadActions callback)
	{
		super(activity, callback);
		this.activity = activity;
		this.callback = callback;
	}

	AlertPresenter(Activity activity, DownloadActions callback, byte marker)
	{
		this(activity, callback);
	}

	/**
	 * Shared by case 5 and the offline branch of case 6. The negative button opens network
	 * settings and finishes; the positive button only finishes.
	 */
	private void buildButtons()
	{
		String negativeText = activity.getString(StringIds.settingsButton);
		builder.setNegativeButton(negativeText, new CallbackClickListener(this));
		builder.setPositiveButton(activity.getString(StringIds.exitButton), new FinishClickListener(this));
	}

	@Override
	public final void show()
	{
		// The progress dialog is brought up first, then a still-visible alert is dismissed so only
		// the progress view remains.
		super.show();
		if ((null != dialog2) && (dialog2.isShowing()))
			dialog2.dismiss();
	}

	@Override
	public final void showDialog(int errorType)
	{
		Drawable drawable = null;
		String message = "";
		String title = "";
		// errorType is one-based, because errorType - 1 indexes the table. Passing 0, or a value
		// past the table length, throws ArrayIndexOutOfBoundsException. A type whose slot is still
		// 0 falls to default, which leaves the title and message empty and adds no buttons.
		switch (AlertTypeMapping.cases[errorType - 1])
		{
			case 1:
				title = activity.getString(StringIds.installTitle);
				// Only the type-1 variant skips targetName. The default message formats targetName
				// in, and shows "null" if it was never set.
				if (this.type == 1)
					message = activity.getString(StringIds.installMessageAlt);
				else
					message = activity.getString(StringIds.installMessage, targetName);
				// Only seven store package names get an icon. Any other value, including null,
				// leaves drawable null and the alert without an icon.
				if ("cn.braletor.ott".equals(packageName))
				{
					drawable = activity.getResources().getDrawable(DrawableIds.ottStoreIcon);
				}
				else if ("cn.com.wasu.main".equals(packageName))
				{
					drawable = activity.getResources().getDrawable(DrawableIds.mainStoreIcon);
				}
				else if ("com.hunantv.license".equals(packageName))
				{
					drawable = activity.getResources().getDrawable(DrawableIds.licenseStoreIcon);
				}
				else if ("com.le.leclient".equals(packageName))
				{
					drawable = activity.getResources().getDrawable(DrawableIds.clientStoreIcon);
				}
				else if ("com.ktcp.tvvideo".equals(packageName))
				{
					drawable = activity.getResources().getDrawable(DrawableIds.tvVideoStoreIcon);
				}
				else if ("com.letv.tv".equals(packageName))
				{
					drawable = activity.getResources().getDrawable(DrawableIds.tvStoreIcon);
				}
				else if ("com.letv.lekids".equals(packageName))
				{
					drawable = activity.getResources().getDrawable(DrawableIds.kidsStoreIcon);
				}
				break;
			// Example: errorType = DialogType.NO_SPACE reads case 2 from the table. It gets the
			// notice text and a single exit button, and a cancel dismisses the progress dialog and
			// finishes.
			case 2:
				title = activity.getString(StringIds.noticeTitle);
				message = activity.getString(StringIds.noticeMessage);
				break;
			case 3:
				title = activity.getString(StringIds.retryTitle);
				message = activity.getString(StringIds.retryMessage, appName);
				break;
			case 4:
				title = activity.getString(StringIds.cancelConfirmTitle, appName);
				message = activity.getString(StringIds.cancelConfirmMessage);
				break;
			case 5:
				title = activity.getString(StringIds.networkErrorTitle);
				message = activity.getString(StringIds.networkErrorMessage);
				break;
			case 6:
				// Network state is read here for the text and again below for the buttons. Online
				// gives the load-failed text with appName; offline gives the same network-error
				// text as case 5.
				if (SystemUtil.isNetworkAvailable(ContextHolder.getContext()))
				{
					title = activity.getString(StringIds.loadFailedTitle, appName);
					message = activity.getString(StringIds.loadFailedMessage);
				}
				else
				{
					title = activity.getString(StringIds.networkErrorTitle);
					message = activity.getString(StringIds.networkErrorMessage);
				}
				break;
			default:
				break;
		}
		builder = new AlertDialog.Builder(activity);
		if (null != drawable)
			builder.setIcon(drawable);
		builder.setTitle(title);
		builder.setMessage(message);
		// Only the cancel-confirm case (4) brings the progress dialog back on cancel. Every other
		// case, including unmapped types, dismisses it and finishes the activity.
		switch (AlertTypeMapping.cases[errorType - 1])
		{
			case 4:
				builder.setOnCancelListener(new RedisplayOnCancelListener(this));
				break;
			default:
				builder.setOnCancelListener(new DismissFinishOnCancelListener(this));
				break;
		}
		switch (AlertTypeMapping.cases[errorType - 1])
		{
			case 1:
			{
				// The install label sits on the negative slot and exit on the positive slot, so
				// their on-screen order follows the platform's button layout.
				String buttonStr = (this.type == 1) ? activity.getString(StringIds.installButtonAlt) : activity.getString(StringIds.installButton);
				builder.setNegativeButton(buttonStr, new PositiveClickListener(this));
				builder.setPositiveButton(activity.getString(StringIds.exitButton), new NegativeClickListener(this));
				break;
			}
			case 2:
			{
				builder.setNegativeButton(activity.getString(StringIds.exitButton), new CancelClickListener(this));
				break;
			}
			case 3:
			{
				String title2 = activity.getString(StringIds.retryButton);
				builder.setNegativeButton(title2, new RetryClickListener(this));
				builder.setPositiveButton(activity.getString(StringIds.exitButton), new DismissClickListener(this));
				break;
			}
			case 4:
			{
				String title2 = activity.getString(StringIds.confirmButton);
				builder.setPositiveButton(title2, new ConfirmClickListener(this));
				builder.setNegativeButton(activity.getString(StringIds.declineButton), new ReshowClickListener(this));
				break;
			}
			case 5:
			{
				buildButtons();
				break;
			}
			case 6:
			{
				if (SystemUtil.isNetworkAvailable(ContextHolder.getContext()))
				{
					builder.setNegativeButton(activity.getString(StringIds.exitButton), new ExitClickListener(this));
				}
				else
				{
					buildButtons();
				}
				break;
			}
			default:
				break;
		}
		// builder.show() creates and displays the alert in one call, and the result is kept for
		// show().
		dialog2 = builder.show();
	}

	public final void setType(int type)
	{
		this.type = type;
	}
}
