/*
 * Supplies views for an Android Gallery that seems to scroll without end over a list of
 * recommendations: getCount reports Integer.MAX_VALUE and getPosition folds each position back
 * onto mList with a modulo. getView handles three item kinds. Play-history records get a freshly
 * inflated layout with a rotating background and text. VIP-show items get a poster that is built
 * once and reused. Other items load bigpic through ImageUtils, with this adapter as the clip
 * listener. A pool of prebuilt views is shared between getView and RecycleLinearLayout, and the
 * static fields isFirst, currentInfoId and nowPic are shared by every adapter instance.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.log.Logger;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.core.utils.ParseUtil;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.RecommendResponse;
import com.letv.tv.model.UserPlayLog;
import com.letv.tv.utils.DimensUtils;
import com.letv.tv2.plugin.widget.NoAntiImageView;

import java.util.ArrayList;
import java.util.List;

public class MainGalleryWallAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener {

    private final List<RecommendResponse> mList;
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private final int mCount;
    private final TPManager mTPManager;
    public static final int GALLERYWALL_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(
            R.dimen.dimen_228_7dp);
    public static final int GALLERYWALL_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(
            R.dimen.dimen_365_3dp);
    public static final int MIRRORIMAGE_HEIGHT = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(
            R.dimen.dimen_23_3dp);
    public static final int BORDER_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(
            R.dimen.dimen_6_67dp);
    public static final int CORNER_WIDTH = LetvApp.LetvAppContext.getResources().getDimensionPixelSize(
            R.dimen.dimen_3_33dp);

    /**
     * Static, so a new adapter continues from the background state left by an earlier one; -1 in
     * currentInfoId means no history record has been shown yet.
     */
    private static boolean isFirst = true;
    private static Long currentInfoId = -1L;

    /**
     * 默认图片、高光图片
     */
    private Bitmap defaultBitmap;
    /**
     * Overlay passed to createMirrorImage by onClipBitmap; destroy sets it to null.
     */
    private Bitmap hightlight = null;
    private Bitmap playrecordBitmap;
    Logger logger = new Logger(this.getClass().getSimpleName());
    /**
     * 初始化时，建立一些view，以供使用，以提升效率
     */
    protected ArrayList<View> views = new ArrayList<View>();
    /**
     * Index into imgIds, kept in 0..4 by changeBG.
     */
    private static int nowPic = 0;


    public MainGalleryWallAdapter(Context context, List<RecommendResponse> list, LayoutInflater inflater) {
        this.mContext = context;
        this.mLayoutInflater = inflater;
        this.mList = list;
        // The size is captured once here, and getCount and getPosition test it against zero.
        this.mCount = list.size();
        this.mTPManager = TPManager.getInstance(context);
        Resources resources = context.getResources();
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(resources, R.drawable.main_recommend_default);
        }

        if (hightlight == null) {
            hightlight = BitmapFactory.decodeResource(resources, R.drawable.main_recommend_highlight);
        }

        if (playrecordBitmap == null) {
            playrecordBitmap = BitmapFactory.decodeResource(resources, R.drawable.default_unload);
        }
        // 建立一些view，以提升效率
        for (int i = 0; i < 5; i++) {
            // createView does not use its argument, so these five views are identical and only
            // fill the pool.
            views.add(createView(i));
        }
    }

    /**
     * Recycles and nulls the four cached bitmaps; only invokerPosterBitmap is rebuilt lazily by
     * getView, while the others are decoded only in the constructor.
     */
    public void destroy() {
        if (defaultBitmap != null) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }

        if (hightlight != null) {
            hightlight.recycle();
            hightlight = null;
        }

        if (playrecordBitmap != null) {
            playrecordBitmap.recycle();
            playrecordBitmap = null;
        }

        if (invokerPosterBitmap != null) {
            invokerPosterBitmap.recycle();
            invokerPosterBitmap = null;
        }
    }

    // 无限拖动gallery相关代码
    @Override
    public int getCount() {
        // Reports an effectively endless item count (zero for an empty list) so the Gallery can
        // scroll in both directions; every position is folded back onto mList through getPosition.
        return mCount == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Maps the endless Gallery position onto a real list index, as getItemId does.
        return mList.get(getPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return getPosition(position);
    }

    /**
     * Built from invoke_poster on the first VIP-show item and reused for every later one.
     */
    private Bitmap invokerPosterBitmap;
    /**
     * The five history backgrounds that changeBG cycles through via nowPic.
     */
    private final int imgIds[] = { R.drawable.main_his_bg1, R.drawable.main_his_bg2, R.drawable.main_his_bg3,
            R.drawable.main_his_bg4, R.drawable.main_his_bg5 };

    /**
     * 对图片进行裁剪（不带倒影）
     */
    private final TPManager.OnBitmapNeedClipListener listener = new TPManager.OnBitmapNeedClipListener() {
        @Override
        public Bitmap onClipBitmap(Bitmap originalImage) {
            // Clips history poster images to the flow size with rounded corners but no reflection,
            // unlike onClipBitmap.
            return ClipImageUtiles.createMirrorImage(originalImage, DimensUtils.GALLERYFLOW_WIDTH,
                    DimensUtils.GALLERYFLOW_HEIGHT, false, 0, 0, 0, CORNER_WIDTH, 1, null);
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Without a convertView, the head of the pool is used first; a new view is built only when
        // the pool is empty.
        if (convertView == null) {
            if (views.size() > 0) {
                view = views.remove(0);
            } else {
                view = createView(position);
            }
        } else {
            view = convertView;
        }
        // The ViewHolder tag is set in createView, so the view must be one built there.
        ViewHolder holder = (ViewHolder) view.getTag();
        NoAntiImageView iv = holder.iv;

        // For example, with three items, position 1000 becomes 1000 % 3 = 1.
        position = getPosition(position);
        RecommendResponse rec = mList.get(position);
        if (rec != null && rec.isRecord()) {
            // 加入到views中，以供其他view使用
            views.add(view);
            view = mLayoutInflater.inflate(R.layout.main_gallery_record, null);
            UserPlayLog playrecent = rec.getHistoryModel();
            if (playrecent != null) {
                Long videoInfoId = playrecent.getVideoInfoId();
                // The first record ever shown keeps the current background; after that, the
                // background advances only when the video id differs from the last one seen. For
                // example, ids 7, 7, 9 keep, keep, then advance.
                if (isFirst) {
                    changeBG(view, false);
                    isFirst = false;
                } else {
                    logger.debug("currentInfoId : " + currentInfoId);
                    logger.debug("videoInfoId : " + videoInfoId);
                    // Compares with longValue because == on two Long objects would compare
                    // references.
                    if (currentInfoId.longValue() != -1L && videoInfoId.longValue() != currentInfoId.longValue()) {
                        changeBG(view, true);
                    } else {
                        changeBG(view, false);
                    }
                }
                currentInfoId = videoInfoId;
            }
            if (playrecent != null) {
                ImageView bigpic = (ImageView) view.findViewById(R.id.main_rec_pic);
                // Image fallback order: 300X400, then 150X200, then 400X300.
                String historyimg = playrecent.getImg_300X400();
                if (TextUtils.isEmpty(historyimg)) {
                    historyimg = playrecent.getImg_150X200();
                }
                if (TextUtils.isEmpty(historyimg)) {
                    historyimg = playrecent.getImg_400X300();
                }

                Log.v("lele", "historyimg=" + historyimg);
                ImageUtils.showImageForSingleView(historyimg, bigpic, playrecordBitmap, listener, new int[0]);
                final TextView title = (TextView) view.findViewById(R.id.main_rec_title);
                TextView epi = (TextView) view.findViewById(R.id.main_rec_epi);
                TextView epiStart = (TextView) view.findViewById(R.id.main_rec_epi_start);
                TextView epiEnd = (TextView) view.findViewById(R.id.main_rec_epi_end);

                // An unparsable category id becomes 0, which matches none of the branches below.
                int categoryId = ParseUtil.parseInt(playrecent.getCategoryId(), 0);
                Integer vtype = playrecent.getVideoType();
                // getVideoType must be non-null here because it is unboxed. Types 1 and 2 show the
                // album name; categories 5 and 6 add a "集" episode label, 78 adds "期", and other
                // categories show no episode text.
                if (vtype.intValue() == 1 || vtype.intValue() == 2) {
                    title.setText(playrecent.getAlbumName());
                    if (categoryId == 5 || categoryId == 6) {
                        if (playrecent.getSeriesNum() > 0) {
                            epiStart.setText("第 ");
                            epi.setText("" + playrecent.getSeriesNum());
                            epiEnd.setText(" 集");
                        }
                    } else if (categoryId == 78) {
                        if (playrecent.getSeriesNum() > 0) {
                            epiStart.setText("第 ");
                            epi.setText("" + playrecent.getSeriesNum());
                            epiEnd.setText(" 期");
                        }
                    }
                } else {
                    title.setText(playrecent.getVideoName());

                    // 标题超过两行时截断并加省略号
                    ViewTreeObserver vto = title.getViewTreeObserver();
                    // The line count is known only after layout, so the check waits for it and
                    // then removes itself so that it runs once.
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            ViewTreeObserver obs = title.getViewTreeObserver();
                            obs.removeGlobalOnLayoutListener(this);
                            if (title.getLineCount() > 2) {
                                // getLineEnd(2) is the end of the third line. If that index is 40,
                                // the first 37 characters are kept and "..." is appended.
                                int lineEndIndex = title.getLayout().getLineEnd(2);
                                String text = title.getText().subSequence(0, lineEndIndex - 3) + "...";
                                title.setText(text);
                            }
                        }
                    });
                }
            }
        } else if (rec != null && rec.isVipShow()) {
            // The decoded source is recycled right after clipping, so only the clipped copy stays
            // cached.
            if (invokerPosterBitmap == null) {
                Bitmap bbmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.invoke_poster);
                invokerPosterBitmap = onClipBitmap(bbmap);
                bbmap.recycle();
            }
            iv.setImageBitmap(invokerPosterBitmap);
        } else {
            // Passing this adapter as the listener makes loaded images go through onClipBitmap.
            ImageUtils.showImageForSingleView(rec.getBigpic(), iv, defaultBitmap, MainGalleryWallAdapter.this,
                    new int[0]);
        }
        return view;
    }

    /**
     * Advances nowPic when change is true, wrapping from 5 back to 0 (4 → 5 → 0). It then decodes
     * and clips that background, sets it on the view, and sizes the view to the wall dimensions.
     */
    private void changeBG(View view, boolean change) {
        if (change) {
            nowPic++;
        }
        if (nowPic == 5) {
            nowPic = 0;
        }
        // 为背景图进行处理
        Bitmap bba = BitmapFactory.decodeResource(mContext.getResources(), imgIds[nowPic]);
        Bitmap bm = onClipBitmap(bba);
        // onClipBitmap returns a new bitmap, so the decoded source can be recycled here.
        bba.recycle();
        view.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), bm));
        view.setLayoutParams(new Gallery.LayoutParams(GALLERYWALL_WIDTH, GALLERYWALL_HEIGHT));
    }

    /**
     * Builds a layout holding one FIT_XY image view at wall size and tags it with its holder for
     * getView.
     */
    private View createView(int position) {
        RecycleLinearLayout view = new RecycleLinearLayout(mContext);
        ViewHolder holder = new ViewHolder();
        NoAntiImageView iv = new NoAntiImageView(mContext);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(new LinearLayout.LayoutParams(GALLERYWALL_WIDTH, GALLERYWALL_HEIGHT));
        holder.iv = iv;
        view.addView(iv);
        view.setTag(holder);
        return view;
    }

    /**
     * Returns itself to the shared pool when detached, which lets getView reuse views even when no
     * convertView is supplied.
     */
    class RecycleLinearLayout extends LinearLayout {

        public RecycleLinearLayout(Context context) {
            super(context);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // The contains check keeps a view from entering the pool twice.
            if (views.contains(this) == false) {
                views.add(this);
            }
        }
    }

    class ViewHolder {
        public NoAntiImageView iv;
    }

    /**
     * With an empty list, the position is returned unchanged.
     */
    private int getPosition(int position) {
        return mCount != 0 ? position % mList.size() : position;
    }

    /**
     * 对图片进行镜向后裁剪
     */
    @Override
    public Bitmap onClipBitmap(Bitmap originalImage) {
        // Mirrors the image with a reflection of MIRRORIMAGE_HEIGHT and applies border, corners
        // and the highlight overlay. It is used for normal items, the VIP poster and history
        // backgrounds.
        Bitmap result = ClipImageUtiles.createMirrorImage(originalImage, GALLERYWALL_WIDTH, GALLERYWALL_HEIGHT, true,
                MIRRORIMAGE_HEIGHT, 0, BORDER_WIDTH, CORNER_WIDTH, 1, hightlight);
        return result;
    }
}
