/*
 * Runs the speed test page: creating the view sends a first message to a handler and starts a
 * worker thread, and static helpers let that code act on the fragment. The measured live and
 * on-demand rates are kept in fields that start at -1. The helpers turn a rate into a clarity code
 * or a live stream code and save it through VelocimetryFinishActivity. showFinishedPage swaps this
 * page for the result page and passes both rates in a bundle. Each helper first checks that the
 * host activity exists and is not finishing.
 */
package com.letv.tv.velocimetry.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.letv.tv.LetvApp;
import com.letv.tv.player.BaseFrag;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.core.login.LoginUtils;
import com.letv.tv.velocimetry.callback.VelocimetryCallback;

public class VelocimetryActivity extends BaseFrag {
    View rootView;
    Activity activity;
    VelocimetryCallback result;
    ProgressBar progressBar;

    /**
     * Both rates start at -1, which showFinishedPage treats as below 1280, so an unmeasured live
     * rate gives the low-speed flags.
     */
    float vodRate = -1;
    float liveRate = -1;
    int retryCount = 0;
    int step = 0;
    boolean liveDone = false;
    boolean vodDone = false;
    
    public VelocimetryActivity(){
    	super();
    }
    
    public VelocimetryActivity(VelocimetryCallback velocimetryCallback){
    	super();
    	this.result = velocimetryCallback;
    }

    /**
     * Created together with the instance and bound to it; onCreateView sends it the first message.
     */
    final Handler handler = new VelocimetryHandler(this);

    // Stores the speed flags and replaces this page with the result page
    static void showFinishedPage(VelocimetryActivity fragment) {
        // Does nothing if the activity is gone or finishing, so no flags are stored and no page is
        // swapped.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // A login is requested before results are shown whenever the user is not logged in.
            if (!LoginUtils.getInstance().isLogin()) {
                LoginUtils.getInstance().login(null);
            }
            // A liveRate of 1300 sets both high-speed flags true, while 1279 or the initial -1
            // sets both false. The result page applies the same 1280 threshold when it picks its
            // rate text.
            if (fragment.liveRate < 1280) {
                LetvApp.setLiveHighSpeed(fragment.getActivity(), false);
                LetvApp.setHighSpeed(fragment.getActivity(), false);
            } else {
                LetvApp.setLiveHighSpeed(fragment.getActivity(), true);
                LetvApp.setHighSpeed(fragment.getActivity(), true);
            }
            VelocimetryFinishedActivity finishedFragment = new VelocimetryFinishedActivity(fragment.result);
            // This page's removal is committed in its own transaction before the result page is
            // shown. The keys LIVE_RATE and VOD_RATE are the ones VelocimetryFinishedActivity
            // reads in onCreateView.
            FragmentTransaction transaction = fragment.getActivity().getFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
            Bundle bundle = new Bundle();
            bundle.putFloat("LIVE_RATE", fragment.liveRate);
            bundle.putFloat("VOD_RATE", fragment.vodRate);
            FragmentNavigator.showFragment(fragment.getActivity(), ViewIds.fragmentContainer, finishedFragment, bundle, false);
        }
    }

    // Picks the on-demand clarity matching the measured rate and saves it
    static void saveClarityForRate(VelocimetryActivity fragment, float rate) {
        String code = "";
        String name = "";
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // 1024 or more gives 1080P, 750 gives 720p, 450 gives 1300, 250 gives 1000 and 150
            // gives 350. The name 1080P is a literal that VelocimetryFinishActivity compares
            // against; the other four names come from string resources.
            if (rate >= 1024) {
                name = "1080P";
                code = "1080p6m";
            } else if (rate >= 500 && rate < 1024) {
                name = fragment.getString(ResString.stream720p);
                code = "720p";
            } else if (rate >= 300 && rate < 500) {
                name = fragment.getString(ResString.stream1300);
                code = "1300";
            } else if (rate >= 200 && rate < 300) {
                name = fragment.getString(ResString.stream1000);
                code = "1000";
            } else if (rate < 200) {
                name = fragment.getString(ResString.stream350);
                code = "350";
            }
            VelocimetryFinishActivity.saveClarity(VelocimetryFinishActivity.createStreamCode(name, code));
        }
    }

    static void startTask(VelocimetryActivity fragment, String first, String second) {
        // Each call starts a new thread, and nothing here waits for it or keeps a reference to it.
        new Thread(new VelocimetryTask(fragment, first, second)).start();
    }

    // Picks the live stream matching the measured rate and saves it
    static void saveLiveStreamForRate(VelocimetryActivity fragment, float rate) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            String code = "";
            String name = "";
            // 600 saves 720p and 400 saves 1300. Any rate below 300, such as 250, saves the code
            // "800" together with the stream1000 name.
            if (rate >= 500) {
                code = "720p";
                name = fragment.getString(ResString.stream720p);
            } else if (rate >= 300 && rate < 500) {
                code = "1300";
                name = fragment.getString(ResString.stream1300);
            } else if (rate < 300) {
                code = "800";
                name = fragment.getString(ResString.stream1000);
            }
            VelocimetryFinishActivity.saveLiveStream(VelocimetryFinishActivity.createStreamCode(name, code));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        // A login is requested on every attach, before the base class's own attach runs.
        LoginUtils.getInstance().login(null);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.velocimetry, null);
        if (null != rootView) {
            progressBar = (ProgressBar) rootView.findViewById(ViewIds.velocimetryProgress);
        }
        // Each view creation sends message 103 and starts another worker thread, so recreating the
        // view starts a further worker.
        handler.sendEmptyMessage(103);
        new Thread(new VelocimetryWorker(this)).start();
        return rootView;
    }


    @Override
    public final boolean handleKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // A short back or escape press is swallowed so it cannot leave the test; other keys go to
        // the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode) {
            return true;
        }
        return super.handleKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean handleKeyLong(final int keyCode, final KeyEvent keyEvent) {
        boolean handled = true;
        if(KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_ESCAPE == keyCode){
            // A long back press opens the exit dialog only while the activity is alive, and the
            // method returns true either way.
            if(getActivity() != null && !getActivity().isFinishing()){
                StreamCodeStore.showExitDialog(getActivity(), this.getString(ResString.exitVelocimetry));
            }
        }else{
            handled = super.handleKeyLong(keyCode, keyEvent);
        }
        return handled;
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
