/*
 * Renders one album search result as a poster card in a child-styled result list and reacts to
 * focus and clicks. initViews finds the poster, title, corner label and poster container, and
 * attaches focus and click listeners that call back into the holder. bind fills the title and
 * corner label from an AlbumResult. Focus changes switch the title between a compact one-line
 * style and an enlarged, raised style. A click posts the item position on the default EventBus and
 * then launches the result's jump target.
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
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.core.tools.StringUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.detail.leanback.data.CountHolder;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.util2.TagLabelStyler;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

public final class ChildAlbumHolder extends BaseHolder {

	protected TextView cornerLabel;   //右上角角标
	/**
	 * Wraps the poster and is raised together with the title while the card has focus.
	 */
	protected FrameLayout posterContainer;
	private Logger2 childAlbumLogger = new Logger2("ChildAlbumHolder");

	public ChildAlbumHolder(View convertView) {
		super(convertView);
	}

	@Override
	protected void onItemFocusChanged(View renderView, boolean hasFocus) {
		// Selecting the title on focus lets a MARQUEE ellipsize actually scroll, because TextView
		// runs a marquee only while it is selected or focused.
		title.setSelected(hasFocus);
		int marginTop = (int) resources.getDimension(R.dimen.dp_m_10);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) title.getLayoutParams();
	
		if (hasFocus) {
			poster.setBackgroundResource(R.drawable.search_result_item_focus_bg);
			title.setTextColor(this.resources.getColor(R.color.white));
			
			// Measures the full title text against the title's current laid-out width, before that
			// width is widened below. For example, with a 180px-wide title, 150px of text fits and
			// gets the single-line marquee style, while 240px of text takes the two-line branch.
			Rect rect = new Rect();
			Paint paint = title.getPaint();
			paint.getTextBounds(title.getText().toString(), 0, title.getText().length(), rect);
			if(rect.width() < title.getWidth()){
				title.setEllipsize(TruncateAt.MARQUEE);
				title.setLines(1);
				title.setBackgroundResource(R.drawable.album_tv_single_line_bg);
				// The negative bottom margin lets the taller single-line title extend below its
				// slot.
				params.setMargins(0, 0, 0, -(int)resources.getDimension(R.dimen.dp_24));
				params.height = (int) resources.getDimension(R.dimen.dp_55);
			}else{
				
				title.setLines(2);
				params.height = (int) resources.getDimension(R.dimen.dp_75);
				title.setEllipsize(TruncateAt.END);
				title.setBackgroundResource(R.drawable.album_tv_two_line_bg);
				// Negative side and bottom margins let the two-line title spill past the card's
				// edges.
				params.setMargins(-(int) resources.getDimension(R.dimen.dp_16), 0, -(int) resources.getDimension(R.dimen.dp_16), -(int)resources.getDimension(R.dimen.dp_42));
			}
		
			params.width = (int) resources.getDimension(R.dimen.dp_196);
			// Applied after both branches so that the chosen width, height and margins take effect
			// together.
			title.setLayoutParams(params);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_23));
			// Raising the poster container and title lets the focused card draw over sibling views
			// with lower elevation; the unfocused branch resets both to zero.
			ViewCompat.setElevation(posterContainer,(resources.getDimension(R.dimen.dp_40)));
			ViewCompat.setElevation(title,(resources.getDimension(R.dimen.dp_40)));
			LargeFocusUtil.playAnimationFocusIn(renderView);
		} else {
			// The unfocused state removes the poster's focus background and restores the compact
			// single-line title.
			poster.setBackgroundResource(0);
			params.width = (int) resources.getDimension(R.dimen.dp_180);
			params.height = (int) resources.getDimension(R.dimen.dp_40);
			params.setMargins(0, 0, 0, marginTop);		
			title.setLines(1);
			title.setLayoutParams(params);
			title.setTextColor(this.resources.getColor(R.color.child_search_result_item_text_color));
			title.setEllipsize(TruncateAt.END);
			title.setBackgroundResource(R.drawable.result_title_bg_gradient);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_21));
			ViewCompat.setElevation(posterContainer, (0));
			ViewCompat.setElevation(title,(0));
			LargeFocusUtil.playAnimationFocusOut(renderView);
		}
		// Base handling runs only after this class has finished its own styling.
		super.onItemFocusChanged(renderView, hasFocus);
	}

	@Override
	public void bind(BaseResult result, int position) {
		super.bind(result, position);
		// The instanceof check also rejects null, so any result that is not an AlbumResult leaves
		// the views as the base bind set them.
		if (result == null || !(result instanceof AlbumResult)) {
			return;
		}
		// Strips result markers from the name and renders it as HTML. Appending an empty string
		// turns the Spanned into a plain String before StringUtil.toSemiangl is applied.
		this.title.setText(StringUtil.toSemiangl(Html.fromHtml(SearchHighlighter.stripResultMarkers(result.getName()))+""));
		
		//右上角角标
		AlbumResult albumResult = (AlbumResult)result;
		TagLabelStyler.applyTagStyle(this.cornerLabel,albumResult,resources);
	}

	@Override
	protected void setDefaultImage() {
		this.poster.setRoundedPlaceholder(R.drawable.default_album_child, (int) resources.getDimension(R.dimen.dp_8));
	}

	@Override
	protected void loadDimens() {
		this.cardWidth = (int) resources.getDimension(R.dimen.dp_180);
		this.cardHeight = (int) resources.getDimension(R.dimen.dp_240);
		// The corner radius for rounded posters comes from the dimension id returned by
		// PanoResourceProvider.getItemSpacing.
		this.displayOptions = new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(
				(int) resources.getDimension(PanoResourceProvider.getItemSpacing()));
	}
	
	@Override
	protected void initViews() {
		// The poster must be found before setDefaultImage runs, because that method sets the
		// poster's placeholder.
		this.poster = (ControllableImageView) this.itemView.findViewById(R.id.poster);
		setDefaultImage();
		this.title = (TextView) this.itemView.findViewById(R.id.main_title);

		// These listeners route item-view focus and click events back into this holder's
		// onItemFocusChanged and onItemClick.
		this.itemView.setOnFocusChangeListener(new ChildAlbumFocusListener(this));
		this.itemView.setOnClickListener(new ChildAlbumClickListener(this));
		cornerLabel = (TextView)this.itemView.findViewById(R.id.corner_label);
		posterContainer = (FrameLayout)this.itemView.findViewById(R.id.rl_poster);
		title.setEllipsize(TruncateAt.END);
	}
	
	@Override
	protected void resetViews() {
		super.resetViews();
	}
	@Override
	protected void onItemClick() {
		if (this.result != null) {
			// Nothing happens when no result is bound; otherwise the item's position is posted on
			// the default EventBus before the jump.
			org.greenrobot.eventbus.EventBus.getDefault().post(new CountHolder(getPosition()));
			final String jump = this.result.getJump();
			childAlbumLogger.info("jump = " + jump + "   name = "+ result.getName());
			// Flags the launch as coming from search results.
			Bundle extraBundle=new Bundle();
			extraBundle.putBoolean("isFromSearchResult",true);
			JumpLauncher.jumpWithVipCheck(ContextHolder.getContext(), jump,result.getName(),extraBundle);
			reportClick();
		}
	}
}
