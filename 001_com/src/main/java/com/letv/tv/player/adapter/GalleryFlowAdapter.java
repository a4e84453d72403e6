/*
 * Adapts a list of TVChannelProgram entries to gallery cells that show a time line, a title and a
 * state icon. getView first reuses the supplied convertView; if there is none, it takes the oldest
 * cell from the views pool; if the pool is empty, it builds a new one. Cells built here add
 * themselves to the pool when detached from the window. bindView reads the ViewHolder from the
 * cell's tag and chooses the icon from the program's timeType. The list can be replaced through
 * notifyDataSetChanged(List), and currentProgramPos is only stored for callers.
 */
package com.letv.tv.player.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.model.TVChannelProgram;
import com.letv.tv.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * gallery(view)数据适配
 *
 */
public class GalleryFlowAdapter extends BaseAdapter {

    private final Logger logger = new Logger(getClass().getSimpleName());

    private List<TVChannelProgram> mDatas;
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Resolved from dimensions when the class loads, so LetvApp.LetvAppContext must be set first.
     * getWidth and getHeight return these values.
     */
    public static final int GALLERYFLOW_HEIGHT = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_134dp);
    public static final int GALLERYFLOW_WIDTH = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_178dp);

    public static final int CORNER_WIDTH = 5;
    public static final int BOTTOM_HEIGHT = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_30dp);
    public static final int BORDER_WIDTH = 0;
    public static final int TEXTSIZE = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_25sp);

    private int currentProgramPos;

    protected Bitmap defaultBitmap;

    private Bitmap hightlight = null;

    /**
     * Pool of detached cells. RecycleLinearLayout appends to it, and getView takes cells from the
     * front.
     */
    protected ArrayList<View> views = new ArrayList<View>();

    public GalleryFlowAdapter(Context context, List<TVChannelProgram> mDatas) {
        this.mDatas = mDatas;
        init(context);
    }

    /**
     * The bitmaps are never assigned in this class, so destroy recycles only those that were
     * set elsewhere.
     */
    public void destroy() {
        if (defaultBitmap != null) {
            defaultBitmap.recycle();
        }
        defaultBitmap = null;

        if (hightlight != null) {
            hightlight.recycle();
        }
        hightlight = null;
    }

    private void init(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so a widget that stays within getCount never asks getView
        // for a position in it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {return mDatas == null ? null : mDatas.get(position);}

    @Override
    public long getItemId(int position) {
        return mDatas == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TVChannelProgram model = mDatas.get(position);
        View view = convertView;
        // Pooled cells are used before new ones are built; remove(0) takes the cell that was
        // detached earliest.
        if(view == null){
            if(views.size() > 0){
                view = views.remove(0);
            }else {
                view = createView();
            }
        }
        bindView(view,model,position);
        return view;
    }

    /**
     * The inflated layout is wrapped in a RecycleLinearLayout, and the holder is tagged on that
     * wrapper. The wrapper is what getView returns and what bindView reads the tag from.
     */
    protected View createView() {
        View view = inflater.inflate(R.layout.live_tv_detail_item_live,null);
        ViewHolder holder = new ViewHolder();
        holder.timeTv = (TextView) view.findViewById(R.id.live_detail_item_time);
        holder.titleTv = (TextView) view.findViewById(R.id.live_detail_item_title);
        holder.coverIv = (ImageView) view.findViewById(R.id.live_detail_item_cover);
        RecycleLinearLayout temp = new RecycleLinearLayout(mContext);
        temp.addView(view);
        temp.setTag(holder);
        return temp;
    }

    class ViewHolder{
        public TextView timeTv;
        public TextView titleTv;
        public ImageView coverIv;
    }

    /**
     * Same detach hook as the gallery base class: the cell goes back into views once, guarded by
     * the contains check.
     */
    class RecycleLinearLayout extends LinearLayout {

        public RecycleLinearLayout(Context context) {
            super(context);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (!views.contains(this)) {
                views.add(this);
            }
        }
    }

    protected void bindView(View view, TVChannelProgram model, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.titleTv.setText(model.getTitle());
        // The time line is the date name, a space, then seekTime formatted by
        // TimeUtils.switchTime.
        holder.timeTv.setText(model.getDateName() + " " + TimeUtils.switchTime(model.getSeekTime()));
        // Maps timeType to an icon: -1 can-play, 0 playing, 1 and 2 share the warning icon, 3
        // can-play-back, 4 playing-back, 5 guanzhu. Any other value leaves coverIv unchanged, so a
        // reused cell keeps the icon it had before.
        switch (mDatas.get(position).timeType) {
            case -1:
                holder.coverIv.setImageResource(R.drawable.livetv_detail_canplay_live);
                break;
            case 0:
                holder.coverIv.setImageResource(R.drawable.livetv_detail_playing_live);
                break;
            case 1:
                holder.coverIv.setImageResource(R.drawable.livetv_detail_warning_live);
                break;
            case 2:
                holder.coverIv.setImageResource(R.drawable.livetv_detail_warning_live);
                break;
            case 3:
                holder.coverIv.setImageResource(R.drawable.livetv_detail_can_back_play_live);
                break;
            case 4:
                holder.coverIv.setImageResource(R.drawable.livetv_detail_back_playing_live);
                break;
            case 5:
                holder.coverIv.setImageResource(R.drawable.livetv_detail_guanzhu_live);
                break;
        }
    }

    /**
     * update gallery datas
     */
    public void notifyDataSetChanged(List<TVChannelProgram> programs) {
        // The caller's list is kept by reference, not copied. A null list makes the adapter report
        // zero items.
        mDatas = programs;
        notifyDataSetChanged();
    }

    public int getWidth() {
        return GALLERYFLOW_WIDTH;
    }

    public int getHeight() {
        return GALLERYFLOW_HEIGHT;
    }

    public List<TVChannelProgram> getDatas() {
        return mDatas;
    }

    public int getCurrentProgramPos() {
        return currentProgramPos;
    }

    public void setCurrentProgramPos(int currentProgramPos) {
        // Only stored and returned; nothing in this adapter reads it while binding.
        this.currentProgramPos = currentProgramPos;
    }
}
