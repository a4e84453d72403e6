/*
 * Shows search-result items in the paged channel grid, optionally in ranked form, and routes a
 * click by the item's data type. getView reuses or inflates a cell and binds its holder with the
 * channel code, item, rank flag and position. The click listener reads the position from the
 * holder tag and dispatches in handleLabelAction.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.model.SearchResultModel;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.BaseViewHolder;
import com.letv.tv.adapter.holder.ChildAlbumListViewHolder;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.detail.util.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;

import java.util.List;

public class ChildAlbumListAdapter extends ChannelPageGridAdapter<SearchResultModel> {
    /**
     * Passed to the holder on every bind; the shorter constructor leaves it false.
     */
    private boolean mIsRank = false;

    public ChildAlbumListAdapter(Context context, List<SearchResultModel> list, boolean isRank, String channelCode, String curUrl, PageGridView gridView) {
        // The channel id is passed as empty, so this adapter carries no channel id.
        super(context, list, channelCode, curUrl, gridView, "");
        this.mIsRank = isRank;
    }

    public ChildAlbumListAdapter(Context context, List<SearchResultModel> list, String channelCode, String curUrl, PageGridView gridView) {
        this(context, list, false, channelCode, curUrl, gridView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_channel_information_item, parent, false);
            convertView.setTag(R.id.tag_view_holder_object, new ChildAlbumListViewHolder(convertView));
            bindItemListeners(convertView);
            convertView.setOnClickListener(myOnClickListener);
        }
        ChildAlbumListViewHolder holder = (ChildAlbumListViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        holder.setPosition(position);
        SearchResultModel searchResultModel = getItem(position);
        // The position is passed to the holder as well as stored, because setData receives it
        // alongside the rank flag.
        holder.setData(channelCode, searchResultModel, mIsRank, position);
        updateFocusUp(convertView, position);
        return convertView;
    }

    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BaseViewHolder holder = (BaseViewHolder) v.getTag(R.id.tag_view_holder_object);
            int position = holder.getPosition();
            handleLabelAction(getItem(position));
        }
    };

    private void handleLabelAction(SearchResultModel model) {
        Intent intent = new Intent();
        // Types 1, 2 and 4 navigate; any other type makes the click do nothing.
        switch (model.getDataType()) {
            case 1:// 专辑
                // Album detail is keyed by aid, with the category id passed as a string.
                PageSwitchUtils.goToDetailPage(model.getAid(), String.valueOf(model.getCategoryId()), BaseExternalPo.ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, context, intent);
                break;
            case 2:// 视频
                // Playback uses this adapter's curUrl and appends the category id to an empty
                // string to make it a String.
                ProgramSwitchPageUtil.playVideo(context, model.getAid(), model.getName(), model.getVid(), curUrl, model.getCategoryId() + "");
                break;
            case 4:// 专题
                // A topic with a non-empty album name list opens the album topic page, else one
                // with a non-empty video name list opens the video topic page. When both lists are
                // empty, nothing opens.
                if (!StringUtils.isStringEmpty(model.getAlbumNameList())) {// 专辑专题
                    PageSwitchUtils.goToAblumTopicpage(model.getAid(), BaseExternalPo.ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, context, intent);
                } else if (!StringUtils.isStringEmpty(model.getVideoNameList())) {// 视频专题
                    PageSwitchUtils.goToVideoTopicpage(model.getAid(), BaseExternalPo.ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, context, intent);
                }
                break;

            default:
                break;
        }
    }
}
