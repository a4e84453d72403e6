/*
 * Shared base for the TV tag views. It holds the delete, key and prepare-show listeners that
 * callers set, and builds the remote-control key listener that subclasses attach to their tip
 * image. It also routes click binding through OTTLocationTypeUtil. Every listener is optional, and
 * the key listener checks each one for null before calling it.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import cn.com.norvarex.common.interf.IWidgetPrepareShowListener;
import cn.com.norvarex.common.interf.OnTagKeyListener;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.zalrivik.norvarex.base.FitTagView;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.ott.ottlistener.OttTagDeleteListener;
import cn.com.zalrivik.norvarex.ott.ottutils.OTTLocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;

public class OTTFitTagBaseView extends FitTagView {

    private OttTagDeleteListener mTagDeleteListener;
    private OnTagKeyListener mOnTagKeyListener;

    /**
     * Public, and read directly by subclasses that hand over the tip view before it is shown. It
     * may be null.
     */
    public IWidgetPrepareShowListener mWidgetPrepareShowListener;

    public void setOnTagDeleteListener(OttTagDeleteListener listener) {
        this.mTagDeleteListener = listener;
    }

    public void setmOnTagKeyListener(OnTagKeyListener mOnTagKeyListener) {
        this.mOnTagKeyListener = mOnTagKeyListener;
    }

    public void setOnWidgetPrepareShowListener(IWidgetPrepareShowListener listener) {
        this.mWidgetPrepareShowListener = listener;
    }


    public OTTFitTagBaseView(Context context) {
        super(context);
    }

    protected View.OnKeyListener createKeyListener() {

        View.OnKeyListener keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key-down events are handled. Key-up events for every key reach the final
                // return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (keyCode) {
                        // Back is consumed even when no delete listener is set. With a listener,
                        // the inherited timeNode is passed so the tag for that node can be
                        // removed.
                        case KeyEvent.KEYCODE_BACK:
                            if (mTagDeleteListener != null) {
                                NorvarexLog.i("====热点=遥控器按下back键=====");
                                mTagDeleteListener.OnTagDelete(timeNode);
                            }
                            return true;
                        // D-pad keys are forwarded but not consumed, so the default focus movement
                        // still runs after the listener.
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (mOnTagKeyListener != null) {
                                mOnTagKeyListener.onKey(keyCode, event);
                                NorvarexLog.i("==热点==按键====" + keyCode);
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        };
        return keyListener;
    }

    @Override
    protected void bindClickListener(Context context, View view, TimeNode timeNode, TreeStruct treeStruct, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        OTTLocationTypeUtil.setClick(context, view, timeNode, treeStruct, onVideoOsTagClickListener);
    }
}
