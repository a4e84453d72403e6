/*
 * Adapts liked-album models to channel grid items, optionally as a ranking list, and turns each
 * click into a jump or a program page followed by an action report. getView binds data through a
 * ChannelLabelViewHolder kept on the view under tag_view_holder_object. The shared click listener
 * reads that holder's position back to find the model. Jumps get the label's default stream code
 * added when they lack one.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.BaseViewHolder;
import com.letv.tv.adapter.holder.ChannelLabelViewHolder;
import com.letv.tv.http.model.UserLikeAlbumModel;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;

import java.util.List;

/**
 * 频道 专区 label adapter
 */
public class ChannelLabelAdapter extends
        ChannelPageGridAdapter<UserLikeAlbumModel> {

    /**
     * Passed to every holder bind; the shorter constructor sets it to false.
     */
    private boolean mIsRank = false; // 是否是排行榜
    private static final String DEFAULT_STREAM = "defaultStream";
    /**
     * Default stream code added to jumps that have no defaultStream key; when empty, jumps are
     * left as they are.
     */
    private final String mLabelDefaultStreamCode;

    public ChannelLabelAdapter(Context context, List<UserLikeAlbumModel> list,
            boolean isRank, String channelCode, String channelId,
            PageGridView gridView, String pageName,
            String labelDefaultStreamCode) {
        super(context, list, channelCode, channelId, gridView, pageName);
        this.mIsRank = isRank;
        this.mLabelDefaultStreamCode = labelDefaultStreamCode;
    }

    public ChannelLabelAdapter(Context context, List<UserLikeAlbumModel> list,
            String channelCode, String channelId, PageGridView gridView,
            String pageName, String labelDefaultStreamCode) {
        this(context, list, false, channelCode, channelId, gridView, pageName,
                labelDefaultStreamCode);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // The holder and listeners are attached only on first inflation. Position and data are
        // rebound on every call because the view may be recycled for another item.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_channel_information_item,
                    parent, false);
            ChannelLabelViewHolder holder = new ChannelLabelViewHolder(view);
            view.setTag(R.id.tag_view_holder_object, holder);
            bindItemListeners(view);
            view.setOnClickListener(myOnClickListener);
        }
        ChannelLabelViewHolder holder = (ChannelLabelViewHolder) view
                .getTag(R.id.tag_view_holder_object);
        holder.setPosition(position);
        UserLikeAlbumModel model = getItem(position);
        holder.setData(channelCode, model, mIsRank, position);
        updateFocusUp(view, position);
        return view;
    }

    /**
     * A single listener instance serves every item and relies on the holder position set in
     * getView.
     */
    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseViewHolder holder = (BaseViewHolder) v.getTag(R.id.tag_view_holder_object);
            int position = holder.getPosition();
            UserLikeAlbumModel model = getItem(position);
            handleLabelAction(model);
            reportClick(position, (ChannelLabelViewHolder) holder);
        }
    };

    /**
     * With a non-empty jump, the default stream code is merged in only when the jump has no
     * defaultStream key and the code is non-empty; otherwise the jump goes through unchanged. An
     * empty jump falls back to the program page handler, which receives the code itself.
     */
    private void handleLabelAction(UserLikeAlbumModel model) {
        String json = model.getJump();
        if (model != null && !TextUtils.isEmpty(json)) {
            String newUrl = json;
            if (!PageSwitchUtils.isJumpContainsKey(json, DEFAULT_STREAM)) {
                if (!TextUtils.isEmpty(mLabelDefaultStreamCode)) {
                    newUrl = PageSwitchUtils.combineJsonData(json,
                            mLabelDefaultStreamCode);
                }
            }
            PageSwitchUtils.handleInternalJump(context, newUrl, curUrl);
        } else {
            ProgramSwitchPageUtil.handleProgramUserLikeAlbum(context, model,
                    channelCode, curUrl, mLabelDefaultStreamCode);
        }
    }

    /**
     * Rank is the 1-based slot within the page and page is the 1-based page index. With a grid
     * size of 8, position 10 gives rank 3, and a grid size of 0 always gives rank 1.
     */
    private void reportClick(int position, ChannelLabelViewHolder holder) {
        int rank = (gridView.getGridSize() > 0) ? (position % gridView
                .getGridSize()) : 0;
        rank += 1;
        int page = gridView.getCurrentPageIndex() + 1;
        ActionDataModel model = null;
         model = ActionDataModel
                 .getBuilder()
                 .rank(String.valueOf(rank))
                 .page(String.valueOf(page))
                 .ar("0")
                 .acode("0")
                 .cur_url(curUrl)
                 .cid(channelId)
                 .pid(holder.getPid())
                 .vid(holder.getVid())
                 .build();

        if (model != null) {
            ReportTools.reportAction(model);
        }
    }
}
