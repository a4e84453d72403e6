/*
 * Inflates the player control layout into a full-size RelativeLayout and binds the title, seek
 * bar, current and total time texts, and a play/pause mark. Callers set the title, call
 * initSeekBar with the duration in milliseconds, then feed progress in milliseconds and buffered
 * percentage. Subclasses change the layout and images by overriding the three protected getters.
 * Those getters run inside the constructor, before any subclass fields are initialised.
 */
package com.letv.tv.control.letv.controller.controlview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;

import java.util.Locale;

public class PlayerControlView extends RelativeLayout {
	protected SeekBar seekBar;
	protected TextView currentTimeView;
	protected TextView totalTimeView;

	protected Drawable startDrawable;
	protected Drawable pauseDrawable;

	//topMask
	private TextView mTopLeftVideoNameView;

	//bottomMask
	private TextView mBottomLeftControlMarkView;

	public PlayerControlView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// The inflated layout must contain every id looked up below. Otherwise findViewById
		// returns null and the later setters throw.
		LayoutInflater.from(context).inflate(getLayoutId(), this);
		setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		//topMask
		mTopLeftVideoNameView = (TextView) findViewById(R.id.play_video_name);

		//bottomMask
		mBottomLeftControlMarkView = (TextView) findViewById(R.id.play_btn_mark);
		seekBar = (SeekBar) findViewById(R.id.play_seek_bar);
		totalTimeView = (TextView) findViewById(R.id.play_total_time);
		currentTimeView = (TextView) findViewById(R.id.play_current_time);

		// Both images are loaded once here, so updatePlayMarkView only swaps existing drawables.
		pauseDrawable = ResUtils.getDrawable(getBottomPauseImgResId());
		startDrawable = ResUtils.getDrawable(getBottomStartImgResId());
	}

	/* ======================================================================
	 * public method
	 * ======================================================================
	 */

	//---------------------------------------------------------------------------
	//                                    title
	//---------------------------------------------------------------------------
	public void initTitle(String titleName) {
		// A null title is shown as empty text.
		if (TextUtils.isEmpty(titleName)) {
			titleName = "";
		}
		mTopLeftVideoNameView.setText(titleName);
	}
	//---------------------------------------------------------------------------
	//                                    bottom
	//---------------------------------------------------------------------------

	public void initSeekBar(int totalTimeMillis) {
		// The seek bar max is in milliseconds, so progress and secondary progress use the same
		// unit.
		seekBar.setMax(totalTimeMillis);
		totalTimeView.setText(formatTime(totalTimeMillis));
	}

	//当前进度
	public void updateSeekBar(int timeMillis) {
		// Negative times are ignored, and the bar and text keep their previous values.
		if (timeMillis >= 0) {
			seekBar.setProgress(timeMillis);
			currentTimeView.setText(formatTime(timeMillis));
		}
	}

	public void setSeekBarSecondaryProgress(int percent) {
		// The percent is scaled to the millisecond max before it is applied to the bar.
		seekBar.setSecondaryProgress((int) ((long) seekBar.getMax() * percent / 100));
	}

	public void updatePlayMarkView(boolean isVideoPause) {
		// A paused video shows the start image and a playing video shows the pause image.
		if (isVideoPause) {
			mBottomLeftControlMarkView.setBackgroundDrawable(startDrawable);
		} else {
			mBottomLeftControlMarkView.setBackgroundDrawable(pauseDrawable);
		}
	}

	//---------------------------------------------------------------------------
	//                                    utils
	//---------------------------------------------------------------------------


	private String formatTime(int timeMillis) {
		String time;
		// A negative time gives "0", not "00:00:00".
		if (timeMillis < 0) {
			time = "0";
		} else {
			// For example, 3,725,000 ms gives 3725 s and 62 min, which is 1 h 2 min 5 s, shown as
			// "01:02:05". Hours are not wrapped, so 100 h or more prints three digits.
			int totalSeconds = timeMillis / 1000;
			int totalMinutes = totalSeconds / 60;
			int hours = totalMinutes / 60;
			int seconds = totalSeconds % 60;
			int minutes = totalMinutes % 60;
			time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
		}
		return time;
	}

	/* ======================================================================
	 * protected method
	 * ======================================================================
	 */

	//---------------------------------------------------------------------------
	//                                    配置图片资源
	//---------------------------------------------------------------------------
	protected int getLayoutId() {
		// Called from the constructor through initView.
		return R.layout.view_player_control;
	}

	protected int getBottomPauseImgResId() {
		return R.drawable.player_control_pause;
	}

	protected int getBottomStartImgResId() {
		return R.drawable.player_control_start;
	}
}
