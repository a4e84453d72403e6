/*
 * Runs a topic page that sits beside a small-screen player, made of a main page view and an
 * optional recommendation view. It registers itself as the ISuperPlay local service and sets the
 * playlist to loop over the whole list. setData fills the main page and decides whether a
 * recommendation page exists. Key handling moves focus between the main page, where playback runs,
 * and the recommendation page, where playback is paused; it reports a page view on each switch and
 * swallows seek keys during live fullscreen playback. Item clicks are reported before jumping.
 * Pay-guide results return the placeholder to its normal view when payment allows playback.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.IIntentParser;
import com.letv.tv.activity.playactivity.controllers.IPlayList;
import com.letv.tv.activity.playactivity.controllers.IStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.PayGuide;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.activity.playactivity.controllers.superplay.SuperPlayControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.BasicViewController;
import com.letv.tv.adapter.SuperPlayAdapter;
import com.letv.tv.http.model.SuperPlayItemModel;
import com.letv.tv.http.model.SuperPlayPackageModel;
import com.letv.tv.playPayGuide.GuideInfo;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ProgramSwitchPageUtil;

public class SuperPlayController extends SmallScreenController implements
        ISuperPlay, SuperPlayAdapter.SuperPlayAdapterHost {

    /**
     * This is the delay in milliseconds before onPrePared re-checks whether to pause and restores
     * the volume.
     */
    private static final int DELAY_TIME = 500;
    private SuperPlayPackageModel mModel;

    private ISuperPlayMainPageView mMainPageView;
    private ISuperPlayRecommendView mRecommendedView;

    /**
     * This is true while the recommendation page holds focus; onPrePared reads it to keep newly
     * prepared playback paused.
     */
    private boolean mRecommendPageShowing = false;

    /**
     * setData sets this flag, and it gates the DPAD_RIGHT move into the recommendation page.
     */
    private boolean mHasRecommendPage = false;

    private final BaseControllerViewLayer mLayer;
    private final BasicViewController mViewController;

    /**
     * This rank is reported for any click while the model has a VIP block.
     */
    private static final String VIP_RANK = "5";
    /**
     * The prefix is joined with the special topic id to form the reported container id.
     */
    private static final String CONTAINER_NAME = "ip_";

    public SuperPlayController(BaseControllerViewLayer viewLayer,
            BasicViewController viewController) {
        mLayer = viewLayer;
        mViewController = viewController;
    }

    @Override
    protected String getLogTag() {
        return "SuperPlayController";
    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        // The registration is paired with unregistration in onRelease.
        getControllerManager().registerLocalService(ISuperPlay.class, this);
        IPlayList playList = getControllerManager().getLocalService(IPlayList.class);
        if (playList != null) {
            playList.setLooping(IPlayList.LoopingType.LIST);
        }
    }

    @Override
    public void onRelease() {
        getControllerManager().unregisterLocalService(ISuperPlay.class, this);
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        getMainPage().setPlayingVideoName(getPlayingContext().getPlayInfo().getVideoName());
        ((SuperPlayControllerViewLayer) mLayer)
                .setIsPlayLive(getPlayingContext().isPlayingLive());
    }

    @Override
    protected void exitSmallScreen() {
        getViewManager().dismissView(this, ISuperPlayMainPageView.class);
        getViewManager().dismissView(this, ISuperPlayRecommendView.class);
        super.exitSmallScreen();
    }

    @Override
    protected void enterSmallScreen() {
        getViewManager().showView(this, ISuperPlayMainPageView.class, getMainPage());
        getViewManager().showView(this, ISuperPlayRecommendView.class, getRecommendedView());
        super.enterSmallScreen();
    }

    private ISuperPlayMainPageView getMainPage() {
        if (mMainPageView == null) {
            mMainPageView = getViewManager().getView(this, ISuperPlayMainPageView.class);
        }
        return mMainPageView;
    }

    private ISuperPlayRecommendView getRecommendedView() {
        if (mRecommendedView == null) {
            mRecommendedView = getViewManager()
                    .getView(this, ISuperPlayRecommendView.class);
        }
        return mRecommendedView;
    }

    @Override
    public void setData(SuperPlayPackageModel model) {
        mModel = model;
        // The main page receives mPolicy, which reads mModel, so mModel is assigned before this
        // call.
        getMainPage().setData(mModel, mPolicy);
        // A null or empty list gives false: the recommendation view is dismissed and DPAD_RIGHT
        // never moves focus to it.
        mHasRecommendPage = mModel.getModelDataList() != null
                && mModel.getModelDataList().size() != 0;
        if (mHasRecommendPage) {
            getRecommendedView().setAdapter(
                    new SuperPlayAdapter(getContext(), mModel.getModelDataList(), this));
            getViewManager().showView(this, ISuperPlayRecommendView.class,
                    getRecommendedView());
        } else {
            getViewManager().dismissView(this, ISuperPlayRecommendView.class);
        }
    }

    private final IPlayListItemPolicy mPolicy = new IPlayListItemPolicy() {

        @Override
        public void onClick(int position) {
            // When a VIP block exists, every click goes to the first VIP entry's jump, whatever
            // the position.
            boolean hasVipBlock = mModel.getVipAboutList() != null
                    && mModel.getVipAboutList().size() != 0;
            boolean hasFocusData = mModel.getFocusDataList() != null
                    && mModel.getFocusDataList().size() != 0;
            if (hasVipBlock) {
                reportClick(VIP_RANK, null, null, null);
                PageSwitchUtils.handleInternalJump(getContext(),
                        mModel.getVipAboutList().get(0).getJump(), getCurPageId());
            } else if (hasFocusData && position < mModel.getFocusDataList().size()) {
                SuperPlayItemModel item = mModel.getFocusDataList().get(
                        position);
                switchToSuperPlayItem(item, (position + 2) + "");
            }
        }

        @Override
        public boolean isPlaying(int pos) {
            // No item is ever marked as playing.
            return false;
        }
    };

    @Override
    public void switchToSuperPlayItem(SuperPlayItemModel model, String rank) {
        if (model != null) {
            reportClick(rank, model.getAlbumId(), model.getVideoId(), model.getSubjectId());
        } else {
            reportClick(rank, null, null, null);
        }
        // A non-empty jump is followed directly; otherwise, including a null model, the handling
        // is left to ProgramSwitchPageUtil.
        if (model != null && !StringUtils.equalsNull(model.getJump())) {
            PageSwitchUtils.handleInternalJump(getContext(), model.getJump(), getCurPageId());
        } else {
            ProgramSwitchPageUtil.handleSuperPlayBlockModel(
                    getContext(), model, getCurPageId());
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // During live fullscreen playback, seek keys are always consumed. On key down nothing else
        // happens; on key up a tip is shown if the play control is visible, and otherwise the play
        // control is shown.
        if (!isInSmallScreenMode() && getPlayingContext().isPlayingLive()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                default:
                    break;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (mLayer.isPlayControlVisible()) {
                        String str = getContext().getResources().getString(R.string.live_fast_forward_tip);
                        getViewManager().showToast(str, 1);
                    } else {
                        mViewController.showPlayControlView(true);
                    }
                    return true;
                default:
                    break;
                }
            }
        }

        // The focus moves below apply in every mode, once the live fullscreen case above has not
        // consumed the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Leaving the recommendation page to the left is allowed only when its own focus
                // cannot move further left. The move resumes playback, re-enables main page focus
                // and reports the main page view.
                if (getRecommendedView().hasFocus()
                        && getRecommendedView()
                                .canPerformFocusMove(
                                        TopicController.IFocusMovementPolicy.Direction.LEFT)) {
                    getRecommendedView().releaseFocus();
                    resumePlay();
                    setMainPageFocusable(true);
                    mRecommendPageShowing = false;
                    reportPv("1003006");
                    return getMainPage().requestFocus();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Moving right requires a recommendation page and a main page that cannot move
                // focus further right. Playback is paused and main page descendants are blocked
                // from taking focus.
                if (mHasRecommendPage
                        && getMainPage().hasFocus()
                        && getMainPage()
                                .canPerformFocusMove(
                                        TopicController.IFocusMovementPolicy.Direction.RIGHT)) {
                    getMainPage().releaseFocus();
                    getPlayingContext().pause();
                    setMainPageFocusable(false);
                    mRecommendPageShowing = true;
                    reportPv("1003007");
                    return getRecommendedView().requestFocus();
                }
                break;
            default:
                break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                // Back or Escape while the recommendation view has focus resets that view and
                // returns to the main page, and the key is consumed; otherwise the key falls
                // through to the superclass.
                if (getRecommendedView().hasFocus()) {
                    getRecommendedView().reset();
                    setMainPageFocusable(true);
                    getRecommendedView().releaseFocus();
                    getMainPage().requestFocus();
                    mRecommendPageShowing = false;
                    reportPv("1003006");
                    resumePlay();
                    Logger.print("SuperPlayController", "recommend view has focus, consuming the back key");
                    return true;
                } else {
                    Logger.print("SuperPlayController", "recommend view does not has focus");
                }
                break;
            default:
                break;
            }
        }
        return super.onKeyEvent(event);
    }

    /**
     * If there is no intent parser, ref and ctt stay empty and ct stays 0; if there is no
     * reporter, nothing is sent.
     */
    private void reportPv(String pageId) {
        IStaticsReporter reporter = getControllerManager().getLocalService(
                IStaticsReporter.class);

        String ref = "";
        String ctt = "";
        int ct = 0;

        IIntentParser intentParser = getControllerManager().getLocalService(IIntentParser.class);
        if (intentParser != null) {
            ref = intentParser.getRef();
            ct = intentParser.getCT();
            ctt = intentParser.getSpecialTopicId();
        }

        if (reporter != null) {
            reporter.reportPv(ref, ct, ctt, pageId);
        }
    }

    @Override
    public void onPrePared(boolean fullScreen) {
        // When an item becomes ready while the recommendation page is showing, the volume is muted
        // and playback paused at once. After DELAY_TIME it is paused again if the page is still
        // showing, and full volume is restored in either case.
        if (mRecommendPageShowing) {
            Logger.print("SuperPlayController", "Recommended view is showing, now pausing...");
            getPlayingContext().setVolume(0.f, 0.f);
            HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRecommendPageShowing) {
                        getPlayingContext().pause();
                    }
                    getPlayingContext().setVolume(1.f, 1.f);
                }
            }, DELAY_TIME);
            getPlayingContext().pause();
        } else {
            Logger.print("SuperPlayController", "Recommended view is not showing, continuing");
        }
    }

    /**
     * The page id follows main page focus; any other focus state counts as the recommendation
     * page.
     */
    private String getCurPageId() {
        return getMainPage().hasFocus() ? "1003006"
                : "1003007";
    }

    /**
     * Nothing is reported without an intent parser; ar and acode are always "0", and the container
     * id is "ip_" followed by the special topic id.
     */
    private void reportClick(String rank, String aid, String vid, String zid) {
        IIntentParser intentParser = getControllerManager().getLocalService(IIntentParser.class);
        if (intentParser != null) {
            String spt = "0";
            String acode = "0";
            ReportTools.reportAction(ActionDataModel.getBuilder()
                    .rank(rank)
                    .ar(spt)
                    .acode(acode)
                    .pid(aid).vid(vid).zid(zid)
                    .cur_url(getCurPageId())
                    .containerId(CONTAINER_NAME
                            + intentParser.getSpecialTopicId())
                    .build());
        }
    }

    private void setMainPageFocusable(boolean focusable) {
        // Blocking descendant focus keeps D-pad focus out of the main page while the
        // recommendation page is active. The placeholder is also made unfocusable and GONE, and
        // both are restored together.
        ViewGroup mainPage = (ViewGroup) getMainPage().getView();
        if (focusable) {
            mainPage.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        } else {
            mainPage.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        setPlaceHolderFocusable(focusable);
        getPlaceHolder().getView().setVisibility(focusable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTryLookEnd() {
        // This only delegates to the superclass.
        super.onTryLookEnd();
    }

    private void resumePlay() {
        // No resume happens while the placeholder shows view type 1; smallScreenHideStop switches
        // it back to 0.
        if (getPlaceHolder().getShowViewType() != 1) {
            getPlayingContext().resume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the stream and common requests only RESULT_OK triggers a change. The service request
        // ignores the result code and checks the current guide info instead.
        if(requestCode == PayGuide.REQUEST_CODE_OPEN_PAYGUIDE_FOR_STREAM){
            if (resultCode == Activity.RESULT_OK) {
            	handlePayStreamResult();
            }
        }else if (requestCode == PayGuide.REQUEST_CODE_OPEN_PAYGUIDE_FOR_COMMON) {
            if (resultCode == Activity.RESULT_OK) {
            	smallScreenHideStop();
            } else if (resultCode == Activity.RESULT_CANCELED) {
            	// pay guide cancelled: stop playback
            	getPlayingContext().stopPlayback();
            	// This return skips super.onActivityResult for a cancelled common pay guide only.
            	return;
            }

        } else if (requestCode == PayGuide.REQUEST_CODE_OPEN_PAYGUIDE_FOR_PREVIDEO) {
        	if (resultCode == Activity.RESULT_OK) {
        		smallScreenHideStop();
        	}

        } else if (requestCode == PayGuide.REQUEST_CODE_OPEN_PAYGUIDE_GET_SERVICE) {
            // The stream result is handled only when guide info exists and reports that play has
            // ended.
            GuideInfo mGuideInfo = PlayPayGuideFactory.getCurrentGuideInfo();
            if (mGuideInfo != null && mGuideInfo.isPlayEnd()) {
            	handlePayStreamResult();
            }
        }
    	super.onActivityResult(requestCode, resultCode, data);
    }

    private void handlePayStreamResult() {
        // A VIP login always restores the view. Otherwise the view is restored only when the free
        // stream code exists and either differs from the current stream, or matches it with a
        // NORMAL play type; all other cases change nothing.
        if (LoginUtils.isVIPLogin()) {
        	smallScreenHideStop();
        } else {
            IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
            final StreamCode freeCode = playInfo.getFreeStream();
            if (freeCode != null && freeCode.getCode() != null
                    && !freeCode.getCode().equals(playInfo.getStream())) {
            	smallScreenHideStop();
            } else if (freeCode != null && freeCode.getCode() != null && freeCode.getCode().equals(playInfo.getStream())
                    && playInfo.getPlayType() == IPlayInfoRetriever.PlayType.NORMAL) {
            	smallScreenHideStop();
            }
        }
    }

    private void smallScreenHideStop(){
        // The switch happens only in small-screen mode while the placeholder shows view type 1,
        // and it changes the placeholder to type 0.
        if (!getViewManager().isPlayerWindowFullscreen()
                && getPlaceHolder().getShowViewType() == 1) {
        	getPlaceHolder().showView(0);
        }
    }

}
