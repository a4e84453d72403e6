/*
 * Fragment telling the user that the system version is too low for the installed app version, and
 * giving the minimum system version to reach. onCreateView reads a TerminalEnterModel from the
 * arguments and fills the title, current app version and description. It wires the confirm button
 * to ForceUpdateRomForCurVersionClickListener. Every focus change moves the shared player's focus.
 * The player is toggled on when the view is built and on resume if missing, and released in
 * onDestroy. A double back or escape within three seconds exits the app.
 */
package com.letv.tv.update;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.core.util.TerminalUtils;
import com.letv.tv.LetvApplication;
import com.letv.tv.model.TerminalEnterModel;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ViewIds;
import com.letv.tv.terminal.UpdateUtils;
import com.letv.tv.utils.OnRecommendUpdateFailedListenerTool;

public class ForceUpdateRomForCurVersion extends BaseFrag implements View.OnFocusChangeListener {
    
    private TextView titleView;
    private TextView versionView;
    private TextView descView;
    private Button confirmButton;
    private Activity activity;
    private Bundle argsBundle;
    private TerminalEnterModel terminalModel;
    private long lastBackPressTime = 0;
    private Handler handler = new ForceUpdateRomForCurVersionHandler(this);
    
    public ForceUpdateRomForCurVersion() {
    }
    
    /**
     * Registers the listener with the OnRecommendUpdateFailedListenerTool singleton, so it
     * outlives this fragment instance.
     */
    public ForceUpdateRomForCurVersion(UpdateUtils.OnRecommendUpdateFailedListener listener) {
        OnRecommendUpdateFailedListenerTool.getInstance().setOnRecommendUpdateFailedListener(listener);
    }
    
    @Override
    public final boolean handleKeyDown(int keyCode, KeyEvent event) {
        return super.handleKeyDown(keyCode, event);
    }
    
    @Override
    public final boolean handleKeyLong(int keyCode, KeyEvent event) {
    	
        // Back and escape are always consumed. Because lastBackPressTime starts at 0, the first
        // press only shows the toast. Presses at 10000 and 12000 ms differ by 2000, at most 3000,
        // so the app exits. A press at 14000 instead differs by 4000, which shows the toast again
        // and restarts the window.
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
        	if (System.currentTimeMillis() - lastBackPressTime > 3000) {
        		showToast("再按一次返回，退出TV版");
        		lastBackPressTime = System.currentTimeMillis();
    		} else {
    			LetvApplication.exitApp();
    		}
            return true;
        } else {
            return super.handleKeyLong(keyCode, event);
        }
    }
    
    /**
     * Keeps the host activity only when one is attached.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getActivity() != null) {
            activity = getActivity();
        }
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        togglePlayer();
        
        argsBundle = getArguments();
        // The arguments must hold a TerminalEnterModel under "terminalEnterModel". A missing
        // bundle throws here, and a missing model throws when the description is built.
        terminalModel = (TerminalEnterModel) argsBundle.getSerializable("terminalEnterModel");
        
        View view = inflater.inflate(LayoutIds.forceUpdateRom, null);
        titleView = (TextView) view.findViewById(ViewIds.title);
        titleView.setText("示例网TV版");
        
        versionView = (TextView) view.findViewById(ViewIds.currentVersion);
        
        // Both texts depend on an attached activity; without one they keep the layout's text.
        if (getActivity() != null) {
            versionView.setText("TV版当前版本：" + TerminalUtils.getAppVersionName(getActivity()));
        }
        
        descView = (TextView) view.findViewById(ViewIds.description);
        if (getActivity() != null) {
            descView.setText("由于您当前的ExampleUI系统版本" + ForceUpdateUtils.getCurRomVersion() + "过低，可能无法支持"
                    + TerminalUtils.getAppVersionName(getActivity())
                    + "版TV版某些功能的正常使用。\n请先将系统升级至" + terminalModel.getCurRomMinimum() + "以上版本。");
        }
        
        confirmButton = (Button) view.findViewById(ViewIds.okButton);
        confirmButton.setOnFocusChangeListener(this);
        confirmButton.setOnClickListener(new ForceUpdateRomForCurVersionClickListener(this));
        
        return view;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != sharedPlayer) {
            releasePlayer();
        }
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        
        if (null != sharedPlayer) {
            sharedPlayer.moveFocus();
        }
        
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        if (null == sharedPlayer) {
            togglePlayer();
        }
        
        // confirmButton was set in onCreateView, which runs before onResume, so it can take focus
        // here.
        confirmButton.requestFocus();
        
    }

}
