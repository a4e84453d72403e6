/*
 * Clips a view's drawing to a rounded rectangle. The view sends draw here; the manager opens an
 * offscreen layer and lets the view paint through superDraw. It then draws a white rounded
 * rectangle in DST_IN mode, so only the pixels inside it remain when the layer is merged back.
 */
package com.letv.core.roundangleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.R;

/**
 * 圆角绘制管理
 */
public class RoundAngelViewManager {

    /**圆角的数值*/
    private int angleSize;
    /**圆角矩形绘画画笔*/
    private final Paint paint;
    /**图层保存标志（全部保存标志的组合）*/
    private static final int LAYER_FLAGS = 31;
    /**是否只是在边距中做裁剪圆角控制*/
    private boolean onlyClipContentInPadding = true;
    
    /**绑定的view*/
    private final View contentView;
    
    private final RoundAngelViewInterface viewInterface;
    
    public RoundAngelViewManager(Context context, View contentView, AttributeSet attrs)
    {
    	this.contentView = contentView;
    	// The view passed in must implement RoundAngelViewInterface; otherwise this cast throws
    	// ClassCastException.
    	this.viewInterface = (RoundAngelViewInterface) contentView;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
        // DST_IN keeps the layer's existing pixels only where this paint draws, so the rectangle
        // works as a mask rather than a fill.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The default radius is 3dp in pixels, and the round_angle_corners attribute replaces it
        // when set.
        angleSize = context.getResources().getDimensionPixelSize(R.dimen.dimen_3dp);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.round_angle);
            angleSize = a.getDimensionPixelSize(R.styleable.round_angle_round_angle_corners, angleSize);
            onlyClipContentInPadding = a.getBoolean(R.styleable.round_angle_round_angle_onlyClipContentInPadding, onlyClipContentInPadding);
            a.recycle();
        }
    }
	
	/**调用本方法来做view的直接绘画*/
	public void draw(Canvas canvas) {
		int pl = 0;
		int pr = 0;
		int pb = 0;
		int pt = 0;
		if (onlyClipContentInPadding) {
			pl = contentView.getPaddingLeft();
			pr = contentView.getPaddingRight();
			pt = contentView.getPaddingTop();
			pb = contentView.getPaddingBottom();
		}
		int w = canvas.getWidth();
		int h = canvas.getHeight();

		// The layer limits DST_IN to what superDraw paints; masking directly on the canvas would
		// also erase content already drawn beneath the view.
		canvas.saveLayerAlpha(0, 0, w, h, 255, LAYER_FLAGS);
		viewInterface.superDraw(canvas);
		// With a 200x100 canvas and 10px padding on each side, the mask spans (10,10) to (190,90);
		// when padding is ignored it covers the whole canvas.
		RectF rect = new RectF(pl, pt, (w - pr), (h - pb));
		canvas.drawRoundRect(rect, angleSize, angleSize, paint);
		canvas.restore();
	}
    
    /**获取圆角的大小*/
    public int getAngleSize() {
		return angleSize;
	}
}
