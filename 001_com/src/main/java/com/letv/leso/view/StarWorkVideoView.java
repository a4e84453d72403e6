/*
 * Shows one star work video as a cover image, a name and a minutes:seconds duration.
 * onFinishInflate looks up the three child views after inflation. bindModel therefore has to run
 * after that, or the view fields are still null.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.IdRes;
import com.letv.leso.StringRes;
import com.letv.leso.util.ImageDefaults;
import com.letv.search.plugin.util2.ThumbSizeUtils;
import com.letv.leso.model.StarVideoInfoModel;

public class StarWorkVideoView extends ScaleFrameLayout {
	/** 封面图 */
	private ImageView coverView;
	/** 标题 */
	private TextView titleView;
	/** 时长 */
	private TextView durationView;

	public StarWorkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void bindModel(StarVideoInfoModel model) {
		ImageCacheUtils.showImageForSingleView(ThumbSizeUtils.getFirstAvailableSize(model.getImages(), 0), coverView, ImageDefaults.getDefaultVideoPoster());
		titleView.setText(model.getName());
		String duration = model.getDuration();
		if (!StringUtils.isEmpty(duration)) {
			// The duration string holds whole seconds, split into minutes and zero-padded seconds.
			// For example "125" gives m=2 and s=5, formatted as "05". A non-numeric string throws
			// NumberFormatException. An empty duration leaves the old duration text as it is.
			int d = Integer.parseInt(duration), m = d / 60, s = d % 60;
			durationView.setText(getResources().getString(StringRes.star_work_duration, m, String.format("%02d", s)));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		coverView = (ImageView) findViewById(IdRes.star_work_image);
		titleView = (TextView) findViewById(IdRes.star_work_name);
		durationView = (TextView) findViewById(IdRes.star_work_duration);
	}

}
