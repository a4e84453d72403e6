/*
 * Base gallery adapter that builds each item as a vertical card: a picture area holding the
 * poster, a corner logo, a right-aligned badge and a focus overlay, above a marquee title. Cards
 * come from a pool filled with ten at construction; a card returns to the pool when detached from
 * the window, after its poster bitmap is cleared. getView takes a pooled or recycled card and
 * passes it to the subclass's bindView, and fillView is the helper that sets image, text, logo,
 * badge and focus state. isFocused and isNeedGetImage are refreshed from the parent in getView and
 * read by fillView.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.log.Logger;
import com.letv.core.utils.DisplayUtils;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.IGalleryFlow;
import com.letv.tv.uidesign.view.MarqueeTextView;
import com.letv.tv2.plugin.widget.NoAntiImageView;

import java.util.ArrayList;

public abstract class AbstractGalleryFlowAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener {

	private static final Logger logger = new Logger("AbstractGalleryFlowAdapter");

	/**
	 * Gap between picture area and title text, used as title top padding and in the item height.
	 */
	public static final int CENTER_PADDING = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.dimen_8_66dp);
	private static final int PADDING = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(R.dimen.dimen_1_33dp);

	protected Context mContext;
	protected int galleryflow_width, galleryflow_height, bottom_height;
	protected ArrayList<View> views = new ArrayList<View>();
	protected boolean isFocused;
	protected int textSize;
	protected boolean isNeedGetImage;

	public AbstractGalleryFlowAdapter(Context context, int mgalleryflow_width, int mgalleryflow_height, int bottom_height, int textSize) {
		this.mContext = context;
		this.galleryflow_width = mgalleryflow_width;
		this.galleryflow_height = mgalleryflow_height;
		this.bottom_height = bottom_height;
		this.textSize = textSize;
		// Ten prebuilt cards let the first getView calls take from the pool instead of building
		// views.
		for (int i = 0; i < 10; i++) {	
			views.add(createView());
		}
	}

	/**
	 * Child 0 is the RelativeLayout whose child 0 is the poster image; onDetachedFromWindow
	 * depends on that layout from createView.
	 */
	class RecycleLinearLayout extends LinearLayout {

		public RecycleLinearLayout(Context context) {
			super(context);
		}

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			((NoAntiImageView) ((RelativeLayout) this.getChildAt(0)).getChildAt(0)).setImageBitmap(null);
			// contains() keeps a card that detaches twice from entering the pool twice, which
			// would give one view to two positions.
			if (!views.contains(this)) {
				views.add(this);
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			super.onDraw(canvas);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		isFocused = parent.hasFocus();
		// parent must implement IGalleryFlow or this cast throws; only a GalleryFlow refreshes
		// isNeedGetImage, otherwise the previous value stays.
		IGalleryFlow gf = (IGalleryFlow) parent;
		if (parent instanceof GalleryFlow) {
			GalleryFlow galleryflow = (GalleryFlow) parent;
			isNeedGetImage = galleryflow.isNeedGetImage();
		}
		if (convertView == null) {
			if (views.size() > 0) {
				view = views.remove(0);
			} else {
				view = createView();
			}
		} else {
			view = convertView;
		}
		bindView(view, gf, position, isFocused);
		return view;
	}

	public abstract void bindView(View view, IGalleryFlow gf, int position, boolean isfocused);

	protected View createView() {
		ViewHolder holder = new ViewHolder();
		RecycleLinearLayout temp = new RecycleLinearLayout(mContext);
		temp.setOrientation(LinearLayout.VERTICAL);
		temp.setTag(holder);
		// Item height is picture area plus title area. Example: galleryflow_height 300 and
		// bottom_height 50 give 300 + 2 * PADDING for the RelativeLayout and 50 + CENTER_PADDING
		// for the title, 350 + CENTER_PADDING + 2 * PADDING in all.
		temp.setLayoutParams(new Gallery.LayoutParams(galleryflow_width, galleryflow_height + bottom_height + CENTER_PADDING + PADDING * 2));
		RelativeLayout rl = new RelativeLayout(mContext);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(galleryflow_width, galleryflow_height + PADDING * 2));
		NoAntiImageView image_ico = new NoAntiImageView(mContext);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		int padding = DisplayUtils.getInstance(mContext).dip2px(9);
		params.setMargins(padding, padding, 0, 0);
		image_ico.setLayoutParams(params);
		image_ico.setImageResource(R.drawable.logo_db);
		NoAntiImageView image = new NoAntiImageView(mContext);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setLayoutParams(new RelativeLayout.LayoutParams(galleryflow_width, galleryflow_height + PADDING * 2));

		image.setPadding(0, PADDING, 0, PADDING);
		
		NoAntiImageView imgsp=new NoAntiImageView(mContext);
		RelativeLayout.LayoutParams spParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		spParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imgsp.setLayoutParams(spParams);

		NoAntiImageView noAntiImageView2 = new NoAntiImageView(mContext);
		RelativeLayout.LayoutParams rr = new RelativeLayout.LayoutParams(galleryflow_width, galleryflow_height + PADDING * 2);
		// -1 equals RelativeLayout.TRUE, centring the overlay over the poster; fillView sets its
		// tag only while the item is focused.
		rr.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		noAntiImageView2.setImageResource(R.drawable.singel_image);
		noAntiImageView2.setLayoutParams(rr);
		noAntiImageView2.setScaleType(ImageView.ScaleType.FIT_XY);
		noAntiImageView2.setPadding(0, PADDING, 0, PADDING);
		noAntiImageView2.setTag("focusedsingle");

		// Add order sets drawing order: the poster is drawn first and the overlay last, on top;
		// the poster must stay at index 0.
		rl.addView(image);
		rl.addView(image_ico);
		rl.addView(imgsp);
		rl.addView(noAntiImageView2);
		temp.addView(rl);

		holder.image = image;
		holder.imageIco = image_ico;
		holder.playView = noAntiImageView2;
		holder.imgsp=imgsp;

		MarqueeTextView title = new MarqueeTextView(mContext);
		title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		title.setTag("focusedmarquee");
		title.setGravity(Gravity.CENTER);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		title.setMarquee(false);
		title.setSingleLine(true);
		title.setMarqueeRepeatLimit(Integer.MAX_VALUE);
		title.setVisibility(View.INVISIBLE);
		title.setTextColor(Color.WHITE);
		title.setPadding(0, CENTER_PADDING, 0, 0);
		title.setLayoutParams(new LinearLayout.LayoutParams(galleryflow_width, bottom_height + CENTER_PADDING));

		temp.addView(title);

		holder.title = title;

		return temp;

	}

	protected void fillView(ViewHolder holder, String img_url, Bitmap mbmp, String text, boolean isFocus, boolean isMarquee,
			boolean isShowIco) {

		// With image loading on, ImageUtils shows the image for img_url with mbmp and this adapter
		// as clip listener; otherwise mbmp is set directly.
		if (isNeedGetImage) {
			ImageUtils.showImageForSingleView(img_url, holder.image, mbmp, this);
		} else {
			holder.image.setImageBitmap(mbmp);
		}
		
		if(isShowIco){
			holder.imageIco.setImageResource(R.drawable.logo_db);
			holder.imageIco.setVisibility(View.VISIBLE);
		}else{
			holder.imageIco.setVisibility(View.GONE);
		}

		if (isFocus) {
			holder.playView.setTag("focusedsingle");
		} else {
			holder.playView.setTag(null);
		}

		holder.title.setVisibility(View.VISIBLE);
		if (holder.playView != null) {
			holder.playView.setImageResource(R.drawable.singel_image);
		}
		String str = holder.title.getText().toString();
		// Identical text is not set again; equals is called on text, so it must not be null.
		if (!text.equals(str)) {
			holder.title.setText(text);
		}

		// setSelected(true) is what lets a TextView marquee scroll; the overlay shows only when
		// both isMarquee and isFocus are true.
		if (isMarquee) {
			if (holder.title instanceof MarqueeTextView) {
				((MarqueeTextView) holder.title).setMarquee(true);
				((MarqueeTextView) holder.title).setSelected(true);
				if (holder.playView != null) {
					if (isFocus) {
						holder.playView.setVisibility(View.VISIBLE);
					} else {
						holder.playView.setVisibility(View.INVISIBLE);
					}
				}
			}
		} else {

			if (holder.title instanceof MarqueeTextView) {
				((MarqueeTextView) holder.title).setMarquee(false);
				((MarqueeTextView) holder.title).setSelected(false);
				if (holder.playView != null) {
					holder.playView.setVisibility(View.INVISIBLE);
				}
			}
		}

	}
	
	
	protected void fillView(ViewHolder holder, String img_url, Bitmap mbmp, String text, boolean isFocus, boolean isMarquee,
			boolean isShowIco,int spimg) {
		
		fillView( holder,  img_url,  mbmp,  text,  isFocus,  isMarquee,isShowIco) ;
		holder.imgsp.setVisibility(View.VISIBLE);
		// Badge index: 0 and -1 both give sp_yg, and 1, 2 and 3 their own drawables; any other
		// value leaves the badge visible with whatever image it had, none on a new card or the
		// last one on a reused card.
		if(spimg==0){
			holder.imgsp.setImageResource(R.drawable.sp_yg);
		}else if(spimg==1){
			holder.imgsp.setImageResource(R.drawable.sp_zp);
		}else if(spimg==2){
			holder.imgsp.setImageResource(R.drawable.sp_hx);
		}else if(spimg==3){
			holder.imgsp.setImageResource(R.drawable.sp_tj);
		}else if(spimg==-1){
			holder.imgsp.setImageResource(R.drawable.sp_yg);
		}
		
		
	
	}

	


	public static class ViewHolder {
		public ImageView image, imageIco,imgsp;
		public TextView title;
		public ImageView playView;
	}

}
