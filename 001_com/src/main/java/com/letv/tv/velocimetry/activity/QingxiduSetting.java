/*
 * Presents five clarity choices as buttons, each wired to its own click listener and its own focus
 * listener that hold this fragment. A stream code is loaded once into a static field when the
 * first instance is created. Each time the fragment resumes, it makes sure a player exists and
 * moves focus to the button whose label matches the current stream name. On destroy it releases
 * the player, reports lastStreamName to the listener given to the constructor, and then clears
 * that name. Short back presses are swallowed, and a long back press removes the fragment.
 */
package com.letv.tv.velocimetry.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.tv.model.StreamCode;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;
import com.letv.tv.player.util.FragmentNavigator;

public class QingxiduSetting extends BaseFrag {
    Activity activity;
    View rootView;

    Button button1080p;
    Button button720p;
    Button button1300;
    Button button1000;
    Button button350;
    
    /**
     * Static, so every instance shares it and it outlives this fragment; onCreate fills it only
     * while it is still null, so a later change in the store is not copied here.
     */
    public static StreamCode currentStreamCode = null;
    /**
     * Optional: the no-argument constructor leaves it null, and onDestroy then skips the callback.
     */
    SettingsListener listener;
    String lastStreamName;
    
    public QingxiduSetting() {
        super();
    }
    
    public QingxiduSetting(final SettingsListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        rootView = inflater.inflate(LayoutIds.qingxiduSetting, null);
        
        button1080p = (Button)rootView.findViewById(ViewIds.qingxidu1080p);
        button720p = (Button)rootView.findViewById(ViewIds.qingxidu720p);
        button1300 = (Button)rootView.findViewById(ViewIds.qingxidu1300);
        button1000 = (Button)rootView.findViewById(ViewIds.qingxidu1000);
        button350 = (Button)rootView.findViewById(ViewIds.qingxidu350);
        
        // Each button gets a separate listener instance, and every one of them keeps a reference
        // back to this fragment.
        button1080p.setOnFocusChangeListener(new QingxiduFocusListener(this));
        button720p.setOnFocusChangeListener(new QingxiduFocusListener(this));
        button1300.setOnFocusChangeListener(new QingxiduFocusListener(this));
        button1000.setOnFocusChangeListener(new QingxiduFocusListener(this));
        button350.setOnFocusChangeListener(new QingxiduFocusListener(this));
        button1080p.setOnClickListener(new QingxiduClickListener(this));
        button720p.setOnClickListener(new QingxiduClickListener(this));
        button1300.setOnClickListener(new QingxiduClickListener(this));
        button1000.setOnClickListener(new QingxiduClickListener(this));
        button350.setOnClickListener(new QingxiduClickListener(this));
        
        return rootView;
    }

    @Override
    public void onAttach(final Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Fills the static field only the first time any instance is created; later instances
        // reuse the stored value.
        if(currentStreamCode == null){
            currentStreamCode = StreamCodeStore.getCurrentStreamCode();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates the player only when none is shared yet, so returning to this page does not
        // start a second one.
        if(sharedPlayer == null){
            this.togglePlayer();
        }
        
        // Reads the store directly rather than the static field, so focus follows the store's
        // latest value. If the name equals the stream720p string, focus goes to button720p. A name
        // that matches none of the five leaves focus unchanged, while a null stream code falls
        // back to 1080p.
        StreamCode streamCode = StreamCodeStore.getCurrentStreamCode();
        if(streamCode != null ){
            if(getString(ResString.stream1080p).equals(streamCode.getName())){
                focusView(button1080p);
            }else if(getString(ResString.stream720p).equals(streamCode.getName())){
                focusView(button720p);
            }else if(getString(ResString.stream1300).equals(streamCode.getName())){
                focusView(button1300);
            }else if(getString(ResString.stream1000).equals(streamCode.getName())){
                focusView(button1000);
            }else if(getString(ResString.stream350).equals(streamCode.getName())){
                focusView(button350);
            }
        }else{
            focusView(button1080p);
        }
        
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before the listener is told; the listener receives lastStreamName
        // as it stood before the reset below.
        if(sharedPlayer != null){
            releasePlayer();
        }
        
        if(listener != null){
            listener.onSettingFinished(lastStreamName);
        }
        
        lastStreamName = "";
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    
    private void focusView(View view){
    	// A null view is ignored; otherwise the focus request is posted, so it runs when the UI
    	// thread handles the runnable after the current call returns, not at once.
    	if(view!=null){
    		view.post(new QingxiduFocusRunnable(this,view));
    	}
    }

    @Override
    public final boolean handleKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Back and escape are consumed on key down so a short press does nothing; every other key
        // returns false and is left to other handlers.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                return true;
            default:
                return false;
        }
    }
    
    @Override
    public final boolean shouldConsumeBack() {
        return super.shouldConsumeBack();
    }

    @Override
    public final boolean handleKeyLong(final int keyCode, final KeyEvent keyEvent) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Removes this instance first, then also removes by this class's name through
                // FragmentNavigator.
                FragmentNavigator.removeFragment(activity,this);
                FragmentNavigator.removeFragments(activity, new String[] {QingxiduSetting.class.getName()});
                break;
            default:
                // Keys other than back and escape go to the base class, and its result is
                // returned.
                handled = super.handleKeyLong(keyCode, keyEvent);
                break;
        }
        return handled;
    }
}
