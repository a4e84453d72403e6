/*
 * Base class for the search fragments that ties broadcast receivers and a loading dialog to the
 * fragment's visible lifecycle. onAttach keeps the context. onResume warns when there is no
 * connected network, builds a fresh loading dialog and registers the voice and connectivity
 * receivers. onPause unregisters both receivers. onHiddenChanged calls onResume or onPause, so
 * hiding and showing a fragment also registers and unregisters the receivers.
 */
package com.letv.letvsearch;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.gardario.pro.USCRecognizer;

import com.letv.core.widget.ToastUtils;
import com.letv.letvsearch.callback.DataListener;
import com.letv.letvsearch.callback.DataProvider;
import com.letv.letvsearch.view.LoadingDialog;

public class BaseFragment extends Fragment {
    private Context context;
    DataListener listener;
    private int containerId;
    private View focusView;
    private ConnectivityReceiver connectivityReceiver;
    LoadingDialog loadingDialog;
    /**
     * Static, so one value is shared by every BaseFragment instance; setVoiceEnabled on any
     * fragment changes it for all of them.
     */
    static boolean sVoiceEnabled = false;
    private DataProvider dataProvider;
    USCRecognizer voiceRecognizer;
    /**
     * Final and created once per fragment, so onPause unregisters the same receiver object that
     * onResume registered.
     */
    private final BroadcastReceiver voiceReceiver = new VoiceCommandReceiver(this);

    /**
     * Needs onAttach to have run, because it uses context, and setDataProvider to have been called
     * first, or dataProvider.getData() throws NullPointerException.
     */
    protected final void initVoiceRecognizer() {
        voiceRecognizer = new USCRecognizer(context, "YOUR_APP_KEY");
        voiceRecognizer.setUserData(dataProvider.getData());
        // The provider becomes the recognizer's listener only when it also implements
        // USCRecognizerListener; otherwise no listener is set.
        if (dataProvider instanceof cn.gardario.pro.USCRecognizerListener) {
            voiceRecognizer.setListener((cn.gardario.pro.USCRecognizerListener) dataProvider);
        }
    }

    public final void setFocusView(View focusView) {
        this.focusView = focusView;
    }

    public final void setListener(DataListener l) {
        listener = l;
    }

    public final void setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Default returns false, meaning the key was not handled; subclasses override this.
     */
    public boolean onBackKey(int keyCode) {
        return false;
    }

    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public final int getContainerId() {
        return containerId;
    }

    public final void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public final void showLoading(boolean show) {
        // Shows only when show is true, the dialog exists (it is built in onResume) and it is not
        // already visible; passing false leaves a visible dialog as it is.
        if (!show || loadingDialog == null || loadingDialog.isShowing()) {
        } else {
            loadingDialog.show();
            loadingDialog.startLoading();
        }
    }

    public final Fragment getContainerFragment() {
        // Returns null when no fragment sits in the container with containerId.
        return getFragmentManager().findFragmentById(containerId);
    }

    protected void setVoiceEnabled(boolean enabled) {
        BaseFragment.sVoiceEnabled = enabled;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, the saved focus view gets focus before onResume
        // registers the receivers again.
        if (!hidden) {
            if (focusView != null) {
                focusView.requestFocus();
            }
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws, for example on a second pause
        // after a hide; the catch keeps that from crashing.
        try {
            context.unregisterReceiver(this.voiceReceiver);
            context.unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkInfo networkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so that case is
        // treated as disconnected.
        boolean state = networkInfo != null && networkInfo.isConnected();
        if (!state) {
            ToastUtils.makeText(context, context.getResources().getString(
                    SearchStrings.networkUnavailable), Toast.LENGTH_SHORT).show();
        }

        // A new dialog is built on every resume and replaces the previous one.
        loadingDialog = new LoadingDialog(context, SearchStyles.dialog);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.letv.start.voice");
        intentFilter.addAction("com.letv.stop.voice");
        context.registerReceiver(voiceReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Built lazily once and then reused, so the object that onPause unregisters is the one
        // that was registered.
        if (this.connectivityReceiver == null) {
            this.connectivityReceiver = new ConnectivityReceiver(this, (byte) 0);
        }
        context.registerReceiver(this.connectivityReceiver, intentFilter2);
    }
}
