/*
 * Base page for pay guides that can be opened from the player: it watches login changes and Home
 * presses, and decides what result goes back to the player when it closes. onCreate registers the
 * login observer. For a play launch it also takes the current GuideInfo and starts the Home
 * watcher. The observer calls the changeViewStateOnUpdate hook and may close the page. finish()
 * always runs continuePlay first, which picks RESULT_OK (and maybe an isPlayEnd extra) from the
 * launch formType, the login state and the guide type. Then it drops the observer.
 */
package com.letv.tv.playPayGuide;

import android.content.Intent;
import android.os.Bundle;

import com.letv.core.log.Logger;
import com.letv.lib.core.login.LeLoginUtils;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.activity.LetvBackActvity;
import com.letv.tv.listener.HomeWatcher;

import java.util.Observable;
import java.util.Observer;

public abstract class BasePayActivity extends LetvBackActvity implements HomeWatcher.OnHomePressedListener {

    /**
     * Extra name under which continueWithLowStream returns isPlayEnd to the caller together with
     * RESULT_OK.
     */
    public static final String INTENT_KEY_IS_PLAY_END = "isPlayEnd";

    protected HomeWatcher homeWatcher;

    /**
     * Set by onHomePressed and cleared in onRestart, so it is true only while the page went away
     * by Home and has not come back; the login observer then closes it whatever the launch type.
     */
    protected boolean homePressed = false;

    private Observer mLoginObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            Logger.print(BasePayActivity.class.getSimpleName(), "mLoginObserver");
            // Only LeLoginUtils updates count, and none once the page is finishing or destroyed,
            // so a late login event neither refreshes views nor calls finish again.
            if (observable instanceof LeLoginUtils && !isFinishing() && !isDestroyed) {
                changeViewStateOnUpdate();
                // A VIP login or a single-play TVOD guide lets the page close; otherwise it stays
                // open for the user.
                if (LoginUtils.isVIPLogin() || (guideInfo != null && guideInfo.getGuideType() == PlayPayGuideFactory.PayGuideType.TYPE_SINGLE_PLAY_TVOD)) {
                    if (homePressed) {
                        finish();
                    } else if (fromPlayVideoPause() || fromPlayVideo() || fromPlayChargeStream()) {
                        finish();
                    } else {
                        Logger.print(BasePayActivity.class.getSimpleName(), "mLoginObserver go on");
                    }
                }
            }
        }
    };
    protected GuideInfo guideInfo;

    public void changeViewStateOnUpdate() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FINISH_ACTIVIY_FLAG = false;
        super.onCreate(savedInstanceState);
        LoginUtils.addLoginObserver(mLoginObserver);
        // Only play launches that are not pauses need a guide; without one the page finishes and
        // returns before the Home watcher starts, which is why stopHomeWatch checks homeWatcher
        // for null.
        if (!fromPlayVideoPause() && fromPlayVideo()) {
            guideInfo = PlayPayGuideFactory.getCurrentGuideInfo();
            if (guideInfo == null) {
                finish();
                return;
            }
        }

        initHomeKeyListener();
    }

    public boolean fromPlayVideoPause() {
        String formType = getIntent().getStringExtra("formType");
        Logger.print(BasePayActivity.class.getSimpleName(), "fromPlayVideoPause formType: " + formType);
        return "pauseType".equals(formType);
    }

    public boolean fromPlayChargeStream() {
        String formType = getIntent().getStringExtra("formType");
        Logger.print(BasePayActivity.class.getSimpleName(), "fromPlayChargeStream formType: " + formType);
        return ("chargeStreamType".equals(formType));
    }

    public boolean fromPlayVideo() {
        String formType = getIntent().getStringExtra("formType");
        Logger.print(BasePayActivity.class.getSimpleName(), "fromPlayVideo formType: " + formType);
        // True for palyType or chargeStreamType, so every charge-stream launch also counts as a
        // play launch; a missing extra gives null and false.
        return ("palyType".equals(formType) || "palyType".equals(formType) || "chargeStreamType"
                .equals(formType));
    }

    public PlayPayGuideFactory.TryLookState getTryLookState() {
        // Null when the intent carries no tryLockState extra.
        return (PlayPayGuideFactory.TryLookState) getIntent().getSerializableExtra("tryLockState");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        homePressed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginUtils.deleteLoginObserver(mLoginObserver);
        stopHomeWatch();
    }

    private boolean checkContinuePlay() {
        return !isFinishing() && !isDestroyed;
    }

    @Override
    public void finish() {
        // continuePlay runs before super.finish, so on a first call isFinishing() is still false
        // and checkContinuePlay can pass; the result it sets reaches the caller when the page
        // closes.
        continuePlay();
        LoginUtils.deleteLoginObserver(mLoginObserver);
        super.finish();
    }

    /**
     * 根据登录状态和引导类型决定是否继续播放
     */
    public void continuePlay() {
        if (fromPlayVideoPause()) {
            continueToPlayFromPause();
        } else if (fromPlayVideo() && guideInfo != null) {
            if ((LoginUtils.isVIPLogin() || (guideInfo != null && guideInfo.getGuideType() == PlayPayGuideFactory.PayGuideType.TYPE_SINGLE_PLAY_TVOD)) && checkContinuePlay()) {
                Logger.print(BasePayActivity.class.getSimpleName(), "vip login continuePlay");
                continueToPlay();
            } else {
                // A non-VIP play launch that is not a single-play TVOD guide falls back to the
                // low-stream rule.
                continueWithLowStream();
            }
        } else {
            Logger.print(BasePayActivity.class.getSimpleName(), "no play video");
        }
    }

    public void continueToPlayFromPause() {
        // onCreate does not load guideInfo for pause launches, so here only a VIP login gives
        // RESULT_OK unless guideInfo was set elsewhere.
        if ((LoginUtils.isVIPLogin() || (guideInfo != null && guideInfo.getGuideType() == PlayPayGuideFactory.PayGuideType.TYPE_SINGLE_PLAY_TVOD)) && checkContinuePlay()) {
            Logger.print(BasePayActivity.class.getSimpleName(), "vip login continuePlay");
            setResult(RESULT_OK);
        } else {
            Logger.print(BasePayActivity.class.getSimpleName(), "continueToPlayFromPause no vip login continuePlay");
        }
    }

    public void continueToPlay() {
        // guideInfo must be non-null; continuePlay calls this only after checking it.
        Logger.print(BasePayActivity.class.getSimpleName(), "continueToPlay," + "isPlayEnd:" + guideInfo.isPlayEnd() + ",guideType:" + guideInfo.getGuideType().getKey());

        setResult(RESULT_OK);
    }

    protected void continueWithLowStream() {
        // Example: a TYPE_CHARGE_STREAM guide with isPlayEnd true returns RESULT_OK with
        // isPlayEnd=true. Any other guide sets no result here, so the caller gets whatever was set
        // before, by default RESULT_CANCELED.
        if (guideInfo.getGuideType() == PlayPayGuideFactory.PayGuideType.TYPE_CHARGE_STREAM && guideInfo.isPlayEnd()) {
            Logger.print(BasePayActivity.class.getSimpleName(), "no vip login continue low stream Play");
            Intent intent = new Intent();
            intent.putExtra(INTENT_KEY_IS_PLAY_END, guideInfo.isPlayEnd());
            setResult(RESULT_OK, intent);
        } else {
            Logger.print(BasePayActivity.class.getSimpleName(), "actionWatchWithLowStream no vip login continuePlay");
        }
    }

    private void initHomeKeyListener() {
        // 监听home键事件
        homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(this);
        homeWatcher.startWatch();
    }

    protected void stopHomeWatch() {
        if (homeWatcher != null) {
            homeWatcher.stopWatch();
        }
    }

    @Override
    public void onHomePressed() {
        homePressed = true;
    }

    @Override
    public void onHomeLongPressed() {
    }

    // 清除弹窗标志中的第3位和最高位
    @Override
    public int getPopWindowFlag() {
        // Example: a parent flag of 0x8000000F becomes 0x00000007.
        return super.getPopWindowFlag() & 0x7ffffff7;
    }
}
