/*
 * Binds one watch-history or favourites entry to a poster card and switches the card between a
 * focused look and a normal look. A subclass supplies the layout through getPosterLayoutId. The
 * constructor inflates that layout and looks up each child view, so the layout must contain every
 * id used here. updateUi stores the model and index for getDataModel and getIndex, then sends
 * history entries to updateUIByHistory and favourites to updateUIByCollect. onFocusChange is
 * registered on the card itself; it swaps the two layouts, toggles the play icon and forwards the
 * change to a focus highlight.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.constants.Category;
import com.letv.core.constants.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.module.history.LeCollectShowModel;
import com.letv.core.module.history.LeHistoryBaseModel;
import com.letv.core.module.history.LeHistoryShowModel;
import com.letv.core.module.history.LeHistoryUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.widget.FocusProcessor;

public abstract class CommonHistroyCardView extends BaseCardView implements View.OnFocusChangeListener {
    private final LeFrescoImageView mPosterImage;
    private final ViewGroup mFocusedLayout;
    private final TextView mFocusedName;
    private final TextView mFocusedSubName;
    private final ViewGroup mNormalLayout;
    private final TextView mNormalName;
    private final ImageView mIconType;
    private final TextView mBottomTip;
    private final ImageView mIconPlay;
    private final ProgressBar mProgressBar;

    /**
     * Created once in the constructor; onFocusChange forwards every focus change to it.
     */
    private final FocusProcessor.ViewFocusHighlight mViewFocusHighlight;
    /**
     * Set by each updateUi call and read back through getDataModel and getIndex; before the first
     * bind these are null and 0.
     */
    private LeHistoryBaseModel mDataModel;
    /**
     * Episode line under the poster; only updateUIByHistory sets its text and visibility.
     */
    private TextView mVideoMsg;
    private int mItemIndex;


    public CommonHistroyCardView(Context context) {
        this(context, null);
    }

    public CommonHistroyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The card is the parent, so the inflated children are attached to it and findViewById
        // below searches them. getPosterLayoutId runs during construction, before any subclass
        // field is assigned, so it must not rely on such fields.
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        mPosterImage = (LeFrescoImageView) findViewById(R.id.le_home_card_poster_img);
        mFocusedLayout = (ViewGroup) findViewById(R.id.le_home_focused_layout);
        mFocusedName = (TextView) findViewById(R.id.le_home_card_poster_name_focused);
        mFocusedSubName = (TextView) findViewById(R.id.le_home_card_poster_sub_name_focused);
        mNormalLayout = (ViewGroup) findViewById(R.id.le_home_normal_layout);
        mNormalName = (TextView) findViewById(R.id.le_home_card_poster_name_normal);
        mIconType = (ImageView) findViewById(R.id.le_home_card_poster_icon);
        mBottomTip = (TextView) findViewById(R.id.le_home_card_bottom_tip);
        mIconPlay = (ImageView) findViewById(R.id.le_home_icon_play);
        mProgressBar = (ProgressBar) findViewById(R.id.le_home_pb_progress);
        mVideoMsg = (TextView) findViewById(R.id.le_home_card_video_msg);
        // The card listens to its own focus changes, which drives the focused and normal layouts
        // in onFocusChange.
        setOnFocusChangeListener(this);
        mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
    }


    protected abstract int getPosterLayoutId();

    public LeHistoryBaseModel getDataModel() {
        return mDataModel;
    }

    public int getIndex() {
        return mItemIndex;
    }

    /**
     * Hides only the progress bar and the bottom tip. The next updateUIByHistory shows both again,
     * while updateUIByCollect leaves the tip hidden.
     */
    public void reset() {
        mProgressBar.setVisibility(View.GONE);
        mBottomTip.setVisibility(View.GONE);
    }

    @Override
    public void updateUi(Object data, int index) {
        // The base class handles the data first. The cast below throws ClassCastException for
        // anything that is not a LeHistoryBaseModel. Null passes the cast, matches neither branch
        // and leaves the views as they were.
        super.updateUi(data, index);
        mDataModel = (LeHistoryBaseModel) data;
        mItemIndex = index;
        if (data instanceof LeHistoryShowModel) {
            updateUIByHistory((LeHistoryShowModel) data);
        } else if (data instanceof LeCollectShowModel) {
            updateUIByCollect((LeCollectShowModel) data);
        }
    }

    /**
     * Shows a favourite's 400x225 image, its title and its optional subtitle, and hides the
     * progress bar. The type icon, the bottom tip and the video line are not touched here.
     */
    private void updateUIByCollect(LeCollectShowModel collect) {
        String imgUrl = collect.getImg_400X225();
        FrescoUtils.resetImageURI(imgUrl, mPosterImage, true);

        String name = collect.getTitle();
        if (null == name) {
            name = "";
        }
        // Both name views get the same text because only one of the two layouts is visible at a
        // time.
        mFocusedName.setText(name);
        mNormalName.setText(name);

        String subName = collect.getSubTitle();
        // TextUtils.isEmpty is true for both null and "", so either case hides the focused sub
        // name.
        if (TextUtils.isEmpty(subName)) {
            mFocusedSubName.setVisibility(GONE);
        } else {
            mFocusedSubName.setText(subName);
            mFocusedSubName.setVisibility(VISIBLE);
        }

        mProgressBar.setVisibility(GONE);
    }

    /**
     * Fills the card from a history entry: the image, the album name, a progress bar with a tip,
     * the charge badge and, for non-movie categories, an episode line.
     */
    private void updateUIByHistory(LeHistoryShowModel history) {
        // 图片
        String imgUrl = history.getImg_400X225();
        FrescoUtils.resetImageURI(imgUrl, mPosterImage, true);

        // name
        String name = history.albumName;
        if (null == name) {
            name = "";
        }
        mFocusedName.setText(name);
        mNormalName.setText(name);

        // sub name
        String subName = "";
        // subName is always empty here, so history entries always hide the focused sub name.
        if (TextUtils.isEmpty(subName)) {
            mFocusedSubName.setVisibility(GONE);
        } else {
            mFocusedSubName.setText(subName);
            mFocusedSubName.setVisibility(VISIBLE);
        }

        // watch progress
        int progress = LeHistoryUtils.INSTANCE.getProgressPercent(history);
        // The same percentage drives both the bar and the tip chosen below.
        mProgressBar.setProgress(progress);
        mProgressBar.setVisibility(VISIBLE);

        // tip
        String tip;
        // Example: 0 gives the less_than_one string, 100 gives history_play_over, and 37 gives
        // history_play followed by "37%". Any value above 100 also falls into the last branch.
        if (progress < 1) {
            tip = ResUtils.getString(R.string.less_than_one);
        } else if (progress == 100) {
            tip = ResUtils.getString(R.string.history_play_over);
        } else {
            tip = ResUtils.getString(R.string.history_play);
            tip = tip + progress + "%";
        }

        // The last branch always appends the percentage, so the tip can be empty only if one of
        // the string resources is empty.
        if (!TextUtils.isEmpty(tip)) {
            mBottomTip.setText(tip);
            mBottomTip.setVisibility(VISIBLE);
        } else {
            mBottomTip.setVisibility(GONE);
        }

        // icon type
        ContentIconType iconType = ContentIconType.INSTANCE.getAlbumIconType(history.getChargeInfo());
        // Charge info that maps to no icon type hides the badge; otherwise the badge shows the
        // type's default drawable.
        if (null != iconType) {
            mIconType.setImageResource(iconType.getDefIconResId());
            mIconType.setVisibility(VISIBLE);
        } else {
            mIconType.setVisibility(GONE);
        }
        // video msg
        String videoMsg = getSeriseText(history);
        // A movie category hides the line whatever text getSeriseText returned.
        Category category = Category.getCategoryById(String.valueOf(history.newCategoryId));
        if (category == Category.MOVIE) {
            mVideoMsg.setVisibility(GONE);
        } else if (TextUtils.isEmpty(videoMsg)) {
            mVideoMsg.setVisibility(GONE);
        } else {
            mVideoMsg.setText(videoMsg);
            mVideoMsg.setVisibility(VISIBLE);
            mVideoMsg.setTextColor(getResources().getColor(R.color.white_80));
        }
    }


    /**
     * Focused: the focused layout and the play icon are shown and the normal layout is GONE.
     * Unfocused: the reverse, with the play icon INVISIBLE so it keeps its space.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mFocusedLayout.setVisibility(VISIBLE);
            mNormalLayout.setVisibility(GONE);
            mIconPlay.setVisibility(VISIBLE);
        } else {
            mFocusedLayout.setVisibility(GONE);
            mNormalLayout.setVisibility(VISIBLE);
            mIconPlay.setVisibility(INVISIBLE);
        }
        // The selected state follows focus; a TextView needs to be selected to run a marquee when
        // its ellipsize is set to marquee.
        mFocusedName.setSelected(hasFocus);
        mFocusedSubName.setSelected(hasFocus);
        if (mViewFocusHighlight != null) {
            mViewFocusHighlight.onItemFocused(v, hasFocus);
        }
    }


    //播放器集数 小标题显示
    private String getSeriseText(LeHistoryShowModel playInfo) {
        // Cartoons and TV series get text from the total and current episodes, and variety shows
        // get it from the current issue. Other categories and a null entry return an empty string.
        String seriesText = "";
        if (playInfo != null) {

            Category category = Category.getCategoryById(String.valueOf(playInfo.getNewCategoryId()));
            switch (category) {
                case CARTOON:
                case TV_SERIES:
                    Integer allEpisodes = playInfo.getEpisodes();//总集数
                    String nowEpisodes = playInfo.getNowEpisodes();//当前集数
                    if (!TextUtils.isEmpty(nowEpisodes)) {
                        // A null total never counts as complete; with a total set, a non-numeric
                        // current episode throws NumberFormatException. A total of 0 never counts
                        // as complete, e.g. 40 of 40 gives "40集全", 12 of 40 gives "更新至12集".
                        if (allEpisodes != null && allEpisodes == Integer.parseInt(nowEpisodes) && allEpisodes != 0) {
                            seriesText = allEpisodes + "集全";
                        } else {
                            seriesText = "更新至" + nowEpisodes + "集";
                        }
                    }
                    break;
                case VARIETY_SHOW:
                    String issue = playInfo.getNowIssue();
                    if (!TextUtils.isEmpty(issue)) {
                        // A non-numeric issue throws NumberFormatException. A numeric one is
                        // passed as an int into series_to_n_issue, e.g. "8" passes 8.
                        seriesText = getResources().getString(R.string.series_to_n_issue, Integer.parseInt(issue));
                    }
                    break;

            }
        }
        return seriesText;
    }

}
