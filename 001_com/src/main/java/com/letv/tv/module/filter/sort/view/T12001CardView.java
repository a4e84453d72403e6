/*
 * Renders one poster card from a SortDataModel and restyles it when focus changes. The constructor
 * inflates the layout, records the starting margins of the series text, play icon and focused
 * title, and registers the card as its own focus listener. updateUi fills the titles, subtitle,
 * image, series text and corner badge. onFocusChange then reads the subtitle and series text
 * already set to decide which views to show and where to place them. With no subtitle those three
 * views get fixed margins, and the recorded margins are put back once a later item has a subtitle,
 * so recycled cards do not keep a shifted layout.
 */
package com.letv.tv.module.filter.sort.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.leso.common.utils.LargeFocusUtil;
import com.letv.core.constants.Category;
import com.letv.core.utils.PosterSpec;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.module.filter.R;
import com.letv.tv.home.template.layout.BaseCardView;
import com.letv.tv.module.filter.sort.http.model.SortDataModel;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class T12001CardView extends BaseCardView implements View.OnFocusChangeListener {
    private LeFrescoImageView mImage;
    private ImageSize mImageSize;
    private TextView mTitleNormalView;
    private TextView mTitleFocusView;
    private View mTitleBg;
    private TextView mSubTitleFocus;
    private TextView mTextSerise;
    private ImageView mPlay;
    private TextView mPosterIconType;
    /**
     * Second focus listener slot. The card fills the View's own listener slot with itself, so
     * outside code hooks in here and is called at the end of onFocusChange.
     */
    private View.OnFocusChangeListener mFocusChangeListener;
    /**
     * Margins as inflated, in left, top, right, bottom order, or null when the view's params carry
     * no margins.
     */
    private int[] mSeriseMargins;
    private int[] mPlayMargins;
    private int[] mTitleFocusMargins;

    public T12001CardView(Context context) {
        this(context, null);
    }

    public T12001CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.filter_card_12001, this);
        setOnFocusChangeListener(this);
        mImage = (LeFrescoImageView) findViewById(R.id.filter_item_12001_img);
        mTitleNormalView = (TextView) findViewById(R.id.filter_item_12001_title_normal);
        mTitleFocusView = (TextView) findViewById(R.id.filter_item_12001_title_focus);
        mTitleBg = findViewById(R.id.filter_item_12001_title);
        mSubTitleFocus = (TextView) findViewById(R.id.filter_item_12001_sub_title);
        mTextSerise = (TextView) findViewById(R.id.filter_item_12001_series);
        mPlay = (ImageView) findViewById(R.id.filter_item_12001_play);
        mPosterIconType = (TextView) findViewById(R.id.le_home_poster_icon_type);
        // Captured before any focus change, so these hold the layout's own values and not the
        // no-subtitle ones.
        mSeriseMargins = getMargins(mTextSerise);
        mPlayMargins = getMargins(mPlay);
        mTitleFocusMargins = getMargins(mTitleFocusView);
    }

    /**
     * Returns left, top, right and bottom in that order, which is the order restoreMargins passes
     * to setMargins.
     */
    private static int[] getMargins(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return null;
        }
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
        return new int[]{m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin};
    }

    private static void restoreMargins(View v, int[] margins) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // A null array, which comes from params without margins, leaves the view untouched.
        if (margins != null && lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(margins[0], margins[1], margins[2], margins[3]);
            // Setting the params again requests a new layout, so the changed margins take effect.
            v.setLayoutParams(lp);
        }
    }

    public void updateUi(SortDataModel data) {
        mTitleNormalView.setText(data.getName());
        // Both titles hold the same name; focus only switches which one is visible.
        mTitleFocusView.setText(data.getName());
        if (!TextUtils.isEmpty(data.getImg())) {
            // With a known target size, the image is loaded at that width and height; otherwise
            // only the URI is set.
            if (null != mImageSize) {
                FrescoUtils.loadImageUrl(data.getImg(), mImage, mImageSize.getWidth(), mImageSize.getHeight());
            } else {
                FrescoUtils.resetImageURI(data.getImg(), mImage);
            }
        } else {
            mImage.setImageURI("");
        }

        mSubTitleFocus.setText(data.getSubTitle());

        String seriseText = getSeriseText(data);
        // Empty text clears the old value, so a recycled card does not keep an earlier item's.
        if (!StringUtils.equalsNull(seriseText)) {
            mTextSerise.setText(seriseText);
        } else {
            mTextSerise.setText("");
        }
        // VIP is checked before TVOD, so it wins if both checks would pass; any other type hides
        // the badge.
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
    public void onFocusChange(View v, boolean hasFocus) {
        // Selected state follows focus on both focused texts, whichever branch runs below.
        mTitleFocusView.setSelected(hasFocus);
        mSubTitleFocus.setSelected(hasFocus);
        if (hasFocus) {
            mTitleNormalView.setVisibility(View.INVISIBLE);
            mTitleFocusView.setVisibility(View.VISIBLE);
            mTitleBg.setBackgroundColor(getResources().getColor(R.color.white));
            // With no subtitle, the series text, play icon and focused title are moved to fill the
            // space; with one, their layout margins are restored.
            if (mSubTitleFocus.getText() != null && mSubTitleFocus.getText().length() > 0) {
                mSubTitleFocus.setVisibility(View.VISIBLE);
                restoreMargins(mTextSerise, mSeriseMargins);
                restoreMargins(mPlay, mPlayMargins);
                restoreMargins(mTitleFocusView, mTitleFocusMargins);
            } else {
                ViewGroup.LayoutParams lp = mTextSerise.getLayoutParams();

                ViewGroup.MarginLayoutParams p;
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    p = (ViewGroup.MarginLayoutParams) lp;
                } else {
                    // Params without margins are wrapped, keeping their width and height, so that
                    // margins can be set on them.
                    p = new ViewGroup.MarginLayoutParams(lp);
                }
                // The cast truncates each dimension to whole pixels.
                p.setMargins((int) getResources().getDimension(R.dimen.dimen_6dp), (int) getResources().getDimension(R.dimen.dimen_152dp), 0, (int) getResources().getDimension(R.dimen.dimen_6dp));
                mTextSerise.setLayoutParams(p);


                ViewGroup.LayoutParams lp_play = mPlay.getLayoutParams();
                ViewGroup.MarginLayoutParams p_play;
                if (lp_play instanceof ViewGroup.MarginLayoutParams) {
                    p_play = (ViewGroup.MarginLayoutParams) lp_play;
                } else {
                    p_play = new ViewGroup.MarginLayoutParams(lp_play);
                }
                p_play.setMargins(0, (int) getResources().getDimension(R.dimen.dimen_162dp), 0, 0);
                mPlay.setLayoutParams(p_play);

                ViewGroup.LayoutParams lp_title = mTitleFocusView.getLayoutParams();
                ViewGroup.MarginLayoutParams p_title;
                if (lp_title instanceof ViewGroup.MarginLayoutParams) {
                    p_title = (ViewGroup.MarginLayoutParams) lp_title;
                } else {
                    p_title = new ViewGroup.MarginLayoutParams(lp_title);
                }
                p_title.setMargins((int) getResources().getDimension(R.dimen.dimen_7_3dp), (int) getResources().getDimension(R.dimen.dimen_5_3dp), (int) getResources().getDimension(R.dimen.dimen_3_33dp), (int) getResources().getDimension(R.dimen.dimen_11_33dp));
                mTitleFocusView.setLayoutParams(p_title);

            }

            // The series text is shown only when it is non-empty; an empty one keeps the INVISIBLE
            // state set when focus was lost.
            if (mTextSerise.getText() != null && mTextSerise.getText().length() > 0) {
                mTextSerise.setVisibility(View.VISIBLE);
            }
            mPlay.setVisibility(View.VISIBLE);

        } else {
            mTitleNormalView.setVisibility(View.VISIBLE);
            mTitleFocusView.setVisibility(View.INVISIBLE);
            mTitleBg.setBackgroundColor(getResources().getColor(R.color.transparent));
            // The subtitle is removed with GONE, while the other views become INVISIBLE and keep
            // their space.
            mSubTitleFocus.setVisibility(View.GONE);
            mTextSerise.setVisibility(View.INVISIBLE);
            mPlay.setVisibility(View.INVISIBLE);
        }

        // The animation runs after the layout changes, and the outside listener is called last, so
        // it sees the card already restyled.
        if (hasFocus) {
            LargeFocusUtil.playAnimationFocusIn(v);
        } else {
            LargeFocusUtil.playAnimationFocusOut(v);
        }
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 设置焦点监听
     */
    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.mFocusChangeListener = focusChangeListener;
    }


    /**
     * Builds the episode line by category: variety shows use follownum, TV series use episodes,
     * and every other category gets an empty string. A null or zero count also yields empty text.
     */
    private String getSeriseText(SortDataModel data) {
        String seriseText = "";
        if (data != null) {
            Category category = Category.getCategoryById(String.valueOf(data.getCategoryId()));
            switch (category) {
                case VARIETY_SHOW:
                    Integer followNum = data.getFollownum();
                    if (followNum != null && followNum != 0) {
                        seriseText = getResources().getString(R.string.filter_to_n_issue, followNum);
                    }
                    break;
                case TV_SERIES:
                    Integer followNumber = data.getEpisodes();
                    // A finished series with, say, 24 episodes uses the all-episodes string with
                    // "24" passed as text. An unfinished one uses filter_episodes with the number
                    // itself.
                    if (data.getEnd() != null && data.getEnd() && followNumber != null && followNumber != 0) {
                        seriseText = getResources().getString(R.string.all_n_episodes, followNumber.toString());
                    } else if (followNumber != null && followNumber != 0) {
                        seriseText = getResources().getString(R.string.filter_episodes, followNumber);
                    }
                    break;
                default:
                    break;
            }
        }
        return seriseText;
    }
}
