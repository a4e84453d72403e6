package com.letv.tv.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.R;
import com.letv.tv.model.MessageModel;

/**
 * One row of the message list: the message's icon, type name, title and content; the row's
 * title runs as a marquee while it has the focus.
 */
public class MessageViewHolder extends BaseViewHolder {
    private final SimpleDraweeView mIcon;
    private final TextView mType;
    private final TextView mTitle;
    private final TextView mContent;

    public MessageViewHolder(View view) {
        super(view);
        mIcon = (SimpleDraweeView) view.findViewById(R.id.message_item_icon);
        mType = (TextView) view.findViewById(R.id.message_item_type);
        mTitle = (TextView) view.findViewById(R.id.message_item_title);
        mContent = (TextView) view.findViewById(R.id.message_item_content);
    }

    public void setData(MessageModel message) {
        FrescoUtils.loadImageUrl(message.getIcon(), mIcon);
        mType.setText(message.getTypename());
        mTitle.setText(message.getTitle());
        mContent.setText(message.getContent());
    }

    @Override
    public void focusIn() {
        mTitle.setSelected(true);
    }

    @Override
    public void focusOut() {
        mTitle.setSelected(false);
    }
}
