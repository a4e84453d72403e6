/*
 * An Android list adapter in which each row shows two albums side by side, taken from two parallel
 * lists at the same index. getView reuses or inflates the row, caches its ViewHolder either as the
 * plain tag or under a key picked from the digit counts of the two sequence numbers, then fills in
 * titles, numbers, visibility, click and focus listeners and images. A click either plays a type-1
 * album directly or sends a channel page-view event and opens a detail fragment. Images load
 * through ImageUtils with this adapter as the clip listener, so each loaded bitmap passes through
 * onClipBitmap. destroy() recycles and nulls the two bitmaps decoded in the constructors.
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
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.common.TPManager;
import com.letv.core.log.Logger;
import com.letv.core.utils.ClipImageUtiles;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.LetvSetting;
import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.activity.TVDetailActivity;
import com.letv.tv.model.AlbumInfo;
import com.letv.tv.player.statics.PvToolUtils;
import com.letv.tv.utils.DimensUtils;
import com.letv.tv.utils.TvPlayUtils;

import java.util.ArrayList;

public class ChannelAlbumAdapter extends BaseAdapter implements TPManager.OnBitmapNeedClipListener, LetvSetting {

    private final Logger logger = new Logger(getClass().getSimpleName());

    private final LayoutInflater mLayoutInflater;
    /**
     * Parallel lists: row i shows albums1[i] on the left and albums2[i] on the right. getCount
     * reads only albums1, so albums2 needs at least as many entries or getView throws
     * IndexOutOfBoundsException.
     */
    private final ArrayList<AlbumInfo> albums1 = new ArrayList<AlbumInfo>();
    private final ArrayList<AlbumInfo> albums2 = new ArrayList<AlbumInfo>();

    private final Activity mContext;
    private final Fragment mFragment;
    private final String mChannelCode;// channelCode

    // 标题与角标View的tag前缀
    private final String titleTag = "titleTag";
    /**
     * Prefixes joined with the position and "1" or "2" give unique view tags, so the focus
     * listeners can find their title and badge from the root view; row 3's left title gets
     * "3titleTag1".
     */
    private final String imageTag = "imageTag";

    /**
     * Placeholder handed to every image load; hightlight is the overlay used in onClipBitmap. Both
     * are decoded once per adapter and become null after destroy().
     */
    private Bitmap defaultBitmap = null;
    private Bitmap hightlight = null;

    /**
     * Read from a resource array and stored on each row layout under the focus_tag key.
     */
    private final int[] padding; // 四边加边框时的padding

    private boolean isShowNum; // 是否显示序号

    private int mChannelId = 0; // 频道id

    /**
     * When this is 1, each row's left image button gets the id position + 1000.
     */
    private int mAdapterId = 0;
    // convertView宽度
    private int mConvertWidth;
    // 以时间戳作为唯一标识加入到统计中
    private final String weid = new StringBuffer().append(System.currentTimeMillis()).toString();
    private final GetConvertViewWidthListener mOnGetConvertViewWidthListener;

    private boolean isShowImageFlag;// 是否显示角标

    /**
     * Leaves isShowImageFlag false, so both corner flags are hidden; otherwise it matches the
     * other constructor.
     */
    public ChannelAlbumAdapter(Activity context, Fragment fragment, int channelId, String channelCode,
            GetConvertViewWidthListener onGetConvertViewWidthListener, int id) {
        this.mContext = context;
        this.mFragment = fragment;
        mChannelId = channelId;
        mChannelCode = channelCode;
        this.mOnGetConvertViewWidthListener = onGetConvertViewWidthListener;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        padding = mContext.getResources().getIntArray(R.array.channel_album_item_focus_padding);
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.galleryflow_vertical);
        hightlight = BitmapFactory.decodeResource(context.getResources(), R.drawable.galleryflow_vertical_highlight);
        mAdapterId = id;
    }

    public ChannelAlbumAdapter(Activity context, Fragment fragment, int channelId, String channelCode,
            GetConvertViewWidthListener onGetConvertViewWidthListener, boolean isShowImageFlag, int id) {
        this.mContext = context;
        this.mFragment = fragment;
        mChannelId = channelId;
        mChannelCode = channelCode;
        this.mOnGetConvertViewWidthListener = onGetConvertViewWidthListener;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        padding = mContext.getResources().getIntArray(R.array.channel_album_item_focus_padding);
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.galleryflow_vertical);
        hightlight = BitmapFactory.decodeResource(context.getResources(), R.drawable.galleryflow_vertical_highlight);
        mAdapterId = id;
        this.isShowImageFlag = isShowImageFlag;
    }

    /**
     * Changes how getView stores and looks up ViewHolders, so rows already built under the other
     * mode miss their holder and are inflated again.
     */
    public void setShowNum(boolean isShow) {
        isShowNum = isShow;
    }

    /**
     * Leaves both bitmap fields null, so images loaded after this get a null placeholder and a
     * null overlay.
     */
    public void destroy() {
        defaultBitmap.recycle();
        defaultBitmap = null;
        hightlight.recycle();
        hightlight = null;
    }

    @Override
    public int getCount() {
        // The row count comes from albums1 only; each row consumes one entry from each list.
        return albums1 == null ? 0 : albums1.size();
    }

    @Override
    public Object getItem(int position) {
        return albums1.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across clearAlbums or addAlbums.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final AlbumInfo album1 = albums1.get(position);
        final AlbumInfo album2 = albums2.get(position);
        // The byte length of the decimal text is the digit count, e.g. 9 gives 1, 42 gives 2 and
        // 100 gives 3. These counts choose the holder key used in setNumTag and getNumTag.
        String s1 = album1.getNum() + "";
        String s2 = album2.getNum() + "";
        int l1 = s1.getBytes().length;
        int l2 = s2.getBytes().length;
        ViewHolder holder;
        // Inflated without a parent, so layout params from the item's root are not applied by the
        // inflater.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.channel_album_item, null);
            holder = bindView(convertView);
            // With numbering on, the holder is stored under a key for this digit-count pair
            // instead of the plain tag.
            if (isShowNum) {
                setNumTag(convertView, l1, l2, holder);
            } else {
                convertView.setTag(holder);
            }
        } else {
            if (isShowNum) {
                holder = getNumTag(convertView, l1, l2);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Null when the recycled view has no holder for this pair, when the pair is not one of
            // the five keyed ones, or after isShowNum changed. The recycled view is then dropped
            // and a fresh one inflated.
            if (holder == null) {
                convertView = mLayoutInflater.inflate(R.layout.channel_album_item, null);
                holder = bindView(convertView);
                if (isShowNum) {
                    setNumTag(convertView, l1, l2, holder);
                } else {
                    convertView.setTag(holder);
                }
            }
        }

        // The row's id is its position, and it changes whenever the view is rebound.
        convertView.setId(position);
        // INVISIBLE keeps the blank spacer's room on the first row only; later rows collapse it
        // with GONE.
        if (position == 0) {
            holder.blankImage.setVisibility(View.INVISIBLE);
        } else {
            logger.error(position + "");
            holder.blankImage.setVisibility(View.GONE);
        }

        // Rebuilt on every bind, so after reuse the tags always match the position now shown.
        final String tTag1 = position + titleTag + "1";
        final String tTag2 = position + titleTag + "2";
        // 图片切换焦点时需要用到的TAG
        final String tImageTag1 = position + imageTag + "1";
        final String tImageTag2 = position + imageTag + "2";

        holder.title.setTag(tTag1);
        holder.title2.setTag(tTag2);
        holder.channelAlbumPlayFlag.setTag(tImageTag1);
        holder.channelAlbumPlayFlag2.setTag(tImageTag2);

        // The slot is toggled only when the current state differs. Focusability follows
        // visibility, so D-pad focus skips a hidden album. A GONE slot matches neither branch and
        // is left as it is.
        if (!album1.isVisiable() && holder.channel_album_rl.getVisibility() == View.VISIBLE) {
            holder.channel_album_rl.setVisibility(View.INVISIBLE);
            holder.imgUrl.setFocusable(false);
        } else if (album1.isVisiable() && holder.channel_album_rl.getVisibility() == View.INVISIBLE) {
            holder.channel_album_rl.setVisibility(View.VISIBLE);
            holder.imgUrl.setFocusable(true);
        }
        holder.title.setText(album1.getName());

        // A new listener captures album1 on each bind. Resource type 1 plays at once without a
        // page-view event. Otherwise the event is sent first, and a null iptv album id stops
        // before any navigation.
        holder.imgUrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logger.debug("startTime = " + System.currentTimeMillis());
                if (null != album1.getResourceType() && 1 == album1.getResourceType()) {
                    TvPlayUtils.getInstance().playAlbumInfoVideo(album1, mContext, (BaseActivity) mFragment,
                            mChannelCode);
                } else {
                    sendChannelPvAction(album1);
                    Long iptvalbumid = album1.getIptvAlbumId();
                    if (null == iptvalbumid) {
                        return;
                    }
                    String url = album1.getImg_vertical_300x400();
                    Bundle bundle = new Bundle();
                    // The same Bundle object is attached and then filled, so the fragment sees the
                    // values put after setArguments. The bundle is also passed to
                    // startFragmentByHide.
                    TVDetailActivity fragment = new TVDetailActivity();
                    fragment.setArguments(bundle);
                    bundle.putLong("iptvalbumid", iptvalbumid);
                    bundle.putString("url", url);
                    bundle.putInt("channel", mChannelId);
                    bundle.putString("channelcode", mChannelCode);
                    logger.debug("ready to jump fragment = " + System.currentTimeMillis());
                    FragmentUtils.startFragmentByHide(mContext, mFragment, fragment, bundle, true);
                }
            }
        });
        // The title is found by tag from the root rather than through the holder, so the lookup
        // follows the tag set in the latest bind. selected mirrors focus, and the play badge is
        // refreshed too.
        holder.imgUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView tv = (TextView) v.getRootView().findViewWithTag(tTag1);
                if (null != tv) {

                    logger.debug(position + " onFocusChange = " + hasFocus + "text=" + tv.getText());
                    tv.setSelected(hasFocus);
                }
                refreshImageViewState(album1, v, tImageTag1, hasFocus);
            }
        });

        // Same show/hide and focusability rule as the left slot, applied to the right album.
        if (!album2.isVisiable() && holder.channel_album_rl2.getVisibility() == View.VISIBLE) {
            holder.channel_album_rl2.setVisibility(View.INVISIBLE);
            holder.imgUrl2.setFocusable(false);
        } else if (album2.isVisiable() && holder.channel_album_rl2.getVisibility() == View.INVISIBLE) {
            holder.channel_album_rl2.setVisibility(View.VISIBLE);
            holder.imgUrl2.setFocusable(true);
        }
        holder.title2.setText(album2.getName());

        // Mirrors the left click handling for the right album.
        holder.imgUrl2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logger.debug("startTime = " + System.currentTimeMillis());
                if (null != album2.getResourceType() && 1 == album2.getResourceType()) {
                    TvPlayUtils.getInstance().playAlbumInfoVideo(album2, mContext, (BaseActivity) mFragment,
                            mChannelCode);
                } else {
                    sendChannelPvAction(album2);

                    Long iptvalbumid = album2.getIptvAlbumId();
                    if (null == iptvalbumid) {
                        return;
                    }
                    String url = album2.getImg_vertical_300x400();
                    Bundle bundle = new Bundle();
                    TVDetailActivity fragment = new TVDetailActivity();
                    fragment.setArguments(bundle);
                    bundle.putLong("iptvalbumid", iptvalbumid);
                    bundle.putString("url", url);
                    bundle.putInt("channel", mChannelId);
                    bundle.putString("channelcode", mChannelCode);
                    logger.debug("ready to jump fragment = " + System.currentTimeMillis());
                    FragmentUtils.startFragmentByHide(mContext, mFragment, fragment, bundle, true);
                }
            }
        });
        // Mirrors the left focus handling, with the right title and badge tags.
        holder.imgUrl2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView tv = (TextView) v.getRootView().findViewWithTag(tTag2);
                if (null != tv) {
                    logger.debug(position + " onFocusChange = " + hasFocus + "text=" + tv.getText());
                    tv.setSelected(hasFocus);
                }
                refreshImageViewState(album2, v, tImageTag2, hasFocus);

            }
        });

        // The numbers shown here are the same values whose digit counts chose the holder key
        // above.
        if (isShowNum) {
            holder.num.setVisibility(View.VISIBLE);
            holder.num.setText(album1.getNum() + "");

            holder.num2.setVisibility(View.VISIBLE);
            holder.num2.setText(album2.getNum() + "");
        } else {
            holder.num.setVisibility(View.GONE);
            holder.num2.setVisibility(View.GONE);
        }
        if (isShowImageFlag) {
            holder.channelAlbumImageFlag.setVisibility(View.VISIBLE);
            holder.channelAlbumImageFlag2.setVisibility(View.VISIBLE);
        } else {
            holder.channelAlbumImageFlag.setVisibility(View.GONE);
            holder.channelAlbumImageFlag2.setVisibility(View.GONE);
        }
        // Falls back to the small image when the 300x400 vertical URL is null or empty.
        String url;
        if (TextUtils.isEmpty(album1.getImg_vertical_300x400())) {
            url = album1.getSmallImage();
        } else {
            url = album1.getImg_vertical_300x400();
        }
        // Passing this as the listener sends each loaded bitmap through onClipBitmap before
        // display.
        ImageUtils.showImageForSingleView(url, holder.imgUrl, defaultBitmap, this);

        if (TextUtils.isEmpty(album2.getImg_vertical_300x400())) {
            url = album2.getSmallImage();
        } else {
            url = album2.getImg_vertical_300x400();
        }
        ImageUtils.showImageForSingleView(url, holder.imgUrl2, defaultBitmap, this);

        // Width is measured only from the row at position 1, each time that row is bound.
        if (position == 1) {
            getConvertViewWidth(convertView);
        }
        if (mAdapterId == 1) {
            holder.imgUrl.setId(position + 1000);
        }
        return convertView;
    }

    /**
     * 按两个序号的位数保存ViewHolder
     */
    private void setNumTag(View convertView, int l1, int l2, ViewHolder holder) {
        // Only five digit-count pairs are keyed: (1,1), (1,2), (2,2), (2,3) and (3,3). For
        // example, 99 and 100 give (2,3), which is num_tag_four. Any other pair, such as (1,3),
        // stores nothing, so getView inflates a new row for it on each bind.
        if (l1 == 1 && l2 == 1) {
            convertView.setTag(R.id.num_tag_first, holder);
        } else if (l1 == 1 && l2 == 2) {
            convertView.setTag(R.id.num_tag_second, holder);
        } else if (l1 == 2 && l2 == 2) {
            convertView.setTag(R.id.num_tag_third, holder);
        } else if (l1 == 2 && l2 == 3) {
            convertView.setTag(R.id.num_tag_four, holder);
        } else if (l1 == 3 && l2 == 3) {
            convertView.setTag(R.id.num_tag_five, holder);
        }
    }

    /**
     * 按两个序号的位数取出ViewHolder，没有时返回null
     */
    private ViewHolder getNumTag(View convertView, int l1, int l2) {
        // Must use the same pair-to-key table as setNumTag. A mismatch or an unkeyed pair returns
        // null, and getView then inflates a new row.
        ViewHolder holder = null;
        if (l1 == 1 && l2 == 1) {
            holder = (ViewHolder) convertView.getTag(R.id.num_tag_first);
        } else if (l1 == 1 && l2 == 2) {
            holder = (ViewHolder) convertView.getTag(R.id.num_tag_second);
        } else if (l1 == 2 && l2 == 2) {
            holder = (ViewHolder) convertView.getTag(R.id.num_tag_third);
        } else if (l1 == 2 && l2 == 3) {
            holder = (ViewHolder) convertView.getTag(R.id.num_tag_four);
        } else if (l1 == 3 && l2 == 3) {
            holder = (ViewHolder) convertView.getTag(R.id.num_tag_five);
        }
        return holder;
    }

    /**
     * Looks up every child once per inflated view, and tags the item layout with the focus padding
     * under focus_tag.
     */
    private ViewHolder bindView(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.channel_album_item_layout = (LinearLayout) convertView.findViewById(R.id.channel_album_item_layout);
        holder.channel_album_item_layout.setTag(com.letv.tv.plugin.R.id.focus_tag, padding);
        holder.channel_album_rl = (RelativeLayout) convertView.findViewById(R.id.channel_album_rl);
        holder.imgUrl = (ImageButton) convertView.findViewById(R.id.channel_album_img);
        holder.title = (TextView) convertView.findViewById(R.id.channel_album_title);
        holder.num = (TextView) convertView.findViewById(R.id.channel_album_num);
        holder.channelAlbumImageFlag = (ImageView) convertView.findViewById(R.id.channel_album_image_flag);
        holder.channelAlbumPlayFlag = (ImageView) convertView.findViewById(R.id.channel_album_img_play_flag);
        holder.channel_album_rl2 = (RelativeLayout) convertView.findViewById(R.id.channel_album_rl2);
        holder.imgUrl2 = (ImageButton) convertView.findViewById(R.id.channel_album_img2);
        holder.title2 = (TextView) convertView.findViewById(R.id.channel_album_title2);
        holder.num2 = (TextView) convertView.findViewById(R.id.channel_album_num2);
        holder.channelAlbumImageFlag2 = (ImageView) convertView.findViewById(R.id.channel_album_image_flag2);
        holder.channelAlbumPlayFlag2 = (ImageView) convertView.findViewById(R.id.channel_album_img2_play_flag2);
        holder.blankImage = (ImageView) convertView.findViewById(R.id.channel_album_blank);
        return holder;
    }

    /**
     * Fields ending in 2, and the second RelativeLayout, belong to the right-hand album.
     */
    static class ViewHolder {
        RelativeLayout channel_album_rl;
        LinearLayout channel_album_item_layout;
        ImageButton imgUrl;
        TextView title;
        TextView num;
        ImageView channelAlbumImageFlag;
        ImageView channelAlbumPlayFlag;
        RelativeLayout channel_album_rl2;
        ImageButton imgUrl2;
        TextView title2;
        TextView num2;
        ImageView channelAlbumImageFlag2;
        ImageView channelAlbumPlayFlag2;
        ImageView blankImage;
    }

    /**
     * 获取convertView宽度
     * 
     * @param convertView
     */
    private void getConvertViewWidth(final View convertView) {
        // getWidth is 0 before layout, so the width is read in the first global layout callback.
        // The listener removes itself first, which makes it one-shot. With no width listener set,
        // mConvertWidth is left unchanged.
        ViewTreeObserver vto2 = convertView.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                convertView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (null != mOnGetConvertViewWidthListener) {
                    mConvertWidth = convertView.getWidth();
                    mOnGetConvertViewWidthListener.onGetConvertViewWidth(mConvertWidth);
                }
            }
        });

    }

    /**
     * Receives the measured width of the row at position 1.
     */
    public interface GetConvertViewWidthListener {
        public void onGetConvertViewWidth(int conVertWidth);
    }

    /**
     * 刷新角标状态
     * 
     * @param album
     * @param v
     */
    private void refreshImageViewState(final AlbumInfo album, View v, final String tImageTag, final boolean hasFocus) {
        // Only albums with resource type 1 get a play badge. Gaining focus sets a marker tag and
        // shows the badge 300 ms later only if the marker is still set. Losing focus clears the
        // marker and hides the badge at once. So focus held from 0 to 100 ms never shows it,
        // because the pending show finds the marker null.
        if (null != album.getResourceType() && 1 == album.getResourceType()) {
            final ImageView imageView = (ImageView) v.getRootView().findViewWithTag(tImageTag);
            if (null != imageView) {
                if (hasFocus) {
                    imageView.setTag(R.id.channel_album_img_play_flag, "visible");
                    imageView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (null != imageView.getTag(R.id.channel_album_img_play_flag)) {
                                imageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 300);
                } else {
                    logger.debug("onFocusChange" + hasFocus);
                    imageView.setTag(R.id.channel_album_img_play_flag, null);
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Appends to both lists without calling notifyDataSetChanged. The two arguments should be the
     * same length to keep the rows paired.
     */
    public void addAlbums(ArrayList<AlbumInfo> albums1, ArrayList<AlbumInfo> albums2) {
        this.albums1.addAll(albums1);
        this.albums2.addAll(albums2);
    }

    public void clearAlbums() {
        this.albums1.clear();
        this.albums2.clear();
    }

    /**
     * Returns the live internal list, so changes made through it change what the adapter shows.
     */
    public ArrayList<AlbumInfo> getAlbums1() {
        return albums1;
    }

    public ArrayList<AlbumInfo> getAlbums2() {
        return albums2;
    }

    /**
     * Holds 0 until the row at position 1 has been laid out with a listener set, or until
     * setmConvertWidth is called.
     */
    public int getmConvertWidth() {
        return mConvertWidth;
    }

    public void setmConvertWidth(int mConvertWidth) {
        this.mConvertWidth = mConvertWidth;
    }

    /**
     * 对图片进行变换操作
     */
    @Override
    public Bitmap onClipBitmap(Bitmap originalImage) {
        // Builds a mirrored image at the gallery width and height with the corner width, using the
        // highlight bitmap decoded in the constructor. That bitmap is null after destroy().
        return ClipImageUtiles.createMirrorImage(originalImage, DimensUtils.GALLERYFLOW_WIDTH,
                DimensUtils.GALLERYFLOW_HEIGHT, false, 0, 0, 0, DimensUtils.CORNER_WIDTH, 1, hightlight);
    }

    /**
     * Sends nothing unless the channel id is non-zero and the channel code, the album and its iptv
     * album id are all non-null. Every event from this adapter carries the same weid, the
     * construction timestamp.
     */
    public void sendChannelPvAction(AlbumInfo albuminfo) {
        String uid = PvToolUtils.getuid(LetvApp.LetvAppContext);
        String uuid = PvToolUtils.getUuid();
        int ilu = PvToolUtils.getilu(LetvApp.LetvAppContext);
        if (mChannelId != 0 && mChannelCode != null && albuminfo != null && albuminfo.getIptvAlbumId() != null) {
            String mcid = new StringBuffer().append(mChannelId).toString();
            String iptvalbumid = albuminfo.getIptvAlbumId().toString();
            PvToolUtils.SendPvPlay(mContext, uid, mcid, iptvalbumid, "-", uuid, mChannelCode, 2, "-", "-", mChannelCode,
                    ilu, weid);

        }

    }

}
