/*
 * A focusable video tile showing an image loaded through Fresco, a name, a top-right icon mark and
 * a playing mark, with a fixed size. In initView it installs its own focus listener on the base
 * View. Any listener set from outside is stored and called afterwards, so the tile is scaled,
 * brought to the front and framed before outside code reacts. Subclasses can swap the layout and
 * drawables through the protected getters, which run during construction.
 */
package com.letv.tv.control.letv.controller.bottomlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.constants.ContentIconType;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.control.R;

/**
 * Description : video item view
 */
public class VideoItemView extends RelativeLayout {
    /**
     * Tile size is computed once when the class loads and is shared by all instances.
     */
    public static int VideoItemW = ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_208dp));
    public static int VideoItemH = ScreenUtils.getInstance().scaleWidth((int) ResUtils.getDimension(R.dimen.dimen_149_33dp));

    private static final float FocusScale = 1.3f;
    private static final int FocusShadowPx = 25;

    protected RelativeLayout containerLayout;

    private SimpleDraweeView mImgView;
    private TextView mNameView;
    private ImageView mTRMarkView;
    private ImageView mPlayingMarkView;
    private ImageView mVideoFocusView;
    /**
     * Cache filled on the first focus by initFocusScaleList and never recomputed afterwards.
     */
    private float[] mFocusScaleList = null;

    protected OnFocusChangeListener focusChangeListener;
    /**
     * Remembers whether the current binding has a mark, so a focus gain can re-apply the mark's
     * visibility.
     */
    private boolean hasTRMark = false;

    /**
     * Overridden so that outside listeners don't displace the internal one, which initView
     * registers through super and which calls this stored listener.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    protected int getItemLayoutId() {
        return R.layout.view_video_item;
    }

    protected int getFocusViewImageResId() {
        return R.drawable.player_item_bg_video_focus;
    }

    protected int getPlayingMarkViewImageResId() {
        return R.drawable.player_item_playing_tip;
    }

    /**
     * -1 means "no icon" and is tested for in setTRMarkType.
     */
    protected int getIconResId(ContentIconType iconType) {
        return iconType != null ? iconType.getDefIconResId() : -1;
    }

    public VideoItemView(Context context) {
        super(context);
        initView(context);
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setFocusable(true);
        // Inflated with attachToRoot true, so the layout's views become direct children and the
        // findViewById lookups below resolve against them.
        LayoutInflater.from(context).inflate(getItemLayoutId(), this, true);

        containerLayout = (RelativeLayout) findViewById(R.id.video_container_layout);
        mImgView = (SimpleDraweeView) findViewById(R.id.video_img);
        mNameView = (TextView) findViewById(R.id.video_name);
        mTRMarkView = (ImageView) findViewById(R.id.video_tr_mark);
        mPlayingMarkView = (ImageView) findViewById(R.id.video_playing_mark);
        mPlayingMarkView.setImageResource(getPlayingMarkViewImageResId());
        mVideoFocusView = (ImageView) findViewById(R.id.video_focus_bg);
        mVideoFocusView.setImageResource(getFocusViewImageResId());

        setLayoutParams(new ViewGroup.LayoutParams(VideoItemW, VideoItemH));
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    onItemGetFocus();
                    mVideoFocusView.setVisibility(View.VISIBLE);
                } else {
                    mVideoFocusView.setVisibility(View.GONE);
                    onItemLoseFocus();
                }
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public void setItemImgUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            mImgView.setImageURI("");
        } else {
            FrescoUtils.loadImageUrl(url, mImgView, true, true);
        }
    }

    public void setItemName(String name) {
        if (TextUtils.isEmpty(name)) {
            mNameView.setText("");
        } else {
            mNameView.setText(name);
        }
    }

    /**
     * ADVANCE gets a wider 62dp by 20dp badge, and every other type 34.67dp by 20dp. Both branches
     * edit the mark's existing params, so the inflated layout must give it RelativeLayout params.
     */
    public void setTRMarkType(ContentIconType iconType) {
        int resId = getIconResId(iconType);
        if (resId == -1) {
            setHasTRMark(false);
        } else {
            setHasTRMark(true);
            if (iconType == ContentIconType.ADVANCE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTRMarkView.getLayoutParams();

                layoutParams.width = (int) ResUtils.getDimension(R.dimen.dimen_62dp);
                layoutParams.height = (int) ResUtils.getDimension(R.dimen.dimen_20dp);

                mTRMarkView.setLayoutParams(layoutParams);

            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTRMarkView.getLayoutParams();
                layoutParams.width = (int) ResUtils.getDimension(R.dimen.dimen_34_67dp);
                layoutParams.height = (int) ResUtils.getDimension(R.dimen.dimen_20dp);
                mTRMarkView.setLayoutParams(layoutParams);
            }
            mTRMarkView.setImageResource(resId);
            mTRMarkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False hides the mark at once. True leaves visibility to the caller, and setTRMarkType shows
     * it right after.
     */
    private void setHasTRMark(boolean hasTRMark) {
        this.hasTRMark = hasTRMark;
        if (!hasTRMark) {
            mTRMarkView.setVisibility(View.GONE);
        }
    }

    public void setPlayingMark(int visibility) {
        if (mPlayingMarkView != null) {
            mPlayingMarkView.setVisibility(visibility);
        }
    }

    /**
     * The whole tile grows 1.3 times while the inner container shrinks to 0.87 by 0.83. The
     * container's net size is therefore 1.131 by 1.079 of normal.
     */
    private void onItemGetFocus() {
        initFocusScaleList();

        setScaleX(FocusScale);
        setScaleY(FocusScale);

        containerLayout.setScaleX(0.87f);
        containerLayout.setScaleY(0.83f);

        if (mNameView != null) {
            mNameView.setSelected(true);
        }

        if (hasTRMark){
            mTRMarkView.setVisibility(VISIBLE);
        } else {
            mTRMarkView.setVisibility(GONE);
        }

        // Invalidating the parent after bringToFront makes the enlarged tile redraw above its
        // neighbours.
        bringToFront();
        if (getParent() instanceof View) {
            ((View) getParent()).invalidate();
        }
    }

    /**
     * Public and safe to call without a focus change. It resets both scales to 1 but leaves the
     * top-right mark's visibility as it is.
     */
    public void onItemLoseFocus() {
        containerLayout.setScaleX(1.0f);
        containerLayout.setScaleY(1.0f);

        setScaleY(1.0f);
        setScaleX(1.0f);

        if (mNameView != null) {
            mNameView.setSelected(false);
        }
    }

    /**
     * Uses the tile's size at the first focus; later size changes are not reflected. Example at
     * 208 by 149: the focus area is (208+50)*1.3 = 335.4 by 258.7, giving entry 0 = 1.61, entry 1
     * = 1.74 and entry 2 = 270.4/335.4 = 0.81.
     */
    private void initFocusScaleList() {
        if (mFocusScaleList == null) {
            mFocusScaleList = new float[4];
            int imgViewOriginalWidth = getWidth();
            int imgViewOriginalHeight = getHeight();
            float focusAreaWidth = (imgViewOriginalWidth + FocusShadowPx * 2) * FocusScale;
            float focusAreaHeight = (imgViewOriginalHeight + FocusShadowPx * 2) * FocusScale;

            mFocusScaleList[0] = getFocusScale(imgViewOriginalWidth, focusAreaWidth);
            mFocusScaleList[1] = getFocusScale(imgViewOriginalHeight, focusAreaHeight);
            mFocusScaleList[2] = getFocusScale(focusAreaWidth, imgViewOriginalWidth * FocusScale);
            mFocusScaleList[3] = getFocusScale(focusAreaHeight, imgViewOriginalHeight * FocusScale);
        }
    }

    // ratio of target to base, rounded to two decimals
    private float getFocusScale(float base, float target) {
        float ratio = target / base;
        return Math.round(ratio * 100) / 100f;
    }
}
