/*
 * Supplies poster cards to an IGalleryFlow parent from one of four lists: album series, two kinds
 * of recommendation lists, or a video topic's videos. getView picks the list by the inherited
 * videoType (1, 3 and 5 for album series, 2 for single-video recommendations, 4 for terminal
 * recommendations, 7 for topics). It reuses or builds a card view and hands it to the bindView
 * overload that matches the model type. Image loads pass this adapter as the clip listener, so
 * each loaded bitmap comes back through onClipBitmap. Each notifyDataSetChangedFor method leaves
 * just one of the three typed lists set before refreshing, and getCount checks the lists in a
 * fixed order.
 */
package com.letv.tv.player.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.letv.core.common.TPManager;
import com.letv.core.log.Logger;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.model.AlbumListForSingleVideo;
import com.letv.tv.model.AlbumListForTerminalInfo;
import com.letv.tv.model.AlbumSeries;
import com.letv.tv.player.R;
import com.letv.tv2.plugin.widget.IGalleryFlow;

import java.util.ArrayList;

/**
 * 专辑，专辑详情，推荐的适配器
 */
public class PlayBottomAdapter extends AbstractGalleryFlowAdapter implements TPManager.OnBitmapNeedClipListener {

    private final Logger logger = new Logger(getClass().getSimpleName());

    /**
     * Category ids compared against categoryId; the TV series and cartoon ids switch type-3 titles
     * to episode labels.
     */
    public static final int CATEGORY_ID_CARTOON = 6;
    public static final int CATEGORY_ID_MUSIC = 66;
    public static final int CATEGORY_ID_OPENCLASS = 92;
    public static final int CATEGORY_ID_DOCUMENTARY = 111;
    public static final int CATEGORY_ID_3D = 91;
    public static final int CATEGORY_ID_LETVCREATE = 164;
    public static final int CATEGORY_ID_CARS = 169;
    public static final int CATEGORY_ID_FASHION=186;
    public static final int CATEGORY_ID_LETVPUBLISH = 202;
    public static final int CATEGORY_ID_SPORT = 221;
    public static final int CATEGORY_ID_VARIETY = 78;
    public static final int CATEGORY_ID_ENTERTAINMENT = 86;

    public static final int CATEGORY_ID_MOVIE = 4;
    public static final int CATEGORY_ID_TVSERIES = 5;

    /**
     * Fixed at construction and read only when binding type-3 album series cards.
     */
    private final int categoryId;//选择的种类

    public static final int BORDER_WIDTH = 0;
    /**
     * Passed as the corner argument when onClipBitmap builds the clipped mirror image.
     */
    public static final int CORNER_WIDTH = 5;

    /**
     * Overwritten on every getView call from the parent's focus, so it holds the state seen at the
     * latest bind.
     */
    protected boolean isFocused;

    /**
     * Static and read from app resources when the class loads, so LetvApp.LetvAppContext must
     * already be set. getDimension gives float pixels and the cast truncates; for example, 178dp
     * at density 1.5 is 267.0, which becomes 267. Not final: every constructor overwrites it for
     * all instances.
     */
    public static  int GALLERYFLOW_WIDTH = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_178dp);
    public static  int GALLERYFLOW_HEIGHT = (int) LetvApp.LetvAppContext.getResources().getDimension(
            R.dimen.dimen_134dp);
    /**
     * Truncated to whole pixels the same way as the gallery sizes.
     */
    public static final int BOTTOM_HEIGHT = (int) LetvApp.LetvAppContext.getResources().getDimension(
            R.dimen.dimen_30dp);
    public static final int TEXTSIZE = (int) LetvApp.LetvAppContext.getResources().getDimension(
            R.dimen.dimen_25sp);

    /**
     * The three typed lists; after a notifyDataSetChangedFor call at most one is non-null, but the
     * plain setters can leave several set.
     */
    private ArrayList<AlbumListForTerminalInfo> mayLikelists;
    private ArrayList<AlbumListForSingleVideo> singleVideoMayLikelists;
    private ArrayList<AlbumSeries> albumSeries;// 专辑

    /**
     * Index of the card marked as playing in types 3 and 5; the default 0 marks the first card.
     */
    private int curPos = 0;
    private final Context context;

    /**
     * Writes the static gallery sizes, so onClipBitmap and getWidth in every instance use the
     * values from the newest adapter.
     */
    public PlayBottomAdapter(Context context, int galleryFlowWidth, int galleryFlowHeight, int bottomHeight, int textSize, int categoryId) {
        super(context, galleryFlowWidth, galleryFlowHeight, bottomHeight, textSize);
        this.context = context;
        this.categoryId = categoryId;
        GALLERYFLOW_WIDTH = galleryFlowWidth;// 单张图片的宽度
        GALLERYFLOW_HEIGHT = galleryFlowHeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        isFocused = parent.hasFocus();
        /* 自定义的View */
        final IGalleryFlow gf = (IGalleryFlow) parent;

        // Any videoType not listed falls through and returns convertView unchanged, which may be
        // null; a null list also returns it unbound.
        switch (videoType) {
        case 2:
            if (singleVideoMayLikelists != null) {
                final AlbumListForSingleVideo model = singleVideoMayLikelists.get(position);

                // Reuse order: the view given by the parent, then the oldest pooled view from the
                // inherited views list, then a new one. Types 1 and 2 build with
                // createView(mInflater), the other types with createView().
                if (convertView == null) {
                    if (views.size() > 0) {
                        convertView = views.remove(0);
                    } else {
                        convertView = createView(mInflater);
                    }

                }
                // The overload is chosen at compile time from the model's declared type.
                bindView(convertView, gf, model, isFocused, position);
            }
            break;
        case 4:// 4：推荐
            if (mayLikelists != null) {
                final AlbumListForTerminalInfo model = mayLikelists.get(position);

                if (convertView == null) {
                    if (views.size() > 0) {
                        convertView = views.remove(0);
                    } else {
                        convertView = createView();
                    }

                }
                bindView(convertView, gf, model, isFocused, position);
            }
            break;
        case 1:// 专辑
            if (albumSeries != null) {
                final AlbumSeries model = albumSeries.get(position);

                if (convertView == null) {
                    if (views.size() > 0) {
                        convertView = views.remove(0);
                    } else {
                        convertView = createView(mInflater);
                    }

                }
                bindView(convertView, gf, model, isFocused, position);
            }
            break;
        case 3:
            if (albumSeries != null) {
                final AlbumSeries model = albumSeries.get(position);

                if (convertView == null) {
                    if (views.size() > 0) {
                        convertView = views.remove(0);
                    } else {
                        convertView = createView();
                    }

                }
                bindView(convertView, gf, model, isFocused, position);
            }
            break;
        case 5:
            if (albumSeries != null) {
                final AlbumSeries model = albumSeries.get(position);
                if (convertView == null) {
                    if (views.size() > 0) {
                        convertView = views.remove(0);
                    } else {
                        convertView = createView();
                    }
                }
                bindView(convertView, gf, model, isFocused, position);
            }
            break;
        // Type 7 only shows the default bitmap and the item's name; no image is loaded for it.
        case 7:// a video topic's videos
            if (videoTopics != null) {
                if (convertView == null) {
                    convertView = views.size() > 0 ? views.remove(0) : createView();
                }
                // Relies on every card view carrying a ViewHolder as its tag.
                ViewHolder holder = (ViewHolder) convertView.getTag();
                holder.image.setImageBitmap(defaultBitmap);
                holder.title.setText(videoTopics.get(position).getName());
            }
            break;
        default:
            break;
        }
        return convertView;
    }

    protected void bindView(View convertView, IGalleryFlow gf, AlbumListForSingleVideo model, boolean hasFocused, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Passing this as the listener routes the loaded bitmap through onClipBitmap before
        // display.
        final String imageUrl = model.getViewpic_400x300();
        ImageUtils.showImageForSingleView(imageUrl, holder.image, defaultBitmap, this);
        String starring = model.getStarring();

        // Empty or null text hides the row here. Non-empty text shows it again.
        if (TextUtils.isEmpty(starring)) {
            holder.starring.setVisibility(View.GONE);
        } else {
            holder.starring.setText(starring);
            holder.starring.setVisibility(View.VISIBLE);
        }

        String desc = model.getDesc();
        if (TextUtils.isEmpty(desc)) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setText(desc);
            holder.description.setVisibility(View.VISIBLE);
        }

        // With a description but no starring line, the description loses its top margin and gets
        // four lines, filling the space the starring row would have taken. The layout params
        // object is changed in place.
        if(!TextUtils.isEmpty(desc) && TextUtils.isEmpty(starring)){
        	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.description.getLayoutParams();
            params.topMargin = 0;
        	holder.description.setLines(4);
        }

        String name = model.getVideoName();
        holder.title.setText(name);

    }

    protected void bindView(View convertView, IGalleryFlow gf, AlbumListForTerminalInfo model, boolean hasFocused,
            int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();

        String imageUrl;
        // Prefers the big image; falls back to the small one when the big URL is null or empty.
        if (TextUtils.isEmpty(model.getBigImage())) {
            imageUrl = model.getSmallImage();
        } else {
            imageUrl = model.getBigImage();
        }
        // Logs every bound image URL at info level.
        logger.info("mira--imageUrl = " + imageUrl);
        ImageUtils.showImageForSingleView(imageUrl, holder.image, defaultBitmap, this);

        holder.title.setVisibility(View.VISIBLE);
        holder.title.setText(model.getName());
        holder.title.setTextColor(Color.WHITE);

    }

    protected void bindView(View convertView, IGalleryFlow gf, AlbumSeries model, boolean hasFocused, int position) {
        // The card layout depends on videoType: 1 is a detail card with description and starring,
        // 3 an episode tile and 5 a tile with a status badge. Any other type binds nothing.
        if (videoType == 1) {
            ViewHolder holder = (ViewHolder) convertView.getTag();

            final String imageUrl = model.getViewpic_400x300();
            ImageUtils.showImageForSingleView(imageUrl, holder.image, defaultBitmap, this);

            // Same show or hide rules as the single-video overload, but the description is bound
            // before starring.
            String desc = model.getDesc();
            if (TextUtils.isEmpty(desc)) {
                holder.description.setVisibility(View.GONE);
            } else {
                holder.description.setText(desc);
                holder.description.setVisibility(View.VISIBLE);
            }

            String starring = model.getStarring();
            if (TextUtils.isEmpty(starring)) {
                holder.starring.setVisibility(View.GONE);
            } else {
                holder.starring.setText(starring);
                holder.starring.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(desc) && TextUtils.isEmpty(starring)){
            	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.description.getLayoutParams();
                params.topMargin = 0;
            	holder.description.setLines(4);
            }

            String name = model.getVideoName();
            holder.title.setText(name);
        } else if (videoType == 3) {
            ViewHolder holder = (ViewHolder) convertView.getTag();

            final String imageUrl = model.getViewpic_400x300();
            ImageUtils.showImageForSingleView(imageUrl, holder.image, defaultBitmap, this);

            String name;
            // For category 5 or 6 the title is an episode label; for example, series number 7
            // gives "第7集". Every other category shows the video name.
            switch (categoryId) {
                case CATEGORY_ID_TVSERIES:
                case CATEGORY_ID_CARTOON:
                    name = "第" + model.getSeriesNum() + "集";
                    break;
                default:
                    name = model.getVideoName();
                    break;
            }

            holder.title.setText(name);
            holder.title.setTextColor(Color.WHITE);

            // Only the card at curPos shows the playing marker; every other card hides it.
            if (position == curPos) {
                holder.playing.setImageResource(R.drawable.playbottom_playing2);
                holder.playing.setVisibility(View.VISIBLE);
            } else {
               holder.playing.setVisibility(View.GONE);
            }
            holder.title.setVisibility(View.VISIBLE);
        } else if (videoType == 5) {
            ViewHolder holder = (ViewHolder) convertView.getTag();

            final String imageUrl = model.getViewpic_400x300();
            ImageUtils.showImageForSingleView(imageUrl, holder.image, defaultBitmap, this);

            String name = model.getVideoName();
            holder.title.setText(name);
            holder.title.setTextColor(Color.WHITE);

            // For cards other than the current one, positive selects the badge image.
            int positive=model.getPositive();
            if (position == curPos) {
                holder.playing.setImageResource(R.drawable.playbottom_playing2);
                holder.playing.setVisibility(View.VISIBLE);
            } else {
                // The value 0 or -1 gives sp_yg, 2 gives sp_hx and 3 gives sp_tj. For 1 or any
                // other value no image is set, so the view keeps whatever drawable it already held
                // but is still made visible.
                if(positive==0){
                    holder.playing.setImageResource(R.drawable.sp_yg);
                }else if(positive==1){

                }else if(positive==2){
                    holder.playing.setImageResource(R.drawable.sp_hx);
                }else if(positive==3){
                    holder.playing.setImageResource(R.drawable.sp_tj);
                }else if(positive==-1){
                    holder.playing.setImageResource(R.drawable.sp_yg);
                }
                holder.playing.setVisibility(View.VISIBLE);
            }
            holder.title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setting one list and nulling the other two keeps getCount and getItem reading the list just
     * passed in; videoTopics is left as it was.
     */
    public void notifyDataSetChangedForAlbums(ArrayList<AlbumSeries> albumSeries) {
        this.albumSeries = albumSeries;
        this.mayLikelists = null;
        this.singleVideoMayLikelists = null;
        this.notifyDataSetChanged();
    }

    public void notifyDataSetChangedForSingleVideoMayLike(ArrayList<AlbumListForSingleVideo> singleVideoMayLikelists) {
        this.singleVideoMayLikelists = singleVideoMayLikelists;
        this.mayLikelists = null;
        this.albumSeries = null;
        this.notifyDataSetChanged();
    }

    public void notifyDataSetChangedForMayLike(ArrayList<AlbumListForTerminalInfo> mayLikelists) {
        this.mayLikelists = mayLikelists;
        this.albumSeries = null;
        this.singleVideoMayLikelists = null;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Order of precedence is mayLikelists, then albumSeries, then singleVideoMayLikelists,
        // then videoTopics, and 0 when all are null. For example, with 10 album series and 3
        // topics both set, the count is 10.
        return mayLikelists != null ? mayLikelists.size() : albumSeries != null
            ? albumSeries.size() : singleVideoMayLikelists != null ? singleVideoMayLikelists.size()
            : videoTopics != null ? videoTopics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when only the single-video list or topics are set.
        return mayLikelists != null ? mayLikelists.get(position) : albumSeries != null ? albumSeries.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Gives the position for the first two lists and 0 otherwise.
        return mayLikelists != null ? position : albumSeries != null ? position : 0;
    }

    public ArrayList<AlbumListForTerminalInfo> getMayLikelists() {
        return mayLikelists;
    }

    /**
     * Replaces the list without clearing the others or refreshing; the caller must call
     * notifyDataSetChanged for cards to update.
     */
    public void setMayLikelists(ArrayList<AlbumListForTerminalInfo> mayLikelists) {
        this.mayLikelists = mayLikelists;
    }

    public ArrayList<AlbumSeries> getAlbumSeries() {
        return albumSeries;
    }

    public void setAlbumSeries(ArrayList<AlbumSeries> albumSeries) {
        this.albumSeries = albumSeries;
    }

    public int getCurPos() {
        return curPos;
    }

    /**
     * Does not refresh; the marker moves only when cards are bound again.
     */
    public void setCurPos(int curPos) {
        this.curPos = curPos;
    }

    /**
     * Returns the static width, which is the value from the most recently constructed adapter.
     */
    public int getWidth() {
        return GALLERYFLOW_WIDTH;
    }

    public int getHeight() {
        return GALLERYFLOW_HEIGHT;
    }

    @Override
    public Bitmap onClipBitmap(Bitmap originalImage) {
        return ClipImageUtiles.createMirrorImage(originalImage, GALLERYFLOW_WIDTH, GALLERYFLOW_HEIGHT, false,
                0, 0, 0, CORNER_WIDTH, 1, hightlight);
        
    }

    public ArrayList<AlbumListForSingleVideo> getSingleVideoMayLikelists() {
        return singleVideoMayLikelists;
    }

    public void setSingleVideoMayLikelists(ArrayList<AlbumListForSingleVideo> singleVideoMayLikelists) {
        this.singleVideoMayLikelists = singleVideoMayLikelists;
    }


    /** A video topic's videos (type 7), counted when no other list is set. */
    private java.util.List<com.letv.tv.model.VideoTopicsPackageContentModel> videoTopics;

    /**
     * No refresh is triggered, and the notifyDataSetChangedFor methods never clear this list.
     */
    public void setVideoTopics(java.util.List<com.letv.tv.model.VideoTopicsPackageContentModel> videoTopics) {
        this.videoTopics = videoTopics;
    }
}
