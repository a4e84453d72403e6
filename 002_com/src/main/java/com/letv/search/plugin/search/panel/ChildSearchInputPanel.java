/*
 * Drives the search keyword input area: a text view showing the keyword, clear and delete buttons,
 * and two tabs that swap a full keyboard fragment and a T9 fragment into R.id.input_fragment.
 * Keyboards and key views feed text through onText, which appends it, hides the search icon and
 * passes the keyword to slideController through syncKeyword. dispatchKeyEvent records the focused
 * view, and onKeyConfirm acts on it. initInputFragments runs from both onFinishInflate and
 * setFragmentManager and attaches a keyboard once a fragment manager exists. Holding delete
 * repeats deletions through uiHandler until the text is empty or a key is released.
 */
package com.letv.search.plugin.search.panel;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.util.HandlerUtils2;
import com.letv.core.util.PreferenceHelper;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.config.manager.FeatureManager;
import com.letv.search.plugin.report.searchpage.DeleteAllBtnModel;
import com.letv.search.plugin.report.searchpage.DeleteItemBtnModel;
import com.letv.search.plugin.search.event.KeyboardShownEvent;
import com.letv.search.plugin.util2.InputHelper;
import com.letv.search.plugin.util2.InputType;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.ux.view.BaseInputFragment;
import com.letv.search.plugin.ux.view.CursorView;
import com.letv.search.plugin.ux.view.InputFullFragment;
import com.letv.search.plugin.ux.view.InputT9Fragment;
import com.letv.search.plugin.ux.view.KeyboardItemView;
import com.letv.search.plugin.ux.view.KeywordCallback;
import com.letv.search.plugin.ux.view.TextCallback;
import com.letv.search.plugin.ux.view.ViewMarker;
import com.letv.search.report.reporter.SearchReporter;

import org.greenrobot.eventbus.Subscribe;

/***
 * 搜索对话框界面
 * 
 */
public class ChildSearchInputPanel extends SlideableSearchPanel implements
        View.OnLongClickListener, KeywordCallback, TextCallback, ViewMarker {

    private Activity activity;
    /**
     * Null until setFragmentManager is called; while null, keyboard switches only update fields
     * and no transaction is committed.
     */
    private FragmentManager fragmentManager;
    Logger2 log = new Logger2("SearchInputPanel");
    private InputType inputType;
    InputType pendingInputType;
    BaseInputFragment t9Fragment;
    BaseInputFragment fullFragment;
    /**
     * The keyboard shown in R.id.input_fragment; it is compared by identity with fullFragment and
     * t9Fragment to choose tab state and the report code.
     */
    BaseInputFragment currentFragment;
    /**
     * True while a long press on delete drives repeated deletion; cleared when the keyword becomes
     * empty or on any key release.
     */
    boolean deleteLongPressed = false;
    private TextView searchEditText;
    private View searchIcon;
    private TextView searchNotice;
    private CursorView cursorView;
    private View clearBtn;
    private View deleteBtn;
    private TextView clearBtnText;
    private TextView deleteBtnText;
    private TextView fullSwitchBtn;
    private TextView t9SwitchBtn;
    private FragmentTransaction transaction;
    private boolean keywordLocked = false;
    private long lastInputTime = 0;
    private int focusIndex = 0;
    /**
     * Makes the initial fragment replace happen once, although initInputFragments is called from
     * two places.
     */
    private boolean fragmentAttached;

    public ChildSearchInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * API 23 added setTextAppearance(int); older versions need the overload that takes a Context,
     * which is deprecated from 23 on.
     */
    @SuppressWarnings("deprecation")
    private void setTabStyle(TextView view, boolean selected) {
        if (selected) {
            if (Build.VERSION.SDK_INT < 23) {
                view.setTextAppearance(getContext(), R.style.tab_style_selected);
            } else {
                view.setTextAppearance(R.style.tab_style_selected);
            }
        } else {
            if (Build.VERSION.SDK_INT < 23) {
                view.setTextAppearance(getContext(),
                        R.style.tab_style_unselected);
            } else {
                view.setTextAppearance(R.style.tab_style_unselected);
            }
        }
    }

    /**
     * resetHandler carries resetTask, posted 3 s after each keyboard switch; uiHandler receives
     * the delayed delete messages (what = 2), which ChildInputDeleteCallback handles.
     */
    private Handler resetHandler = new Handler();
    private Handler uiHandler = new Handler(new ChildInputDeleteCallback(this));
    private Runnable cursorBlinkTask = new InputMethodSwitchRunnable(this);

    private Runnable resetTask = new ChildInputReportRunnable(this);

    /**
     * Does nothing when the fragment is already current. Otherwise it swaps the fragment into
     * R.id.input_fragment, if a manager is set, and restarts the resetTask timer.
     */
    private void setCurrentFragment(BaseInputFragment fragment) {
        if (currentFragment != fragment) {
            currentFragment = fragment;
            if (fragmentManager != null) {
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.input_fragment, currentFragment);
                transaction.commit();
            }

            // Removing first keeps only one pending resetTask, so two switches within 3 s restart
            // the wait instead of running the task twice.
            resetHandler.removeCallbacks(resetTask);
            resetHandler.postDelayed(resetTask, WAIT_TIME);
        }
    }

    private static final int WAIT_TIME = 3 * 1000;

    /**
     * Marks one tab selected and styles both tabs to match; a fragment that is neither keyboard
     * leaves both tabs unchanged.
     */
    private void updateTabSelection(BaseInputFragment fragment) {
        if (fragment == fullFragment) {
            this.fullSwitchBtn.setSelected(true);
            setTabStyle(fullSwitchBtn, true);
            this.t9SwitchBtn.setSelected(false);
            setTabStyle(t9SwitchBtn, false);

        } else if (fragment == t9Fragment) {
            this.fullSwitchBtn.setSelected(false);
            setTabStyle(fullSwitchBtn, false);
            this.t9SwitchBtn.setSelected(true);
            setTabStyle(t9SwitchBtn, true);
        }
    }

    /**
     * Only refreshes the tabs, and only while the given fragment is not yet current, so it must
     * run before setCurrentFragment changes currentFragment.
     */
    private void switchFragment(BaseInputFragment fragment) {
        if (currentFragment != fragment) {
            updateTabSelection(fragment);
        }
    }

    private void syncKeyword(String curContent) {
        this.slideController.onKeywordChanged(curContent);
    }

    /**
     * Any exception from setText is logged and swallowed, in which case the shown text stays as it
     * was.
     */
    private void setSearchKeyText(String text) {
        try {
            searchEditText.setText(text);
        } catch (Exception ex) {
            log.error("setSearchKeyText exception");
        }
    }

    /**
     * 初始化输入法。
     */
    private void initInputFragments() {
        // Creates each keyboard once and registers this panel as its listener; the T9 keyboard
        // also gets this panel as its callback. T9 is chosen when the configured default is "t9"
        // or when the last session saved T9, so any other default combined with is_last_input_t9
        // true still gives T9.
        boolean t9Default;
        if (fullFragment == null) {
            fullFragment = new InputFullFragment();
            fullFragment.setListener(this);
        }
        if (t9Fragment == null) {
            t9Fragment = new InputT9Fragment();
            t9Fragment.setListener(this);
            ((InputT9Fragment) t9Fragment).setCallback(this);
        }
        String defaultInputMethod = FeatureManager.getDefaultInputMethod();
        t9Default = "t9".equals(defaultInputMethod)
                || PreferenceHelper.getBoolean("is_last_input_t9", false);
        // Reassigned on every call; after the first attach, later calls change only this field,
        // not the fragment on screen.
        currentFragment = t9Default ? t9Fragment : fullFragment;

        if (fragmentManager != null) {
            // If onFinishInflate runs before setFragmentManager, the manager is null there and the
            // one-time attach happens on the later call.
            if (!fragmentAttached) {

                transaction = fragmentManager.beginTransaction();

                transaction.replace(R.id.input_fragment, currentFragment);

                transaction.commit();

                fragmentAttached = true;

                HandlerUtils2.getMainHandler().postDelayed(
                        new ChildInputClearRunnable(this), 400);
                updateTabSelection(currentFragment);
                // The code is "1" for the full keyboard and "2" for T9, as getInputTypeCode maps
                // it.
                String code = getInputTypeCode();
                BigDataReporter.getInstance().reportSearchInputExpose(code,
                        IDCreator.createPanoSessionId());
            }
        }

    }

    /**
     * 删除字符
     */
    final void deleteLastChar() {

        // One step of the long-press delete, and a no-op unless deleteLongPressed is set. Example:
        // "abc" becomes "ab", and message 2 is queued for 100 ms later; "a" becomes "", the icon
        // shows again and the flag is cleared, so no further message is queued.
        if (deleteLongPressed) {
            String oldKeyword = searchEditText.getText().toString();
            log.info("------oldKeyword---" + oldKeyword);
            String input = "";

            if (oldKeyword != null && !oldKeyword.equals("")) {
                input = oldKeyword.substring(0, oldKeyword.length() - 1);
            }
            setSearchKeyText(input);
            syncKeyword(input);

            if (input.equals("")) {
                this.searchIcon.setVisibility(View.VISIBLE);
                this.deleteLongPressed = false;
            } else {
                uiHandler.sendEmptyMessageDelayed(2, 100);
            }
        }
    }

    /**
     * Returns "" when no keyboard is current or the current one is neither known fragment.
     */
    final String getInputTypeCode() {
        String code = "";

        if (currentFragment == null) {
            code = "";
        } else if (currentFragment == fullFragment) {
            code = "1";
        } else if (currentFragment == t9Fragment) {
            code = "2";
        }

        return code;
    }

    /**
     * 有输入内容时焦点放到删除键，否则交给当前键盘。
     */
    @Override
    public final void onPanelShow() {
        // With text present, focus goes to the delete button; otherwise the current keyboard takes
        // its default focus. currentFragment is set by initInputFragments during onFinishInflate.
        super.onPanelShow();

        if (!StringUtils2.isEmpty(this.searchEditText.getText().toString())) {
            this.deleteBtn.requestFocus();
        } else {
            currentFragment.requestDefaultFocus();
        }
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls initInputFragments again, which performs the attach if the call from onFinishInflate
     * had no manager.
     */
    public final void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        log.info("setFragmentManager");
        initInputFragments();
    }

    /**
     * 获取到Fragment界面回调内容
     */

    @Override
    public final void onText(String text) {
        // The 50-character check happens before appending, so multi-character text can push the
        // keyword past 50. For example, 49 characters plus "ab" gives 51, while at 50 or more any
        // input is dropped.
        String oldContent = this.searchEditText.getText().toString();
        if (oldContent.length() < 50) {
            String curContent = oldContent + text;
            searchIcon.setVisibility(View.INVISIBLE);
            setSearchKeyText(curContent);
            syncKeyword(curContent);
        }
    }

    @Override
    public final void onPanelVisibility(boolean visible) {
    }

    /**
     * Shows an externally supplied keyword after passing it through stripAngleBrackets. Unlike
     * onText, it does not call syncKeyword, so slideController is not notified.
     */
    public final void setKeyword(String s) {
        setSearchKeyText(SearchHighlighter.stripAngleBrackets(s));
        searchIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    protected final void onKeyConfirm() {
        // Acts on the inherited focusedView; nothing happens when no view is recorded.
        View v = focusedView;
        if (v != null) {
            // When the input type is Chinese and hideSoftInput reports that it closed the soft
            // keyboard, this confirm only closes it, and the focused view's action is skipped.
            boolean ignoredInput = this.inputType != null
                    && this.inputType == InputType.INPUT_TYPE_CHINESE
                    && InputHelper.hideSoftInput(activity);

            if (!ignoredInput) {
                if (v.getId() == R.id.clear_btn) {
                    // Clearing resets the shown text, the keyword in slideController and the
                    // search icon, returns focus to the keyboard, then reports with the current
                    // input-type code.
                    setSearchKeyText("");
                    syncKeyword("");
                    searchIcon.setVisibility(View.VISIBLE);

                    if (currentFragment != null) {
                        currentFragment.requestDefaultFocus();
                    }

                    String code = getInputTypeCode();
                    BigDataReporter.getInstance().reportSearchInputClearClick(
                            code, IDCreator.createPanoSessionId());
                    SearchReporter.getInstance().report(
                            new DeleteAllBtnModel().combineParams());

                } else if (v.getId() == R.id.delete_btn) {
                    String oldKeyword = this.searchEditText.getText()
                            .toString();
                    String input = "";
                    // Drops one character, so "ab" becomes "a"; on an empty field the text stays
                    // empty.
                    if (oldKeyword != null && !oldKeyword.equals("")) {
                        input = oldKeyword.substring(0,
                                oldKeyword.length() - 1);
                    }
                    if (input.equals("")) {
                        searchIcon.setVisibility(View.VISIBLE);
                    }
                    setSearchKeyText(input);

                    // Syncs only when a character was actually removed, so pressing delete on an
                    // empty field sends no repeated empty keyword.
                    if (!TextUtils.isEmpty(oldKeyword)) {
                        syncKeyword(input);
                    }

                    String code = getInputTypeCode();
                    BigDataReporter.getInstance().reportSearchInputDeleteClick(
                            code, IDCreator.createPanoSessionId());
                    SearchReporter.getInstance().report(
                            new DeleteItemBtnModel().combineParams());

                } else if (v.getId() == R.id.switch_btn_full) {
                    // switchFragment must run first, because it compares against currentFragment,
                    // which setCurrentFragment then changes.
                    switchFragment(fullFragment);
                    setCurrentFragment(fullFragment);
                } else if (v.getId() == R.id.switch_btn_t9) {
                    switchFragment(t9Fragment);
                    setCurrentFragment(t9Fragment);
                } else if (v instanceof KeyboardItemView) {
                    KeyboardItemView keyBtn = (KeyboardItemView) v;
                    String text = keyBtn.getKeyText();
                    onText(text);
                }
            }
        }
    }

    @Override
    public final void deliver(String keyword) {
        // Text delivered by a keyboard takes the same path as a key press, including the
        // 50-character check.
        onText(keyword);
    }

    @Override
    public final boolean hasChildren() {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending reset work and delayed delete messages so none of them runs against a
        // detached panel, and releases the activity reference.
        this.resetHandler.removeCallbacks(cursorBlinkTask);
        this.resetHandler.removeCallbacks(resetTask);
        this.uiHandler.removeCallbacksAndMessages(null);
        this.activity = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.searchIcon = this.findViewById(R.id.search_icon);
        this.searchNotice = ((TextView) this.findViewById(R.id.search_notice));
        this.cursorView = ((CursorView) this
                .findViewById(R.id.search_edit_cursor));
        this.searchEditText = ((TextView) this
                .findViewById(R.id.search_edit_text));

        // cursorView follows every text change and is bound to the notice view.
        this.cursorView.bindHintView(this.searchNotice);
        this.searchEditText.addTextChangedListener(this.cursorView);

        this.clearBtn = this.findViewById(R.id.clear_btn);
        this.deleteBtn = this.findViewById(R.id.delete_btn);
        this.clearBtnText = ((TextView) this.findViewById(R.id.clear_btn_tx));
        this.deleteBtnText = (TextView) this.findViewById(R.id.delete_btn_tx);

        this.fullSwitchBtn = (TextView) this.findViewById(R.id.switch_btn_full);
        this.t9SwitchBtn = (TextView) this.findViewById(R.id.switch_btn_t9);

        // This panel listens for clicks and focus on all four buttons; only delete also gets a
        // long-click listener, which starts repeated deletion.
        this.clearBtn.setOnClickListener(this);
        this.deleteBtn.setOnClickListener(this);
        this.clearBtn.setOnFocusChangeListener(this);
        this.deleteBtn.setOnFocusChangeListener(this);
        this.deleteBtn.setOnLongClickListener(this);

        this.fullSwitchBtn.setOnFocusChangeListener(this);
        this.t9SwitchBtn.setOnFocusChangeListener(this);

        this.fullSwitchBtn.setOnClickListener(this);
        this.t9SwitchBtn.setOnClickListener(this);

        log.info("onFinishInflate");
        // Creates the keyboards; if no fragment manager is set yet, nothing is attached here.
        initInputFragments();

        FeatureManager.isSupportVoiceInput();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);

        // When the global focus effect is off, focus is shown by swapping the background drawable
        // instead.
        if (!FeatureManager.isShowFocus()) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.keyboard_item_focus_bg);
            } else {
                v.setBackgroundResource(0);
            }
        }

        if (v.getId() == R.id.clear_btn) {
            setTabStyle(this.clearBtnText, hasFocus);
        } else if (v.getId() == R.id.delete_btn) {
            setTabStyle(this.deleteBtnText, hasFocus);
        } else if (v.getId() == R.id.switch_btn_full) {
            // A selected tab keeps its selected style when it loses focus; the style changes only
            // when focus is gained or the tab is unselected.
            if (hasFocus || !this.fullSwitchBtn.isSelected()) {
                setTabStyle(this.fullSwitchBtn, hasFocus);
            }
        } else if (v.getId() == R.id.switch_btn_t9) {
            if (hasFocus || !this.t9SwitchBtn.isSelected()) {
                setTabStyle(this.t9SwitchBtn, hasFocus);
            }
        } else if (v.getId() == R.id.input_bottom_ad_iv_layout) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.detail_video_button_focus_bg);
            } else {
                v.setBackgroundResource(0);
            }
        }

        if (hasFocus) {
            LargeFocusUtil.playAnimationFocusIn(v);
        } else {
            LargeFocusUtil.playAnimationFocusOut(v);
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        boolean r;

        // When slideController does not grant this panel, the event is reported as unhandled and
        // super is not called.
        if (!this.slideController.requestPanel(this)) {
            r = false;
        } else {
            // Mouse wheel: a negative vertical value moves focus to the focused view's next-down
            // view, any other value to its next-up view, and only if that view is visible. The
            // scroll is consumed in both cases.
            if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_SCROLL:
                    float scrollY = event.getAxisValue(MotionEvent.AXIS_VSCROLL);

                    if (scrollY < 0) {
                        if (focusedView != null) {
                            View next = findViewById(focusedView
                                    .getNextFocusDownId());
                            if (next != null && next.getVisibility() == View.VISIBLE) {
                                next.requestFocus();
                            }
                        }
                    } else {
                        if (focusedView != null) {
                            View prev = findViewById(focusedView
                                    .getNextFocusUpId());
                            if (prev != null && prev.getVisibility() == View.VISIBLE) {
                                prev.requestFocus();
                            }
                        }
                    }

                    return true;
                default:
                    break;
                }
            }

            r = super.onGenericMotionEvent(event);
        }

        return r;
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.delete_btn) {
            // Starts the repeat chain only once per press; deleteLastChar then continues through
            // uiHandler until the text is empty or a key is released. Returning false leaves the
            // long click unconsumed.
            if (!this.deleteLongPressed) {
                this.deleteLongPressed = true;
                deleteLastChar();
            }
        }

        return false;
    }

    @Subscribe
    public void onT9Layerefresh(KeyboardShownEvent event) {
        postInvalidate();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With nothing focused yet, the keyboard takes its default focus first, so findFocus below
        // has a view to record.
        if (this.focusedView == null && currentFragment != null) {
            currentFragment.requestDefaultFocus();
        }

        this.focusedView = this.findFocus();
        boolean r = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (this.focusedView != null) {
                    Object right = this.focusedView
                            .getTag(R.id.tag_input_right_edge);

                    // Keyboard keys mark their right-edge status with a Boolean tag; views without
                    // that tag go on to the delete and T9-tab checks.
                    if (right instanceof Boolean) {
                        if ((Boolean) right) {
                            // 如果焦点在键盘右边缘
                            if (this.slideController.canMoveRight()) {
                                this.currentFragment.restoreLayerView();
                                r = true;
                            }
                        }
                    } else if (this.focusedView == this.deleteBtn) {
                        if (this.slideController.canMoveRight()) {
                            r = true;
                        }
                    } else if (this.focusedView == this.t9SwitchBtn) {
                        if (this.slideController.canMoveRight()) {
                            r = true;
                        }
                    }
                }
                break;
            default:
                break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Any key release ends a long-press delete chain.
            if (this.deleteLongPressed) {
                this.deleteLongPressed = false;
            }
        }

        // When the event is consumed here, super never receives it.
        return r || super.dispatchKeyEvent(event);
    }

    @Override
    public final void onDataChanged() {
        super.onDataChanged();

        if (this.searchEditText != null) {
            // Removing before adding keeps cursorView registered only once, however often data
            // changes.
            this.searchEditText.removeTextChangedListener(this.cursorView);
            this.searchEditText.addTextChangedListener(this.cursorView);
        }
    }

    /**
     * Returns true when the clear button is missing or already focused, and false when focus had
     * to be moved to it on this call.
     */
    public final boolean focusClearBtn() {
        boolean r = true;

        if (this.clearBtn != null && !this.clearBtn.isFocused()) {
            this.clearBtn.requestFocus();
            r = false;
        }

        return r;
    }

    @Override
    public final void onPanelHide() {
        // The soft keyboard is hidden before the base class hides the panel, then slideController
        // is told the panel is hidden.
        InputHelper.hideSoftInput(activity);
        super.onPanelHide();
        this.slideController.onPanelHidden();
    }

    /***
     * 记录最后一次使用的输入法
     */
    public final void saveLastInputType() {
        // The stored flag is read by initInputFragments to pick the keyboard the next time the
        // panel is set up.
        if (currentFragment == t9Fragment) {
            PreferenceHelper.putBoolean("is_last_input_t9", true);
        } else {
            PreferenceHelper.putBoolean("is_last_input_t9", false);
        }
    }

    /**
     * 当前为T9键盘时，关闭其层叠
     * @return t9层叠关闭
     */
    public final boolean isT9Selected() {
        // Returns the result of hideLayerIfShown when T9 is current, and false otherwise.
        boolean r = false;

        if (currentFragment != null && currentFragment == t9Fragment) {
            r = ((InputT9Fragment) t9Fragment).hideLayerIfShown();
        }

        return r;
    }

    @Override
    public void onClick(View v) {
        // When slideController grants this panel, the clicked view takes focus, and it is
        // confirmed only if it is then the recorded focusedView. Otherwise the panel is released.
        if (slideController.requestPanel(this)) {
            v.requestFocus();

            if (v == focusedView) {
                onKeyConfirm();
            }
        } else {
            slideController.releasePanel(this);
        }
    }
}
