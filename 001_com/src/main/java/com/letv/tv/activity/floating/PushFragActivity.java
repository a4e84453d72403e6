/*
 * Floating prompt for a video pushed from another device. It shows the video name and source
 * device from the intent extras and offers play and cancel buttons. Play reuses an open on-demand
 * player if one is found among the activities, otherwise it opens the play page, and then it
 * closes the prompt. Back and Escape are swallowed on press and close the page on release, and
 * both buttons share one focus listener that swaps their text color.
 */
package com.letv.tv.activity.floating;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.activity.playactivity.PlayOnDemandActivity;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.model.StreamCode;
import com.letv.tv.utils.BCConvert;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayUtil;

import java.util.List;

public class PushFragActivity extends BaseFloatingActivity implements View.OnFocusChangeListener {

    public static final String VIDEO_NAME = "videoName";
    public static final String VIDEO_ID = "videoId";
    public static final String PLAY_TIME = "playTime";
    public static final String IPTV_ALBUM_ID = "iptvAlbumID";
    public static final String FROM_DEVICE = "fromDevice";

    /**
     * These are filled from the extras in initData and read later by playVideo; all stay null when
     * the intent carries no extras.
     */
    private String videoName;
    private String videoId;
    private String playTime;
    private String iptvAlbumId;

    private TextView pushContent;
    private TextView pushDeviceFrom;
    private int focusColor = 0;
    private int unfocusColor = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views are already inflated when the base
        // class runs.
        setContentView(R.layout.videopush);
        super.onCreate(savedInstanceState);

        initView();
        initData();

    }

    private void initView() {
        focusColor = getResources().getColor(R.color.white);
        unfocusColor = getResources().getColor(R.color.color_cdcdcd);

        Button playButton = (Button) this.findViewById(R.id.videopush_play_button);
        pushContent = (TextView) this.findViewById(R.id.videopush_title);
        pushDeviceFrom = (TextView) this.findViewById(R.id.videopush_device_from);
        Button cancelButton = (Button) this.findViewById(R.id.videopush_cancel_button);

        // Focus starts on the play button, so confirming with the remote plays the video at once.
        playButton.requestFocus();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        playButton.setOnFocusChangeListener(this);
        cancelButton.setOnFocusChangeListener(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            videoName = bundle.getString(VIDEO_NAME);
            videoId = bundle.getString(VIDEO_ID);
            playTime = bundle.getString(PLAY_TIME);
            iptvAlbumId = bundle.getString(IPTV_ALBUM_ID);
            String fromDevice = bundle.getString(FROM_DEVICE);

            // A missing name becomes empty, so the length check and conversion below always
            // receive a string.
            if (videoName == null) {
                videoName = "";
            }
            // A name over 22 characters keeps its first 22 plus an ellipsis, so a 30-character
            // name is shown as 25 characters.
            if (videoName.length() > 22) {
                videoName = videoName.substring(0, 22) + "...";
            }

            // The shortened, converted name is both displayed and later passed to the play models.
            videoName = BCConvert.bj2qj(videoName);
            pushContent.setText(videoName);

            if (fromDevice == null) {
                fromDevice = "";
            }
            // An absent device still fills the format string, as an empty name.
            pushDeviceFrom.setText(String.format(getString(R.string.videopush_device_from), fromDevice));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key down is consumed so the base class never acts on it; closing waits for the key
        // up below.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the two buttons register this listener, so the cast to Button holds.
        Button button = (Button) v;
        if (hasFocus) {
            button.setTextColor(focusColor);
        } else {
            button.setTextColor(unfocusColor);
        }

    }

    protected void onEmptyHook() {
    }

    private void playVideo() {
        // The saved clarity setting decides the stream code used on both paths below.
        StreamCode streamCode = StreamCode.parse(PlayerSettingModel.getClarity());
        Activity playActivity = isPlayActivityExist();

        // An already open player receives the push model directly; otherwise an option model is
        // built and the play page is opened with the video id and stream code.
        if (playActivity != null && playActivity instanceof PlayOnDemandActivity) {// 播放页已打开，直接在该页播放
            PlayModel playModel = PlayUtil.buildModelForPush(videoId, streamCode.getCode(), videoName, streamCode.getName(), playTime, iptvAlbumId);
            ((PlayOnDemandActivity) playActivity).play(playModel);
        } else {
            PlayModel playModel = PlayUtil.buildOptionModel(videoName, streamCode.getName(), playTime, 0, iptvAlbumId, null);
            PageSwitchUtils.goToPlayPage(videoId, streamCode.getCode(), playModel, this);
        }
    }

    /**
     * Returns the first activity from getActivities whose class name equals PlayOnDemandActivity
     * exactly, so subclasses do not match. A null or empty list gives null.
     */
    private Activity isPlayActivityExist() {
        // 取得栈中已打开的activity，查询播放页是否打开
        List<Activity> activityList = getActivities();
        if (activityList == null || activityList.isEmpty()) {
            return null;
        }
        for (Activity activity : activityList) {
            if (activity.getClass().getName().equals(PlayOnDemandActivity.class.getName())) {
                return activity;
            }
        }
        return null;
    }
}
