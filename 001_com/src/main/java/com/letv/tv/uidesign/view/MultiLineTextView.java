/*
 * A TextView that draws its own lines. It splits the text by measured width using a Paint that
 * matches the current text size and colour, then draws each line from the left edge, one line
 * height apart. When an ellipsize mode is set, it keeps at most two lines, and the second ends
 * with "...". When the split leaves a one-character second line but TextView itself lays out one
 * line, drawing is left to the parent class.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MultiLineTextView extends AppCompatTextView {

  private Paint mPaint = new Paint();

  public MultiLineTextView(Context context) {
    this(context, null);
  }

  public MultiLineTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Size and colour are copied on each draw, so later style changes are picked up.
    mPaint.setTextSize(getTextSize());
    mPaint.setColor(getCurrentTextColor());

    Paint.FontMetrics fm = mPaint.getFontMetrics();
    float textHeight = getLineHeight();
    float textOriginX = 0.0f;
    // The first baseline sits at -ascent, so glyph tops start at y 0; padding is not applied.
    float textOriginY = -fm.ascent;

    // The wrap width is the view width minus one text size; a width of 400 and a text size of 30
    // give 370 px.
    String[] textLine =
        autoSplit(getText().toString(), mPaint, getWidth() - getTextSize());
    boolean isOneLine = textLine.length == 2 && super.getLineCount() == 1 && textLine[1].length() == 1;
    if (isOneLine) {
      //一行文本被拆成两行（第二行只剩一个字）时，交给父类按一行绘制
      super.onDraw(canvas);
    } else {
      for (String line : textLine) {
        if (null != line) {
          canvas.drawText(line, textOriginX, textOriginY, mPaint);
          textOriginY += textHeight;
        }
      }
    }
  }

  private String[] autoSplit(String text, Paint paint, float maxWidth) {

    String[] lines;
    int line = 0;
    int length = text.length();
    int start = 0;
    int end = 1;
    float maxTextWidth = maxWidth;
    float textWidth = paint.measureText(text);
    // The whole text forms one line when it fits, or when the width is zero or negative.
    if (textWidth <= maxTextWidth || Float.valueOf(maxWidth).compareTo(0.0f) <= 0) {
      lines = new String[] { text };
    } else {
      // Slots are sized from the total width over the line width; for example, 1000 / 370 gives 3,
      // and onDraw skips slots left null.
      lines = new String[(int) Math.ceil(textWidth / maxTextWidth)];
      while (start < length) {
        // end grows one character at a time; once the span from start to end is wider than the
        // limit, it is stored as a line and the next line starts at end.
        if (paint.measureText(text, start, end) > maxTextWidth) {
          if (getEllipsize() == null) {
            lines[line++] = (String) text.subSequence(start, end);
          } else if (line < 1) {
            lines[line++] = (String) text.subSequence(start, end);
          } else if (line == 1) {
            // With an ellipsize mode, the second line drops its last character and gains "...",
            // and no later line is stored.
            lines[line++] = text.subSequence(start, end - 1) + "...";
          }
          start = end;
        }
        if (end != length) {
          end++;
        } else {
          // The remaining text is stored as the last line unless an ellipsize mode is set and two
          // lines are already filled.
          if (getEllipsize() == null || line <= 1) {
            lines[line] = (String) text.subSequence(start, end);
          }
          break;
        }
      }
    }
    return lines;
  }
}
