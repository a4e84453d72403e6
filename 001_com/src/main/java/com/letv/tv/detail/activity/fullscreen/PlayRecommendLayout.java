/*
 * Full-screen panel shown when the user tries to leave playback. It inflates its layout to fill
 * the parent, paints the background container opaque black, and keeps the exit button, a paging
 * grid and a title text. Callers fill the grid with recommendations through initAlbumPageGridView
 * and drive focus with exitBtnRequesFocus and isExitBtnFocused, which the exit controller uses to
 * decide whether a confirm key means leaving.
 */
package com.letv.tv.detail.activity.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.model.PlayExitRecommendModel;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.LeTextView;
import com.letv.tv.uidesign.view.PageGridView;

import java.util.List;

public class PlayRecommendLayout extends RelativeLayout {

    public static final int VIDEO_RECOMMEND_NUM = 3;
    /**
     * ALBUM_RECOMMEND_NUM is sent by the exit controller as the page size of the recommendation
     * request.
     */
    public static final int ALBUM_RECOMMEND_NUM = 4;

    private Button exitButton;
    private PageGridView mPageGridView;
    private LeTextView mExitTextView;
    private Activity mActivity;

    public PlayRecommendLayout(Context context) {
        super(context);
        // The cast needs an Activity context; any other Context throws ClassCastException. The
        // Activity is later handed to the grid adapter.
        mActivity = (Activity) context;
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_recommend_layout, this);
        // Match-parent params so the panel covers the whole player area once attached.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        exitButton = (Button) findViewById(R.id.exit_recommend_button);
        mPageGridView = (PageGridView) findViewById(R.id.exit_recommend_pageGridView);
        TextView mTextNoContent = (TextView) findViewById(R.id.exit_recommend_no_content);
        mExitTextView = (LeTextView) findViewById(R.id.exit_recommend_text);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.exit_ll_background);
        // Alpha 255 with zero RGB is opaque black, so the video behind does not show through.
        linearLayout.setBackgroundColor(Color.argb(255, 0, 0, 0));
    }


    private VideoAuthInfo authInfo;

    public void exitBtnRequesFocus() {
        exitButton.requestFocus();
    }

    public boolean isExitBtnFocused() {
        return exitButton.isFocused();
    }


    public void initAlbumPageGridView(List<PlayExitRecommendModel> data) {
        mExitTextView.setText(R.string.guess_you_like);
        PlayExitRecommendAlbumAdapterForFullScreen playExitRecommendAlbumAdapter = new PlayExitRecommendAlbumAdapterForFullScreen(mActivity, data);
        mPageGridView.setAdapter(playExitRecommendAlbumAdapter);
        // Selecting item 0 without animation makes each new data set start at the first entry.
        mPageGridView.setSelection(0, false);
    }

    public void setVideoAuthInfo(VideoAuthInfo info) {
        authInfo = info;
    }
}
