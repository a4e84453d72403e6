/*
 * Binds one variety-show episode tile on a detail page from a SeriesModel. The constructor looks
 * up the views and marks the root with a NONE focus-type tag. bindHolder then loads the image,
 * title and period text, picks the trailer-type and corner icons, and installs click, key and
 * focus listeners that capture the current model and position. VIP and TVOD corner icons stay
 * hidden until the tile is focused, while a preview icon stays visible.
 */
package com.letv.tv.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.SeriesModel;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.common.card.LetvConstants;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;

public class DetailVarietyShowHolder extends DetailHolder<SeriesModel> {

    private final ImageView siv_trailer_icon;
    private final ScaleImageView siv_trailer_type;
    private final ScaleImageView siv_video_type_icon;
    private final ScaleTextView name_trailer_message;
    private final ScaleTextView stv_video_name;

    public DetailVarietyShowHolder(View itemView, IRecyclerStateChangeListener listener, Context context, ISerachFocusListener searchMoverFoucus) {
        super(context, itemView, listener);

        // searchFocusListener may be null; bindHolder then installs no key listener.
        this.searchFocusListener = searchMoverFoucus;

        rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());

        siv_trailer_icon = (ImageView) itemView.findViewById(R.id.siv_trailer_icon);
        siv_trailer_type = (ScaleImageView) itemView.findViewById(R.id.siv_trailer_type);
        siv_video_type_icon = (ScaleImageView) itemView.findViewById(R.id.siv_video_type_icon);
        name_trailer_message = (ScaleTextView) itemView.findViewById(R.id.name_trailer_message);
        stv_video_name = (ScaleTextView) itemView.findViewById(R.id.stv_video_name);

    }

    @Override
    public void bindHolder(final SeriesModel seriesModel, final int position) {
        rootView.setFocusable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked model reaches the listener as the view's tag.
                v.setTag(seriesModel);
                listener.onItemClick(v, position);
            }
        });

        // When set, the search listener decides key handling, and its return value tells the
        // framework whether the key event was consumed.
        if (searchFocusListener != null) {
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return searchFocusListener.serachFocus(v, keyCode, event, position);
                }
            });
        }
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    name_trailer_message.setTextColor(context.getResources().getColor(R.color.color_e2b26d));
                } else {
                    name_trailer_message.setTextColor(context.getResources().getColor(R.color.color_e8e8e8));
                }

                // The icon type is resolved again on each focus change; only the VIP and TVOD
                // types toggle the corner icon here, so a preview or other type keeps the
                // visibility set during bind.
                String type_ninepatch = resolveIconType(seriesModel);
                if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(type_ninepatch) ||
                        LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(type_ninepatch)) {
                    if (hasFocus) {
                        siv_video_type_icon.setVisibility(View.VISIBLE);
                    } else {
                        siv_video_type_icon.setVisibility(View.GONE);
                    }
                }

                // The outer listener is notified after the tile's own styling has been updated.
                listener.onItemHasFocus(hasFocus, v, position);
            }
        });

        FrescoUtils.loadImageUrl(seriesModel.getImg(), (SimpleDraweeView) siv_trailer_icon);

        name_trailer_message.setText(seriesModel.getName());

        if (!TextUtils.isEmpty(seriesModel.getEpisode())) {
            stv_video_name.setText(context.getString(R.string.n_period, seriesModel.getEpisode()));
            stv_video_name.setVisibility(View.VISIBLE);
        } else {
            // An empty episode uses INVISIBLE rather than GONE, so the line keeps its space in the
            // layout.
            stv_video_name.setVisibility(View.INVISIBLE);
        }

        String albumId = seriesModel.getAlbumId();
        // Album id "180003" selects the trivia drawable and "180002" the trailer drawable; any
        // other id leaves the image already in siv_trailer_type unchanged.
        if (TextUtils.equals(albumId, "180003")) {
            siv_trailer_type.setImageResource(R.drawable.movie_trivia_icon);
        } else if (TextUtils.equals(albumId, "180002")) {
            siv_trailer_type.setImageResource(R.drawable.movie_trailer_icon);
        }

        // VIP and TVOD set their corner drawable now but start GONE, to be shown by the focus
        // listener; a preview icon shows at once; any other type is INVISIBLE.
        String type = resolveIconType(seriesModel);
        if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(type)) {
            siv_video_type_icon.setImageResource(R.drawable.letv_series_vip_icon_no_selected);
            siv_video_type_icon.setVisibility(View.GONE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(type)) {
            siv_video_type_icon.setImageResource(R.drawable.letv_series_tvod_corner);
            siv_video_type_icon.setVisibility(View.GONE);
        } else if (LetvConstants.CornerIconType.ICON_TYPE_PREVIEW.equals(type)) {
            siv_video_type_icon.setImageResource(R.drawable.letv_series_video_foreshow_icon);
            siv_video_type_icon.setVisibility(View.VISIBLE);
        } else {
            siv_video_type_icon.setVisibility(View.INVISIBLE);
        }
    }
}
