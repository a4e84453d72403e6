/*
 * Binds a topic package to the main page: a background, an ad image, and either a VIP promotion
 * panel or a panel of up to three focus images. setData stores the click policy and picks the
 * panel, preferring the VIP list, then the focus list, and otherwise hiding both. Clicks in the
 * chosen panel are passed to the policy by position. requestFocus and canPerformFocusMove check
 * which panel is visible or focused, so focus can enter the page and leave it to the right.
 * setPlayingVideoName formats the title of the current video into a label.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.http.model.SuperPlayItemModel;
import com.letv.tv.http.model.SuperPlayPackageModel;
import com.letv.tv.http.model.SuperPlayVipModel;
import com.letv.tv.utils.LetvKeyEventUtils;

import java.util.List;

public class SuperPlayMainPageView implements ISuperPlayMainPageView {
    private ViewGroup mRootView;
    private ImageView mSuperPlayBg;
    private ImageView mPlayAD;
    private TextView mPlaying;

    /**
     * Focus-image panel, filled and shown by displayFocusedItem.
     */
    private View mContainerOld;
    private TextView mUpdating;
    private ImageView mFocusMain;
    private ImageView mFocusLeft;
    private ImageView mFocusRight;

    /**
     * VIP promotion panel, filled and shown by displayVipPrompting.
     */
    private View mContainerVip;
    private ImageView mVipBg;
    private ImageView mVipImg;
    private TextView mVipTxtV1;
    private TextView mVipTxtV2;
    private TextView mVipButton;
    private ImageView mVipButtonBg;

    /**
     * Set in setData; the click handlers read it when a click happens, not when they are created.
     */
    private IPlayListItemPolicy mPolicy;

    public SuperPlayMainPageView(ViewGroup view) {
        mRootView = view;
        mSuperPlayBg = (ImageView) view.findViewById(R.id.super_play_bg);
        mPlayAD = (ImageView) view.findViewById(R.id.play_ad_view);
        mPlaying = (TextView) view.findViewById(R.id.playing_name);
        //old view
        mContainerOld = view.findViewById(R.id.superplay_container_old);
        mUpdating = (TextView) view.findViewById(R.id.updating_name);
        mFocusMain = (ImageView) view.findViewById(R.id.focus_main);
        mFocusLeft = (ImageView) view.findViewById(R.id.focus_left_1);
        mFocusRight = (ImageView) view.findViewById(R.id.focus_left_2);
        mFocusMain.setOnKeyListener(LetvKeyEventUtils.stopKeyUpListener);
        mFocusLeft.setOnKeyListener(LetvKeyEventUtils.stopKeyDownListener);
        mFocusRight.setOnKeyListener(LetvKeyEventUtils.stopKeyDownListener);
        //new container
        mContainerVip = view.findViewById(R.id.superplay_container_new);
        mVipBg = (ImageView) view.findViewById(R.id.container_new_bg);
        mVipImg = (ImageView) view.findViewById(R.id.container_new_imv);
        mVipTxtV1 = (TextView) view.findViewById(R.id.container_new_txv1);
        mVipTxtV2 = (TextView) view.findViewById(R.id.container_new_txv2);
        mVipButton = (TextView) view.findViewById(R.id.container_new_btn);
        mVipButtonBg = (ImageView) view.findViewById(R.id.container_new_btn_bg);
        // Consuming up and down keys keeps focus on the button; every other key is passed on.
        mVipButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return true;
                }
                return false;
            }
        });
    }

    private void displayFocusedItem(List<SuperPlayItemModel> list) {
        // The updating label is shown only when the first item has episode text; otherwise it
        // keeps its layout state.
        if (list.get(0) != null && !TextUtils.isEmpty(list.get(0).getNowEpisode())) {
            mUpdating.setVisibility(View.VISIBLE);
            mUpdating.setText(list.get(0).getNowEpisode());
        }
        // Always three image slots, whatever the list length.
        final ImageView[] views = {mFocusMain, mFocusLeft, mFocusRight};
        final int count = list.size();

        for (int i = 0; i < views.length; i++) {
            final int index = i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Slots past the end of the list ignore clicks; with 2 items, the third slot
                    // shows the default image and does nothing when clicked.
                    if (index < count) {
                        mPolicy.onClick(index);
                    }
                }
            });
            // An empty URL is passed for slots without data, so they show the default image.
            SuperPlayItemModel displayData = (i < count) ? list.get(i) : null;
            ImageCacheUtils.showImageForSingleView(displayData == null ? "" : displayData.getImg(),
                    views[i], R.drawable.default_img);
        }
        // Only one panel is visible at a time.
        mContainerVip.setVisibility(View.GONE);
        mContainerOld.setVisibility(View.VISIBLE);
    }

    private void displayVipPrompting(List<SuperPlayVipModel> list) {
        // Only the first VIP entry is used; when it is null, neither panel's visibility changes.
        final SuperPlayVipModel vipModel = list.get(0);
        if (vipModel != null) {
            ImageCacheUtils.showImageForSingleView(vipModel.getImg(), mVipBg, R.drawable.default_img);
            ImageCacheUtils.showImageForSingleView(vipModel.getExtendImg(), mVipImg, R.drawable.default_img);
            ImageCacheUtils.showImageForSingleView(vipModel.getButtonImg(), mVipButtonBg, R.drawable.default_img);
            // Each text replaces the layout text only when StringUtils.equalsNull reports it as
            // present.
            if (!StringUtils.equalsNull(vipModel.getName())) {
                mVipTxtV1.setText(vipModel.getName());
            }
            if (!StringUtils.equalsNull(vipModel.getSubName())) {
                mVipTxtV2.setText(vipModel.getSubName());
            }
            if (!StringUtils.equalsNull(vipModel.getExtendText())) {
                mVipButton.setText(vipModel.getExtendText());
            }
            mVipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The VIP button always reports position 0 to the policy.
                    mPolicy.onClick(0);
                }
            });
            mContainerOld.setVisibility(View.GONE);
            mContainerVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(SuperPlayPackageModel data, IPlayListItemPolicy policy) {
        List<SuperPlayVipModel> vipModels = data.getVipAboutList();
        List<SuperPlayItemModel> focusModels = data.getFocusDataList();
        mPolicy = policy;
        // When both lists have data, the VIP panel wins and the focus images are not filled.
        if (vipModels != null && vipModels.size() != 0) {
            displayVipPrompting(vipModels);
        } else if (focusModels != null && focusModels.size() != 0) {
            displayFocusedItem(focusModels);
        } else {
            mContainerOld.setVisibility(View.GONE);
            mContainerVip.setVisibility(View.GONE);
        }
        // Background and ad images load on every call, whichever panel is shown.
        ImageCacheUtils.showImageForSingleView(data.getBgImg(), mSuperPlayBg, R.drawable.default_img);
        ImageCacheUtils.showImageForSingleView(data.getAdImg(), mPlayAD, R.drawable.tv_series_frame);
    }

    @Override
    public void setPlayingVideoName(String name) {
        // Inserts the name into the R.string.super_playing_name format string.
        String playingText = String.format(getView().getContext()
                .getString(R.string.super_playing_name), name);
        mPlaying.setText(playingText);
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.VIDEO_TOPIC_LAYOUT;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {
        // Binds a focus view to the root through FocusViewUtil and shows it.
        FocusViewUtil.bindFocusView(mRootView.getContext(), mRootView).show();
    }

    @Override
    public boolean requestFocus() {
        // Focus goes to the first control of the visible panel; when neither panel is visible the
        // request fails.
        if (mContainerOld.getVisibility() == View.VISIBLE) {
            return mFocusMain.requestFocus();
        } else if (mContainerVip.getVisibility() == View.VISIBLE) {
            return mVipButton.requestFocus();
        } else {
            return false;
        }
    }

    @Override
    public boolean hasFocus() {
        return mRootView.hasFocus();
    }

    @Override
    public void releaseFocus() {
        //do nothing
    }

    @Override
    public boolean canPerformFocusMove(TopicController.IFocusMovementPolicy.Direction direction) {
        // Focus may leave only to the right, and only from the VIP button, the main image or the
        // second side image.
        return direction == TopicController.IFocusMovementPolicy.Direction.RIGHT &&
                (mVipButton.hasFocus() || mFocusMain.hasFocus() || mFocusRight.hasFocus());
    }
}
