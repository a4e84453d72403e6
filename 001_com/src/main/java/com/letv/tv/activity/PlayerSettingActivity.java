/*
 * Builds the player settings page and keeps its values in the default SharedPreferences. The page
 * is a GreatWall holding the playersetting_main layout. onCreateView shows each stored value, with
 * switches shown as open or close text, and starts PlayerSettingLoadCallback. That callback
 * fetches the selectable clarities and live streams through SettingDAO, then sends LOADED so
 * loadStreamSettings runs again with the server defaults. Clicks open sub-pages through
 * FragmentNavigator. When the page is shown again, onHiddenChanged reads the chosen stream from
 * the picker's arguments and re-reads the other values. onPause writes every field back, and the
 * static loadSettings gives other code the same keys with the same defaults.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.task.TaskRunner;
import com.letv.core.utils.DeviceUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.PrefsUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.dao.SettingDAO;
import com.letv.tv.model.CodeInfo;
import com.letv.tv.model.PlayerSettings;
import com.letv.tv.model.StreamCode;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GreatWall;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PlayerSettingActivity extends BaseActivity implements
        View.OnClickListener,FocusRectListener {
    /**
     * Indexed by the stored "ratio" value. Index 0 shows the "original" string, and indexes 1 and
     * 2 fill the format string, e.g. index 2 gives String.format(template, 16, 9).
     */
    private static int[][] RATIOS = { { 0, 0 }, { 4, 3 }, { 16, 9 } };
    private boolean autoPlay;
    private boolean autoSkip;
    private TextView autoPlayValue;
    private TextView autoSkipValue;
    private TextView backgroundLiveValue;
    private String closeText;
    /**
     * This field and the other stream fields without private access are written by
     * PlayerSettingLoadCallback on the worker thread. The UI reads them after LOADED or on a
     * click.
     */
    ArrayList<StreamCode> clarityStreamCodes;
    TextView clarityValue;
    CodeInfo.AllStream allStreamInfo;
    StreamCode currentClarity;
    StreamCode currentLiveStream;

    private TextView hardAccelValue;
    private boolean hardAccelerate;

    CodeInfo.LiveStream liveStreamInfo;
    ArrayList<StreamCode> liveStreamCodes;
    TextView liveStreamValue;
    private RelativeLayout liveStreamLayout;

    private TextView memoryPlayValue;
    private boolean memoryPlay;

    private String openText;
    /**
     * Assigned in loadStreamSettings. onCreateView, onHiddenChanged and onPause all use it after
     * that call.
     */
    private SharedPreferences preferences;
    private boolean fullscreenBackgroundLive;
    Activity attachedActivity;

    private int ratioIndex;
    private TextView ratioValue;
    private LayoutInflater inflater;
    private GreatWall contentWall;
    final Handler handler = new PlayerSettingHandler(this);

    /**
     * Uses the same keys as this page. Each switch defaults to true and ratio defaults to 0;
     * stream defaults are StreamCode objects turned to strings, the same form onPause stores.
     */
    public static PlayerSettings loadSettings() {
        PlayerSettings settings = new PlayerSettings();
        SharedPreferences preferences = PrefsUtils.getPreferences((String) null);
        StreamCode clarity = new StreamCode();
        clarity.setName("\u8d85\u6e05");
        clarity.setCode("720p");
        clarity.setEnabled("1");
        clarity.setCanDown("1");
        clarity.setCanPlay("1");
        clarity.setIfCharge("1");
        String defClarity = clarity.toString();
        String ret = preferences.getString("clarity", defClarity);
        settings.setClarity(ret);

        StreamCode defStream = new StreamCode();
        // The live-stream default here has code 1300 and ifCharge "0". The clarity default above
        // has code 720p and ifCharge "1".
        defStream.setCode("1300");
        defStream.setName("\u9ad8\u6e05");
        defStream.setEnabled("1");
        defStream.setCanPlay("1");
        defStream.setIfCharge("0");
        defStream.setCanDown("1");
        settings.setLiveStream(preferences.getString("livestream", defStream.toString()));
        settings.setAutoPlay(preferences.getBoolean("autoplay", true));
        settings.setAutoSkip(preferences.getBoolean("autoskip", true));
        settings.setMemoryPlay(preferences.getBoolean("memoryplay", true));
        settings.setRatio(preferences.getInt("ratio", 0));
        return settings;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void onFocusRectChanged(View view,int x,int y,int width,int height){
    	if(pluginHelper!=null){
    		// The frame is moved to the exact rect, with no bar or title adjustment.
    		pluginHelper.moveFocusBySelf(x, y, width, height);
           }
    }

    /**
     * Runs once from onCreateView and again after LOADED. The first call builds its defaults from
     * the fixed 720p values. Later calls use the server defaults in allStreamInfo and
     * liveStreamInfo, but a stored preference still wins over either.
     */
    public final void loadStreamSettings() {
		// PrefsUtils is initialised with the host activity before the preferences are read.
		PrefsUtils.init(attachedActivity); 
		preferences = PrefsUtils.getPreferences((String) null);
        StreamCode clarity = new StreamCode();
        clarity.setEnabled("1");
        clarity.setCanDown("1");
        clarity.setCanPlay("1");
        clarity.setIfCharge("1");

        if (allStreamInfo != null) {
            clarity.setName(allStreamInfo.getName());
            clarity.setCode(allStreamInfo.getCode());
        } else {
            clarity.setName("\u8d85\u6e05");
            clarity.setCode("720p");
        }

        String def = clarity.toString();
        String ret = preferences.getString("clarity", def);
		if(ret != null){
			 // The stored string is parsed back with StreamCode.parse. The result is what onPause
			 // and the clarity picker use.
			 currentClarity = StreamCode.parse(ret);
        clarityValue.setText(currentClarity.getName());
		}
		 
        // The same StreamCode object is reused for the live default. The flags are reset and
        // ifCharge changes to "0" before the name and code are replaced.
        clarity.setEnabled("1");
        clarity.setCanPlay("1");
        clarity.setIfCharge("0");
        clarity.setCanDown("1");
        if (liveStreamInfo != null) {
            clarity.setName(liveStreamInfo.getName());
            clarity.setCode(liveStreamInfo.getCode());
        } else {
            clarity.setName("\u8d85\u6e05");
            clarity.setCode("720p");
        }
        def = clarity.toString();
        ret = preferences.getString("livestream", def);
		if(ret != null){
			currentLiveStream = StreamCode.parse(ret);
        liveStreamValue.setText(currentLiveStream.getName());
		}        
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachedActivity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            return;
        case R.id.playersetting_clarity:
            // The row does nothing until a clarity is set and the loader has filled the choices.
            // Before the load, or after a failed one, the list is null.
            if (currentClarity != null) {
                if (clarityStreamCodes != null
                        && clarityStreamCodes.size() != 0) {
                    StreamCodeActivity f = new StreamCodeActivity();
                    f.prepare();
                    // The picker becomes this page's target with request code 7. onHiddenChanged
                    // reads the picker's arguments back under "currentstreamcode".
                    this.setTargetFragment(f, 7);
                    Bundle bundle = new Bundle();
                    bundle.putString("name",
                            getString(R.string.playersetting_clarity));
                    bundle.putParcelable("currentstreamcode", currentClarity);
                    bundle.putParcelableArrayList("streamcode",
                            clarityStreamCodes);
                    FragmentNavigator.switchFragment(this.attachedActivity, this, f,
                            bundle);
                }
            }
            return;

        case R.id.playersetting_live_streamcode:
            if (currentLiveStream != null) {
                if (liveStreamCodes != null && liveStreamCodes.size() != 0) {
                	StreamCodeActivity f = new StreamCodeActivity();
                    f.prepare();
                    // Request code 1 marks a live-stream pick for onHiddenChanged.
                    this.setTargetFragment(f, 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("name",
                            getString(R.string.playersetting_live_streamcode));
                    bundle.putParcelable("currentstreamcode", currentLiveStream);
                    bundle.putParcelableArrayList("streamcode",
                            liveStreamCodes);
                    FragmentNavigator.switchFragment(this.attachedActivity, this, f,
                            bundle);           
                }
            }
            return;

        case R.id.playersetting_autoplay:
            Bundle bundle = new Bundle();
            // Auto play, memory play and hardware acceleration share OpenOrCloseSettingActivity,
            // told apart by these flags. This page re-reads those three keys from preferences in
            // onHiddenChanged.
            bundle.putBoolean("isAutoPlay", true);
        		FragmentNavigator.switchFragment(this.attachedActivity, this,
                    new OpenOrCloseSettingActivity(), bundle);
            return;

        case R.id.playersetting_autoskip:
        		Bundle autoSkipBundle = new Bundle();
        		// Here the current value is passed as "isOpen", while the shared switch page gets
        		// flags instead.
        		autoSkipBundle.putBoolean("isOpen", autoSkip);
        		FragmentNavigator.switchFragment(this.attachedActivity, this, new AutoSkipSettingActivity(), autoSkipBundle);
        		return;
        case R.id.playersetting_memoryplay:
            bundle = new Bundle();
            bundle.putBoolean("isAutoPlay", false);
            FragmentNavigator.switchFragment(this.attachedActivity, this,
                    new OpenOrCloseSettingActivity(), bundle);
            return;

        case R.id.playersetting_ratio:
            // The ratio page is opened without a bundle, through showFragment instead of
            // switchFragment.
            FragmentNavigator.showFragment(this.attachedActivity, this,
                    new RatioSettingActivity());
            return;

        case R.id.playersetting_device_hardaccelerater:
            bundle = new Bundle();
            bundle.putBoolean("isHardAcclerater", true);
            FragmentNavigator.switchFragment(this.attachedActivity, this,
                    new OpenOrCloseSettingActivity(), bundle);
            return;

        case R.id.playersetting_backgroundlive:
            bundle = new Bundle();
            // The shown value is re-read from LetvApp.isNextPlay in onHiddenChanged.
            bundle.putBoolean("isAutoPlay", false);
            FragmentNavigator.switchFragment(this.attachedActivity, this,
                    new BackgroundLiveSettingActivity(), bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                             Bundle savedInstanceState) {
	        this.inflater = inflater;
	        // The wall is built in code and the settings layout is its only header, so every row
	        // is found through contentWall.
	        contentWall = new GreatWall(this.attachedActivity);
	        View headerView = this.inflater.inflate(R.layout.playersetting_main,
	                null);
	        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	        this.contentWall.addHeaderView(headerView);
	        this.contentWall.initView();
	        this.contentWall
	                .setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	
	        SpannableString spannableString = new SpannableString(
	                this.getString(R.string.playersetting_title));
	        TextView rootTextView = (TextView) headerView
	                .findViewById(R.id.playersetting_title);
	        rootTextView.setText(spannableString);
	
	        contentWall.findViewById(R.id.playersetting_clarity)
	                .setOnClickListener(this);
	        // The clarity row takes focus by default. A FOCUS argument below can move it.
	        contentWall.findViewById(R.id.playersetting_clarity).requestFocus();
	
	        clarityValue = (TextView) contentWall
	                .findViewById(R.id.playersetting_clarity_value);
	        liveStreamLayout = (RelativeLayout) contentWall.findViewById(R.id.playersetting_live_streamcode);
	        // Low-cost devices hide the live-stream row, and only low-cost devices show the
	        // hardware acceleration row further down.
	        if(DevicesUtils.isLowCostDevice()){
	        	liveStreamLayout.setVisibility(View.GONE);
	        }
	        liveStreamLayout.setOnClickListener(this);
	        liveStreamValue = (TextView) contentWall
	                .findViewById(R.id.playersetting_live_streamcode_value);
	        contentWall.findViewById(R.id.playersetting_autoplay)
	                .setOnClickListener(this);
	        autoPlayValue = (TextView) contentWall
	                .findViewById(R.id.playersetting_autoplay_value);
	        contentWall.findViewById(R.id.playersetting_memoryplay)
	                .setOnClickListener(this);
	        memoryPlayValue = (TextView) contentWall
	                .findViewById(R.id.playersetting_memoryplay_value);
	        
	        contentWall.findViewById(R.id.playersetting_autoskip)
            	  .setOnClickListener(this);
	        autoSkipValue = (TextView) contentWall
	        			.findViewById(R.id.playersetting_autoskip_value);
	        backgroundLiveValue = (TextView) contentWall
	                .findViewById(R.id.playersetting_backgroundlivevalue);
	        
	        View backgroundLive=contentWall.findViewById(R.id.playersetting_backgroundlive);
	        // INVISIBLE keeps the row's space in the layout. Without background video support the
	        // row also gets no click listener.
	        if(!DeviceUtils.supportsBackgroundVideo()){
	        	backgroundLive.setVisibility(View.INVISIBLE);
	        	backgroundLiveValue.setVisibility(View.INVISIBLE);
	        }else{
	        	backgroundLive.setOnClickListener(this);
	        }
	        contentWall.findViewById(R.id.playersetting_ratio)
	                .setOnClickListener(this);
	        ratioValue = (TextView) contentWall
	                .findViewById(R.id.playersetting_aspect_ratio_value);
	
	        RelativeLayout layout = (RelativeLayout)contentWall
	        							.findViewById(R.id.playersetting_device_hardaccelerater);
	        layout.setOnClickListener(this);
	        if(!DevicesUtils.isLowCostDevice()){
	        	layout.setVisibility(View.GONE);
	        }
	        hardAccelValue = (TextView) contentWall
	                .findViewById(R.id.playersetting_device_hardaccelerater_value);
	        Bundle bundle = getArguments();
	        if (bundle != null) {
	            // Bundle.getInt returns 0 for a missing key, so any arguments without FOCUS put
	            // focus on the ratio row. 1 selects memory play, and other values keep the clarity
	            // row.
	            int row = bundle.getInt("FOCUS");
	            System.out.println("row:" + row);
	            switch (row) {
	            default:
	                break;
	            case 0:
	                contentWall.findViewById(R.id.playersetting_ratio)
	                        .requestFocus();
	                break;
	            case 1:
	                contentWall.findViewById(R.id.playersetting_memoryplay)
	                        .requestFocus();
	                break;
	            }
	        }
	
	        openText = getString(R.string.playersetting_open);
	        closeText = getString(R.string.playersetting_close);
	        // Must come before the next line, because this call assigns preferences.
	        loadStreamSettings();
	        hardAccelerate = preferences.getBoolean("hardaccelerater", true);
	        if (hardAccelerate) {
	            hardAccelValue.setText(openText);
	        } else {
	            hardAccelValue.setText(closeText);
	        }
	
	        autoPlay = preferences.getBoolean("autoplay", true);
	        if (autoPlay) {
	            autoPlayValue.setText(openText);
	        } else {
	            autoPlayValue.setText(closeText);
	        }
	        memoryPlay = preferences.getBoolean("memoryplay", true);
	        if (memoryPlay) {
	            memoryPlayValue.setText(openText);
	        } else {
	            memoryPlayValue.setText(closeText);
	        }
	        // The background value comes from LetvApp, not from these preferences, and onPause
	        // does not save it.
	        fullscreenBackgroundLive = LetvApp.isNextPlay(getActivity());
	        if (fullscreenBackgroundLive) {
	            backgroundLiveValue.setText(openText);
	        } else {
	            backgroundLiveValue.setText(closeText);
	        }
	        
	        autoSkip = preferences.getBoolean("autoskip", true);
        		if (autoSkip) {
        			autoSkipValue.setText(openText);
        		} else {
        			autoSkipValue.setText(closeText);
        		}
	        ratioIndex = preferences.getInt("ratio", 0);
	        
	        if(ratioIndex==0){
	        	ratioValue.setText(getString(R.string.playersetting_aspect_ratio_original));
	        }
	        else{
	        	String defaultText = getString(R.string.playersetting_aspect_ratio_value);
		        int[] ratio = RATIOS[ratioIndex];
		        String ratioText = String.format(defaultText, ratio[0], ratio[1]);
		        ratioValue.setText(ratioText);
	        }
	        
	        // The stream lists load in the background. The rows show stored values until LOADED
	        // arrives.
	        TaskRunner.execute(new PlayerSettingLoadCallback(this));
	        return contentWall;
    }

    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Fragment fragment = null;
            Bundle bundle = null;
            // The request code is the one set in onClick, so 1 handles a live-stream pick and 7 a
            // clarity pick. Other codes only refresh the values below.
            switch (getTargetRequestCode()) {
            default:
                break;
            case 1:
                fragment = getTargetFragment();
                if (fragment != null) {
                    bundle = fragment.getArguments();
                    if (bundle != null
                            && bundle.containsKey("currentstreamcode")) {
                        StreamCode liveStreamCode = (StreamCode) bundle
                                .getParcelable("currentstreamcode");
                        // The live-stream choice is only kept in the field and the label. It
                        // reaches preferences in onPause.
                        currentLiveStream = liveStreamCode;
                        liveStreamValue.setText(liveStreamCode.getName());
                    }
                }
                break;
            case 7:
                fragment = getTargetFragment();
                if (fragment != null) {
                    bundle = fragment.getArguments();
                    if (bundle != null
                            && bundle.containsKey("currentstreamcode")) {
                        StreamCode clarity = (StreamCode) bundle
                                .getParcelable("currentstreamcode");
                        currentClarity = clarity;
                        clarityValue.setText(clarity.getName());
                        // A clarity choice is committed right away instead of waiting for onPause.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("clarity", clarity.toString());
                        editor.commit();
                    }
                }
                break;
            }
            // The sub-pages opened from onClick may have changed these keys, so each label is
            // rebuilt from preferences.
            autoPlay = preferences.getBoolean("autoplay", true);
            if (autoPlay) {
                autoPlayValue.setText(openText);
            } else {
                autoPlayValue.setText(closeText);
            }
            hardAccelerate = preferences.getBoolean("hardaccelerater", true);
            if (hardAccelerate) {
                hardAccelValue.setText(openText);
            } else {
                hardAccelValue.setText(closeText);
            }
            memoryPlay = preferences.getBoolean("memoryplay", true);
            if (memoryPlay) {
                memoryPlayValue.setText(openText);
            } else {
                memoryPlayValue.setText(closeText);
            }
            autoSkip = preferences.getBoolean("autoskip", true);
      		if (autoSkip) {
      			autoSkipValue.setText(openText);
      		} else {
      			autoSkipValue.setText(closeText);
      		}
            ratioIndex = preferences.getInt("ratio", 0);
          if(ratioIndex==0){
        	  ratioValue.setText(getString(R.string.playersetting_aspect_ratio_original));
          }
          else{
        	  String defaultText = getString(R.string.playersetting_aspect_ratio_value);
        	  int[] ratio = RATIOS[ratioIndex];
        	  String ratioText = String.format(defaultText, ratio[0], ratio[1]);
        	  ratioValue.setText(ratioText);
          }
            fullscreenBackgroundLive = LetvApp.isNextPlay(getActivity());
            if (fullscreenBackgroundLive) {
                backgroundLiveValue.setText(openText);
            } else {
                backgroundLiveValue.setText(closeText);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        logger.debug("onPause");
        // Every field is written back on each pause. This needs currentClarity and
        // currentLiveStream, which loadStreamSettings or a pick sets. commit() writes
        // synchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("clarity", this.currentClarity.toString());
        editor.putString("livestream", this.currentLiveStream.toString());
        editor.putBoolean("autoplay", this.autoPlay);
        editor.putBoolean("hardaccelerater", this.hardAccelerate);
        editor.putBoolean("memoryplay", this.memoryPlay);
        editor.putInt("ratio", this.ratioIndex);
        editor.putBoolean("autoskip", this.autoSkip);
        editor.commit();
    }


    @Override
    public void onStop() {
        super.onStop();
        logger.debug("onStop");
    }


    /** Shows the loaded streams' values once the load below has read them. */
    static final class PlayerSettingHandler extends Handler {
        static final int LOADED = 1;
        private final WeakReference<PlayerSettingActivity> page;

        PlayerSettingHandler(PlayerSettingActivity page) {
            this.page = new WeakReference<PlayerSettingActivity>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerSettingActivity page = this.page.get();
            // LOADED only re-runs loadStreamSettings while the page is alive and attached.
            if (page != null && msg.what == LOADED && page.getActivity() != null) {
                page.loadStreamSettings();
            }
        }
    }

    /** Reads the clarities and live streams to choose from and their defaults (SettingDAO). */
    static final class PlayerSettingLoadCallback implements Runnable {
        private final PlayerSettingActivity page;

        PlayerSettingLoadCallback(PlayerSettingActivity page) {
            this.page = page;
        }

        @Override
        public void run() {
            try {
                // If SettingDAO throws a RuntimeException, it is logged and no LOADED is sent. The
                // choice lists stay null, so the two stream rows stay unclickable.
                CodeInfo info = new SettingDAO(page.attachedActivity).getAllStreams();
                page.clarityStreamCodes = info.getAllStreams();
                page.liveStreamCodes = info.getLiveStreams();
                page.allStreamInfo = info.getDefaultStream();
                page.liveStreamInfo = info.getDefaultLiveStream();
                // Sent after all four fields are assigned, so the handler sees a complete set.
                page.handler.sendEmptyMessage(PlayerSettingHandler.LOADED);
            } catch (RuntimeException e) {
                page.logger.error(e.toString());
            }
        }
    }
}
