/*
 * Lets the user turn auto skip on or off from a two-row list. The starting choice comes from the
 * isOpen argument, which defaults to true when the key is missing; with no arguments at all it
 * stays false. A click on a row saves the choice in preferences, broadcasts it with the same
 * isOpen extra and navigates back. Focus rectangle changes from the list go to the shared focus
 * helper.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Intent;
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

public class AutoSkipSettingActivity extends BaseActivity implements FocusRectListener {
    private LayoutInflater inflater;
    private GreatWall greatWallView;
    private View rootView;
    Activity attachedActivity;
    boolean autoSkipOn;
    SharedPreferences prefs;

    /**
     * Sent through attachedActivity, which onAttach sets; the receiver gets the new state in the
     * boolean extra isOpen.
     */
    static void sendHeadTailBroadcast(AutoSkipSettingActivity activity, boolean isOpen) {
        Intent intent = new Intent("com.letv.tv.myletv.headtail.action");
        intent.putExtra("isOpen", isOpen);
        activity.attachedActivity.sendBroadcast(intent);
    }

    @Override
    public final View getContentView() {
        return null;
    }

    /**
     * Moves the shared focus frame to the given rectangle; with no helper the call does nothing.
     */
    @Override
    public final void onFocusRectChanged(final View view, final int n, final int n2, final int n3, final int n4) {
        if (BaseActivity.pluginHelper != null) {
            BaseActivity.pluginHelper.moveFocusBySelf(n, n2, n3, n4);
        }
    }

    public void onAttach(final Activity attachedActivity) {
        super.onAttach(attachedActivity);
        this.attachedActivity = attachedActivity;
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.autoSkipOn = arguments.getBoolean("isOpen", true);
        }
        // PrefsUtils is initialised with the host activity before getPreferences is called, and
        // every click writes through the prefs obtained here.
        PrefsUtils.init(this.attachedActivity);
        this.prefs = PrefsUtils.getPreferences((String) null);
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.inflater = inflater;
        // The inflater is kept for the adapter's rows. The header title set below is built from
        // two fixed texts around the auto-skip label.
        this.rootView = inflater.inflate(R.layout.streamcode_main, null);
        this.greatWallView = (GreatWall) this.rootView.findViewById(R.id.greatwall);
        ((TextView) this.rootView.findViewById(R.id.my_letv_header_title)).setText("\u64ad\u653e\u8bbe\u7f6e > " + this.getString(R.string.playersetting_autoskip) + "\u8bbe\u7f6e");
        this.greatWallView.setAdapter(new AutoSkipAdapter(this));
        this.greatWallView.setFocusListener(this);
        return this.rootView;
    }

    /** The two choices, on and off; a click stores it under "autoskip", tells the player and goes back. */
    static final class AutoSkipAdapter extends BaseAdapter implements View.OnClickListener {
        private final AutoSkipSettingActivity fragment;

        AutoSkipAdapter(AutoSkipSettingActivity fragment) {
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
            // Inflates a new row on every call and ignores convertView; the list has only two
            // rows.
            TextView view = (TextView) fragment.inflater.inflate(R.layout.setting_option_item, null);
            view.setText(position == 0 ? R.string.playersetting_open : R.string.playersetting_close);
            // Row 0 means on, so a row is selected when its meaning matches autoSkipOn: with
            // autoSkipOn false, only row 1 is selected.
            view.setSelected((position == 0) == fragment.autoSkipOn);
            view.setFocusable(true);
            // The tag carries the row's meaning as a Boolean, which onClick reads back.
            view.setTag(position == 0);
            view.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            fragment.autoSkipOn = (Boolean) v.getTag();
            // commit writes synchronously, so the stored value is in place before the broadcast
            // goes out and the screen closes.
            fragment.prefs.edit().putBoolean("autoskip", fragment.autoSkipOn).commit();
            sendHeadTailBroadcast(fragment, fragment.autoSkipOn);
            FragmentNavigator.navigateBack(fragment.attachedActivity);
        }
    }
}
