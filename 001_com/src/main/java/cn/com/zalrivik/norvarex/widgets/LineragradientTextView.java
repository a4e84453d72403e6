/*
 * A TextView that, once given a gradient with at least two colours, fills its canvas with a linear
 * gradient after the normal text drawing.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexColorUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.Gradient;
import cn.com.zalrivik.norvarex.constuct.Point;

public class LineragradientTextView extends TextView {


    /**
     * Created on the first gradient draw and reused for each frame after that.
     */
    private Paint mPaint = null;
    private LinearGradient mLinearGradient;
    public LineragradientTextView(Context context) {
        super(context);

    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient is painted after super.onDraw across the whole clip area, so it covers the
        // text and background already drawn. Exceptions while painting are caught and ignored.
        super.onDraw(canvas);
        try{
            if (mLinearGradient != null){
                if(mPaint == null ) {
                    mPaint = new Paint();
                }
                mPaint.setShader(mLinearGradient);
                canvas.drawPaint(mPaint);
            }
        }catch (Exception e){

        }
    }
    public void setGradient(Attribute attribute){
        if (attribute!=null){
            Gradient gradient= attribute.getGradient();
            if (gradient!=null){
                Point startPoint=gradient.getStartPoint();
                Point endPoint= gradient.getEndPoint();
                // startColor holds the colour count, or 0 for a null array; only the first two
                // colours are used.
                String[] ColorValue=gradient.getBackgroundColors();
                int startColor=0;
                if (ColorValue!=null){
                    startColor=ColorValue.length;
                }
                // With fewer than two colours, any earlier gradient stays in place.
                if (startColor>=2){
                    // The points are used directly as pixel coordinates, and MIRROR reflects the
                    // gradient past the end point.
                    mLinearGradient = new LinearGradient(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY(),
                            Color.parseColor(NorvarexColorUtil.parseColor(ColorValue[0])),Color.parseColor(NorvarexColorUtil.parseColor(ColorValue[1])), Shader.TileMode.MIRROR);
                    // invalidate makes onDraw run again with the new shader.
                    invalidate();
                }
            }
        }

    }

}
