/*
 * Inflates a poster card and fills it from a SortDataModel: name, image, subtitle, episode or
 * issue text, and a VIP or pay-per-view corner badge. The card listens to its own focus. Gaining
 * focus swaps the normal title for a focused one on a white background, shows the play icon and
 * any non-empty series text, and plays the focus-in animation; losing focus reverses this. Margins
 * read once from the inflated layout are put back when a subtitle exists and replaced with fixed
 * dimensions when it does not. After its own handling, the card forwards each focus change to the
 * listener given through setFocusChangeListener, which SortVideoAdapter uses to track focus
 * position.
 */
package com.letv.tv.filter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.utils.LargeFocusUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.constants.Category;
import com.letv.core.utils.PosterSpec;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.filter.R;
import com.letv.tv.home.template.layout.BaseCardView;
import com.letv.tv.filter.http.model.SortDataModel;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 *
 * 12001
 */

public class T12001CardView extends BaseCardView implements View.OnFocusChangeListener{

    private ImageSize mImageSize;
    private final LeFrescoImageView mImage;
    private final TextView mTitleNormalView;
    private final TextView mTitleFocusView;
    private final View mTitleBg;
    private final TextView mSubTitleFocus;
    private final TextView mTextSerise;
    private final ImageView mPlay;
    private final TextView mPosterIconType;

    /**
     * Extra listener called after the card's own focus handling. The view's real focus listener
     * stays this card, so outside code must use setFocusChangeListener, not
     * setOnFocusChangeListener, or the focus styling is lost.
     */
    private OnFocusChangeListener mFocusChangeListener;

    /**
     * Margins from the inflated layout in left, top, right, bottom order. The value is null when
     * the view's layout params carry no margins.
     */
    private final int[] mSeriseMargins;
    private final int[] mPlayMargins;
    private final int[] mTitleFocusMargins;

    public T12001CardView(Context context) {
        this(context, null);
    }

    public T12001CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.filter_card_12001, this);
        // The card registers itself as its own focus listener, so onFocusChange runs on every
        // focus gain and loss.
        setOnFocusChangeListener(this);
        mImage = (LeFrescoImageView) findViewById(R.id.filter_item_12001_img);
        mTitleNormalView = (TextView) findViewById(R.id.filter_item_12001_title_normal);
        mTitleFocusView = (TextView) findViewById(R.id.filter_item_12001_title_focus);
        mTitleBg = findViewById(R.id.filter_item_12001_title);
        mSubTitleFocus = (TextView) findViewById(R.id.filter_item_12001_sub_title);
        mTextSerise = (TextView) findViewById(R.id.filter_item_12001_series);
        mPlay = (ImageView) findViewById(R.id.filter_item_12001_play);
        mPosterIconType = (TextView) findViewById(R.id.le_home_poster_icon_type);
        // Captured right after inflation, before any focus change can move these views, so
        // restoreMargins can return them to the layout's values.
        mSeriseMargins = getMargins(mTextSerise);
        mPlayMargins = getMargins(mPlay);
        mTitleFocusMargins = getMargins(mTitleFocusView);
    }

    private static int[] getMargins(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // A null result tells restoreMargins there is nothing to put back.
        if (!(lp instanceof MarginLayoutParams)) {
            return null;
        }
        MarginLayoutParams m = (MarginLayoutParams) lp;
        return new int[]{m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin};
    }

    private static void restoreMargins(View v, int[] margins) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Does nothing when no margins were captured or the params no longer support margins.
        if (margins != null && lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).setMargins(margins[0], margins[1], margins[2], margins[3]);
            // setLayoutParams is called again so the view requests a new layout with the changed
            // margins.
            v.setLayoutParams(lp);
        }
    }

    public void updateUi(SortDataModel data) {
        mTitleNormalView.setText(data.getName());
        mTitleFocusView.setText(data.getName());
        if(!TextUtils.isEmpty(data.getImg())) {
            // With a known target size the image loads scaled to that width and height; otherwise
            // the URI is set directly.
            if (mImageSize != null) {
                FrescoUtils.loadImageUrl(data.getImg(), mImage, mImageSize.getWidth(), mImageSize.getHeight());
            } else {
                FrescoUtils.resetImageURI(data.getImg(), mImage);
            }
        }else{
            // An empty URL sets an empty URI, clearing any poster left from an earlier binding of
            // a recycled card.
            mImage.setImageURI("");
        }
        mSubTitleFocus.setText(data.getSubTitle());

        // getSeriseText returns "" for categories other than TV series and variety show, so this
        // text is cleared when such an item is rebound.
        String serise = getSeriseText(data);
        if (!StringUtils.equalsNull(serise)) {
            mTextSerise.setText(serise);
        } else {
            mTextSerise.setText("");
        }
        // VIP is tested first, so an icon type that matches both tests shows the VIP badge.
        if (PosterSpec.iconTypeIsVip(data.getIconType())) {
            mPosterIconType.setVisibility(View.VISIBLE);
            mPosterIconType.setBackgroundResource(R.drawable.le_home_ic_vip);
        } else if (PosterSpec.iconTypeIsTVOD(data.getIconType())) {
            mPosterIconType.setVisibility(View.VISIBLE);
            mPosterIconType.setBackgroundResource(R.drawable.le_home_tvod_corner_no_padding);
        } else {
            mPosterIconType.setVisibility(View.GONE);
        }


    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        mTitleFocusView.setSelected(hasFocus);
        mSubTitleFocus.setSelected(hasFocus);
        if (hasFocus) {
            mTitleNormalView.setVisibility(INVISIBLE);
            mTitleFocusView.setVisibility(VISIBLE);
            mTitleBg.setBackgroundColor(getResources().getColor(R.color.white));
            // Uses the subtitle text from the latest updateUi. A card rebound to data that has a
            // subtitle gets its inflated margins back on its next focus.
            if (mSubTitleFocus.getText() != null && mSubTitleFocus.getText().length() > 0) {
                mSubTitleFocus.setVisibility(VISIBLE);
                restoreMargins(mTextSerise, mSeriseMargins);
                restoreMargins(mPlay, mPlayMargins);
                restoreMargins(mTitleFocusView, mTitleFocusMargins);
            } else {
                // no subtitle: shift series text, play icon and title to fill the space
                ViewGroup.LayoutParams layoutParams = mTextSerise.getLayoutParams();
                MarginLayoutParams newLp;
                if (layoutParams instanceof MarginLayoutParams) {
                    newLp = (MarginLayoutParams) layoutParams;
                } else {
                    newLp = new MarginLayoutParams(layoutParams);
                }
                newLp.setMargins((int) getResources().getDimension(R.dimen.dimen_6dp), (int)getResources().getDimension(R.dimen.dimen_152dp), 0, (int)getResources().getDimension(R.dimen.dimen_6dp));
                mTextSerise.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = mPlay.getLayoutParams();
                MarginLayoutParams newLp2;
                if (layoutParams2 instanceof MarginLayoutParams) {
                    newLp2 = (MarginLayoutParams) layoutParams2;
                } else {
                    newLp2 = new MarginLayoutParams(layoutParams2);
                }
                // Moves the play icon 162dp from the top with no other margin, which is 10dp lower
                // than the series text's 152dp top margin.
                newLp2.setMargins(0, (int)getResources().getDimension(R.dimen.dimen_162dp), 0, 0);
                mPlay.setLayoutParams(newLp2);

                ViewGroup.LayoutParams layoutParams3 = mTitleFocusView.getLayoutParams();
                MarginLayoutParams newLp3;
                if (layoutParams instanceof MarginLayoutParams) {
                    newLp3 = (MarginLayoutParams) layoutParams3;
                } else {
                    newLp3 = new MarginLayoutParams(layoutParams3);
                }
                newLp3.setMargins((int)getResources().getDimension(R.dimen.dimen_7_3dp), (int)getResources().getDimension(R.dimen.dimen_5_3dp), (int)getResources().getDimension(R.dimen.dimen_3_33dp), (int)getResources().getDimension(R.dimen.dimen_11_33dp));
                mTitleFocusView.setLayoutParams(layoutParams3);
            }
            // Series text is shown only when non-empty; otherwise its visibility is left
            // unchanged.
            if (mTextSerise.getText() != null && mTextSerise.getText().length() > 0) {
                mTextSerise.setVisibility(VISIBLE);
            }
            mPlay.setVisibility(VISIBLE);
        } else {
            mTitleNormalView.setVisibility(VISIBLE);
            mTitleFocusView.setVisibility(INVISIBLE);
            mTitleBg.setBackgroundColor(getResources().getColor(R.color.transparent));
            mSubTitleFocus.setVisibility(GONE);
            // INVISIBLE keeps the series text and play icon in the layout, while the subtitle is
            // GONE and frees its space.
            mTextSerise.setVisibility(INVISIBLE);
            mPlay.setVisibility(INVISIBLE);
        }
        if(hasFocus){
            // The animation and the forwarded listener run after the card's own visibility and
            // margin changes.
            LargeFocusUtil.playAnimationFocusIn(view);
        }else{
            LargeFocusUtil.playAnimationFocusOut(view);
        }
        if(null != mFocusChangeListener){
            // SortVideoAdapter's focus tracking runs here, once the card's own styling is done.
            mFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    public void setFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.mFocusChangeListener = focusChangeListener;
    }

    /**
     * Picks the text by category id. A TV series uses the all-episodes string when getEnd is true
     * and the episode count is nonzero, and the plain episode string otherwise. A variety show
     * uses getFollownum for the issue string. Null or zero counts give "". For example, an ended
     * series with 40 episodes yields all_n_episodes formatted with "40".
     */
    private String getSeriseText(SortDataModel albumInfo) {
        String str = "";
        if (albumInfo != null) {
            Category category = Category.getCategoryById(String.valueOf(albumInfo.getCategoryId()));
            switch (category) {
                case TV_SERIES:
                    Integer ep = albumInfo.getEpisodes();
                    // getEnd is a Boolean, so it is checked for null before unboxing.
                    if (albumInfo.getEnd() != null && albumInfo.getEnd() && ep != null && ep != 0) {
                        // The count is passed as a String here but as an Integer to
                        // filter_episodes, so each format string must accept its argument's type.
                        str = getResources().getString(R.string.all_n_episodes, ep.toString());
                    } else if (ep != null && ep != 0) {
                        str = getResources().getString(R.string.filter_episodes, ep);
                    }
                    break;
                case  VARIETY_SHOW:
                    Integer fo = albumInfo.getFollownum();
                    if (fo != null && fo != 0) {
                        str = getResources().getString(R.string.filter_to_n_issue, fo);
                    }
                    break;
            }
        }
        return str;
    }
}
