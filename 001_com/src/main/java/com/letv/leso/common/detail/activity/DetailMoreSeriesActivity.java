/*
 * Shows a paged grid of episodes passed in the launching intent and starts playback of the clicked
 * one. onCreate finds the views, then initData reads the album title, source website, album id and
 * Serializable episode list, and builds a fresh adapter wired to the key and click listeners plus
 * a voice wrap. Only then is the grid given its page listener, adapter and first selection. A
 * click copies per-episode fields from the adapter item and album-level fields from the intent
 * into a VideoPlayModel. onNewIntent reruns initData and attaches the new adapter, and each
 * onResume sends a page-view report.
 */
package com.letv.leso.common.detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.core.view.PageGridView;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.DetailMoreSeriesAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.search.model.VideoPlayModel;
import com.letv.leso.common.voice.PageGridViewVoiceWrap;
import com.letv.leso.common.voice.SceneVoiceActivity;

import java.util.ArrayList;

/**
 * 更多剧集
 *
 */
public class DetailMoreSeriesActivity extends SceneVoiceActivity implements PageGridView.IListener {

    /**
     * Extra keys the launcher must use; INTENT_VIDEOS must hold an ArrayList of DetailVideoInfo,
     * and the others hold Strings.
     */
    public static final String INTENT_NAME = "name";
    public static final String INTENT_WEBSITE = "website";
    public static final String INTENT_VIDEOS = "videos";
    public static final String INTENT_ALBUM_ID = "album_id";

    private TextView mTvName;
    private DetailMoreSeriesAdapter mAdapter;

    private PageGridView mPageGridView;
    private TextView mCurrentPageIndex;
    private TextView mTotalPageCount;
    private ArrayList<DetailVideoInfo> mVideos;
    private String mName;
    private String mSourceName;
    private String mAid;

    /**
     * Only DPAD_RIGHT is inspected. The position_index tag is parsed, falling back to 0 when
     * missing or non-numeric, and the press is consumed when the grid reports that position as its
     * right edge, so focus stays in the grid. All other keys return false.
     */
    private final View.OnKeyListener mChildOnKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean bRet = false;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    int index = 0;
                    try {
                        index = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mPageGridView.isRightEdge(index)) {
                        bRet = true;
                    }
                    break;
                }
                default:
                    break;
            }

            return bRet;
        }
    };
    /**
     * The clicked position comes from the position_index tag with 0 as fallback. The adapter item
     * at that position supplies the source, URL, push flags, ids, name, type, duration, episode
     * number and mid.
     */
    private final View.OnClickListener mChildOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = 0;
            try {
                index = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));

            } catch (Exception e) {
                e.printStackTrace();
            }

            DetailVideoInfo video = mAdapter.getItem(index);

            VideoPlayModel videoPlayModel = new VideoPlayModel();
            videoPlayModel.src = video.getSrc();
            // Album id, website and album name come from the intent rather than the episode, so
            // every episode in the grid shares them.
            videoPlayModel.albumId = mAid;
            videoPlayModel.playUrl = video.getUrl();
            videoPlayModel.pushFlags = video.getNewPushFlag();
            videoPlayModel.videoId = video.getVid();
            videoPlayModel.videoName = video.getName();
            videoPlayModel.videoType = video.getVideoType();
            videoPlayModel.website = mSourceName;
            videoPlayModel.albumName = mName;
            // The category id is the fixed value 11, passed as a string.
            videoPlayModel.categoryId = String.valueOf(11);
            videoPlayModel.videoDuration = video.getDuration();
            videoPlayModel.videoSeriesNum = video.getEpisodes();
            // Total size is the count of the intent's episode list; for example, a list of 24
            // episodes gives "24".
            videoPlayModel.videoTotalSize = String.valueOf(mVideos.size());
            videoPlayModel.isAlbumFlag = true;
            videoPlayModel.mid = video.getMid();
            LesoCommonJumpUtils.jumpToPlaySingleVideo(videoPlayModel);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail_more_series);

        mTvName = (TextView) findViewById(R.id.tv_name);

        mPageGridView = (PageGridView) findViewById(R.id.pageGridView);
        mCurrentPageIndex = (TextView) findViewById(R.id.more_series_page_index);
        mTotalPageCount = (TextView) findViewById(R.id.more_series_page_total);

        // Has to run after the views are found, because it sets the title and wraps mPageGridView.
        // Has to run before setAdapter, because it creates mAdapter.
        initData(getIntent());

        mPageGridView.setListener(this);
        mPageGridView.setAdapter(mAdapter);
        mPageGridView.setSelection(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same as the related page: a fresh adapter is built and attached to the grid.
        initData(intent);
        mPageGridView.setAdapter(mAdapter);
        mPageGridView.setSelection(0);
    }

    /**
     * Each call replaces the adapter and voice wrap; when the videos extra is absent, the adapter
     * stays empty.
     */
    @SuppressWarnings("unchecked")
    private void initData(Intent intent) {
        mSourceName = intent.getStringExtra(INTENT_WEBSITE);
        mName = intent.getStringExtra(INTENT_NAME);
        mVideos = (ArrayList<DetailVideoInfo>) intent.getSerializableExtra(INTENT_VIDEOS);
        mAid = intent.getStringExtra(INTENT_ALBUM_ID);

        mTvName.setText(mName);

        mAdapter = new DetailMoreSeriesAdapter(this);
        mAdapter.setChildOnKeyListener(mChildOnKeyListener);
        mAdapter.setChildOnClickListener(mChildOnClickListener);

        if (mVideos != null) {
            mAdapter.getSeries().addAll(mVideos);
        }

        mPageGridViewVoiceWrap = new PageGridViewVoiceWrap(voiceManager, mPageGridView);
        mPageGridViewVoiceWrap.setupPageGridView();
    }

    /**
     * The index is zero-based, so the second page of 5 shows 2 and 5.
     */
    @Override
    public void onPageSelected(int index, int pageCount) {
        mCurrentPageIndex.setText(getString(R.string.page_index, index + 1));
        mTotalPageCount.setText(getString(R.string.total_page, pageCount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendPv();
    }

    private PageGridViewVoiceWrap mPageGridViewVoiceWrap;

    @Override
    protected void initSceneCommands() {
        // Skipped while the wrap is still null, that is, before initData has run.
        if (mPageGridViewVoiceWrap != null) {
            mPageGridViewVoiceWrap.setPageTurnCommand(false);
            mPageGridViewVoiceWrap.setGridScene(false);
            mPageGridViewVoiceWrap.setPageScene(false);
        }
    }

    private void sendPv() {
        PvReportModel pvModel = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(),
                "6640006_9", null, LesoReportTool.getPcode());
        CountReportUtils.getInstance().sendPVReport(pvModel);
    }
}
