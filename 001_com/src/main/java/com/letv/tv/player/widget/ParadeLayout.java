/*
 * Shows an animated banner: a logo fades in, and a container, an info strip and a title are shown,
 * with an out sequence for leaving. Views come from an inflated layout, and startInAnimation
 * cancels any pending start, load, refresh or out task before starting again. Hiding through
 * setVisibility always restores the saved widths and clears the title and text buffer, so each run
 * starts from the same state. Without animation support, both directions jump straight to their
 * end state.
 */
package com.letv.tv.player.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.DeviceUtils;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ViewIds;

public class ParadeLayout extends RelativeLayout {

	private RelativeLayout root;
	RelativeLayout contentLayout;
	ImageView logoImage;
	LinearLayout container;
	LinearLayout infoContainer;
	/**
	 * Widths that resetViews puts back on the container and the info strip.
	 */
	int savedWidth;
	int savedInfoWidth;
	ViewGroup.LayoutParams containerParams;
	ViewGroup.LayoutParams infoParams;
	TextView titleText;
	Animation fadeInAnimation;
	Animation fadeOutAnimation;
	FadeInListener fadeInListener;
	FadeOutListener fadeOutListener;
	StartTask startTask;
	LoadTask loadTask;
	private OutTask outTask;
	RefreshTask refreshTask;
	private float density;
	int scrollOffset;
	int itemCount;
	String message;
	final Logger logger = new Logger(getClass().getName());
	/**
	 * Title text for a run; startOutAnimation acts only when it is non-empty, and resetViews
	 * empties it.
	 */
	final StringBuilder textBuffer = new StringBuilder();
	final Handler handler = new Handler();

	public ParadeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		bindViews(context);
		initLayout();
		initAnimations();
	}

	public ParadeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindViews(context);
		initLayout();
		initAnimations();
	}

	public ParadeLayout(Context context) {
		super(context);
		bindViews(context);
		initLayout();
		initAnimations();
	}

	private void bindViews(Context context) {
		// With attachToRoot true, inflate returns this view, so root is this ParadeLayout and the
		// cast holds because it extends RelativeLayout.
		root = (RelativeLayout) LayoutInflater.from(context).inflate(LayoutIds.parade_layout, this, true);
		contentLayout = (RelativeLayout) root.findViewById(ViewIds.parade_content);
		logoImage = (ImageView) root.findViewById(ViewIds.parade_logo);
		container = (LinearLayout) root.findViewById(ViewIds.parade_container);
		infoContainer = (LinearLayout) root.findViewById(ViewIds.parade_info);
		titleText = (TextView) root.findViewById(ViewIds.parade_title);
	}

	private void initAnimations() {
		fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setDuration(1000);
		fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setDuration(1000);

		fadeInListener = new FadeInListener(this);
		fadeInAnimation.setAnimationListener(fadeInListener);
		fadeOutListener = new FadeOutListener(this);
		fadeOutAnimation.setAnimationListener(fadeOutListener);
	}

	private void initLayout() {
		density = getContext().getResources().getDisplayMetrics().density;

		// These are the objects the views hold, so later width changes are made on them and
		// reapplied with setLayoutParams.
		containerParams = container.getLayoutParams();
		infoParams = infoContainer.getLayoutParams();
		// Both listeners watch the container's layout passes.
		container.getViewTreeObserver().addOnGlobalLayoutListener(new ContainerLayoutListener(this));
		container.getViewTreeObserver().addOnGlobalLayoutListener(new InfoLayoutListener(this));
	}

	private void resetViews() {
		// Returns the banner to its pre-animation state: logo and content hidden, widths restored,
		// title empty but visible.
		if (logoImage != null) {
			logoImage.setVisibility(INVISIBLE);
		}
		if (contentLayout != null) {
			contentLayout.setVisibility(INVISIBLE);
		}

		if (container != null) {
			containerParams.width = savedWidth;
			container.setLayoutParams(containerParams);
		}
		if (infoContainer != null) {
			infoParams.width = savedInfoWidth;
			infoContainer.setLayoutParams(infoParams);
		}
		if (titleText != null) {
			titleText.setText("");
			titleText.setVisibility(View.VISIBLE);
		}
		textBuffer.delete(0, textBuffer.length());
	}

	// 让标题文字无限滚动显示
	static void startMarquee(ParadeLayout layout) {
		layout.titleText.setMarqueeRepeatLimit(Integer.MAX_VALUE);
		layout.titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}

	public final void startInAnimation() {
		logger.d("startInAnimation");
		// Stops tasks from an earlier run so they do not act on views that are about to be reset.
		if (DeviceUtils.supportsAnimation()) {
			if (startTask != null && !startTask.isCancelled()) {
				startTask.cancel(true);
			}
			if (loadTask != null && !loadTask.isCancelled()) {
				loadTask.cancel(true);
			}
			if (refreshTask != null && !refreshTask.isCancelled()) {
				refreshTask.cancel(true);
			}
			if (outTask != null && !outTask.isCancelled()) {
				outTask.cancel(true);
			}
			// A visible logo means a run is already on screen, so it is reset before the new
			// fade-in.
			if (logoImage != null && logoImage.getVisibility() == View.VISIBLE) {
				resetViews();
			}
			fadeInListener.setTargetView(logoImage);
			logoImage.setVisibility(VISIBLE);
			logoImage.startAnimation(fadeInAnimation);
		} else {
			logoImage.setVisibility(VISIBLE);
			// The end state is set at once: 30 px for the container and 30 px per item for the
			// info strip, so 60 items give 1800 px.
			containerParams.width = 30;
			container.setLayoutParams(containerParams);
			infoParams.width = 30 * itemCount;
			infoContainer.setLayoutParams(infoParams);
			contentLayout.setVisibility(VISIBLE);
			titleText.setText(message);
			titleText.setVisibility(View.VISIBLE);
		}

	}

	public final void setItemCountFromWidth(int width) {
		// Subtracts 104 scaled by density/1.5, then divides by 30 px per item: width 1920 at
		// density 1.5 gives (1920 - 104) / 30 = 60.5, truncated to 60.
		itemCount = (int) ((width - 104 * density / 1.5f) / 30);
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void setVisibility(int visibility) {
		// Hiding always resets first, so a hidden banner keeps no half-finished state; VISIBLE
		// passes straight through.
		if (visibility == INVISIBLE || visibility == GONE) {
			resetViews();
		}
		super.setVisibility(visibility);
	}

	public final void startOutAnimation() {
		logger.d("startOutAnimation");
		if (DeviceUtils.supportsAnimation()) {
			// Clearing the ellipsize stops the title marquee before the out sequence.
			titleText.setMarqueeRepeatLimit(-1);
			titleText.setEllipsize(null);
			// The out task runs only for a visible banner holding text; otherwise the call does
			// nothing on animating devices.
			if (getVisibility() == VISIBLE && textBuffer != null && textBuffer.length() > 0) {
				outTask = new OutTask(this);
				outTask.setMessage(message);
				outTask.execute();
			}
		} else {
			// Going through the override resets the views as well as hiding them.
			setVisibility(View.INVISIBLE);
		}
	}

}
