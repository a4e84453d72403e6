/*
 * Shows the speed test outcome using the live and on-demand rates from the arguments bundle that
 * VelocimetryActivity.showFinishedPage builds. A level text is chosen from the current stream
 * code's name and a rate text from the live rate. The layout has a first row, a second row shown
 * only when DeviceUtils.isSupported returns true, and two buttons; focus links and listeners are
 * wired only for the visible rows. On resume a player is created if none is shared and focus is
 * posted to the first row, and on destroy the player is released. Two long back presses within
 * three seconds exit the application.
 */
package com.letv.tv.velocimetry.activity;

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
import com.letv.tv.model.StreamCode;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;
import com.letv.tv.LetvApplication;
import com.letv.tv.velocimetry.callback.VelocimetryCallback;

public class VelocimetryFinishedActivity extends BaseFrag {
    View rootView;
    Activity activity;
    LinearLayout layoutFirst;
    LinearLayout layoutSecond;
    Button button1;
    Button button2;
    TextView rateText;
    TextView levelText;

    /**
     * Both stay 0 when no arguments bundle was set, so the rate text shows its low variant.
     */
    float liveRate;
    private float vodRate;
    VelocimetryCallback result;

    public VelocimetryFinishedActivity() {
        super();
    }

    public VelocimetryFinishedActivity(final VelocimetryCallback result) {
        super();
        this.result = result;
    }

    @Override
    public void onAttach(final Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        
        // Bundle.getFloat returns 0 for a missing key, so a bundle without LIVE_RATE also gives
        // the low rate text.
        Bundle bundle = getArguments();
        if(bundle != null){
            liveRate = getArguments().getFloat("LIVE_RATE");
            vodRate = getArguments().getFloat("VOD_RATE");
        }
        
        // inflate view
        rootView = inflater.inflate(LayoutIds.velocimetryFinished, null);

        // The view was inflated with a null parent, so the container's layout parameters are not
        // applied.
        layoutFirst = (LinearLayout) rootView.findViewById(ViewIds.finishedFirstLayout);
        layoutSecond = (LinearLayout) rootView.findViewById(ViewIds.finishedSecondLayout);
        button1 = (Button) rootView.findViewById(ViewIds.finishedButton1);
        button2 = (Button) rootView.findViewById(ViewIds.finishedButton2);
        rateText = (TextView) rootView.findViewById(ViewIds.finishedRateText);
        levelText = (TextView) rootView.findViewById(ViewIds.finishedLevelText);


        // without the second line, focus moves from the first line straight to the buttons
        if (!DeviceUtils.isSupported()) {
            // Each view gets its own listener instances that hold this fragment. The hidden second
            // row gets no listeners here, and both buttons point up to the first row.
            layoutSecond.setVisibility(View.GONE);
            layoutFirst.setNextFocusDownId(button1.getId());
            button1.setNextFocusUpId(layoutFirst.getId());
            button1.setNextFocusRightId(button2.getId());
            button2.setNextFocusUpId(layoutFirst.getId());
            button2.setNextFocusLeftId(button1.getId());

            layoutFirst.setOnClickListener(new FinishedClickListener(this));
            button1.setOnClickListener(new FinishedClickListener(this));
            button2.setOnClickListener(new FinishedClickListener(this));
            
            layoutFirst.setOnFocusChangeListener(new FinishedFocusListener(this));
            button1.setOnFocusChangeListener(new FinishedFocusListener(this));
            button2.setOnFocusChangeListener(new FinishedFocusListener(this));
        } else {
            // When the device is supported, the vertical order is first row, second row, then the
            // buttons, and both buttons point up to the second row.
            layoutFirst.setNextFocusDownId(layoutSecond.getId());
            layoutSecond.setNextFocusDownId(button1.getId());
            layoutSecond.setNextFocusUpId(layoutFirst.getId());
            button1.setNextFocusUpId(layoutSecond.getId());
            button1.setNextFocusRightId(button2.getId());
            button2.setNextFocusUpId(layoutSecond.getId());
            button2.setNextFocusLeftId(button1.getId());

            layoutFirst.setOnClickListener(new FinishedClickListener(this));
            layoutSecond.setOnClickListener(new FinishedClickListener(this));
            button1.setOnClickListener(new FinishedClickListener(this));
            button2.setOnClickListener(new FinishedClickListener(this));
            
            layoutFirst.setOnFocusChangeListener(new FinishedFocusListener(this));
            layoutSecond.setOnFocusChangeListener(new FinishedFocusListener(this));
            button1.setOnFocusChangeListener(new FinishedFocusListener(this));
            button2.setOnFocusChangeListener(new FinishedFocusListener(this));
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // A player is created only when none is shared yet, so a resume does not start a second
        // one.
        if(sharedPlayer == null){
            this.togglePlayer();
        }
        
        // The focus request is posted and runs after onResume returns.
        focusView(layoutFirst);
        
        // If the stream code's name equals the stream1000 string, level1000 is shown. A null code
        // or an unmatched name leaves levelText as the layout defined it.
        StreamCode streamCode = StreamCodeStore.getCurrentStreamCode();
        if(streamCode != null){
            if(getString(ResString.stream350).equals(streamCode.getName())){
                levelText.setText(ResString.level350);
            }else if(getString(ResString.stream1000).equals(streamCode.getName())){
                levelText.setText(ResString.level1000);
            }else if(getString(ResString.stream1300).equals(streamCode.getName())){
                levelText.setText(ResString.level1300);
            }else if(getString(ResString.stream720p).equals(streamCode.getName())){
                levelText.setText(ResString.level720p);
            }else if(getString(ResString.stream1080p).equals(streamCode.getName())){
                levelText.setText(ResString.level1080p);
            }
        }
        
        // Uses the same 1280 threshold that showFinishedPage uses for the high-speed flags: 1280
        // shows liveRateHigh and 1279.9 shows liveRateLow.
        if(liveRate >= 1280){
            rateText.setText(ResString.liveRateHigh);
        }else{
            rateText.setText(ResString.liveRateLow);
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
        
        // The player is released and the reference is cleared before super.onDestroy, so no later
        // check on this fragment finds the released player.
        if(sharedPlayer != null){
            releasePlayer();
            sharedPlayer = null;
        }
        
        super.onDestroy();
    }
    
    /**
     * Time of the last long back press that showed the toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackTime = 0;
    @Override
    public final boolean handleKeyDown(int keyCode, KeyEvent keyEvent) {
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
            return true;
        }
        return super.handleKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean handleKeyLong(int keyCode, KeyEvent keyEvent) {
        boolean handled = true;
        if(KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode){
            // A second press within three seconds of the toast exits the app. A press at t+4s
            // shows the toast again, and exactly 3000 ms also exits because the test is strictly
            // greater.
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
    
    private void focusView(View view){
        // A null view is ignored; otherwise the focus request runs when the UI thread handles the
        // posted runnable.
        if(view!=null){
            view.post(new FinishedFocusRunnable(this,view));
        }
    }
}
