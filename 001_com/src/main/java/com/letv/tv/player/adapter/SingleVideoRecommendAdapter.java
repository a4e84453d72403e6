/*
 * Shows recommended single videos two per row: each row pairs the entry at the same position in
 * the first and second lists, so the second list must be at least as long as the first. getView
 * inflates or reuses a row and sets each half's visibility and focusability. It also wires clicks
 * to playSingleVideo, which starts playback and then removes the hosting fragment, and wires focus
 * handlers that select the title and reveal a flag image after 300 ms. Pictures load through
 * ImageUtils with defaultBitmap as placeholder and this adapter as the clip listener, which
 * mirrors each bitmap and overlays the highlight bitmap. destroy recycles both decoded bitmaps,
 * which getView and onClipBitmap use, so it belongs after the last bind.
 */
package com.letv.tv.player.adapter;

import com.letv.tv.player.util.FragmentNavigator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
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
import com.letv.tv.LetvApp;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.player.R;
import com.letv.tv.utils.SingleVideoPlayUtils;
import com.letv.tv2.plugin.widget.NoAntiImageView;

import java.util.ArrayList;

public class SingleVideoRecommendAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener {
    private final Logger logger = new Logger(getClass().getSimpleName());
    /**
     * Suffixes for per-row view tags: getView prefixes the position and appends 1 or 2, so row 3
     * gets "3singletextviewTag1" and "3singletextviewTag2", letting the focus handlers find their
     * own title and flag views.
     */
    private final String titleTag = "singletextviewTag";
    private final String imageTag = "singleimageTag";
    private final Activity mContext;
    private final Fragment mFragment;
    /**
     * Read from a resource array and stored under R.id.focus_tag on every row's layout.
     */
    private final int[] padding;
    private final GetSingleVideoConvertViewWidthListener mOnGetConvertViewWidthListener;
    private final LayoutInflater mLayoutInflater;
    private final FirstItemFocusListener mFirstItemFocusListener;
    /**
     * Supplies the row count and the left cell of each row; albumsForMaylikes2 supplies the right
     * cell at the same index.
     */
    private final ArrayList<AlbumListForSingleVideo> albumsForMaylikes1 = new ArrayList<AlbumListForSingleVideo>();    
    private final ArrayList<AlbumListForSingleVideo> albumsForMaylikes2 = new ArrayList<AlbumListForSingleVideo>();    
    private Bitmap defaultBitmap = null;
    private Bitmap hightlight = null;
    /**
     * Sizing constants passed to the mirror-image clip in onClipBitmap; the two dimensions are
     * read once from application resources when the class loads.
     */
    private static final int BORDER_WIDTH = 0;
    private static final int CORNER_WIDTH = 5;
    private static final int GALLERYFLOW_HEIGHT = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_214dp);
    private static final int GALLERYFLOW_WIDTH = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_160dp);
    private int mConvertWidth;
    /**
     * Lets onFirstItemFocus fire only once per adapter; clearing the albums does not reset it.
     */
    private boolean isFirstGetView = true;
    
    public static final int EPISODES_FLAG = 1;
    public static final int MAYLIKES_FLAG = 2;

    public SingleVideoRecommendAdapter(Activity context, Fragment fragment,
	    GetSingleVideoConvertViewWidthListener listener, FirstItemFocusListener firstListener) {
	mContext = context;
	mFragment = fragment;
	mOnGetConvertViewWidthListener = listener;
	mLayoutInflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	padding = mContext.getResources().getIntArray(R.array.channel_album_item_focus_padding);
	defaultBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.galleryflow_horizonal);
	hightlight = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.galleryflow_vertical_highlight);
        mFirstItemFocusListener = firstListener;
    }
    
    /**
     * Leaves both bitmap fields null, so nothing may reach getView or onClipBitmap afterwards.
     */
    public void destroy() {
	defaultBitmap.recycle();
	defaultBitmap = null;
	hightlight.recycle();
	hightlight = null;
    }

    @Override
    public int getCount() {
	// The row count comes only from the first list; getView indexes the second list with the same
	// position.
	return albumsForMaylikes1 != null ? albumsForMaylikes1.size() : 0;
    }

    @Override
    public Object getItem(int position) {
	return albumsForMaylikes1 != null ? albumsForMaylikes1.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    class ViewHolder {
	ImageView blankImage;
	LinearLayout linearLayout;
	RelativeLayout relativeLayout1;
	RelativeLayout relativeLayout2;
	NoAntiImageView image1;
	NoAntiImageView image2;
	ImageView singlevideoImg1;
	ImageView singlevideoImg2;
	TextView title1;
	TextView title2;
    }
    
    /**
     * Inflates without a parent, caches the child views in the holder and tags the root with it so
     * a recycled row skips the findViewById calls.
     */
    private View createView(final ViewHolder holder) {
	final View view = mLayoutInflater.inflate(R.layout.single_video_recommend_item, null);
	holder.linearLayout = (LinearLayout) view.findViewById(R.id.singlevideo_recommend_item_layout);
	holder.linearLayout.setTag(R.id.focus_tag, padding);
	
	holder.relativeLayout1 = (RelativeLayout) view.findViewById(R.id.singlevideo_recommend_layout1);
	holder.image1 = (NoAntiImageView) view.findViewById(R.id.singlevideo_img1);
	holder.singlevideoImg1 = (ImageView) view.findViewById(R.id.singlevideo_img_flag1);
	holder.title1 = (TextView) view.findViewById(R.id.singlevideo_title1);
	
	holder.relativeLayout2 = (RelativeLayout) view.findViewById(R.id.singlevideo_recommend_layout2);
	holder.image2 = (NoAntiImageView) view.findViewById(R.id.singlevideo_img2);
	holder.singlevideoImg2 = (ImageView) view.findViewById(R.id.singlevideo_img_flag2);
	holder.title2 = (TextView) view.findViewById(R.id.singlevideo_title2);
	
	holder.blankImage = (ImageView) view.findViewById(R.id.singlevideo_recommend_blank);
	view.setTag(holder);
	return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
	ViewHolder viewHolder = null;
	
	if (convertView == null) {
	    viewHolder = new ViewHolder();
	    convertView = createView(viewHolder);
	} else {
	    viewHolder = (ViewHolder) convertView.getTag();
	}
	logger.info(position + "    focusable=" + convertView.isFocusable());
	// Row 0 keeps an invisible spacer that still takes space, giving a leading gap; every other
	// row drops it with GONE.
	if (position == 0) {
	    viewHolder.blankImage.setVisibility(View.INVISIBLE);
	} else {
	    viewHolder.blankImage.setVisibility(View.GONE);
	}
	
	// Row id equals position; image1 gets position + 1000 further down, keeping it distinct from
	// row ids below 1000.
	convertView.setId(position);
	// Tags are rewritten on every bind because a recycled row may have moved to another position
	// and the focus handlers look views up by these strings.
	final String tTag1 = position + titleTag + 1;
	final String tTag2 = position + titleTag + 2;
	viewHolder.title1.setTag(tTag1);
	viewHolder.title2.setTag(tTag2);
	
	final String iTag1 = position + imageTag + 1;
	final String iTag2 = position + imageTag + 2;
	viewHolder.singlevideoImg1.setTag(iTag1);
	viewHolder.singlevideoImg2.setTag(iTag2);
	
	final AlbumListForSingleVideo album1 = albumsForMaylikes1.get(position);	
	logger.info("albumsForMaylikes1 size = " + albumsForMaylikes1.size());
	
	final AlbumListForSingleVideo album2 = albumsForMaylikes2.get(position);
	logger.info("albumsForMaylikes2 size = " + albumsForMaylikes2.size());
	
	// Only switches when the state differs, since a recycled row keeps the previous album's
	// visibility: a hidden album turns the half INVISIBLE (space kept) and unfocusable, a visible
	// one restores it.
	if (!album1.isVisiable() && viewHolder.relativeLayout1.getVisibility() == View.VISIBLE) {
	    viewHolder.relativeLayout1.setVisibility(View.INVISIBLE);
	    viewHolder.image1.setFocusable(false);
	} else if (album1.isVisiable() && viewHolder.relativeLayout1.getVisibility() == View.INVISIBLE) {
	    viewHolder.relativeLayout1.setVisibility(View.VISIBLE);
	    viewHolder.image1.setFocusable(true);
	}
	viewHolder.title1.setText(album1.getVideoName());
	// Replaced on each bind so a click plays the album bound now, not one from a previous use of
	// the row.
	viewHolder.image1.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		playSingleVideo(album1);
	    }
	});
	
	viewHolder.image1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    @Override
	    public void onFocusChange(View v, final boolean hasFocus) {
		// Searches the whole window by the position-specific tag, so the lookup matches the row
		// this listener was created for.
		final TextView tv = (TextView) v.getRootView().findViewWithTag(tTag1);
		final ImageView iv = (ImageView) v.getRootView().findViewWithTag(iTag1);
		if (tv != null) {
		    logger.debug(position + " onFocusChange = " + hasFocus + "text=" + tv.getText());
		    tv.setSelected(hasFocus);
		    if (hasFocus) {
			// Marks a pending reveal: the runnable shows the flag only if the tag is still set
			// after 300 ms. Losing focus within 300 ms clears it, so the delayed run does nothing
			// and the flag stays hidden.
			iv.setTag(R.id.singlevideo_img_flag1, "visible");
			iv.postDelayed(new Runnable() {
			    @Override
			    public void run() {
				if (iv.getTag(R.id.singlevideo_img_flag1) != null) {
				    iv.setVisibility(View.VISIBLE);
				}
			    }
			}, 300);
		    } else {
			logger.debug("onFocusChange" + hasFocus);
			iv.setTag(R.id.singlevideo_img_flag1, null);
			iv.setVisibility(View.INVISIBLE);
		    }
		}
	    }
	});
	
	if (!album2.isVisiable() && viewHolder.relativeLayout2.getVisibility() == View.VISIBLE) {
	    viewHolder.relativeLayout2.setVisibility(View.INVISIBLE);
	    viewHolder.image2.setFocusable(false);
	} else if (album2.isVisiable() && viewHolder.relativeLayout2.getVisibility() == View.INVISIBLE) {
	    viewHolder.relativeLayout2.setVisibility(View.VISIBLE);
	    viewHolder.image2.setFocusable(true);
	}
	viewHolder.title2.setText(album2.getVideoName());
	viewHolder.image2.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		playSingleVideo(album2);
	    }
	});

	viewHolder.image2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
	    @Override
	    public void onFocusChange(View v, final boolean hasFocus) {
		final TextView tv = (TextView) v.getRootView().findViewWithTag(tTag2);
		final ImageView iv = (ImageView) v.getRootView().findViewWithTag(iTag2);
		if (tv != null) {
		    logger.debug(position + " onFocusChange = " + hasFocus + "text=" + tv.getText());
		    tv.setSelected(hasFocus);
		    if (hasFocus) {
			iv.setTag(R.id.singlevideo_img_flag2, "visible");
			iv.postDelayed(new Runnable() {
			    @Override
			    public void run() {
				if (iv.getTag(R.id.singlevideo_img_flag2) != null) {
				    iv.setVisibility(View.VISIBLE);
				}
			    }
			}, 300);
		    } else {
			logger.debug("onFocusChange" + hasFocus);
			iv.setTag(R.id.singlevideo_img_flag2, null);
			iv.setVisibility(View.INVISIBLE);
		    }
		}
	    }
	});
	
	// Prefers the 400x300 picture and falls back to viewpic when it is null or empty.
	String url1 ="";
	if (TextUtils.isEmpty(album1.getViewpic_400x300())) {
	    url1 = album1.getViewpic();
	} else {
	    url1 = album1.getViewpic_400x300();
	}
	ImageUtils.showImageForSingleView(url1, viewHolder.image1, defaultBitmap, this, new int[0]);
	String url2 = "";
	if (TextUtils.isEmpty(album2.getViewpic_400x300())) {
	    url2 = album2.getViewpic();
	} else {
	    url2 = album2.getViewpic_400x300();
	}
	ImageUtils.showImageForSingleView(url2, viewHolder.image2, defaultBitmap, this, new int[0]);
	
	// Width is measured only from row 1, after layout, through a one-shot global layout listener.
	if (position == 1) {
	    getConvertViewWidth(convertView);
	}
	
	// Hands image1 of the first bound row 0 to the listener so the caller can give it initial
	// focus.
	if (position == 0 && mFirstItemFocusListener != null && isFirstGetView) {
	    isFirstGetView = false;
	    mFirstItemFocusListener.onFirstItemFocus(viewHolder.image1);
	}
	viewHolder.image1.setId(position + 1000);
	return convertView;
    }

    
    /**
     * A callback in order to get ConvertView's Width
     * 
     * @param convertView
     */
    private void getConvertViewWidth(final View convertView) {
	// The listener removes itself on its first layout pass, so each call reports the width once;
	// mConvertWidth is updated only when a width listener was supplied.
	final ViewTreeObserver vto2 = convertView.getViewTreeObserver();
	vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	    @Override
	    public void onGlobalLayout() {
		convertView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if (mOnGetConvertViewWidthListener != null) {
		    mConvertWidth = convertView.getWidth();
		    mOnGetConvertViewWidthListener.onGetConvertViewWidth(convertView, mConvertWidth);
		}
	    }
	});
    }

    /**
     * Appends to the current data rather than replacing it; call clearAlbumsForMaylikes first to
     * reload. BaseAdapter observers are not notified here, so the caller must call
     * notifyDataSetChanged.
     */
    public void addAlbumsForMaylikes(ArrayList<AlbumListForSingleVideo> albumsForMaylikes1,
	    ArrayList<AlbumListForSingleVideo> albumsForMaylikes2) {
	this.albumsForMaylikes1.addAll(albumsForMaylikes1);
	this.albumsForMaylikes2.addAll(albumsForMaylikes2);
    }
    
    public void clearAlbumsForMaylikes() {
	this.albumsForMaylikes1.clear();
	this.albumsForMaylikes2.clear();
    }

    public static interface GetSingleVideoConvertViewWidthListener {
	void onGetConvertViewWidth(View convertView, int width);
    }

    public int getmConvertWidth() {
	return mConvertWidth;
    }

    public void setmConvertWidth(int mConvertWidth) {
	this.mConvertWidth = mConvertWidth;
    }
    
    /**
     * Copies id, category, name and picture into an AlbumInfo, marks it an album when an IPTV
     * album id exists, starts playback through the shared player helper and then removes the
     * hosting fragment.
     */
    private void playSingleVideo(AlbumListForSingleVideo singleVideo) {
	AlbumInfo info = new AlbumInfo();
	info.setVrsVideoinfoId(singleVideo.getVrsVideoinfoId());
	info.setCategoryId(singleVideo.getCategoryId());
	info.setVrsVideoinfoId(Long.valueOf("" + singleVideo.getVrsVideoinfoId()));
	// Unlike getView, only a null 400x300 picture falls back to viewpic; an empty one is kept.
	info.setViewpic_400x300(singleVideo.getViewpic_400x300() == null ? singleVideo
                .getViewpic() : singleVideo.getViewpic_400x300());
	info.setVideoName(singleVideo.getVideoName());
	if (singleVideo.getIptvAlbumId() != null) {
	    info.setIsAlbum(true);
	}

	SingleVideoPlayUtils svp = SingleVideoPlayUtils.getInstance();
	if (mContext != null) {
	    svp.playSingleVideo(info, mContext);
	}
	FragmentNavigator.removeFragment(mContext, mFragment);
    }

    @Override
    public Bitmap onClipBitmap(Bitmap originalImage) {
	Bitmap clipBitmap = ClipImageUtiles.createMirrorImage(originalImage, GALLERYFLOW_WIDTH,
                GALLERYFLOW_HEIGHT, false, BORDER_WIDTH, 0, 0, CORNER_WIDTH, 1, hightlight);
	return clipBitmap;
    }
    
    /**
     * Receives the first item's image view the first time the first item is bound.
     */
    public interface FirstItemFocusListener {
	public void onFirstItemFocus(View view);
    }
}
