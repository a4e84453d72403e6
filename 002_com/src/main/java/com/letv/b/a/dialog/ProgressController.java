/*
 * Operations a presenter offers for driving the download progress dialog and its alerts.
 */
package com.letv.b.a.dialog;

public abstract interface ProgressController
{
	public abstract void dismiss();

	public abstract void show();

	public abstract void showDialog(int id);

	public abstract void updateProgress(int progress, int max);
}
