/*
 * Draws text on a diagonal ribbon: it enlarges itself into a square, rotates the canvas by 315
 * degrees about its center and paints a colored band behind the text before the normal text
 * drawing. onMeasure supplies the extra room the rotated band needs, and onDraw relies on that
 * size.
 */
package com.letv.search.plugin.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.search.plugin.PluginStyleables;
import com.letv.search.plugin.R;

public class RotateTextView extends ScaleTextView {
    private final int maxLines = 3;
    private float angle = 315.0f;
    private Context context;
    private Paint paint = new Paint();

    public RotateTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        this.context = context;
        final TypedArray a = context.obtainStyledAttributes(attrs, PluginStyleables.RotateTextView);

        a.recycle();
        // The band color comes from a fixed color resource.
        this.paint.setColor(this.getResources().getColor(R.color.leso_detail_rotate_icon_vip));
    }

    @Override
    protected void onDraw(final Canvas canvas) {

        canvas.save();
        // Half the band thickness: textSize 20 with paddings 4 and 4 gives 14 px, moving the
        // ribbon up and left toward the corner.
        float deltaH = (
                getTextSize() + getPaddingBottom() + getPaddingTop()) / 2.0f;
        canvas.translate(-deltaH, -deltaH);
        canvas.rotate(this.angle, this.getMeasuredWidth() / 2.0f, this.getMeasuredHeight() / 2.0f);

        // The band runs from one width left of the view to twice its width, so it still crosses
        // the whole square after rotation; vertically it covers the text line plus its paddings.
        float left =-this.getMeasuredWidth();
        float top = (this.getMeasuredHeight() - this.getTextSize()) / 2 - getPaddingTop();
        float right = this.getMeasuredWidth() * 2;
        float bottom = (this.getMeasuredHeight() - this.getTextSize()) / 2 + this.getTextSize() + getPaddingBottom();
        canvas.drawRect(left, top, right, bottom, this.paint);


        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds band thickness over root 2: paddings 4 and 4 with textSize 20 give 28 / 1.414,
        // truncated to 19, so a 100 px wide text becomes a 119 by 119 square, as both sides use
        // the width.
        int newSize = (int) ((
                getPaddingTop() + getTextSize() + getPaddingBottom())
                / Math.sqrt(2));
        setMeasuredDimension(
                newSize + this.getMeasuredWidth(),
                newSize + this.getMeasuredWidth());
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        super.setText(text, type);
    }
}
