/*
 * Builds an on-screen numeric keypad as a table of four rows of three focusable TextViews, and
 * keeps the typed text in inputBuffer. initKeys first creates twelve number KeyItems from
 * numberKeys and three function KeyItems, then builds the rows, whose views take their ids from
 * the number items. Each key gets a KeyClickListener with its index and a KeyFocusListener. The
 * static helpers append to, clear or trim inputBuffer, and appendText adds outside text under a
 * 26-character cap.
 */
package com.letv.tv.plugin.charge.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.tv.Drawables;
import com.letv.tv.Ids;
import com.letv.tv.plugin.charge.callback.ChargeCallback;
import com.letv.tv.plugin.charge.model.KeyItem;

import java.util.ArrayList;

public class KeyBoardView extends TableLayout {
    private final int defaultValue = 0;
    ArrayList<KeyItem> numberItems;
    ArrayList<KeyItem> functionItems;
    private static final String[] functionKeys = { "空白", "清空", "删除"};
    /**
     * Order matches the grid read row by row: index 9 is clear and index 11 is delete, so the
     * bottom row reads clear, 0, delete.
     */
    static final String[] numberKeys = { "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "清空", "0", "删除" };
    ChargeCallback listener;

    private ArrayList<TextView> keyViews;

    private final boolean keyboardEnabled = false;

    StringBuilder inputBuffer;

    private final int keySize = 40;
    private final int textSize = 27;

    public KeyBoardView(Context context) {
        super(context);
        initKeys(context);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKeys(context);
    }

    private void initKeys(Context c) {

        this.numberItems = new ArrayList<KeyItem>();
        this.functionItems = new ArrayList<KeyItem>();
        for (int i = 0; i < 12; i++) {
            KeyItem item = new KeyItem();
            // Number items get ids 0 to 11, equal to their index in numberKeys, and these become
            // the key views' ids.
            item.setId(i + 0);
            item.setName(numberKeys[i]);
            item.setType(1);
            item.getValue();
            this.numberItems.add(item);
        }
        for (int j = 0; j < 3; j++) {
            KeyItem item = new KeyItem();
            // Function item ids start at 16777216, so they stay apart from the number ids 0 to 11.
            item.setId(16777216 + j);
            item.setName(functionKeys[j]);
            item.setType(2);
            this.functionItems.add(item);
        }

        buildKeyRows(c);
        inputBuffer = new StringBuilder();
    }

    private void buildKeyRows(Context c) {
        int[] focusPadding = { 5, 5, 10, 10 };
        TableRow.LayoutParams layoutParams;
        keyViews = new ArrayList<TextView>();
        for (int i = 0; i < 4; i++) {
            TableRow row = new TableRow(c);
            for (int j = 0; j < 3; j++) {
                // Row-major index into numberKeys and numberItems; for example row 3, column 1
                // gives k = 3 * 3 + 1 = 10, the "0" key.
                int k = 3 * i + j;
                TextView keyView = new TextView(c);
                // The same focusPadding array instance is set as this tag on every key.
                keyView.setTag(Ids.focusPaddingTag, focusPadding);
                keyView.setId(this.numberItems.get(k).getId());
                keyView.setGravity(Gravity.CENTER);
                keyView.setFocusable(true);
                // Only the first key, "1", asks for focus, so the keypad starts focused there.
                if (i == 0 && j == 0) {
                    Log.i("KeyBoardView", "requestFocus");
                    keyView.requestFocus();
                }
                if ((!"删除".equals(numberKeys[k])) && (!"清空".equals(numberKeys[k]))) {
                    keyView.setTextSize(textSize);
                } else {
                    keyView.setTextSize(textSize);
                }
                keyView.setTextColor(Color.WHITE);
                keyView.setText(numberKeys[k]);
                // 设置背景
                keyView.setBackgroundResource(Drawables.keyBackground);
                keyViews.add(keyView);

                row.addView(keyView);
                
                // Layout params are read after row.addView, because the row sets
                // TableRow.LayoutParams on the child when it is added; the margins leave 10 pixels
                // to the right of and below each key.
                layoutParams = (TableRow.LayoutParams) keyView.getLayoutParams();
                layoutParams.setMargins(0, 0, 10, 10);
                keyView.setOnClickListener(new KeyClickListener(this, k));
                // 键盘焦点获取事件
                keyView.setOnFocusChangeListener(new KeyFocusListener(this));
            }
            addView(row);
        }
    }

    /**
     * 追加输入内容，已有内容超过 25 个字符时忽略
     */
    static void appendInput(KeyBoardView view, CharSequence sequence) {
        // The check is on the length before appending, so a buffer of 25 characters still takes
        // the whole sequence; a two-character sequence then makes it 27.
        if (view.inputBuffer.length() <= 25) {
            view.inputBuffer.append(sequence);
        }
    }

    /**
     * 清空输入内容
     */
    static void clearInput(KeyBoardView view) {
        if (view.inputBuffer != null && view.inputBuffer.length() > 0) {
            view.inputBuffer.delete(0, view.inputBuffer.length());
        }
    }

    /**
     * 删除最后一个字符
     */
    static void deleteLastInput(KeyBoardView view) {
        if (view.inputBuffer != null && view.inputBuffer.length() > 0) {
            view.inputBuffer.delete(view.inputBuffer.length() - 1, view.inputBuffer.length());
        }
    }

    /**
     * 设置监听
     * 
     * @param listener
     */
    public final void setListener(ChargeCallback listener) {
        this.listener = listener;
    }

    public final void appendText(String text) {
        if (this.inputBuffer != null && !StringUtils.isEmpty(text)) {
            // Appends only if the result stays at or under 26 characters: with 24 characters, "12"
            // is added (24 <= 24) but "123" is ignored (24 <= 23 fails). A null buffer or text
            // that StringUtils reports empty is ignored.
            if (this.inputBuffer.length() <= 26 - text.length()) {
                this.inputBuffer.append(text);
            }
        }
    }
}
