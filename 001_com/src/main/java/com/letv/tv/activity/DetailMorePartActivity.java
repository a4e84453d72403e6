/*
 * Shows an album's series segments in a paged grid, with a page indicator and a page-view report.
 * The series list does not travel in the launching intent. show() writes it as JSON to a cache
 * file named after the album id, then starts the activity with the scalar values as extras.
 * onCreate() reads that file back and fills the adapter, so show() must run before the activity is
 * created. onStart() sends the page-view report each time the activity becomes visible.
 */
package com.letv.tv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.activity.ContentPageInterface;
import com.letv.core.log.Logger;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.DetailMorePartAdapter;
import com.letv.core.model.SeriesModel;
import com.letv.tv.lib.statistic.model.PvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.view.PageIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DetailMorePartActivity extends LetvBackActvity implements ContentPageInterface {
    private static final String TAG = "DetailMorePartActivity";
    private static final String INTENT_NAME = "name";
    private static final String INTENT_ALBUM_ID = "album_id";
    private static final String INTENT_CATEGORY_ID = "category_id";
    private static final String INTENT_HAS_COPYRIGHT_TO_PLAY = "has_copy_right_to_play";
    private static final String INTENT_VARIATY_SHOW = "is_variaty_show";

    private PageGridView mPageGridView;
    private PageIndicatorView mPageIndicatorView;

    private String mAlbumId;
    private String mCategoryId;
    private String mName;
    private boolean isVariatyShow;

    /**
     * Writes the list to the cache file before firing the intent, so the file exists by the time
     * onCreate reads it under the same album id.
     */
    public static void show(Context context, String albumId, String categoryId, String name, List<SeriesModel> list,
            boolean hasCopyRight, String prePageId, boolean isVariatyShow) {
        writeTempSegments(context, albumId, list);
        Intent intent = new Intent(context, DetailMorePartActivity.class);
        intent.putExtra(INTENT_ALBUM_ID, albumId);
        intent.putExtra(INTENT_CATEGORY_ID, categoryId);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_HAS_COPYRIGHT_TO_PLAY, hasCopyRight);
        // This key is read back by reportPv and sent as the referring page of the report.
        intent.putExtra("report_pre_page_id_key", prePageId);
        intent.putExtra(INTENT_VARIATY_SHOW, isVariatyShow);
        context.startActivity(intent);
    }

    /**
     * Serializes the list with fastjson into cacheDir/detail_segments_<albumId>, replacing any
     * earlier file for that album. Failures are only printed, so a caller never sees an error and
     * the reader may then find no file.
     */
    private static void writeTempSegments(Context context, String albumId, List<SeriesModel> list) {
        long start = System.currentTimeMillis();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(context.getCacheDir(), "detail_segments_" + albumId));
            // getBytes uses the platform default charset, and readTempSegments decodes with the
            // same default, so the two stay consistent.
            fos.write(JSON.toJSONString(list).getBytes());
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            // Runs in finally, so the elapsed time is logged even when the write failed.
            Logger.d(TAG, "write segments spend time " + (System.currentTimeMillis() - start) + "ms");
        }
    }

    /**
     * Returns the parsed list, or null when the file is missing or reading fails. A parse error
     * from fastjson is not caught here.
     */
    private static List<SeriesModel> readTempSegments(Context context, String albumId) {
        List<SeriesModel> list = null;
        long start = System.currentTimeMillis();
        InputStream fis = null;
        try {
            fis = new FileInputStream(new File(context.getCacheDir(), "detail_segments_" + albumId));
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies the file in 1024-byte chunks until read returns -1. The whole JSON text is
            // held in memory before parsing.
            while ((len = fis.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            list = JSON.parseArray(outStream.toString(), SeriesModel.class);
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            Logger.d(TAG, "read segments spend time " + (System.currentTimeMillis() - start) + "ms");
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print(TAG, "onCreate");
        setContentView(R.layout.activity_letv_detail_more_series);

        TextView tvName = (TextView) findViewById(R.id.tv_name);
        mPageGridView = (PageGridView) findViewById(R.id.pageGridView);
        mPageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);

        Intent intent = getIntent();
        mName = intent.getStringExtra(INTENT_NAME);
        mAlbumId = intent.getStringExtra(INTENT_ALBUM_ID);
        mCategoryId = intent.getStringExtra(INTENT_CATEGORY_ID);
        boolean hasCopyRight = intent.getBooleanExtra(INTENT_HAS_COPYRIGHT_TO_PLAY, false);
        isVariatyShow = intent.getBooleanExtra(INTENT_VARIATY_SHOW, false);
        List<SeriesModel> list = readTempSegments(this, mAlbumId);
        // A missing or unreadable file yields null, and this turns it into an empty list so the
        // adapter still gets filled and the screen opens with no segments.
        if (list == null) {
            list = new ArrayList<SeriesModel>();
        }
        // The header text is the n_segments format string filled with the album name from the
        // intent.
        tvName.setText(getString(R.string.n_segments, mName));

        DetailMorePartAdapter adapter = new DetailMorePartAdapter(this, mPageGridView, mAlbumId, hasCopyRight);
        adapter.getSeries().addAll(list);
        mPageGridView.setAdapter(adapter);
        // The grid starts at page 0, which matches the indicator being set to page 1 below.
        mPageGridView.setSelection(0);
        mPageGridView.setListener(new PageGridView.IListener() {

            @Override
            public void onPageSelected(int currentPage, int pageCount) {
                // The indicator counts from 1 while the grid reports pages from 0, so grid page 0
                // shows as 1 and page 2 shows as 3.
                mPageIndicatorView.setCurrentPage(currentPage + 1);
            }
        });
        // The page count is taken after the adapter is set, so it reflects the loaded segments.
        mPageIndicatorView.setTotalPage(mPageGridView.getPageCount());
        mPageIndicatorView.setCurrentPage(1);
    }

    private void reportPv() {
        String prePageId = getIntent().getStringExtra("report_pre_page_id_key");
        // Category and album ids and the name come from the fields set in onCreate, which always
        // runs before onStart.
        ReportTools.reportPv(PvDataModel.getBuilder().tid("a").cid(mCategoryId).pid(mAlbumId).ct(2).cur_url("1000213")
                .ref(prePageId).name(mName).build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placed in onStart rather than onCreate, so a page view is reported again whenever the
        // activity returns to the foreground.
        reportPv();
    }

    @Override
    public void moveToNextPage(PageDirect direct) {
        // Paging requests from the ContentPageInterface are passed straight to the grid.
        mPageGridView.focusToNextPage(direct);
    }

    public String getAlbumId() {
        return mAlbumId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    @Override
    protected void onDestroy() {
        Logger.print(TAG, "onDestroy");
        super.onDestroy();
    }

    public boolean isVariatyShow() {
        return isVariatyShow;
    }

}
