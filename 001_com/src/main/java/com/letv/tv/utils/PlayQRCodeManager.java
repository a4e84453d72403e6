/*
 * Shows a QR code overlay on a playing video, following a repeating show-and-hide schedule. The
 * model comes either from the constructor or from a network request whose callback passes it to
 * setQRCodeModel. setDuration picks the play time at which showing may begin, and clears any
 * visible overlay. The player then calls handleTime with the play position, and each call shows or
 * hides the overlay based on the model's time window, the start time, the show cycle, full-screen
 * state and ad state. clear detaches the view and releases the listener and context.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.async.TaskCallBack;
import com.letv.tv.R;
import com.letv.tv.http.model.QRCodeModel;
import com.letv.tv.http.parameter.PlayQrcodeParameter;
import com.letv.tv.http.request.PlayQrcodeRequest;

public class PlayQRCodeManager extends BaseQRCodeManager {
    /**
     * getQRCodeUrl uses these flags to append the devID parameter with "?" when the URL has no
     * query yet, or "&" when it already has one.
     */
    private static final String WH_FLAG = "?";
    private static final String AND_FLAG = "&";
    private static final String MAC_KEY = "devID=%s";
    // 展示策略的时长分界（毫秒）
    private static final int NOSHOWDURATION = 30000;
    private static final int IMMEDIATELYSHOW = 60000;
    private static final int ONEMINUTESSHOW = 180000;
    /**
     * Equal to 50 minutes. It is the upper bound of the last band before the 15-minute start time
     * applies.
     */
    private static final int TENMINUTESSHOW = 3000000;

    private PlayQRCodeManagerListener mListener;
    private Context mContext;
    private View mContentView;
    private ImageView mQRCodeImageView;
    /**
     * Holds the video length in milliseconds as given to setDuration. handleTime does nothing
     * while this is negative.
     */
    private int mDuration;
    private boolean isShowing;
    private QRCodeModel mQRCodeModel;
    private int mShowDuration; // 二维码展示的时长（毫秒）
    private int mHideDuration; // 距离上次二维码展示结束，到下次开始时的时长（毫秒）
    private int mRate; // 二维码展示与不展示的周期
    /**
     * Integer.MAX_VALUE means the code effectively never shows, because playTime < mStartShowTime
     * then holds for any int play time except the maximum itself.
     */
    private int mStartShowTime; // 开始首次展示二维码的时间

    /**
     * The model must be non-null, because setQRCodeModel calls its toString and getters. No
     * network request is made with this constructor.
     */
    public PlayQRCodeManager(Context context, PlayQRCodeManagerListener listener, QRCodeModel model) {
        this.mContext = context;
        this.mListener = listener;
        setQRCodeModel(model);
    }

    /**
     * Starts the request immediately, so the listener must already supply a video id and stream.
     * Until the callback delivers a model, handleTime returns early.
     */
    public PlayQRCodeManager(Context context, PlayQRCodeManagerListener listener) {
        this.mContext = context;
        this.mListener = listener;
        initData();
    }

    @Override
    public void setDuration(int duration) {
        // For example, 120000 falls in the 60000–180000 band and gives a start of 60000. A value
        // of 3600000 exceeds 3000000 and gives 900000.
        this.mDuration = duration;
        // 根据视频时长确定首次展示二维码的播放时间
        int tempDuration = mDuration;
        if (tempDuration <= NOSHOWDURATION) {
            // 如果时长不超过30秒则不展示
            mStartShowTime = Integer.MAX_VALUE;
        } else if (tempDuration <= IMMEDIATELYSHOW) {
            // 如果时长不超过1分钟，则立即周期性展示
            mStartShowTime = 0;
        } else if (tempDuration <= ONEMINUTESSHOW) {
            // 如果在1-3分钟之间，则播放后一分钟展示
            mStartShowTime = IMMEDIATELYSHOW;
        } else if (tempDuration <= TENMINUTESSHOW) {
            // 如果在3-50分钟之间，则播放后三分钟展示
            mStartShowTime = ONEMINUTESSHOW;
        } else {
            // 如果在50分钟以上，则播放后15分钟展示
            mStartShowTime = 15 * IMMEDIATELYSHOW;// 15minutes
        }

        Logger.print("PlayQRCodeManager", "mDuration=" + mDuration + "mStartShowTime=" + mStartShowTime);
        // Removes an overlay left from earlier playback, so a new duration starts with nothing
        // shown.
        clearQrCodeView();
    }

    /**
     * Only id 0 is treated as success, and its object is cast to a response holding a QRCodeModel.
     * Any other id leaves the model unset, so the overlay never appears.
     */
    private final TaskCallBack channelLabelDataCallBack = new TaskCallBack() {

        @Override
        public void callback(int id, String url, String key, Object object) {
            Logger.print("PlayQRCodeManager", "callback=" + id);
            if (id == 0) {
                CommonResponse<QRCodeModel> response = (CommonResponse<QRCodeModel>) object;
                QRCodeModel model = response.getData();
                setQRCodeModel(model);
            }

        }
    };

    private void initData() {
        PlayQrcodeRequest channelLabelRequest = new PlayQrcodeRequest(mContext,
                channelLabelDataCallBack);
        PlayQrcodeParameter request = new PlayQrcodeParameter(mListener.getVideoId(),
                mListener.getStream());

        channelLabelRequest.execute(request.combineParams(), true);
    }

    public void setQRCodeModel(QRCodeModel model) {
        Logger.print("PlayQRCodeManager", "setQRCodeModel=" + model.toString());
        mQRCodeModel = model;
        // The server values are in seconds. For example, duration 10 and interval 50 give 10000 ms
        // shown, then 50000 ms hidden, in a cycle (mRate) of 60000 ms.
        mShowDuration = mQRCodeModel.getDuration() * 1000;// 展示时间以毫秒为计量单位
        mHideDuration = mQRCodeModel.getInterval() * 1000;// 隐藏时间以毫秒为计量单位
        mRate = mShowDuration + mHideDuration;
    }

    @Override
    public void handleTime(int playTime) {
        if (mQRCodeModel == null) {
            return;
        }

        if (mDuration < 0) {
            return;
        }

        long systemTime = System.currentTimeMillis();
        // The model's begin and end times are compared with wall-clock milliseconds, not play
        // time. Outside that window the overlay is hidden whatever the play position.
        if (systemTime <= mQRCodeModel.getBeginTime() || systemTime >= mQRCodeModel.getEndTime()) {
            hideQRCodeLayout();
            return;
        }

        // 情况一：播放时间不满展示策略的时间
        if (playTime < mStartShowTime) {
            hideQRCodeLayout();
            return;
        }

        // 情况二：播放的时间超过初始展示时间
        // 1，区分隐藏和展示的状态
        // 2，展示的条件是：在展示周期区间、在全屏播放的状态、不是广告播放的状态
        // 3，是否处于展示区间按 (playTime - mStartShowTime) 对 mRate 取余计算
        int tempPlayTime = (playTime - mStartShowTime);
        // Example with start 60000, show 10000 and rate 60000: play time 130000 gives 70000, then
        // 70000 % 60000 = 10000, which is ≤ 10000, so the code is shown. Play time 100000 gives
        // 40000, which is not above the rate and exceeds 10000, so it is hidden. An offset exactly
        // equal to the rate skips the modulo and is hidden.
        if ((tempPlayTime > mRate ? tempPlayTime % mRate : tempPlayTime) <= mShowDuration
                && mListener.isFullScreen() && !mListener.isPlayingAd()) {
            // Prevents showQRCodeLayout from re-running on every tick while the overlay is already
            // up. Hiding, by contrast, is repeated on every call.
            if (isShowing) {
                return;
            }

            showQRCodeLayout();
        } else {
            hideQRCodeLayout();
        }
    }

    private void showQRCodeLayout() {
        // The content view is built lazily on the first show and reused afterwards, so the model's
        // title, region and image are read only once.
        isShowing = true;
        if (mContentView == null) {
            initContentView();
        }
        // A listener that manages the view itself handles showView. Throwing
        // UnsupportedOperationException makes the manager attach the view to getContainerView
        // itself, and containChildView prevents adding it twice.
        try {
            // 通过外部接口来显示放置二维码的framlyout。外部集成时，可以通过接口显示
            mListener.showView();
        } catch (UnsupportedOperationException e) {
            RelativeLayout container = mListener.getContainerView();
            if (container != null && !LetvViewUtils.containChildView(container, mContentView)) {
                container.addView(mContentView);
            }
        }
        // Set in both paths, because hiding only sets GONE and never detaches the view.
        mContentView.setVisibility(View.VISIBLE);
        Logger.print("PlayQRCodeManager", "show" + isShowing);
    }

    @Override
    public void hideQRCodeLayout() {
        isShowing = false;
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    /**
     * Requires mQRCodeModel to be non-null, since the title and type are read from it. The
     * listener's view must contain qr_code_img and qr_code_title, just as the inflated layout
     * does.
     */
    private void initContentView() {
        try {
            // 通过外部接口来获取放置二维码的framlyout。外部集成时，可以通过接口传入
            mContentView = mListener.getView();
        } catch (UnsupportedOperationException e) {
            mContentView = LayoutInflater.from(mContext).inflate(R.layout.qr_code_layout, null);
        }
        mContentView.setLayoutParams(getQRCodeLayout());
        mQRCodeImageView = (ImageView) mContentView.findViewById(R.id.qr_code_img);
        TextView title = (TextView) mContentView.findViewById(R.id.qr_code_title);
        title.setText(mQRCodeModel.getTitle());
        // Type 2 supplies a ready image URL loaded through the image cache. Every other type
        // encodes getQrCode into a bitmap locally.
        if (mQRCodeModel.getType() == 2) {
            // 二维码内容本身为图片 直接显示
            ImageCacheUtils.showImageForSingleView(mQRCodeModel.getImageUrl(), mQRCodeImageView,
                    null);
        } else {
            set2CodeImage();
        }
    }

    /*
     * 生成二维码图片并显示图片
     */
    private void set2CodeImage() {
        final Resources res = mContext.getResources();
        // Encoding runs on a worker thread. The bitmap is then posted to the UI thread handler,
        // because views may only be changed there.
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                int mQRCodeWidth = (int) res.getDimension(R.dimen.dimen_137dp);
                int mQRCodeHeight = (int) res.getDimension(R.dimen.dimen_137dp);
                try {
                    String qrString = mQRCodeModel.getQrCode();
                    // The square bitmap uses the 137dp width as its size. On WriterException or a
                    // null bitmap, the image view is left unchanged.
                    final Bitmap qrBitmap = QRCodeHandler.createQRCode(getQRCodeUrl(qrString),
                            mQRCodeWidth);
                    if (qrBitmap != null) {
                        HandlerUtils.getUiThreadHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mQRCodeImageView.setBackgroundColor(res
                                        .getColor(R.color.white));
                                mQRCodeImageView.setImageBitmap(qrBitmap);
                            }
                        });
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 获取二维码显示的布局参数
     */
    private RelativeLayout.LayoutParams getQRCodeLayout() {
        Resources res = mContext.getResources();
        // Region codes map to corners: w_s bottom-left, w_n top-left, e_s bottom-right, e_n
        // top-right. Any other value or null adds no rules, so RelativeLayout places the box at
        // its top-left.
        String region = null != mQRCodeModel ? mQRCodeModel.getRegion() : null;

        // The box is 137dp wide, matching the generated bitmap size, and 197dp tall, which leaves
        // room for the title.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) res.getDimension(R.dimen.dimen_137dp),
                (int) res.getDimension(R.dimen.dimen_197dp));
        if (null != mQRCodeModel && null != region) {
            if (region.equals("w_s")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.bottomMargin = (int) res.getDimension(R.dimen.dimen_98dp);
                params.leftMargin = (int) res.getDimension(R.dimen.dimen_46dp);
            } else if (region.equals("w_n")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.topMargin = (int) res.getDimension(R.dimen.dimen_23dp);
                params.leftMargin = (int) res.getDimension(R.dimen.dimen_46dp);
            } else if (region.equals("e_s")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.bottomMargin = (int) res.getDimension(R.dimen.dimen_98dp);
                params.rightMargin = (int) res.getDimension(R.dimen.dimen_46dp);
            } else if (region.equals("e_n")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = (int) res.getDimension(R.dimen.dimen_23dp);
                params.rightMargin = (int) res.getDimension(R.dimen.dimen_46dp);
            }
        }

        return params;
    }

    /**
     * For example, "path" becomes "path?devID=" plus the MAC address, and "path?a=1" becomes
     * "path?a=1&devID=" plus the MAC address.
     */
    private String getQRCodeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (url.contains(WH_FLAG)) {
            sb.append(AND_FLAG);
        } else {
            sb.append(WH_FLAG);
        }
        sb.append(String.format(MAC_KEY, SystemUtil.getMacAddress()));

        return sb.toString();
    }

    /**
     * 二维码占用的view从其父布局中移除
     */
    private void clearQrCodeView() {
        // hideView is preferred. If the listener throws, the view is removed from the container
        // only when attached there. mContentView is kept, so a later show reuses it and adds it
        // again.
        isShowing = false;
        if (mListener != null) {
            try {
                // 通过接口回调给外部，希望外部将占用的view回收
                mListener.hideView();
            } catch (UnsupportedOperationException e) {
                // 二维码View从其父布局中移除
                RelativeLayout container = mListener.getContainerView();
                if (mContentView != null
                        && container != null
                        && LetvViewUtils.containChildView(container, mContentView)) {
                    container.removeView(mContentView);
                }
            }
        }
    }

    @Override
    public void clear() {
        clearQrCodeView();
        mListener = null;
        mContext = null;
    }

    /**
     * Throwing UnsupportedOperationException from getView, showView or hideView tells the manager
     * to inflate its own layout and manage it inside getContainerView.
     */
    public interface PlayQRCodeManagerListener {
        /*
         * @return 如果返回值结果为NULL,则不添加
         */
        RelativeLayout getContainerView();

        View getView() throws UnsupportedOperationException;

        void hideView() throws UnsupportedOperationException;

        void showView() throws UnsupportedOperationException;

        String getVideoId();

        String getStream();

        boolean isFullScreen();

        boolean isPlayingAd();

    }

}
