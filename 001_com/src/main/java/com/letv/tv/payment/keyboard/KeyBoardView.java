/*
 * Builds an on-screen 4-by-3 keypad of TextView keys whose labels come from a string-array
 * resource, and keeps the typed text in one StringBuilder. Construction loads resources, then key
 * models, then the table layout, in that order, because each step reads what the previous one
 * filled in. A click on the clear key empties the text, on the remove key drops its last
 * character, and on any other key appends that key's label. Every click then hands the same
 * builder to the controller set through setKeyBoardController; without a controller, clicks change
 * nothing.
 */
package com.letv.tv.payment.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.plugin.model.KeyBoardModel;

import java.util.ArrayList;

public class KeyBoardView extends TableLayout implements IKeyBoardNum,
        IKeyBoardTab, IKeyBoardType {
    /** value of the string.xml field */
    private String mRemoveStr = "";
    private String mClearStr = "";
    private IKeyBoardController controller;
    /**
     * Static, so every KeyBoardView shares these arrays and each new instance reloads them from
     * resources.
     */
    private static String[] digitLetters;
    private static String[] functionLetters;
    private ArrayList<KeyBoardModel> digitList;
    /**
     * The live text buffer; the controller receives this same instance, not a copy, on every
     * click.
     */
    private StringBuilder resultText;
    private static final int KEY_ID = 0x00010000;
    private static final int TAB_ID = 0x00000100;
    private static final int FUN_ID = 0x01000000;
    private int keyTextSize;
    private int keyWidth;
    private int keyHeight;

    /**
     * Upper limit on text length, enforced by click and setText.
     */
    private static final int WORDSIZE = 26;

    public KeyBoardView(Context context) {
        super(context);
        init(context);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        initResource();
        initKey();
        initLayout(context);
        resultText = new StringBuilder();
    }

    private void initResource() {
        Resources resources = getResources();
        digitLetters = resources.getStringArray(R.array.keyboard_content);
        functionLetters = resources.getStringArray(R.array.keyboad_feature);
        // The last label in the array is the remove key and the tenth is the clear key; the array
        // needs at least 12 entries, since initKey reads indices 0 to 11.
        mRemoveStr = digitLetters[digitLetters.length - 1];
        mClearStr = digitLetters[9];
        keyWidth = resources.getDimensionPixelOffset(R.dimen.dimen_110dp);
        keyHeight = resources.getDimensionPixelOffset(R.dimen.dimen_50dp);
        keyTextSize = resources.getDimensionPixelOffset(R.dimen.dimen_20sp);
    }

    private void initKey() {
        digitList = new ArrayList<KeyBoardModel>();
        // One model per key, with the key index as its id; that id later becomes the TextView's
        // view id.
        for (int i = 0; i < DIGIT_NUM; i++) {
            KeyBoardModel model = new KeyBoardModel();
            model.setId(i);
            model.setName(digitLetters[i]);
            model.setType(OPERATE_TYPE);
            model.setTab(SMALL_TAB);
            digitList.add(model);
        }
    }

    private void initLayout(Context context) {
        final int interval = getResources().getDimensionPixelSize(
                R.dimen.dimen_10dp);
        for (int i = 0; i < DIGIT_ROW_NUM; i++) {
            TableRow tableRow = new TableRow(context);
            for (int m = 0; m < DIGIT_LINE_NUM; m++) {
                // Row-major index: row 2, column 1 gives 2 * 3 + 1 = 7.
                final int keyIndex = i * DIGIT_LINE_NUM + m;
                TextView infoTextView = new TextView(context);
                infoTextView.setId(digitList.get(keyIndex).getId());
                infoTextView.setGravity(Gravity.CENTER);
                // Only the top-left key asks for focus, so focus starts there when the keypad is
                // built.
                if (i == 0 && m == 0) { // firstchild default focused
                    Logger.i("KeyBoardView", "requestFocus");
                    infoTextView.setFocusable(true);
                    infoTextView.requestFocus();
                }
                if (digitLetters[keyIndex].equals(mRemoveStr)
                        || digitLetters[keyIndex].equals(mClearStr)) {
                    infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
                } else {
                    infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
                }
                infoTextView.setTextColor(Color.WHITE);
                infoTextView.setText(digitLetters[keyIndex]);
                infoTextView.setFocusable(true);
                infoTextView.setBackgroundColor(getResources().getColor(
                        R.color.color_19000000));
                tableRow.addView(infoTextView);
                TableRow.LayoutParams param1Arg = (TableRow.LayoutParams) infoTextView
                        .getLayoutParams();
                infoTextView.setMinWidth(keyWidth);
                infoTextView.setMinHeight(keyHeight);
                // Right-column keys get only a bottom gap, bottom-row keys only a right gap, and
                // the rest both, so gaps fall between keys; the bottom-right key takes the first
                // branch and still gets a bottom gap.
                if (m == DIGIT_LINE_NUM - 1) {
                    param1Arg.setMargins(0, 0, 0, interval);
                } else if (i == DIGIT_ROW_NUM - 1) {
                    param1Arg.setMargins(0, 0, interval, 0);
                } else {
                    param1Arg.setMargins(0, 0, interval, interval);
                }
                infoTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (controller != null) {
                            // Keys are matched by label text, so any key whose label equals the
                            // clear or remove label acts as that function.
                            if (digitLetters[keyIndex].equals(mClearStr)) {
                                Logger.i("KeyBoardView", "mClearStr "
                                        + mClearStr);
                                clear();
                                controller.onKeyClicked(resultText);
                            } else if (digitLetters[keyIndex]
                                    .equals(mRemoveStr)) {
                                Logger.i("KeyBoardView", "mRemoveStr "
                                        + mRemoveStr);
                                delete();
                                controller.onKeyClicked(resultText);
                            } else {
                                click(((TextView) view).getText());
                                controller.onKeyClicked(resultText);
                            }
                        }
                    }
                });
                infoTextView
                        .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            // Fires on both gaining and losing focus, so moving focus from one key
                            // to another reaches the controller twice.
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (controller != null) {
                                    controller.onKeyFocusChanged();
                                }
                            }
                        });
            }
            addView(tableRow);
        }
    }

    public void setKeyBoardController(IKeyBoardController controller) {
        this.controller = controller;
    }

    private void clear() {
        if (resultText != null && resultText.length() > 0) {
            resultText.delete(0, resultText.length());
        }
    }

    private void delete() {
        if (resultText != null && resultText.length() > 0) {
            // Drops only the last character; empty text is left unchanged.
            resultText.delete(resultText.length() - 1, resultText.length());
        }
    }

    private void click(CharSequence info) {
        // Appends while the text has at most 25 characters: at 25, a one-character label brings it
        // to 26, and the next click is refused.
        if (resultText.length() <= WORDSIZE - 1) {
            resultText.append(info);
        }
    }

    public void setText(String text) {
        // Appends the whole string only if it fits within WORDSIZE: with 20 characters typed, a
        // 6-character text brings the total to 26, while a 7-character one is dropped entirely.
        // The controller is not notified here.
        if (resultText != null && !StringUtils.equalsNull(text)
                && resultText.length() <= WORDSIZE - text.length()) {
            resultText.append(text);
        }
    }
}
