/*
 * Binds liked-album items into the paged channel grid and turns clicks into navigation plus a
 * click report. getView reuses a recycled cell or inflates one, storing a ChannelMayLikeViewHolder
 * under tag_view_holder_object. The click listener reads the holder's position back from that tag
 * to find the item. It then chooses either the item's jump string or the label handler. Both paths
 * end in reportClick, which takes rank and page from the grid's current paging.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.BaseViewHolder;
import com.letv.tv.adapter.holder.ChannelMayLikeViewHolder;
import com.letv.tv.http.model.UserLikeAlbumModel;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;

import java.util.List;

public class ChannelMayLikeAdapter extends ChannelPageGridAdapter<UserLikeAlbumModel> {

    /**
     * Key looked up in the jump string; its presence means the jump already names a stream.
     */
    private static final String DEFAULT_STREAM = "defaultStream";

    /**
     * Stream code merged into jumps that lack DEFAULT_STREAM; when empty, jumps pass through
     * unchanged.
     */
    private final String mLabelDefaultStreamCode;

    public ChannelMayLikeAdapter(Context context, List<UserLikeAlbumModel> list, String channelCode, String channelSName, PageGridView gridView, String channelId, String labelDefaultStreamCode) {
        super(context, list, channelCode, channelSName, gridView, channelId);
        mLabelDefaultStreamCode = labelDefaultStreamCode;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Listeners and the holder are attached only on first inflation, so a recycled view keeps
        // them and only its position and data are refreshed below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_channel_information_item, parent, false);
            convertView.setTag(R.id.tag_view_holder_object, new ChannelMayLikeViewHolder(convertView));
            bindItemListeners(convertView);
            convertView.setOnClickListener(myOnClickListener);
        }
        ChannelMayLikeViewHolder holder = (ChannelMayLikeViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        // The position must be stored on each bind, because the click and key listeners read it
        // from the holder, not from the view's place in the grid.
        holder.setPosition(position);

        UserLikeAlbumModel userLikeAlbumModels = getItem(position);
        holder.setData(channelCode, userLikeAlbumModels);
        updateFocusUp(convertView, position);
        return convertView;
    }

    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BaseViewHolder holder = (BaseViewHolder) v.getTag(R.id.tag_view_holder_object);
            int position = holder.getPosition();
            String jump = getItem(position).getJump();
            if (getItem(position) != null && !TextUtils.isEmpty(jump)) {
                String pageSwitchValue = jump;
                // The label code is merged only when the jump lacks the DEFAULT_STREAM key, so a
                // stream the jump already names is kept.
                if (!PageSwitchUtils.isJumpContainsKey(jump, DEFAULT_STREAM) && !TextUtils.isEmpty(mLabelDefaultStreamCode)) {
                    pageSwitchValue = PageSwitchUtils.combineJsonData(jump, mLabelDefaultStreamCode);
                }
                PageSwitchUtils.handleInternalJump(context, pageSwitchValue, curUrl);
            } else {
                handleLabelAction(getItem(position));
            }
            // Runs after either navigation branch, so every click is reported.
            reportClick(position, (ChannelMayLikeViewHolder) holder);
        }
    };

    private void handleLabelAction(UserLikeAlbumModel albumModel) {
        ProgramSwitchPageUtil.handleProgramUserLikeAlbum(context, albumModel, channelCode, channelCode);
    }

    private void reportClick(int position, ChannelMayLikeViewHolder holder) {
        int rank = 0;
        // The guard avoids a modulo by zero. With gridSize 12 and position 14, rank is 14 % 12 + 1
        // = 3, a 1-based slot within the page.
        if (gridView.getGridSize() > 0) {
            rank = position % gridView.getGridSize();
        }
        rank += 1;
        // The page index from the grid is 0-based, so 1 is added to match the 1-based rank.
        int page = gridView.getCurrentPageIndex() + 1;
        ActionDataModel model = ActionDataModel.getBuilder()
                .rank(String.valueOf(rank))
                .page(String.valueOf(page))
                .ar("0")
                .acode("17")
                .bucket(holder.getBucket())
                .area(holder.getAreaRec())
                .cur_url(curUrl)
                .reid(holder.getReid())
                .cid(channelId)
                .pid(holder.getPid())
                .vid(holder.getVid())
                .type(holder.getBlocktype())
                .build();
        if (model != null) {
            ReportTools.reportAction(model);
        }
    }
}
