/*
 * Shows message items in a list through MessageViewHolder, keeping its own list that is filled
 * from the constructor and extended by addMessages. Every row's click goes through onClick to the
 * listener given at construction, and the last row blocks rightward key moves.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.tv.R;
import com.letv.tv.adapter.holder.MessageViewHolder;
import com.letv.tv.model.MessageModel;
import com.letv.tv.utils.LetvKeyEventUtils;
import com.letv.tv.utils.ViewFocusChangeUtil;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<MessageModel> messages = null;
    private View.OnClickListener itemClickListener = null;
    private LayoutInflater layoutInflater = null;

    /**
     * clearMessages builds the internal list before the given messages are copied in, so messages
     * must be non-null here, unlike in addMessages.
     */
    public MessageAdapter(Context context, ArrayList<MessageModel> messages, View.OnClickListener clickListener) {
        super();
        clearMessages();
        this.messages.addAll(messages);
        this.itemClickListener = clickListener;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Creates the list on first use, so it is non-null from construction on; later calls only
     * empty it.
     */
    public void clearMessages() {
        if (messages == null) {
            messages = new ArrayList<MessageModel>();
        }
        messages.clear();
    }

    /**
     * A null argument is ignored; added items appear only after notifyDataSetChanged is called.
     */
    public void addMessages(ArrayList<MessageModel> messages) {
        if (messages != null) {
            this.messages.addAll(messages);
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MessageModel getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.layout_message_item, null);
            holder = new MessageViewHolder(convertView);
            // The holder is stored under a keyed tag, and reuse reads it back from the same key.
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        // Set on every bind, because a recycled row may have been the last row before.
        if (position == messages.size() - 1) {
            convertView.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
        } else {
            convertView.setOnKeyListener(null);
        }

        holder.setData(getItem(position));
        // The click and focus listeners are set again on every bind, new or recycled.
        convertView.setOnClickListener(this);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.focusBaseViewHolderListener);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are forwarded only when both the view and the listener are non-null.
        if (v != null && itemClickListener != null) {
            itemClickListener.onClick(v);
        }
    }

}
