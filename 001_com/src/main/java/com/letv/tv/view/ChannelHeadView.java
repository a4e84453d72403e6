/*
 * Builds the header block of a channel page. It inflates a layout, fills up to ten tiles in a
 * fixed order from the block's album list, wires D-pad focus and key listeners, registers voice
 * commands, and on click opens the item's target and reports the tile's rank. initHeadView must
 * run before setHeadData, because it inflates the tiles and sets the channel type that setHeadData
 * reads. The click listener later reads the channel id, page id, cid and default stream code
 * stored by those two calls. Call setVoiceManager before setHeadData if tiles should be
 * voice-registered.
 */
package com.letv.tv.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.ChannelAlbumViewHolder;
import com.letv.tv.common.card.LetvConstants;
import com.letv.tv.http.model.ChannelAlbumModel;
import com.letv.tv.http.model.ChannelMainBlockModel;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.model.ChannelType;
import com.letv.tv.utils.LetvKeyEventUtils;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;
import com.letv.tv.utils.ViewFocusChangeUtil;
import com.letv.tv.voice.ViewVoiceBinder;
import com.letv.tv.voice.VoiceManagerProxy;

import java.util.Collections;
import java.util.List;

public class ChannelHeadView extends ScaleRelativeLayout {
    private String mChannelId;

    private final Context mContext;

    /**
     * Tile ids in fill order: data item i goes to the tile at index i. The trailing numbers match
     * the ranks at the same index in mHeadViewItemRanks; for example, item 1 lands on view2 with
     * rank 5.
     */
    private final int[] mHeadViewItemRes = {
            R.id.channel_headview_view_focus,//1
            R.id.channel_headview_view2,//5
            R.id.channel_headview_view3,//8
            R.id.channel_headview_view4,//6
            R.id.channel_headview_view5,//9
            R.id.channel_headview_view6,//2
            R.id.channel_headview_view7,//3
            R.id.channel_headview_view8,//4
            R.id.channel_headview_view9,//7
            R.id.channel_headview_view10,//10
    };
    /**
     * Music fill order: nine tiles with view6 left out, so a music channel binds at most nine
     * items.
     */
    private final int[] mMusicHeadViewItemRes = {
        R.id.channel_headview_view_focus,//1
        R.id.channel_headview_view2,//5
        R.id.channel_headview_view3,//8
        R.id.channel_headview_view4,//6
        R.id.channel_headview_view5,//9
        R.id.channel_headview_view7,
        R.id.channel_headview_view8,
        R.id.channel_headview_view9,
        R.id.channel_headview_view10,
    };
    /**
     * Rank reported for the tile at each fill index; both the music and non-music orders read this
     * same array by index.
     */
    private final int[] mHeadViewItemRanks = {1, 5, 8, 6, 9, 2, 3, 4, 7, 10};
    private final int[] mSportHeadViewItemRanks = {1, 5, 8, 6, 9, 7, 10};

    private final LayoutInflater mLayoutInflater;
    /**
     * Report code from initHeadView, used as the page id in jumps and as cur_url in click reports.
     */
    private String mCurrentPageId;
    // 默认码率参数
    private String mChannelWallDefaultStreamCode;
    /**
     * Set only when setHeadData succeeds, then sent as cid in click reports.
     */
    private String mCid;
    /**
     * Read by isMusicChannel, so initHeadView must set it to a non-null value before any data is
     * bound.
     */
    private ChannelType mChannelType;
    /**
     * Optional; when it is null, tiles are bound without any voice registration.
     */
    private VoiceManagerProxy voiceManager;

    public ChannelHeadView(Context context) {
        this(context, null);
    }

    public ChannelHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setVoiceManager(VoiceManagerProxy voiceManager) {
        this.voiceManager = voiceManager;
    }

    /**
     * Returns null until initHeadView has inflated the layout.
     */
    public View getBigFocusImage() {
        return this.findViewById(getBigFocusId());
    }

    public int getBigFocusId() {
        return R.id.channel_headview_view_focus;
    }

    /**
     * 初始化头部子View
     */
    public void initHeadView(String channelId,ChannelType mChannelType, String reportCode) {
        // After storing the arguments, the layout is rebuilt from scratch. A repeated call
        // therefore starts from fresh tiles and drops the listeners, tags and visibility set by an
        // earlier setHeadData.
        mChannelId = channelId;
        this.mChannelType = mChannelType;
        mCurrentPageId = reportCode;
        // remove all added views
        this.removeAllViews();
        // add new views
        mLayoutInflater.inflate(R.layout.channel_headview, this);
    }

    /**
     * headBlock must not be null. The cid, the default stream code and the music entrance are
     * applied only when binding succeeds, so an empty list leaves the previous cid and stream code
     * in place.
     */
    public boolean setHeadData(ChannelMainBlockModel headBlock,String cid,String channelWallDefaultStreamCode) {
        boolean success = setHeadDataRecommend(headBlock.getDataList());
        if (success) {
            mCid = cid;
            // 默认码率参数
            mChannelWallDefaultStreamCode = channelWallDefaultStreamCode;
            if (isMusicChannel()) {
                showWatchMusicView();
            }
        }
        return success;
    }

    /**
     * Sets key listeners on view3, view5 and view10. True attaches the stop-right listeners; false
     * clears view3 and view5 and leaves only the hint listener on view10. setHeadDataRecommend
     * also sets view10's listener, so whichever call runs later wins for that tile. Tiles not
     * found are skipped.
     */
    public void setRightItemKeyListener(boolean isLeftToPage) {
        if (isLeftToPage) {
            View v1 = this.findViewById(R.id.channel_headview_view3);
            if (v1 != null) {
                v1.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
            }
            View v2 = this.findViewById(R.id.channel_headview_view5);
            if (v2 != null) {
                v2.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
            }
            View v3 = this.findViewById(R.id.channel_headview_view10);
            if (v3 != null) {
                v3.setOnKeyListener(LetvKeyEventUtils.stopKeyRightAndHintLeftAndRightToPageListener);
            }
        } else {
            View v1 = this.findViewById(R.id.channel_headview_view3);
            if (v1 != null) {
                v1.setOnKeyListener(null);
            }
            View v2 = this.findViewById(R.id.channel_headview_view5);
            if (v2 != null) {
                v2.setOnKeyListener(null);
            }
            View v3 = this.findViewById(R.id.channel_headview_view10);
            if (v3 != null) {
                v3.setOnKeyListener(LetvKeyEventUtils.hintLeftRightToPageListener);
            }
        }
    }

    /**
     * Assumes the inflated layout contains the watch-music entrance as a
     * ChannelHeadWatchMusicView; show() then starts loading its text.
     */
    private void showWatchMusicView() {
        ChannelHeadWatchMusicView musicView = (ChannelHeadWatchMusicView) this.findViewById(R.id.channel_headview_watchmusic);
        musicView.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftAndHintLeftRightToPageListener);
        musicView.show();
    }

    /**
     * Binds items to tiles up to the smaller of the item count and the slot count. With 12 items
     * all ten tiles are filled; with 3 items only the first three tiles are made visible and the
     * rest keep their layout state. Returns false only for a null list, or one that is empty after
     * filtering.
     */
    private boolean setHeadDataRecommend(List<ChannelAlbumModel> dataList) {
        boolean success = false;
        if (dataList != null && dataList.size() > 0) {
            // Removes every null entry from the caller's list in place, so each index used below
            // refers to a real item.
            dataList.removeAll(Collections.<ChannelAlbumModel>singleton(null));
        }
        if (dataList == null || dataList.size() <= 0) {
            return success;
        }
        final int headViewItemRes[] = getHeadViewItemRes();
        final int headViewItemRank[] = getHeadViewItemRank();
        for (int i = 0; i < dataList.size() && i < headViewItemRes.length; i++) {
            ChannelAlbumModel recommendData = dataList.get(i);
            int viewRes = headViewItemRes[i];
            View child = this.findViewById(viewRes);
            if (child != null) {
                // The rank tag and the item tag are both read by headViewOnClickListener, so they
                // are always set together here.
                child.setVisibility(View.VISIBLE);
                child.setTag(R.id.tag_view_holder_item_position, headViewItemRank[i]);
                child.setTag(R.id.tag_channel_head_item_object, recommendData);
                child.setOnClickListener(headViewOnClickListener);
                // Tiles without a case here, such as view2 to view5, get no key listener from this
                // step.
                switch (viewRes) {
                    case R.id.channel_headview_view7:
                    case R.id.channel_headview_view8:
                    case R.id.channel_headview_view9:
                        child.setOnKeyListener(LetvKeyEventUtils.hintLeftRightToPageListener);
                        break;
                    case R.id.channel_headview_view6:
                        child.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftAndHintLeftRightToPageListener);
                        break;
                    case R.id.channel_headview_view10:
                        child.setOnKeyListener(LetvKeyEventUtils.hintLeftRightToPageListener);
                        break;
                    case R.id.channel_headview_watchmusic:
                        child.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftAndHintLeftRightToPageListener);
                        break;
                    case R.id.channel_headview_view_focus:
                        child.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftListener);
                        break;
                    default:
                        break;
                }
                // Top-row tiles send focus up to the channel tabs view.
                if (viewRes == R.id.channel_headview_view_focus
                        || viewRes == R.id.channel_headview_view2
                        || viewRes == R.id.channel_headview_view3) {
                    child.setNextFocusUpId(R.id.channel_tabs_view);
                }
                // Index 0 is the big focus tile in both fill orders; it loads its image directly
                // instead of going through a view holder.
                if (i == 0) {
                    ImageView imageView = (ImageView) child
                            .findViewById(R.id.channel_home_big_focus_img);
                    // The music order has no view6, so focus moving down goes to the watch-music
                    // entrance. Otherwise, right goes to view2 and down goes to view6.
                    if (isMusicChannel()) {
                        child.setNextFocusDownId(R.id.channel_headview_watchmusic);
                    } else {
                        child.setNextFocusRightId(R.id.channel_headview_view2);
                        child.setNextFocusDownId(R.id.channel_headview_view6);
                    }
                    ImageCacheUtils.showImageForSingleView(dataList.get(i).getImg(), imageView);
                    child.setOnFocusChangeListener(ViewFocusChangeUtil.focusSimpleViewListener);

                    ImageView leftImageView = (ImageView) child.findViewById(R.id.left_image_corner);
                    ImageView rightImageView = (ImageView) child.findViewById(R.id.right_image_corner);
                    // Both corners are shown first. The right corner gets a VIP or TVOD background
                    // only for those icon types and keeps its layout background otherwise.
                    rightImageView.setVisibility(View.VISIBLE);
                    leftImageView.setVisibility(View.VISIBLE);
                    String diffPayIconType = recommendData.getDifferentPayIconType();
                    if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(diffPayIconType)) {
                        rightImageView.setBackgroundResource(R.drawable.letv_member_corner);
                        rightImageView.setVisibility(View.VISIBLE);
                    } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD
                            .equals(diffPayIconType)) {
                        rightImageView.setBackgroundResource(R.drawable.letv_tvod_corner);
                        rightImageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // All other tiles bind through a ChannelAlbumViewHolder kept in the view's
                    // tag, paired with the view-holder focus listener.
                    ChannelAlbumViewHolder viewHolder = new ChannelAlbumViewHolder(child);
                    child.setTag(R.id.tag_view_holder_object, viewHolder);
                    viewHolder.setData(mChannelId, recommendData);
                    child.setOnFocusChangeListener(ViewFocusChangeUtil.focusBaseViewHolderListener);
                }

                // A tile is registered only when a voice manager is set and the tile carries a
                // non-empty command; the scene is updated once after the loop.
                String voiceCommand = ViewVoiceBinder.getVoiceCommand(child);
                if (voiceManager != null && !TextUtils.isEmpty(voiceCommand)) {
                    voiceManager.addVoiceView(child, voiceCommand);
                }
            }
        }
        if (voiceManager != null) {
            voiceManager.updateScene();
        }
        // Reached for any list with at least one non-null item, even if none of the tile ids was
        // found in the layout.
        success = true;
        return success;
    }

    /**
     * Dereferences mChannelType, so initHeadView must have set a non-null type first.
     */
    private boolean isMusicChannel() {
        return mChannelType.isMusicChannel();
    }

    private int[] getHeadViewItemRes() {
        if (isMusicChannel()) {
            return mMusicHeadViewItemRes;
        } else {
            return mHeadViewItemRes;
        }
    }

    private int[] getHeadViewItemRank() {
        return mHeadViewItemRanks;
    }

    /**
     * Items with a jump prefer a non-empty wfjump. Items without a jump go to the album handler
     * together with the default stream code. The tile's rank is reported after navigation.
     */
    private final View.OnClickListener headViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChannelAlbumModel data = (ChannelAlbumModel) view.getTag(R.id.tag_channel_head_item_object);
            if (data != null && !StringUtils.equalsNull(data.getJump())) {
                if(!TextUtils.isEmpty(data.getWfjump())){
                    Logger.print("ChannelHeadView", "wfjump: " + data.getWfjump());
                    PageSwitchUtils.handleInternalJump(mContext, data.getWfjump(), mCurrentPageId);
                } else {
                    // 默认码率参数
                    String jump = data.getJump();
                    // A jump without a defaultStream key, given a non-empty stream code, goes
                    // through combineJsonData. A jump that already names defaultStream is passed
                    // on unchanged.
                    if (!PageSwitchUtils.isJumpContainsKey(jump, "defaultStream") && !StringUtils.equalsNull(mChannelWallDefaultStreamCode)) {
                        jump = PageSwitchUtils.combineJsonData(jump, mChannelWallDefaultStreamCode);
                    }
                    Logger.print("ChannelHeadView", "default jump: " + jump);
                    PageSwitchUtils.handleInternalJump(mContext, jump, mCurrentPageId);
                }
            } else {
                // 默认码率参数
                ProgramSwitchPageUtil.handleProgramChannelAlbum(mContext, data, mChannelId, mCurrentPageId,mChannelWallDefaultStreamCode);
            }

            Object positionObject = view.getTag(R.id.tag_view_holder_item_position);
            // Only tiles bound by setHeadDataRecommend carry the rank tag, and those also carry a
            // non-null item, so data is set when the report runs.
            if (positionObject != null && positionObject instanceof Integer) {
                reportActionClick((Integer) positionObject, data);
            }
        }
    };

    /**
     * The rank comes from the tile's tag, so clicking the third tile in the non-music order
     * reports rank 8. Page is always 1, ar and acode are 0, cid is the value saved by setHeadData,
     * and cur_url is the page id.
     */
    private void reportActionClick(int position, final ChannelAlbumModel data) {
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .rank(String.valueOf(position))
                .page(String.valueOf(1))
                .ar("0")
                .acode("0")
                .pid(data.getAlbumId())
                .vid(data.getVideoId())
                .cid(mCid)
                .cur_url(mCurrentPageId).build());
    }
}
