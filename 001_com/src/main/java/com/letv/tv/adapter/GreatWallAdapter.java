/*
 * Builds the rows of the home-page "great wall": each row shows one tag's album list. getView
 * picks a scrolling GalleryFlow when a row has more items than a threshold, and a LessGalleryFlow
 * otherwise. A bind method then picks a per-item adapter and click handler for single-video, "may
 * like" or ordinary multi-column lists. Clicks either start playback or open a TVDetailActivity
 * fragment carrying the album id and channel codes. Before acting, they send a play or page-view
 * log through PvToolUtils, and both logs share the adapter's timestamp id weid.
 */
package com.letv.tv.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.activity.TVDetailActivity;
import com.letv.tv.model.AlbumInfo;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.T2UserInfo;
import com.letv.tv.model.TagResponse;
import com.letv.tv.player.statics.PvToolUtils;
import com.letv.tv.utils.DimensUtils;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.utils.TvPlayUtils;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.GreatWall;
import com.letv.tv2.plugin.widget.IGalleryFlow.OnGalleryFlowItemFocusListener;
import com.letv.tv2.plugin.widget.LessGalleryFlow;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页长城adapter
 * 
 */
public class GreatWallAdapter extends BaseAdapter {

    /**
     * Channel code given to the constructor. It must be non-null, because isSinger is derived from
     * it. It is also the first fallback for the "channelcode" detail argument and the code used
     * for singer-channel playback.
     */
    private String                                   mChannelCode = null;
    private final Activity                           mContext;
    private final LayoutInflater                     mInflater;
    /**
     * Holds only the tags whose album list has at least one item, so getView and its bind methods
     * never see a null or empty items list.
     */
    private final List<TagResponse>                  mResponses;

    /**
     * GALLERYFLOW_ALPHA and GALLERYFLOW_XSCALE are applied only to the large GalleryFlow rows.
     * GALLERYFLOW_SPACING is applied to both row kinds.
     */
    public static final int      GALLERYFLOW_ALPHA = 125;
    public static final float    GALLERYFLOW_XSCALE = .4f;
    public static final int      GALLERYFLOW_SPACING;

    private final Fragment                mFragment;
    /**
     * Shared by every row's gallery, so one listener receives item-focus events from all rows.
     */
    private final OnGalleryFlowItemFocusListener focusListener;

    /**
     * Compared with TagResponse.getListType() to choose the bind method; any other list type uses
     * the ordinary multi-column path.
     */
    private static final int                         SINGEL_VIDEO_TYPE = 2;  //单个的视频
    private static final int                         MAY_LIKE_TYPE     = 3;  //你可能喜欢
    /**
     * Only the most recently built large "may like" row stores its adapter here.
     * notifyMaylikeAdapter pushes fresh data through this field.
     */
    private GalleryFlowAdapter mayLikeAdapter;//你可能喜欢的Adapter

    /**
     * Item size used for single-video rows on the singer channel instead of the adapter's default
     * size.
     */
    private final int singerGalleryWidth;
    private final int singerGalleryHeight;

    /**
     * True when the channel code equals "singer", ignoring case. It lowers the single-video
     * threshold to 4 and switches single-video clicks to album playback.
     */
    final boolean    isSinger;
    /**
     * Set once from the construction time in milliseconds and passed to both logging calls, so
     * every log from one adapter instance carries the same value.
     */
    private final String weid = new StringBuffer().append(System.currentTimeMillis()).toString();
    static {
        // Runs when the class is first loaded and reads the application-wide context, so
        // LetvApp.LetvAppContext must already be set by then.
        Resources resources = LetvApp.LetvAppContext.getResources();
        GALLERYFLOW_SPACING = resources.getDimensionPixelSize(R.dimen.dimen_57_3dp);
    }

    public GreatWallAdapter(Activity context, Fragment fragment, List<TagResponse> datas, OnGalleryFlowItemFocusListener focusListener, int channel, String channelCode, boolean _isMainActivity) throws Exception {
        mContext = context;
        mResponses = new ArrayList<TagResponse>();
        // A tag is kept only if its album info is non-null and holds a non-null, non-empty item
        // list. For example, with tags of 0, 3 and null items, only the 3-item tag becomes a row.
        // datas itself must be non-null.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAlbumInfos() != null) {
                if (datas.get(i).getAlbumInfos() != null && datas.get(i).getAlbumInfos().getItems() != null && datas.get(i).getAlbumInfos().getItems().size() > 0) {
                    mResponses.add(datas.get(i));
                }
            }
        }

        mFragment = fragment;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.focusListener = focusListener;
        mChannelCode = channelCode;
        this.isMainActivity = _isMainActivity;
        singerGalleryWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen_266dp);
        singerGalleryHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen_200dp);
        // Calling equalsIgnoreCase on mChannelCode throws if channelCode is null, so callers must
        // pass a non-null code.
        isSinger = mChannelCode.equalsIgnoreCase("singer");
    }

    public GreatWallAdapter(Activity context, Fragment fragment, List<TagResponse> datas, OnGalleryFlowItemFocusListener focusListener, int channel, String channelCode) throws Exception {
        this(context, fragment, datas, focusListener, channel, channelCode, false);
    }

    @Override
    public int getCount() {

        return mResponses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the TagResponse, so callers cannot fetch row
        // data through getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One LayoutParams instance is shared by every row view this adapter inflates.
     */
    private final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    /**
     * When true, the detail page's "channelcode" is always the tag's real channel code, overriding
     * both other sources.
     */
    private boolean isMainActivity = false;

    /**
     * The value -1 means "unset". When it is set, it is applied only to the gallery in row 0, so
     * pressing up from the first row moves focus to that view.
     */
    private int nextFocusUpId = -1;

    public int getNextFocusUpId() {
        return nextFocusUpId;
    }

    public void setNextFocusUpId(int nextFocusUpId) {
        this.nextFocusUpId = nextFocusUpId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates and binds a fresh row and builds new
        // per-item adapters.
        View v = null;

        final TagResponse response = mResponses.get(position);
        final PageCommonResponse<AlbumInfo> album = response.getAlbumInfos();
        String channelCode = response.getRealChannelCode();
        final List<AlbumInfo> items = album.getItems();

        //歌手频道且推荐位为单视频时，数量阈值为4
        int itemSize = 5;
        // The threshold decides the widget kind. For example, a singer single-video row with 5
        // items exceeds 4 and gets a GalleryFlow, while the same row on another channel does not
        // exceed 5 and gets a LessGalleryFlow.
        boolean special = isSinger && response.getListType() == SINGEL_VIDEO_TYPE;
        if (special) {
            itemSize = 4;
        }

        //数据多于itemSize个使用galleryflow
        if (items.size() > itemSize) {
            v = mInflater.inflate(R.layout.main_greatwall_item, null);
            v.setLayoutParams(params);
            final TextView tv = (TextView) v.findViewById(R.id.titleTv);
            tv.setText(response.getTagName());
            tv.setFocusable(false);
            GalleryFlow galleryFlow = (GalleryFlow) v.findViewById(R.id.galleryflow);
            // Only the first row takes the external up-focus target; the other rows keep their
            // default focus order.
            if (position == 0 && -1 != nextFocusUpId) {
                galleryFlow.setNextFocusUpId(nextFocusUpId);
            }
            galleryFlow.setTag(Integer.valueOf(position));
            galleryFlow.setAlpha(GALLERYFLOW_ALPHA);
            galleryFlow.setXscale(GALLERYFLOW_XSCALE);
            // When DevicesUtils reports that animations are not permitted, a zero duration makes
            // gallery moves jump at once.
            if (!DevicesUtils.isAnimationPermitted()) {
                galleryFlow.setAnimationDuration(0);
            }

            galleryFlow.setTag(Integer.valueOf(position));
            galleryFlow.setSpacing(GALLERYFLOW_SPACING);
            galleryFlow.setMaxRotationAngle(0);

            boolean isShowDolby = false;
            // A "dolby" real channel code, in any case, asks the item adapter to show the Dolby
            // marker. getRealChannelCode must not return null here.
            if (channelCode.equalsIgnoreCase("dolby")) {
                isShowDolby = true;
            }

            if (response.getListType() == SINGEL_VIDEO_TYPE) {
                bindSingleVideoGalleryFlowView(galleryFlow, items, response);
            } else if (response.getListType() == MAY_LIKE_TYPE) {
                bindMayLikeGalleryFlowView(galleryFlow, items, response, isShowDolby);
            } else {
                bindGalleryFlowView(galleryFlow, items, response, isShowDolby);
            }

            // Starts the gallery at the large, item-aligned position from defaultSelection. Item 0
            // is shown first, with room to scroll both ways.
            galleryFlow.setSelection(defaultSelection(items));
            galleryFlow.setOnGalleryItemFocusListener(focusListener);
            // The parent is cast to GreatWall, so this adapter must only be attached to a
            // GreatWall, or a ClassCastException follows.
            galleryFlow.setGreatWall((GreatWall) parent);

        } else {
            //数据不多于itemSize个  使用LessGalleryFlow控件
            v = mInflater.inflate(R.layout.main_greatwall_less_item, null);
            v.setLayoutParams(params);
            final TextView tv = (TextView) v.findViewById(R.id.titleTv);
            tv.setText(response.getTagName());
            tv.setFocusable(false);

            // The small-row layout uses the same view id as the large one, but it is cast to
            // LessGalleryFlow.
            LessGalleryFlow lessGalleryFlow = (LessGalleryFlow) v.findViewById(R.id.galleryflow);
            if (position == 0 && -1 != nextFocusUpId) {
                lessGalleryFlow.setNextFocusUpId(nextFocusUpId);
            }
            lessGalleryFlow.setTag(Integer.valueOf(position));
            boolean isShowDolby = false;
            if (channelCode.equalsIgnoreCase("dolby")) {
                isShowDolby = true;
            }

            if (response.getListType() == SINGEL_VIDEO_TYPE) {
                bindSingleVideoLessGalleryFlowView(lessGalleryFlow, items, response);
            } else if (response.getListType() == MAY_LIKE_TYPE) {
                bindLessMayLikeGalleryFlow(lessGalleryFlow, items, response, isShowDolby);
            } else {
                bindLessGalleryFlowView(lessGalleryFlow, items, response, isShowDolby);
            }

            // Here, spacing and the focus listener are applied after the bind method has set the
            // adapter, unlike the large-row path.
            lessGalleryFlow.setSpacing(GALLERYFLOW_SPACING);
            lessGalleryFlow.setOnGalleryItemFocusListener(focusListener);
            lessGalleryFlow.setGreatWall((GreatWall) parent);
        }

        return v;
    }

    /*单个视频*/
    private void bindSingleVideoGalleryFlowView(GalleryFlow galleryFlow, final List<AlbumInfo> items, final TagResponse tagResponse) {
        // Marks the gallery as a single-video row under the singel_drawable resource id used as a
        // tag key, leaving the position tag intact.
        galleryFlow.setTag(R.drawable.singel_drawable, "single");
        final SingleVideoGalleryFlowAdapter adapter;
        if (isSinger) {
            // On the singer channel, the item adapter gets the singer width and height plus a
            // count of 4; other channels use the adapter's own defaults.
            adapter = new SingleVideoGalleryFlowAdapter(mContext, items, tagResponse, singerGalleryWidth, singerGalleryHeight, 4);
        } else {
            adapter = new SingleVideoGalleryFlowAdapter(mContext, items, tagResponse);
        }

        // The left and right padding equal the negative item width, which pulls one item's width
        // past each edge of the gallery.
        galleryFlow.setPadding(-adapter.getWidth(), 0, -adapter.getWidth(), 0);
        galleryFlow.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

                int mCount = items.size();
                if (mCount != 0) {
                    // The gallery positions start far beyond the list length, so they are reduced
                    // modulo the item count. With 6 items, position 1073741821 maps to index 1.
                    position %= mCount;
                }
                AlbumInfo info = items.get(position);
                SendPlayLog(info);
                TvPlayUtils tvPlayUtils = TvPlayUtils.getInstance();
                if (isSinger) {
                    // mFragment is cast to BaseActivity, so the fragment passed in must be of that
                    // type. Singer rows play through the album path with the adapter's channel
                    // code.
                    tvPlayUtils.playAlbumInfoVideo(info, mContext, (BaseActivity) mFragment, mChannelCode);
                } else {
                    tvPlayUtils.playSingleVideo(info, mContext, (BaseActivity) mFragment);
                }


            }
        });
        galleryFlow.setAdapter(adapter);
    }


    /*你可能喜欢*/
    public void notifyMaylikeAdapter(List<AlbumInfo> list) {
        // This is a no-op until a large "may like" row has been bound. Small "may like" rows never
        // set the field, so they are not refreshed here.
        if (mayLikeAdapter != null) {
            mayLikeAdapter.notifyDataSetChanged(list);
        }
    }

    private void bindMayLikeGalleryFlowView(GalleryFlow galleryFlow, final List<AlbumInfo> items, final TagResponse tagResponse, boolean isShowDolby) {
        // Replacing the field each time means only the latest large "may like" row follows
        // notifyMaylikeAdapter.
        mayLikeAdapter = new GalleryFlowAdapter(mContext, tagResponse, items, isShowDolby);
        galleryFlow.setPadding(-mayLikeAdapter.getWidth(), 0, -mayLikeAdapter.getWidth(), 0);
        galleryFlow.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

                int mCount = items.size();
                if (mCount != 0) {
                    position %= mCount;
                }
                AlbumInfo info = items.get(position);
                doClickAction(tagResponse, info);
            }
        });
        galleryFlow.setAdapter(mayLikeAdapter);
    }
    private void bindLessMayLikeGalleryFlow(LessGalleryFlow lessGalleryFlow, final List<AlbumInfo> items, final TagResponse tagResponse, boolean isShowDolby) {
        GalleryFlowAdapter adapter = new GalleryFlowAdapter(mContext, tagResponse, items, isShowDolby);
        // Small rows use a fixed left padding from DimensUtils but still pull the right edge in by
        // one item width.
        lessGalleryFlow.setPadding(DimensUtils.LESS_GALLERYFLOW_PADDING, 0, -adapter.getWidth(), 0);
        lessGalleryFlow.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

                // Small rows use the click position directly without any modulo, because their
                // positions are not started at a large offset.
                AlbumInfo info = items.get(position);
                doClickAction(tagResponse, info);
            }
        });
        lessGalleryFlow.setAdapter(adapter);
    }
    /**
     * 你可能喜欢的点击处理: resourceType为1时直接播放, 否则有iptvalbumid时进入详情页
     * @param info AlbumInfo
     */
    private void doClickAction(TagResponse tagResponse, AlbumInfo info) {
        // A resource type of 1 plays at once and logs a play event. Otherwise, a non-null iptv
        // album id opens the detail page and logs a page view, and an item with neither does
        // nothing.
        if (info.getResourceType() != null && info.getResourceType() == 1) {
            SendPlayLog(info);
            TvPlayUtils.getInstance().playAlbumInfoVideo(info, mContext,
                    (BaseActivity) mFragment, tagResponse.getRealChannelCode());
        } else if (info.getIptvAlbumId() != null) {
            long iptvAlbumId = info.getIptvAlbumId();
            SendPvPlay(info);

            // Arguments are attached before they are filled. This relies on the fragment keeping
            // the same Bundle object, so the puts below still reach it.
            Bundle data = new Bundle();
            final TVDetailActivity tvDetailActivity = new TVDetailActivity();
            tvDetailActivity.setArguments(data);
            data.putLong("iptvalbumid", iptvAlbumId);
            // Priority for "channelcode": the tag's real code in the main activity, then a
            // non-empty tag channel code, then the adapter's code. For example, outside the main
            // activity, a tag code "movie" wins over the adapter's "tv".
            String channelCode = mChannelCode;
            if (!TextUtils.isEmpty(tagResponse.getChannelCode())) {
                channelCode = tagResponse.getChannelCode();
            }
            if (isMainActivity) {
                channelCode = tagResponse.getRealChannelCode();
            }
            data.putString("channelcode", channelCode);
            data.putString("channelrealcode", tagResponse.getRealChannelCode());
            // Shows the detail fragment by hiding the current one, passing the prepared arguments.
            FragmentUtils
                    .startFragmentByHide(mContext, mFragment,
                            tvDetailActivity, data, true);

        }

    }
    /*多列数据*/
    private void bindGalleryFlowView(GalleryFlow galleryFlow, final List<AlbumInfo> items, final TagResponse tagResponse, boolean isShowDolby) {
        GalleryFlowAdapter adapter = new GalleryFlowAdapter(mContext, tagResponse, items, isShowDolby);
        galleryFlow.setPadding(-adapter.getWidth(), 0, -adapter.getWidth(), 0);
        galleryFlow.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

                int mCount = items.size();
                if (mCount != 0) {
                    position %= mCount;
                }
                // This click body repeats doClickAction inline after the modulo reduction, so a
                // change to one path must be copied to the other.
                AlbumInfo info = items.get(position);
                //resourceType为1时直接播放, 否则有iptvalbumid时进入详情页
                if (info.getResourceType() != null && info.getResourceType() == 1) {
                    SendPlayLog(info);
                    TvPlayUtils.getInstance().playAlbumInfoVideo(info, mContext,
                            (BaseActivity) mFragment, tagResponse.getRealChannelCode());
                } else if (info.getIptvAlbumId() != null) {
                    long iptvAlbumId = info.getIptvAlbumId();
                    SendPvPlay(info);

                    Bundle data = new Bundle();
                    final TVDetailActivity tvDetailActivity = new TVDetailActivity();
                    tvDetailActivity.setArguments(data);
                    data.putLong("iptvalbumid", iptvAlbumId);
                    String channelCode = mChannelCode;
                    if (!TextUtils.isEmpty(tagResponse.getChannelCode())) {
                        channelCode = tagResponse.getChannelCode();
                    }
                    if (isMainActivity) {
                        channelCode = tagResponse.getRealChannelCode();
                    }
                    data.putString("channelcode", channelCode);
                    data.putString("channelrealcode", tagResponse.getRealChannelCode());
                    FragmentUtils
                            .startFragmentByHide(mContext, mFragment,
                                    tvDetailActivity, data, true);

                }
            }
        });
        galleryFlow.setAdapter(adapter);
    }

    /*多列数据，少数据*/
    private void bindLessGalleryFlowView(LessGalleryFlow lessGalleryFlow, final List<AlbumInfo> items, final TagResponse tagResponse, boolean isShowDolby) {
        GalleryFlowAdapter adapter = new GalleryFlowAdapter(mContext, tagResponse, items, isShowDolby);
        lessGalleryFlow.setPadding(DimensUtils.LESS_GALLERYFLOW_PADDING, 0, -adapter.getWidth(), 0);
        lessGalleryFlow.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

                // As in the small "may like" row, the raw position indexes items directly.
                AlbumInfo info = items.get(position);
                //resourceType为1时直接播放, 否则有iptvalbumid时进入详情页
                if (info.getResourceType() != null && info.getResourceType() == 1) {
                    SendPlayLog(info);
                    TvPlayUtils.getInstance().playAlbumInfoVideo(info, mContext,
                            (BaseActivity) mFragment, tagResponse.getRealChannelCode());
                } else if (info.getIptvAlbumId() != null) {
                    long iptvAlbumId = info.getIptvAlbumId();
                    SendPvPlay(info);

                    Bundle data = new Bundle();
                    final TVDetailActivity tvDetailActivity = new TVDetailActivity();
                    tvDetailActivity.setArguments(data);
                    data.putLong("iptvalbumid", iptvAlbumId);
                    String channelCode = mChannelCode;
                    if (!TextUtils.isEmpty(tagResponse.getChannelCode())) {
                        channelCode = tagResponse.getChannelCode();
                    }
                    if (isMainActivity) {
                        channelCode = tagResponse.getRealChannelCode();
                    }
                    data.putString("channelcode", channelCode);
                    data.putString("channelrealcode", tagResponse.getRealChannelCode());
                    FragmentUtils
                            .startFragmentByHide(mContext, mFragment,
                                    tvDetailActivity, data, true);

                }
            }
        });
        lessGalleryFlow.setAdapter(adapter);
    }


    /*单个视频，少数据*/
    private void bindSingleVideoLessGalleryFlowView(LessGalleryFlow lessGalleryFlow, final List<AlbumInfo> items, final TagResponse tagResponse) {
        lessGalleryFlow.setTag(R.drawable.singel_drawable, "single");
        final SingleVideoGalleryFlowAdapter adapter;
        if (isSinger) {
            adapter = new SingleVideoGalleryFlowAdapter(mContext, items, tagResponse, singerGalleryWidth, singerGalleryHeight, 4);
        } else {
            adapter = new SingleVideoGalleryFlowAdapter(mContext, items, tagResponse);
        }

        // Unlike other small rows, the single-video small row keeps the negative padding on both
        // sides, as in its large form.
        lessGalleryFlow.setPadding(-adapter.getWidth(), 0, -adapter.getWidth(), 0);
        lessGalleryFlow.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {

                int mCount = items.size();
                if (mCount != 0) {
                    // The modulo step only matters if positions exceed the item count; for
                    // in-range positions it leaves them unchanged.
                    position %= mCount;
                }
                AlbumInfo info = items.get(position);
                SendPlayLog(info);
                TvPlayUtils tvPlayUtils = TvPlayUtils.getInstance();
                if (isSinger) {
                    tvPlayUtils.playAlbumInfoVideo(info, mContext, (BaseActivity) mFragment, mChannelCode);
                } else {
                    tvPlayUtils.playSingleVideo(info, mContext, (BaseActivity) mFragment);
                }
            }
        });
        lessGalleryFlow.setAdapter(adapter);
    }

    /**
     * Returns 0 for a null or empty list; otherwise it returns a large multiple of the list size
     * below 1073741823.
     */
    private int defaultSelection(List<AlbumInfo> items) {
        int selection = 0;
        if (null != items && 0 != items.size()) {
            // Subtracting the remainder aligns the start on item 0. With 6 items, 1073741823 % 6
            // is 3, so the selection is 1073741820, and 1073741820 % 6 is 0.
            selection = 1073741823 - 1073741823 % items.size();
        }
        return selection;
    }

    /**
     * Returns "-" when nobody is logged in; otherwise it returns the uid from the stored user
     * info.
     */
    public String getuid() {
        String uid = "-";
        if (LoginUtils.isLogin(mContext)) {
            T2UserInfo username = LoginUtils.queryInfoFromBox(mContext);
            uid = username.getUid();
        }
        return uid;
    }

    public String getUuid() {
        // A MAC string of length 0 or 1 is replaced by "-", so an empty address gives "-_21".
        // getMacAddress is called twice.
        String uuid = SystemUtil.getMacAddress().length() <= 1 ? "-" : SystemUtil.getMacAddress();
        uuid = uuid + "_21";
        return uuid;
    }


    /**
     * Returns 0 when logged in and 1 when not; the logging calls use the PvToolUtils equivalent
     * instead.
     */
    public int getilu() {
        int ilu = 1;
        if (LoginUtils.isLogin(mContext)) {
            ilu = 0;
        }
        return ilu;
    }

    /**
     * Any missing category, album id, video id or duration is sent as "-". The call tags the event
     * as "play" and carries this adapter's weid.
     */
    public void SendPlayLog(AlbumInfo info) {
        String categoryid = "-";
        if (info.getCategoryId() != null) {
            categoryid = info.getCategoryId().toString();
        }
        String iptvalbumid = "-";
        if (info.getIptvAlbumId() != null) {
            iptvalbumid = info.getIptvAlbumId().toString();
        }
        String vrsvideoinfoid = "-";
        if (info.getVrsVideoinfoId() != null) {
            vrsvideoinfoid = info.getVrsVideoinfoId().toString();
        }
        String vlen = "-";
        if (info.getDuration() != null) {
            vlen = info.getDuration();
        }

        PvToolUtils.sendPlayPlayer2(mContext, "play", 0, 2, PvToolUtils.getuid(mContext), PvToolUtils.getUuid(),
                categoryid, iptvalbumid, vrsvideoinfoid, vlen, "-", 0, "-", "3.0", 0L, weid);
    }

    /**
     * The uuid comes from this class's getUuid, while the uid and the login flag come from
     * PvToolUtils. categoryid is passed in two argument slots.
     */
    public void SendPvPlay(AlbumInfo info) {
        String categoryid = "-";
        if (info.getCategoryId() != null) {
            categoryid = info.getCategoryId().toString();
        }
        String iptvalbumid = "-";
        if (info.getIptvAlbumId() != null) {
            iptvalbumid = info.getIptvAlbumId().toString();
        }
        String vrsvideoinfoid = "-";
        if (info.getVrsVideoinfoId() != null) {
            vrsvideoinfoid = info.getVrsVideoinfoId().toString();
        }

        PvToolUtils.SendPvPlay(mContext, PvToolUtils.getuid(mContext), categoryid, iptvalbumid, vrsvideoinfoid, getUuid(), categoryid, 2, "-",
                "-", "-", PvToolUtils.getilu(mContext), weid);
    }


}
