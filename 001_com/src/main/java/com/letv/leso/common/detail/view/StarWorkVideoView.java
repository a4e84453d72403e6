/*
 * Card view for one video in a star's work list. After inflation it caches the poster, title and
 * duration views. setStarWorkInfo fills them from a video model and formats the duration as
 * minutes plus zero-padded seconds.
 */
package com.letv.leso.common.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.StarVideoInfoModel;
import com.letv.leso.common.utils.DefaultBitmapUtils;
import com.letv.leso.common.utils.PosterUrlUtils;

public class StarWorkVideoView extends ScaleFrameLayout {

	private ImageView mPoster;
	private TextView mTitle;
	private TextView mDuration;
	private static final int SECOND_PER_MINUTE = 60;

	public StarWorkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mPoster = (ImageView) findViewById(R.id.star_work_poster);
		mPoster.setBackgroundResource(DefaultBitmapUtils
				.getPlaceholderImageResource());
		mTitle = (TextView) findViewById(R.id.star_work_title);
		mDuration = (TextView) findViewById(R.id.star_work_duration);
	}

	public void setStarWorkInfo(StarVideoInfoModel model) {
		ImageCacheUtils.showImageForSingleView(PosterUrlUtils.getPosterUrl(
				model.getImages(), 0), mPoster);
		mTitle.setText(model.getName());
		String durationInSecond = model.getDuration();
		// When the duration is missing, the duration view is not cleared and keeps any earlier
		// text.
		if (!StringUtils.equalsNull(durationInSecond)) {
			// The duration is a string of whole seconds; non-numeric text makes parseInt throw
			// NumberFormatException. For example, "125" gives minute 2 and second 5.
			int durationInSec = Integer.parseInt(durationInSecond);
			int minute = durationInSec / SECOND_PER_MINUTE;
			int second = durationInSec % SECOND_PER_MINUTE;
			String durationStr = getResources().getString(
					R.string.duration_format, minute, String.format("%02d", second));
			mDuration.setText(durationStr);
		}
	}

}
