/*
 * Binds a list of ActorInfo entries to recycled row views that each show a portrait, a name and a
 * role. getView inflates a row once and keeps a ViewHolder as the view's plain tag. It fills the
 * row from the list, then stores the row's position under R.id.position_index so that the caller's
 * shared click and key listeners can tell which row fired. When a row gains or loses focus, it
 * plays the large focus animation and switches the name text's selected state. getCount reports 0
 * until setActors supplies a list.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.AlbumNewDataBean.ActorInfo;
import com.letv.leso.common.utils.LargeFocusUtil;
import com.letv.leso.common.voice.ViewVoiceBinder;

import java.util.List;

public class DetailActorsAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * The list is held by reference and owned by the caller, and null means no rows. After
     * replacing or changing it, BaseAdapter's notifyDataSetChanged is what makes the list view
     * rebind its rows.
     */
    private List<ActorInfo> actors;

    private View.OnKeyListener mChildOnKeyListener;
    private View.OnClickListener mChildOnClickListener;

    public DetailActorsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return actors != null ? actors.size() : 0;
    }

    @Override
    public ActorInfo getItem(int position) {
        return actors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_detail_actors_item, parent, false);
            // The holder goes in the view's untagged slot, while the position below goes in a
            // keyed slot, so neither overwrites the other.
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        ActorInfo actorInfo = holder.setData(position);

        // This is rewritten on every bind because a recycled view may have shown another position.
        // The click and key listeners read it back to find the actor.
        view.setTag(R.id.position_index, Integer.valueOf(position));
        view.setOnKeyListener(mChildOnKeyListener);
        view.setOnClickListener(mChildOnClickListener);

        // Binds the actor's name as this row's voice command. It is rebound on every call because
        // recycling changes which actor the row shows.
        ViewVoiceBinder.bindVoiceCommand(view, actorInfo.name);
        return view;
    }

    public void setChildOnKeyListener(View.OnKeyListener childOnKeyListener) {
        mChildOnKeyListener = childOnKeyListener;
    }

    public void setChildOnClickListener(View.OnClickListener onClickListener) {
        mChildOnClickListener = onClickListener;
    }

    public void setActors(List<ActorInfo> actors) {
        this.actors = actors;
    }

    /**
     * One instance serves every row. It finds the holder through the plain tag, which getView sets
     * right after the ViewHolder constructor attaches this listener.
     */
    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(view);
                viewHolder.nameText.setSelected(true);
            } else {
                LargeFocusUtil.playAnimationFocusOut(view);
                viewHolder.nameText.setSelected(false);
            }
        }
    };

    private class ViewHolder {
        TextView nameText;
        TextView roleText;
        ImageView portraitImage;

        public ViewHolder(View view) {
            portraitImage = (ImageView) view.findViewById(R.id.iv_portrait);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            roleText = (TextView) view.findViewById(R.id.tv_role);
            // The focus listener is attached once per inflated view, because it is a fixed field.
            // The click and key listeners are set again in getView on each bind.
            view.setOnFocusChangeListener(mOnFocusChangeListener);
        }

        public ActorInfo setData(int position) {
            // Reads through the adapter's getItem, so the position must lie within the current
            // actors list.
            ActorInfo actor = getItem(position);

            ImageCacheUtils.showImageForSingleView(actor.poster, portraitImage, null);
            nameText.setText(actor.name);
            roleText.setText(actor.role);

            return actor;
        }
    }
}
