/*
 * Adapts a mixed list of channel blocks and their albums into one grid, where each block item is
 * followed by its albums. addMainData flattens the block models into that list and copies block
 * fields onto each album for later reports. getView picks one of two layouts by item class. Every
 * click goes through handleItemClick, which uses the holder's position to jump and then sends an
 * action report whose rank and page come from the grid's paging.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.BaseViewHolder;
import com.letv.tv.adapter.holder.ChannelAlbumViewHolder;
import com.letv.tv.adapter.holder.ChannelBlockViewHolder;
import com.letv.tv.http.model.ChannelAlbumModel;
import com.letv.tv.http.model.ChannelMainBlockModel;
import com.letv.tv.lib.statistic.model.ActionDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;
import com.letv.tv.view.LetvToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道 综合 专区 adapter
 */
public class ChannelMainContentAdapter extends
        ChannelPageGridAdapter<Object> {
    /**
     * Default stream code merged into jumps lacking a defaultStream key, and passed to the program
     * handler for albums without a jump.
     */
    protected final String mDefaultStreamCode;
    public ChannelMainContentAdapter(Context context, List<Object> list,
            String channelCode, String channelId, PageGridView gridView,
            String pageName, String defaultStreamCode) {
        super(context, list, channelCode, channelId, gridView, pageName);
        this.mDefaultStreamCode = defaultStreamCode;
    }

    /**
     * Blocks with a null or empty album list are dropped, with no header item. For blocks A with
     * two albums, B with none and C with one, the list added is A, a1, a2, C, c1. isCover is
     * forwarded to addData unchanged.
     */
    public void addMainData(List<ChannelMainBlockModel> datas, boolean isCover) {
        List<Object> new_datas = new ArrayList<Object>();
        for (ChannelMainBlockModel model : datas) {
            List<ChannelAlbumModel> list = model.getDataList();
            if (list != null && list.size() > 0) {
                new_datas.add(model);
                new_datas.addAll(list);

                // Bucket, area, reid and block type are copied so a recommended album's click
                // report can include them without looking up its block.
                for (ChannelAlbumModel each : list) {
                    each.setBucket(model.getBucket());
                    each.setArea(model.getArea());
                    each.setReid(model.getReid());
                    each.setBlockType(model.getBlockType());
                }

            }
        }
        addData(new_datas, isCover);
    }

    /**
     * Two view types let the grid keep album and block views in separate recycle pools, so a
     * reused convertView matches the item's layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Only album models are type 0; every other item, including block models, is type 1.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        if (obj instanceof ChannelAlbumModel) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ChannelAlbumViewHolder holder = null;
        ChannelBlockViewHolder blockHolder = null;
        // A new view gets the holder for its type, while a reused one already carries it under
        // tag_view_holder_object.
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                view = inflater.inflate(
                        R.layout.layout_channel_information_item, parent, false);
                holder = new ChannelAlbumViewHolder(view);
                view.setTag(R.id.tag_view_holder_object, holder);
            } else {
                view = inflater.inflate(R.layout.channel_category_item, parent,
                        false);
                blockHolder = new ChannelBlockViewHolder(view);
                view.setTag(R.id.tag_view_holder_object, blockHolder);
            }
        } else {
            view = convertView;
        }
        // The holder position is rebound on every call because recycled views move between
        // positions, and handleItemClick reads it back.
        if (getItemViewType(position) == 0) {
            holder = (ChannelAlbumViewHolder) view
                    .getTag(R.id.tag_view_holder_object);
            holder.setPosition(position);
        } else {
            blockHolder = (ChannelBlockViewHolder) view
                    .getTag(R.id.tag_view_holder_object);
            blockHolder.setPosition(position);
        }

        if (getItemViewType(position) == 0) {
            ChannelAlbumModel model = (ChannelAlbumModel) getItem(position);
            holder.setData(channelCode, model);
            // A fresh listener is set on each bind; both types route to handleItemClick, which
            // decides by the position's type.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    handleItemClick(view);
                }
            });
        } else {
            blockHolder.setData((ChannelMainBlockModel) getItem(position));
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    handleItemClick(view);
                }
            });
        }

        bindItemListeners(view);

        updateFocusUp(view, position);
        return view;
    }

    /**
     * Only views carrying a BaseViewHolder with a non-negative position are handled, and the jump
     * runs before the report for both types.
     */
    protected void handleItemClick(View view) {
        if (view != null) {
            Object holder = view.getTag(R.id.tag_view_holder_object);
            if (holder != null && holder instanceof BaseViewHolder) {
                int position = ((BaseViewHolder) holder).getPosition();
                if (position > -1) {
                    int type = getItemViewType(position);
                    Object obj = getItem(position);
                    switch (type) {
                        case 0:
                            handleAlbumJump(obj);
                            reportAlbumActionClick(position, obj);
                            break;
                        case 1:
                            handleBlockJump(obj);
                            reportChannelActionClick(position, obj);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * A null item shows the error_scm003 toast. An album without a jump opens through the program
     * handler with the default stream code. With a jump, the code is merged only when the jump
     * lacks defaultStream and the code is non-empty, and curUrl is passed along.
     */
    protected void handleAlbumJump(Object obj) {
        if (obj == null) {
            LetvToast.makeText(context, R.string.error_scm003, Toast.LENGTH_SHORT).show();
        } else if (obj instanceof ChannelAlbumModel) {
            String json = ((ChannelAlbumModel) obj).getJump();
            if (StringUtils.equalsNull(json)) {
                ProgramSwitchPageUtil.handleProgramChannelAlbum(context,
                        (ChannelAlbumModel) obj, channelCode, curUrl,
                        mDefaultStreamCode);
            } else {
                String newUrl = json;
                if (!PageSwitchUtils.isJumpContainsKey(json, "defaultStream")) {
                    if (!StringUtils.equalsNull(mDefaultStreamCode)) {
                        newUrl = PageSwitchUtils.combineJsonData(json,
                                mDefaultStreamCode);
                    }
                }
                PageSwitchUtils.handleInternalJump(context, newUrl, curUrl);
            }
        }
    }

    /**
     * Items that are not block models are ignored. Blocks without a jump go to the program
     * handler, here without a stream code. A jump gets the same defaultStream merge as albums, but
     * channelCode is passed where album jumps pass curUrl.
     */
    protected void handleBlockJump(Object obj) {
        if (obj != null && obj instanceof ChannelMainBlockModel) {
            String json = ((ChannelMainBlockModel) obj).getJump();
            if (StringUtils.equalsNull(json)) {
                ProgramSwitchPageUtil.handleChannelMainBlockModle(context,
                        (ChannelMainBlockModel) obj, channelCode);
            } else {
                String newUrl = json;
                if (!PageSwitchUtils.isJumpContainsKey(json, "defaultStream")) {
                    if (!StringUtils.equalsNull(mDefaultStreamCode)) {
                        newUrl = PageSwitchUtils.combineJsonData(json,
                                mDefaultStreamCode);
                    }
                }
                PageSwitchUtils.handleInternalJump(context, newUrl, channelCode);
            }
        }
    }

    /**
     * Rank counts block items too, since position indexes the flat list. With a grid size of 6,
     * position 7 gives rank 2, and a grid size of 0 gives rank 1; page is the current page index
     * plus one.
     */
    private void reportAlbumActionClick(int position, Object obj) {
        if (obj == null || !(obj instanceof ChannelAlbumModel)) {
            return;
        }
        int rank = (gridView.getGridSize() > 0) ? (position % gridView
                .getGridSize()) : 0;
        rank += 1;
        int page = gridView.getCurrentPageIndex() + 1;
        ActionDataModel model = null;
        ChannelAlbumModel new_obj = (ChannelAlbumModel) obj;
        // Recommended albums report acode 17 with the bucket, area, reid and block type copied in
        // addMainData; other albums report acode 0 with only ids, channel and position.
        if (new_obj.getIsRec()) {
            model = ActionDataModel
                    .getBuilder()
                    .rank(String.valueOf(rank))
                    .page(String.valueOf(page))
                    .ar("0")
                    .acode("17")
                    .bucket(new_obj.getBucket())
                    .area(new_obj.getArea())
                    .cur_url(curUrl)
                    .reid(new_obj.getReid())
                    .cid(channelId)
                    .pid(new_obj.getAlbumId())
                    .vid(new_obj.getVideoId())
                    .type(new_obj.getBlockType())
                    .build();
        } else {
            model = ActionDataModel
                    .getBuilder()
                    .rank(String.valueOf(rank))
                    .page(String.valueOf(page))
                    .ar("0")
                    .acode("0")
                    .cur_url(curUrl)
                    .cid(channelId)
                    .pid(new_obj.getAlbumId())
                    .vid(new_obj.getVideoId())
                    .build();
        }

        if (model != null) {
            ReportTools.reportAction(model);
        }
    }

    /**
     * Block clicks report rank, page, channel and source page with acode 0, but no album or video
     * id.
     */
    private void reportChannelActionClick(int position, Object obj) {
        if (obj == null || !(obj instanceof ChannelMainBlockModel)) {
            return;
        }
        int rank = (gridView.getGridSize() > 0) ? (position % gridView
                .getGridSize()) : 0;
        rank += 1;
        int page = gridView.getCurrentPageIndex() + 1;
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .rank(String.valueOf(rank)).page(String.valueOf(page))
                .ar("0").acode("0")
                .cur_url(curUrl).cid(channelId).build());
    }
}
