/*
 * Large poster card that binds a PosterCard to a poster image, a name shown in both a normal and a
 * focused bottom layout, an episode tip and an optional corner icon. Each bind first resets the
 * icon visibility flags from the card's tags, then uses them for the unfocused icon state; the
 * focus listener, set anew on every bind, swaps the bottom layouts and switches the icon to the
 * focused flag. The icon lives in a ViewStub that is inflated for the first card needing it and
 * then reused.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.constants.Category;
import com.letv.core.constants.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.PosterCard;
import com.letv.core.utils.StringUtils;
import com.letv.tv.uidesign.R;

public class T322103BigCardView extends BaseCardView {

    private final LeFrescoImageView mPosterImage;

    private final TextView mNormalName;
    private final View mFocusedLayoutBottom;
    private final TextView mFocusedName;
    private final ViewStub stubIcon;// 延迟加载icon标签

    private final TextView mBottomTip;
    /**
     * Null until the stub is inflated; afterwards it points at the inflated icon and the stub is
     * never inflated again.
     */
    private ImageView mIconType;

    /**
     * Icon visibility for the unfocused and focused states, recomputed by applyTagShowTypes on
     * each bind.
     */
    protected boolean normalIconVisible;
    protected boolean focusedIconVisible;

    /**
     * Last bound card; applyTagShowTypes reads it, so it must be set before that call.
     */
    private PosterCard card;

    public T322103BigCardView(Context context) {
        this(context, null);
    }

    public T322103BigCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_32_2103_big_card, this);

        // 海报图
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);

        // 底部名称(normal布局中的)
        mNormalName = (TextView) findViewById(R.id.le_home_card_poster_name_normal);

        // iconType图标(VIP/云影院角标)
        stubIcon = (ViewStub) findViewById(R.id.stub_icon);

        // 集数
        mBottomTip = (TextView) findViewById(R.id.le_home_card_bottom_tip);

        // 选中状态(focused布局)
        mFocusedLayoutBottom = findViewById(R.id.le_home_focused_layout_bottom);

        // 底部名称(focused布局中的)
        mFocusedName = (TextView) findViewById(R.id.le_home_card_poster_name_focused);
    }

    @Override
    public void updateUi(Object t, int holderPosition) {
        super.updateUi(t, holderPosition);

        // t must be a non-null PosterCard, since its fields are read below without a check.
        card = (PosterCard) t;

        // Runs before the icon block so the flags used there and in the focus listener belong to
        // this card.
        applyTagShowTypes();

        // startLoad skips an empty URL, leaving whatever image the view already shows.
        startLoad(getCardImageUrl(card));

        // 显示SubTitle(normal布局 和 focused布局)
        String name = card.name == null ? "" : card.name;
        mNormalName.setText(name);
        mFocusedName.setText(name);

        // 显示 / 隐藏集数
        String bottomTipText = getSeriseText(card);
        if (!TextUtils.isEmpty(bottomTipText)) {
            mBottomTip.setText(bottomTipText);
            mBottomTip.setVisibility(View.VISIBLE);
        } else {
            mBottomTip.setVisibility(View.GONE);
        }

        // 显示icon(VIP或云影视的角标)
        ContentIconType iconType = ContentIconType.INSTANCE.getAlbumIconType(card.iconType, card.ifCharge);
        if (iconType != null) {
            if (mIconType == null) {
                // Making a ViewStub visible inflates it; later binds skip this because mIconType
                // is then set.
                stubIcon.setVisibility(View.VISIBLE);
                mIconType = (ImageView) findViewById(R.id.le_home_card_poster_icon);
            }
            mIconType.setVisibility(normalIconVisible ? View.VISIBLE : View.GONE);
            mIconType.setImageResource(iconType.getDefIconResId());
        } else {
            // After inflation, visibility set on the stub is passed on to the inflated icon, so
            // this hides an icon left by an earlier card.
            stubIcon.setVisibility(View.GONE);
        }

        // 切换focused布局和normal布局
        mFocusedLayoutBottom.setVisibility(GONE);
        mNormalName.setVisibility(VISIBLE);
        // Replaces any earlier listener; it reads mIconType and the flags when focus changes, so
        // it sees the current card's values.
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mFocusedLayoutBottom.setVisibility(VISIBLE);
                mNormalName.setVisibility(GONE);
                if (mIconType != null) {
                    mIconType.setVisibility(focusedIconVisible ? VISIBLE : GONE);
                }
            } else {
                mFocusedLayoutBottom.setVisibility(GONE);
                mNormalName.setVisibility(VISIBLE);
                if (mIconType != null) {
                    mIconType.setVisibility(normalIconVisible ? VISIBLE : GONE);
                }
            }
        });
    }

    public void startLoad(String url) {
        if (!TextUtils.isEmpty(url)) {
            FrescoUtils.resetImageURI(url, mPosterImage, true);
        }
    }

    @Override
    public float getScaleY() {
        return 1.05f;
    }

    @Override
    public float getScaleX() {
        return 1.05f;
    }

    /**
     * 获取集信息：
     * 综艺：显示nowEpisode，如果为空显示 "X"期
     * 电视剧：nowEpisode非空且非纯数字时显示nowEpisode；否则完结且总集数非0显示"总 X集"，未完结且总集数非0显示集数
     * 其他--不显示
     *
     * @param item item
     */
    private String getSeriseText(PosterCard item) {
        String subTitleSerise = "";
        if (item != null) {
            String categoryId = item.categoryId;
            Category r = Category.getCategoryById(String.valueOf(categoryId));
            switch (r) {
                case TV_SERIES:
                    String nowEpisode = item.nowEpisode;
                    // Example: nowEpisode "12" is numeric, so with end true and episodes "40" the
                    // result is all_n_episodes with "40"; non-numeric nowEpisode text is shown
                    // unchanged.
                    if (StringUtils.isStringEmpty(nowEpisode) || StringUtils.isNumeric(nowEpisode)) {//空白或者纯数字
                        String seriseEpisodes = item.episodes;
                        // end is null-checked before unboxing; with end false or null, a count
                        // other than "0" uses series_episodes_s instead.
                        if (item.end != null && item.end && seriseEpisodes != null && !seriseEpisodes.equals("0")) {
                            subTitleSerise = getResources().getString(R.string.all_n_episodes, seriseEpisodes);
                        } else if (seriseEpisodes != null && !seriseEpisodes.equals("0")) {
                            subTitleSerise = getResources().getString(R.string.series_episodes_s, seriseEpisodes);
                        }
                    } else {
                        subTitleSerise = nowEpisode;
                    }
                    break;
                case VARIETY_SHOW:
                    nowEpisode = item.nowEpisode;
                    // Variety shows prefer nowEpisode; only when it is empty is a non-zero
                    // follownum, e.g. 8, formatted as series_to_n_issue with 8.
                    if (TextUtils.isEmpty(nowEpisode)) {
                        Integer follownum = item.follownum;
                        if (follownum != null && follownum != 0) {
                            subTitleSerise = getResources().getString(R.string.series_to_n_issue,
                                    follownum);
                        }
                    } else {
                        subTitleSerise = nowEpisode;
                    }
                    break;
            }
        }
        return subTitleSerise;
    }

    /**
     * Only tags at position 302 are read; with several such tags the last one wins, and unknown
     * show types keep the previous flags, which start hidden on each bind.
     */
    protected void applyTagShowTypes() {
        normalIconVisible = false;
        focusedIconVisible = false;
        if (card.tagItemList != null && card.tagItemList.size() > 0) {
            for (int pos = 0; pos < card.tagItemList.size(); pos++) {
                PosterCard.TagItemBean tagItemBean = card.tagItemList.get(pos);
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
