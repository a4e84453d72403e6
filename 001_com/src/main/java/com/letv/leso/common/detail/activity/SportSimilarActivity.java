/*
 * Shows a grid of sports matches, team fixtures or music lives picked by the "isdetail" extra, and
 * lets the user play, replay or book an item. onCreate reads the intent extras, then
 * getDataFromNet picks one loader by type: types 3 and 4 fetch match lists over the network, type
 * 8 searches by the current keyword, and type 9 uses the music list passed in the intent. Each
 * loader labels every item's play date and state against the current time and hands the list to
 * setAdapter, which builds the WorldCupAdapter once and picks the first focused cell. Grid clicks
 * come back through onClick, which either plays a live stream in the embedded video view or jumps
 * out to playback. Voice scene listeners map spoken grid cells and page numbers onto the same
 * PageGridView.
 */
package com.letv.leso.common.detail.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.time.TimeProvider;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.WorldCupAdapter;
import com.letv.leso.common.detail.http.parameter.SportTeamParameter;
import com.letv.leso.common.detail.http.request.SportTeamRequest;
import com.letv.leso.common.detail.http.request.WorldCupRequest;
import com.letv.leso.common.detail.model.SportPlayModel;
import com.letv.leso.common.detail.model.SportTeamBean;
import com.letv.leso.common.detail.model.WorldCupBean;
import com.letv.leso.common.detail.model.WorldCupDetailBean;
import com.letv.leso.common.detail.view.SportPromptDialog;
import com.letv.leso.common.http.parameter.LesoBaseParameter;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.ActionReportModel;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.search.SearchBoardDataEngine;
import com.letv.leso.common.search.http.SearchParameter;
import com.letv.leso.common.search.http.SearchRequest;
import com.letv.leso.model.Game;
import com.letv.leso.model.MusicInfo;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.utils.PageBackUtil;
import com.letv.leso.common.utils.PlatformCheckUtils;
import com.letv.leso.common.utils.PlayUrlCombineUtils;
import com.letv.leso.common.utils.ProgressDialogUtils;
import com.letv.leso.common.utils.StrokeReplaceUtil;
import com.letv.search.core.tools.ViewUtils;
import com.letv.search.core.view.LetvToast;
import com.letv.tv.leso.MyVideoView;
import com.letv.leso.common.voice.SceneVoiceActivity;
import com.letv.leso.common.voice.VoiceManagerProxy;
import com.letv.leso.common.voice.VoicePromptSetter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SportSimilarActivity extends SceneVoiceActivity implements View.OnClickListener, View.OnKeyListener,
        PageGridView.IListener {

    /**
     * Hides the grid focus while shown; its dismiss listener, set in initData, restores that
     * focus.
     */
    private SportPromptDialog mPromptDialog;
    private static final String TAG = "SportSimilarActivity";
    private PageGridView mPageGridView;
    private MyVideoView mVideoView;
    private WorldCupAdapter mSportSimilarAdapter;
    private String mWebPlayCombineType;
    private String mTVLiveCname = "";
    private String mTypeSyn = "";
    private ArrayList<WorldCupDetailBean> mWordCupAdapterData;
    private ArrayList<MusicInfo> mMusicListData;
    private ArrayList<Game> mSportLiveAdapterData;
    /**
     * Time passed to the adapter when it is first built; only the type 3 and 4 paths set it, so
     * for types 8 and 9 it keeps its default of 0.
     */
    private long mServerCurrentTime;
    private WorldCupBean mWordCupData;
    private String mProgressDialogText;
    private String mSearchLivingText;
    private String mNotFindLivingText;
    private String mTodayText;
    /**
     * Stays empty unless the intent carries "teamId"; type 4 only sends its request when this is
     * non-empty.
     */
    private String mSportTeamId = "";// 请求球队标志
    private TextView mWordCupTitle;
    private ImageView mLogo;
    private SportTeamBean mSportTeamData;
    private String mSportLogoUrl;
    /**
     * Grid position of the item last played inline, so stopLiveVideo can put the selection back on
     * it.
     */
    private int mPreClickPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, which writes into the title and logo views, and
        // initData must run before getDataFromNet, which needs mTypeSyn and the loading text read
        // there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sportsimilar_layout);
        languageChanged();
        initViews();
        initData();
        getDataFromNet();
    }

    private void getDataFromNet() {
        // An empty type loads nothing and leaves the grid empty. mTypeSyn must be a numeric
        // string, or parseInt throws; types other than 3, 4, 8 and 9 show the progress dialog but
        // start no loader.
        if (!StringUtils.equalsNull(mTypeSyn)) {
            ProgressDialogUtils.showProgressDialog(this, mProgressDialogText);
            switch (Integer.parseInt(mTypeSyn)) {
                case 3:
                    searchWordCupData();
                    break;
                case 4:
                    // If the team id is missing, the type 4 branch sends no request, so nothing
                    // here dismisses the dialog shown just above.
                    if (!StringUtils.equalsNull(mSportTeamId)) {
                        searchSportTeamData();
                    }
                    break;
                case 8:
                    getSportLiveData();
                    break;
                case 9:
                    getMusicLiveData();
                    break;
            }
        }
    }

    private void initViews() {
        mVideoView = (MyVideoView) findViewById(R.id.videoview);
        mPageGridView = (PageGridView) findViewById(R.id.pageGridView);
        mWordCupTitle = (TextView) findViewById(R.id.tv_name);
        mLogo = (ImageView) findViewById(R.id.tv_sport_logo);

    }

    private void initData() {
        getBundleData();
        // The title comes from the "cname" extra, which getSportLiveGames also matches against
        // search results.
        mWordCupTitle.setText(mTVLiveCname);
        showLogo();
        mProgressDialogText = getResources().getString(R.string.main_loadingtext);
        mTodayText = getResources().getString(R.string.sport_today);
        mSearchLivingText = getResources().getString(R.string.search_find_living);
        mNotFindLivingText = getResources().getString(R.string.search_not_find_living);
        // The dialog is built once here and reused by every later showPromptDialog call.
        mPromptDialog = new SportPromptDialog(SportSimilarActivity.this, R.style.sportPromptDialog);
        mPromptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                showFocusView();
            }
        });
    }

    private void showLogo() {
        if (!StringUtils.equalsNull(mSportLogoUrl)) {
            mLogo.setVisibility(View.VISIBLE);
            ImageCacheUtils.showImageForSingleView(mSportLogoUrl, mLogo);
        }
    }

    /**
     * The two-argument Bundle.getString needs a newer API level than the other calls, hence the
     * lint suppression.
     */
    @SuppressLint("NewApi")
    private void getBundleData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mWebPlayCombineType = bundle.getString("live_jump_type_syn");
                // Defaults to an empty string, so a missing extra turns off loading in
                // getDataFromNet instead of failing in parseInt.
                mTypeSyn = bundle.getString("isdetail", "");
                mTVLiveCname = bundle.getString("cname");
                mSportTeamId = bundle.getString("teamId");
                mSportLogoUrl = bundle.getString("sport_logo");
                // Lists passed by the caller. The type 9 path uses the music list as given, while
                // the type 8 path keeps the game list only when the search finds no matching live
                // entry.
                mSportLiveAdapterData = bundle.getParcelableArrayList("game_list");
                mMusicListData = bundle.getParcelableArrayList("music_list");
            }
        }
    }

    /**
     * 开启线程请求球队信息
     */
    private void searchSportTeamData() {
        // Stamps the time before the request so the adapter created from this response sees the
        // same clock value.
        mServerCurrentTime = TimeProvider.getCurrentTime();
        getSportTeamData();
    }

    private void getSportTeamData() {
        SportTeamRequest request = new SportTeamRequest(this, new TaskCallBack() {

            @Override
            public void callback(int id, String message, String version, Object data) {
                // Any nonzero id, or a null payload, shows the failure layout; a null message
                // falls back to the stock load-failed string.
                if (id == 0 && data != null) {
                    CommonResponse<SportTeamBean> response = (CommonResponse<SportTeamBean>) data;
                    mSportTeamData = response.getData();
                    // A successful response with no data leaves the grid empty but still dismisses
                    // the dialog below.
                    if (mSportTeamData != null) {
                        // Team matches share mWordCupAdapterData with the type 3 path, so
                        // onItemCallBack and onItemClick read both from the same list.
                        mWordCupAdapterData = mSportTeamData.getMatchList();
                        sortDataList();
                        setAdapter(2, mWordCupAdapterData);
                    }

                } else {
                    showLoadingFailedTip(StringUtils.equalsNull(message) ? getString(R.string.load_detail_failed) : message);
                }
                // Runs on both success and failure, so the progress dialog shown in getDataFromNet
                // is always closed once a response arrives.
                ProgressDialogUtils.dismissDialog();
            }
        });
        SportTeamParameter parameter = new SportTeamParameter(mSportTeamId);
        request.execute(parameter.combineParams(), false);
    }

    /**
     * 开启线程请求世界杯数据
     */
    private void searchWordCupData() {
        mServerCurrentTime = TimeProvider.getCurrentTime();
        getWordCupData();
    }

    private void getWordCupData() {
        WorldCupRequest request = new WorldCupRequest(this, new TaskCallBack() {

            @Override
            public void callback(int id, String message, String version, Object data) {
                if (id == 0 && data != null) {
                    CommonResponse<WorldCupBean> response = (CommonResponse<WorldCupBean>) data;
                    mWordCupData = response.getData();
                    // Flattens and sorts the groups into mWordCupAdapterData before the adapter
                    // reads it; if the payload has no data, the list stays unset and the adapter
                    // gets null.
                    changeWordCupData();
                    setAdapter(1, mWordCupAdapterData);
                } else {
                    showLoadingFailedTip(StringUtils.equalsNull(message) ? getString(R.string.load_detail_failed) : message);
                }
                ProgressDialogUtils.dismissDialog();
            }
        });
        // The request takes only the base parameters, with nothing that depends on this screen.
        LesoBaseParameter parameter = new LesoBaseParameter();
        request.execute(parameter.combineParams(), false);
    }

    private void getSportLiveData() {
        // Unlike types 3 and 4, this path leaves mServerCurrentTime unchanged and compares match
        // times with the local clock value given here.
        getSportLiveDetailData(TimeProvider.getCurrentTime());
    }

    private void getMusicLiveData() {
        ProgressDialogUtils.dismissDialog();
        long localTime = TimeProvider.getCurrentTime();
        // The music list comes from the intent, so there is no request; it gets labelled with the
        // current time and shown at once.
        adjustMusicAdapterData(localTime);
        setMusicLiveAdapter();
    }

    @SuppressLint("SimpleDateFormat")
    private void adjustMusicAdapterData(long localTime) {
        // A missing or empty list returns before anything is labelled, and this method then shows
        // no adapter itself.
        if (mMusicListData == null || mMusicListData.size() == 0) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDateType = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfDate = new SimpleDateFormat("MM月dd日");
        Date localDate;
        try {
            // Formatting and parsing back cuts the current time to whole seconds, so the equals
            // checks below can match start and end times that carry only seconds.
            localDate = sdf.parse(sdf.format(new Date(localTime)));

            int mapSize = mMusicListData.size();
            for (int i = 0; i < mapSize; i++) {
                MusicInfo info = mMusicListData.get(i);
                // Items without both times are skipped and keep whatever date label and status
                // they already had.
                if (StringUtils.equalsNull(info.getBeginTime()) || StringUtils.equalsNull(info.getEndTime())) {
                    continue;
                }
                Date mBeginDate = sdf.parse(info.getBeginTime());
                Date mEndDate = sdf.parse(info.getEndTime());
                String mPlayDate = "";
                // Compares calendar-day strings, so a show that starts later today gets the
                // "today" label, and other days get their month and day.
                if (isSameDay(sdfDateType.format(new Date(localTime)), sdfDateType.format(mBeginDate))) {
                    mPlayDate = mTodayText;
                } else {
                    mPlayDate = sdfDate.format(mBeginDate);
                }
                info.setPlayDate(mPlayDate);

                // A boundary that equals the current second counts as live. For example, with a
                // start of 10:00:00, an end of 12:00:00 and a current time of 11:30:00, the status
                // is "2"; at 09:00:00 it is "1", and at 12:30:00 it is "3".
                if ((mBeginDate.before(localDate) && mEndDate.after(localDate)) || mBeginDate.equals(localDate) || mEndDate.equals(localDate)) {
                    info.setLiveStatus("2");
                } else if (mBeginDate.after(localDate)) {
                    info.setLiveStatus("1");
                } else {
                    info.setLiveStatus("3");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ProgressDialogUtils.dismissDialog();
        setMusicLiveAdapter();
    }

    private void setMusicLiveAdapter() {
        setAdapter(12, mMusicListData);
    }

    /**
     * 请求体育直播数据
     */
    private void getSportLiveDetailData(final long localTime) {
        // The callback runs with the time captured when the request was made, not when the
        // response arrives.
        SearchRequest searchRequest = new SearchRequest(SportSimilarActivity.this, new TaskCallBack() {

            @Override
            public void callback(int id, String message, String version, Object data) {
                if (id == 0) {
                    // With a success id but a payload of another type, nothing updates and the
                    // grid stays empty until the dialog is dismissed.
                    if (data != null && data instanceof SearchResultItemModel) {
                        SearchResultItemModel mSearchResultItemModle = (SearchResultItemModel) data;
                        ArrayList<Game> searchResultModel = getSportLiveGames(mSearchResultItemModle);
                        // If the search finds no matching live entry, the list passed in the
                        // intent is kept and labelled instead.
                        if (searchResultModel != null) {
                            mSportLiveAdapterData = searchResultModel;
                        }
                        adjustSportLiveAdapterData(localTime);
                        setSportLiveData();
                    }
                } else {
                    showLoadingFailedTip(StringUtils.equalsNull(message) ? getString(R.string.load_detail_failed) : message);
                }
                ProgressDialogUtils.dismissDialog();
            }
        });
        // The query is the keyword currently being searched, after replaceStrokeSymbols has
        // processed it.
        SearchParameter searchParameter = new SearchParameter(StrokeReplaceUtil.replaceStrokeSymbols(SearchBoardDataEngine.getCurrentSearchingKeyword()), "1", 1, 5, "");
        searchRequest.execute(searchParameter.combineParams());
    }

    /**
     * 取出体育直播数据中的赛事直播
     */
    private ArrayList<Game> getSportLiveGames(SearchResultItemModel<SearchResultModel> data) {
        // Returns the games of the first live entry of type 3 whose game name equals the screen
        // title. It returns null when nothing matches or when the list is empty.
        if (data != null && data.getLiveList() != null && data.getLiveList().size() != 0) {
            List<SearchLive> list = data.getLiveList();
            for (int i = 0; i < list.size(); i++) {
                SearchLive live = list.get(i);
                if (3 == live.getType() && mTVLiveCname.equals(live.getGameName())) {
                    return live.getGames();
                }
            }
        }
        return null;
    }

    private void setSportLiveData() {
        setAdapter(3, mSportLiveAdapterData);
    }

    @SuppressLint("SimpleDateFormat")
    private void adjustSportLiveAdapterData(long localTime) {
        if (mSportLiveAdapterData == null || mSportLiveAdapterData.size() == 0) {
            return;
        }
        // Same labelling rules as adjustMusicAdapterData, applied to game start and end times and
        // written to the match state instead of the live status.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDateType = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfDate = new SimpleDateFormat("MM月dd日");
        Date localDate;
        try {
            // Cut to whole seconds so an equal start or end time can match the current second
            // exactly.
            localDate = sdf.parse(sdf.format(new Date(localTime)));

            int mapSize = mSportLiveAdapterData.size();
            for (int i = 0; i < mapSize; i++) {
                Game game = mSportLiveAdapterData.get(i);
                if (StringUtils.equalsNull(game.getMatchStartTime()) || StringUtils.equalsNull(game.getMatchEndTime())) {
                    continue;
                }
                Date mBeginDate = sdf.parse(game.getMatchStartTime());
                Date mEndDate = sdf.parse(game.getMatchEndTime());
                String mPlayDate = "";
                if (isSameDay(sdfDateType.format(new Date(localTime)), sdfDateType.format(mBeginDate))) {
                    mPlayDate = mTodayText;
                } else {
                    mPlayDate = sdfDate.format(mBeginDate);
                }
                game.setPlayDate(mPlayDate);

                // Items whose start or end time equals the current second count as live ("2");
                // future starts get "1", and everything else gets "3".
                if ((mBeginDate.before(localDate) && mEndDate.after(localDate)) || mBeginDate.equals(localDate) || mEndDate.equals(localDate)) {
                    game.setMatchState("2");
                } else if (mBeginDate.after(localDate)) {
                    game.setMatchState("1");
                } else {
                    game.setMatchState("3");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private boolean isSameDay(String firstDate, String secondDate) {
        // Empty or null strings never count as the same day, even when both are empty.
        return !StringUtils.equalsNull(firstDate) && !StringUtils.equalsNull(secondDate) && firstDate.equals(secondDate);
    }

    /**
     * jumpType tells the adapter which layout to use: 1 for the world-cup list, 2 for team
     * matches, 3 for sport lives and 12 for music. Only the first call builds the adapter and
     * picks the starting selection; later calls only push new data, and their jumpType is ignored.
     */
    private void setAdapter(int jumpType, ArrayList<?> data) {
        if (mSportSimilarAdapter == null) {
            mSportSimilarAdapter = new WorldCupAdapter(this, data, jumpType, this, mServerCurrentTime);
            mPageGridView.setAdapter(mSportSimilarAdapter);
            mSportSimilarAdapter.setOnChildKeyListener(this);
            // An empty or null list keeps the grid's default selection.
            if (data != null && data.size() != 0) {
                switch (jumpType) {
                    case 3:
                    case 12:
                        mPageGridView.setSelection(getLiveSelectionPos(jumpType, data));
                        break;
                    case 1:
                    case 2:
                        mPageGridView.setSelection(getWorldCupSelectionPos());
                        break;
                    default:
                        mPageGridView.setSelection(0);
                        break;
                }

            }
        } else {
            mSportSimilarAdapter.notifyDataSetChange(data);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private int getLiveSelectionPos(int jumpType, ArrayList<?> data) {
        int selectedPos = 0;
        if (data != null && data.size() != 0) {
            int listSize = data.size();
            for (int i = 0; i < listSize; i++) {
                Object item = data.get(i);
                String status = "";
                if (jumpType == 3) {
                    Game game = (Game) item;
                    status = game.getMatchState();
                } else {
                    MusicInfo info = (MusicInfo) item;
                    status = info.getLiveStatus();
                }
                if ("2".equals(status)) {/* 正在直播 */
                    selectedPos = i;
                    break;
                }
                if ("1".equals(status)) {/* 即将直播 */
                    // An upcoming item at index 0 does not stop the loop, so a list that starts
                    // with upcoming items settles on index 0 when the next item is also upcoming.
                    if (i > 0) {
                        selectedPos = i - 1;
                        break;
                    }
                }
                // Reached only when no earlier item ended the loop, which defaults the focus to
                // the newest item.
                if (i == listSize - 1) {
                    selectedPos = listSize - 1;
                }
            }
        }
        return selectedPos;
    }

    @SuppressLint("SimpleDateFormat")
    private int getWorldCupSelectionPos() {
        int selectedPos = 0;
        if (mWordCupAdapterData != null && mWordCupAdapterData.size() != 0) {
            for (int i = 0; i < mWordCupAdapterData.size(); i++) {
                WorldCupDetailBean bean = mWordCupAdapterData.get(i);
                String status = bean.getMatchState();
                if (String.valueOf(2).equals(status)) {
                    selectedPos = i;
                    break;
                }
                if (String.valueOf(1).equals(status)) {
                    if (i > 0) {
                        selectedPos = i - 1;
                        break;
                    }
                }
                if (i == mWordCupAdapterData.size() - 1) {
                    selectedPos = mWordCupAdapterData.size() - 1;
                }
            }
        }
        return selectedPos;
    }

    /**
     * Required by PageGridView.IListener; page changes need no handling here.
     */
    @Override
    public void onPageSelected(int position, int count) {

    }

    /**
     * Flattens the groups into one new list in order A to H, skips null groups, and then sorts the
     * whole list by match time, so group order survives only among equal times.
     */
    private void changeWordCupData() {
        if (mWordCupData != null) {
            mWordCupAdapterData = new ArrayList<WorldCupDetailBean>();
            if (mWordCupData.getA() != null) {
                mWordCupAdapterData.addAll(mWordCupData.getA());
            }

            if (mWordCupData.getB() != null) {
                mWordCupAdapterData.addAll(mWordCupData.getB());
            }

            if (mWordCupData.getC() != null) {
                mWordCupAdapterData.addAll(mWordCupData.getC());
            }

            if (mWordCupData.getD() != null) {
                mWordCupAdapterData.addAll(mWordCupData.getD());
            }

            if (mWordCupData.getE() != null) {
                mWordCupAdapterData.addAll(mWordCupData.getE());
            }

            if (mWordCupData.getF() != null) {
                mWordCupAdapterData.addAll(mWordCupData.getF());
            }

            if (mWordCupData.getG() != null) {
                mWordCupAdapterData.addAll(mWordCupData.getG());
            }

            if (mWordCupData.getH() != null) {
                mWordCupAdapterData.addAll(mWordCupData.getH());
            }
            sortDataList();
        }
    }

    private void sortDataList() {
        // An empty list is left as it is; a null one stays null.
        if (mWordCupAdapterData != null && mWordCupAdapterData.size() != 0) {
            MyComparator cmp = new MyComparator();
            Collections.sort(mWordCupAdapterData, cmp);
        }
    }

    /**
     * Compares match times as strings. This is chronological only while all times share one
     * fixed-width format. A missing time sorts after every present one; two missing or two equal
     * times compare as equal, and since Collections.sort is stable, such items keep their order.
     */
    private class MyComparator implements Comparator<WorldCupDetailBean> {

        @Override
        public int compare(WorldCupDetailBean lhs, WorldCupDetailBean rhs) {
            String lhsTime = lhs.getMatchTime();
            String rhsTime = rhs.getMatchTime();
            if (!StringUtils.equalsNull(lhsTime) && !StringUtils.equalsNull(rhsTime) && !lhsTime.equals(rhsTime)) {
                return lhs.getMatchTime().compareTo(rhs.getMatchTime());
            }
            // A missing time on the left gives 1 - 0 = 1, so that item sorts after a present one;
            // the reverse case gives -1.
            return (StringUtils.equalsNull(lhsTime) ? 1 : 0) - (StringUtils.equalsNull(rhsTime) ? 1 : 0);
        }

    }

    /**
     * whichType is the grid position of the item, read from the clicked view's tag. The play model
     * is built from the list that matches mTypeSyn, and any other type jumps with an empty model.
     */
    private void onItemCallBack(int whichType) {
        SportPlayModel playModel = new SportPlayModel();
        switch (Integer.parseInt(mTypeSyn)) {
            case 8:
                playModel.setSportType(8);
                // The type 8 path passes the game's own play URL, while types 3 and 4 build one
                // from the item's video id.
                Game game = mSportLiveAdapterData.get(whichType);
                playModel.setUrl(game.getPlayUrl());
                playModel.setSportId(game.getId());
                playModel.setSplatids(game.getSplatids());
                playModel.setPaySplatids(game.getPaySplatids());
                break;
            case 3:
                playModel.setSportType(3);
                WorldCupDetailBean vid = mWordCupAdapterData.get(whichType);
                playModel.setUrl(PlayUrlCombineUtils.getCombinePlayUrl(vid.getVid()));
                playModel.setSplatids(vid.getSplatids());
                playModel.setPaySplatids(vid.getPaySplatids());
                break;

            case 4:
                playModel.setSportType(4);
                WorldCupDetailBean sealTeamVid = mWordCupAdapterData.get(whichType);
                playModel.setUrl(PlayUrlCombineUtils.getCombinePlayUrl(sealTeamVid.getVid()));
                playModel.setSplatids(sealTeamVid.getSplatids());
                playModel.setPaySplatids(sealTeamVid.getPaySplatids());
                break;

        }
        LesoCommonJumpUtils.jumpToSportsPlayBack(playModel);
    }
    
    /**
     * matchState comes from the view's tag. "1" opens the booking prompt, "2" plays live, "3"
     * plays back, and any other value does nothing.
     */
    private void onItemClick(int whichType, int matchState, View view){
        Logger.print(TAG, "perform onItemClick()");
        switch (matchState) {
            case 1:// 预约
                showSportPreWatchDialog(view,null);
                break;

            case 2:// 直播
                // Type 8 lives leave this screen through onItemCallBack; the other types play the
                // stream inline and remember the position for stopLiveVideo.
                if (Integer.parseInt(mTypeSyn) == 8) {
                    onItemCallBack(whichType);
                } else {
                    mPreClickPos = whichType;
                    playLiveVideo(mWordCupAdapterData.get(whichType).getLiveUrl());
                }
                // The last argument marks the report kind: "1" for live viewing and "2" for
                // playback.
                sendActionReport(null, null, null, "1");
                break;
            case 3:// 回放
                onItemCallBack(whichType);
                sendActionReport(null, null, null, "2");
                break;

        }
    }

    private void playLiveVideo(String mPlayUrl) {
        // An empty URL shows the "not found" toast and leaves the grid in place.
        if (!StringUtils.equalsNull(mPlayUrl)) {
            LetvToast.makeText(this, mSearchLivingText, Toast.LENGTH_SHORT).show();
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setVideoURI(Uri.parse(mPlayUrl));
            mVideoView.setMediaController(new MediaController(this));
            // Focus moves to the video so the back key and the media controller act on playback.
            mVideoView.requestFocus();
            mVideoView.start();
        } else {
            LetvToast.makeText(this, mNotFindLivingText, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Used by both back and onStop. It returns focus to the grid and reselects the item played
     * last.
     */
    private void stopLiveVideo() {
        mVideoView.stopPlayback();
        mVideoView.setVisibility(View.GONE);
        mPageGridView.requestFocus();
        mPageGridView.setSelection(mPreClickPos);
    }
    
    private void showPromptDialog(String time,String content){
        if (mPromptDialog != null) {
            // A second call while the dialog is open does nothing, so its time and content are not
            // replaced.
            if (!mPromptDialog.isShowing()) {
                // Focus is hidden before the dialog shows; the dismiss listener set in initData
                // brings it back.
                hideFocusView();
                mPromptDialog.show();
                mPromptDialog.setTime(time);
                mPromptDialog.setContent(content);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        Logger.print(TAG, "perform onClick()");
        // Cells carry their type, position and match state in view tags. A missing tag fails when
        // it is unboxed, and the catch below swallows it, so such a click does nothing.
        try {
            int sportType = (Integer) v.getTag(R.id.sport_item_type);
            int whichType = (Integer) v.getTag(R.id.position_index);
            // Only type 4 cells carry a match state; all others go to the live-button handler,
            // which reads the play type from the view's default tag.
            if (sportType == 4) {
                int matchState = (Integer) v.getTag(R.id.match_state);
                onItemClick(whichType, matchState, v);
            } else {
                onLiveBtnClickEvent(whichType, v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void sendActionReport(String createTime,String contentType,String eab,String std) {
        // Uses the same page id as sendPv, so action reports and page views group together.
        ActionReportModel model = CombineModelUtils.getInstance().getActionReportModel(
                "0", std, "type", createTime, contentType, eab, null, "6640006_10", null,LesoReportTool.getPcode());
        CountReportUtils.getInstance().sendActionReport(model);
    }

    private void onLiveBtnClickEvent(int whichType, View view) {
        // The default tag holds the play type; 7 opens the booking prompt instead of starting
        // playback.
        int playType = (Integer) view.getTag();
        SportPlayModel playModel = new SportPlayModel();
        // The music list is used only for type "9"; every other type falls back to the sport game
        // list and is reported as type 8.
        if (String.valueOf(9).equals(mTypeSyn)) {
            if (mMusicListData == null || mMusicListData.size() == 0) {
                return;
            }
            MusicInfo info = mMusicListData.get(whichType);
            playModel.setSportType(9);
            playModel.setSportId(info.getId());
            playModel.setRecordingId(info.getRecordingId());
            playModel.setVid(info.getVid());
            playModel.setSportLivePlayType(playType);
            playModel.setPlatForm(info.getPlatform());
            playModel.setPlayUrl(info.getPlayUrl());
            playModel.setSportTitle(info.getTitle());
            playModel.setPreVid(info.getPreVid());
            playModel.setSplatids(info.getSplatids());
            playModel.setPaySplatids(info.getPaySplatids());
        } else {
            if (mSportLiveAdapterData == null || mSportLiveAdapterData.size() == 0) {
                return;
            }
            Game game = mSportLiveAdapterData.get(whichType);
            playModel.setSportType(8);
            playModel.setSportId(game.getId());
            playModel.setRecordingId(game.getRecordingId());
            playModel.setVid(game.getVid());
            playModel.setSportLivePlayType(playType);
            playModel.setPlatForm(game.getPlatform());
            playModel.setPlayUrl(game.getPlayUrl());
            playModel.setSportTitle(game.getTitle());
            playModel.setPreVid(game.getPreVid());
            playModel.setSplatids(game.getSplatids());
            playModel.setPaySplatids(game.getPaySplatids());

        }
        playModel.setLiveTypeSyn(mWebPlayCombineType);
        playModel.setSportName(mTVLiveCname);
        // Platform flags checked by PlatformCheckUtils send the user to the mobile tip screen
        // before any play type is looked at.
        if (PlatformCheckUtils.isSportMobilePushFlag(playModel.getPlatForm())) {
            LesoCommonJumpUtils.jumpToMobileTipActivity();
        } else {
            if (playType == 7) {
                // The button sits inside the item layout, so its parent holds the date, time and
                // team text views that showSportPreWatchDialog reads.
                View parentView = (View) view.getParent();
                showSportPreWatchDialog(parentView, playModel.getSportTitle());
            } else {
                LesoCommonJumpUtils.jumpToSportsPlayBack(playModel);
                // Play type 9 is reported as "1" and every other type as "2", the same values
                // onItemClick uses.
                sendActionReport(null, null, null, playType == 9 ? "1" : "2");
            }
        }

    }

    private void showLoadingFailedTip(String message) {
        ScaleRelativeLayout loadingFailedLayout = (ScaleRelativeLayout) findViewById(R.id.layout_detail_loading_failed);
        loadingFailedLayout.setVisibility(View.VISIBLE);

        // An empty message keeps the layout's default text; callers already fall back to the stock
        // failure string.
        if (!StringUtils.equalsNull(message)) {
            ((ScaleTextView) loadingFailedLayout.findViewById(R.id.loading_failed_text)).setText(message);
        }
    }

    /**
     * Builds the prompt text from the cell's own text views. When both team names are present they
     * replace mPreTitle as "team1 VS team2"; otherwise the given title is kept, which may be null.
     */
    private void showSportPreWatchDialog(View preWatch, String mPreTitle) {
        if (preWatch != null) {
            TextView date = (TextView) preWatch.findViewById(R.id.sport_date);
            TextView time = (TextView) preWatch.findViewById(R.id.sport_time);
            TextView sportTeam1 = (TextView) preWatch.findViewById(R.id.sport_team1);
            TextView sportTeam2 = (TextView) preWatch.findViewById(R.id.sport_team2);
            CharSequence preSportTeam1 = sportTeam1.getText();
            CharSequence preSportTeam2 = sportTeam2.getText();
            if (preSportTeam1 != null && preSportTeam2 != null && !StringUtils.equalsNull(preSportTeam1.toString()) && !StringUtils.equalsNull(preSportTeam2.toString())) {
                mPreTitle = preSportTeam1.toString() + " VS " + preSportTeam2.toString();
            }
            // Date and time are joined with no separator, and the time is added only when
            // FeatureManager.isShowLiveTime allows it.
            StringBuilder builder = new StringBuilder();
            if (date.getText() != null && !StringUtils.equalsNull(date.getText().toString())) {
                builder.append(date.getText().toString());
            }
            if (time.getText() != null && !StringUtils.equalsNull(time.getText().toString())) {
                if (FeatureManager.isShowLiveTime()) {
                    builder.append(time.getText().toString());
                }
            }
            showPromptDialog(builder.toString(), mPreTitle);
        }
    }
    
    
    @Override
    public void onBackPressed() {
        // While inline video is showing, back only stops it and returns to the grid; otherwise the
        // page's own back handling runs before the activity finishes.
        if (mVideoView.isShown()) {
            stopLiveVideo();
        } else {
            PageBackUtil.dealDeskDetailBack();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so each return to this screen counts as a page view.
        sendPv();
    }

    @Override
    protected void onStop() {
        // Stops inline playback before the screen goes into the background and leaves the grid
        // focused for its return.
        if(mVideoView.isShown()){
            stopLiveVideo();
        }
        super.onStop();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled, so key-up always passes through. Every cell that has
        // this listener must carry the position and type tags, or the unboxing below fails.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            int index = (Integer)v.getTag(R.id.position_index);
            int type = (Integer)v.getTag(R.id.sport_item_type);
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
                if(type == 4){
                    // Consumes a right press on the last column of type 4 cells, so focus cannot
                    // leave the grid sideways.
                    if(mPageGridView.isRightEdge(index)){
                        return true;
                    }
                }
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                //底部
                if (type == 5){
                    // Compares with the number of attached children, so a down press moves only
                    // within the cells currently built. For example, index 2 with four children
                    // selects index 3.
                    if(mPageGridView.getChildCount() > index + 1){
                        mPageGridView.setSelection(index + 1);
                        return true;
                    }
                }
                return false;
                
            }else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
                if(type == 5){
                    // An up press on the first cell is not consumed, which lets focus move out of
                    // the grid.
                    if(index > 0){
                        mPageGridView.setSelection(index - 1);
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }
    
    private void sendPv(){
        PvReportModel model = CombineModelUtils.getInstance().getPvReportModel(
                LesoReportTool.isFromOutFlag(), "6640006_10", null, LesoReportTool.getPcode());
        CountReportUtils.getInstance().sendPVReport(model);
    }
    
    @Override
    protected void initSceneCommands() {
        // Commands are registered only when the voice manager exists. updateScene runs last, after
        // every command and the prompt have been added.
        if (voiceManager != null) {
            addPageTurnCommands(prevFragmentListener, nextFragmentListener);
            addGridScene(mGridListener);
            addPageCommands(mPageVoiceListener);
            VoicePromptSetter.setScenePrompt(voiceManager, this,
                    VoicePromptSetter.ScenePrompt.DETAIL_SCENE);
            voiceManager.updateScene();
        }
    }
    
    private VoiceManagerProxy.SceneCodeListener mGridListener = new VoiceManagerProxy.SceneCodeListener() {

        @Override
        public void onSceneCode(int direction, String row, String loc) {
            View gridChildItem;
            try {
                // Spoken row and column are counted from 1, so both are lowered by one. A
                // non-numeric value leads to the no-result prompt below.
                gridChildItem = ViewUtils.getGridItemView(Integer.parseInt(row) - 1,
                        Integer.parseInt(loc) - 1, mPageGridView);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                gridChildItem = null;
            }
            if (gridChildItem != null) {
                gridChildItem.requestFocus();
                // Clicking the found cell goes through onClick, exactly as a remote-control press
                // would.
                gridChildItem.performClick();
            } else {
                String voicePrompt = ContextProvider.getApplicationContext().getResources()
                        .getString(R.string.leso_voice_no_result_tip);
                voiceManager.add(voicePrompt);
            }
        }
    };
    
    private final VoiceManagerProxy.CustomCommandListener mPageVoiceListener = new VoiceManagerProxy.CustomCommandListener() {

        @Override
        public void onCustomCommand(String type, String value) {
            if (!StringUtils.equalsNull(type)) {
                Logger.print(TAG, "voice type page,value: "+ type + ","  + value);
                // Strips every non-digit, so a command type like "page12" gives "12" and moves to
                // page index 11, but only if the grid has more than 11 pages.
                Pattern p = Pattern.compile("[^0-9]");
                Matcher m = p.matcher(type);
                String pageNum = m.replaceAll("");
                if (!StringUtils.equalsNull(pageNum)) {
                    try {
                        // A digit run too long for an int throws NumberFormatException, which the
                        // catch below absorbs, so such a command does nothing.
                        int pageIndex = Integer.parseInt(pageNum) - 1;
                        if (pageIndex >= 0 && mPageGridView != null
                                && mPageGridView.getPageCount() > pageIndex) {
                            mPageGridView.moveToPage(pageIndex);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    private final VoiceManagerProxy.CustomCommandListener prevFragmentListener = new VoiceManagerProxy.CustomCommandListener() {

        @Override
        public void onCustomCommand(String type, String value) {
            if (mPageGridView != null) {
                // Moves back one page only when the current page is not the first.
                int prePageIndex = mPageGridView.getCurrentPageIndex() - 1;
                if (prePageIndex >= 0
                        && mPageGridView.getPageCount() >= prePageIndex) {
                    mPageGridView.moveToPage(prePageIndex);
                }
            }
        }
    };
    private final VoiceManagerProxy.CustomCommandListener nextFragmentListener = new VoiceManagerProxy.CustomCommandListener() {

        @Override
        public void onCustomCommand(String type, String value) {
            if (mPageGridView != null) {
                // Moves forward only while the next index is below the page count, so the last
                // page stays where it is.
                int nextPageIndex = mPageGridView.getCurrentPageIndex() + 1;
                if (nextPageIndex >= 0
                        && mPageGridView.getPageCount() > nextPageIndex) {
                    mPageGridView.moveToPage(nextPageIndex);
                }
            }
        }
    };
}
