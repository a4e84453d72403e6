/*
 * Runs a TV detail page. It receives the page's data bean and its item clicks over EventBus. Each
 * click becomes either a navigation through JumpLauncher or an overlay fragment, and clicks and
 * block exposure are reported to two analytics reporters. onCreate registers with EventBus and
 * builds serverExtModel from the intent extras, and sendDataForExport then fills allInOneBean and
 * detailBean, which the click handlers, reportButtonClick, reportDetailShow and onCommand all
 * read. The source and introduction overlays replace R.id.replace_fragment on the back stack while
 * the browse container's focus is blocked, and onBackPressed pops them before it walks back
 * through JumpRecordUtils. Delayed handler messages carry exposure block numbers, and onDestroy
 * clears them, unregisters and posts DetailDestroyEvent.
 */
package com.letv.search.plugin.detail.leanback.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Toast;

import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.model.LeanbackExternalBriefClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalEpisodesClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalHighlightsClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalHotFilmClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalHotSimilarClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalPlayClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalPlaySrcClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalPlaySrcSelectedClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalRecommendClickModel;
import com.letv.search.core.bigdata.model.LeanbackExternalStarsClickModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.jump.JumpRecordUtils;
import com.letv.search.core.jump.model.JumpRecordBean;
import com.letv.search.core.view.LetvToast;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.util2.ToastUtils;
import com.letv.search.plugin.util2.VipResultManager;
import com.letv.search.plugin.detail.leanback.data.AccountUpdateEvent;
import com.letv.search.plugin.detail.leanback.data.CloseFragmentEvent;
import com.letv.search.plugin.detail.leanback.data.DetailDestroyEvent;
import com.letv.search.plugin.detail.leanback.data.VipButtonInitEvent;
import com.letv.search.plugin.detail.leanback.data.IndexHolder;
import com.letv.search.plugin.detail.leanback.data.ItemHolder;
import com.letv.search.plugin.detail.leanback.data.PositionHolder;
import com.letv.search.plugin.detail.leanback.item.JumpDataUtil;
import com.letv.search.plugin.detail.leanback.fragment.DetailFragmentListener;
import com.letv.search.plugin.detail.leanback.fragment.IntroduceFragment;
import com.letv.search.plugin.detail.leanback.fragment.IntroduceFragmentListener;
import com.letv.search.plugin.detail.leanback.fragment.SourceChangeFragment;
import com.letv.search.plugin.detail.leanback.fragment.SourceChangeListener;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;
import com.letv.search.plugin.detail.leanback.model.ListEntity;
import com.letv.search.plugin.detail.leanback.model.VipResultBean;
import com.letv.search.plugin.http.model.search.RecommendTipBean;
import com.letv.search.plugin.report.BaseSearchModel;
import com.letv.search.plugin.report.ReportUtils;
import com.letv.search.plugin.report.detail.ExternalDetailEpisodesButtonModel;
import com.letv.search.plugin.report.detail.ExternalDetailPlayButtonModel;
import com.letv.search.plugin.report.detail.ExternalDetailPlaySrcButtonModel;
import com.letv.search.plugin.voice.SceneVoiceActivity;
import com.letv.search.plugin.voice.CustomCommandCallback;
import com.letv.search.report.model.ServerExtModel;
import com.letv.search.report.reporter.SearchReporter;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onCommand is final, so subclasses cannot change how the play voice command is handled.
 */
public class LeanBackDetailActivity extends SceneVoiceActivity implements DetailFragmentListener, IntroduceFragmentListener, SourceChangeListener, CustomCommandCallback {
    /**
     * Replaced by every sendDataForExport event until a from-search-result event clears
     * firstRecommendTip, after which it keeps that bean; null until the first event arrives.
     */
    private DetailBeanAllInOne allInOneBean;
    /**
     * Both overlay fields are non-null only while their fragment is on the back stack, and
     * onBackPressed reads either one being set as the sign that back should close an overlay
     * rather than leave the page.
     */
    private SourceChangeFragment sourceChangeFragment;
    private IntroduceFragment introduceFragment;
    final Logger2 logger = new Logger2("LeanBackDetailActivity");
    /**
     * Messages sent to this handler are delayed by 2000 ms, and their what values are block
     * numbers: 7 from onResume and holder positions from handleExposeEvent; onDestroy removes any
     * that are still pending.
     */
    private Handler handler = new DetailHandler(this);
    /**
     * Taken from allInOneBean.getDetail(). While it is null, reportButtonClick and
     * reportDetailShow return without reporting, and onCommand needs it to be set.
     */
    DetailBeanAllInOne.DetailBean detailBean;
    /**
     * These are static, so other code can read them without an activity reference; each onCreate
     * replaces both with newly loaded drawables.
     */
    public static Drawable vipButtonBackground;
    public static Drawable focusButtonBackground;
    /**
     * Set by VipButtonInitEvent and never cleared; reportDetailShow reads it only on the first
     * block 0 report.
     */
    boolean vipButtonInitialized;
    boolean vipShowReported = false; //是否上报过vip的曝光, 保证只上报一次
    boolean sourceShowReported = false;//是否上报过来源的曝光 ，保证只上报一次
    /**
     * With vipShowReported and sourceShowReported, these flags limit blocks 0, 1, 2, 3 and 5 of
     * reportDetailShow to one report per activity instance, since nothing resets them.
     */
    boolean introduceShowReported = false; //剧情
    boolean similarShowReported = false; //同类别的电影，名人等
    boolean castShowReported = false; //演员
    /**
     * The view with id main_browse_fragment; setBrowseFocusable toggles its focus handling while
     * an overlay is open.
     */
    private ViewGroup browseContainer;

    /**
     * Set by every click whose data is a DetailBean, even for positions the switch ignores, and
     * focused again when back closes an overlay.
     */
    private View focusView;//最后一次点击的item
    /**
     * Non-null whenever the intent has extras, even if hasServerExt is false (its fields then stay
     * unset). It is null only when there are no extras, and reportButtonClick then returns early.
     */
    private ServerExtModel serverExtModel;//服务端下发的参数

    /**
     * Stays true until a bean arrives on an intent marked isFromSearchResult; after that,
     * sendDataForExport ignores later beans, so the smart search words are posted only once.
     */
    private boolean firstRecommendTip = true;//标示是否是第一次回到焦点，用以显示智能联想词

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme runs before setContentView, so the full-screen theme applies to the layout
        // inflated next; from API 18 upward, the manifest theme stays in effect.
        if (Build.VERSION.SDK_INT < 18)
            setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        setContentView(R.layout.activity_leanback_detail);
        // Paints the decor view opaque black behind whatever the layout leaves uncovered.
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#ff000000"));
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        Class<?> viewConfigurationClass = viewConfiguration.getClass();
        try {
            // Writes false into ViewConfiguration's private mFadingMarqueeEnabled field. If the
            // field is missing or cannot be accessed, the exception is only logged and the
            // platform default remains.
            Field fadingMarqueeEnabled = viewConfigurationClass.getDeclaredField("mFadingMarqueeEnabled");
            fadingMarqueeEnabled.setAccessible(true);
            fadingMarqueeEnabled.set(viewConfiguration, false);
        } catch (NoSuchFieldException e) {
            logger.info(e.getMessage());
        } catch (IllegalAccessException e) {
            logger.info(e.getMessage());
        }
        // Must be looked up before any setBrowseFocusable call, which dereferences it without a
        // null check.
        browseContainer = (ViewGroup) findViewById(R.id.main_browse_fragment);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events only between those two points.
        EventBus.getDefault().register(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            serverExtModel = new ServerExtModel();
            // Without this flag the four server fields stay unset, and reports later send whatever
            // the getters return for an empty model.
            boolean serverExtFlag = extras.getBoolean("hasServerExt", false);
            if (serverExtFlag) {
                serverExtModel.setEid(extras.getString("eid"));
                serverExtModel.setExperimentId(extras.getString("experimentId"));
                serverExtModel.setIsTrigger(extras.getString("isTrigger"));
                serverExtModel.setGid(extras.getString("gid"));
            }
        }

        // Loaded on every onCreate into the static fields above, so the values seen by other code
        // come from the most recently created instance.
        vipButtonBackground = getResources().getDrawable(R.drawable.detail_vip_button_bg);
        focusButtonBackground = getResources().getDrawable(R.drawable.detail_video_button_focus_bg);

        // Registers the localized play text as a custom voice command; matching commands arrive in
        // onCommand.
        voiceController.addCustomCommands(this, getResources().getString(R.string.play));

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Queues block 7 each time the activity resumes. Because blocks 7 is not one of the
        // once-only blocks, every resume that lasts 2000 ms can lead to another report.
        handler.sendEmptyMessageDelayed(7, 2000);
    }

    @Override
    protected void onPause() {
        // Only defers to the superclass.
        super.onPause();
        // The first commit called an obfuscated class of a modified leanback library here
        // (android.support.v17.leanback.a.c); the served leanback has no such class and what it
        // did can't be identified, so the call is left out.
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        final int action = event.getAction();
        // The key event is passed on unchanged to the superclass.
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // When an overlay is open, back only closes it and the activity stays.
        if (introduceFragment != null || sourceChangeFragment != null) {
            // The pop runs synchronously, so the overlay is gone before focus is handed back to
            // the clicked item.
            getFragmentManager().popBackStackImmediate();
            introduceFragment = null;
            sourceChangeFragment = null;
            // Focus is unblocked and restored only when a clicked item was recorded; otherwise the
            // container keeps the blocking state set when the overlay opened.
            if (focusView != null) {
                setBrowseFocusable(false);
                focusView.requestFocus();
            }
        } else {
            // Two pops are made. The first result is discarded, and the second, if present, is the
            // record of the page to return to.
            JumpRecordUtils.popOne();
            JumpRecordBean backBean = JumpRecordUtils.popOne();
            if (backBean != null) {
                // The activity jumps to the earlier record with an empty bundle and then finishes,
                // so it does not stay beneath the new page.
                JumpLauncher.jump(this, backBean.getJumpRegular(), backBean.getVideoName(), new Bundle());
                finish();
            } else {
                // Before the default back handling closes the page, an empty RecommendTipBean is
                // posted if the bean had smart search words.
                if (allInOneBean != null && allInOneBean.getSmartSearchWords() != null) {
                    EventBus.getDefault().post(new RecommendTipBean());
                }
                super.onBackPressed();
            }
        }
    }


    /**
     * 接收详情页外层包装bean
     */
    @Subscribe
    public void sendDataForExport(DetailBeanAllInOne eventDetailBindBean) {
        // Subscribed with the default thread mode, so it runs on whatever thread posts the bean.
        logger.info("sendDataForExport====  isFirstRecommendTip = " + firstRecommendTip);
        if (firstRecommendTip) {
            allInOneBean = eventDetailBindBean;
            // A null event leaves allInOneBean null and detailBean unchanged.
            if (eventDetailBindBean != null) {
                detailBean = eventDetailBindBean.getDetail();
                Bundle extras = getIntent().getExtras();
                // A missing extras bundle counts as not coming from search results.
                boolean fromSearchResult = extras != null && extras.getBoolean("isFromSearchResult", false);
                logger.info("isFromSearchResult = " + fromSearchResult);
                if (fromSearchResult) {
                    // Only a from-search-result arrival clears the flag and posts the words. For
                    // other arrivals the flag stays true, so the next bean replaces this one.
                    firstRecommendTip = false;
                    if (allInOneBean != null && allInOneBean.getSmartSearchWords() != null) {
                        EventBus.getDefault().post(new RecommendTipBean(allInOneBean.getSmartSearchWords()));
                    }
                }
            }
        }
    }

    /**
     * 接收详情页各item的点击事件
     *
     * @param eventObject
     * @param <T>         发送的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void getEventData(ItemHolder<T> eventObject) {
        // Runs on the main thread. The first instanceof branch that matches the data's runtime
        // type handles the click, and data of any other type is ignored.
        if (eventObject != null) {
            Log.i("detail>>>", "detail click is " + eventObject.getData());
            if (eventObject.getData() instanceof DetailBeanAllInOne.DetailBean) {
                int position = eventObject.getPosition();
                focusView = eventObject.getView();
                // For the main detail bean, the position picks the button: 1 plays, 2 opens the
                // source overlay and 3 opens the introduction overlay. Any other position only
                // records focusView.
                switch (position) {
                    case 1:
                        // The click is reported before the jump. This call returns without
                        // reporting if serverExtModel or detailBean is still null, but the jump
                        // still happens.
                        reportButtonClick(11, null);
                        // The play target comes from the clicked bean's play record, while the two
                        // flags below come from allInOneBean's detail.
                        String jump = ((DetailBeanAllInOne.DetailBean) eventObject.getData()).getPlayRecordDto().getJump();
                        Log.i("DetailJump", "click right position");
                        Bundle bundle = new Bundle();
                        // The two extras record whether the detail's isPay equals "1" and whether
                        // its subSrc equals a fixed source string; equals on the literal gives
                        // false for null values.
                        bundle.putBoolean("Tencent_CurItemIsVIP", "1".equals(allInOneBean.getDetail().getIsPay()));
                        bundle.putBoolean("Tencent_Is_Tencent", "tencent".equals(allInOneBean.getDetail().getSubSrc()));
                        JumpLauncher.jumpWithTencentCheck(this, jump, ((DetailBeanAllInOne.DetailBean) eventObject.getData()).getName(), bundle);
                        break;
                    case 2:
                        reportButtonClick(12, null);
                        // A null or empty website list shows the network error toast instead of
                        // opening the overlay.
                        if (((DetailBeanAllInOne.DetailBean) eventObject.getData()).getWebsiteList() != null && ((DetailBeanAllInOne.DetailBean) eventObject.getData()).getWebsiteList().size() > 0) {

                            // A single entry with an empty siteId counts as no alternative source.
                            // The toast is shown and the break leaves the switch without opening
                            // the overlay.
                            if (((DetailBeanAllInOne.DetailBean) eventObject.getData()).getWebsiteList().size() == 1
                                    && StringUtils2.isEmpty(((DetailBeanAllInOne.DetailBean) eventObject.getData()).getWebsiteList().get(0).getSiteId())) {
                                LetvToast.makeText(ContextHolder.getContext(), ContextHolder.getContext().getString(R.string.no_source), Toast.LENGTH_SHORT).show();
                                logger.warn("NoSource to change ...");
                                break;
                            }
                            sourceChangeFragment = SourceChangeFragment.newInstance(((DetailBeanAllInOne.DetailBean) eventObject.getData()).getName(),
                                    (DetailBeanAllInOne.DetailBean) eventObject.getData());
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.replace_fragment, sourceChangeFragment);
                            // The container blocks its children's focus before the commit, so
                            // remote-control focus cannot return to the page behind the overlay.
                            setBrowseFocusable(true);
                            transaction.addToBackStack(null);
                            transaction.commit();
                        } else {
                            ToastUtils.showNetworkError();
                        }
                        break;
                    case 3:
                        // The introduction overlay only needs the description text; it is added to
                        // the back stack so that onBackPressed can pop it.
                        introduceFragment = IntroduceFragment.newInstance(((DetailBeanAllInOne.DetailBean) eventObject.getData()).getDescription());
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.replace_fragment, introduceFragment);
                        transaction.addToBackStack(null);
                        setBrowseFocusable(true);
                        transaction.commit();
                        // Unlike the play and source cases, the introduction click is reported
                        // after the overlay is committed.
                        reportButtonClick(13, null);
                        break;
                }
            } else if (eventObject.getData() instanceof DetailBeanAllInOne.RecommendBean) {
                // Recommendation, cast and blooper clicks all follow the same steps: report with
                // the clicked bean, so its position can be looked up, then jump to its own target
                // with an empty bundle.
                reportButtonClick(16, eventObject.getData());
                String jump = ((DetailBeanAllInOne.RecommendBean) eventObject.getData()).getJump();
                Bundle bundle = new Bundle();
                JumpLauncher.jump(this, jump, ((DetailBeanAllInOne.RecommendBean) eventObject.getData()).getName(), bundle);
            } else if (eventObject.getData() instanceof DetailBeanAllInOne.CastBean) {
                reportButtonClick(15, eventObject.getData());
                String jump = ((DetailBeanAllInOne.CastBean) eventObject.getData()).getJump();
                Bundle bundle = new Bundle();
                JumpLauncher.jump(this, jump, ((DetailBeanAllInOne.CastBean) eventObject.getData()).getName(), bundle);
            } else if (eventObject.getData() instanceof DetailBeanAllInOne.BlooperBean) {
                reportButtonClick(17, eventObject.getData());
                String jump = ((DetailBeanAllInOne.BlooperBean) eventObject.getData()).getJump();
                Bundle bundle = new Bundle();
                JumpLauncher.jump(this, jump, ((DetailBeanAllInOne.BlooperBean) eventObject.getData()).getName(), bundle);
            } else if (eventObject.getData() instanceof DetailBeanAllInOne.VideoListBean) {
                DetailBeanAllInOne.VideoListBean itemBean = (DetailBeanAllInOne.VideoListBean) eventObject.getData();
                // The episode click is reported even when allInOneBean is null, but the jump needs
                // the detail's jump template and so happens only once the bean has arrived.
                reportButtonClick(14, itemBean);
                if (allInOneBean != null) {
                    // The jump target is built from the detail's template and the chosen episode
                    // rather than taken from the episode bean.
                    String jump = JumpDataUtil.buildJumpData(allInOneBean.getDetail().getJumpTemplate(), itemBean);
                    Log.i("DetailJump", "click right position");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("Tencent_CurItemIsVIP", "1".equals(allInOneBean.getDetail().getIsPay()));
                    bundle.putBoolean("Tencent_Is_Tencent", "tencent".equals(allInOneBean.getDetail().getSubSrc()));
                    JumpLauncher.jumpWithTencentCheck(this, jump, ((DetailBeanAllInOne.VideoListBean) eventObject.getData()).getName(), bundle);
                }
            } else if (eventObject.getData() instanceof DetailBeanAllInOne.WebsiteBean) {
                DetailBeanAllInOne.WebsiteBean websiteBean = (DetailBeanAllInOne.WebsiteBean) eventObject.getData();
                reportButtonClick(18, eventObject.getData());
                String jump = websiteBean.getJump();
                // A jump record is popped before the new jump. Then onBackPressed closes the
                // source overlay if one is set, and finish closes this page.
                JumpRecordUtils.popOne();
                Bundle bundle = new Bundle();
                JumpLauncher.jump(this, jump, websiteBean.getSiteName(), bundle);
                // If neither overlay field is set, onBackPressed takes its jump-record branch
                // instead, which can jump again and finish on its own.
                onBackPressed();
                finish();
            } else if (eventObject.getData() instanceof VipResultBean) {
                // The VIP click is always reported, but it jumps only when the result has a
                // stargazer. The jump uses an empty title and uiType 1.
                reportButtonClick(19, null);
                VipResultBean.Stargazer stargazer = ((VipResultBean) eventObject.getData()).getStargazer();
                if(stargazer != null) {
                    String jump = stargazer.getJump();
                    Bundle bundle = new Bundle();
                    bundle.putInt("uiType", 1);
                    JumpLauncher.jump(this, jump, "", bundle);
                }
            } else if (eventObject.getData() instanceof DetailBeanAllInOne.HotFilmEntity.DataListEntity) {
                // Hot film and similar-series clicks jump only when the target is not blank; the
                // click is reported either way.
                reportButtonClick(21, eventObject.getData());
                DetailBeanAllInOne.HotFilmEntity.DataListEntity dataListEntity = (DetailBeanAllInOne.HotFilmEntity.DataListEntity) eventObject.getData();
                if (dataListEntity != null && !StringUtils2.isBlank(dataListEntity.getJump())) {
                    JumpLauncher.jump(this, dataListEntity.getJump(), dataListEntity.getName(), new Bundle());
                }
            } else if (eventObject.getData() instanceof ListEntity) {
                reportButtonClick(20, eventObject.getData());
                ListEntity hotSimilar = (ListEntity) eventObject.getData();
                if (hotSimilar != null && !StringUtils2.isBlank(hotSimilar.getJump())) {
                    JumpLauncher.jump(this, hotSimilar.getJump(), hotSimilar.getName(), new Bundle());
                }
            }
        }
    }

    /**
     * 接收碎片的关闭事件
     *
     * @param eventClose
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseFragment(CloseFragmentEvent eventClose) {
        //接收碎片点击事件,让碎片关闭
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipButtonInitEvent(VipButtonInitEvent event) {
        // reportDetailShow reads this flag the first time block 0 is reported.
        vipButtonInitialized = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAccountUpdateEvent(AccountUpdateEvent accountEvent) {
        logger.info("getAccountUpdateEvent");
        // After an account change, the stored VIP result is refreshed through VipResultManager.
        VipResultManager.getInstance().doTask();//更新个人信息
    }

    /**
     * 延时上报被选中区块的曝光
     *
     * @param holderPosition
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleExposeEvent(PositionHolder holderPosition) {
        if (holderPosition != null) {
            logger.info("the blocked is selected: " + holderPosition.getPosition());
            // The block position becomes the message code, delayed by 2000 ms. Selecting a block
            // again queues another message, and blocks that are not limited to one report can
            // report again.
            handler.sendEmptyMessageDelayed(holderPosition.getPosition(), 2000);
        }
    }

    // 弹出碎片时容器自身获取焦点并拦截子view焦点，关闭时恢复
    private void setBrowseFocusable(boolean mbool) {
        // With true, the container itself takes focus and blocks its children; with false,
        // children get focus first again.
        browseContainer.setFocusable(mbool);
        browseContainer.setFocusableInTouchMode(mbool);
        if (mbool) {
            browseContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            browseContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
    }


    /**
     * Returns the item's 1-based index in the matching list of allInOneBean. For example, the
     * third cast entry has indexOf 2 and gives 3, an item not in its list gives -1 + 1 = 0, and an
     * unmatched type keeps pos 0 and gives 1.
     */
    private <T> int getItemPosition(T data, DetailBeanAllInOne allInOneBean) {

        int pos = 0;
        if (data instanceof DetailBeanAllInOne.RecommendBean) {
            pos = allInOneBean.getRecommend().indexOf(data);
        } else if (data instanceof DetailBeanAllInOne.CastBean) {
            pos = allInOneBean.getCastList().indexOf(data);
        } else if (data instanceof DetailBeanAllInOne.BlooperBean) {
            pos = allInOneBean.getBlooper().indexOf(data);
        } else if (data instanceof ListEntity) {
            pos = allInOneBean.getHotSimilar().getList().indexOf(data);
        } else if (data instanceof DetailBeanAllInOne.HotFilmEntity.DataListEntity) {
            pos = allInOneBean.getHotFilm().getDataList().indexOf(data);
        }
        logger.info("pos: " + pos);
        return pos + 1;

    }

    /**
     * Flag values 11 to 21 each name a clicked control. Each one sends a click model to
     * BigDataReporter, and flags 11, 14 and 16 to 21 also fill searchModel for SearchReporter. A
     * flag without a case reports nothing.
     */
    private <T> void reportButtonClick(int flag, T dataSource) {
        BaseSearchModel searchModel = null;
        // Without server parameters or a detail bean, neither reporter is called.
        if (serverExtModel == null || detailBean == null) {
            logger.info("mExtModel: " + serverExtModel + "DetailBean: " + detailBean);
            return;
        }
        switch (flag) {
            case 11: //播放
                ExternalDetailPlayButtonModel playButtonModel;
                LeanbackExternalPlayClickModel playClickModel;
                playButtonModel = new ExternalDetailPlayButtonModel(serverExtModel.getGid(), detailBean.getSrc(), detailBean.getSubSrc());
                searchModel = playButtonModel;
                playClickModel = new LeanbackExternalPlayClickModel();
                // Big-data models take their query from BigDataReporter, while the search model at
                // the end takes it from SearchReporter.
                playClickModel.query = BigDataReporter.getInstance().getQuery();
                // The category id is turned into text by concatenation, so a null value becomes
                // the string "null".
                playClickModel.cg = detailBean.getCategoryId() + "";
                playClickModel.eid = serverExtModel.getEid();
                playClickModel.src = detailBean.getSrc();
                // subSrc is the bean's own subSrc followed by the suffix ReportUtils derives from
                // its virtual subSrc; the same rule is repeated in every case.
                playClickModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
                // Each report gets a new session id from IDCreator rather than one shared for the
                // whole page.
                playClickModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalPlayBtnClick(playClickModel);
                break;
            // The source and introduction clicks only report to BigDataReporter, and these models
            // carry no eid.
            case 12: //来源
                LeanbackExternalPlaySrcClickModel playSrcClickModel;
                playSrcClickModel = new LeanbackExternalPlaySrcClickModel();
                playSrcClickModel.query = BigDataReporter.getInstance().getQuery();
                playSrcClickModel.cg = detailBean.getCategoryId() + "";
                playSrcClickModel.src = detailBean.getSrc();
                playSrcClickModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
                playSrcClickModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalPlaySrcBtnClick(playSrcClickModel);
                break;
            case 13: //简介
                LeanbackExternalBriefClickModel briefClickModel;
                briefClickModel = new LeanbackExternalBriefClickModel();
                briefClickModel.query = BigDataReporter.getInstance().getQuery();
                briefClickModel.cg = detailBean.getCategoryId() + "";
                briefClickModel.src = detailBean.getSrc();
                briefClickModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
                briefClickModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalBriefBtnClick(briefClickModel);
                break;
            case 15: //演员
                // dataSource must be the clicked cast bean, since it is cast here and its name is
                // used. The cast click is likewise only reported to BigDataReporter.
                DetailBeanAllInOne.CastBean stars = (DetailBeanAllInOne.CastBean) dataSource;
                LeanbackExternalStarsClickModel starsClickModel;
                starsClickModel = new LeanbackExternalStarsClickModel();
                starsClickModel.query = BigDataReporter.getInstance().getQuery();
                starsClickModel.cg = detailBean.getCategoryId() + "";
                starsClickModel.eid = serverExtModel.getEid();
                starsClickModel.src = detailBean.getSrc();
                starsClickModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
                starsClickModel.title = stars.getName();
                starsClickModel.pos = getItemPosition(dataSource, allInOneBean) + "";
                starsClickModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalStarsBtnClick(starsClickModel);
                break;
            case 14: //剧集
                DetailBeanAllInOne.VideoListBean videoListBean = (DetailBeanAllInOne.VideoListBean) dataSource;
                ExternalDetailEpisodesButtonModel episodesButtonModel;
                LeanbackExternalEpisodesClickModel episodesClickModel;
                episodesButtonModel = new ExternalDetailEpisodesButtonModel(serverExtModel.getGid(), detailBean.getSrc(), detailBean.getSubSrc());
                searchModel = episodesButtonModel;
                episodesClickModel = new LeanbackExternalEpisodesClickModel();
                episodesClickModel.query = BigDataReporter.getInstance().getQuery();
                episodesClickModel.cg = detailBean.getCategoryId() + "";
                episodesClickModel.src = detailBean.getSrc();
                episodesClickModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
                // The content field carries the chosen episode's episodes value.
                episodesClickModel.content = videoListBean.getEpisodes();
                episodesClickModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalEpisodesBtnClick(episodesClickModel);
                break;
            case 16: //推荐
                DetailBeanAllInOne.RecommendBean recommendBean = (DetailBeanAllInOne.RecommendBean) dataSource;
                ExternalDetailEpisodesButtonModel recommendButtonModel;
                LeanbackExternalRecommendClickModel recommendClickModel;
                // Recommendation, blooper, similar-series and hot film clicks all build the same
                // search model class as the episodes case, with gid, src and subSrc.
                recommendButtonModel = new ExternalDetailEpisodesButtonModel(serverExtModel.getGid(), detailBean.getSrc(), detailBean.getSubSrc());
                searchModel = recommendButtonModel;
                recommendClickModel = new LeanbackExternalRecommendClickModel();
                recommendClickModel.query = BigDataReporter.getInstance().getQuery();
                recommendClickModel.cg = detailBean.getCategoryId() + "";
                recommendClickModel.eid = serverExtModel.getEid();
                recommendClickModel.src = detailBean.getSrc();
                recommendClickModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
                recommendClickModel.title = recommendBean.getName();
                recommendClickModel.pos = getItemPosition(dataSource, allInOneBean) + "";
                recommendClickModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalRecommendBtnClick(recommendClickModel);
                break;
            case 17: //花絮
                DetailBeanAllInOne.BlooperBean blooperBean = (DetailBeanAllInOne.BlooperBean) dataSource;
                ExternalDetailEpisodesButtonModel highlightButtonModel;
                LeanbackExternalHighlightsClickModel highlightsClickModel;
                highlightButtonModel = new ExternalDetailEpisodesButtonModel(serverExtModel.getGid(), detailBean.getSrc(), detailBean.getSubSrc());
                searchModel = highlightButtonModel;
                highlightsClickModel = new LeanbackExternalHighlightsClickModel();
                highlightsClickModel.query = BigDataReporter.getInstance().getQuery();
                highlightsClickModel.cg = detailBean.getCategoryId() + "";
                highlightsClickModel.eid = serverExtModel.getEid();
                highlightsClickModel.src = detailBean.getSrc();
                highlightsClickModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
                highlightsClickModel.title = blooperBean.getName();
                highlightsClickModel.pos = getItemPosition(dataSource, allInOneBean) + "";
                highlightsClickModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalHighlightsBtnClick(highlightsClickModel);
                break;
            case 18: //选择来源
                DetailBeanAllInOne.WebsiteBean websiteBean = (DetailBeanAllInOne.WebsiteBean) dataSource;
                ExternalDetailPlaySrcButtonModel playSrcButtonModel;
                LeanbackExternalPlaySrcSelectedClickModel playSrcSelectedClickModel;
                // Here src and subSrc come from the selected website bean instead of the detail
                // bean; only the category still comes from detailBean.
                playSrcButtonModel = new ExternalDetailPlaySrcButtonModel(serverExtModel.getGid(), websiteBean.getSubSrc());
                searchModel = playSrcButtonModel;
                playSrcSelectedClickModel = new LeanbackExternalPlaySrcSelectedClickModel();
                playSrcSelectedClickModel.query = BigDataReporter.getInstance().getQuery();
                playSrcSelectedClickModel.cg = detailBean.getCategoryId() + "";
                playSrcSelectedClickModel.src = websiteBean.getSrc();
                playSrcSelectedClickModel.subSrc = websiteBean.getSubSrc() + ReportUtils.getVirtuSubSrc(websiteBean.getVirtualSubSrc());
                playSrcSelectedClickModel.content = websiteBean.getSiteName();
                playSrcSelectedClickModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalPlaySrcSelectedBtnClick(playSrcSelectedClickModel);
                break;
            case 19: //vip
                ExternalDetailPlayButtonModel vipPlayButtonModel;
                LeanbackExternalPlayClickModel vipButtonModel;
                // The VIP click reuses the play click model classes but is sent through the VIP
                // report method.
                vipPlayButtonModel = new ExternalDetailPlayButtonModel(serverExtModel.getGid(), detailBean.getSrc(), detailBean.getSubSrc());
                searchModel = vipPlayButtonModel;
                vipButtonModel = new LeanbackExternalPlayClickModel();
                vipButtonModel.query = BigDataReporter.getInstance().getQuery();
                vipButtonModel.cg = detailBean.getCategoryId() + "";
                vipButtonModel.eid = serverExtModel.getEid();
                vipButtonModel.src = detailBean.getSrc();
                vipButtonModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
                vipButtonModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalVipBtnClick(vipButtonModel);
                break;
            case 20: //同系列相似
                ListEntity similarRec = (ListEntity) dataSource;
                ExternalDetailEpisodesButtonModel buttonModel;
                LeanbackExternalHotSimilarClickModel hotSimilarClickModel;
                buttonModel = new ExternalDetailEpisodesButtonModel(serverExtModel.getGid(), detailBean.getSrc(), detailBean.getSubSrc());
                searchModel = buttonModel;
                hotSimilarClickModel = new LeanbackExternalHotSimilarClickModel();
                hotSimilarClickModel.query = BigDataReporter.getInstance().getQuery();
                hotSimilarClickModel.cg = detailBean.getCategoryId() + "";
                hotSimilarClickModel.eid = serverExtModel.getEid();
                hotSimilarClickModel.src = detailBean.getSrc();
                hotSimilarClickModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
                hotSimilarClickModel.title = similarRec.getName();
                hotSimilarClickModel.pos = getItemPosition(dataSource, allInOneBean) + "";
                hotSimilarClickModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalHotSimilarBtnClick(hotSimilarClickModel);
                break;
            case 21: //热门影片
                DetailBeanAllInOne.HotFilmEntity.DataListEntity filmRec = (DetailBeanAllInOne.HotFilmEntity.DataListEntity) dataSource;
                ExternalDetailEpisodesButtonModel hotFilmButtonModel;
                LeanbackExternalHotFilmClickModel hotFilmClickModel;
                hotFilmButtonModel = new ExternalDetailEpisodesButtonModel(serverExtModel.getGid(), detailBean.getSrc(), detailBean.getSubSrc());
                searchModel = hotFilmButtonModel;
                hotFilmClickModel = new LeanbackExternalHotFilmClickModel();
                hotFilmClickModel.query = BigDataReporter.getInstance().getQuery();
                hotFilmClickModel.cg = detailBean.getCategoryId() + "";
                hotFilmClickModel.eid = serverExtModel.getEid();
                hotFilmClickModel.src = detailBean.getSrc();
                hotFilmClickModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
                hotFilmClickModel.title = filmRec.getName();
                hotFilmClickModel.pos = getItemPosition(dataSource, allInOneBean) + "";
                hotFilmClickModel.pano_session_id = IDCreator.createPanoSessionId();
                BigDataReporter.getInstance().reportExternalHotFilmBtnClick(hotFilmClickModel);
        }
        // Only flags that filled searchModel reach SearchReporter. They add the server's eid,
        // experiment id and trigger flag before sending the combined parameters.
        if (searchModel != null) {
            searchModel.setQuery(SearchReporter.getInstance().getQuery());
            searchModel.setEid(serverExtModel.getEid());
            searchModel.setExperiment_id(serverExtModel.getExperimentId());
            searchModel.setIs_trigger(serverExtModel.getIsTrigger());
            SearchReporter.getInstance().report(searchModel.combineParams());
        }
    }

    /**
     * 上报详情页各区块的曝光数据，部分区块只上报一次
     *
     * @param block 区块序号
     */
    void reportDetailShow(int block) {
        // Exposure is dropped while no detail bean has arrived; a dropped once-only block is not
        // marked as reported, so a later message for it can still report.
        if (detailBean == null) {
            return;
        }
        DetailShowModel showModel = new DetailShowModel();
        showModel.query = BigDataReporter.getInstance().getQuery();
        showModel.pano_session_id = IDCreator.createPanoSessionId();
        showModel.src = detailBean.getSrc();
        showModel.subSrc = detailBean.getSubSrc() + ReportUtils.getVirtuSubSrc(detailBean.getVirtualSubSrc());
        String showId = null;
        // Blocks 0, 1, 2, 3 and 5 report only on their first call. Blocks 4, 6, 7 and 8 report
        // every time, and any other number reports nothing.
        switch (block) {
            case 0:
                if (!vipShowReported) {
                    showId = "25010000";
                    vipShowReported = true;
                    // The extra VIP id is sent only if the VIP button was already initialized at
                    // the first block 0 report; a later initialization does not cause it to be
                    // sent.
                    if (vipButtonInitialized) {
                        logger.info("vip \u6309\u94ae\u66dd\u5149\u6570\u636e\u4e0a\u62a5");
                        BigDataReporter.getInstance().reportLeanbackExternalDetailShow(showModel, "25010500");
                    }
                }
                break;
            case 1:
                if (!sourceShowReported) {
                    showId = "25020000";
                    sourceShowReported = true;
                }
                break;
            case 2:
                if (!introduceShowReported) {
                    showId = "25030000";
                    introduceShowReported = true;
                }
                break;
            case 3:
                if (!castShowReported) {
                    showId = "25050000";
                    castShowReported = true;
                }
                break;
            case 4:
                showId = "25060000";
                break;
            case 5:
                if (!similarShowReported) {
                    showId = "25040000";
                    similarShowReported = true;
                }
                break;
            case 6:
                showId = "25070000";
                break;
            case 7:
                showId = "25000000";
                break;
            case 8:
                showId = "25080000";
                break;
            default:
                break;
        }
        // A once-only block that has already reported leaves showId null, so nothing is sent.
        if (showId != null) {
            BigDataReporter.getInstance().reportLeanbackExternalDetailShow(showModel, showId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending exposure messages are removed first, so none can run against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        // The activity unregisters before posting, so it does not receive the destroy event itself
        // or any event posted in response to it.
        EventBus.getDefault().unregister(this);
        logger.info("leanbackActivity onDestroy");
        EventBus.getDefault().post(new DetailDestroyEvent());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus on a page opened from search results, IndexHolder(-1)
        // is posted again.
        if (hasFocus) {
            Bundle extras = getIntent().getExtras();
            boolean fromSearchResult = extras != null && extras.getBoolean("isFromSearchResult", false);
            logger.info("onWindowFocusChanged isFromSearchResult = " + fromSearchResult);
            if (fromSearchResult)
                EventBus.getDefault().post(new IndexHolder<Integer>(-1));
        }
    }

    @Override
    public final void onCommand(String type, String content) {
        // The body runs only when type is non-empty by StringUtils2, and it then calls
        // type.contains. It also needs detailBean and allInOneBean to be set.
        if (StringUtils2.isNotEmpty(type)) {
            logger.info("voice type page,value: " + type + "," + content);
            String playTxt = getResources().getString(R.string.play);
            // The match is by substring, so any recognized phrase containing the play text starts
            // playback with the same extras as the play button.
            if (type.contains(playTxt)) {
                String jump = detailBean.getPlayRecordDto().getJump();
                Bundle bundle = new Bundle();
                bundle.putBoolean("Tencent_CurItemIsVIP", "1".equals(allInOneBean.getDetail().getIsPay()));
                bundle.putBoolean("Tencent_Is_Tencent", "tencent".equals(allInOneBean.getDetail().getSubSrc()));
                JumpLauncher.jumpWithTencentCheck(this, jump, detailBean.getName(), bundle);
            }
        }
    }
}
