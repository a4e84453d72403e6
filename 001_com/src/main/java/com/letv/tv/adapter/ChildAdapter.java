/*
 * Shows child albums in the paged channel grid with empty channel code and channel id. Each cell
 * is also tagged as a normal focus view and bound to a voice keyword. A click reads the position
 * from the holder tag and opens an album topic page or an album detail page. The choice depends on
 * whether the item has a positive pid.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.view.AbsFocusView;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.BaseViewHolder;
import com.letv.tv.adapter.holder.ChildViewHolder;
import com.letv.tv.http.model.ChildAlbumModel;
import com.letv.tv.detail.statistic.model.external.BaseExternalPo;
import com.letv.tv.detail.util.PageSwitchUtils;
import com.letv.tv.uidesign.view.ViewVoiceBinder;

import java.util.List;

public class ChildAdapter extends ChannelPageGridAdapter<ChildAlbumModel> {

    public ChildAdapter(Context context, List<ChildAlbumModel> list, String curUrl, PageGridView gridView, String channelWallDefaultStreamCode) {
        super(context, list, "", curUrl, gridView, "");
        // Assigned here because the field initializer for myOnClickListener runs before this body,
        // but the field is read only when a click happens.
        mChannelWallDefaultStreamCode = channelWallDefaultStreamCode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_child_item, parent, false);
            convertView.setTag(R.id.tag_view_holder_object, new ChildViewHolder(convertView));
            // 设置一般viewHolder类型
            convertView.setTag(AbsFocusView.FocusType.NORMAL.getViewTag());
            bindItemListeners(convertView);
            convertView.setOnClickListener(myOnClickListener);
        }
        ChildViewHolder holder = (ChildViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        holder.setPosition(position);
        ChildAlbumModel childAlbumModel = getItem(position);
        holder.setData(childAlbumModel);
        updateFocusUp(convertView, position);

        // 绑定语音关键字
        ViewVoiceBinder.bindVoiceCommand(convertView, childAlbumModel.getName());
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

    private final String mChannelWallDefaultStreamCode;


    private void handleLabelAction(ChildAlbumModel childAlbumModel) {
        Intent intent = new Intent();
        // Both page switches receive this intent, so the target page sees "884" as the previous
        // page id.
        intent.putExtra("report_pre_page_id_key", "884");
        // A pid of 0 or less falls through to the album detail page keyed by albumId, which is
        // also the only branch given the default stream code.
        if (childAlbumModel.getPid() > 0) {// 跳转专辑专题详情页面
            PageSwitchUtils.goToAblumTopicpage(Integer.toString(childAlbumModel.getPid()), BaseExternalPo.ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, context, intent);
        } else {// 跳专辑详情页面
            PageSwitchUtils.goToDetailPage(Integer.toString(childAlbumModel.getAlbumId()), "", BaseExternalPo.ResourceEnum.RESOURCE_TV, PageSwitchUtils.GoToFragEnum.NULL_FRG, context, mChannelWallDefaultStreamCode, "", intent);
        }
    }
}
