/*
 * Backs a list of related albums: each row shows a poster image, a title and three detail lines
 * whose labels and values depend on the album's category ID. Callers fill the shared albumInfos
 * list through addData and removeAllData, or through the live list from getData. The list widget
 * then calls getCount and getView; getView reuses rows through ViewHolder, picks an image URL,
 * sets the title and hands the row to fillDetail. fillDetail first rewrites empty AlbumInfo fields
 * to a placeholder via setNullToText, then switches on category ID to build colored
 * label-plus-value text for each line. Two bitmaps decoded in the constructor are used by the
 * image loader and by onClipBitmap, and destroy recycles them, so it belongs after the list stops
 * drawing.
 */
package com.letv.tv.relatedrecommend.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvSetting;
import com.letv.tv.R;
import com.letv.tv.relatedrecommend.domain.AlbumInfo;
import com.letv.tv.utils.DimensUtils;

import java.util.ArrayList;

/**
 * 右侧列表
 */
public class LoaderAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener, LetvSetting{
    private static final String TAG = "LoaderAdapter";
    /**
     * Backing data for every row. It is final and created here, so it is never null, and getData
     * returns this same instance.
     */
    private final ArrayList<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();

    private Activity mContext;
    /**
     * Passed to the image loader for each row in getView; decoded once per adapter and released in
     * destroy.
     */
    private Bitmap defaultBitmap;
    /**
     * Overlay handed to createMirrorImage in onClipBitmap; it is null after destroy has run.
     */
    private Bitmap hightlight = null;//高光
	   
    public LoaderAdapter(Activity activity)
    {
        if (this.albumInfos != null && this.albumInfos.size() >= 0) {
        	this.mContext = activity;
            // Each adapter instance decodes its own copies of both drawables, so each instance
            // needs its own destroy call to free them.
            defaultBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.galleryflow_vertical);
            hightlight = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.galleryflow_vertical_highlight);
        }
    }
    
    /**
     * Recycles both bitmaps and drops the references. A recycled bitmap cannot be drawn, so call
     * this only once rows are no longer bound; a later getView would pass a null default bitmap
     * and onClipBitmap a null highlight.
     */
    public void destroy(){
    	if(defaultBitmap != null){
    		defaultBitmap.recycle();
    		defaultBitmap = null;
    	}
    	if(hightlight != null){
    		hightlight.recycle();
    		hightlight = null;
    	}
    }

    @Override
    public int getCount() {
        // Row count equals the list size; an empty list gives zero rows.
        return albumInfos == null ? -1 : albumInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the AlbumInfo; callers that need the album
        // read it from getData() at that index.
        return albumInfos == null ? null : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public ArrayList<AlbumInfo> getData(){
        // Returns the live list, so changes made through it change what the adapter shows.
        return albumInfos;
    }

    public void addData(ArrayList<AlbumInfo> lists) {
        // Appends in the given order and keeps duplicates. Neither this nor removeAllData calls
        // notifyDataSetChanged, so the caller must do so before the list redraws.
        this.albumInfos.addAll(lists);
    }

    public void removeAllData() {
        this.albumInfos.clear();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated only when there is no view to recycle. The holder caches the
        // five child views so that rebinding a recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.tv_related_header_rightlist_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.tv_related_header_rightList_imageview);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_related_header_rightList_title);
            viewHolder.directory = (TextView) convertView.findViewById(R.id.tv_related_header_rightList_directory);
            viewHolder.starring = (TextView) convertView.findViewById(R.id.tv_related_header_rightList_starring);
            viewHolder.subcategory = (TextView) convertView.findViewById(R.id.tv_related_header_rightList_subcategory);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows carry the holder set when they were first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AlbumInfo albumInfo = albumInfos.get(position);
		String Img_vertical = albumInfo.getImg_vertical_300x400();
		// Picks the poster URL in order: 300x400 vertical image, then the big image, then the
		// small one. An empty value or the literal text "null" in any case counts as missing; the
		// small image is used without that check.
		if(TextUtils.isEmpty(Img_vertical) || "null".equalsIgnoreCase(Img_vertical)){
			Img_vertical = albumInfo.getBigImage();
			if(TextUtils.isEmpty(Img_vertical) || "null".equalsIgnoreCase(Img_vertical)){
				Img_vertical = albumInfo.getSmallImage();
			}
		}
		// Resets the image before loading so a recycled row does not keep showing the previous
		// album's poster while the new one arrives.
		viewHolder.mImageView.setImageResource(R.drawable.search_default_bg);
        // Passes this adapter as the OnBitmapNeedClipListener, which ties the loaded image to
        // onClipBitmap.
        ImageUtils.showImageForSingleView(Img_vertical,viewHolder.mImageView,defaultBitmap,this);
        // A null release date is treated as "", and splitting "" yields [""], so timeArray[0]
        // always exists. For example, "2014-05-01" gives "2014".
        String[] timeArray = (albumInfo.getReleaseDate() == null ? "" : albumInfo.getReleaseDate()).split("-");
        // Only categories 4, 5 and 202 append the year. For example, name "A" with date
        // "2014-05-01" gives "A (2014)". setNullToText runs after this line, so on a later bind of
        // the same album an empty date has already become the placeholder text and shows inside
        // the parentheses.
        switch (albumInfo.getCategoryId()) {
            case 4:
            case 5:
            case 202:
                //title
                viewHolder.title.setText(albumInfo.getName()+ " ("+timeArray[0]+")");
                break;
            default:
                viewHolder.title.setText(albumInfo.getName());
                break;
        }
        fillDetail(albumInfo, viewHolder);
        return convertView;
    }

    @Override
    public Bitmap onClipBitmap(Bitmap bitmap) {
        // Builds the displayed bitmap with createMirrorImage, using the gallery size and corner
        // width from DimensUtils and the highlight bitmap decoded in the constructor.
        return ClipImageUtiles.createMirrorImage(bitmap, DimensUtils.GALLERYFLOW_WIDTH, DimensUtils.GALLERYFLOW_HEIGHT,false,0,0,0,DimensUtils.CORNER_WIDTH,1,hightlight);
    }

    /**
     * Holds the row's child views; it is stored as the row's tag, so a recycled row gets its views
     * back without new lookups.
     */
    static class ViewHolder {
        ImageView mImageView;
        TextView title;
        TextView directory;
        TextView starring;
        TextView subcategory;
    }
    
    /**
     * Replaces each empty or null text field with the tv_detail_null string. It mutates the
     * AlbumInfo stored in the list, so the placeholder stays there and is what getData callers see
     * from then on.
     */
    private void setNullToText(AlbumInfo albumInfo){
        String nullStr = mContext.getString(R.string.tv_detail_null);
        if(TextUtils.isEmpty(albumInfo.getAlbumTypeName())){
            albumInfo.setAlbumTypeName(nullStr);
        }
        if(TextUtils.isEmpty(albumInfo.getAreaName())){
            albumInfo.setAreaName(nullStr);
        }
        if(TextUtils.isEmpty(albumInfo.getCategoryName())){
            albumInfo.setCategoryName(nullStr);
        }
        if(TextUtils.isEmpty(albumInfo.getDirectory())){
            albumInfo.setDirectory(nullStr);
        }
        if(TextUtils.isEmpty(albumInfo.getFirstPlayTime())){
            albumInfo.setFirstPlayTime(nullStr);
        }
        if(TextUtils.isEmpty(albumInfo.getName())){
            albumInfo.setName(nullStr);
        }
        if(TextUtils.isEmpty(albumInfo.getRecordCompany())){
            albumInfo.setRecordCompany(nullStr);
        }
        if(TextUtils.isEmpty(albumInfo.getReleaseDate())){
            albumInfo.setReleaseDate(nullStr);
        }
        if(TextUtils.isEmpty(albumInfo.getStarring())){
            albumInfo.setStarring(nullStr);
        }
        if(TextUtils.isEmpty(albumInfo.getStyleName())){
            albumInfo.setStyleName(nullStr);
        }
        if(TextUtils .isEmpty(albumInfo.getSubcategoryName())){
            albumInfo.setSubcategoryName(nullStr);
        }
        if(TextUtils.isEmpty(albumInfo.getTvName())){
            albumInfo.setTvName(nullStr);
        }
    }
    
    private void fillDetail(AlbumInfo albumInfo,ViewHolder viewHolder) {
        // This must run before the switch: the release-date branches call contains on
        // getReleaseDate(), which would throw on null without the placeholder.
        setNullToText(albumInfo);
        // Each branch writes all three detail views, so a recycled row never keeps text from a
        // different category. Which view gets which field changes from branch to branch.
        switch (albumInfo.getCategoryId()) {
            case 4:
            case 5:
            case 202:
                //导演
                SpannableString mtlDiretory = new SpannableString(
                        mContext.getString(R.string.tv_detail_director)
                        + albumInfo.getDirectory());
                // The color span covers only characters 0 to 3 of the combined text. It lines up
                // with the label only if the label resource has three characters, and the same
                // holds for every three-character span below.
                mtlDiretory.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.directory.setText(mtlDiretory);
                //主演
                SpannableString mtlStarring = new SpannableString(
                        mContext.getString(R.string.tv_detail_actor)
                        + albumInfo.getStarring());
                mtlStarring.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.starring.setText(mtlStarring);
                //类型
                SpannableString mtlSubcategory = new SpannableString(
                        mContext.getString(R.string.tv_detail_type)
                        + albumInfo.getSubcategoryName());
                mtlSubcategory.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.subcategory.setText(mtlSubcategory);
                break;
            case 6:
            case 169:
                //上映时间
                String ccReleaseDateStr = albumInfo.getReleaseDate();
                SpannableString cvcReleaseDateStr = new SpannableString(
                        new StringBuilder()
                        .append(mContext.getString(R.string.tv_detail_releaseDate))
                        .append(ccReleaseDateStr.contains("-") ? ccReleaseDateStr.substring(0, ccReleaseDateStr.indexOf("-")) : ccReleaseDateStr).toString());
                cvcReleaseDateStr.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.directory.setText(cvcReleaseDateStr);
                //地区
                SpannableString eAreas = new SpannableString(
                        mContext.getString(R.string.tv_detail_area)
                        + albumInfo.getAreaName());
                eAreas.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.starring.setText(eAreas);
                //类型
                SpannableString cvcSubCategory = new SpannableString(
                        mContext.getString(R.string.tv_detail_type)
                        + albumInfo.getSubcategoryName());
                cvcSubCategory.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.subcategory.setText(cvcSubCategory);
                break;
            case 66:
                //地区
                SpannableString mArea = new SpannableString(
                        mContext.getString(R.string.tv_detail_area)
                        + albumInfo.getAreaName());
                mArea.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // For category 66, the area goes into the subcategory view and the singer into the
                // directory view, reversing the default layout.
                viewHolder.subcategory.setText(mArea);
                //风格
                SpannableString mType = new SpannableString(
                        mContext.getString(R.string.tv_detail_fengge)
                        + albumInfo.getSubcategoryName());
                mType.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.starring.setText(mType);
                //演唱者
                SpannableString mActor = new SpannableString(
                        mContext.getString(R.string.tv_detail_music)
                        + albumInfo.getStarring());
                mActor.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.directory.setText(mActor);
                break;
            case 78:
                //主持人
                String starring=albumInfo.getStarring();
                SpannableString vReleaseDate = new SpannableString(
                        new StringBuilder()
                        .append(mContext.getString(R.string.tv_detail_zhuchi))
                        .append(starring).toString());
                // This label uses a four-character span, unlike the three-character spans in the
                // other branches.
                vReleaseDate.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.directory.setText(vReleaseDate);
                //所属电视台
                SpannableString vTVName = new SpannableString(
                        mContext.getString(R.string.tv_detail_tv)
                        + albumInfo.getTvName());
                vTVName.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.starring.setText(vTVName);
                //类型
                SpannableString type = new SpannableString(
                        mContext.getString(R.string.tv_detail_type)
                        + albumInfo.getSubcategoryName());
                type.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.subcategory.setText(type);
                break;
            case 86:
            	//上映年份
            	String eReleaseDateStr = albumInfo.getReleaseDate();
            	SpannableString eReleaseDate = new SpannableString(
            			new StringBuilder()
            			.append(mContext.getString(R.string.tv_detail_releaseDate))
            			.append(eReleaseDateStr.contains("-") ? eReleaseDateStr.substring(0, eReleaseDateStr.indexOf("-")) : eReleaseDateStr).toString());
            	eReleaseDate.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.directory.setText(eReleaseDate);
            	//地区
            	SpannableString eArea = new SpannableString(
            			mContext.getString(R.string.tv_detail_area)
            			+ albumInfo.getAreaName());
            	eArea.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.starring.setText(eArea);
            	//类型
            	SpannableString eType = new SpannableString(
            			mContext.getString(R.string.tv_detail_type)
            			+ albumInfo.getAlbumTypeName());
            	eType.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.subcategory.setText(eType);
                break;
            case 92:
            	//地区
            	SpannableString oArea = new SpannableString(
            			mContext.getString(R.string.tv_detail_area)
            			+ albumInfo.getAreaName());
            	oArea.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.subcategory.setText(oArea);
            	//类型
            	SpannableString oType = new SpannableString(
            			mContext.getString(R.string.tv_detail_class)
            			+ albumInfo.getSubcategoryName());
            	oType.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.starring.setText(oType);
            	//学校
            	SpannableString oRecordCompany = new SpannableString(
            			mContext.getString(R.string.tv_detail_school)
            			+ albumInfo.getRecordCompany());
            	oRecordCompany.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.directory.setText(oRecordCompany);
            	break;
            case 111:
            	//地区
            	SpannableString dArea = new SpannableString(
            			mContext.getString(R.string.tv_detail_area)
            			+ albumInfo.getAreaName());
            	dArea.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.subcategory.setText(dArea);
            	//类型
            	SpannableString dType = new SpannableString(
            			mContext.getString(R.string.tv_detail_type)
            			+ albumInfo.getSubcategoryName());
            	dType.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.starring.setText(dType);
            	//来源
            	SpannableString dRecordCompany = new SpannableString(
            			mContext.getString(R.string.tv_detail_source)
            			+ albumInfo.getRecordCompany());
            	dRecordCompany.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.directory.setText(dRecordCompany);
            	break;
            case 164:
            case 186:
            	//上映时间
            	String lfReleaseDateStr = albumInfo.getReleaseDate();
            	SpannableString lfReleaseDate = new SpannableString(
            			new StringBuilder()
            			.append(mContext.getString(R.string.tv_detail_releaseDate))
            			.append(lfReleaseDateStr.contains("-") ? lfReleaseDateStr.substring(0, lfReleaseDateStr.indexOf("-")) : lfReleaseDateStr).toString());
            	lfReleaseDate.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.subcategory.setText(lfReleaseDate);
            	//类型
            	SpannableString lfType = new SpannableString(
            			mContext.getString(R.string.tv_detail_type)
            			+ albumInfo.getSubcategoryName());
            	lfType.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.starring.setText(lfType);
            	//所属
            	SpannableString lfStyleName = new SpannableString(
            			mContext.getString(R.string.tv_detail_belong)
            			+ albumInfo.getStyleName());
            	lfStyleName.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.directory.setText(lfStyleName);
            	break;
            case 221:
                //首播
            	SpannableString sFirstPlay = new SpannableString(
            			mContext.getString(R.string.tv_detail_season)
            			+ albumInfo.getFirstPlayTime());
            	sFirstPlay.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.subcategory.setText(sFirstPlay);
            	//类型
            	SpannableString sType = new SpannableString(
            			mContext.getString(R.string.tv_detail_type)
            			+ albumInfo.getSubcategoryName());
            	sType.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.starring.setText(sType);
            	//所属
            	SpannableString sStyleName = new SpannableString(
            			mContext.getString(R.string.tv_detail_belong)
            			+ albumInfo.getStyleName());
            	sStyleName.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.directory.setText(sStyleName);
            	break;
            // Any category not listed above shows release year, area and type, in the subcategory,
            // starring and directory views respectively.
            default:
                //上映时间
            	String defReleaseDateStr = albumInfo.getReleaseDate();
            	SpannableString defReleaseDate = new SpannableString(
            			new StringBuilder()
            			.append(mContext.getString(R.string.tv_detail_releaseDate))
            			.append(defReleaseDateStr.contains("-") ? defReleaseDateStr.substring(0, defReleaseDateStr.indexOf("-")) : defReleaseDateStr).toString());
            	defReleaseDate.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.subcategory.setText(defReleaseDate);
            	//地区
            	SpannableString defArea = new SpannableString(
            			mContext.getString(R.string.tv_detail_area)
            			+ albumInfo.getAreaName());
            	defArea.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            	viewHolder.starring.setText(defArea);
            	//类型
            	SpannableString defType = new SpannableString(
            			mContext.getString(R.string.tv_detail_type)
            			+ albumInfo.getSubcategoryName());
                defType.setSpan( new ForegroundColorSpan(Color.parseColor("#52caff")), 0,3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.directory.setText(defType);
                break;
        }
    }
}
