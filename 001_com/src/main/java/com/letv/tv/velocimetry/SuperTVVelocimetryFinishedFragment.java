/*
 * Shows the result screen after a speed test. It reads the LIVE_RATE and VOD_RATE floats from its
 * arguments and builds a focus chain that includes the background-video row only when the device
 * supports background video. On each visible resume it does three things. It saves a
 * background-video on/off flag based on liveRate. It saves a stream code chosen by vodRate tier.
 * It shows labels for the stored stream code and the background-video state, then focuses the
 * clarity row after 200 ms. Back or Esc switches back to SuperTVVelocimetryFragment. Destroy calls
 * the callback's onClose when a callback was given.
 */
package com.letv.tv.velocimetry;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.utils.DeviceUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.model.StreamCode;
import com.letv.tv.velocimetry.activity.StreamCodeStore;
import com.letv.tv.velocimetry.activity.VelocimetryFinishActivity;
import com.letv.tv.velocimetry.callback.VelocimetryCallback;

public class SuperTVVelocimetryFinishedFragment extends BaseActivity {

    Activity activity;
    View rootView;
    private final long startTime=0l;
    LinearLayout qingxiduLayout;//清晰度按钮
    LinearLayout beijingLayout;//设置背景视频
    Button gotoLetvButton;//去乐视
    Button  repeatButton;// 重新测速
    VelocimetryCallback callback;
    float liveRate;//直播速率
    private float vodRate;//点播速率
    boolean isLetvVersion=false;
    /**
     * Starts true and is only ever set to true here, so onDestroy notifies whenever a callback
     * exists.
     */
    boolean canNotify=true;

    public SuperTVVelocimetryFinishedFragment(VelocimetryCallback callback) {
        super();
        this.callback = callback;
    }

    public SuperTVVelocimetryFinishedFragment() {
        super();
    }

    // 根据速率保存直播清晰度
    static void saveLiveClarityByRate(SuperTVVelocimetryFinishedFragment fragment, float rate) {
        String streamCodeString="";
        String name="";
        if (rate >= 500.0f) {
            streamCodeString="720p";
            name = fragment.getString(R.string.text_chaoqing);
        }else if(rate >= 300.0f && rate < 500.0f){
            streamCodeString="1300";
            name = fragment.getString(R.string.text_gaoqing);
        }else if(rate < 300.0f){
            streamCodeString="800";
            name = fragment.getString(R.string.text_biaoqing);
        }
        VelocimetryFinishActivity.saveLiveStream(VelocimetryFinishActivity.createStreamCode(name, streamCodeString));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before onResume, which uses these values. A missing key gives 0.0f, the Bundle
        // default, which lands in the lowest tiers.
        Bundle args = getArguments();
        if (args != null) {
            liveRate = args.getFloat("LIVE_RATE");
            vodRate = args.getFloat("VOD_RATE");
            // Clears the argument bundle so a later pass does not reread stale rates; the fields
            // keep the values already read.
            getArguments().clear();// 获取数据后，清空参数
        }
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Read from LetvApp on every view creation. This file does not read it anywhere else.
    	isLetvVersion=LetvApp.isCurrentPlay(activity);
        rootView = inflater.inflate(R.layout.velocimetry_finished, null);
        qingxiduLayout = (LinearLayout) rootView.findViewById(R.id.velocimetry_finished_qingxidu_linear);
        beijingLayout = (LinearLayout) rootView.findViewById(R.id.velocimetry_finished_beijingshipin_linear);
        gotoLetvButton = (Button) rootView.findViewById(R.id.velocimetry_finished_goto_letv_btn);
        repeatButton = (Button) rootView.findViewById(R.id.velocimetry_finished_repeat_velocimetry_btn);
        gotoLetvButton.setText(R.string.my_letv_velocimetry_finish_button_text);
        titleView = (TextView) rootView.findViewById(R.id.velocimetry_finished_title);//标题
        bgVideoContentView = (TextView) rootView.findViewById(R.id.velocimetry_finished_bgvideo_content_textview);
        qingxiduContentView = (TextView) rootView.findViewById(R.id.velocimetry_finished_qingxidu_content_textview);
        // With background video, focus runs from clarity down to background and then down to the
        // go-to button. The go-to and repeat buttons link left and right, and both move up to
        // background. One shared click listener and one shared focus listener serve all four
        // views.
        if (DeviceUtils.supportsBackgroundVideo()) {// 支持时显示设置背景视频
            qingxiduLayout.setNextFocusDownId(beijingLayout.getId());
            beijingLayout.setNextFocusDownId(gotoLetvButton.getId());
            beijingLayout.setNextFocusUpId(qingxiduLayout.getId());
            gotoLetvButton.setNextFocusUpId(beijingLayout.getId());
            gotoLetvButton.setNextFocusRightId(repeatButton.getId());
            repeatButton.setNextFocusUpId(beijingLayout.getId());
            repeatButton.setNextFocusLeftId(gotoLetvButton.getId());
            ButtonClickListener clickListener = new ButtonClickListener(this);
            qingxiduLayout.setOnClickListener(clickListener);
            beijingLayout.setOnClickListener(clickListener);
            gotoLetvButton.setOnClickListener(clickListener);
            repeatButton.setOnClickListener(clickListener);
            ButtonFocusListener focusListener = new ButtonFocusListener(this);
            qingxiduLayout.setOnFocusChangeListener(focusListener);
            beijingLayout.setOnFocusChangeListener(focusListener);
            gotoLetvButton.setOnFocusChangeListener(focusListener);
            repeatButton.setOnFocusChangeListener(focusListener);
        } else {// 不支持时隐藏设置背景视频
            // Hides the background row and rewires focus around it: clarity moves down to the
            // go-to button, and both buttons move up to clarity. Each view gets its own listener
            // instances here.
            beijingLayout.setVisibility(View.GONE);
            qingxiduLayout.setNextFocusDownId(gotoLetvButton.getId());
            gotoLetvButton.setNextFocusUpId(qingxiduLayout.getId());
            gotoLetvButton.setNextFocusRightId(repeatButton.getId());
            repeatButton.setNextFocusUpId(qingxiduLayout.getId());
            repeatButton.setNextFocusLeftId(gotoLetvButton.getId());
            qingxiduLayout.setOnClickListener(new ButtonClickListener(this));
            gotoLetvButton.setOnClickListener(new ButtonClickListener(this));
            repeatButton.setOnClickListener(new ButtonClickListener(this));
            qingxiduLayout.setOnFocusChangeListener(new ButtonFocusListener(this));
            gotoLetvButton.setOnFocusChangeListener(new ButtonFocusListener(this));
            repeatButton.setOnFocusChangeListener(new ButtonFocusListener(this));
        }
        return rootView;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Notifies only when a callback was passed to the constructor; the no-argument constructor
        // leaves it null.
        if(callback!=null&&canNotify){
        	callback.onClose();
        }
    }

    TextView titleView;
    TextView bgVideoContentView;
    TextView qingxiduContentView;

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips everything below, so no settings are saved and no labels are
        // refreshed.
        if(isHidden()){
        	return;
        }
        if (BaseActivity.pluginHelper != null) {
            BaseActivity.pluginHelper.moveFocus();
        }
        // A missing network only changes the title; the saving and labelling below still run.
        if(!StreamCodeStore.isNetworkConnected(activity)){
        	titleView.setText(R.string.velocimetry_finished_but_network_error);
        }
        // The same threshold decides both the saved flag and the label further down. Example: a
        // liveRate of 1280 turns background video on, and 1279.9 turns it off.
        final float ratio = 1280.0f;// 更改背景视频的临界值
        if (liveRate < ratio) {
            // 关闭背景视频
        	LetvApp.saveNextPlay(activity, false);
        } else {
        	// 开启背景视频
        	LetvApp.saveNextPlay(activity, true);
        }
        // 保存清晰度设置
        String name="";
        String streamCodeString="";
		// The vodRate tiers are: 1024 and above gives "1080P"/"1080p6m", 500 up to 1024 gives
		// chaoqing/"720p", 300 up to 500 gives gaoqing/"1300", 200 up to 300 gives
		// biaoqing/"1000", and below 200 gives liuchang/"350". Example: 250 saves "1000". A rate
		// of -1 falls into the last tier. NaN matches no tier and saves empty strings.
		if (vodRate >= 1024.0f) {
			name="1080P";
			streamCodeString="1080p6m";
		}else if(vodRate >= 500.0f && vodRate < 1024.0f){
			name = getString(R.string.text_chaoqing);
			streamCodeString="720p";
		}else if(vodRate >= 300.0f && vodRate < 500.0f){
			name = getString(R.string.text_gaoqing);
			streamCodeString="1300";
		}else if(vodRate >= 200.0f && vodRate < 300.0f){
			name = getString(R.string.text_biaoqing);
			streamCodeString="1000";
		}else if(vodRate < 200.0f){
			name = getString(R.string.text_liuchang);
			streamCodeString="350";
		}
        // The label below comes from StreamCodeStore, not from the name just computed. The 1080P
        // check there compares against the text_1080P resource rather than this literal.
        VelocimetryFinishActivity.saveClarity(VelocimetryFinishActivity.createStreamCode(name, streamCodeString));
        StreamCode streamCode = StreamCodeStore.getStreamCode();
        if (streamCode != null) {
	        if (getString(R.string.text_liuchang).equals(streamCode.getName())) {
	            qingxiduContentView.setText(R.string.velocimetry_finish_liuchang_button);
	        } else if (getString(R.string.text_biaoqing).equals(streamCode.getName())) {
	            qingxiduContentView.setText(R.string.velocimetry_finish_biaoqing_button);
	        } else if (getString(R.string.text_gaoqing).equals(streamCode.getName())) {
	            qingxiduContentView.setText(R.string.velocimetry_finish_gaoqing_button);
	        } else if (getString(R.string.text_chaoqing).equals(streamCode.getName())) {
	            qingxiduContentView.setText(R.string.velocimetry_finish_chaoqing_button);
	        } else if (getString(R.string.text_1080P).equals(streamCode.getName())) {
	            qingxiduContentView.setText(R.string.velocimetry_finish_1080p_button);
	        }
        }
        // Uses the same comparison as the saved flag, so the label agrees with what was just
        // stored.
        if (liveRate >= ratio) {
            bgVideoContentView.setText(R.string.velocimetry_finished_open_bg_video);
        } else {
            bgVideoContentView.setText(R.string.velocimetry_finished_close_bg_video);
        }
        // 焦点设置到清晰度选项
        focusAfterDelay(qingxiduLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Posts a FocusDelayRunnable 200 ms later, so it runs after the resume work above has
     * finished. A null view is ignored.
     */
    final void focusAfterDelay(View view) {
        if (view != null) {
            view.postDelayed(new FocusDelayRunnable(this, view), 200);
        }
    }

    @Override
    public final boolean handleKey(int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Back and Esc return to the measuring fragment by class name. Any other key returns false
        // so it goes to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {// 处理返回键和ESC键
            canNotify=true;
            FragmentNavigator.switchByName(activity, SuperTVVelocimetryFragment.class.getName(), SuperTVVelocimetryFinishedFragment.class.getName());
            isHandled = true;
        }
        return isHandled;
    }

}
