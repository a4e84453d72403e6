/*
 * Star detail screen showing a star's profile, a row of work-category tabs and a picker of the
 * chosen tab's works, with album details for the selected item. Loading is chained through
 * StarDetailPresenter: onCreate asks for the profile, onProfileLoaded asks for the categories
 * using the first professional id, and choosing a tab asks for that tab's works; results come back
 * through the StarDetailView methods. The loadingWorks flag tells the works callbacks whether a
 * response is a follow-up page to append or a first page that rebuilds the adapter.
 * onFollowChanged shows or dismisses the progress dialog around loads.
 */
package com.letv.search.plugin.detail.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.activity.LesoBaseActivity;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.model.StarDetailTabClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.jump.JumpRecordUtils;
import com.letv.search.core.jump.model.JumpRecordBean;
import com.letv.search.core.tools.NetWorkTools;
import com.letv.search.core.view.LetvErrorView;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.detail.adapter.OnPageLoadListener;
import com.letv.search.plugin.detail.adapter.OnResultSelectedListener;
import com.letv.search.plugin.detail.adapter.StarCategoryTabAdapter;
import com.letv.search.plugin.detail.adapter.StarWorkAdapter;
import com.letv.search.plugin.detail.model.StarCategoryListModel;
import com.letv.search.plugin.detail.model.StarCategoryModel;
import com.letv.search.plugin.detail.model.StarProfileModel;
import com.letv.search.plugin.detail.view.PickerView;
import com.letv.search.plugin.detail.view.StarTabRecycleView;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.ux.presenter.StarVoicePresenter;
import com.letv.search.plugin.ux.view.image.CirclePostprocessor;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.util2.ProgressDialogHelper;
import com.letv.search.plugin.util2.SearchConfig;
import com.letv.search.report.model.ServerExtModel;
import com.letv.search.report.reporter.SearchReporter;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 明星详情
 */
public class StarDetailActivity extends LesoBaseActivity implements OnResultSelectedListener, OnPageLoadListener, StarDetailView, com.letv.search.plugin.detail.view.StarCategoryListener {
    final Logger2 logger = new Logger2("StarDetailActivity");
    private ScaleTextView nameView;
    private ScaleTextView professionalView;
    private ScaleTextView areaView;
    private ScaleTextView briefView;
    private ScaleRelativeLayout albumInfoLayout;
    private ScaleTextView playCountView;
    private ScaleTextView updateCountView;
    private ScaleTextView personInfoView;
    private ScaleTextView descriptionView;
    private ScaleTextView descriptionView2;
    private StarTabRecycleView workTabView;
    /**
     * Star id from the launching intent's starId extra; every presenter request made by this
     * screen is keyed on it.
     */
    String starId;
    private String starName;
    private ControllableImageView posterView;
    /**
     * Package-visible so StarExposeReporter can scan its item views for report tags.
     */
    PickerView workPicker;
    StarCategoryListener presenter;
    /**
     * Currently chosen work tab; null until the first onCategorySelected, and read by paging,
     * retry and StarExposeReporter.
     */
    StarCategoryModel category;
    /**
     * Set only when the intent carried hasServerExt and null otherwise, so each use checks it
     * before reading the event id.
     */
    ServerExtModel serverExt;
    /**
     * True once a follow-up page has been requested, so onWorksLoaded appends and
     * onWorksLoadFailed only resets the adapter's loading state; every first-page request sets it
     * back to false.
     */
    private boolean loadingWorks = false;
    private StarWorkAdapter workAdapter;
    /**
     * Only the first works list scrolls the picker to its selection; lists rebuilt by later tab
     * switches do not.
     */
    private boolean firstLoad = true;
    private ScaleLinearLayout noWorkLayout;
    private ScaleTextView noWorkText;
    private String professionalId;

    /**
     * Posted with a one-second delay from onResultSelected; the same instance is reused so a
     * pending post can be cancelled with removeCallbacks.
     */
    private Runnable reportRunnable = new StarExposeReporter(this);
    /**
     * Positions already sent as exposed; StarExposeReporter clears this set the first time a tab
     * name is added to reportedTabs.
     */
    HashSet<String> reportedPositions = new HashSet<>();
    HashSet<String> reportedTabs = new HashSet<>();
    LetvErrorView errorView;
    /**
     * True when the chosen tab's dt is "1"; it picks album-sized picker cells and is passed to
     * each new StarWorkAdapter.
     */
    private boolean isAlbum;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);
        nameView = (ScaleTextView) findViewById(R.id.star_name);
        professionalView = (ScaleTextView) findViewById(R.id.star_professional);
        areaView = (ScaleTextView) findViewById(R.id.star_area);
        briefView = (ScaleTextView) findViewById(R.id.star_brief);
        posterView = (ControllableImageView) findViewById(R.id.star_poster);
        workPicker = (PickerView) findViewById(R.id.star_works_pickerview);
        workTabView = (StarTabRecycleView) findViewById(R.id.star_work_tab);
        noWorkLayout = (ScaleLinearLayout) findViewById(R.id.star_nowork_view);
        noWorkText = (ScaleTextView) findViewById(R.id.star_nowork_text);

        albumInfoLayout = (ScaleRelativeLayout) findViewById(R.id.album_info_layout);
        playCountView = (ScaleTextView) findViewById(R.id.album_playcount);
        updateCountView = (ScaleTextView) findViewById(R.id.album_updatecount);
        personInfoView = (ScaleTextView) findViewById(R.id.album_personinfo);
        descriptionView = (ScaleTextView) findViewById(R.id.album_des);
        descriptionView2 = (ScaleTextView) findViewById(R.id.album_des2);

        // Gives the brief a fixed id and points left and right focus back at itself, so horizontal
        // focus moves stay on the brief while moving down goes to the tab row.
        briefView.setId(R.id.star_brief_default);
        briefView.setNextFocusLeftId(R.id.star_brief_default);
        briefView.setNextFocusRightId(R.id.star_brief_default);
        briefView.setNextFocusDownId(R.id.star_work_tab);

        errorView = (LetvErrorView) findViewById(R.id.result_error_view);
        errorView.setOnLeftClickListener(new StarDetailRetryListener(
                this));

        // Extras are read without a null check, so the launching intent must carry them.
        Bundle bundle = getIntent().getExtras();
        boolean hasServerExt = bundle.getBoolean("hasServerExt", false);
        if (hasServerExt) {
            serverExt = new ServerExtModel();
            String eid = bundle.getString("eid");
            serverExt.setEid(eid);
            String experimentId = bundle.getString("experimentId");
            serverExt.setExperimentId(experimentId);
            String isTrigger = bundle.getString("isTrigger");
            serverExt.setIsTrigger(isTrigger);
            String gid = bundle.getString("gid");
            serverExt.setGid(gid);
        }
        this.starId = bundle.getString("starId");
        // onCategoryChanged opens the progress dialog and starts the profile request, the first
        // link of the load chain.
        presenter = new StarDetailPresenter(this);
        presenter.onCategoryChanged(starId);

        // Reports the detail-page show event once per creation, with the current query and, when
        // present, the event id.
        DetailShowModel detailShowModel = new DetailShowModel();
        detailShowModel.query = BigDataReporter.getInstance().getQuery();
        if (serverExt != null) {
            detailShowModel.eid = serverExt.getEid();
        }
        detailShowModel.pano_session_id = IDCreator.createPanoSessionId();
        BigDataReporter.getInstance().reportStarDetailShow(detailShowModel);
    }

    @Override
    public void onBackPressed() {
        // Pops two jump records: the first is discarded and the second, if any, is relaunched
        // through JumpLauncher with an empty Bundle before this activity finishes; with no second
        // record the default back handling runs.
        JumpRecordUtils.popOne();
        JumpRecordBean jumpRecordBean = JumpRecordUtils.popOne();
        if (jumpRecordBean != null) {
            JumpLauncher.jump(this, jumpRecordBean.getJumpRegular(), jumpRecordBean.getVideoName(), new Bundle());
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCategoryLoaded(StarCategoryListModel models) {
        // The brief becomes focusable once the categories have arrived.
        briefView.setFocusable(true);
        briefView.setFocusableInTouchMode(true);
        logger.info("showStarWorkTab " + models.getCategoryList().size());
        // Horizontal tab row; the adapter sends tab clicks to the tab view, which has this
        // activity as its tab listener.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        workTabView.setLayoutManager(linearLayoutManager);
        StarCategoryTabAdapter starTabAdapter = new StarCategoryTabAdapter(this, models.getCategoryList());
        workTabView.setAdapter(starTabAdapter);
        workTabView.setTabListener(this);
        starTabAdapter.setTabClickListener(workTabView);
    }

    @Override
    public final void onCategoryLoadFailed() {
        // With no categories, shows the star_not_find text formatted with starName (set by
        // onProfileLoaded, which precedes the category request), moves focus to the brief so the
        // screen keeps a focus target, and dismisses the progress dialog.
        noWorkLayout.setVisibility(View.VISIBLE);
        String starNotFind = this.getResources().getString(R.string.star_not_find);
        starNotFind = String.format(starNotFind, starName);
        noWorkText.setText(Html.fromHtml(starNotFind));
        briefView.setFocusable(true);
        briefView.setFocusableInTouchMode(true);
        briefView.requestFocus();
        this.onFollowChanged(false);
    }

    /**
     * Asks for the star's profile and work categories again (the retry button).
     */
    final void loadCategories() {
        presenter.onCategoryChanged(starId);
    }

    /**
     * Asks for the first page of the current tab's works again (the retry button).
     */
    final void loadWorks() {
        // Does nothing until a tab with a dt has been chosen; otherwise it repeats the 30-item
        // first-page request and shows the progress dialog.
        if (category != null && category.getDt() != null) {
            loadingWorks = false;
            presenter.onCategoryLoaded(starId, category, 1, 30);
            this.onFollowChanged(true);
        }
    }

    @Override
    public final void onPageNeeded(int page) {
        // Follow-up pages ask for 20 items and set loadingWorks so the response is appended; no
        // progress dialog is shown for them.
        logger.info("to load work info page= " + page);
        loadingWorks = true;
        presenter.onCategoryLoaded(starId, category, page, 20);
    }

    @Override
    public final void onCategorySelected(StarCategoryModel item) {
        // Choosing the tab whose name equals the current category's name does nothing: no tab
        // report and no reload.
        if (category == null ||
                category.getName() == null ||
                !category.getName().equals(item.getName())) {
            logger.info("startLoadWorkList dt= " + item.getDt() + " categoryId= " + item.getCategoryId());
            category = item;

            StarDetailTabClickModel starDetailTabClickModel = new StarDetailTabClickModel();
            starDetailTabClickModel.tab_name = category.getName();
            starDetailTabClickModel.tab_position = "" + category.getPositon();
            starDetailTabClickModel.query = BigDataReporter.getInstance().getQuery();
            if (serverExt != null) {
                starDetailTabClickModel.eid = serverExt.getEid();
            }
            starDetailTabClickModel.pano_session_id = IDCreator.createPanoSessionId();
            BigDataReporter.getInstance().reportStarDetailTab(starDetailTabClickModel);

            // A tab without a dt cannot be requested, so it goes straight to the first-page
            // failure path and shows the error view.
            if (item.getDt() == null) {
                this.loadingWorks = false;
                this.onWorksLoadFailed();
            } else {
                this.loadingWorks = false;
                // First page of 30 items; the dialog opened here is dismissed in the first-page
                // branch of onWorksLoaded or onWorksLoadFailed.
                presenter.onCategoryLoaded(starId, item, 1, 30);
                this.onFollowChanged(true);

                String dt = item.getDt();
                // dt "1" marks album works; any other dt hides the album info panel right away.
                if ("1".equals(dt)) {
                    this.isAlbum = true;
                } else {
                    this.isAlbum = false;
                    albumInfoLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onProfileLoaded(StarProfileModel model) {
        starName = model.getName();

        // Only for search types 8, 7 and 1 does the star's name become the query carried by later
        // reports.
        boolean needReport = SearchConfig.getSearchType() == 8
                || SearchConfig.getSearchType() == 7
                || SearchConfig.getSearchType() == 1;
        if (needReport) {
            BigDataReporter.getInstance().setQuery(starName);
            SearchReporter.getInstance().setQuery(starName);
        }

        professionalId = model.getFirstProfessionalId();
        logger.info("showStarProfileInfo name=" + starName + " professionalId=" + professionalId);
        nameView.setText(starName);
        String professional = model.getProfessional();
        if (!StringUtils2.isEmpty(professional)) {
            // Shows at most the first three comma-separated professions, each followed by a space:
            // "singer,actor,host,writer" gives "singer actor host ".
            String[] professionals = professional.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < 3 && i < professionals.length; i++) {
                stringBuilder.append(professionals[i]);
                stringBuilder.append(" ");
            }
            professionalView.setText(getString(R.string.star_profile_professional, stringBuilder.toString()));
        } else {
            professionalView.setVisibility(View.GONE);
        }

        String area = model.getArea();
        if (!StringUtils2.isEmpty(area)) {
            areaView.setText(getString(R.string.star_profile_area, area));
        } else {
            areaView.setVisibility(View.GONE);
        }

        String description = model.getDescription();
        if (!StringUtils2.isEmpty(description)) {
            briefView.setText(getString(R.string.star_profile_brief, description));
            // Clicking the brief opens the full description on its own screen.
            briefView.setOnClickListener(new StarDescriptionClickListener(this, description));
        } else {
            briefView.setVisibility(View.GONE);
        }

        // dp_140 is used for both sides of the circular crop, and the placeholder is set whether
        // or not a poster URL exists.
        int imageWidth = (int) getResources().getDimension(R.dimen.dp_140);
        posterView.setPlaceholderResource(R.drawable.star_default_icon);
        String posterUrl = model.getNewPoster();
        if (!StringUtils2.isEmpty(posterUrl)) {
            posterView.displayUrl(posterUrl, new CirclePostprocessor(imageWidth, imageWidth));
        }

        // Categories are requested only now, because the request needs the professional id taken
        // from the profile.
        presenter.onCategoryRequested(starId, professionalId);
    }

    @Override
    public final void onResultSelected(BaseResult baseResult, boolean isSelected) {
        // Deselection hides the album panel with INVISIBLE, keeping its layout space, whereas
        // choosing a non-album tab sets it GONE.
        if (!isSelected) {
            albumInfoLayout.setVisibility(View.INVISIBLE);
        } else {
            logger.info("onItemChanged" + (baseResult != null ? baseResult.getName() : ""));
            if (baseResult instanceof AlbumResult) {
                AlbumResult albumResult = (AlbumResult) baseResult;
                albumInfoLayout.setVisibility(View.VISIBLE);
                // All five info fields are hidden first and only the binder calls for the album's
                // category id run, so a category id other than 1, 2, 5, 9 or 11 leaves the panel
                // visible with every field hidden.
                AlbumInfoBinder binder = new AlbumInfoBinder(this);
                playCountView.setVisibility(View.GONE);
                updateCountView.setVisibility(View.GONE);
                personInfoView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                descriptionView2.setVisibility(View.GONE);
                switch (albumResult.getCategoryId()) {
                    case 1:
                        binder.setPlayCount(playCountView, albumResult);
                        binder.setDirectorAndActors(personInfoView, albumResult);
                        AlbumInfoBinder.setShortDescription(descriptionView, albumResult);
                        break;
                    case 2:
                    case 5:
                        binder.setPlayCount(playCountView, albumResult);
                        binder.setEpisodeCount(updateCountView, albumResult);
                        binder.setDirectorAndActors(personInfoView, albumResult);
                        AlbumInfoBinder.setShortDescription(descriptionView, albumResult);
                        break;
                    case 9:
                        binder.setPlayCount(playCountView, albumResult);
                        binder.setLatestVideos(descriptionView, descriptionView2, albumResult);
                        break;
                    case 11:
                        binder.setPlayCount(playCountView, albumResult);
                        binder.setNewestEpisode(updateCountView, albumResult);
                        binder.setActors(personInfoView, albumResult);
                        binder.setHighlight(descriptionView, albumResult);
                        break;
                }
            }
            // Debounces the exposure report for any selected result: each selection cancels the
            // pending run, so StarExposeReporter runs only after the selection has rested for one
            // second.
            handler.removeCallbacks(reportRunnable);
            handler.postDelayed(reportRunnable, 1000);
        }
    }

    @Override
    public final void onWorksLoaded(ArrayList<BaseResult> works, int count) {
        logger.info("showWorkListInfo list.size= " + works.size() + " worksCount " + count);
        logger.info("isAlbum " + this.isAlbum);

        // A follow-up page only extends the existing adapter, which an earlier first-page load
        // must have created.
        if (loadingWorks) {
            workAdapter.appendResults(works);
            workAdapter.notifyDataSetChanged();
        } else {
            Resources resources = this.getResources();

            // Album cells use the dp_176 width and dp_236 height, other works dp_230 by dp_244.
            if (isAlbum) {
                workPicker.setItemHeight(resources.getDimensionPixelSize(R.dimen.dp_236));
                workPicker.setItemWidth(resources.getDimensionPixelSize(R.dimen.dp_176));
            } else {
                workPicker.setItemHeight(resources.getDimensionPixelSize(R.dimen.dp_244));
                workPicker.setItemWidth(resources.getDimensionPixelSize(R.dimen.dp_230));
            }

            // A first page always replaces the adapter, which gets the response count, the current
            // tab and this activity as its selection and page-load listener.
            workAdapter = new StarWorkAdapter(this, count, isAlbum);
            workAdapter.setCategoryModel(category);
            if (serverExt != null) {
                workAdapter.setEventId(serverExt.getEid());
            }
            workAdapter.setFocusListener(workTabView);
            workAdapter.setSelectListener(this);
            workAdapter.setPageLoadListener(this);
            workPicker.setListAdapter(workAdapter);
            workAdapter.setResults(works);
            workAdapter.notifyDataSetChanged();
            if (firstLoad) {
                firstLoad = false;
                workPicker.setScrollToSelection(true);
            } else {
                workPicker.setScrollToSelection(false);
            }
            // Once the list is set, moving focus down from the tabs reaches the works, and the
            // dialog opened for the first page is dismissed.
            workTabView.setFocusDownToWork();
            this.onFollowChanged(false);
        }
    }

    @Override
    public final void onFollowChanged(boolean following) {
        if (following) {
            ProgressDialogHelper.showProgressDialog(this, getString(R.string.loading));
        } else {
            ProgressDialogHelper.dismissProgressDialog();
        }
    }

    @Override
    public final void onWorksLoadFailed() {
        // A failed follow-up page only resets the adapter's loading state and keeps the shown
        // works; any other failure, including a failed profile load, dismisses the dialog and
        // shows the error view with its retry button focused.
        if (loadingWorks) {
            workAdapter.resetLoading();
        } else {
            this.onFollowChanged(false);
            // Error code 2 is shown when no network is available and 1 otherwise, each with its
            // own error-page report.
            if (!NetWorkTools.isNetworkAvailable()) {
                showFocusView();
                errorView.setErrorCode(2);
                errorView.setVisibility(View.VISIBLE);
                errorView.requestFocusOfRetry();

                String pageId = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportNetworkErrorPage(pageId);
            } else {
                showFocusView();
                errorView.setErrorCode(1);
                errorView.setVisibility(View.VISIBLE);
                errorView.requestFocusOfRetry();

                String pageId = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportDataErrorPage(pageId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared StarVoicePresenter when this screen is destroyed.
        StarVoicePresenter.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Start and end are reported under the same page code, and the voice scene is entered on
        // resume and left on pause, so it is active only while this screen is in the foreground.
        BigDataReporter.getInstance().reportActivityEnd("06000000");
        StarVoicePresenter.getInstance().exitScene();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BigDataReporter.getInstance().reportActivityStart("06000000");
        StarVoicePresenter.getInstance().enterScene(ContextHolder.getContext());
    }
}
