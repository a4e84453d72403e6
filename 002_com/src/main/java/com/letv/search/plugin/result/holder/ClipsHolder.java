/*
 * Renders one video clip search result as a card with a poster, a title, and duration and
 * release-time labels, and reacts to focus and clicks. initViews looks up the views and attaches
 * focus and click listeners that call back into the holder. bind fills the title and shows or
 * hides each label depending on what the VideoResult carries, and resetViews clears those labels.
 * Focus changes switch the title between a compact single-line style and an enlarged, bold, raised
 * style, and a click launches the result's jump target.
 */
package com.letv.search.plugin.result.holder;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.util2.TimeFormatUtils;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

public final class ClipsHolder extends BaseHolder {

	/**
	 * Shows the formatted clip duration, and is hidden when the result has no duration.
	 */
	private TextView durationText;
	/**
	 * Shows the formatted release time, and is hidden when the release time is zero or negative.
	 */
	private TextView dateText;
	protected FrameLayout posterContainer;
	protected RelativeLayout timeContainer;
	
	private Logger2 clipsLogger = new Logger2("ClipsHolder");
	public ClipsHolder(View convertView) {
		super(convertView);
	}

	@Override
	protected void onItemFocusChanged(View renderView, boolean hasFocus) {
		// Selecting the title lets a MARQUEE ellipsize scroll, because TextView runs a marquee
		// only while it is selected or focused.
		title.setSelected(hasFocus);
		int margin = (int) resources.getDimension(R.dimen.dp_m_10);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) title.getLayoutParams();
		if (hasFocus) {
			title.setLayoutParams(params);
			poster.setBackgroundResource(R.drawable.search_result_item_focus_bg);
			title.setTextColor(this.resources.getColor(R.color.white));
			
			// Compares the text's measured width with the title's current laid-out width. For
			// example, with a 230px-wide title, 200px of text gets the single-line marquee style,
			// while 300px of text gets two lines.
			Rect rect = new Rect();
			Paint paint = title.getPaint();
			paint.getTextBounds(title.getText().toString(), 0, title.getText().length(), rect);
			if(rect.width() < title.getWidth()){
				title.setEllipsize(TruncateAt.MARQUEE);
				title.setSingleLine(true);
				title.setBackgroundResource(R.drawable.album_tv_single_line_bg);
				params.height = (int) resources.getDimension(R.dimen.dp_55);
				params.setMargins(-(int) resources.getDimension(R.dimen.dp_6), 0, -(int) resources.getDimension(R.dimen.dp_6), -(int)resources.getDimension(R.dimen.dp_24));
			}else{
				// Single-line mode is turned off first because the unfocused state leaves the
				// title single-line, which would otherwise keep it on one line.
				title.setSingleLine(false);
				title.setLines(2);
				params.height = (int) resources.getDimension(R.dimen.dp_75);
				title.setEllipsize(TruncateAt.END);
				title.setBackgroundResource(R.drawable.album_tv_two_line_bg);
				params.setMargins(-(int) resources.getDimension(R.dimen.dp_6), 0, -(int) resources.getDimension(R.dimen.dp_6), -(int)resources.getDimension(R.dimen.dp_42));
			}		
			params.width = (int) resources.getDimension(R.dimen.dp_250);
			// Fake bold is set on the title's Paint, so the unfocused branch must turn it off
			// again.
			title.getPaint().setFakeBoldText(true);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_23));
			// Raising the poster container and title lets the focused card draw over siblings with
			// lower elevation; both are reset to zero when focus is lost.
			ViewCompat.setElevation(posterContainer,(resources.getDimension(R.dimen.dp_40)));
			ViewCompat.setElevation(title,(resources.getDimension(R.dimen.dp_40)));
			LargeFocusUtil.playAnimationFocusIn(renderView);
	
		} else {
			// The unfocused state applies the dp_m_10 margin on the left, right and bottom, and
			// removes the poster's focus background.
			poster.setBackgroundResource(0);
			params.width = (int) resources.getDimension(R.dimen.dp_230);
			params.height = (int) resources.getDimension(R.dimen.dp_40);
			params.setMargins(margin, 0, margin, margin);
			title.setLayoutParams(params);
			title.setTextColor(this.resources.getColor(R.color.child_search_result_item_text_color));
			title.setSingleLine(true);
			title.setEllipsize(TruncateAt.END);
			title.getPaint().setFakeBoldText(false);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_21));
			title.setBackgroundResource(R.drawable.result_title_bg_gradient);
			ViewCompat.setElevation(posterContainer,(0));
			ViewCompat.setElevation(title,(0));
			LargeFocusUtil.playAnimationFocusOut(renderView);
		}
		// Base handling runs only after this class has finished its own styling.
		super.onItemFocusChanged(renderView, hasFocus);
	}

	@Override
	public void bind(BaseResult result, int position) {
		super.bind(result, position);
		// The instanceof check also rejects null, so any result that is not a VideoResult leaves
		// the views as the base bind set them.
		if (result == null || !(result instanceof VideoResult)) {
			return;
		}

		title.setText(Html.fromHtml(SearchHighlighter.stripResultMarkers(result.getName())));
		VideoResult clip = (VideoResult) result;
		// An empty duration hides the label. Otherwise the string must be a decimal integer for
		// Integer.parseInt, and formatDuration turns that number into the displayed text.
		if (StringUtils2.isEmpty(clip.getDuration())) {
			this.durationText.setVisibility(View.GONE);
		} else {
			this.durationText.setText(TimeFormatUtils.formatDuration(Integer.parseInt(clip.getDuration())));
			this.durationText.setVisibility(View.VISIBLE);
		}

		// A release time of zero or less counts as missing and hides the date label.
		if (clip.getReleaseTime() <= 0) {
			dateText.setVisibility(View.GONE);
		} else {
			dateText.setText(TimeFormatUtils.formatRelativeTime(clip.getReleaseTime()));
			dateText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setDefaultImage() {
		this.poster.setRoundedPlaceholder(R.drawable.child_variety_episodes_bg,(int) resources.getDimension(R.dimen.dp_8));
	}

	@Override
	protected void loadDimens() {
		this.cardWidth = (int) resources.getDimension(R.dimen.dp_230);
		this.cardHeight = (int) resources.getDimension(R.dimen.dp_172);
		// The rounded corner radius comes from the dimension id returned by
		// PanoResourceProvider.getItemSpacing.
		int roundWidth = (int) resources.getDimension(PanoResourceProvider.getItemSpacing());
		this.displayOptions = new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(roundWidth);
	}

	@Override
	public void initViews() {
		// The poster is looked up before setDefaultImage, which sets its placeholder.
		this.poster = (ControllableImageView) this.itemView.findViewById(R.id.poster);
		setDefaultImage();
		this.title = (TextView) this.itemView.findViewById(R.id.main_title);

		this.itemView.setOnFocusChangeListener(new ClipsFocusListener(this));
		this.itemView.setOnClickListener(new ClipsClickListener(this));
		title.setEllipsize(TruncateAt.END);
		this.durationText = (TextView) this.itemView.findViewById(R.id.clip_duration);
		this.dateText = (TextView) this.itemView.findViewById(R.id.clip_date);
		posterContainer = (FrameLayout)itemView.findViewById(R.id.rl_poster);
		timeContainer = (RelativeLayout)itemView.findViewById(R.id.rl_time);
	}

	@Override
	public void resetViews() {
		super.resetViews();
		// Clears the clip-specific labels on top of the base reset, so a reused card does not show
		// the previous clip's duration or date.
		this.durationText.setText(null);
		this.dateText.setText(null);
	}

	@Override
	protected void onItemClick() {
		// Does nothing when no result is bound. Unlike the album card, this posts no EventBus
		// event and launches with the item view's own context.
		if (this.result != null) {
			final String jump = this.result.getJump();
			clipsLogger.info("jump = " + jump + "   name = "+ result.getName());
			Bundle extraBundle=new Bundle();
			extraBundle.putBoolean("isFromSearchResult",true);
			JumpLauncher.jumpWithVipCheck(this.itemView.getContext(), jump,this.result.getName(),extraBundle);
			reportClick();
		}
	}
}
