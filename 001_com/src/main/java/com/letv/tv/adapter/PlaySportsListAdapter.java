/*
 * Play-list adapter that supplies item creation and binding for a wide card with a poster and up
 * to four text lines around it. inflateItemView builds the card, stores a ViewHolder as the view's
 * plain tag and registers the adapter as the click listener. bindItemView reads that holder back,
 * loads the poster, and fills the text lines according to the adapter's play-list type. Both
 * methods override BasePlayListAdapter, which receives the data list and the optional grid, policy
 * and type.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.utils.ContextProvider;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.activity.playactivity.controllers.playlist.PlayListType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.http.model.PlayListInfo;

import java.util.List;

/**
 * 播放列表Adapter
 *
 */
public class PlaySportsListAdapter extends BasePlayListAdapter implements View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Constructor for callers that supply an item policy and a play-list type but no grid view.
     */
    public PlaySportsListAdapter(Context context, List<PlayListInfo> dataList, IPlayListItemPolicy playListItemPolicy,
            PlayListType playListType) {
        super(context, dataList, null, playListItemPolicy, playListType);
    }

    /**
     * Constructor for callers backed by a page grid; the policy and type are passed on as null.
     */
    public PlaySportsListAdapter(Context context, List<PlayListInfo> dataList, PageGridView pageGridView) {
        super(context, dataList, pageGridView, null, null);
    }

    @Override
    protected View inflateItemView(ViewGroup parent) {
        // Inflates against the parent for layout parameters without attaching to it, using the
        // application context rather than the supplied one.
        View convertView = LayoutInflater.from(ContextProvider.getApplicationContext()).inflate(
                R.layout.layout_infomation_long_width, parent, false);
        ViewHolder itemHolder = new ViewHolder();
        itemHolder.mPosterBg = (ImageView) convertView.findViewById(R.id.info_poster);
        itemHolder.mTime = (TextView) convertView.findViewById(R.id.info_time);
        itemHolder.mTimeBg = (ImageView) convertView.findViewById(R.id.info_time_bg);
        itemHolder.mUpTitle = (TextView) convertView.findViewById(R.id.info_up);
        itemHolder.mDownTitle = (TextView) convertView.findViewById(R.id.info_down);
        itemHolder.mLeftTitle = (TextView) convertView.findViewById(R.id.info_left);
        itemHolder.mRightTitle = (TextView) convertView.findViewById(R.id.info_right);
        convertView.setTag(itemHolder);
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    protected void bindItemView(View convertView, int position) {
        // Expects a view created by inflateItemView, since the holder is read from the plain tag
        // set there.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        PlayListInfo listInfo = dataList.get(position);
        FrescoUtils.loadImageUrl(listInfo.getImg(), (SimpleDraweeView) viewHolder.mPosterBg);

        // The time label and its background are hidden for every type.
        viewHolder.mTime.setVisibility(View.GONE);
        viewHolder.mTimeBg.setVisibility(View.GONE);

        PlayListType type = getPlayListType();
        // With no type set, only the poster and the position tag are updated.
        if (type != null) {
            // Guest layout: the episode as a period line on top, the name below and the guest on
            // the left, with the right line hidden; an empty episode or guest hides that line and
            // clears its text.
            if (type == PlayListType.LONG_WIDTH_BLOCK_GUST) {
                if (!TextUtils.isEmpty(listInfo.getEpisode())) {
                    viewHolder.mUpTitle.setVisibility(View.VISIBLE);
                    viewHolder.mUpTitle.setText(context.getString(R.string.n_period, listInfo.getEpisode()));
                } else {
                    viewHolder.mUpTitle.setVisibility(View.GONE);
                    viewHolder.mUpTitle.setText(null);
                }

                viewHolder.mDownTitle.setVisibility(View.VISIBLE);
                viewHolder.mDownTitle.setText(listInfo.getName());

                if (!TextUtils.isEmpty(listInfo.getGuest())) {
                    viewHolder.mLeftTitle.setVisibility(View.VISIBLE);
                    viewHolder.mLeftTitle.setText(context.getString(R.string.guest_n, listInfo.getGuest()));
                } else {
                    viewHolder.mLeftTitle.setVisibility(View.GONE);
                    viewHolder.mLeftTitle.setText(null);
                }

                viewHolder.mRightTitle.setVisibility(View.GONE);
            } else if (type == PlayListType.LONG_WIDTH_BLOCK_DATE) {
                viewHolder.mUpTitle.setVisibility(View.GONE);

                viewHolder.mDownTitle.setText(listInfo.getName());

                viewHolder.mLeftTitle.setVisibility(View.GONE);
                viewHolder.mRightTitle.setText(listInfo.getEpisode());
            } else if (type == PlayListType.LONG_WIDTH_BLOCK_SINGER) {
                viewHolder.mUpTitle.setVisibility(View.GONE);

                viewHolder.mDownTitle.setText(listInfo.getName());

                if (!TextUtils.isEmpty(listInfo.getSinger())) {
                    viewHolder.mLeftTitle.setText(context.getString(R.string.singer_n, listInfo.getSinger()));
                } else {
                    viewHolder.mLeftTitle.setText(null);
                }

                viewHolder.mRightTitle.setVisibility(View.GONE);
            }
        }

        // Stores the bound position under its own tag id, separate from the holder tag, so it can
        // be read from the view alone.
        convertView.setTag(R.id.play_list_position, position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Views of one card, looked up once in inflateItemView and reused on every bind.
     */
    private static class ViewHolder {
        private ImageView mPosterBg;
        private TextView mTime;
        private ImageView mTimeBg;
        private TextView mUpTitle;
        private TextView mDownTitle;
        private TextView mLeftTitle;
        private TextView mRightTitle;
    }
}
