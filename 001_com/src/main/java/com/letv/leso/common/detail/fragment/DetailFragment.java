/*
 * Shows the detail page for the inherited detailModel and turns its buttons into navigation to
 * play, source-selection, search and multi-screen screens. onCreateView inflates the layout only
 * when a focus-up view exists, then finds the views, wires key and focus handling, fills the text
 * and runs initVoiceView. fillDetail resets the shared widgets and hands off to one per-category
 * setter chosen by category id; those setters add rows through addADetailTag and call
 * setUpdateProgressOrMsg, which picks episode-progress text or detailModel's message. Whether web
 * play is permitted (FeatureManager) decides which button takes default focus and whether play is
 * dimmed. That focus is requested once after the first global layout and again whenever a
 * MSG_FOCUS_DEFAULT_BUTTON reaches mHandler.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.activity.DetailActivity;
import com.letv.leso.common.detail.activity.DetailVideoSourceActivity;
import com.letv.leso.common.detail.activity.MultiScreenPlayActivity;
import com.letv.leso.common.detail.activity.SearchVideoByVideoActivity;
import com.letv.search.plugin.detail.model.AlbumWebSiteBean;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.tools.LesoConstants;
import com.letv.leso.common.utils.CountUtil;
import com.letv.leso.common.utils.LargeFocusUtil;
import com.letv.search.core.tools.LesoDateUtils;
import com.letv.search.core.tools.ViewUtils;

import java.util.List;

public class DetailFragment extends DetailBaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Callback for the series button; it fires from onClick only when a listener has been set.
     */
    public interface OnSeriesBtnClickListener {
        void onSeriesBtnClicked();
    }

    /**
     * Alpha applied to the play icon and label when web play is not permitted, so the button looks
     * dimmed while still being visible.
     */
    private static final float DISABLED_BUTTON_ALPHA = 0.5f;
    /**
     * mHandler message that focuses play, or search-video when web play is not permitted, unless
     * that button already has focus.
     */
    private static final int MSG_FOCUS_DEFAULT_BUTTON = 0;
    /**
     * mHandler message that calls mLayoutedListener.onLayouted; onGlobalLayout sends it only when
     * a listener is set at that moment.
     */
    private static final int MSG_CALL_ON_LAYOUTED = 1;

    private View mBtnPlay;
    private View mBtnSearchVideo;
    private View mBtnVideoSource;
    private View mBtnViewByOtherWay;
    /**
     * One-shot guard so onGlobalLayout grabs default focus and notifies the layout listener only
     * on the first layout pass.
     */
    private boolean mHasDefaultFocused;
    private OnLayoutedListener mLayoutedListener;
    private View mContentView;
    private View mBtnSeries;
    private ImageView mIvCover;
    private TextView mTvName;
    private TextView mTvDescription;
    private TextView mTvUpdateProgressOrMsg;
    private LinearLayout mLayoutDetails;
    private TextView mTvUpdateStatus;
    private TextView mTvPlayNumber;
    private TextView mTvPlay;
    private TextView mCurrentSource;

    private TextView mVType;
    private TextView mScorePart1;
    private TextView mScorePart2;
    private View mScoreBg;
    private View mVTypeBg;

    private OnSeriesBtnClickListener mSeriesBtnClickListener;

    public void setOnLayoutedListener(OnLayoutedListener listener) {
        mLayoutedListener = listener;
    }

    public interface OnLayoutedListener {
        void onLayouted();
    }

    @Override
    public String getTitleName(Context context) {
        return context.getString(R.string.detail_detail);
    }

    @Override
    public int getWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.t_dimen_1145dp);
    }

    /**
     * Posts the focus request to mHandler instead of focusing inline, so it runs on a later pass
     * of the handler's looper.
     */
    public void focusDefaultButton() {
        mHandler.sendEmptyMessage(MSG_FOCUS_DEFAULT_BUTTON);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initFocusMove later reads focusUpView.getId(), so returning no view here keeps that call
        // from running without a focus-up view.
        if (!hasFocusUpView()) {// 没有focusUpView时不加载
            return null;
        }
        Logger.print("DetailFragment", "onCreateView");
        // The order below matters: initView must fill the view fields before the focus, fill and
        // voice steps use them.
        mContentView = inflater.inflate(R.layout.fragment_detail, container, false);
        initView();
        initFocusMove();
        initOnFocusChange();
        fillDetail();
        initVoiceView();
        return mContentView;
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Everything written here comes from detailModel; the method does nothing until both the model
     * and the inflated view exist.
     */
    private void fillDetail() {
        if (detailModel == null || mContentView == null) {
            return;
        }
        ImageCacheUtils.showImageForSingleView(detailModel.getPoster20(), mIvCover, null);
        mTvName.setText(detailModel.getName());
        mTvUpdateProgressOrMsg.setText(null);
        mTvDescription.setText(detailModel.getDescription());
        mCurrentSource.setText(detailModel.getSiteName());
        // The play count is shown only when web play is permitted and the count parses to a
        // non-zero long; for example "15230" is formatted by CountUtil, while "0" or an
        // unparseable string leaves the prefix label hidden.
        if (FeatureManager.isPermitWebPlay() && !StringUtils.equalsNull(detailModel.getPlayCount())) {
            try {
                long playCount = Long.parseLong(detailModel.getPlayCount());
                if (playCount != 0) {
                    View tvPlayNumberPrefix = mContentView.findViewById(R.id.tv_play_number_prefix);
                    tvPlayNumberPrefix.setVisibility(View.VISIBLE);
                    mTvPlayNumber.setText(CountUtil.getOneDotString(getActivity(), playCount));
                }
            } catch (Exception e) {
                // 播放次数无法解析时忽略
            }
        }
        // Resets the status line and removes every detail row except child 0 (the loop stops at
        // index 1), so the category setters start from an empty row list.
        mTvUpdateStatus.setText(null);
        mTvUpdateStatus.setVisibility(View.GONE);
        for (int i = mLayoutDetails.getChildCount() - 1; i >= 1; i--) {
            mLayoutDetails.removeViewAt(i);
        }

        // When vType is not "180001", categories 3, 20, 22 and 23 get an album-type row and
        // category 4 a sports-type row; any other category instead gets the poster corner label,
        // taken from LesoConstants' map for vType and falling back to the video type name.
        if (!"180001".equals(detailModel.vType)) {
            if (detailModel.getCategoryId().equals(String.valueOf(3)) || detailModel.getCategoryId().equals(String.valueOf(20)) || detailModel.getCategoryId().equals(String.valueOf(23)) || detailModel.getCategoryId().equals(String.valueOf(22))) {
                if (!StringUtils.equalsNull(detailModel.getVideoTypeName())) {
                    addADetailTag(getString(R.string.album_type), detailModel.getVideoTypeName());
                }
            } else if (detailModel.getCategoryId().equals(String.valueOf(4))) {
                if (!StringUtils.equalsNull(detailModel.getVideoTypeName())) {
                    addADetailTag(getString(R.string.sports_type), detailModel.getVideoTypeName());
                }
            } else {
                String vtypeTextId = LesoConstants.getTvFilmTypeMap().get(detailModel.vType);
                if (!StringUtils.equalsNull(vtypeTextId)) {
                    mVType.setText(vtypeTextId);
                } else {
                    mVType.setText(detailModel.getVideoTypeName());
                }
                mVTypeBg.setVisibility(View.VISIBLE);
            }
        }
        // Default label is play and the series button starts hidden; the category setters below
        // may switch the label to preview.
        mTvPlay.setText(R.string.play);
        mBtnSeries.setVisibility(View.GONE);
        // Category ids 1, 2, 5, 9, 11, 16 and 34 each have their own setter; every other id uses
        // the entertainment/sports layout.
        switch (Integer.parseInt(detailModel.getCategoryId())) {
        case 1:
            setDetailPage_type_MOVIE();
            break;
        case 2:
            setDetailPage_type_TV_SERIES();
            break;
        case 5:
            setDetailPage_type_CARTOON();
            break;
        case 9:
            setDetailPage_type_MUSIC();
            break;
        case 11:
            setDetailPage_type_VARIETY_SHOW();
            break;
        case 16:
            setDetailPage_type_DOCUMENTARY();
            break;
        case 34:
            setDetailPage_type_LOVE_CHILD();
            break;
        default:
            setDetailPage_type_ENTERTAINMENT_SPORTS();
            break;
        }
        // Runs after the category setter so that an empty or null video list always ends with the
        // no-source label, overriding play or preview.
        if (detailModel.getVideoList() == null || detailModel.getVideoList().size() == 0) {
            mTvPlay.setText(R.string.no_source);
        }
    }

    /**
     * Shows preview unless vType is "180001"; only that vType gets the progress/message line.
     */
    private void setDetailPage_type_TV_SERIES() {
        mTvName.setText(detailModel.getName());
        if (!"180001".equals(detailModel.vType)) {
            mTvPlay.setText(R.string.preview);
        }
        if ("180001".equals(detailModel.vType)) {
            setUpdateProgressOrMsg();
        }
        // Play status is shown only while the update is unfinished; for example nowEpisodes "40"
        // with episodes "40" counts as done and keeps the status hidden.
        if (!isUpdateDone() && !StringUtils.equalsNull(detailModel.getPlayStatus())) {// 更新已完成则不显示 playStatus
            mTvUpdateStatus.setVisibility(View.VISIBLE);
            mTvUpdateStatus.setText(detailModel.getPlayStatus());
        }
        if (!StringUtils.equalsNull(detailModel.getReleaseDate())) {
            addADetailTag(getString(R.string.years), LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()));
        }
        addADetailTag(getString(R.string.english_name), detailModel.getEnglishName());
        if (!StringUtils.equalsNull(detailModel.getDirectory())) {
            // Comma-separated lists are shown space-separated, e.g. "A,B" becomes "A B"; the same
            // applies to the other list-valued rows.
            addADetailTag(getString(R.string.the_director), detailModel.getDirectory().replace(",", " "));
        }
        if (!StringUtils.equalsNull(detailModel.getStarring())) {
            addADetailTag(getString(R.string.starring), detailModel.getStarring().replace(",", " "));
        }
        if (!StringUtils.equalsNull(detailModel.getSubCategoryName())) {
            addADetailTag(getString(R.string.type), detailModel.getSubCategoryName().replace(",", " "));
        }
        addADetailTag(getString(R.string.country_area), detailModel.getArea());
    }

    /**
     * Fills progress or message, play status, host, broadcaster and type rows; the broadcaster row
     * prefers rcompany and falls back to recordCompany.
     */
    private void setDetailPage_type_DOCUMENTARY() {
        setUpdateProgressOrMsg();
        if (!isUpdateDone() && !StringUtils.equalsNull(detailModel.getPlayStatus())) {// 更新已完成则不显示 playStatus
            mTvUpdateStatus.setVisibility(View.VISIBLE);
            mTvUpdateStatus.setText(detailModel.getPlayStatus());
        }
        addADetailTag(getString(R.string.english_name), detailModel.getEnglishName());
        if (!StringUtils.equalsNull(detailModel.getStarring())) {
            addADetailTag(getString(R.string.the_host), detailModel.getStarring().replace(",", " "));
        }
        if (!StringUtils.equalsNull(detailModel.getRcompany())) {
            addADetailTag(getString(R.string.play_tv), detailModel.getRcompany());
        } else {
            addADetailTag(getString(R.string.play_tv), detailModel.getRecordCompany());
        }
        if (!StringUtils.equalsNull(detailModel.getSubCategoryName())) {
            addADetailTag(getString(R.string.type), detailModel.getSubCategoryName().replace(",", " "));
        }
        addADetailTag(getString(R.string.country_area), detailModel.getArea());
    }

    public void setDetailPage_type_MOVIE() {
        mTvName.setText(detailModel.getName());
        // Rating is split across two badge views: for "8.5" part1 gets "8" and part2 ".5"; for
        // "8.56" part2 gets ".5"; a rating of length two or less, such as "10", leaves part2
        // untouched.
        String mscore = detailModel.getRating();
        if (!StringUtils.equalsNull(mscore)) {
            mScorePart1.setText(mscore.substring(0, 1));
            if (mscore.length() > 2) {
                mScorePart2.setText(mscore.substring(1, 3));
            }
            mScorePart1.setVisibility(View.VISIBLE);
            mScorePart2.setVisibility(View.VISIBLE);
            mScoreBg.setVisibility(View.VISIBLE);
        }
        if (!"180001".equals(detailModel.vType)) {
            mTvPlay.setText(R.string.preview);
        }
        if (!StringUtils.equalsNull(detailModel.getOtherName())) {
            mTvUpdateStatus.setVisibility(View.VISIBLE);
            // Alias separators ";" are turned into "/" before being put into the alias format
            // string.
            mTvUpdateStatus.setText(getString(R.string.alias_n, detailModel.getOtherName().replace(";", "/")));
        }
        if (!StringUtils.equalsNull(detailModel.getReleaseDate())) {
            // With both a release date and a duration, year and length share one row separated by
            // four spaces; with only a duration, the one-argument addADetailTag adds the length
            // row without a key.
            if (!StringUtils.equalsNull(detailModel.getDuration())) {
                addADetailTag(getString(R.string.years), LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()) + "    " + getString(R.string.video_length_n, getString(R.string.n_minutes, detailModel.getDuration())));
            } else {
                addADetailTag(getString(R.string.years), LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()));
            }

        } else if (!StringUtils.equalsNull(detailModel.getDuration())) {
            addADetailTag(getString(R.string.video_length_n, getString(R.string.n_minutes, detailModel.getDuration())));
        }
        addADetailTag(getString(R.string.english_name), detailModel.getEnglishName());
        if (!StringUtils.equalsNull(detailModel.getDirectory())) {
            addADetailTag(getString(R.string.the_director), detailModel.getDirectory().replace(",", " "));
        }
        if (!StringUtils.equalsNull(detailModel.getStarring())) {
            addADetailTag(getString(R.string.starring), detailModel.getStarring().replace(",", " "));
        }
        if (!StringUtils.equalsNull(detailModel.getSubCategoryName())) {
            addADetailTag(getString(R.string.type), detailModel.getSubCategoryName().replace(",", " "));
        }
        addADetailTag(getString(R.string.country_area), detailModel.getArea());
    }

    /**
     * Same rows as the documentary layout: progress or message, play status unless done, host,
     * broadcaster with rcompany preferred, type and area.
     */
    public void setDetailPage_type_VARIETY_SHOW() {
        setUpdateProgressOrMsg();
        if (!isUpdateDone() && !StringUtils.equalsNull(detailModel.getPlayStatus())) {// 更新已完成则不显示 playStatus
            mTvUpdateStatus.setVisibility(View.VISIBLE);
            mTvUpdateStatus.setText(detailModel.getPlayStatus());
        }
        addADetailTag(getString(R.string.english_name), detailModel.getEnglishName());
        if (!StringUtils.equalsNull(detailModel.getStarring())) {
            addADetailTag(getString(R.string.the_host), detailModel.getStarring().replace(",", " "));
        }
        if (!StringUtils.equalsNull(detailModel.getRcompany())) {
            addADetailTag(getString(R.string.play_tv), detailModel.getRcompany());
        } else {
            addADetailTag(getString(R.string.play_tv), detailModel.getRecordCompany());
        }
        if (!StringUtils.equalsNull(detailModel.getSubCategoryName())) {
            addADetailTag(getString(R.string.type), detailModel.getSubCategoryName().replace(",", " "));
        }
        addADetailTag(getString(R.string.country_area), detailModel.getArea());
    }

    /**
     * The cartoon layout always writes progress or message, and switches the button to preview
     * only when vType is "180002".
     */
    public void setDetailPage_type_CARTOON() {
        mTvName.setText(detailModel.getName());
        setUpdateProgressOrMsg();
        if ("180002".equals(detailModel.vType)) {
            mTvPlay.setText(R.string.preview);
        }
        if (!isUpdateDone() && !StringUtils.equalsNull(detailModel.getPlayStatus())) {// 更新已完成则不显示 playStatus
            mTvUpdateStatus.setVisibility(View.VISIBLE);
            mTvUpdateStatus.setText(detailModel.getPlayStatus());
        }
        addADetailTag(getString(R.string.years), LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()));
        addADetailTag(getString(R.string.english_name), detailModel.getEnglishName());
        if (!StringUtils.equalsNull(detailModel.getFitAge())) {
            addADetailTag(getString(R.string.suited_age), detailModel.getFitAge().replace(",", " "));
        }
        if (!StringUtils.equalsNull(detailModel.getDirectory())) {
            addADetailTag(getString(R.string.detail_original), detailModel.getDirectory().replace(",", " "));
        }
        if (!StringUtils.equalsNull(detailModel.getActorName())) {
            addADetailTag(getString(R.string.detail_voice_actor), detailModel.getActorName().replace(",", " "));
        }
        if (!StringUtils.equalsNull(detailModel.getSubCategoryName())) {
            addADetailTag(getString(R.string.type), detailModel.getSubCategoryName().replace(",", " "));
        }
        addADetailTag(getString(R.string.country_area), detailModel.getArea());
    }

    public void setDetailPage_type_LOVE_CHILD() {
        mTvName.setText(detailModel.getName());
        setUpdateProgressOrMsg();
        if (!isUpdateDone() && !StringUtils.equalsNull(detailModel.getPlayStatus())) {// 更新已完成则不显示 playStatus
            mTvUpdateStatus.setVisibility(View.VISIBLE);
            mTvUpdateStatus.setText(detailModel.getPlayStatus());
        }
        addADetailTag(getString(R.string.years), LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()));
        addADetailTag(getString(R.string.english_name), detailModel.getEnglishName());
        addADetailTag(getString(R.string.country_area), detailModel.getArea());
        if (!StringUtils.equalsNull(detailModel.getSubCategoryName())) {
            addADetailTag(getString(R.string.type), detailModel.getSubCategoryName().replace(",", " "));
        }
    }

    /**
     * This default layout puts the online date as "key:date" into the status line instead of
     * episode progress.
     */
    public void setDetailPage_type_ENTERTAINMENT_SPORTS() {
        mTvName.setText(detailModel.getName());
        if (!StringUtils.equalsNull(detailModel.getReleaseDate())) {
            mTvUpdateStatus.setVisibility(View.VISIBLE);
            mTvUpdateStatus.setText(getString(R.string.online_date) + getString(R.string.symbol_colon) + LesoDateUtils.getDateFromReleaseDate_yyyy_MM_dd(detailModel.getReleaseDate()));
        }
        addADetailTag(getString(R.string.english_name), detailModel.getEnglishName());
        if (!StringUtils.equalsNull(detailModel.getSubCategoryName())) {
            addADetailTag(getString(R.string.type), detailModel.getSubCategoryName().replace(",", " "));
        }
        addADetailTag(getString(R.string.tag), detailModel.getTag());
        addADetailTag(getString(R.string.country_area), detailModel.getArea());
    }

    /**
     * The music layout only adds rows: year, English name, singers with commas turned into spaces,
     * and area.
     */
    public void setDetailPage_type_MUSIC() {
        mTvName.setText(detailModel.getName());
        addADetailTag(getString(R.string.years), LesoDateUtils.getYearFromReleaseDate(detailModel.getReleaseDate()));
        addADetailTag(getString(R.string.english_name), detailModel.getEnglishName());
        if (!StringUtils.equalsNull(detailModel.getStarring())) {
            addADetailTag(getString(R.string.singer), detailModel.getStarring().replace(",", " "));
        }
        addADetailTag(getString(R.string.country_area), detailModel.getArea());
    }

    /**
     * Skips empty values so a row never shows a key with nothing after the colon; otherwise joins
     * them as key, colon symbol, value.
     */
    private void addADetailTag(String key, String value) {
        if (!StringUtils.equalsNull(value)) {
            addADetailTag(key + getString(R.string.symbol_colon) + value);
        }
    }

    /**
     * Each row is inflated from its own layout into mLayoutDetails. Child 0 is the fixed child
     * kept by fillDetail, so the first added row (count 1) gets no top margin and each later row
     * (count 2 or more) is spaced by the dimension resource.
     */
    private void addADetailTag(String content) {
        if (!StringUtils.equalsNull(content)) {
            TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.layout_detail_detail_tag, mLayoutDetails, false);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
            if (mLayoutDetails.getChildCount() > 1) {
                lp.topMargin = getResources().getDimensionPixelSize(R.dimen.t_dimen_8_66dp);
            }
            tv.setText(content);
            mLayoutDetails.addView(tv);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the layout listener in case onGlobalLayout never ran and detached it itself.
        ViewUtils.removeOnGlobalLayoutListener(mContentView, this);
    }

    private void initView() {
        mBtnViewByOtherWay = mContentView.findViewById(R.id.btn_view_by_other_way);
        mBtnPlay = mContentView.findViewById(R.id.btn_play);
        mBtnSeries = mContentView.findViewById(R.id.btn_series);
        mTvName = (TextView) mContentView.findViewById(R.id.tv_name);
        mIvCover = (ImageView) mContentView.findViewById(R.id.iv_cover);
        mTvUpdateProgressOrMsg = (TextView) mContentView.findViewById(R.id.tv_update_progress_or_msg);
        mTvDescription = (TextView) mContentView.findViewById(R.id.tv_description);
        mLayoutDetails = (LinearLayout) mContentView.findViewById(R.id.layout_details);
        mTvUpdateStatus = (TextView) mContentView.findViewById(R.id.tv_update_status);
        mTvPlayNumber = (TextView) mContentView.findViewById(R.id.tv_play_number);
        mTvPlay = (TextView) mContentView.findViewById(R.id.tv_play);

        mBtnVideoSource = mContentView.findViewById(R.id.btn_video_source);
        // The video-source button is hidden unless source selection is supported and web play is
        // permitted.
        if (!FeatureManager.isSupportSelectVideoSource() || !FeatureManager.isPermitWebPlay()) {// 无需显示选择视频源按钮，就隐藏掉
            mBtnVideoSource.setVisibility(View.GONE);
        }
        mBtnSearchVideo = mContentView.findViewById(R.id.btn_search_video);
        mBtnSearchVideo.setOnClickListener(this);

        mBtnVideoSource.setOnClickListener(this);

        // Registers this fragment for global layout callbacks; onGlobalLayout uses the first one
        // to set default focus.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mBtnPlay.setOnClickListener(this);
        mBtnViewByOtherWay.setOnClickListener(this);

        mVTypeBg = mContentView.findViewById(R.id.poster_left_up_corner_bg);// 类型标签背景
        mVType = (TextView) mContentView.findViewById(R.id.detail_vtype);// 类型标签
        mScorePart1 = (TextView) mContentView.findViewById(R.id.detail_score_part1);
        mScorePart2 = (TextView) mContentView.findViewById(R.id.detail_score_part2);
        mScoreBg = mContentView.findViewById(R.id.poster_right_up_corner_bg);
        mCurrentSource = (TextView) mContentView.findViewById(R.id.video_source);

        // Without web play permission, play stays visible but cannot take focus, so focus handling
        // elsewhere falls back to the search-video button.
        if (!FeatureManager.isPermitWebPlay()) {// 不允许独家视频播放时，播放按钮置灰，并禁止获得焦点
            mBtnPlay.setFocusable(false);
            mBtnPlay.setFocusableInTouchMode(false);
            View iconPlay = mContentView.findViewById(R.id.btn_icon_play);
            iconPlay.setAlpha(DISABLED_BUTTON_ALPHA);
            mTvPlay.setAlpha(DISABLED_BUTTON_ALPHA);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (!mHasDefaultFocused) {
            mHasDefaultFocused = true;
            if (FeatureManager.isPermitWebPlay()) {
                mBtnPlay.requestFocus();
            } else {
                mBtnSearchVideo.requestFocus();
            }
            if (mLayoutedListener != null) {
                mHandler.sendEmptyMessage(MSG_CALL_ON_LAYOUTED);
            }
            ViewUtils.removeOnGlobalLayoutListener(mContentView, this);
        }
    }

    /**
     * The shared key listener consumes DPAD_RIGHT on all four buttons when rightFragment is set,
     * and DPAD_DOWN on the other-way button only; && binds tighter than ||, so the two checks are
     * independent. Up from the default button leads to focusUpView.
     */
    private void initFocusMove() {
        View.OnKeyListener onKeyListener = new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return rightFragment && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        || keyCode == KeyEvent.KEYCODE_DPAD_DOWN && v == mBtnViewByOtherWay;
            }
        };
        mBtnPlay.setOnKeyListener(onKeyListener);
        mBtnSearchVideo.setOnKeyListener(onKeyListener);
        mBtnVideoSource.setOnKeyListener(onKeyListener);
        mBtnViewByOtherWay.setOnKeyListener(onKeyListener);
        if (FeatureManager.isPermitWebPlay()) {
            mBtnPlay.setNextFocusUpId(focusUpView.getId());
        } else {
            mBtnSearchVideo.setNextFocusUpId(focusUpView.getId());
        }
    }

    /**
     * Every button shares one listener that plays the enlarge animation on focus gain and the
     * reverse on focus loss.
     */
    private void initOnFocusChange() {
        View.OnFocusChangeListener btnFocusListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LargeFocusUtil.playAnimationFocusIn(v);
                } else {
                    LargeFocusUtil.playAnimationFocusOut(v);
                }
            }
        };
        mBtnViewByOtherWay.setOnFocusChangeListener(btnFocusListener);
        mBtnPlay.setOnFocusChangeListener(btnFocusListener);
        mBtnVideoSource.setOnFocusChangeListener(btnFocusListener);
        mBtnSearchVideo.setOnFocusChangeListener(btnFocusListener);
    }

    /**
     * Each branch builds its own intent; the video-source screen is started through the hosting
     * activity's startActivityForResult with request code 1000, so its result goes to the activity
     * rather than this fragment.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_play) {
            Logger.print("DetailFragment", "goto play page");
            gotoPlay();
        } else if (v.getId() == R.id.btn_series) {
            if (mSeriesBtnClickListener != null) {
                mSeriesBtnClickListener.onSeriesBtnClicked();
            }
        } else if (v.getId() == R.id.btn_view_by_other_way) {
            Intent intent = new Intent(getActivity(), MultiScreenPlayActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_video_source) {
            Intent intent = new Intent(getActivity(), DetailVideoSourceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detail_id", detailModel.getAid());
            bundle.putString("selected_site", getSourceSite());
            bundle.putString("detail_src", detailModel.getSrc());
            bundle.putString("detail_title", detailModel.getName());
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 1000);
        } else if (v.getId() == R.id.btn_search_video) {
            Intent intent = new Intent(getActivity(), SearchVideoByVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("detail_id", detailModel.getAid());
            bundle.putString("detail_title", detailModel.getName());
            bundle.putString("detail_src", detailModel.getSrc());
            bundle.putString("detail_category_id", detailModel.getCategoryId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * With another source selected, plays the first video of that source. Otherwise, when src is
     * "1", it plays the first video whose type is "1", falling back to the first video in the
     * list. With no video found it does nothing.
     */
    private void gotoPlay() {
        DetailVideoInfo videoInfo = null;
        if (usingOtherSource) {
            AlbumWebSiteBean anotherSource = detailModel.getAnotherSouce();
            List<DetailVideoInfo> videoList = anotherSource.getVideoList();
            if (videoList != null && videoList.size() > 0) {
                videoInfo = videoList.get(0);
            }
        } else {
            List<DetailVideoInfo> videoList = detailModel.getVideoList();
            if (videoList != null && "1".equals(detailModel.getSrc())) {// 是独家数据
                for (DetailVideoInfo info : videoList) {
                    if ("1".equals(info.getVideoType())) {// 找到独家数据
                        videoInfo = info;
                        break;
                    }
                }
            }
            if (videoInfo == null && videoList != null && videoList.size() > 0) {// 找不到独家数据则默认取videoList的第一条数据
                videoInfo = videoList.get(0);
            }
        }
        if (videoInfo != null) {
            playVideo(videoInfo, true);
        }
    }

    /**
     * Builds the progress text, returning "" when nothing applies. Categories 11 and 16 show an
     * issue number taken from the first video's aorder. The own-source path may also fall back to
     * nowEpisodes, but never when it is "0". Other categories compare nowEpisodes with episodes as
     * strings: "40"/"40" gives the all-episodes text, "12"/"40" gives update-to-12-of-40.
     */
    private String getUpdateProgress() {
        if (usingOtherSource) {
            AlbumWebSiteBean anotherSource = detailModel.getAnotherSouce();
            if (Integer.parseInt(detailModel.getCategoryId()) == 11 || Integer.parseInt(detailModel.getCategoryId()) == 16) {
                if (anotherSource.getVideoList() != null && anotherSource.getVideoList().size() > 0) {
                    return getString(R.string.detail_update_to_n_issue, anotherSource.getVideoList().get(0).getAorder());
                }
            } else {
                if (!StringUtils.equalsNull(anotherSource.getNowEpisodes()) && !StringUtils.equalsNull(anotherSource.getEpisodes())) {
                    if (anotherSource.getNowEpisodes().equals(anotherSource.getEpisodes())) {
                        return getString(R.string.all_n_episodes, anotherSource.getEpisodes());
                    } else {
                        return getString(R.string.update_to_n_episodes_total_n_episodes, anotherSource.getNowEpisodes(), anotherSource.getEpisodes());
                    }
                }
            }
        } else {
            // On the own source, progress is only computed for vType "180001" outside category 5,
            // or for category 5 when vType is not "180002"; every other combination returns "".
            if (!String.valueOf(5).equals(detailModel.getCategoryId()) && !"180001".equals(detailModel.vType)
                    || String.valueOf(5).equals(detailModel.getCategoryId()) && "180002".equals(detailModel.vType)) {
                return "";
            }
            if (Integer.parseInt(detailModel.getCategoryId()) == 11 || Integer.parseInt(detailModel.getCategoryId()) == 16) {
                if (detailModel.getVideoList() != null && detailModel.getVideoList().size() != 0
                        && !StringUtils.equalsNull(detailModel.getVideoList().get(0).getAorder())) {
                    return getString(R.string.detail_update_to_n_issue, detailModel.getVideoList().get(0).getAorder());
                }
                if (!StringUtils.equalsNull(detailModel.getNowEpisodes()) && !detailModel.getNowEpisodes().equals("0")) {
                    return getString(R.string.detail_update_to_n_issue, detailModel.getNowEpisodes());
                }
                return "";
            }
            if (!StringUtils.equalsNull(detailModel.getNowEpisodes()) && !StringUtils.equalsNull(detailModel.getEpisodes())) {
                if (detailModel.getNowEpisodes().equals(detailModel.getEpisodes())) {
                    return getString(R.string.all_n_episodes, detailModel.getEpisodes());
                } else {
                    if (!detailModel.getNowEpisodes().equals("0")) {
                        return getString(R.string.update_to_n_episodes_total_n_episodes, detailModel.getNowEpisodes(), detailModel.getEpisodes());
                    }
                }
            }
        }
        return "";
    }

    /**
     * Web play permitted shows episode progress; otherwise the model's message text takes the same
     * slot.
     */
    private void setUpdateProgressOrMsg() {
        if (FeatureManager.isPermitWebPlay()) {
            mTvUpdateProgressOrMsg.setText(getUpdateProgress());
        } else {// 不允许播放独家视频
            mTvUpdateProgressOrMsg.setText(detailModel.getMsg());
        }

    }

    /**
     * Done means nowEpisodes is non-empty and exactly equals episodes as a string, so "40" and
     * "040" do not match.
     */
    private boolean isUpdateDone() {
        return !StringUtils.equalsNull(detailModel.getNowEpisodes()) && detailModel.getNowEpisodes().equals(detailModel.getEpisodes());
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * builds the fragment; focus requests skip a button that already has focus or is not yet
     * found.
     */
    public final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_FOCUS_DEFAULT_BUTTON:
                if (FeatureManager.isPermitWebPlay()) {// 允许播放独家视频，默认聚焦在播放上
                    if (mBtnPlay != null && !mBtnPlay.isFocused()) {
                        mBtnPlay.requestFocus();
                    }
                } else {// 不允许播放独家视频，默认聚焦在找视频上
                    if (mBtnSearchVideo != null && !mBtnSearchVideo.isFocused()) {
                        mBtnSearchVideo.requestFocus();
                    }
                }
                break;
            case MSG_CALL_ON_LAYOUTED:
                mLayoutedListener.onLayouted();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Registers each of the four buttons with a spoken label, then refreshes the voice scene once
     * all are added.
     */
    private void initVoiceView() {
        voiceManager.addVoiceView(mBtnPlay, getResources().getString(R.string.play));
        voiceManager.addVoiceView(mBtnVideoSource, getResources().getString(R.string.leso_voice_video_source));
        voiceManager.addVoiceView(mBtnSearchVideo, getResources().getString(R.string.search_video));
        voiceManager.addVoiceView(mBtnViewByOtherWay, getResources().getString(R.string.view_by_the_other_way));
        voiceManager.updateScene();
    }

    @Override
    public void onResume() {
        Logger.print("DetailFragment", "onResume");
        super.onResume();
        DetailActivity activity = (DetailActivity) getActivity();
        if (activity == null || detailModel != null) {
        }
    }

    /**
     * Replaces the source name that fillDetail set from detailModel's site name.
     */
    public void setSelectedSource(String srcName) {
        mCurrentSource.setText(srcName);
    }

    public void setOnSeriesBtnClickListener(OnSeriesBtnClickListener listener) {
        mSeriesBtnClickListener = listener;
    }

    /**
     * 选中其他视频源，更新界面显示数据
     */
    @Override
    protected void onOtherSourceChanged() {
        if (Integer.parseInt(detailModel.getCategoryId()) == 5
                || Integer.parseInt(detailModel.getCategoryId()) == 2
                || Integer.parseInt(detailModel.getCategoryId()) == 11
                || Integer.parseInt(detailModel.getCategoryId()) == 34) {
            setUpdateProgressOrMsg();
        }

    }

    @Override
    public boolean findAndFocusView(FocusFromDirection direction) {
        mHandler.sendEmptyMessage(MSG_FOCUS_DEFAULT_BUTTON);
        return true;
    }

    @Override
    public String getCurPageId() {
        return "6640006";
    }

}
