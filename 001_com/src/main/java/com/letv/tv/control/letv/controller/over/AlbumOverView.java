/*
 * Full-screen end-of-playback panel that inflates view_album_over into itself and fills its parent
 * over a fixed background drawable. It resizes its play icon between two square sizes according to
 * a window flag and loads a cover image through Fresco.
 */
package com.letv.tv.control.letv.controller.over;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;

/**
 * @Description: 播放结束
 */
public class AlbumOverView extends RelativeLayout {
    private ImageView imgPlay;
    private LeFrescoImageView img_bg;

    public AlbumOverView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_album_over, this);
        imgPlay = (ImageView) view.findViewById(R.id.img_play);
        img_bg = (LeFrescoImageView) view.findViewById(R.id.img_bg);
        // Set after inflation so the view fills whatever parent it is added to, since it is built
        // from code with only a Context and no attributes.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundResource(R.drawable.player_bg_new);
    }

    /**
     * The play icon becomes a 32dp square when isSuspendWindow is true and a 60dp square
     * otherwise. The null check skips the change when inflation gave no icon, and the cast assumes
     * the icon's parent is a RelativeLayout.
     */
    public void updateLayoutParams(boolean isSuspendWindow) {
        if (imgPlay != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgPlay.getLayoutParams();
            if (isSuspendWindow) {
                layoutParams.height = (int) ResUtils.getDimension(R.dimen.dimen_32dp);
                layoutParams.width = (int) ResUtils.getDimension(R.dimen.dimen_32dp);
            } else {
                layoutParams.height = (int) ResUtils.getDimension(R.dimen.dimen_60dp);
                layoutParams.width = (int) ResUtils.getDimension(R.dimen.dimen_60dp);
            }
            imgPlay.setLayoutParams(layoutParams);
        }
    }

    /**
     * Passes the url straight to FrescoUtils with true as its third argument; the controller only
     * calls this with a non-empty url.
     */
    public void showAlbumImg(String url) {
        FrescoUtils.loadImageUrl(url, img_bg, true);
    }
}
