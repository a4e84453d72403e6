/*
 * Offers an on/off list for the value LetvApp reads with isNextPlay and writes with saveNextPlay.
 * The current value is read once in onCreate. Row sizes are read from resources in onCreateView
 * before the adapter is set. A click stores the chosen value and navigates back, and focus
 * rectangle changes from the list go to the shared focus helper.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv2.plugin.widget.FocusRectListener;
import com.letv.tv2.plugin.widget.GreatWall;

public class BackgroundLiveSettingActivity extends BaseActivity implements FocusRectListener {
    private GreatWall greatWallView;
    /**
     * Set in onAttach; used for resources in onCreateView, and by the adapter to inflate rows and
     * save the value.
     */
    private Context context;
    boolean liveEnabled;
    /**
     * Pixel sizes of the dimen_20dp and dimen_67dp resources; both stay 0 until onCreateView reads
     * them.
     */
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
    public final void onFocusRectChanged(final View view, final int n, final int n2, final int n3, final int n4) {
        if (BaseActivity.pluginHelper != null) {
            BaseActivity.pluginHelper.moveFocusBySelf(n, n2, n3, n4);
        }
    }

    public void onAttach(final Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The stored value is read once per creation; after that, a click updates this field and
        // the stored value together.
        this.liveEnabled = LetvApp.isNextPlay(this.getActivity());
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.streamcode_main, null);
        this.greatWallView = (GreatWall) this.rootView.findViewById(R.id.greatwall);
        final TextView textView = (TextView) this.rootView.findViewById(R.id.my_letv_header_title);
        final Resources resources = this.context.getResources();
        final String string = resources.getString(R.string.backgroundlivesetting_title);
        // Read before the adapter is set, so every row gets the real sizes rather than 0.
        this.dimen20 = resources.getDimensionPixelSize(R.dimen.dimen_20dp);
        this.dimen67 = resources.getDimensionPixelSize(R.dimen.dimen_67dp);
        textView.setText(string);
        this.greatWallView.setAdapter(new BackgroundLiveAdapter(this));
        this.greatWallView.setFocusListener(this);
        return this.rootView;
    }

    /** On and off, each row dimen67 high with dimen20 of left padding; a click saves it (LetvApp.saveNextPlay) and goes back. */
    static final class BackgroundLiveAdapter extends BaseAdapter implements View.OnClickListener {
        private final BackgroundLiveSettingActivity fragment;

        BackgroundLiveAdapter(BackgroundLiveSettingActivity fragment) {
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
            // Builds a new row for each call and leaves convertView unused; the layout params
            // replace whatever height the inflated layout had.
            TextView view = (TextView) LayoutInflater.from(fragment.context).inflate(R.layout.setting_option_item, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fragment.dimen67));
            view.setPadding(fragment.dimen20, 0, 0, 0);
            view.setText(position == 0 ? R.string.playersetting_open : R.string.playersetting_close);
            // Row 0 stands for enabled: with liveEnabled true only row 0 is selected, and with
            // false only row 1.
            view.setSelected((position == 0) == fragment.liveEnabled);
            view.setFocusable(true);
            view.setTag(position == 0);
            view.setOnClickListener(this);
            return view;
        }

        @Override
        public void onClick(View v) {
            // The tag set in getView gives the chosen value, which is saved before leaving the
            // screen.
            fragment.liveEnabled = (Boolean) v.getTag();
            LetvApp.saveNextPlay(fragment.context, fragment.liveEnabled);
            FragmentNavigator.navigateBack(fragment.getActivity());
        }
    }
}
