/*
 * Poster card whose focus listener, set once in the constructor, swaps between a normal and a
 * focused name view and switches a corner icon between two visibility flags. Binding loads the
 * poster image, copies the name into both views and picks the icon image, after first rebuilding
 * the flags from the card's tags. On focus, the focused name switches to marquee only after a
 * delay and only if the view is still focused.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.constants.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PosterCard;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.uidesign.R;

public class T322105CardView extends BaseCardView {

    private final LeFrescoImageView mPosterImage;

    private final TextView mNormalName;
    private final TextView mFocusedName;
    private final ImageView mIconType;

    /**
     * Set by applyTagShowTypes on each bind and read by the constructor's focus listener whenever
     * focus changes.
     */
    protected boolean normalIconVisible;
    protected boolean focusedIconVisible;

    /**
     * Last bound card; it must be set before applyTagShowTypes, which reads its tags.
     */
    protected PosterCard posterCard;

    public T322105CardView(Context context) {
        this(context, null);
    }

    public T322105CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_32_2105_card, this);

        // 图
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);

        // 底部名称(normal状态名称)
        mNormalName = (TextView) findViewById(R.id.le_home_card_poster_name_normal);
        // 底部名称(focused状态名称)
        mFocusedName = (TextView) findViewById(R.id.le_home_card_poster_name_focused);
        // icon标签
        mIconType = (ImageView) findViewById(R.id.icon_rightTop);

        // 选中状态设置跑马灯
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // END ellipsis applies straight away; the marquee replaces it only when the
                // delayed task runs.
                mFocusedName.setEllipsize(TextUtils.TruncateAt.END);
                mIconType.setVisibility(focusedIconVisible? VISIBLE : GONE);

                // 延迟后(SDK > 20 时为1.2秒)，如果仍处于focused状态(isFocused)，则显示跑马灯
                int delay = Build.VERSION.SDK_INT > 20 ? 1200 : 0;
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The posted task is not removed when focus leaves, so this check keeps a
                        // quick focus change from showing the focused name on an unfocused card.
                        if (isFocused()) {
                            mFocusedName.setVisibility(VISIBLE);
                            mFocusedName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            mNormalName.setVisibility(GONE);
                        }
                    }
                }, delay);
            } else {
                // Losing focus switches the names back at once, with no delay.
                mNormalName.setVisibility(VISIBLE);
                mFocusedName.setVisibility(INVISIBLE);
                mIconType.setVisibility(normalIconVisible ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void updateUi(Object t, int holderPosition) {
        super.updateUi(t, holderPosition);

        // 显示图片
        posterCard = (PosterCard) t;

        // Must run before the icon block below, which uses the flags it sets.
        applyTagShowTypes();

        // The URL is passed on here without an empty check.
        FrescoUtils.resetImageURI(getCardImageUrl(posterCard), mPosterImage, true);

        // 底部名称(normal状态名称)
        String name = posterCard.name == null ? "" : posterCard.name;
        mNormalName.setText(name);

        // 底部名称(focused状态名称)
        mFocusedName.setText(mNormalName.getText());

        // 显示icon标签
        ContentIconType iconType = ContentIconType.INSTANCE.getAlbumIconType(posterCard.iconType, posterCard.ifCharge);
        if (iconType != null) {
            // Binding shows the unfocused state, so only normalIconVisible is applied here; the
            // focused flag takes effect on the next focus gain.
            mIconType.setVisibility(normalIconVisible? VISIBLE : GONE);
            mIconType.setImageResource(iconType.getDefIconResId());
        } else {
            mIconType.setVisibility(GONE);
        }
    }

    /**
     * Only tags at position 302 are read; the last matching tag wins, and flags start hidden on
     * each bind when no tag matches.
     */
    protected void applyTagShowTypes() {
        normalIconVisible = false;
        focusedIconVisible = false;
        if (posterCard.tagItemList != null && posterCard.tagItemList.size() > 0) {
            for (int pos = 0; pos < posterCard.tagItemList.size(); pos++) {
                PosterCard.TagItemBean tagItemBean = posterCard.tagItemList.get(pos);
                if (tagItemBean.position == 302) {
                    switch (tagItemBean.showType) {
                        case -1: // hide
                            normalIconVisible = false;
                            focusedIconVisible = false;
                            break;
                        case 201: // normal image
                            normalIconVisible = true;
                            focusedIconVisible = true;
                            break;
                        case 202: // gone in normal mode,show withName in focused mode.
                            normalIconVisible = false;
                            focusedIconVisible = true;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
