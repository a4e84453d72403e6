/*
 * Guide screen that pages through bitmaps in a Gallery, with a FlowIndicator showing one dot per
 * image and a hint image. Pages advance by D-pad key or by a timer. setImages wires the adapter,
 * dot count and selection listener, then restarts a Timer that runs GuideAutoScrollTask every 5000
 * ms after a first 5000 ms delay. The timer exists only while the view is attached: detach cancels
 * and clears it, and attach recreates it once images are set. Key presses post empty messages to a
 * GuideHandler tied to this view.
 */
package com.letv.tv.guide.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.letv.core.log.Logger;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ViewIds;

import java.util.Timer;

public class GuideView extends FrameLayout {

    Logger logger = new Logger(getClass().getName());

    private LayoutInflater inflater;

    private Bitmap[] images;

    FlowIndicator indicator;

    Gallery gallery;

    ImageView hintView;

    GuideListener listener;

    GuidePagerAdapter adapter;

    int pageIndex;

    /**
     * The Handler is created during field initialization, so it is bound to the looper of the
     * thread that constructs the view.
     */
    final Handler handler = new GuideHandler(this);

    Timer timer;

    public GuideView(Context context) {
        super(context);
        initViews();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(LayoutIds.guide_view, this);
        gallery = (Gallery) findViewById(ViewIds.guide_gallery);
        indicator = (FlowIndicator) findViewById(ViewIds.guide_indicator);
        hintView = (ImageView) findViewById(ViewIds.guide_hint);
    }

    public final void setListener(GuideListener listener) {
        this.listener = listener;
    }

    public final void setImages(Bitmap[] images) {
        this.images = images;

        adapter = new GuidePagerAdapter(getContext(), this.images);
        gallery.setAdapter(adapter);
        indicator.setCount(this.images.length);
        if (adapter.getCount() <= 1) {
            hintView.setVisibility(View.GONE);
        }
        gallery.setOnItemSelectedListener(new GuideItemSelectedListener(this));

        // The previous timer is cancelled first, so a repeated setImages call never leaves two
        // auto-scroll tasks running.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new GuideAutoScrollTask(this), 5000, 5000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // timer is null after a detach, so this restarts auto-scroll on reattach; before setImages
        // is called nothing is scheduled.
        if (images != null && timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new GuideAutoScrollTask(this), 5000, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
    
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key-down goes to onKeyDown and its result is returned directly; only other actions
        // reach the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return onKeyDown(event.getKeyCode(), event);
        }
        return super.dispatchKeyEvent(event);
    }

    protected void finalize() throws Throwable {
        super.finalize();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                // Pending messages are cleared first so that a key press replaces anything still
                // queued; right posts message 0 and left posts message 1.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(0);
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(1);
                break;
            }
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(0);
            }
            default:
                result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
