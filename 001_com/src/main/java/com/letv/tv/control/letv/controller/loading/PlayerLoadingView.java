/*
 * Builds the player loading screen from one inflated layout with three alternative sections: full
 * screen, small window and suspend window. Each section has its own text and brand image.
 * showLoading picks the visible section and writes the same HTML-parsed name into the texts,
 * hiding them when the name is empty. labelDiscrimination swaps the brand images between VIP and
 * normal drawables. It shows the shared loading picture only when LoadingImageUtils has one, and
 * otherwise shows a spacer view in its place. The album background is loaded on request through
 * FrescoUtils.
 */
package com.letv.tv.control.letv.controller.loading;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.fresco.LoadingImageUtils;
import com.letv.core.login.LoginUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;

/**
 * 显示loading view
 */

public class PlayerLoadingView extends RelativeLayout {

    /**
     * Views are looked up once in initView; each section has its own container, text and brand
     * image.
     */
    private TextView loadingText;
    private LeFrescoImageView LoadingImage;
    private View brandTxtSmallScreen;
    private TextView loadingTextSmallScreen;
    private View layoutSmallScreen;
    private View layoutFullScreen;
    private SimpleDraweeView loadingAlbumImg;
    private ImageView loadingPlayImg;
    private TextView loadingTextSuspendScreen;
    private View layoutSuspendScreen;
    private View brandTxtSuspendScreen;
    private ImageView brand_img;
    private ImageView brand_img_small_screen;
    private ImageView loadingSuspendPlayImg;
    private SimpleDraweeView loadingSuspendAlbumImg;
    private ImageView brand_img_screen;
    private View spaceView;

    public PlayerLoadingView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the call returns this view itself. So the layout params and
        // background below apply to the PlayerLoadingView, and each lookup searches its whole
        // tree.
        View v = LayoutInflater.from(context).inflate(R.layout.view_player_loading, this,
                true);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);
        v.setBackgroundResource(R.drawable.player_bg_new);
        layoutFullScreen = v.findViewById(R.id.layout_full_screen);
        loadingText = (TextView) v.findViewById(R.id.loading_text);
        LoadingImage = (LeFrescoImageView) v.findViewById(R.id.loadingImage);
        spaceView = v.findViewById(R.id.spaceView);

        layoutSmallScreen = v.findViewById(R.id.layout_small_screen);
        loadingTextSmallScreen = (TextView) v.findViewById(R.id.loading_text_small_screen);
        brandTxtSmallScreen = v.findViewById(R.id.brand_txt_small_screen_letv);
        loadingAlbumImg = (SimpleDraweeView) v.findViewById(R.id.loading_album_img);
        loadingPlayImg = (ImageView) v.findViewById(R.id.loading_play_img);

        layoutSuspendScreen = v.findViewById(R.id.layout_suspend_screen);
        loadingTextSuspendScreen = (TextView) v.findViewById(R.id.loading_text_suspend_screen);
        brandTxtSuspendScreen = v.findViewById(R.id.brand_txt_suspend_screen_letv);
        loadingSuspendAlbumImg = (SimpleDraweeView) v.findViewById(R.id.loading_album_img);
        loadingSuspendPlayImg = (ImageView) v.findViewById(R.id.loading_suspend_play_img);
        brand_img = (ImageView) v.findViewById(R.id.brand_img);
        brand_img_screen = (ImageView) v.findViewById(R.id.brand_img_screen);
        brand_img_small_screen = (ImageView) v.findViewById(R.id.brand_img_small_screen);
        // Brand images and the loading picture are set at construction; the controller calls this
        // again on each access and on resume.
        labelDiscrimination();
    }

    /**
     * 按会员状态区分品牌标签图片。
     */
    public void labelDiscrimination() {
        // Each of the three brand images gets the VIP drawable when the user is a VIP, and the
        // normal one otherwise. Membership is checked separately for each image.
        brand_img.setImageDrawable(LoginUtils.getInstance().isLetvVip() ?
                ResUtils.getDrawable(R.drawable.brand_img_for_preplay_vip) :
                ResUtils.getDrawable(R.drawable.brand_img_for_preplay));
        brand_img_screen.setImageDrawable(LoginUtils.getInstance().isLetvVip() ?
                ResUtils.getDrawable(R.drawable.brand_img_for_preplay_vip) :
                ResUtils.getDrawable(R.drawable.brand_img_for_preplay));
        brand_img_small_screen.setImageDrawable(LoginUtils.getInstance().isLetvVip() ?
                ResUtils.getDrawable(R.drawable.brand_img_for_preplay_vip) :
                ResUtils.getDrawable(R.drawable.brand_img_for_preplay));
        tryShowLoadingImage();
    }

    private void tryShowLoadingImage() {
        // A null loading picture hides the image and shows the spacer instead. Otherwise the
        // spacer is hidden and the picture is applied to the image view.
        if (LoadingImageUtils.getLoading() == null) {
            LoadingImage.setVisibility(GONE);
            spaceView.setVisibility(VISIBLE);
        } else {
            spaceView.setVisibility(GONE);
            LoadingImage.setVisibility(VISIBLE);
            LoadingImageUtils.setPic(LoadingImage);
        }
    }

    /**
     * The small window wins when both flags are true, then the suspend window, then full screen.
     * Only the full-screen branch refreshes the loading picture.
     */
    public void showLoading(boolean isSmallScreen, boolean isSuspendScreen, String
            content) {
        if (isSmallScreen) {
            layoutFullScreen.setVisibility(View.GONE);
            layoutSuspendScreen.setVisibility(View.GONE);
            layoutSmallScreen.setVisibility(View.VISIBLE);
        } else if (isSuspendScreen) {
            layoutFullScreen.setVisibility(View.GONE);
            layoutSmallScreen.setVisibility(View.GONE);
            layoutSuspendScreen.setVisibility(View.VISIBLE);
        } else {
            layoutFullScreen.setVisibility(View.VISIBLE);
            layoutSmallScreen.setVisibility(View.GONE);
            layoutSuspendScreen.setVisibility(View.GONE);
            tryShowLoadingImage();
        }

        // The content is parsed as HTML, so markup in the name is rendered. An empty name, such as
        // the controller's replacement for null, hides all three text views below.
        loadingText.setText(Html.fromHtml(content));
        loadingTextSmallScreen.setText(Html.fromHtml(content));

        loadingTextSuspendScreen.setText(Html.fromHtml(content));
        loadingText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View
                .VISIBLE);
        loadingTextSmallScreen.setVisibility(TextUtils.isEmpty(content) ?
                View.GONE : View
                .VISIBLE);
        loadingTextSuspendScreen.setVisibility(TextUtils.isEmpty(content) ?
                View.GONE : View
                .VISIBLE);
    }

    /**
     * Switches only between full and small screen and leaves the suspend section and its text
     * untouched. This variant does not refresh the loading picture.
     */
    public void showLoading(boolean isSmallScreen, String content) {
        if (isSmallScreen) {
            layoutFullScreen.setVisibility(View.GONE);
            layoutSmallScreen.setVisibility(View.VISIBLE);
        } else {
            layoutFullScreen.setVisibility(View.VISIBLE);
            layoutSmallScreen.setVisibility(View.GONE);
        }

        loadingText.setText(Html.fromHtml(content));
        loadingTextSmallScreen.setText(Html.fromHtml(content));

        loadingText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View
                .VISIBLE);
        loadingTextSmallScreen.setVisibility(TextUtils.isEmpty(content) ?
                View.GONE : View
                .VISIBLE);
    }

    public void setAlbumBgUrl(String albumBgUrl) {
        // Empty or null URLs are ignored, leaving any previously loaded album image in place.
        if (!TextUtils.isEmpty(albumBgUrl)) {
            FrescoUtils.loadImageUrl(albumBgUrl, loadingAlbumImg, true, true);
        }
    }
}
