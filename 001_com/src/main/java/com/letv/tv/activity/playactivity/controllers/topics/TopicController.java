/*
 * Drives the topic playlist screen. onInit hides the container and registers the controller as the
 * ITopicPlayList local service. It also creates the SubjectCollectManager, takes the focus policy
 * from the container and sets a black background. If the list layout has a collect button and the
 * guide was never shown, a guide becomes pending. While it is pending, playing info is rejected
 * and each resume shows the guide; the guide's activity result clears the flag and resets the
 * player's URL. D-pad key downs become Directions: the currently focused element is found, the
 * policy picks the next one, and that element is asked to take focus. onInit must run first,
 * because it creates the collect manager that later calls use.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;

import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;
import com.letv.tv.activity.playactivity.controllers.topics.TopicController.IFocusMovementPolicy.Direction;
import com.letv.tv.activity.playactivity.controllers.topics.TopicController.IFocusMovementPolicy.FocusableElement;
import com.letv.tv.utils.SubjectCollectManager;

/**
 * 专题视频播列表控制器
 */
public class TopicController extends SmallScreenController implements ITopicPlayList {

    /**
     * Extends IControllerView so the container's view factory can supply it like any other view.
     */
    public static interface IFocusMovementPolicy extends IControllerView {

        public static enum FocusableElement {
            COLLECT_MANAGER,
            TOPIC_VIDEO_LIST,
            TOPIC_LABEL_LIST,
            VIDEO_SALES_PANEL,
            VIDEO,
            KEEP_CURRENT
        }

        public static enum Direction {
            UP, DOWN, LEFT, RIGHT,
        }

        /**
         * current is null when focus is on nothing the controller tracks. Implementations must not
         * return null, because the caller switches on the result; KEEP_CURRENT leaves focus where
         * it is.
         */
        public FocusableElement moveFocus(FocusableElement current, Direction direction);
    }

    private static final String TAG = "TopicController";
    private IFocusMovementPolicy mFocusPolicy;
    private ITopicPlayListView mPlayListView;

    private SubjectCollectManager mCollectManager;
    /**
     * Makes setAdapter pass the subject id to the collect manager only on its first call.
     */
    private boolean mSubjectIdInitialized = false;
    private final SubjectCollectManager.SubjectType mSubjectType;

    public TopicController(SubjectCollectManager.SubjectType subjectType) {
        mSubjectType = subjectType;
    }

    @Override
    protected String getControllerName() {
        return TAG;
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // Stays hidden until setAdapter supplies data.
        getContainer().setVisibility(false);
        // Paired with the unregister call in onRelease.
        getControllerManager().registerLocalService(ITopicPlayList.class, this);

        mCollectManager = new SubjectCollectManager(getActivity(), mSubjectType);
        mCollectManager.initCollectManager();

        //init shared UI components
        mFocusPolicy = getContainer().getView(this, IFocusMovementPolicy.class);
        // Black root background for the topic screen.
        getContainer().setRootBackground(new ColorDrawable(Color.BLACK));

        // hasCollectManagerInstalled calls getListView, so this check also creates the list view
        // and requests focus on it the first time.
        if(hasCollectManagerInstalled() && !mCollectManager.hasCollectGuideShown()){
            guideShowPending = true;
        }
    }

    /**
     * Set in onInit when the collect guide still has to be shown; cleared only when the subject
     * guide's activity result arrives.
     */
    boolean guideShowPending = false;
    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // The guide is shown again on every resume until its result clears the flag.
        if(guideShowPending){
            mCollectManager.showSubjectCollectGuide();
        }
    }

    @Override
    public void onRelease() {
        getControllerManager().unregisterLocalService(ITopicPlayList.class, this);
        mCollectManager.onManagerDestory();
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason reason) {
        // Once the guide result clears the flag, onActivityResult resets the player's URL itself.
        return !guideShowPending; //ignore playing info while the collect guide is pending
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both guide request codes are forwarded, but only the subject guide ends the pending
        // state below.
        if(requestCode == SubjectCollectManager.SHOW_COLLECT_VIEW_GUIDE || requestCode == SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE){
            mCollectManager.onActivityResult(requestCode, resultCode);
        }
        if(requestCode == SubjectCollectManager.SHOW_SUBJECT_COLLECT_GUIDE){
            guideShowPending = false;
            // Re-applies the current video's URL to the player, held back while the guide was
            // pending.
            getPlayer().setPlayingUrl(getPlayer().getPlayInfo().getVideoUrl());
        }
    }

    @Override
    public void setAdapter(ControllerPlayListAdapter adapter, int selectedIndex, String topicName, String subjectId) {
        // The list view is created lazily by getListView on first use.
        getListView().setAdapter(adapter, selectedIndex, topicName);
        if (!getContainer().isVisible()) {
            getContainer().setVisibility(true);
        }

        //initialize the collect manager's subject id only once
        if(!mSubjectIdInitialized){
            mCollectManager.initSubjectId(subjectId);
            mSubjectIdInitialized = true;
        }
    }

    /**
     * Checks the collect button first, then the placeholder, the list, the label list and the
     * sales panel. The last two are optional local services and may be absent. Returns null when
     * none of these has focus.
     */
    private FocusableElement getCurrentFocusedElement() {
        FocusableElement current = null;
        if (mCollectManager.collectButtonHasFocus()) {
            current = FocusableElement.COLLECT_MANAGER;
        } else if (getPlaceHolder().getView().hasFocus()) {
            current = FocusableElement.VIDEO;
        } else if (getListView().getView().hasFocus()) {
            current = FocusableElement.TOPIC_VIDEO_LIST;
        } else {
            ILabelList labelList = getControllerManager().getLocalService(ILabelList.class);
            if (labelList != null && labelList.hasFocus()) {
                current = FocusableElement.TOPIC_LABEL_LIST;
            } else {
                IVideoSalesPanel salesPanel = getControllerManager().getLocalService(IVideoSalesPanel.class);
                if (salesPanel != null && salesPanel.hasFocus()) {
                    current = FocusableElement.VIDEO_SALES_PANEL;
                }
            }
        }
        return current;
    }

    private boolean moveFocus(Direction direction) {
        boolean consumed = false;
        if (mFocusPolicy != null) {
            // In small-screen mode, up and down are consumed without moving focus, so they never
            // reach the parent controller.
            if (isSmallScreen() && (direction == Direction.UP || direction == Direction.DOWN)) {
                consumed = true;
            } else {
                FocusableElement current = getCurrentFocusedElement();
                FocusableElement next = mFocusPolicy.moveFocus(current, direction);
                // When focus leaves the collect button, the collect manager is told it lost focus
                // before the next element requests it.
                if(current == FocusableElement.COLLECT_MANAGER && next != FocusableElement.COLLECT_MANAGER) {
                    mCollectManager.onFocusChange(null, false);
                }
                // KEEP_CURRENT has no case, so consumed stays false and the key falls through to
                // super.onKeyEvent. LEFT under the timeline policy is one such case.
                switch (next) {
                    case COLLECT_MANAGER:
                        consumed = mCollectManager.collectButtonRequestFocus();
                        break;
                    case TOPIC_LABEL_LIST:
                        ILabelList labelList = getControllerManager().getLocalService(ILabelList.class);
                        consumed = labelList != null && labelList.requestFocus();
                        break;
                    case TOPIC_VIDEO_LIST:
                        consumed = getListView().requestFocus();
                        break;
                    case VIDEO_SALES_PANEL:
                        IVideoSalesPanel salesPanel = getControllerManager().getLocalService(IVideoSalesPanel.class);
                        consumed = salesPanel != null && salesPanel.requestFocus();
                        break;
                    case VIDEO:
                        consumed = getPlaceHolder().getView().requestFocus();
                }
            }
        }
        return consumed;
    }


    private boolean handleFocusMovement(int keyEventCode) {
        boolean consumed = false;
        // In full-screen playback no focus movement is handled here; every key goes to the parent
        // controller.
        if (!getContainer().isPlayerWindowFullscreen()) {
            switch (keyEventCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    consumed = moveFocus(Direction.UP);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    consumed = moveFocus(Direction.DOWN);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    consumed = moveFocus(Direction.LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    consumed = moveFocus(Direction.RIGHT);
                    break;
            }
        }
        return consumed;
    }

    /**
     * handle key events, moving focus on directional key presses
     *
     * @param event key event
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        //move focus if this is a key down event
        return event.getAction() == KeyEvent.ACTION_DOWN && handleFocusMovement(event.getKeyCode())
                || super.onKeyEvent(event); //dispatch to parent controller
    }

    /**
     * Lazily fetched from the container; on first creation the list view also requests focus.
     */
    private ITopicPlayListView getListView() {
        if (mPlayListView == null) {
            mPlayListView = getContainer().getView(this, ITopicPlayListView.class);
            mPlayListView.getView().requestFocus();
        }
        return mPlayListView;
    }

    @Override
    protected void exitSmallScreen() {
        // The list view is dismissed before the parent's exit transition runs.
        getContainer().dismissView(this, ITopicPlayListView.class);
        super.exitSmallScreen();
    }

    @Override
    protected void enterSmallScreen() {
        // Makes sure the list view exists so showView gets a non-null view.
        ITopicPlayListView playListView = getListView();
        getContainer().showView(this, ITopicPlayListView.class, playListView);
        super.enterSmallScreen();
        // Checked after the parent's transition, and focus moves to the list only if small-screen
        // mode is now active.
        if (isSmallScreen()) {
            getListView().requestFocus();
        }
    }

    private boolean hasCollectManagerInstalled() {
        // The collect feature counts as installed only when the list layout contains the subject
        // collect button.
        return getListView().getView().findViewById(R.id.subject_collect_button) != null;
    }
}
