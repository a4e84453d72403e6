/*
 * Binds a list of SearchAVS search results to grid items, each showing a name, a category label
 * drawn over a poster, and the poster itself. Posters load through ImageUtils with a shared
 * default bitmap as placeholder. The adapter is also the clip listener, so each downloaded bitmap
 * comes back to onClipBitmap and is turned into a mirrored image with a highlight overlay. Both
 * shared bitmaps are decoded in the constructor and recycled in destroy(). Data is appended with
 * addData or replaced wholesale with notifyDataSetChanged(list).
 */
package com.letv.tv.wheelsearch.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.plugin.imageview.widget.ImageViewDrawText;
import com.letv.tv.LetvSetting;
import com.letv.tv.R;
import com.letv.tv.model.SearchAVS;
import com.letv.tv.utils.DimensUtils;

import java.util.ArrayList;

@Deprecated
public class WheelSearchAdapter extends BaseAdapter implements
        TPManager.OnBitmapNeedClipListener, LetvSetting {
    /**
     * Holds an item's child views on the convertView tag, so a recycled view skips the
     * findViewById lookups.
     */
    static class ViewHolder {
        TextView filmName;
        RelativeLayout relativeLayout;
        ImageViewDrawText searchResultImg;
        ImageView singleImageView;
    }

    public static final int DATATYPE_ALBUM = 1;
    public static final int DATATYPE_START = 3;
    public static final int DATATYPE_VIDEO = 2;
    /** 定义一个数组接收图片反射处理各个移动距离 **/
    private final int[] padding;
    /** 保存搜索回来的数据 **/
    private ArrayList<SearchAVS> mSearchAVSs = new ArrayList<SearchAVS>();
    /**
     * Placeholder shown until a poster arrives; it is shared by every row.
     */
    private Bitmap defaultBitmap;
    /**
     * Overlay passed to createMirrorImage for every clipped poster.
     */
    private Bitmap hightlight = null;
    private final Activity mContext;
    /** 声明布局填充类 **/
    private final LayoutInflater mLayoutInflater;

    /**
     * 构造函数
     * 
     * @param context
     */
    public WheelSearchAdapter(Activity context) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 初始化布局填充实例
        // Read once from resources and attached to each item's layout under focus_tag in getView.
        padding = mContext
                .getResources()
                .getIntArray(R.array.wheel_search_grid_view_item_focus_padding);

        hightlight = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.galleryflow_vertical_highlight);

        // Both bitmaps are decoded once per adapter and reused by all rows until destroy()
        // recycles them.
        defaultBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.galleryflow_vertical);
        hightlight = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.galleryflow_vertical_highlight);
    }

    /**
     * 清除所有数据
     * 
     */
    public void clearAllData() {
        // Does not notify the view; the caller must refresh it.
        mSearchAVSs.clear();
    }

    /**
     * Destroy and release all resource.
     */
    public void destroy() {
        // Nulling after recycle makes a second destroy() call do nothing.
        if (defaultBitmap != null) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
        if (hightlight != null) {
            hightlight.recycle();
            hightlight = null;
        }
    }

    /**
     * Returns the live list, so changes a caller makes to it show up in the adapter.
     */
    public ArrayList<SearchAVS> getData() {
        return mSearchAVSs;
    }

    @Override
    public int getCount() {
        // Guards against notifyDataSetChanged(list) having installed null.
        return mSearchAVSs == null ? 0 : mSearchAVSs.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes past the end return null; with 3 items, position 3 gives null.
        if (mSearchAVSs == null || position > mSearchAVSs.size() - 1) {
            return null;
        }
        return mSearchAVSs == null ? null : mSearchAVSs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(
                    R.layout.wheel_search_result_grid_item, null);

            holder.relativeLayout = (RelativeLayout) convertView
                    .findViewById(R.id.wheel_search_result_relati);
            // Hands the focus padding to whatever reads focus_tag from this layout.
            holder.relativeLayout.setTag(com.letv.tv.plugin.R.id.focus_tag, padding);

            holder.searchResultImg = (ImageViewDrawText) convertView
                    .findViewById(R.id.wheel_search_result_imageview);

            holder.filmName = (TextView) convertView
                    .findViewById(R.id.wheel_search_result_film_name);

            holder.singleImageView = (ImageView) convertView
                    .findViewById(R.id.wheel_search_single_image);
            // Keeps the extra image from taking focus away from the item.
            holder.singleImageView.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only binds when the position is inside the list; otherwise the view is returned as it
        // is.
        if (position <= mSearchAVSs.size() - 1) {
            SearchAVS mSearchAVSCurrent = mSearchAVSs.get(position);
            holder.filmName.setText(mSearchAVSCurrent.getName());
            holder.searchResultImg.setText(mSearchAVSCurrent.getCategoryName());

            // Fallback chain: 300x400, then 150x200, then 120x160, then getImageUrl. If 300x400 is
            // empty and 150x200 is set, 150x200 is used.
            String imgUrl = mSearchAVSCurrent.getImg_vertical_300x400();
            if (TextUtils.isEmpty(imgUrl)) {
                Log.e("WheelSearchAdapter", "Use Img_vertical_150x200>>>>>");
                imgUrl = mSearchAVSCurrent.getImg_vertical_150x200();
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = mSearchAVSCurrent.getImg_vertical_120x160();
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = mSearchAVSCurrent.getImageUrl();
                }
            }
            // Passing this as the listener routes the downloaded bitmap through onClipBitmap
            // before it is shown.
            ImageUtils.showImageForSingleView(imgUrl,
                    holder.searchResultImg, defaultBitmap, this);
        }

        return convertView;
    }

    /***
     * 增加数据
     * 
     * @param mList
     */
    public void addData(ArrayList<SearchAVS> mList) {
        // Null or empty lists are ignored, and no notify happens here.
        if (mList != null && mList.size() > 0) {
            mSearchAVSs.addAll(mList);
        }
    }

    /**
     * 更新搜索数据
     * 
     * @param mList
     */
    public void notifyDataSetChanged(ArrayList<SearchAVS> mList) {
        // Keeps the caller's list itself, so a later addData or clearAllData also changes that
        // caller's list.
        this.mSearchAVSs = mList;
        notifyDataSetChanged();

    }

    @Override
    public Bitmap onClipBitmap(Bitmap originalImage) {
        // Sizes the mirror image to DimensUtils' gallery-flow width and height with its corner
        // width and the highlight overlay.
        return ClipImageUtiles.createMirrorImage(originalImage,
                DimensUtils.GALLERYFLOW_WIDTH,
                DimensUtils.GALLERYFLOW_HEIGHT, false, 0, 0, 0,
                DimensUtils.CORNER_WIDTH, 1, hightlight);
    }
}
