/*
 * Shows a speed test result page and holds static helpers that build stream codes and save them.
 * createStreamCode builds a StreamCode with its four flags set to "1", and saveClarity and
 * saveLiveStream write its toString form to shared preferences under fixed keys. The page lists
 * five clarity buttons above Retry and Exit. It reads the tested stream name from its arguments to
 * fill the title and highlight the matching button. One click listener and one focus listener
 * serve all seven buttons, and two long back presses within three seconds exit the application.
 */
package com.letv.tv.velocimetry.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.core.utils.PrefsUtils;
import com.letv.tv.model.StreamCode;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;
import com.letv.tv.LetvApplication;
import com.letv.tv.velocimetry.callback.VelocimetryCallback;

public class VelocimetryFinishActivity extends BaseFrag{
    /**
     * Preference keys used by the two save helpers below; code that reads these values must use
     * the same strings.
     */
    static String clarityKey = "clarity";
    static String liveStreamKey = "livestream";
    /**
     * Name and code are taken from the caller as given, while enabled, canDown, canPlay and
     * ifCharge are set to "1" whatever the inputs.
     */
    public static StreamCode createStreamCode(final String name, final String code) {
        StreamCode streamCode = new StreamCode();
        streamCode.setName(name);
        streamCode.setCode(code);
        streamCode.setEnabled("1");
        streamCode.setCanDown("1");
        streamCode.setCanPlay("1");
        streamCode.setIfCharge("1");
        return streamCode;
    }
    
    public static void saveClarity(StreamCode clarity) {
        // Stores the text of clarity.toString() under the clarity key and replaces any earlier
        // value; commit writes synchronously, so the caller waits for the write to finish.
        SharedPreferences settings = PrefsUtils.getPreferences(null);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(clarityKey, clarity.toString());
        editor.commit();
    }
    
    public static void saveLiveStream(StreamCode stream) {
        SharedPreferences settings = PrefsUtils.getPreferences(null);
        SharedPreferences.Editor editor = settings.edit();
        // Works like saveClarity but uses the livestream key, so a live choice and an on-demand
        // choice are kept separately.
        editor.putString(liveStreamKey, stream.toString());
        editor.commit();
    }

    // view
    View rootView;
    Activity activity;
    TextView titleText;
    Button button1080p;
    Button button720p;
    Button button1300;
    Button button1000;
    Button button350;
    Button buttonRetry;
    Button buttonExit;
    /**
     * Set in onActivityCreated to the button whose label matched the tested stream; it stays null
     * when no label matches.
     */
    Button focusedButton;
    String streamName;
    // result
    VelocimetryCallback result;

    @Override
    public void onAttach(final Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // inflate view
        rootView = inflater.inflate(LayoutIds.velocimetryFinish, null);
        
        titleText = (TextView)rootView.findViewById(ViewIds.finishTitle);
        // get view's reference
        FinishClickListener clickListner = new FinishClickListener(this);
        // One listener of each kind is shared by all seven buttons, so events from every button
        // reach the same object together with the view that fired them.
        FinishFocusListener focusListener = new FinishFocusListener(this);
        button1080p = (Button) rootView.findViewById(ViewIds.finish1080p);
        button720p = (Button) rootView.findViewById(ViewIds.finish720p);
        button1300 = (Button) rootView.findViewById(ViewIds.finish1300);
        button1000 = (Button) rootView.findViewById(ViewIds.finish1000);
        button350 = (Button) rootView.findViewById(ViewIds.finish350);
        buttonRetry = (Button) rootView.findViewById(ViewIds.finishRetry);
        buttonExit = (Button) rootView.findViewById(ViewIds.finishExit);

        // set next focus
        button1080p.setNextFocusRightId(button720p.getId());
        // The clarity buttons form one row, ordered 1080p, 720p, 1300, 1000, 350, and each points
        // down to Retry; Retry and Exit point up to 1080p. No left target is set on 1080p and no
        // right target on 350, so those moves use the default focus search.
        button1080p.setNextFocusDownId(buttonRetry.getId());
        button720p.setNextFocusLeftId(button1080p.getId());
        button720p.setNextFocusRightId(button1300.getId());
        button720p.setNextFocusDownId(buttonRetry.getId());
        button1300.setNextFocusLeftId(button720p.getId());
        button1300.setNextFocusRightId(button1000.getId());
        button1300.setNextFocusDownId(buttonRetry.getId());
        button350.setNextFocusLeftId(button1000.getId());
        button350.setNextFocusDownId(buttonRetry.getId());
        button1000.setNextFocusLeftId(button1300.getId());
        button1000.setNextFocusRightId(button350.getId());
        button1000.setNextFocusDownId(buttonRetry.getId());
        buttonRetry.setNextFocusRightId(buttonExit.getId());
        buttonRetry.setNextFocusUpId(button1080p.getId());
        buttonExit.setNextFocusLeftId(buttonRetry.getId());
        buttonExit.setNextFocusUpId(button1080p.getId());

        // set onclick, get focus listener
        button1080p.setOnClickListener(clickListner);
        button720p.setOnClickListener(clickListner);
        button1300.setOnClickListener(clickListner);
        button1000.setOnClickListener(clickListner);
        button350.setOnClickListener(clickListner);
        buttonRetry.setOnClickListener(clickListner);
        buttonExit.setOnClickListener(clickListner);
        
        button1080p.setOnFocusChangeListener(focusListener);
        button720p.setOnFocusChangeListener(focusListener);
        button1300.setOnFocusChangeListener(focusListener);
        button1000.setOnFocusChangeListener(focusListener);
        button350.setOnFocusChangeListener(focusListener);
        buttonRetry.setOnFocusChangeListener(focusListener);
        buttonExit.setOnFocusChangeListener(focusListener);
        
        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // The player is toggled before the arguments are read.
        this.togglePlayer();
        
        // show title with the tested stream name
        streamName = getArguments().getString("STREAM_NAME");
        // The arguments must not be null or reading STREAM_NAME throws; a missing key gives a null
        // name, which matches no button below.
        String text = String.format(getString(ResString.velocimetryResult), streamName);
        titleText.setText(text);

        // show current stream name
        int hightlightColor = 0xFF5AC2FF;
        // 1080P is compared as a literal, matching the name saveClarityForRate stores for rates of
        // 1024 and up. If streamName equals the stream1300 string, button1300 is drawn in the
        // opaque highlight colour and becomes focusedButton. Whatever matches, Retry then takes
        // focus.
        if ("1080P".equals(streamName)) {
            button1080p.setTextColor(hightlightColor);
            focusedButton = button1080p;
        } else if (getString(ResString.stream720p).equals(streamName)) {
            button720p.setTextColor(hightlightColor);
            focusedButton = button720p;
        } else if (getString(ResString.stream1300).equals(streamName)) {
            button1300.setTextColor(hightlightColor);
            focusedButton = button1300;
        } else if (getString(ResString.stream1000).equals(streamName)) {
            button1000.setTextColor(hightlightColor);
            focusedButton = button1000;
        } else if (getString(ResString.stream350).equals(streamName)) {
            button350.setTextColor(hightlightColor);
            focusedButton = button350;
        }
        
        // set focus
        buttonRetry.requestFocus();

        // The base class runs last, after the title, highlight and focus are set.
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public final boolean handleKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // A short back or escape press is swallowed; other keys go to the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
            return true;
        }
        return super.handleKeyDown(keyCode, keyEvent);
    }

    /**
     * Time of the last long back press that showed the toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackTime = 0;
    @Override
    public final boolean handleKeyLong(final int keyCode, final KeyEvent keyEvent) {
        boolean handled = true;
        if(KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode){
            // If the toast appeared at time t, a second press at t+2s (2000, not over 3000) exits
            // the app. A press at t+4s shows the toast again and restarts the window. A gap of
            // exactly 3000 ms also exits because the test is strictly greater.
            if(System.currentTimeMillis() - lastBackTime > 3 * 1000){
                showToast(getString(ResString.pressAgainToExit));
                lastBackTime = System.currentTimeMillis();
            }else{
                LetvApplication.exitApp();
            }
        }else{
            handled = super.handleKeyLong(keyCode, keyEvent);
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a shared player exists, its focus is reset first and then moved.
        if(sharedPlayer != null){
            sharedPlayer.resetFocus();
            sharedPlayer.moveFocus();
        }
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
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
}
