/*
 * Poster card bound to a SortDataModel, showing its image, name, subtitle, episode or issue text
 * and a VIP, pay or ticket corner icon. The view registers itself as its own focus listener: focus
 * swaps the normal title for the focused one, whitens the title background, reveals subtitle,
 * episode text and play icon, plays the zoom animation and then forwards the event to an optional
 * outside listener. Because the subtitle may be empty, focus either restores the margins captured
 * at construction or applies fixed compact margins, so both layouts survive view reuse.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.constants.Category;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.SortDataModel;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.utils.PosterSpec;
import com.letv.core.utils.StringUtils;
import com.letv.tv.uidesign.R;

/**
 * 海报卡片 12001型
 */

public class T12001CardView extends BaseCardView implements View.OnFocusChangeListener {

    private final LeFrescoImageView mImage;
    private final TextView mTitleNormalView;
    private final TextView mTitleFocusView;
    private final View mTitleBg;
    private final TextView mSubTitleFocus;
    private final TextView mTextSerise;
    private final ImageView mPlay;
    private final TextView mPosterIconType;
    /**
     * Outside listener called after this view's own focus handling; it is set through
     * setFocusChangeListener because the view's own listener slot already holds this card.
     */
    private View.OnFocusChangeListener mFocusChangeListener;
    /**
     * Margins captured from the inflated layout in left, top, right, bottom order, or null when
     * the view's params carry no margins; used to undo the compact margins.
     */
    private final int[] mSeriseMargins;
    private final int[] mPlayMargins;
    private final int[] mTitleFocusMargins;

    public T12001CardView(Context context) {
        this(context, null);
    }

    public T12001CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_t12001_card, this);
        // Because the card registers itself here, calling setOnFocusChangeListener from outside
        // would drop the card's own focus handling.
        setOnFocusChangeListener(this);
        mImage = (LeFrescoImageView) findViewById(R.id.filter_item_12001_img);
        mTitleNormalView = (TextView) findViewById(R.id.filter_item_12001_title_normal);
        mTitleFocusView = (TextView) findViewById(R.id.filter_item_12001_title_focus);
        mTitleBg = findViewById(R.id.filter_item_12001_title);
        mSubTitleFocus = (TextView) findViewById(R.id.filter_item_12001_sub_title);
        mTextSerise = (TextView) findViewById(R.id.filter_item_12001_series);
        mPlay = (ImageView) findViewById(R.id.filter_item_12001_play);
        mPosterIconType = (TextView) findViewById(R.id.le_home_poster_icon_type);
        // Captured right after inflation, before any focus change can alter them.
        mSeriseMargins = getMargins(mTextSerise);
        mPlayMargins = getMargins(mPlay);
        mTitleFocusMargins = getMargins(mTitleFocusView);
    }

    /**
     * Returns margins in left, top, right, bottom order, the same order restoreMargins passes to
     * setMargins.
     */
    private static int[] getMargins(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return null;
        }
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
        return new int[]{m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin};
    }

    /**
     * Does nothing when margins is null or the view's params no longer carry margins.
     */
    private static void restoreMargins(View v, int[] margins) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (margins != null && lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(margins[0], margins[1], margins[2], margins[3]);
            v.setLayoutParams(lp);
        }
    }

    /**
     * Overload taking a SortDataModel rather than the base class's Object and position; data must
     * be non-null. Text views are filled even though their visibility changes only on focus, so
     * onFocusChange can test their text.
     */
    public void updateUi(SortDataModel data) {
        mTitleNormalView.setText(data.getName());
        mTitleFocusView.setText(data.getName());
        // An empty image URL sets an empty URI so a reused view does not keep the previous item's
        // picture.
        if (!TextUtils.isEmpty(data.getImg())) {
            FrescoUtils.resetImageURI(data.getImg(), mImage, true);
        } else {
            mImage.setImageURI("");
        }
        mSubTitleFocus.setText(data.getSubTitle());
        String subTitleSerise = getSeriseText(data);
        // An empty episode text clears the previous text; it is only shown on focus when
        // non-empty.
        if (!StringUtils.isStringEmpty(subTitleSerise)) {
            mTextSerise.setText(subTitleSerise);
        } else {
            mTextSerise.setText("");
        }
        // Checks run in the order VIP, TVOD, ticket and the first match wins; no match hides the
        // corner icon.
        if (PosterSpec.iconTypeIsVip(data.getIconType())) {
            mPosterIconType.setVisibility(View.VISIBLE);
            mPosterIconType.setBackgroundResource(R.drawable.le_home_ic_vip);
        } else if (PosterSpec.iconTypeIsTVOD(data.getIconType())){
            mPosterIconType.setVisibility(View.VISIBLE);
            mPosterIconType.setBackgroundResource(R.drawable.le_home_tvod_corner_no_padding);
        } else if (PosterSpec.iconTypeIsTicket(data.getIconType())) {
            mPosterIconType.setVisibility(View.VISIBLE);
            mPosterIconType.setBackgroundResource(R.drawable.icon_vertical_detail_ticket);
        } else {
            mPosterIconType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        mTitleFocusView.setSelected(hasFocus);
        mSubTitleFocus.setSelected(hasFocus);
        if (hasFocus) {
            mTitleNormalView.setVisibility(INVISIBLE);
            mTitleFocusView.setVisibility(VISIBLE);
            mTitleBg.setBackgroundColor(getResources().getColor(R.color.white));
            // A non-empty subtitle restores the layout's own margins, undoing compact margins that
            // an earlier focus with an empty subtitle may have set on this reused view.
            if (mSubTitleFocus.getText() != null && mSubTitleFocus.getText().length() > 0) {
                mSubTitleFocus.setVisibility(VISIBLE);
                restoreMargins(mTextSerise, mSeriseMargins);
                restoreMargins(mPlay, mPlayMargins);
                restoreMargins(mTitleFocusView, mTitleFocusMargins);
            } else {
                ViewGroup.LayoutParams layoutParams = mTextSerise.getLayoutParams();
                ViewGroup.MarginLayoutParams seriseMargin = layoutParams instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) layoutParams
                        : new ViewGroup.MarginLayoutParams(layoutParams);
                seriseMargin.setMargins(
                        (int) getResources().getDimension(R.dimen.dimen_6dp),
                        (int) getResources().getDimension(R.dimen.dimen_152dp),
                        0,
                        (int) getResources().getDimension(R.dimen.dimen_6dp)
                );
                mTextSerise.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams playLayoutParams = mPlay.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = playLayoutParams instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) playLayoutParams
                        : new ViewGroup.MarginLayoutParams(playLayoutParams);
                marginLayoutParams.setMargins(
                        0,
                        (int) getResources().getDimension(R.dimen.dimen_162dp),
                        0,
                        0
                );
                mPlay.setLayoutParams(marginLayoutParams);


                ViewGroup.LayoutParams titleLayoutParams = mTitleFocusView.getLayoutParams();
                ViewGroup.MarginLayoutParams titleFocusView = layoutParams instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams) titleLayoutParams
                        : new ViewGroup.MarginLayoutParams(titleLayoutParams);
                titleFocusView.setMargins(
                        (int) getResources().getDimension(R.dimen.dimen_7_3dp),
                        (int) getResources().getDimension(R.dimen.dimen_5_3dp),
                        (int) getResources().getDimension(R.dimen.dimen_3_33dp),
                        (int) getResources().getDimension(R.dimen.dimen_11_33dp));
                mTitleFocusView.setLayoutParams(titleLayoutParams);
            }

            // The episode text only appears when non-empty, while the play icon appears on every
            // focus gain.
            if (mTextSerise.getText() != null && mTextSerise.getText().length() > 0) {
                mTextSerise.setVisibility(VISIBLE);
            }
            mPlay.setVisibility(VISIBLE);
        } else {
            mTitleNormalView.setVisibility(VISIBLE);
            mTitleFocusView.setVisibility(INVISIBLE);
            mTitleBg.setBackgroundColor(getResources().getColor(R.color.color_00000000));
            mSubTitleFocus.setVisibility(GONE);
            mTextSerise.setVisibility(INVISIBLE);
            mPlay.setVisibility(INVISIBLE);
        }

        // 卡片放大动画
        if (hasFocus) {
            LeFocusUtil.playAnimationFocusIn(v);
        } else {
            LeFocusUtil.playAnimationFocusOut(v);
        }

        // Called last, after the card's own state and animation, and skipped when no listener is
        // set.
        if (null != mFocusChangeListener) {
            mFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.mFocusChangeListener = focusChangeListener;
    }

    /**
     * Builds the episode or issue text: an ended TV series with a non-zero episode count gives
     * all_n_episodes, e.g. 30 gives all_n_episodes with "30"; a series not ended gives
     * filter_episodes with 30; a variety show with non-zero follownum, e.g. 12, gives
     * filter_to_n_issue with 12; null data, other categories or zero or null counts give an empty
     * string.
     */
    private String getSeriseText(SortDataModel item) {
        String epSerise = "";
        if (item != null) {
            int categoryId = item.getCategoryId();
            Category r = Category.getCategoryById(String.valueOf(categoryId));
            switch (r) {
                case TV_SERIES:
                    Integer seriseEpisodes = item.getEpisodes();
                    // getEnd is null-checked before unboxing, as the episode count is, so missing
                    // values fall through to the next branch or to empty text.
                    if (item.getEnd() != null && item.getEnd() && seriseEpisodes != null
                            && seriseEpisodes != 0) {
                        epSerise = getResources().getString(R.string.all_n_episodes, seriseEpisodes.toString());
                    } else if (seriseEpisodes != null && seriseEpisodes != 0) {
                        epSerise = getResources().getString(R.string.filter_episodes, seriseEpisodes);
                    }
                    break;
                case VARIETY_SHOW:
                    Integer follownum = item.getFollownum();
                    if (follownum != null && follownum != 0) {
                        epSerise = getResources().getString(R.string.filter_to_n_issue,
                                follownum);
                    }
                    break;
            }
        }
        return epSerise;
    }
}
