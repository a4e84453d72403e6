/*
 * Drives a timed interactive overlay on the video: at each playback second listed in the reaction
 * data it shows a guide panel (an image with a title and subtitle), swaps it for a QR code panel,
 * then fades everything out. The player feeds positions in milliseconds to handleTime. checkData
 * walks the list forward from mLastPlayIndex. On a match, show fills the views through
 * preparedData, builds start-delayed animators, starts them together and schedules hide. The
 * overlay view comes from the listener, or is inflated and added to containView when the listener
 * throws UnsupportedOperationException. mIsShow blocks further shows until the fade-out ends or
 * hideQRCodeLayout runs.
 */
package com.letv.tv.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.util.DeviceType;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.R;
import com.letv.tv.http.model.ReactionItem;
import com.letv.tv.http.model.ReactionList;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.plugin.QRCode;
import com.le.lepay.unitedsdk.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播（包括直播）互动
 */
public class PlayReactionManager extends BaseQRCodeManager {

    // 动态数据
    private static final int REACTION_TYPE_DYNAMIC = 1;
    // 投票数据
    private static final int REACTION_TYPE_VOTE = 2;
    // 分享数据
    private static final int REACTION_TYPE_SHARE = 3;

    /**
     * Host callbacks. The three view methods may throw UnsupportedOperationException to tell the
     * manager to inflate, attach and detach the overlay itself inside containView; the two ids are
     * read by reportPVData on each successful show.
     */
    public interface PlayReactionManagerListener {
        boolean isPlayingAd();

        boolean isFullScreen();

        String getVideoId();

        String getAlbumId();

        View getView() throws UnsupportedOperationException;

        void showView() throws UnsupportedOperationException;

        void hideView() throws UnsupportedOperationException;
    }

    /**
     * Property names for ObjectAnimator, resolved against the animated View's matching setters
     * such as setTranslationX.
     */
    private static final String TRANSLATION_X = "translationX";
    private static final String TRANSLATION_Y = "translationY";

    private static final String SCALE_X = "scaleX";
    private static final String SCALE_Y = "scaleY";
    private static final String ALPHA = "alpha";

    //开头位移动画的时间
    private static final long GUIDE_DURATION = 500;

    // 二维码停留的时间
    private static final long QR_SHOW_DURATION = 30 * 1000;

    // 二维码的缩放动画的时长
    private static final long QR_DURATION = 200;

    // 二维码以外的其他
    private static final long GUIDE_DELAY = 500;

    //动画的周期
    private static final long ANIMATION_INTERVAL = 5000;

    //退场动画
    private static final long QR_HIDE_DURATION = 1000;

    //seek的下限
    private static final int SEEK_DURATION = 2 * 60 *1000;

    //星星闪烁动画
    private static final long QR_STAR_DURATION = 1000;


    private PlayReactionManagerListener mListener;

    /**
     * Reaction entries read by checkData in list order; the forward scan only works if entries are
     * sorted by ascending getSecond.
     */
    private List<ReactionList> mReactionList;

    /**
     * Animators grouped by phase. startAnimator starts them all at the same moment, so the visible
     * order comes only from each one's start delay; the lists let cancelAnimation stop and empty
     * them before the next build.
     */
    private List<ObjectAnimator> guideOpenAnimators = new ArrayList<>();
    private List<ObjectAnimator> guideCloseAnimators = new ArrayList<>();
    private List<ObjectAnimator> qrCodeAnimators = new ArrayList<>();

    /**
     * Playback position in milliseconds at which the overlay was last shown; handleSeekTo measures
     * seeks against it.
     */
    private int mLastShowTime;

    private RelativeLayout mGuideContent;
    private CircleImageView mGuideImg;
    private LinearLayout mGuideTextContentBg;
    private LinearLayout mGuideTextContent;
    private TextView mGuideTitle;
    private TextView mGuideSubTitle;

    private RelativeLayout mQRCodeContent;
    private ImageView mQRCodeImg;
    private TextView mQRCodeTitle;

    private ImageView mLeftSmallStar;
    private ImageView mRightSmallStar;
    private ImageView mRightBigStar;

    private Context mContext;

    private View mContentView;

    // 是否可以播放动画的标记
    private boolean mHasFullData = false;
    /**
     * mIsShow is true from a successful show until the fade-out ends or hideQRCodeLayout runs;
     * mHideShow is set by the fade-out's start callback and cleared at its end.
     */
    private boolean mIsShow = false;
    private boolean mHideShow = false;

    /**
     * Index where the next checkData scan begins; checkData and show move it forward so passed
     * entries are not rescanned.
     */
    private int mLastPlayIndex = 0;

    private RelativeLayout containView;

    /**
     * No view is built here; the overlay is created lazily on the first show.
     */
    public PlayReactionManager(Context context, PlayReactionManagerListener listener, RelativeLayout containView, List<ReactionList> reactionList) {
        mContext = context;
        mListener = listener;
        this.containView = containView;
        mReactionList = reactionList;

        preLoadReactionImage();
    }

    /**
     * 提前缓存好图片，方便直接使用
     */
    private void preLoadReactionImage() {
        if (mReactionList == null) {
            return;
        }
        for (int index = 0; index < mReactionList.size(); index++) {
            List<ReactionItem> childReaction = mReactionList.get(index).getReactonData();
            // Only entries with at least two items are looked at, the same minimum preparedData
            // demands, and only dynamic items have their image fetched into the cache, with no
            // target view.
            if (childReaction == null ||  childReaction.size() < 2) {
                continue;
            }
            for (int childIndex = 0; childIndex < childReaction.size(); childIndex++) {
                ReactionItem reactionItem = childReaction.get(childIndex);
                if (reactionItem == null) {
                    continue;
                }
                switch (reactionItem.getType()) {
                    //目前只需要useItem的图片，其他两个知道地址就好，无需下载
                    case REACTION_TYPE_DYNAMIC:
                        ImageCacheUtils.loadImage(reactionItem.getImgUrl(), null);
                        break;
                    case REACTION_TYPE_VOTE:
                        break;
                    case REACTION_TYPE_SHARE:
                        break;
                }
            }
        }
    }

    /**
     * init需要显示的View,初始化其他的动画的参数
     */
    private void initContentView() {
        // 先判断是否需要加载，如果不传，则播放器内部维护
        try {
            // A non-throwing getView supplies the host's own layout, which must contain the ids
            // looked up below, otherwise the lookups return null.
            mContentView = mListener.getView();
        } catch (UnsupportedOperationException e) {
            // Inflated without a parent; show attaches it to containView later.
            mContentView = LayoutInflater.from(mContext).inflate(R.layout.reaction_layout, null, false);
        }

        // 后面得ui基本就是为了添加动画来的
        mGuideContent = (RelativeLayout) mContentView.findViewById(R.id.reaction_guide);
        mGuideImg = (CircleImageView) mGuideContent.findViewById(R.id.reaction_guide_img);

        mGuideTextContentBg = (LinearLayout) mGuideContent.findViewById(R.id.reaction_guide_text_content);
        mGuideTextContent = (LinearLayout) mGuideContent.findViewById(R.id.reaction_guide_text_content1);
        mGuideTitle = (TextView) mGuideContent.findViewById(R.id.reaction_guide_title);
        mGuideSubTitle = (TextView) mGuideContent.findViewById(R.id.reaction_guide_subtitle);

        mQRCodeContent = (RelativeLayout) mContentView.findViewById(R.id.reaction_qr_code);
        mQRCodeImg = (ImageView) mQRCodeContent.findViewById(R.id.reaction_qr_code_img);
        mQRCodeTitle = (TextView) mQRCodeContent.findViewById(R.id.reaction_qr_code_title);

        mLeftSmallStar = (ImageView) mQRCodeContent.findViewById(R.id.left_small_star);
        mRightSmallStar = (ImageView) mQRCodeContent.findViewById(R.id.right_small_star);
        mRightBigStar = (ImageView) mQRCodeContent.findViewById(R.id.right_big_star);

        //centerQRText，让二维码的文字居中显示
        centerQRText();

    }

    /**
     * 处理当前播放的时间，检测每个时间片，看是否在数据列表中即可。
     *
     * @param time
     */
    @Override
    public void handleTime(int time) {
        // checkData returns -1 when no entry matches the current second.
        if (mReactionList == null || mReactionList.size() <= 0) {
            return;
        }
        int index = checkData(time);
        if (index >= 0) {
            show(index, time);
        }
    }

    /**
     * Example: shown at 60000 ms, a seek to 200000 ms differs by 140000, above SEEK_DURATION of
     * 120000, so the overlay fades out at once. mLastPlayIndex is not changed, so seeking back
     * does not replay entries already passed.
     */
    @Override
    public void handleSeekTo(int time) {
        // 跳转大于 2 分钟 就主动关闭
        if (mIsShow && (Math.abs(time - mLastShowTime) > SEEK_DURATION)) {
            hide(0);
        }
    }

    /**
     * 检测该时间片是否在数组中的一个有效值
     *
     * @param time
     * @return
     */
    private int checkData(int time) {
        // Seconds are compared after integer division, so every tick from 20000 to 20999 ms
        // matches an entry at 20. Example with seconds 10, 20, 30 and time 15000: entry 0 is below
        // 15 and skipped, entry 1 is above, so mLastPlayIndex becomes 1 and -1 is returned; at
        // 20400 entry 1 matches and 1 is returned. If every remaining entry is earlier, the loop
        // runs out and mReactionList.size() is returned, which preparedData treats as no data.
        int index;
        for (index = mLastPlayIndex; index < mReactionList.size(); index++) {
            //如果节点时间比当前时间还要大，记录位置并返回
            if (mReactionList.get(index).getSecond() > time / 1000) {
                mLastPlayIndex = index;
                return -1;
            } else if (mReactionList.get(index).getSecond() == time / 1000) {
                // 如果找到对应的匹配值，则返回index供调用方使用
                return index;
            }
        }
        // 遍历结束时返回循环结束的位置
        return index;
    }

    /**
     * 开始redcation功能
     *
     * @param index 展示动画的提示
     */
    private void show(int index, int time) {
        Logger.print("PlayReactionManager", "show");

        // 通过标记防止多次显示，可以修改策略
        if (mIsShow || mListener.isPlayingAd() || !mListener.isFullScreen()) {
            return;
        }
        if (mContentView == null) {
            // 保证初始化只进行一次
            initContentView();
        }
        preparedData(index);

        // Advanced even when preparedData found the entry incomplete, so an unusable entry is
        // skipped rather than retried on every tick.
        mLastPlayIndex = index + 1;

        if (mHasFullData) {
            mIsShow = true;
            mLastShowTime = time;

            // Attached only when parentless, since a view that already has a parent cannot be
            // added to containView again.
            if (mContentView.getParent() == null) {
                try {
                    mListener.showView();
                } catch (UnsupportedOperationException e) {
                    if (containView != null) {
                        containView.addView(mContentView);
                    }
                }
            }

            // Alpha is reset because the previous fade-out left the view at 0.
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setAlpha(1f);

            // 先显示灯箱的部分,延后二维码
            if (DevicesUtils.getDeviceType().equals(DeviceType.DEVICE_S40) ||
                    DevicesUtils.getDeviceType().equals(DeviceType.DEVICE_S50)) {
                // 只显示顺序转换的透明度动画
                initAnimatorS40();
            } else {
                // 初始化 & 开启动画的步骤需要分开
                initAnimator();
            }

            // hide has already been scheduled by the init step, with a delay covering the whole
            // sequence.
            startAnimator();

            // report reaction data
            reportPVData();
        }
    }

    /**
     * 隐藏互动的图层
     *
     * @param delayTime
     */
    public void hide(long delayTime) {
        // Skips while a fade-out is running or before any view exists. The fade animator is built
        // once on mContentView and reused, only its start delay changing per call; mHideShow is
        // set by the fade's start callback rather than here, so a repeat call made before that
        // callback passes this check and starts the fade again with its own delay.
        if (mHideShow || mContentView == null) {
            return;
        }
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(mContentView, ALPHA, 1f, 0f);
            hideAnimator.setDuration(QR_HIDE_DURATION);
            hideAnimator.addListener(createHideAnimatorListener());
        }
        hideAnimator.setStartDelay(delayTime);
        hideAnimator.start();
    }

    /**
     * Shared fade-out animator; hideQRCodeLayout and clear cancel it and set it to null so the
     * next hide rebuilds it.
     */
    ObjectAnimator hideAnimator;

    /**
     * At the end the view is detached by the host or from containView, set GONE, all phase
     * animators are cancelled and cleared, and both flags are reset so the next matching entry can
     * show again.
     */
    private AnimatorListenerAdapter createHideAnimatorListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mHideShow = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    mListener.hideView();
                } catch (UnsupportedOperationException e) {
                    if (containView != null) {
                        containView.removeView(mContentView);
                    }
                }
                mContentView.setVisibility(View.GONE);
                cancelAnimation();
                mHideShow = false;
                mIsShow = false;
            }
        };
    }

    @Override
    public void hideQRCodeLayout() {
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        mHideShow = false;
        mIsShow = false;
        if (mContentView != null) {
            cancelAnimation();
            try {
                mListener.hideView();
            } catch (UnsupportedOperationException e) {
                if (containView != null) {
                    containView.removeView(mContentView);
                }
            }
            mContentView.setVisibility(View.GONE);
        }
    }

    public boolean isShowReaction() {
        return mIsShow;
    }

    /**
     * 准备二维码以及互动区域的数据
     *
     * @param index
     */
    private void preparedData(int index) {

        Logger.print("PlayReactionManager", "preparedData");
        // An index equal to the list size arrives when checkData ran past the last entry.
        if (mReactionList == null || index >= mReactionList.size()) {
            mHasFullData = false;
            return;
        }
        List<ReactionItem> reactionItems = mReactionList.get(index).getReactonData();
        /* 最终的判断都是需要具有两类数据，一类是互动的图片，图片的两行文字的分割。另一类是二维图片的数据。否则就显示失败 */
        if (reactionItems == null || reactionItems.size() < 2) {
            mHasFullData = false;
            return;
        }
        boolean hasPic = false;
        boolean hasQRCode = false;
        //由于数据有些无效，所以过滤无效数据
        for (int childIndex = 0; childIndex < reactionItems.size(); childIndex++) {
            ReactionItem reactionItem = reactionItems.get(childIndex);
            if (reactionItem == null) {
                continue;
            }
            switch (reactionItem.getType()) {
                case REACTION_TYPE_DYNAMIC:
                    // A dynamic item counts only with image URL, title and subtitle all non-empty;
                    // its image goes into mGuideImg with a default drawable.
                    if (!TextUtils.isEmpty(reactionItem.getImgUrl())
                            && !TextUtils.isEmpty(reactionItem.getTitle())
                            && !TextUtils.isEmpty(reactionItem.getSubTitle())) {
                        ImageCacheUtils.showImageForSingleView(
                                reactionItem.getImgUrl(), mGuideImg, R.drawable.default_reaction_guide);
                        mGuideTitle.setText(reactionItem.getTitle());
                        mGuideSubTitle.setText(reactionItem.getSubTitle());
                        hasPic = true;
                    }
                    break;
                case REACTION_TYPE_VOTE:
                    break;
                case REACTION_TYPE_SHARE:
                    // For a share item the imgUrl string is encoded as the QR content, not loaded
                    // as an image; hasQRCode is set even if encoding failed.
                    if (!TextUtils.isEmpty(reactionItem.getImgUrl()) && !TextUtils.isEmpty(reactionItem.getTitle())) {
                        createQRCode(reactionItem.getImgUrl());
                        mQRCodeTitle.setText(reactionItem.getTitle());
                        hasQRCode = true;
                    }
                    break;
            }
        }
        // Both kinds are required, and every path through this method sets the flag, so it
        // reflects the latest entry only.
        if (!hasPic || !hasQRCode) {
            mHasFullData = false;
        } else {
            mHasFullData = true;
        }
    }

    /**
     * 创建二维码图片
     *
     * @param content 二维码中包含的文本信息
     */
    private void createQRCode(String content) {
        Logger.print("PlayReactionManager", "createQRCode");
        // The bitmap is square, sized from a dimension resource converted to pixels and truncated
        // to int; on a null bitmap or WriterException the image view keeps whatever it showed
        // before.
        int qrSize = (int) mContext.getResources().getDimension(R.dimen.dimen_186_7dp);
        try {
            Bitmap bitmap = QRCode.encodeAsBitmap(content, qrSize, qrSize);
            if (bitmap != null) {
                mQRCodeImg.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            // 暂不处理任何异常
            e.printStackTrace();
        }
    }

    /**
     * 将二维码的文字居中显示
     */
    private void centerQRText() {

        Logger.print("PlayReactionManager", "CenterQRText");
        Paint.FontMetrics fontMetrics = mQRCodeTitle.getPaint().getFontMetrics();
        //文字高度
        float realHeight = fontMetrics.bottom - fontMetrics.top;

        //paddingBottom
        int margin = (int) mContext.getResources().getDimension(R.dimen.dimen_10dp);

        //左右的间距
        int padding = (int) mContext.getResources().getDimension(R.dimen.dimen_23dp);

        //控件高度
        int div = mQRCodeTitle.getLayoutParams().height;

        // The difference is truncated to int before the integer division. Example: view height 60
        // px, margin 10 px, text height 21.5 px gives 28, then 14 px of bottom padding.
        int paddingBottom = (int) (div - margin - realHeight) / 2;

        mQRCodeTitle.setPadding(padding, 0, padding, paddingBottom);

        //居中
        mQRCodeTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

    }

    /**
     * 添加UI动画
     */
    private void initAnimatorS40() {
        //play all animation
        cancelAnimation();

        // 可以显示，那就以目前的结构来说，界面都显示出来也没多大问题
        mGuideContent.setVisibility(View.VISIBLE);

        //二维码先不显示
        mQRCodeContent.setVisibility(View.GONE);

        // 最先显示互动的图片
        initAnimator(guideOpenAnimators, mContentView, ALPHA, 0f, 1f, GUIDE_DURATION, 0, null);

        // 延后一个周期显示下个界面的内容
        initAnimator(guideCloseAnimators, mContentView, ALPHA, 1f, 0f, GUIDE_DURATION, GUIDE_DURATION + ANIMATION_INTERVAL, null);

        // S40/S50 path fades only the whole content view: in over 0 to 500 ms, out from 5500 to
        // 6000 ms, then in again from 6000 ms, where the QR listener swaps the guide panel for the
        // QR panel. The hide below gets 6000 + 500 + 30000 = 36500 ms, so the QR stays fully
        // visible for 30 s before its 1 s fade.
        initAnimator(qrCodeAnimators, mContentView, ALPHA, 0.0f, 1f, GUIDE_DURATION, GUIDE_DURATION * 2 + ANIMATION_INTERVAL, createQRAnimatorListener());

        //退场动画持续 QR_SHOW_DURATION 时间
        hide(GUIDE_DURATION * 2 + ANIMATION_INTERVAL + GUIDE_DURATION + QR_SHOW_DURATION);
    }

    /**
     * 添加UI动画
     */
    private void initAnimator() {
        //play all animation
        cancelAnimation();

        mGuideContent.setVisibility(View.VISIBLE);
        mQRCodeContent.setVisibility(View.GONE);

        // 先隐藏文字的背景框
        mGuideTextContentBg.setVisibility(View.GONE);

        // animationDelta is minus the text background's layout width; a width of 300 px gives
        // -300, and the image starts shifted right by 150 px.
        float animationDelta = -mGuideTextContentBg.getLayoutParams().width;
        //先把图片移动到中间
        mGuideImg.setTranslationX(-animationDelta/2);

        //图片从中间放大，再移回原位
        initAnimator(guideOpenAnimators, mGuideImg, "scaleX", 0f, 1f, GUIDE_DURATION, 0, null);
        // Timeline in ms: the image grows over 0 to 500, slides back over 500 to 1000, and the
        // text box slides in over 1000 to 1500, its listener making the background visible.
        initAnimator(guideOpenAnimators, mGuideImg, "scaleY", 0f, 1f, GUIDE_DURATION, 0, null);
        initAnimator(guideOpenAnimators, mGuideImg, TRANSLATION_X, -animationDelta/2, 0f, GUIDE_DURATION, GUIDE_DURATION, null);

        //左右移动白色的背景部分，往右移动到指定位置
        initAnimator(guideOpenAnimators, mGuideTextContent, TRANSLATION_X, animationDelta, 0f, GUIDE_DURATION, GUIDE_DURATION*2, createGuideAnimatorListener());

        //互动取景的时候，先把文字移动到视频的边缘
        initAnimator(guideCloseAnimators, mGuideTextContent, TRANSLATION_X, 0, animationDelta, GUIDE_DURATION*2, GUIDE_DURATION*2 + GUIDE_DURATION + ANIMATION_INTERVAL, null);

        //互动取景的时候，文字移动到边缘之后，再把图片收缩到中间
        initAnimator(guideCloseAnimators, mGuideImg, "scaleX", 1f, 0f, GUIDE_DURATION, GUIDE_DURATION*2 + GUIDE_DURATION + ANIMATION_INTERVAL + GUIDE_DURATION*2, null);
        // The image then shrinks over 7500 to 8000.
        initAnimator(guideCloseAnimators, mGuideImg, "scaleY", 1f, 0f, GUIDE_DURATION, GUIDE_DURATION*2 + GUIDE_DURATION + ANIMATION_INTERVAL + GUIDE_DURATION*2, null);

        //互动取剧之后，把二维码内部的布局往上移动
        float height = mQRCodeImg.getLayoutParams().height;
        // The QR image rises from its own height to 0 over 200 ms starting at 8000; its listener
        // hides the guide panel and shows the QR panel.
        initAnimator(qrCodeAnimators, mQRCodeImg, "translationY", height, 0f, QR_DURATION, GUIDE_DURATION*2 + GUIDE_DURATION + ANIMATION_INTERVAL + GUIDE_DURATION*2 + GUIDE_DURATION, createQRAnimatorListener());
        // The stars have no start delay, so they pulse from the start; they sit in the QR panel,
        // which stays GONE until the swap.
        initStarAnimator(qrCodeAnimators, mLeftSmallStar, QR_STAR_DURATION);
        initStarAnimator(qrCodeAnimators, mRightBigStar, QR_STAR_DURATION);
        // They repeat until cancelAnimation. hide is scheduled at 8000 + 200 + 30000 = 38200 ms.
        initStarAnimator(qrCodeAnimators, mRightSmallStar, QR_STAR_DURATION);

        //退场动画
        hide(GUIDE_DURATION*2 + GUIDE_DURATION + ANIMATION_INTERVAL + GUIDE_DURATION*2 + GUIDE_DURATION + QR_DURATION + QR_SHOW_DURATION);
    }

    private AnimatorListenerAdapter createGuideAnimatorListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mGuideTextContentBg.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Start callback of the QR phase on both paths; it is the only place the QR panel is made
     * visible.
     */
    private AnimatorListenerAdapter createQRAnimatorListener() {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mGuideContent.setVisibility(View.GONE);
                mQRCodeContent.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * 开始动画
     */
    private void startAnimator() {
        if (guideOpenAnimators != null) {
            for (ObjectAnimator openAnimator : guideOpenAnimators) {
                openAnimator.start();
            }
        }
        if (guideCloseAnimators != null) {
            for (ObjectAnimator closeAnimator : guideCloseAnimators) {
                closeAnimator.start();
            }
        }
        if (qrCodeAnimators != null) {
            for (ObjectAnimator qrCodeAnimator : qrCodeAnimators) {
                qrCodeAnimator.start();
            }
        }
    }

    /**
     * 取消所有的动画，并清空动画列表
     */
    private void cancelAnimation() {
        // Dereferences mContentView, so callers check it first. Cancelling and clearing the lists
        // keeps animators from piling up across shows. On S40/S50 only the content view has
        // clearAnimation called, matching the animators built there.
        if (guideOpenAnimators != null) {
            for (int index = 0; index < guideOpenAnimators.size(); index++) {
                guideOpenAnimators.get(index).cancel();
            }
            guideOpenAnimators.clear();
        }
        if (guideCloseAnimators != null) {
            for (int index = 0; index < guideCloseAnimators.size(); index++) {
                guideCloseAnimators.get(index).cancel();
            }
            guideCloseAnimators.clear();
        }
        if (qrCodeAnimators != null) {
            for (int index = 0; index < qrCodeAnimators.size(); index++) {
                qrCodeAnimators.get(index).cancel();
            }
            qrCodeAnimators.clear();
        }
        mContentView.clearAnimation();
        if (!(DevicesUtils.getDeviceType().equals(DeviceType.DEVICE_S40)
                || DevicesUtils.getDeviceType().equals(DeviceType.DEVICE_S50))) {
            mGuideImg.clearAnimation();
            mGuideTextContent.clearAnimation();
            mQRCodeImg.clearAnimation();
            mLeftSmallStar.clearAnimation();
            mRightBigStar.clearAnimation();
            mRightSmallStar.clearAnimation();
        }
    }

    /**
     * Builds one float property animator with duration and start delay and appends it to the given
     * phase list; nothing is started here.
     */
    private void initAnimator(List<ObjectAnimator> animators, View view, String key, float from, float to, long during, long delayMillis,
                              Animator.AnimatorListener listener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, key, from, to);
        objectAnimator.setDuration(during);
        objectAnimator.setStartDelay(delayMillis);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        animators.add(objectAnimator);
    }

    /**
     * Builds an endless pulse scaling both axes between 1.0 and 0.6, reversing every `during` ms.
     */
    private void initStarAnimator(List<ObjectAnimator> animators, View view, long during) {
        ObjectAnimator starAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(SCALE_X, 1.0f, 0.6f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 1.0f, 0.6f));
        starAnimator.setDuration(during);
        starAnimator.setRepeatCount(ValueAnimator.INFINITE);
        starAnimator.setRepeatMode(ValueAnimator.REVERSE);
        animators.add(starAnimator);
    }

    /**
     * 真正清除当前的二维码图层
     */
    private void clearQrCodeView() {
        // Removes from containView only when LetvViewUtils reports the view inside it.
        Logger.print("PlayReactionManager", "clearQrCodeView");
        if (mContentView != null) {
            try {
                mListener.hideView();
            } catch (UnsupportedOperationException e) {
                if (containView != null && LetvViewUtils.containChildView(containView, mContentView)) {
                    containView.removeView(mContentView);
                }
            }
        }
    }

    /**
     * 清除图层并释放引用
     */
    @Override
    public void clear() {
        // Listeners are removed before cancelling so the hide end callback, which calls mListener,
        // cannot run after mListener is set to null below.
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (mContentView != null) {
            cancelAnimation();
        }
        clearQrCodeView();
        mListener = null;
        mContext = null;
    }

    /**
     * PV数据上报
     */
    private void reportPVData() {
        // Builds a page-view record with fixed fields; the video and album ids are added only
        // while a listener is set.
        PvDataModel pvDataModel = PvDataModel.getBuilder()
                .tid("p")
                .ct(2)
                .cur_url("1000119")
                .build();
        if (mListener != null) {
            pvDataModel.setVid(mListener.getVideoId());
            pvDataModel.setPid(mListener.getAlbumId());
        }
        ReportTools.reportPv(pvDataModel);
    }
}
