package com.letv.tv.player.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The danmaku layer over the picture: a transparent surface on which the chat room's comments
 * run from right to left, one row each.
 */
public class DanmakuView extends SurfaceView implements SurfaceHolder.Callback {
    private static final int ROW_HEIGHT = 48;
    private static final int STEP = 6;

    private final List<float[]> positions = new ArrayList<float[]>();
    private final List<String> texts = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile boolean running;
    private Thread drawer;

    public DanmakuView(Context context) {
        super(context);
    }

    public void initDanmaku() {
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        paint.setColor(Color.WHITE);
        paint.setTextSize(32);
    }

    public void startDanmaku() {
        running = true;
    }

    /** A comment starts at the right edge, in the next row. */
    public synchronized void addDanmaku(String text) {
        int rows = Math.max(1, getHeight() / ROW_HEIGHT);
        texts.add(text);
        positions.add(new float[] { getWidth(), (texts.size() % rows + 1) * ROW_HEIGHT });
    }

    private synchronized void drawFrame(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (int i = texts.size() - 1; i >= 0; i--) {
            float[] p = positions.get(i);
            p[0] -= STEP;
            if (p[0] + paint.measureText(texts.get(i)) < 0) {
                texts.remove(i);
                positions.remove(i);
            } else {
                canvas.drawText(texts.get(i), p[0], p[1], paint);
            }
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        drawer = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    Canvas canvas = holder.lockCanvas();
                    if (canvas == null) {
                        return;
                    }
                    drawFrame(canvas);
                    holder.unlockCanvasAndPost(canvas);
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        drawer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (drawer != null) {
            drawer.interrupt();
            drawer = null;
        }
    }
}
