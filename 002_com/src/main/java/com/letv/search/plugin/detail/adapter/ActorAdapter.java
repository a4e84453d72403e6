/*
 * Feeds album cast and crew entries into a list widget, one row per actor with a round portrait,
 * name and role. Each row is inflated once with an ActorViewHolder stored as its tag and is
 * rebound when reused. Each bound row carries its position, the shared click and key listeners,
 * and a voice command made from the actor's name. Callers supply the list and the listeners; the
 * focus listener is created here and each holder attaches it.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.search.plugin.ux.view.image.CirclePostprocessor;
import com.letv.search.plugin.voice.VoiceCommands;

import java.util.List;

/**
 * 专辑数据—演职人员adapter
 *
 * @see com.letv.search.plugin.detail.model.AlbumNewDataBean.ActorInfo
 */
public final class ActorAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;

    /**
     * May be null, in which case the adapter reports no rows; the list is stored as given, not
     * copied.
     */
    private List<AlbumNewDataBean.ActorInfo> actors;
    private View.OnClickListener clickListener;
    private View.OnKeyListener keyListener;
    /**
     * Package-visible so each ActorViewHolder can attach it to its row when the row is inflated.
     */
    final View.OnFocusChangeListener focusListener = new ActorFocusListener(this);

    public ActorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public final AlbumNewDataBean.ActorInfo getActor(int position) {
        return actors.get(position);
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void setKeyListener(View.OnKeyListener listener) {
        this.keyListener = listener;
    }

    public final void setActors(List<AlbumNewDataBean.ActorInfo> actors) {
        this.actors = actors;
    }


    @Override
    public final int getCount() {
        return actors != null ? actors.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return getActor(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_detail_actors_item, parent, false);
            convertView.setTag(new ActorViewHolder(this, convertView));

            ScreenAdapter.getInstance();
        }
        ActorViewHolder holder = (ActorViewHolder) convertView.getTag();
        // Looks the actor up through the holder's owning adapter, which is this adapter because
        // the holder was made here.
        final AlbumNewDataBean.ActorInfo actor = holder.owner.getActor(position);
        // With an empty posterNew no image request is made; otherwise the round crop is imageSize
        // by imageSize.
        if (!StringUtils2.isEmpty(actor.posterNew)) {
            holder.posterView.displayUrl(actor.posterNew, new CirclePostprocessor(holder.imageSize, holder.imageSize));
        }
        holder.nameView.setText(actor.name);
        holder.roleView.setText(actor.role);
        // The click and key listeners get only the view, so they read this tag and pass it to
        // getActor to find the entry that was acted on.
        convertView.setTag(R.id.position_index, position);
        convertView.setOnKeyListener(keyListener);
        convertView.setOnClickListener(clickListener);

        VoiceCommands.setVoiceCommand(convertView, actor.name);
        return convertView;
    }
}
