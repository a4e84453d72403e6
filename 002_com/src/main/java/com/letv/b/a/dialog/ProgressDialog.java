/*
 * An AlertDialog that shows an icon, title, message, progress bar and percent label in an inflated
 * custom layout. Setters called before onCreate find no views yet, so they store their values in
 * fields. onCreate inflates the layout, finds the views, and replays the stored values; after
 * that, the setters write straight to the views. Progress and max changes send a single queued
 * handler message, which ProgressHandler turns into the percent text. The shown flag, set in
 * onStart and cleared in onStop, gates setProgress.
 */
package com.letv.b.a.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.resource.ids.SingleIdHolder;
import com.letv.resource.ids.StyleableAttrs;
import com.letv.resource.ids.ValueIdHolder;
import com.letv.applaunch.lib.ViewIds;
import com.letv.b.a.inflater.InflaterProvider;

import java.text.NumberFormat;

public final class ProgressDialog extends AlertDialog
{
	/**
	 * The fields from here on hold values set before onCreate has found the views. onCreate
	 * replays them.
	 */
	private int max;
	private int progress;
	private boolean indeterminate;
	/**
	 * True between onStart and onStop. setProgress writes to the bar only while this is true.
	 */
	private boolean shown;
	ProgressBar progressBar;
	TextView percentView;
	/**
	 * Whole-percent formatter, so 0.25 shows as 25%. ProgressHandler reads it.
	 */
	NumberFormat percentFormat;
	private ImageView icon;
	private TextView messageView;
	private TextView titleView;
	private Drawable indeterminateDrawable;
	private Drawable progressDrawable;
	private int secondaryProgress;
	private int incrementBy;
	private int secondaryIncrementBy;
	private CharSequence message;
	private CharSequence title;
	private Drawable iconDrawable;
	private boolean percentHidden;
	private Context context;
	/**
	 * Created in onCreate. Until then, sendProgressUpdate does nothing.
	 */
	private Handler handler;

	public ProgressDialog(Context context)
	{
		super(context);
		this.context = context;
		percentFormat = NumberFormat.getPercentInstance();
		percentFormat.setMaximumFractionDigits(0);
	}

	private void sendProgressUpdate()
	{
		// Skips sending when a message 0 is already queued, so a burst of updates yields one
		// percent refresh.
		if ((this.handler != null) && (!this.handler.hasMessages(0)))
			this.handler.sendEmptyMessage(0);
	}

	public final void hidePercent()
	{
		// Before onCreate only the flag is set, and onCreate applies it to percentView. After
		// onCreate, the label is hidden directly.
		if (this.progressBar != null)
		{
			this.percentView.setVisibility(View.INVISIBLE);
			return;
		}
		this.percentHidden = true;
	}

	public final void setProgress(int progress)
	{
		// Outside onStart..onStop the value is only stored. onCreate replays a stored value, but
		// only if it is above 0.
		if ((this.shown) && (this.progressBar != null))
		{
			this.progressBar.setProgress(progress);
			sendProgressUpdate();
			return;
		}
		this.progress = progress;
	}

	public final void setProgressDrawable(Drawable d)
	{
		if (this.progressBar != null)
			this.progressBar.setProgressDrawable(d);
		else
			this.progressDrawable = d;
	}

	public final void setMax(int max)
	{
		if (this.progressBar != null)
		{
			this.progressBar.setMax(max);
			sendProgressUpdate();
			return;
		}
		this.max = max;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		// The layout id comes from a styled attribute. It falls back to ValueIdHolder.idValue when
		// the theme leaves the attribute unset.
		LayoutInflater layoutInflater = InflaterProvider.getInflater(context);
		TypedArray typedArray = context.obtainStyledAttributes(null, StyleableAttrs.attrsGroupB, SingleIdHolder.singleId, 0);
		// The handler is made before the replays below, so their sendProgressUpdate calls can
		// post.
		this.handler = new ProgressHandler(this);
		int layoutId = typedArray.getResourceId(StyleableAttrs.count, ValueIdHolder.idValue);
		View view = layoutInflater.inflate(layoutId, null);
		this.icon = (((ImageView) view.findViewById(ViewIds.icon)));
		this.progressBar = (((ProgressBar) view.findViewById(ViewIds.progress)));
		this.messageView = (((TextView) view.findViewById(ViewIds.message)));
		this.titleView = (((TextView) view.findViewById(ViewIds.title)));
		this.percentView = (((TextView) view.findViewById(ViewIds.percent)));
		// The view is set before super.onCreate, because AlertDialog builds its content from the
		// view there.
		setView(view);
		typedArray.recycle();
		// Only positive stored values are replayed. Zero or negative values leave the bar at its
		// defaults.
		if (this.max > 0)
			setMax(this.max);
		if (this.progress > 0)
			setProgress(this.progress);
		if (this.secondaryProgress > 0)
		{
			int secondaryProgress = this.secondaryProgress;
			if (this.progressBar != null)
			{
				this.progressBar.setSecondaryProgress(secondaryProgress);
				sendProgressUpdate();
			}
			else
			{
				this.secondaryProgress = secondaryProgress;
			}
		}
		if (this.incrementBy > 0)
		{
			int diff = this.incrementBy;
			if (this.progressBar != null)
			{
				this.progressBar.incrementProgressBy(diff);
				sendProgressUpdate();
			}
			else
			{
				this.incrementBy = diff + this.incrementBy;
			}
		}
		if (this.secondaryIncrementBy > 0)
		{
			int diff = this.secondaryIncrementBy;
			if (this.progressBar != null)
			{
				this.progressBar.incrementSecondaryProgressBy(diff);
				sendProgressUpdate();
			}
			else
			{
				this.secondaryIncrementBy = diff + this.secondaryIncrementBy;
			}
		}
		if (this.progressDrawable != null)
			setProgressDrawable(this.progressDrawable);
		if (this.indeterminateDrawable != null)
		{
			Drawable d = this.indeterminateDrawable;
			if (this.progressBar != null)
				this.progressBar.setIndeterminateDrawable(d);
			else
				this.indeterminateDrawable = d;
		}
		if (this.message != null)
			setMessage(this.message);
		if (this.title != null)
			setTitle(this.title);
		if (this.iconDrawable != null)
			setIcon(this.iconDrawable);
		// The layout must provide the percent view, since it is used here without a null check.
		if (this.percentHidden)
			this.percentView.setVisibility(View.INVISIBLE);
		else
			this.percentView.setVisibility(View.VISIBLE);
		boolean indeterminate = this.indeterminate;
		if (this.progressBar != null)
			this.progressBar.setIndeterminate(indeterminate);
		else
			this.indeterminate = indeterminate;
		// One refresh after all replays, so the percent text matches the final progress and max.
		sendProgressUpdate();
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		this.shown = true;
	}

	@Override
	protected final void onStop()
	{
		super.onStop();
		this.shown = false;
	}

	@Override
	public final void setIcon(Drawable d)
	{
		// Applied as the ImageView's background, not its image source.
		if (this.icon != null)
			this.icon.setBackgroundDrawable(d);
		else
			this.iconDrawable = d;
	}

	@Override
	public final void setMessage(CharSequence message)
	{
		if (this.messageView != null)
			this.messageView.setText(message);
		else
			this.message = message;
	}

	@Override
	public final void setTitle(CharSequence title)
	{
		if (this.titleView != null)
		{
			this.titleView.setText(title);
			return;
		}
		this.title = title;
	}
}
