/*
 * Binds one row of the extranet entertainment list. Every row shows the adapter-wide title in its
 * name text and the video's own name as the highlight, and the same name is registered as the
 * row's voice command.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.voice.VoiceCommands;

final class EntertainmentViewHolder extends ItemBinder {
    TextView nameText;
    TextView highlightText;
    final ExtranetEntertainmentAdapter entertainmentAdapter;
    View itemView;

    public EntertainmentViewHolder(final ExtranetEntertainmentAdapter adapter,
            final View itemView) {
        super(adapter);
        this.entertainmentAdapter = adapter;
        this.nameText = (TextView) itemView.findViewById(R.id.entertainment_name);
        this.highlightText = (TextView) itemView.findViewById(R.id.entertainment_highlight);
        
        this.itemView = itemView;
    }

    /**
     * The adapter's getView calls this on every bind, for new and recycled rows, so each field is
     * rewritten here rather than in the constructor.
     */
    @Override
    public final void bindView(final int position) {
        DetailVideoInfo video = this.entertainmentAdapter.getVideo(position);
        // The title is the same for all rows and stays null until setTitle is called on the
        // adapter.
        this.nameText.setText(this.entertainmentAdapter.title);
        this.highlightText.setText(video.getName());
        VoiceCommands.setVoiceCommand(itemView, video.getName());
    }
}
