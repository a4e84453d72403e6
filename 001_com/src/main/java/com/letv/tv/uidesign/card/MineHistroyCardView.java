/*
 * Displays one watch-history entry as a poster card with a name, a charge icon, a progress bar, a
 * progress tip and an episode or issue line. updateUi stores the model and position, then
 * updateUIByHistory fills every view from a LeHistoryShowModel; getDataModel and getIndex hand
 * that stored state back to callers. On focus the card swaps between a focused layout with a play
 * icon and a normal layout, then passes the change on to a ViewFocusHighlight.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.constants.Category;
import com.letv.core.constants.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.module.history.LeHistoryBaseModel;
import com.letv.core.module.history.LeHistoryShowModel;
import com.letv.core.module.history.LeHistoryUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.widget.FocusProcessor;

/**
 * 历史记录
 */
public class MineHistroyCardView extends BaseCardView implements OnFocusChangeListener {

    private final LeFrescoImageView mPosterImage;
    private final TextView mFocusedName;
    private final TextView mFocusedSubName;
    private final ViewGroup mFocusedLayout;

    private final TextView mNormalName;
    private final ViewGroup mNormalLayout;

    private final ImageView mIconType;
    private final TextView mBottomTip;

    private LeHistoryBaseModel mDataModel;

    private final ImageView mIconPlay;
    private final ProgressBar mProgressBar;
    private TextView mVideoMsg;

    private final FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

    /**
     * Called from the constructor to choose the inflated layout; a subclass returning another
     * layout must still provide every view id looked up there.
     */
    protected int getPosterLayoutId() {
        return R.layout.view_mine_new_histroy_card;
    }

    public MineHistroyCardView(Context context) {
        this(context, null);
    }

    public MineHistroyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        setOnFocusChangeListener(this);
        mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
    }

    public LeHistoryBaseModel getDataModel() {
        return mDataModel;
    }

    /**
     * Position from the last updateUi call, returned by getIndex.
     */
    private int mItemIndex;

    public int getIndex() {
        return mItemIndex;
    }

    /**
     * Hides only the progress bar and the bottom tip; the next updateUIByHistory shows both again.
     */
    public void reset() {
        mProgressBar.setVisibility(View.GONE);
        mBottomTip.setVisibility(View.GONE);
    }

    @Override
    public void updateUi(Object object, int position) {
        super.updateUi(object, position);
        // The object must cast to both LeHistoryBaseModel and LeHistoryShowModel; any other type
        // throws ClassCastException here or on the next line.
        mDataModel = (LeHistoryBaseModel) object;
        mItemIndex = position;
        updateUIByHistory((LeHistoryShowModel) object);
    }

    private void updateUIByHistory(LeHistoryShowModel object) {
        final LeHistoryShowModel data = object;

        FrescoUtils.loadImageUrl(data.getImg_400X225(), mPosterImage, true, true);

        String posterName = data.albumName;
        // A null albumName becomes an empty string, so both name views always get a non-null
        // value.
        if (null == posterName) {
            posterName = "";
        }
        mFocusedName.setText(posterName);
        mNormalName.setText(posterName);

        String posterSubName = "";
        if (TextUtils.isEmpty(posterSubName)) {
            mFocusedSubName.setVisibility(View.GONE);
        } else {
            mFocusedSubName.setText(posterSubName);
            mFocusedSubName.setVisibility(View.VISIBLE);
        }

        int progress = LeHistoryUtils.INSTANCE.getProgressPercent(data);
        mProgressBar.setProgress(progress);
        mProgressBar.setVisibility(View.VISIBLE);
        String tip = "";
        // Example: progress 0 gives the less_than_one text, 100 gives history_play_over, and 42
        // gives history_play followed by "42%".
        if (progress < 1) {
            tip = ResUtils.getString(R.string.less_than_one);
        } else if (progress == 100) {
            tip = ResUtils.getString(R.string.history_play_over);
        } else {
            tip = ResUtils.getString(R.string.history_play) + progress + "%";
        }
        if (!TextUtils.isEmpty(tip)) {
            mBottomTip.setText(tip);
            mBottomTip.setVisibility(VISIBLE);
        } else {
            mBottomTip.setVisibility(GONE);
        }

        // A null icon type hides the corner icon, so a reused card does not keep the icon of the
        // entry it showed before.
        ContentIconType iconType = ContentIconType.INSTANCE.getAlbumIconType(data.getChargeInfo());
        if (null != iconType) {
            mIconType.setImageResource(iconType.getDefIconResId());
            mIconType.setVisibility(View.VISIBLE);
        } else {
            mIconType.setVisibility(View.GONE);
        }
        String serise = getSeriseText(data);

        // Movies never show the episode line; other categories show it only when getSeriseText
        // returns non-empty text.
        if (Category.getCategoryById(String.valueOf(data.newCategoryId)) == Category.MOVIE) {
            mVideoMsg.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(serise)) {
            mVideoMsg.setVisibility(View.GONE);
        } else {
            mVideoMsg.setText(serise);
            mVideoMsg.setVisibility(View.VISIBLE);
            mVideoMsg.setTextColor(getResources().getColor(R.color.white_80));
        }

    }

    /**
     * The focused and normal name layouts are swapped rather than restyled; on blur the play icon
     * becomes INVISIBLE, so it keeps its layout space.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mFocusedLayout.setVisibility(VISIBLE);
            mNormalLayout.setVisibility(GONE);
            mIconPlay.setVisibility(View.VISIBLE);
        } else {
            mFocusedLayout.setVisibility(GONE);
            mNormalLayout.setVisibility(VISIBLE);
            mIconPlay.setVisibility(View.INVISIBLE);
        }

        // Selection on the focused text views lets marquee-style text scroll only while focused.
        mFocusedName.setSelected(hasFocus);
        mFocusedSubName.setSelected(hasFocus);

        if (null != mViewFocusHighlight) {
            mViewFocusHighlight.onItemFocused(v, hasFocus);
        }
    }

    /**
     * Builds an issue or episode label by category; a null model, an unhandled category or an
     * empty source field yields an empty string.
     */
    private String getSeriseText(LeHistoryShowModel model) {
        String text = "";
        if (model != null) {
            Category c = Category.getCategoryById(String.valueOf(model.getNewCategoryId()));
            switch (c) {
            case VARIETY_SHOW:
                String nowIssue = model.getNowIssue();
                if (!TextUtils.isEmpty(nowIssue)) {
                    // The issue string is parsed to an int as the format argument of
                    // series_to_n_issue.
                    text = getResources().getString(R.string.series_to_n_issue, Integer.parseInt(nowIssue));
                }
                break;
            case CARTOON:
            case TV_SERIES:
                Integer episodes = model.getEpisodes();
                String theNewEpisodes = model.getNowEpisodes();
                if (!TextUtils.isEmpty(theNewEpisodes)) {
                    // Example: 40 episodes with nowEpisodes "40" gives "40集全", and nowEpisodes
                    // "12" gives "更新至12集"; with 0 episodes even "0" takes the update branch.
                    if (episodes == Integer.parseInt(theNewEpisodes) && episodes != 0) {
                        text = episodes + "集全";
                    } else {
                        text = "更新至" + theNewEpisodes + "集";
                    }
                }
                break;
            default:
                break;
            }
        }
        return text;
    }
}
