/*
 * Shows search results as rows with a poster image, title, director and starring lines, and opens
 * an album detail page when an album row is clicked. Data comes in through
 * notifyDataSetChanged(List), which keeps the caller's list; getView and onItemClick both index it
 * by position. Two bitmaps decoded in the constructor are shared by all rows. One is handed to
 * ImageUtils as the default image, and the other goes to the mirror-image builder in onClipBitmap.
 * ImageUtils can call that method because the adapter passes itself as the clip listener. destroy
 * recycles both bitmaps.
 */
package com.letv.tv.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.LetvSetting;
import com.letv.tv.R;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.activity.TVDetailActivity;
import com.letv.tv.model.SearchAVS;
import com.letv.tv.utils.DimensUtils;

import java.util.List;

/**
 * 搜索结果Adapter
 */
public class SearchResultAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener, TPManager.OnBitmapNeedClipListener,LetvSetting {
	/**
	 * Compared with SearchAVS.getDataType in onItemClick; only DATATYPE_ALBUM leads to an action.
	 */
	public static final int DATATYPE_ALBUM = 1;
	public static final int DATATYPE_VIDEO = 2;
	public static final int DATATYPE_START = 3;
	private final Activity mContext;
	private final LayoutInflater mLayoutInflater;
	private List<SearchAVS> mSearchAVSs;
	private Bitmap hightlight = null;
	private Bitmap defaultBitmap;
	private final Fragment mFragment;

	public SearchResultAdapter(Activity context, Fragment fragment) {
		mContext = context;
		mFragment=fragment;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		defaultBitmap = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.search_default_bg);
		// Both bitmaps are kept for the adapter's lifetime and released only by destroy.
		hightlight = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.galleryflow_vertical_highlight);
	}
	
	/**
	 * After this runs, getView passes a null default to ImageUtils and onClipBitmap a null
	 * highlight, so call it only once the list shows no more rows.
	 */
	public void destroy(){
		if(defaultBitmap!=null){
			defaultBitmap.recycle();
			defaultBitmap=null;
		}
		if(hightlight!=null){
			hightlight.recycle();
			hightlight=null;
		}
	}

	@Override
	public int getCount() {
		return null == mSearchAVSs ? 0 : mSearchAVSs.size();
	}

	@Override
	public Object getItem(int position) {
		return null == mSearchAVSs ? null : mSearchAVSs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.search_result_list_item, null);
			holder.searchResultImg = (ImageView) convertView
					.findViewById(R.id.search_result_img);
			holder.searchResultTitle = (TextView) convertView
					.findViewById(R.id.search_result_title);
			holder.searchResultDirector = (TextView) convertView
					.findViewById(R.id.search_result_director);
			holder.searchResultActor = (TextView) convertView
					.findViewById(R.id.search_result_actor);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SearchAVS searchAVS = mSearchAVSs.get(position);
		// 图片
		String imgUrl = searchAVS.getImg_vertical_300x400();
		if (StringUtils.equalsNull(imgUrl)) {
			imgUrl = searchAVS.getImg_vertical_150x200();
		}
		
		// Picks the first non-empty poster URL from largest to smallest: with 300x400 empty and
		// 150x200 set, 150x200 is used; with both empty, 120x160 is used even if it is empty too.
		String tempUrl="";
		if(TextUtils.isEmpty(searchAVS.getImg_vertical_300x400())){
			tempUrl=searchAVS.getImg_vertical_150x200();
		}else{
			tempUrl=searchAVS.getImg_vertical_300x400();
		}
		
		if(TextUtils.isEmpty(tempUrl)){
			tempUrl=searchAVS.getImg_vertical_120x160();
		}
		ImageUtils.showImageForSingleView(tempUrl,holder.searchResultImg, defaultBitmap,this);
		// 标题
		holder.searchResultTitle.setText(searchAVS.getName());
		// 导演
		String directors = searchAVS.getDirectory();
		// Null or whitespace-only names are replaced by the tv_detail_null string before going
		// into the search_format_director pattern, so the row always gets a formatted value.
		if (directors == null || directors.trim().equals("")) {
			directors = mContext.getResources().getString(R.string.tv_detail_null);
		}
		String format_director = mContext.getResources().getString(R.string.search_format_director);
		String director = String.format(format_director, directors);
		holder.searchResultDirector.setText(director);

		// 主演
		String starring = searchAVS.getStarring();
		// Uses the same fallback as the director line, with the search_format_starring pattern.
		if (starring == null || starring.trim().equals("")) {
			starring = mContext.getResources().getString(R.string.tv_detail_null);
		}
		String format_starring = mContext.getResources().getString(R.string.search_format_starring);
		starring = String.format(format_starring, starring);
		holder.searchResultActor.setText(starring);
		return convertView;
	}

	static class ViewHolder {
		ImageView searchResultImg;
		TextView searchResultTitle;
		TextView searchResultDirector;
		TextView searchResultActor;
	}

	public void notifyDataSetChanged(List<SearchAVS> mSearchAVSs) {
		this.mSearchAVSs = mSearchAVSs;
		notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Runs when the adapter is the list's click listener; position indexes mSearchAVSs
		// directly, so the rows shown must come from the list last passed to notifyDataSetChanged.
		SearchAVS obj = mSearchAVSs.get(position);
		int dataType = obj.getDataType();
		switch (dataType) {
			case DATATYPE_ALBUM:
				Long aid = obj.getAlbumId();
				// Albums without an id are ignored. The Bundle is attached as the fragment's
				// arguments before the id is added; the fragment holds that same Bundle object, so
				// the id is there when the fragment starts.
				if(obj.getAlbumId() != null){	
					long iptvalbumid = aid;
					
	        		Bundle iptvArgs = new Bundle();
	        		TVDetailActivity iptvDetailFragment = new TVDetailActivity();
	        		iptvDetailFragment.setArguments(iptvArgs);
	        		 
	        		iptvArgs.putLong("iptvalbumid", iptvalbumid);
	        		FragmentUtils.startFragmentByHide(mContext, mFragment, iptvDetailFragment, iptvArgs,true);
				}
				break;
			// DATATYPE_VIDEO, DATATYPE_START and any other type land here and do nothing.
			default:
				break;
		}
	}
	
	/**
	 * Clip callback for images requested with this adapter as the listener: builds a mirror image
	 * sized GALLERYFLOW_WIDTH by GALLERYFLOW_HEIGHT with CORNER_WIDTH corners, using the highlight
	 * bitmap.
	 */
	@Override
	public Bitmap onClipBitmap(Bitmap originalImage) {
		return ClipImageUtiles.createMirrorImage(originalImage,
				DimensUtils.GALLERYFLOW_WIDTH, DimensUtils.GALLERYFLOW_HEIGHT,
				false, 0, 0, 0, DimensUtils.CORNER_WIDTH, 1, hightlight);
	}
}
