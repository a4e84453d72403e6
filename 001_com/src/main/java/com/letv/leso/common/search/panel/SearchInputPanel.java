/*
 * Implements a TV search-board panel with on-screen keyboards: a letter grid, a digit grid, an
 * optional stroke grid inflated from a stub, and a Chinese area that relies on the system input
 * method. Typed characters build up in a search text view, and a keyword listener gets the whole
 * string after each append, delete or clear. onFinishInflate finds and wires the views, lays out
 * the grids, then lets initInputView pick the starting keyboard. switchInputMethod shows one grid
 * and calls setFocusLogic, which points the up/down focus of the switch, clear and delete buttons
 * at that grid's keys. dispatchKeyEvent consumes D-pad presses and moves focus through explicit
 * next-focus ids relative to the inherited currentFocusView. setOnKeywordChangeListener must be
 * called before any input, because every text change calls the listener without a null check.
 */
package com.letv.leso.common.search.panel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.leso.common.report.CombineModelUtils;
import com.letv.leso.common.report.CountReportUtils;
import com.letv.leso.common.report.LesoReportTool;
import com.letv.leso.model.PvReportModel;
import com.letv.leso.common.search.model.Suggestion;
import com.letv.leso.common.search.view.CursorView;
import com.letv.leso.common.search.view.KeyboardItemView;
import com.letv.leso.common.tools.FeatureManager;
import com.letv.leso.common.tools.InputMethodSelector;
import com.letv.leso.common.tools.InputMethodType;
import com.letv.leso.common.tools.ResourceManager;
import com.letv.leso.common.utils.InputUtils;
import com.letv.leso.common.view.ImSwitchButton;
import com.letv.leso.common.voice.VoiceManagerProxy;

public class SearchInputPanel extends SlideableSearchPanel implements SearchSuggestionPanel.OnSuggestionEventListener,
        ImSwitchButton.CharInputListener {

    /**
     * Cap on keyword length, checked in onNewInputChar against the length before appending. One
     * call that appends several characters can therefore pass it: 49 characters plus a 3-character
     * string gives 52.
     */
    private static final int DEFAULT_MAX_INPUT_CHAR_NUM = 50;
    /**
     * Digit cells map index i to row i / 5 and column i % 5, so the 10 cells fill two rows of
     * five.
     */
    private static final int DIGITS_GRID_COLUMN_COUNT = 5;
    private static final int DIGITS_GRID_ROW_COUNT = 2;
    /**
     * Index 2 is row 0, column 2 (2 / 5 = 0, 2 % 5 = 2), the middle key of the top digit row; it
     * gets focus by default on slide-in.
     */
    private static final int DEFAULT_DIGIT_GRID_SELECTED_ITEM_INDEX = 2;

    /**
     * Letter cells use the same i / 5, i % 5 mapping over 6 rows, giving 30 cells.
     */
    private static final int LETTERS_GRID_COLUMN_COUNT = 5;
    private static final int LETTERS_GRID_ROW_COUNT = 6;
    /**
     * Index 12 is row 2, column 2 (12 / 5 = 2, 12 % 5 = 2), the centre of the letter grid; it gets
     * focus at start, on slide-in and after clear.
     */
    private static final int DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX = 12;

    /**
     * Labels of keys from which a right press asks the slide controller to move to the next panel.
     * The test is String.contains, so a key matches if its text appears anywhere in this string.
     */
    private static final String RIGHT_EDGE_CHARS = "ejotyEJOTY 49\u4e36\u4e00\u4e5b";

    /**
     * Receives the full keyword after each append, delete or clear; onSuggestionClicked changes
     * the text without calling it.
     */
    public interface OnKeywordChangeListener {
        void onKeywordChanged(String keyword);
    }

    /**
     * Current mode, set only in setFocusLogic; it stays null until initInputView runs, which
     * isCurInputTypeChinese allows for.
     */
    private InputMethodType mCurInputType;

    private ImSwitchButton mSwitchBtn;
    private ImageView mClearBtn;
    private ImageView mDeleteBtn;
    private ViewGroup mLettersGrid;
    private ViewGroup mDigitsGrid;
    /**
     * Stays null unless stroke input is supported, so each use tests it first.
     */
    private ViewGroup mStrokeGrid;
    private ViewGroup mChineseGrid;
    private TextView mSearchKeyText;
    private View mSearchIcon;

    private OnKeywordChangeListener mKeywordChangeListener;

    /**
     * Key labels from string-array resources, assigned to grid children by index.
     */
    private String[] mLetters;
    private String[] mDigits;
    private CursorView mCursorView;
    /**
     * Supplied through setActivity and cleared on detach; used only when closing the system input
     * in Chinese mode.
     */
    private Activity mActivity;

    /**
     * Inflation constructor; child views do not exist yet, so all lookups wait until
     * onFinishInflate.
     */
    public SearchInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The TV-live search variants use a flat colour background instead of the selector
        // drawable.
        if (ResourceManager.isTvLivePluginSearch() || ResourceManager.isTvLiveAppSearch()) {
            setBackgroundResource(R.color.leso_sport_similar_detail_item_bg_tvlive);
        } else {
            setBackgroundResource(R.drawable.searchboard_input_pannel_bg_selector);
        }

        mSearchIcon = findViewById(R.id.search_icon);
        mCursorView = (CursorView) findViewById(R.id.search_edit_cursor);
        mSearchKeyText = (TextView) findViewById(R.id.search_edit_text);

        // The cursor view watches the text, so it reacts to every change made through
        // setSearchKeyText.
        mSearchKeyText.addTextChangedListener(mCursorView);

        mSwitchBtn = (ImSwitchButton) findViewById(R.id.searchboard_switch_btn);
        mClearBtn = (ImageView) findViewById(R.id.searchboard_clear_btn);
        mDeleteBtn = (ImageView) findViewById(R.id.searchboard_delete_btn);

        // The panel itself is the click and focus listener for the buttons and all keys; onClick
        // and onFocusChange tell views apart by id or type.
        mSwitchBtn.setOnClickListener(this);
        mSwitchBtn.setCharInputListener(this);
        mClearBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);

        mSwitchBtn.setOnFocusChangeListener(this);
        mClearBtn.setOnFocusChangeListener(this);
        mDeleteBtn.setOnFocusChangeListener(this);

        mLettersGrid = (ViewGroup) findViewById(R.id.searchboard_keyboard_grid_letters);
        mDigitsGrid = (ViewGroup) findViewById(R.id.searchboard_keyboard_grid_digits);
        mChineseGrid = (ViewGroup) findViewById(R.id.searchboard_keyboard_grid_chinese);

        // Order matters: initInputView must run after initStroke. Its stroke branch uses
        // mStrokeGrid without a null check and depends on initStroke having inflated it under the
        // same feature flag.
        initLetterAndDigit();
        initStroke();
        initBottomTipView();
        initInputView();
    }

    private void initLetterAndDigit() {
        // Every key is a 62dp square, converted to pixels once and reused for both grids.
        final int height = getResources().getDimensionPixelOffset(R.dimen.t_dimen_62dp);
        final int width = getResources().getDimensionPixelOffset(R.dimen.t_dimen_62dp);
        mLetters = getContext().getResources().getStringArray(R.array.keyboard_all_chars);
        ((GridLayout) mLettersGrid).setColumnCount(LETTERS_GRID_COLUMN_COUNT);
        ((GridLayout) mLettersGrid).setRowCount(LETTERS_GRID_ROW_COUNT);
        // The loop runs over the layout's children, not the labels. Children beyond
        // mLetters.length are still placed and get listeners, but keep their own text.
        for (int i = 0; i < mLettersGrid.getChildCount(); i++) {
            View letter = mLettersGrid.getChildAt(i);
            letter.setOnFocusChangeListener(this);
            if (i < mLetters.length) {
                ((KeyboardItemView) letter).setCharText(FeatureManager.isUsingLowerCase() ? mLetters[i].toLowerCase() : mLetters[i]);
            }
            // Each child gets an explicit cell. For example, child 7 goes to row 1 (7 / 5), column
            // 2 (7 % 5).
            int rowPos = i / LETTERS_GRID_COLUMN_COUNT;
            int colPos = i % LETTERS_GRID_COLUMN_COUNT;
            GridLayout.Spec rowSpec = GridLayout.spec(rowPos, 1);
            GridLayout.Spec colSpec = GridLayout.spec(colPos, 1);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
            lp.width = width;
            lp.height = height;
            letter.setLayoutParams(lp);
            letter.setOnClickListener(this);
        }

        ((GridLayout) mDigitsGrid).setColumnCount(DIGITS_GRID_COLUMN_COUNT);
        ((GridLayout) mDigitsGrid).setRowCount(DIGITS_GRID_ROW_COUNT);
        mDigits = getContext().getResources().getStringArray(R.array.key_board_numbers);
        for (int i = 0; i < mDigitsGrid.getChildCount(); i++) {
            View digit = mDigitsGrid.getChildAt(i);
            digit.setOnFocusChangeListener(this);
            ((KeyboardItemView) digit).setCharText(mDigits[i]);
            int rowPos = i / DIGITS_GRID_COLUMN_COUNT;
            int colPos = i % DIGITS_GRID_COLUMN_COUNT;
            GridLayout.Spec rowSpec = GridLayout.spec(rowPos, 1);
            GridLayout.Spec colSpec = GridLayout.spec(colPos, 1);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, colSpec);
            lp.width = width;
            lp.height = height;
            digit.setLayoutParams(lp);
            digit.setOnClickListener(this);
        }
    }

    private void initStroke() {
        if (FeatureManager.isSupportStrokeInput()) {
            ((ViewStub) findViewById(R.id.searchboard_input_stroke_grid_viewstub)).inflate();
            mStrokeGrid = (ViewGroup) findViewById(R.id.searchboard_keyboard_grid_strokes);
            for (int i = 0; i < mStrokeGrid.getChildCount(); i++) {
                View stroke = mStrokeGrid.getChildAt(i);
                stroke.setOnFocusChangeListener(this);
                stroke.setOnClickListener(this);
            }
        }
    }

    private void initBottomTipView() {
        ViewStub bottomTip = (ViewStub) findViewById(R.id.searchboard_input_bottom_tip_viewstub);
        // The tip layout is chosen by the feature string. If none of the three values match, the
        // stub inflates the layout it already declares.
        if ("stroke".equals(FeatureManager.getDefaultInputTips())) {
            bottomTip.setLayoutResource(R.layout.searchboard_left_pannel_stroke_tip);
        } else if ("voice".equals(FeatureManager.getDefaultInputTips())) {
            bottomTip.setLayoutResource(R.layout.searchboard_left_pannel_voice_tip);
        } else if ("common".equals(FeatureManager.getDefaultInputTips())) {
            bottomTip.setLayoutResource(R.layout.searchboard_left_pannel_common_tip);
        }
        View pannelTip = bottomTip.inflate();
        // Not every tip layout has the voice icon, hence the null test.
        ScaleImageView voiceIcon = (ScaleImageView) pannelTip.findViewById(R.id.search_input_pannel_voice_icon);
        if (voiceIcon != null) {
            if (ResourceManager.isLechildSearch()) {
                voiceIcon.setImageResource(R.drawable.lechild_input_pannel_voice_icon);
            } else {
                voiceIcon.setImageResource(R.drawable.input_pannel_voice_icon);
            }
        }
    }

    private void initInputView() {
        // Stroke mode starts when the default method is stroke or the last exit saved stroke mode,
        // but only if stroke input is supported. Otherwise letters start with the centre key
        // focused.
        boolean isStroke = "stroke".equals(FeatureManager.getDefaultInputMethod())
                || SharedPreferencesManager.getBoolean("is_last_input_stroke", false);
        if (FeatureManager.isSupportStrokeInput() && isStroke) {
            switchInputMethod(InputMethodType.INPUT_TYPE_STROKE);
            mStrokeGrid.findViewById(R.id.stroke_grid_shu).requestFocus();
        } else {
            switchInputMethod(InputMethodType.INPUT_TYPE_LETTERS);
            mLettersGrid.getChildAt(DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX).requestFocus();
        }
    }

    /**
     * Records the mode, then points the top buttons' up/down focus at keys of the matching grid.
     * For letters, digits and strokes this happens only if that grid is visible, so callers must
     * set visibility first.
     */
    private void setFocusLogic(InputMethodType type) {
        mCurInputType = type;
        switch (type) {
        case INPUT_TYPE_LETTERS:
            if (mLettersGrid.getVisibility() == View.VISIBLE) {
                mDeleteBtn.setNextFocusDownId(R.id.letters_grid_e);
                mDeleteBtn.setNextFocusUpId(R.id.letters_grid_y);
                mClearBtn.setNextFocusDownId(R.id.letters_grid_c);
                mClearBtn.setNextFocusUpId(R.id.letters_grid_w);
                mSwitchBtn.setNextFocusDownId(R.id.letters_grid_a);
                mSwitchBtn.setNextFocusUpId(R.id.letters_grid_z);
            }
            break;
        case INPUT_TYPE_DIGITS:
            if (mDigitsGrid.getVisibility() == View.VISIBLE) {
                mDeleteBtn.setNextFocusDownId(R.id.digits_grid_4);
                mDeleteBtn.setNextFocusUpId(R.id.digits_grid_9);
                mClearBtn.setNextFocusDownId(R.id.digits_grid_2);
                mClearBtn.setNextFocusUpId(R.id.digits_grid_7);
                mSwitchBtn.setNextFocusDownId(R.id.digits_grid_0);
                mSwitchBtn.setNextFocusUpId(R.id.digits_grid_5);
            }
            break;
        case INPUT_TYPE_STROKE:
            if (mStrokeGrid != null && mStrokeGrid.getVisibility() == View.VISIBLE) {
                mDeleteBtn.setNextFocusDownId(R.id.stroke_grid_heng);
                mDeleteBtn.setNextFocusUpId(R.id.stroke_grid_zhe);
                mClearBtn.setNextFocusDownId(R.id.stroke_grid_heng);
                mClearBtn.setNextFocusUpId(R.id.stroke_grid_zhe);
                mSwitchBtn.setNextFocusDownId(R.id.stroke_grid_heng);
                mSwitchBtn.setNextFocusUpId(R.id.stroke_grid_zhe);
            }
            break;
        case INPUT_TYPE_CHINESE:
            // In Chinese mode each button's up and down ids point to itself, so vertical moves
            // keep focus on the same button.
            mDeleteBtn.setNextFocusDownId(R.id.searchboard_delete_btn);
            mDeleteBtn.setNextFocusUpId(R.id.searchboard_delete_btn);
            mClearBtn.setNextFocusDownId(R.id.searchboard_clear_btn);
            mClearBtn.setNextFocusUpId(R.id.searchboard_clear_btn);
            mSwitchBtn.setNextFocusDownId(R.id.searchboard_switch_btn);
            mSwitchBtn.setNextFocusUpId(R.id.searchboard_switch_btn);
            InputUtils.changeSystemInput();
            break;
        default:
            break;
        }
    }

    @Override
    public void onSlideIn() {
        super.onSlideIn();
        // 设置默认选中键盘
        if (!StringUtils.isStringEmpty(mSearchKeyText.getText().toString())) {
            mDeleteBtn.requestFocus();
        } else if (mDigitsGrid.getVisibility() == View.VISIBLE) {
            mDigitsGrid.getChildAt(DEFAULT_DIGIT_GRID_SELECTED_ITEM_INDEX).requestFocus();
        } else if (mLettersGrid.getVisibility() == View.VISIBLE) {
            mLettersGrid.getChildAt(DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX).requestFocus();
        } else if (mStrokeGrid != null && mStrokeGrid.getVisibility() == View.VISIBLE) {
            mStrokeGrid.findViewById(R.id.stroke_grid_shu).requestFocus();
        } else {
            mDeleteBtn.requestFocus();
        }
        // Requested only after focus has been placed on a child.
        slideController.requestToShowFocus();
    }

    @Override
    public void onSlideOut() {
        super.onSlideOut();
        slideController.requestToHideFocus();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Set lazily from the focused child if nothing is recorded yet; the lookups below
        // dereference it.
        if (currentFocusView == null) {
            currentFocusView = getFocusedChild();
        }
        if (isCurInputTypeChinese()) {
            // In Chinese mode, key-down events with this source, any key other than left shift and a
            // non-control character are taken as typed characters, so they never reach the
            // navigation switch below.
            if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() != KeyEvent.KEYCODE_SHIFT_LEFT) && (event.getSource() == InputDevice.SOURCE_KEYBOARD)
                    && !Character.isISOControl(event.getUnicodeChar())) {
                onNewInputChar(String.valueOf((char) event.getUnicodeChar()));
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_MULTIPLE && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
                String unicodeString = event.getCharacters();
                if (!StringUtils.equalsNull(unicodeString)) {
                    onNewInputChar(unicodeString);
                }
                return true;
            }
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            // Confirm keys activate the focused view, DEL removes one character, FORWARD_DEL
            // clears everything and SPACE appends a space.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
                activateFocusedItem();
                break;
            case KeyEvent.KEYCODE_DEL:
                onDeleteBtnClicked();
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                onClearBtnClicked();
                break;
            case KeyEvent.KEYCODE_SPACE:
                onNewInputChar(" ");
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                onRightKeyPressed();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                onLeftKeyPressed();
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                onUpKeyPressed();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                onDownKeyPressed();
                break;
            default:
                return super.dispatchKeyEvent(event);
            }
        }
        // Key releases and the keys handled above are consumed, so focus moves only through the
        // explicit next-focus lookups below and never through the framework's own focus search;
        // other key presses are dispatched normally.
        return true;
    }

    private void onLeftKeyPressed() {
        // A missing left id resolves to no view. Invisible targets are skipped so focus never
        // lands in a hidden grid; in both cases focus stays where it is.
        View next = findViewById(currentFocusView.getNextFocusLeftId());
        if (next != null && next.getVisibility() == View.VISIBLE) {
            next.requestFocus();
        }
    }

    private void onRightKeyPressed() {
        // Set when the slide controller accepts a slide, so the in-panel move below is skipped.
        boolean down = false;

        if (currentFocusView instanceof KeyboardItemView) {
            String currentText = ((KeyboardItemView) currentFocusView).getCharText();
            // For example, with focus on the key labelled "e", contains("e") is true and the panel
            // tries to slide right. If the controller refuses, the normal right lookup still runs.
            if (RIGHT_EDGE_CHARS.contains(currentText)) {
                if (slideController.requestToSlideRight()) {
                    down = true;
                }
            }
        } else {
            // The delete button also acts as a right edge for sliding.
            if (currentFocusView == mDeleteBtn) {
                if (slideController.requestToSlideRight()) {
                    down = true;
                }
            }
        }
        if (!down) {
            View next = findViewById(currentFocusView.getNextFocusRightId());
            if (next != null && next.getVisibility() == View.VISIBLE) {
                next.requestFocus();
            }
        }
    }

    private void onDownKeyPressed() {
        // Also driven by the scroll wheel in onGenericMotionEvent.
        View next = findViewById(currentFocusView.getNextFocusDownId());
        if (next != null && next.getVisibility() == View.VISIBLE) {
            next.requestFocus();
        }
    }

    private void onUpKeyPressed() {
        View next = findViewById(currentFocusView.getNextFocusUpId());
        if (next != null && next.getVisibility() == View.VISIBLE) {
            next.requestFocus();
        }
    }

    @Override
    protected void activateFocusedItem() {
        if (currentFocusView != null) {
            // In Chinese mode, a true result from closing the system input consumes the press, so
            // nothing else happens on that key.
            if (isCurInputTypeChinese()) {
                if (InputUtils.closeSystemInput(mActivity)) {
                    return;
                }
            }
            // The switch button asks InputMethodSelector for the type after the one whose grid is
            // visible, testing letters, digits, Chinese and strokes in that order.
            if (currentFocusView.getId() == R.id.searchboard_switch_btn) {
                if (mLettersGrid != null && mLettersGrid.getVisibility() == View.VISIBLE) {
                    switchInputMethod(InputMethodSelector.getInstance().getNextInputMethodType(InputMethodType.INPUT_TYPE_LETTERS));
                } else if (mDigitsGrid != null && mDigitsGrid.getVisibility() == View.VISIBLE) {
                    switchInputMethod(InputMethodSelector.getInstance().getNextInputMethodType(InputMethodType.INPUT_TYPE_DIGITS));
                } else if (mChineseGrid != null && mChineseGrid.getVisibility() == View.VISIBLE) {
                    switchInputMethod(InputMethodSelector.getInstance().getNextInputMethodType(InputMethodType.INPUT_TYPE_CHINESE));
                } else if (mStrokeGrid != null && mStrokeGrid.getVisibility() == View.VISIBLE) {
                    switchInputMethod(InputMethodSelector.getInstance().getNextInputMethodType(InputMethodType.INPUT_TYPE_STROKE));
                }
            } else if (currentFocusView.getId() == R.id.searchboard_clear_btn) {
                onClearBtnClicked();
            } else if (currentFocusView.getId() == R.id.searchboard_delete_btn) {
                onDeleteBtnClicked();
            } else if (currentFocusView instanceof KeyboardItemView) { // keyboard grid item
                onNewInputChar(((KeyboardItemView) currentFocusView).getCharText());
            }
        }
    }

    private void switchInputMethod(InputMethodType type) {
        // A null type from the selector leaves the keyboard unchanged.
        if (type != null) {
            switch (type) {
            case INPUT_TYPE_LETTERS:
                // Each case sets the switch icon and shows exactly one of the four grids;
                // showInputGrid skips grids that are null. setFocusLogic comes last so its
                // visibility tests see the new state.
                mSwitchBtn.setImageResource(R.drawable.search_input_abc_selector);
                showInputGrid(mStrokeGrid, View.INVISIBLE);
                showInputGrid(mChineseGrid, View.INVISIBLE);
                showInputGrid(mLettersGrid, View.VISIBLE);
                showInputGrid(mDigitsGrid, View.INVISIBLE);
                setFocusLogic(InputMethodType.INPUT_TYPE_LETTERS);
                break;
            case INPUT_TYPE_DIGITS:
                mSwitchBtn.setImageResource(R.drawable.search_input_123_selector);
                showInputGrid(mStrokeGrid, View.INVISIBLE);
                showInputGrid(mChineseGrid, View.INVISIBLE);
                showInputGrid(mLettersGrid, View.INVISIBLE);
                showInputGrid(mDigitsGrid, View.VISIBLE);
                setFocusLogic(InputMethodType.INPUT_TYPE_DIGITS);
                break;
            case INPUT_TYPE_STROKE:
                mSwitchBtn.setImageResource(R.drawable.search_input_stroke_selector);
                showInputGrid(mStrokeGrid, View.VISIBLE);
                showInputGrid(mChineseGrid, View.INVISIBLE);
                showInputGrid(mLettersGrid, View.INVISIBLE);
                showInputGrid(mDigitsGrid, View.INVISIBLE);
                setFocusLogic(InputMethodType.INPUT_TYPE_STROKE);
                break;
            case INPUT_TYPE_CHINESE:
                mSwitchBtn.setImageResource(R.drawable.search_input_chinese_selector);
                showInputGrid(mStrokeGrid, View.INVISIBLE);
                showInputGrid(mChineseGrid, View.VISIBLE);
                showInputGrid(mLettersGrid, View.INVISIBLE);
                showInputGrid(mDigitsGrid, View.INVISIBLE);
                setFocusLogic(InputMethodType.INPUT_TYPE_CHINESE);
                break;
            default:
                break;
            }
        }
    }

    private void showInputGrid(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onNewInputChar(String newInputChar) {
        // Appends only while the current text is below the cap. For example, "ab" plus "c" gives
        // "abc"; the search icon is hidden and the listener gets "abc".
        String currentString = mSearchKeyText.getText().toString();
        if (currentString.length() < DEFAULT_MAX_INPUT_CHAR_NUM) {
            String newString = currentString + newInputChar;
            mSearchIcon.setVisibility(View.INVISIBLE);
            setSearchKeyText(newString);
            mKeywordChangeListener.onKeywordChanged(newString);
        }
    }

    /**
     * Empties the text, tells the listener, shows the search icon and returns focus to the centre
     * letter key. The refocus happens only when the letter grid is visible and has more than 12
     * children.
     */
    private void onClearBtnClicked() {
        setSearchKeyText("");
        mKeywordChangeListener.onKeywordChanged("");
        mSearchIcon.setVisibility(View.VISIBLE);
        if (mLettersGrid.getVisibility() == View.VISIBLE && mLettersGrid.getChildCount() > DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX) {
            mLettersGrid.getChildAt(DEFAULT_LETTER_GRID_SELECTED_ITEM_INDEX).requestFocus();
        }
    }

    private void onDeleteBtnClicked() {
        // Removes the last character, so "abc" becomes "ab". Empty text stays "", the icon is
        // shown and the listener is still called with "".
        String currentText = mSearchKeyText.getText().toString();
        String newString = "";
        if (currentText != null && !currentText.equals("")) {
            newString = currentText.substring(0, currentText.length() - 1);
        }
        if (newString.equals("")) {
            mSearchIcon.setVisibility(View.VISIBLE);
        }
        setSearchKeyText(newString);
        mKeywordChangeListener.onKeywordChanged(newString);
    }

    private boolean isCurInputTypeChinese() {
        return (mCurInputType != null) && (mCurInputType == InputMethodType.INPUT_TYPE_CHINESE);
    }

    public void setOnKeywordChangeListener(OnKeywordChangeListener keywordListener) {
        mKeywordChangeListener = keywordListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (!FeatureManager.isShowFocus()) {
            if (hasFocus && v.getBackground() == null) {
                v.setBackgroundResource(R.drawable.keyboard_item_focus_bg);
            } else {
                v.setBackgroundResource(0);
            }
        }
        // Keyboard keys also update their own selected state.
        if (v instanceof KeyboardItemView) {
            ((KeyboardItemView) v).onSelected(hasFocus);
        }
        // Focusing the switch button in Chinese mode calls InputUtils.changeSystemInput again.
        if (hasFocus && v.getId() == R.id.searchboard_switch_btn) {
            if (isCurInputTypeChinese()) {
                InputUtils.changeSystemInput();
            }
        }
    }

    @Override
    public boolean canSlideIn() {
        // This panel may always slide in.
        return true;
    }

    @Override
    public void onClearHistory() {
        // Do nothing
    }

    @Override
    public void onSuggestionClicked(Suggestion suggestion) {
        // Angle brackets are stripped one character at a time, so "a<b>c" becomes "abc". The
        // keyword listener is not called here.
        setSearchKeyText(suggestion.getName().replaceAll("<", "").replaceAll(">", ""));
        mSearchIcon.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuggestionHoverd(Suggestion suggestion) {
        // Do nothing
    }

    @Override
    public void onClick(View v) {
        // A click on a panel that is not the focus panel only makes it the focus panel. Inside the
        // active panel, the click focuses the view and activates it only if it is now the recorded
        // currentFocusView.
        if (slideController.isCurrentFocusPanel(this)) {
            v.requestFocus();

            if (currentFocusView == v) {
                activateFocusedItem();
            }
        } else {
            slideController.requestToBeFocusPanel(this);
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Motion events are ignored unless this is the focus panel.
        if (!slideController.isCurrentFocusPanel(this)) {
            return false;
        }
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_SCROLL:
                // A negative vertical scroll value maps to the down key; any other value,
                // including 0, maps to the up key.
                if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                    onDownKeyPressed();
                } else {
                    onUpKeyPressed();
                }
                return true;
            }
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onSearchBoardExit() {
        super.onSearchBoardExit();
        // Saves whether stroke mode was showing, for initInputView to read on the next start.
        if (FeatureManager.isSupportStrokeInput() && (mStrokeGrid != null && mStrokeGrid.getVisibility() == View.VISIBLE)) {
            SharedPreferencesManager.putBoolean("is_last_input_stroke", true);
        } else {
            SharedPreferencesManager.putBoolean("is_last_input_stroke", false);
        }
        if (mSearchKeyText != null) {
            // Removing before adding leaves the cursor view registered once, whether or not it was
            // registered before.
            mSearchKeyText.removeTextChangedListener(mCursorView);
            mSearchKeyText.addTextChangedListener(mCursorView);
        }
    }

    @Override
    public void onPvReport(boolean isPrePage) {
        // With isPrePage, records this panel's page id as the previous page. Otherwise it builds
        // and sends a PV report for that page id.
        if (isPrePage) {
            CombineModelUtils.getInstance().setPrePageId("6640002");
        } else {
            PvReportModel pvModel = CombineModelUtils.getInstance().getPvReportModel(LesoReportTool.isFromOutFlag(), "6640002", null,
                    LesoReportTool.getPcode());
            CountReportUtils.getInstance().sendPVReport(pvModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the activity reference when the view leaves the window; setActivity must be called
        // again before Chinese-mode activation uses it.
        mActivity = null;
    }

    /**
     * Binds the switch, clear and delete buttons to their voice commands, then refreshes the voice
     * scene.
     */
    private void addTopVoiceView() {
        if (voiceManager != null) {
            voiceManager.addVoiceView(mSwitchBtn, VoiceManagerProxy.VOICE_COMMAND_SWITCH);
            voiceManager.addVoiceView(mClearBtn, VoiceManagerProxy.VOICE_COMMAND_CLEAR);
            voiceManager.addVoiceView(mDeleteBtn, VoiceManagerProxy.VOICE_COMMAND_DELETE);
            voiceManager.updateScene();
        }
    }

    public void addVoiceView() {
        if (voiceManager != null) {
            addTopVoiceView();
        }
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * All keyword text changes go through here, so the cursor view's watcher runs for each one;
     * exceptions from setText are caught and ignored.
     */
    private void setSearchKeyText(String searchKey) {
        try {
            mSearchKeyText.setText(searchKey);
        }catch (Exception e){

        }
    }
}
