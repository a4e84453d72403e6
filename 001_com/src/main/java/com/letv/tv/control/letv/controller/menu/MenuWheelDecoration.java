/*
 * A menu row that wraps a WheelView and a left icon inside a focusable layout, inflated from a
 * layout resource at construction. Focus changes on the inner layout first go to the wheel. They
 * then switch the icon and both backgrounds between the focused and normal looks. On gaining
 * focus, the row reports its index to the registered listener. Clicks and up/down key events on
 * that layout are handed to the wheel.
 */
package com.letv.tv.control.letv.controller.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;

public class MenuWheelDecoration extends RelativeLayout {

    private ImageView leftWidgetImg;
    private ViewGroup focusLayout;
    private WheelView wheelView;
    /**
     * Both ids are 0 until setLeftWidgetImg runs. Call setLeftWidgetImg before the row can take
     * focus, because each focus change sets one of these ids on the icon.
     */
    private int leftImgNormalResId, leftImgFocusResId;
    /**
     * Row position reported to the focus listener. It stays 0 unless setIndex is called.
     */
    private int index = 0;
    private onMenuLayoutFocus mOnMenuLayoutFocus;

    public MenuWheelDecoration(Context context) {
        this(context, null);
    }

    public MenuWheelDecoration(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuWheelDecoration(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs for every constructor, because the two shorter ones chain to this one.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_controller_view_menu_wheel, this);
        wheelView = (WheelView) findViewById(R.id.center_wheel_view);
        leftWidgetImg = (ImageView) findViewById(R.id.left_widget_img);
        focusLayout = (ViewGroup) findViewById(R.id.wheel_focus_layout);

        focusLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Order on each change: the wheel is notified first, then the row's look changes,
                // then the listener receives the current index, but only on gaining focus.
                wheelView.doOnFocusChange(hasFocus);
                onMenuWheelFocusChange(hasFocus);
                if (hasFocus && mOnMenuLayoutFocus != null) {
                    mOnMenuLayoutFocus.onMenuLayoutOnFocus(index);
                }
            }
        });

        focusLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                wheelView.doOnClick();
            }
        });
        focusLayout.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Up and down are consumed on both actions, so the wheel handles them instead of
                // focus moving away. Every other key returns false and goes through normal
                // handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        result = true;
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            wheelView.doOnKeyDown(keyCode);
                        } else if (event.getAction() == KeyEvent.ACTION_UP) {
                            wheelView.doOnKeyUp(keyCode);
                        }
                        break;
                }
                return result;
            }
        });
    }

    private void onMenuWheelFocusChange(boolean hasFocus) {
        if (hasFocus) {
            //状态获取焦点
            focusLayout.setBackgroundColor(ResUtils.getColor(R.color.white_90));
            leftWidgetImg.setImageResource(leftImgFocusResId);
            setBackgroundColor(ResUtils.getColor(R.color.white_10));
        } else {
            //状态失焦
            focusLayout.setBackgroundColor(ResUtils.getColor(R.color.transparent));
            leftWidgetImg.setImageResource(leftImgNormalResId);
            setBackgroundColor(ResUtils.getColor(R.color.transparent));
        }
    }

    /**
     * 设置左边控件的图片
     *
     * @param normalImg 默认图
     * @param focusImg  选中图
     */
    public void setLeftWidgetImg(int normalImg, int focusImg) {
        // Stores both ids for later focus changes and shows the normal image at once, so it also
        // makes the icon visible.
        this.leftImgNormalResId = normalImg;
        this.leftImgFocusResId = focusImg;
        leftWidgetImg.setImageResource(leftImgNormalResId);
        leftWidgetImg.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the default item index straight to the wheel without checking it.
     */
    public void updateDefItemIndex(int defIndex) {
        wheelView.setDefItemIndex(defIndex);
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public interface onMenuLayoutFocus {
        void onMenuLayoutOnFocus(int index);
    }

    public void setOnMenuLayoutFocus(onMenuLayoutFocus onMenuLayoutFocus) {
        mOnMenuLayoutFocus = onMenuLayoutFocus;
    }

    /**
     * Takes an Integer that is unboxed into the int field, so null throws NullPointerException.
     */
    public void setIndex(Integer index) {
        this.index = index;
    }
}
