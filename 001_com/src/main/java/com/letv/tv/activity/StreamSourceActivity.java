/*
 * Shows the playback sources of one title in a list and reports the one the user picks to the
 * fragment that opened this page. The name, the source list, the current site and a charge flag
 * arrive as arguments. onCreate copies them into fields, and onSaveInstanceState writes them out
 * so a re-created page can read them back. onCreateView builds the list through syncInBackground,
 * which attaches SourceAdapter and selects the row of the current site. A click sends the chosen
 * site and its name to the target fragment through onActivityResult and removes this page.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.model.StreamSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 播放源切换详情页
 */
public class StreamSourceActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * Holds the page weakly; no message handling is defined on it.
     */
    private final Handler handler = new StreamSourceHandler(this);
    String currentSite;
    private String name;
    private ArrayList<StreamSource> sources;
    private LayoutInflater inflater;
    private View rootView;
    private ListView listView;
    private SourceAdapter sourceAdapter;
    private int selectedIndex;
    private String tipIfCharge;
    Activity hostActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.hostActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After re-creation the arguments are already cleared, so the fields come from the saved state.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();

        name = args.getString("name");
        sources = args.getParcelableArrayList("streamsource");
        currentSite = args.getString("currentstreamsource");
        // Defaults to "0" when the bundle carries no charge flag.
        tipIfCharge = args.getString("tipIfCharge", "0");

        // The arguments are cleared once they have been copied. Later getArguments calls, such as
        // the one in onItemClick, therefore start from an empty bundle.
        if (savedInstanceState == null)
            args.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that onCreate reads, so the fields can be rebuilt after
        // re-creation.
        outState.putString("name", name);
        outState.putParcelableArrayList("streamsource", sources);
        outState.putString("currentstreamsource", currentSite);
        outState.putString("tipIfCharge", tipIfCharge);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.stream_source_main_list, null);

        listView = (ListView) rootView.findViewById(R.id.listview);

        TextView title = (TextView) rootView.findViewById(R.id.my_letv_header_title);
        // The title is the title name followed by the source-choice label.
        title.setText(name + getString(R.string.setting_source_choose));

        syncInBackground();
        return rootView;
    }

    @Override
    public final View getContentView() {
        return null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (pluginHelper != null) {
            // The index is recorded only while the plugin helper exists.
            selectedIndex = position;
            Rect rect = new Rect();
            // The row's on-screen rectangle is passed to the helper so the focus frame moves over
            // the selected row.
            view.getGlobalVisibleRect(rect);
            pluginHelper.moveFocusBySelf(rect.left, rect.top, rect.width(), rect.height());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem returns null for a position past the end of the list, and in that case
        // currentSite keeps its previous value.
        StreamSource streamSource = (StreamSource) sourceAdapter.getItem(position);
        if (streamSource != null) {
            currentSite = streamSource.getSite();
        }
        Bundle sourceInfo = getArguments();
        if (sourceInfo == null)
            sourceInfo = new Bundle();
        // The result bundle carries the site and its display name. The layout id
        // R.layout.tv_detai_main_jump is passed as the result code.
        sourceInfo.putString("currentstreamsource", currentSite);
        sourceInfo.putString("currentstreamsourcename", streamSource.getSiteName());
        if (getTargetFragment() != null)
            getTargetFragment().onActivityResult(getTargetRequestCode(), R.layout.tv_detai_main_jump,
                    new Intent().putExtras(sourceInfo));

        // The page closes whether or not a target fragment received the result.
        FragmentNavigator.removeFragments(hostActivity, new String[]{StreamSourceActivity.class.getName()});
    }

    /**
     * Runs synchronously on the main thread from onCreateView. It wires the listeners, attaches
     * the adapter, takes focus and then selects the first row whose site equals currentSite. With
     * no sources, or no match, no selection is set and the list keeps its default.
     */
    private void syncInBackground() {
        listView.setClickable(true);
        listView.setOnItemSelectedListener(this);
        listView.setOnItemClickListener(this);
        sourceAdapter = new SourceAdapter(this, sources);
        listView.setAdapter(sourceAdapter);
        listView.requestFocus();
        if ((sources == null) || (sources.isEmpty()))
            return;
        // Example: with sites a, b and c and currentSite b, the selection is set to 1. A null
        // currentSite matches nothing, because equals on a non-null site returns false.
        for (int i = 0; ; i++) {
            if (i >= sources.size())
                return;
            // A source with a null site is skipped.
            if (sources.get(i).getSite() == null || !sources.get(i).getSite().equals(currentSite))
                continue;
            Log.i("StreamSourceActivity", "setSelection = " + i);
            listView.setSelection(i);
            return;
        }
    }

    /** The page's handler; it holds the page weakly, as BaseActivity's does. */
    static final class StreamSourceHandler extends Handler {
        final WeakReference<StreamSourceActivity> page;

        StreamSourceHandler(StreamSourceActivity page) {
            this.page = new WeakReference<StreamSourceActivity>(page);
        }
    }

    /** One row a source, its site name; the current site is marked selected. */
    static final class SourceAdapter extends BaseAdapter {
        private final StreamSourceActivity page;
        private final ArrayList<StreamSource> sources;

        SourceAdapter(StreamSourceActivity page, ArrayList<StreamSource> sources) {
            this.page = page;
            // A null list is replaced with an empty one, so getCount returns 0 instead of failing.
            this.sources = sources != null ? sources : new ArrayList<StreamSource>();
        }

        @Override
        public int getCount() {
            return sources.size();
        }

        @Override
        public Object getItem(int position) {
            return position < sources.size() ? sources.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView. New rows are inflated against the parent
            // without being attached to it.
            TextView view = (TextView) (convertView != null ? convertView
                    : page.inflater.inflate(R.layout.setting_option_item, parent, false));
            StreamSource source = sources.get(position);
            view.setText(source.getSiteName());
            // Marks the row of the current site. The mark reflects currentSite at bind time, so a
            // change shows only when the rows are bound again.
            view.setSelected(source.getSite() != null && source.getSite().equals(page.currentSite));
            return view;
        }
    }
}
