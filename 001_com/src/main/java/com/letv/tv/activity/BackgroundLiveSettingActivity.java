package com.letv.tv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GreatWall;

/**
 * Settings page for background live playback; the initial value comes from LetvApp.isNextPlay.
 */
public class BackgroundLiveSettingActivity extends BaseActivity implements FocusRectListener {
    private GreatWall greatWallView;
    private Context context;
    /**
     * Holds the setting's current value; it is read at onCreate, before the adapter is built in
     * onCreateView.
     */
    boolean liveEnabled;
    int dimen20;
    int dimen67;
    private View rootView;

    public BackgroundLiveSettingActivity() {
        super();
        this.dimen20 = 0;
        this.dimen67 = 0;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public final void computeFocusRect(final View view, final int n, final int n2, final int n3, final int n4) {
        if (BaseActivity.pluginHelper != null) {
            BaseActivity.pluginHelper.moveFocusRect(n, n2, n3, n4);
        }
    }

    public void onAttach(final Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.liveEnabled = LetvApp.isNextPlay(this.getActivity());
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.streamcode_main, null);
        this.greatWallView = (GreatWall) this.rootView.findViewById(R.id.greatwall);
        final TextView textView = (TextView) this.rootView.findViewById(R.id.my_letv_header_title);
        final Resources resources = this.context.getResources();
        final String string = resources.getString(R.string.backgroundlivesetting_title);
        // The pixel sizes are read here because the adapter built next reads these fields.
        this.dimen20 = resources.getDimensionPixelSize(R.dimen.dimen_20dp);
        this.dimen67 = resources.getDimensionPixelSize(R.dimen.dimen_67dp);
        textView.setText(string);
        this.greatWallView.setAdapter(new BackgroundLiveAdapter(this));
        this.greatWallView.setFocusRectListener(this);
        return this.rootView;
    }
}
