/*
 * Drives an on-screen search keyboard operated by remote control, keyboard and pointer scroll. It
 * lays out a letter pad and a digit pad as 5-column grids, and inflates an optional extra pad from
 * a stub when the device has one. The switch button cycles which pad is visible, and
 * updateFocusLinks rewires the up and down links of the three buttons to the pad on show. Key
 * presses and clicks go through onEnterPressed or the key-code mapping into appendText,
 * deleteLastChar or clearInput. Each of those updates the text view and the hint, and most report
 * the new text to inputListener. Focus moves between panels through the shared focusManager.
 */
package com.letv.leso.panel;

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

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.utils.StringUtils;
import com.letv.leso.R;
import com.letv.leso.util.PlayController;
import com.letv.leso.manager.DeviceUtils;
import com.letv.leso.common.search.model.Suggestion;
import com.letv.leso.view.CursorView;
import com.letv.leso.view.KeyboardItemView;

public class SearchInputPanel extends SlideableSearchPanel implements SuggestionListener {
    /**
     * Must be set through setInputListener before any text changes, because appendText, clearInput
     * and deleteLastChar call it without a null check.
     */
    private InputListener inputListener;
    private TextView inputText;
    private CursorView cursorView;
    private ViewGroup letterPad, digitPad, extraPad;
    private ImageView switchButton, clearButton, backspaceButton;
    private View hintView;
    /**
     * Filled from resources in onFinishInflate and indexed by key code offset, so entry 0 answers
     * KEYCODE_A.
     */
    private String[] letterChars;
    /**
     * Indexed by key code offset, so entry 0 answers KEYCODE_0.
     */
    private String[] digitChars;

    public SearchInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends only while the current text is shorter than 50 characters. At 49 characters one more
     * is accepted, making 50, and at 50 the key is ignored with no listener call. On success it
     * hides the hint, reports the new text to inputListener and tells PlayController about the key
     * press.
     */
    private void appendText(String c) {
        String oldText = inputText.getText().toString();
        if (oldText.length() < 50) {
            String newText = oldText + c;
            hintView.setVisibility(INVISIBLE);
            inputText.setText(newText);
            inputListener.onInputChanged(newText);
            PlayController.getInstance().onKeyInput();
        }
    }

    @Override
    public final void activate() {
        // Chooses the initial focus in priority order. Non-empty text puts focus on backspace.
        // Otherwise it goes to child 2 of a visible digit pad, then child 12 of a visible letter
        // pad, then the default extra key. If no pad is visible, focus goes to backspace.
        super.activate();
        String s = inputText.getText().toString();
        if (!StringUtils.isEmpty(s))
            backspaceButton.requestFocus();
        else if (digitPad.getVisibility() == VISIBLE)
            digitPad.getChildAt(2).requestFocus();
        else if (letterPad.getVisibility() == VISIBLE)
            letterPad.getChildAt(12).requestFocus();
        else if (extraPad != null && extraPad.getVisibility() == VISIBLE) {
            extraPad.findViewById(R.id.extra_key_default).requestFocus();
        }
        else
            backspaceButton.requestFocus();

        // Called after focus has been placed, so the focus manager sees the panel's chosen child.
        focusManager.onPanelActivated();
    }

    @Override
    public final void onSuggestionSelected(Suggestion suggestion) {
        // Strips every angle bracket from the suggestion name, so a name like "<ab>c" becomes
        // "abc". Unlike appendText, this path does not call inputListener.
        String tag = suggestion.getName().replaceAll("<", "").replaceAll(">", "");
        inputText.setText(tag);
        hintView.setVisibility(INVISIBLE);
    }

    @Override
    public final void onSuggestionFocused(Suggestion suggestion) {

    }

    public final void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * The pads occupy the same area, so each button's up and down targets depend on which pad is
     * showing. This must run after any visibility change. When no pad is visible, the previous
     * links are left unchanged.
     */
    private void updateFocusLinks() {
        if (letterPad.getVisibility() == VISIBLE) {
            backspaceButton.setNextFocusDownId(R.id.letter_key_below_backspace);
            backspaceButton.setNextFocusUpId(R.id.letter_key_above_backspace);
            clearButton.setNextFocusDownId(R.id.letter_key_below_clear);
            clearButton.setNextFocusUpId(R.id.letter_key_above_clear);
            switchButton.setNextFocusDownId(R.id.letter_key_below_switch);
            switchButton.setNextFocusUpId(R.id.letter_key_above_switch);
        } else if (digitPad.getVisibility() == VISIBLE) {
            backspaceButton.setNextFocusDownId(R.id.digit_key_below_backspace);
            backspaceButton.setNextFocusUpId(R.id.digit_key_above_backspace);
            clearButton.setNextFocusDownId(R.id.digit_key_below_clear);
            clearButton.setNextFocusUpId(R.id.digit_key_above_clear);
            switchButton.setNextFocusDownId(R.id.digit_key_below_switch);
            switchButton.setNextFocusUpId(R.id.digit_key_above_switch);
        } else if ((extraPad != null) && (extraPad.getVisibility() == VISIBLE)) {
            backspaceButton.setNextFocusDownId(R.id.extra_key_below_buttons);
            backspaceButton.setNextFocusUpId(R.id.extra_key_above_buttons);
            clearButton.setNextFocusDownId(R.id.extra_key_below_buttons);
            clearButton.setNextFocusUpId(R.id.extra_key_above_buttons);
            switchButton.setNextFocusDownId(R.id.extra_key_below_buttons);
            switchButton.setNextFocusUpId(R.id.extra_key_above_buttons);
        }
    }

    /**
     * Follows the focused view's down link. A missing or hidden target leaves focus where it is.
     */
    private void moveFocusDown() {
        View targetView = findViewById(focusedView.getNextFocusDownId());
        if (targetView != null && targetView.getVisibility() == VISIBLE)
            targetView.requestFocus();
    }

    /**
     * Same rule as moveFocusDown but follows the up link.
     */
    private void moveFocusUp() {
        View targetView = findViewById(focusedView.getNextFocusUpId());
        if (targetView != null && targetView.getVisibility() == VISIBLE)
            targetView.requestFocus();
    }

    @Override
    public final void deactivate() {
        // The base class blocks child focus and clears the focused view before the focus manager
        // is told.
        super.deactivate();

        focusManager.onPanelDeactivated();
    }

    @Override
    public final boolean hasContent() {
        // Always true, whatever the text or pad state.
        return true;
    }

    @Override
    public final void onSuggestionsCleared() {
    }

    /**
     * Dispatches on the focused view's id. The switch button cycles the pads. With an extra pad
     * the order is letters, digits, extra, letters; without one it is letters, digits, letters.
     * The button image is set to the pad that the next press will show. Any other KeyboardItemView
     * appends its key text.
     */
    private void onEnterPressed() {
        if (focusedView.getId() == R.id.keyboard_switch) {
            if (letterPad.getVisibility() == VISIBLE) {
            	if (extraPad != null) {
            		switchButton.setImageResource(R.drawable.keyboard_switch_to_extra);
            	} else
            		switchButton.setImageResource(R.drawable.keyboard_switch_to_letters);
                letterPad.setVisibility(INVISIBLE);
                digitPad.setVisibility(VISIBLE);
            } else if (extraPad != null && extraPad.getVisibility() == VISIBLE) {
                switchButton.setImageResource(R.drawable.keyboard_switch_to_digits);
                extraPad.setVisibility(INVISIBLE);
                letterPad.setVisibility(VISIBLE);
                digitPad.setVisibility(INVISIBLE);
            } else if (digitPad.getVisibility() == VISIBLE) {
            	if (extraPad != null) {
            		switchButton.setImageResource(R.drawable.keyboard_switch_to_letters);
            		extraPad.setVisibility(VISIBLE);
                	digitPad.setVisibility(INVISIBLE);
            	} else {
            		switchButton.setImageResource(R.drawable.keyboard_switch_to_digits);
            		letterPad.setVisibility(VISIBLE);
                	digitPad.setVisibility(INVISIBLE);
            	}
            }
            // Re-links the buttons to the pad just shown.
            updateFocusLinks();
        } else if (focusedView.getId() == R.id.input_clear) {
            clearInput();
        } else if (focusedView.getId() == R.id.input_backspace) {
            deleteLastChar();
        } else {
            if (focusedView instanceof KeyboardItemView) {
                appendText(((KeyboardItemView) focusedView).getKeyText());
            }
        }
    }

    /**
     * Empties the text, reports "" to the listener and shows the hint. Focus moves to letter key
     * 12 only when the letter pad is visible and has more than 12 children.
     */
    private void clearInput() {
    	inputText.setText("");
        inputListener.onInputChanged("");
        hintView.setVisibility(VISIBLE);
        if (letterPad.getVisibility() == VISIBLE && letterPad.getChildCount() > 12) {
            letterPad.getChildAt(12).requestFocus();
        }
    }

    /**
     * Removes one trailing character, so "ab" becomes "a" and "a" becomes "". Empty text stays
     * empty. The listener is still notified, and the hint is shown whenever the result is empty.
     */
    private void deleteLastChar() {
        String text = inputText.getText().toString();
        String newText = "";
        if (text == null || text.equals(""))
            newText = "";
        else
            newText = text.substring(0, text.length() - 1);
        if (newText.equals(""))
            hintView.setVisibility(VISIBLE);
        inputText.setText(newText);
        inputListener.onInputChanged(newText);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Falls back to the child that currently holds focus when no focus change has been
        // recorded yet.
        if (focusedView == null)
            focusedView = getFocusedChild();

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // 键盘最右列的按键
                    if (focusedView instanceof KeyboardItemView) {
                        // For a key whose text occurs in this string (a substring test), or for
                        // backspace, the panel first tries to hand focus to the right-hand panel.
                        // If moveToRightPanel returns false, execution falls through to the normal
                        // right link.
                        if ("ejotyEJOTY 49\u4e36\u4e00\u4e5b".contains(((KeyboardItemView) focusedView).getKeyText()) && focusManager.moveToRightPanel())
                            break;
                    } else if ((focusedView == backspaceButton) && focusManager.moveToRightPanel())
                        break;

                    View targetView = findViewById(focusedView.getNextFocusRightId());
                    if (targetView != null && targetView.getVisibility() == VISIBLE)
                        targetView.requestFocus();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    targetView = findViewById(focusedView.getNextFocusLeftId());
                    if (targetView != null && targetView.getVisibility() == VISIBLE)
                        targetView.requestFocus();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    moveFocusDown();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    moveFocusUp();
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (focusedView != null) {
                        onEnterPressed();
                    }
                    break;
                case KeyEvent.KEYCODE_DEL:
                    deleteLastChar();
                    break;
                case KeyEvent.KEYCODE_FORWARD_DEL:
                    clearInput();
                    break;
                case KeyEvent.KEYCODE_SPACE:
                    appendText(" ");
                    break;
                default:
                    // Relies on KEYCODE_0..KEYCODE_9 and KEYCODE_A..KEYCODE_Z being contiguous.
                    // For example, KEYCODE_7 appends digitChars[7] and KEYCODE_C appends
                    // letterChars[2]. Any other key code goes to the default dispatch.
                    if ((keyEvent.getKeyCode() >= KeyEvent.KEYCODE_0) && (keyEvent.getKeyCode() <= KeyEvent.KEYCODE_9)) {
                        appendText(digitChars[keyEvent.getKeyCode() - KeyEvent.KEYCODE_0]);
                    } else if ((keyEvent.getKeyCode() >= KeyEvent.KEYCODE_A) && (keyEvent.getKeyCode() <= KeyEvent.KEYCODE_Z)) {
                        appendText(letterChars[keyEvent.getKeyCode() - KeyEvent.KEYCODE_A]);
                    } else {
                        return super.dispatchKeyEvent(keyEvent);
                    }
                    break;
            }
        }
        // Key releases and the keys handled here are consumed; other key presses are dispatched
        // normally.
        return true;
    }

    @Override
    public void onClick(View view) {
        // A click on an inactive panel only switches panels. On the current panel, the key is
        // pressed only if focus actually landed on the clicked view.
        if (focusManager.isCurrentPanel(this)) {
            view.requestFocus();
            if (focusedView == view)
                onEnterPressed();
        } else
            focusManager.switchToPanel(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        letterPad = (ViewGroup) findViewById(R.id.letter_keyboard);
        digitPad = (ViewGroup) findViewById(R.id.digit_keyboard);

        hintView = findViewById(R.id.input_hint);
        cursorView = (CursorView) findViewById(R.id.input_cursor);
        inputText = (TextView) findViewById(R.id.input_text);
        // The cursor view listens to text changes so it can track the input text.
        inputText.addTextChangedListener(cursorView);
        switchButton = (ImageView) findViewById(R.id.keyboard_switch);
        clearButton = (ImageView) findViewById(R.id.input_clear);
        backspaceButton = (ImageView) findViewById(R.id.input_backspace);
        switchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        switchButton.setOnFocusChangeListener(this);
        clearButton.setOnFocusChangeListener(this);
        backspaceButton.setOnFocusChangeListener(this);
        // Both sizes start from the same key-size dimension but are scaled separately for height
        // and width.
        int offsetKeysHightPixel = ScaleCalculator.getInstance().scaleHeight(getResources().getDimensionPixelOffset(R.dimen.keyboard_key_size));
        int offsetKeysWidthPixel = ScaleCalculator.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.keyboard_key_size));
        letterChars = getContext().getResources().getStringArray(R.array.keyboard_letters);
        ((GridLayout)this.letterPad).setColumnCount(5);
        ((GridLayout)this.letterPad).setRowCount(6);
        // Each child i goes to row i/5, column i%5, so child 12 sits at row 2, column 2. Children
        // beyond the letter array keep their own text. Letters are lower-cased when the device
        // asks for it.
        for (int i = 0; i < letterPad.getChildCount(); i++) {
            View keyView = letterPad.getChildAt(i);
            keyView.setOnFocusChangeListener(this);
            if (i < letterChars.length) {
            	((KeyboardItemView) keyView).setKeyText(DeviceUtils.useLowerCaseKeys() ? letterChars[i].toLowerCase() : letterChars[i]);
            }

            GridLayout.Spec rowSpec = GridLayout.spec(i/5, 1);
            GridLayout.Spec columnSpec = GridLayout.spec(i%5, 1);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = offsetKeysWidthPixel;
            lp.height = offsetKeysHightPixel;
            keyView.setLayoutParams(lp);
            keyView.setOnClickListener(this);
        }
        ((GridLayout)this.digitPad).setColumnCount(5);
        ((GridLayout)this.digitPad).setRowCount(2);
        digitChars = getContext().getResources().getStringArray(R.array.keyboard_digits);
        // Uses the same 5-column placement, so child 7 goes to row 1, column 2. Every digit child
        // is assumed to be a KeyboardItemView and to have a matching entry in digitChars.
        for (int i = 0; i < digitPad.getChildCount(); i++) {
            KeyboardItemView keyView = (KeyboardItemView) digitPad.getChildAt(i);
            keyView.setOnFocusChangeListener(this);
            keyView.setKeyText(digitChars[i]);

            GridLayout.Spec rowSpec = GridLayout.spec(i/5, 1);
            GridLayout.Spec columnSpec = GridLayout.spec(i%5, 1);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
            lp.width = offsetKeysWidthPixel;
            lp.height = offsetKeysHightPixel;
            keyView.setLayoutParams(lp);
            keyView.setOnClickListener(this);
        }
        ViewStub suggestBox = (ViewStub) findViewById(R.id.suggest_box_stub);
        // 加载扩展键盘
        if (DeviceUtils.hasExtraKeyboard()) {
        	ViewStub extraknbox = (ViewStub) findViewById(R.id.extra_keyboard_stub);
        	extraknbox.inflate();
        	extraPad = (ViewGroup) findViewById(R.id.extra_keyboard);
        	switchButton.setImageResource(R.drawable.keyboard_switch_to_letters);
    		letterPad.setVisibility(INVISIBLE);
    		updateFocusLinks();
            if(extraPad!=null){
                for (int i = 0; i < extraPad.getChildCount(); i++) {
                        View keyView = extraPad.getChildAt(i);
                        keyView.setOnFocusChangeListener(this);
                        keyView.setOnClickListener(this);
                }
            }
        }  
        // The suggestion layout is chosen before inflating the stub. An extra keyboard wins, then
        // voice without confirm, and otherwise the confirm, no-voice layout is used.
        if(DeviceUtils.hasExtraKeyboard()){
        	suggestBox.setLayoutResource(R.layout.search_input_suggest_confirm_voice);
        }else if(DeviceUtils.isVoiceWithoutConfirm()){
        	suggestBox.setLayoutResource(R.layout.search_input_suggest_no_confirm_voice);
        }else{
        	suggestBox.setLayoutResource(R.layout.search_input_suggest_confirm_no_voice);
        }
        
        suggestBox.inflate();

        // Initial focus goes to the default extra key when the extra pad exists, and otherwise to
        // letter key 12.
        if(extraPad!=null){
        	extraPad.findViewById(R.id.extra_key_default).requestFocus();
        }else{
        	letterPad.getChildAt(12).requestFocus();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        // Key highlighting mirrors focus, after the base class has recorded the focused view.
        if (view instanceof KeyboardItemView) {
            ((KeyboardItemView) view).setHighlighted(hasFocus);
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        if (!focusManager.isCurrentPanel(this))
            return false;
        // Only pointer scroll on the current panel is handled here. A negative vertical value
        // moves focus down, and zero or positive moves it up; the event is then consumed.
        if ((motionEvent.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0)
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_SCROLL:
                    if (motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f)
                        moveFocusDown();
                    else
                        moveFocusUp();
                    return true;
            }
        return super.onGenericMotionEvent(motionEvent);
    }
}
