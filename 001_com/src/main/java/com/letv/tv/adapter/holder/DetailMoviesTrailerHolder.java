/*
 * Binds one trailer entry on a movie detail page: its image, its name, a type badge chosen by
 * album id, and a paid corner icon shown on focus. Clicks and focus changes go to the
 * IRecyclerStateChangeListener, and key events go to the optional ISerachFocusListener. On each
 * focus change, DetailHolder.resolveIconType decides whether the corner icon applies.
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

public class DetailMoviesTrailerHolder extends DetailHolder<SeriesModel> {

    private final ImageView siv_trailer_icon;
    private final ScaleImageView siv_trailer_type;
    private final ScaleImageView siv_video_type_icon;
    private final ScaleTextView name_trailer_message;

    /**
     * Takes its arguments in a different order from DetailHolder's constructor and also stores the
     * search focus listener.
     */
    public DetailMoviesTrailerHolder(View itemView, IRecyclerStateChangeListener listener,Context context,ISerachFocusListener searchFocusListener) {
        super(context,itemView, listener);
        this.searchFocusListener = searchFocusListener;
        // Replaces the CUSTOME focus type set by DetailHolder with NONE; the focus resource tag
        // set there is kept.
        rootView.setTag(R.id.focus_type, AbsFocusView.FocusType.NONE.getViewTag());
        siv_trailer_icon = (ImageView) itemView.findViewById(R.id.siv_trailer_icon);
        siv_trailer_type = (ScaleImageView) itemView.findViewById(R.id.siv_trailer_type);
        siv_video_type_icon = (ScaleImageView) itemView.findViewById(R.id.siv_video_type_icon);
        name_trailer_message = (ScaleTextView) itemView.findViewById(R.id.name_trailer_message);
    }

    @Override
    public void bindHolder(final SeriesModel model, final int position) {
        rootView.setFocusable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(model);
                listener.onItemClick(v, position);
            }
        });
        // The key listener is installed only when a search focus listener exists; its return value
        // decides whether the key event is consumed.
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
                    name_trailer_message.setTextColor(context.getResources().getColor(R.color.color_d6d6d6));
                }
                // ==============添加角标===============//
                String iconType = resolveIconType(model);
                // The icon type is resolved again on every focus change. Only VIP or TVOD types
                // show or hide the corner icon with focus; for any other type its visibility is
                // left as it was.
                if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(iconType)
                        || LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(iconType)) {
                    if (hasFocus) {
                        siv_video_type_icon.setVisibility(View.VISIBLE);
                    } else {
                        siv_video_type_icon.setVisibility(View.GONE);
                    }
                }
                // The listener is notified last, after the colour and the icon have been updated.
                listener.onItemHasFocus(hasFocus, v, position);
            }
        });
        // The image URL goes to Fresco without an empty check, unlike in the other detail holders.
        FrescoUtils.loadImageUrl(model.getImg(), (SimpleDraweeView) siv_trailer_icon);
        name_trailer_message.setText(model.getName());
        String albumId = model.getAlbumId();
        // Album id "180003" selects the trivia badge and "180002" the trailer badge; any other id
        // sets no badge image here.
        if (TextUtils.equals(albumId, "180003")) {
            siv_trailer_type.setImageResource(R.drawable.movie_trivia_icon);
        } else if (TextUtils.equals(albumId, "180002")) {
            siv_trailer_type.setImageResource(R.drawable.movie_trailer_icon);
        }
    }

}
