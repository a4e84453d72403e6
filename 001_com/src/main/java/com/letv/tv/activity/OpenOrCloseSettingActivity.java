/*
 * Edits one on/off player preference. The isHardAcclerater and isAutoPlay arguments pick the key:
 * hardaccelerater first, then autoplay when isAutoPlay is true, otherwise memoryplay. onCreate
 * reads the stored value, defaulting to true, and onCreateView sets a matching title and fills the
 * GreatWall with the two options. Clicking an option writes the choice and navigates back.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.core.utils.PrefsUtils;
import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GreatWall;

/**
 * 打开或者关闭设置
 */
public class OpenOrCloseSettingActivity extends BaseActivity implements FocusRectListener {

    private LayoutInflater inflater;
    private View rootView;

    private GreatWall greatWall;
    Activity activity;

    SharedPreferences prefs;

    boolean autoPlay, hardAccelerate, enabled;

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because onCreate needs it for PrefsUtils.init and the click handler navigates back
        // with it.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getArguments();
        // Without arguments both flags stay false, which selects memoryplay.
        if (extras != null) {
            autoPlay = extras.getBoolean("isAutoPlay",false);
            hardAccelerate = extras.getBoolean("isHardAcclerater",false);
        }
        PrefsUtils.init(activity);
        // Preferences are initialised with the host activity before being read. The default of
        // true makes an unset preference show as on.
        prefs = PrefsUtils.getPreferences(null);
        if (hardAccelerate) {
            enabled = prefs.getBoolean("hardaccelerater", true);
        } else if (!autoPlay) {
            enabled = prefs.getBoolean("memoryplay", true);
        } else {
            enabled = prefs.getBoolean("autoplay", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.streamcode_main, null);
        greatWall = (GreatWall) rootView.findViewById(R.id.greatwall);
        TextView title = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        if (hardAccelerate) {
            title.setText(getString(R.string.setting_play_setting) +getString(R.string.playersetting_device_hardaccelerater)+getString(R.string.setting_setting));
        }else if (!autoPlay) {
            title.setText(getString(R.string.setting_play_setting) +getString(R.string.playersetting_memoryplay)+getString(R.string.setting_setting));
        } else {
            title.setText(getString(R.string.setting_play_setting) +getString(R.string.playersetting_autoplay)+getString(R.string.setting_setting));
        }

        this.greatWall.setAdapter(new GreatWallListener(this));
        this.greatWall.setFocusListener(this);
        return rootView;
    }

    @Override
    public final void onFocusRectChanged(View child, int oldleft, int oldtop, int left, int top) {
    	// The four values are passed unchanged to the plugin's focus frame.
    	if (pluginHelper != null)
			pluginHelper.moveFocusBySelf(oldleft, oldtop, left, top);
    }

    /** The two choices, on and off; a click stores it under the edited key and goes back. */
    static final class GreatWallListener extends BaseAdapter implements View.OnClickListener {
        private final OpenOrCloseSettingActivity fragment;

        GreatWallListener(OpenOrCloseSettingActivity fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return position == 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call, ignoring convertView. The row matching the
            // stored state is marked selected; for example, enabled false selects position 1, the
            // off row.
            TextView view = (TextView) fragment.inflater.inflate(R.layout.setting_option_item, null);
            view.setText(position == 0 ? R.string.playersetting_open : R.string.playersetting_close);
            view.setSelected((position == 0) == fragment.enabled);
            view.setFocusable(true);
            // The tag carries the choice: true for position 0 (on) and false for position 1 (off).
            view.setTag(position == 0);
            view.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            fragment.enabled = (Boolean) v.getTag();
            // The same order as onCreate's choice of the edited preference.
            String key = fragment.hardAccelerate ? "hardaccelerater" : fragment.autoPlay ? "autoplay" : "memoryplay";
            // commit writes to storage synchronously before the page navigates back.
            fragment.prefs.edit().putBoolean(key, fragment.enabled).commit();
            FragmentNavigator.navigateBack(fragment.activity);
        }
    }
}
