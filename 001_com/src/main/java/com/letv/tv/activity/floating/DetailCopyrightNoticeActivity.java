/*
 * Overlay that offers to open the current content on the web. It reads a string list and a URL
 * from the intent; clicking the single focused layout hands both to PlayUtil.playInWeb and closes
 * the overlay. Each onStart reports a page view carrying the album and category ids from the
 * intent.
 */
package com.letv.tv.activity.floating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.activity.LetvActivity;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.tv.R;
import com.letv.tv.utils.PlayUtil;

import java.util.ArrayList;

public class DetailCopyrightNoticeActivity extends LetvActivity implements View.OnClickListener {
    public static final String INTENT_CATEGORY_ID = "category_id";
    public static final String INTENT_ALBUM_ID = "album_id";

    private RelativeLayout mPlayCopyrightWeb;
    private ArrayList<String> list;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is inflated, so list and url are set before any click
        // can happen.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        list = intent.getStringArrayListExtra("play_on_web_list");
        url = intent.getStringExtra("play_on_web_url");
    }

    private void initView() {
        setContentView(R.layout.layout_letv_detail_copyright_notice_floating);
        mPlayCopyrightWeb = (RelativeLayout) findViewById(R.id.go_to_web_layout);
        mPlayCopyrightWeb.setOnClickListener(this);
        // The layout gets focus at once, so the remote's confirm key triggers it without any
        // navigation.
        mPlayCopyrightWeb.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // The layout is the only view registered with this listener.
        if (v == mPlayCopyrightWeb) {
            PlayUtil.playInWeb(this, list, url);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        reportPv();
    }

    private void reportPv() {
        Intent intent = getIntent();
        String pre_page_id = intent.getStringExtra("report_pre_page_id_key");
        String albumId = intent.getStringExtra(INTENT_ALBUM_ID);
        String categoryId = intent.getStringExtra(INTENT_CATEGORY_ID);
        // The album and category ids are read only here for reporting; the web action uses list
        // and url alone.
        ReportTools.reportPv(PvDataModel.getBuilder()
                .tid("a")
                .cid(categoryId)
                .pid(albumId)
                .ct(2)
                .cur_url("1000211")
                .ref(pre_page_id)
                .build());
    }
}
