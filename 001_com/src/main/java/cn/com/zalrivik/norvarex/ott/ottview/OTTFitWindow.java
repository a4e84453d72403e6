/*
 * Supplies the remote-control key listener for an information-layer window. D-pad keys go to an
 * optional OnTagKeyListener, and back calls an optional close listener. Callers set these
 * listeners with the setters; the prepare-show listener is only stored in this class.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import cn.com.norvarex.common.interf.IWidgetPrepareShowListener;
import cn.com.norvarex.common.interf.OnTagKeyListener;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.zalrivik.norvarex.base.FitWindowView;
import cn.com.zalrivik.norvarex.ott.ottlistener.OTTCloudWindowCloseListener;

public class OTTFitWindow extends FitWindowView {

    private OnTagKeyListener mOnTagKeyListener;
    /**
     * Protected, so subclasses can reach the close listener directly.
     */
    protected OTTCloudWindowCloseListener ottCloudWindowCloseListener;

    public IWidgetPrepareShowListener mWidgetPrepareShowListener;

    public void setmOnTagKeyListener(OnTagKeyListener onTagKeyListener) {
        this.mOnTagKeyListener = onTagKeyListener;
    }

    public void setmOttCloudWindowCloseListener(OTTCloudWindowCloseListener listener) {
        this.ottCloudWindowCloseListener = listener;
    }

    public void setOnWidgetPrepareShowListener(IWidgetPrepareShowListener listener) {
        this.mWidgetPrepareShowListener = listener;
    }


    public OTTFitWindow(Context context) {
        super(context);
    }

    protected View.OnKeyListener createWindowKeyListener( ) {

        View.OnKeyListener keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // Up and down have no break. Up logs both its own message and the down
                        // message, down logs its own, and then both fall into the left/right
                        // branch and are forwarded like those keys.
                        case KeyEvent.KEYCODE_DPAD_UP: {
                            NorvarexLog.i("=====按下上键====");
                        }
                        case KeyEvent.KEYCODE_DPAD_DOWN: {
                            NorvarexLog.i("=====按下下键====");
                        }
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT: {
                            if (mOnTagKeyListener != null) {
                                NorvarexLog.i( "==信息层==按键====" + keyCode);
                                mOnTagKeyListener.onKey(keyCode, event);
                            }
                            // D-pad keys are not consumed, so the default focus movement still
                            // happens after forwarding.
                            break;
                        }
                        // Back is consumed even when no close listener is set, so it never reaches
                        // the default handling.
                        case KeyEvent.KEYCODE_BACK: {
                            NorvarexLog.i("====信息层=遥控器按下back键=====");
                            if (ottCloudWindowCloseListener != null) {
                                ottCloudWindowCloseListener.OTTCloudWindowClose();
                            }
                            return true;
                        }

                        default:
                            break;
                    }
                }
                // Key-up events and every key not listed above are left unconsumed.
                return false;
            }
        };

        return keyListener;
    }



}
