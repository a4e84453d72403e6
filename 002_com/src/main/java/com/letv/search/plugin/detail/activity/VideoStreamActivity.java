/*
 * Stream picker screen: it shows the pending stream list from PendingDataHolder in a paged grid,
 * selects the entry whose code matches the selectedStreamCode extra, and on a click hands the
 * chosen stream back through PendingStreamHolder with RESULT_OK before finishing.
 */
package com.letv.search.plugin.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.util.StringUtils2;
import com.letv.core.view.PageGridView;
import com.letv.search.core.activity.LesoBaseActivity;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.PendingDataHolder;
import com.letv.search.plugin.detail.PendingStreamHolder;
import com.letv.search.plugin.detail.adapter.StreamAdapter;
import com.letv.search.plugin.detail.model.VideoStreamInfo;

import java.util.ArrayList;

public class VideoStreamActivity extends LesoBaseActivity implements AdapterView.OnItemClickListener {
    private ScaleTextView nameView;
    private PageGridView streamGrid;
    private ArrayList<VideoStreamInfo> streams;
    private StreamAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_stream);
        nameView = (ScaleTextView) findViewById(R.id.stream_video_name);
        streamGrid = (PageGridView) findViewById(R.id.stream_pageview);
        String title = getIntent().getStringExtra("detail_title");
        nameView.setText(title);

        streams = PendingDataHolder.takeStreamList();
        String selectedStreamCode = getIntent().getStringExtra("selectedStreamCode");
        // Falls back to index 0 when no code matches or the extra is absent; null entries and
        // entries with an empty code are skipped, so entries [null, "a", "b"] with "b" select
        // index 2.
        int selectedIndex = 0;
        for (int i = 0; i < streams.size(); i++) {
            if (streams.get(i) == null || StringUtils2.isEmpty(streams.get(i).getCode())) {
                continue;
            }
            if (streams.get(i).getCode().equals(selectedStreamCode)) {
                selectedIndex = i;
                break;
            }
        }

        adapter = new StreamAdapter(this, streams);
        adapter.setItemClickListener(this);
        streamGrid.setListAdapter(adapter);
        streamGrid.setSelection(selectedIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent data = new Intent();
        // The chosen stream is passed through PendingStreamHolder, not as an extra; the result
        // intent carries no data.
        PendingStreamHolder.setStream(streams.get(i));
        setResult(RESULT_OK, data);
        finish();
    }
}
