/*
 * Owns the download progress dialog for the alert subclass. show() puts up a wait state with the
 * percent hidden. updateProgress puts up the download state with the percent visible; its first
 * call creates the dialog, and later calls only move the bar. Both build the dialog lazily, with a
 * title from appName and an icon chosen by packageName. These names are static fields shared by
 * every presenter, so they must be set through the static setters before the first show or update.
 */
package com.letv.b.a.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Window;

import com.letv.applaunch.lib.DrawableIds;
import com.letv.resource.ids.PairIdHolder;
import com.letv.applaunch.lib.StringIds;
import com.letv.download.manager.DownloadActions;
import com.letv.core.scaleview.ScreenAdapter;

public abstract class BaseProgressPresenter
		implements ProgressController
{
	private final DownloadActions callback;
	/**
	 * Static, so one value serves all presenters. It is compared against known store package names
	 * to pick the dialog icon, and null matches none.
	 */
	protected static String packageName = null;
	/**
	 * Formatted into titles through getString. If it is still null, the text shows "null".
	 */
	protected static String appName = null;
	protected static String targetName = null;
	/**
	 * Created lazily by show() or updateProgress(). Listeners in this package dismiss it and set
	 * it to null, after which the next call builds a new dialog.
	 */
	protected ProgressDialog dialog;
	Activity activity;

	protected BaseProgressPresenter(Activity activity, DownloadActions callback)
	{
		this.activity = activity;
		this.callback = callback;
	}

	public static void setPackageName(String packageName)
	{
		BaseProgressPresenter.packageName = packageName;
	}

	public static void setAppName(String appName)
	{
		BaseProgressPresenter.appName = appName;
	}

	public static void setTargetName(String targetName)
	{
		BaseProgressPresenter.targetName = targetName;
	}

	@Override
	public void show()
	{
		// First call builds the dialog with the percent hidden and with a cancel that finishes the
		// activity.
		if (null == dialog)
		{
			dialog = new ProgressDialog(activity);
			dialog.hidePercent();
			dialog.setOnCancelListener(new FinishOnCancelListener(this));
			String title = activity.getString(StringIds.downloadTitle, appName);
			dialog.setTitle(title);
			// Six package names pick an icon here; any other value leaves the dialog without one.
			if ("cn.braletor.ott".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.ottStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("cn.com.wasu.main".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.mainStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("com.hunantv.license".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.licenseStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("com.le.leclient".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.clientStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("com.ktcp.tvvideo".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.tvVideoStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("com.letv.tv".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.tvStoreIcon);
				dialog.setIcon(drawable);
			}
			String message = activity.getString(StringIds.waitMessage);
			dialog.setMessage(message);
			Drawable drawable = activity.getResources().getDrawable(DrawableIds.progressBarDrawable);
			dialog.setProgressDrawable(drawable);
			dialog.show();
			Window window = dialog.getWindow();
			// The window is sized after show(). Through ScreenAdapter, the width is scaled and the
			// height kept, taken from the two dimension resources.
			int i = ScreenAdapter.getInstance().scalePixel((int) activity.getResources().getDimension(PairIdHolder.secondId));
			int j = ScreenAdapter.getInstance().keepPixel((int) activity.getResources().getDimension(PairIdHolder.firstId));
			window.setLayout(i, j);
		}
		else
		{
			// Reuse keeps the existing title and icon but restores the wait message and hidden
			// percent. It also swaps in a cancel listener that finishes the activity.
			dialog.hidePercent();
			String message = activity.getString(StringIds.waitMessage);
			dialog.setMessage(message);
			dialog.setOnCancelListener(new ExitOnCancelListener(this));
			Drawable drawable = activity.getResources().getDrawable(DrawableIds.progressBarDrawable);
			dialog.setProgressDrawable(drawable);
			dialog.show();
		}
	}

	@Override
	public abstract void showDialog(int id);

	@Override
	public final void updateProgress(int progress, int max)
	{
		// First call builds the download dialog. The percent stays visible, and a cancel asks for
		// confirmation through CancelPostListener instead of finishing.
		if (null == dialog)
		{
			dialog = new ProgressDialog(activity);
			String title = activity.getString(StringIds.downloadTitle, appName);
			dialog.setTitle(title);
			if ("cn.braletor.ott".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.ottStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("cn.com.wasu.main".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.mainStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("com.hunantv.license".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.licenseStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("com.le.leclient".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.clientStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("com.ktcp.tvvideo".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.tvVideoStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("com.letv.tv".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.tvStoreIcon);
				dialog.setIcon(drawable);
			}
			else if ("com.letv.lekids".equals(packageName))
			{
				Drawable drawable = activity.getResources().getDrawable(DrawableIds.kidsStoreIcon);
				dialog.setIcon(drawable);
			}
			String message = activity.getString(StringIds.downloadMessage);
			dialog.setMessage(message);
			// Progress and max are set before show(), so ProgressDialog only stores them and
			// applies them in its onCreate.
			dialog.setProgress(progress);
			dialog.setOnCancelListener(new CancelPostListener(this));
			dialog.setMax(max);
			dialog.show();
			Window window = dialog.getWindow();
			int i = ScreenAdapter.getInstance().scalePixel((int) activity.getResources().getDimension(PairIdHolder.secondId));
			int j = ScreenAdapter.getInstance().keepPixel((int) activity.getResources().getDimension(PairIdHolder.firstId));
			window.setLayout(i, j);
		}
		else
		{
			// Later calls only update the bar. Title, message and listener stay as first set,
			// including a dialog first set up by show().
			dialog.setProgress(progress);
			dialog.setMax(max);
		}
	}

	@Override
	public final void dismiss()
	{
		if (null != dialog)
		{
			// Made cancelable before dismissing. The reference is kept, so a later show() or
			// updateProgress() reuses this dialog.
			dialog.setCancelable(true);
			dialog.dismiss();
		}
	}
}
