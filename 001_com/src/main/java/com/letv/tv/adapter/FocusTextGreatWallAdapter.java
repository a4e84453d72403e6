/*
 * Supplies the rows of a vertical GreatWall, one row per tag that has at least one album. The
 * constructor drops tags with no albums. getView then picks one of four row builders: more than
 * five albums gives an endlessly scrolling GalleryFlow and five or fewer a LessGalleryFlow. A data
 * type of "video" gives the focus-text item adapter with single-video playback on click, and any
 * other type gives GalleryFlowAdapter, whose clicks open the album player or a detail fragment.
 * Each builder inflates a fresh row view, wires focus, spacing, click handling and the shared
 * item-focus listener, and needs the parent to be a GreatWall.
 */
package com.letv.tv.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.activity.FragmentUtils;
import com.letv.tv.activity.TVDetailActivity;
import com.letv.tv.model.AlbumInfo;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.model.TagResponse;
import com.letv.tv.utils.TvPlayUtils;
import com.letv.tv2.plugin.widget.GalleryFlow;
import com.letv.tv2.plugin.widget.GreatWall;
import com.letv.tv2.plugin.widget.IGalleryFlow;
import com.letv.tv2.plugin.widget.LessGalleryFlow;

import java.util.ArrayList;
import java.util.List;

public class FocusTextGreatWallAdapter extends BaseAdapter {
    /**
     * Holds the item adapter of the most recently built "video" GalleryFlow row; each such row
     * replaces it.
     */
    private FocusTextGalleryFlowAdapter mGalleryFlowAdapter;
    public static final int GALLERYFLOW_ALPHA = 125;
    public static final float GALLERYFLOW_XSCALE = 0.4f;
    /**
     * Filled by the static block from a dimension resource, so LetvApp.LetvAppContext must be set
     * before this class is first loaded.
     */
    public static int GALLERYFLOW_SPACING = 0;
    protected Logger logger = new Logger(getClass().getSimpleName());
    private final Activity mContext;
    private final List<TagResponse> mResponses;
    private final LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    private final LayoutInflater mInflater;
    private final IGalleryFlow.OnGalleryFlowItemFocusListener mFocusListener;
    private final Fragment mFragment;
    private final String mChannelCode;
    static {
        GALLERYFLOW_SPACING = (int) LetvApp.LetvAppContext.getResources().getDimension(R.dimen.dimen_57dp);
    }

    public FocusTextGreatWallAdapter(Activity context, Fragment fragment, List<TagResponse> responses, final IGalleryFlow.OnGalleryFlowItemFocusListener listener,
            String channelCode) throws Exception {
        mContext = context;
        mResponses = new ArrayList<TagResponse>();
        for (int i = 0; i < responses.size(); i++) {
            // Tags with no album page, no item list or an empty item list are skipped, so getView
            // can read the items of any kept tag without null checks.
            if (responses.get(i).getAlbumInfos() == null
                    || responses.get(i).getAlbumInfos() == null
                    || responses.get(i).getAlbumInfos().getItems() == null
                    || responses.get(i).getAlbumInfos().getItems().size() <= 0) {
                continue;
            }
            mResponses.add(responses.get(i));
        }
        mFragment = fragment;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFocusListener = listener;
        mChannelCode = channelCode;
    }

    @Override
    public int getCount() {
        return mResponses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the tag at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getNextFocusUpId() {
        // -1 means no target was set; when set, only the first row receives it so the up key from
        // that row reaches the given view.
        return mNextFocusUpId;
    }

    public void setNextFocusUpId(int nextFocusUpId) {
        mNextFocusUpId = nextFocusUpId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row; convertView is not reused.
        TagResponse tr = mResponses.get(position);
        PageCommonResponse<AlbumInfo> infos = tr.getAlbumInfos();
        final List<AlbumInfo> items = infos.getItems();

        // The same five-item threshold at which FocusTextGalleryFlowAdapter.getCount switches to
        // Integer.MAX_VALUE; for example six albums give an endless GalleryFlow, five a
        // LessGalleryFlow.
        if (items.size() > 5) { // GalleryFlow
            return tr.getDataType() != null && tr.getDataType().equals(VIDEOFLAG) ? bindFocusGalleryFlowView(tr, infos, items, position, parent)
                    : bindNormalGalleryFlowView(tr, infos, items, position, parent);
        } else {// Less GalleryFlow
            return tr.getDataType() != null && tr.getDataType().equals(VIDEOFLAG) ? bindFocusLessGalleryFlowView(tr, infos, items, position, parent)
                    : bindNormalLessGalleryFlowView(tr, infos, items, position, parent);
        }
    }

    private static final String VIDEOFLAG = "video";
    private int mNextFocusUpId = -1;

    private View bindFocusGalleryFlowView(TagResponse tr, PageCommonResponse<AlbumInfo> infos, final List<AlbumInfo> items, int position, ViewGroup parent) {
        View p = mInflater.inflate(R.layout.focus_greatwall_item, null);
        p.setLayoutParams(mParams);
        TextView tv = (TextView) p.findViewById(R.id.main_greatwall2_titleTv);
        tv.setText(tr.getTagName());
        tv.setFocusable(false);
        GalleryFlow galleryFlow = (GalleryFlow) p.findViewById(R.id.main_greatwall2_galleryflow);

        if (position == 0 && mNextFocusUpId != -1) {
            galleryFlow.setNextFocusUpId(mNextFocusUpId);
        }
        galleryFlow.setTag(position);
        galleryFlow.setAlpha(GALLERYFLOW_ALPHA);
        galleryFlow.setXscale(GALLERYFLOW_XSCALE);
        galleryFlow.setAnimationDuration(100);
        galleryFlow.setSpacing(GALLERYFLOW_SPACING);
        galleryFlow.setMaxRotationAngle(0);
        mGalleryFlowAdapter = new FocusTextGalleryFlowAdapter(mContext, tr, items);
        // Negative horizontal padding of one item width on each side lets items draw past the
        // row's edges.
        galleryFlow.setPadding(-mGalleryFlowAdapter.getWidth(), 0, -mGalleryFlowAdapter.getWidth(), 0);
        galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Gallery positions run far beyond the list, so the click index is wrapped, e.g.
                // position 1073741822 with 6 albums gives item 2.
                int mCount = items.size();
                i = mCount == 0 ? i : i % mCount;
                AlbumInfo album = items.get(i);
                TvPlayUtils tvPlayUtils = TvPlayUtils.getInstance();
                tvPlayUtils.playSingleVideo(album, mContext, (BaseActivity)mFragment);
            }
        });
        // A keyed tag marking this gallery as a focus-text row; it does not replace the plain
        // position tag set above.
        galleryFlow.setTag(R.drawable.sport_drawable, "focusgallery");
        galleryFlow.setAdapter(mGalleryFlowAdapter);
        galleryFlow.setOnGalleryItemFocusListener(mFocusListener);
        // The parent is cast directly, so this adapter works only inside a GreatWall.
        galleryFlow.setGreatWall((GreatWall) parent);
        // Starts far from both ends of the endless range on a position that maps to the first
        // album.
        galleryFlow.setSelection(defaultSelection(items));
        logger.info("CollectGreatWallAdapter  getView  postion = " + position);
        return p;
    }

    private View bindFocusLessGalleryFlowView(TagResponse tr, PageCommonResponse<AlbumInfo> infos, final List<AlbumInfo> items, int position, ViewGroup parent) {
        View p = mInflater.inflate(R.layout.focus_greatwall_less_item, null);
        p.setLayoutParams(mParams);
        TextView tv = (TextView) p.findViewById(R.id.main_greatwall2_less_titleTv);
        tv.setText(tr.getTagName());
        tv.setFocusable(false);
        LessGalleryFlow less = (LessGalleryFlow) p.findViewById(R.id.main_greatwall2_less_galleryflow);

        if (position == 0 && mNextFocusUpId != -1) {
            less.setNextFocusUpId(mNextFocusUpId);
        }
        less.setTag(position);
        FocusTextGalleryFlowAdapter adapter = new FocusTextGalleryFlowAdapter(mContext, tr, items);
        // With five or fewer items the row keeps zero padding, unlike the other three builders,
        // which pad by minus one item width.
        less.setPadding(0, 0, 0, 0);
        less.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int mCount = items.size();
                // Positions here stay below the list size, so this modulo leaves the index
                // unchanged.
                i = mCount == 0 ? i : i % mCount;
                AlbumInfo album = items.get(i);
                TvPlayUtils tvPlayUtils = TvPlayUtils.getInstance();
                tvPlayUtils.playSingleVideo(album, mContext, (BaseActivity)mFragment);
            }
        });
        less.setTag(R.drawable.sport_drawable, "focusgallery");
        less.setAdapter(adapter);
        less.setSpacing(GALLERYFLOW_SPACING);
        less.setOnGalleryItemFocusListener(mFocusListener);
        less.setGreatWall((GreatWall) parent);
        // The first album is selected directly, since this row's positions are not wrapped.
        less.setSelection(0);
        return p;
    }

    private View bindNormalGalleryFlowView(final TagResponse tr, PageCommonResponse<AlbumInfo> infos, final List<AlbumInfo> items, int position, ViewGroup parent) {
        View p = mInflater.inflate(R.layout.main_greatwall_item, null);
        p.setLayoutParams(mParams);
        TextView tv = (TextView) p.findViewById(R.id.titleTv);
        tv.setText(tr.getTagName());
        tv.setFocusable(false);
        GalleryFlow galleryFlow = (GalleryFlow) p.findViewById(R.id.galleryflow);
        if (position == 0 && mNextFocusUpId != -1) {
            galleryFlow.setNextFocusUpId(mNextFocusUpId);
        }
        galleryFlow.setTag(position);
        galleryFlow.setAlpha(GALLERYFLOW_ALPHA);
        galleryFlow.setXscale(GALLERYFLOW_XSCALE);

        if (!DevicesUtils.isAnimationPermitted()) {
            // When animations are not permitted the scroll animation is turned off completely;
            // otherwise the gallery's own duration is kept.
            galleryFlow.setAnimationDuration(0);
        }

        galleryFlow.setTag(position);
        // Spacing comes from GreatWallAdapter's constant, not this class's.
        galleryFlow.setSpacing(GreatWallAdapter.GALLERYFLOW_SPACING);
        galleryFlow.setMaxRotationAngle(0);
        boolean isShowDolby = true;
        // The flag passed is always false here, because isShowDolby is fixed at true.
        GalleryFlowAdapter adapter = new GalleryFlowAdapter(mContext, tr, items, !isShowDolby);
        galleryFlow.setPadding(-adapter.getWidth(), 0, -adapter.getWidth(), 0);
        galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               
                int mCount = items.size();
                i = mCount == 0 ? i : i % mCount;

                AlbumInfo album = items.get(i);
                // A missing resource type counts as -1, so only type 1 goes to direct playback and
                // everything else goes to the detail page.
                int sourceType = album.getResourceType()!=null?album.getResourceType():-1;
                if(sourceType == 1 ){
                    TvPlayUtils.getInstance().playAlbumInfoVideo(album, mContext, (BaseActivity)mFragment, tr.getRealChannelCode());
                } else {
                    // Albums with neither type 1 nor an IPTV album id do nothing on click.
                    if(album.getIptvAlbumId() != null){
                        long iptvalbumid = album.getIptvAlbumId();
                        Bundle data = new Bundle();
                        TVDetailActivity detail = new TVDetailActivity();
                        detail.setArguments(data);
                        data.putLong("iptvalbumid", iptvalbumid);
                        String cc = mChannelCode;
                        // The tag's own channel code wins when it is non-empty; otherwise the
                        // channel code given to the constructor is used.
                        if(!TextUtils.isEmpty(tr.getChannelCode())) {
                            cc = tr.getChannelCode();
                        }
                        data.putString("channelcode", cc);
                        data.putString("channelrealcode", tr.getRealChannelCode());
                        // Opens the detail fragment in place of the current fragment.
                        FragmentUtils.startFragmentByHide(mContext, mFragment, detail, data, true);
                    }
                }
            }
        });
        galleryFlow.setAdapter(adapter);
        galleryFlow.setSelection(defaultSelection(items));
        galleryFlow.setOnGalleryItemFocusListener(mFocusListener);
        galleryFlow.setGreatWall((GreatWall) parent);
        return p;
    }

    private View bindNormalLessGalleryFlowView(final TagResponse tr, PageCommonResponse<AlbumInfo> infos, final List<AlbumInfo> items, int position, ViewGroup parent) {
        View p = mInflater.inflate(R.layout.main_greatwall_less_item, null);
        p.setLayoutParams(mParams);
        TextView tv = (TextView) p.findViewById(R.id.titleTv);
        tv.setText(tr.getTagName());
        tv.setFocusable(false);
        LessGalleryFlow less = (LessGalleryFlow) p.findViewById(R.id.galleryflow);
        if (position == 0 && mNextFocusUpId != -1) {
            less.setNextFocusUpId(mNextFocusUpId);
        }
        less.setTag(position);
        boolean isShowDolby = true;
        GalleryFlowAdapter adapter = new GalleryFlowAdapter(mContext, tr, items, !isShowDolby);
        less.setPadding(-adapter.getWidth(), 0, -adapter.getWidth(), 0);
        less.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click index is used as-is, without wrapping, since this row holds at most
                // five items.
                AlbumInfo album = items.get(i);
                int sourceType = album.getResourceType()!=null?album.getResourceType():-1;
                if(sourceType == 1 ){
                    TvPlayUtils.getInstance().playAlbumInfoVideo(album, mContext, (BaseActivity)mFragment, tr.getRealChannelCode());
                } else {
                    if(album.getIptvAlbumId() != null){
                        long iptvalbumid = album.getIptvAlbumId();
                        Bundle data = new Bundle();
                        TVDetailActivity detail = new TVDetailActivity();
                        detail.setArguments(data);
                        data.putLong("iptvalbumid", iptvalbumid);
                       
                        String cc = mChannelCode;
                        if(!TextUtils.isEmpty(tr.getChannelCode())) {
                            cc = tr.getChannelCode();
                        }
                        data.putString("channelcode", cc);
                        data.putString("channelrealcode", tr.getRealChannelCode());
                        FragmentUtils.startFragmentByHide(mContext, mFragment, detail, data, true);
                    }
                }
            }
        });
        // No initial selection is set here, unlike the other three builders.
        less.setAdapter(adapter);
        less.setSpacing(GreatWallAdapter.GALLERYFLOW_SPACING);
        less.setOnGalleryItemFocusListener(mFocusListener);
        less.setGreatWall((GreatWall) parent);
        return p;
    }

    private int defaultSelection(final List<AlbumInfo> data) {
        if (data == null || data.size() == 0)
            return 0;
        // Picks the largest multiple of the list size not above Integer.MAX_VALUE / 2, so the
        // start maps to item 0 with room to scroll far either way; with 6 albums, 1073741823 -
        // 1073741823 % 6 = 1073741823 - 3 = 1073741820.
        return (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % data.size();
    }
}
