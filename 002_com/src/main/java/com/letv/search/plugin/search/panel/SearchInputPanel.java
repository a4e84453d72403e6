/*
 * Drives an on-screen search keyboard panel. It hosts either a full keyboard fragment or a T9
 * fragment in the input_fragment container, and keeps the search text view in step with the
 * keyword passed to slideController through saveKeyword. Text arrives through onText, from
 * onKeyConfirm and deliver, and the clear, delete, tab and ad views below the keyboard edit or
 * extend it. onFinishInflate binds the views and creates the fragments, but the first fragment
 * transaction waits for setFragmentManager. One handler schedules delayed input and ad exposure
 * reports, and a second handler repeats deletion while a long press on delete is active.
 */
package com.letv.search.plugin.search.panel;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.HandlerUtils2;
import com.letv.core.util.PreferenceHelper;
import com.letv.core.util.StringUtils2;
import com.letv.core.util.SystemUtil;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.jump2.JumpLauncher;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.config.manager.HostConfigManager;
import com.letv.search.plugin.http.model.search.AdModelData;
import com.letv.search.plugin.http.model.search.AdModelResult;
import com.letv.search.plugin.report.searchpage.DeleteAllBtnModel;
import com.letv.search.plugin.report.searchpage.DeleteItemBtnModel;
import com.letv.search.plugin.ux.presenter.AdPresenter;
import com.letv.search.plugin.ux.view.AdResultCallback;
import com.letv.search.plugin.ux.view.BaseInputFragment;
import com.letv.search.plugin.ux.view.CursorView;
import com.letv.search.plugin.ux.view.InputFullFragment;
import com.letv.search.plugin.ux.view.InputT9Fragment;
import com.letv.search.plugin.ux.view.KeyboardItemView;
import com.letv.search.plugin.ux.view.KeywordCallback;
import com.letv.search.plugin.ux.view.TextCallback;
import com.letv.search.plugin.ux.view.ViewMarker;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.util2.InputHelper;
import com.letv.search.plugin.util2.InputType;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.util2.SearchConfig;
import com.letv.search.report.reporter.SearchReporter;
import com.letv.tracker2.enums.EventType;

public class SearchInputPanel extends SlideableSearchPanel implements View.OnLongClickListener, KeywordCallback, AdResultCallback, TextCallback, ViewMarker {
    /**
     * Shared by the input-method-switch, input-report and ad-exposure runnables. Each is removed
     * before it is posted again, so reposting restarts its timer instead of queuing a second run.
     */
    private Handler delayHandler = new Handler();
    private Runnable inputMethodSwitchRunnable = new InputMethodSwitchRunnable2(this);
    private Runnable inputReportRunnable = new SearchInputReportRunnable(this);
    private Runnable adExposeRunnable = new SearchAdExposeRunnable(this);
    AdModelData adData;
    private Activity activity;
    private CursorView cursorView;
    Logger2 logger = new Logger2("SearchInputPanel");
    private View clearButton;
    private TextView clearButtonText;
    private View deleteButton;
    private TextView deleteButtonText;
    /**
     * Set by a long click on the delete button. It is cleared on any key-up or when the text
     * becomes empty. While it is true, deleteLastCharacter keeps posting delayed messages to
     * messageHandler.
     */
    boolean longDeleteActive = false;
    /**
     * Guards the first fragment transaction. initFragments runs from both onFinishInflate and
     * setFragmentManager, and this flag lets it commit the initial fragment only once.
     */
    private boolean fragmentsInitialized;
    /**
     * Messages go to a SearchInputDeleteCallback built with this panel. deleteLastCharacter posts
     * message 2 here, and onDetachedFromWindow clears all pending messages.
     */
    private Handler messageHandler = new Handler(new SearchInputDeleteCallback(this));
    BaseInputFragment currentFragment;
    BaseInputFragment fullFragment;
    BaseInputFragment t9Fragment;
    InputType defaultInputType;
    private InputType inputType;
    private TextView searchEditText;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private ControllableImageView adImageView;
    private ScaleFrameLayout adLayout;
    private boolean adLoading = false;
    private long lastActionTime = 0;
    private View searchIcon;
    private TextView searchNotice;
    private AdPresenter adPresenter;
    private TextView switchFullButton;
    private TextView switchT9Button;
    private int keyState = 0;

    public SearchInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setTextAppearance(int) exists only from API 23. Older releases need the Context overload, so
     * both branches apply the same style resource.
     */
    private void setTabStyle(TextView view, boolean selected) {
        if (selected) {
            if (Build.VERSION.SDK_INT < 23) {
                view.setTextAppearance(getContext(), R.style.tab_style_selected);
            } else {
                view.setTextAppearance(R.style.tab_style_selected);
            }
        } else if (Build.VERSION.SDK_INT < 23) {
            view.setTextAppearance(getContext(), R.style.tab_style_unselected);
        } else {
            view.setTextAppearance(R.style.tab_style_unselected);
        }
    }

    /**
     * Does nothing if the fragment is already current. Without a fragmentManager, only
     * currentFragment changes and nothing is committed.
     */
    private void switchFragment(BaseInputFragment fragment) {
        if (this.currentFragment != fragment) {
            this.currentFragment = fragment;
            if (this.fragmentManager != null) {
                this.fragmentTransaction = this.fragmentManager.beginTransaction();
                this.fragmentTransaction.replace(R.id.input_fragment, this.currentFragment);
                this.fragmentTransaction.commit();
            }
            // Because the pending report is removed first, several quick switches produce one
            // input report, 3000 ms after the last switch.
            this.delayHandler.removeCallbacks(this.inputReportRunnable);
            this.delayHandler.postDelayed(this.inputReportRunnable, 3000);
        }
    }

    /**
     * Marks one tab selected and styles it, and unstyles the other. A fragment that is neither
     * fullFragment nor t9Fragment leaves both tabs unchanged.
     */
    private void updateTabSelection(BaseInputFragment fragment) {
        if (fragment == this.fullFragment) {
            this.switchFullButton.setSelected(true);
            setTabStyle(this.switchFullButton, true);
            this.switchT9Button.setSelected(false);
            setTabStyle(this.switchT9Button, false);
        } else if (fragment == this.t9Fragment) {
            this.switchFullButton.setSelected(false);
            setTabStyle(this.switchFullButton, false);
            this.switchT9Button.setSelected(true);
            setTabStyle(this.switchT9Button, true);
        }
    }

    /**
     * Must run before switchFragment. It compares against currentFragment, which switchFragment
     * replaces, so in the reverse order the tab highlight would never change.
     */
    private void switchTabIfNeeded(BaseInputFragment fragment) {
        if (this.currentFragment != fragment) {
            updateTabSelection(fragment);
        }
    }

    private void saveKeyword(String keyword) {
        this.slideController.onKeywordChanged(keyword);
    }



    /**
     * A failure is only logged. Callers still pass the same text on to saveKeyword afterwards.
     */
    private void setSearchKeyText(String text) {
        try {
            this.searchEditText.setText(text);
        } catch (Exception e) {
            this.logger.error("setSearchKeyText exception");
        }
    }

    /**
     * Each fragment is created at most once and gets this panel as its listener. The T9 fragment
     * also gets it as its text callback.
     */
    private void initFragments() {
        if (this.fullFragment == null) {
            this.fullFragment = new InputFullFragment();
            this.fullFragment.setListener(this);
        }
        if (this.t9Fragment == null) {
            this.t9Fragment = new InputT9Fragment();
            this.t9Fragment.setListener(this);
            ((InputT9Fragment) this.t9Fragment).setCallback(this);
        }

        // T9 is chosen when the feature default is "t9" or the preference is_last_input_t9
        // (written by saveInputTypePreference) is true. Otherwise the full keyboard is used.
        this.currentFragment = ("t9".equals(FeatureManager.getDefaultInputMethod()) || PreferenceHelper.getBoolean("is_last_input_t9", false)) ? this.t9Fragment : this.fullFragment;
        // With no manager yet, nothing is committed and the flag stays false, so a later
        // setFragmentManager call can still do the first commit, tab highlight and expose report.
        if (this.fragmentManager != null && !this.fragmentsInitialized) {
            this.fragmentTransaction = this.fragmentManager.beginTransaction();
            this.fragmentTransaction.replace(R.id.input_fragment, this.currentFragment);
            this.fragmentTransaction.commit();
            this.fragmentsInitialized = true;

            HandlerUtils2.getMainHandler().postDelayed(new SearchInputClearRunnable(this), 400);
            updateTabSelection(this.currentFragment);
            BigDataReporter.getInstance().reportSearchInputExpose(getInputSource(), IDCreator.createPanoSessionId());
        }
    }

    /**
     * Removes one trailing character per call, but only while longDeleteActive holds. For example,
     * "abc" becomes "ab", the keyword is saved, and message 2 is posted 100 ms later. Once the
     * text is empty, the search icon returns and the flag is cleared, which ends the chain.
     */
    final void deleteLastCharacter() {
        if (this.longDeleteActive) {
            String oldKeyword = this.searchEditText.getText().toString();
            this.logger.info("------oldKeyword---" + oldKeyword);
            String newText = "";
            if (oldKeyword != null && !oldKeyword.equals("")) {
                newText = oldKeyword.substring(0, oldKeyword.length() - 1);
            }
            setSearchKeyText(newText);
            saveKeyword(newText);
            if (newText.equals("")) {
                this.searchIcon.setVisibility(View.VISIBLE);
                this.longDeleteActive = false;
            } else {
                // keep deleting while the delete button is held down
                this.messageHandler.sendEmptyMessageDelayed(2, 100);
            }
        }
    }

    /**
     * The source code sent with big-data reports is "1" for the full keyboard, "2" for T9, and ""
     * when no fragment is current.
     */
    final String getInputSource() {
        return this.currentFragment == null ? "" : this.currentFragment == this.fullFragment ? "1" : this.currentFragment == this.t9Fragment ? "2" : "";
    }

    /**
     * Links the tab buttons and the clear/delete buttons directly to each other and makes the ad
     * layout unfocusable, so vertical focus moves skip the ad slot when there is no ad.
     */
    private void resetFocusLinks() {
        this.clearButton.setNextFocusUpId(R.id.switch_btn_full);
        this.deleteButton.setNextFocusUpId(R.id.switch_btn_t9);
        this.switchFullButton.setNextFocusDownId(R.id.clear_btn);
        this.switchT9Button.setNextFocusDownId(R.id.delete_btn);
        this.adLayout.setFocusable(false);
    }

    /**
     * With text present, focus starts on the delete button. With empty text, the current fragment
     * picks its default key, so currentFragment must already be set.
     */
    @Override
    public final void onPanelShow() {
        super.onPanelShow();
        if (!StringUtils2.isEmpty(this.searchEditText.getText().toString())) {
            this.deleteButton.requestFocus();
        } else {
            this.currentFragment.requestDefaultFocus();
        }

    }

    @Override
    public final void onPanelVisibility(boolean flags) {
    }

    public final void setActivity(Activity panelHost) {
        this.activity = panelHost;
    }

    /**
     * Setting the manager triggers the deferred first fragment commit in initFragments.
     */
    public final void setFragmentManager(FragmentManager manager) {
        this.fragmentManager = manager;
        this.logger.info("setFragmentManager");
        initFragments();
    }

    /**
     * A null result or null data keeps the ad slot out of the focus chain. With data, all four
     * buttons route vertical focus through the ad layout, the image is shown, and the exposure
     * report is scheduled 2000 ms later.
     */
    @Override
    public final void onAdResult(AdModelResult value) {
        this.logger.info("----showAd---");
        if (value != null) {
            this.adLoading = false;
            this.adData = value.getData();
            if (this.adData != null) {
                this.clearButton.setNextFocusUpId(R.id.input_bottom_ad_iv_layout);
                this.deleteButton.setNextFocusUpId(R.id.input_bottom_ad_iv_layout);
                this.switchFullButton.setNextFocusDownId(R.id.input_bottom_ad_iv_layout);
                this.switchT9Button.setNextFocusDownId(R.id.input_bottom_ad_iv_layout);
                this.adLayout.setFocusable(true);
                this.adImageView.displayUrl(value.getData().getImg());
                this.delayHandler.removeCallbacks(this.adExposeRunnable);
                this.delayHandler.postDelayed(this.adExposeRunnable, 2000);
            } else {
                resetFocusLinks();
            }
        } else {
            resetFocusLinks();
        }

    }

    /**
     * Appends the key text to the current text only when the length check passes. Otherwise the
     * key is ignored and nothing is saved. On success, the search icon is hidden and the new
     * keyword is passed to slideController.
     */
    @Override
    public final void onText(String content) {
        String oldKeyword = this.searchEditText.getText().toString();
        if (oldKeyword.length() < '2') {
            oldKeyword = oldKeyword + content;
            this.searchIcon.setVisibility(View.INVISIBLE);
            setSearchKeyText(oldKeyword);
            saveKeyword(oldKeyword);
        }

    }
    /**
     * Angle brackets are stripped before display. Unlike onText, this does not call saveKeyword,
     * so slideController is not told about the new text.
     */
    public final void setSearchText(String value) {
        setSearchKeyText(SearchHighlighter.stripAngleBrackets(value));
        this.searchIcon.setVisibility(View.INVISIBLE);
    }
    @Override
    protected final void onKeyConfirm() {
        // Proceeds only when a view has focus, and either the input type is not Chinese or
        // hideSoftInput returns false. When Chinese input is set and the soft input was hidden,
        // this confirm is used up by hiding it.
        if (this.focusedView != null && ((this.inputType == null || this.inputType != InputType.INPUT_TYPE_CHINESE) || !InputHelper.hideSoftInput(this.activity))) {
            if (this.focusedView.getId() == R.id.clear_btn) {
                setSearchKeyText("");
                saveKeyword("");
                this.searchIcon.setVisibility(View.VISIBLE);
                if (this.currentFragment != null) {
                    this.currentFragment.requestDefaultFocus();
                }

                BigDataReporter.getInstance().reportSearchInputClearClick(getInputSource(), IDCreator.createPanoSessionId());
                SearchReporter.getInstance().report(new DeleteAllBtnModel().combineParams());
            } else if (this.focusedView.getId() == R.id.delete_btn) {
                // Deletes the last character. For example, "ab" becomes "a", and an empty text
                // stays empty. The search icon comes back whenever the result is empty.
                String oldText = this.searchEditText.getText().toString();
                String newText = "";
                if (oldText != null && !oldText.equals("")) {
                    newText = oldText.substring(0, oldText.length() - 1);
                }

                if (newText.equals("")) {
                    this.searchIcon.setVisibility(View.VISIBLE);
                }

                setSearchKeyText(newText);
                saveKeyword(newText);
                BigDataReporter.getInstance().reportSearchInputDeleteClick(getInputSource(), IDCreator.createPanoSessionId());
                SearchReporter.getInstance().report(new DeleteItemBtnModel().combineParams());
            } else if (this.focusedView.getId() == R.id.switch_btn_full) {
                switchTabIfNeeded(this.fullFragment);
                switchFragment(this.fullFragment);
            } else if (this.focusedView.getId() == R.id.switch_btn_t9) {
                switchTabIfNeeded(this.t9Fragment);
                switchFragment(this.t9Fragment);
            } else if (this.focusedView instanceof KeyboardItemView) {
                String itemText = ((KeyboardItemView) this.focusedView).getKeyText();
                onText(itemText);
            } else if (this.focusedView.getId() == R.id.input_bottom_ad_iv_layout && this.adData != null) {
                // Opens the ad's jump target with type 1 in the extras, then reports a click event
                // that carries the ad's isOwn flag.
                Bundle bd = new Bundle();
                bd.putInt("type", 1);
                JumpLauncher.jump(ContextHolder.getContext(), this.adData.getJump(), "", bd);
                BigDataReporter.getInstance().reportSearchAdExpose(EventType.Click, this.adData.getIsOwn() + "", IDCreator.createPanoSessionId());
            }
        }
    }

    /**
     * Text delivered by a fragment goes through the same append path as a confirmed key.
     */
    @Override
    public final void deliver(String content) {
        onText(content);
    }

    @Override
    public final boolean hasChildren() {
        return true;
    }

    /**
     * focusedView is refreshed from the real focus on every event before any decision is made. If
     * nothing was focused, the fragment is first asked to take its default focus.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (this.focusedView == null && this.currentFragment != null) {
            this.currentFragment.requestDefaultFocus();
        }

        this.focusedView = findFocus();
        boolean slid = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // right key on the right edge slides to the next panel
                    if (this.focusedView != null) {
                        // Views tagged with tag_input_right_edge decide by the tag's Boolean
                        // value, and the fragment's layer view is restored before sliding.
                        // Untagged views slide only from the delete button or the T9 tab. In every
                        // case, slideController must allow a move to the right.
                        Object rightEdgeTag = this.focusedView.getTag(R.id.tag_input_right_edge);
                        if (rightEdgeTag instanceof Boolean) {
                            if (((Boolean) rightEdgeTag).booleanValue() && this.slideController.canMoveRight()) {
                                this.currentFragment.restoreLayerView();
                                slid = true;
                            }
                        } else {
                            if ((this.focusedView == this.deleteButton) && this.slideController.canMoveRight()) {
                                slid = true;
                            } else if ((this.focusedView == this.switchT9Button) && this.slideController.canMoveRight()) {
                                slid = true;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP && this.longDeleteActive) {
            this.longDeleteActive = false;
        }

        // A right key that triggers a slide is reported as handled and is not passed to
        // super.dispatchKeyEvent, so the focused child never gets it.
        return (slid) ? true : (super.dispatchKeyEvent(event));
    }

    @Override
    public final void onDataChanged() {
        super.onDataChanged();
        // Removing before adding keeps cursorView registered once, however often data changes.
        if (this.searchEditText != null) {
            this.searchEditText.removeTextChangedListener(this.cursorView);
            this.searchEditText.addTextChangedListener(this.cursorView);
        }

    }

    /**
     * Skips the request while one is in flight or an ad is already held, so repeated calls do not
     * load twice.
     */
    public final void loadAd() {
        if (!this.adLoading && this.adData == null && this.adPresenter != null) {
            this.logger.info("----loadAd---");
            this.adPresenter.loadAd();
        }

    }

    @Override
    public final void onPanelHide() {
        // The soft input is hidden first, while activity is still available. slideController is
        // notified only after the base class has hidden the panel.
        InputHelper.hideSoftInput(this.activity);
        super.onPanelHide();
        this.slideController.onPanelHidden();
    }

    /**
     * Returns true when nothing was requested, that is, when the clear button is missing or
     * already focused. Returns false when focus was just moved to it.
     */
    public final boolean focusClearButton() {
        boolean requested = false;
        if (this.clearButton != null && !this.clearButton.isFocused()) {
            this.clearButton.requestFocus();
            requested = true;
        }

        return !requested;
    }

    /**
     * Stores whether T9 is current, and initFragments reads this flag to choose the starting
     * keyboard next time.
     */
    public final void saveInputTypePreference() {
        if (this.currentFragment == this.t9Fragment) {
            PreferenceHelper.putBoolean("is_last_input_t9", true);
        } else {
            PreferenceHelper.putBoolean("is_last_input_t9", false);
        }

    }

    /**
     * True only when T9 is the current fragment and hideLayerIfShown returns true. With the full
     * keyboard or no fragment, it returns false without touching T9.
     */
    public final boolean isT9InputActive() {
        return (this.currentFragment == null || this.currentFragment != this.t9Fragment) ? false : (this.t9Fragment != null ? (((InputT9Fragment) this.t9Fragment).hideLayerIfShown()) : false);
    }

    /**
     * When slideController grants this panel, the clicked view takes focus. It is confirmed only
     * if it equals focusedView at that point; otherwise the panel is released.
     */
    @Override
    public void onClick(View view) {
        if (this.slideController.requestPanel(this)) {
            view.requestFocus();
            if (view == this.focusedView) {
                onKeyConfirm();
            }
        } else {
            this.slideController.releasePanel(this);
        }
    }

    /**
     * Drops pending switch and report runnables and every delete message, which stops a running
     * long-delete chain. It also releases the activity reference.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.delayHandler.removeCallbacks(this.inputMethodSwitchRunnable);
        this.delayHandler.removeCallbacks(this.inputReportRunnable);
        this.messageHandler.removeCallbacksAndMessages(null);
        this.activity = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Search types 10 and 13 use a flat color background. All other types use the selector
        // drawable.
        if (!SearchConfig.isSearchType10() && !SearchConfig.isSearchType13())
        {
            setBackgroundResource(R.drawable.searchboard_input_pannel_bg_selector);
        }
        else
        {
            setBackgroundResource(R.color.leso_sport_similar_detail_item_bg_tvlive);
        }
        this.searchIcon = findViewById(R.id.search_icon);
        this.searchNotice = (TextView) findViewById(R.id.search_notice);
        this.cursorView = (CursorView) findViewById(R.id.search_edit_cursor);
        this.searchEditText = (TextView) findViewById(R.id.search_edit_text);
        // The cursor view shows the notice as its hint and watches the text view for edits.
        this.cursorView.bindHintView(this.searchNotice);
        this.searchEditText.addTextChangedListener(this.cursorView);
        this.clearButton = findViewById(R.id.clear_btn);
        this.deleteButton = findViewById(R.id.delete_btn);
        this.adImageView = (ControllableImageView) findViewById(R.id.input_bottom_ad_iv);
        this.adLayout = (ScaleFrameLayout) findViewById(R.id.input_bottom_ad_iv_layout);
        this.clearButtonText = (TextView) findViewById(R.id.clear_btn_tx);
        this.deleteButtonText = (TextView) findViewById(R.id.delete_btn_tx);
        this.switchFullButton = (TextView) findViewById(R.id.switch_btn_full);
        this.switchT9Button = (TextView) findViewById(R.id.switch_btn_t9);
        this.clearButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.adLayout.setOnClickListener(this);
        this.clearButton.setOnFocusChangeListener(this);
        this.deleteButton.setOnFocusChangeListener(this);
        this.deleteButton.setOnLongClickListener(this);
        this.adLayout.setOnFocusChangeListener(this);
        this.switchFullButton.setOnFocusChangeListener(this);
        this.switchT9Button.setOnFocusChangeListener(this);
        this.switchFullButton.setOnClickListener(this);
        this.switchT9Button.setOnClickListener(this);
        this.logger.info("onFinishInflate");
        // Runs during inflation, before setFragmentManager can be called, so here it only creates
        // the fragments. The transaction is committed later.
        initFragments();
        FeatureManager.isSupportVoiceInput();
        this.adPresenter = new AdPresenter(this);
        // Loads only with a network. adLoading stays true until a non-null result arrives, which
        // keeps loadAd from sending a second request.
        if (SystemUtil.isNetworkAvailable(getContext())) {
            this.logger.info("----mAdPresenter.load()---");
            this.adLoading = true;
            this.adPresenter.loadAd();
        }

        this.logger.info("HostConfigManager.getHostTerminalApp()=" + HostConfigManager.getHostTerminalApp() + ",HostConfigManager.getHostPackageName()=" + HostConfigManager.getHostPackageName() + ",HostConfigManager.getHostAppName()=" + HostConfigManager.getHostAppName());
    }

    /**
     * When the focus feature is off, a plain focus background is drawn on any view that gains
     * focus and removed when it loses focus. The checks by id below then adjust text styles and
     * the ad background.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        if (!FeatureManager.isShowFocus()) {
            if (hasFocus) {
                view.setBackgroundResource(R.drawable.keyboard_item_focus_bg);
            } else {
                view.setBackgroundResource(0);
            }
        }

        if (view.getId() == R.id.clear_btn) {
            setTabStyle(this.clearButtonText, hasFocus);
        } else if (view.getId() == R.id.delete_btn) {
            setTabStyle(this.deleteButtonText, hasFocus);
        } else if (view.getId() == R.id.switch_btn_full) {
            // A selected tab keeps its selected style after losing focus. An unselected tab
            // follows focus, styled while focused and plain when not.
            if (hasFocus || !this.switchFullButton.isSelected()) {
                setTabStyle(this.switchFullButton, hasFocus);
            }
        } else if (view.getId() == R.id.switch_btn_t9) {
            if (hasFocus || !this.switchT9Button.isSelected()) {
                setTabStyle(this.switchT9Button, hasFocus);
            }
        } else if (view.getId() == R.id.input_bottom_ad_iv_layout) {
            if (hasFocus) {
                view.setBackgroundResource(R.drawable.detail_video_button_focus_bg);
            } else {
                view.setBackgroundResource(0);
            }
        }

        // Every view handled here plays the shared focus-in or focus-out animation.
        if (hasFocus) {
            LargeFocusUtil.playAnimationFocusIn(view);
        } else {
            LargeFocusUtil.playAnimationFocusOut(view);
        }

    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // When this panel is not the current one, the event is refused and does not reach super.
        boolean isCurrent = this.slideController.requestPanel(this);
        boolean handled = false;
        if (!isCurrent) {
            return handled;
        }
        // Only pointer devices such as a mouse reach the scroll handling.
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch(event.getAction()) {
                // A negative vertical scroll value moves focus down, and anything else moves it
                // up.
                case MotionEvent.ACTION_SCROLL:
                    // scroll wheel moves focus down or up
                    float scroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                    View v;
                    if (scroll < 0) {
                        if (this.focusedView != null) {
                            v = findViewById(this.focusedView.getNextFocusDownId());
                            // Focus moves only to a linked view that exists and is VISIBLE.
                            // The scroll is consumed either way.
                            if (v != null && v.getVisibility() == View.VISIBLE) {
                                v.requestFocus();
                            }
                        }
                    } else if (this.focusedView != null) {
                        v = findViewById(this.focusedView.getNextFocusUpId());
                        if (v != null && v.getVisibility() == View.VISIBLE) {
                            v.requestFocus();
                        }
                    }

                    handled = true;
                    break;
                default:
                    break;
            }
        }

        if(handled){
            return handled;
        }else{
            return super.onGenericMotionEvent(event);
        }
    }

    /**
     * Starts long-delete only if it is not already running, so repeated long presses cannot start
     * a second chain. Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.delete_btn && !this.longDeleteActive) {
            this.longDeleteActive = true;
            deleteLastCharacter();
        }

        return false;
    }
}
