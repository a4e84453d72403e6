/*
 * Binds collect entries into cards for a RecyclerView driven by PlayHistoryBaseAdapter. Item type
 * 3 is a video card bound from CollectInfo, and type 4 a special card bound from
 * SubjectCollectItem; any other view type is created and bound by the base adapter alone. The
 * focus callbacks find the card's holder through the view tag R.id.history_item_holder. They
 * switch video cards between a focused look (bold marquee title, focus frame, play icon, charge
 * badge, top-only poster rounding) and a normal look. Special posters are loaded from a posted
 * runnable so the request can be sized from the view width, then cropped to their top half by
 * CutProcess.
 */
package com.letv.tv.history.fragment.collect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.letv.core.constants.Category;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.CollectInfo;
import com.letv.core.model.SubjectCollectItem;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ImageUrlUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.history.data.PlayHistoryBaseItemInfo;
import com.letv.tv.history.view.PlayHistoryBaseAdapter;
import com.letv.tv.uidesign.LeTextView;

/**
 * Adapter for Collect RecyclerView
 */
public class PlayCollectAdapter extends PlayHistoryBaseAdapter<PlayHistoryBaseItemInfo> {

    /**
     * Pixel width given to collectTo when unfocused; it is large enough to act as no limit. Focus
     * with a charge badge narrows it to collectToMaxWidth.
     */
    private static final int COLLECTTODEFMAXWIDTH = 10000;
    /**
     * Static, so every constructor call rewrites it, and all adapter instances share the latest
     * dimen_94dp pixel size.
     */
    private static int collectToMaxWidth;
    private final Context mContext;

    public PlayCollectAdapter(Context context) {
        super(context);
        mContext = context;
        collectToMaxWidth = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_94dp);
    }

    @Override
    public PlayHistoryBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PlayHistoryBaseViewHolder holder = null;
        // Only types 3 and 4 get collect layouts here. For any other type, holder stays null and
        // the base adapter builds it.
        switch (viewType) {
            case 3:
                View videoView = inflater.inflate(R.layout.item_play_collect_video_fragment, parent, false);
                holder = new CollectVideoHolder(videoView);
                break;
            case 4:
                View specialView = inflater.inflate(R.layout.item_play_collect_special_fragment, parent, false);
                holder = new CollectSpecialHolder(specialView);
                break;
        }
        if (holder == null) {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(PlayHistoryBaseViewHolder holder, int position) {
        // The base bind runs first for every position; the collect-specific binding below is
        // skipped for a null item.
        super.onBindViewHolder(holder, position);

        PlayHistoryBaseItemInfo baseInfo = getItem(position);

        if (baseInfo == null) {
            return;
        }

        int type = baseInfo.getItemType();
        switch (type) {
            case 3:
                // The holder casts assume the view type used in onCreateViewHolder equals this
                // item's getItemType. The data casts assume type 3 carries CollectInfo and type 4
                // carries SubjectCollectItem; a mismatch throws ClassCastException.
                setVideoItemData((CollectVideoHolder) holder, (CollectInfo) baseInfo.getData());
                break;
            case 4:
                setSpecialItemData((CollectSpecialHolder) holder, (SubjectCollectItem) baseInfo.getData());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFocusGained(View view, int position) {
        // Views without a holder tag, or with a holder of another class, get no focus styling from
        // this adapter.
        Object tag = view.getTag(R.id.history_item_holder);
        if (tag != null) {
            if (tag instanceof CollectVideoHolder) {
                CollectVideoHolder holder = (CollectVideoHolder) tag;
                holder.title.setSelected(true);
                holder.title.setGravityOnFocusChange(true);
                holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A repeat limit of -1 makes the marquee scroll forever while the title is
                // selected.
                holder.title.setMarqueeRepeatLimit(-1);

                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.title.setTextColor(mContext.getResources().getColor(R.color.color_111111));//focused color
                holder.focus_background.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.GONE);

                // Charge types "3", "18" and "30" each pick a different corner badge and narrow
                // collectTo beside it. Any other value, including null, hides the badge and leaves
                // collectTo's width unchanged.
                String chargeType = getChargeIconType(getItem(position));
                if ("3".equals(chargeType)) {
                    holder.collectTo.setMaxWidth(collectToMaxWidth);

                    holder.vipSign.setBackgroundResource(R.drawable.letv_member_corner);
                    holder.vipSign.setVisibility(View.VISIBLE);
                } else if ("18".equals(chargeType)) {
                    holder.collectTo.setMaxWidth(collectToMaxWidth);

                    holder.vipSign.setBackgroundResource(R.drawable.letv_tvod_corner);
                    holder.vipSign.setVisibility(View.VISIBLE);

                } else if ("30".equals(chargeType)) {
                    holder.collectTo.setMaxWidth(collectToMaxWidth);

                    holder.vipSign.setBackgroundResource(R.drawable.icon_vertical_detail_ticket);
                    holder.vipSign.setVisibility(View.VISIBLE);
                } else {
                    holder.vipSign.setVisibility(View.GONE);
                }
                //Change the bottom corner's radius when item is focused
                setRoundingParamsForFocusChange(holder, false);
            } else if (tag instanceof CollectSpecialHolder) {
                CollectSpecialHolder holder = (CollectSpecialHolder) tag;
                holder.focus_background.setVisibility(View.VISIBLE);
            }

        }
    }

    //Rounds all corners when normal, only the top corners when focused
    private void setRoundingParamsForFocusChange(CollectVideoHolder holder, boolean isNormal) {
        // Works only when the poster view carries a Uri under R.id.tag_imageview_uri; otherwise
        // the rounding stays as it was. Each call builds a fresh hierarchy with the new corners
        // and a new controller for the same Uri. It passes the old controller so Fresco can reuse
        // it.
        Uri uri = (Uri) holder.playBill.getTag(R.id.tag_imageview_uri);
        if (uri != null) {
            RoundingParams roundingParams = new RoundingParams();
            if (isNormal) {
                roundingParams.setCornersRadius(ResUtils.getDimension(R.dimen.dimen_6dp));
            } else {
                // Fresco takes the radii as top-left, top-right, bottom-right, bottom-left, so
                // only the two top corners are rounded by 6dp.
                roundingParams.setCornersRadii(ResUtils.getDimension(R.dimen.dimen_6dp),
                        ResUtils.getDimension(R.dimen.dimen_6dp), 0, 0);
            }
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(ResUtils.getResources()).build();
            hierarchy.setRoundingParams(roundingParams);
            holder.playBill.setHierarchy(hierarchy);

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            AbstractDraweeController controller = builder
                    .setUri(uri)
                    .setOldController(holder.playBill.getController())
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build()).build();
            holder.playBill.setController(controller);
        }
    }

    @Override
    protected void onFocusLost(View view) {
        // Undoes the styling of onFocusGained. Whatever the charge type, the badge is hidden and
        // collectTo gets the no-limit width, and all four poster corners are rounded again.
        Object tag = view.getTag(R.id.history_item_holder);
        if (tag != null) {
            if (tag instanceof CollectVideoHolder) {
                CollectVideoHolder holder = (CollectVideoHolder) tag;
                holder.title.setSelected(false);
                holder.title.setGravityOnFocusChange(false);
                holder.title.setEllipsize(TextUtils.TruncateAt.END);

                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.title.setTextColor(mContext.getResources().getColor(R.color.white_80));//unfocused color

                holder.collectTo.setMaxWidth(COLLECTTODEFMAXWIDTH);
                holder.vipSign.setVisibility(View.GONE);

                holder.focus_background.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.GONE);
                holder.spaceView.setVisibility(View.VISIBLE);
                //Change the bottom corner's radius when item is out of focus
                setRoundingParamsForFocusChange(holder, true);

            } else if (tag instanceof CollectSpecialHolder) {
                CollectSpecialHolder holder = (CollectSpecialHolder) tag;
                holder.focus_background.setVisibility(View.GONE);

            }
        }
    }

    private void setSpecialItemData(CollectSpecialHolder holder, SubjectCollectItem collectInfo) {

        holder.setPlayBill(collectInfo.getPic());

    }

    private void setVideoItemData(CollectVideoHolder holder, CollectInfo collectInfo) {

        holder.setTitle(collectInfo.getTitle());
        holder.setCollectTo(collectInfo.getCid(), collectInfo.getVideoStatus(), collectInfo.getEpisodes());
        // Prefers the 400x225 image and falls back to pic only when that URL is empty.
        if (StringUtils.isStringEmpty(collectInfo.getImg_400X225())) {
            holder.setPlayBill(collectInfo.getPic());
        } else {
            holder.setPlayBill(collectInfo.getImg_400X225());
        }
    }

    static class CollectVideoHolder extends PlayHistoryBaseViewHolder {
        private final LeTextView title;
        private final TextView collectTo;
        private final SimpleDraweeView playBill;
        private final ImageView vipSign;
        private final ImageView focus_background;
        private final ImageView playIcon;
        private final View spaceView;

        public CollectVideoHolder(View itemView) {
            super(itemView);
            title = (LeTextView) itemView.findViewById(R.id.title);
            collectTo = (TextView) itemView.findViewById(R.id.collectTo);
            vipSign = (ImageView) itemView.findViewById(R.id.vipSign);
            playBill = (SimpleDraweeView) itemView.findViewById(R.id.playBill);
            focus_background = (ImageView) itemView.findViewById(R.id.focus_background);
            playIcon = (ImageView) itemView.findViewById(R.id.playIcon);
            spaceView = itemView.findViewById(R.id.space_view);
        }

        public void setTitle(String title) {
            this.title.setText(title);
        }

        /**
         * collectTo shows videoStatus only for the twelve listed categories, only when episodes
         * exceeds 1 and only when the status is non-empty. Example: a TV_SERIES entry with 1
         * episode, or any entry of an unlisted category, gets a hidden, emptied collectTo. Every
         * hidden path also clears the text, so a recycled card keeps no old status.
         */
        public void setCollectTo(String categoryId, String videoStatus, int episodes) {
            Category category = Category.getCategoryById(categoryId);
            if (!category.equals(Category.MOVIE) && !category.equals(Category.TV_SERIES) && !category.equals(Category.ENTERTAINMENT) && !category.equals
                    (Category.SPORTS) && !category.equals(Category.CARTOON) && !category.equals(Category.ORIGINATE) && !category.equals(Category.VARIETY_SHOW) &&
                    !category.equals(Category.DOCUMENTARY) && !category.equals(Category.FINANCE_ECONOMICS) && !category.equals(Category.LOVE_CHILD)
                    && !category.equals(Category.CONSULT) && !category.equals(Category.EDU)
                    ) {
                this.collectTo.setVisibility(View.GONE);
                this.collectTo.setText("");
                return;
            }
            if (episodes > 1) {
                if (StringUtils.isStringEmpty(videoStatus)) {
                    this.collectTo.setVisibility(View.GONE);
                    this.collectTo.setText("");
                } else {
                    this.collectTo.setVisibility(View.VISIBLE);
                    this.collectTo.setText(videoStatus);
                }
            } else {
                this.collectTo.setVisibility(View.GONE);
                this.collectTo.setText("");
            }
        }

        public void setPlayBill(String title) {
            // The argument is the poster URL despite its name; callers pass getPic or
            // getImg_400X225.
            FrescoUtils.resetImageURI(title, playBill, true);
        }

    }

    static class CollectSpecialHolder extends PlayHistoryBaseAdapter.PlayHistoryBaseViewHolder {

        private final LeFrescoImageView playBill;
        private final ImageView focus_background;

        public CollectSpecialHolder(View itemView) {
            super(itemView);
            playBill = (LeFrescoImageView) itemView.findViewById(R.id.playBill);
            focus_background = (ImageView) itemView.findViewById(R.id.focus_background);
        }

        public void setPlayBill(final String url) {
            if (!TextUtils.isEmpty(url)) {

                // The request is built in a posted runnable so the width is read later on the UI
                // thread, after layout has had a chance to measure the view. An empty URL skips
                // loading and leaves the previous image.
                playBill.post(new Runnable() {
                    @Override
                    public void run() {

                        // The request is square. Example: a 300px wide view with an image scale of
                        // 1.5 asks for 450x450.
                        float scale = playBill.getWidth() * DevicesUtils.getImageScale();
                        Uri uri = ImageUrlUtils.buildUri(url, (int) (scale), (int) (scale));

                        if (uri != null) {
                            // Keeps the full width and the top half: a 450x450 decode becomes a
                            // 450x225 bitmap starting at (0, 0).
                            CutProcess postprocessor = new CutProcess(0, 0, 1, 0.5f);
                            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setPostprocessor(postprocessor).build();
                            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                            PipelineDraweeController controller = (PipelineDraweeController) builder.setImageRequest(request).build();
                            // Unlike the video poster path, no old controller is passed, so each
                            // bind builds a new one.
                            playBill.setController(controller);
                        }

                    }
                });


            }
        }
    }

    //Cut Bitmap
    static class CutProcess extends BasePostprocessor {

        /**
         * These are fractions of the source width and height. The crop starts at begin and spans
         * cut, so begin plus cut should stay within 1 on each axis to keep the region inside the
         * bitmap.
         */
        private float mBeginXPercent;
        private float mBeginYPercent;
        private float mCutWidthPercent;
        private float mCutHeightPercent;

        public CutProcess(float beginXPercent, float beginYPercent, float cutWidthPercent, float cutHeightPercent) {
            mBeginXPercent = beginXPercent;
            mBeginYPercent = beginYPercent;
            mCutWidthPercent = cutWidthPercent;
            mCutHeightPercent = cutHeightPercent;
        }

        @Override
        public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
            int w = source.getWidth();
            int h = source.getHeight();
            // Each product is truncated by the int cast. Example: a 451x301 source with fractions
            // 1 and 0.5 gives a 451x150 region.
            CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(source, (int) (w * mBeginXPercent),
                    (int) (h * mBeginYPercent), (int) (w * mCutWidthPercent), (int) (h * mCutHeightPercent));
            // Returns the reference from createBitmap; the caller takes ownership of it.
            return bitmapRef;
        }


    }
}
