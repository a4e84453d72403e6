/*
 * Fills a channel wall tile with the channel's logo, name, focus subtitle, VIP badge and
 * background color, and binds the name as a voice command. The raw color string is kept as a keyed
 * tag on the item view. From it, focusIn redraws the background at full opacity and focusOut
 * restores the original tint, so setData must run before the tile gains or loses focus.
 */
package com.letv.tv.adapter.holder;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.http.model.MenuModel;
import com.letv.tv.uidesign.view.ViewVoiceBinder;

/**
 * Channel wall view holder.
 * Contains layout of channel item.
 */
public class ChannelWallViewHolder extends BaseViewHolder {

    private final ImageView mLogo;
    private final ImageView mVip;
    private final TextView mTitle;
    private final TextView mSubTitle;

    private final int mDefaultBgColor;
    private final static String mBgColor = "#883f3e3e";

    public ChannelWallViewHolder(View view) {
        super(view);
        mLogo = (ImageView) itemView.findViewById(R.id.channelwall_item_img);
        mVip = (ImageView) itemView.findViewById(R.id.channelwall_vip_img);
        mTitle = (TextView) itemView.findViewById(R.id.channelwall_item_title);
        mSubTitle = (TextView) itemView.findViewById(R.id.channelwall_item_subtitle);
        // Works because the fixed default string starts with '#' and parses, so getColorByString
        // does not fall back to the default field, which is still 0 at this point.
        mDefaultBgColor = getColorByString(mBgColor);
    }

    public void setData(MenuModel menu, boolean rowFromBottom) {
        // Tiles in the bottom row send down-focus to the channel tab; the others reset to NO_ID so
        // a recycled tile does not keep that target.
        if (rowFromBottom) {
            itemView.setNextFocusDownId(R.id.tab_channels);
        } else {
            itemView.setNextFocusDownId(View.NO_ID);
        }
        String channelId = menu.getChannelId() + "";
        boolean vip;
        // Only these four channel ids show the VIP badge.
        if ("713".equals(channelId) || "709".equals(channelId) || "707".equals(channelId) || "711".equals(channelId)) {
            vip = true;
        } else {
            vip = false;
        }
        if (vip) {
            mVip.setVisibility(View.VISIBLE);
        } else {
            mVip.setVisibility(View.GONE);
        }
        mTitle.setText(menu.getName());
        mSubTitle.setText(menu.getTitleFocus1());
        itemView.setBackgroundColor(getColorByString(menu.getTitleBgColor()));

        // The tag keeps the unparsed string, or the default string when it is empty, so the focus
        // handlers can derive colors from it again.
        if (!StringUtils.equalsNull(menu.getTitleBgColor())) {
            itemView.setTag(R.id.tag_channel_wall_item_bg_color, menu.getTitleBgColor());
        } else {
            itemView.setTag(R.id.tag_channel_wall_item_bg_color, mBgColor);
        }

        ImageCacheUtils.showImageForSingleView(menu.getTitleIcon(), mLogo,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.default_small_white_img));
        ViewVoiceBinder.bindVoiceCommand(itemView, menu.getName());
    }

    private int getColorByString(String bannerBgColor) {
        int bgColor;
        // Null or empty strings, as judged by equalsNull, and strings without a leading '#' get
        // the default color, as does any string that Color.parseColor rejects.
        if (StringUtils.equalsNull(bannerBgColor) || !bannerBgColor.startsWith("#")) {
            bgColor = mDefaultBgColor;
        } else {
            try {
                bgColor = Color.parseColor(bannerBgColor);
            } catch (IllegalArgumentException e) {
                bgColor = mDefaultBgColor;
            }
        }
        return bgColor;
    }

    private String transColorWithNoAlpha(String bannerBgColor) {
        // Only nine-character '#AARRGGBB' strings are rewritten, with the alpha pair replaced by
        // FF. For example, "#883f3e3e" becomes "#FF3f3e3e", while a seven-character "#RRGGBB"
        // passes through unchanged.
        if (bannerBgColor != null
                && !bannerBgColor.equals("")
                && bannerBgColor.startsWith("#")
                && bannerBgColor.length() == 9) {
            String temp = "#" + "FF" + bannerBgColor.substring(3);
            bannerBgColor = temp;
        }
        return bannerBgColor;
    }

    @Override
    public void focusIn() {
        mSubTitle.setSelected(true);
        String bgColor = itemView.getTag(R.id.tag_channel_wall_item_bg_color).toString();
        itemView.setBackgroundColor(getColorByString(transColorWithNoAlpha(bgColor)));
    }

    @Override
    public void focusOut() {
        mSubTitle.setSelected(false);
        itemView.setBackgroundColor(getColorByString(itemView.getTag(R.id.tag_channel_wall_item_bg_color).toString()));
    }
}
