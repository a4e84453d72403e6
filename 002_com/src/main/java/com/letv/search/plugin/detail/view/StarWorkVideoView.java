/*
 * Shows one video card for a star's work: a poster, a title and a formatted duration. Child views
 * are found in onFinishInflate, so bindVideo must only be called after the layout has been
 * inflated.
 */
package com.letv.search.plugin.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.util2.ThumbSizeUtils;
import com.letv.search.plugin.detail.model.StarVideoInfoModel;

public class StarWorkVideoView extends ScaleFrameLayout {
	private ControllableImageView posterView;
	private TextView titleView;
	private TextView durationView;

	public StarWorkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void bindVideo(StarVideoInfoModel model) {
		// The poster uses the first available thumbnail size, with no bitmap processor.
		if (posterView != null)
			posterView.displayUrl(ThumbSizeUtils.getFirstAvailableSize(model.getImages(), 0), (com.nostra13.universalimageloader.core.process.BitmapProcessor) null);
		titleView.setText(model.getName());
		String duration = model.getDuration();
		if (!StringUtils2.isEmpty(duration)) {
			// Duration is whole seconds as text; for example "125" gives 2 minutes and "05" for
			// the format string, and non-numeric text makes parseInt throw NumberFormatException.
			int seconds = Integer.parseInt(duration);
			int minutes = seconds / 60;
			seconds %= 60;
			durationView.setText(getResources().getString(R.string.duration_format, minutes, String.format("%02d", seconds)));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		posterView = (ControllableImageView)findViewById(R.id.star_work_poster);
		titleView = (TextView)findViewById(R.id.star_work_title);
		durationView = (TextView)findViewById(R.id.star_work_duration);
	}
}
