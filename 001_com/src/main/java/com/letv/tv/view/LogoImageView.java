/*
 * Image view that shows a channel's logo at that channel's width, looked up by category id or
 * channel id, and otherwise falls back to a default logo at 160dp width. Each setter edits the
 * existing layout params, so the view must already have them, as after inflation into a parent.
 */
package com.letv.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleImageView;
import com.letv.tv.R;
import com.letv.tv.model.ChannelType;

public class LogoImageView extends ScaleImageView {


    public LogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LogoImageView(Context context) {
        super(context);
        init();
    }

    private int mDefaultResId;
    private int mDefaultResWidth;

    private void init() {
        mDefaultResId = R.drawable.logo_letv;
        mDefaultResWidth = getResources().getDimensionPixelSize(R.dimen.dimen_160dp);
    }

    /**
     * Restores the default logo together with its width.
     */
    public void setDefaultLogo() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = mDefaultResWidth;
        setLayoutParams(layoutParams);
        setImageResource(mDefaultResId);
    }

    public void setCategoryId(String categoryId) {
        setChannel(ChannelType.getChannelTypeByCategoryId(categoryId));
    }

    void setChannel(ChannelType channelType) {
        // A missing channel, or one whose logo is the default image, falls back to setDefaultLogo
        // so the default width is used as well.
        if (channelType != null && channelType.getLogoResId() != mDefaultResId) {
            int resId = channelType.getLogoResId();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(channelType.getLogoWidthResId());
            setLayoutParams(layoutParams);
            setImageResource(resId);
        } else {
            setDefaultLogo();
        }
    }

    /**
     * A null id is ignored and leaves the current logo in place, whereas setCategoryId always
     * passes through the lookup.
     */
    public void setChannelId(String channeId) {
        if (channeId != null) {
            ChannelType channelType = ChannelType.getChannelTypeByID(channeId);
            setChannel(channelType);
        }
    }

}
