/*
 * Builds a 4-by-3 on-screen key grid as a TableLayout and keeps the typed text in resultText. The
 * constructor reads key labels and sizes from resources, turns them into KeyBoardModel lists, and
 * then creates one focusable TextView per digit model. A key click first edits resultText: it
 * clears it, deletes one character, or appends the label within the wordSize limit. It then hands
 * the matching model and the live buffer to the IKeyBoardController, and focus changes go to the
 * same controller. Callers can also clear, append text or change the limit directly, and none of
 * these calls notifies the controller.
 */
package com.letv.pay.view.widget.keyboard;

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
import com.letv.pay.R;
import com.letv.tv.plugin.model.KeyBoardModel;
import com.letv.core.utils.StringUtils;
import com.le.lepay.libs.ui.dp.ScaleCalculator;

import java.util.ArrayList;

/**
 * 
 * <p>功能描述：数字键盘</p>
 */
public class KeyBoardView extends TableLayout implements IKeyBoardNum, IKeyBoardTab, IKeyBoardType {

  private TextView tv;

  /**
   * 是否获取焦点
   */
  private final boolean isFocus = false;

  /**
   * 默认宽度 26
   */
  public static final int DEFAULT_WORD_SIZE = 26;

  /**
   * 数字键的id
   */
  private static final int KEY_ID = 0x00010000; // 65536

  /**
   * tab焦点的id
   */
  private static final int TAB_ID = 0x00000100; // 256

  /**
   * 功能键的id
   */
  private static final int FUN_ID = 0x01000000; // 16777216

  /**
   * 当前tab位置
   */
  private final int tabPos = SMALL_TAB;

  /**
   * 宽度
   */
  private static int wordSize = DEFAULT_WORD_SIZE;

  /**
   * 保存内容
   */
  private StringBuilder resultText;

  /**
   * 保存所有数字键字符
   */
  private static String[] digitLetters;

  /**
   * 保存所有功能键字符
   */
  private static String[] functionLetters;

  /**
   * 删除键字符
   */
  private String mRemoveStr = "";

  /**
   * 清除键字符
   */
  private String mClearStr = "";

  /**
   * 字数设置越界提示
   */
  private String mLengthTip = "";

  /**
   * 控制按键的OnClickListener接口
   */
  private IKeyBoardController controller;

  /**
   * 保存所有数字键
   */
  private ArrayList<KeyBoardModel> digitList;

  /**
   * 保存所有功能键
   */
  private ArrayList<KeyBoardModel> functionList;

  /**
   * 保存当前布局上所有按钮
   */
  private ArrayList<TextView> operateKeyList;

  /**
   * 按键的宽
   */
  private int keyWidth;

  /**
   * 按键的高
   */
  private int keyHeight;

  /**
   * 按键文本的字体大小 中文
   */
  private int keyChineseSize;

  /**
   * <p>功能描述：按键文本的字体大小 英文</p>
   */
  private int keyTextSize;

  public KeyBoardView(final Context context) {
    super(context);
    init(context);
  }

  public KeyBoardView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * Order matters: initKey reads the label arrays that initResource fills, and initLayout reads
   * the model lists that initKey builds.
   */
  private void init(final Context context) {
    initResource();
    initKey();
    initLayout(context);
    resultText = new StringBuilder();
  }

  /**
   * <p>功能描述：读取按键字符与尺寸</p>
   */
  private void initResource() {
    Resources resource = getResources();
    // These arrays are static, so each new instance overwrites them for all instances.
    // digitLetters needs at least DIGIT_NUM (12) entries and functionLetters at least FUNCTION_NUM
    // (3), or initKey indexes past the end.
    digitLetters = resource.getStringArray(R.array.keyboard_content);
    functionLetters = resource.getStringArray(R.array.keyboad_feature);
    // The delete label is the last array entry and the clear label is entry 9, which in a 3-column
    // grid is row 3, column 0 (9 = 3*3 + 0).
    mRemoveStr = digitLetters[digitLetters.length - 1];
    mClearStr = digitLetters[9];
    mLengthTip = resource.getString(R.string.keyboard_word_max_lenght_tip);
    keyWidth =
        resource.getDimensionPixelOffset(R.dimen.dimen_110dp);
    keyHeight =
        resource.getDimensionPixelOffset(R.dimen.dimen_50dp);
    keyChineseSize =
        resource.getDimensionPixelOffset(R.dimen.dimen_16sp);
    keyTextSize =
        resource.getDimensionPixelOffset(R.dimen.dimen_20sp);

    // Sizes read from resources are then adjusted by ScaleCalculator's width, height and text-size
    // scaling.
    ScaleCalculator scaleCalculator = ScaleCalculator.getInstance();
    keyWidth = scaleCalculator.scaleWidth(keyWidth);
    keyHeight = scaleCalculator.scaleHeight(keyHeight);
    keyChineseSize = scaleCalculator.scaleTextSize(keyChineseSize);
    keyTextSize = scaleCalculator.scaleTextSize(keyTextSize);
  }

  /**
   * <p>功能描述：初始化按键对象</p>
   */
  private void initKey() {
    digitList = new ArrayList<KeyBoardModel>();
    functionList = new ArrayList<KeyBoardModel>();
    // Digit models get ids 0 to 11, equal to their grid position, and these ids become the
    // TextView ids in initLayout.
    for (int i = 0; i < DIGIT_NUM; i++) {
      KeyBoardModel model = new KeyBoardModel();
      model.setId(i);
      model.setName(digitLetters[i]);
      model.setType(OPERATE_TYPE);
      model.setTab(SMALL_TAB);
      digitList.add(model);
    }
    for (int i = 0; i < FUNCTION_NUM; i++) {
      KeyBoardModel model = new KeyBoardModel();
      // Function-model ids start at FUN_ID, and the list index matches IKeyBoardController's
      // BLANK_KEY, CLEAR_KEY and DEL_KEY (0, 1, 2), which the click handler relies on.
      model.setId(FUN_ID + i);
      model.setName(functionLetters[i]);
      model.setType(FUNCTION_TYPE);
      functionList.add(model);
    }
  }

  /**
   * <p>功能描述：初始化布局</p>
   * @param context Context
   */
  private void initLayout(final Context context) {
    int margin10 =
        getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
    // The same 10dp gap is scaled separately for horizontal and vertical spacing.
    final int gapX = ScaleCalculator.getInstance().scaleWidth(margin10);
    final int gapY = ScaleCalculator.getInstance().scaleHeight(margin10);
    operateKeyList = new ArrayList<TextView>();
    for (int i = 0; i < DIGIT_ROW_NUM; i++) {
      TableRow tableRow = new TableRow(context);
      for (int j = 0; j < DIGIT_LINE_NUM; j++) {
        // Row-major position; for example row 2, column 1 gives 2*3 + 1 = 7.
        final int keyPos = i * DIGIT_LINE_NUM + j;
        TextView textView = new TextView(context);
        textView.setId(digitList.get(keyPos).getId());
        textView.setGravity(Gravity.CENTER);
        textView.setFocusable(true);
        // Only the top-left key asks for focus, giving the grid its starting focus.
        if (i == 0 && j == 0) {
          Logger.print("KeyBoardView", "requestFocus");
          textView.requestFocus();
        }
        if (digitLetters[keyPos].equals(mRemoveStr)
            || digitLetters[keyPos].equals(mClearStr)) {
          textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
        } else {
          textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
        }
        textView.setTextColor(Color.WHITE);
        textView.setText(digitLetters[keyPos]);
        textView.setBackgroundColor(getResources().getColor(R.color.color_19000000));
        operateKeyList.add(textView);
        tableRow.addView(textView);
        // Read after addView because TableRow supplies TableRow.LayoutParams when the child is
        // added; before that the TextView has none to cast.
        TableRow.LayoutParams params =
            (TableRow.LayoutParams) textView.getLayoutParams();
        params.width = keyWidth;
        params.height = keyHeight;
        // The right column gets no right gap and the bottom row no bottom gap. Key (3,2) matches
        // the first test and still gets gapY below it, key (3,0) gets only gapX, and key (1,1)
        // gets both.
        if (j == 2) {
          params.setMargins(0, 0, 0, gapY);
        } else if (i == 3 && j != 2) {
          params.setMargins(0, 0, gapX, 0);
        } else {
          params.setMargins(0, 0, gapX, gapY);
        }
        textView.setOnClickListener(new OnClickListener() {

          @Override
          public void onClick(View v) {
            // With no controller set, a click changes nothing, not even resultText.
            if (controller != null) {
              // Keys are classified by label text, so any key whose label equals the clear or
              // delete string behaves as that key.
              if (digitLetters[keyPos].equals(mClearStr)) {
                Logger.print("KeyBoardView", mClearStr);
                clear();
                controller.onKeyClicked(functionList.get(IKeyBoardController.CLEAR_KEY), resultText);
              } else if (digitLetters[keyPos].equals(mRemoveStr)) {
                Logger.print("KeyBoardView", mRemoveStr);
                delete();
                controller.onKeyClicked(functionList.get(IKeyBoardController.DEL_KEY), resultText);
              } else {
                // Appends the label currently shown on the view rather than the stored model name.
                click(((TextView) v).getText());
                // The model comes from position keyPos of the list for tabPos, which is digitList.
                controller.onKeyClicked(getKeyList(tabPos).get(keyPos), resultText);
              }
            }
          }
        });
        textView.setOnFocusChangeListener(new OnFocusChangeListener() {

          @Override
          public void onFocusChange(View v, boolean hasFocus) {
            if (controller != null) {
              controller.onKeyFocusChanged(v, hasFocus);
            }
          }
        });
      }
      // Each row is attached only after all three of its keys are added.
      addView(tableRow);
    }
  }

  /**
   * <p>功能描述：根据当前tab切换键盘布局</p>
   * @param currentTab int
   */
  private void setKeyLayout(final int currentTab) {
    switch (currentTab) {
      case SMALL_TAB:
        for (int i = 0; i < LETTER_NUM; i++) {
          operateKeyList.get(i).setId(digitList.get(i).getId());
          operateKeyList.get(i).setText(digitLetters[i]);
        }
        break;

      default:
        break;
    }
  }

  /**
   * <p>功能描述：返回tab所选布局内的所有键</p>
   * @param tab int
   * @return ArrayList<KeyBoardModel>
   */
  private ArrayList<KeyBoardModel> getKeyList(final int tab) {
    // Both branches return digitList, so every tab value maps to the digit models.
    ArrayList<KeyBoardModel> list;
    switch (tab) {
      case SMALL_TAB:
        list = digitList;
        break;
      default:
        list = digitList;
        break;
    }
    return list;
  }

  /**
   * <p>Description: setKeyBoardController</p>
   * @param controller The controller to set
   */
  public void setKeyBoardController(final IKeyBoardController controller) {
    // Passing null turns off all key handling, because the listeners check the controller before
    // editing the text.
    this.controller = controller;
  }

  private void blank() {
    if (resultText != null) {
      resultText.append(" ");
    }
  }

  /**
   * An empty or null buffer is left untouched.
   */
  private void clear() {
    if (resultText != null && resultText.length() > 0) {
      resultText.delete(0, resultText.length());
    }
  }

  /**
   * Removes only the final character; on an empty buffer nothing happens.
   */
  private void delete() {
    if (resultText != null && resultText.length() > 0) {
      resultText.delete(resultText.length() - 1, resultText.length());
    }
  }

  /**
   * <p>功能描述：未超过最大字数时追加按键字符</p>
   * @param keyValue CharSequence
   */
  private void click(final CharSequence keyValue) {
    // The check runs before appending, so with wordSize 26 a one-character key is appended while
    // the length is 0 to 25 and refused at 26. A longer label appended at length 25 can push the
    // length past the limit.
    if (resultText.length() <= wordSize - 1) {
      resultText.append(keyValue);
    } else {
      print(mLengthTip);
    }
  }

  /**
   * <p>功能描述：清空文字方法</p>
   */
  public void clearText() {
    // Public clear that, unlike the clear key, does not call the controller.
    clear();
  }

  /**
   * <p>功能描述：向文本框中添加[文本]</p>
   * @param text 文本
   */
  public void setText(final String text) {
    // Appends all or nothing. With wordSize 26 and length 24, "abc" is refused (24 > 23) and "ab"
    // is appended to reach exactly 26.
    if (resultText == null || StringUtils.equalsNull(text)
        || resultText.length() > wordSize - text.length()) {
      print(mLengthTip);
      return;
    }
    resultText.append(text);
  }

  private void print(String msg) {
  }

  /**
   * wordSize is static, so the new limit applies to every KeyBoardView. Negative values are
   * ignored, and 0 makes click refuse every key.
   */
  public void setTextLength(int max) {
    if (max >= 0)
      wordSize = max;
  }
}
