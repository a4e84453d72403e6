package com.letv.tv.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.tv.R;

public class SystemVersionActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    private View rootView;
    private TextView titleView;
    private ListView listView;
    LayoutInflater inflater;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is attached in onActivityCreated because listView is found in onCreateView,
        // which runs first.
        VersionAdapter versionAdapter = new VersionAdapter(this, (byte) 0);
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
            pluginHelper.onSelected();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> paramAdapterView) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows 1 and 2 open a page; a click on any other row does nothing.
        switch (position) {
            case 1:
                FragmentNavigator.showFragment(getActivity(), this, new SystemAboutLetvActivity());
                break;
            case 2:
                FragmentNavigator.showFragment(getActivity(), this, new SystemContactUsActivity());
                break;
        }
    }
}
