/*
 * Binds a list whose rows each show two videos side by side. albums holds the left item and
 * albums2 the right item for the same position. getView sets titles, pictures, visibility, click
 * handlers and focus handlers for both halves. A click starts playback through TvPlayUtils, and a
 * focused picture shows its flag icon after 300 ms. When position 1 is bound, the row width is
 * measured after layout and reported to the listener.
 */
package com.letv.tv.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.log.Logger;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvSetting;
import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.utils.DimensUtils;
import com.letv.tv.utils.TvPlayUtils;

import java.util.ArrayList;

public class ChannelSingleVideoAlbumAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener,
		LetvSetting {

	private final Logger logger = new Logger(getClass().getSimpleName());
	private static class ViewHolder {
		LinearLayout channel_album_item_layout;
		ImageView imgUrl;
		ImageView blankImage;
		ImageView singlevideoImg;
		TextView title;
		ImageView imgUrl2;
		ImageView singlevideoImg2;
		TextView title2;
		RelativeLayout channelSinglevideoLayout;
		RelativeLayout channelSinglevideoLayout2;
	}

	

	/**
	 * Row count comes from albums alone, so albums2 must hold at least as many entries or
	 * getView's albums2.get throws.
	 */
	private final ArrayList<AlbumInfo> albums = new ArrayList<AlbumInfo>();
	private final ArrayList<AlbumInfo> albums2 = new ArrayList<AlbumInfo>();
	private final LayoutInflater mLayoutInflater;
	private final Activity mContext;
	private final Fragment mFragment;
	private final String mChannelCode;
	private Bitmap defaultBitmap = null;
	private Bitmap hightlight = null;
	private final int[] padding;
	//图片tag
	private final String titleTag = "singleimageTag";

	/**
	 * Stays 0 until the first layout pass after position 1 is bound, and only then if a listener
	 * was given.
	 */
	private  int mConvertWidth;
	public int getmConvertWidth() {
		return mConvertWidth;
	}

	public void setmConvertWidth(int mImgWidth) {
		this.mConvertWidth = mImgWidth;
	}

	/**
	 * listener may be null: getConvertViewWidth checks for null before measuring.
	 */
	public ChannelSingleVideoAlbumAdapter(Activity context, Fragment fragment, GetSingleVideoConvertViewWidthListener listener,
			String code) {
		mContext = context;
		mFragment = fragment;
		mChannelCode = code;
		mOnGetConvertViewWidthListener=listener;
		mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		padding = mContext.getResources().getIntArray(R.array.channel_album_item_focus_padding);

		defaultBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.singer_galleryflow_default);
		hightlight = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.galleryflow_horizonal_highlight);
	}

	public void destroy() {
		defaultBitmap.recycle();
		defaultBitmap = null;
		hightlight.recycle();
		hightlight = null;
	}

	@Override
	public int getCount() {
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.channel_singlevideo_album_item, null);
			viewHolder.channel_album_item_layout = (LinearLayout) convertView
					.findViewById(R.id.channel_singlevideo_album_item_layout);
			viewHolder.channel_album_item_layout.setTag(com.letv.tv.plugin.R.id.focus_tag,
					padding);
			viewHolder.imgUrl = (ImageView) convertView
					.findViewById(R.id.channel_singlevideo_album_img);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.channel_singlevideo_album_title);
			viewHolder.blankImage = (ImageView) convertView.findViewById(R.id.channel_singlevideo_album_blank);
			viewHolder.singlevideoImg = (ImageView) convertView.findViewById(R.id.channel_singlevideo_album_img_flag);
			
			viewHolder.imgUrl2 = (ImageView) convertView
					.findViewById(R.id.channel_singlevideo_album_img2);
			viewHolder.title2 = (TextView) convertView
					.findViewById(R.id.channel_singlevideo_album_title2);
			viewHolder.singlevideoImg2 = (ImageView) convertView.findViewById(R.id.channel_singlevideo_album_img_flag2);
			viewHolder.channelSinglevideoLayout = (RelativeLayout)convertView.findViewById(R.id.channel_singlevideo_layout);
			viewHolder.channelSinglevideoLayout2 = (RelativeLayout)convertView.findViewById(R.id.channel_singlevideo_layout2);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// INVISIBLE still takes up space while GONE does not, so only the first row keeps the
		// blank spacer.
		if(position == 0) {
			viewHolder.blankImage.setVisibility(View.INVISIBLE);
		} else{
			viewHolder.blankImage.setVisibility(View.GONE);
		}
		
		// Flags start hidden on every bind, so a recycled view does not carry a flag left over
		// from earlier focus.
		viewHolder.singlevideoImg.setVisibility(View.INVISIBLE);
		viewHolder.singlevideoImg2.setVisibility(View.INVISIBLE);
		
		// Example: position 3 gives "3singleimageTag1" here and "3singleimageTag2" below, because
		// the concatenation runs left to right.
		final String tag = position + titleTag + 1;//单双数区分tag
		viewHolder.singlevideoImg.setTag(tag);
		final String tag2 = position + titleTag + 2;//单双数区分tag
		viewHolder.singlevideoImg2.setTag(tag2);
		convertView.setId(position );
			final AlbumInfo album = albums.get(position);//单数项目
			// Throws IndexOutOfBoundsException when albums2 is shorter than albums.
			final AlbumInfo album2 = albums2.get(position);//双数项目
			
			// A row's visibility carries over when its view is recycled, so this switches only
			// when the album's state differs. Focusability follows visibility, so a hidden half
			// cannot take D-pad focus. A layout in any other state is left unchanged.
			if(!album.isVisiable() && viewHolder.channelSinglevideoLayout.getVisibility() == View.VISIBLE){
				viewHolder.channelSinglevideoLayout.setVisibility(View.INVISIBLE);
				viewHolder.imgUrl.setFocusable(false);
			}else if(album.isVisiable() && viewHolder.channelSinglevideoLayout.getVisibility() == View.INVISIBLE){
				viewHolder.channelSinglevideoLayout.setVisibility(View.VISIBLE);
				viewHolder.imgUrl.setFocusable(true);
			}
			
			if(!album2.isVisiable() && viewHolder.channelSinglevideoLayout2.getVisibility() == View.VISIBLE){
				viewHolder.channelSinglevideoLayout2.setVisibility(View.INVISIBLE);
				viewHolder.imgUrl2.setFocusable(false);
			}else if(album2.isVisiable() && viewHolder.channelSinglevideoLayout2.getVisibility() == View.INVISIBLE){
				viewHolder.channelSinglevideoLayout2.setVisibility(View.VISIBLE);
				viewHolder.imgUrl2.setFocusable(true);
			}
			
			viewHolder.title.setText(album.getName());
			viewHolder.title2.setText(album2.getName());
			// A new listener on each bind captures this row's album, so a recycled view plays the
			// item it now shows.
			viewHolder.imgUrl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The channel code is compared ignoring case; "singer" goes through
					// playAlbumInfoVideo with the code, and any other code goes through
					// playSingleVideo.
					if (mChannelCode.equalsIgnoreCase("singer")) {
						TvPlayUtils.getInstance().playAlbumInfoVideo(album,
								mContext, (BaseActivity) mFragment, mChannelCode);
					} else {
						TvPlayUtils.getInstance().playSingleVideo(album,
								mContext, (BaseActivity) mFragment);
					}

				}
			});
			viewHolder.imgUrl2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (mChannelCode.equalsIgnoreCase("singer")) {
						TvPlayUtils.getInstance().playAlbumInfoVideo(album2,
								mContext, (BaseActivity) mFragment, mChannelCode);
					} else {
						TvPlayUtils.getInstance().playSingleVideo(album2,
								mContext, (BaseActivity) mFragment);
					}

				}
			});
			
			final ViewHolder fViewHodler = viewHolder;
			viewHolder.imgUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View view, boolean isFocus) {
					// The flag is looked up by its string tag from the root view, so the lookup
					// searches the whole window hierarchy.
					final ImageView tv = (ImageView)view.getRootView().findViewWithTag(tag);
					logger.debug("onFocusChange-----" + (tv != null ? tv.getTag() : null));
					if(tv != null){
						fViewHodler.title.setSelected(isFocus);
						if(isFocus){
							// The keyed tag acts as a marker. If focus is lost within 300 ms, the
							// else branch clears it and the delayed run leaves the flag hidden.
							tv.setTag(R.id.channel_singlevideo_album_img_flag, "visible");
							tv.postDelayed(new Runnable(){

								@Override
								public void run() {
									if(tv.getTag(R.id.channel_singlevideo_album_img_flag)!=null){
										tv.setVisibility(View.VISIBLE);
									}
									
								}}, 300);
						}else{
							logger.debug("onFocusChange" + isFocus);
							tv.setTag(R.id.channel_singlevideo_album_img_flag, null);
							tv.setVisibility(View.INVISIBLE);
						}
					}				
				}
			});
			
			// Same delayed flag handling as the left half, using tag2 and title2.
			viewHolder.imgUrl2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View view, boolean isFocus) {
					final ImageView tv = (ImageView)view.getRootView().findViewWithTag(tag2);
					logger.debug("onFocusChange-----" + (tv != null ? tv.getTag() : null));
					if(tv != null){
						fViewHodler.title2.setSelected(isFocus);
						if(isFocus){
							tv.setTag(R.id.channel_singlevideo_album_img_flag, "visible");
							tv.postDelayed(new Runnable(){

								@Override
								public void run() {
									if(tv.getTag(R.id.channel_singlevideo_album_img_flag)!=null){
										tv.setVisibility(View.VISIBLE);
									}
									
								}}, 300);
						}else{
							logger.debug("onFocusChange" + isFocus);
							tv.setTag(R.id.channel_singlevideo_album_img_flag, null);
							tv.setVisibility(View.INVISIBLE);
						}
					}				
				}
			});
			
			// Both halves use the 400x300 picture, clipped through onClipBitmap.
			String imgUrl = album.getPic_400X300();
			String imgUrl2 = album2.getPic_400X300();
			
			ImageUtils.showImageForSingleView(imgUrl,
					viewHolder.imgUrl, defaultBitmap, this, new int[0]);
			ImageUtils.showImageForSingleView(imgUrl2,
					viewHolder.imgUrl2, defaultBitmap, this, new int[0]);
		// Each bind of position 1 adds a new one-shot layout listener, so the width is reported
		// again after each such bind.
		if(position == 1){
				getConvertViewWidth(convertView);
		}
		viewHolder.imgUrl.setId(position+1000);
		return convertView;
	}

	private final GetSingleVideoConvertViewWidthListener mOnGetConvertViewWidthListener;
	public interface GetSingleVideoConvertViewWidthListener{
		public void  onGetConvertViewWidth(int viewWidth);
	}
	
   private void getConvertViewWidth(final View convertView){
	   ViewTreeObserver vto2 = convertView.getViewTreeObserver(); 
	   vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		
		@Override
		public void onGlobalLayout() {
			// Removing itself first makes each registration fire only once, even though layout
			// passes repeat.
			convertView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		    if(mOnGetConvertViewWidthListener !=null){
		    	mConvertWidth = convertView.getWidth();
		    	mOnGetConvertViewWidthListener.onGetConvertViewWidth(mConvertWidth);
		    }
		}
	});
   }

	/**
	 * Both lists are appended as given, so pass lists of equal length to keep the rows paired; the
	 * list is not refreshed here.
	 */
	public void addAlbums(ArrayList<AlbumInfo> albumArray,ArrayList<AlbumInfo> albumArray2) {
		this.albums.addAll(albumArray);
		this.albums2.addAll(albumArray2);
	}

	// 清空
	public void clearAlbums() {
		this.albums.clear();
		this.albums2.clear();
	}

	@Override
	public Bitmap onClipBitmap(Bitmap originalImage) {

		// Sized with the DimensUtils singer gallery flow constants and the horizontal highlight
		// bitmap loaded in the constructor.
		return ClipImageUtiles
				.createMirrorImage(originalImage,
						DimensUtils.SINGER_GALLERYFLOW_WIDHT,
						DimensUtils.SINGER_GALLERYFLOW_HEIGHT, false, 0, 0, 0,
						DimensUtils.CORNER_WIDTH, 1, hightlight);
	}


}
