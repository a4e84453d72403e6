/*
 * Draws a line image through a moving rectangular window, so that only a band of the line is
 * visible and the band travels along it. initSize gives the drawing size and direction and turns
 * drawing on; onDraw composites the image with a rectangle mask built from progress. setRotation
 * starts a background thread that steps progress and asks for a redraw through refreshHandler
 * after each step. A repeat flag keeps a second sweep from starting while one is running.
 */
package cn.com.zalrivik.norvarex.views.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.norvarex.common.utils.NorvarexResourceUtil;

public class WaveLine extends ImageView {
    public enum ANIMATION_DIRECTION {LEFT, RIGHT}

    ;
    /**
     * DST_IN keeps the line pixels only where the mask is opaque, so the drawn rectangle becomes a
     * window onto the line.
     */
    private static final Xfermode MASK_XFERMODE;

    static {
        PorterDuff.Mode mode = PorterDuff.Mode.DST_IN;
        MASK_XFERMODE = new PorterDuffXfermode(mode);
    }


    private Context mcontext;
    private Paint paint;
    private Bitmap mask;
    /**
     * Left edge of the visible band, as a percent of the width. It starts at 100, where the band
     * is empty, so nothing shows until a sweep moves it.
     */
    private float progress = 100;
    private int width = 0;
    private int height = 0;
    private boolean start = false;
    /**
     * True when no sweep thread is running; setRotation clears it and the thread sets it back when
     * done.
     */
    private boolean repeat = true;
    private WaveLine.ANIMATION_DIRECTION direction;

    public WaveLine(Context context) {
        super(context);
        this.mcontext = context;
    }

    public WaveLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mcontext = context;
    }

    public WaveLine(Context context, AttributeSet attrs, int left) {
        super(context, attrs, left);
        this.mcontext = context;
    }

    /**
     * Until this call, start stays false and onDraw draws nothing.
     */
    public void initSize(int width, int height, WaveLine.ANIMATION_DIRECTION direction) {
        this.width = width;
        this.height = height;
        start = true;
        this.direction = direction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (start) {
            Drawable drawable = null;
            Bitmap bitmap = null;
            // RIGHT uses the same image mirrored horizontally by a -1 x scale.
            if (direction == WaveLine.ANIMATION_DIRECTION.RIGHT) {
                bitmap = ((BitmapDrawable) mcontext.getResources().getDrawable(NorvarexResourceUtil.getDrawableOrmipmapId(mcontext, "norvarex_os_waveline"))).getBitmap();
                Matrix matrix = new Matrix();
                matrix.preScale(-1f, 1f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            } else if (direction == WaveLine.ANIMATION_DIRECTION.LEFT) {
                bitmap = ((BitmapDrawable) mcontext.getResources().getDrawable(NorvarexResourceUtil.getDrawableOrmipmapId(mcontext, "norvarex_os_waveline"))).getBitmap();
            }
            drawable = new BitmapDrawable(bitmap);
            if ((drawable == null) || ((drawable instanceof NinePatchDrawable))) {
                return;
            }
            if (paint == null) {
                Paint maskPaint = new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setAntiAlias(true);
                maskPaint.setXfermode(MASK_XFERMODE);
                paint = maskPaint;
            }

            // The offscreen layer keeps DST_IN from erasing anything already drawn beneath this
            // view.
            int saveCount = canvas.saveLayer(0, 0, this.width, this.height, null, Canvas.ALL_SAVE_FLAG);

            drawable.setBounds(0, 0, this.width, this.height);
            drawable.draw(canvas);
            // A fresh mask is built on every frame from the current progress, and the previous
            // bitmap is recycled first.
            if ((mask != null) && (!mask.isRecycled())) {
                mask.recycle();
                mask = createRectBitmap(this.width, this.height);
            } else {
                mask = createRectBitmap(this.width, this.height);
            }
            canvas.drawBitmap(mask, 0.0F, 0.0F, paint);

            canvas.restoreToCount(saveCount);
        }

    }

    /**
     * The band is 20 percent of the width wide, clipped at both ends. For width 200: progress 40
     * gives 80 to 120; progress -10 gives 0 to 20; progress 90 gives 180 to 200. Progress 100 or
     * -20 gives an empty band. The default Paint is opaque, so the band passes the line through.
     */
    public Bitmap createRectBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint rectPaint = new Paint();
        RectF rect = null;
        if (progress < 0) {
            rect = new RectF(0, 0, (progress + 20) / 100.0f * width, height);
        } else if (progress > 80) {
            rect = new RectF((progress) / 100.0f * width, 0, width, height);
        } else {
            rect = new RectF((progress) / 100.0f * width, 0, (progress + 20) / 100.0f * width, height);
        }
        canvas.drawRect(rect, rectPaint);
        return bitmap;
    }

    public synchronized void setRotation() {
        // Synchronized together with the flag, so repeated calls during a sweep start no second
        // thread.
        if (repeat) {
            repeat = false;
            if (direction == WaveLine.ANIMATION_DIRECTION.RIGHT) {
                // RIGHT moves the band from -20 up to 100 (left to right); LEFT moves it from 100
                // down to -20. Both end where the band is empty.
                progress = -20;
            } else if (direction == WaveLine.ANIMATION_DIRECTION.LEFT) {
                progress = 100;
            }
            new Thread(new MyThread()).start();
        }
    }

    Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message from the sweep thread triggers a redraw with the current progress.
            postInvalidate();
        }

    };

    public class MyThread implements Runnable {

        public void run() {
            // Steps of 0.1 after sleeps of at least 1ms: the 120-point range takes about 1200
            // steps, so a sweep lasts at least 1.2 seconds.
            if (direction == WaveLine.ANIMATION_DIRECTION.RIGHT) {
                while (progress < 100) {
                    try {
                        Thread.sleep(1);
                        progress = (float) (progress + 0.1);

                        Message message = new Message();
                        message.what = 1;
                        refreshHandler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else if (direction == WaveLine.ANIMATION_DIRECTION.LEFT) {
                while (progress > -20) {
                    try {
                        Thread.sleep(1);
                        progress = (float) (progress - 0.1);

                        Message message = new Message();
                        message.what = 1;
                        refreshHandler.sendMessage(message);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any other direction runs neither loop and frees the flag at once.
            repeat = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshHandler != null) {
            // Drops the redraw messages still queued, so none arrive after detach.
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }
}
