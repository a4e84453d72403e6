/*
 * Shows a three-row list: the app version, About and Contact us. onCreateView inflates the layout
 * and finds the list. onActivityCreated then attaches VersionAdapter and the listeners, so the
 * list must already exist at that step. A click on row 1 or row 2 opens SystemAboutLetvActivity or
 * SystemContactUsActivity over this page, and each selection change asks the plugin helper to move
 * the focus frame.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.core.utils.SystemUtil;
import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;

public class SystemVersionActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    private View rootView;
    private TextView titleView;
    private ListView listView;
    LayoutInflater inflater;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter reads the fragment's inflater and its Activity, and both are available by
        // this point.
        VersionAdapter versionAdapter = new VersionAdapter();
        listView.setAdapter(versionAdapter);
        listView.setOnItemSelectedListener(this);
        listView.setOnItemClickListener(this);
        listView.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.my_letv_account_info_page, container, false);

        titleView = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        titleView.setText(getString(R.string.setting_about_us));

        listView = (ListView) rootView.findViewById(R.id.my_letv_list);

        return rootView;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (pluginHelper != null) {
            // The focus frame follows the list selection.
            pluginHelper.moveFocus();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0, the version row, has no action. The positions follow the row order in
        // VersionAdapter.
        switch (position) {
            case 1:
                FragmentNavigator.showFragment(getActivity(), this, new SystemAboutLetvActivity());
                break;
            case 2:
                FragmentNavigator.showFragment(getActivity(), this, new SystemContactUsActivity());
                break;
        }
    }

    /** The rows: the app's version, then About and Contact us, which open their pages. */
    private class VersionAdapter extends BaseAdapter {
        /**
         * String resources in row order. The first one is a format string that takes the version
         * name.
         */
        private final int[] rows = {R.string.setting_version, R.string.setting_about_letv, R.string.setting_contact_us};

        @Override
        public int getCount() {
            return rows.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the resource id, boxed, not the text.
            return rows[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles the row view when one is given. New rows use the platform's simple list
            // item layout.
            TextView row = (TextView) (convertView != null ? convertView
                    : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
            if (position == 0) {
                // The version name from SystemUtil is substituted into the format argument of the
                // first string.
                row.setText(getString(rows[0], SystemUtil.getVersionName(getActivity())));
            } else {
                row.setText(rows[position]);
            }
            return row;
        }
    }
}
